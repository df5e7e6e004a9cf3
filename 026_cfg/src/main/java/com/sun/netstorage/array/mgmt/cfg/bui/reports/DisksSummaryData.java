/*
 * Builds the disk list for a summary table; the ContextFilter picks the scope. No filter or an
 * unknown type gives every disk of every array. Types 7 and 8 restrict the list to one array or to
 * one tray of an array, and type 4 to the disks of a named vdisk. Every element is a two-item
 * ArrayList with the disk at index 0 and its array name at index 1. getData puts the session's
 * ConfigContext into cfgctx before calling any helper, and the helpers read that field, so they
 * rely on getData having set it.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class DisksSummaryData  {
	/**
	 * Set from the HTTP session at the start of each getData call and read by every helper.
	 */
	private ConfigContext cfgctx;

	public DisksSummaryData() {}

	public List getData(ContextFilter filter)
		throws ConfigMgmtException {

		Trace.methodBegin(this, "getData");
		ArrayList dataList = null;
		RequestContext rq = RequestManager.getRequestContext();
		HttpServletRequest httprq = rq.getRequest();

		// Fetches the disks from the selected container content:
		//   Array/Tray/*/VDisk
		ManageDisksInterface mngDisks = ManageDisksFactory.getManager();
		// In this case the caller gets null, not an empty list.
		if (mngDisks == null) {
			Trace.error(this, "getData", "ManageDisksInterface is null");
			return dataList;
		}

		HttpSession session = httprq.getSession();
		cfgctx = (ConfigContext)session.getAttribute("ConfigContext");

		if(filter == null) {
			// scope for all disks in all arrays
			dataList = getAll();
		} else {
			switch(filter.getType()) {
			  case 7:
			  {
				Trace.verbose(this, "getData", 
				    "Getting systems disks, filtered to ARRAY: " + (String)filter.getValue("ARRAY_ARRAYID"));
				// filter contains array name, get disks from this array
				String t4Name = (String)filter.getValue("ARRAY_ARRAYID");
				dataList = getByArrayTray(mngDisks, t4Name, null);
				break;
			  }
			  case 8:
			  {
				Trace.verbose(this, "getData",
				    "Getting systems disks, filtered to TRAYID: " + (String)filter.getValue("TRAY_TRAYID"));
				Trace.verbose(this, "getData", 
				    "                               of ARRAYID: " + (String)filter.getValue("TRAY_ARRAYID"));
				// filter contains tray id, get disks from this tray
				String trayId = (String)filter.getValue("TRAY_TRAYID");
				String t4Name = (String)filter.getValue("TRAY_ARRAYID");
				dataList = getByArrayTray(mngDisks, t4Name, trayId);
				break;
			  }
			  case 4:
			  {
				Trace.verbose(this, "getData",
				    "Getting system vdisk, filtered to VDISK: " + (String)filter.getValue("VDISK_NAME"));
				// filter contains vdisk id, get disk(s) from this vdisk
				dataList = getByVDisk((String)filter.getValue("VDISK_NAME"));
				break;
			  }
			  default:
				// unknown filter, return ALL disks for all arrays
				dataList = getAll();
			}
		}

		Trace.verbose(this, "getData", "Returning disk list, size: " + dataList.size());
		return dataList;
	}

	/**
	 * Walks arrays, then their trays, then each tray's disk list directly, pairing each disk with
	 * its array's name.
	 */
	private ArrayList getAll()
		throws ConfigMgmtException {

		ArrayList list = new ArrayList();
		
		Trace.verbose(this, "getData", "Scope by All arrays: ");
		ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
		mngT4s.init(cfgctx, null);
		List arraysList = mngT4s.getItemList();

		Iterator array_it = arraysList.iterator();	// iterates through array list
		while(array_it.hasNext()) {
			T4Interface t4 = (T4Interface)array_it.next();
			List traysList = t4.getTrays();
			Iterator tray_it = traysList.iterator();
			while(tray_it.hasNext()) {
				TrayInterface tray = (TrayInterface)tray_it.next();
				List disksList = tray.getDiskList();
				Iterator disk_it = disksList.iterator();
				while(disk_it.hasNext()) {
					ArrayList l = new ArrayList(2);
					DiskInterface disk = (DiskInterface)disk_it.next();
					l.add(0, disk);
					l.add(1, t4.getName());
					list.add(l);
				}
			}
		}
		return list;
	}

	/**
	 * A null array name gives an empty list. Without a tray id, or with one that matches no tray
	 * in the array, the disks are scoped to the whole array. Each row carries arName as given.
	 */
	private ArrayList getByArrayTray(ManageDisksInterface mngDisks, String arName, String trayId)
		throws ConfigMgmtException {
		
		ArrayList list = new ArrayList();
		InstanceWrapper scope = null;

		if(arName != null) {
			Trace.verbose(this, "getDataByArrayTray", "Scope by array: " + arName);
			ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
			mngT4s.init(cfgctx, null);
			T4Interface t4 = mngT4s.getT4ByName(arName);
			scope = t4;

			if(trayId!=null) {
				ManageTraysInterface mngTrays = ManageTraysFactory.getManager();
				mngTrays.setScope(t4);
				mngTrays.init(cfgctx, null);
				List trays = mngTrays.getItemList();

				boolean found = false;
				TrayInterface tray = null;
				Iterator it = trays.iterator();
				while(it.hasNext() && !found) {
					tray = (TrayInterface)it.next();
					if(tray.getId().equals(trayId))
						found = true;
				}
				if(found) {
					Trace.verbose(this, "getData", "Scope by Tray: " + trayId);
					scope = tray;
				}
			}

			// The scope is set before init, which then loads the disks in that scope.
			mngDisks.setScope(scope);
			mngDisks.init(cfgctx, null);
			List disks = mngDisks.getItemList();

			Iterator it = disks.iterator();
			while(it.hasNext()) {
				ArrayList l = new ArrayList(2);
				DiskInterface disk = (DiskInterface)it.next();
				l.add(0, disk);
				l.add(1, arName);
				list.add(l);
			}
		}

		return list;
	}

	/**
	 * getAssociatedDisks returns an array of lists: index 0 holds the disks, and the first item of
	 * index 1 is used as the array name for every row.
	 */
	private ArrayList getByVDisk(String vdiskName) 
		throws ConfigMgmtException {

		ArrayList list = new ArrayList();

		ManageVDisksInterface mgr = ManageVDisksFactory.getManager();
		mgr.init(cfgctx, null);
		VDiskInterface vdisk = mgr.getItemByName(vdiskName);
		ArrayList[] arr_disks = vdisk.getAssociatedDisks();
		DiskInterface disk;

		int size = arr_disks[0].size();
		for(int i=0; i<size; i++) {
			ArrayList l = new ArrayList(2);
			disk = (DiskInterface)arr_disks[0].get(i);	// add the disk
			l.add(0, disk);
			l.add(1, arr_disks[1].get(0));		// add the t4Name
			list.add(l);
		}

		return list;
	}
}
