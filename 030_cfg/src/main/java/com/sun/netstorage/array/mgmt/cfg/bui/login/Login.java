package com.sun.netstorage.array.mgmt.cfg.bui.login;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;

import java.util.Locale;

/**
 * The Login class is the entry point for a user's initial validation. It
 * checks whether a user with an exclusive role may gain access and creates
 * the ConfigContext for the user's session.
 *
 */
public class Login {

// User for forceful login
    public static String FORCE_ACTION = "force";

    Object CIMHandle = null;

    /*
     * Can the user establish the client relation. If the role is exclusive,
     * access is refused while another user with the same or an exclusive
     * role is logged in, unless a forced login logs that user off.
     */
    public boolean canEstablishAccess(ActiveUserInfo argAui, String username, String uRole, String action) {
 
    String methodName = "canEstablishAccess";
    
	Trace.methodBegin(this, methodName);
    Repository rep = Repository.getRepository();

    boolean accessInitiate = true;
    String[] excRoles;
    
    // if uRole is null, the username is used as role

    uRole = (uRole == null) ? username : uRole;

	// if user role is exclusive, check if
	// another user (with same or exclusive role) is logged in
    if (UIUtil.isExclusive(uRole) == true) {
    Trace.verbose(this, methodName, "Exclusive access");
        // May be null. Both the forced and unforced paths tolerate that.
        excRoles = UIUtil.getExclusiveRoles(uRole);
        // A forced login never refuses access. It flags the current holders as logged off, and
        // AppServletBase sends them to the logoff page on their next request.
        if (FORCE_ACTION.equals(action)) {
            Trace.verbose(this, methodName, "Force login");

            // Force logout user running with active session
            logoff(excRoles);
        }
        else {
            // No force used, check for other user with same/exclusive roles
            if (excRoles != null) {
                Trace.verbose(this, methodName, "No force - check other users");
                for (int i=0; i < excRoles.length; i++) {
                    Trace.verbose(this, methodName, "Check for role:" + excRoles[i]);

                    // The repository is keyed by role name for active users.
                    ActiveUserInfo aui = (ActiveUserInfo) rep.getProperty(excRoles[i]);
                    // Entries already flagged as logged off, for example by an earlier forced
                    // login, do not block access.
                    if (aui != null && aui.isLoggedOff != true) {
                        Trace.verbose(this, methodName, 
                                      "Another user with same/exclusive role is logged in" + 
                                      ":" + 
                                      aui.username);
                        accessInitiate = false;
                        // Only the first blocking user is reported. The caller's argAui receives
                        // that user's address, name and client type.
                        argAui.ipaddress = aui.ipaddress;
                        argAui.username = aui.username;
                        argAui.clientType = aui.clientType;
                        break;	//get out of the for ... loop
                    }
                }	// end of for ... loop
            }
        }
    }
    
	// True when the role is not exclusive, the login was forced, or no active user holds a
	// conflicting role.
	if (accessInitiate == true) {
        Trace.verbose(this, methodName, "All good - let the user in");
    }
    return accessInitiate;
    }

    /**
     * initUserSession creates a ConfigContext, which the UI will cache
     * in the HttpSession.
     *
     * @param argUser String
     * @param argPass String
     * @return Object
     */
    public Object initUserSession(String argUser, String argPass, Locale loc)
    throws InvalidCredentials, ConfigMgmtException {
	String methodName = "initUserSession";
	Trace.methodBegin(Login.class, methodName);
	// Only null is rejected here; empty strings pass on to the connection factory.
	if (argUser == null || argPass == null) {
	    Exception snef = new InvalidCredentials("error.login.failed.no.credentials", "Username or password is null");
	    throw (InvalidCredentials)snef;
	}
	ConfigContext cfgctx = null;

	Trace.verbose(Login.class, methodName, "get config. context from factory");
	cfgctx = ConnectionFactory.getConfigContext(argUser, argPass, loc);
	cfgctx.setUser(argUser);
	Trace.verbose(Login.class, methodName, "Config context retrieved");

	return (Object)cfgctx;
    }
    
     /**
     * Logs off all the users with specified role/exclusive roles
     * @param excRoles The roles to be logged off
     */
    private void logoff(String[] excRoles) {

        // A null role list is a no-op.
        if (excRoles == null) {
            return;
        }
        for (int i = 0; i < excRoles.length; i++) {
            ActiveUserInfo aui = (ActiveUserInfo)
                Repository.getRepository().getProperty(excRoles[i]);

            if (aui != null) {
                Trace.verbose(this, "logoff",
                              "Activate new user with force");
                aui.isLoggedOff = true;
                
                // The flagged entry is written back keyed by its session id, not by role name.
                Repository.getRepository().setProperty(aui.sessionId, aui);
            }
        }
    }
    
}
