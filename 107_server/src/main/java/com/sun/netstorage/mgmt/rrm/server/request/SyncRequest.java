package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.Collection;
import java.util.Iterator;

/**
 * A request for replication synchronization of replication sets or
 * consistency groups.
 */
public class SyncRequest extends LocalRequest implements ISyncRequest {
    //--------------------------------------------------------------------------
    // Constants (arrays of supported classes)
    //--------------------------------------------------------------------------
    protected static Class[] SUPPORTED = {
        (SyncRequest.replicationSetClass == null)
            ? (replicationSetClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ReplicationSet")
               )
            : SyncRequest.replicationSetClass,
        (SyncRequest.consistencyGroupClass == null)
            ? (consistencyGroupClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ConsistencyGroup")
               )
            : SyncRequest.consistencyGroupClass
    };

    //--------------------------------------------------------------------------
    // Data Members
    //--------------------------------------------------------------------------
    protected int syncType;

    private static Class replicationSetClass;
    private static Class consistencyGroupClass;

    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    /**
     * Creates an SyncRequest used to synchronize elements.
     */
    public SyncRequest(final String key,
                       final Class itemClass,
                       final int syncType) {
        // syncType is not checked here. A bad value only shows up later, when isFullSync is
        // called.
        super(key, itemClass);
        this.syncType = syncType;
    }

    public SyncRequest(final Collection keys,
                          final Class itemClass,
                          final int syncType)
        throws RRMException {
        // The key starts out null and is replaced by the first element of keys below.
        this((String) null, itemClass, syncType);

        // Don't proceed with the time/effort needed to generate this
        // sync request set unless all inputs are good.
        validateKeys(keys, itemClass);

        // The cast to String needs every element to be a String, and keys must be non-null.
        final Iterator iterator = keys.iterator();

        Request currentRequest = null, previousRequest = this;
        String key = null;

        // An empty collection leaves a single request with a null key.
        if (iterator.hasNext()) {
            key = (String) iterator.next();
            // Set the current request's key, and prepare to set a
            // sub-request.
            this.key = key;

            // Only add sub-requests if there are extra keys sent into this
            // method.
            while (iterator.hasNext()) {
                // Get the next key
                key = (String) iterator.next();

                // Create a request for the key, and add it to the
                // previous request.
                currentRequest = new SyncRequest(key, itemClass, syncType);
                // Requests are chained so that each is the sub-request of the one before. Keys
                // [a,b,c] give a→b→c, and every link carries the same syncType.
                previousRequest.add(currentRequest);

                // Shift to the newly created request (move onto a deeper level)
                previousRequest = currentRequest;
            }
        }
    }

    //--------------------------------------------------------------------------
    // Public Method(s)
    //--------------------------------------------------------------------------
    /**
     * Gets an array of classes that are supported for this request.
     *
     * @return A non-null array of classes that are supported.
     */
    protected Class[] getSupported() {
        return SUPPORTED;
    }

    /**
     * Determines whether or not this request requires a target device.
     *
     * @return True if a target is required, otherwise false.
     */
    public boolean requiresTarget() {
        return true;
    }

    /**
     * Gets the type of synchronization is going to occur.
     *
     * @return The type of synchronization to be performed.
     */
    public int getSyncType() {
        return this.syncType;
    }

    /**
     * Determines whether a synchronization is a complete synchronization
     * or not (reset or incremental).
     *
     * @return True if a complete synchronization will be performed, otherwise
     *         false.
     * @throws RRMException Thrown is an invalid synchronization type is
     *                      detected.
     */
    public boolean isFullSync() throws RRMException {
        boolean result = false;

        // Only 1 and 2 are valid values. For example, 1 gives true, 2 gives false, and 0 or 3
        // throws RRMException.
        final int type = this.getSyncType();

        // Type 1 is a complete sync, type 2 an incremental one
        if (1 == type) {
            result = true;
        } else if (!(2 == type)) {
            final RRMException rrme =
                new RRMException("rrm.system.invalid.sync.type.e");
            rrme.addArg("rrm.synchronization.type", String.valueOf(type));
            // This reads the requestor's host name, so it needs getRequestor to return a non-null
            // Requestor.
            rrme.addArg("rrm.hostname", this.getRequestor().getHostname());

            // The error is logged before it is thrown, so callers that catch it still leave a log
            // record.
            rrme.logNTrace(this.getClass());
            throw rrme;
        }

        return result;
    }

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
