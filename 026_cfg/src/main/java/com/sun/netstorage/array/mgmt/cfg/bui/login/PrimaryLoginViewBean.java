/*
 * Logs a user in to the management interface from a single sign-on token and sends them on to
 * their start page. On each display, beginDisplay looks up the session's ActiveUserInfo in the
 * shared Repository. If there is none, or it is marked logged off, initLogin reads the user, role
 * and password from the token's Subject, opens a configuration session through Login, and asks
 * Login whether access may be established. On success, addToSession records the user in the
 * Repository, the HttpSession and the active users list, and goToUserDefault forwards to the admin
 * or reports page. A refusal shows a warning with a force button, whose handler redisplays the
 * page with a "force" action; an unauthorized user is forwarded to LogoffViewBean instead.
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
import com.sun.management.services.authentication.UserRoleCredential;
import com.sun.management.services.authentication.UserRolePrincipal;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.bui.login.Login;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.io.IOException;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The main login workflow ViewBean
 *
 */
public class PrimaryLoginViewBean extends ViewBeanBase {
    private static final String CHILD_MASTHEAD = "Masthead";
    private static final String CHILD_ALERT = "Alert";
    private static final String CHILD_FORCEBUTTON = "ForceButton";

    private static final String PAGE_NAME = "PrimaryLogin";
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/login/PrimaryLogin.jsp";

    /**
     * Class objects for the children and for the pages this bean forwards to, filled on first use
     * by classForName and then reused.
     */
    static Class mastheadClass;
    static Class alertClass;
    static Class buttonClass;
    static Class logoffViewBeanClass;
    static Class generalViewBeanClass;
    static Class volumesSummaryViewBeanClass;

