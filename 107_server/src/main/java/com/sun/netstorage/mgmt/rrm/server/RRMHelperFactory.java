package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;

/**
 * Chooses the helper for the device that holds a stored object, by that device's type, as
 * RRMManagerImpl.connectTo chooses the system (2: the 6920).
 */
public class RRMHelperFactory {

    /**
     * @param type the domain class of the object (Device, ReplicationSet, ConsistencyGroup).
     * @param key the key of the object.
     * @return the helper for the device of the object.
     * @exception RRMException the object or its device is not stored, or its type is unknown.
     */
    public static RRMHelper getHelper(Class type, String key)
            throws RRMException {
        switch (DataStoreOperation.getDeviceType(type, key)) {
            case 2:
                return new RRMUnityHelper();
            default:
                throw new RRMServerException("rrm.manager.device.type.unknown.e");
        }
    }
}
