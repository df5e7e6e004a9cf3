/*
 * Business object for disks: lists the disks of one tray through a disk manager and parses a disk
 * name of the form tXdY into its tray id.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.List;

public class Disks extends CoreUIBusObject {
	/**
	 * Manager used to list the disks of a tray
	 */
	private ManageDisksInterface disksManager;

	/**
	 * Constructor of Disks.
	 */
	public Disks() {
		super();
		// The manager is obtained once per Disks object and reused, so its scope and filter carry
		// over between calls.
		disksManager = ManageDisksFactory.getManager();
	}

	/**
	 * The order matters: scope is set to the tray before init applies the context and filter, then
	 * the items are read; any failure becomes a CoreUIBusException carrying only the original's
	 * text.
	 */
	public List list(ConfigContext configContext, SearchFilter searchFilter, TrayInterface tray)
		throws CoreUIBusException {
		try {
			disksManager.setScope(tray);
			disksManager.init(configContext, searchFilter);
			return disksManager.getItemList();
		} catch (Exception e) {
			 throw new CoreUIBusException(e.toString());
		}

	}

	/**
	 * Accepts only a single-digit tray at position 1 with "d" at position 2, so "t2d5" gives "2",
	 * "t12d3" gives null, and a tray above 5 or a disk outside 1 to 14, as in "t6d1" or "t2d15",
	 * also gives null.
	 */
	public String extractTrayId(String diskName) {
		final String methodName = "extractTrayId";
		Trace.methodBegin(this, methodName);
		String trayId = null;
		String diskId = null;

		// Check for correct format of input
		// Entered value should be of format tXdY
		try {
			// Only NumberFormatException is caught, so a null diskName throws NullPointerException
			// from indexOf.
			if (diskName.indexOf("t") == 0 && diskName.indexOf("d") == 2) {
				diskId = diskName.substring(3);
				trayId = diskName.substring(1, 2);
				if (Integer.parseInt(trayId) > 5 || Integer.parseInt(trayId) < 0 || Integer.parseInt(diskId) < 1 || Integer.parseInt(diskId) > 14)
					trayId = null;
			}
		} catch (NumberFormatException e) {
			// A non-numeric id leaves trayId null, e.g. "t2dx" returns null.
			trayId = null;
			Trace.verbose(this, methodName, "Entered value "+diskName+" doesn't have appropriate format: \t"+e);
		}

		return trayId;
	}
}
