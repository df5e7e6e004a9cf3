package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * Notifier is the interface implemented by all objects which send
 * notifications.
 *
 */
public interface Notifier {

    /**
     * Sends a notification based on the specified Event object.
     *
     * @param event The Event.
     */
    public void notify(AbstractEvent event);

    /**
     * Suspends all activity for this Notifier.
     */
    public void pause();

    /**
     * Resumes all activity for this Notifier.
     */
    public void resume();

}
