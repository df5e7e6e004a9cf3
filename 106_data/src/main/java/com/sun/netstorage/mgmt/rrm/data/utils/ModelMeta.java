/*
 * Keeps a registry, keyed by domain model Class, of metadata that reflection does not give: how
 * many "|" separators a key of that class must contain and the resource names used in messages. A
 * static initializer registers eleven classes when ModelMeta is loaded, and each constructor call
 * adds its instance to META_MAP. The static validateKey and validateKeys methods find the metadata
 * through getInstance, then count separators in each key and throw RRMException when the count
 * differs. Equality and hashing depend on the model class alone.
 */
package com.sun.netstorage.mgmt.rrm.data.utils;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.resources.KeyConstants;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>Holds metadata about domain model classes.  This information is
 * not available via reflection, so here is a place where it is
 * consolidated.</p>
 */
public class ModelMeta implements KeyConstants {

    protected Class modelClass;
    /**
     * Exact number of separator characters a valid key for this class must contain, e.g. 4 for
     * ReplicationSet and 0 for Device.
     */
    protected int keyContains;
    /**
     * Resource name for one object of this class; it is the parameter name given to
     * Validate.parameter and the rrm.name argument of a key-format error.
     */
    protected String single;
    protected String plural;
    protected String description;

    /**
     * Shared map from Class to ModelMeta. It is declared above the static block, so it already
     * exists when the constructors run there; otherwise each put would fail.
     */
    protected static Map META_MAP = new HashMap();

    /**
     * Matched with indexOf as a literal one-character string, not as a regular expression.
     */
    protected static final String SEPARATOR = "|";

    protected ModelMeta(Class theClass, int keyContains,
                        String single, String plural, String description) {
        this.modelClass = theClass;
        this.keyContains = keyContains;
        this.single = single;
        this.plural = plural;
        this.description = description;

        // Registration is a side effect of construction; a second ModelMeta for the same class
        // replaces the earlier map entry.
        META_MAP.put(theClass, this);
    }

    /**
     * Retrieve the metadata for a particular domain model class.
     */
    protected static ModelMeta getInstance(Class theClass)
    throws RRMException  {
        Validate.parameter(theClass, "rrm.request.class", ModelMeta.class);
        ModelMeta meta = (ModelMeta) META_MAP.get(theClass);
        if (null == meta) {
            // An unregistered class fails with the unchecked IllegalArgumentException, not
            // RRMException, so callers catching only RRMException will not see it.
            throw new IllegalArgumentException("Class " + theClass.getName() + " is not configured in model metadata (ModelMeta)");
        } else {
            return meta;
        }
    }

    public int hashCode() {
        // hashCode and equals both use modelClass only, so two instances for the same class are
        // equal whatever their counts or names.
        return modelClass.hashCode();
    }

    public boolean equals(Object objIn) {
        boolean equal = false;
        if (objIn instanceof ModelMeta) {
            ModelMeta thatMeta = (ModelMeta) objIn;
            equal = modelClass.equals(thatMeta.modelClass);
        }
        return equal;
    }

    /**
     * <p>Validates that the passed in key is valid for the passed in domain
     * model class that must be configured in ModelMeta.</p>
     */
    public static void validateKey(Object keyIn, Class theClass)
    throws RRMException {
        // A null key fails instanceof and takes the not-a-String branch, which throws
        // rrm.key.not.string.e.
        if (keyIn instanceof String) {
            String theKey = (String) keyIn;
            Validate.parameter(theKey, "rrm.key", theClass);
            // theKey is typed String, so this resolves to the String overload below and is not a
            // recursive call.
            validateKey(theKey, theClass);
        } else {
            RRMException rrme =
                    new RRMException("rrm.key.not.string.e",
                                     "Key " + keyIn + " was not a String.");
            rrme.addArg("rrm.parameter", keyIn);
            rrme.logNTrace(theClass);
            throw rrme;
        }
    }

    /**
     * <p>Validates that the passed in collection of keys is valid for the
     * passed in domain model class that must be configured in ModelMeta.</p>
     */
    public static void validateKeys(Collection keys, Class modelClass)
    throws RRMException {
        Validate.parameter(keys, "rrm.keys", modelClass);
        int count = 0;
        for (Iterator itr = keys.iterator(); itr.hasNext(); count++) {
            try {
                Object key = itr.next();
                // Each element goes through the Object overload, so non-String elements are
                // rejected too; the first failing key ends the loop and its exception propagates.
                validateKey(key, modelClass);
            } catch (Throwable t) {
                count++;
                throw t;
            }
        }
    }

