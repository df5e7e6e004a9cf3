/*
 * Carries failures from the device facade code, where the message can double as a resource key.
 * The key-and-arguments constructor stores a bundle key with format arguments. getLocalizedMessage
 * then looks that key up in the bundle named by resource and fills in the arguments.
 */
package com.sun.netstorage.mgmt.esm.logic.device.api;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This exception represents an exception in the Jade LocalBaseMF
 * implementation.
 *
 */

public class FacadeException extends java.lang.Exception {
    // CLASS VARIABLES
    /**
     * SCCS information
     */
    public static final String sccs_id =
	"@(#)FacadeException.java	1.3 04/03/03 SMI";


    // error keys
    public static final String resource =
        "com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException";
    /**
     * Bundle keys, meant to be passed as the message of the key-and-arguments constructor.
     */
    public static final String INSTALL_EXCEPTION = "install.exception";
    public static final String ALREADY_INSTALLED = "already.installed";
    public static final String DEVICE_NOT_FOUND = "device.not.found";
    public static final String TYPE_UNDEFINED = "type.undefined";
    public static final String CLASS_UNDEFINED = "class.undefined";
    public static final String CLASS_NOT_FOUND = "class.not.found";
    public static final String DEVICE_LOAD_FAILED = "device.load.failed";

    /**
     * Format.
     */

    private Object[] args;
    /**
     * Kept only by the two-argument constructor; it is also passed to the superclass as the cause.
     */
    private Throwable thrown;

    /** Creates new FacadeException. */
    public FacadeException() {
	super();
    }

    public FacadeException(String message) {
	super(message);
    }

    public FacadeException(String message, Throwable th) {
	super(message, th);
	thrown = th;
    }

    /**
     * The key becomes the message; args fill the {n} placeholders of the pattern found for it.
     */
    public FacadeException(String key, Object[] args) {
	super(key);
	this.args = args;
    }

    /**
     * A null locale makes the lookup use the default locale.
     */
    public String getLocalizedMessage() {
	return getLocalizedMessage(null);
    }

    public String getLocalizedMessage(Locale l) {
	String message = getMessage();
	// With no message, the lookup uses the key default instead.
	if (message == null) {
	    message = "default";
	}
	String result;
	try {
	    ResourceBundle rBundle;
	    if (l == null) {
		rBundle = ResourceBundle.getBundle(resource);
	    } else {
		rBundle = ResourceBundle.getBundle(resource, l);
	    }
	    // For example, if the bundle maps device.not.found to "Device {0} not found" and args is
	    // {"a1"}, the result is "Device a1 not found".
	    result = MessageFormat.format(rBundle.getString(message), args);
	} catch (MissingResourceException e1) {
	    result = message;
	}
	return result;
    }
    
} // FacadeException
