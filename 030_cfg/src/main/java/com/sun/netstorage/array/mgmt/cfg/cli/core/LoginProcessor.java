/*
 * Serves the CLI login command and logs out for every other command: execute sends "login" to
 * doLogin and anything else to exit, which invalidates the HTTP session. doLogin reads the
 * options, prompts for a missing username or password through session attributes, then calls
 * initCLIUserSession. That method prepares a client version warning, authenticates through the
 * inherited login (plus the console authenticator for the "OZ" array type), checks authorization
 * and whether access may be taken, and then records the user in the shared Repository and active
 * users list. Login outcomes, including failures, are reported in the CommandResult rather than
 * thrown.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.management.services.authentication.CliAuthenticator;
import com.sun.management.services.authentication.PasswordCredential;
import com.sun.management.services.authentication.UserDataObject;
import com.sun.management.services.common.ConsoleException;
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
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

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
 * Handles the CLI login and logout commands.
 */
public class LoginProcessor extends Login implements CommandProcessor {
    // method name variable
    static public String METHOD_NAME;

    /**
     * Logs the user into the CLI. performs checks regarding force, etc.
     */
    public void initCLIUserSession(SOAPContext argCtx,
                                   String argUser, String argPass,
                                   boolean argForce, String sscsVersion,
                                   CommandResult cr, ResourceBundle rb,
                                   Locale loc)
        throws ConfigMgmtException {
        METHOD_NAME = "initCLIUserSession";
        Trace.methodBegin(this, METHOD_NAME);
        String loginResultMsg = null;

        /* Warn if the client is not the latest version */
        String latestClientVersion =
            Repository.getRepository().getProperty("sscs.version") == null ? "" : (String) Repository.getRepository().getProperty("sscs.version");
        // A missing sscs.version property becomes "", so any difference, including a null client
        // version, counts as a mismatch. The warning does not stop login: it is prefixed to
        // credential and config failure texts, or set as the result on success.
        if (!latestClientVersion.equals(sscsVersion)) {
            Trace.verbose(this, "initCLIUserSession", "Old client detected");
            if (sscsVersion == null) {
                // This pattern gets one argument, the latest version; two newlines are appended so
                // any following text starts on its own paragraph.
                loginResultMsg = rb.getString("newer.client.available");
                MessageFormat mf = new MessageFormat(loginResultMsg);
                loginResultMsg =
                    mf.format(new String[] { latestClientVersion }) +
                    "\n\n";
            } else {
                loginResultMsg =
                    rb.getString("client.version.unexpected");
                // Argument order matters to the pattern: {0} is the repository's version, {1} the
                // version the client reported.
                String[] versions = { latestClientVersion, sscsVersion};
                MessageFormat mf = new MessageFormat(loginResultMsg);
                loginResultMsg = mf.format(versions) + "\n\n";
            }
        }
        HttpSession session =
            (HttpSession) argCtx.getProperty(Constants.BAG_HTTPSESSION);

        Trace.verbose(this, METHOD_NAME,
                      "SESSION maxinactiveInterval ORIG: " + session.getMaxInactiveInterval());
        // The inactivity timeout is set to 3600 seconds (one hour) before any authentication, so
        // it applies even if login then fails.
        session.setMaxInactiveInterval(3600);
        Trace.verbose(this, METHOD_NAME,
                      "SESSION maxinactiveInterval NEW: " + session.getMaxInactiveInterval());

        Repository rep = Repository.getRepository();
        // The role is the key for finding the current holder's record; a user with no role falls
        // back to the user name as the key.
        String userRole =
            AuthorizationUtility.getInstance().getRole(argUser);

        if (userRole == null) {
            userRole = argUser;
        }

        // Record of whoever currently holds this role, or null; it is read before authentication
        // and later given to canEstablishAccess.
        ActiveUserInfo aui =
            (ActiveUserInfo) rep.getProperty(userRole);
        Object mcc = null;
        HttpServletRequest req = (HttpServletRequest) argCtx.getProperty(Constants.BAG_HTTPSERVLETREQUEST);

        try {
            /**
             * For OZ arrays the user is also authenticated through the
             * console CLI authenticator.
             */
            if ("OZ".equals((String) rep.getProperty("array-type"))) {
                // A ConsoleException is turned into UnauthorizedException, so the outer catch
                // reports it with the error.login.noaccess text.
                try {
                    UserDataObject data = new UserDataObject();
                    data.setUser(argUser);
                    data.setUserCredential(new PasswordCredential(argPass));
                    CliAuthenticator auth = new CliAuthenticator();
                    auth.cliLogin(req, data);
                } catch (ConsoleException ce) {
                    throw new UnauthorizedException("error.login.noaccess");
                }
            }

            /**
             * Performs the base login, then checks access for this command.
             */
            mcc = super.initUserSession(argUser, argPass, loc);
            Trace.verbose(this, "initCLIUserSession",
                              "au: " + argUser);
            // After the base login succeeds, the user must also be authorized for this class name;
            // a refusal is reported the same way as a rejected console login.
            boolean authChk = AuthorizationUtility.getInstance().checkAuthName(argUser, this.getClass().getName());
            if (!authChk) {
                throw new UnauthorizedException("error.login.noaccess");
            }
        } catch (InvalidCredentials ie) {
            Trace.verbose(this, "initCLIUserSession",
                          ie);
            // The bundle key is built from the exception key: a key K selects
            // error.login.failed.K, appended after any version warning.
            loginResultMsg = (loginResultMsg == null ? "" : loginResultMsg) +
                             rb.getString("error.login.failed." +
                                          ie.getExceptionKey());
            cr.setResult(loginResultMsg);
            // Each failure path sets error id 100 and returns before the user is stored in the
            // Repository or on the session.
            cr.setErrorId("100");
            return;
        } catch (ConfigMgmtException cme) {
            Trace.verbose(this, "initCLIUserSession",
                          cme);
            loginResultMsg = (loginResultMsg == null ? "" : loginResultMsg) +
                             rb.getString("error.login.failed." +
                                          cme.getExceptionKey());
            cr.setResult(loginResultMsg);
            cr.setErrorId("100");
            return;
        } catch (UnauthorizedException ue) {
            Trace.verbose(this, "initCLIUserSession",
                          ue);
            // Here the exception message itself is the bundle key, and any version warning is
            // replaced rather than kept.
            loginResultMsg =
                rb.getString(ue.getMessage());
            cr.setResult(loginResultMsg);
            cr.setErrorId("100");
            return;
        }

        String action = "";
        if (argForce) {
            action = "force";
        }
        // The force option reaches canEstablishAccess as the action "force"; the local named force
        // holds its decision, not the option.
        boolean force =  canEstablishAccess(aui, argUser, userRole, action);
        if (!force) {
            cr.setResult(rb.getString("login.UserAlreadyLoggedIn"));
            cr.setErrorId("100");
            // On refusal the context from the base login is closed, except for the "OZ" array
            // type; errors from closing are ignored so the refusal result is still returned.
            if (!"OZ".equals((String) rep.getProperty("array-type"))){
                try {
                    ((ConfigContext) mcc).getClient().close();
                } catch (Throwable t) {
                }
            }
            return;
        }

        // The user record is stored under the user name, the role and the session id so it can be
        // found from any of them; the session id is also added to the active users list.
        aui = new ActiveUserInfo();
        aui.ipaddress = req.getRemoteAddr();
        aui.sessionId = session.getId();
        aui.clientType = "admin.users.list.clienttype.cli";
        aui.username = argUser;
        aui.role = userRole;
        aui.configContext = (ConfigContext) mcc;
        rep.setProperty(argUser, aui);
        rep.setProperty(userRole, aui);
        rep.setProperty(session.getId(), aui);

        // The ConfigContext and an ArrayKeyMap built from it are kept as attributes of this HTTP
        // session.
        session.setAttribute("ConfigContext", mcc);
        ArrayKeyMap keyMap = new ArrayKeyMap((ConfigContext) mcc);
        session.setAttribute("ArrayKeyMap", keyMap);
        ArrayList au =
            (ArrayList) rep.getProperty(
                    "ActiveUsersListProperty");
        if (au != null) {
            // The list is shared through the Repository, so the session id is added while holding
            // the list's lock.
            synchronized (au) {
                au.add(session.getId());
            }
            Trace.verbose(this, "initCLIUserSession",
                              "add [" + aui.username +
                              "] to active users list");
            Trace.verbose(this, "initCLIUserSession",
                              "there are now " +
                              au.size() +
                              " active users");
        } else {
            // With no list property, login still succeeds; the session id is just not recorded in
            // a list.
            Trace.verbose(this, "initCLIUserSession",
                          "Active users list property not found!! (SNH)");
        }
        // A pending version warning becomes the successful result; otherwise the result is left as
        // the caller passed it.
        if (loginResultMsg != null) {
            cr.setResult(loginResultMsg);
        }
        Trace.verbose(this, METHOD_NAME,
                          "Method end.");
    }

