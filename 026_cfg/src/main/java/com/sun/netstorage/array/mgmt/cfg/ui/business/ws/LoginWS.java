/*
 * Handles the CLI "login" command and every other command it is sent through the SOAP context.
 * execute sends "login" to doLogin and anything else to exit, which invalidates the HTTP session.
 * doLogin reads the options, records the client version in the session, and either prompts for a
 * missing username or password or calls initCLIUserSession. initCLIUserSession adds a notice if
 * the client version differs, authenticates through the inherited initUserSession, and checks
 * canEstablishAccess against the ActiveUserInfo already stored in the Repository. On success it
 * registers a new ActiveUserInfo, stores the ConfigContext in the session, sets the timeout and
 * adds the session id to the shared active-users list.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Login;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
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

public class LoginWS
    extends Login
    implements CommandProcessor {

    /**
     * Static, so one value is shared by all instances; initCLIUserSession and exit overwrite it,
     * and it is used only as a trace label.
     */
    public static String METHOD_NAME;

    /**
     * Initialize the user session
     *
     */
    public void initCLIUserSession(SOAPContext argCtx,
            String argUser,
            String argPass,
            boolean argForce,
            String sscsVersion,
            CommandResult cr,
            ResourceBundle rb,
            Locale loc) {

	    METHOD_NAME = "initCLIUserSession";
   	    Trace.methodBegin(this,
   	        METHOD_NAME);

        String loginResultMsg = null;
	// A missing "sscs.version" property becomes the empty string, so the comparison below never
	// calls equals on null; with no property set, any non-empty client version counts as a
	// mismatch.
	String latestClientVersion = (Repository.getRepository().getProperty("sscs.version") == null)
	    ? "" : (String)Repository.getRepository().getProperty("sscs.version");

	// Called on the non-null repository value, so a null sscsVersion is treated as a mismatch
	// rather than throwing.
	if (!latestClientVersion.equals(sscsVersion)) {
	    // prepend version message since we may also be doing a login...
	    Trace.verbose(this,
				      "initCLIUserSession",
				      "Old client detected");
	    // With no client version the message gets only the latest version as argument {0};
	    // otherwise {0} is the latest version and {1} is the client's version.
	    if (sscsVersion == null) {
		loginResultMsg = rb.getString("newer.client.available");
		MessageFormat mf = new MessageFormat(loginResultMsg);
		// The blank line separates this notice from the text appended after it on every path.
		loginResultMsg = mf.format(new String[]{latestClientVersion}) + "\n\n";
	    } else {
		loginResultMsg = rb.getString("client.version.unexpected");
		String [] versions = {latestClientVersion, sscsVersion};
		MessageFormat versionMf = new MessageFormat(loginResultMsg);
		loginResultMsg = versionMf.format(versions) + "\n\n";
	    }
	}

        HttpSession session = (HttpSession)argCtx.getProperty(Constants.BAG_HTTPSESSION);
        //Check if user already logged in and are they a user or an administrator
       
        Repository rep = Repository.getRepository();
        UserData ud = UserData.getInstance();
        // Falls back to the user name when no role is known, and the existing ActiveUserInfo is
        // looked up under that key; the new entry below is stored under the user name and session
        // id instead.
        String userRole = ud.getUserRole(argUser);
        if(userRole == null)
            userRole = argUser;

        // May be null when nothing is recorded under the key; it is captured before authentication
        // and handed to canEstablishAccess.
        ActiveUserInfo aui = (ActiveUserInfo)rep.getProperty(userRole);                    
                        
        Object configContext = null;

        // initialize fields
        try 
        {
            // User data is initialized only after initUserSession returns, so a failed login never
            // reaches initUserData.
            configContext = super.initUserSession(argUser, argPass, loc);
            UserData.getInstance().initUserData(argUser);
		    
        } catch(InvalidCredentials ie) {
            Trace.verbose(this,
                    "initCLIUserSession",
                    ie);

        // Each catch keeps any version notice in front of its failure text, sets error id "100"
        // and returns without touching the Repository or the session.
        loginResultMsg = (loginResultMsg == null ? "" : loginResultMsg) + rb.getString("error.login.failed");
	    if (Trace.isTraceEnabled(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class)) {
		Trace.verbose(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class,
		"initCLIUserSession",
		"InvalidCredentials key " +
		ie.getExceptionKey());
		}
            cr.setResult(loginResultMsg);
            cr.setErrorId("100");
            return;
        } catch(ConfigMgmtException cme) {
            Trace.verbose(this,
                    "initCLIUserSession",
                    cme);
            // prepend password message
            loginResultMsg = (loginResultMsg == null ? "" : loginResultMsg) + rb.getString("error.login.failed.badPassword");
            // The ConfigMgmtException path reports bad-password text, two spaces, then the generic
            // login-failed text.
            loginResultMsg = loginResultMsg + "  ";
            loginResultMsg = loginResultMsg + rb.getString("error.login.failed");
	    if (Trace.isTraceEnabled(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class)) {
		Trace.verbose(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class,
		"initCLIUserSession",
		" ConfigMgmtException key " +
		cme.getExceptionKey());
		}
            cr.setResult(loginResultMsg);
            cr.setErrorId("100");
            return;
        } catch(UnauthorizedException ue) {

            Trace.verbose(this,
                    "initCLIUserSession",
                    ue);
            // The exception message is used as a resource key; if the bundle lacks it, getString
            // throws, and execute turns that into the system error result.
            loginResultMsg = (loginResultMsg == null ? "" : loginResultMsg) + rb.getString(ue.getMessage());
	    if (Trace.isTraceEnabled(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class)) {
		Trace.verbose(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class,
		"initCLIUserSession",
		" UnauthorizedException msg: " + ue.getMessage());
		}

            cr.setResult(loginResultMsg);
            cr.setErrorId("100");
            return;
        }

        // determine actions
        String action = "";
        
	// The force flag becomes the action "force"; otherwise canEstablishAccess receives the empty
	// string.
	if(argForce)
	    action = "force";
	    
	// When access is refused, the result holds only the already-logged-in text, which drops any
	// version notice, and the client opened by the login is closed; any Throwable from closing is
	// ignored so the refusal is still returned.
	if(!canEstablishAccess(aui, argUser, userRole, action))
	{
	    cr.setResult(rb.getString("login.UserAlreadyLoggedIn"));
	    cr.setErrorId("100");
	    try {
		((ConfigContext)configContext).getClient().close();		
	    } catch(Throwable t) {
	    }	    
	    return;
	}
	
	// store in repository
	HttpServletRequest req = (HttpServletRequest)argCtx.getProperty(Constants.BAG_HTTPSERVLETREQUEST);

	// Builds a fresh entry rather than updating the one looked up above; clientType holds a
	// resource key, not display text.
	aui = new ActiveUserInfo();
	aui.ipaddress = req.getRemoteAddr();		
	aui.sessionId = session.getId();
        aui.clientType = "admin.users.list.clienttype.cli";
	aui.username = argUser;
	aui.role = userRole;
	aui.configContext = (ConfigContext)configContext;
	aui.visibleMenus = UserData.getInstance().getVisibleMenus(argUser);
	aui.defaultMenu = UserData.getInstance().getDefaultMenuItem(argUser);

	// Stored under both the user name and the session id so it can be found by either key.
	rep.setProperty(argUser, aui);
	rep.setProperty(session.getId(), aui);

	// Store the configContext in the active session
	session.setAttribute("ConfigContext",
	    configContext);	    

	// Place the session timeout
	int timeout = Integer.parseInt((String)Repository.getRepository().getProperty("sscs.session.timeout"));
	// The value is in seconds for the servlet API; a missing or non-numeric property makes
	// parseInt throw before this point, after the Repository entries were already written.
	session.setMaxInactiveInterval(timeout);    
	if (Trace.isTraceEnabled(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class)) Trace.verbose(com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LoginWS.class, "initCLIUserSession", "-:-timeout " + timeout);

	//Add this session id to the Active Users
	ArrayList activeUsers = (ArrayList)rep.getProperty("ActiveUsersListProperty");
	if(activeUsers != null) {
	    // Adds under the list's own monitor because the list object is shared through the
	    // Repository.
	    synchronized (activeUsers) {
		activeUsers.add(session.getId());
	    }
	    Trace.verbose(this,
		"initCLIUserSession",
			      "add [" + aui.username + "] to active users list");
	    Trace.verbose(this,
		"initCLIUserSession",
			      "there are now " + activeUsers.size() +
			      " active users");
	} else {
	    Trace.verbose(this,
		"initCLIUserSession",
		"Active users list property not found!! (SNH)");
	}

	// On success the result is set only when there is a version notice; otherwise cr stays as its
	// caller created it.
	if (loginResultMsg != null) {    
	    cr.setResult(loginResultMsg);
	}

	Trace.verbose(this,
	    METHOD_NAME,
	    "Method end.");
    }
    
    /**
    * Destroy the user session
    */
    public void exit(SOAPContext argCtx)
    {
	METHOD_NAME = "exit";

	Trace.methodBegin(this, 
	    METHOD_NAME);


	try {          

	    // Invalidate the session

	    HttpSession session = (HttpSession)argCtx.getProperty(Constants.BAG_HTTPSESSION);
	    
	    // Skips invalidation when the context carries no session; exceptions from invalidate, such
	    // as an already invalidated session, are traced and swallowed.
	    if( session != null)
	    {
            session.invalidate();           
	    }

	} catch (Exception e) {

	    Trace.verbose(this,
		"Exception invalidating session",
		e);

	}

    }

    private CommandResult doLogin(
            ParsedCommandLine pcl,
            Locale locale,
            SOAPContext argCtx,
            ResourceBundle rb)
            throws UnauthorizedException {
        // A local that shadows the static field, so the shared value is left unchanged.
        String METHOD_NAME = "doLogin";
        Trace.methodBegin(this,
                METHOD_NAME);

        CommandResult cr = new CommandResult();
        List options = pcl.getOptions();

        String username = null;
        String password = null;
        // Default client version, used when --sscsversion is not given.
        String sscsVersion = "2.1.2";
        boolean force = false;

        Trace.verbose(this,
                "doLogin",
                "Get login options");
        // If an option appears more than once, the last occurrence wins; unrecognized option names
        // are ignored.
        for (int i = 0; i < options.size(); i++) {
	        Option clo = (com.sun.netstorage.array.mgmt.cfg.cli.server.Option)options.get(i);
	        Trace.verbose(this,
	                "doLogin",
	                clo.getName());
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

        HttpSession session = (HttpSession) argCtx
        .getProperty(Constants.BAG_HTTPSESSION);
        // Recorded on every call, including the rounds that only prompt for input.
        session.setAttribute("sscs.version", sscsVersion);

        // The username is checked first, so when both are missing the user is asked for the
        // username ("777") and the password prompt ("888") comes on a later call.
        if (username == null || password == null) {
            if (username == null) {
                Trace.verbose(this,
                        "doLogin",
                        "Request username");
                // Request the username attribute
                cr.setErrorId("777");
                cr.setResult(rb.getString("login.EnterUsername"));
                // Records which option the pending prompt is for, so the next input can be matched
                // to it.
                session.setAttribute("cli.interactive.optionName", "--username");
            } else {
                Trace.verbose(this,
                        "doLogin",
                        "Request password");
                // Request the password attribute
                cr.setErrorId("888");
                cr.setResult(rb.getString("login.EnterPassword"));
                session.setAttribute("cli.interactive.optionName", "--password");
            }
        } else {
            // Interactive prompt state is cleared before the login attempt, whether or not that
            // attempt succeeds.
            session.removeAttribute("cli.interactive.optionName");
            session.removeAttribute("user.input.phase");
            session.removeAttribute("cli.interactive.spec");
            session.removeAttribute("cli.interactive.pcl");
            initCLIUserSession(argCtx, username, password, force, sscsVersion, cr, rb, locale);
        }

        return cr;
    }
    
    
    public CommandResult execute(ParsedCommandLine pcl,
        Locale locale,
        SOAPContext argCtx) 
    {

	String METHOD_NAME = "execute";

	Trace.methodBegin(this, 
	    METHOD_NAME);

        // Loaded once per call and passed down to doLogin and initCLIUserSession.
        ResourceBundle rb = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);


	String result = "";

	pcl.getResource().getFirstValue();

        CommandResult cr = new CommandResult();

        // Only "login" goes to doLogin; any other command name ends the session.
        if (pcl.getCommandName().equals("login")  ) {
            try {
                cr = doLogin(pcl, locale, argCtx, rb);
            } catch (Exception ue) {
                Trace.verbose(this,
                    "execute",
                    ue);
                cr.setErrorId("100");
                cr.setResult(rb.getString("cli.system.error"));
                return cr;
            }

        } else {
            // exit sets nothing on cr, so the returned result carries no text or error id.
            exit(argCtx);
        }

        return cr;
    }
}
