/*
 * Pairs one notifier with one event so the delivery can run on its own thread; running it just
 * passes the event on.
 */
package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * Runs a Notifier for a single event.
 */
public final class Contract implements Runnable {

    private final AbstractEvent event;
    private final Notifier notifier;


    public Contract(Notifier notifier, AbstractEvent event) {
        this.event = event;
        this.notifier = notifier;
    }

    /**
     * Runs on whatever thread executes this object; nothing here catches an exception from notify.
     */
    public void run() {
        notifier.notify(event);
    }

}
