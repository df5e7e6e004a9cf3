/*
 * Tracks a pool configuration job that has not finished yet. PoolConfigImpl builds one when
 * cooking a create or delete pool recipe returns a ConfigJob. The supplier, the system and the job
 * are handed to AbstractTrackerImpl, and the pool bean is read through getPool.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolTracker;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

public class PoolTrackerImpl extends AbstractTrackerImpl implements
    PoolTracker {

    private static final String SCCS_ID =
    "@(#)PoolTrackerImpl.java 1.1   03/09/19 SMI";

    public PoolTrackerImpl(ArrayIngredientSupplier theSupplier,
        StorageSystem theSys, ConfigJob theJob) {
        super(theSupplier, theSys, theJob);

    }

    /**
     * relevant pool
     */

    private AllocatedPoolBean myPool = null;
    private void setPool(AllocatedPoolBean theBean) {
        myPool = theBean;
    }

    /**
     * Returns null unless setPool has stored a bean.
     */
    public AllocatedPoolBean getPool() {
        return (myPool);
    }

    /**
     * This is where we are supposed to put our result data.
     *
     * @todo implementation
     */
    protected void setResult() {

    }
}
