/*
 * Serves the disk list command: doList reads the tray and array options plus the requested disk
 * names. list resolves the array and decides which trays to scan. createTrayDiskPropsList,
 * createTrayDiskProps and createDiskProps then build one TrayDiskProps per tray, holding a
 * DisksProps for each matched disk. The list of requested names is passed down this chain and
 * shortened as disks are matched, so names still left at the end become ErrorBean entries with
 * error.objectNotFound. Errors found while resolving names are added after the tray results.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.props.TrayDiskProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageRaidGroups;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.RaidGroup;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Disks;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Trays;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

public class DiskProcessor  extends CommandProcessorBase {

	/**
	 * Used here only to extract a tray id from a requested disk name.
	 */
	private Disks bizObj = new Disks();

	public List list(SOAPContext argContext, String arrayName, String trayId,
			List diskNamesList) throws UnauthorizedException, Exception {
		String METHOD_NAME = "list";
		Trace.methodBegin(this, "list");
		Trace.verbose(this, "list", "Get CIM Handle -list");
		Vector errorCollector = new Vector();
		Vector result = new Vector();
		ConfigContext context = getConfigContext(argContext);
		T4s t4BizObj = new T4s();
		T4Interface t4 = t4BizObj.getArrayByName(context, arrayName);
		Trays traysBizObj = new Trays();

		// An unknown array name ends the call with ItemNotFoundException before any tray is read.
		if (t4 == null) {
			throw new ItemNotFoundException(arrayName);
		}
		List traysToProcess = new ArrayList();
		// With neither a tray nor disk names given, every tray of the array is scanned and all its
		// disks are reported.
		if (trayId == null && (diskNamesList == null || diskNamesList.isEmpty())) {
			traysToProcess = traysBizObj.list(context, null, t4);
		} else if (trayId == null
				&& (diskNamesList != null || !diskNamesList.isEmpty())) {
			List disksNotFound = new ArrayList();
			Iterator iter = diskNamesList.iterator();
			while (iter.hasNext()) {
				String diskName = (String) iter.next();
				// Names that yield no tray id are reported as not found, and each tray is queued
				// once even when several names point at it.
				String extractedTrayId = bizObj.extractTrayId(diskName);
				if (extractedTrayId != null) {
					TrayInterface trayID = traysBizObj.getTrayByName(context,
							t4, extractedTrayId);
					if (trayID != null && !traysToProcess.contains(trayID)) {
						traysToProcess.add(trayID);
					}
				} else {
					disksNotFound.add(diskName);
					errorCollector.add(new ErrorBean(diskName,
							"error.objectNotFound"));
				}
			}

			// Dropping the unresolved names from the shared list keeps them from being reported a
			// second time by createTrayDiskPropsList.
			if (!disksNotFound.isEmpty()) {
				Iterator iterator = disksNotFound.iterator();
				while (iterator.hasNext()) {
					String diskNotFound = (String) iterator.next();
					diskNamesList.remove(diskNotFound);
				}
			}
		} else if (trayId != null) {
			// The requested id is compared with the trimmed id of every tray of the array, so a
			// padded stored id still matches; if nothing matches, the call ends with
			// ItemNotFoundException.
			List allTrays = traysBizObj.list(context, null, traysBizObj
					.findArrayByName(context, arrayName));
			boolean found = false;

			Iterator alltrays = allTrays.iterator();
			while (alltrays.hasNext()) {
				TrayInterface TRAY = (TrayInterface) alltrays.next();
				String TRAYID = TRAY.getId().trim();
				if (TRAYID.equals(trayId)) {
					found = true;
				}
			}

			if (!found) {
				throw new ItemNotFoundException(trayId);
			}
			traysToProcess.add(traysBizObj.getTrayByName(context, t4, trayId));
		}

		// Tray results come first, followed by the name errors gathered above.
		result = createTrayDiskPropsList(context, traysToProcess,
				diskNamesList, false);
		if (!errorCollector.isEmpty()) {
			for (int i = 0; i < errorCollector.size(); i++) {
				result.add(errorCollector.get(i));
			}
		}
		return result;
	}

	/**
	 * createTrayDiskProps removes each matched name from diskNamesList, so names still present
	 * after the loop matched no tray and become not-found errors. If there are no trays to process
	 * and names were given, every name is reported as not found.
	 */
	protected Vector createTrayDiskPropsList(ConfigContext context,
			List trayNamesList, List diskNamesList, boolean showDetails)
			throws Exception {
		Vector result = new Vector();
		if (!trayNamesList.isEmpty() && trayNamesList != null
				|| diskNamesList.isEmpty()) {
			Iterator relevantTrayDiskPropsIterator = trayNamesList.iterator();
			while (relevantTrayDiskPropsIterator.hasNext()) {
				TrayInterface tray = (TrayInterface) relevantTrayDiskPropsIterator
						.next();
				TrayDiskProps trayDiskProps = createTrayDiskProps(context,
						tray, diskNamesList, false);
				result.add(trayDiskProps);
			}
			if (diskNamesList != null && !diskNamesList.isEmpty()) {
				Iterator iter = diskNamesList.iterator();
				while (iter.hasNext()) {
					result.add(new ErrorBean((String) iter.next(),
							"error.objectNotFound"));
				}
			}
		} else {
			Iterator diskNotFoundIterator = diskNamesList.iterator();
			while (diskNotFoundIterator.hasNext()) {
				result.add(new ErrorBean((String) diskNotFoundIterator.next(),
						"error.objectNotFound"));
			}
		}
		return result;
	}

	/**
	 * Keeps the tray's disks whose names appear in diskNames, where a null or empty list means
	 * every disk of the tray. Each matched name is removed from the caller's list, and what
	 * remains is recorded as not found. Example: names [A, B] on a tray holding only A give one
	 * DisksProps for A and leave [B].
	 */
	protected TrayDiskProps createTrayDiskProps(ConfigContext context,
			TrayInterface tray, List diskNames, boolean showDetails)
			throws Exception {
		List disksList = new ArrayList();
		List notFoundDisks = new ArrayList();
		TrayDiskProps trayDiskProps = new TrayDiskProps();
		trayDiskProps.setTrayId(tray.getId());
		List allTrayDisks = tray.getDiskList();
		if (diskNames == null)
			diskNames = new ArrayList();
		if (diskNames.isEmpty()) {
			Iterator iter3 = allTrayDisks.iterator();
			while (iter3.hasNext()) {
				DiskInterface diskInt = (DiskInterface) iter3.next();
				diskNames.add(diskInt.getName());
			}
		}

		// Raid groups are loaded once per tray and shared by every disk lookup on that tray.
		ManageRaidGroups mrg = new ManageRaidGroups();
		mrg.setScope(tray);
		mrg.init(context, null);
		List raidGroupList = mrg.getItemList();

		Iterator relevantDiskIterator = allTrayDisks.iterator();
		while (relevantDiskIterator.hasNext()) {
			DiskInterface disk = (DiskInterface) relevantDiskIterator.next();
			if (diskNames.contains(disk.getName())) {
				disksList.add(createDiskProps(context, raidGroupList, disk,
						false));
				diskNames.remove(disk.getName());
			}
			trayDiskProps.setDisks(disksList);
		}
		trayDiskProps.setNotFoundDisks(diskNames);

		// diskOnTrayExists is set only when at least one requested disk was found on this tray.
		if (!disksList.isEmpty() && disksList != null) {
			trayDiskProps.setDiskOnTrayExists(true);
		}
		return trayDiskProps;
	}	

	/**
	 * This method creates a DisksProps bean with all attributes set
	 * 
	 * @return DisksProps , bean describing the disk
	 */
	protected DisksProps createDiskProps(ConfigContext context, List raidGroupList,
			DiskInterface disk, boolean showDetails) throws Exception {
			
	    // The pool name is found through the disk's raid group: the device id of the group's
	    // volume, minus its first 8 characters, is looked up as a vdisk WWN. Example: a
	    // 40-character id gives a 32-character key.
	    DisksProps props = new DisksProps();
	    
		props.setDiskName(disk.getName());
		
		props.setDiskCapacity(disk.getCapacity().toString());
		
		String rgName = disk.getRaidGroupName();
		// Stays empty when the disk has no raid group, the group is not in the tray's list, the
		// group has no volumes, the id is 8 characters or shorter, or no vdisk matches.
		String vDiskName = "";
		if (null != rgName) {
			RaidGroup rg = null;
			// After the loop, rg holds the last group examined even when none matched, so this
			// flag, not rg, shows whether a match was found.
			boolean rgFound = false;
			Iterator iter = raidGroupList.iterator();
			while (iter.hasNext()) {
				rg = (RaidGroup) (iter.next());
				if (rgName.equals(rg.getName())) {
					rgFound = true;
					break;
				}
			}
			
			if (rgFound) {
				List svList = rg.getVolumes();
				if(null != svList && svList.size() >= 1){
				    // the first volume of the raid group is used
				    StorageVolumeInterface sv = (StorageVolumeInterface)svList.get(0);
	                String wwn = sv.getDeviceID();
				    
				    if(null != wwn && wwn.length() > 8){
				        wwn = wwn.substring(8);
						// A new vdisk manager is initialised for each disk that reaches this
						// lookup.
						ManageVDisks mvd = new ManageVDisks();
						mvd.init(context, null);
			            VDiskInterface vdisk = mvd.getItemByWwn(wwn);
			            if(vdisk != null)
			            	vDiskName = vdisk.getName();
				    }
				}
			}
		}
		
		props.setPoolName(vDiskName);		
						
		props.setRole(disk.getRole());		
		props.setState(disk.getState());
		props.setStatus(disk.getStatus());
		props.setShowDetails(showDetails);
		
		return props;
	}
	
/**
 * When an option is repeated, the last one wins, and only its first value is kept. The resource
 * values become the requested disk names.
 */
protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
	CommandResult result = new CommandResult();
	List options = pcl.getOptions();
	String arrayName = null;
	String trayId = null;
	List disksNames = pcl.getResource().getValues();	
	if (options != null) {
		for (int i = 0; i < options.size(); i++) {
			Option option = (Option) options.get(i);
			if (option != null
					&& ("-t".equals(option.getName()) || "--tray"
							.equals(option.getName()))) {
				trayId = option.getFirstValue();
			} else if (option != null
					&& ("-a".equals(option.getName()) || "--array"
							.equals(option.getName()))) {
				arrayName = option.getFirstValue();
			}
		}
	}
	List disks = list(argContext, arrayName, trayId, disksNames);
	processResults(locale, result, disks);
	return result;
}	
}
