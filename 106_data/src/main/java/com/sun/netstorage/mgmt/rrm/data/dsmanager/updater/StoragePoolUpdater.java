/*
 * Binds the StoragePool class to the shared BaseUpdater logic and overrides no update step, so
 * storage pools are handled entirely by the base behaviour. It adds only two constructors and a
 * static factory that creates instances, with the Class objects looked up by name and cached in
 * static fields.
 */
package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

/**
 * This class is the StoragePool updater.
 */

public class StoragePoolUpdater extends BaseUpdater implements Updater {

    /**
     * Cached Class of this updater, filled by the log initialiser on first use.
     */
    static Class storagePoolUpdaterClass;

    /**
     * Cached StoragePool Class, filled by whichever of the constructors or the factory runs first.
     */
    static Class storagePoolClass;

    private static final Log log = Log.getLog(storagePoolUpdaterClass == null ?
                                             (storagePoolUpdaterClass = classForName("com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.StoragePoolUpdater")) : storagePoolUpdaterClass);

    public StoragePoolUpdater()
    throws RRMDatastoreException {
        super(storagePoolClass == null ? (storagePoolClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool"))
             : storagePoolClass);
    }

    /**
     * Creates a StoragePool updater that is given parentUpdater, as the factory does when it is
     * asked with a parent.
     */
    public StoragePoolUpdater(Updater parentUpdater)
    throws RRMDatastoreException {
        super(storagePoolClass== null ? (storagePoolClass= classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool"))
             :storagePoolClass , parentUpdater);
    }

    /**
     * Factory keyed on the StoragePool class and created when the class initialises; each call
     * returns a fresh updater.
     */
    private static final UpdaterFactory factory = new UpdaterFactory(storagePoolClass == null ? (storagePoolClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool"))
            : storagePoolClass) {

        /**
         * The implementation for StoragePool.
         */
        public Updater getUpdater()
        throws RRMDatastoreException {
            return new StoragePoolUpdater();
        }

        public Updater getUpdater(Updater parentUpdater)
        throws RRMDatastoreException {
            return new StoragePoolUpdater(parentUpdater);
        }
    };

    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked and so can be thrown from
     * static initialisers.
     */
    static Class classForName(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
        return clazz;
    }

}
