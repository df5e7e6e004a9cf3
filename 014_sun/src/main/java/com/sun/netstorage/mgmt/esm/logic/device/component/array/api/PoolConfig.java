package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * array pool configuration.
 *
 * @version $Revision: 1.4 $
 */
public interface PoolConfig extends Remote {

    /**
     * The SCCS ID for all pool configuration.
     */
    String SCCS_ID = "@(#)PoolConfig.java 1.4   03/11/20 SMI";

    /**
     * Creates a new pool.
     *
     * @param arrayName Name of array to create pool on.
     * @param setting StorageSetting settings for this resource.
     * @param capacity Capacity of resource in bytes.
     * @param poolName The name of the pool to create.
     * @return PoolResult with either a pool or a tracker.
     * @throws ArrayHelperException An error occurred.
     * @throws AgentException If problem communicating with agent.
     * @throws RemoteException If problem invoking method.
     */
    PoolResult createPool(String arrayName, StorageSetting setting,
                      long capacity, String poolName) throws
                                                       RemoteException,
        AgentException, ArrayHelperException;

    /**
     * Delete a pool from an array.
     *
     * @param arrayName Name of array that contains the pool.
     * @param poolName Name of the pool to delete.
     * @param deleteVolumes true iff all volumes on this pool should be deleted.
     * @param recursive true iff the deletion should be recursive.
     * @return PoolResult with either a pool or a tracker.
     * @throws ArrayHelperException An error occurred.
     * @throws AgentException If problem communicating with agent.
     * @throws RemoteException If problem invoking method.
     */
    PoolResult deletePool(String arrayName, String poolName, boolean
                          deleteVolumes, boolean recursive) throws
                                                            RemoteException, AgentException,
        ArrayHelperException;

}
