/*
 * Signals that no database connection could be handed out, carrying either a resource key or a
 * wrapped cause.
 */
package com.sun.netstorage.mgmt.component.model.engine;

public class ConnectionException extends com.sun.netstorage.mgmt.java.lang.Exception {
    static final String sccs_id = "@(#)ConnectionException.java 1.3   01/11/14 SMI";
    
    public static final String TIMED_OUT = "timed_out";
    
    public ConnectionException(String language_key) {
        super(language_key);
    }
    
    public ConnectionException(Throwable t) {
        super(t);
    }
    
    public String getLocalizedMessage() {
    	if (getMessage() == null)
		return null;
	// Reads the message as a key in this class's resource bundle; a missing key falls back to the
	// key text itself.
	return Localize.getString(getClass(), getMessage(), new Object[0]);
    }
}
