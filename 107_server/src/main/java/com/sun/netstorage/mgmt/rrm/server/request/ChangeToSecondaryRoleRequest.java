package com.sun.netstorage.mgmt.rrm.server.request;

/**
 * This class defines the default stub for a request to
 * change the role to secondary for the replication sets passed in
 * the constructor.
 */
public class ChangeToSecondaryRoleRequest extends LocalRequest {

    static Class replicationSetClass = null;
    static Class consistencyGroupClass = null;


    /**
     * This constructor creates the ChangeToSecondaryRoleRequest with the key of the
     * set or group that needs to be changed to secondary role
     * @param key local key of the one that needs to be changed to secondary role
     * @param targetClass target class, either replication set or consistency group.
     */
    public ChangeToSecondaryRoleRequest(
        String  key,
        Class   targetClass
    ) {
        // targetClass is passed through unchecked here; it should be one of the SUPPORTED classes.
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
     * Both replication sets and consistency groups are accepted targets; the class fields above
     * are filled in by this initialiser.
     */
    protected static Class[] SUPPORTED = new Class [] {
        replicationSetClass == null?
           replicationSetClass =
               loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet") : replicationSetClass,
        consistencyGroupClass == null?
          consistencyGroupClass =
              loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup") : consistencyGroupClass
     };

}   // End class ChangeToSecondaryRoleRequest
