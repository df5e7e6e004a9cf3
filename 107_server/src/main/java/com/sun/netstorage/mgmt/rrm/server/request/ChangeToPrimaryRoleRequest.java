package com.sun.netstorage.mgmt.rrm.server.request;

import java.math.BigInteger;

/**
 * This class defines the default stub for a request to
 * change the role to primary for the replication sets passed in
 * the constructor.
 */
public class ChangeToPrimaryRoleRequest extends ChangeToAsyncRequest
{
    /**
     *
     * @param key local key of the set or group to change to primary role
     * @param targetClass  either replication set or consistency group.
     * @param qPoolName  pool that will be used to create all the queue in the group.
     * @param qAction action to be taken on existing queues.
     * @param qSize  default size to allocate any new queue.
     * @param qBlockCount default ending point before triggering a log event / alarm
     * @param qTime default ending point for a sync trigger
     * @param qWrites default ending point for a sync trigger
     */
    public ChangeToPrimaryRoleRequest(
        String  key,
        Class   targetClass,
        String qPoolName,
        Integer qAction,
        BigInteger qSize,
        BigInteger qBlockCount,
        Integer qTime,
        Integer qWrites) {
        // The queue parameters are inherited from ChangeToAsyncRequest so the role change can also
        // set up async queues.
        super(key,targetClass,qPoolName,qAction,qSize,qBlockCount,qTime,qWrites);
    }

   /**
     * @param key local key of the set or group to change to primary role
     * @param targetClass target class, either replication set or consistency group.
     */
    public ChangeToPrimaryRoleRequest(
        String  key,
        Class   targetClass)
    {
        // With all queue parameters null, verifyAsyncQParams would throw for this request, so this
        // form fits only a role change that creates no new async queue.
        super(key,targetClass,null,null,null,null,null,null);
    }

}   // End class
