package com.sun.netstorage.mgmt.rrm.server.request;

/**
 * A request to be used to remove replication sets from a consistency
 * group.
 */
public class RemoveSetFromGroupRequest extends AddSetToGroupRequest {
    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    public RemoveSetFromGroupRequest(final String setKey,
                                     final String groupKey) {
        // Both keys are kept exactly as AddSetToGroupRequest stores them. Only the meaning of the
        // request differs.
        super(setKey, groupKey);
    }

    //--------------------------------------------------------------------------
    // Public Method(s)
    //--------------------------------------------------------------------------
    /**
     * Determines whether or not this request requires a target device.
     *
     * @return True if a target is required, otherwise false.
     */
    public boolean requiresTarget() {
        return true;
    }
}
