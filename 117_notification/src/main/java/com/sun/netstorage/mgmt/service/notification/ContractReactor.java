package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Reactor that runs every registered Notifier, each in its own thread,
 * when an event occurs.
 */
public class ContractReactor implements Reactor {

    /**
     * Keys are Long IDs and values are Notifiers; adding an ID that already exists replaces its
     * Notifier.
     */
    private final Hashtable notifiers = new Hashtable();

    /**
     * @param ID The ID of the Contract
     * @param notifier The Notifier to run when the Event occurs
     */
    public ContractReactor(long ID, Notifier notifier) {
        notifiers.put(new Long(ID), notifier);
    }



    /**
     * Returns null when no Notifier is registered under the ID.
     */
    public final Notifier getNotifier(long ID) {
        return (Notifier) notifiers.get(new Long(ID));
    }

    public final synchronized void add(long ID, Notifier notifier) {
        Level0Service.logMessage(Trace.out,
            "ContractReactor:add() - called for contract id=" + ID);
        notifiers.put(new Long(ID), notifier);
    }

    public final synchronized void remove(long ID) {
        Level0Service.logMessage(Trace.out,
            "ContractReactor:remove() - called for contract id=" + ID);
        notifiers.remove(new Long(ID));
    }

    public void react(AbstractEvent event)
        throws RemoteException {
        // The Hashtable enumeration is not fail-fast, so an add or remove during this loop does
        // not throw, but it may or may not be seen.
        Enumeration keys = notifiers.keys();
        while (keys.hasMoreElements()) {
            Long key = (Long) keys.nextElement();
            // A key removed after enumeration started has no notifier and is skipped.
            Notifier notifier = (Notifier) notifiers.get(key);
            if (notifier == null) {
                continue;
            }
            Contract contract =
                new Contract(notifier, event);
            // One new thread per notifier per event; react returns without waiting for any of
            // them, so delivery order and completion are not tracked.
            Level0Service.logMessage(Trace.out,
                "ContractReactor:react() - Executing contract id=" + key);
            (new Thread(contract)).start();
        }
    }

}
