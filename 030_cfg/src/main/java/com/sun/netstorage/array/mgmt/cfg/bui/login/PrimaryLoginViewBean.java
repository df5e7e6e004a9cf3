/*
 * Builds a login page that, on each display, either sends a still-active session on to its default
 * page or logs a new user in. beginDisplay looks up the session id in the shared Repository. If no
 * active entry exists, it calls initLogin, which reads the user name and password from the SSO
 * token's subject, checks page access, resolves the role, opens a user session through Login and
 * asks Login whether access can be granted under the "force" action. On success, addToSession
 * records the ActiveUserInfo in the Repository, the HTTP session and the active users list, and
 * goToUserDefault forwards to a configured or role-based page. A refusal shows a warning naming
 * the existing login, and the force button redisplays the page with the "force" request attribute
 * set.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.login;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Login page: authenticates the user from the SSO token, establishes
 * access and forwards to the user's default page.
 */
public class PrimaryLoginViewBean extends ViewBeanBase {

    // Child view names.
    private static final String CHILD_MASTHEAD = "Masthead";
    private static final String CHILD_ALERT = "Alert";
    private static final String CHILD_FORCEBUTTON = "ForceButton";

    // Default page name.
    private static final String PAGE_NAME = "PrimaryLogin";

    // Default display URL.
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/login/PrimaryLogin.jsp";

    //  Cache classes that are used by this viewbean
    static Class cachedMastheadClass;
    /**
     * These class caches are static, so they are shared by every instance: the first
     * registerChildren or beginDisplay call that finds one null loads the class, and later calls
     * reuse it.
     */
    static Class cachedAlertClass;
    static Class cachedButtonClass;
    /**
     * Filled only when beginDisplay has to forward to the logoff page, from any of its three
     * fallback paths.
     */
    static Class cachedLogoffViewBeanClass;

