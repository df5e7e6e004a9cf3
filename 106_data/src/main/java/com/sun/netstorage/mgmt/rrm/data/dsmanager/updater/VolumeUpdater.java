package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

/**
 * This class extends the BaseUpdater class and adds support for Volume
 * objects.
 */
public class VolumeUpdater extends BaseUpdater implements Updater {
    /**
     * Cached Class references, filled lazily through loadClass.
     */
    static Class volumeUpdaterClass;
    static Class volumeClass;

    private static final Log log =
        Log.getLog(
        volumeUpdaterClass == null ? volumeUpdaterClass =
        loadClass("com.sun.netstorage.mgmt.rrm.data"
        + ".dsmanager.updater.VolumeUpdater")
                                   : volumeUpdaterClass);

    /**
     * Update context of this updater.
     */
    protected UpdateContext updateContext;

    /**
     * Building this anonymous factory when VolumeUpdater is initialized is what registers it in
     * UpdaterFactory's list for domainmodel.Volume lookups.
     */
    private static final UpdaterFactory factory = new UpdaterFactory
        (volumeClass == null ? volumeClass =
         loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")
         : volumeClass) {
            // Each request builds a new VolumeUpdater; both variants can throw
            // RRMDatastoreException from the BaseUpdater constructor.
            public Updater getUpdater() throws RRMDatastoreException {
            return(new VolumeUpdater());
        }
        public Updater getUpdater(final Updater parent)
            throws RRMDatastoreException {
            return(new VolumeUpdater(parent));
        }
    };

    /**
     * Default constructor, creates an updater for Volume objects.
     * @throws RRMDatastoreException throw during construction problems.
     */
    public VolumeUpdater() throws RRMDatastoreException {
        // Same lazy class lookup as the factory, so an updater built directly targets the same
        // Volume class.
        super(volumeClass == null ? volumeClass =
              loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")
              : volumeClass);
    }

    /**
     * Same as default constructor but adds this updater as a
     * child updater to a parent.
     * @param parent Updater
     * @throws RRMDatastoreException throw during construction problems.
     */
    public VolumeUpdater(final Updater parent) throws RRMDatastoreException {
        // The parent is passed on to BaseUpdater, which links this updater as its child.
        super(volumeClass == null ? volumeClass =
              loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")
              : volumeClass,
              parent);
    }
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
