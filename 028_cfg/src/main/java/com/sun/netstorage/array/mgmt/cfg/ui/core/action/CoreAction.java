package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StallActionThread;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StallThread;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuContext;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.ArrayRegistrationForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public abstract class CoreAction extends Action {

    public static final String WARNING_KEY = "WarningUserMessages";
    public static final String INFO_KEY = "InfoUserMessages";

    /**
     * These methods force the derived class to indicate
     * an id for the main menu item and for the submenu item.
     */
    protected abstract String getMenuItemId();
    protected abstract String getMenuSubItemId();

    /**
     * Default constructor
     */
    public CoreAction() {
        super();
    }

    /**
     * Generic perform method for all actions derived from CoreAction.  This
     * method retrieves the request parameter for the action, initializes
     * session attributes, then handles the action.
     * @param argMap - the action mapping defined for this action in the configuration xml
     * @param argForm - the form associated with the action
     * @param argReq - the http request
     * @param argRes - the http response
     * @exception java.io.IOException
     * @exception javax.servlet.ServletException
     */
    public ActionForward perform(ActionMapping argMap,
                                 ActionForm argForm,
                                 HttpServletRequest argReq,
                                 HttpServletResponse argRes)
    throws IOException, ServletException {

        Trace.methodBegin(getClass(), "perform");

        HttpSession session = argReq.getSession(true);
        Repository rep = Repository.getRepository();

        // This default is used only if the code below does not replace it. Every return path below
        // replaces it with a mapped forward.
        ActionForward forward = new ActionForward("Login.jsp");
        String action = getRequestAction(argMap, argReq);
        StallThread st = (StallThread)
                                      session.getAttribute("_stall_thread");

        /** Look on the session for an active process.  If there is one, check if it is done */

        if ((st != null) && (limitExecution())) {
            if (!isSTDone(st)) {
                try {
                    // Set sleep for 3 seconds to see if thread will complete quickly
                    Thread.sleep(3000);
                } catch (InterruptedException ioe) {}
                if (!isSTDone(st)) {
                    setPleaseWaitMessage(argReq);
                    return argMap.findForward("_stall_forward");
                }
            }
            // Cleanup copies the finished thread's request and session attributes into this
            // request before the forward is chosen, so the result page sees what the background
            // action produced.
            cleanUpStaleThread(argReq, session, st);
            // setup the forward based on the stall thread info and return;
            // the setup forward routine also records the last known good
            // location and menu in the session

            forward = setupForward(argReq, argMap, st, forward);
            // This return skips the login check below, so a finished stall thread is delivered
            // without checking ConfigContext, UserInfo or logoff state again.
            return forward;

        } // st is not null

        // Look for jobs needing to be processed before processing any more or any new actions
        if (this.hasJobs(session)) {
            cleanUpStaleThread(argReq, session, st);
            // Forward to the jobs notification page
            forward = doForward(argReq, "jobs_notification", argMap);
            return forward;
        }

        setMainMenuItem(session);
        setMenuSubItem(session);

        // Get the help topic for the current page
        String helpTopic = "#";
        try {
            helpTopic = argReq.getServletPath();
            // A servlet path such as "/volumes.do" becomes the help topic "volumes". A path
            // without ".do" is kept whole, leading slash included. Any failure leaves the "#"
            // placeholder.
            if (helpTopic.indexOf(".do") >= 0) {
                helpTopic = helpTopic.substring(1, helpTopic.indexOf(".do"));
            }
        } catch (Throwable t) {

        }
        argReq.setAttribute("_HelpTopic", helpTopic);

        String sessionId = session.getId();
        // Per-session user state is kept in the shared repository under the session id, so another
        // user can flag this session as logged off. A missing entry counts as not logged off.
        ActiveUserInfo aui = ((rep.getProperty(sessionId)) == null) ? new
                ActiveUserInfo() : (ActiveUserInfo) rep.getProperty(sessionId);

        // The action runs only when the session holds both ConfigContext and UserInfo and has not
        // been forced off. Anything else falls through to the logoff forward.
        if ((session.getAttribute("ConfigContext") != null) &&
            (session.getAttribute("UserInfo") != null) &&
             (!aui.isLoggedOff)
           )
        {
            // execute the called action
            Trace.verbose(this, "perform", "pre-process action");
            // Pre-processing runs on the request thread before the action is handed to a
            // background thread, and it is not inside the try. An exception here propagates out of
            // perform.
            preProcessAction(action, argMap, argForm, argReq, argRes);

            try {
                if (limitExecution()) {
                    // callActionInThread blocks for up to about ten seconds while it polls. Only
                    // actions still running after that are parked in the session as the stall
                    // thread.
                    StallActionThread sat =
                            callActionInThread(argMap, argForm, argReq, argRes,
                                               session, action);
                    forward = argMap.findForward("_stall_forward");
                    if (!isSTDone(sat)) {
                        Trace.verbose(this, "perform", "*******setup stall");
                        // The running thread is stored so the next request for this session enters
                        // the stall branch at the top and waits for it.
                        session.setAttribute("_stall_thread", sat);
                        setPleaseWaitMessage(argReq);
                        Trace.verbose(this, "perform",
                                      "*******Forward stall:" + forward);
                        return forward;
                    }
                    Trace.verbose(this, "perform", "*****Call cleanup******");
                    cleanUpStaleThread(argReq, session, sat);
                    forward = sat.getForward();

                    Trace.verbose(this, "perform", "*********Forwarding to:" +
                                  forward);
                    // This passes st, the session stall thread read at entry, and not sat. st is
                    // always null here because the stall branch returns, so the forward stays the
                    // one taken from sat. setupForward then records the last known good location.
                    forward = setupForward(argReq, argMap, st, forward);
                    st = null;
                } else {
                    // In the unthreaded path, bread crumbs and post-processing run after doAction.
                    // In the threaded path they do not run here.
                    forward = doAction(action, argMap, argForm, argReq, argRes);
                    breadCrumbInfo(argReq, argForm);
                    postProcessAction(action, argMap, argForm, argReq, argRes);
                }
                return forward;
            } catch (Exception e) {
                // pass on some additional information
                ConfigMgmtException cme = new ConfigMgmtException(e);
                cme.addExceptionContext(action);
                Trace.error(this, cme);
            }
        }
        if (aui.isLoggedOff) {
            Trace.verbose(this, "perform",
                          "Invalidate session - forced logoff by another user");
            // The session is invalidated only for a forced logoff. Other failures keep the session
            // and just forward to logoff.
            session.invalidate();
        }
        Trace.verbose(this, "perform",
                      "\n\n\nSession not initiated, ask for credentials\n\n");
        return argMap.findForward("logoff");
    }

    /**
     * The base class runs the action in a stall thread.  Derived classes
     * may turn off the limited processing by overwriting the limitExecution
     * method and returning false.  This will cause CoreAction to call the
     * action directly.
     * @return boolean - true suppresses regular processing
     */

    protected boolean limitExecution() {
        return true;
    }

    /**
     * Resets the next state of the forward to allow for stalled thread handling.
     * This is the last thing done in setting up the next thing to forward to
     * when limitExecution returns true.
     *
     * @param req - HttpServletRequest to manipulate if necessary.
     * @param argMap - Action mapping object used for default location determination.
     * @param st - Stalled thread corresponding to the current call in process.
     * @param origFor - the forward object to either use or manipulate.
     * @return ActionForward - the forward of the stalled thread if it has one, otherwise origFor
     */
    public ActionForward setupForward(HttpServletRequest req,
                                      ActionMapping argMap, StallThread st,
                                      ActionForward origFor) {
        HttpSession session = req.getSession();
        // The return value is ignored. The call runs only for its side effect of storing the
        // request action as the last known good action when a matching forward exists.
        getRequestAction(argMap, req);
        ActionForward forward = origFor;
        // A forward produced by the stall thread wins over the one passed in. A null st or a
        // thread without a forward keeps origFor.
        if ((st != null) && (st.getForward() != null)) {
            forward = st.getForward();
        }

        // Set up the last good location stuff only if the menu id is not
        // __stall.

        if (getMenuItemId().indexOf("__stall") < 0) {
            Trace.verbose(this, "setupForward",
                          "~~~~~~~~Would like to forward to:" +
                          argMap.getPath() + ".do");
            session.setAttribute("_last_known_good_location",
                                 new ActionForward(argMap.getPath() + ".do"));
            session.setAttribute("_last_known_good_menu", getMenuItemId());
            session.setAttribute("_last_known_good_sub_menu",
                                 getMenuSubItemId());
        } else {
            Trace.verbose(this, "setupForward",
                          "StallAction detected - do not mess last known good location");
            Trace.verbose(this, "setupForward", "Last good menu:" +
                          (String) session.getAttribute("_last_known_good_menu"));
        }
        return forward;
    }

    protected StallActionThread callActionInThread(ActionMapping argMap,
            ActionForm argForm, HttpServletRequest argReq,
            HttpServletResponse argRes, HttpSession session, String action) {
        Trace.verbose(this, "perform", "Instantiate thread and call to perform action");
        StallActionThread sat;
        // The done flag from a previous thread is cleared before the new thread starts, so an old
        // flag cannot make the new thread look finished.
        session.removeAttribute("_stall_thread_done");
        sat = new StallActionThread(this, action, argMap, argForm, argReq,
                                    argRes);
        sat.start();
        Trace.verbose(this, "perform", "*******Threaded action check");
        // The thread is polled up to 10 times with a one-second sleep, about ten seconds at most.
        // The loop breaks early once the thread reports done, and interrupts are ignored so the
        // wait goes on.
        for (int i = 0; i < 10; i++) {
            if (isSTDone(sat)) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ioe) {
                // ignore the exception
            }
            Trace.verbose(this, "perform", "*******Threaded action poll");
        }
        Trace.verbose(this, "perform", "*******It returned");
        return (sat);
    }


    /**
     * This method is for stall thread handling.  Do not reset the action to jobs_notification.
     * Instead set the 2 request attributes that is read by the jobsNotification.jsp
     * to return to the current page when it is done.  Overwrite this in derived class if
     * you don't want the default behavior.
     *
     * @param argReq - Http request object.
     */

    public void prepareJobsPage(HttpServletRequest argReq) {
        Trace.verbose(this, "perform", "forward to notification email page");
        argReq.setAttribute("returnpage", argReq.getRequestURI());
        argReq.setAttribute("returnforward", argReq.getServletPath());
    }
    /**
     * This method is invoked to clean up after a STall thread has been
     * identified.  This method cleans up the session, and copies the
     * Http request attributes to the current request.
     * @param argReq - the http servlet request for current action
     * @param session - the http servlet session object
     * @param st - the stalled thread that has expired.
     */
    protected void cleanUpStaleThread(HttpServletRequest argReq,
                                      HttpSession session, StallThread st) {

        String methodName = "cleanUpStaleThread";
        Trace.methodBegin(this, methodName);
        // The session stall markers are removed before the copy. If the copied session holds those
        // names, the copy below will set them again.
        session.removeAttribute("_stall_thread");
        session.removeAttribute("_stall_thread_done");
        session.removeAttribute("_stall_progress");
        session.removeAttribute("_stall_thread_wizard_page");

        // Copy the request and session attributes of the original
        // thread request to the current request and session.

        if (st != null) {
            HttpServletRequest tr = st.getHttpRequest();
            Enumeration en = tr.getAttributeNames();
            // Attributes are copied by name and overwrite same-named values in the current
            // request. Attributes that exist only in the current request are kept.
            while (en.hasMoreElements()) {
                String atName = (String) en.nextElement();
                argReq.setAttribute(atName, tr.getAttribute(atName));
            }
            // The thread's request normally belongs to the same session, in which case this copy
            // writes each value back onto itself.
            HttpSession trSession = tr.getSession();
            en = trSession.getAttributeNames();
            while (en.hasMoreElements()) {
                String atName = (String) en.nextElement();
                session.setAttribute(atName, trSession.getAttribute(atName));
            }
        }

    } // end cleanUpStaleThread




    /**
     * Obtains the request parameter for an action.  This method acts
     * as a convenience method so the derived classes don't have to know
     * where and how the action is determined.
     * @param argMap - the action mapping
     * @param argReq - the http servlet request object
     * @return String - the action
     */
    public String getRequestAction(ActionMapping argMap,
                                   HttpServletRequest argReq) {
        Trace.methodBegin(this, "getRequestAction");
        // The stored action is read first because stall menus return it unchanged, possibly null,
        // without reading the request at all.
        String action = (String)
                        argReq.getSession().getAttribute("_last_known_good_request_action");

        // If the menu item is a stall action then return the last
        // known good action and get out!

        if (getMenuItemId().equals("__stall")) {
            Trace.verbose(this, "getRequestAction",
                          "Return last known good action:"+action);
            return action;
        }
        action = (String) argReq.getAttribute("action");
        Trace.verbose(this, "getRequestAction",
                      "action as request attribute :" + action);

        // if there isn't an attribute, look for the parameter in the request
        if (action == null || action.length() == 0) {
            action = argReq.getParameter("request_action");
            Trace.verbose(this, "getRequestAction", "Action as request_action:"+action);
            if (null == action || action.length() == 0) {
                action = argReq.getParameter("action");
                Trace.verbose(this, "getRequestAction", "Action as action:"+action);
            }
        }
        // if there still isn't an action, set a default
        if (action == null) {
            action = "show";
        }

        // verify the forward exists before storing it as last known
        // good action
        if (argMap.findForward(action) == null) {
            Trace.verbose(this, "getRequestAction",
                          "No forward in the map - return null action");
                            return null;
                            }
        Trace.verbose(this, "getRequestAction",
                      "Stick good action in session:" + action);
                        argReq.getSession().setAttribute("_last_known_good_request_action",
                        action);
        return action;
    }

    protected void setPleaseWaitMessage(HttpServletRequest argReq) {
        UserMessages messages = new UserMessages();
        messages.add(ActionErrors.GLOBAL_ERROR,
                 new UserMessage(2, "please.wait"));

         saveUserMessages(argReq, messages);
    } // end setPleaseWaitMessage

    protected boolean isSTDone(StallThread st) {
        // A null thread counts as done, so callers treat "no stall thread" the same as "finished".
        boolean threadDone = true;
        if (st != null) {
            if (!st.isThreadDone()) {
                Trace.verbose(this, "isSTDone",
                              "----------Thread is NOT done");
                threadDone = false;
            }
        }
        return (threadDone);
    }

    /**
     * Process method for pre-processing on processing an action in the subclasses.
     * This is not an abstract method so as to not require all subclasses to have to
     * implement it, but can allow child classes to take advantage of it.
     * @param argAction - String - the action to perform
     * @param argMap - ActionMapping - the mapping to use for the request
     * @param argForm - ActionForm - the form used to process the post of the page
     * @param argReq - HttpServletRequest - the servlet request
     * @param argRes - HttpServletResponse - the servlet reponse
     */
    protected void preProcessAction(String argAction, ActionMapping argMap,
                                    ActionForm argForm,
                                    HttpServletRequest argReq,
                                    HttpServletResponse argRes) {
    }

    /**
     * This is the process method for subclasses to implement.
     * @param argAction - String - the action to perform
     * @param argMap - ActionMapping - the mapping to use for the request
     * @param argForm - ActionForm - the form used to process the post of the page
     * @param argReq - HttpServletRequest - the servlet request
     * @param argRes - HttpServletResponse - the servlet reponse
     * @exception IOException
     * @exception ServletException
     * @return ActionForward
     */
    public abstract ActionForward doAction(String argAction,
                                           ActionMapping argMap,
                                           ActionForm argForm,
                                           HttpServletRequest argReq,
                                           HttpServletResponse argRes)
    throws IOException, ServletException;

    /**
     * Process method for post-processing on processing an action in the subclasses.
     * This is not an abstract method so as to not require all subclasses to have to
     * implement it, but can allow child classes to take advantage of it.
     * @param argAction - String - the action to perform
     * @param argMap - ActionMapping - the mapping to use for the request
     * @param argForm - ActionForm - the form used to process the post of the page
     * @param argReq - HttpServletRequest - the servlet request
     * @param argRes - HttpServletResponse - the servlet reponse
     */
    public void postProcessAction(String argAction, ActionMapping argMap,
                                  ActionForm argForm,
                                  HttpServletRequest argReq,
                                  HttpServletResponse argRes) {
    } // end postProcessAction


     /**
     * Method to figure out if we have jobs to process, meaning that there is an element in the
     * session that has a List.  It is assumed that if this list exists in the session, that
     * it must contain jobs.  We are specifically looking for the "MethodCallStatusList"
     * session attribute.  It must be a List.  If so, we are going to set an indicator in the
     * session that we are processing the jobs.
     *
     * @param session - Http session object for the current session
     * @return boolean - true or false depending on whether we found jobs in the session
     */
    public boolean hasJobs(HttpSession session) {
        Trace.methodBegin(this, "hasJobs");
        boolean jobsFound = false;
        List jobs = (List) session.getAttribute("MethodCallStatusList");
        // jobsProcessed makes this a one-shot check. After the first true result, the same list
        // never triggers the jobs page again until that attribute is removed elsewhere.
        boolean newJobs = (session.getAttribute("jobsProcessed") == null);
        // A null or empty list never counts as jobs and leaves the flag unset.
        if ((jobs != null) && (jobs.size() > 0) && (newJobs)) {
            Trace.verbose(this, "hasJobs", "FOUND jobs in session");
            session.setAttribute("jobsProcessed", "true");
            jobsFound = true;
        }
        return jobsFound;
    } // end hasJobs


    /**
     * Establishes the bread crumb for the current page and stores it in the session.
     * @param argReq - HttpServletRequest - the servlet request to retrieve the session from
     * @param argForm - ActionForm - the form used to determine the bread crumb name
     */
    public void breadCrumbInfo(HttpServletRequest argReq, ActionForm argForm) {

        Trace.methodBegin(this.getClass(), "breadCrumbInfo");

        HttpSession session = argReq.getSession();

        // Set the bread crumb content
        BreadCrumbs bc = (BreadCrumbs) session.getAttribute("BreadCrumb");
       // The crumb trail lives in the session and is created on first use, so crumbs build up
       // across requests.
       if (bc == null) {
            bc = new BreadCrumbs();
        }

        String bcName = getBreadCrumbName(argReq, argForm);

        bc.setCrumb(argReq, bcName);

        session.setAttribute("BreadCrumb", bc);
    }

    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
        // The default crumb name is empty; subclasses override this to name their page.
        return "";
    }

    /**
     * This method sets the selected sub item in the MenuContext based on the
     * values returned by getMenuItemId() and getMenuSubItemId().  Stall ids
     * are replaced by the last known good menu ids from the session.
     *
     * @param argSession
     */
    protected void setMenuSubItem(HttpSession argSession) {
        Trace.methodBegin(this.getClass(), "setMenuSubItem");

        MenuContext mc = (MenuContext)
                                       argSession.getAttribute(MenuContext.MENU_KEY);

        if (mc == null) {
            Trace.verbose(this, "setMenuSubItem",
                          "MenuContext is null??????????");
            return;
        }

        String menuItemId = getMenuItemId();
        String menuSubItem = getMenuSubItemId();

        // Stall menu ids are swapped for the last known good ids, so the menu keeps highlighting
        // the page the stalled action started from. If none was recorded, the string "null" is
        // concatenated into the id.
        if ((menuItemId != null) && (menuItemId.equals("__stall"))) {
            menuItemId = (String) argSession.getAttribute("_last_known_good_menu");
            Trace.verbose(this, "setMenuSubItem",
                          "Setting stall menuItemId to:" + menuItemId);
        }
        if ((menuSubItem != null) && (menuSubItem.equals("__stall"))) {
            menuSubItem = (String) argSession.getAttribute("_last_known_good_sub_menu");
            Trace.verbose(this, "setMenuSubItem",
                          "Setting stall menuItemSubId to:" + menuSubItem);
        }

        // The selected id is the root prefix followed by the item id and sub-item id with no
        // separator, so both ids must be given as the menu data defines them.
        mc.setSelectedSubItem(MenuData.ROOT_MENU + menuItemId + menuSubItem);
    }

    /**
     * This method sets the selected main menu item in the MenuContext based on the
     * value returned by getMenuItemId().  A stall id is replaced by the last known
     * good menu id from the session.
     * @param argSession - HttpSession - the servlet session to retrieve the menu context object from
     */
    protected void setMainMenuItem(HttpSession argSession) {

        Trace.methodBegin(this.getClass(), "setMainMenuItem");

        String menuItem;
        MenuContext mc = (MenuContext)
                                       argSession.getAttribute(MenuContext.MENU_KEY);

        // Without a menu context in the session, menu selection is silently skipped instead of
        // failing the request.
        if (mc == null) {
            Trace.verbose(this, "setMainMenuItem",
                          "Menu Context is null????????");
            return;
        }

        menuItem = getMenuItemId();
        if ((menuItem != null) && (menuItem.equals("__stall"))) {
            menuItem = (String) argSession.getAttribute("_last_known_good_menu");
            Trace.verbose(this, "setMenuSubItem",
                          "Setting stall menuItemId to:" + menuItem);
        }

        mc.setSelectedMainItem(MenuData.ROOT_MENU + menuItem);
    }

    /**
     * Convenience method to forward to the proper page based on the specified action
     * and to set the attributes in the request as necessary.
     *
     * @param request - HttpServletRequest - the http servlet request
     * @param action - String - the action to setup the request from
     * @param argMap - ActionMapping - the action mapping to use for the request
     * @return ActionForward - the action to be forwarded to
     */
    protected ActionForward doForward(HttpServletRequest request,
                                      String action, ActionMapping argMap) {

        Trace.methodBegin(this.getClass(), "doForward");
        // The lookup here is only for logging. The method returns a fresh lookup, which is null
        // when no forward exists. The action attribute is set either way, so a later
        // getRequestAction on this request sees it first.
        ActionForward af = argMap.findForward(action);
        if (af == null) {
            Trace.verbose(this, "doForward", "No forward found for:" + action);
            Trace.verbose(this, "doForward", "Following forwards exist:" +
                          argMap.findForwards());
        }
        request.setAttribute("action", action);
        Trace.verbose(this, "doForward", "Forwarding to:" + action);
        return argMap.findForward(action);
    }

    /**
     * Obtain a list context object from the session and update it using the list passed in.
     * If the list passed is null, then the one in the session is used.
     * @param request - the http servlet request from the action
     * @param name - the name of the list from which to retrieve and store the list
     * @param list - the object list that is to be the new list
     */
    public void setListContext(HttpServletRequest request, String name,
                               List list) {
        Trace.methodBegin(this.getClass(), "setListContext");

        HttpSession session = request.getSession();
        // A null list means the caller is re-paging the list already stored under the same name in
        // the session.
        if (null == list) {
            list = (List) session.getAttribute(name);
        }

        int maxRowsPerListing = maxRowsPerListing();
        int beginIndex;

        try {
            // A missing parameter also lands in the catch, because Integer.parseInt(null) throws
            // NumberFormatException, so the first visit starts at index 0.
            beginIndex = Integer.parseInt(request.getParameter("beginIndex"));
        } catch (NumberFormatException nfe) {
            beginIndex = 0;
        }
        int nextBeginIndex = beginIndex + maxRowsPerListing;
        int prevBeginIndex = beginIndex - maxRowsPerListing;

        int listTotalSize = 0;

        if (list != null) {
            listTotalSize = list.size();
        }

        // store the number of items in the list
        request.setAttribute("listTotalSize", new Integer(listTotalSize));
        session.setAttribute("listTotalSize", new Integer(listTotalSize));

        // store the beginning index
        request.setAttribute("beginIndex", new Integer(beginIndex));
        session.setAttribute("beginIndex", new Integer(beginIndex));

        // store the next begin index
        if (nextBeginIndex < listTotalSize) {
            request.setAttribute("nextBeginIndex", new Integer(nextBeginIndex));
            session.setAttribute("nextBeginIndex", new Integer(nextBeginIndex));
        }

        // store the pevious begin index
        if (prevBeginIndex >= 0) {
            request.setAttribute("previousBeginIndex",
                                 new Integer(prevBeginIndex));
            session.setAttribute("previousBeginIndex",
                                 new Integer(prevBeginIndex));
        }

        // store the max rows per listing
        request.setAttribute("maxRowsPerListing",
                             new Integer(maxRowsPerListing));
        session.setAttribute("maxRowsPerListing",
                             new Integer(maxRowsPerListing));

        // store the last begin index
        int lastBeginInd = listTotalSize - (listTotalSize % maxRowsPerListing);
        if ((lastBeginInd == listTotalSize) && (lastBeginInd >= maxRowsPerListing)) {
            lastBeginInd = lastBeginInd - maxRowsPerListing;
        }

        request.setAttribute("lastBeginIndex", new Integer(lastBeginInd));
        session.setAttribute("lastBeginIndex", new Integer(lastBeginInd));

        // store the end index
        int endIndex = Math.min(beginIndex + maxRowsPerListing, listTotalSize);
        session.setAttribute("endIndex", new Integer(endIndex));
        request.setAttribute("endIndex", new Integer(endIndex));


        // store the list
        if (list != null) {
            session.setAttribute(name, list);
        }

          // add "display first item index
        request.setAttribute("displayFirstItemIndex", new Integer(beginIndex + 1));
        session.setAttribute("displayFirstItemIndex", new Integer(beginIndex + 1));

        try {
            // This compares the list size with the volume limit of the current array. A missing
            // CurrentT4 attribute gives a NullPointerException, which this catch does not handle,
            // so callers must keep CurrentT4 in the session when naming a list VolumeList.
            if ((name != null) && (name.equals("VolumeList")) && (list != null) &&
                (list.size() == ((T4Interface) request.getSession().getAttribute("CurrentT4")).
                 getMaxNumberOfVolumes())) {
                saveSingleUserMessage(request,
                                      2,
                                      "volumes.maxVolumesReached");
            }
        } // end try
        catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cme) {
            com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this, cme);
        }
    } // end setListContext


    /**
     * Determine if the called page needs to have the data that should be displayed
     * in the list requiring a refresh.
     * @param request - HTTP request object representing the call
     * @param listName - String reperesenting the name of the list
     */
    public boolean listRequiresRefresh(HttpServletRequest request,
                                       String listName) {
        return getListManager(request.getSession()).listRequiresRefresh(request,
                listName);
    }

    protected ListManager getListManager(HttpSession session) {
        // One ListManager per session is created lazily and reused by every action that asks about
        // list refresh.
        final String LIST_MANAGER_ATTRIBUTE_NAME = "listManager";
        Trace.verbose(this, "getListManager",
                      "Session is:" + session);
        ListManager listManager = (ListManager)
                                 session.getAttribute(LIST_MANAGER_ATTRIBUTE_NAME);
        if (null == listManager) {
            listManager = new ListManager();
            session.setAttribute(LIST_MANAGER_ATTRIBUTE_NAME, listManager);
        }
        return listManager;
    }


    /**
     * Obtains the attribute from the repository that specifies how many rows
     * of data should be displayed on a page at once.
     * @return int - the number of rows to dislay at once in a list
     */
    public int maxRowsPerListing() {
        // The repository value must parse as an integer. A missing property or non-numeric text
        // throws from parseInt instead of falling back to a default.
        return Integer.parseInt((String) Repository.getRepository().
                                getProperty("maxRowsPerListing"));
    }

    /**
     * Obtains the ConfigContext from the request.
     * @param request - HTTPServletRequest used to retrieve the ConfigContext
     * @return ConfigContext corresponding to the current session
     */
    public ConfigContext getConfigContext(HttpServletRequest request) {
        HttpSession session = request.getSession();
        return (ConfigContext) session.getAttribute("ConfigContext");
    }

    /**
     * Convenience method to store all the user messages (errors, warning and informational)
     *
     * @param request - the HttpServletRequest which retrieves the message to be displayed
     * @param userMessages - the UserMessages object that samples what is to be displayed
     */
    public void saveUserMessages(HttpServletRequest request,
                                 UserMessages userMessages) {
        HttpSession session = request.getSession();
        // A null set is ignored. Empty categories are skipped, so existing session messages of
        // that type are not replaced by an empty set.
        if (userMessages == null) return;

        ActionErrors errors = userMessages.getErrorMessages();
        if ((errors != null) && (!errors.empty())) {
            // Errors go under the standard Struts error key so the usual Struts error tags find
            // them. Warnings and info use this class's own keys.
            appendErrors(errors, "org.apache.struts.action.ERROR", session);
        }

        ActionErrors warnings = userMessages.getWarningMessages();
        if ((warnings != null) && (!warnings.empty())) {
            appendErrors(warnings, WARNING_KEY, session);
        }

        ActionErrors info = userMessages.getInfoMessages();
        if ((info != null) && (!info.empty())) {
            appendErrors(info, INFO_KEY, session);
        }
    } // end saveUserMessages


    /**
     * The purpose of this method is to avoid overwriting messages that didn't
     * come by the jsp tags to the session.  This method appends messages if
     * necessary (i.e, if the key doesn't exist in the previous ones
     * @param newMessages - The new set of messages (from UserMessages.getXMessages() method)
     * @param key - The key corresponding to the message type (static strings from this class)
     * @param session - Http session object
     **/
    private void appendErrors(ActionErrors newMessages, String key,
                              HttpSession session) {

        Trace.methodBegin(this, "appendErrors");
        ActionErrors prevErrors = (ActionErrors) session.getAttribute(key);
        // When messages of this type already exist, new ones are merged into the existing set, and
        // the existing set is what gets stored.
        if (prevErrors != null) {
            Trace.verbose(this, "appendErrors", "Old messages found ****");
            Iterator it = newMessages.get();
            while (it.hasNext()) {
                ActionError ae = (ActionError) it.next();
                Iterator pei = prevErrors.get();
                boolean unique = true;
                while (unique && pei.hasNext()) {
                    ActionError pe = (ActionError) pei.next();
                    // Duplicates are found by message key only. A new message with the same key as
                    // an old one is dropped even if its arguments differ.
                    if (pe.getKey().equals(ae.getKey())) {
                        unique = false;
                    }
                }
                if (unique) {
                    prevErrors.add(ae.getKey(), ae);
                }
            }
            // Without earlier messages, the new set is stored as is, with no duplicate check
            // inside it.
            newMessages = prevErrors;
        }
        Trace.verbose(this, "appendErrors",
                      "****Number of messages for session:" + newMessages.size());
        session.setAttribute(key, newMessages);
    }


     /**
     * Convenience method to set a single user message to be displayed for the next page
     * @param request - the HttpServletRequest which retrieves the message to be displayed
     * @param messageType - an integer representing the type of the message to be shown
     *               (error, warning or informational)
     * @param key - the key corresponding to the properties file value to be displayed in the message
     */
    public void saveSingleUserMessage(HttpServletRequest request,
                                      int messageType, String key) {
        UserMessages messages = new UserMessages();
        UserMessage message = new UserMessage(messageType, key);
        messages.add(ActionErrors.GLOBAL_ERROR, message);
        saveUserMessages(request, messages);
    }

    /**
     * Convenience method to remove all the UserMessage items from the Session
     * @param request - The HTTP request
     */
    public void removeAllUserMessages(HttpServletRequest request) {
        // All three message types are removed, including the standard Struts error key, so no
        // stale message is shown on the next page.
        request.getSession().removeAttribute(WARNING_KEY);
        request.getSession().removeAttribute(INFO_KEY);
        request.getSession().removeAttribute("org.apache.struts.action.ERROR");
    }

    /**
     * This method will set a confirmation message in the session based on the
     * parameter that is passed in.  The parameter is a resource key; the message
     * is stored as a warning message to be displayed on the resulting page.
     *
     * @param argReq - the HttpServletRequest object received from the perform call
     * @param msg - the String that contains the confirmation/verification message to display
     */

    public void setConfirmationMessage(HttpServletRequest argReq, String msg) {
        String methodName = "setConfirmationMessage";
        Trace.methodBegin(CoreAction.class, methodName);
        // display the message as warning on resulting page

        Trace.verbose(CoreAction.class, methodName, "Trying to set message for key = " + msg);

        UserMessages messages = new UserMessages();
        messages.add(ActionErrors.GLOBAL_ERROR,
             new UserMessage(2, msg));

                  saveUserMessages(argReq, messages);
    } // end setConfirmationMessage

    /**
     * Method to get the locale associated with the user.
     * @param request - HTTPServletRequest to extract the locale from
     * @return - the Locale for the user
     */
    public Locale getUserLocale(HttpServletRequest request) {
        return request.getLocale();
    }


    public String getLocalizedString(HttpServletRequest request, String key) {
        MessageResources messages = getResources();
        String value = messages.getMessage(getLocale(request), key);
        // A missing resource falls back to the key itself, so callers always get a non-null string
        // to display for a non-null key.
        return (value != null) ? value : key;
    }

    public Object getUIBusinessObj(HttpServletRequest argReq, String busObj) {

        Trace.methodBegin(this, "getUIBusinessObj");
        Object bo = null;
        try {

            HttpSession session = argReq.getSession();
            bo = session.getAttribute(busObj);
            // Business objects are cached per session under their class name and built with the
            // no-argument constructor on first use. A failure is logged and returns null, so
            // callers must expect null.
            if (bo == null) {

                // Instantiate a new business object and put it in the session
                Trace.verbose(this, "getUIBusinessObj", "Instantiate:"+ busObj);
                bo = Class.forName(busObj).newInstance();
                session.setAttribute(busObj, bo);
            }

        } catch (Exception e) {
                // pass on some additional information
               ConfigMgmtException cme = new ConfigMgmtException(e);
               cme.addExceptionContext("Failed to get business object:" + busObj);
               Trace.error(this, cme);

        }
        return bo;
    }


    /**
     * This only reads the session and never loads an array. It returns null when none is selected.
     */
    public T4Interface getCurrentT4(HttpServletRequest argReq) {

        final String methodName = "getCurrentT4";

        HttpSession session = argReq.getSession();
        T4Interface currentT4interface = (T4Interface)
                                         session.getAttribute("CurrentT4");

        if (currentT4interface == null) {
            Trace.verbose(CoreAction.class, methodName,
                          "Unable to get source T4");
        }

        return currentT4interface;

    }

    public T4Interface getDefaultT4(HttpServletRequest argReq) {

        final String methodName = "getDefaultT4";

        Trace.methodBegin(CoreAction.class, methodName);

        HttpSession session = argReq.getSession();
        T4Interface defaultT4interface = null;

        // If the current T4 is not found in the session, get it from bus. obj.
        if (session.getAttribute("CurrentT4") == null) {
            Trace.verbose(CoreAction.class, methodName,
                          "No array found in session");

            try {
                T4s t4BusObj = (T4s)
                               getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                List allArrays = t4BusObj.list(getConfigContext(argReq), null);

                if (allArrays != null) {
                    Trace.verbose(CoreAction.class, methodName,
                                  "Got the whole list of all arrays");
                    // The first array of the listing becomes the default and is stored as
                    // CurrentT4. An empty list throws from get(0), and the catch below turns that
                    // into null.
                    T4Interface defaultArray = (T4Interface) allArrays.get(0);
                    if (defaultArray != null) {
                        Trace.verbose(CoreAction.class, methodName,
                                      "Got default array = " + defaultArray.getName());
                        session.setAttribute("CurrentT4", defaultArray);
                        defaultT4interface = defaultArray;
                        return defaultT4interface;
                    }
                }
            }

            catch (Exception cbe) {
                Trace.verbose(CoreAction.class,
                              "Exception trying to get default selection", cbe);
                return null;
            }

        }

        Trace.verbose(CoreAction.class, methodName,
                      "Couldn't get default array; return null");

        return defaultT4interface;

    }

    protected T4Interface getSelectedT4(HttpServletRequest argReq) {
        final String methodName = "getSelectedT4";
        T4Interface currentT4interface = null;

        int t4Index = -1;

        HttpSession session = argReq.getSession();
        T4Interface currentT4 = null;

        try {
            T4s t4 = (T4s)
                     getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");

            String selectedT4 = argReq.getParameter("index");

            Trace.verbose(this, methodName,
                          "selected T4 index from parameter = " + selectedT4);
            // A session T4List is preferred over a fresh listing, so the index and name resolve
            // against the list the page showed.
            List t4List = (List) argReq.getSession().getAttribute("T4List");

            if (t4List == null) {
                Trace.verbose(this, methodName,
                              "NO T4 List in the session; ");
                Trace.verbose(this, methodName,
                              " try to get list from business object!");
                t4List = t4.list(getConfigContext(argReq), null);

                if (t4List != null) {
                    Trace.verbose(this, methodName,
                                  "After getting list from business object; list size = " +
                                  t4List.size());
                }
            }

            // The numeric "index" parameter wins over the names. Otherwise "t4Name", then "name",
            // is resolved through the business object.
            if (selectedT4 != null) {
                t4Index = Integer.parseInt(selectedT4);
            } else {
                selectedT4 = argReq.getParameter("t4Name");

                if (selectedT4 == null) {
                    selectedT4 = argReq.getParameter("name");
                }

                Trace.verbose(this, methodName,
                              "SELECTED T4:" + selectedT4 + "<");

                if (selectedT4 != null)
                    t4Index = t4.indexFromName(selectedT4, t4List);
            } // end else

            // The selection is stored only for a non-negative index. Parse failures, unknown names
            // and out-of-range indexes end in the catch or leave CurrentT4 unchanged, and the
            // method returns null.
            if (t4Index >= 0) {
                Trace.verbose(this, methodName,
                              "integer index of selected t4= " + t4Index);

                currentT4 = (T4Interface) t4List.get(t4Index);
                // Refresh the correct current selected array
                currentT4interface = currentT4;
                session.setAttribute("CurrentT4", currentT4);
            }
        }

        catch (Exception e) {
            Trace.verbose(this, methodName, "Can't find index of selected T4");
            Trace.verbose(this, methodName, "T4 is probably in session");
        }

        return currentT4interface;
    }

    /** This method saves a system error, i.e. an error not involved in the workflow of
     *  a page, to the session to be displayed on a page flows results page.
     *  @param request - the HTTP servlet request object so to be able to get the session
     *  @param throwable - the exception that occurred
     */
    public void handleSystemError(HttpServletRequest request,
                                  Throwable throwable) {
        handleSystemError(request, "error.system.standard", null, "error.system.standard", null, throwable);
    }

    /** This method saves a system error, i.e. an error not involved in the workflow of
     *  a page, to the session to be displayed on a page flows results page.
     *  @param request - the HTTP servlet request object so to be able to get the session
     *  @param cme - this method searches for the specific exception string and if
     *               it exists, it displays an error on the view page with this more
     *               specific message.
     */
    public void handleSystemError(HttpServletRequest request, ConfigMgmtException cme) {
        // see if there is a specific exception key
        String cmeKey = getExceptionId(cme);

        // With an exception key, the user sees the error-code message with that key as its only
        // argument; otherwise the no-code message is used. The log key is always the standard one.
        if (cmeKey != null) {
            String[] messageValues = new String[1];
            messageValues[0] = cmeKey;
            handleSystemError(request,
                              "error.operationfailed.errorcode", new String[]{getExceptionId(cme)}, "error.system.standard", null, cme);
        } else {
            handleSystemError(request,
                              "error.operationfailed.noerrorcode", null, "error.system.standard", null, cme);
        }
    } // end handleSystemError


        /** This method saves a system error, i.e. an error not involved in the workflow of
     *  a page, to the session to be displayed on a page flows results page.  This method
     *  can use a standard mechanism for getting the error id or can be specific
     *  @param request - the HTTP servlet request object so to be able to get the session
     *  @param userMessageKey - the String value which maps to the resource value to display to the user
     *  @param logMessageKey - the String value which maps to the resource value to display in the log
     *  @param throwable - the exception that occurred
     */


    public void handleSystemError(HttpServletRequest request,
                                  String userMessageKey,
                                  String logMessageKey,
                                  Throwable throwable) {
         handleSystemError(request, userMessageKey, null, logMessageKey, null, throwable);
    }

    /** This method saves a system error, i.e. an error not involved in the workflow of
     *  a page, to the session to be displayed on a page flows results page.  This method
     *  can use a standard mechanism for getting the error id or can be specific
     *  @param request - the HTTP servlet request object so to be able to get the session
     *  @param userMessageKey - the String value which maps to the resource value to display to the user
     *  @param userMessageArgs - array of Strings that can be used to replace "{n}" in the userMessage value
     *  @param logMessageKey - the String value which maps to the resource value to display in the log
     *  @param logMessageArgs - array of Strings that can be used to replace "{n}" in the logMessage value
     *  @param throwable - the exception that occurred
     */
    public void handleSystemError(HttpServletRequest request,
                                  String userMessageKey,
                                  String[] userMessageArgs,
                                  String logMessageKey,
                                  String[] logMessageArgs,
                                  Throwable throwable) {

        Trace.methodBegin(CoreAction.class, "handleSystemError");

        // Display exception info in log
        if ((null != logMessageArgs) && (logMessageArgs.length != 0)) {
            for (int i = 0; i < logMessageArgs.length; i++) {
                Trace.verbose(CoreAction.class, "handleSystemError",
                              logMessageArgs[i]);
            }

        } // log message args exist
        else if (throwable != null) {
            Trace.verbose(CoreAction.class, "handleSystemError", throwable);
        } else {
             Trace.verbose(CoreAction.class, "handleSystemError", "null throwable");
        }

        // Build message to display in browser
        UserMessages errors = new UserMessages();
        UserMessage error = null;

        // Check the user message arguments
        if ((null != userMessageArgs) && (userMessageArgs.length != 0)) {
            // UserMessage takes at most four arguments; a fifth or later argument is dropped
            // silently.
            if (userMessageArgs.length == 1) {
                error = new UserMessage(0,
                                        userMessageKey, userMessageArgs[0]);
            }
            else if (userMessageArgs.length == 2) {
                error = new UserMessage(0,
                        userMessageKey, userMessageArgs[0], userMessageArgs[1]);

            }
            else if (userMessageArgs.length == 3) {
               error = new UserMessage(0,
                       userMessageKey, userMessageArgs[0], userMessageArgs[1], userMessageArgs[2]);

            }
            else if (userMessageArgs.length >= 4) {
                error = new UserMessage(0,
                        userMessageKey, userMessageArgs[0], userMessageArgs[1], userMessageArgs[2], userMessageArgs[3]);
            }

            } // end if null args
        else {
           // No arguments, or an empty array, builds the message from the key alone.
           error = new UserMessage(0,
                   userMessageKey);
        }

        errors.add(ActionErrors.GLOBAL_ERROR, error);

        saveUserMessages(request, errors);
    } // end handleSystemError

    /**
     * Get the string representation of the exception id for all unexpected exceptions
     * @param cme - Config exception that contains the exception key. This is set
     *              in the business objects where the exceptions are thrown
     */

    public String getExceptionId(ConfigMgmtException cme) {
        return cme.getExceptionKey();
    }

    /**
    * Method to store the list of method call statuses in the session.
    * This method will move information into the session so that we can find
    * out that we have jobs the next time we try to do an action.
    * (Method only stores them if it has jobs in it.)
    *
    * @param argReq - the HttpServletRequest received from the perform call
    * @param methodCallStatuses - the List of status objects to check out
    * for job information. We don't want to store info in the session for
    * other status we might see
    */
    public void storeMethodCallStatuses(HttpServletRequest argReq,
                                        List methodCallStatuses) {
       String methodName = "storeMethodCallStatus";
       Trace.methodBegin(CoreAction.class, methodName);

       HttpSession session = argReq.getSession();

       // Remove any previously stored status list from the session

       Trace.verbose(CoreAction.class, methodName,
                     "REMOVING status list from session!");
       // The old list is always removed first, so a call whose statuses hold no jobs clears the
       // pending jobs marker.
       session.removeAttribute("MethodCallStatusList");

       // The list is stored only when it holds jobs, which keeps hasJobs from sending users to the
       // jobs page for plain status results. jobsProcessed is not reset here.
       if (Jobs.hasJobsInMethodCallStatuses(methodCallStatuses)) {
           Trace.verbose(CoreAction.class, methodName,
                         "Found JOBS in status object; save list in session!");
          session.setAttribute("MethodCallStatusList",
                               methodCallStatuses);
        }
    } // end storeMethodCallStatus


    public List getMethodCallStatuses(HttpServletRequest argReq) {

        HttpSession session = argReq.getSession();

        return (List) session.getAttribute("MethodCallStatusList");

    } // end getMethodCallStatuses


     public ActionForward handleMethodCallStatuses(String action,
                                                   ActionMapping argMap,
                                                   ActionForm argForm,
                                                   HttpServletRequest argReq,
                                                   HttpServletResponse argRes) {

         List methodCallStatuses = getMethodCallStatuses(argReq);

         // A non-null list always goes to the jobs page, even if it is empty.
         if (methodCallStatuses == null)
             return null;
         return argMap.findForward("jobs_notification");

     } // end handleMethodCallStatuses


    /** This method resets an array, that is, saves the array in the session so that is appears
     *  as it if were the only selected array
     * @param argReq - the HttpServletRequest received from the perform call
     * @param array - T4Interface object that has been reloaded
     */
    public void resetArray(HttpServletRequest argReq,
                           T4Interface array) throws ConfigMgmtException {

        String methodName = "reloadAndResetArray";
        Trace.methodBegin(CoreAction.class, methodName);

        HttpSession session = argReq.getSession();

        // A null array leaves the current selection unchanged.
        if (array != null) {
            Trace.verbose(CoreAction.class, methodName,
                          "Trying to reset array = " + array.getName());
            session.setAttribute("CurrentT4", array);
        }

    } // end resetArray


 /**
     * Get array of integer indices from string array as parameter values
     *
     * @param argReq - the HttpServletRequest received from the perform call
     * @param paramName - name of multi-selected parameter from which to extract indices
     * @return int[] - array of integers that represent selected indices from string array
     */


    public int[] getSelectedIndices(HttpServletRequest argReq, String paramName) {

        String methodName = "getSelectedIndices";
        Trace.methodBegin(this, methodName);

        String[] selected = argReq.getParameterValues(paramName);

        if (selected != null) {
            for (int i = 0; i < selected.length; i++) {
                Trace.verbose(this, methodName,
                              "selected index = " + selected[i]);
            }
        }
        // Conversion of null and of non-numeric values is left to Convert.stringArrayToIntArray.
        int[] intSelections = Convert.stringArrayToIntArray(selected);

        return intSelections;

    } // end getSelectedIndices

    /**
     * This method returns a T4 object that is the result of processing the search return
     * list on a page.  If the return list is null, then null is returned.  If there is
     * an exception, then null is also returned.  This avoids having to set the type of
     * search object on the calling page and returns the single selected array as the
     * current t4.
     *
     * @param argReq - the HttpServletRequest received from the perform call
     * @return T4Interface - the T4 object as found in the session
     */

     public T4Interface getSearchT4(HttpServletRequest argReq) {

        String methodName = "getSearchT4";
        Trace.methodBegin(this, methodName);

        HttpSession session = argReq.getSession();

        // Check to see if we're in search mode and trying to set the current active
        // array because it came from a search results page

        // 1. See if the t4Name parameter is not null

        String t4Name = argReq.getParameter("t4Name");

        Trace.verbose(this, methodName, "T4 Name for search results = " + t4Name);

        T4Interface searchT4 = null;

        // Only a t4Name parameter triggers the lookup. A found array replaces CurrentT4, while a
        // lookup failure is logged and returns null with the session unchanged.
        if (t4Name != null) {

            Trace.verbose(this, methodName, "We're in search mode!");
            // If a single item has been found, then that is the item that we want displayed
            // in the navigation panel.  So, put that array in the session and set it as current.
            try {
                T4s t4BusObj = (T4s) getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                searchT4 = t4BusObj.getArrayByName(getConfigContext(argReq), t4Name);
                if (searchT4 != null) {
                    session.setAttribute("CurrentT4", searchT4);
                    Trace.verbose(this, methodName, "Got array from search mode = " + searchT4.getName());
                }
            } // try

            catch (Exception ex) {

                ConfigMgmtException cme = new ConfigMgmtException(ex);
                cme.addExceptionContext("Exception searching for:" + t4Name);
                Trace.error(this, cme);
                Trace.verbose(this, "Exception trying to get array from search", ex);
            } // catch
        } // t4Name == null
        else {
            Trace.verbose(this, methodName, "No t4 name to find");
        }

        return searchT4;
    } // end getSearchT4

    /**
     * This method processes issues with field validation for names and descriptions and
     * displays errors on the page that has the field in question
     *
     * @param argReq - the HttpServletRequest received from the perform call
     * @param ie - the actual exception that signal an invalid field entered by the user.
     *
     */
    public void handleNameOrDescError(HttpServletRequest argReq,
                                      Exception ie) {

        String methodName = "handleNameOrDescError";
        Trace.methodBegin(this, methodName);

        UserMessages messages = new UserMessages();

        // Each business validation key is matched exactly to a page message. Other exceptions add
        // no message, and a null message matches nothing.
        if ("error.bizobj.noName".equals(ie.getMessage())) {
            Trace.verbose(this, methodName, "No name entered");
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                         "error.invalid.name.noname"));
            saveUserMessages(argReq, messages);
        } else if ("error.bizobj.invalidCharacter".equals(ie.getMessage())) {
            Trace.verbose(this, methodName, "Invalid character");
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                         "error.invalid.name.invalidchar"));
            saveUserMessages(argReq, messages);
        } else if ("error.bizobj.nameTooLong".equals(ie.getMessage())) {
            Trace.verbose(this, methodName, "Too many characters");
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                         "error.invalid.name.toolong"));
            saveUserMessages(argReq, messages);
        } else if ("error.bizobj.descriptionTooLong".equals(ie.getMessage())) {
            Trace.verbose(this, methodName, "Too many characters in description");
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                         "error.invalid.desc.toolong"));
            saveUserMessages(argReq, messages);
        } else if ("error.bizobj.noDescription".equals(ie.getMessage())) {
            Trace.verbose(this, methodName, "No description entered");
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                         "error.invalid.desc.nodesc"));
            saveUserMessages(argReq, messages);
        }

    }   // end handleNameOrDescError

    /**
     * This method checks to see if the action it has processed has resulted in a prompt for
     * a transiently stored password or not.  The password is read from the "promptedPassword"
     * request parameter.  If no password is supplied and one is needed, this method returns
     * the prompt action.  If a password is supplied and correct, this method returns "show";
     * if it is incorrect, the prompt action is returned again.
     *
     * @param action - String containing the original action that was supposed to be performed
     * subsequent to the collection of a password on the prompt page
     * @param argForm The ActionForm containing the attributes from the prompt page
     * @param argReq - HTTP servlet request object
     *
     * @return String - the action to be returned, i.e. returning to the original action or
     * returning to the prompting action for passwords
     */

    public String handlePasswordPrompt(String action, ActionForm argForm, HttpServletRequest argReq) {

        String methodName = "handlePasswordPrompt";
        Trace.methodBegin(this, methodName);

        Repository repos = Repository.getRepository();
        int configType = repos.getConfigInteger();

        Trace.verbose(this, methodName, "Config type = " + configType);
        HttpSession session = argReq.getSession();
        ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");

        // Only config types 1 and 2 check passwords. Every other type returns the incoming action
        // unchanged.
        switch (configType) {

            case 1:
            case 2:

                Trace.verbose(this, methodName, "In MR1/MR2 configuration");

                T4Interface currentT4 = getCurrentT4(argReq);
                // The session array is preferred. Only when none is set is the request's index or
                // name used, and that call also stores it as CurrentT4.
                if (currentT4 == null) {
                    currentT4 = getSelectedT4(argReq);
                }

                try {

                    T4s t4BusObj = (T4s) getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                    String prompt =
                                    argReq.getParameter("promptedPassword");

                    // If we were passed in a null password then check if we need a prompt for the transient password.
                    // If a prompt is needed, go to"prompt_password" action.  If a prompt is not needed then
                    // keep the incoming action.
                    if (prompt == null) {
                        String forwardPath = removePathDelimeter(argReq.getServletPath());
                        Trace.verbose(this, methodName, "forward path after password prompt = " + forwardPath);
                        argReq.getSession().setAttribute("forwardPath", forwardPath);
                        if (((argForm instanceof ArrayRegistrationForm) &&
                             ((ArrayRegistrationForm) argForm).getPersistPassword())) {
                            Trace.verbose(this, methodName,
                                          "We have an array registration form and the password should persist; so prompt.");
                            argReq.getSession().setAttribute("arrayRegPrompt", "true");
                            action = "prompt_password";
                        }  // persist password

                        else if (((aui != null) && (!"guest".equals(aui.role))) &&
                                  (t4BusObj.isTransientPasswordNeeded(getConfigContext(argReq), currentT4))) {
                            argReq.getSession().removeAttribute("arrayRegPrompt");
                            Trace.verbose(this, methodName,
                                          "Password required!");
                            action = "prompt_password";
                        }
                    }  // null prompt
                    // go to prompt page
                    else {

                        String arrayRegFlag = (String) argReq.getSession().getAttribute("arrayRegPrompt");
                        Trace.verbose(this, methodName, "Is this a prompt for array registration: " + arrayRegFlag);
                        // If we have array registration check first if the verified password matches the password

                        if ("true".equals(arrayRegFlag)) {
                            String verified = argReq.getParameter("verifiedPassword");
                            if ((verified != null) && (!verified.equals(prompt))) {
                                UserMessages messages = new UserMessages();
                                messages.add(ActionErrors.GLOBAL_ERROR,
                                             new UserMessage(0, "storage.mgmt.new.array.reg.nomatch"));

                                saveUserMessages(argReq, messages);
                                action = "prompt_password";
                                return action;
                            }
                         } // end "true".equals(arrayRegFlag)

                        // In registration mode the form must be an ArrayRegistrationForm or the
                        // cast throws into the catch below. If the persisting check fails, the
                        // plain check is tried next.
                        if ((("true".equals(arrayRegFlag)) && ((t4BusObj.isPasswordValid(getConfigContext(argReq),
                                                                   currentT4, prompt, ((ArrayRegistrationForm)
                                argForm).getPersistPassword()))))
                            ||
                            (t4BusObj.isPasswordValid(getConfigContext(argReq), currentT4, prompt))) {

                            Trace.verbose(this, methodName,
                                          "Password entered is valid, proceed  with command");
                            // A valid password replaces the original action with "show" and does
                            // not return the action that was asked for.
                            action = "show";
                        } // password is correct
                        else {

                            Trace.verbose(this, methodName,
                                          "Password is invalid, prompt again!");
                            // Need to store error message and continue to password page
                            UserMessages messages = new UserMessages();
                            messages.add(ActionErrors.GLOBAL_ERROR,
                                         new UserMessage(0, "error.array.password.invalid"));

                            saveUserMessages(argReq, messages);
                            action = "prompt_password";
                        }

                    } // Incoming password + MR1/MR2

                    return action;

                } catch (Exception ex) {

                    ConfigMgmtException cme = new ConfigMgmtException(ex);
                    Trace.error(this, cme);
                    // On failure, a request that carried a password goes back to the prompt.
                    // Otherwise the original action is kept and returned after the switch.
                    if (argReq.getParameter("promptedPassword") != null) {
                        action = "prompt_password";
                    }
                }

                break;

            default:
                break;
        }

        return action;
    } // end handlePassworPrompt

    private String removePathDelimeter(String path) {

        String methodName = "removePathDelimeter";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName, "Trying to modify path: " + path);

        String result = "";
        // Everything up to and including the first slash is removed, so "/volumes.do" becomes
        // "volumes.do". A null path or a path without a slash gives an empty string.
        if (path != null) {
            int delimIndex = path.indexOf("/");
            if (delimIndex != -1) {
                result = path.substring(delimIndex + 1);
            }
        }

        Trace.verbose(this, methodName, "Returning path result = " + result);
        return result;
    }
} // end CoreAction
