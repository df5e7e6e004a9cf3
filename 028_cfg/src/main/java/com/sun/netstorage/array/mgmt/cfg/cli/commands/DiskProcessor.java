package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.DisksProps;
import com.sun.netstorage.array.mgmt.cfg.cli.props.TrayDiskProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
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
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * DisksProcessor for Command line.
 */
public class DiskProcessor extends CommandProcessorBase {

	/**
	 * Disks Object used to call business methods
	 */
	private Disks bizObj = new Disks();

	/**
         * Lists the disks of an array, optionally restricted to a tray
         * or to the given disk names.
         *
         * @return list of TrayDiskProps and ErrorBean objects.
         *
         * @exception UnauthorizedException, Exception
         *
         */
        public List list(SOAPContext argContext, String arrayName,
					String trayId, List diskNamesList)
		throws UnauthorizedException, Exception {
		final String METHOD_NAME = "list";
                Trace.methodBegin(this, METHOD_NAME);
		

	        Trace.verbose(this, METHOD_NAME,
                                "Get CIM Handle -list");
	
		// diskName, extractedTrayId and TRAYID start empty rather than null and are only read
		// after the branches below overwrite them.
		String diskName = "";
		String extractedTrayId = "";
		String TRAYID = "";

		Vector errorCollector = new Vector();
		Vector result = new Vector();
		
		ConfigContext context = getConfigContext(argContext);
		T4s t4BizObj = new T4s();
		T4Interface t4 = t4BizObj.getArrayByName(context,arrayName);
		Trays traysBizObj =  new Trays();
		
		// A null array fails the whole command with ItemNotFoundException instead of adding an
		// ErrorBean.
		if (t4 == null) {
                   throw new ItemNotFoundException(arrayName);
		} else {

			List traysToProcess = new ArrayList();
			/** If no disk names and tray id are specified list
			    all the disks in the array*/
			if ((trayId == null) && ((diskNamesList == null) ||
							(diskNamesList.isEmpty()))) {
				// With no tray and no disk names, every tray of the array is processed and
				// createTrayDiskProps later expands each tray to all of its disks.
				traysToProcess = traysBizObj.list(context, null, t4);
			}
 			/** If no tray name specifed and list of disk names is specified
			    list only those disks for all the trays in the array*/
			else if ((trayId == null) && ((diskNamesList != null) || 
						(!diskNamesList.isEmpty()))) {
				List disksNotFound = new ArrayList();
				TrayInterface trayID = null;
				for (Iterator iter = diskNamesList.iterator();
                                iter.hasNext();) {
				  diskName = (String)(iter.next());
				  // A name with no extractable tray id is reported as not found right away; a name
				  // whose tray lookup returns null is dropped here without an error.
				  extractedTrayId = bizObj.extractTrayId(diskName);
				  if (extractedTrayId != null) {
				     trayID = traysBizObj.getTrayByName(context,
								t4, extractedTrayId);
				     if (trayID != null) {
				     	// Several disks on one tray add that tray only once, so its disks are not
				     	// listed twice.
				     	if (!traysToProcess.contains(trayID)) {
				     		traysToProcess.add(trayID);
					}
				}
			} else {
				disksNotFound.add(diskName);
				errorCollector.add(new ErrorBean(diskName,
					"error.objectNotFound"));
			}
			}
			// Remove disks not found from the list.
			if (!disksNotFound.isEmpty()) {
				for (Iterator iterator =
							disksNotFound.iterator(); 
                            				iterator.hasNext();) {
				   String diskNotFound = (String)iterator.next();
				   // This removes entries from the caller's list, which is the list doList got
				   // from the parsed command line.
				   diskNamesList.remove(diskNotFound);
				}
			}
		}
 		/** If the tray name is specifed list only the disks
 		    on this tray*/
		else if (trayId != null) {
			// The tray id is checked against trimmed ids from the full tray list; the match is
			// exact and case-sensitive after trimming.
			List allTrays = traysBizObj.list(context,null,
				traysBizObj.findArrayByName(context,arrayName));
			boolean found = false;
			for (Iterator alltrays = allTrays.iterator();
							alltrays.hasNext(); ) {
				TrayInterface TRAY = (TrayInterface)alltrays.next();
				TRAYID = TRAY.getId();
				TRAYID = TRAYID.trim();
				if (TRAYID.equals(trayId)) {
					found = true;
				}
			}
			if (found == false) {
				throw new ItemNotFoundException(trayId);	
			} else {
				traysToProcess.add(traysBizObj.getTrayByName
						(context, t4,trayId));
			}
	
		}
		
		// If a trayId is given, diskNamesList is still passed on, so named disks are filtered to
		// that tray.
		result = createTrayDiskPropsList(context, traysToProcess, 
						diskNamesList, false);
		if (!errorCollector.isEmpty()) {
			for (int i = 0; i < errorCollector.size(); i++) {
			     // Errors from name parsing go after all tray results, so output is grouped as
			     // trays first and then errors.
			     result.add(errorCollector.get(i));
			}

		}
		}
		return result;
	}

