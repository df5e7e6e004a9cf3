package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.ArrayUnconfigurationThread;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Trays;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminExpansionForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Wizard for adding expansion trays to a configured array.
 *
 */

public class AddExpansionWizard
        extends WizardContent {

    /**
     * When user opens wizard for the first time
     *
     * @param pageNum the page number of the wizard.
     * @param wizardAction the action specified for the wizard.
     * @param mapping Struts ActionMapping for this request.
     * @param form Struts ActionForm for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return  ActionForward Struts ActionForward instance describing where
     * control should be forwarded to, or null if response has been completed
     * @throws ServletException if an exception occurs
     * @throws IOException if an exception occurs
     */

    public ActionForward openWizard(
            int pageNum,
            String wizardAction, ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        // Starts the add-expansion wizard. It resets the wizard and session state, records the
        // active jobs, and decides whether the disable/unconfigure steps can be skipped.
        String methodName = "openWizard";
        Trace.methodBegin(this, methodName);

        // clear wizard variables
        clearWizard(request, form);

        // set this to true as it will be used by the unconfiguration thread
        // and the progress.jsp
        request.getSession().setAttribute("is_add_expansion", "true");

        // disable back button as it doesn't make sense to go from page two
        // page one
        request.getSession().setAttribute("disableBackOnly", "true");

        // The active jobs are gathered here so that page 1 can display them or show a "no active
        // jobs" confirmation.
        setActiveJobs(request, form);

        checkControllersForSteps(request, form);

        return null;
    }

    protected void setActiveJobs(
            HttpServletRequest request,
            ActionForm form) {
        String methodName = "setActiveJobs";
        Trace.methodBegin(this, methodName);
        try {
            // Any failure, including a missing current array, is only traced. The form's
            // active-jobs value is then left as it was.
            T4Interface currentT4 = getCurrentT4(request);
            Trace.verbose(this, methodName,
                    new StringBuffer().append(
                    "Trying to handle expansion process for array = ")
                            .append(currentT4.getName()).toString());
            ArrayList arrays = new ArrayList();
            arrays.add(currentT4.getName());

            Jobs jobsBusObj = (Jobs)
                    getUIBusinessObj(request, Jobs.class.getName());
            List activeJobs =
                    jobsBusObj.getOutstandingJobsListForArrays(
                    getConfigContext(request), arrays);

            // An empty job list is stored as null, so later checks treat null and empty the same
            // way.
            if (activeJobs != null && activeJobs.size() > 0) {
                ((AdminExpansionForm) form).setActiveJobs(activeJobs);
            } else {
                ((AdminExpansionForm) form).setActiveJobs(null);
            }
        } catch (Exception ex) {
            Trace.verbose(this, "Exception trying to get list of active jobs",
                    ex);
        }

    }

    protected void checkControllersForSteps(
            HttpServletRequest request,
            ActionForm form) {

        String methodName = "checkControllersForSteps";
        try {
            Trays traysBusObj = (Trays)
                    getUIBusinessObj(request, Trays.class.getName());
            List allControllers =
                    traysBusObj.getAllControllers(getCurrentT4(request));

            // check if we have less than 2 controllers, if so, we do not need
            // to go thru unconfigure steps
            if (allControllers != null && allControllers.size() < 2) {
                Trace.verbose(this, methodName,
                        new StringBuffer().append("There are {").append(
                        allControllers.size()).
                                append(") controllers; should skip ").
                                append("disable and unconfiguration process").
                                toString());
                ((AdminExpansionForm) form).setShouldSkipSteps(true);
            }
        } catch (Exception ex) {
            // On failure, skipping stays unset, so the full disable/unconfigure path runs.
            Trace.verbose(this, methodName,
                    "Exception trying to determine if steps should be skipped");
        }

    }

    protected void clearWizard(HttpServletRequest request, ActionForm form) {

        String methodName = "clearWizard";
        Trace.methodBegin(this, methodName);
        ((AdminExpansionForm) form).doReset();

        // remove this from session
        // progress bar page will check if is there and deal with it
        HttpSession session = request.getSession();
        // Removing the old thread forces handleUnconfigurationProcess to start a new one rather
        // than reuse a finished thread from an earlier run.
        session.removeAttribute("unconfiguration_thread");
        session.removeAttribute("verification_thread_done");
        // submitCount is reset to 0 because handleArrayVerification only counts retries when this
        // attribute is present.
        session.setAttribute("submitCount", new Integer(0));
        session.removeAttribute("needFinish");
        session.removeAttribute("needClose");

    }

    /**
     * Save where we are in the wizard and go forward to next page.
     *
     * @param pageNum the page number of the wizard.
     * @param wizardAction the action specified for the wizard.
     * @param mapping Struts ActionMapping for this request.
     * @param form Struts ActionForm for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return  ActionForward Struts ActionForward instance describing where
     * control should be forward to, or null if response has been completed
     * @throws ServletException if an exception occurs
     * @throws IOException if an exception occurs
     */
    public ActionForward prepareDisplay(
            int pageNum,
            String wizardAction, ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        String methodName = "prepareDisplay";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
                new StringBuffer().append("Preparing display for page num = ").
                        append(pageNum).toString());
        // Pages 1 and 2 cover disable and unconfigure, page 3 covers the manual tray work, and
        // page 4 verifies the restarted array. Any other page number prepares nothing.
        switch (pageNum) {

            case 1:
                // 1 = warning message
                saveSingleUserMessage(request, 1,
                        "expansion.nocancel.warning");
                // if there are any active jobs, let's display them
                prepareActivesDisplay(request, form);
                break;

            case 2:
                // only needs to deal with exception or success messages since
                // the thread should be done after running through page 1
                prepareUnconfigurationDisplay(request, form);
                break;
            case 3:
                Trace.verbose(this, methodName, "Prepare page 3");
                saveSingleUserMessage(request, 1,
                        "add.expansion.manual.warning");
                break;
            case 4:
                // only deal with this page if we do not get an exception
                // if we do get an exception, we should stop here and display
                // implies the pages should be finished if this case happens
                Trace.verbose(this, methodName, "Prepare page 4");
                ((AdminExpansionForm) form).setShouldOnline(true);
                handleArrayVerification(request, mapping, form, pageNum);
                break;
        }

        return null;
    }

    protected void prepareActivesDisplay(
            HttpServletRequest request, ActionForm form) {

        String methodName = "prepareActivesDisplay";
        Trace.methodBegin(this, methodName);

        List activeJobs = ((AdminExpansionForm) form).getActiveJobs();

        if (activeJobs == null || activeJobs.size() == 0) {
            Trace.verbose(this, methodName,
                    "No active jobs detected on this array");
            setConfirmationMessage(request, "expansion.no.active.jobs.message");
        }
    }

    protected void prepareUnconfigurationDisplay(
            HttpServletRequest request, ActionForm form) {

        String methodName = "prepareUnconfigurationDisplay";
        Trace.methodBegin(this, methodName);

        boolean isUnconfigDone = false;
        ArrayUnconfigurationThread thread = null;

        thread = (ArrayUnconfigurationThread) request.getSession().
                getAttribute("unconfiguration_thread");

        if (thread != null) {
            isUnconfigDone = thread.isThreadDone();
        }

        // With no errors recorded, the page shows success only when the thread has finished. A
        // missing thread also counts as not done and produces the warning.
        if (!((AdminExpansionForm) form).getHasErrors()) {
            // thread successful
            if (isUnconfigDone) {
                // we will get here in case the wizard is reopened and the thread is
                // finished while wizard was closed
                // regular rules apply.
                setConfirmationMessage(request,
                        "expansion.unconfigure.success");
            } else {
                // the thread may still be handling the unconfiguration, so
                // show a warning until it has finished
                saveSingleUserMessage(request, 1,
                        "expansion.unconfigure.warning");
            }
        } else {
            // exception thrown on the thread
            Trace.verbose(this, methodName, "Form Has ERRORS");

            // just save the exception message (0 = error message)
            String messageKey = ((AdminExpansionForm) form).
                    getErrorMessageKey();
            if (messageKey != null) {
                saveSingleUserMessage(request, 0,
                        messageKey);
            }
        }

    }

    /**
     * Process the input from the form and proceed to next step (page) in wizard
     *
     * @param pageNum the page number of the wizard.
     * @param wizardAction the action specified for the wizard.
     * @param mapping Struts ActionMapping for this request.
     * @param form Struts ActionForm for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return  ActionForward Struts ActionForward instance describing where
     * control should be forward to, or null if response has been completed
     * @throws ServletException if an exception occurs
     * @throws IOException if an exception occurs
     */

    public ActionForward processInput(
            int pageNum,
            String wizardAction, ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        String methodName = "processInput";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
                new StringBuffer().append("Processing input for page = ").
                        append(pageNum).toString());
        Trace.verbose(this, methodName, new StringBuffer().append(
                "Wizard action = ").append(getWizardAction(request)).toString());
        switch (pageNum) {
            // Case 1 deliberately falls through, so pages 1 and 2 share the same thread-driven
            // handling.
            case 1:
                // this page calls thread to disable all trays and controllers
            case 2:
                // this page calls thread to unconfigure all trays and controllers
                handleUnconfigurationProcess(request,
                        mapping, form, pageNum, true);
                break;
        }

        return null;
    }

    protected ActionForward handleUnconfigurationProcess(
            HttpServletRequest request, ActionMapping mapping,
            ActionForm form, int pageNum, boolean isAdd) {

        String methodName = "handleUnconfigurationProcess";
        Trace.methodBegin(this, methodName);
        UserMessages userMessages = new UserMessages();
        ActionForward actionForward = handleWizardErrors(request, mapping,
                userMessages, pageNum);
        HttpSession session = request.getSession();
        // Nothing happens on a "nextPage" action. On any other action, the method either polls an
        // existing thread or starts a new one.
        if (!"nextPage".equals(getWizardAction(request))) {
            ArrayUnconfigurationThread uncfgThread = null;
            if (session.getAttribute("unconfiguration_thread") != null) {

                uncfgThread = (ArrayUnconfigurationThread) request.
                        getSession().getAttribute("unconfiguration_thread");
                // we want to wait a few seconds before checking to see if we
                // should either continue or stay on current page

                try {
                    // The request thread sleeps here, so the response is delayed by at least 3
                    // seconds.
                    Thread.sleep(3000); // let's get a current step if there is one
                } catch (InterruptedException ioe) {
                }

                int stepInWizard = uncfgThread.getCurrentStep();

                int checkCount = 0;
// check if step in wizard has incremented and that the last step is not done
// before we can contine and display page...
                while (stepInWizard == uncfgThread.getCurrentStep() &&
                        !uncfgThread.isLastStepDone() && checkCount < 5) {

                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, methodName,
                                new StringBuffer().append(
                                "Last step is not done, step in wizard = thread current step,  ").
                                        append("waiting to check again...( ").
                                        append(checkCount).append(" )").
                                        toString());
                    }
                    checkCount++;
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ioe) {
                    }

                }
