package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * A Contract object encapsulates a Runnable object that allows
 * concurrent notification to one or more Notifiers. Instances of Contract
 * are threaded as a result of an AbstractEvent that matches some SimpleFilter. The
 * Contract is not committed to completion as there is no
 * acknowledgement of an event from the Notifier.
 *
 */
public final class Contract implements Runnable {

    //
    // PRIVATE
    //

    /** Notifier to be reacted upon. */
    private final Notifier notifier;

    /** AbstractEvent to be reacted upon. */
    private final AbstractEvent event;

    //
    // CONSTRUCTORS
    //

    /**
     * Creates a new Contract.
     *
     * @param n The Notifier.
     * @param e The AbstractEvent.
     */
    public Contract(Notifier n, AbstractEvent e) {
        // The event and notifier are held as given; run() dereferences the notifier, so a null one
        // surfaces only when the thread runs.
        this.event = e;
        this.notifier = n;
    }

    //
    // Runnable IMPLEMENTATION
    //

    /**
     * Notifies Notifiers in a thread, without keeping track of
     * the success of the notification.
     */
    public void run() {
        // No result is awaited or recorded; an exception from notify ends only this thread and
        // never reaches the caller that started it.
        notifier.notify(event);
    }

}
