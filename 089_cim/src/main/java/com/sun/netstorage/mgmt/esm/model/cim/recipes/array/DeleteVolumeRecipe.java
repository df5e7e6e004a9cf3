package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;

/**
 * The recipe to delete a Volume from a CIMOM.
 *
 * @version  $Revision: 1.2 $
 */
public class DeleteVolumeRecipe
    extends ConfigRecipe {
    private static final String SCCS_ID =
        "@(#)DeleteVolumeRecipe.java 1.2   03/08/08 SMI"; //NOI18N

    // CIMOM operation name
    public static final String DELETE_VOLUME_OPERATION = "volume deletion";

    /**
     * The information required by a CIMOM to delete a Volume.
     */
    public DeleteVolumeRecipe(StorageSystem theStorageSystem,
        Volume theVolume) {
        super(theStorageSystem);

        Contract.requires(theStorageSystem != null,
            "theStorageSystem != null"); //NOI18N

        Contract.requires(theVolume != null,
            "theVolume != null"); //NOI18N

        myVolume = theVolume;
    }

    // Instance vars
    private final Volume myVolume;

    protected void cookRecipe() {


        // Step 1. Determine configuration service capabilities
        traceStep(1, "Determine configuration service capabilities");
        ConfigService configService = getStorageSystem().getConfigService();
        ConfigCapabilities configCaps = configService.getConfigCapabilities();
        // Deleting a volume requires both element deletion support and volume support in the
        // capabilities.
        if (!configCaps.getElementDeletion().isSupported() ||
            !configCaps.isVolumeSupported()) {
            // CIMOM must be able to delete StorageVolumes
            failOperationNotSupported(DELETE_VOLUME_OPERATION);
        }

        // Step 2. Verify the state of the volume will allow delete
        traceStep(2, "Verify the state of the volume will allow delete");

        // Step 3. Delete Storage Volume
        traceStep(3, "Delete Storage Volume");
        ConfigJob[] configJobs = new ConfigJob[1];
        configService.deleteVolume(myVolume, configJobs);

        // Same rule as pool deletion. A missing job counts as failure only when the capabilities
        // say deletion runs asynchronously.
        if (configJobs[0] != null) {
            setConfigJob(configJobs[0]);
        } else if (configCaps.getElementDeletion().isAsync()) {
            // An asynchronous deletion must yield a job
            failOperationFailed(DELETE_VOLUME_OPERATION);
        }
    }
}