    /**
     * <p>Validates that the passed in key is valid for the passed in domain
     * model class that must be configured in ModelMeta.</p>
     */
    public static void validateKey(String theKey, Class theClass)
    throws RRMException {
        // getInstance runs first, so an unregistered class fails before the key itself is
        // examined.
        ModelMeta meta = getInstance(theClass);
        meta.validateKey(theKey);
    }

    /**
     * <p>Validates that the passed in key for this domain model class.</p>
     */
    protected void validateKey(String theKey)
    throws RRMException {
        Validate.parameter(theKey, single, modelClass);
        int keyLen = theKey.length();

        // count the occurences of the key deliminator in the key
        int pipeCount = 0;
        String tempKey = theKey;
        // Counts separators by cutting the string just past each one found, e.g. "a|b|c|d|e" gives
        // 4; empty segments still count, so "a||b" gives 2.
        int index = tempKey.indexOf(SEPARATOR);
        while (index >= 0 && index < keyLen) {
            tempKey = tempKey.substring(index + 1);
            pipeCount++;
            index = tempKey.indexOf(SEPARATOR);
        }

        // Both too few and too many separators fail, e.g. a Device key "host|x" has 1 where 0 is
        // expected.
        if (pipeCount != keyContains) {
            RRMException rrme =
                new RRMException("rrm.invalid.key.format.e",
                                 theKey + " contained " + pipeCount + " separator characters \"" +
                                 SEPARATOR + "\"" + " but was expecting " + keyContains + " for a " + single + " key.");
            rrme.addArg("rrm.parameter", theKey);
            rrme.addArg("rrm.name", single);
            rrme.logNTrace(modelClass);
            throw rrme;
        }
    }

    /**
     * Class caches used by the static block; each is null on first use there, so every
     * classForName call runs once and its result is stored.
     */
    private static Class bitmapClass;
    private static Class consistencyGroupClass;
    private static Class deviceClass;
    private static Class fibreChannelClass;
    private static Class gigabitEthernetClass;
    private static Class portClass;
    private static Class replicationConfigurationClass;
    private static Class replicationQueueClass;
    private static Class replicationSetClass;
    private static Class storagePoolClass;
    private static Class volumeClass;

    // Construct and save each metadata object
    static {
        // Arguments are the class, the separator count, then the single, plural and description
        // resource names.
        new ModelMeta((bitmapClass == null) ? (bitmapClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap")) : bitmapClass,
                      1, "rrm.bitmap", "rrm.bitmap", "rrm.bitmap");
        new ModelMeta((consistencyGroupClass == null) ? (consistencyGroupClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")) : consistencyGroupClass,
                      1, "rrm.consistency.group", "rrm.consistency.groups", "rrm.consistency.group");
        new ModelMeta((deviceClass == null) ? (deviceClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass,
                      0, "rrm.device", "rrm.device", "rrm.device");
        new ModelMeta((fibreChannelClass == null) ? (fibreChannelClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel")) : fibreChannelClass,
                      0, "rrm.port", "rrm.ports", "rrm.port");
        new ModelMeta((gigabitEthernetClass == null) ? (gigabitEthernetClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet")) : gigabitEthernetClass,
                      0, "rrm.port", "rrm.ports", "rrm.port");
        new ModelMeta((portClass == null) ? (portClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port")) : portClass,
                      0, "rrm.port", "rrm.ports", "rrm.port");
        new ModelMeta((replicationConfigurationClass == null) ? (replicationConfigurationClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration")) : replicationConfigurationClass,
                      1, "rrm.replication.configuration", "rrm.replication.configurations", "rrm.replication.configuration");
        new ModelMeta((replicationQueueClass == null) ? (replicationQueueClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")) : replicationQueueClass,
                      1, "rrm.replication.queue", "rrm.replication.queues", "rrm.replication.queue");
        new ModelMeta((replicationSetClass == null) ? (replicationSetClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : replicationSetClass,
                      4, "rrm.replication.set", "rrm.replication.sets", "rrm.replication.set");
        new ModelMeta((storagePoolClass == null) ? (storagePoolClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool")) : storagePoolClass,
                      1, "rrm.storage.pool", "rrm.storage.pools", "rrm.storage.pool");
        new ModelMeta((volumeClass == null) ? (volumeClass = ModelMeta.classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : volumeClass,
                      1, "rrm.volume", "rrm.volumes", "rrm.volume");
    }

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            // Turns the checked ClassNotFoundException into an Error; raised inside the static
            // block, it makes the initialization of ModelMeta itself fail when any listed domain
            // class cannot be loaded.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
