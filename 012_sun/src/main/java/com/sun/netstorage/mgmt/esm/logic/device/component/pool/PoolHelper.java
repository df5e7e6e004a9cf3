/*
 * Remote service-helper contract for storage pool and volume work. Callers can create, modify and
 * delete pools and volumes, and each of these calls returns a PoolJob or one of its subclasses for
 * the submitted job. A job can also be cancelled by its ID string. Implementations return
 * HELPER_NAME from getHelperName.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

import com.sun.netstorage.mgmt.esm.logic.device.api.ServiceHelper;

import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface PoolHelper extends
    ServiceHelper,
    Remote {

    public static final String HELPER_NAME = 
	"com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper";    
    
    
    
    public CreateStoragePoolJob
	createStoragePool (
			   StorageCapabilities setting,
			   BigInteger size,
			   String required_disks[],
			   String poolName[])
	throws RemoteException;

    public CreateStorageVolumeJob
	createStorageVolume (
			     StorageSetting setting,
			     BigInteger size,
			     StoragePool pool)
	throws RemoteException;

    public ModifyJob
	modifyStorageVolume (
			     StorageSetting newMaximums,
			     BigInteger capacity,
			     StorageVolume pool)
	throws RemoteException;
    
    /**
     * Unlike modifyStorageVolume, the pool to change is named by ID arrays instead of an object.
     */
    public ModifyJob
	modifyStoragePool (
			     StorageCapabilities newMaximums,
			     BigInteger capacity,
			     String poolId[],
			     String configId[])
	throws RemoteException;

    public PoolJob
	deleteStoragePool (
			   StoragePool pool)
	throws RemoteException;

    public PoolJob
	deleteStorageVolume (
			     StorageVolume vol)
	throws RemoteException;
    
    public void
	killJob (String jobID)
	throws RemoteException;
   
   
    //
    // Constants.
    //

    public static final String sccs_id = "@(#)PoolHelper.java	1.2 04/03/03 SMI";
}
