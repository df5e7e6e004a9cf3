/*
 * Loads one host asset from the shared asset storage by its device id and, during the same run,
 * either deletes it or replaces its annotation. It then exposes the loaded host's fields as
 * display strings. Callers construct it, optionally call requestRemove, call run, and then read
 * getValues, getDeviceKey, getDeviceName or isStale. If run found no host or removed it, the
 * getters return false or null. Persistence failures surface as DataRetrievalException and every
 * other failure as DataInterpretationException.
 */
package com.sun.netstorage.mgmt.nsmui.host;

import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.HBAAsset;
import com.sun.netstorage.mgmt.component.model.api.gui.HostAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

public class HostDetailCommand {
    private static final String BUNDLE =
	    "com.sun.netstorage.mgmt.nsmui.host";
    private HostAsset host;    // getting info
    private final String deviceId;    // both for getting info and changing
					// annotation
    private String newAnnot;   // used only to change annotation
    /**
     * Set only by requestRemove; run checks it before the annotation, so a removal request takes
     * precedence over any new annotation.
     */
    boolean remove = false;

    public HostDetailCommand(String deviceid, String annot)
				throws NSMUIException {
	// Rejecting a null or empty id here means run always has a key to look up.
	if (deviceid == null || deviceid.equals("")) {
	    throw new NSMUIException("deviceid==null", null);
	}
	deviceId = deviceid;
	newAnnot = annot;
    }

    public void requestRemove() {
	remove = true;
    }

    public void run() throws DataRetrievalException,
				DataInterpretationException {
	// Cleared first so that a run that finds nothing, or throws, leaves every getter reporting no
	// host.
	host = null;
	try {
	    // If the storage has no asset for this id, host stays null and nothing is changed or
	    // deleted.
	    if (Utils.getAssetStorage().getAsset(deviceId) != null) {
		// The cast fails for an asset that is not a HostAsset; the resulting ClassCastException is
		// caught below and rethrown as DataInterpretationException.
		host = (HostAsset) Utils.getAssetStorage().
			getAsset(deviceId);
		if (remove) {
		    host.delete();
		    // After deletion the reference is dropped so that getValues returns null and the key
		    // and name getters return null.
		    host = null;
		} else if (newAnnot != null) {
		    host.setAnnotation(newAnnot);
		}
	    }
	} catch (PersistenceException ex) {
	    throw new DataRetrievalException("Data retrieval error", ex);
	} catch (Exception ex) {
	    throw new DataInterpretationException("Error with asset's model " +
			"object", ex);
	}
    }

    public boolean isStale() {
	// No loaded host counts as not stale.
	return host == null ? false : host.isStale();
    }
    public String getDeviceKey() {
        return host == null ? null : host.getKey();
    }
    public String getDeviceName() {
        return host == null ? null : host.getName();
    }

    /**
     * Row layout: index 0 is vendor and model joined by a slash, 1 the OS, 2 the host's HBA
     * duplets, 3 the annotation; HostConstants.DETAIL_ROW_NUMBER must therefore be at least 4.
     */
    public String[] getValues() throws PersistenceException {
	String [] tmp = new String[HostConstants.DETAIL_ROW_NUMBER];
	if (host == null) {
	    return null;
	}
	tmp[0] = host.getVendor()
	    + "/" + host.getModel();
	tmp[1] = host.getOS();
	HBAAsset[] fcInitiators = host.getHBAs(null, null);
	StringBuffer buff = new StringBuffer();
	for (int i = 0; i < fcInitiators.length; i++) {
	    // The pipe goes only between entries, so two HBAs give "d1|d2" and a host with no HBAs
	    // gives an empty string.
	    if (i > 0) {
		buff.append("|");
	    }
	    buff.append(Utils.createDuplet(
		    fcInitiators[i].getKey(), fcInitiators[i].getPath()
			));
	}
	tmp[2] = buff.toString();

	tmp[3] = ""; tmp[3] = host.getAnnotation();


	return tmp;
    }

    private void _fillError(String s, String[] a) {
	if (a == null || a.length <= 1) {
	    return;
	}
	a[1] = s;
    }

    /** For testing only */
    static void main(String[] args) throws Exception {

	HostDetailCommand comm =
		new HostDetailCommand("testhost.example", null);
	comm.run();
	String[] values = comm.getValues();
	for (int i = 0; i < values.length; i++) {
	    System.out.println("->" + values[i]);
	}
    }

}
