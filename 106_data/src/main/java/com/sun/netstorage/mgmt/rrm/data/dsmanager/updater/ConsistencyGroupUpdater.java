package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Updater responsible for figuring out what has changed about the
 * consistency group, and what needs to be done
 */
public class ConsistencyGroupUpdater extends BaseUpdater implements Updater {
    /**
     * Lazily loaded class references
     */
    static Class consistencyGroupUpdaterClass;
    /**
     * Filled on first use by whichever static initializer or constructor gets there first; the
     * null check then skips Class.forName on later uses.
     */
    static Class consistencyGroupClass;

    /**
     * Log to be used
     */
    private static final Log log =
            Log.getLog(consistencyGroupUpdaterClass == null ?
                    (consistencyGroupUpdaterClass = loadClass("com.sun.netstorage.mgmt." +
                            "rrm.data.dsmanager.updater.ConsistencyGroupUpdater")) :
                            consistencyGroupUpdaterClass);

    /**
     * Updater used to update replication sets
     */
    protected ReplicationSetUpdater setUpdater;

    /**
     * The factory reference
     */
    private static final UpdaterFactory factory =
            new UpdaterFactory(consistencyGroupClass == null ?
                    (consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                            ".data.domainmodel.ConsistencyGroup")) :
                    consistencyGroupClass) {

        /**
         * Generate a consistency group updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            // A factory built without a parent updater yields an updater whose replication set
            // child updater still points back at it.
            return (new ConsistencyGroupUpdater());
        }

        /**
         * Generate the consistency group updater
         * @param parent the parent updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new ConsistencyGroupUpdater(parent));
        }
    };

    /**
     * Constructor
     * @throws RRMDatastoreException on error
     */
    public ConsistencyGroupUpdater()
            throws RRMDatastoreException {
        // The class argument must be computed inline because nothing may run before the super
        // call; the ternary caches it in the static field as a side effect.
        super(consistencyGroupClass == null ?
                (consistencyGroupClass = loadClass("com.sun.netstorage.mgmt." +
                        "rrm.data.domainmodel.ConsistencyGroup")) :
                        consistencyGroupClass);
        // setup the sets updater
        setUpdater = new ReplicationSetUpdater(this);
    }

    /**
     * Constructor
     * @param parent the parent Updater
     * @throws RRMDatastoreException on error
     */
    public ConsistencyGroupUpdater(final Updater parent)
            throws RRMDatastoreException {
        super(consistencyGroupClass == null ?
                (consistencyGroupClass = loadClass("com.sun.netstorage.mgmt." +
                        "rrm.data.domainmodel.ConsistencyGroup")) :
                        consistencyGroupClass, parent);
        // setup the sets updater
        setUpdater = new ReplicationSetUpdater(this);
    }

    /**
     * Log up some debug info
     * @param oldParent the parent on the db
     * @param instance the new obj
     */
    protected void debugInfo(final ParentModel oldParent,
                             final DomainModel instance) {
        if (log.isDebugEnabled()) {
            ConsistencyGroup cg = (ConsistencyGroup) instance;
            // The set is raw-typed, so the cast is unchecked; a non-ReplicationSet element would
            // fail with ClassCastException here, but only when debug logging is on.
            for (ReplicationSet rs : (Set<ReplicationSet>) cg.getReplicationSets()) {
                log.debug(" Set " + rs.getName() + " on group " +
                        cg.getName() + " contains " +
                        cg.contains(rs) + " on " + oldParent.logIdent() +
                        " contains " + oldParent.contains(rs));
            }
        }
    }

    /**
     * Update any children, and the children's children, etc
     * @param parent the parent
     * @param oldParent the parent of the obj we are operating on
     * @param oldObj the db obj
     * @param newObj the update obj
     * @throws RRMException on error
     * @throws RRMDatastoreException on error
     */
    protected void updateChildren(final ParentModel parent, final ParentModel oldParent,
                                  final DomainModel oldObj, final DomainModel newObj)
            throws RRMException, RRMDatastoreException {
        // cast to a cg
        ConsistencyGroup oldCG = (ConsistencyGroup) oldObj;
        // Both objects must be consistency groups; any other DomainModel fails here with
        // ClassCastException.
        ConsistencyGroup newCG = (ConsistencyGroup) newObj;
        // do queues
        setUpdater.updateQueue(parent, oldCG, oldCG.getReplicationQueue(),
                newCG.getReplicationQueue());
        // do config
        setUpdater.updateConfig(oldParent, oldCG, oldCG.getReplicationConfiguration(),
                newCG.getReplicationConfiguration());
        // go through the sets
        Collection set = setUpdater.update(parent, oldCG,
                new ArrayList(newCG.getReplicationSets()), true);
        // swap it in
        replace(parent, oldCG, set);
    }

    /**
     * Deal with any new children, that have plenty of sub objects
     * @param parent the parent to be updated
     * @param oldParent the original parent
     * @param obj the obj to add
     * @return the same obj that was passed in
     * @throws RRMException on error
     * @throws RRMDatastoreException on error
     */
    protected DomainModel addNewChildren(final ParentModel parent, final ParentModel oldParent,
                                         final DomainModel obj)
            throws RRMException, RRMDatastoreException {
        // For a new group there is no stored queue or configuration, so null is passed as the old
        // value and the new ones are treated as additions.
        ConsistencyGroup cg = (ConsistencyGroup) obj;
        // do queues
        setUpdater.updateQueue(oldParent, cg, null, cg.getReplicationQueue());
        // do config
        setUpdater.updateConfig(oldParent, cg, null, cg.getReplicationConfiguration());
        // go through the sets
        Collection set = setUpdater.update(parent, cg,
                new ArrayList(cg.getReplicationSets()), true);
        // swap it in
        replace(parent, cg, set);
        // return it
        return (cg);
    }

    /**
     * Load and report any problems
     * @param name thing to load
     * @return the class
     */
    static Class loadClass(String name) {
        try {
            // A missing class is rethrown as an Error, so a failure inside a static initializer
            // stops class loading instead of surfacing as a checked exception.
            return (Class.forName(name));
        } catch (ClassNotFoundException cnfe) {
            throw (new NoClassDefFoundError(cnfe.getMessage()));
        }
    }
}
