package com.sun.netstorage.fm.storade.service;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Exception class for Storade errors.  The message contains
 * the key for a localized string and any additional arguments
 * are formatted into the localized string.
 */
public class StoradeException extends Exception {

    // exception message keys

    public static final String AUTHENTICATION_ERROR = "authentication.error";
    public static final String COMMUNICATION_ERROR = "communication.error";
    public static final String ID_DOES_NOT_EXIST = "id.does.not.exist";
    public static final String MISSING_ARGUMENTS = "missing.arguments";
    public static final String NOT_IMPLEMENTED = "not.implemented";
    public static final String RESOURCE_EXISTS = "resource.exists";
    public static final String RESOURCE_LOCKED = "resource.locked";
    public static final String STORADE_DOWNREV = "sa.downrev";
    public static final String STORADE_ERROR = "sa.error";
    public static final String STORADE_NOT_CONFIGURED = "sa.not.configured";
    public static final String STORADE_NOT_INSTALLED = "sa.not.installed";
    public static final String STORADE_NOT_RESPONDING = "sa.not.responding";
    public static final String STORADE_CMD_ERROR = "sa.cmd.error";
    public static final String INVALID_DOCUMENT = "invalid.document";

    private Object[] args;

    public static final String cvs_id = "$Id: StoradeException.java,v 1.3 2004/07/22 04:47:53 builder Exp $";

    //-------------------------------------------------------------------------

    /**
     * Creates a new instance of StoradeException with the
     * generic STORADE_ERROR key.
     */
    public StoradeException() {
        // The message always holds a bundle key, not readable text; the localized text is looked
        // up from it later.
        super(STORADE_ERROR);
    }

    /**
     * Creates a new instance of StoradeException with a specific key.
     * @param message Message key
     */
    public StoradeException(String message) {
        super(message);
    }

    /**
     * Creates a new instance of StoradeException with a specific key
     * and additional arguments for the localized message string.
     * @param message Message key
     * @param args arguments to format into the message
     */
    public StoradeException(String message, Object[] args) {
        super(message);
        this.args = args;
    }

    /**
     * Create a StoradeException from an exception
     * @param message message key
     * @param cause chained exception
     */
    public StoradeException(String message, Throwable cause) {
        super(message, cause);
        // The cause becomes argument {0}, so a message pattern for this key can show the cause's
        // toString.
        args = new Object[] {cause};
    }

    /**
     * Set the message arguments.
     * @param args message arguments
     */
    public void setArgs(Object[] args) {
        this.args = args;
    }

    /**
     * Get the localized message string for this exception.
     * @return Localized message string
     */
    public String getLocalizedMessage() {
        // The bundle is looked up on every call, using the default locale.
        try {
            ResourceBundle bundle
                = ResourceBundle.getBundle
                    ("com.sun.netstorage.fm.storade.service.StoradeException");
            // A missing bundle or key, or a bad pattern, falls back to returning the raw key, so
            // this never throws.
            String msg = bundle.getString(getMessage());
            if (args==null)
                return msg;
            // MessageFormat treats single quotes in the pattern as escape characters, so a bare
            // apostrophe in bundle text has to be doubled.
            return MessageFormat.format(msg, args);
        } catch(Exception e) {
            return getMessage();
        }
    }

    /**
     * Get the localized message string in a specific locale.
     * @param locale desired locale
     * @return Localized message string
     */
    public String getLocalizedMessage(Locale locale) {
        try {
            ResourceBundle bundle
                = ResourceBundle.getBundle
                    ("com.sun.netstorage.fm.storade.service.StoradeException",
                     locale);
            String msg = bundle.getString(getMessage());
            if (args==null)
                return msg;
            return MessageFormat.format(msg, args);
        } catch(Exception e) {
            return getMessage();
	}
    }

    /**
     * Get the message key.
     * @return message key
     */
    public String getKey() {
        return getMessage();
    }

    /**
     * Get the resource bundle name.
     * @return resource bundle name
     */
    public String getResourceName() {
        // This must stay the same as the bundle name used in getLocalizedMessage.
        return "com.sun.netstorage.fm.storade.service.StoradeException";
    }

    /**
     * Get the optional message arguments.
     * @return message arguments
     */
    public Object[] getArgs() {
        return args;
    }

}
