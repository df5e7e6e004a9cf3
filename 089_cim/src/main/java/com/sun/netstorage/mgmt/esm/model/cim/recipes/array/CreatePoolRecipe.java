package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PoolCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PrimordialPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.VolumeSetting;

/**
 * The recipe to create a new AllocatedPool from a PrimordialPool
 * that meets the requested StorageSetting.
 *
 * @version  $Revision: 1.8 $
 */
public class CreatePoolRecipe
    extends ConfigRecipe {

    private static final String SCCS_ID =
        "@(#)CreatePoolRecipe.java 1.8   03/09/19 SMI"; //NOI18N

    // CIMOM operation name
    public static final String CREATE_POOL_OPERATION = "pool creation";

    public static final String CREATE_POOL_COULD_NOT_CREATE_SETTING =
        "failed to create storage setting";

    public static final String CREATE_POOL_SOURCE_LACKS_CAPACITY =
        "The specified source pool has " + //NOI18N
        "insufficient available capacity to create a {0} byte pool";

    // Instance vars
    /**
     * The <code>StorageSetting</code> for which a pool must be created.
     */
    private final StorageSetting myRequestedSetting;

    /**
     * The requested size of the pool to be created.
     */
    private final long myRequestedSize;


    /**
     * The requested pool from which a new pool should be created.
     */
    private final PrimordialPool myRequestedPool;


    /**
     * The information required by a CIMOM to create a new pool.
     */
    public CreatePoolRecipe(StorageSystem theStorageSystem,
        StorageSetting theRequestedSetting, long theRequestedSize,
         PrimordialPool theRequestedPool) {
        super(theStorageSystem);

        Contract.requires(theStorageSystem != null,
            "theStorageSystem != null"); //NOI18N
        Contract.requires(theRequestedSetting != null,
            "theRequestedSetting != null"); //NOI18N
        Contract.requires(theRequestedSize > 0,
            "theRequestedSize > 0"); //NOI18N

        myRequestedSetting = theRequestedSetting;
        myRequestedSize = theRequestedSize;
        myRequestedPool = theRequestedPool;
    }


    /**
     * The information required by a CIMOM to create a new pool.
     */
    public CreatePoolRecipe(StorageSystem theStorageSystem,
        StorageSetting theRequestedSetting, long theRequestedSize) {
        this(theStorageSystem, theRequestedSetting, theRequestedSize, null);
    }

    // Getter to check to see if the [[AllocatedPool]]for this recipe
    // is available.
    public final boolean hasAllocatedPool() {
        return (myAllocatedPool != null);
    }

    // Getter to get the [[AllocatedPool]]for this recipe.
    public final AllocatedPool getAllocatedPool() {
        return myAllocatedPool;
    }

    // Setter to allow sub-recipes to work against this ingredient
    protected final void setAllocatedPool(AllocatedPool theAllocatedPool) {
        myAllocatedPool = theAllocatedPool;
    }

    /**
     * This is where the values obtained from running the recipe are kept.
     */
    private AllocatedPool myAllocatedPool = null;

    /*
     * Fail the recipe to indicate that the provider failed
     * to create a suitable goal StorageSetting.
     */
    protected final void failCouldNotCreateGoalSetting() {

        failRecipe(Localization.RES_CREATE_POOL_COULD_NOT_CREATE_SETTING);
    }

    /*
     * Fail the recipe to indicate that the source Pool has not enough
     * available capacity for the requested size.
     */
    protected final void failSourcePoolLacksCapacity() {

        // The single argument fills the {0} placeholder of the capacity message, for example
        // "1073741824".
        String[] errorArgs = new String[1];
        errorArgs[0] = String.valueOf(myRequestedSize);
        failRecipe(Localization.RES_CREATE_POOL_SOURCE_LACKS_CAPACITY,
            errorArgs);
    }

    /**
     * Each check below fails the recipe early. Later steps assume the earlier checks passed, for
     * example a source pool was found and the goal setting is non-null.
     */
    protected void cookRecipe() {


        // Step 1. Determine configuration service capabilities
        traceStep(1, "Determine configuration service capabilities");
        if (!getStorageSystem().getConfigService().
            getConfigCapabilities().getPoolCreation().isSupported()) {
            // CIMOM must be able to create StoragePools
            failOperationNotSupported(CREATE_POOL_OPERATION);
        }

        // Step 2. Find source pools from which a new pool may be created
        traceStep(2, "Find source pools from which a new pool may be created");
        // A pool given to the constructor limits the search to that pool alone. Otherwise every
        // primordial pool of the system is a candidate.
        PrimordialPool[] sourcePools = null;
        if (myRequestedPool != null) {
            sourcePools = new PrimordialPool[] { myRequestedPool };
        } else {
            sourcePools = getStorageSystem().getPrimordialPools();
        }
        // Both a null result and an empty result from the system count as "no source pool".
        if (sourcePools == null || sourcePools.length == 0) {
            failNoSourcePoolFound();
        }

        // Step 3. Find a source pool that meets the specified criteria
        traceStep(3, "Find a source pool that meets the specified criteria");
        PrimordialPool sourcePool = null;
        PoolCapabilities sourceCaps = null;
        // The first pool whose capabilities meet the requested setting wins, so the order of the
        // pools returned by the system decides which one is used.
        for (int ii = 0; ii < sourcePools.length; ii++) {
            // Is the pool suitable based on specified criteria?
            PrimordialPool candidate = sourcePools[ii];
            // sourceCaps is kept after the loop. It must belong to the chosen pool, which holds
            // only because the loop breaks right after the match.
            sourceCaps = candidate.getCapabilities();
            if (sourceCaps.meetsCriteria(myRequestedSetting)) {
                sourcePool = candidate;
                break;
            }
        }
        if (sourcePool == null) {
            failNoSourcePoolMeetsCriteria(myRequestedSetting);
        }

        // Step 3.1 Determine if there's enough space in the source Pool
        traceStep(4, "Determine if the source pool has enough remaining " +
            "capacity");
        // The goal setting is built from the chosen pool's capabilities and then filled from the
        // requested setting. The init must run before getAvailableSize and createPool use it.
        VolumeSetting goalStorageSetting = sourceCaps.createGoalSetting();
        if (goalStorageSetting != null) {
            goalStorageSetting.init(myRequestedSetting);
        } else {
            failCouldNotCreateGoalSetting();
        }

        // The pool may grant a size other than the one requested. The granted size, not
        // myRequestedSize, is what createPool receives.
        long allocatedSize = sourcePool.getAvailableSize(
            goalStorageSetting, myRequestedSize);

        // Zero or a negative size means the pool cannot hold the request, and the failure message
        // reports the requested size.
        if (allocatedSize <= 0) {
            failSourcePoolLacksCapacity();
        }

        // Step 4. Create Storage Pool
        traceStep(5, "Create Storage Pool");
        AllocatedPool[] newAllocatedPools = new AllocatedPool[1];
        ConfigJob[] configJobs = new ConfigJob[1];
        sourcePool.createPool(goalStorageSetting, allocatedSize,
            newAllocatedPools, configJobs);
        // Success means either a pool or a job came back. A job alone still counts as success, and
        // in that case getAllocatedPool() may stay null.
        if (newAllocatedPools[0] == null && configJobs[0] == null) {

            failOperationFailed(CREATE_POOL_OPERATION);
        } else {
            setAllocatedPool(newAllocatedPools[0]);
            setConfigJob(configJobs[0]);
        }
    }

}
