package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.util.RaidSetExistenceListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * This class will create raid sets based on the creation pattern given
 * on the constructor. If there are questions as to whether or not the
 * creation attempt will be valid, getValidationStatus should be queried.
 * 
 * No cleanup is provided if a failure to create occurs and a layer above this
 * should choose the response to such an event.
 * 
 */ 
public class CreateRaidSets {

	// Status definitions for how the validation was carried out.  Values of 40000 and above
	// denote a failure.
	/** Not yet validated status. */
	public final static int STATUS_UNINITIALIZED = -1;
	
	/** Started validating, but not finished. */
	public final static int STATUS_VALIDATION_STARTED = 0;
		
	/** This is a valid raid set creation request. */
	public final static int STATUS_VALID = 10;
	
	/** This is a request to create 0 raid sets, by not specifying extents. */
	public final static int STATUS_NO_EXTENTS_INCLUDED = 40000;
	
	/** There is a duplicate request for extents, so cannot support this. */
	public final static int STATUS_DUPLICATE_EXTENT = 40001;
	
	/** Requested extent on a non-existent tray. */
	public final static int STATUS_TRAY_OUT_OF_RANGE = 40002;
	
	/** Requested extent on a non-existent slot. */
	public final static int STATUS_SLOT_OUT_OF_RANGE = 40003;
	
	/** Lone extents were passed in, where grouping is requested. */
	public final static int STATUS_INVALID_EXTENT_GROUPING = 40004;
	
	/** There are not as many disks as are requested in a raid set. */
	public final static int STATUS_NOT_ENOUGH_DISKS_FOR_RAID = 40005;
	
	/** Dedicated spare requested, but it is not available. */
	public final static int STATUS_REQUESTED_SPARE_NOT_AVAILABLE = 40006;
	
	/** The requested disk is in use. */
	public final static int STATUS_REQUESTED_DISK_IN_USE = 40007;
	
	/** Too many disks were requested, which translates into too many raid sets. */
	public final static int STATUS_TOO_MANY_RAID_SETS_REQUESTED = 40008;
	
	/** An error that is not described above occured. */
	public final static int STATUS_FAILURE_UNKNOWN = 40009;
	
	/** The extent pattern requested would not be completely used, thus is unsupported. This is due to partial trays 
	 *  being requested for use in the creation of a raid set.
	 */
	public final static int STATUS_UNSUPPORTED_CONFIGURATION = 40010;
	
	
	// For the following, these all represent conditions where the array has raid sets and the
	// same segment size and read ahead property must be on all arrays.
	/** The array has raid sets and a different segment size than other arrays. */
	public final static int STATUS_ARRAY_WITH_RAID_SETS_HAS_WRONG_SEGMENT_SIZE = 40011;
	
	/** The array has raid sets and a different read ahead property than other arrays. */
	public final static int STATUS_ARRAY_WITH_RAID_SETS_HAS_WRONG_READ_AHEAD = 40012;

    /** The array is not healthy and thus this creation cannot proceed. */
    public final static int STATUS_ARRAY_NOT_HEALTHY = 40013;

    /** The array is not of the requested type and thus cannot be used. */
    public final static int STATUS_ARRAY_WRONG_ARRAY_TYPE = 40014;
    
    /** The array is not setup with the appropriate read ahead mode and thus cannot be used. */
    public final static int STATUS_ARRAY_WRONG_READAHEAD_MODE = 40015;
    
    /** The array is not setup with the appropriate segment size and thus cannot be used. */
    public final static int STATUS_ARRAY_WRONG_SEGMENT_SIZE = 40016;

    
	/** Validation status is held in this field. By default, it is STATUS_UNINITIALIZED.*/
	private int validationStatus = STATUS_UNINITIALIZED;
	
	/** The number of raid sets that will be regarded as successfully created. -1 until known. */
	private int numberOfRaidSets = -1;
	private int arrayType;
	private int segmentSize;
	private int segmentSizeForT4;
	private boolean readAheadMode;
	private int numberOfDisks;
	private int raidLevel;
	private boolean usesDedicatedSpare;
	
	/** A collection of arrays that have been validated which have this tested once. */
	HashSet validArrays = new HashSet();
	
	private ConfigContext context;
	
	/** The storage profile to use for each raid set creation. This is the same for all created raid sets. */
	private StorageProfile profile = null;
	
	/** A listener that is notified of created raid sets and jobs that need cleanup.*/
	private RaidSetExistenceListener listener;
	
	private static boolean haveConfiguredRepository = false;
	
	/**
	 * Used to denote a general error occured.
	 */
	public final static int GENERAL_ERROR = 1;
	
	/**
	 * Used to denote a disk was designated faulty.
	 */
	public final static int BAD_DISK_ERROR = 2;

