package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.CIMInstance;

public class Tray implements TrayInterface, Constants.SupportedFeature {

    private ConfigContext              context;

    private List                       raidGroups;

    private List                       diskList;

    private String                     id;

    private String                     description;

    private String                     T4Name;

    private BigInteger                 driveCapacity;

    private int                        numberOfDrives;

    private int                        numberOfHotSpare = 1;

    private CIMInstance                trayCimInstance;

    // Tray Types

    private int                        trayType = 17;

    // Tray Status

    private String                     status;

    // Tray State

    private int                        state            = -1;

    // Tray Role


    // The role of this tray. Refer TrayRole interface for all possible values
    private String                     role;
    
    private ArrayList                  contigDiskList = new ArrayList();
    
    private T4Interface                t4Interface;

    /**
     * Constructor
     */
    public Tray() {
        Trace.constructor(this);

    }

    public void init(ConfigContext context) {
        this.context = context;
    }

    public void setConfigContext(ConfigContext ctx) {
        this.context = ctx;
    }

    public ConfigContext getConfigContext() {
        return this.context;
    }

    public void reload() {

        Trace.verbose(this, "reload",
            "This method should reload the Tray object to its original state");

    }

    public MethodCallStatus cloneFrom(TrayInterface sourceTray)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "cloneFrom");
        Trace.verbose(this, "cloneFrom", "Tray: " + this.id
            + " is now being cloned.....");

        Trace.verbose(this, "cloneFrom", "The source Tray id is: "
            + sourceTray.getId());
        return new MethodCallStatus();

    }

    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        Trace.verbose(this, "save", "Tray: " + this.id
            + " is now saving.....");

    }

    /**
     * getId. Returns the tray number as seen by CIM.
     * <p>
     * @return String
     */
    public String getId() {

        return id;
    }

    /**
     * getIdOneBased.
     * <p>
     * @return String
     */
    public String getIdOneBased() {
        return id;
    }

    /**
     * getNumberOfHotSpare. The number of disks reserved for hot spare.
     * <p>
     * @return int
     */
    public int getNumberOfHotSpare() {
        return this.numberOfHotSpare;
    }
    
    /**
     * getHotSpareDriveUsage.
     * @return int
     * @throws ConfigMgmtException
     */
    public int getHotSpareDriveUsage() throws ConfigMgmtException {
    	return 0;
    }

    /**
     * getNumberOfDrives. The number of Drives or disks on this tray.
     * <p>
     * @return int
     */
    public int getNumberOfDrives() {
        return this.numberOfDrives;
    }

    /**
     * getT4Name.
     * <p>
     * @return String
     */
    public String getT4Name() {
        return this.T4Name;
    }

    /**
     * getT4IPAddress.
     * <p>
     * @return String
     */
    public String getT4IPAddress() {
        return this.T4Name;
    }

    /**
     * getDriveCapacity. The raw capacity of the drives.
     * <p>
     * @return BigInteger
     */
    public BigInteger getDriveCapacity() {
        return this.driveCapacity;
    }

    /**
     * getTrayType. The type of the tray.
     *  {@link CAP_VALUE_5D 5D}
     * {@link CAP_VALUE_7D 7D}
     * {@link CAP_VALUE_8D 8D}
     * {@link CAP_VALUE_9D 9D}
     * {@link CAP_VALUE_14D 14D}
     * {@link CAP_VALUE_10D_35D 10D/35D}
     * {@link CAP_VALUE_14D_35D 14D/35D}
     * <p>
     * @return int
     */
    public int getTrayType() {
        return this.trayType;

    }

    /**
     * setRaidGroups.
     * <p>
     * @param raidGroups List of raidGroups
     */
    public void setRaidGroups(List raidGroups) {
        this.raidGroups = raidGroups;
    }

    /**
     * getRaidGroups. The RaidGroups defined or existing on this
     * tray.
     * <p>
     * @return List
     * @throws ConfigMgmtException
     */
    public List getRaidGroups() throws ConfigMgmtException {
        // The RAID group list is fetched once and then cached. A list set through setRaidGroups,
        // even an empty one, is returned as is, and the manager is not asked again.
        if (raidGroups != null) {
            return raidGroups;
        }
        
        ManageRaidGroupsInterface manageRaidGroups =
            ManageRaidGroupsFactory.getManager();
        // The scope is set before init, so the manager is already bound to this tray when its
        // items are loaded.
        manageRaidGroups.setScope(this);
        manageRaidGroups.init(this.context,null);
        raidGroups = manageRaidGroups.getItemList();
        return raidGroups;
    }

    /**
     * getInstance. The javax.wbem.cim.CIMInstance associated with this tray.
     * <p>
     * @return CIMInstance
     */
    public CIMInstance getInstance() {
        return this.trayCimInstance;
    }

    /**
     * getMaxContigDrive. Returns a list of <code>java.lang.Integer</code>
     * (1 to 5) which indicates number of contiguous drives for creation of
     * RaidGroup.
     * <p>
     * @param theRaidGroup The specified RaidGroup
     * @return ArrayList
     * @throws ConfigMgmtException
     */
    public ArrayList getMaxContigDrive(RaidGroupInterface theRaidGroup)
        throws ConfigMgmtException {
        
        // One shared list is cleared and refilled, so a list returned by an earlier call changes
        // as well. It always holds 1 to 5, whatever RAID group is passed in.
        contigDiskList.clear();
        for (int i=1; i<6; i++) {
            contigDiskList.add(new Integer(i));
        }    	
        return contigDiskList;
    }

    /**
     * getMaxContigDrive. Returns int value which indicates maximum number of
     * contiguous drives for creation of RaidGroup.
     * <p>
     * @return int
     * @throws ConfigMgmtException
     */
    public int getMaxContigDrive() throws ConfigMgmtException {

        return 5;

    }

    /**
     * getRole. Currently this method returns a
     * {@link Constants.SupportedCapabilities string}.
     * <p>
     * @return String Tray role
     * @throws ConfigMgmtException
     */

    public String getRole() throws ConfigMgmtException {

        return role;
    }

    /**
     * getState. Currently this method returns an integer of
     * {@link Constants.ContainerState Container State}.
     * <p>
     * @return int Tray State
     * @throws ConfigMgmtException
     */
    public int getState() throws ConfigMgmtException {

        return state;
    }

    /**
     * getStatus. Currently this method returns a
     * {@link Constants.HealthStatus string}.
     * <p>
     * @return String Tray Status
     * @throws ConfigMgmtException
     */
    public String getStatus() throws ConfigMgmtException {

        return status;
    }

    /**
     * setId.
     * <p>
     * @param id String
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * setT4Name.
     * <p>
     * @param T4Name String
     */
    public void setT4Name(String T4Name) {
        this.T4Name = T4Name;
    }

    /**
     * setDriveCapacity.
     * <p>
     * @param value BigInteger
     */
    public void setDriveCapacity(BigInteger value) {
        driveCapacity = value;
    }

    /**
     * setNumberOfDrives.
     * <p>
     * @param numberOfDrives int
     */
    public void setNumberOfDrives(int numberOfDrives) {
        this.numberOfDrives = numberOfDrives;
    }

    /**
     * setRole.
     * <p>
     * @param role String
     */

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * setState.
     * <p>
     * @param state int
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * setStatus.
     * <p>
     * @param status String
     */
    public void setStatus(String status) {
        this.status = status;
    }

    private void createNewRaidGroup(int raidLevel,
        int numberOfDrives,
        int useHotSpare,
        String name)

        throws ConfigMgmtException {

        Trace.methodBegin(this, "createNewRaidGroup");
        RaidGroup aRaidGroup = new RaidGroup();

        aRaidGroup.setRaidLevel(raidLevel);
        aRaidGroup.setNumberOfDrives(numberOfDrives);
        aRaidGroup.setTotalCapacity(new BigInteger("2000000000"));
        aRaidGroup.setAvailableCapacity(new BigInteger("1500000000"));

        // A null name falls back to a fixed default. Repeated calls with null therefore add
        // several groups with the same name.
        aRaidGroup.setName((name == null) ? "new_pool_1" : name);
        aRaidGroup.setUseHotSpare(useHotSpare);
        // The list is created lazily here. When it is created this way, a later getRaidGroups
        // returns only the groups added locally and does not query the manager.
        if (raidGroups == null) {
            raidGroups = new ArrayList();
        }
        this.raidGroups.add(aRaidGroup);

    }

    /**
     * isDepop.  The tray is depop when it holds fewer than the maximum
     * of 14 drives.
     * @return boolean
     * @throws Exception
     */
    
    public boolean isDepop() throws Exception {
        String methodName = "isDepop";
        Trace.methodBegin(this,methodName);
        Trace.verbose(this, methodName, "Number of drives in tray = " + getNumberOfDrives());
        // Fourteen drives is taken as a full tray. Any count below 14, including 0, reports the
        // tray as depopulated.
        if (getNumberOfDrives() < 14) {
            Trace.verbose(this, methodName, "Tray number of drives is < max drives; this is DEPOP!");
            return true;
        }
        Trace.verbose(this, methodName, "Tray is NOT DEPOP");
        return false;
    }

    /**
     * areAllDisksHealthy.
     * @return boolean
     */
    public boolean areAllDisksHealthy()
    throws ConfigMgmtException {
        String  methodName = "arrAllDisksHealthy";
        Trace.methodBegin(this, methodName);
        return true;
        
    }

    /**
     * enable. Currently this is an empty implementation.
     * <p>
     * @param forced Specifies if the enable is forced
     * @throws ConfigMgmtException
     */
    public void enable(boolean forced)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "enable");
        Trace.verbose(this, "enable", "Enabling the tray: " + this.id);
    }

    /**
     * unconfigure. Currently this is an empty implementation.
     * <p>
     * @throws ConfigMgmtException
     */
    public void unconfigure()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "unconfigure");
        Trace.verbose(this, "unconfigure", "Unconfiguring the tray: "
            + this.id);
    }

    /**
     * getDiskList. Returns a list of
     * {@link com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface disks}
     * in this tray.
     * <p>
     * @return List the disks in this tray
     * @throws ConfigMgmtException
     */
    public List getDiskList()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getDiskList");
        // The disk list is loaded once on first use and cached. setDiskList replaces the cached
        // list, and setting it to null makes the next call reload it.
        if (diskList == null) {
            ManageDisks md = new ManageDisks();
            md.setTrayId(this.id);
            this.diskList = md.getItemList();
        }
        return this.diskList;
    }

    /**
     * setDiskList.
     * @param disks List
     */
    public void setDiskList(List disks) {
        this.diskList = disks;
    }

    /**
     * setTrayType.
     * {@link CAP_VALUE_5D 5D}
     * {@link CAP_VALUE_7D 7D}
     * {@link CAP_VALUE_8D 8D}
     * {@link CAP_VALUE_9D 9D}
     * {@link CAP_VALUE_14D 14D}
     * {@link CAP_VALUE_10D_35D 10D/35D}
     * {@link CAP_VALUE_14D_35D 14D/35D}
     * <p>
     * @param trayType int
     */
    public void setTrayType(int trayType) {
        this.trayType = trayType;
    }
    
    /**
     * getNumberOfDisksInRole.
     * <p>Supports the unassigned, data, standby and global standby disk
     * roles; any other role is rejected.
     * @param role String - disk role
     * @return int
     * @throws ConfigMgmtException
     */
	public int getNumberOfDisksInRole(String role) throws ConfigMgmtException {
		// Only these four role strings are counted. Any other role, including null, fails before
		// the disk list is loaded, so an unsupported request never starts a disk lookup.
		if (!"unassigned".equals(role) && 
			!"dataDisk".equals(role) && 
			!"standbyDisk".equals(role) &&
			!"globalStandbyDisk".equals(role)) {
			Trace.verbose(this, "getNumberOfDisksInRole(String)", 
				"Got unhandled disk role: " + role);
			throw new ConfigMgmtException(
				"ACTION_NOT_SUPPORTED",
				"Role: " + role + " not supported disk role.");
		}
		
		int val = 0;
		List l = getDiskList();
		for (int i = 0; i < l.size(); i++) {
			DiskInterface d = (DiskInterface) l.get(i);
			// Calls equals on the disk's role, so a disk whose role is null would throw here.
			if (d.getRole().equals(role)) {
				val++;
			}
		}
		
		return val;
	}
    
    /**
     * getDisksAvailableForPool.
     * @param usesHotSpare boolean does the pool use a hot spare?  This impacts 
     * the size of reserved space for metadata and hotspare to be created during 
     * lun creation.
     * <p>
     * This alogrithm determines the list of concurrent free disks available 
     * based on the following rules or actual array limitations.
     * <ul>
     * <li>T3
     *   <ul>
     *   <li>Pool of free disks on a given tray must be in consecutive slots</li>
     *   </ul>
     * <li>T4
     *   <ul><li>the pool pick algorithm is the same as T3 but added metadata, 
     *       reserved, and hot spare per pool functionality (when supported) adds 
     *       additional requirements</li>
     *   <li>Dedicated hot spare if pool uses a hot spare, the pool must have 
     *       at least one concurrent data disk and a contiguous disk as a 
     *       dedicated hot spare on the tray.</li>
     *   </ul>
     * <li>Replacement Disks for recon operations and physical components
     *   <ul><li>T3
     *     <ul><li>Must be contiguous in a free slot somewhere in the T3 (not 
     *         necessarily on the tray where the recon will occur)</li></ul>
     *   <li>T4
     *     <ul><li>Must be in the global standby pool</li></ul>
     * </ul>
     * @return List of com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface
     * of free and concecutive disks large enough to contain the pool
     * @throws ConfigMgmtException
     */
    public List getDisksAvailableForPool(boolean usesHotSpare)
            throws ConfigMgmtException {
    	// Scans the disk list in list order and keeps only the first run of consecutive free
    	// ("unassigned") slots. It relies on the list being sorted by slot, since a run only grows
    	// while each next disk is in slot lastSlot + 1.
    	Trace.methodBegin(this, "getDisksAvailableForPool");
    	List disks = getDiskList();
    	Iterator iDisks = disks.iterator();
    	ArrayList disksForPool = null;
    	DiskInterface disk;
    	DiskInterface backupdisk = null;
    	int lastSlot = -1;
    	// Stops at the first run found. Later free runs on the tray are never considered, even if
    	// they are longer.
    	while (iDisks.hasNext() && disksForPool == null) {
    		disk = (DiskInterface) iDisks.next();
    		// first free disk
    		if (disk.getRole().equals("unassigned")) {
    			disksForPool = new ArrayList();
    			disksForPool.add(disk);
    			Trace.verbose(this, "getDisksAvailableForPool", 
    					"First avail disk is in slot: " + disk.getSlotNumber());
    			// Example: free slots 3, 4, 5 followed by an assigned disk in slot 6 give a run of
    			// three disks. The slot-6 disk is kept as backupdisk for the spare search.
    			boolean doneWithDataDisks = false;
    			lastSlot = disk.getSlotNumber();
    			// find concurrent free disks
    			while (iDisks.hasNext() && ! doneWithDataDisks) {
    				disk = (DiskInterface) iDisks.next();
    				// a free disk in the next slot extends the run
    				if (disk.getRole().equals("unassigned") &&
    					disk.getSlotNumber() == (lastSlot + 1)) {
    					disksForPool.add(disk);
    					lastSlot = disk.getSlotNumber();
    	    			Trace.verbose(this, "getDisksAvailableForPool", 
    	    					"Added slot: " + lastSlot + " to list.");
    				} else {
    					// found gap, end loop.
        				Trace.verbose(this, "getDisksAvailableForPool", 
    	    					"Found gap or assigned disk in slot: " + disk.getSlotNumber());
    					doneWithDataDisks = true;
    					// The disk that ended the run has already been taken from the iterator. It
    					// is remembered so the dedicated spare search examines it first instead of
    					// skipping it.
    					backupdisk = disk;
    				}
    			} // end while iDisks.hasNext() for next disk
    			// check for the presence of a free dedicated hot spare disk
    			// in the current tray
    			if (usesHotSpare && getT4Interface().isFeatureSupported(4)) {
    				boolean foundSpare = false;
    				// Ends on the first free disk after the run. That disk is only noted, not
    				// added to disksForPool.
    				while ((backupdisk != null || iDisks.hasNext()) && foundSpare == false) { 
    					if (backupdisk != null) {
    						disk = backupdisk;
    						backupdisk = null;
    					} else {
    						disk = (DiskInterface) iDisks.next();
    					}
    	    			Trace.verbose(this, "getDisksAvailableForPool", 
    	    					" looking for dedicated spare. Examining disk in slot: " 
    	    					+ disk.getSlotNumber());
	    				if (disk.getRole().equals("unassigned")) {
		    				foundSpare = true;
			    			Trace.verbose(this, "getDisksAvailableForPool", 
	        	                   "Found spare at slot: " + disk.getSlotNumber());
    					}
    				}
    				// no free disk left for the spare: give up one of the 
    				// data disks so it can be used as the hot spare
    				if (!foundSpare) {
    					// With no later free disk, the last data disk of the run is dropped to act
    					// as the spare. A run of one disk becomes empty here and is returned as an
    					// empty list.
    					if (disksForPool != null && disksForPool.size() > 0) {
    						// Removing from the end keeps the remaining data disks contiguous.
    						disksForPool.remove(disksForPool.size() - 1);
		    				Trace.verbose(this, "getDisksAvailableForPool", 
		    			 	   "Removing one data drive for hot spare use.");
    	    			} else {
    	    				Trace.verbose(this, "getDisksAvailableForPool", 
		    				 	   "can't find hot spare in this scenario");
    	    				// Unreachable in practice, because disksForPool always holds at least
    	    				// the first free disk at this point.
    	    				disksForPool = null;
    	    			}
    				}
    			}
    		}
    	}
        // without dedicated hot spare support, slot 14 serves as the hot spare
        if (usesHotSpare && ! getT4Interface().isFeatureSupported(4) && 
        		disksForPool != null && disksForPool.size() > 0) {
        	// The removed disk is put back at once unless it is in slot 14.
        	DiskInterface ldisk = (DiskInterface) disksForPool.remove(disksForPool.size() - 1);
        	if (ldisk.getSlotNumber() != 14) {
        		// this is fine, put it back.
        		disksForPool.add(ldisk);
        		// slot 14 must be installed and free for the hot spare
        		boolean foundSlot14 = false;
        		// Searches from the end of the full disk list, because slot 14 is expected to be
        		// last. A slot-14 disk in the "unassigned" or "standbyDisk" role lets the run
        		// stand; any other role empties the result.
        		for (int i = disks.size()-1; !foundSlot14 && i >= 0; i--) {
        			disk = (DiskInterface) disks.get(i);
        			if (disk.getSlotNumber() == 14) {
        				foundSlot14 = true;
        				if ("unassigned".equals(disk.getRole()) || "standbyDisk".equals(disk.getRole())) {
	    					// this is ok, return what we have
		    			} else {
		    				// slot 14 is in use...bail
	    	    			Trace.verbose(this, "getDisksAvailableForPool", 
	                			"firmware 3.0--Slot 14 not available, so no disks are returned.");
	    					disksForPool = null;
	    				}
		    		}
		    	}
		    	// A tray with no disk in slot 14 cannot supply the spare, so no disks are offered.
		    	if (!foundSlot14) {
        			Trace.verbose(this, "getDisksAvailableForPool", 
				    	"firmware 3.0--Slot 14 not installed, so no disks are returned.");
				disksForPool = null;
				} 
        	} else {
		    	Trace.verbose(this, "getDisksAvailableForPool", 
	    			"firmware 3.0--Removed disk in slot 14 from data disks.");
			}
    	} 
    	// Callers always get a list, never null. An empty list means no pool can be placed on this
    	// tray.
    	return disksForPool == null ? new ArrayList() : disksForPool;
    }
    
    /**
     * getPoolBreakdownForTray.
     * @param numPools int
     * @param numDataDrives int
     * @param raidLevel int
     * @param useDedicatedSpare boolean
     * @return PoolBreakdownForTray
     * @throws ConfigMgmtException
     */
    public PoolBreakdownForTray getPoolBreakdownForTray(int numPools, int numDataDrives, 
    		int raidLevel, boolean useDedicatedSpare) throws ConfigMgmtException {
    	return new PoolBreakdownForTray(this, numPools, numDataDrives, raidLevel, useDedicatedSpare);
    }

    /**
     * @param o Object obj
     * @return boolean true or false
     */
    public boolean equals(Object o) {
        // Non-Tray objects fall back to identity equality. Two Trays are equal by id alone, and a
        // Tray whose argument's id is null is never equal. hashCode is overridden to match
        // this.
        boolean result =  super.equals(o);
        if (o != null && o instanceof Tray) {
            Tray tray = (Tray) o;
            result = (tray.getId() != null && tray.getId().equals(this.getId()));
        }
        return result;

    }

    /**
     * @return int hash code based on the tray id
     */
    public int hashCode() {
        return (id == null) ? super.hashCode() : id.hashCode();
    }

	public MethodCallStatus createRAIDGroup(String poolName, List disks,
			com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile profile,
			boolean usesHotSpare) throws ConfigMgmtException {
		Trace.methodBegin(this, "createStoragePool");
		
        // The pool name, disks, profile and hot spare flag passed in are ignored. Each call
        // appends the same fixed group: RAID level 5, 7 drives, hot spare flag 1, named
        // "test_pool".
        createNewRaidGroup(5, 7, 1, "test_pool");
        
		return new MethodCallStatus();
	}

    /**
     * isDedicatedHotSpareAvailable.
     * @param effectiveDiskSize BigInteger parameter for effective disk size
     * @return boolean true or false based on availability
     * @throws ConfigMgmtException
     */
    public boolean isDedicatedHotSpareAvailable(BigInteger effectiveDiskSize)
    throws ConfigMgmtException {
    	return false;
    }

    /**
     * getT4Interface.
     * <p>The t4 this tray exists on.
     * @return com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface T4
     * @throws ConfigMgmtException
     */
    public T4Interface getT4Interface()
    throws ConfigMgmtException {
    	Trace.methodBegin(this, "getT4Interface");
    	// When the T4 manager reports several T4s, only the first one is taken. When the list is
    	// empty the result stays null, so the isFeatureSupported calls in getDisksAvailableForPool
    	// would throw a NullPointerException.
    	if (this.t4Interface == null) {
			ManageT4sInterface mt4s = ManageT4sFactory.getManager();
			mt4s.init(context, null);
			List t4s = mt4s.getItemList();
			if (! t4s.isEmpty()) {
				this.t4Interface = (T4Interface) t4s.get(0);
			}
    	}
		return this.t4Interface;    	
    }
    
    public void setT4Interface(T4Interface t4Interface) {
    	this.t4Interface = t4Interface;
    }

    public int getNumRequestedAndExistingRaidGroups()
    throws ConfigMgmtException {
    	List rGroups = this.getRaidGroups();
    	// The null check guards against a manager whose getItemList returns null. A null result
    	// counts as zero groups.
    	if (rGroups != null) {
    		return rGroups.size();
    	} 	
    	return 0;
    }
    
    /**
     * areDisksCompatible.  Compatibility is determined by the ability to 
     * support a clone operation.  Two trays are compatible if they are not 
     * the same tray on the same array, both have the same number of disks 
     * and the disks have the same capacity.
     * @param dest TrayInterface
     * @return boolean
     * @throws ConfigMgmtException
     */
    public boolean areDisksCompatible(TrayInterface dest) 
    throws ConfigMgmtException {
    	String METHOD="areDisksCompatible";
    	Trace.methodBegin(this, "areDisksCompatible");
    	boolean result = false;
    	List srcDisks = this.getDiskList();
    	
    	if (dest != null) {
    		// A tray counts as itself only when both the cluster name and the tray id match. The
    		// same id on another array is still a valid clone target.
    		if (dest.getT4Interface().getClusterName().equals(this.getT4Interface().getClusterName()) &&
    				dest.getId().equals(this.getId())) {
    			Trace.verbose(this, "areDisksCompatible", "Not compatible: Same tray on same array.");
    			return result; 	
    		}

    		List destDisks = dest.getDiskList();
    		// Disks are compared pairwise by list position. The check depends on both lists having
    		// the same length and the same slot order.
    		if (destDisks.size() != srcDisks.size()) {
    			Trace.verbose(this, "areDisksCompatible", "Not compatible: Different number of disks on tray.");
    			return result; 
    		}
    		for (int i=0; i < srcDisks.size(); i++) {
    			DiskInterface sDisk = (DiskInterface) srcDisks.get(i);
    			DiskInterface dDisk = (DiskInterface) destDisks.get(i);
    			// compareTo is used so that BigInteger values with equal numbers match regardless
    			// of object identity.
    			if (sDisk.getCapacity().compareTo(dDisk.getCapacity()) != 0) {
        			Trace.verbose(this, "areDisksCompatible", "Not compatible: Different disk capacity on tray.");
        			return result; 
    			}
    		}
    		result = true;
    	}
    	return result;
    }

}
