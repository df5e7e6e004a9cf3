/*
 * Exports a PoolHelper over RMI by wrapping a local helper and forwarding every pool and volume
 * call to it with the same arguments. The wrapped helper's job or result is returned unchanged,
 * and any RemoteException it throws passes straight through. getHelperName answers from the
 * interface constant instead of asking the wrapped helper.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Remote implementation of the PoolHelper service
 */

public class 
    RemotePoolHelperImpl
    extends
        UnicastRemoteObject
    implements
        PoolHelper, 
	Remote {

    //
    // Public methods.
    //

    public String getHelperName() {
        // Same name for every instance, whatever helper is wrapped.
        return HELPER_NAME;
    }

    /**
     * super() exports this object via UnicastRemoteObject, so construction can throw
     * RemoteException; the helper given here serves all later calls.
     */
    public RemotePoolHelperImpl(PoolHelper theHelper) throws RemoteException {
        super();
        this.poolHelper = theHelper;
    }


     public CreateStoragePoolJob
	createStoragePool (
			   StorageCapabilities setting,
			   BigInteger size,
			   String required_disks[],
			   String poolName[])
	throws RemoteException{
        return poolHelper.createStoragePool(setting, size, required_disks, poolName);
    
    }

    public CreateStorageVolumeJob
	createStorageVolume (
			     StorageSetting setting,
			     BigInteger size,
			     StoragePool pool)
	throws RemoteException{
        return poolHelper.createStorageVolume(setting, size,pool);
    
    }

    public ModifyJob
	modifyStorageVolume (
			     StorageSetting newMaximums,
			     BigInteger capacity,
			     StorageVolume pool)
	throws RemoteException{
        return poolHelper.modifyStorageVolume(newMaximums, capacity, pool);
    
    }
    
    public ModifyJob
	modifyStoragePool (
			     StorageCapabilities newMaximums,
			     BigInteger capacity,
			     String poolId[],
			     String configId[])
	throws RemoteException{
        return poolHelper.modifyStoragePool(newMaximums, capacity, poolId, configId);
    
    }

    public PoolJob
	deleteStoragePool (
			   StoragePool pool)
	throws RemoteException{
        return poolHelper.deleteStoragePool(pool);
    
    }

    public PoolJob
	deleteStorageVolume (
			     StorageVolume vol)
	throws RemoteException{
        return poolHelper.deleteStorageVolume(vol);
    
    }
    
    public void
	killJob (String jobID)
	throws RemoteException{
        // Forwards the cancel request; nothing is returned to the caller.
        poolHelper.killJob(jobID);
    }


    //
    // Private state.
    //

    private PoolHelper poolHelper;


    //
    // Constants.
    //

    static
    public final String sccs_id = "@(#)RemotePoolHelperImpl.java	1.2 02/24/03 SMI";
}
