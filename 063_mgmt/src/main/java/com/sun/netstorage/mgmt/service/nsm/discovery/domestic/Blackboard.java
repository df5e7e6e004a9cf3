package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The blackboard construct used by the discovery facility. Because of the
 * nature of discovery, a blackboard is appropriate, since the individual
 * modules charged with modeling discovered data in the common model, are
 * typically unknown to each other <i>and</i> the help rather than require
 * each another's help.
 *
 * <p>Each blackboard will have one or more KnowledgeSources police it, with
 * the responsibility to act on data available and model it into the common
 * model it seeks. Modeling may be complicated, and the actions
 * required by one KnowledgeSource may depend on data produced by another
 * knowledge source. For instance, HBA information
 * could not be modeled into the common model unless information related to
 * the bus type of the HBA is provided. It is the responsibility of the
 * blackboard architecture to see this interrelatedness through.
 */
public abstract class Blackboard {
    /// DATA ///////////////////////////////////////////////////////////////////

    // The enclosing shell.
    protected final DiscoveryServiceComponent component;

    // The session objet that contains this blackboard.
    protected final Session session;

    // This array hold instances of all the Knowledge Sources that are
    // handled by this blackboard.  It is populated by subclasses through
    // initKnowledgeSources().
    protected KnowledgeSource[] knowledgeSources;

    // List that holds on data entries as they trickle in
    private final List entries = new ArrayList();

    // A lock used for thread coordination.
    private final Object stateLock = new Object();

    /// CODE ///////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param parent The DiscoveryServiceComponent that created this
     *               blackboard
     * @param session The Session instance that owns this blackboard.
     */
    protected Blackboard(DiscoveryServiceComponent parent, Session session) {
        this.component = parent;
        this.session = session;
    }

    /**
     * Populates the knowledge sources of this blackboard.
     */
    abstract public void initKnowledgeSources();


    /**
     * Updated the blackboard with the introductio of a new data value.
     * Once the data is a part of the blackboard, the knowledge source
     * are all actively policing the situation on the blackboard. The
     * may act upon the new ntry and post results on the blackboard.
     * (Results are generally another pertinent data value. Thus the
     * board grows and grows the model.
     *
     * @param   data    The data entry being added to the blackboard.
     */
    public void update (Object data) {
        if (data == null)  return;

        // An aborted session takes no new data, so nothing is posted after an abort.
        if (session.isAborted()) return;

        synchronized (stateLock) {
            // Remove a previous posting of the same entry.
            take(data);

            boolean processed = false;

            // Sources are tried in array order, and the first one that reports the data as
            // processed stops the scan. An abort also stops the scan and counts as processed, so
            // the data is dropped instead of being stored.
            for (int i = 0; (i < knowledgeSources.length) && !processed; i++) {
                if (knowledgeSources[i].isApplicable(data)) {
                    // For now, resultant info is ignored.
                    processed =
                        knowledgeSources[i].activate(data) || session.isAborted();
                }
            }

            // accept data as is if it remains unprocessed
            if (!processed) {
                entries.add(data);
            }
        } // synch
    }

    /**
     * Returns all the data entries that meet the filter criteria
     *
     * @param tester   the filter criteria for data extractions.
     *
     * @return An array of Object instances currently deposited on the
     *         blackboard
     *
     */
    public Object[] inspect (Predicate tester) {
        if (tester == null) {
            throw new IllegalArgumentException ("predicate == null");
        }
        List l = new ArrayList();

        synchronized (stateLock) {
            Iterator iter = entries.iterator();

            while (iter.hasNext()) {
                Object obj = iter.next();

                if (tester.accept(obj)) {
                    l.add(obj);
                }
            } // while loop
        } // synch
        // This returns a snapshot copy, so the caller can iterate it while other threads keep
        // changing the board.
        return l.toArray();
    }

    /**
     * This method removes data from the blackboard. (i.e. Knowledge sources
     * should call this and transform the data, returning the details of
     * processing is successful.
     *
     * @param data the Object instance to be removed from this blackboard.
     *
     * @return boolean true if the instance was removed from the backboard,
     *                 otherwise false.
     */
    public boolean take (Object data) {
        if (data == null)  return (false);

        boolean updated = false;

        synchronized (stateLock) {
            Iterator i = entries.iterator();

            while (i.hasNext() && !updated) {
                // The match is by reference (==), not equals(), so an equal but distinct object is
                // not removed.
                if (i.next() == data) {
                    i.remove();
                    updated = true;
                }
            } // iterator loop
        } // synch

        return (updated);
    }

    /**
     * Activates the final round of processing for this blackboard.
     * This is especially true when all modules tend to wait
     * until all the relevant data is collected.
     */
    public void finalPass () {
        if (session.isAborted()) {
            return;
        }

        synchronized (stateLock) {
            for (int i = 0; i < knowledgeSources.length; i++) {
                if (session.isAborted()) {
                    // session has been canceled/stopped
                    return;
                }
                // Knowledge sources may re-enter update() or take() from inside finalPass(). The
                // lock on the same thread is re-entrant, so this does not deadlock.
                knowledgeSources[i].finalPass();
            }
        } // synchronized block
    }

    /**
     * Return how many entries are currently on the board.
     *
     * @return  the number of entries on the board.
     */
    public int size () {
        // This is read without the lock, so the count may already be stale when it is used.
        return (entries.size());
    }

    /**
     * Removes all data from the blackboard.
     */
    public void clear() {
        synchronized (stateLock) {
            entries.clear();
        }
    }

    /**
     * Predicate interface - used to select data from this blackboard
     * based on varying criteria defined by implementations.
     */
    public static interface Predicate {
        boolean accept(Object obj);
    }
    } // end class Blackboard
