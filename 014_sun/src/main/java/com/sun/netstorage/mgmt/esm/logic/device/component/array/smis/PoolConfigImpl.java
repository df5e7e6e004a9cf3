package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelperException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolConfig;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolResult;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PrimordialPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.CreatePoolRecipe;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.array.DeletePoolRecipe;

import java.rmi.RemoteException;

public class PoolConfigImpl extends AbstractConfigImpl implements PoolConfig {


    private static final String SCCS_ID =
    "@(#)PoolConfigImpl.java 1.8   04/04/15 SMI";

    /**
     * This constructor creates a new PoolConfigImpl backed by the
     * given array helper.
     */
    public PoolConfigImpl(ArrayHelperImpl anArrayHelper) {

        super(anArrayHelper);

    }

    /**
     * This creates a pool from the primordial pool backing theStorageSystemId
     * using the specified volume setting and size.
     *
     * @param theStorageSystemId the identifier of the storage system
     *                           to create the pool on
     * @param theSetting the volume setting defining the qualities of the
     *                   requested volumes
     * @param theSize the size of the pool in bytes
     * @param thePrimordialPoolId optional primordial pool id to
     * be used, use null to use any primordial pool
     *
     * @throws RemoteException when an I/O error occurs
     * @throws AgentException when unexpected generic error occurred
     * @throws ArrayHelperException when request fails in a non generic way
     *
     * @return the result of the operation, never null.  however a result
     *         may contain errors and thus throw an error when getResult()
     *         is invoked.
     *
     */
    public PoolResult createPool(String theStorageSystemId,
            StorageSetting theSetting, long theSize,
                String thePrimordialPoolId) throws RemoteException,
                        AgentException, ArrayHelperException {
        // The setting must be non-null and the size strictly positive in bytes, so a zero or
        // negative size fails the contract.
        Contract.requires(theSetting != null, "theSetting != null");
        Contract.requires(theSize > 0, "theSize > 0");

        String callID = traceEntry("createPool()",
                new Object[] {theSetting, String.valueOf(theSize),
            thePrimordialPoolId});

        PoolResult result = null;

        // If the system is not found, the guarantee below fails. When contracts do not throw, the
        // null check still skips the work, and the ensures check then fails on the null result.
        StorageSystem sys = getStorageSystem(theStorageSystemId);

        Contract.guarantees(sys != null, "StorageSystem != null");

        if (sys != null) {

            PrimordialPool pool = null;
            // A null id is passed through to findPrimordialPool, which is documented to mean any
            // primordial pool.
            pool = findPrimordialPool(thePrimordialPoolId);

            CreatePoolRecipe cpr = new CreatePoolRecipe(
                sys, theSetting, theSize, pool);

            // A non-null job means the array runs the request asynchronously, and the result wraps
            // a tracker. A null job means it completed synchronously, and the new pool is read
            // back from the recipe.
            ConfigJob job = cook(cpr);

            if (job != null) {

                // The storage system is looked up again here rather than reusing sys.
                PoolTrackerImpl tracker = new PoolTrackerImpl(
                    getIngredientSupplier(),
                    getStorageSystem(theStorageSystemId),
                    job);

                result = new PoolResult(tracker);
            }
            else {

                AllocatedPoolBean ourPool = BeanUtil.toBean(this, cpr.
                    getAllocatedPool());

                result = new PoolResult(ourPool);
            }
        }

        Contract.ensures(result != null, "result != null");

        traceReturn(callID, result);

        return (result);
    }

    /**
     * This deletes the pool identified by thePoolId.
     *
     * @param theStorageSystemId the identifier of the storage system to
     *                           delete the pool from
     * @param thePoolId the unique identifier for the pool
     * @param theVolumes true if the pool should be deleted even if no
     *                     volumes are being deleted.
     * @param thePersistence true if the deletion should survive a power
     *                           cycle or system restart.
     *
     * @throws RemoteException when an I/O error occurs
     * @throws AgentException when unexpected generic error occurred
     * @throws ArrayHelperException when request fails in a non generic way
     *
     * @return the result of the request, never null.  however a result
     *         may contain errors and thus throw an error when getResult()
     *         is invoked.
     */
    public PoolResult deletePool(String theStorageSystemId, String thePoolId,
        boolean theVolumes, boolean thePersistence) throws RemoteException,
            AgentException, ArrayHelperException {

        // Only the pool id is checked. The theVolumes and thePersistence flags are traced but not
        // passed to the recipe.
        Contract.requires(thePoolId != null, "thePoolId != null");

        String callID = traceEntry("deletePool()", new Object[] {thePoolId,
            String.valueOf(theVolumes), String.valueOf(thePersistence)});

        PoolResult result = null;

        StorageSystem sys = getStorageSystem(theStorageSystemId);

        Contract.guarantees(sys != null, "StorageSystem != null");

        if (sys != null) {

            AllocatedPool pool = findAllocatedPool(thePoolId);

            DeletePoolRecipe dpr = new DeletePoolRecipe(sys, pool);

            ConfigJob job = cook(dpr);

            if (job != null) {

                PoolTrackerImpl tracker = new PoolTrackerImpl(
                    getIngredientSupplier(),
                    getStorageSystem(theStorageSystemId),
                    job);

                result = new PoolResult(tracker);
            }
            else {

                // A synchronous delete has no pool to return, so the result carries no bean.
                result = new PoolResult();
            }
        }

        Contract.ensures(result != null, "result != null");

        traceReturn(callID, result);

        return (result);
    }
}
