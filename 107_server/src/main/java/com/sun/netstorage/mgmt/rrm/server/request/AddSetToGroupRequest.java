package com.sun.netstorage.mgmt.rrm.server.request;

/**
 * This class defines the default stub for a request to add
 * a replication set to an existing consistency group.
 */

public class AddSetToGroupRequest extends LocalRequest {

    static Class replicationSetClass = null;

    /**
     * @param   setKey      key of the replication set to add
     * @param   groupKey    key of the consistency group
     */
    public AddSetToGroupRequest(
        String  setKey,
        String  groupKey
    ) {
        // The class object is cached in a static field, so the lookup by name runs at most once
        // per class load; the constructor reuses whatever SUPPORTED initialisation already stored.
        super (setKey, replicationSetClass ==null?replicationSetClass=loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"):replicationSetClass);

        this.groupKey = groupKey;
    }

    /**
     * @return Returns the consistency group key
     */
    public String getGroupKey() {
        return groupKey;
    }

    /**
     * @return Returns the replicationset key
     */
    public String getSetKey() {
        return getLocalKey();
    }

    protected Class[] getSupported() {
        return SUPPORTED;
    }

    /**
     * Adding a set to a group needs an existing target object.
     */
    public boolean requiresTarget() {
        return true;
    }

    /**
     * Turns a missing class into an Error rather than a checked exception, so static initialisers
     * and constructor arguments can call it directly.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    protected  String       groupKey;

    /**
     * Only replication sets are listed here, so this request accepts only a replication set as its
     * target.
     */
    protected static Class[] SUPPORTED = new Class [] {
        replicationSetClass == null?
            replicationSetClass =
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet") : replicationSetClass
     };

}   // End class AddSetToGroupRequest
