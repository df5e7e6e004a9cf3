/*
 * PoolHelper implementation that keeps the device it was built for. At construction it copies the
 * device's wbem.ip, wbem.user and wbem.password properties into fields for WBEM access.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.pool;

import com.sun.jade.logic.mf.MF;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * WBEM implementation of the PoolHelper service
 */

public class 
    PoolHelperWBEMImpl
    implements
         PoolHelper {

    
    //
    // Public methods.
    //

    public String getHelperName() {
        // Returns the interface constant, so every instance reports the same name.
        return HELPER_NAME;
    }

    /**
     * getProperties is a remote call; if it throws RemoteException, the exception is dropped, the
     * object is still built, and host, user and pass stay null. A property missing from the
     * device's settings likewise leaves its field null.
     */
    public PoolHelperWBEMImpl(MF theDevice) {
        this.device = theDevice;
        Properties prop;
        try {
            prop = theDevice.getProperties();
            host = prop.getProperty("wbem.ip");
            user = prop.getProperty("wbem.user");
            pass = prop.getProperty("wbem.password");
        } catch (RemoteException e) {
        
        }
    }
    
    public CreateStoragePoolJob
	createStoragePool (
			   StorageCapabilities setting,
			   BigInteger size,
			   String required_disks[],
			   String poolName[])
	throws RemoteException{
    return null;
    
    
    }

    public CreateStorageVolumeJob
	createStorageVolume (
			     StorageSetting setting,
			     BigInteger size,
			     StoragePool pool)
	throws RemoteException{
    return null;
    
    }

    public ModifyJob
	modifyStorageVolume (
			     StorageSetting newMaximums,
			     BigInteger capacity,
			     StorageVolume pool)
	throws RemoteException{
    return null;
    
    }
    
    public ModifyJob
	modifyStoragePool (
			     StorageCapabilities newMaximums,
			     BigInteger capacity,
			     String poolId[],
			     String configId[])
	throws RemoteException{
    return null;
    
    }

    public PoolJob
	deleteStoragePool (
			   StoragePool pool)
	throws RemoteException{
    return null;
    
    }

    public PoolJob
	deleteStorageVolume (
			     StorageVolume vol)
	throws RemoteException{
    return null;
    
    }
    
    public void
	killJob (String jobID)
	throws RemoteException{
    }


    /**
     * Package-private, so other classes in this package can reach the device directly.
     */
    MF device;

    /*
	 * The WBEM Namespace supported by this device
	 */
    private static final String nameSpace = "root\\cimv27";

    /*
	 * WBEM access variables
	 */
    private String  host;
    private String  user;
    private String  pass;
  
    //
    // Constants.
    //

    public static final String sccs_id = "@(#)PoolHelperWBEMImpl.java	1.3 04/07/03 SMI";

}
