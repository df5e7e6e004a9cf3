package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

/**
 * The recipe to delete an AllocatedPool from a CIMOM.
 *
 * @version  $Revision: 1.3 $
 */
public class DeletePoolRecipe
    extends ConfigRecipe {

    private static final String SCCS_ID =
        "@(#)DeletePoolRecipe.java 1.3   03/08/08 SMI"; //NOI18N

    // CIMOM operation name
    public static final String DELETE_POOL_OPERATION = "pool deletion";

    /**
     * The information required by a CIMOM to delete an AllocatedPool.
     */
    public DeletePoolRecipe(StorageSystem theStorageSystem,
        AllocatedPool thePool) {
        super(theStorageSystem);

        Contract.requires(theStorageSystem != null,
            "theStorageSystem != null"); //NOI18N
        Contract.requires(thePool != null,
            "thePool != null"); //NOI18N

        myPool = thePool;
    }

    // Instance vars
    private final AllocatedPool myPool;

    protected void cookRecipe() {


        // Step 1. Determine configuration service capabilities
        traceStep(1, "Determine configuration service capabilities");
        ConfigService configService = getStorageSystem().getConfigService();
        ConfigCapabilities configCaps = configService.getConfigCapabilities();
        // Pool deletion must be supported by the configuration service before the delete request
        // is made.
        if (!configCaps.getPoolDeletion().isSupported()) {
            // CIMOM must be able to delete StoragePools
            failOperationNotSupported(DELETE_POOL_OPERATION);
        }

        // Step 2. Verify the state of the pool will allow delete
        traceStep(2, "Verify the state of the pool will allow delete");

        // Step 3. Delete Storage Pool
        traceStep(3, "Delete Storage Pool");
        ConfigJob[] configJobs = new ConfigJob[1];
        configService.deletePool(myPool, configJobs);

        // A job is kept whenever one is returned.
        if (configJobs[0] != null) {
            // With no job, a synchronous deletion is taken to have finished. Only an asynchronous
            // deletion without a job is treated as failed.
            setConfigJob(configJobs[0]);
        } else if (configCaps.getPoolDeletion().isAsync()) {
            // An asynchronous deletion must yield a job
            failOperationFailed(DELETE_POOL_OPERATION);
        }
    }
}