	/**
	 * This constructor will attempt to create a raid set on the provided set of extents.
	 * @param namespace The namespace against which this operation should work.
	 * @param arrayType Indicates the type to be created.
	 * @param segmentSize Defines the needed segment size for all arrays that are to be included.
	 * @param readAheadMode Defines what the needed readAheadMode is for all arrays to be included.
	 * @param numberOfDisks The number of disks to include in a raid set.
	 * @param raidLevel The raid level to set up on the created raid sets.
	 * @param usesDedicatedSpare Whether or not a dedicated spare is requested.
	 * @param extentObjectPaths A Vector of String objects that are CIMObjectPaths converted to Strings. Each 
	 *							should contain information about the properties.  In particular,
	 *							 1. DeviceID  (this includes the tray and slot ID)
	 *							 2. SystemName (this includes the array IP address)
	 */	 
	public CreateRaidSets(String namespace, int arrayType, int segmentSize, boolean readAheadMode, 
						  int numberOfDisks, int raidLevel, boolean usesDedicatedSpare, 
						  Vector extentObjectPaths, RaidSetExistenceListener listener) {						  	  
		// This is a static flag with no synchronization, so concurrent constructors may both
		// configure the shared repository. The settings they write are identical.
		if (!haveConfiguredRepository) {
			configureRepository();
		}
		
		Trace.constructor(this);
		final String METHOD = "constructor with extents"; 
		Trace.methodBegin(this, METHOD);
		
		context = new ConfigContext(new ProviderToBOLConnection(namespace));
		this.arrayType =  arrayType;
		this.segmentSize = segmentSize;
		this.readAheadMode = readAheadMode;
		this.numberOfDisks = numberOfDisks;
		this.raidLevel = raidLevel;
		this.usesDedicatedSpare = usesDedicatedSpare;
		this.listener = listener;
		
		try {
			
			validationStatus = STATUS_VALIDATION_STARTED;
			
			List raidSetDataList = null;
			// process requested extents for the creation of raid sets
			if (extentObjectPaths != null && extentObjectPaths.size() > 0) {
				raidSetDataList = validateExtents(extentObjectPaths);

				
				// A null result means the validation steps have already set a failure status.
				// numberOfRaidSets then stays at -1.
				if (raidSetDataList != null) {
					// looks good
					numberOfRaidSets = raidSetDataList.size();
					validationStatus = STATUS_VALID;
					
					createRaidSets(raidSetDataList);
				}
				
			} else {
				// there was no extent information included
				Trace.verbose(this, METHOD, "No extents passed.");
				validationStatus = STATUS_NO_EXTENTS_INCLUDED;
			}			
		} catch (ConfigMgmtException cme) {
			Trace.error(this, cme);
			validationStatus = STATUS_FAILURE_UNKNOWN;
		}
	}							  	  
	
	/**
	 * This constructor will attempt to create a raid set on a set of disks that meets the provided capacity
	 * requirements.
	 * 
	 * @param namespace The namespace against which this operation should work.
	 * @param arrayType Indicates the type to be created.
	 * @param segmentSize Defines the needed segment size for all arrays that are to be included.
	 * @param readAheadMode Defines what the needed readAheadMode is for all arrays to be included.
	 * @param numberOfDisks The number of disks to include in a raid set.
	 * @param raidLevel The raid level to set up on the created raid sets.
	 * @param usesDedicatedSpare Whether or not a dedicated spare is requested.
	 * @param requestedSize This is the capacity needed per raid set.
	 */
	public CreateRaidSets(String namespace, int arrayType, int segmentSize, boolean readAheadMode, 
						  int numberOfDisks, int raidLevel, boolean usesDedicatedSpare, BigInteger requestedSize, RaidSetExistenceListener listener) {						  	
		if (!haveConfiguredRepository) {
			configureRepository();
		}
		
		Trace.constructor(this);
		final String METHOD = "constructor with size"; 
		Trace.methodBegin(this, METHOD);

		context = new ConfigContext(new ProviderToBOLConnection(namespace));
		this.arrayType =  arrayType;
		this.segmentSize = segmentSize;
		this.readAheadMode = readAheadMode;
		this.numberOfDisks = numberOfDisks;
		this.raidLevel = raidLevel;
		this.usesDedicatedSpare = usesDedicatedSpare;
		this.listener = listener;
		
		// get the list of extents
		List raidSetDataList = obtainSuitableExtents(requestedSize);
		
		
		// On failure, obtainSuitableExtents has already set the failure status. Unlike the extents
		// constructor, this path never sets STATUS_VALIDATION_STARTED.
		if (raidSetDataList != null) {
			// looks good
			numberOfRaidSets = raidSetDataList.size();
			validationStatus = STATUS_VALID;
			
			createRaidSets(raidSetDataList);
		}
	}
	
	private void configureRepository() {
		Repository rep = Repository.getRepository();
		
		rep.setNameSpace("\\root\\se6x20");
		rep.setHostName("localhost");
		rep.setConfigValue("ENT1");
		rep.setTestEnvironment(false);	
		haveConfiguredRepository = true;	
	}
	
	/**
	 * This method reports what the result of the creation of the raid sets should be.
	 * 
	 * @return int Returns one of the values define in the class indicating the type of failure or status. 
	 */
	public int getValidationStatus() {
		return validationStatus;
	}
	
	/** 
	 * This indicates the number of raid sets that would be created if this is valid.  It is -1 if invalid.
	 * @return The number of raid sets.
	 */
	public int getNumberOfRaidSets() {
		return numberOfRaidSets;
	}
	
