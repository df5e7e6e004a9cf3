package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.server.request.CreateReplicationSetRequest;
import com.sun.netstorage.mgmt.rrm.server.request.DeleteRequest;
import com.sun.netstorage.mgmt.rrm.server.request.IScoreboardRequest;
import com.sun.netstorage.mgmt.rrm.server.request.ISyncRequest;
import com.sun.netstorage.mgmt.rrm.server.request.SnapshotRequest;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface SetTarget {

    /**
     * Gets the latest status for a set.
     *
     * @param   model   The model of the targeted set.
     * @return  The model representing the current state of the targeted set.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ReplicationSet
        getReplicationSet(ReplicationSet model)
            throws RRMException;


    /**
     * Scoreboards a set.
     *
     * @param request   The parameters to use with the operation.
     * @param model     The model of the targeted set.
     * @return          The model representing the current state of the targeted set.
     * @throws RRMException     thrown on errors from the referenced model or device.
     */
    public ReplicationSet
        scoreboard(IScoreboardRequest request, ReplicationSet model)
            throws RRMException;

    /**
     * Synchronizes a set.
     *
     * @param request   The parameters to use with the operation.
     * @param model     The model of the targeted set.
     * @return          The model representing the current state of the targeted set.
     * @throws RRMException     thrown on errors from the referenced model or device.
     */
    public ReplicationSet
        sync(ISyncRequest request, ReplicationSet model)
            throws RRMException;

    /**
     * Takes a snapshot of the specified replication set.
     *
     * @param   request     The parameters to use with the operation.
     * @param   model       The model of the targeted set.
     * @return              The model representing the current state of the targeted set.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ReplicationSet
        snapshot(SnapshotRequest request, ReplicationSet model)
            throws RRMException;


    /**
     * Creates a replication set.
     *
     * @param   request     The parameters to use with the operation.
     * @return              The model representing the current state of the newly created replication set.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ReplicationSet
        create(CreateReplicationSetRequest request)
            throws RRMException;


    /**
     * Deletes a replication set.
     *
     * @param   request The parameters to use with the operation.
     * @param   model   The model of the targeted set.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public void
        delete(DeleteRequest request, ReplicationSet model)
            throws RRMException;


}
