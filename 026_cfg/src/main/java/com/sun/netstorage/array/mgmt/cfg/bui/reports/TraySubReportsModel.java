/*
 * Fills the tray-details sub-report table with three rows, counting the tray's vdisks, disks and
 * volumes. Each count is fetched separately. If a fetch fails, it is traced and its row is added
 * with -1, so the other rows still appear. The row keys are the links that
 * TrayDetailsViewBean.handleHrefRequest maps to summary pages.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;

/**
 * The model class for the tray details sub reports (disks, vdisks, volumes).
 *
 */
public final class TraySubReportsModel extends SESubReportsModel {

    /**
     * obj must be a TrayInterface, or the cast throws ClassCastException. clear() runs first so
     * repeated calls replace the rows rather than append to them.
     */
    public void initModelRows(Object obj) {

	// clear the existing rows
	clear();

	TrayInterface tray = (TrayInterface)obj;

	// Init with number of vdisks
	int nItems;
 	try {
 	    nItems = getNumVDisks(tray);
	} catch (ConfigMgmtException cex) {
	    Trace.error(this, "initModelRows", cex);
	    // -1 is the row value used when a count could not be obtained.
	    nItems = -1;
	} catch (ItemNotFoundException ex) {
	    Trace.error(this, "initModelRows", ex);
	    nItems = -1;
	}
 	// Rows are always added in the same order: vdisks, disks, volumes.
 	addItem("se6920ui.bui.tray.details.subreport.row.vdisks", nItems);

	// Add disks
	try {
	    // The disk count comes from the tray object itself, not from a separate manager query.
	    nItems = getNumDisks(tray);
	} catch (ConfigMgmtException cex) {
	    Trace.error(this, "initModelRows", cex);
	    nItems = -1;
	}
	addItem("se6920ui.bui.tray.details.subreport.row.disks", nItems);

	// Add volumes
	try {
	    nItems = getNumVolumes(tray);
	} catch (ConfigMgmtException cex) {
	    Trace.error(this, "initModelRows", cex);
	    nItems = -1;
	} catch (ItemNotFoundException ex) {
	    Trace.error(this, "initModelRows", ex);
	    nItems = -1;
	}
	addItem("se6920ui.bui.tray.details.subreport.row.volumes", nItems);
    }

    private int getNumVolumes(TrayInterface tray)
	throws ConfigMgmtException, ItemNotFoundException {

	ManageStorageVolumesInterface msv =
	    ManageStorageVolumesFactory.getManager();
	// The volume manager is initialised with the config context before being queried by the tray's
	// array name and id. The count is the size of the returned list.
	msv.init(UIUtil.getConfigContext(), null);
	ArrayList vols = msv.getItemsByTray(tray.getT4Name(), tray.getId());
	return vols.size();
    }

    private int getNumVDisks(TrayInterface tray)
	throws ConfigMgmtException, ItemNotFoundException {

	// Create ManageVDisksManager
	ManageVDisksInterface mv = ManageVDisksFactory.getManager();
	// The vdisk manager is initialised the same way before its by-tray query.
	mv.init(UIUtil.getConfigContext(), null);

	Trace.verbose(this, "getNumVDisks", "Getting vdisks for Array: "
		      +tray.getT4Name());
	// get vdisk list
	ArrayList vdisks = mv.getItemsByTray(tray.getT4Name(), tray.getId());
	// Only the list size is used; the vdisk objects themselves are discarded.
	int size = vdisks.size();
	Trace.verbose(this, "getNumVolumes", "Got # vdisks: " +size);
	return size;
    }

    private int getNumDisks(TrayInterface tray)
	throws ConfigMgmtException, TooManyCIMInstanceException,
	ZeroCIMInstanceReturnedException {

	// Returns the tray's own drive count unchanged.
	return tray.getNumberOfDrives();
    }
}
