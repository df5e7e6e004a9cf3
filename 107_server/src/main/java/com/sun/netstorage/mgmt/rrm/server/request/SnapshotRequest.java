package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.Collection;
import java.util.Iterator;

/**
 * A request to be used to take snapshots of replication sets, or
 * an entire consistency group.
 */
public class SnapshotRequest extends LocalRequest {
    //--------------------------------------------------------------------------
    // Constants (arrays of supported classes)
    //--------------------------------------------------------------------------
    protected static Class[] SUPPORTED = {
        (SnapshotRequest.replicationSetClass == null)
            ? (replicationSetClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ReplicationSet")
               )
            : SnapshotRequest.replicationSetClass,
        (SnapshotRequest.consistencyGroupClass == null)
            ? (consistencyGroupClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ConsistencyGroup")
               )
            : SnapshotRequest.consistencyGroupClass
    };

    //--------------------------------------------------------------------------
    // Data Members
    //--------------------------------------------------------------------------
    private static Class replicationSetClass;
    private static Class consistencyGroupClass;

    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    /**
     * Creates an SnapshotRequest used to Snapshot elements.
     */
    public SnapshotRequest(final String key, final Class itemClass) {
        super(key, itemClass);
    }

    public SnapshotRequest(final Collection keys, final Class itemClass)
        throws RRMException {
        // The key stays null until the first element of keys is read below.
        this((String) null, itemClass);

        // Don't proceed with the time/effort needed to generate this
        // snapshot request set unless all inputs are good.
        validateKeys(keys, itemClass);

        // keys must be non-null and contain Strings, or the cast below throws.
        final Iterator iterator = keys.iterator();

        Request currentRequest = null, previousRequest = this;
        String key = null;

        // An empty collection leaves one request with a null key.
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
                currentRequest = new SnapshotRequest(key, itemClass);
                // Each new request nests inside the previous one instead of being added to this
                // request. For keys [a,b,c] the result is a→b→c, one level deeper for each key.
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

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
