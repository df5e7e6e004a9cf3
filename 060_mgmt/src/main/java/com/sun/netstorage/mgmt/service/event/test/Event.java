/*
 * A minimal concrete event: the constructor fixes its type string, and both text renderings return
 * an empty string for any locale.
 */
package com.sun.netstorage.mgmt.service.event.test;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Locale;

public class Event extends AbstractEvent {
    /**
     * Default constructor
     * Type to identify event
     */
    public Event() {
        // The type is set during construction, so every instance carries it before any caller sets
        // other fields.
        setType("com.sun.netstorage.mgmt.service.event.test");        
    }
    
    
    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.service.event.AbstractEvent#getTerse(java.util.Locale)
     */
    public String getTerse(Locale locale) {
        return "";
    }
    
    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.service.event.AbstractEvent#getVerbose(java.util.Locale)
     */
    public String getVerbose(Locale locale) {
        return "";
    }
    
}
