package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface AlarmTarget {

    /**
     * Gets the latest status for a alarm.
     *
     * @param   model   The model of the targeted element.
     * @return  The model representing the current state of the targeted alarm.
     * @throws  RRMException    thrown on errors from the referenced model or device.
     */
    public Alarm
        getAlarm(Alarm model)
            throws RRMException;

}
