package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolController;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolControllerForUnit;

import java.util.ArrayList;

/**
 * Recipe to list the mapping information for the volumes of a storage system.
 */
public class ListMappingRecipe extends AccessRecipe {

    /**
     * SCCS version identifier.
     */
    private static final String SCCS_ID =
        "@(#)ListMappingRecipe.java 1.6   03/09/09 SMI";

    /**
     * Name of the list mapping operation.
     */
    public static final String LIST_MAPPING_OPERATION = "list mapping";

    /**
    * Storage system
    */
    private final StorageSystem myStorageSystem;

    /**
     * Mapping info.
     */
    private MappingModel[] myLunMapping;

    /**
     * Constructor
     *
     * @param theStorageSystem The target storage system on which the action is performed.
     */
    public ListMappingRecipe(StorageSystem theStorageSystem) {
        super(theStorageSystem);
        Contract.requires(theStorageSystem != null, "theStorageSystem != null");
        myStorageSystem = theStorageSystem;
    }

    /**
     * Get lun mapping information.
     *
     * @return MappingModel the mapping info.
     */
    public final MappingModel[] getLunMapping() {
        // This is null until cookRecipe has run.
        return myLunMapping;
    }

    /**
     * Recipe implementation.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected void cookRecipe() {
        traceStep(1, "Get the storage volumes for the System.");
        Volume [] volumes = myStorageSystem.getVolumes();
        traceStep(2, "For each volume, get the lun mapping information.");
        ArrayList tmp = new ArrayList();
        // Each protocol-controller-for-unit of a volume adds one entry that pairs the volume with
        // its device number and the controller's FC ports.
        for (int i = 0; i < volumes.length; i++) {
            ProtocolControllerForUnit [] pcfus = volumes[i].getProtocolControllerForUnits();
            // Volumes without controllers are skipped and add no entry.
            if (pcfus != null) {
                for (int j = 0; j < pcfus.length; j++) {
                    ProtocolController pc = pcfus[j].getProtocolController();
                    tmp.add(new MappingModel(volumes[i], pcfus[j].getDeviceNumber(), pc.getFCPorts()));
                }
            }
        }
        // The result is an empty array, not null, when no volume has a mapping.
        myLunMapping = (MappingModel[]) tmp.toArray(new MappingModel[0]);
    }
}
