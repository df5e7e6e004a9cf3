package com.sun.management.services.logging;

import com.iplanet.sso.SSOToken;
import com.sun.management.services.authentication.UserRolePrincipal;
import com.sun.management.services.authorization.AuthorizationServiceFactory;
import com.sun.management.services.common.Debug;

import java.security.Principal;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * This class represents a log record. 
 *
 *  It extends the JDK LogRecord object so that the resource
 *  bundle is loaded through this class's class loader.
 *
 *  The resource bundle is expected to use the Locale.getDefault().
 *
 *  It also will include the authenticated user performing the
 *  logged operation.
 */
public class ConsoleLogRecord extends LogRecord {

    private static final String LOG_SERVICE_BUNDLE =
        "com.sun.management.services.logging.resources.Resource";

    
    //
    // Instance variables
    //
    private String bundle_name = null;
    private String user_name = null;


    /**
     * Constructor for console log message.  It calls the super class
     * LogRecord constructor.
     */
    public ConsoleLogRecord(Level level, String msg) {

        super(level, msg);
    }


    /**
     * Constructor for console log message.  It calls the super class
     * LogRecord constructor.  It also saves parameters by calling setParameters.
     */
    public ConsoleLogRecord(Level level, String msg, Object[] parms) {

        super(level, msg);
        super.setParameters(parms);
    }


    /**
     * Constructor for console log message.  It calls the super class
     * LogRecord constructor.  It also allows login id to be entered.
     */
    public ConsoleLogRecord(Level level, String msg, SSOToken ssot) {

        super(level, msg);

        // Set up the user name
        this.user_name = getUserFromToken(ssot);
    }


    /**
     * Constructor for console log message.  It calls the super class
     * LogRecord constructor.  It also saves parameters by calling setParameters.
     * It also allows login id to be entered.
     */
    public ConsoleLogRecord(Level level, String msg, Object[] parms, SSOToken ssot) {

        super(level, msg);
        super.setParameters(parms);

        // Set up the user name
        this.user_name = getUserFromToken(ssot);
    }


     
    /**
     * Sets the resource bundle name.
     */
    public void setResourceBundleName(String bundle_name) {

        super.setResourceBundleName(bundle_name);

        // Kept here because getResourceBundle below loads by this name rather than through the
        // superclass.
        this.bundle_name = bundle_name;
    }


    /**
     * Gets the resource bundle for the stored bundle name, using the
     * default locale and this class's class loader.
     * <p>
     * Return code is null if not found.
     */
    public ResourceBundle getResourceBundle() {

        ResourceBundle bundle = null;

        if (this.bundle_name != null) {
            try {
                // Loading through this class's loader finds bundles packaged with these classes.
                // The default locale is used, never a request locale.
                bundle = ResourceBundle.getBundle(bundle_name,
                    Locale.getDefault(),
                    getClass().getClassLoader());
            } catch (Exception e) {
                // A missing bundle yields null and a level-1 trace instead of an exception.
                Debug.trace1("ConLogRecd: missing resource bundle: " +
                    bundle_name);
            }
        }

        return (bundle);
    }


    /**
     * Returns the user assoicated with the message thread.
     */
    public String getUserName() {

        return this.user_name;
    }

    /**
     * Sets the user assoicated with the message thread.
     */
    public void setUserName(String name) {

        this.user_name = name;
    }


    /**
     * Sets the user assoicated with the message thread, using the token.
     */
    public void setUserName(SSOToken ssot) {

        this.user_name = getUserFromToken(ssot);
    }



    ////////////////// private routines /////////////////////////////////////
    

    /**
     * Allows user information to be looked up.
     * <p>
     * If a valid token is passed down, a user name is looked up, otherwise null
     * is returned.
     */
    private String getUserFromToken(SSOToken ssot) {

        // Set initial values
        String user = null;
        String role = null;
        Principal p = null;
        
        // look up the principal for the token's subject
        if (ssot != null) {
            try {
                // Any lookup failure is swallowed, leaving the user null.
                p = AuthorizationServiceFactory.getPrincipal(
                    ssot.getSubject(), null);

            } catch (Exception e) { }
        }

        if (p != null) {
            user = p.getName();
            
            // For a UserRolePrincipal, its own user name replaces getName(), so a null user name
            // there makes the result null.
            if (p instanceof UserRolePrincipal) {
                UserRolePrincipal up = (UserRolePrincipal) p;
                user = up.getUserName();
                role = up.getRoleName();
            }
        }

        if (user != null) {
            if (role != null) {
                // Role "admin" and user "root" give "admin(root)". Without a role, the bare user
                // name is returned.
                user = new StringBuffer().append(role)
                            .append("(").append(user).append(")").toString();
            }
        }

        return (user);
    }



}
