package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

/**
 * Sub-report for one disk: a volumes row and a replication-set row, each showing "many", "0" or
 * -1.
 */
public final class DiskSubReportsModel extends SESubReportsModel {

	/**
	 * Assemble property sheet detail row strings
	 *
	 * @param t4Name The current Array name for this Disk
	 * @param obj the current disk
	 */
    public void initModelRows(String t4Name, Object obj) {
    	String methodName = "initModelRows";
    	// Rows from a previous disk are dropped so each call lists only the current disk.
    	clear();

		DiskInterface disk = (DiskInterface)obj;

		try {
			// The row shows a "many" label key rather than a count, since only a yes/no answer is
			// asked for.
			addItem("se6920ui.bui.disk.details.subreport.row.volumes",
				(haveVolumes(t4Name, disk))?"se6920ui.bui.generic.details.subreport.many" : "0");
		}
		catch (ConfigMgmtException cex) {
			Trace.error(this, methodName, "ConfigMgmtException getting # Volumes");
			// On failure the row still appears with -1, so the sheet keeps both rows and marks
			// this one as unknown.
			addItem("se6920ui.bui.disk.details.subreport.row.volumes", -1);
		}
		catch (ItemNotFoundException infex) {
			Trace.error(this, methodName, "ItemNotFoundException getting # Volumes");
			addItem("se6920ui.bui.disk.details.subreport.row.volumes", -1);
		}

		// This lookup sits in its own try block, so a volume lookup failure doesn't stop the
		// repsets row.
		try {
			addItem("se6920ui.bui.disk.details.subreport.row.repsets",
				(haveRepSets(t4Name, disk))?"se6920ui.bui.generic.details.subreport.many" : "0");
		}
		catch (ConfigMgmtException cex) {
			Trace.error(this, methodName, "ConfigMgmtException getting # RepSets");
			addItem("se6920ui.bui.disk.details.subreport.row.repsets", -1);
		}
		catch (ItemNotFoundException infex) {
			Trace.error(this, methodName, "ItemNotFoundException getting # RepSets");
			addItem("se6920ui.bui.disk.details.subreport.row.repsets", -1);
		}
    }

    /**
     * Indicates whether or not this disk has Volumes
     *
     * @param t4Name the array we're scoped to
     * @param disk the current Disk
     * @return boolean indicator
     */
	private boolean haveVolumes(String t4Name, DiskInterface disk)
		throws ConfigMgmtException, ItemNotFoundException {

		ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();
		msv.init(UIUtil.getConfigContext(), null);

		// The factory result is cast to the ent1 implementation because doesDiskHaveVolumes is
		// called on that class; another manager type would throw ClassCastException.
		ManageStorageVolumes mgr = (ManageStorageVolumes) msv;
		// The tray id is passed as a decimal string, e.g. tray 3 becomes "3".
		return mgr.doesDiskHaveVolumes(t4Name, Integer.toString(disk.getTrayId()),
			disk.getSlotNumber());
	}

	/**
	 * Indicates whether or not this disk has a RepSet
	 *
	 * @param t4Name the array we're scoped to
	 * @param disk the current Disk
	 * @return boolean indicator
	 */
	private boolean haveRepSets(String t4Name, DiskInterface disk)
		throws ConfigMgmtException, ItemNotFoundException {

		// The cast ties this to managers that implement the ent1 replication interface.
		ManageReplicationServicesEnt1Interface repMgr =
			(ManageReplicationServicesEnt1Interface) ManageDataServicesFactory.getReplicationServicesManager();
		repMgr.init(UIUtil.getConfigContext(), null, null);
		return repMgr.doesDiskHaveRepSets(t4Name, Integer.toString(disk.getTrayId()),
			disk.getSlotNumber());
	}
}
