package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;

/**
 * Updater responsible for handling licenses.
 */
public class LicenseUpdater extends BaseUpdater implements Updater {
    /**
     * Lazily loaded class reference
     */
    static Class licenseClass;

    /**
     * The factory reference
     */
    private static final UpdaterFactory factory =
            new UpdaterFactory(licenseClass == null ?
                    (licenseClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                            ".data.domainmodel.License")) :
                    licenseClass) {

        /**
         * Create a LicenseUpdater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            // License updaters are leaves; they create no child updaters of their own.
            return (new LicenseUpdater());
        }

        /**
         * Create the updater
         * @param parent the parent updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new LicenseUpdater(parent));
        }
    };

    /**
     * Constructor
     * @throws RRMDatastoreException on error
     */
    public LicenseUpdater()
            throws RRMDatastoreException {
        super(licenseClass == null ?
                (licenseClass = loadClass("com.sun.netstorage.mgmt." +
                        "rrm.data.domainmodel.License")) : licenseClass);
    }

    /**
     * Constructor
     * @param parent the parent Updater
     * @throws RRMDatastoreException on error
     */
    public LicenseUpdater(final Updater parent)
            throws RRMDatastoreException {
        super(licenseClass == null ?
                (licenseClass = loadClass("com.sun.netstorage.mgmt." +
                        "rrm.data.domainmodel.License")) : licenseClass, parent);
    }

    /**
     * If this child can be added to the parent
     * @param parent the parent
     * @param instance the child
     * @return true if we can add, else false
     */
    protected boolean canAddToParent(final ParentModel parent,
                                     final ParentModel instance) {
        // Licenses may always be attached to their parent feature.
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
        // Licenses are never attached directly to a device, only through their parent.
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
        // The removal result is read before any delete, so it reports membership whether or not
        // the datastore delete then runs.
        boolean ret = (instance.remove(dbInstance));
        // need to delete it
        if (null != dbInstance &&
                (!JDOHelper.isDeleted(dbInstance))) {
            // The delete is skipped for a null instance and for one already marked deleted in this
            // transaction, so it never runs twice for the same object.
            PersistenceManager db = getPersistenceManager();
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
            // Class.forName uses the class loader of this class.
            return (Class.forName(name));
        } catch (ClassNotFoundException cnfe) {
            throw (new NoClassDefFoundError(cnfe.getMessage()));
        }
    }
}
