package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;

/**
 * The class <code>TraySubReportsModel</code> provides
 * the data model for the table used in the Tray Details
 * page.
 */
public final class TraySubReportsModel extends SESubReportsModel {

	/**
	 * Starts at -1, the same marker used for counts that could not be obtained.
	 */
	private int nRepSets = -1;

	/**
	 * Initialize model data for the particular reports type.
	 *
	 * @param obj the object for which to retrieve data to put in the table.
	 */
	public void initModelRows(Object obj) {
	    String methodName = "initModelRows";
		// Clear all rows from the model.
		clear();

		// The argument must be a TrayInterface; anything else throws ClassCastException.
		TrayInterface tray = (TrayInterface)obj;

		// Number of virtual disks
		int nItems;
		try {
		    nItems = getNumVDisks(tray);
		} catch (ConfigMgmtException cex) {
		    Trace.error(this, "initModelRows", cex);
		    nItems = -1;
		} catch (ItemNotFoundException ex) {
		    Trace.error(this, "initModelRows", ex);
		    nItems = -1;
		}
		addItem("se6920ui.bui.tray.details.subreport.row.vdisks", nItems);

		// Number of disks
		try {
		    nItems = getNumDisks(tray);
		} catch (ConfigMgmtException cex) {
		    Trace.error(this, "initModelRows", cex);
		    nItems = -1;
		}
		addItem("se6920ui.bui.tray.details.subreport.row.disks", nItems);

		// Volumes row
		try {
		    // Volumes and replication sets show only "many" or "0" because only presence is
		    // checked, not a count.
		    addItem("se6920ui.bui.tray.details.subreport.row.volumes",
			haveVolumes(tray)
			? "se6920ui.bui.generic.details.subreport.many"
			: "0");
		} catch (ConfigMgmtException cex) {
		    Trace.error(this, "initModelRows", cex);
		    nItems = -1;
		    // On failure the row is added here instead, so exactly one volumes row exists either
		    // way.
		    addItem("se6920ui.bui.tray.details.subreport.row.volumes", nItems);
		} catch (ItemNotFoundException ex) {
		    Trace.error(this, "initModelRows", ex);
		    nItems = -1;
		    addItem("se6920ui.bui.tray.details.subreport.row.volumes", nItems);
		}
		// Replication sets row
		try {
		    addItem("se6920ui.bui.tray.details.subreport.row.repsets",
			haveRepSets(tray)
			? "se6920ui.bui.generic.details.subreport.many"
			: "0");
		} catch (ConfigMgmtException cex) {
		    Trace.error(this, methodName, cex);
		    addItem("se6920ui.bui.tray.details.subreport.row.repsets", -1);
		} catch (ItemNotFoundException ex) {
		    Trace.error(this, methodName, ex);
		    addItem("se6920ui.bui.tray.details.subreport.row.repsets", -1);
		}
	} // end initModelRows()

	/**
	 * Does the specified tray (on specified array) have
	 * any volumes?
	 */
	private boolean haveVolumes(TrayInterface tray)
	throws ConfigMgmtException, ItemNotFoundException {
		ManageStorageVolumesInterface msv =
			ManageStorageVolumesFactory.getManager();
		msv.init(UIUtil.getConfigContext(), null);	
		// doesTrayHaveVolumes is available only on this concrete class, so the manager must be
		// that implementation.
		ManageStorageVolumes mgr = (ManageStorageVolumes)msv;
		return mgr.doesTrayHaveVolumes(tray.getT4Name(), tray.getId());
	}

	private int getNumVDisks(TrayInterface tray)
	throws ConfigMgmtException, ItemNotFoundException {
		ManageVDisksInterface mv = ManageVDisksFactory.getManager();
		mv.init(UIUtil.getConfigContext(), null);		
		Trace.verbose(this, "getNumVDisks", "Getting vdisks for Array: " + tray.getT4Name());
		// Vdisks are looked up by array name and tray id.
		ArrayList vdisks = mv.getItemsByTray(tray.getT4Name(), tray.getId());
		int size = vdisks.size();
		Trace.verbose(this, "getNumVolumes", "Got # vdisks: " + size);
		return size;
	}

	/**
	 * The declared CIM instance exceptions are caught by initModelRows as ConfigMgmtException.
	 */
	private int getNumDisks(TrayInterface tray)
	throws ConfigMgmtException, TooManyCIMInstanceException,
	ZeroCIMInstanceReturnedException {
		return tray.getNumberOfDrives();
	}

	/**
	 * Does the specified tray (on specified array) have
	 * any replication sets?
	 */
	private boolean haveRepSets(TrayInterface tray)
	throws ConfigMgmtException, ItemNotFoundException {
		// Get the Replication Services manager.
		ManageReplicationServicesEnt1Interface repMgr =
			(ManageReplicationServicesEnt1Interface)ManageDataServicesFactory.getReplicationServicesManager();
		// Init the Replication Services manager.
		repMgr.init(UIUtil.getConfigContext(), null, null);
		// Does the tray have any replication sets?
		return repMgr.doesTrayHaveRepSets(tray.getT4Name(),
						  tray.getId());
	}
}
