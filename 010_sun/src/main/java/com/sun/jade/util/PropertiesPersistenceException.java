/*
 * Reports a failed save, restore or delete of persisted properties, optionally naming the
 * Propertizable involved and the exception that caused the failure.
 */
package com.sun.jade.util;

public class PropertiesPersistenceException extends Exception {
    
    private Propertizable target;
    private Exception nestedException;
    
    public PropertiesPersistenceException(String msg) {
        this(msg, null, null);
    }
    
    public PropertiesPersistenceException(String msg, Exception ex) {
        this(msg, null, ex);
    }
    
    public PropertiesPersistenceException(String msg, Propertizable p) {
        this(msg, p, null);
    }
    
    public PropertiesPersistenceException(String msg, Propertizable p, Exception ex) {
        super(msg);
        // The cause is kept only in this field and is not passed to the superclass, so callers
        // read it through getNestedException.
        nestedException = ex;
        target = p;
    }
    
    public Propertizable getTarget() { return target; }
    public Exception getNestedException() { return nestedException; }
}
