package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.server.request.AddSetToGroupRequest;
import com.sun.netstorage.mgmt.rrm.server.request.DeleteRequest;
import com.sun.netstorage.mgmt.rrm.server.request.RemoveSetFromGroupRequest;
import com.sun.netstorage.mgmt.rrm.server.request.SnapshotRequest;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface GroupTarget {

    /**
     * Gets the latest status for a consistency group.
     *
     * @param   model   The model of the targeted consistency group.
     * @return  The model representing the current state of the targeted consistency group.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ConsistencyGroup
        getConsistencyGroup(ConsistencyGroup model)
            throws RRMException;


    /**
     * Adds a replication set to a consistency group
     *
     * @param   request    The parameters to use on the operation.
     * @param   set         The model of the replication set.
     * @param   group       The model of the consistency group.
     * @return  Model representing the state after the operation.
     * @throws  RRMException    thrown on errors from this, or a referenced, model or device.
     */
    public ConsistencyGroup
        addSetToGroup(AddSetToGroupRequest request, ReplicationSet set, ConsistencyGroup group)
            throws RRMException;


    /**
     * Removes a replication set from a consistency group
     *
     * @param   request    The parameters to use on the operation.
     * @param   set         The model of the replication set.
     * @param   group       The model of the consistency group.
     * @return  Model representing the state after the operation.
     * @throws  RRMException    thrown on errors from this, or a referenced, model or device.
     */
    public ConsistencyGroup
        removeSetFromGroup(RemoveSetFromGroupRequest request, ReplicationSet set, ConsistencyGroup group)
            throws RRMException;


    /**
     * Takes a snapshot of the replication sets in a consistency group
     *
     * @param   request    The parameters to use on the operation.
     * @param   group       The model of the consistency group.
     * @return  Model representing the state after the operation.
     * @throws  RRMException    thrown on errors from this, or a referenced, model or device.
     */
    public ConsistencyGroup
        snapshot(SnapshotRequest request, ConsistencyGroup group)
            throws RRMException;


    /**
     * Deletes a consistency group
     *
     * @param   request    The parameters to use on the operation.
     * @param   group       The model of the consistency group.
     * @throws  RRMException    thrown on errors from this, or a referenced, model or device.
     */
    public void
        delete(DeleteRequest request, ConsistencyGroup group)
            throws RRMException;

}
