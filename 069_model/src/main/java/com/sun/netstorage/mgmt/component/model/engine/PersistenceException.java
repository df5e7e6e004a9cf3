package com.sun.netstorage.mgmt.component.model.engine;

/**
 * This class represents an exception in the persistence layer of the
 * system. Generally a wrapper around other exception classes.
 */
public class PersistenceException extends com.sun.netstorage.mgmt.java.lang.Exception {
    static final String sccs_id = "@(#)PersistenceException.java 1.4   01/12/17 SMI";
    /**
     * Create a new <code>PersistenceException</code> with a 
     * <code>Throwable</code>.
     */
    public PersistenceException(Throwable t) {
	super(t);
    }

    /**
     * Create a new <code>PersistenceException</code> with
     * the name of the exception to use as the key
     * to the <code>ResourceBundle</code>.
     *
     * @param language_key Name used to find the language 
     * specific help message.
     */
    public PersistenceException(java.lang.String language_key) {
	super(language_key);
    }
}
