package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface QueueTarget {

    /**
     * Gets the replication queue.
     *
     * @param   model   The model of the targeted queue.
     * @return  The model representing the current state of the targeted queue.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ReplicationQueue
        getReplicationQueue(ReplicationQueue model)
            throws RRMException;

    /**
     * Extend operation, grow the replication queue.
     *
     * @param   request    The parameters to use on the operation.
     * @param   queue    The model of the queue being extended.
     * @return  The model representing the current state of the targeted queue.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ReplicationQueue
        extend(ExtendRequest request, ReplicationQueue queue)
            throws RRMException;


}
