package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.bui.login.Login;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * This CLI command variant of Login enables interactive queries for login user name and password.
 *
 */
public class LoginWS extends Login implements CommandProcessor {

    /**
     * Logs the user in, initializes the configContext
     * and places it into session scope for future requests from this session.
     *
     * @param   argCtx          SOAPContext
     * @param   argUser         String user name
     * @param   argPass         String user passwd
     * @param   argForce        boolean force session initialization if another active session found
     * @param   sscsVersion     String version of the remote client
     * @param   cr              CommandResult reference to set mgs based on login result
     * @param   rb              ResourceBundle locale appropriate messages
     * @param   loc             Locale user session locale
     */
    public void initCLIUserSession(SOAPContext argCtx, final String argUser,
            final String argPass, final boolean argForce, String sscsVersion,
            final CommandResult cr, ResourceBundle rb, Locale loc) {

        // METHOD_NAME is a local here, so a concurrent call cannot overwrite it before it is logged.
        String METHOD_NAME = "initCLIUserSession";
        Trace.methodBegin(this, METHOD_NAME);

        String loginResultMsg = null;
        // A missing sscs.version property becomes "", so a client that sends a version always
        // counts as mismatched, and a null client version also differs.
        String latestClientVersion = Repository.getRepository().getProperty(
            "sscs.version") == null ? "" : (String) Repository.getRepository()
        .getProperty("sscs.version");

        if (!latestClientVersion.equals(sscsVersion)) {
            // the remote client version isn't current
            // alert the client, and continue
            Trace.verbose(this, "initCLIUserSession", "Old client detected");
            if (sscsVersion == null) {
                // the client sent no version
                loginResultMsg = rb.getString("newer.client.available");
                MessageFormat mf = new MessageFormat(loginResultMsg);
                // The version warning does not stop the login. It is kept as a prefix and reported
                // later along with any failure or success message.
                loginResultMsg = mf.format(new String[] {latestClientVersion})
                    + "\n\n";
            } else {
                // the client sent a different version
                loginResultMsg = rb.getString("client.version.unexpected");
                Object[] versions = {latestClientVersion, sscsVersion};
                MessageFormat versionMf = new MessageFormat(loginResultMsg);
                loginResultMsg = versionMf.format(versions) + "\n\n";
            }
        }

        // get the http session object
        // this should be the same object used for both CLI & GUI
        HttpSession session = (HttpSession) argCtx.getProperty(
            Constants.BAG_HTTPSESSION);

        // get the shared repository
        Repository rep = Repository.getRepository();
        // get user role
        UserData ud = UserData.getInstance();
        // When no role is found, the user name stands in as the role. The active-session lookup
        // below is keyed by role, and the new entry is stored under the user name, the role and
        // the session id.
        String userRole = ud.getUserRole(argUser);
        // this is kind of a back door, to ensure that we don't get an NPE
        userRole = (userRole == null) ? (userRole = argUser) : userRole;

        // determine whether there is an active CLI user session for this account
        ActiveUserInfo aui = (ActiveUserInfo) rep.getProperty(userRole);
        Object configContext = null;

        try {
            // The credentials are checked first. Each failure sets error id "100" and returns
            // before anything is written to the session or repository.
            configContext = super.initUserSession(argUser, argPass, loc);
            // initialize the user data singleton
            UserData.getInstance().initUserData(argUser);
        } catch (InvalidCredentials ie) {
            Trace.verbose(this, "initCLIUserSession", ie);
            loginResultMsg = (loginResultMsg == null ? "" : loginResultMsg) + rb.getString("error.login.failed");
            if (Trace.isTraceEnabled(LoginWS.class)) {
                Trace.verbose(LoginWS.class, "initCLIUserSession",
                    "InvalidCredentials key " + ie.getExceptionKey());
            }
            cr.setResult(loginResultMsg);
            cr.setErrorId("100");
            return;
        } catch (ConfigMgmtException cme) {
            Trace.verbose(this, "initCLIUserSession", cme);
            // Keeps any version notice in front of the failure text, as the other branch does.
            loginResultMsg = (loginResultMsg == null ? "" : loginResultMsg) + rb.getString("error.login.failed.badPassword");
            loginResultMsg += "  ";
            loginResultMsg += rb.getString("error.login.failed");
            if (Trace.isTraceEnabled(LoginWS.class)) {
                Trace.verbose(LoginWS.class, "initCLIUserSession", " ConfigMgmtException key " + cme.getExceptionKey());
            }
            cr.setResult(loginResultMsg);
            cr.setErrorId("100");
            return;
        }

        // we have determined that the login would be successful
        // now we check for an existing active CLI user session
        // for this account
        String action = "";
        // "force" allows canEstablishAccess to take over an existing active session for this
        // account.
        if (argForce) {
            action = "force";
        }
        // check to see if this user id is associated with an active session
        if (!canEstablishAccess(aui, argUser, userRole, action)) {
            // there is an active user session and the force flag is not set
            // tell the user and bail out
            cr.setResult(rb.getString("login.UserAlreadyLoggedIn"));
            cr.setErrorId("100");
            // close the config context we got from logging in above, we are leaving
            try {
                ((ConfigContext) configContext).getClient().close();
            } catch (Throwable t) {
            }
            // The context opened by the successful login is closed on this refusal so it is not
            // leaked. Errors while closing are ignored on purpose.
            return;
        }

        HttpServletRequest req = (HttpServletRequest) argCtx.getProperty(
                Constants.BAG_HTTPSERVLETREQUEST);
        // if there are no conflicts, create the ActiveUserInfo struct
        aui = new ActiveUserInfo();
        aui.ipaddress = req.getRemoteAddr();
        aui.sessionId = session.getId();
        aui.clientType = "admin.users.list.clienttype.cli";
        aui.username = argUser;
        aui.role = userRole;
        aui.configContext = (ConfigContext) configContext;

        // get menus the user can see
        aui.visibleMenus = UserData.getInstance().getVisibleMenus(argUser);
        // get the default menu item for this user
        aui.defaultMenu = UserData.getInstance().getDefaultMenuItem(argUser);
        // place the ActiveUserInfo where the pages can retrieve it

        rep.setProperty(argUser, aui);
        // The same ActiveUserInfo is stored under the user name, the role and the session id, so it
        // can be found from any of them.
        rep.setProperty(userRole, aui);
        rep.setProperty(session.getId(), aui);

        session.setAttribute("ConfigContext", configContext);

        // ...pick up the session timeout from the property file...
        int to = Integer.parseInt((String) Repository.getRepository().getProperty("sscs.session.timeout"));
        // A missing or non-numeric sscs.session.timeout throws here, after the user has already
        // been registered as active.
        session.setMaxInactiveInterval(to);
        if (Trace.isTraceEnabled(LoginWS.class)) {
            Trace.verbose(LoginWS.class, "initCLIUserSession", "-:-timeout " + to);
        }

        ArrayList au = (ArrayList) rep.getProperty("ActiveUsersListProperty");
        // The session id is appended on every login, with no check for duplicates.
        if (au != null) {
            // add this session to the list of active users
            synchronized (au) {
                au.add(session.getId());
            }
            Trace.verbose(this, "initCLIUserSession", "add [" + aui.username + "] to active users list");
            Trace.verbose(this, "initCLIUserSession", "there are now " + au.size() + " active users");
        } else {
            // SNH
            Trace.verbose(this, "initCLIUserSession", "Active users list property not found!! (SNH)");
        }
        // On success the result is only set when there is a version warning; otherwise it stays at
        // its default.
        if (loginResultMsg != null) {
            cr.setResult(loginResultMsg);
        }
        Trace.verbose(this, METHOD_NAME, "Method end.");
    }

