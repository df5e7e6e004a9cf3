/*
 * Builds the rows for the disk summary table as a list of two-element lists, each holding a
 * DiskInterface and the name of the array it belongs to. getData reads the ConfigContext from the
 * HTTP session into cfgctx and then calls one of three helpers, chosen by the filter type. One
 * helper walks every array, one scopes the disk manager to an array or tray, and one reads the
 * disks of a vdisk. Every helper initializes its managers with cfgctx, so getData must set it
 * before calling them.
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class DisksSummaryData {

    /** the ConfigContext for the current request */
    private ConfigContext cfgctx;

    /*
     * List of [DiskInterface, array name] pairs.
     */
    public List getData(ContextFilter filter) throws ConfigMgmtException {

        Trace.methodBegin(this, "getData");
        ArrayList dataList = null;

    	/* Get the current HTTP session using the RequestContext */
    	final RequestContext rq = RequestManager.getRequestContext();
    	final HttpServletRequest httprq = rq.getRequest();

    	// Disk Manager interface
		ManageDisksInterface   mngDisks =
			ManageDisksFactory.getManager();

		// With no disk manager this returns null, not an empty list, and cfgctx is left unset.
		if (mngDisks == null) {
        	Trace.error(this, "getData", "ManageDisksInterface is null");
        	return dataList;
		}

		/* set the app's configuration context instance */
		HttpSession session = httprq.getSession();
		// cfgctx must be set here, before the switch, because every helper below passes it to a
		// manager's init.
		this.cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

        // A null filter means no scoping, so every disk of every array is listed.
        if (filter == null) {
            dataList = getAll();
        } else {
            // Type 4 scopes to a vdisk, 7 to an array and 8 to a tray. Any other type falls
            // through to the unfiltered list.
            switch(filter.getType()) {
                case 4: // vdisk filter
                    Trace.verbose(this, "getData",
                        "Getting system vdisk, filtered to VDISK: " +
                        (String)filter.getValue("VDISK_NAME"));

                    dataList = getByVDisk((String)filter.getValue("VDISK_NAME"));
                    break;

                case 7: // array filter
                    Trace.verbose(this, "getData",
                        "Getting systems disks, filtered to ARRAY: " +
                        (String)filter.getValue("ARRAY_ARRAYID"));

                    // get Disks belonging to Array
                    String t4Name = (String)filter.getValue("ARRAY_ARRAYID");
                    // A null tray id makes getByArrayTray scope to the whole array.
                    dataList = getByArrayTray(mngDisks, t4Name, null);
                    break;

                case 8: // tray filter
                    Trace.verbose(this, "getData",
                        "Getting systems disks, filtered to TRAYID: " +
                        (String)filter.getValue("TRAY_TRAYID"));
                    Trace.verbose(this, "getData",
                        "                               of ARRAYID: " +
                        (String)filter.getValue("TRAY_ARRAYID"));

                    // get Disks belonging to Tray
            		String trayId = (String)filter.getValue("TRAY_TRAYID");
                    t4Name = (String)filter.getValue("TRAY_ARRAYID");
                    dataList = getByArrayTray(mngDisks, t4Name, trayId);
                    break;

                default:
                    //go ahead and show unfiltered
                    dataList = getAll();
                    break;
            } // switch
        }
        // Each branch above assigns a newly built list, so dataList is not null at this point.
        Trace.verbose(this, "getData", "Returning disk list, size: " + dataList.size());
        return dataList;
    }

    private ArrayList getAll()
        throws ConfigMgmtException {

    	/* Only the disks of the T4s the user can see are listed.
    	*/
    	ArrayList               list = new ArrayList();
    	Trace.verbose(this, "getData", "Scope by All arrays: ");

    	ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
    	mngT4s.init(this.cfgctx, null);

    	List arraysList = mngT4s.getItemList();

    	Iterator array_it = arraysList.iterator();

    	// Walks arrays, then their trays, then each tray's disks, and pairs every disk with the
    	// name reported by its array instance.
    	while(array_it.hasNext()) {
    		T4Interface t4Inst = (T4Interface)array_it.next();
    		List traysList = t4Inst.getTrays();
    		Iterator tray_it = traysList.iterator();
    		while(tray_it.hasNext()) {
    			TrayInterface tray = (TrayInterface)tray_it.next();
    			List disksList = tray.getDiskList();
    			Iterator disk_it = disksList.iterator();
    			while(disk_it.hasNext()) {
    				ArrayList l = new ArrayList(2);
    				DiskInterface disk = (DiskInterface)disk_it.next();
    				l.add(0, disk);
    				l.add(1, t4Inst.getName());
    				list.add(l);
    			}
    		}
    	}
    	return list;
    }

    private ArrayList getByArrayTray(ManageDisksInterface mngDisks, String arName, String trayId)
        throws ConfigMgmtException {

    	ArrayList list = new ArrayList();
    	InstanceWrapper scope = null;

    	// With a null array name no manager is consulted and the result is an empty list.
    	if (arName != null) {
            Trace.verbose(this, "getDataByArrayTray", "Scope by array: " + arName);

    		// Get array instance object for scoping
    		ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
    		mngT4s.init(this.cfgctx, null);
    		T4Interface t4Inst = mngT4s.getT4ByName(arName);
    		scope = t4Inst;

    		if (trayId != null) {
    			// Find Tray instance to refine our list
    			ManageTraysInterface mngTrays =
    				ManageTraysFactory.getManager();
    			// The tray manager's scope is set to the array before init, so getItemList returns
    			// that array's trays.
    			mngTrays.setScope(t4Inst);
    			mngTrays.init(this.cfgctx, null);
    			List trays = mngTrays.getItemList();
    			boolean found = false;
    			TrayInterface tray = null;
    			Iterator it = trays.iterator();
    			// The search stops at the first tray whose id equals trayId under String.equals.
    			// Later trays with the same id are never checked.
    			while (it.hasNext() == true && !found) {
    				tray = (TrayInterface)it.next();
    				if (tray.getId().equals(trayId)) {
    					found = true;
    				}
    			}

    			// When no tray matches, scope stays at the array. For example, an unknown trayId
    			// of "9" lists every disk of the array rather than none.
    			if (found) {
    				Trace.verbose(this, "getData", "Scope by Tray: " + trayId);
    				scope = tray;
    			}
    		}

    		// The disk manager's scope is set before init, just as for the tray manager above.
    		mngDisks.setScope(scope);
    		mngDisks.init(this.cfgctx, null);
    		List disks = mngDisks.getItemList();

    		Iterator it = disks.iterator();
    		while(it.hasNext()) {
    			ArrayList l = new ArrayList(2);
    			DiskInterface disk = (DiskInterface)it.next();
    			l.add(0, disk);
    			// The name paired with each disk is the arName passed in, not a name read back
    			// from the array instance.
    			l.add(1, arName);
    			list.add(l);
    		}
    	}

    	return list;
    }

    /*
     * Get by VDisk
     */
    private ArrayList getByVDisk(String vdiskName) throws ConfigMgmtException {
        ArrayList list = new ArrayList();

        // Manage VDisk interface
        ManageVDisksInterface mgr = ManageVDisksFactory.getManager();
        mgr.init(this.cfgctx, null);

        // Retrieve specific VDisk instance and Disks of that VDisk
    	VDiskEnt1Interface vdisk = (VDiskEnt1Interface)mgr.getItemByName(vdiskName);
        // Element 0 holds the vdisk's disks, and the first entry of element 1 is used as the name
        // paired with every one of them.
        ArrayList[] arr_disks = vdisk.getAssociatedDisks();

        // If element 0 is empty the loop does not run and element 1 is never read.
        int size = arr_disks[0].size();
        for(int i = 0; i < size; i++) {
        	ArrayList l = new ArrayList(2);
        	DiskInterface disk = (DiskInterface)arr_disks[0].get(i);
			l.add(0, disk);
			l.add(1, arr_disks[1].get(0));
			list.add(l);
        }

        // finally return disks
        return list;
    }
}
