package com.sun.jade.services.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * <p/>Modifiers provide a way for us to hack on the payload of a Jade
 * Event.</p>
 */
public interface Modifier {

    /**
     * <p/>Modifies the event passed in to this modifier.</p>
     * @param event the event to modify
     * @throws ModificationException if anything goes haywire during modification
     */
    public void modify(AbstractEvent event)
	throws ModificationException;

}
