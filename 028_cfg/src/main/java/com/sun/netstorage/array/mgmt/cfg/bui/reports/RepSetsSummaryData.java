/*
 * Fetches a list of replication sets from the replication services manager that
 * ManageDataServicesFactory supplies, choosing the query by the optional filter's type. getData
 * first initialises the manager with the configuration context from UIUtil, then returns the full
 * list when the filter is null, its type is 0 or its type is not handled. Types 4, 5, 7, 8 and 9
 * narrow the list using named values read from the filter. A ConfigMgmtException from these calls
 * is traced and rethrown.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * RepSetsSummaryData provides the list of replication sets,
 * optionally narrowed by a context filter.
 */
public final class RepSetsSummaryData {

    public RepSetsSummaryData() {
    }

    /**
     * Each result is cast to ArrayList, so a manager call returning any other Collection type
     * fails with ClassCastException here.
     */
    public ArrayList getData (ContextFilter filter)
	throws ConfigMgmtException, ItemNotFoundException {

	ArrayList repSetList = null;

	// Retrieve cli context
	final ConfigContext context = UIUtil.getConfigContext();

	ManageReplicationServicesEnt1Interface repMgr =
		 (ManageReplicationServicesEnt1Interface)
		    ManageDataServicesFactory.getReplicationServicesManager();
	try {
	    // The manager is initialised with the context before any list call below.
	    repMgr.init (context, null, null);
	    repSetList = (ArrayList) repMgr.getReplicationSetList();
	    if (filter == null) {
		// Get all replication sets for this system
		repSetList = (ArrayList) repMgr.getReplicationSetList();
	    } else {
		switch (filter.getType()) {
		    case 0:
			// Get all replication sets for this system
			repSetList = (ArrayList) repMgr.getReplicationSetList();
			break;
		    // This branch queries by the Collection stored under VOLUME_KEY but traces only the
		    // VOLUME_NAME string.
		    case 5:
			Trace.verbose (this, "getData",
			"Getting systems replication sets, " +
			"filtered to VOLUME: " +
			(String) filter.getValue ("VOLUME_NAME"));
			// Get the list of replication sets for this volume
			repSetList = (ArrayList)
			 repMgr.getReplicationSetListByVolume (
			    (Collection) filter.getValue (
			"VOLUME_KEY"));
			break;
		    case 4:
			Trace.verbose (this, "getData",
			"Getting systems repsets, " +
			"filtered to VDISK: " +
			(String) filter.getValue ("VDISK_NAME"));
			repSetList = (ArrayList) repMgr.getItemsByVDisk ((String)
			    filter.getValue ("VDISK_NAME"));
			break;
		    case 7:
			Trace.verbose (this, "getData",
			"Getting System's replication sets, " +
			"filtered to ARRAY: " +
			(String) filter.getValue ("ARRAY_ARRAYID"));
			repSetList = (ArrayList) repMgr.getItemsByArray (
			   (String) filter.getValue ("ARRAY_ARRAYID"));
			break;
		    case 8:
			Trace.verbose (this, "getData",
			"Getting System's volumes, " +
			"filtered to ARRAY:TRAY: " +
			(String) filter.getValue ("TRAY_ARRAYID") +
			":" +
			(String) filter.getValue ("TRAY_TRAYID"));
			// Array id and tray id are passed in that order, both read as strings from the filter.
			repSetList = (ArrayList) repMgr.getItemsByTray (
			  (String) filter.getValue ("TRAY_ARRAYID"),
			  (String) filter.getValue ("TRAY_TRAYID"));
			break;
		    case 9:
			Trace.verbose (this, "getData",
			"Getting System's replication," +
			"sets filtered to ARRAY:TRAY:DISK: " +
			(String) filter.getValue ("DISK_ARRAYID") +
			":" +
			(String) filter.getValue ("DISK_TRAYID") +
			":" +
			(String) filter.getValue ("DISK_DISKID"));
			// DISK_DISKID is parsed to an int; a null or non-numeric value throws
			// NumberFormatException, which the catch below does not handle and so reaches the
			// caller.
			repSetList = (ArrayList) repMgr.getItemsByDisk (
			  (String) filter.getValue ("DISK_ARRAYID"),
			  (String) filter.getValue ("DISK_TRAYID"),
			  Integer.parseInt (
			    (String) filter.getValue ("DISK_DISKID")));
			break;
		    default:
			// Get all replication sets for this system
			repSetList = (ArrayList) repMgr.getReplicationSetList();
			break;
		}
	    }
	} catch (ConfigMgmtException cex) {
            // Only ConfigMgmtException is traced and rethrown; ItemNotFoundException passes
            // straight to the caller.
            Trace.verbose (this, "getData",
		"Error getting items from rep set.");            
	    throw cex;
        }
	return repSetList;
    }
}
