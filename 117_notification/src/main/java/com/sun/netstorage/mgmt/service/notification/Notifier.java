package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * Receives events through notify. Pause and resume control delivery, as described on each method.
 */
public interface Notifier {
    /**
     * This method is used to notify the clients and cause any outstanding notifications to
     * be flushed to the client.
     *
     * @param event The event to deliver.
     */
    public void notify(AbstractEvent event);

    /**
     * Cause this notifier to pause.
     */
    public void pause();

    /**
     * Cause this notifier to resume.
     */
    public void resume();

}
