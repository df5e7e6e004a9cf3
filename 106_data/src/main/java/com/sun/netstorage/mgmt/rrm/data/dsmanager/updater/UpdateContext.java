package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.HashMap;

/**
 * Maintains the context of which items have been
 * updated in this round of discovery.  This will
 * allow us to not update these items more than once
 * within a given discovery.  This keeps the performance
 * acceptable.
 */
public class UpdateContext {

    /**
     * Maps each model class to a set of keys, stored as a map from key to itself.
     */
    protected HashMap classMap;
    protected int id;

    static Class updateContextClass;

    private static final Log log = Log.getLog(updateContextClass == null ?
            (updateContextClass = classForName("com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.UpdateContext")) : updateContextClass);

    /**
     * Shared unsynchronised counter, so ids are unique only while contexts are created on one
     * thread; the id serves only to tell contexts apart in the logs.
     */
    private static int lastId = 0;

    public UpdateContext() {
        classMap = new HashMap();
        id = ++lastId;
    }

    private void add(String key, Class clz) {
        HashMap keyHash = (HashMap) classMap.get(clz);
        if (keyHash == null) {
            keyHash = new HashMap();
            classMap.put(clz, keyHash);
        }

        // Adding the same key twice is harmless; the entry is simply replaced.
        keyHash.put(key, key);
    }

    /**
     * Remember that this item was updated already in this
     * run of discovery.
     *
     * @param model DomainModel
     */
    public void add(DomainModel model) {
        add(model.getKey(), model.getClass());
        if (log.isInfoEnabled()) {
            log.info(model.logIdent() + " with key " + model.getKey() + " was added to the update cache id " + id + ".");
        }
    }

    /**
     * Lookup is by exact runtime class, so a subclass instance is not found under its superclass
     * entry.
     */
    private boolean wasUpdated(String key, Class clz) {
        boolean result = false;

        HashMap keyHash = (HashMap) classMap.get(clz);
        if (keyHash != null) {
            // The key must be non-null, otherwise this call throws.
            result = key.equals(keyHash.get(key));
        }

        if (log.isInfoEnabled()) {
            log.info("Determine if " + clz.getName() + " with key " + key + " was updated " + result + " update cache id " + id + ".");
        }

        return result;
    }

    /**
     * Return the most updated version of this model if possible.
     * If we have never seen this item, return null as we need
     * the caller to do an persistent lookup.
     *
     * @param updater DataStoreHelper
     * @param model DomainModel
     * @return DomainModel
     * @throws RRMDatastoreException
     */
    public DomainModel getUpdated(DataStoreHelper updater, DomainModel model)
            throws RRMDatastoreException {
        DomainModel updated = null;

        String key = model.getKey();
        Class clz = model.getClass();
        // Only items marked updated in this context are fetched; for anything else null tells the
        // caller to do its own persistent lookup. A marked item missing from the store also gives
        // null.
        if (wasUpdated(key, clz)) {
            updated = (DomainModel) updater.getInstanceFromApplicationIdentity(clz, key);
            if (updated!=null && log.isInfoEnabled()) {
                log.info("Using cached version of " + updated.logIdent() + " with key " + updated.getKey() + " update cache id " + id + ".");
            }
        }

        return updated;
    }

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
