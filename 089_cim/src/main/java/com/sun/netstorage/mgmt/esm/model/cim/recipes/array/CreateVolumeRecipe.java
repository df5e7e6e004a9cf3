/*
 * Creates a storage volume in an allocated pool. The constructors pass the requested setting and
 * size to CreateElementRecipe and keep an optional target pool. The protected methods
 * checkCreateSupported, getSourcePools and doCreate supply the volume-specific parts: the
 * capability check, the candidate pools and the create call. The outcome is stored as a Volume
 * through setVolume and as a ConfigJob through setConfigJob.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Pool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.VolumeSetting;

public class CreateVolumeRecipe
    extends CreateElementRecipe {

    private static final String SCCS_ID =
        "@(#)CreateVolumeRecipe.java 1.5   03/09/19 SMI"; //NOI18N

    // CIMOM operation name
    public static final String CREATE_VOLUME_OPERATION = "volume creation";

    /**
     * Optional pool to create the volume in. Null means every allocated pool of the storage system
     * is a candidate; see getSourcePools.
     */
    private final AllocatedPool myRequestedPool;


    public CreateVolumeRecipe(StorageSystem theStorageSystem,
        StorageSetting theRequestedSetting, long theRequestedSize,
        AllocatedPool theRequestedPool) {
        super(theStorageSystem, theRequestedSetting, theRequestedSize);
        myRequestedPool = theRequestedPool;
    }

    public CreateVolumeRecipe(StorageSystem theStorageSystem,
        StorageSetting theRequestedSetting, long theRequestedSize) {
        // Delegates with a null pool, so getSourcePools falls back to all allocated pools of the
        // system.
        this(theStorageSystem, theRequestedSetting, theRequestedSize, null);
    }


    // Getter to check to see if the [[Volume]]for this recipe is available.
    public final boolean hasVolume() {
        return (myVolume != null);
    }

    // Getter to get the [[Volume]]for this recipe.
    public final Volume getVolume() {
        return myVolume;
    }

    // Setter to allow sub-recipes to work against this ingredient
    protected final void setVolume(Volume theVolume) {
        myVolume = theVolume;
    }

    // This is where the values obtained from running the recipe are kept.
    private Volume myVolume = null;


    /**
     * Both element creation support and volume support are required. Lacking either gives the same
     * not-supported failure for CREATE_VOLUME_OPERATION.
     */
    protected void checkCreateSupported(ConfigCapabilities theCaps) {
        if (!theCaps.getElementCreation().isSupported() ||
            !theCaps.isVolumeSupported()) {
            failOperationNotSupported(CREATE_VOLUME_OPERATION);
        }
    }

    protected Pool[] getSourcePools() {
        if (myRequestedPool != null) {
            // The requested pool is wrapped in a one-element array, so both branches return an
            // array of candidate pools.
            return (new AllocatedPool[] { myRequestedPool });
        } else {
            return (getStorageSystem().getAllocatedPools());
        }
    }

    protected void doCreate(Pool theSourcePool,
        VolumeSetting theGoalStorageSetting, long theAllocatedSize) {

        String traceToken =
            traceEntry("doCreate()", //NOI18N
                new Object[] { theSourcePool, theGoalStorageSetting,
                    new Long(theAllocatedSize) });
        boolean createFailed = true;

        // Only an AllocatedPool can create a volume here. Any other Pool type leaves allocatedPool
        // null and createFailed true, so it is reported as a failed operation.
        AllocatedPool allocatedPool = (theSourcePool instanceof AllocatedPool) ?
            (AllocatedPool)theSourcePool : null;


        if (allocatedPool != null) {
            // Single-element arrays serve as output parameters that createVolume fills.
            Volume[] newVolumes = new Volume[1];
            ConfigJob[] configJobs = new ConfigJob[1];
            allocatedPool.createVolume(theGoalStorageSetting,
                theAllocatedSize, newVolumes, configJobs);
            // Either result counts as success. For example, a job returned with no volume is
            // accepted, leaving hasVolume false even though the recipe did not fail.
            if (newVolumes[0] != null || configJobs[0] != null) {
                setVolume(newVolumes[0]);
                setConfigJob(configJobs[0]);
                createFailed = false;
            }
        }

        if (createFailed) {
            failOperationFailed(CREATE_VOLUME_OPERATION);
        }

        traceReturn(traceToken);
    }

}
