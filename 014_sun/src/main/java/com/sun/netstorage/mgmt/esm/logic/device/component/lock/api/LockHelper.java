package com.sun.netstorage.mgmt.esm.logic.device.component.lock.api;

import com.sun.jade.logic.mf.ServiceHelper;

import java.rmi.RemoteException;

/**
 * This interface defines methods necessary for providing mutually
 * exclusive access to a storage device.
 */
public interface LockHelper extends ServiceHelper {
    public static final String sccs_id = "@(#)LockHelper.java\t1.3 09/22/03 SMI";

    /**
     * Obtains a lock for mutually exclusive access to the associated device.
     *
     * @param aWaitTime the length of time in milliseconds to wait for the
     * lock to become available.
     * @throws RemoteException if Java RMI error occurs
     * @return an instance of the DeviceLock class
     */
    public DeviceLock waitForLock(int aWaitTime) throws RemoteException;

    /**
     * Obtains a lock for mutually exclusive access to the associated device.
     *
     * @param aWaitTime the length of time in milliseconds to wait for the
     * lock to become available.
     * @param aLockDuration the length of time in milliseconds in which the
     * lock is valid.
     * @throws RemoteException if Java RMI error occurs
     * @return an instance of the DeviceLock class
     */
    public DeviceLock waitForLock(int aWaitTime, long aLockDuration) throws RemoteException;

    /**
     * Returns the lock for the associated device.
     *
     * @param aDeviceLock an instance of the DeviceLock class
     * @throws RemoteException if Java RMI error occurs
     */
    public void returnLock(DeviceLock aDeviceLock) throws RemoteException;

    /**
     * Retrieves the current lock of the associated device.
     *
     * @throws RemoteException if Java RMI error occurs
     * @return an instance of the DeviceLock class
     */
    public DeviceLock getCurrentLock() throws RemoteException;
}
