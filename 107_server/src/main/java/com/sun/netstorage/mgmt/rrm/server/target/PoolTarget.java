package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface PoolTarget {

    /**
     * Gets the latest status for a pool.
     *
     * @param   model   The model of the targeted pool.
     * @return  The model representing the current state of the targeted pool.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public StoragePool
        getStoragePool(StoragePool model)
            throws RRMException;

    /**
     * Extend operation, grow the storage pool.
     *
     * @param   request    The parameters to use on the operation.
     * @param   pool    The model of the pool being extended.
     * @return  The model representing the current state of the targeted pool.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public StoragePool
        extend(ExtendRequest request, StoragePool pool)
            throws RRMException;


}