	private List validateExtents(Vector extents) throws ConfigMgmtException {
		final String METHOD = "validateExtents";
		Trace.methodBegin(this, METHOD);
		
		// create a list that was structured until now
		ArrayList newList = new ArrayList();

		
		// this contains a list of different arrays in different bitsets
		HashMap neededArraysAndTrays = getNeededArraysTraysAndDisks(extents);
		
		if (neededArraysAndTrays == null) {
			// error occured
			return null;
		}
		
		// get T4 arrays and ensure that all arrays involved have the correct properties
		ManageT4sInterface manageT4s = ManageT4sFactory.getManager();
		
		// for each array, need to get the tray and determine if it supports the requested pattern
		Iterator neededT4sIter = neededArraysAndTrays.keySet().iterator();
		while(neededT4sIter.hasNext()) {
			String ip = (String) neededT4sIter.next();
			BitSet[] traysAndSlots = (BitSet[])neededArraysAndTrays.get(ip);
			
			Trace.verbose(this, METHOD, "Obtaining T4 with IP: " + ip);
			
			// get the T4 
			manageT4s.init(context, null);
			T4Interface newT4 = manageT4s.getT4ByIP(ip);
			
			// 0 means suitable; 1-4 are not healthy, wrong type, wrong read ahead and wrong segment size
			int isValid = AvailableSpaceForRaidSets.isSuitableArray(newT4, arrayType, segmentSize, readAheadMode);
			// The array settings are checked before any tray is examined, so a badly configured
			// array fails validation as a whole.
			if (0 != isValid) {
				Trace.verbose(this, METHOD, "have invalid array settings on array: " + ip);
				if (isValid == 1) {
					validationStatus = STATUS_ARRAY_NOT_HEALTHY;
				} else if (isValid == 2) {
					validationStatus = STATUS_ARRAY_WRONG_ARRAY_TYPE;
				} else if (isValid == 3) {
					validationStatus = STATUS_ARRAY_WRONG_READAHEAD_MODE;
				} else if (isValid == 4) {
					validationStatus = STATUS_ARRAY_WRONG_SEGMENT_SIZE;
				}

				return null;
			}
			
			// now look through trays for correct slot patterns
			List trays = newT4.getTrays();
			int traySize = trays.size();
			for (int trayId = 0; trayId < traysAndSlots.length; trayId++) {
				// only go through this for array id listings for trays
				if (null != traysAndSlots[trayId]) {
				
					// get the tray interface with the requested id
					TrayInterface tray = null;
					// Trays are matched by their string id, which is trayId + 1 - 1 in zero-based
					// form. For example, index 2 must match a tray whose id is "2".
					for (int trayI = 0; tray == null && trayI < traySize; trayI++) {
						tray = (TrayInterface) trays.get(trayI);
						Trace.verbose(this, METHOD, "examining tray interface with id:" + tray.getId());
						if (!tray.getId().equals(trayId + "")) {
							Trace.verbose(this, METHOD, "tray interface with id:" + tray.getId() + " has wrong id, not: " + trayId);
							tray = null;
						}
					}
					
					if (tray == null) {
						Trace.verbose(this, METHOD, "Sent in extents for tray id: " + trayId + 
							" but this array does not have such a tray number.");
						validationStatus = STATUS_TRAY_OUT_OF_RANGE;
						return null;
					}
					
					Trace.verbose(this, METHOD, "Found slots in index: " + trayId + ": " + 
						traysAndSlots[trayId] + " and this is on tray id: " + tray.getId());					
					
					// get the breakdown of raid set requests, so this can tell if the set can be
					// supported and through its own query, tell if all disks that should be requested
					// will be
					int totalDisksForTray = 0;
					// Whole pools only: for example, 9 requested slots with numberOfDisks 4 gives
					// 2 pools. The leftover slot is caught by the cardinality check at line 415.
					int numPools = (traysAndSlots[trayId].cardinality() / numberOfDisks);
					PoolBreakdownForTray pbd = tray.getPoolBreakdownForTray(numPools, numPools * numberOfDisks, 
																		raidLevel, usesDedicatedSpare);
					if (!pbd.canBeSupported()) {
						Trace.verbose(this, METHOD, "unable to support breakdown for reason: " + pbd.getFailureReason());
						switch(pbd.getFailureReason()) {
							case 2 :
								validationStatus = STATUS_TOO_MANY_RAID_SETS_REQUESTED;
								break;
							case 3 :
								validationStatus = STATUS_REQUESTED_DISK_IN_USE;
								break;
							case 4 :
								validationStatus = STATUS_REQUESTED_SPARE_NOT_AVAILABLE;
								break;
							case 5 :
								validationStatus = STATUS_NOT_ENOUGH_DISKS_FOR_RAID;
								break;
							default :
								validationStatus = STATUS_FAILURE_UNKNOWN;
						}					
						// can't handle this, since this is not supported or can't happen
						return null;
					}
					
					// go through the pools that will be created and ensure that only requested disks are chosen
					for (int poolCtr = 0; poolCtr < numPools; poolCtr++) {
						List disks = pbd.getDisksForPool(poolCtr);
						int disksSize = disks.size();
						for (int diskIndex = 0; diskIndex < disksSize; diskIndex++) {
							DiskInterface disk = (DiskInterface) disks.get(diskIndex);
							totalDisksForTray++;
							
							// check to see that this was requested
							if (!traysAndSlots[trayId].get(disk.getSlotNumber())) {
								Trace.verbose(this, METHOD, "Found disk that should be used, but not requested." +
									" On IP: " + ip + " for trayId: " + trayId + " should use disk in slot: " + 
									disk.getSlotNumber());
								validationStatus = STATUS_UNSUPPORTED_CONFIGURATION;
								return null;
							}
						}
					}
					
					// now ensure that all disks requested will get used.  Otherwise, this is not valid
					if (totalDisksForTray != traysAndSlots[trayId].cardinality()) {
						Trace.verbose(this, METHOD, "Found requested that would not be used in the breakdown." +
								" On IP: " + ip + " for trayId: " + trayId);
						validationStatus = STATUS_UNSUPPORTED_CONFIGURATION;
						return null;
					}
					
					// is valid
					Trace.verbose(this, METHOD, "Valid raid set request... On IP: " + ip + " and trayId: " + trayId);
					RaidSetData rsd = new RaidSetData(tray, pbd);
					newList.add(rsd);
				}
			}
		}
		return newList;	    
	}
	
