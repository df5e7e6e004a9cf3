/*
 * Looks up one storage device by id and converts its LUNs into string rows for the LUN table. The
 * constructor wraps the optional single sort key into parallel arrays. run fetches the device and
 * its sorted LUNs into fields, and the getters read those fields, so run must be called before
 * getValues, getDeviceKey or getDeviceName return anything but null. Each row joins the ids and
 * paths of a LUN's device nodes into single cells.
 */
package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.DeviceNode;
import com.sun.netstorage.mgmt.component.model.api.gui.LUN;
import com.sun.netstorage.mgmt.component.model.api.gui.StorageAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

public class LunCommand {
    
    static private final boolean debug = false;
    
    // model
    AssetStorage pm;
    // data
    private final String deviceId;
    private LUN assets[];
    private String sortBy[];
    private boolean sortOrder[];
    
    private String find = null;
    // results
    StorageAsset device;
    
    
    /**
     * A null sort key yields zero-length key and order arrays, and the sortOrder flag is then
     * dropped; otherwise each array holds one entry at the same position.
     */
    public LunCommand(String deviceId, String sortBy, boolean sortOrder, String find) {
	this.deviceId = deviceId;
	if (sortBy == null) {
	    this.sortBy = new String[0];
	    this.sortOrder = new boolean[0];
	} else {
	    this.sortBy = new String[] { sortBy };
	    this.sortOrder = new boolean[] { sortOrder };
	}
        this.find  = find;
    }
    
    public void removeDevice(String deviceKey) {
    }
    
    public void run() throws DataRetrievalException {
	// Cleared first so that a missing device or a failed lookup leaves getValues returning null.
	assets = null;
	try {
	    // When no asset exists for the id, device keeps its previous value (null on a first run)
	    // and assets stays null.
	    if (Utils.getAssetStorage().getAsset(deviceId) != null) {
		device =(StorageAsset) Utils.getAssetStorage().getAsset(deviceId);
		assets = device.getLUNs(sortBy, sortOrder);
	    }
	    
	} catch (PersistenceException e) {
	    // Persistence failures reach callers as DataRetrievalException, with the original
	    // exception as cause.
	    throw new DataRetrievalException("Data retrieval error", e);
	}
    }
    
    public String getDeviceKey() {
	return (device == null) ? null : device.getKey();
    }
    public String getDeviceName() {
	return (device == null) ? null : device.getName();
    }
    
    /**
     * Builds one four-column row per LUN: number, capacity, joined device ids and joined device
     * paths; returns null rather than an empty array when there are no LUNs.
     */
    public String[][] getValues() throws PersistenceException {
	if ((assets == null) || (assets.length == 0)) {
	    return null;
	}
	
	String results[][] = new String[assets.length][StorageConstants.LUNS_COLUMN_NUMBER];
	for (int i = 0; i < assets.length; i++) {
	    LUN lun;
	    lun = assets[i];
	    
	    // A null entry gets only the error text in column 1; its other cells stay null.
	    if (lun == null) {
		_fillError("Null Asset", results[i]);
		continue;
	    }
	    
	    int col = 0;
	    results[i][col++] = lun.getNumber();
	    results[i][col++] = lun.getCapacity();
	    
	    DeviceNode[] nodes = lun.getDeviceNodes(null, null);
	    StringBuffer devId = new StringBuffer();
	    StringBuffer devPath = new StringBuffer();

	    // Ids and paths are joined in step with " | ", so the n-th segment of each cell comes from
	    // the same node; a null value leaves an empty segment, e.g. ids null and "x" give " | x".
	    for (int ii = 0; ii < nodes.length; ii++) {
		if (ii > 0) {
		    devId.append(" | ");
		}
		String tmp = nodes[ii].getDeviceId();
		devId.append((tmp == null) ? "" : tmp);

		if (ii > 0) {
		    devPath.append(" | ");
		}
		tmp = nodes[ii].getPath();
		devPath.append((tmp == null) ? "" : tmp);
	    }
	    results[i][col++] = devId.toString();
	    results[i][col++] = devPath.toString();
	}
	
	return results;
    }
    
    /**
     * Writes the message into column 1, the capacity cell; rows shorter than two cells are left
     * alone.
     */
    private void _fillError(String error, String row[]) {
	if ((row == null) || (row.length <= 1)) {
	    return;
	}
	row[1] = error;
    }
    
    
    // test method
    static void main(String args[]) throws Exception {
	// set up test env
	LunCommand cmd = new LunCommand("", null, false, null);
	
	
	// Runs against an empty device id and prints column 0, the LUN number, of each row.
	cmd.run();
	// display
	String[][] values = cmd.getValues();
	for (int i = 0; values != null && i < values.length; i++) {
	    System.out.println("->" + values[i][0]);
	}
    }
    
    
}
