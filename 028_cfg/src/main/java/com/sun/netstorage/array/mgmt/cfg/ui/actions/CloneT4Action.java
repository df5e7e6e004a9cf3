/*
 * Drives the multi-page flow that copies one array's configuration onto other arrays, choosing the
 * step from the servlet path. Each "show" request first lists the arrays through T4s. The "T4List"
 * session attribute is cleared when there are fewer than two arrays or fewer than two healthy
 * ones. The duplicate path puts the selected source array and its possible destinations on the
 * CloneT4Form, and the confirm path turns "dest" request parameters into indexes into those
 * possible destinations. The final path either cancels or calls performArrayClonning, which clones
 * the source onto each destination and stores the combined method call statuses. Later steps read
 * values that earlier steps set on the form.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.CloneT4Form;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CloneT4Action extends StorageMgmtCoreAction {

    protected String getMenuSubItemId() {
        return ".item0";
    }

    /**
     * doAction - this is the method that does all the work for this class!!
     *
     * @param action the action to perform
     * @param actionForm the forma bean to populate
     * @param request the request
     * @param response the response
     * @param mapping the action mapping
     */
    public ActionForward doAction(String action, ActionMapping mapping, ActionForm actionForm,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        // init
        String methodName = "doAction";
        // The session is fetched once here and read back in the duplicate step to get the stored
        // array list.
        HttpSession session = request.getSession();
        T4s t4s = null;

        // method trace record
        Trace.methodBegin(this, methodName);

        // initialize
        if (action == null) {
            action = "show";
        }

        // performArrayClonning returns "cloneInitiated" after a clone starts without errors. An
        // incoming action of that name is handled like "show", so the steps below run again.
        if (action.equals("cloneInitiated")) {
            action = "show";
        }

        Trace.verbose(this, methodName, "action = " + action);

        try {

            // Every step below runs only for the "show" action. With any other action, doAction
            // just forwards under that name.
            String path = request.getServletPath();
            // button_action is consulted only on the final path, to tell a cancel from a confirmed
            // clone.
            String button_action = request.getParameter("button_action");
            Trace.verbose(this, methodName, "button action=" + button_action);

            // show action
            if ("show".equals(action)) {

                // get the array object
                if (null == t4s) {
                    t4s = (T4s) getUIBusinessObj(request,
                            "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                }

                // All arrays are listed; the second argument passed to list is null.
                List t4List = t4s.list(getConfigContext(request), null);

                if (t4List != null) {
                    Trace.verbose(this, methodName,
                        "\n array list size = " + t4List.size());
                }

                // Example: three arrays with one healthy one are stored as the list, then the
                // session attribute is cleared with the "notenoughhealthyarrays" warning. A null
                // or one-element list clears it with "notenougharrays". In both cases the path
                // steps below still run.
                if (t4List != null && t4List.size() > 1) {
                    Trace.verbose(this, methodName,
                        "We have a t4 list with more than 1 elements!");
                    setListContext(request, "T4List", t4List);
                    // Fewer than two healthy arrays in the list counts as too few to duplicate.
                    if (t4s.getNumberOfHealthyArrays(t4List) < 2) {
                        request.getSession().setAttribute("T4List", null);
                        // Nullify the list off.
                        UserMessages messages = new UserMessages();

                        messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(2,
                                "sa.multiple.array.notenoughhealthyarrays"));
                        saveUserMessages(request, messages);
                    }

                }
                else {
                    request.getSession().setAttribute("T4List", null);
                    // Nullify the list off.
                    UserMessages messages = new UserMessages();

                    messages.add(ActionErrors.GLOBAL_ERROR,
                        new UserMessage(2,
                            "sa.multiple.array.notenougharrays"));
                    saveUserMessages(request, messages);
                }

                // The servlet path picks the page step: select destinations, confirm, or perform.
                if ("/root.menu.item0.item2duplicate.do".equals(path)) {

                    Trace.verbose(this, methodName,
                        "On the select destination page!");

                    // When no array is selected, the form keeps whatever source it already holds.
                    T4Interface sourceT4 = getSelectedT4(request);
                    if (sourceT4 != null) {
                        Trace.verbose(this, methodName,
                            "source name from list = " + sourceT4.getName());
                        ((CloneT4Form) actionForm).setSourceT4(sourceT4);
                    }

                    try {
                        Trace.verbose(this, methodName,
                            "Trying to get the list of possible destination arrays");
                        // Possible destinations come from the form's source and the session's
                        // "T4List", which is null if the checks above cleared it. A null or empty
                        // result produces a warning but is still stored on the form.
                        List possDests =
                            t4s.getPossibleDestinationT4s(
                                ((CloneT4Form) actionForm).getSourceT4(),
                                (List) session.getAttribute("T4List"));

                        if (possDests == null || possDests.size() == 0) {
                            Trace.verbose(this, methodName,
                                "No possible destinations detected ");
                            UserMessages messages = new UserMessages();

                            messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
                                    2,
                                    "main.menu.clone.t4.error.nopossibledestinations"));
                            saveUserMessages(request, messages);
                        }

                        ((CloneT4Form) actionForm).setPossibleDestinations(possDests);
                    } catch (CoreUIBusException e) {
                        // A business failure produces the same warning as an empty result, and
                        // leaves the form's possible destinations as they were.
                        Trace.verbose(this, methodName,
                            "Exception trying to get possible T4 destinations = " +
                            e.getMessage());
                        UserMessages messages = new UserMessages();

                        messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
                                2,
                                "main.menu.clone.t4.error.nopossibledestinations"));
                        saveUserMessages(request, messages);
                    }

                } else if ("/root.menu.item0.item2cloneconfirm.do".equals(path)) {

                    Trace.verbose(this, methodName, "CLone ACTION");
                    List possibleDestinations =
                        ((CloneT4Form) actionForm).getPossibleDestinations();
                    List destinations = new ArrayList();
                    // Every parameter whose name contains "dest" anywhere is read as an index into
                    // the possible destinations. For example, a parameter dest1=2 adds the third
                    // possible destination. A repeated index adds the same array twice, and
                    // non-numeric values are skipped after a trace.
                    Enumeration e = request.getParameterNames();

                    while (e.hasMoreElements()) {

                        String str = (String) e.nextElement();
                        Trace.verbose(this, methodName,
                            "\nparameter name = " + str);
                        Trace.verbose(this, methodName, "parameter value = " +
                            request.getParameter(str));

                        if (str.indexOf("dest") != -1) {

                            try {
                                int idx =
                                    Integer.parseInt(request.getParameter(str));
                                // An index outside the list is not caught here; it is handled by
                                // the outer catch, which clears the destinations.
                                destinations.add((T4Interface) possibleDestinations.
                                    get(idx));

                            } catch (NumberFormatException nfe) {
                                Trace.verbose(this,
                                    "Exception trying to get dest index", nfe);
                            }

                        }
                    }

                    Trace.verbose(this, methodName,
                        "dest size after looking thru request = " +
                        destinations.size());
                    ((CloneT4Form) actionForm).setDestinations(destinations);
                    ((CloneT4Form) actionForm).setErrors(false);

                    // destinations is never null at this point, so only an empty selection
                    // triggers this branch. It marks the form as having errors and forwards to
                    // "clone_selectdest".
                    if ((destinations == null) || destinations.size() <= 0) {

                        UserMessages messages = new UserMessages();

                        messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
                                0,
                                "main.menu.clone.t4.error.nodestinations"));
                        saveUserMessages(request, messages);
                        Trace.verbose(this, methodName,
                            "No destinations selected!");
                        ((CloneT4Form) actionForm).setErrors(true);
                        action = "clone_selectdest";

                    }

                } else if ("/root.menu.item0.item2.do".equals(path)) {

                    // A cancel only clears the chosen destinations; no clone is attempted.
                    if ("cancel".equals(button_action)) {
                        ((CloneT4Form) actionForm).setDestinations(null);
                    }

                    else {

                        // The action returned by the clone, either "cloneInitiated" or "show",
                        // decides the forward. The chosen destinations are cleared afterwards
                        // either way.
                        action = performArrayClonning(actionForm, request, t4s);
                        ((CloneT4Form) actionForm).setDestinations(null);

                    }

                }

            }

        } catch (Exception ue) {
            // Any failure clears the chosen destinations when the form has the expected type and
            // shows the generic cloning error. The action is left as it was.
            Trace.verbose(this, "Exception in doForward", ue);
            if (actionForm instanceof CloneT4Form) {
                ((CloneT4Form) actionForm).setDestinations(null);
            }
            UserMessages messages = new UserMessages();
            messages.add(ActionErrors.GLOBAL_ERROR,
                    new UserMessage(0,
                        "main.menu.clone.t4.error.cloning"));
            saveUserMessages(request, messages);
        } finally {
            t4s = null;
        }

        return doForward(request, action, mapping);
    }

    /**
     * With no destinations on the form, this does nothing and returns "show". Otherwise it clones
     * the source onto each destination in list order and returns "cloneInitiated" only if no
     * collected status reports an error.
     */
    public String performArrayClonning(ActionForm actionForm, HttpServletRequest request, T4s t4s)
        throws CoreUIBusException {

        // init
        String[] args = new String[2];
        String methodName = "performArrayClonning";
        Trace.methodBegin(this, "performArrayClonning");

        String action = "show";

        List dests = ((CloneT4Form) actionForm).getDestinations();

        if ((dests != null) && (dests.size() > 0)) {
            Trace.verbose(this, "performArrayClonning",
                "Have selected destinations to clone");

            if (t4s == null) {
                t4s = (T4s) getUIBusinessObj(request,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
            }

            List methodCallStatuses = new ArrayList();
            // args holds the destination name at index 0 and the source name at index 1. The array
            // is reused for each log entry in the loop.
            args[1] = ((CloneT4Form) actionForm).getSourceT4().getName();

            for (int i = 0; i < dests.size(); i++) {

                T4Interface dest = (T4Interface) dests.get(i);
                args[0] = dest.getName();

                try {
                    // Each destination's statuses are appended to one list, and a success log
                    // entry is written for each destination.
                    methodCallStatuses.addAll(t4s.cloneT4(
                            getConfigContext(request),
                            ((CloneT4Form) actionForm).getSourceT4(), dest));
                    LogAPI.staticLog("ARRAY_DUPLICATE_FROM_SOURCE", args, new String[0]);
                } catch (ConfigMgmtException ce) {
                    Trace.verbose(this, "Exception trying to clone T4", ce);
                    // Only the two duplicate-error keys are logged. Any ConfigMgmtException then
                    // shows the generic error and returns "show" at once, so statuses collected
                    // for earlier destinations are not stored.
                    if (ce.getExceptionKey().equals("ARRAY_DUPLICATE_FROM_SOURCE_ERROR"))
                        LogAPI.staticLog(ce.getExceptionKey(), args, new String[0]);
                    else if (ce.getExceptionKey().
                             equals("ARRAY_DUPLICATE_FROM_SOURCE_ERROR_DEGRADED"))
                        LogAPI.staticLog(ce.getExceptionKey(), args, new String[0]);
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(0,
                                    "main.menu.clone.t4.error.cloning"));
                    saveUserMessages(request, messages);
                    return action;
                }

            }

            // All right. Lets now store the method call status object.                       
            storeMethodCallStatuses(request, methodCallStatuses);

            // Let us now check for errors in the method call status objects.
            if (!t4s.hasErrorsInMethodCallStatuses(methodCallStatuses)) {
                // The success message is added only when no jobs remain active in the statuses.
                // With active jobs, only a trace line is written.
                action = "cloneInitiated";
                if (Jobs.hasJobsInMethodCallStatuses(methodCallStatuses)) {
                    Trace.verbose(this, "performArrayClonning", "There are some active jobs after the delete");
                } else {
                    UserMessages messages = new UserMessages();                
                    messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(2,
                                "system.overview.clone.t4.successmsg", 
                                ((CloneT4Form)actionForm).getSourceT4().getName()));
                    saveUserMessages(request, messages);
                }

            } else {
                // Errors in any status keep the result at "show" and show the generic cloning
                // error.
                Trace.verbose(this, "performArrayClonning", "Found errors in status objects");
                UserMessages messages = new UserMessages();                
                messages.add(ActionErrors.GLOBAL_ERROR,
                        new UserMessage(0,
                            "main.menu.clone.t4.error.cloning"));
                saveUserMessages(request, messages);
            }
                

            ((CloneT4Form) actionForm).setDestinations(null);
            
        }

        // The chosen destinations were cleared above whenever cloning was attempted and no
        // exception ended it early.
        return action;
    }

    /**
     * The "confirm_clone" action parameter takes priority over the path. An unrecognised path
     * falls back to the generic multiple-array crumb, and a null path returns null.
     */
    protected String getBreadCrumbName(HttpServletRequest request, ActionForm actionForm) {

        // init
        String methodName = "getBreadCrumbName";
        HttpSession session = request.getSession();
        String path = request.getServletPath();
        String action = request.getParameter("action");

        Trace.verbose(this, methodName,
            "servlet path = " + request.getServletPath());
        Trace.verbose(this, methodName,
            "action = " + request.getParameter("action"));

        if ("confirm_clone".equals(action)) {
            return "storage.mgmt.system.multiple.crumb";
        }

        else if (null != path) {
            if ("/root.menu.item0.item2duplicate.do".equals(path)) {
                return "system.overview.clone.t4.selectdest";
            } else if ("/root.menu.item0.item2cloneconfirm.do".equals(path)) {
                return "system.overview.clone.t4.confirm.button";
            } else {
                return "storage.mgmt.system.multiple.crumb";
            }

        }

        return null;
    }

}