	// this assumes that the information passed in has been validated
	private void createRaidSets(List raidSets) {
		final String METHOD = "createRaidSets";
		List workerThreads = new ArrayList();
		
		Trace.methodBegin(this, METHOD);

		TrayInterface tray;
		PoolBreakdownForTray pbd;
		RaidSetData rsd;
		
		int raidSetCounter = 0;
		int raidSetsSize = 0;
		if (raidSets != null) {
			raidSetsSize = raidSets.size();
		}
		
		for (int i = 0; i < raidSetsSize; i++) {
			rsd = (RaidSetData) raidSets.get(i);
			tray = rsd.getTray();
			pbd = rsd.getBreakdown();
						
			// create the raid sets in a separate thread until trigger given back from method
			for (int raidSetCount = 0; raidSetCount < pbd.getNumPools(); raidSetCount++)	{
				
				// Sets built from a requested size carry explicit pool indexes, and only those
				// pools are created. Sets built from extents have no index list, so all of their
				// pools pass.
				if (!rsd.isValidPoolIndex(raidSetCount)) {
					// need to skip this
					Trace.verbose(this, METHOD, "Skipping pool index, since not requested.");
					continue;
				}
				
				try {
					// ensure T4 properties meet what needed
					ensureArrayPropertiesSet(tray.getT4Interface());
					
					// determine storage profile to use
					if (profile == null) {
						profile = getStorageProfile();
					}	
					// The counter includes only pools whose worker was queued, so the listener's
					// total leaves out pools that failed before any thread started.
					raidSetCounter++;
					RaidSetMaker rsm = new RaidSetMaker(this, pbd.getSuggestedName(raidSetCount), tray, pbd, raidSetCount);
					workerThreads.add(rsm);
				} catch (ConfigMgmtException cme) {
					Trace.error(this, METHOD, "Failed to create a raid set.");
					Trace.error(this, cme);
					
					// job data won't be set, since this didn't even try to create a job
					notifyListenerOfFailedRaidSet(GENERAL_ERROR, null);
				}
			}
		}
		
		// report the number of raid sets to the listener
		Trace.verbose(this, METHOD, "Reporting number of raid sets: " + raidSetCounter);
		try {
			// The total is reported before any worker starts, so the listener knows the count
			// before any success or failure arrives.
			listener.setNumRaidSets(raidSetCounter);
		} catch (Exception e) { // catch the exposed methods
			ConfigMgmtException cme = new ConfigMgmtException(e);
			Trace.verbose(this, "ignoring this unexpected exception", cme);
			// ignore this for the time being
		}
		
		// This returns once every raid group job has been created or has failed. Slice creation
		// continues in the worker threads afterwards.
		startAndWaitForJobCreation(workerThreads);
	}
	
	// starts the worker threads and waits until each has created its pool job
	private void startAndWaitForJobCreation(List workerThreads) {
		final String METHOD = "startAndWaitForJobCreation(List)";
		Trace.methodBegin(this, METHOD);
		
		int numWorkers = workerThreads.size();
		if (numWorkers == 0) {
			// nothing to do here
			Trace.verbose(this, METHOD, "No threads to start.");
			return;
		}
		
		// start the threads
		for (int i = 0; i < numWorkers; i++) {
			if (i == 0) {
				Trace.verbose(this, METHOD, "Starting work threads.");
			}
			RaidSetMaker t = (RaidSetMaker) workerThreads.get(i);
			t.start();
		}
		
		// start waiting
		int index = 0;
		// Waits on each worker in list order; a worker that finishes early is still counted when
		// its turn comes, because poolJobCreated is checked under the worker's monitor before
		// waiting.
		RaidSetMaker waitThread = (RaidSetMaker) workerThreads.get(index);
		while (waitThread != null) {
			// Checking the flag and calling wait inside the same monitor as
			// setPoolJobCreatedAndNotify means a notify sent before this thread waits is not lost.
			synchronized(waitThread) {
				if (!waitThread.isPoolJobCreated()) {
					Trace.verbose(this, METHOD, "Waiting on: " + waitThread.getName());
					try {
						waitThread.wait();
					} catch (InterruptedException ie) {
						
					}
				}
			}
				
			// An interrupted or spurious wakeup leaves poolJobCreated false, so the loop waits on
			// the same worker again.
			if (waitThread != null && waitThread.isPoolJobCreated()) {
				// done waiting, now wait on the next
				index++;
				if (index < numWorkers) {
					waitThread = (RaidSetMaker) workerThreads.get(index);
				} else {
					// done waiting on all threads
					waitThread = null;
				}
			}
		}
		
		// jobs created now			
		Trace.verbose(this, METHOD, "done waiting");
	}
	
	private List obtainSuitableExtents(BigInteger requestedSize) {
		final String METHOD = "obtainSuitableExtents";
		
		Trace.methodBegin(this, METHOD);
		
		List breakdowns;
		TrayInterface tray;
		RaidSetData rsd;
		List rsdList = new ArrayList();
		
		try {
			
			//	determine which raid sets meet the criteria for this set of baseline characteristics
			AvailableSpaceForRaidSets avail = new AvailableSpaceForRaidSets(context, 
				arrayType, segmentSize, readAheadMode, numberOfDisks, raidLevel, usesDedicatedSpare);
			
			RaidSetGroup rsg = avail.getRaidSetGroupForSize(requestedSize);
			// A null group means the requested size cannot be met with the given settings.
			if (rsg == null) {
				Trace.verbose(this, METHOD, "Requested size not obtainable: " + requestedSize.toString());
				validationStatus = STATUS_UNSUPPORTED_CONFIGURATION;
				return null;
			}
			
			breakdowns =  rsg.getBreakdowns(); 
			if (breakdowns == null) {
				Trace.verbose(this, METHOD, "No breakdowns for requested size.");
				validationStatus = STATUS_UNSUPPORTED_CONFIGURATION;
				return null;
			} else {
				int bdsize = breakdowns.size();
				Trace.verbose(this, METHOD, "Have breakdowns to process: " + bdsize);
							
				for (int i = 0; i < bdsize; i++) {
					RaidSetGroup.RaidSetBreakdown bd = (RaidSetGroup.RaidSetBreakdown) breakdowns.get(i);
					tray = bd.getBreakdown().getTray();
					// Each breakdown entry selects a single pool index within its tray, so only
					// that pool is created.
					rsd = new RaidSetData(tray, bd.getBreakdown(), new int[] {bd.getIndex()});
					rsdList.add(rsd);
				}
			}
		} catch (ConfigMgmtException cme) {
			Trace.error(this, cme);
			validationStatus = STATUS_FAILURE_UNKNOWN;
			return null;
		} 
		
		return rsdList;			
	}
		
