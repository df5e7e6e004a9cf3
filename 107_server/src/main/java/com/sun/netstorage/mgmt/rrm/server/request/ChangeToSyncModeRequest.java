package com.sun.netstorage.mgmt.rrm.server.request;

/**
 * This class defines the default stub for a request to change the replication mode to
 * synchronous for a set (or group) of volumes which are identified by the replication set
 * or group key passed in the constructor.
 */
public class ChangeToSyncModeRequest extends LocalRequest {

    static Class replicationSetClass = null;
    static Class consistencyGroupClass = null;

    public ChangeToSyncModeRequest(
        String  key,
        Class   targetClass
    ) {
        // No queue parameters are needed, because sync mode uses no async queue.
        super (key, targetClass);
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


    /**
     * The targets accepted are replication sets and consistency groups; the static class fields
     * are filled in as a side effect of this initialiser.
     */
    protected static Class[] SUPPORTED = new Class [] {
        replicationSetClass == null?
            replicationSetClass =
                loadClass(
                    "com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet") : replicationSetClass,
        consistencyGroupClass == null?
          consistencyGroupClass =
            loadClass(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup") : consistencyGroupClass
     };

}   // End class ChangeToSyncModeRequest
