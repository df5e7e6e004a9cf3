package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Responsible for sending event notification to one or more Notifiers.
 *
 */
public class ContractReactor {

    //
    // PRIVATE
    //

    /** Map of Notifier IDs to Notifiers */
    private final Hashtable notifiers;

    //
    // CONSTRUCTORS
    //

    /**
     * Creates a new ContractReactor.
     * @param id contract id will be used as key to notifier.
     * @param n The Notifier.
     */
    public ContractReactor(long id,Notifier n) {
        // The first notifier is registered at construction, so a new reactor never starts empty.
        notifiers = new Hashtable();
        notifiers.put(new Long(id),n);
    }

    //
    // PUBLIC
    //

    /**
     * Return the matching notifier
     * @param contractID
     * @return notifier.
     */
    public final Notifier getNotifier(long contractID) {
        // Unsynchronized read; Hashtable's own locking makes the lookup consistent. Returns null
        // for an unknown id.
        return (Notifier)notifiers.get(new Long(contractID));
    }

    /**
     * Adds a Notifier.
     * @param n The Notifier.
     * @param id The ID used to Map the Notifier
     */
    public final synchronized void add(long id, Notifier n) {
        Level0Service.logMessage(
            Trace.out,
            "ContractReactor:add() - called for contract id=" + id);
        notifiers.put(new Long(id),n);
    }

    /**
     * Removes a Notifier.
     * @param ID The id used to map the notifier.
     */
    public final synchronized void remove(long ID) {
        Level0Service.logMessage(
            Trace.out,
            "ContractReactor:remove() - called for contract id=" + ID);
        notifiers.remove(new Long(ID));
    }

    /**
     * Reacts to a particular event.
     * @param e The event.
     */
    public void react(AbstractEvent e) {
        Long id;
        Contract c;
        // Hashtable enumeration is not fail-fast, so concurrent add or remove during the loop
        // neither throws nor blocks; entries changed mid-loop may or may not be seen.
        for (Enumeration en = notifiers.keys();en.hasMoreElements();) {
            id = (Long)en.nextElement();
            // A notifier removed after its key was read is skipped.
            Notifier n = (Notifier)notifiers.get(id);
            if (n == null) {
                continue;
            }
            c = new Contract(n,e);
            Level0Service.logMessage(
                Trace.out,
                "ContractReactor:react() - " +
                    "Executing contract id=" + id);
            // One new thread per notifier per event; nothing bounds or joins them, so react
            // returns before any notification finishes.
            new Thread(c).start();
        }
    }

}
