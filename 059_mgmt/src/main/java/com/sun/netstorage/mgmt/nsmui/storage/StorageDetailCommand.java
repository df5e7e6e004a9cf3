package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetPort;
import com.sun.netstorage.mgmt.component.model.api.gui.StorageAsset;
import com.sun.netstorage.mgmt.component.model.api.gui.StoragePort;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/**
 * An instance of this class is meant to be manipulated by the storage detail
 * servlet.  It will extract (via ORM) appropriate storage data from the NSM db
 * and provide the data in an orderly, predictable format for the servlet to
 * show it to the user.
 */
public class StorageDetailCommand {
    
    // FIELDS
    private final static boolean debug = false;
    
    //Official representation of storage asset.
    private StorageAsset device;
    
    //The number of rows we will provide in our object to the servlet
    //which is just the number of fields the user sees
    public static int ROWS = StorageConstants.DETAIL_ROW_NUMBER;
    
    //The key that represents the asset that this command continually manipulates
    private final String deviceId;
    
    // new annotation created
    private String newAnnot;
    
    // new IP address
    private String ipAddress;
    
    boolean remove = false;
    
    /**
     * Public constructor.
     * @param deviceId - a string holding the key for storage device desired
     * @param newAnnot - new annotation to store, or null
     * @param ipAddress - new IP address to store, or null
     * @param remove - true if the device is to be deleted
     * @throws NSMUIException - thrown if deviceId is null or empty
     */
    public StorageDetailCommand(String deviceId, String newAnnot,
			 String ipAddress, boolean remove)
	throws NSMUIException {
	if (deviceId == null || deviceId.equals("")) {
	    throw new NSMUIException("deviceid==null", null);
	}

	this.deviceId = deviceId;
	this.newAnnot = newAnnot;
	this.ipAddress = ipAddress;
	this.remove = remove;
	
    }
    
    /**
     * The main data function.  Looks up the asset and then either deletes it
     * or applies the new annotation and IP address.
     * @throws DataRetrievalException - if a persistence error occurs
     * @throws DataInterpretationException - if any other error occurs while
     * working with the asset's model object
     */
    public void run()
	throws DataRetrievalException, DataInterpretationException {
	
	device = null;
	
	try {
	    if (Utils.getAssetStorage().getAsset(deviceId) != null) {
		device = (StorageAsset) Utils.getAssetStorage().getAsset
		    (deviceId);
		if (remove) {
		    device.delete();
		    device = null;
		} else {
		    if (newAnnot != null) {
			device.setAnnotation(newAnnot);
		    }
		    if (ipAddress != null) {
			device.setIPAddress(ipAddress);
		    }
		}
	    }
	} catch (PersistenceException e) {
	    throw new DataRetrievalException("Data retrieval error", e);
	    
	} catch (Exception e) {
	    throw new DataInterpretationException("Error with asset's model object",
						  e);
	}
	
    } // run()
    
    /**
     * Check and see if the asset fetched by this object is stale.  If the
     * object was unable to correspond to an asset then it is not considered
     * stale.
     * @return - true if asset is considered stale
     */
    public boolean isStale() {
	if (device == null) {
	    return false;
	}
	return device.isStale();
    } // isStale()
    
    /**
     * Accessor for the storage device key
     * @return - a string containing the storage device's key
     */
    public String getKey() {
	if (device == null) {
	    return Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
					  "wrong_asset");
	}
	return device.getKey();
    } // getKey()
    
    /**
     * Accessor for the detail values shown to the user
     * @return - the values, or null if no asset was found
     */
    public String[] getValues()
	throws PersistenceException {
	if (device == null) {
	    return null;
	}
	
	/*
	 * status <String>
	 * WWN (World Wide Name) <String>
	 * IP Address <String>
	 * Vendor,Model <String>
	 * Firmware Revision <String>
	 * Annotation <String> Annotation -- Read-Write (optional)
	 */
	
	String[] result = new String[ROWS];
	int i = 0;
	
	result[i++] = device.getStatus();
	result[i++] = device.getWWN();
	result[i++] = device.getIPAddress();
	result[i++] = device.getVendor() + "," + device.getModel();
	result[i++] = device.getFirmwareRev();
	result[i++] = device.getAnnotation();
	
	return result;
    } // getValues()
    
    /**
     * Method to get the device key.
     */
    public String getDeviceKey() {
	return device == null ? null : device.getKey();
    }

    /**
     * Method to get the device Name.
     */
    public String getDeviceName() {
	return device == null ? null : device.getName();
    }

    public String getWWN() throws Exception {
	return device == null ? null : device.getWWN();
    } // getWWN()
    
    public String getPortWWN() throws Exception {
	
	if (device == null)
	    return null;
	
	try {
	    StoragePort[] ports = device.getPorts(null, null);
	    if (ports != null && ports.length != 0 && ports[0] != null) {
		return ((AssetPort)ports[0]).getWWN();
	    }
	} catch (PersistenceException e) {
	    throw new DataRetrievalException("Data retrieval error", e);
	}
	return null;
    } // getPortWWN()
    
    public String getIPAddress() throws Exception {
	return device == null ? null : device.getIPAddress();
    }

    public String getVendorModel() {
	return device == null ? null: device.getVendor() + "," +
	    device.getModel();
    }
    
    /**
     * Testing method
     */
    static void main(String args[]) throws Exception {
	StorageDetailCommand cmd =
	    new StorageDetailCommand("sydney.central", null, null, false);
	cmd.run();
	String[] values = cmd.getValues();
	
	for (int i = 0; i < values.length; i++) {
	    System.out.println("->" + values[i]);
	}
	
    } // main()
    
} // class com.sun.netstorage.mgmt.nsmui.storage.StorageDetailCommand