    /**
     * Construct a PrimaryLoginViewBean.
     */
    public PrimaryLoginViewBean() {
        // The children must be registered here in the constructor, because beginDisplay calls
        // getChild(CHILD_ALERT) and relies on that name already being known.
        super(PAGE_NAME);
        Trace.verbose(this, "PrimaryLoginViewBean", "start");
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    // Register all the child view names in this viewbean.
    protected void registerChildren() {
        // Each registration reuses the cached class or loads and caches it. loadClass turns a
        // missing class into NoClassDefFoundError, so a bad class name fails page construction.
        registerChild(CHILD_MASTHEAD,
            cachedMastheadClass == null ?
                (cachedMastheadClass = loadClass(
                    "com.sun.web.ui.view.masthead.CCPrimaryMasthead")) :
                cachedMastheadClass);

        registerChild(CHILD_ALERT,
            cachedAlertClass == null ?
                (cachedAlertClass = loadClass(
                    "com.sun.web.ui.view.alert.CCAlertInline")) :
                cachedAlertClass);

        registerChild(CHILD_FORCEBUTTON,
            cachedButtonClass == null ?
                (cachedButtonClass = loadClass("com.sun.web.ui.view.html.CCButton")) :
                cachedButtonClass);
    }

    /**
     * Builds the child for a registered name: the masthead through UIUtil, and the alert and
     * button directly with a null initial value. Any other name throws IllegalArgumentException,
     * so this method and registerChildren must list the same three names.
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_MASTHEAD)) {
            View child = UIUtil.mastheadCreate(this, name);
            return child;
        } else if (name.equals(CHILD_ALERT)) {
            View child = new com.sun.web.ui.view.alert.CCAlertInline(this, name, null);
            return child;
        } else if (name.equals(CHILD_FORCEBUTTON)) {
            View child = new com.sun.web.ui.view.html.CCButton(this, name, null);
            return child;
        } else {
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }


    // Page event handlers
   /**
    * This is called on page begin display (page load).
    *
    * @param event The page event object
    */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        Trace.methodBegin(this, "beginDisplay");
        // Get the request context from the view bean.
        RequestContext rq = getRequestContext();

        // Let's see if this user was already logged in...
        HttpSession session = getSession();
        Repository rep = Repository.getRepository();
        // addToSession stores the ActiveUserInfo under the session id, so a hit here means this
        // session already completed a login.
        ActiveUserInfo userLog = (ActiveUserInfo)rep.getProperty(session.getId());
        // An entry marked isLoggedOff is treated like no entry, so that session goes through a
        // fresh login below.
        if (userLog != null && userLog.isLoggedOff == false) {
            // seems this user is already logged in...
            Trace.verbose(this, "beginDisplay",
            "User already logged in: " + userLog.username);
            try {
                goToUserDefault(userLog);
            } catch (Exception e) {
                // goToUserDefault declares ClassNotFoundException for a bad default-page name.
                // This handler catches that and any other failure, and shows the logoff view
                // instead.
                Trace.error(this, "beginDisplay", e);
                ViewBean target = getViewBean(cachedLogoffViewBeanClass == null ? (
                    cachedLogoffViewBeanClass =
                        loadClass(
                            "com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean")) : cachedLogoffViewBeanClass);
                target.forwardTo(getRequestContext());
            }
        } else {
            // user was not already logged in or user logged off...
            // so lets get the action (force) from the servlet request
            String action = (String)
                rq.getRequest().getAttribute("force");
            // handleForceButtonRequest sets the "force" attribute before redisplaying. On a plain
            // page load it is null, which initLogin turns into an empty string.
            Trace.verbose(this, "beginDisplay",
                "Action: " + action);
            CCAlertInline alert = (CCAlertInline)getChild(CHILD_ALERT);
            // A fresh object is passed to initLogin. Its username is set there, and its
            // clientType, ipaddress and username fields are read below to describe why Login
            // refused access.
            ActiveUserInfo aui = new ActiveUserInfo();
            try {
                boolean acceptUser = initLogin(aui, rq.getRequest(), action);
                if (!acceptUser) {
                    if (alert != null) {
                        alert.setValue("warning");
                        if (aui != null) {
                            String details = "";
                            // Maps the three known client type keys to their display message keys.
                            // Any other value leaves details empty.
                            if (aui.clientType.equals("admin.users.list.clienttype.gui")) {
                                details = "bui.login.clientType.gui";
                            } else if (aui.clientType.equals("admin.users.list.clienttype.cli")) {
                                details = "bui.login.clientType.cli";
                            } else if (aui.clientType.equals("admin.users.list.clienttype.unknown")) {
                                details = "bui.login.clientType.unknown";
                            }
                            alert.setSummary(
                                UIUtil.getBUIString("error.login"));
                            // The three substitutions are the user name, the IP address and the
                            // localized client type description.
                            alert.setDetail(
                                UIUtil.getBUIString3Subst("error.alreadyloggedin",
                                    aui.username,
                                    aui.ipaddress,
                                    UIUtil.getBUIString(details)));
                             Trace.verbose(this, "beginDisplay",
                                aui.username + " already logged in from " +
                                aui.ipaddress + "which is a " +
                                 details);
                        }
                    }
                } else {
                    Trace.verbose(this, "beginDisplay",
                        "User accepted: " + aui.username);
                    goToUserDefault(aui);
                }
            } catch (SSOException ssoe) {
                // initLogin rethrows an SSOException only when the repository's DEV property is
                // not "true". The page then stays up with a system error alert.
                alert.setValue("error");
                alert.setSummary(
                    UIUtil.getBUIString("se6x20ui.error.systemerror"));
                Trace.error(this, "beginDisplay", ssoe);
            } catch (ConfigMgmtException cfge) {
                alert.setValue("error");
                alert.setSummary(
                    UIUtil.getBUIString("se6x20ui.error.login"));
                alert.setDetail(SEExceptionHelper.exceptionHelper(cfge));
                Trace.error(this, "beginDisplay", cfge);
            } catch (UnauthorizedException uex) {
                // initLogin throws this when UIUtil.isReadWrite refuses the user. The message is
                // stored as the ErrorRequest request attribute so that it travels with the
                // forwarded request to the logoff view.
                Trace.error(this, "beginDisplay",
                    aui.username + " is an unauthorized user.");
                HttpServletRequest httprq = getRequestContext().getRequest();
                String message =
                        UIUtil.getBUIString1Subst("error.login.unauthorizeduser",
                        aui.username);
                httprq.setAttribute("ErrorRequest", message);
                ViewBean target = getViewBean(cachedLogoffViewBeanClass == null ? (
                    cachedLogoffViewBeanClass =
                        loadClass(
                            "com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean")) : cachedLogoffViewBeanClass);
                target.forwardTo(getRequestContext());
            } catch (Exception e) {
                // Covers every other failure, including one raised by goToUserDefault after the
                // user was accepted. The user lands on the logoff view with no message.
                Trace.error(this, "beginDisplay", e);
                ViewBean target = getViewBean(cachedLogoffViewBeanClass == null ? (
                    cachedLogoffViewBeanClass =
                        loadClass(
                            "com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean")) : cachedLogoffViewBeanClass);
                target.forwardTo(getRequestContext());
            }
        }
    }

