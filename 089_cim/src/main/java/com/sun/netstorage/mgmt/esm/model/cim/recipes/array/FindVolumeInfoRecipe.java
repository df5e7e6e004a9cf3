package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_StorageVolume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * This recipe gets the provided information of a storage
 * volume in general.
 *
 * @see com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_StorageVolume
 */
public class FindVolumeInfoRecipe extends Recipe {

    public static final String VOLUME_COULD_NOT_BE_FOUND =
                                "failed to find storage volume";
     /**
     * Storage system
     */
    private final StorageSystem myStorageSystem;

    /**
     * Constructor
     *
     * @param theStorageSystem the storage system
     * @param theVolumeName the volume name
     */
    public FindVolumeInfoRecipe(StorageSystem theStorageSystem,
                                String theVolumeName) {
        super(theStorageSystem);
        myStorageSystem = theStorageSystem;
        myVolumeName = theVolumeName;
    }



    /**
     * The volume name
     */
    private final String myVolumeName;
    public final String
    getVolumeName() {
        return myVolumeName;
    }

    /**
     * The volume object
     */
    private Volume myVolume = null;
    public final Volume
    getVolume() {
        return (myVolume);
    }

    /**
     * Get the volume element name.
     *
     * @return String
     */
    public final String
    getElementName() {
        // Callers must run the recipe first; until cookRecipe finds a volume, myVolume is null.
        return myVolume.getPropertyValue("ElementName").toString();
    }


    /**
     * Get the volume name.
     *
     * @return String
     */
    public final String
    getName() {
        return myVolume.getPropertyValue("Name").toString();
    }


    /**
     * Get the name format.
     *
     * @return int
     */
    public final int
    getNameFormat() {
        return myVolume.getPropertyValue("NameFormat").intValue();
    }


    /**
     * Is the name format VPD83NAA6?
     *
     * @return boolean
     */
    public final boolean
    isNameVPD83NAA6() {

        // NameFormat.VALUES and NameFormat.VALUE_MAP are parallel arrays, so the index of the name
        // in VALUES selects its numeric code in VALUE_MAP.
        String VPD83NAA6 = "VPD83NAA6";

        int i = -1;
        for (int j = 0; j < CIM_StorageVolume.NameFormat.VALUES.length; j++) {
            if (CIM_StorageVolume.NameFormat.VALUES[j].equals(VPD83NAA6)) {
                i = j;
                break;
            }
        }

        // The volume's NameFormat property is compared with the numeric code found for the
        // matching name.
        if (getNameFormat() == new Integer(CIM_StorageVolume.NameFormat.VALUE_MAP[i]).intValue()) {
            return (true);
        } else {
            return (false);
        }
    }


    /**
     * Is the name format NodeWWN?
     *
     * @return boolean
     */
    public final boolean
    isNameNodeWWN() {

        // Same lookup as isNameVPD83NAA6, with the NodeWWN name.
        String nodeWWN = "NodeWWN";

        // Is the name format NodeWWN?
        int i = -1;
        for (int j = 0; j < CIM_StorageVolume.NameFormat.VALUES.length; j++) {
            if (CIM_StorageVolume.NameFormat.VALUES[j].equals(nodeWWN)) {
                i = j;
                break;
            }
        }

        if (getNameFormat() == new Integer(CIM_StorageVolume.NameFormat.VALUE_MAP[i]).intValue()) {
            return (true);
        } else {
            return (false);
        }
    }



     /**
     * Get the block size, in bytes.
      *
      * @return long
      */
    public final long
    getBlockSize() {
        return myVolume.getPropertyValue("BlockSize").longValue();
    }

    /**
     * Get the number of blocks.
      *
      * @return long
     */
    public final long
    getNumberOfBlocks() {
        return myVolume.getPropertyValue("NumberOfBlocks").longValue();
    }


    /**
     * Get the volume size in bytes.
      *
      * @return long
      */
    public final long
    getVolumeSizeInBytes() {
        // Size is block size times block count, for example 512 bytes times 2048 blocks gives
        // 1048576 bytes.
        long blkSize = myVolume.getPropertyValue("BlockSize").longValue();
        long numBlks = myVolume.getPropertyValue("NumberOfBlocks").longValue();

        return blkSize*numBlks;
    }


    /**
     * Report as a recipe failure and the volume is not found.
     */
    protected final void
    failNoVolumeOfNameFound() {
        failRecipe(VOLUME_COULD_NOT_BE_FOUND);
    }


    /**
     * The lookup is delegated to FindVolumeRecipe; a null result fails this recipe and leaves
     * myVolume null.
     */
    protected final void cookRecipe()
    {

        // Look for the specific volume of the name saved.
        FindVolumeRecipe volumeRecipe = new FindVolumeRecipe(myStorageSystem, myVolumeName);

        // Run the recipe.
        volumeRecipe.run();

        // Get the product of the recipe.
        myVolume = volumeRecipe.getVolume();

        if (myVolume == null) {
            // no volumes found
            failNoVolumeOfNameFound();
        }


    }



}