	/**
	 * Method to create the list of TrayDiskProps
	 */


	protected Vector createTrayDiskPropsList(ConfigContext context,
			List trayNamesList, List diskNamesList, boolean showDetails)
				throws Exception {
		// Returns TrayDiskProps entries, followed by objectNotFound ErrorBeans for the names
		// that no tray matched.
		Vector result = new Vector();
		 // Create TrayDisk
		/**If tray is not found but list of disks is specified
		set all the disks to disk - objectNotFound*/
		if (((trayNamesList != null) && trayNamesList.isEmpty()) 
			|| (trayNamesList == null)) {
			// No trays and no names gives an empty result, not an error.
			if ((diskNamesList == null) || (diskNamesList.isEmpty()))
			{
				return result;
			}
			for (Iterator diskNotFoundIterator =
						diskNamesList.iterator();
						diskNotFoundIterator.hasNext();) {
				result.add(new ErrorBean((String)
					(diskNotFoundIterator.next()),
						"error.objectNotFound"));
			}
		// otherwise process the disks of each tray
		} else {
			for (Iterator relevantTrayDiskPropsIterator =
				trayNamesList.iterator();
				relevantTrayDiskPropsIterator.hasNext();) {
				TrayInterface tray =
				(TrayInterface)relevantTrayDiskPropsIterator.
								next();
				// The same diskNamesList goes to every tray; createTrayDiskProps removes matched
				// names from it, so one tray's leftovers become the next tray's input.
				TrayDiskProps trayDiskProps =
                		    	    createTrayDiskProps(context,
                                	tray, diskNamesList, false);
				result.add(trayDiskProps);
			}    
			// Names still unmatched after the last tray are reported as not found.
			if ((diskNamesList != null) && !diskNamesList.isEmpty()) {
				Iterator	iter = diskNamesList.iterator();
				 while (iter.hasNext()){
					result.add(new ErrorBean( (String)iter.next(),"error.objectNotFound"));			
				}
			}

		}
		return result;
	}
	 

	/**
	 * Method to create  TrayDiskProps
	 */

	protected TrayDiskProps createTrayDiskProps(ConfigContext context,
   	TrayInterface tray, List diskNames, boolean showDetails)
		throws Exception {
		// Builds the props for one tray and removes each matched name from diskNames, so the
		// caller's list is consumed.
		List disksList = new ArrayList();
		List invalidDisks = new ArrayList();
		final TrayDiskProps trayDiskProps = new TrayDiskProps();
		// Set Tray props
   		trayDiskProps.setTrayId(tray.getId());
		// get disk names that are on a tray.
		List allTrayDisks = tray.getDiskList();
		// A null list is replaced with a new one so it can be filled with all the tray's disk
		// names.
		if (diskNames == null)
			diskNames = new ArrayList();
		// all disks were requested for this tray. so add them
		// to the list of disks to process for this tray
		if ((!(diskNames.isEmpty())) ) {
			// A non-empty list means specific disks were asked for, so nothing is added.
			;
		} else {
			for (Iterator iter3 = allTrayDisks.iterator();
				iter3.hasNext();) {
				DiskInterface diskInt = 
				(DiskInterface)iter3.next();
				diskNames.add(diskInt.getName());
			}
		}

		// Raid groups are loaded once per tray and passed to createDiskProps, so they are not
		// fetched again for each disk.
		ManageRaidGroups mrg = new ManageRaidGroups();
		mrg.setScope(tray);
                mrg.init(context, null);
		List raidGroupList = mrg.getItemList();
		
		for (Iterator relevantDiskIterator =
		allTrayDisks.iterator(); relevantDiskIterator.
							 hasNext(); ) {
			// if diskNamesList conatains diskName create a DisksProp object
			//add it to the list of DisksProp objects list.
			DiskInterface disk =
				(DiskInterface)relevantDiskIterator.next();
			if (diskNames.contains(disk.getName())) {
				disksList.add
				(createDiskProps(context, raidGroupList, disk, false));
				// Removing the match leaves only unmatched names, which are then stored as
				// not-found disks.
				diskNames.remove(disk.getName());
			}
			// add list of disk properties to TrayDiskProps
			trayDiskProps.setDisks(disksList);
		}
		trayDiskProps.setNotFoundDisks(diskNames);
		// The list is never null at this point, so only the emptiness test decides the flag.
		if ((!(disksList.isEmpty())) && (disksList != null)) {
				trayDiskProps.setDiskOnTrayExists(true);
		}
		return trayDiskProps;
	}

