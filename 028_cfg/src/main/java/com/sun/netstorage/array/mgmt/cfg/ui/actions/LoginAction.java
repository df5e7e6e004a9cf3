package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.login.Login;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuContext;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.LoginForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Struts action class for the Login page for the GUI.
 */
public class LoginAction extends CoreAction {

    /**
     * Create new MenuContext instance for this session
     *
     * @param session The HttpSession object
     */
    private void createInitialMenuContext(HttpSession session) {
        Trace.methodBegin(LoginAction.class, "createInitialMenuContext");
        // A fresh context replaces any menu state left over from an earlier request in this
        // session, even when the user is already logged in.
        MenuContext mc = new MenuContext();
        session.setAttribute(MenuContext.MENU_KEY, mc);
    }

    /**
     * Creates the link to the StorADE
     * using the ports stored in the repository
     *
     * @param req The HttpServletRequest object
     * @param session The HttpSession object
     * @param rep The Repository object
     */
    private void createStorADELink(
        HttpServletRequest req, HttpSession session, Repository rep) {

        String link = "";
        String port = "";

        /* get the https | http connection and the appropriate port */
        if (req.isSecure()) {
            link = "https://";
            port = (String) rep.getProperty("sade-secure-port");
        } else {
            link = "http://";
            port = (String) rep.getProperty("sade-open-port");
        }

        // Uses the host name the client reached us by, so the link resolves from the browser. A
        // null port from the repository ends up as the text "null" in the link.
        link = link + req.getServerName() + ":" + port;
        session.setAttribute("SADE", link);
    }