    /**
     * Force button handler: marks the request as forced and redisplays
     * this page.
     *
     * @param event The request invocation event
     * @throws ServletException
     * @throws IOException
     */
    public void handleForceButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
            RequestContext rq = getRequestContext();
            HttpServletRequest request = rq.getRequest();
	    // beginDisplay reads this attribute back. forwardTo redisplays this same view bean, so
	    // beginDisplay runs again with the forced action.
	    request.setAttribute("force", "force");
            forwardTo(rq);
    }

    /**
     * Returns true once the user is authenticated, allowed and recorded. Returns false when Login
     * refuses to grant access, after closing the new context's client. SSO, configuration and
     * authorization failures propagate to beginDisplay.
     */
    protected boolean initLogin(ActiveUserInfo aui, HttpServletRequest request,
        String action) throws SSOException, ConfigMgmtException,
        UnauthorizedException {
            Trace.methodBegin(this, "initLogin");
            String loginUsername = null;
            String loginPassword = null;
            String loginRole = null;

        // Clear out the ArrayLocked session variable.
        getSession().removeAttribute("ArrayLocked");

        try {
            SSOTokenManager manager = SSOTokenManager.getInstance();
            SSOToken token = manager.createSSOToken(request);
            javax.security.auth.Subject subject = token.getSubject();
            Object[] ups = (Object[]) subject.getPrincipals().toArray();
            Object[] pcs = (Object[]) subject.getPrivateCredentials().toArray();

            /*
             * VALIDATE the objects returned by getPrincipals
             */
            com.sun.management.services.authentication.UserPrincipal p;
            // When several UserPrincipal objects are present, the last one in array order supplies
            // the name. When none is present, loginUsername stays null. Other principal types are
            // only traced.
            for (int i = 0; i < ups.length; i++) {
                Object o = ups[i];
                p = null;
                if (o instanceof com.sun.management.services.authentication.UserPrincipal) {
                    p = (com.sun.management.services.authentication.UserPrincipal) ups[i];
                    loginUsername = p.getUserName();
                } else {
                    Trace.verbose(this, "initLogin",
                        "Principal is not UserRolePrincipal!");
                    Trace.verbose(this, "initLogin",
                        "Principal is instance of:" + o.getClass().getName() +
                        " at index:" + i);
                }
            }

            /*
             * VALIDATE the objects returned by getPrivateCredentials
             */
            com.sun.management.services.authentication.PasswordCredential pc;
            // Same pattern for credentials: the last PasswordCredential supplies the password, and
            // other credential types are only traced.
            for (int i = 0; i < pcs.length; i++) {
               Object o = pcs[i];
               pc = null;
               if (o instanceof com.sun.management.services.authentication.PasswordCredential) {
                    pc = (com.sun.management.services.authentication.PasswordCredential) pcs[i];
                    loginPassword = pc.getUserPassword();
                } else {
                    Trace.verbose(this, "initLogin",
                        "credential is not UserRoleCredential!");
                    Trace.verbose(this, "initLogin",
                        "Credential is instance of:" + o.getClass().getName() +
                        " at index:" + i);
                }
            }
	} catch (SSOException ssoe) {
            // When the repository's DEV property is "true", a failed SSO step is tolerated. The
            // user name, password and force action are then taken from the request parameters,
            // replacing the action argument.
            if (!"true".equals(Repository.getRepository().getProperty("DEV"))) {
                throw ssoe;
            }

            // Development environment: take the login data from the request
            Trace.error(this, "DEVELOPMENT ENVIRONMENT",
                "**DEVELOPMENT ENVIRONMENT**");
            loginUsername = request.getParameter("username");
            loginPassword = request.getParameter("password");
            action = request.getParameter("force");
	}

        // login will authenticate and authorize
        aui.username = loginUsername;
        Login login = new Login();
        // A null action becomes "", so Login.canEstablishAccess never receives null from here.
        action = (action == null) ? "" : action;
        Trace.verbose(this, "initLogin",
            "Initiate user login: " + loginUsername);

        // Validate the user's access to this page
        if (!UIUtil.isReadWrite(this.getClass(), loginUsername)) {
            // UIUtil.isReadWrite decides access for this view bean class and user name. A refusal
            // throws UnauthorizedException, which beginDisplay turns into a forward to the logoff
            // view with a message.
            Trace.verbose(this, "initLogin",
            "User:" + loginUsername + " UNAUTHORIZED! Class:" +
            this.getClass());
            throw new UnauthorizedException("error.login.noaccess");
        }

        // Nothing assigns loginRole before this line, so the role always comes from
        // AuthorizationUtility for the user name.
        loginRole = (loginRole == null) ?
            AuthorizationUtility.getInstance().getRole(
            loginUsername) : loginRole;
        Trace.verbose(this, "initLogin",
            "Initiate user role: " + loginRole);
        // The user session is opened with the role, the password and the request locale. Any
        // exception it throws leaves initLogin before access is checked or anything is recorded.
        ConfigContext context = (ConfigContext)login.initUserSession(
        loginRole, loginPassword, request.getLocale());

        // If we make it here - then the user is authenticated
        Trace.verbose(this, "initLogin",
            "User authenticated, establish access...");
        if (!login.canEstablishAccess(aui, loginUsername, loginRole,
            action)) {
        Trace.verbose(this, "initLogin",
            "Cannot establish access");
            // Closes the client of the context just opened, so a refused login does not leave it
            // open. Both the context and its client are checked for null.
            if (context != null && context.getClient() != null) {
            context.getClient().close();
        }
        return false;
        }
        Repository rep = Repository.getRepository();
        HttpSession session = request.getSession();
        addToSession(aui, request, loginUsername, loginRole, session,
            context, rep);

        return true;
    }

    /**
     * Fills the ActiveUserInfo with the remote address, session id, the GUI client type, user,
     * role and context. It then publishes that object to the Repository, the HTTP session and the
     * active users list.
     */
    protected void addToSession(ActiveUserInfo aui, HttpServletRequest request,
        String userName, String userRole, HttpSession session,
        ConfigContext context, Repository rep) {
        Trace.methodBegin(this, "addToSession");
        if (aui == null) {
            aui = new ActiveUserInfo();
        }
        // A null remote address is recorded as "Unknown".
        aui.ipaddress = (request.getRemoteAddr() == null) ? "Unknown" :
        request.getRemoteAddr();
        Trace.verbose(this, "addToSession",
            "remote ip:" + aui.ipaddress);
        aui.sessionId = session.getId();
        aui.clientType = "admin.users.list.clienttype.gui";
        aui.username = userName;
        aui.role = userRole;
        aui.configContext = context;
        Trace.verbose(this, "addToSession",
            "user is " + aui.username);
        Trace.verbose(this, "addToSession",
            "role is " + aui.role);

        // add in-memory info
        rep.setProperty(userRole, aui);
        // The same object is stored under both the role name and the session id. The session-id
        // entry is what beginDisplay checks on later displays.
        rep.setProperty(session.getId(), aui);

        // Add needed session attributes.
        session.setAttribute("ConfigContext", context);
        session.setAttribute("UserInfo", aui);

        // update the active users list
        ArrayList au = (ArrayList)rep.getProperty("ActiveUsersListProperty");
        // If the Repository has no active users list, the session is not counted, but the login
        // still completes.
        if (au != null) {
            // add session to list
            int activeCount;
            // The lock is the list object itself, so any other code that changes this list must
            // synchronize on it too. The size is read inside the lock so that the logged count
            // matches the add.
            synchronized (au) {
                au.add(session.getId());
                activeCount = au.size();
            }
            Trace.verbose(this, "addToSession",
                "add [" + aui.username + "] to active users list");
            Trace.verbose(this, "addToSession",
                "there are now " + activeCount + " active users");
        } else {
            Trace.verbose(this, "addToSession",
                "Active users list property not found!!");
        }
    }

    /**
     * A "default-page" Repository property, when set, names the target for every role. Otherwise a
     * role equal to UIUtil.USER_ROLE_ADMIN goes to GeneralViewBean and any other role goes to
     * VolumesSummaryViewBean.
     */
    private void goToUserDefault(ActiveUserInfo auiArg)
        throws ClassNotFoundException {
        ViewBean view = null;
        String defaultPage = (String)(Repository.getRepository().
            getProperty("default-page"));
        if (defaultPage == null) {
            if (auiArg.role.equals(UIUtil.USER_ROLE_ADMIN)) {
                defaultPage =
                "com.sun.netstorage.array.mgmt.cfg.bui.admin.GeneralViewBean";
            } else {
                // default is the volume summary page
                defaultPage =
                "com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean";
            }
        }
        // The class name is resolved through the ViewBeanManager, and forwardTo hands rendering of
        // this request to that page.
        view = getRequestContext().getViewBeanManager().getViewBean(defaultPage);
        view.forwardTo(getRequestContext());

    }

    /**
     * Wraps Class.forName for the class caches, turning the checked ClassNotFoundException into
     * NoClassDefFoundError so callers need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
