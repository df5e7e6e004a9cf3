package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.Collection;

import javax.jdo.PersistenceManager;

/**
 * <code>Port</code> specific updater
 */
public class PortUpdater extends BaseUpdater implements Updater {
    /**
     * Lazily loaded class references
     */
    static Class portUpdaterClass;
    /**
     * Four lazily filled class caches; the generic Port class and its two subtypes each get their
     * own factory below.
     */
    static Class portClass;
    static Class peerLinkClass;
    static Class gigabitEthernetClass;
    static Class fibreChannelClass;

    /**
     * Log
     */
    private static final Log log =
            Log.getLog(portUpdaterClass == null ?
                    (portUpdaterClass = loadClass("com.sun.netstorage.mgmt." +
                            "rrm.data.dsmanager.updater.PortUpdater")) :
                            portUpdaterClass);

    /**
     * Updater to use to update peer links
     */
    protected PeerLinkUpdater peerUpdater;

    /**
     * The factory reference
     */
    private static final UpdaterFactory factory =
            new UpdaterFactory(portClass == null ?
                    (portClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                            ".data.domainmodel.Port")) :
                    portClass) {
        /**
         * Create a updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            // Plain, GigabitEthernet and FibreChannel ports all use this updater; only Gigabit
            // Ethernet ports get peer link handling.
            return (new PortUpdater());
        }

        /**
         * Create the updater
         * @param parent the parent updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new PortUpdater(parent));
        }
    };

    /**
     * The factory reference
     */
    private static final UpdaterFactory gigabitFactory =
            new UpdaterFactory(gigabitEthernetClass == null ?
                    (gigabitEthernetClass = loadClass("com.sun.netstorage.mgmt." +
                            "rrm.data.domainmodel.GigabitEthernet")) :
                            gigabitEthernetClass) {
        /**
         * Create updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            return (new PortUpdater());
        }

        /**
         * Create updater
         * @param parent the parent to attach it to
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new PortUpdater(parent));
        }
    };

    /**
     * The factory reference
     */
    private static final UpdaterFactory fiberFactory =
            new UpdaterFactory(fibreChannelClass == null ?
                    (fibreChannelClass = loadClass("com.sun.netstorage.mgmt." +
                            "rrm.data.domainmodel.FibreChannel")) :
                            fibreChannelClass) {
        /**
         * Create updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            return (new PortUpdater());
        }

        /**
         * Create updater
         * @param parent the parent to attach it to
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new PortUpdater(parent));
        }
    };

    /**
     * Constructor
     * @throws RRMDatastoreException on error
     */
    public PortUpdater()
            throws RRMDatastoreException {
        super(portClass == null ?
                (portClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                        ".data.domainmodel.Port")) :
                        portClass);

        // do sub comps
        peerUpdater = new PeerLinkUpdater(this);
    }

    /**
     * Constructor
     * @param db the persistence mgr to use
     * @throws RRMDatastoreException on error
     */
    public PortUpdater(final PersistenceManager db)
            throws RRMDatastoreException {
        // This constructor takes a persistence manager directly instead of inheriting one from a
        // parent updater.
        super(portClass == null ?
                (portClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                        ".data.domainmodel.Port")) :
                        portClass, db);

        // do sub comps
        peerUpdater = new PeerLinkUpdater(this);
    }

    /**
     * Constructor
     * @param parent the parent updater
     * @throws RRMDatastoreException on error
     */
    public PortUpdater(final Updater parent)
            throws RRMDatastoreException {
        super(portClass == null ?
                (portClass = loadClass("com.sun.netstorage.mgmt.rrm." +
                        "data.domainmodel.Port")) :
                        portClass, parent);

        // do sub comps
        peerUpdater = new PeerLinkUpdater(this);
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
        // Only Gigabit Ethernet ports carry peer links; other port types have no children to
        // update here.
        if (newObj instanceof GigabitEthernet) {
            // cast it up
            GigabitEthernet ethernet = (GigabitEthernet) oldObj;
            // The old object is cast without a check, so a port whose type changed to Gigabit
            // Ethernet between stored and new copies fails with ClassCastException.
            GigabitEthernet newEthernet = (GigabitEthernet) newObj;
            // do some peer links and call it a day
            Collection set = peerUpdater.update(oldParent, ethernet,
                    new ArrayList(newEthernet.getPeerLinks()), true);
            // swap it in
            replace(parent, ethernet, set);
        }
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
        // For new ports, a peer link failure is logged and swallowed, so the port is still added
        // without its links.
        if (obj instanceof GigabitEthernet) {
            try {
                // cast it up
                GigabitEthernet ethernet = (GigabitEthernet) obj;
                // do some peer links and call it a day
                Collection set = peerUpdater.update(oldParent, ethernet,
                        ethernet.getList((peerLinkClass == null ?
                                (peerLinkClass = loadClass("com.sun.netstorage.mgmt." +
                                        "rrm.data.domainmodel.PeerLink")) :
                                        peerLinkClass)), true);
                // swap it in
                replace(parent, ethernet, set);
            } catch (RRMException re) {
                // wont kill this. just make noise
                log.error("Problem updating peer links on " +
                        obj.logIdent() + ". Continuing.", re);
            }
        }
        // The same object is returned whether or not its peer links were processed.
        return (obj);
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
