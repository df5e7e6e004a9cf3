package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.ArrayList;

/**
 * Provides access to the activities and data elements of a storage device.
 *
 * This interface provides access to models that represent data elements in the array, like
 * Group, Set, Device, Volume, etc. and the activities that can be executed upon those
 * data elements.
 */
public interface Target extends AlarmTarget, BitmapTarget, DeviceTarget, GroupTarget, PoolTarget,
        PortTarget, QueueTarget, RepConfigTarget, SetTarget, VolumeTarget {


    /**
     * Gets and returns a list of the elements of the given type.
     *
     * @param type  The type of element for which the list is needed.
     * @return      A list of the elements of that type.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public ArrayList
        getList(Class type)
            throws RRMException;


    /**
     * Closes the device connection and removes object references.
     *
     * @exception   RRMException    thrown if close fails
     */
    public void
        close()
            throws RRMException;


}