    /**
     * Invalidates the current session, if any.
     */
    public void exit(SOAPContext argCtx) {
        METHOD_NAME = "exit";
        Trace.methodBegin(this, METHOD_NAME);

        // Any Exception during invalidation, such as invalidating an already invalidated session,
        // is only traced, so exit reports no failure.
        try {
            HttpSession session =
                (HttpSession) argCtx.getProperty(Constants.BAG_HTTPSESSION);
            if (session != null) {
                session.invalidate();
            }
        } catch (Exception e) {
            Trace.verbose(this,
                          "Exception invalidating session",
                          e);
        }
    }

    /**
     * Parses the login options and handles prompting; initCLIUserSession then fills the same
     * CommandResult that is returned.
     */
    private CommandResult doLogin(ParsedCommandLine pcl, Locale locale, SOAPContext argCtx, ResourceBundle rb)
        throws UnauthorizedException, ConfigMgmtException {
        String METHOD_NAME = "doLogin";
        Trace.methodBegin(this, "doLogin");
        CommandResult cr = new CommandResult();

        List options = pcl.getOptions();
        String username = null;
        String password = null;
        // Without --sscsversion the client version defaults to "2.1.4", which is what
        // initCLIUserSession compares against the repository's value.
        String sscsVersion = "2.1.4";
        boolean force = false;

        Trace.verbose(this, "doLogin", "Get login options");
        // Options are scanned in order, so a repeated option keeps its last value; unrecognized
        // options are ignored, and only --password has no short form.
        for (int i = 0 ; i < options.size() ; i++) {
            Option clo = (Option) options.get(i);
            Trace.verbose(this, "doLogin",
                              clo.getName());
            if (clo.getName().equals("-f") || clo.getName().equals("--force")) {
                force = true;
            } else if (clo.getName().equals("-u") ||
                       clo.getName().equals("--username")) {
                username = clo.getFirstValue();
            } else if (clo.getName().equals("--password")) {
                password = clo.getFirstValue();
            } else if (clo.getName().equals("--sscsversion")) {
                sscsVersion = clo.getFirstValue();
            }
        }

        HttpSession session = (HttpSession) argCtx.getProperty(Constants.BAG_HTTPSESSION);
        // The reported client version is stored on the session before any prompting or
        // authentication.
        session.setAttribute("sscs.version", sscsVersion);

        //
        // Interactive username handling.
        //

        if (username == null || password == null) {
            // The username is asked for first; the password is asked for only once a username is
            // present. The session attribute names the option the next reply should fill.
            if (username == null) {
                Trace.verbose(this, "doLogin", "Request username");

                // return a result indicating that we want the caller to ask the user to respond.
                cr.setErrorId("777");
                cr.setResult(rb.getString("login.EnterUsername"));

                // tell the command line manager what we are expecting to get from the user.
                session.setAttribute("cli.interactive.optionName", "--username");

            } else if (password == null) {
                Trace.verbose(this, "doLogin", "Request password");

                // return a result indicating that we want the caller to ask the user to respond.
                cr.setErrorId("888");
                cr.setResult(rb.getString("login.EnterPassword"));

                // tell the command line manager what we are expecting to get from the user.
                session.setAttribute("cli.interactive.optionName", "--password");
            }

            // Prompting returns before authentication, leaving the session timeout and the
            // Repository untouched.
            return cr;
        }

        // Once both values are present, all interactive attributes are removed so no prompt state
        // remains on the session.
        session.removeAttribute("cli.interactive.optionName");
        session.removeAttribute("user.input.phase");
        session.removeAttribute("cli.interactive.spec");
        session.removeAttribute("cli.interactive.pcl");

        //
        // End interactive username handling.
        //

        initCLIUserSession(argCtx,
                           username, password,
                           force, sscsVersion, cr, rb, locale);

        return cr;
    }

    /**
     * Runs the login command, or logs out for any other command.
     */
    public CommandResult execute(ParsedCommandLine pcl,
                                 Locale locale,
                                 SOAPContext argCtx) {
        String METHOD_NAME = "execute";
        Trace.methodBegin(this, "execute");
        ResourceBundle rb = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);
        String result = "";
        pcl.getResource().getFirstValue();
        CommandResult cr = new CommandResult();
        // Only the command name "login" logs in; any other name logs out and returns a fresh
        // CommandResult.
        if (pcl.getCommandName().equals("login")) {
            try {
                cr = doLogin(pcl, locale, argCtx, rb);
            } catch (Exception ue) {
                Trace.verbose(this, "execute", ue);
                // Any exception from doLogin is reported as cli.system.error with error id 100 on
                // the new result, since cr was never replaced.
                cr.setErrorId("100");
                cr.setResult(rb.getString("cli.system.error"));
            }
        } else {
            exit(argCtx);
        }
        return cr;
    }
}