    /**
     * Exit and invalidate the session.
     *
     * @param  argCtx  SOAPContext
     */
    public void exit(SOAPContext argCtx) {

        // The session may be missing. Errors while invalidating it are logged and not passed on,
        // so exit never fails.
        String METHOD_NAME = "exit";
        Trace.methodBegin(this, METHOD_NAME);
        try {
            HttpSession session = (HttpSession) argCtx.getProperty(
                Constants.BAG_HTTPSESSION);
            if (session != null) {
                session.invalidate();
            }
        } catch (Exception e) {
            Trace.verbose(this, "Exception invalidating session", e);
        }
    }

    /**
     * Performs login using username and password values specified.
     *
     * @param    pcl  ParsedCommandLine
     * @param    locale locale for messages
     * @param    argCtx  SOAPContext
     */
    private CommandResult doLogin(ParsedCommandLine pcl, Locale locale,
            SOAPContext argCtx, ResourceBundle rb) throws UnauthorizedException {

        String METHOD_NAME = "doLogin";

        Trace.methodBegin(this, METHOD_NAME);

        CommandResult cr = new CommandResult();
        List options = pcl.getOptions();
        String username = null;
        String password = null;
        // Used when --sscsversion is not given. It is stored in the session and checked against
        // the repository version.
        String sscsVersion = "2.1.4";
        boolean force = false;
        // check for username && password in --args
        Trace.verbose(this, METHOD_NAME, "Get login options");
        // Only --password has no short form, because -f already means --force.
        for (int i = 0; i < options.size(); i++) {
            Option clo = (Option) options.get(i);
            Trace.verbose(this, METHOD_NAME, clo.getName());
            if (clo.getName().equals("-f") || clo.getName().equals("--force")) {
                force = true;
            } else if (clo.getName().equals("-u") || clo.getName().equals("--username")) {
                username = clo.getFirstValue();
            } else if (clo.getName().equals("--password")) {
                password = clo.getFirstValue();
            } else if (clo.getName().equals("--sscsversion")) {
                sscsVersion = clo.getFirstValue();
            }
        }

        // get the http session object
        // this should be the same object used for both CLI & GUI
        HttpSession session = (HttpSession) argCtx.getProperty(Constants.BAG_HTTPSESSION);
        // The session is assumed to exist, so there is no null check here, unlike in exit.
        session.setAttribute("sscs.version", sscsVersion);

        // singular capitulation when username/password entered on cmd line
        if (username != null && password != null) {
            // Remove any interactive session attributes from session.
            session.removeAttribute("cli.interactive.optionName");
            // Clearing the interactive-prompt state means a login given fully on the command line
            // cancels any half-finished prompt.
            session.removeAttribute("user.input.phase");
            session.removeAttribute("cli.interactive.spec");
            session.removeAttribute("cli.interactive.pcl");
            // make a login attempt
            initCLIUserSession(argCtx, username, password, force, sscsVersion, cr, rb, locale);
        } else if (username == null) {
            // request username using interactive param query facility
            Trace.verbose(this, METHOD_NAME, "Request username");
            // Error ids "777" and "888" tell the client to prompt for the user name or the
            // password; the option name stored in the session says which value the reply belongs
            // to.
            cr.setErrorId("777");
            cr.setResult(rb.getString("login.EnterUsername"));
            session.setAttribute("cli.interactive.optionName", "--username");
        } else if (password == null) {
            // request password using interactive param query facility
            Trace.verbose(this, METHOD_NAME, "Request password");
            cr.setErrorId("888");
            cr.setResult(rb.getString("login.EnterPassword"));
            session.setAttribute("cli.interactive.optionName", "--password");
        }

        return cr;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor#execute
     */
    public CommandResult execute(ParsedCommandLine pcl, Locale locale,
            SOAPContext argCtx) {

        String METHOD_NAME = "execute";
        Trace.methodBegin(this, METHOD_NAME);
        ResourceBundle rb = ResourceBundle.getBundle(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);

        /* retrieve the arguments */
        String result = "";
        // The mode value is read but not used.
        String mode = pcl.getResource().getFirstValue();
        CommandResult cr = new CommandResult();

        // Every command other than "login" invalidates the session and returns an empty
        // CommandResult.
        if (pcl.getCommandName().equals("login")) {
            try {
                cr = doLogin(pcl, locale, argCtx, rb);
            } catch (Exception ue) {
                Trace.verbose(this, METHOD_NAME, ue);
                cr.setErrorId("100");
                cr.setResult(rb.getString("cli.system.error"));
            }
        } else { // logout, exit
            // invalidate the session
            exit(argCtx);
        }

        return cr;
    }
}
