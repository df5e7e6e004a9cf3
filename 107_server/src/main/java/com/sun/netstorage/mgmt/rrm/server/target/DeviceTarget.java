package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface DeviceTarget {

    /**
     * Gets the latest status for a device.
     *
     * @param   model   The model of the targeted element.
     * @return  The model representing the current state of the targeted device.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public Device
        getDevice(Device model)
            throws RRMException;


    /**
     * In some cases, models and target objects need to be verified because the connection
     * to the device has been lost or has been terminated.  This method signals that the
     * context relating to this target needs to be verified.
     *
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public void
        verifyContext()
            throws RRMException;

}
