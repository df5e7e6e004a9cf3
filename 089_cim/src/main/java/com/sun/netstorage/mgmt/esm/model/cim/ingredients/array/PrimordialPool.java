package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * Wrapper class for CIM_StoragePool objects describing primordial disk drives that could be included
 * in a pool.
 */

public final class PrimordialPool extends Pool {
    private static final String SCCS_ID = "@(#)PrimordialPool.java 1.7   03/08/08 SMI";


    /**
     * Factory determines if the object name is non-null and then constructs a new PrimordialPool
     * object if the parameters are good.
     *
     * @param    theParent storage system that contains this primordial pool
     * @param    theName name of this object
     * @return   new PrimordialPool, or null if theName is null
     */

    public static PrimordialPool createPP(final StorageSystem theParent,
        final CIMObjectPath theName) {
        Contract.requires(theParent != null, "theParent != null");

        // Stays null when theName is null, so callers must check the result; a null parent fails
        // the contract first.
        PrimordialPool result = null;

        if (theName != null) {
            result = new PrimordialPool(theParent, theName);
        }

        return result;
    }


    /**
     * Create a set of PrimordialPool from the primordial entries of the given pools.
     */

    public static PrimordialPool[] create(final StorageSystem theParent, final Pool[] thePools) {
        Contract.requires(theParent != null, "theParent != null");

        // Never returned as null: a null input yields an empty array, and non-primordial or null
        // entries are dropped.
        PrimordialPool[] results = null;

        if (thePools != null) {
            ArrayList holder = new ArrayList (thePools.length);

            for (int i = 0; i < thePools.length; i++) {
                Pool pool = thePools[i];

                if (pool != null) {
                    if (pool.isPrimordial()) {
                        CIMObjectPath name = pool.getObjectPath();
                        // Wraps the object path of the primordial pool; the wrapper is built fresh
                        // and does not share cached state with the source Pool.
                        PrimordialPool pp = new PrimordialPool(theParent, name);

                        holder.add (pp);
                    }
                }
            }

            // The typed array argument makes toArray return PrimordialPool[], so the cast cannot
            // fail.
            results = (PrimordialPool[]) holder.toArray(new PrimordialPool[holder.size()]);
        } else {
            results = new PrimordialPool[0];
        }

        Contract.ensures(results != null, "result != null");
        return results;
    }


    /**
     * Constructs a new PrimordialPool object.
     *
     * @param    theParent parent for this pool
     * @param    theName object name for this pool
     */

    public PrimordialPool(final StorageSystem theParent, final CIMObjectPath theName) {
        super(theParent, theName);
    }


    //---------------------------------------------------------------------------
    // Array of Pools allocated from this Pool. Internal use only, could be null.

    private AllocatedPool[] myAllocatedPools = null;


    /**
     * Clear the array of AllocatedPools associated with this object so that
     * the next call to getAllocatedPools() shall re-fetch this data.
     */

    public final void clearAllocatedPools() {
        // A null cache is the signal for getAllocatedPools to query the CIM server again.
        myAllocatedPools = null;
    }


    /**
     * Everything allocated from this pool.
     */

    public final AllocatedPool[] getAllocatedPools() {
        // Lazy cache: the association query runs only on the first call or after the cache has
        // been cleared.
        if (myAllocatedPools == null) {

      //
      //  Make one call to CIM server to handle filtering and lookup.
      //

            CIMObjectPath[] allocatedPools = this.getAssociatedNames("CIM_AllocatedFromStoragePool",
                    "CIM_StoragePool");

            myAllocatedPools = AllocatedPool.create(this, allocatedPools);
        }

        return myAllocatedPools;
    }


    /**
     * Create a new pool using the capacity and settings as specified.
     *
     * @param    theVolumeSetting Setting to use for creating this new pool.
     * @param    theCapacity Size of the new pool.
     * @param    theRemoveAllocatedPools An array of AllocatedPool to remove or null if none.
     * @param    theResultSet Resulting job status
     */

    public final void createPool(final VolumeSetting theVolumeSetting, final long theCapacity,
            final AllocatedPool[] theRemoveAllocatedPools, final ConfigJob[] theResultSet) {

        StorageSystem theStorageSystem = this.getStorageSystem();
        ConfigService configService = theStorageSystem.getConfigService();

        configService.createPool(this, theVolumeSetting, theCapacity, theRemoveAllocatedPools,
                theResultSet);

        // Clear array of AllocatedPool for this object to force re-fetch.

        myAllocatedPools = null;
    }


    /**
     * Completely delete this pool.
     *
     * @param    theAllocatedPool Pool that I want to delete.
     * @param    theResultSet Resulting job status
     */

    public final void deletePool(final AllocatedPool theAllocatedPool,
            final ConfigJob[] theResultSet) {

        // Looked up on each call; the storage system caches its config service after the first
        // lookup.
        StorageSystem theStorageSystem = this.getStorageSystem();
        ConfigService configService = theStorageSystem.getConfigService();

        configService.deletePool(theAllocatedPool, theResultSet);

        // Clear array of AllocatedPool for this object to force re-fetch.

        myAllocatedPools = null;
    }


    /**
     * Convenience method to get the set of supportedSizes from the Storage System that this element
     * belongs to.
     *
     * @param    theVolumeSetting Setting to get the sizes for.
     */

    final public long[] getSupportedSizes(final VolumeSetting theVolumeSetting) {
        // The second argument, 2, is passed through unchanged to the inherited lookup; this
        // overload only fixes it for callers.
        return getSupportedSizes(theVolumeSetting, 2);
    }


    /**
     * Convenience method to get the min and max usable size range. The first element in the return
     * is the minimum size and the second element is the maximum size.
     *
     * @param    theSetting Setting to get the sizes for.
     * @return   minimum and maximum range values.
     */

    final public long[] getSupportedSizeRange(final VolumeSetting theSetting) {
        // Uses the same fixed value, 2, as getSupportedSizes, so both return results for the same
        // kind of element.
        return super.getSupportedSizeRange(theSetting, 2);
    }
}
