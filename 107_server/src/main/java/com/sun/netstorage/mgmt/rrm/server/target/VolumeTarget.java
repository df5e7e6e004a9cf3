package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface VolumeTarget {

    /**
     * Gets the latest status for a volume.
     *
     * @param   model   The model of the targeted element.
     * @return  The model representing the current state of the targeted volume.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public Volume
        getVolume(Volume model)
            throws RRMException;

    /**
     * Extends a volume.
     * @param request the parameters to use on the operation
     * @param volume the volume being extended
     * @throws RRMException
     * @return The model representing the current state of the targeted volume.
     */
    public Volume
        extend(ExtendRequest request, Volume volume)
            throws RRMException;


}
