package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.Collection;
import java.util.Iterator;

/**
 * A request to be used to build/populate the scoreboards.
 */
public class ScoreboardRequest extends LocalRequest
    implements IScoreboardRequest {
    //--------------------------------------------------------------------------
    // Constants (arrays of supported classes)
    //--------------------------------------------------------------------------
    protected static Class[] SUPPORTED = {
        (ScoreboardRequest.replicationSetClass == null)
            ? (replicationSetClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ReplicationSet")
               )
            : ScoreboardRequest.replicationSetClass,
        (ScoreboardRequest.consistencyGroupClass == null)
            ? (consistencyGroupClass =
                   loadClass("com.sun.netstorage.mgmt.rrm." +
                             "data.domainmodel.ConsistencyGroup")
               )
            : ScoreboardRequest.consistencyGroupClass
    };

    //--------------------------------------------------------------------------
    // Data Members
    //--------------------------------------------------------------------------
    protected boolean fastStart;

    private static Class replicationSetClass;
    private static Class consistencyGroupClass;

    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    public ScoreboardRequest(final String key,
                             final Class itemClass,
                             final boolean fastStart) {
        super(key, itemClass);
        this.fastStart = fastStart;
    }

    public ScoreboardRequest(final Collection keys,
                             final Class itemClass,
                             final boolean fastStart)
        throws RRMException {
        // The request starts with no key, and the first key in the collection is filled in below.
        this((String) null, itemClass, fastStart);

        // Don't proceed with the time/effort needed to generate this
        // building request set unless all inputs are good.
        validateKeys(keys, itemClass);

        // keys must be non-null and, when cast, hold only Strings. This assumes validateKeys has
        // already rejected anything else.
        final Iterator iterator = keys.iterator();

        Request currentRequest = null, previousRequest = this;
        String key = null;

        // With an empty collection the key stays null and no sub-requests are made.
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
                currentRequest =
                    new ScoreboardRequest(key, itemClass, fastStart);
                // The requests form a chain, each nested in the one before. For keys [a,b,c], this
                // request holds a, its sub-request holds b, and that one's sub-request holds c.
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
     * Determines whether this request should be processed using a fast start
     * or whether it should be processed with more restrictions.
     *
     * @return True indicates a fast build, false indicates a more restrictive
     *         build.
     */
    public boolean isFastStart() {
        return fastStart;
    }

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
