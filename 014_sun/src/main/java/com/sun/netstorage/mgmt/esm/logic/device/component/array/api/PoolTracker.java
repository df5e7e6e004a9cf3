package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.logic.device.component.api.Trackable;

/**
 * Tracks activity while a pool is created/deleted from an array.
 *
 * @version $Revision: 1.1 $
 */
public interface PoolTracker extends Trackable {

    /**
     * Stock SCCS tape for the PoolTracker.
     */
    String SCCS_ID = "@(#)PoolTracker.java 1.1   03/09/19 SMI";

    /**
     * Retrieves the newly created pool.  This is relevant only for operations
     * in the "creating" mode.
     *
     * @pre getState() != CANCELLED
     *
     * @return Newly created pool.
     *
     * @label getPool
     */
    AllocatedPoolBean getPool();
}