	/**
	 * Method to create DiskProps
	 */

	 protected DisksProps createDiskProps(ConfigContext context, List raidGroupList, 
									DiskInterface disk, boolean showDetails) 
									throws Exception {
		 // The pool name is the name of the vdisk backing the disk's raid group, or "" when it
		 // cannot be resolved.
		 DisksProps	props = new DisksProps();

		 props.setDiskName(disk.getName());
		 props.setDiskCapacity(disk.getCapacity().toString());
		 
		 String rgName = disk.getRaidGroupName();
		 String vDiskName = "";
		 if (null != rgName) {
			 RaidGroup rg = null;
			 for (Iterator iter = raidGroupList.iterator();
			 		iter.hasNext();) {
							 
				 rg = (RaidGroup)iter.next();
				 if (rgName.equals(rg.getName())) {
					 // Found RG. Get device id from first SV, in order to get VD.
					 List svList = rg.getVolumes();
					 // Only the first storage volume is used. A raid group with no volumes gives
					 // an empty pool name.
					 if ((null != svList) && (svList.size() >= 1)) {
						 StorageVolumeInterface sv = (StorageVolumeInterface)svList.get(0);
						 String wwn = sv.getDeviceID();
						 if ((null != wwn) && (wwn.length() > 8)) {
							 // Drops the first 8 characters of the device id before the vdisk
							 // lookup. For example, a 24-character id leaves 16 characters. Ids of
							 // 8 characters or fewer are skipped.
							 wwn = wwn.substring(8);
							 ManageVDisks mvd = new ManageVDisks();
							 mvd.init(context, null);
							 VDiskInterface vdisk = mvd.getItemByWwn(wwn);
							 if (vdisk != null) {
								 vDiskName = vdisk.getName();
							 }
						 }
					 }
					 // The loop stops at the first raid group with a matching name, whether or not
					 // a vdisk was found.
					 break;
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

	protected CommandResult doList(Locale locale, 
			ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
	    	CommandResult result = new CommandResult();
	    	List options = pcl.getOptions();
		String arrayName = null;
		String trayId = null;
		List disksNames = null;
		// The resource values are the requested disk names. list() may remove names from this
		// list.
		disksNames = pcl.getResource().getValues();
	    	if (options != null) {
	        	for (int i = 0; i < options.size(); i++) {
				Option option = (Option) options.get(i);
				if ((option != null) && (("-t".
				equals(option.getName())) || ("--tray").
				equals(option.getName()))) {
					// If the option is repeated, the last -t/--tray wins; only its first value is
					// used.
					trayId = option.getFirstValue();
                		}
				else if ((option != null) && (("-a").
				equals(option.getName()) || ("--array").
				equals(option.getName()))) {
					arrayName = option.getFirstValue();
                		}

        		}
		}
	
		// arrayName may still be null when -a is absent; list() then fails with
		// ItemNotFoundException.
		List disks = list(argContext, arrayName, trayId, disksNames);
		processResults(locale, result, disks);
	    	return result;
		}
}
