package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is an abstract factory class used to lookup
 * and get an updater object.  Each updater must have a corrisponding
 * factory object registered to the internal static list in this class.
 */
public abstract class UpdaterFactory {
    /**
     * Each field caches a Class loaded on first use by the "field == null ? field = loadClass(...)
     * : field" pattern; the static block below fills them.
     */
    static Class alarmUpdaterClass;
    static Class applicationSettingUpdaterClass;
    static Class consistencyGroupUpdaterClass;
    static Class licensableFeatureUpdaterClass;
    static Class licenseUpdaterClass;
    static Class peerLinkUpdaterClass;
    static Class portUpdaterClass;
    static Class replicationSetUpdaterClass;
    static Class storagePoolUpdaterClass;
    static Class volumeUpdaterClass;

    static Class updaterFactoryClass;

    /**
     * Declared before UPDATER_LIST and the static block, so the logger exists before the block can
     * reach log.warn.
     */
    static final Log log =
        Log.getLog(
        updaterFactoryClass == null ? updaterFactoryClass =
        loadClass("com.sun.netstorage.mgmt.rrm.data"
        + ".dsmanager.updater.UpdaterFactory")
                                    : updaterFactoryClass);
    /**
     * Shared by every factory subclass; entries are appended from constructors and never removed,
     * so find() sees them in registration order.
     */
    private static final ArrayList UPDATER_LIST = new ArrayList();
    private Class updateClass = null;
    
    // Loads each updater class so that its factory registers itself.
    static {
        // Class.forName initializes each updater class, and its static factory field then runs the
        // UpdaterFactory constructor, which registers it in UPDATER_LIST.
        try {
            // The name is fetched from an already loaded Class only to pass it to Class.forName
            // again; the forName call is what triggers static initialization.
            Class.forName((alarmUpdaterClass == null ? alarmUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".AlarmUpdater")
                                                    : alarmUpdaterClass)
                .getName());
            Class.forName((applicationSettingUpdaterClass == null ?
                applicationSettingUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".ApplicationSettingUpdater")
                                                                 :
                applicationSettingUpdaterClass).getName());
            Class.forName((consistencyGroupUpdaterClass == null ?
                consistencyGroupUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".ConsistencyGroupUpdater")
                                                               :
                consistencyGroupUpdaterClass).getName());
            Class.forName((licensableFeatureUpdaterClass == null ?
                licensableFeatureUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".LicensableFeatureUpdater")
                                                                :
                licensableFeatureUpdaterClass).getName());
            Class.forName((licenseUpdaterClass == null ?
                licenseUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".LicenseUpdater")
                                                      :
                licenseUpdaterClass).getName());
            Class.forName((peerLinkUpdaterClass == null ?
                peerLinkUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".PeerLinkUpdater")
                                                       :
                peerLinkUpdaterClass).getName());
            Class.forName((portUpdaterClass == null ?
                portUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".PortUpdater")
                                                   :
                portUpdaterClass).getName());
            Class.forName((replicationSetUpdaterClass == null ?
                replicationSetUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".ReplicationSetUpdater")
                                                             :
                replicationSetUpdaterClass).getName());
            Class.forName((storagePoolUpdaterClass == null ?
                storagePoolUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".StoragePoolUpdater")
                                                          :
                storagePoolUpdaterClass).getName());
            Class.forName((volumeUpdaterClass == null ?
                volumeUpdaterClass =
                loadClass("com.sun.netstorage"
                + ".mgmt.rrm.data"
                + ".dsmanager"
                + ".updater"
                + ".VolumeUpdater")
                                                     :
                volumeUpdaterClass).getName());
        } catch (ClassNotFoundException cnfe) {
            // The first missing class ends the try, so updaters listed after it are never loaded
            // and find() will not see their factories.
            log.warn("Couldn't load class continuing.");
        }
    }
    
    /**
     * Constructor that each derrived class must specify a class for the
     * factory object to support.
     * @param updateClass Class
     */
    protected UpdaterFactory(final Class updateClass) {
        // Registration happens before updateClass is set; supports() on a half-built factory would
        // hit a null updateClass, but the constructor finishes before any lookup sees it.
        UPDATER_LIST.add(this);
        this.updateClass = updateClass;
    }

    /**
     * This method is used to find the factory for a given object class.
     * @param objectClass Class
     * @throws UnsupportedOperationException - if a factory could not
     * be matched.
     * @return UpdaterFactory reference
     */
    private static UpdaterFactory find(final Class objectClass) {
        // Linear scan; the first registered factory whose class equals objectClass wins, so a
        // duplicate registration for the same class is never reached.
        UpdaterFactory factory = null;
        for (Iterator i = UPDATER_LIST.iterator(); i.hasNext(); ) {
            UpdaterFactory current = (UpdaterFactory)i.next();
            if (current.supports(objectClass)) {
                factory = current;
                break;
            }
        }
        // Also reached when objectClass is null, since supports() returns false for it;
        // objectClass.getName() then throws NullPointerException instead.
        if (factory == null) {
            throw new UnsupportedOperationException("No updater found for "
                + objectClass.getName() + " class objects.");
        }
        return factory;
    }

    /**
     * This method returns a new instance of an updater for the specified
     * class.
     * @param objectClass Class
     * @throws RRMDatastoreException - if the updater cannot be instantiated.
     * @return Updater reference
     */
    public static Updater getInstance(final Class objectClass)
        throws RRMDatastoreException {
        // Each call asks the factory for a new updater; no instance is cached here.
        return UpdaterFactory.find(objectClass).getUpdater();
    }

    /**
     * This method returns a new instance of a child updater for the specified
     * class given a parent updater.
     * @param objectClass Class
     * @param parent Updater
     * @throws RRMDatastoreException - if the updater cannot be instantiated.
     * @return Updater reference
     */
    public static Updater getInstance(final Class objectClass,
        final Updater parent)
        throws RRMDatastoreException {
        return UpdaterFactory.find(objectClass).getUpdater(parent);
    }

    /**
     * This method is used to check whether this factory supports the given
     * class.
     * @param objectClass Class
     * @return are we supported
     */
    boolean supports(final Class objectClass) {
        // Exact class match only: a subclass of the supported domain class finds no factory.
        return updateClass.equals(objectClass);
    }
    
    /**
     * This abstract method is used to return the updater instance
     * for the derrived factory class.
     * @throws RRMDatastoreException throw during problem creating instance
     * @return Updater reference
     */
    public abstract Updater getUpdater()
        throws RRMDatastoreException;

    /**
     * This abstract method is used to return the updater instance
     * for the derrived factory class.
     * @param parent Updater
     * @throws RRMDatastoreException throw during problem creating instance
     * @return Updater reference
     */
    public abstract Updater getUpdater(Updater parent)
    throws RRMDatastoreException;
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            // A missing class becomes an Error so it can be thrown from static initializers and
            // field initializers, which cannot throw checked exceptions.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
