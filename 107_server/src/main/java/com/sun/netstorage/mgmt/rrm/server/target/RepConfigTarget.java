package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface RepConfigTarget {

    /**
     * Gets the latest status for a replication configuration.
     *
     * @param   model   The replication set.
     * @return  The model representing the current state of the targeted replication configuration.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ReplicationConfiguration
        getReplicationConfiguration(ReplicationSet model)
            throws RRMException;


    /**
     * Gets the latest status for a replication configuration.
     *
     * @param   model   The consistency group.
     * @return  The model representing the current state of the targeted replication configuration.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ReplicationConfiguration
        getReplicationConfiguration(ConsistencyGroup model)
            throws RRMException;

    
}