    /**
     * Constructor for PrimaryLoginViewBean
     */
    public PrimaryLoginViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);

        //notify the super class that we have children
        registerChildren();
    }

    /**
     * Register children
     */
    protected void registerChildren() {
        // Each name registered here must also be handled in createChild; the force button lets a
        // refused user retry with a forced login.
        registerChild(CHILD_MASTHEAD, mastheadClass == null
            ? (mastheadClass = classForName(
                "com.sun.web.ui.view.masthead.CCPrimaryMasthead"))
            : mastheadClass);
        registerChild(CHILD_ALERT, alertClass == null
            ? (alertClass = classForName(
                "com.sun.web.ui.view.alert.CCAlertInline"))
            : alertClass);
        registerChild(CHILD_FORCEBUTTON, buttonClass == null
            ? (buttonClass = classForName(
                "com.sun.web.ui.view.html.CCButton"))
            : buttonClass);
    }

    /**
     * Create child
     *
     * @param name name of the child
     * @return View created child
     */
    protected View createChild(String name) {
        // The framework calls this the first time a registered child is requested; names it does
        // not recognise raise IllegalArgumentException.
        if (name.equals(CHILD_MASTHEAD)) {
            CCPrimaryMasthead child =
                UIUtil.mastheadCreate(this, name);
            return child;
        } else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else if (name.equals(CHILD_FORCEBUTTON)) {
            CCButton child = new CCButton(this, name, null);
            return child;
        } else {
            throw new IllegalArgumentException("Invalid child name [" +
                name + "]");
        }
    }

    /**
     * Beginning display
     *
     * @param event DisplayEvent
     * @exception ModelControlException if transient modeling
     * or control exception occurs
     */
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        Trace.methodBegin(this, "beginDisplay");

        RequestContext rq = getRequestContext();
        HttpSession session = getSession();
        // The Repository is shared across sessions, and addToSession stores each logged-in user
        // under its HTTP session id, which is the key read here.
        Repository rep = Repository.getRepository();
        ActiveUserInfo userLog = (ActiveUserInfo)rep.getProperty(
            session.getId());

        // A missing entry and an entry flagged as logged off both lead to a fresh login attempt;
        // any other entry skips authentication and forwards straight away.
        if ((userLog == null) || userLog.isLoggedOff) {
            // Only handleForceButtonRequest sets this attribute, so on a normal display the action
            // is null, and initLogin turns it into "".
            String action = (String)(rq.getRequest().getAttribute("force"));
            Trace.verbose(this, "beginDisplay", "Action: " + action);
            CCAlertInline alert = (CCAlertInline)getChild(CHILD_ALERT);

            // A fresh container for this attempt; on refusal, the client type and address shown
            // below are whatever Login.canEstablishAccess left in it, because addToSession is
            // never reached on that path.
            ActiveUserInfo aui = new ActiveUserInfo();
            try {
                boolean acceptUser = initLogin(aui, rq.getRequest(), action);

                if (!acceptUser) {
                    if (alert != null) {
                        alert.setValue("warning");
                        if (aui != null) {
                            String details = "";
                            // Maps the client-type key of the session blocking the login to a
                            // message key for the detail text; any other type leaves details
                            // empty.
                            if (aui.clientType.equals(
                                 "admin.users.list.clienttype.gui")) {
                                    details = "se6920ui.bui.login.clientType.gui";
                            } else if (aui.clientType.equals(
                                        "admin.users.list.clienttype.cli")) {
                                    details = "se6920ui.bui.login.clientType.cli";
                            } else if (aui.clientType.equals(
                                        "admin.users.list.clienttype.unknown")) {
                                    details="se6920ui.bui.login.clientType.unknown";
                            }
                            alert.setSummary(UIUtil.getBUIString(
                                "se6x20ui.error.login"));
                            // The detail text fills the "already logged in" message with the
                            // blocking user's name, IP address and localized client type.
                            alert.setDetail(UIUtil.getBUIString3Subst(
                                "se6x20ui.error.alreadyloggedin",
                                aui.username, aui.ipaddress,
                                UIUtil.getBUIString(details)));

                            Trace.verbose(this, "beginDisplay",
                                aui.username +
                                " already logged in from " + aui.ipaddress +
                                "which is a " + details);
                        }
                    }
                } else {
                    Trace.verbose(this, "beginDisplay",
                        "User accepted: " + aui.username);

                    goToUserDefault(aui);
                }
            } catch (SSOException ssoe) {
                // A failure to create or read the SSO token gets a generic system-error summary
                // with no detail, while a configuration failure below also shows the helper's
                // description of the exception.
                alert.setValue("error");
                alert.setSummary(
                    UIUtil.getBUIString("se6x20ui.error.systemerror"));
                Trace.error(this, "beginDisplay", ssoe);
            } catch (ConfigMgmtException cfge) {
                alert.setValue("error");
                alert.setSummary(UIUtil.getBUIString("se6x20ui.error.login"));
                alert.setDetail(SEExceptionHelper.exceptionHelper(cfge));
                Trace.error(this, "beginDisplay", cfge);
            } catch (UnauthorizedException uex) {
                Trace.error(this, "beginDisplay", aui.username +
                    " is an unauthorized user.");

                // The localized refusal message is left as the "ErrorRequest" request attribute,
                // which LogoffViewBean.beginDisplay reads to fill its alert after the forward.
                HttpServletRequest httprq = getRequestContext().getRequest();

                String message = UIUtil.getBUIString1Subst(
                    "error.login.unauthorizeduser", aui.username);

                httprq.setAttribute(
                    "ErrorRequest", message);

                ViewBean target = getViewBean(logoffViewBeanClass == null
                    ? (logoffViewBeanClass = classForName(
                        "com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean"))
                    : logoffViewBeanClass);

                target.forwardTo(getRequestContext());
            }
        } else {
            // A session that is already logged in is reused without checking the token again and
            // goes straight to its start page.
            Trace.verbose(this, "beginDisplay", "User already logged in: " +
                userLog.username);
            goToUserDefault(userLog);
        }
    }

    /**
     * Handle force button request
     * Forwards back to this ViewBean with the attribute "force"
     * set to be forced
     *
     * @param event Force button event
     * @exception ServletException if forwarding fails
     * @exception IOException if forwarding fails
     */
    public void handleForceButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        RequestContext rq = getRequestContext();
        HttpServletRequest request = rq.getRequest();
        // The attribute travels with the forwarded request, so the re-run of beginDisplay passes
        // "force" through initLogin to canEstablishAccess.
        request.setAttribute("force", "force");
        forwardTo(rq);
    }

    /**
     * Initializes login services and then perform login
     *
     * @param aui ActiveUserInfo container
     * @param request HttpServletRequest request handle
     * @param action action of the login, "force" or ""
     * @return true if access was established, false otherwise
     * @exception SSOException SSO token exceptions
     * @exception ConfigMgmtException if session exceptions occur
     * @exception UnauthorizedException if the user is not authorized
     */
    protected boolean initLogin(ActiveUserInfo aui,
        HttpServletRequest request, String action)
    throws SSOException, ConfigMgmtException, UnauthorizedException {
        Trace.methodBegin(this, "initLogin");

        SSOTokenManager manager = SSOTokenManager.getInstance();
        // The token is built from the incoming request, and its Subject supplies the principals
        // and private credentials read below.
        SSOToken token = manager.createSSOToken(request);

        Subject subject = token.getSubject();

        Object[] ups = subject.getPrincipals().toArray();
        Object[] pcs = subject.getPrivateCredentials().toArray();

        String loginUsername = null;
        String loginPassword = null;
        String loginRole = null;

        // Each loop keeps only the last element's values; with no principals, the username and
        // role stay null, and any principal or credential of another type causes a
        // ClassCastException.
        for (int i = 0 ; i < ups.length; i++ ) {
            UserRolePrincipal p = (UserRolePrincipal) ups[i];
            loginUsername = p.getUserName();
            loginRole = p.getRoleName();
        }

        for (int i = 0 ; i < pcs.length; i++ ) {
            UserRoleCredential p = (UserRoleCredential) pcs[i];
            loginPassword = p.getUserPassword();
        }

        aui.username = loginUsername;

        Login login = new Login();
        // A null action becomes "", which stands for a normal, non-forced login in the call to
        // canEstablishAccess.
        action = action == null ? "" : action; //force or normal login?
        Trace.verbose(this, "initLogin",
                    "Initiate user login: " + loginUsername);

        // The user's data is set up from the token's username before the configuration session
        // authenticates.
        UserData.getInstance().initUserData(loginUsername);
        Trace.verbose(this, "initLogin",
                    "role is [" + loginRole + "]");
        // When the principal has no role, the username is used as the role; for example a
        // principal "storage" with a null role logs in with role "storage".
        loginRole = loginRole == null ? loginUsername : loginRole;
        Trace.verbose(this, "initLogin",
                    "Initiate user role: " + loginRole);

        // This authenticates with the role and password and returns the configuration context;
        // failures reach beginDisplay as ConfigMgmtException or UnauthorizedException.
        ConfigContext context = (ConfigContext)login.initUserSession(
                                loginRole,loginPassword,request.getLocale());

        Trace.verbose(this, "initLogin",
            "User authenticated, establish access...");
        // When access is refused, the client opened by initUserSession is closed, because nothing
        // else holds the context on this path, and false makes beginDisplay show the warning.
        if (!login.canEstablishAccess(aui, loginUsername, loginRole, action)) {
            Trace.verbose(this, "initLogin", "Cannot establish access");
            context.getClient().close();
            return false;
        }

        Repository rep = Repository.getRepository();
        HttpSession session = request.getSession();
        addToSession(aui, request, loginUsername, loginRole,
            session, context, rep);

        return true;
    }

    /**
     * Add user session related data to this HttpSession
     *
     * @param aui ActiveUserInfo container to be updated
     * @param request HttpServletRequest request handle
     * @param userName requested username
     * @param userRole requested user role
     * @param session HttpSession handle
     * @param context ConfigContext handle
     * @param rep handle to the Singleton repository
     */
    protected void addToSession(ActiveUserInfo aui, HttpServletRequest request,
        String userName, String userRole, HttpSession session,
        ConfigContext context, Repository rep) {
        Trace.methodBegin(this, "addToSession");
        // A null container is replaced by a local one, so the caller's reference does not see the
        // values set below.
        if (aui == null) {
            aui = new ActiveUserInfo();
        }

        // If the remote address is null, the stored address becomes "Unknown".
        aui.ipaddress = request.getRemoteAddr() == null ?
            "Unknown" : request.getRemoteAddr();
        Trace.verbose(this, "addToSession", "remote ip:" + aui.ipaddress);

        aui.sessionId = session.getId();
        // Logins through this page are always recorded as the GUI client type, which is the key
        // beginDisplay maps to the GUI wording when another login is blocked.
        aui.clientType = "admin.users.list.clienttype.gui";
        //put the user and role name
        aui.username = userName;
        aui.role = userRole;

        aui.configContext = context;

        Trace.verbose(this, "addToSession", "user is " +
                                aui.username);

        Trace.verbose(this, "addToSession", "role is " +
                                aui.role);

        //put this in our repository for lookup
        rep.setProperty(userRole, aui);
        rep.setProperty(session.getId(), aui);

        // These session attributes give later pages in the same session the configuration context
        // and user details without another Repository lookup.
        session.setAttribute("ConfigContext", context);
        session.setAttribute("UserInfo", aui);

        // The active users list is shared by all sessions, so the add holds the list's lock; if
        // the property is missing, the session is not listed anywhere, and the method only logs
        // that.
        ArrayList au = (ArrayList)rep.getProperty(
            "ActiveUsersListProperty");
        if (au != null) {
            synchronized (au) {
                au.add(session.getId());
            }
            Trace.verbose(this, "addToSession",
                "add [" + aui.username + "] to active users list");
            Trace.verbose(this, "addToSession",
                "there are now " + au.size() + " active users");
        } else {
            Trace.verbose(this, "addToSession",
                "Active users list property not found!!");
        }
    }

    /**
     * Forward to User's default
     *
     * @param auiArg ActiveUserInfo container
     */
    private void goToUserDefault(ActiveUserInfo auiArg) {
        ViewBean view = null;
        // The choice is made on the username, not the role: the admin user goes to the admin
        // general page and everyone else to the volumes summary report.
        if (auiArg.username.equals(UserData.ADMIN_USER)) {
            view = getViewBean(generalViewBeanClass == null
                ? (generalViewBeanClass = classForName(
                    "com.sun.netstorage.array.mgmt.cfg.bui.admin.GeneralViewBean"))
                : generalViewBeanClass);
        } else {
            view = getViewBean(volumesSummaryViewBeanClass == null
                ? (volumesSummaryViewBeanClass = classForName(
                    "com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean"))
                : volumesSummaryViewBeanClass);
        }
        view.forwardTo(getRequestContext());
    }

    /**
     * Wraps Class.forName and turns a missing class into NoClassDefFoundError, so the lazy class
     * caches above need no checked-exception handling.
     */
    static Class classForName(String s) {
           try {
               return Class.forName(s);
           } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
           }

       }

}