	private HashMap getNeededArraysTraysAndDisks(Vector v) {
		final String METHOD = "getNeededArraysTraysAndDisks";
		// this contains a list of different arrays in different bitsets
		HashMap hm = new HashMap();
		
		// The IP address is taken from the first run of digits and dots after the SystemName
		// property name and any following non-word characters.
		Pattern getArrayIPAddrPattern = Pattern.compile("SystemName=\\W+([\\d\\.]+)");
		Pattern getTrayAndSlotPattern = Pattern.compile("DeviceID=\\W+u(\\d+)d(\\d+)");

		if (v == null || v.size() == 0) {
			// nothing to process here
			validationStatus = STATUS_NO_EXTENTS_INCLUDED;
			return null;
		}
		
		// process the incoming list for information about which T4 arrays will be getting
		int vecSize = v.size();
        for (int i = 0; i < vecSize; i++) {
        	
			String data = (String)v.get(i);
			
			// parse out the array IP from the data
			Matcher mIP = getArrayIPAddrPattern.matcher(data);
			// An entry that matches neither the SystemName pattern nor the DeviceID pattern is
			// skipped silently rather than rejected.
			if (mIP.find()) {
				String ip = mIP.group(1);
				Trace.verbose(this, METHOD, "found IP: " + ip);
				
				// parse out the tray and slot ID from the data
				Matcher mTrayAndSlot = getTrayAndSlotPattern.matcher(data);
				if (mTrayAndSlot.find()) {
					String tray = mTrayAndSlot.group(1);
					// The tray number in the DeviceID is one-based. For example, "u1d5" becomes
					// trayId 0 and slot 5.
					int trayId = Integer.parseInt(tray) - 1; // keep to being zero based index
					String slot = mTrayAndSlot.group(2);
					int slotId = Integer.parseInt(slot);
					Trace.verbose(this, METHOD, "found tray: " + tray + " and slot: " + slot);
					
					// ensure that this slot id is within range
					if ((slotId < 1) || (slotId > 14)) {
						Trace.error(this, METHOD, "Terminating validation since slot (" + slot +") is out of range on: " + 
							data);
						validationStatus = STATUS_SLOT_OUT_OF_RANGE;
						return null;
					} 
					
					// ensure valid tray Id
					if ((trayId < 0) || (trayId >= 6)) {
						Trace.error(this, METHOD, "Terminating validation since tray ID (" + trayId + ") is out of range on: " + 
							data);
						validationStatus = STATUS_TRAY_OUT_OF_RANGE;
						return null;				 
					}
					
					// put this IP in list if not yet there
					if (hm.get(ip) == null) {						
						// setup an array for the total number of trays for this array
						BitSet[] newList = new BitSet[6];
						
						// setup bitfield for slot IDs
						BitSet bits = new BitSet(15);
						
						// set the bit requested
						bits.set(slotId);
						
						newList[trayId] = bits;
						hm.put(ip, newList);						
					} else {
						// need to get this data
						BitSet[] list = (BitSet[])hm.get(ip);
						BitSet bits = list[trayId];
						if (bits != null) {
							if (bits.get(slotId)) {
								// error...should already have it there
								Trace.verbose(this, METHOD, "Terminating validation since duplicate extent passed in: " + 
									data);
								validationStatus = STATUS_DUPLICATE_EXTENT;
								return null;
							} else {
								// set the bit
								bits.set(slotId);
							}
						} else {
							// this hasn't been initialized, do so
							bits = new BitSet(15);
							// set the bit requested
							bits.set(slotId);
							
							list[trayId] = bits;
						}					
					}
				}				
			}
        }
        
        // now verify that contiguous sets are on the right numbers, which would be the number of disks requested
        // per raidSet
        Iterator t4s = hm.keySet().iterator();
        while(t4s.hasNext()) {
        	String ip = (String) t4s.next();
        	BitSet[] trays = (BitSet[])hm.get(ip);
        	
        	Trace.verbose(this, METHOD, "Examining groupings on array: " + ip + " will examine one less trays than: " + trays.length);
			// go through each tray's list
			for (int i = 0; i < trays.length; i++) {
				
				Trace.verbose(this, METHOD, "On array: " + ip + "and tray: " + i + " have bitSet: " + trays[i] );
				
				// null bit listings should be ignored
				if (trays[i] != null) {
					BitSet slots = trays[i];
					int contigCount = 0;
		        	boolean current = false;
		        	boolean lastSlot = false;
					
					// now go through each setting for slots in the tray
					for (int j = 1; j <= 14; j++) {
						current = slots.get(j);
						// A run is judged when it ends, on the first clear slot after a set slot.
						// The lastSlot check after the loop handles a run that ends at slot 14.
						if (j > 1) {	
							// make sure it switches bit contiguity only on desired amounts
							if (!current && (current != lastSlot) && 
								((contigCount != numberOfDisks) && (contigCount != 2*numberOfDisks))) {
								// error
								Trace.verbose(this, METHOD, "Found invalid groupings of storage extents. On array: " +
									ip + " on zero-based trayId: " + i + " found: " + contigCount + 
									" disks grouped which is not a multiple of: " + numberOfDisks);
								validationStatus = STATUS_INVALID_EXTENT_GROUPING;
								return null;				 
							} 
								
						}
						
						if (current) {
							contigCount++;
						} else {
							contigCount = 0;
						}
						
						lastSlot = current;
					}
					
					// need to handle last case, if bits were on last slot
					if (lastSlot && ((contigCount != numberOfDisks) && (contigCount != 2*numberOfDisks))) {
						// error
						Trace.verbose(this, METHOD, "Found invalid groupings of storage extents. On array: " +
									ip + " on zero-based trayId: " + i + " found: " + contigCount + 
									" disks grouped which is not a multiple of: " + numberOfDisks);
						validationStatus = STATUS_INVALID_EXTENT_GROUPING;
						return null;
					}
				}
			}
		}

     	return hm;       
	}
		
