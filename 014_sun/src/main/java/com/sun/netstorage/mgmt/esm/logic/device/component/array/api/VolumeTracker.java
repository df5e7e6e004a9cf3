package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.logic.device.component.api.Trackable;

/**
 * Tracks activity while a Volume is created/deleted from an array.
 *
 * @version $Revision: 1.1 $
 */
public interface VolumeTracker extends Trackable {

    /**
     * Stock SCCS tape for the VolumeTracker.
     */
    String SCCS_ID = "@(#)VolumeTracker.java 1.1   03/09/19 SMI";

    /**
     * Retrieves the newly created volume.  This is relevant only for operations
     * in the "creating" mode.
     *
     * @pre getState() != CANCELLED
     *
     * @return Newly created volume.
     *
     * @label getVolume
     */
    VolumeBean getVolume();
}
