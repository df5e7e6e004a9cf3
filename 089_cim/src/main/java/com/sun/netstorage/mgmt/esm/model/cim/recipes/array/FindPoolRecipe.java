package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Pool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PrimordialPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * Recipe that looks up a pool by name and can also present it as an allocated or primordial pool.
 */
public class FindPoolRecipe
    extends Recipe {

    // the storage system in which the pool is looked up
    private final StorageSystem myStorageSystem;

    // the pool name
    private final String myPoolName;

    public FindPoolRecipe(StorageSystem theStorageSystem,
        String thePoolName) {
        super(theStorageSystem);
        myStorageSystem = theStorageSystem;
        myPoolName = thePoolName;
    }

    // Getter to get the thePoolName passed to the recipe.
    public final String getPoolName() {
        return myPoolName;
    }

    // The Pool looked up by name, cached after the first lookup.
    private Pool myPool = null;

    // Getter to get the [[Pool]]for this recipe.
    public final Pool getPool() {
        // The lookup runs only while the result is null, so a name that is not found is looked up
        // again on each call.
        if (myPool == null) {
            myPool = myStorageSystem.getPool(myPoolName);
        }
        return myPool;
    }

    // Getter to get the [[AllocatedPool]]for this recipe.
    public final AllocatedPool getAllocatedPool() {
        AllocatedPool allocatedPool = null;
        Pool pool = this.getPool();
        // The wrapper is built only for a pool flagged as allocated. A non-allocated pool, or any
        // create result other than exactly one non-null element, gives null.
        if (pool != null && pool.isAllocated()) {
            Pool[] poolList = new Pool[] { pool };
            AllocatedPool[] allocatedPoolList =
                AllocatedPool.create(myStorageSystem, poolList);
            if (allocatedPoolList != null &&
                allocatedPoolList.length == 1 &&
                allocatedPoolList[0] != null) {

                allocatedPool = allocatedPoolList[0];
            }
        }

        return allocatedPool;
    }

    // Getter to get the [[PrimordialPool]]for this recipe.
    public final PrimordialPool getPrimordialPool() {
        PrimordialPool primordialPool = null;
        Pool pool = this.getPool();
        // Mirrors getAllocatedPool() for primordial pools, and gives null in the same cases.
        if (pool != null && pool.isPrimordial()) {
            Pool[] poolList = new Pool[] { pool };
            PrimordialPool[] primordialPoolList =
                PrimordialPool.create(myStorageSystem, poolList);
            if (primordialPoolList != null &&
                primordialPoolList.length == 1 &&
                primordialPoolList[0] != null) {

                primordialPool = primordialPoolList[0];
            }
        }

        return primordialPool;
    }

    /**
     * Running the recipe just fills the cached pool. A name that is not found does not fail the
     * recipe.
     */
    protected final void cookRecipe() {

        // Look up the Pool in the CIM provider.
        this.getPool();
    }

}
