package com.sun.netstorage.mgmt.esm.logic.device.registry;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * A remote registry of managed devices, each described by a Properties set. Devices are told apart
 * by their "OID" property, and any call may fail with RemoteException.
 */
public interface DeviceRegistry extends Remote {

    /**
     * Returns an array of DeviceProperties.
     *
     *
     * @return DeviceProperties[] array of DeviceProperties.
     * @throws RemoteException if error occurs.
     */
    public DeviceProperties[] getDevices()
    throws RemoteException;

    /**
     * This method registers a device.
     *
     * @param deviceProperties device properties
     * @throws RemoteException if error occurs.
     */
    public void addDevice(Properties deviceProperties)
        throws RemoteException;

    /**
     * This method replaces <code>@link{Properties}</code> of an existing device
     * with the given <code>@link{Properties}</code>.  The existing device is
     * identified using the OID property of the <code>DeviceProperties</code>.
     *
     * @throws RemoteException if error occurs.
     */
    public void updateDevice(Properties deviceProperties)
        throws RemoteException;
}