    /**
     * Calls an underlying Biz obj to perform
     * the login operation
     *
     * @param action The action string
     * @param argMap The ActionMapping object
     * @param argForm The LoginForm object
     * @param argReq The HttpServletRequest object
     * @param argRes the HttpServletResponse object
     */
    public ActionForward doAction(
        String action,
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {
        Trace.methodBegin(LoginAction.class, "doAction");
        LoginForm lf = (LoginForm) argForm;
        // Creating the session here guarantees one exists for the menu context and for the
        // logged-in check below.
        HttpSession session = argReq.getSession(true);
        Trace.verbose(LoginAction.class,
            "doAction", "Create initial menu context; action is:" + action);
        createInitialMenuContext(session);

        ConfigContext context =
            (ConfigContext)session.getAttribute("ConfigContext");

        /* if we already have a config context and user info, i.e.
         * the user has already logged in, just forward
         */
        if ((context != null) && (session.getAttribute("UserInfo") != null)) {
            Trace.verbose(LoginAction.class,
                "doAction", "User already logged in");
            ActionForward forward = new ActionForward("/navigate.do");
            return forward;
        }

        /* handle the login logic; will forward or throw error */
        Trace.verbose(this, "doAction", "action is:" + action);
        return loginNewUser (action, argMap, argReq, lf, session);

    }

    private String getMenuForward(String argUser) {
        Trace.verbose(LoginAction.class, "getMenuForward",
            UserData.getInstance().getDefaultMenuItem(argUser));
        // Same lookup as the trace above; the result is not cached between the two calls.
        return UserData.getInstance().getDefaultMenuItem(argUser);
    }

    /**
     * There is no menu for the login page, so an empty string is returned.
     *
     * @return An empty string.
     */
    protected String getMenuItemId() {
        return "";
    }

    /**
     * There is no menu for the login page, so an empty string is returned.
     *
     * @return An empty string.
     */
    protected String getMenuSubItemId() {
        return "";
    }


    /**
     * Add a specific login errors to the error collection and
     * stash it in the request
     *
     * @param cme the String error key
     * @param argReq the HttpServletRequest object
     */
    private void handleError (
        String cme, HttpServletRequest argReq) {
        Trace.methodBegin(this, "handleError");
        ActionErrors ae = new ActionErrors();
        ae.add(ActionErrors.GLOBAL_ERROR, new ActionError(cme));
        saveErrors(argReq, ae);

    }

    /**
     * Call out to the Biz obj to perform the login
     *
     * @param action The action string
     * @param argMap The ActionMapping obj
     * @param argReq The HttpServletRequest obj
     * @param lf The LoginForm obj
     * @param session The HttpSession obj
     */
    private ActionForward loginNewUser(
        String action,
        ActionMapping argMap,
        HttpServletRequest argReq,
        LoginForm lf,
        HttpSession session) {
        /* If the login (username) is null, go back to the login page */
        if (lf.getUsername() == null) {
            Trace.verbose(LoginAction.class,
                "loginNewUser", "Username is null, open login page");
            ActionForward forward = new ActionForward(argMap.getInput());
            return forward;
        }

        Trace.verbose(this, "loginNewUser", "action is:" + action);
        Login login = new Login();
        // canEstablishAccess receives an empty string rather than null when no action parameter
        // was sent.
        action = action == null ? "" : action;   // squelch null

        // Filled by canEstablishAccess with the existing user's details when access is refused,
        // and read below for the force-login page.
        ActiveUserInfo aui = new ActiveUserInfo();

        try {
            Trace.verbose(
                LoginAction.class, "doAction",
                "Initiate user session; action:" + action);
            ConfigContext context = (ConfigContext) login.initUserSession(
                lf.getUsername(),
                lf.getPassword(),
                argReq.getLocale());
            /* Check/set user access */
            Trace.verbose(this, "loginNewUser", "User authenticated, establish access...");
            Repository rep = Repository.getRepository();
            // Only configuration 3 fetches the timezone; other configurations leave SPTimeZone
            // unchanged.
            if (rep.getConfigInteger() == 3) {
                /* if MR3, get timezone from SP */
                Trace.verbose(this, "loginNewUser", "In MR3; get SP timezone...");
                try {
                    Admin bizObj = new Admin();
                    SystemTimeAdminInterface ti =
                        bizObj.getSystemTimeAdminInterface(context);
                    TimeZone zone = ti.getCurrentTimeZone();
                    if (zone != null) {
                        Trace.verbose(this, "loginNewUser",
                            "Storing timezone = "+zone.getID());
                    }
                    // Stored even when null, which overwrites any previous timezone value.
                    rep.setProperty("SPTimeZone", (Object)zone); 
                } catch (CoreUIBusException cbe) {
                    Trace.verbose(this, "loginNewUser", cbe.getMessage());
                }
            }
            String userRole = UserData.getInstance().getUserRole(lf.getUsername());
            Trace.verbose(this, "loginNewUser", "role is [" + userRole + "]");

            /* if no role is found, the username is used as the role */
            userRole = userRole == null ? (userRole = lf.getUsername()) : userRole;
            if (login.canEstablishAccess(
                aui, 
                lf.getUsername(), 
                userRole, 
                action)) {
                /* Grant access and setup the user info*/
                session.invalidate();
                session = argReq.getSession(true);
                createInitialMenuContext(session);
                aui = setupUserSession(
                    argReq, 
                    lf, 
                    session, 
                    context, 
                    rep, 
                    userRole);
            } else {
                argReq.setAttribute("existingUserName", lf.getUsername());
                argReq.setAttribute("existingUserIP", aui.ipaddress);
                argReq.setAttribute("existingUserClientType", aui.clientType);
                return (argMap.findForward("forceLogin"));
            }
        } catch (InvalidCredentials ie) {
            Trace.verbose(this, "loginNewUser", "Invalid credentials/password");
            // The message key is built from the exception key, e.g. "error.login.failed." plus
            // that key.
            handleError ("error.login.failed." + ie.getExceptionKey(), argReq);
            return (argMap.findForward("failure"));
        } catch (ConfigMgmtException cme) {
            Trace.verbose(this, "loginNewUser", cme);
            handleError ("error.login.failed." + cme.getExceptionKey(), argReq);
            return (argMap.findForward("failure"));
        } catch (UnauthorizedException ue) {
            Trace.verbose(this, "loginNewUser", "Unauthorized user");
            handleError(ue.getMessage(), argReq);
            return (argMap.findForward("failure"));
        }

        Trace.verbose(
            this, "loginNewUser", 
            "forwarding to default menu:" + aui.defaultMenu);

        // The default menu is not used for the forward; /navigate.do resolves the destination.
        ActionForward forward = new ActionForward("/navigate.do");
        return forward;
    }

    /**
     * Calls an underlying Biz obj to perform
     * the login operation
     *
     * @param argMap The ActionMapping object
     * @param argForm The LoginForm object
     * @param argReq The HttpServletRequest object
     * @param argRes the HttpServletResponse object
     */
    public ActionForward perform(
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {
        Trace.methodBegin(this, "perform");
        // A non-empty "force" parameter takes precedence over "action", so a forced login is not
        // lost when both are sent.
        String action = argReq.getParameter("force");  // check force login string
        if (null == action || action.length() == 0) {  // if empty, check regular action
            action = argReq.getParameter("action");
        }
        Trace.verbose(this, "perform", "action is:" + action);
        return
            doAction(action, argMap, argForm, argReq, argRes);
    }
    /**
     * Establish user data/access
     *
     * @param argReq The HttpServletRequest object
     * @param lf The LoginForm object
     * @param session The HttpSession object
     * @param context The ConfigContext object
     * @param rep The Repository object
     * @param userRole The role of the user
     *
     * @exception UnauthorizedException if the user has no visible menus
     */
    private ActiveUserInfo setupUserSession(
        HttpServletRequest argReq, 
        LoginForm lf,
        HttpSession session, 
        ConfigContext context,
        Repository rep,
        String userRole)
        throws
        UnauthorizedException  {
        // This replaces the object passed to canEstablishAccess; only this new one is stored and
        // returned.
        ActiveUserInfo aui = new ActiveUserInfo();
        aui.ipaddress =
            (argReq.getRemoteAddr() == null)
                ? "Unknown"
                : argReq.getRemoteAddr();
        Trace.verbose(this, "setupUserSession", "remote ip:" + aui.ipaddress);
        aui.sessionId = session.getId();
        aui.clientType = "admin.users.list.clienttype.gui";
        aui.username = lf.getUsername();
        aui.role = userRole;
        aui.configContext = context;
        Trace.verbose(this, "setupUserSession", "user is " + aui.username);
        Trace.verbose(this, "setupUserSession", "role is " + aui.role);

        // get the home info here
        UserData.getInstance().initUserData(lf.getUsername());
        // initUserData must run first so that the visible menus and default menu are available for
        // this user.
        if (UserData.getInstance().getVisibleMenus(lf.getUsername()) != null) {
            aui.visibleMenus =
                UserData.getInstance().getVisibleMenus(lf.getUsername());
        } else {
            throw new UnauthorizedException("error.login.failed");
        }
        aui.defaultMenu = UserData.getInstance().getDefaultMenuItem(lf.getUsername());

        // Keyed by role, so a later login with the same role replaces this entry; keyed by session
        // id as well for per-session lookup.
        rep.setProperty(userRole, aui);
        rep.setProperty(session.getId(), aui);

        // These two attributes mark the session as logged in for doAction.
        session.setAttribute("ConfigContext", context);
        session.setAttribute("UserInfo", aui);

        // may need to create link to SADE application
        createStorADELink(argReq, session, rep);

        // Each login appends the session id, so the list can hold duplicates if one session logs
        // in twice.
        ArrayList au =
            (ArrayList) rep.getProperty("ActiveUsersListProperty");
        if (au != null) {
            synchronized (au) {
                au.add(session.getId());
            }
            Trace.verbose(
                this, "setupUserSession",
                "add [" + aui.username + "] to active users list");
            Trace.verbose(
                this, "setupUserSession",
                "there are now " + au.size() + " active users");
        } else {
            Trace.verbose(this, "setupUserSession",
                "Active users list property not found!! (SNH)");
        }
        return aui;
    }

}
