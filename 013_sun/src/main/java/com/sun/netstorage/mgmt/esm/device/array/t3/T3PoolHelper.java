/*
 * Provides the pool management component for a T3 array. createComponent builds the helper and
 * hands back a RemotePoolHelperImpl wrapping it, so callers receive the wrapper rather than this
 * object. The constructor records the CIM namespace from the component properties and the
 * connection host, user and password from the device properties, using the same keys the SMIS
 * instrumentation reads.
 */
package com.sun.netstorage.mgmt.esm.device.array.t3;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.CreateStoragePoolJob;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.CreateStorageVolumeJob;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.ModifyJob;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolJob;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.RemotePoolHelperImpl;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageCapabilities;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.StoragePool;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.component.pool.StorageVolume;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Properties;

public class T3PoolHelper implements PoolHelper {

   /**
     * Creates the pool helper for the device, wrapped in a
     * RemotePoolHelperImpl.
     *
     * @param device - the Jade Management Framework for the device
     * @param propsl - the properties associated with this component
     */
    public static PoolHelper createComponent(MF device, Properties propsl)
        throws RemoteException {

    // The helper is fully constructed before it is wrapped; a RemoteException raised while
    // creating the wrapper propagates to the caller.
    T3PoolHelper helper = new T3PoolHelper(device, propsl);
	return new RemotePoolHelperImpl(helper);

    }

    public T3PoolHelper(MF device, Properties props) {

	nameSpace = props.getProperty("CIM_NAMESPACE");

	//SMIS in managed through CIMOM started per array, so get the arrays ip
	//addr

	 try {

	 // If the device properties cannot be fetched the exception is swallowed and host, user and
	 // pass remain null.
	 Properties p = device.getProperties();
	 host = p.getProperty("wbem.ip");
	 user = p.getProperty("wbem.user");
	 pass = p.getProperty("wbem.password");

	 } catch (RemoteException e) {

	 }

	}

    public String getHelperName() {
        // Returns the PoolHelper interface name rather than this class's own name.
        return "com.sun.netstorage.mgmt.esm.logic.device.component.pool.PoolHelper";
    }


    public CreateStoragePoolJob createStoragePool(StorageCapabilities cap,
           BigInteger poolSize, String[] vols, String[] partnerStorageSystems)
	throws RemoteException {

	return null;
    }

    public CreateStorageVolumeJob createStorageVolume(
                StorageSetting baseCapabilities,
                BigInteger capacity,
                StoragePool pool)
                                throws RemoteException {

		return null;
    }

    public ModifyJob modifyStorageVolume(
                StorageSetting capabilities,
                BigInteger size,
                StorageVolume volume)
                                throws RemoteException {
		return null;
    }


    public ModifyJob modifyStoragePool(
               StorageCapabilities capabilities,
               BigInteger size,
               String[] addedVolumes,
               String[] partnerStorageSystem) throws RemoteException {
		return null;
    }

    public PoolJob deleteStoragePool(StoragePool pool)
	 throws RemoteException {
		return null;
    }


    public PoolJob deleteStorageVolume(StorageVolume volume)
	throws RemoteException {
		return null;
    }


    public void killJob(String jobID) throws RemoteException {
    }



/*
 * This string is sccs id
 */
public static final String sccs_id =
    "@(#)T3PoolHelper.java\t1.4 04/07/03 SMI";

/**
 * Filled by the constructor; an absent key leaves the matching field null, since
 * Properties.getProperty returns null for missing keys.
 */
private String nameSpace;
private String host;
private String user;
private String pass;

} //end T3PoolHelper