	private void ensureArrayPropertiesSet(T4Interface t4) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		final String METHOD = "ensureArrayPropertiesSet";
		
		Trace.methodBegin(this, METHOD);
		// for this array, set the read ahead mode and segment size to the requested
		// values if they do not already match, and save the changes
		boolean needsToBeSaved;
		
		// if not yet added to the collection, validate it and add it
		if (!validArrays.contains(t4.getClusterName())) {
			Trace.verbose(this, METHOD, "Beginning to validate IP: " + t4.getClusterName());
			needsToBeSaved = false;

			// determine if read ahead is set appropriately
			if (!AvailableSpaceForRaidSets.meetsReadAhead(readAheadMode, t4.getReadaheadMode())) {
				needsToBeSaved = true;
				// set it appropriately
				t4.setReadaheadMode(readAheadMode ? 0 : 1);
			}
							
			// determine if segment size is set appropriately
			if (!AvailableSpaceForRaidSets.meetsSegSize(segmentSize, t4.getBlockSize())) {
				// need to set the segment size first
				needsToBeSaved = true;

				// obtain the correct segment size	
				int newBlockSize = convertProfileSegmentSizeToArray(segmentSize);							
				
				// set it to the desired block size on this array
				t4.setBlockSize(newBlockSize);
			}
			
			if (needsToBeSaved) {
				Trace.verbose(this, METHOD, "Saving changes to array.");
				t4.save();
				// The array is reloaded after the save so that later reads see what the array
				// actually stored.
				t4.reload(); // need to make sure the values are set correctly
			}
				
			validArrays.add(t4.getClusterName());
		}
	}
	
	private int convertProfileSegmentSizeToArray(int segSize) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		int newBlockSize = -1;
		
		// set it to the correct value
		if (segSize == 0) {
			newBlockSize = 1024 * 4;
		} else if (segSize == 1) {
			newBlockSize = 1024 * 8;
		} else if (segSize == 2) {
			newBlockSize = 1024 * 16;
		} else if (segSize == 3) {
			newBlockSize = 1024 * 32;
		} else if (segSize == 4) {
			newBlockSize = 1024 * 64;
		} else {
			// these are the only available values
			throw new ConfigMgmtException("DATA_INCONSISTENCY", 
					"Invalid segment size could not be processed: " + segSize);
		}
		
		return newBlockSize;
	}
	
	private void notifyListenerOfFailedRaidSet(int errorCode, Object context) {
		try {
			listener.addFailedRaidSet(errorCode, context);
		} catch (Exception e) { // catch the exposed methods
			ConfigMgmtException cme = new ConfigMgmtException(e);
			Trace.verbose(this, "ignoring exception for failed job", cme);
			// ignore this for the time being
		}
	}
	
	private StorageProfile getStorageProfile() throws ConfigMgmtException {
		// The profile is built once and shared by every raid set. It uses the array block size and
		// read-ahead encoding, not the profile code.
		return new StorageProfile("", "", raidLevel, convertProfileSegmentSizeToArray(segmentSize), 
						   readAheadMode ? 0 : 1,
						   numberOfDisks + "", usesDedicatedSpare ? 1 : 0, 
						   arrayType);
	}
	/**
	 * Pairs a tray with the pool breakdown for that tray. A null poolIndexes array means every
	 * pool in the breakdown is wanted.
	 */
	class RaidSetData { 
		// keep track of the information in the breakdown that pertains to this set
		// do this to ensure that disk requests are the ones honored, not any additional
		private TrayInterface tray;
		private int[] poolIndexes = null;
		private PoolBreakdownForTray breakdown;
		
		public RaidSetData(TrayInterface tray, PoolBreakdownForTray breakdown) {
			this.tray = tray;
			this.breakdown = breakdown;
		}
		
		public RaidSetData(TrayInterface tray, PoolBreakdownForTray breakdown, int[] validIndexes) {
			Trace.constructor(this);
			this.tray = tray;
			this.breakdown = breakdown;			
			this.poolIndexes = validIndexes;
		}
		
		public TrayInterface getTray() {
			return tray;
		}
		
		public PoolBreakdownForTray getBreakdown() {
			return breakdown;
		}
		
		public int[] getValidIndexes() {
			return poolIndexes;
		}
		
		public boolean isValidPoolIndex(int index) {
			Trace.methodBegin(this, "isValidPoolIndex");
			boolean retval = true;
			if (poolIndexes != null) {
				retval = false;
				for (int i = 0; i < poolIndexes.length; i++) {
					if (index == poolIndexes[i]) {
						retval = true;
						break;
					}
				}
			} // else there is no array, so just return true
			return retval;
		}
	}
	
	/**
	 * Creates one raid group and then one full-size slice on it. The constructor waits only until
	 * the raid group job exists; the rest is polled in the background.
	 */
	static class RaidSetMaker extends Thread {
		private TrayInterface tray;
		
		private CIMObjectPath raidGroupJob;
		private String raidGroupName;
		private String storageVolumeName;
		private boolean poolJobCreated;
		private RaidGroupInterface raidGroup;
		private PoolBreakdownForTray pbd;
		private int raidSetCount;
		private int failureCount;
		private final static int MAX_FAILURE_COUNT = 4;
		private final static int MAX_ATTEMPT_COUNT = 3*60; // do this 3 hours worth at 1 minute per attempt
		private boolean keepRunning;
    	private final CreateRaidSets owner;
		
		public RaidSetMaker(CreateRaidSets owner, String raidGroupName, TrayInterface tray, PoolBreakdownForTray pbd, int raidSetCount) {
			super("Thread for " + raidGroupName);
			this.owner = owner;
			poolJobCreated = false;
			raidGroup = null;
			this.pbd = null;
			failureCount = 0;
			this.keepRunning = true;
			this.raidGroupName = raidGroupName;
			this.tray = tray;
			// The slice name is the raid group name with a "v" in front, and findSlice looks the
			// slice up by that name.
			this.storageVolumeName = "v" + raidGroupName;
			this.pbd = pbd;
			this.raidSetCount = raidSetCount;
		}
		
		public void run() {
			final String METHOD = "run for: " + raidGroupName; 
			MethodCallStatus mcs;
			Trace.methodBegin(this, METHOD);
			try {
				Trace.verbose(this, METHOD, "Attempting Raid Group creation on IP: " + tray.getT4Interface().getClusterName() +
					" and trayId: " + tray.getId());
				
				// attempt create
				mcs = tray.createRAIDGroup(pbd.getSuggestedName(raidSetCount), pbd.getDisksForPool(raidSetCount), 
					owner.profile, owner.usesDedicatedSpare);
				// Signalled right after the create call returns, before the return code is
				// checked, so the waiting constructor is released as soon as the job exists or the
				// call has failed.
				setPoolJobCreatedAndNotify();
				
				if (mcs.getReturnCode() != 0) {
					Trace.verbose(this, METHOD, "Failed to create Raid Group with return code: " + mcs.getReturnCode());
					owner.notifyListenerOfFailedRaidSet(GENERAL_ERROR, null);
					return;
				}
				
				Trace.verbose(this, METHOD, "Next step is slice creation on IP: " + tray.getT4Interface().getClusterName() +
					" and trayId: " + tray.getId() + " for RaidGroup named: " + raidGroupName );
					
				// obtain the job
				List allJobs = mcs.getJobs();
				// Only the first job returned is tracked. It is later polled for ErrorCode to
				// detect a disk that went offline during creation.
				raidGroupJob = ((JobInterface) allJobs.get(0)).getObjectPath();
				Trace.verbose(this, METHOD, "Found job: " + raidGroupJob);
				
				// now attempt to find the raid group
				// and use that to create the slice
				int numAttempts = 0;
				// Polling runs in two phases: first until the raid group appears and its slice is
				// requested, then until the slice appears. keepRunning is cleared on success, on
				// timeout, on a failed slice request or on a disk-offline job error.
				while (keepRunning) { // used to allow organized shutting down of threads
									  // if a failure occurs because the expectation of success
									  // is not met
					
					try {
						// wait a little bit
						Thread.sleep(1*60*1000); // one minute
					} catch (InterruptedException ie) {
												
					}
					// Counts attempts from both phases together, so both phases share a single
					// limit of MAX_ATTEMPT_COUNT minutes.
					numAttempts++;
					if (raidGroup == null) {
						findRaidGroup();
					} else {
						findSlice();
					}
					
					// too many attmepts have occured, 
					// move on since this raid set will be considered invalid
					if (numAttempts > MAX_ATTEMPT_COUNT) {
						Trace.verbose(this, METHOD, "Gave up waiting for the data to show up.");
						keepRunning = false;
						// notify the user that this has failed
						owner.notifyListenerOfFailedRaidSet(GENERAL_ERROR, null);
					}
					
					// check for underlying job failure
					// this is the case when a disk has failed
					if (null != raidGroupJob) {
						// The job instance is looked up again on every poll. A null result, such
						// as a job that no longer exists, skips the disk check.
						CIMInstance job = RequestBroker.getInstance().findInstance(raidGroupJob);
						if (null != job) {
							UnsignedInt16 errorCode = 
								(UnsignedInt16) job.getProperty("ErrorCode").getValue().getValue();
							// error code 2 marks a disk that went offline
							if (errorCode.intValue() == 2) {
								keepRunning = false;
								// notify the user that MANUAL INTERVENTION IS NEEDED
								owner.notifyListenerOfFailedRaidSet(BAD_DISK_ERROR, 
									pbd.getDisksForPool(raidSetCount));
							}					
						}
					}				
				} // while loop construct
				
				Trace.verbose(this, METHOD, "Exiting run method.");
		    } catch (ConfigMgmtException cme) {
				Trace.error(this, cme);
				
				// try to be more detailed about the type of error
				if (cme.getExceptionKey() == "POOL_CREATE_DISK_OFFLINE_ERROR") {
					owner.notifyListenerOfFailedRaidSet(BAD_DISK_ERROR, cme.getExceptionContext());
				} else {
					// any other failure will get this
					owner.notifyListenerOfFailedRaidSet(GENERAL_ERROR, null);
				}
			} catch (Exception e) { // catch the exposed methods
				ConfigMgmtException cme = new ConfigMgmtException(e);
				Trace.error(this, cme);
				// keepRunning is false when the failure was already reported, such as a timeout or
				// a failed slice request, so the listener is not notified twice.
				if (keepRunning) {
					Trace.error(this, METHOD, "exited unexpectedly.");
					owner.notifyListenerOfFailedRaidSet(GENERAL_ERROR, null);
				} // else known about the failure already
			} finally {
				// Also signalled on every exit path, so an exception before line 921 cannot leave
				// startAndWaitForJobCreation blocked; the flag check inside makes a second call a
				// no-op.
				setPoolJobCreatedAndNotify();
			}
		}

		private void findRaidGroup() throws Exception {
			final String METHOD = "findRaidGroup:" + raidGroupName;
			Trace.methodBegin(this, METHOD);
			try {
				tray.reload(); // be sure to keep up to the latest listing of data for the tray
				
				// get raid groups
				List rgs = tray.getRaidGroups();
				// list them
				if (rgs != null) {
					// The loop does not stop at a match. If two groups carry the same name, a
					// slice request is made for each one.
					for (int i = 0; i < rgs.size(); i++) {			
						RaidGroupInterface rg = (RaidGroupInterface) rgs.get(i);
						if (raidGroupName.equals(rg.getName())) {
							// found raid group
							Trace.verbose(this, METHOD, "Found raid group.");
							raidGroup = rg;

							
							// start trying to create a slice
							ManageStorageVolumes msv = new ManageStorageVolumes();
							msv.setScope(rg);
							msv.init(owner.context, null);
							
							Trace.verbose(this, METHOD, "Creating slice of full size.");
							// The full available capacity of the raid group is requested, so each
							// raid set gets exactly one slice.
							MethodCallStatus mcs = msv.createVolume(storageVolumeName, tray.getT4Interface(), 
								raidGroup, raidGroup.getAvailableCapacity(), "Read/Write", 
										-1, null);
										
							if (mcs.getReturnCode() != 0) {
								Trace.error(this, METHOD, "Failed to create the slice on raid group: " + raidGroupName + 
									" got error code returned: " + mcs.getReturnCode());								
								keepRunning = false;
								// notify the user that this has failed
								owner.notifyListenerOfFailedRaidSet(GENERAL_ERROR, null);
							}
							
							Trace.verbose(this, METHOD, "Creating slice passed parameter checking.");
							// Set up the jobs for deletion on completion
							requestDeletionOfSliceJob(mcs.getJobs());
						}
					}
				}
			} catch (ConfigMgmtException cme) {
				Trace.error(this, cme);
				failureCount++;
				// Failures are counted across findRaidGroup and findSlice together. On the fifth
				// ConfigMgmtException the thrown Exception ends run through the generic handler.
				if (failureCount > MAX_FAILURE_COUNT) {
					throw new Exception("Failed too many times to discover raid group: " + raidGroupName);
				}
			}
		}
		
		private void findSlice() throws Exception {
			final String METHOD = "findSlice:" + storageVolumeName;
			Trace.methodBegin(this, METHOD);
			try {
				raidGroup.reload(); // be sure to keep up to the latest listing of data for the raid group

				// get slices and iterate through to see if this slice can be found
				List vols = raidGroup.getVolumes();
				if (vols != null) {
					for (int i = 0; i < vols.size(); i++) {			
						StorageVolumeInterface vol = (StorageVolumeInterface) vols.get(i);
						if (vol.getName().equals(storageVolumeName)) {
							Trace.verbose(this, METHOD, "Found slice tied to pool.");
							String wwn = vol.getDeviceID();
							// Stopping the loop here is the success path. The listener gets the
							// device ID together with the raid group job path.
							keepRunning = false;
							
							Trace.verbose(this, METHOD, "Reporting WWN: " + wwn);
							// notify the listener of success in creating a raid set
							try {
								owner.listener.addRaidSet(wwn, raidGroupJob);
							} catch (Exception e) { // catch the exposed methods
								Trace.error(this, METHOD, "Unexpected error when notifying listener about raid set.");
								ConfigMgmtException cme = new ConfigMgmtException(e);
								Trace.error(this, cme);
							}
						}
					}
				}
			} catch (ConfigMgmtException cme) {
				Trace.error(this, cme);
				failureCount++;
				if (failureCount > MAX_FAILURE_COUNT) {
					throw new Exception("Failed too many times to discover slice on raid group: " + raidGroupName);
				}
			}
		}
		
		private void requestDeletionOfSliceJob(List jobs) {
			final String METHOD = "requestDeletionOfSliceJob(List)";
			Trace.methodBegin(this, METHOD);
			
			// A null job list is accepted. A failure on one job is logged, and the remaining jobs
			// are still processed.
			for (int i = 0; (jobs != null) && (i < jobs.size()); i++) {
				try {
					JobInterface job = (JobInterface) jobs.get(i);	
					CIMObjectPath cop = job.getObjectPath();
					CIMInstance cimi = owner.context.getClient().getInstance(cop, false, true, false, null );
					cimi.setProperty("DeleteOnCompletion", new CIMValue(new Boolean(true)));
					String[] prop = { "InstanceID", "DeleteOnCompletion" };
					owner.context.getClient().setInstance(cimi.getObjectPath(), cimi, true, prop );
				} catch (Exception e) {
					Trace.error(this, METHOD, "Caught excpetion attempting to set the DeleteOnCompletion in jobs" +
													e.toString() + " " + e.getMessage());
				}
			}
		}
		
		/**
		 * This indicates whether or not the job for creating this pool has been created.
		 * @return boolean <CODE>true</CODE> will report that the job has been created,
		 * while <CODE>false</CODE> will note that it is not.
		 */
		public synchronized boolean isPoolJobCreated() {
			return poolJobCreated;
		}
		
		/**
		 * This will indicate that the job has been created and notify a waiting thread.
		 */
		private synchronized void setPoolJobCreatedAndNotify() {
			// Guarded so that only the first call notifies; a single notify is enough because only
			// the creating thread waits on this worker.
			if (!poolJobCreated) {
				Trace.verbose(this, "setPoolJobCreatedAndNotify", "entered for Thread: " + this.getName());
				poolJobCreated = true;
				notify();
			}
		}
	}
}