// since the thread is handling this processing, it doesn't seem necessary at
                // all to have a progress bar in this case...

                return actionForward;

            }
// if we get here, there is no thread object.
            //start a new thread...
            Trace.verbose(this, methodName,
                    "Starting new unconfiguration process...");
            // The thread goes into the session before it starts, so later requests find it instead
            // of launching a duplicate.
            synchronized (session) {
                if (session.getAttribute("unconfiguration_thread") == null) {
                    uncfgThread = new ArrayUnconfigurationThread(this, form,
                            request, isAdd);
                    session.setAttribute("unconfiguration_thread", uncfgThread);
                    uncfgThread.start();
                }
            }

        }

        return null;
    }

    protected ActionForward handleArrayVerification(
            HttpServletRequest request, ActionMapping mapping,
            ActionForm form, int pageNum) {

        String methodName = "handleArrayVerification";
        Trace.methodBegin(this, methodName);
        UserMessages userMessages = new UserMessages();
        ActionForward actionForward = handleWizardErrors(request, mapping,
                userMessages, pageNum);

        try {
            T4Interface array = getCurrentT4(request);
            Trace.verbose(this, methodName,
                    new StringBuffer().append("Checking if array (").append(
                    array.getName()).
                            append(") is back from restart...").toString());
            // check that we can find array... if array was dethatched,
            // customer will have to search for array to get current array in
            // console for right now until we support that scenario

            // refetch the array now that is getting restarted.
            T4s t4BusObj = (T4s) getUIBusinessObj(request, T4s.class.getName());

            // The array is looked up again by name because the previous object may be stale after
            // the restart. If the lookup returns null, an error is shown and the method stops.
            T4Interface arrayAfterRestart = t4BusObj.getArrayByName(
                    getConfigContext(request), array.getName());

            if (arrayAfterRestart == null) {
                Trace.verbose(this, methodName,
                        "Could not find array after restart");
                saveSingleUserMessage(request, 0,
                        "expansion.error.arraycannotfind");
                return null;
            }

            // The session's current array is replaced so that later pages and finishWizard work
            // with the refreshed object.
            request.getSession().
                    setAttribute("CurrentT4", arrayAfterRestart);

            String verifyStatus = (String)
                    request.getSession().
                            getAttribute("verification_thread_done");
            // On the first visit, the method only marks verification as "false" and shows the
            // not-ready message without polling, which gives the array time to restart.
            if (verifyStatus == null) {
                Trace.verbose(this, methodName,
                        "No verification status in session, put in session as false and show page");
                request.getSession().setAttribute("verification_thread_done",
                        "false");

                saveSingleUserMessage(request, 1,
                        "expansion.verify.arraynotready");
                return actionForward;
            }

            int checkCount = 0;

            // wait until the array reports health status 2 or 103
            while (arrayAfterRestart.getHealthStatus() != 2 &&
                    arrayAfterRestart.getHealthStatus() != 103 &&
                    checkCount < 10) {
                Trace.verbose(this, methodName,
                        new StringBuffer().append(
                        "Array is not healty yet, keep waiting to check again (").
                                append(checkCount).append(")").toString());
                saveSingleUserMessage(request, 1,
                        "expansion.verify.arraynotready");
                checkCount++;  // don't do this forever
                try {
                    Thread.sleep(5000); // refresh after 5 seconds
                    t4BusObj.refreshArray(arrayAfterRestart);
                } catch (InterruptedException ioe) {
                    // let's just swallow this and keep checking
                } catch (Exception ioe) {
                    Trace.verbose(this, methodName,
                            "Error trying to refresh cache; swallowing");
                }
            }

            try {
                // status 103 means the array is misconfigured
                if (arrayAfterRestart.getHealthStatus() != 103) {

                    t4BusObj.checkArrayHealth(arrayAfterRestart);

                    removeAllUserMessages(request);
                    setConfirmationMessage(request,
                            "expansion.verify.arrayready");
                    request.getSession().setAttribute("verification_thread_done",
                            "true");
                    List trays = arrayAfterRestart.getTrays();
                    ((AdminExpansionForm) form).setTrays(trays);
                    return actionForward;
                } else {
                    Trace.verbose(this, methodName,
                            "Array misconfigured detected");
                    // A misconfigured array also ends verification. Pools are not brought online,
                    // and no trays are listed.
                    request.getSession().setAttribute("verification_thread_done",
                            "true");
                    removeAllUserMessages(request);

                    saveSingleUserMessage(request, 0,
                            "expansion.verify.arraymissconfigured");

                    ((AdminExpansionForm) form).setShouldOnline(false);

                    ((AdminExpansionForm) form).setTrays(null);
                    return actionForward;
                }

            } catch (ConfigMgmtException cme) {
                // the array is not healthy yet; count how many times the page
                // has been submitted and give up after the maximum

                ((AdminExpansionForm) form).setTrays(null);

                Integer submitCount = (Integer)
                        request.getSession().getAttribute("submitCount");

                // If submitCount is missing, the failure is not counted and the user can simply
                // resubmit.
                if (submitCount != null) {
                    int submitIntCount = submitCount.intValue();
                    Trace.verbose(this, methodName,
                            new StringBuffer().append(
                            "Array is not healthy; how many times have we submitted the page? ").
                                    append(submitIntCount).toString());

                    // The pre-incremented value is both stored and tested. The fifth failed submit
                    // (count going from 4 to 5) ends verification and resets the counter to 0.
                    request.getSession().setAttribute("submitCount",
                            new Integer(++submitIntCount));

                    if (submitIntCount >= 5) {
                        request.getSession().setAttribute(
                                "verification_thread_done",
                                "true");
                        Trace.verbose(this, methodName,
                                "Array is still not healthy and check was performed more than max count");
                        removeAllUserMessages(request);
                        saveSingleUserMessage(request,
                                1,
                                "expansion.timeout.warning.message");
                        saveSingleUserMessage(request,
                                1,
                                "expansion.verify.maxcheck.arraynotready");

                        request.getSession().setAttribute("submitCount",
                                new Integer(0));

                        // set this to false so jsp can know if it needs to display
                        // the remove tray messages or not..

                        ((AdminExpansionForm) form).setShouldOnline(false);
                        return actionForward;

                    }
                }
                return actionForward;
            }

        } catch (Exception ex) {
            // Unexpected failures are reported as a system error, and the method returns null
            // instead of the wizard forward.
            ConfigMgmtException cme = new ConfigMgmtException(ex);
            cme.addExceptionContext(form);
            Trace.error(this, cme);
            handleSystemError(request, ex);

        }
        return null;
    }

    public ActionForward finishWizard(int lastPage,
            String wizardAction, ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        String methodName = "finishWizard";
        Trace.methodBegin(this, methodName);

        // take our results and apply them to the system.
        UserMessages messages = new UserMessages();
        ActionForward actionForward = handleWizardErrors(request, mapping,
                messages, lastPage);

        // These flags are cleared before the online check, so they are removed even when no pools
        // are brought online.
        request.getSession().removeAttribute("needFinish");
        request.getSession().removeAttribute("needClose");

        // Pools are brought online only when verification has succeeded. The misconfigured and
        // timeout paths have already cleared shouldOnline.
        if (!((AdminExpansionForm) form).getShouldOnline()) {
            Trace.verbose(this, methodName,
                    "Do NOT place pools online, finish wizard");
            return actionForward;
        }

        try {

            StoragePools poolsBusObj =
                    (StoragePools) getUIBusinessObj(request,
                    StoragePools.class.getName());

            Trace.verbose(this, methodName, "Place all pools online...");
            // This uses the session's current array, which handleArrayVerification replaced with
            // the refreshed one. Each tray's RAID groups are brought online in turn, and the first
            // failure stops the loop, leaving later trays offline.
            List trays = getCurrentT4(request).getTrays();
            Iterator traysIterator = trays.iterator();
            while (traysIterator.hasNext()) {
                TrayInterface tray = (TrayInterface) traysIterator.next();
                List pools = tray.getRaidGroups();
                poolsBusObj.changeStatusToOnlineForGroup(pools);
            }

        } catch (Exception ex) {
            ConfigMgmtException cme = new ConfigMgmtException(ex);
            cme.addExceptionContext(form);
            Trace.error(this, cme);
            saveSingleUserMessage(request, 0,
                    "add.expansion.error.onlinepools");
            return actionForward;
        }

        return actionForward;

    }

}
