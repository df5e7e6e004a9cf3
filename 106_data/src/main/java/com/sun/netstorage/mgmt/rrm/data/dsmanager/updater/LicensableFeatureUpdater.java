package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The updator specific to the feature.  See <code>LicensableFeature</code>
 */
public class LicensableFeatureUpdater extends BaseUpdater implements Updater {
    /**
     * Lazily loaded class references
     */
    static Class portUpdaterClass;
    /**
     * These caches are assigned without synchronization; a race only makes Class.forName run twice
     * for the same name.
     */
    static Class licensableFeatureClass;
    /**
     * Both the LicensableFeature factory and this SE6920 feature factory produce the same updater
     * type.
     */
    static Class se6920FeatureClass;

    /**
     * Logger used
     */
    private static final Log log =
            Log.getLog(portUpdaterClass == null ?
                    (portUpdaterClass = loadClass("com.sun.netstorage.mgmt." +
                            "rrm.data.dsmanager.updater.PortUpdater")) :
                            portUpdaterClass);

    /**
     * Updater used to update licenses
     */
    protected LicenseUpdater licenseUpdater;

    /**
     * The factory reference
     */
    private static final UpdaterFactory factory =
            new UpdaterFactory(licensableFeatureClass == null ?
                    (licensableFeatureClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                            ".data.domainmodel.LicensableFeature")) :
                    licensableFeatureClass) {
        /**
         * Create the updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            // Each call builds a fresh updater with its own LicenseUpdater child, so no state is
            // shared between updates.
            return (new LicensableFeatureUpdater());
        }

        /**
         * Create the updater
         * @param parent the parent updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new LicensableFeatureUpdater(parent));
        }
    };

    /**
     * The factory reference for SE6920 features
     */
    private static final UpdaterFactory se6920Factory =
            new UpdaterFactory(se6920FeatureClass == null ?
                    (se6920FeatureClass = loadClass("com.sun.netstorage.mgmt." +
                            "rrm.data.domainmodel.SE6920Feature")) :
                            se6920FeatureClass) {
        /**
         * Create the updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater()
                throws RRMDatastoreException {
            // SE6920 features are handled by the generic feature updater; no SE6920 specific logic
            // exists in this class.
            return (new LicensableFeatureUpdater());
        }

        /**
         * Create the updater
         * @param parent the parent updater
         * @return the updater
         * @throws RRMDatastoreException on error
         */
        public Updater getUpdater(final Updater parent)
                throws RRMDatastoreException {
            return (new LicensableFeatureUpdater(parent));
        }
    };

    /**
     * Constructor
     * @throws RRMDatastoreException on error
     */
    public LicensableFeatureUpdater()
            throws RRMDatastoreException {
        // The class is resolved before super runs, so the base updater is always bound to
        // LicensableFeature.
        super(licensableFeatureClass == null ?
                (licensableFeatureClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                        ".data.domainmodel.LicensableFeature")) :
                        licensableFeatureClass);
        // setup the license updater
        licenseUpdater = new LicenseUpdater(this);
    }

    /**
     * Constructor
     * @param parent the parent updater
     * @throws RRMDatastoreException on error
     */
    public LicensableFeatureUpdater(final Updater parent)
            throws RRMDatastoreException {
        super(licensableFeatureClass == null ?
                (licensableFeatureClass = loadClass("com.sun.netstorage.mgmt.rrm" +
                        ".data.domainmodel.LicensableFeature")) :
                        licensableFeatureClass, parent);
        // setup the license updater
        licenseUpdater = new LicenseUpdater(this);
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
        // cast it up
        LicensableFeature oldFeature = (LicensableFeature) oldObj;
        // Licenses are reconciled against the stored feature, and the resulting collection
        // replaces the stored one through replace.
        LicensableFeature newFeature = (LicensableFeature) newObj;
        // do some licenses and call it a day
        Collection set = licenseUpdater.update(oldParent, oldFeature,
                new ArrayList(newFeature.getLicenses()), true);
        // swap it in
        replace(parent, oldFeature, set);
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
        // cast it up
        LicensableFeature feature = (LicensableFeature) obj;
        // do some licenses and call it a day
        Collection set = licenseUpdater.update(oldParent, feature,
                new ArrayList(feature.getLicenses()), true);
        // swap it in
        replace(parent, feature, set);
        // The same instance that was passed in is returned, now carrying the reconciled license
        // collection.
        return (feature);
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
            // ClassNotFoundException is turned into an unchecked Error so this method can be used
            // in field initializers.
            throw (new NoClassDefFoundError(cnfe.getMessage()));
        }
    }
}
