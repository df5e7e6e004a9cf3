/*
 * Records a requested size and volume on a storage system for expansion. cookRecipe fails the
 * recipe on each run with a fixed not-yet-supported message and reads neither field.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;

public
class ExpandVolumeRecipe
    extends ArrayRecipe
{
    private static final String SCCS_ID =
        "@(#)ExpandVolumeRecipe.java 1.3   03/08/08 SMI"; //NOI18N

    // Instance vars
    private final long myRequestedSize;
    private final Volume myRequestedVolume;
    
    /**
     * Constructor
     */
    public
    ExpandVolumeRecipe( long requestedSize, StorageSystem system, Volume volume )
    {
      super(system);
      myRequestedSize = requestedSize;
      myRequestedVolume = volume;
    }

    protected void
    cookRecipe()
    {
      // Passes a literal message instead of a Localization resource key.
      failRecipe("operation not supported yet");
    }
}
