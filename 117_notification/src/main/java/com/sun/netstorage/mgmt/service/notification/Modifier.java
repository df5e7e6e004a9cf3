/*
 * Callback that alters a given event, reporting failure through ModificationException.
 */
package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

public interface Modifier {
        /**
         * Modifies the given event.
         */
        public void modify(AbstractEvent event)
            throws ModificationException;
}
