/*
 * Tracks a volume configuration job that has not finished yet. VolumeConfigImpl builds one when
 * cooking a create or delete volume recipe returns a ConfigJob instead of completing at once. The
 * supplier, the system and the job go to AbstractTrackerImpl, and the volume bean is read through
 * getVolume.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeTracker;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

public class VolumeTrackerImpl extends AbstractTrackerImpl
    implements VolumeTracker {


    private static final String SCCS_ID =
    "@(#)VolumeTrackerImpl.java 1.1   03/09/19 SMI";

    public VolumeTrackerImpl(ArrayIngredientSupplier theSupplier,
        StorageSystem theSys, ConfigJob theJob) {
        super(theSupplier, theSys, theJob);

    }

    /**
     * relevant volume
     */

    private VolumeBean myVolume = null;

    private void setVolume(VolumeBean theBean) {
        myVolume = theBean;
    }

    /**
     * Returns null unless setVolume has stored a bean.
     */
    public VolumeBean getVolume() {
        return (myVolume);
    }

    /**
     * This is where we are supposed to put our result data.
     *
     * @todo implementation
     */
    protected void setResult() {

    }


}
