/*
 * Asks for a replication set or replication queue to grow to a new capacity. The request also
 * carries the synchronization type and fast-start flag that ISyncRequest and IScoreboardRequest
 * expose. One request can cover several keys: the collection constructors validate the keys, keep
 * the first one on this object, and chain one more ExtendRequest per remaining key through add, so
 * iterator() visits them all. validate adds parameter checks and rejects capacities that are not
 * positive.
 */
package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Iterator;

public class ExtendRequest extends LocalRequest
        implements ISyncRequest, IScoreboardRequest {

    /**
     * Only the two replication classes are accepted. The array is built at class initialization,
     * loading each class by name into its cache field.
     */
    protected static Class[] SUPPORTED = { ExtendRequest.replicationQueueClass == null ?
                                                    ExtendRequest.replicationQueueClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue") :
                                                    ExtendRequest.replicationQueueClass,
                                           ExtendRequest.replicationSetClass == null ?
                                                        ExtendRequest.replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet") :
                                                    ExtendRequest.replicationSetClass
                                            };

    protected BigInteger capacity;
    /**
     * The five-argument constructors set this from the caller, and the collection form without a
     * type passes ISyncRequest.UPDATE. With the three-argument single-key constructor it stays 0.
     */
    protected int        syncType;
    protected boolean    isFastStart;
    /**
     * No constructor here assigns this field, so isFullSync returns false unless a subclass sets
     * it.
     */
    protected boolean    isFullSync;

    static Class replicationQueueClass;
    static Class replicationSetClass;

    public ExtendRequest(String key, Class reqClass, BigInteger newCapacity,
                         int synchronizationType, boolean isFastStart) {
        super(key, reqClass);
        capacity = newCapacity;
        syncType = synchronizationType;
        this.isFastStart = isFastStart;
    }

    public ExtendRequest(String key, Class reqClass, BigInteger newCapacity) {
        super(key, reqClass);
        capacity = newCapacity;
    }

    /**
     * Example: keys [a, b, c] give this request with key a, whose next is a new request for b,
     * whose next is a request for c. Every link gets the same class, capacity, sync type and
     * fast-start flag. If the iterator has no elements, key stays null.
     */
    public ExtendRequest(Collection keys, Class reqClass, BigInteger newCapacity, int synchronizationType, boolean isFastStart)
                                                                throws RRMException {
        // A null key is passed first because this() must be the first statement; the real key
        // comes from the collection below.
        this((String) null, reqClass, newCapacity, synchronizationType, isFastStart);
        validateKeys(keys, reqClass);
        Iterator keyIterator = keys.iterator();
        if (keyIterator.hasNext()) {
            key = (String) keyIterator.next();
            // extend always points at the tail, so each new request is attached directly to the
            // last link, whose add then just sets its empty next field.
            Request extend = this;
            while (keyIterator.hasNext()) {
                Request newExtend = new ExtendRequest((String) keyIterator.next(), reqClass, newCapacity, synchronizationType, isFastStart);
                extend.add(newExtend);
                extend = newExtend;
            }
        }
    }

    public ExtendRequest(Collection keys, Class reqClass, BigInteger newCapacity) throws RRMException {
        // Defaults to an UPDATE synchronization without fast start.
        this(keys, reqClass, newCapacity, UPDATE, false);
    }

    public BigInteger getCapacity() {
        return capacity;
    }

    /**
     * The null checks run before the positive check, so capacity is non-null when signum() is
     * called.
     */
    public void validate() throws RRMException {
        super.validate();
        Validate.parameter(capacity, "rrm.size", getClass());
        Validate.parameter(new Integer(syncType), "rrm.synchronization.type", getClass());
        Validate.parameter(new Boolean(isFastStart), "rrm.faststart", getClass());

        /* The capacity must be positive */
        if (capacity.signum() <= 0) {
            // The exception carries the set key, the requestor's host name and the rejected size.
            // A requestor must be set before validate reaches this line, or getRequestor() returns
            // null and the call fails. Example: capacity 0 gives signum 0 and -5 gives signum -1,
            // so both are rejected.
            RRMException rrme = new RRMException("rrm.set.capacity.value.invalid.e");
            rrme.addArg("rrm.replication.set.name", getKey());
            rrme.addArg("rrm.hostname", getRequestor().getHostname());
            rrme.addArg("rrm.size", String.valueOf(capacity));
            rrme.logNTrace(getClass());
            throw rrme;
        }
    }

    protected Class[] getSupported() {
        return SUPPORTED;
    }

    /**
     * This method and the two below override the LocalRequest defaults, which are all false. Every
     * extend therefore reports that it needs a target, applies to the remote side and requires
     * assembly.
     */
    public boolean requiresTarget() {
        return true;
    }

    public boolean applyToRemote() {
        return true;
    }

    public boolean requiresAssembly() {
        return true;
    }

    public int getSyncType() {
        return syncType;
    }

    public boolean isFastStart() {
        return isFastStart;
    }

    public boolean isFullSync() throws RRMException {
        return isFullSync;
    }

    /**
     * Same loader as in DeviceRequest. Each class keeps its own copy because its static
     * initializer calls it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
