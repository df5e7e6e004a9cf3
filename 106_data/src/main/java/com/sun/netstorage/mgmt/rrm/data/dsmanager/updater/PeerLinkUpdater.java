package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;

/**
 * Updater responsible for handling peer links.
 */
public class PeerLinkUpdater extends BaseUpdater implements Updater {
    /**
     * Lazily loaded class reference
     */
    static Class peerLinkClass;

    /**
     * The factory reference
     */
    private static final UpdaterFactory factory =
            new UpdaterFactory(peerLinkClass == null ?
                    (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                            ".data.domainmodel.PeerLink")) :
                    peerLinkClass) {

        /**
         * Create a PeerLinkUpdater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            // Peer link updaters are leaves with no child updaters.
            return (new PeerLinkUpdater());
        }

        /**
         * Create the updater
         * @param parent the parent updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new PeerLinkUpdater(parent));
        }
    };

    /**
     * Constructor
     * @throws RRMDatastoreException on error
     */
    public PeerLinkUpdater()
            throws RRMDatastoreException {
        super(peerLinkClass == null ?
                (peerLinkClass = loadClass("com.sun.netstorage.mgmt." +
                        "rrm.data.domainmodel.PeerLink")) : peerLinkClass);
    }

    /**
     * Constructor
     * @param parent the parent Updater
     * @throws RRMDatastoreException on error
     */
    public PeerLinkUpdater(final Updater parent)
            throws RRMDatastoreException {
        super(peerLinkClass == null ?
                (peerLinkClass = loadClass("com.sun.netstorage.mgmt." +
                        "rrm.data.domainmodel.PeerLink")) : peerLinkClass, parent);
    }

    /**
     * If this child can be added to the parent
     * @param parent the parent
     * @param instance the child
     * @return true if we can add, else false
     */
    protected boolean canAddToParent(final ParentModel parent,
                                     final ParentModel instance) {
        // Peer links may always be attached to their parent port.
        return (true);
    }

    /**
     * If the child can be added to the device
     * @param parent the parent
     * @param instance the child
     * @return true if can be added, false if not
     */
    protected boolean canAddToDevice(final ParentModel parent,
                                     final ParentModel instance) {
        // Peer links are never attached directly to a device.
        return (false);
    }

    /**
     * Remove the instance from the parent
     * @param parent the parent to remove the instance from
     * @param instance the instance
     * @param dbInstance the instance in the datastore. null if no longer present
     * @return true if found and successfully removed, else false
     */
    protected boolean removeFromParent(final ParentModel parent,
                                       final ParentModel instance,
                                       final DomainModel dbInstance) {
        // Detaching from the in-memory parent comes first; the persistent delete below only runs
        // when a stored instance is still present and not already deleted.
        boolean ret = (instance.remove(dbInstance));
        // need to delete it
        if (null != dbInstance &&
                (!JDOHelper.isDeleted(dbInstance))) {
            PersistenceManager db = getPersistenceManager();
            // Deleting through the persistence manager removes the row as well as the reference,
            // so a removed peer link does not survive as an orphan.
            db.deletePersistent(dbInstance);
        }
        return (ret);
    }

    /**
     * Load and report any problems
     * @param name thing to load
     * @return the class
     */
    static Class loadClass(String name) {
        try {
            return (Class.forName(name));
        } catch (ClassNotFoundException cnfe) {
            throw (new NoClassDefFoundError(cnfe.getMessage()));
        }
    }
}
