/*
 * Builds a one-row sub-report for one disk: a row key paired with the number of volumes found on
 * that disk through the storage volumes manager, or -1 when the lookup throws.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;

public final class DiskSubReportsModel
	extends SESubReportsModel {

	public DiskSubReportsModel() {
		super();
	}

	public void initModelRows(String t4Name, Object obj) {
		// Clearing first means repeated calls replace the row instead of adding another one.
		clear();

		DiskInterface disk = (DiskInterface)obj;
		int nItems;

		try {
			nItems = getNumVolumes(t4Name, disk);
		}
		catch (ConfigMgmtException cex) {
			Trace.error(this, "initModelRows", "ConfigMgmtException getting # Volumes");
			// -1 stands for a count that could not be read, instead of 0, which would mean no
			// volumes.
			nItems = -1;
		}
		catch (ItemNotFoundException infex) {
			Trace.error(this, "initModelRows", "ItemNotFoundException getting # Volumes");
			nItems = -1;
		}

		addItem("se6920ui.bui.disk.details.subreport.row.volumes", nItems);
	}

	private int getNumVolumes(String t4Name, DiskInterface disk)
		throws ConfigMgmtException, ItemNotFoundException {

		ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
		msv.init(UIUtil.getConfigContext(), null);
		
		Trace.verbose(this, "getNumVolumes",
		  "Getting volumes for disk: " + t4Name +":"+disk.getTrayId()+":"+disk.getSlotNumber());

		// Volumes are looked up by array name, the disk's tray id as a string, and its slot
		// number.
		ArrayList vols = msv.getItemsByDisk(t4Name, Integer.toString(disk.getTrayId()), disk.getSlotNumber());

		Trace.verbose(this, "getNumVolumes", "Got # volumes: " + vols.size());

		return vols.size();
	}
}
