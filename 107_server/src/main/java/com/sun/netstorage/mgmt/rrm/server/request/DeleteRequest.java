package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class defines the default stub for a request to delete an object.
 */

public class DeleteRequest extends LocalRequest {

    public DeleteRequest(
        String  localKey,
        Class   targetClass
    ) {
        super(localKey, targetClass);
    }

    public DeleteRequest(
        Collection localKeys,
        Class      targetClass)
    throws RRMException {

        // In order to pass Collection of keys
        // to the DeleteRequest, internally traverse the
        // keys in the passed collection and set each of
        // them in separate delete request and then set those
        // delete request in the correct chain.

        // Step1: Call the other constructor so that it
        // will initialize every field to its default value.
        this((String)null, targetClass);

        // Step2 : Validate keys
        validateKeys(localKeys, targetClass);

        // Step3 : Chain up the requests
        Iterator keys = localKeys.iterator();
        // The first key goes into this request itself; each later key gets its own DeleteRequest
        // linked to the one before it, giving a single chain in the order of the collection.
        // Example: keys a, b, c give this(a) -> b -> c.
        if ( keys.hasNext() ) {
            key = (String)keys.next();
            Request request = this;
            while ( keys.hasNext() ) {
                Request subrequest = new DeleteRequest
                    ((String)keys.next(), targetClass);
                request.add(subrequest);
                request = subrequest;   // next iteration
            }
        }
    }

    protected Class[] getSupported() {
        return SUPPORTED;
    }

    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    static Class replicationSetClass = null;
    static Class consistencyGroupClass = null;

    /**
     * Only replication sets and consistency groups can be deleted through this request.
     */
    protected static Class[] SUPPORTED = new Class [] {
        replicationSetClass == null?
            replicationSetClass =
                loadClass
                ("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet") : replicationSetClass,
        consistencyGroupClass == null?
            consistencyGroupClass =
                loadClass
                ("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup") : consistencyGroupClass
     };

}   // End class DeleteRequest
