package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.InvocationHelper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.QueuedPoolData;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * This Tray class represents "business object" for a Tray on the array.
 * In particular, this class retrieves a CIMInstance of SunStorEdge_6120Tray and through the use of
 * Factory Pattern, creates a collection of RaidGroups in that tray.
 */
public class Tray implements TrayInterface, Comparable, Constants.SupportedFeature {

    private static final String[] SLOT_PROP_LIST = {"Number", "Tag", "CreationClassName"};
    private static final String[] STORAGE_EXT_PROP_LIST =
        {"NumberOfBlocks", "BlockSize", "CreationClassName", "SystemCreationClassName",
              "SystemName", "DeviceID"};

    private static final String TRAY_DELIM = "u";
    private static final String DISK_DELIM = "d";

    /**
     * ConfigContext: 6120 context
     */
    private ConfigContext context;

    /**
     * T4 CIM client
     */
    private CIMOMHandleWrapper cimClient;

    /**
     * ArrayList: list of RaidGroups in this Tray (in RG numerical order)
     */
    private ArrayList raidGroups;

    /**
     * String: id of this tray
     */
    private String id;

    /**
     * String: idOneBased of this tray
     */
    private String idOneBased;

    /**
     * String: ChassisTag which is tee4Name:unitIndex, representing connection between Tray and T4
     */
    private String chassisTag;

    /**
     * String: T4 Name that this tray lives on
     */
    private String tee4Name;

    /**
     * String: Tray's t4 IP Address
     */
    private String tee4NameAsIP;


    /**
     * BigInteger: drive capacity for disks in this Tray
     */
    private BigInteger driveCapacity = null;

    /**
     * int: number of disks installed in this Tray
     */
    private int numberOfDrives = -1;

    /**
     * boolean: "tray level" view of if it is all healthy
     */
    private Boolean allDrivesHealthy = null;

    /**
     * int: number of disks in role of hot spare on this tray
     */
    private int numberOfHotSpare = -1;

    /**
     * CIMInstance: SunStorEdge_6120Tray which corresponds to this Tray on the array
     */
    private CIMInstance trayCimInstance;

    /**
     * CIMObjectPath: object path of the chassis instance for this Tray
     */
    private CIMObjectPath trayCimObjPath;

    /**
     * Collection: mapElement objects
     */
    private Collection mapElementList;

    /**
     * int: trayType for this tray based on Constants(TRAY, T3)
     */
    private int trayType;

    /**
     * ManageDisks: disk manager for disks in this tray
     */
    private ManageDisks diskManager;

    private CIMObjectPath t4CimObjectPath;

    /**
     * CIMObjectPath: StorageConfigurationService used to create pools on this tray
     */
    private CIMObjectPath storageConfigServiceObjPath = null;

    /**
     * int: number of contiguous drives in this tray
     */
    private int maxNumOfContigDrive = -1;

    /**
     * List: consists of list of StorageExtents that surround the largest chunk of
     * contiguous drives(in flat list form)
     */
    private List contigDiskSequence;

    /**
     * String: combined status
     */
    private String status;

    /**
     * int: query cached operationalStatus value
     */
    private int operationalStatus = -1;

    /**
     * int: query cached state value
     */
    private int state = -1;

    /**
     * String: combined roles meaning this tray is its own or is a part of
     * a group or the controlling tray
     */
    private String role;

    private String unitId;

    private ArrayList fieldMap;

    private boolean cspPopulated;

    private CIMInstance csInstance;

    private T4Interface t4Interface;

    private int numRequestedAndExistingRaidGroups = -1;

    /**
     * Constructor. Associated behavior is in init().
     */
    public Tray() {
        Trace.constructor(this);
    }

    /**
     * Initialize param
     *
     * @param context  config context to be used by this Tray
     * @throws ConfigMgmtException Standard Exception from this Module
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
        this.cimClient = context.getClient();
        // A context without a CIM client is rejected at once, because every later lookup depends
        // on it.
        if (cimClient == null) {
            Trace.verbose(this, "init", "Config context returned a NULL CIMOMHandleWrapper handle " +
                "in Tray object!!!");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Null CIMOMHandleWrapper error.");
        }
    }

    /**
     * Provides access to the ConfigContext associated with this class.
     *
     * @return the ConfigContext associated with this class.
     */
    public ConfigContext getConfigContext() {
        return context;
    }

    /**
     * ConfigContext setter method.
     *
     * @param ctx The new ConfigContext for this Tray
     * @throws ConfigMgmtException Wraps Exceptions from init behavior.
     */
    public void setConfigContext(ConfigContext ctx) throws ConfigMgmtException {
        Trace.methodBegin(this, "setConfigContext");
        init(ctx);
    }

    /**
     * Reloads the Tray and cascades to its children.
     *
     * @throws ConfigMgmtException Standard Exception from this Module
     */
    public synchronized void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        Trace.verbose(this, "reload", "Resetting instance variables to initial state!!");
        // Every cached value is reset, so the next getter refetches it. mapElementList, the tray
        // CIM path, the context and the array link are kept, because reloadChassis needs the path
        // and the map.
        this.raidGroups = null;
        this.id = null;
        this.chassisTag = null;
        this.tee4Name = null;
        this.tee4NameAsIP = null;
        this.driveCapacity = null;
        this.numberOfDrives = -1;
        this.numberOfHotSpare = -1;
        this.trayType = 0;
        this.diskManager = null;
        this.storageConfigServiceObjPath = null;
        this.maxNumOfContigDrive = -1;
        this.contigDiskSequence = null;
        this.status = null;
        this.state = -1;
        this.operationalStatus = -1;
        this.role = null;
        this.cspPopulated = false;
        this.csInstance = null;
        this.unitId = null; // This may not change; but reload to be safe.
        this.numRequestedAndExistingRaidGroups = -1;
        // The parent array is reloaded too, so queued pool data and feature flags are refreshed as
        // well.
        if (this.t4Interface != null) {
            this.t4Interface.reload();
        }
        // Reload the chassis instance so its properties are populated again.
        reloadChassis();
    }

    /**
     * Attempts to clone all the configuration from the "sourceT4" into "this" tray.
     *
     * @param sourceTray Tray object where the configuration is cloned from.
     * @return MethodCallStatus with potential jobs and job prerequisite links.
     * @throws ConfigMgmtException ConfigMgmtException Standard Exception from this Module.
     */
    public MethodCallStatus cloneFrom(TrayInterface sourceTray) throws ConfigMgmtException {
        Trace.methodBegin(this, "cloneFrom");
        try {
            ArrayList jobLinks = new ArrayList();
            Trace.verbose(this, "cloneFrom", "==========================");
            MethodCallStatus status = cloneFrom(sourceTray, jobLinks, sourceTray.getT4Name());
            return status;
        } catch (ConfigMgmtException ce) {
            // The original cause is dropped here, and every failure is reported under the same
            // key.
            throw new ConfigMgmtException("ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR", "An error " +
            "occurred while cloning Tray.");
        }
    }

    /**
     * Attempts to clone all the configuration from the "sourceT4" into "this" tray.
     *
     * @param sourceTray Tray object where the configuration is cloned from.
     * @param jobLinks   List of JobLinks to be used during the clone.  Useful for linking clones
     *                   when creating clones for Arrays.
     * @return MethodCallStatus with potential jobs and job prerequisite links.
     * @throws ConfigMgmtException ConfigMgmtException Standard Exception from this Module.
     */
    public MethodCallStatus cloneFrom(TrayInterface sourceTray, ArrayList jobLinks,
        String sourceT4Name) throws ConfigMgmtException {
        Trace.methodBegin(this, "cloneFrom");
        if (sourceTray == null) {
            Trace.verbose(this, "cloneFrom", "Source tray is null!!!");
            throw new ConfigMgmtException("ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR", "NULL " +
                "PARAMETER.");
        }
        Tray srcTray = (Tray) sourceTray;
        Trace.verbose(this, "cloneFrom", "Cloning tray: " + srcTray.getId() + " on IP: " +
            srcTray.getT4IPAddress() + " to tray: " + this.getId() + " on IP: " + this.tee4NameAsIP);
        if (!areDisksCompatible(sourceTray)) {
            Trace.verbose(this, "cloneFrom", "Source and Target Trays have incompatible disks!");
            throw new ConfigMgmtException("ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR", "Duplicate " +
                "tray encountered incompatible disks in trays.");
        }

        // Remove the AHS drives of this tray when the array supports feature 3.
        if (this.getT4Interface().isFeatureSupported(3)) {
        	Trace.verbose(this, "cloneFrom", "Removing tray AHS(s).");
            ManageArraySpares manageArraySpares = new ManageArraySpares();
            manageArraySpares.init(context, this.getT4Interface());
            // The tray id must be numeric here, or parseInt throws NumberFormatException.
            manageArraySpares.removeAllAhsDrivesOnTray(Integer.parseInt(this.getId()));
            manageArraySpares.save();
        }
        MethodCallStatus returnStatus = new MethodCallStatus();
        ArrayList sourceRaidGroups = (ArrayList) sourceTray.getRaidGroups();
        // Keep list of tasks so that job complete can depend on all create job tasks
        ArrayList completeTasks = new ArrayList();
        // Raid groups are created one at a time. Before every group after the first, the tray is
        // reloaded so the breakdown sees the disks already taken by the groups created so far.
        // Without the reload, each breakdown would offer the same disks again.
        for (int i = 0; i < sourceRaidGroups.size(); i++) {
            if (i > 0) {
                // Reload so the tray reflects the raid groups created so far
                this.reload();
            }
            RaidGroup rg = (RaidGroup) sourceRaidGroups.get(i);
            int raidLevel = rg.getRaidLevel();
            boolean usesHotSpare = (rg.getUseHotSpare() == 1);
            int numberOfDrives = rg.getNumberOfDrives();
            String profileName = rg.getProfileName();
            // A breakdown into one pool is requested with the source group's drive count, raid
            // level and hot spare use. The first suggested pool and its disks are then used.
            PoolBreakdownForTray pbft =
                this.getPoolBreakdownForTray(1, numberOfDrives, raidLevel, usesHotSpare);
            if (!pbft.canBeSupported()) {
                String message = "Cloning of the raid group <" + rg.getName() + "> to the tray <" +
                    this.getId() + "> can not be supported.";
                Trace.verbose(this, "cloneFrom", message);
                throw new ConfigMgmtException("ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR", message);
            }
            String raidGroupName = pbft.getSuggestedName(0);

            // When cloning within the same array, the name suggested by the breakdown is used.
            // When cloning across arrays, the source group's own name is kept.
            if (!sourceT4Name.equals(getT4Name())) {
                // Cloning is done across Arrays...use the source RaidGroup's name
                raidGroupName = rg.getName();
            }

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "cloneFrom", "On IP: " + tee4NameAsIP +
                    " about to clone raid group with name = " + raidGroupName + "; " +
                    "raid level = " + raidLevel + "; " + "number of drives = " + numberOfDrives +
                    "; " + "profile name = " + profileName + "; " + "that uses hot spare = " +
                    usesHotSpare);
            }
            try {
                Trace.verbose(this, "cloneFrom", "Calling createRAIDGroupInCIMOM() to create " +
                    "RaidGroup!!");
                MethodCallStatus mcs = createRAIDGroupInCIMOM(raidGroupName,
                    pbft.getDisksForPool(0), raidLevel, usesHotSpare, profileName, jobLinks);

                completeTasks.addAll(mcs.getCompletionTasks());
                returnStatus = addJobsToReturnStatus(returnStatus, mcs);

                // Only the return code of the last created group survives in returnStatus. The
                // jobs of every group are accumulated.
                returnStatus.setReturnCode(mcs.getReturnCode());
            } catch (ConfigMgmtException ce) {
                Trace.verbose(this, "cloneFrom", "Error occurred while creating RaidGroups in " +
                    "Trays on IP: " + tee4NameAsIP);
                throw new ConfigMgmtException("ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR", "An " +
                    "error occurred while cloning Tray");
            }
        }
        Trace.verbose(this, "cloneFrom", "Job completion");
        // The completion task is given every create task as a prerequisite, so it runs only after
        // all the raid groups have been created.
        JobCompletionInterface jobCompletionInterface =
        new CloneTrayJobCompletion(getT4Name(), sourceTray.getT4Name(), sourceTray, this);
        // Add complete task as prereq
        jobCompletionInterface.addPrerequisiteTasks(completeTasks);
        returnStatus.addTaskToList(jobCompletionInterface);
        Trace.verbose(this, "cloneFrom", "On IP: " + tee4NameAsIP + " jobLinks size before " +
            "schedule:" + jobLinks.size());
        InvocationHelper.scheduleTasks(context, jobLinks, jobCompletionInterface);
        return returnStatus;
    }


    /**
     * Combine all jobs into current status.  Jobs of the second MCS added to those of first.
     * @param returnStatus MCS all new non completed MCS jobs added to.
     * @param mcs MCS to have its jobs added to returnStatus
     * @return MethodCallStatus whose jobs list contains jobs from both.  If returnStatus is
     * null, mcs is returned.
     */
    protected MethodCallStatus addJobsToReturnStatus(MethodCallStatus returnStatus, MethodCallStatus mcs) {
        String methodName = "addJobsToReturnStatus";
        Trace.methodBegin(this, methodName);
        // If returnStatus is null, mcs itself is returned. Otherwise mcs's jobs are appended to
        // returnStatus's job list, and a null list on returnStatus is replaced by a new one. The
        // rest of mcs's state is not merged.
        if (returnStatus != null) {
            Trace.verbose(this, methodName, "returnStatus is not null");
            List jobList = returnStatus.getJobs();
            List mcsJobList = mcs.getJobs();
            if (jobList == null) {
                Trace.verbose(this, methodName, "Job list from return status is null");
                jobList = new ArrayList();
            }
            if (mcsJobList != null) {
                Trace.verbose(this, methodName, "MCS is not null");
                Iterator it = mcsJobList.iterator();
                while (it.hasNext()) {
                    JobInterface ji = (JobInterface)it.next();
                    Trace.verbose(this, methodName, "Add job:" + ji.getId());
                    jobList.add(ji);

                }
                returnStatus.setJobs(jobList);
            }
        } else {
            returnStatus = mcs;
        }
        return returnStatus;
    }


    /**
     * Does nothing for a tray.
     *
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *          Standard Exception from this Module
     */
    public void save() throws ConfigMgmtException {
        // Changes are made directly on the server, so there is nothing to save here.
        Trace.methodBegin(this, "save");
    }


    /**
     * Getter for String that contains the id of this Tray
     *
     * @return String that contains the id of this Tray
     */
    public String getId() {
        Trace.methodBegin(this, "getId");
        if (id == null) {
            Trace.verbose(this, "getId", "parsing chassis Tag to Tray ID");
            this.id = this.chassisTag.substring(chassisTag.indexOf(":") + 1);
            this.idOneBased = this.id;
            try {
                this.idOneBased = Integer.toString(Integer.parseInt(this.id) + 1);
            } catch (NumberFormatException nfe) {
                // Keep the unconverted id as the one based id.
            }
        }
        return id;
    }

    public String getIdOneBased() {
        if (this.id == null) {
            getId();
        }
        return idOneBased;
    }


    /**
     * Getter for int trayType value
     *
     * @return int trayType for this Tray based on values defined in Constants
     */
    public int getTrayType() {
        Trace.methodBegin(this, "getTrayType");
        return trayType;
    }

    /**
     * Getter for String that contains the name of the T4 that this Tray lives on
     *
     * @return String that contains the name of the T4 that this Tray lives on
     */
    public String getT4Name() {
        Trace.methodBegin(this, "getT4Name");
        if (tee4Name == null) {
            // The host name is resolved once from the cached IP and then cached. reload() clears
            // both tee4Name and tee4NameAsIP, but only reloadChassis() can repopulate them.
            tee4Name = IPUtil.lookUpHostName(tee4NameAsIP);
        }
        return tee4Name;
    }


    public String getT4IPAddress() {
        Trace.methodBegin(this, "getT4IPAddress");
        return tee4NameAsIP;
    }

    /**
     * Getter for int value of the number of disks installed in this tray
     *
     * @return int value of number of disks installed in this tray
     * @throws ConfigMgmtException                Standard Exception from this Module
     * @throws TooManyCIMInstanceException        Standard Exception from this Module
     * @throws ZeroCIMInstanceReturnedException   Standard Exception from this Module
     */
    public int getNumberOfDrives() throws
        ConfigMgmtException,
        TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException {
        Trace.methodBegin(this, "getNumberOfDrives");
        if (numberOfDrives == -1) {
            Trace.verbose(this, "getNumberOfDrives", "number of drives is not cached: " +
                "calling findAllDisksInTrayFromCIMOM() to find all the disk drives!!");
            findAllDisksInTrayFromCIMOM();
        }
        return numberOfDrives;
    }

    public ArrayList getMaxContigDrive(RaidGroupInterface theRaidGroup) throws ConfigMgmtException {
        Trace.methodBegin(this, "getMaxContigDrive");
        if (this.diskManager == null){
            Trace.verbose(this, "getMaxContigDrive", "diskManager has not been loaded yet: calling findAllDisksInTrayFromCIMOM() to find all the disks in the Tray!");
            findAllDisksInTrayFromCIMOM();
        }

        // Collect the slots of the first run of unassigned disks
        ArrayList maxContigDiskList = new ArrayList();
        List disks = this.getDiskList();
        int disksSize = disks.size();
        boolean needMoreDisks = true;
        // This collects only the first run of unassigned disks in list order. The loop stops at
        // the first disk with another role once the run has started, so later unassigned runs are
        // ignored. Slot gaps are not checked.
        for (int i = 0; needMoreDisks && i < disksSize; i++) {
            Disk disk = (Disk)disks.get(i);
            if ("unassigned".equals(disk.getRole())) {
                Trace.verbose(this, "getMaxContigDrive", "Adding spot for slot: " + disk.getSlotNumber());
                maxContigDiskList.add(new Integer(disk.getSlotNumber()));
            } else if (maxContigDiskList.size() > 0) {
                needMoreDisks = false;
                Trace.verbose(this, "getMaxContigDrive", "End of contig drives at slot: " + disk.getSlotNumber());
            }
        }

        Trace.verbose(this, "getMaxContigDrive", "maximum number of contiguous drives: " + maxContigDiskList.size());
        return maxContigDiskList;
    }

    public int getMaxContigDrive() throws ConfigMgmtException {
        Trace.methodBegin(this, "getMaxContigDrive");
        if (maxNumOfContigDrive == -1) {
            // The value is set to 0 once the lookup succeeds so that an empty sequence still counts
            // as computed.
            Trace.verbose(this, "getMaxContigDrive", "max number of contig drive not found yet...do it now.");
            int beginSlot, endSlot = 0;
            if(contigDiskSequence == null) {
                Trace.verbose(this, "getMaxContigDrive", "Contiguous drive sequence has not been computed yet.....calling getContiguousDriveSequence() now.");
                getContiguousDriveSequence();
            }
            int numOfContigSequence = contigDiskSequence.size();
            maxNumOfContigDrive = 0;
            if(numOfContigSequence > 0){
                // Example: a chunk bounded by slots 3 and 9 gives 9 - 3 + 1 = 7 contiguous drives.
                // An empty sequence leaves the count at 0, and that 0 is cached until reload().
                endSlot = ((Disk)contigDiskSequence.get(1)).getSlotNumber();
                beginSlot = ((Disk)contigDiskSequence.get(0)).getSlotNumber();
                Trace.verbose(this, "getMaxContigDrive", "begin slot = " + beginSlot + "; end slot = " + endSlot);
                maxNumOfContigDrive = endSlot - beginSlot + 1;
            }
        }
        Trace.verbose(this, "getMaxContigDrive", "Max number of contiguous drive = " + this.maxNumOfContigDrive);
        return maxNumOfContigDrive;
    }

    /**
     * Getter for int numberOfHotSpare for this tray
     *
     * @return int numberOfHotSpare for this tray
     * @throws ConfigMgmtException                Standard Exception from this Module
     * @throws TooManyCIMInstanceException        Standard Exception from this Module
     * @throws ZeroCIMInstanceReturnedException   Standard Exception from this Module
     */
    public int getNumberOfHotSpare()
    throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {
        Trace.methodBegin(this, "getNumberOfHotSpare");
        if (numberOfHotSpare == -1) {
            Trace.verbose(this, "getNumberOfHotSpare", "number of hot spare has not been " +
                "determined: checking if diskManager is loaded!!");
            if (diskManager == null) {
                Trace.verbose(this, "getNumberOfHotSpare", "diskManager has not been loaded yet: " +
                    "calling findAllDisksInTrayFromCIMOM() to find all the disks in the Tray!");
                findAllDisksInTrayFromCIMOM();
            }
        }
        Trace.verbose(this, "getNumberOfHotSpare", "Getting number of hot spare from diskManager!");
        // This is re-read from diskManager on every call, so the cached value never short-circuits
        // the lookup. The -1 check only decides whether the disks must be loaded first.
        numberOfHotSpare = diskManager.getNumberOfHotSpare();
        Trace.verbose(this, "getNumberOfHotSpare", "numberOfHotSpare=" + numberOfHotSpare);
        return numberOfHotSpare;
    }

    /**
     * Getter for hot spare driver use code for this tray
     *
     * @return  hot spare use code:
     *          -1 = no hot spare installed;
     *          0 = a RaidGroup uses the hot spare;
     *          1 = slot 14 is used as data disk;
     *          2 = slot 14 is not allocated to any RaidGroup
     */
    public int getHotSpareDriveUsage() throws ConfigMgmtException{
        Trace.methodBegin(this, "getHotSpareDriveUsage");
        int hotSpareDriveUseCode = -1;
        if (diskManager == null) {
            Trace.verbose(this, "getHotSpareDriveUsage", "diskManager " +
            "has not been loaded yet: calling findAllDisksInTrayFromCIMOM() " +
            "to find all the disks in the Tray!");
            findAllDisksInTrayFromCIMOM();
        }
        int numOfHotSpareDrive = diskManager.getNumberOfHotSpare();
        if (numOfHotSpareDrive > 0) {
            Trace.verbose(this, "getHotSpareDriveUsage", "Hot Spare drive is installed!!!");
            if (raidGroups == null) {
                Trace.verbose(this, "getHotSpareDriveUsage", "RaidGroups are not in cache.....get" +
                    " them now!!");
                findRaidGroups();
            }
            for (int j = 0; j < raidGroups.size(); j++) {
                Trace.verbose(this, "getHotSpareDriveUsage", "Checking if RaidGroup number " +
                    (j + 1) + " is using slot 14 as hot spare!");
                // Any non-zero use-hot-spare value returns code 0 at once. Otherwise a group
                // beginning or ending at slot 14 returns code 1. If neither is found, the result falls
                // through to 2. With no hot spare installed, the result stays -1.
                if (((RaidGroup) raidGroups.get(j)).getUseHotSpare() != 0) {
                    Trace.verbose(this, "getHotSpareDriveUsage", "RaidGroup number " + (j + 1) +
                        " is using slot 14 as hot spare!!");
                    hotSpareDriveUseCode = 0;
                    break;
                } else {
                    Trace.verbose(this, "getHotSpareDriveUsage", "RaidGroup number " + (j + 1) +
                        " is not using slot 14 as hot spare!");
                    Trace.verbose(this, "getHotSpareDriveUsage", "Checking if RaidGroup number " +
                        (j + 1) + " is using slot 14 as data drive!");
                    if (((RaidGroup) raidGroups.get(j)).getBeginDiskNumber() == 14 ||
                        ((RaidGroup) raidGroups.get(j)).getEndDiskNumber() == 14) {
                        Trace.verbose(this, "getHotSpareDriveUsage", "RaidGroup number " + (j + 1) +
                            " is using slot 14 as data drive!!");
                        hotSpareDriveUseCode = 1;
                        break;
                    }
                }
            }
            if (hotSpareDriveUseCode == -1) {
                Trace.verbose(this, "getHotSpareDriveUsage", "Slot 14 is not allocated to any " +
                    "RaidGroup!!");
                hotSpareDriveUseCode = 2;
            }
        }
        Trace.verbose(this, "getHotSpareDriveUsage", "hot spare use code to return: " +
            hotSpareDriveUseCode);
        return hotSpareDriveUseCode;
    }


    /**
     * Getter for drive capacity of disk drive(s) in a Tray
     *
     * @return BigInteger value representing drive capacity
     * @throws ConfigMgmtException                Standard Exception from this Module
     * @throws TooManyCIMInstanceException        Standard Exception from this Module
     * @throws ZeroCIMInstanceReturnedException   Standard Exception from this Module
     */
    public BigInteger getDriveCapacity()
    throws ConfigMgmtException,
        TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {
        Trace.methodBegin(this, "getDriveCapacity");
        if (driveCapacity == null) {
            Trace.verbose(this, "getDriveCapacity", "drive capacity is not cached: calling " +
                "findAllDisksInTrayFromCIMOM() to find all disk drives and compute drive capacity!!");
            findAllDisksInTrayFromCIMOM();
        }
        Trace.verbose(this, "getDriveCapacity", "drive capacity =" + driveCapacity);
        return driveCapacity;
    }

    /**
     * Getting a list of all RaidGroups on this Tray
     *
     * @return List of RaidGroups (in RG numerical order)
     * @throws ConfigMgmtException
     */
    public synchronized List getRaidGroups() throws ConfigMgmtException {
        Trace.methodBegin(this, "getRaidGroups");
        if (raidGroups == null) {
            Trace.verbose(this, "getRaidGroups", "raidGroups list is not cached!  Need to get " +
                "data from CIMOM!");
            findRaidGroups();
        }

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "getRaidGroups", "Done getting raid groups in Tray: number of " +
                "raid groups in this Tray: " + raidGroups.size());
            for (int i = 0; i < raidGroups.size(); i++) {
                Trace.verbose(this, "getRaidGroups", "raid group " + i + ": name = " +
                    ((RaidGroup)raidGroups.get(i)).getName());
                Trace.verbose(this, "getRaidGroups", "tray " + i + ": instance id = " +
                    ((RaidGroup) raidGroups.get(i)).getInstanceId());
                Trace.verbose(this, "getRaidGroups", "********************");
            }
        }
        // A shallow copy is returned, so callers can reorder it without touching the cache. The
        // RaidGroup objects themselves are shared.
        return (List) raidGroups.clone();
    }


    /**
     * Getting the CIMInstance
     *
     * @return CIMInstance
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");
        return trayCimInstance;
    }

    /**
     * Retrieve all disks in this tray
     * @return ManageDisks
     * @throws ConfigMgmtException                Standard Exception from this Module
     * @throws TooManyCIMInstanceException        Standard Exception from this Module
     * @throws ZeroCIMInstanceReturnedException   Standard Exception from this Module
     */
    public synchronized ManageDisks getDisks() throws
        ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {
        Trace.methodBegin(this, "getDisks");
        if (diskManager == null) {
            Trace.verbose(this, "getDisks", "disk list is null: calling " +
                "findAllDisksInTrayFromCIMOM() to get all disks in tray from CIMOM!!");
            findAllDisksInTrayFromCIMOM();
        }

        return diskManager;
    }

    /**
     * Gets the role of the tray.
     *
     * @return role of the tray.
     * @throws ConfigMgmtException Standard Exception from this Module
     */
    public String getRole() throws ConfigMgmtException {
        if (!this.cspPopulated) {
            controllerSystemPropertiesLookup();
        }
        return this.role;
    }

    /**
     * Gets the state of the tray.
     *
     * @return state of the tray.
     * @throws ConfigMgmtException Standard Exception from this Module
     */
    public int getState() throws ConfigMgmtException {
        if (!this.cspPopulated) {
            controllerSystemPropertiesLookup();
        }
        return this.state;
    }

    /**
     * Gets the combined status of the tray.
     * @return offline, booting, ready, fault, unknown or null
     */
    public String getStatus() throws ConfigMgmtException {
        if (!this.cspPopulated) {
            controllerSystemPropertiesLookup();
        }
        // A status string is returned only when operationalStatus is 1 or unset (-1), and only if
        // it is null or one of the five known words. Every other case collapses to "unknown".
        if ((this.getOperationalStatus() == 1) || (this.getOperationalStatus() == -1 )){
            // Checking to make sure the current state is valid.
            if (this.status == null ||
                    "offline".equals(this.status) ||
                    "booting".equals(this.status) ||
                    "ready".equals(this.status) ||
                    "fault".equals(this.status) ||
                    "unknown".equals(this.status)) {
                return this.status;
            } else {
                Trace.verbose(this, "getStatus", "unexpected tray status value [" + this.status + "], set to unknown");
            }
        }

        return "unknown";

    }

    /**
     * Gets operationalStatus representing a status of tray.
     * @return operationalStatus of the tray.
     * @throws ConfigMgmtException Standard Exception from this Module
     */
    public int getOperationalStatus() throws ConfigMgmtException {
        if (!this.cspPopulated) {
            controllerSystemPropertiesLookup();
        }
        return this.operationalStatus;
    }

    /**
     * Gets unitId of the tray.
     *
     * @return unit id of the tray.
     */
    public String getUnitId() {
        return this.unitId;
    }

    public CIMObjectPath getT4CimObjectPath() throws ConfigMgmtException {
        Trace.methodBegin(this, "getT4CimObjectPath");
        if (t4CimObjectPath == null) {
            findT4FromCIMOM();
        }
        return t4CimObjectPath;
    }

    /**
     * Get our parent T4.
     * 
     * @return T4Interface representing the T4 this Tray is on. 
     * @throws ConfigMgmtException
     */
    public T4Interface getT4Interface() throws ConfigMgmtException {
        Trace.methodBegin(this, "getT4Interface");
        if (this.t4Interface == null) {
            findT4FromCIMOM();
        }
        return this.t4Interface;
    }

    /**
     * Setter for Tray chassisTag value
     *
     * @param chassisTag String
     */
    public void setChassisTag(String chassisTag) {
        Trace.methodBegin(this, "setChassisTag");
        Trace.verbose(this, "setChassisTag", "chassisTag passed in=" + chassisTag);
        this.chassisTag = chassisTag;

        // Cache CIM specific info after chassis tag is set.
        Trace.verbose(this, "setChassisTag", "parsing unitIndex to Tray id");
        // The chassis tag must contain ':' followed by a decimal unit index, or parseInt throws.
        // The IP part is cached here. The host name is resolved from it only later, in
        // getT4Name().
        int valFromTag = Integer.parseInt(chassisTag.substring(chassisTag.indexOf(":") + 1));
        id = Integer.toString(valFromTag);
        idOneBased = Integer.toString(valFromTag + 1);
        tee4NameAsIP = chassisTag.substring(0, chassisTag.indexOf(":"));
        Trace.verbose(this, "setChassisTag", "tray id = " + id + " as onebased is = " +
            idOneBased + " on array with ip = " + tee4NameAsIP);
    }

    /**
     * Setter for trayType
     *
     * @param trayType int based on Constants(TRAY, T3)
     */
    public void setTrayType(int trayType) {
        Trace.methodBegin(this, "setTrayType");
        Trace.verbose(this, "setTrayType", "trayType passed in=" + trayType);
        this.trayType = trayType;
    }

    /**
     * Setter for CIMInstance of SunStorEdge_6120Tray
     *
     * @param trayCimInstance CIMInstance
     */
    public void setCIMInstance(CIMInstance trayCimInstance) {
        Trace.methodBegin(this, "setCIMInstance");
        this.trayCimInstance = trayCimInstance;
        this.trayCimObjPath = trayCimInstance.getObjectPath();
    }


    /**
     * Setter for collection of mapElement objects which consist of property names and roles
     *
     * @param mapElementList Collection
     */
    public void setMapElementList(Collection mapElementList) {
        Trace.methodBegin(this, "setMapElementList");
        this.mapElementList = mapElementList;
    }

    public void setT4CimObjectPath(CIMObjectPath t4CimObjectPath) {
        Trace.methodBegin(this, "setT4CIMObjectPath");
        this.t4CimObjectPath = t4CimObjectPath;
    }

    /**
     * Setter for role of this tray
     *
     * @param role combined set of roles.
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Setter for state of this tray
     *
     * @param state state of tray.
     */
    public void setState(int state) {

        this.state = state;
    }

    /**
     * Setter for combined status of tray: offline, ready, booting, fault or unknown.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Setter for operationalStatus of tray
     *
     * @param operationalStatus operationalStatus of tray, -1 if unset.
     */
    public void setOperationalStatus(int operationalStatus) {
        this.operationalStatus = operationalStatus;
    }

    /**
     * Setter for unit id of tray
     *
     * @param unitId unit id of the tray
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Allows setting of T4.
     * @param t4Interface Interface representing a 6120.
     */
    public void setT4Interface(T4Interface t4Interface) {
        this.t4Interface = t4Interface;
    }

    //  **************** P R I V A T E   B E H A V I O R **********************//


    private CIMArgument[] buildOutArgsForCreate() {
        CIMArgument[] cimOutArguments = {
                new CIMArgument("Job"),
                new CIMArgument("Pool"),
                new CIMArgument("Size", new CIMValue(new Integer(0)))
        };
        return cimOutArguments;
    }

    private CIMArgument[] buildInArgsForCreate(String poolName, CIMObjectPath storageSettingOP,
                                               Vector storageExtVector) {
        Trace.verbose(this, "buildInArgsForCreate", "New poolName = <" + poolName + ">");
        int cnt = 0;
        // The array size of 7 must match the number of arguments added below. Adding an argument
        // without raising it throws ArrayIndexOutOfBoundsException.
        CIMArgument[] cimInArguments = new CIMArgument[7];
        CIMArgument ca = new CIMArgument("InstanceName", new CIMValue(poolName));
        cimInArguments[cnt++] = ca;
        ca = new CIMArgument("Goal", new CIMValue(storageSettingOP));
        cimInArguments[cnt++] = ca;
        ca = new CIMArgument("Size", new CIMValue(new Integer(0)));
        cimInArguments[cnt++] = ca;
        ca = new CIMArgument("InPool", new CIMValue(null));
        cimInArguments[cnt++] = ca;

        // The extents are passed as strings
        Vector v = new Vector();
        for (Enumeration enumeration = storageExtVector.elements(); enumeration.hasMoreElements();) {
            Object o = enumeration.nextElement();
            v.add(o.toString());
        }
        ca = new CIMArgument("InExtents", new CIMValue(v));
        cimInArguments[cnt++] = ca;

        ca = new CIMArgument("Pool", new CIMValue(null));
        cimInArguments[cnt++] = ca;

        ca = new CIMArgument("Description",
                             new CIMValue("job.description.createpool" + " + " + poolName));
        cimInArguments[cnt++] = ca;
        return cimInArguments;
    }

    private boolean isStatusUnknown(int cimReturnCode) {
        return ((cimReturnCode != 0) && (cimReturnCode != 0x1000));
    }

    private void findRaidGroups() throws ConfigMgmtException {
        Trace.methodBegin(this, "findRaidGroups");
        raidGroups = new ArrayList();

        Trace.verbose(this, "findRaidGroups", "Getting RaidGroup Manager via Factory to get " +
            "RaidGroups!!");
        ManageRaidGroupsInterface manageRaidGroups = ManageRaidGroupsFactory.getManager();
        manageRaidGroups.setScope(this);
        manageRaidGroups.init(context, null);
        // Getting the RaidGroup Collection
        raidGroups = (ArrayList) (manageRaidGroups.getItemList());


        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "findRaidGroups", "Done getting RaidGroups in Tray: number of " +
                "raid groups in this tray: " + raidGroups.size());
            for (int i = 0; i < raidGroups.size(); i++) {
                Trace.verbose(this, "findRaidGroups", "RaidGroup " + i + ": name = " +
                    ((RaidGroup)raidGroups.get(i)).getName());
                Trace.verbose(this, "findRaidGroups", "RaidGroup " + i + ": totalCapacity = " +
                    ((RaidGroup) raidGroups.get(i)).getTotalCapacity());
                Trace.verbose(this, "findRaidGroups", "*********************************");
            }
        }

    }

    /**
     * Reloads only the chassis instance information.
     * @throws ConfigMgmtException
     */
    private void reloadChassis() throws ConfigMgmtException {
        Trace.methodBegin(this, "reloadChassis");
        try {
            Trace.verbose(this, "reloadChassis", "Getting a new Chassis CIMInstance!!");
            String chassisPropList[] = {"Tag", "ChassisTypes", "CreationClassName"};

            CIMInstance newTrayCimInstance =
                cimClient.getInstance(trayCimObjPath, false, true, false, chassisPropList);

            Trace.verbose(this, "reloadChassis", "Setting properties from new Chassis " +
            "CIMInstance to this Tray object using CIMObjectWrapper.poplate()");
            // Populating through the map element list runs this class's setters. This can
            // overwrite the chassis tag and, with it, the id and IP parsed from it.
            CIMObjectWrapper.populate(this, mapElementList, newTrayCimInstance);
            this.trayCimInstance = newTrayCimInstance;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "reloadChassis", "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    private void getContiguousDriveSequence() throws ConfigMgmtException {
        Trace.methodBegin(this, "getContiguousDriveSequence");
        if (this.diskManager == null) {
            Trace.verbose(this, "getContiguousDriveSequence", "diskManager has not been loaded " +
            "yet: calling findAllDisksInTrayFromCIMOM() to find all the disks in the Tray!");
            findAllDisksInTrayFromCIMOM();
        }
        if (this.raidGroups == null) {
            Trace.verbose(this, "getContiguousDriveSequence", "RaidGroups are not loaded yet....calling getRaidGroups() to load them!");
            getRaidGroups();
        }
        Trace.verbose(this, "getContiguousDriveSequence", "asking disk manager for " +
            "contiguous drives.");
        // The queued pool extents are passed in so that disks already claimed by pools waiting to
        // be created are not offered again as free.
        contigDiskSequence = diskManager.getContiguousDiskChunks
        (getT4Interface().getQueuedPoolData().getAllStorageExtents());
    }


    private void findT4FromCIMOM() throws ConfigMgmtException {
        String methodName = "findT4FromCIMOM";
        Trace.methodBegin(this, methodName);

        // This expects exactly one array with this tray's host name. Zero matches or several
        // matches throw with different keys.
        SearchFilter t4Filter = new SearchFilter("Name", getT4Name());
        ManageT4sInterface mT4s = ManageT4sFactory.getManager();
        mT4s.init(context, t4Filter);
        ArrayList t4s = (ArrayList) mT4s.getItemList();
        if ((t4s.size() == 1)) {
            this.setT4Interface((T4Interface)t4s.get(0));
            this.setT4CimObjectPath(t4Interface.getInstance().getObjectPath());
            Trace.verbose(this, methodName, "t4CimObjectPath = " + t4CimObjectPath);
        } else {
            Trace.verbose(this, methodName, "ManageT4s returned zero or more then one element.");
            if (t4s.isEmpty()) {
                throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED", "ManageT4s did " +
                    "not return any instances.");
            } else {
                throw new ConfigMgmtException("TOOMANY_CIM_INSTANCE_RETURNED", "ManageT4s " +
                    "returned more than one instance.");
            }
        }
    }


    private void findAllDisksInTrayFromCIMOM() throws ConfigMgmtException {
        final String METHOD = "findAllDisksInTrayFromCIMOM";
        Trace.methodBegin(this, "findAllDisksInTrayFromCIMOM");
        diskManager = new ManageDisks();
        boolean allHealthySoFar = true;
        try {
            Trace.verbose(this, "findAllDisksInTrayFromCIMOM", "Getting disks on tray.");
            diskManager.setScope(this);
            diskManager.init(context, null);
            List disks = diskManager.getItemList();
            // Drive count, capacity and health are all cached together here. Callers test
            // diskManager for null to decide whether a reload is needed.
            numberOfDrives = disks.size();
            Iterator iDisks = disks.iterator();
            while (iDisks.hasNext()) {
                Disk d = (Disk)iDisks.next();
                // The capacity of the last disk iterated is used as the tray's drive capacity, so
                // a mix of disk sizes is not reflected. Health is true only if every disk reports
                // status 2.
                driveCapacity = d.getCapacity();
                if (allHealthySoFar) {
                    if (d.getStatus() != 2) {
                        allHealthySoFar = false;
                    }
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme.getMessage());
            throw cme;
        } catch (NullPointerException ne) {
            Trace.verbose(this, "Null value while obtaining Disks for a tray.", ne);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Null value returned error.", ne);
        }

        allDrivesHealthy = new Boolean(allHealthySoFar);
        Trace.verbose(this, METHOD, "Finished looping through all drives....");
    }

    // *********   P U B L I C   D E P O P   B E H A V I O R ************//

    /**
     * Method to decide if the tray is depop tray or not
     * A tray is a depop tray if it has fewer than 14 drives installed.
     */
    public boolean isDepop() throws Exception {
        String methodName = "isDepop";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName, "Number of drives in tray = " + this.getNumberOfDrives());
        // Fewer than 14 installed drives marks the tray as depop.
        if (this.getNumberOfDrives() < 14) {
            Trace.verbose(this, methodName, "Tray number of drives is < max " +
                "drives; this is DEPOP!");
            return true;
        }

        Trace.verbose(this, methodName, "Tray is NOT DEPOP");
        return false;
    }

    /**
     * Is the tray healthy.
     * @return healthy if no underlying failed disks
     * @throws ConfigMgmtException
     */
    public boolean areAllDisksHealthy() throws ConfigMgmtException {
        String methodName = "areAllDisksHealthy";
        Trace.methodBegin(this, methodName);
        if (diskManager == null) {
            Trace.verbose(this, methodName, "disk list is null: calling " +
                "findAllDisksInTrayFromCIMOM() to get all disks in tray from CIMOM!!");
            findAllDisksInTrayFromCIMOM();
        }

        if (allDrivesHealthy != null) {
            return allDrivesHealthy.booleanValue();
        } else {
            // A null flag can only remain if the disk load failed before it finished. It is
            // reported as unhealthy.
            return false;
        }
    }

    /**
     * Following implementation provides "sort in descending order of tray ID" behavior.
     * If incompatable type is passed a 0 is returned.
     * @param  o comparing instance
     * @return int 0 if the instance/tray are same or non-comparable tray.
     */
    public int compareTo(Object o) {
        Trace.methodBegin(this, "compareTo");
        int result = 0;
        if (o instanceof Tray) {
            Tray comparingInstance = (Tray)o;
            try {
                int comparingInt = Integer.parseInt(comparingInstance.getId());
                int thisInt = Integer.parseInt(this.getId());
                // The result is the other id minus this id, which sorts trays in descending id
                // order. Example: ids 1 and 3 give 3 - 1 = 2, so tray 1 sorts after tray 3.
                // Non-Tray arguments and non-numeric ids compare as 0, which is inconsistent with
                // equals().
                result = comparingInt - thisInt;
            } catch (NumberFormatException nfe) {
                // Non-numeric ids compare as equal.
            }
        }
        return result;
    }

    // ***************** C O M M O N   A R R A Y   O P E R A T I O N S ****************//

    /**
     * Enables/Disables tray
     * @param doEnable if true will perform the enable operation on tray.
     *        else will disable this tray.
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *          Standard Exception from this Module
     */
    public void enable(boolean doEnable) throws ConfigMgmtException {
        Trace.methodBegin(this, "enable");
        //--- Pre-operation check of the tray.
        if (this.getTrayType() != 17) {
            String message = "Can not enable/disable a tray without controller.";
            Trace.verbose(this, "enable", message);
            throw new ConfigMgmtException("TRAY_WITHOUT_CONTROLLER_ERROR", message);
        }
        if (doEnable) {
            // The state values used here are 2 for enabled and 3 for disabled. The same codes are
            // sent back as RequestedStatus.
            if (2 == this.getState()) {
                String message = "Traying to enable already enabled tray.";
                Trace.verbose(this, "enable", message);
                throw new ConfigMgmtException("TRAY_ALREADY_ENABLED", message);
            }
            this.setRequestedStatus(2);
        } else {
            if (3 == this.getState()) {
                String message = "Traying to disable already disabled tray.";
                Trace.verbose(this, "enable", message);
                throw new ConfigMgmtException("TRAY_ALREADY_DISABLED", message);
            }
            this.setRequestedStatus(3);
        }
        //--- Re-load controller system object.
        controllerSystemPropertiesLookup();
    }

    /**
     * Unconfigures a tray.
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *          Standard Exception from this Module.
     */
    public void unconfigure() throws ConfigMgmtException {
        Trace.methodBegin(this, "unconfigure");
        //---Pre-operation check of the tray
        if (this.getTrayType() != 17) {
            String message = "Can not unconfigure a tray without controller.";
            Trace.verbose(this, "unconfigure", message);
            throw new ConfigMgmtException("TRAY_WITHOUT_CONTROLLER_ERROR", message);
        }
        // A tray must already be disabled (state 3) before it can be unconfigured. Requested
        // status 6 is what moves it to offline.
        if (this.getState() != 3) {
            String message = "Can not unconfigure enabled tray.";
            Trace.verbose(this, "unconfigure", message);
            throw new ConfigMgmtException("CAN_NOT_UNCONFIGURE_ENABLED_TRAY_ERROR", message);
        }
        if ("offline".equals(this.getStatus())) {
            String message = "Traying to unconfigure already unconfigured tray.";
            Trace.verbose(this, "unconfigure", message);
            throw new ConfigMgmtException("TRAY_ALREADY_UNCONFIGURED", message);
        }
        //---Set status to offline
        this.setRequestedStatus(6);
        //--- Re-load controller system object.
        controllerSystemPropertiesLookup();
    }

    // **** COMMON OPERATION - private Behavior **** /

    private void setRequestedStatus(int status) throws ConfigMgmtException {
        Trace.methodBegin(this, "setRequestedStatus");
        // The controller system instance is looked up lazily. If the lookup finds no row,
        // csInstance stays null and the setProperty call below throws NullPointerException.
        if (csInstance == null) {
            controllerSystemPropertiesLookup();
        }
	String message = "RequestedStatus set to " + status + " for the tray "+this.getId();
	try {
	    csInstance.setProperty("RequestedStatus", new CIMValue(new UnsignedInt16(status)));
	    cimClient.setInstance(csInstance.getObjectPath(),
				  csInstance);
	    Trace.verbose(this, "setRequestedStatus", message);
	} catch (IllegalArgumentException iae) {
            Trace.verbose(this, "setRequestedStatus", iae);
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED", 
					  "IllegalArgumentException when " +message, iae);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "setRequestedStatus", "Failed: " + cme.getMessage());
            throw cme;
        } catch (CIMException ce) {
            Trace.verbose(this, "setRequestedStatus", "Set Property Failed.");
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED", "Set Property Failed.", ce);
        }
    }


    /*
      This method retrieves ControllerSystem row for this tray
    */
    private void controllerSystemPropertiesLookup() throws ConfigMgmtException {
        Trace.methodBegin(this, "controllerSystemPropertiesLookup");
        // The flag is set before the query runs, so that setters called by populate cannot trigger
        // the lookup again. It stays true even if the query fails or returns nothing, which leaves
        // role, state and status at their previous or default values.
        cspPopulated = true;  // Note we do not want repopulates called in populate to lead to any recursion.
        Enumeration enumeration = null;
        try {
            // The match uses the array IP as ElementName and the unit id as Caption. If unitId is
            // null, the query compares against the literal text null.
            final String queryString = "select * from " +
                "SunStorEdge_6120ControllerSystem" + " where " +
                "ElementName" + " = '" + this.tee4NameAsIP + "' and " +
                "Caption" + " = '" + getUnitId() + "'";
            Trace.verbose(this, "controllerSystemPropertiesLookup",
                          "Query string created: " + queryString);
            enumeration = CIMObjectWrapper.execQuery(cimClient,queryString);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "controllerSystemPropertiesLookup", "Failed: " + cme.getMessage());
            throw cme;
        }
        // An empty result is not an error. It leaves csInstance null and the cached values
        // untouched. A second matching row throws, but only after csInstance has already been
        // assigned.
        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, "controllerSystemPropertiesLookup",
                          "Tray " + this.getId() + " is the controlling tray.");
            csInstance = (CIMInstance)enumeration.nextElement();
            if (enumeration.hasMoreElements()) {
                String message =
                    "More than one ControllerSystem instance returned for the tray: " +
			    this.getId();
                Trace.verbose(this, "controllerSystemPropertiesLookup", message);
                throw new ConfigMgmtException("TOOMANY_CIM_INSTANCE_RETURNED", message);
            }
            // This fills operationalStatus, status, state and role through the field map. The
            // names in the map must match the setters on this class.
            CIMObjectWrapper.populate(this, getFieldMap(), csInstance);
        }
    }

    private Collection getFieldMap() {
        Trace.methodBegin(this, "getFieldMap");
        if (null == fieldMap) {
            fieldMap = new ArrayList();
            fieldMap.add(new MapElement("operationalStatus", "OperationalStatus", true,
                                        true, 0));
            fieldMap.add(new MapStringArrayToString("status", "StatusDescriptions", true,
                                        true, 0));
            fieldMap.add(new MapElement("state", "EnabledState", true, true));
            fieldMap.add(new MapStringArrayToString("role", "Roles", true, true, 0));
        }
        return fieldMap;
    }

    public synchronized List getDiskList() throws ConfigMgmtException {
        if (diskManager == null) {
            Trace.verbose(this, "getDisks",
                          "disk list is null: calling findAllDisksInTrayFromCIMOM() " +
                          "to get all disks in tray from CIMOM!!");
            findAllDisksInTrayFromCIMOM();
        }
        // This is reached only if the disk load completes without assigning a manager.
        // findAllDisksInTrayFromCIMOM always assigns one first, so in practice it is not reached.
        if (diskManager == null) {
            throw new ZeroCIMInstanceReturnedException("ZERO_CIM_INSTANCE_RETURNED",
                      "Unable to find disks for Tray Id: " + getId());
        }

        return this.diskManager.getItemList();
    }

    public int getNumberOfDisksInRole(String role) throws ConfigMgmtException {

        // Only these four roles are counted. Any other value, null included, throws.
        if (! ("unassigned".equals(role)  ||
               "dataDisk".equals(role)  ||
               "standbyDisk".equals(role)  ||
               "globalStandbyDisk".equals(role)  )) {
            Trace.verbose(this, "getNumberOfDisksInRole(String)", "Requested an unhandled disk " +
                "role: " + role);
            throw new ConfigMgmtException("ACTION_NOT_SUPPORTED", "Role: " + role +
                " not supported disk role.");
        }

        int val = 0;
        List l = this.getDiskList();
        int size = l.size();
        for (int i = 0; i < size; i++ ) {
            DiskInterface d = (DiskInterface)l.get(i);
            if (role.equals(d.getRole())) {
                val++;
            }
        }

        return val;
    }

    public synchronized List getDisksAvailableForPool(boolean usesHotSpare)
            throws ConfigMgmtException {
        final String METHOD = "getDisksAvailableForPool";
        Trace.methodBegin(this, "getDisksAvailableForPool");
        ArrayList avail = new ArrayList();
        int numGroups = this.getNumRequestedAndExistingRaidGroups();

        // A tray holds at most two pools here, existing or queued. Once the count reaches 2, no
        // disks are offered, whatever the contiguous chunk looks like.
        if (numGroups > 1) {
            // There are already 2 pools (existing or queued)
            Trace.verbose(this, METHOD, "Already have 2 pools, returning empty list.");
            return avail;
        }

        if (this.contigDiskSequence == null) {
            getContiguousDriveSequence();
        }
        int chunks = this.contigDiskSequence.size();
        int beginSlot = -1;
        int endSlot = -1;
        if (chunks == 0) {
            Trace.verbose(this, METHOD, "No chunks returning empty list.");
            return avail;
        } else  {
            // The sequence holds the bounding disks of the largest chunk: index 0 is the first
            // disk and index 1 is the last disk. Any non-empty sequence must therefore contain at
            // least two entries.
            beginSlot = ((DiskInterface)this.contigDiskSequence.get(0)).getSlotNumber();
            endSlot = ((DiskInterface)this.contigDiskSequence.get(1)).getSlotNumber();
            Trace.verbose(this, METHOD, "Biggest possible chunk start: " + beginSlot +
                    " and end: " + endSlot);
        }

        // If only one chunk left and wanting a hotspare we have to lose drive
        if (usesHotSpare && chunks <= 2) {
            if (this.getT4Interface().isFeatureSupported(4)) {
                Trace.verbose(this, METHOD, "one chunk and requesting dedicated " +
                        "spare so reduce it by one.");
                endSlot--;
            } else if (endSlot == 14) {
                Trace.verbose(this, METHOD, "one chunk with the last " +
                        "slot in chunk, wants hot spare and on 3.0 so reduce it by one.");
                endSlot--;
            }
        } else if (usesHotSpare && (!this.getT4Interface().isFeatureSupported(4))) {
            List l = getDiskList();
            // Look for slot 14 starting from the end
            boolean done = false;
            for (int i = l.size() - 1; !done && i >= 0; i--) {
                DiskInterface disk = (DiskInterface)l.get(i);
                if (disk.getSlotNumber() == 14) {
                    done = true;
                    if ("unassigned".equals(disk.getRole()) ||
                       "standbyDisk".equals(disk.getRole())) {
                       //Good found disk to use.
                    } else {
                        Trace.verbose(this, METHOD, "Requested hot spare in firmware 3.0, " +
                           "but it is not available.");
                            beginSlot = endSlot;
                    }
                }
            }
        }


        // The range is inclusive at both ends. A chunk that has shrunk to a single slot, where
        // beginSlot equals endSlot, yields no disks.
        if (endSlot > beginSlot) {
            // Add the disks whose slots fall within the chunk
            List l = getDiskList();
            for (int i = 0; i < l.size(); i++) {
                DiskInterface disk = (DiskInterface)l.get(i);
                int cSlot = disk.getSlotNumber();
                if (cSlot >= beginSlot && cSlot <= endSlot) {
                    avail.add(disk);
                }
            }
        }

        Trace.verbose(this, METHOD, "Returning list size: " + avail.size());
        return (List)avail.clone();
    }


    //*********  C R E A T E    P O O L    B E H A V I O R S  ************//

    /**
     * Retrieve a "break down" of this Tray for the number of desired pools w/inputted
     * data drives, raid level, ...
     *
     * @param numPoolsToBreakdownInto
     *               int: desired number of pools to breakdown into
     * @param numDataDrivesPerPoolDesired
     *               int: desired number of data drives per pool
     * @param raidLevelDesired
     *               int: desired raid lvel
     * @param poolUsesHotSpare
     *               boolean: whether desired pool uses hot spare
     * @return PoolBreakdownForTray object
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *          Standard Exception from this Module
     */

    public PoolBreakdownForTray getPoolBreakdownForTray(
        int numPoolsToBreakdownInto,
        int numDataDrivesPerPoolDesired,
        int raidLevelDesired,
        boolean poolUsesHotSpare) throws ConfigMgmtException {

        return new PoolBreakdownForTray(this, numPoolsToBreakdownInto,
                                        numDataDrivesPerPoolDesired,
                                        raidLevelDesired, poolUsesHotSpare);
    }


    /**
     * Performs actual call to create a RAID group on this tray.
     *
     * @param poolName
     *        String: proposed pool name
     * @param disks
     *        List: list of disks to be included in this pool
     * @param profile
     *        StorageProfile: profile to be translated and used in this pool
     * @param usesHotSpare
     *        boolean: whether this pool will use hot spare or not
     * @return MethodCallStatus containing information gathered during this save.  Most importantly
     * the status and any jobs that may have been started as a result of this call.
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *          Standard Exception from this Module
     */

    public MethodCallStatus createRAIDGroup(String poolName,
                              List disks,
                              com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile profile,
                              boolean usesHotSpare)
        throws ConfigMgmtException {
        String methodName = "createStoragePool";
        Trace.methodBegin(this, methodName);

        //--- Check validity of input parameter
        if (poolName == null) {
            String message = "Pool name null.";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("POOL_CREATE_ERROR", message);
        }
        if (disks == null || disks.isEmpty()) {
            String message = "List of disks null or empty.";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("POOL_CREATE_ERROR", message);
        }
        if (profile == null) {
            String message = "StorageProfile instance null.";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("POOL_CREATE_ERROR", message);
        }
        // The text "variable" disables the disk count check. Any other value must parse as an
        // integer equal to the list size, or parseInt throws NumberFormatException.
        if (!profile.getNumberOfDrives().equals("variable") &&
            Integer.parseInt(profile.getNumberOfDrives()) != disks.size()) {
            String message =
                "Profile number of disks does not match size of the disk list passed.";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("POOL_CREATE_ERROR", message);
        }

        // Under feature 4, the profile's dedicated hot spare setting overrides the caller's flag.
        if (this.getT4Interface().isFeatureSupported(4)) {
            usesHotSpare = (profile.getDedicatedHotSpare() == 1);
        }
        MethodCallStatus status = createRAIDGroupInCIMOM(poolName, disks, profile.getRaidLevel(),
                usesHotSpare, profile.getName(), new ArrayList());
        return status;
    }


    /**
     * Performs actual call to create a RAID group on this tray.
     * Assumes that any precondition checks have already been done.
     *
     * @param poolName String: proposed pool name.
     * @param disks List: list of disks to be included in this pool.
     * @param raidLevel Integer: desired raid level
     * @param profileName String: profile to be translated and used in this pool.
     * @param usesHotSpare Boolean:  whether this pool will use hot spare or not
     * @return MethodCallStatus containing information gathered during this save.
     * Most importantly the status and any jobs.
     * that may have been started as a result of this call.
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     * Standard Exception from this Module
     */
    private MethodCallStatus createRAIDGroupInCIMOM(String poolName,
                                           List disks,
                                           int raidLevel,
                                           boolean usesHotSpare,
                                           String profileName,
                                           ArrayList jobLinks)
        throws ConfigMgmtException {
        String methodName = "createStoragePoolInCIMOM";
        Trace.methodBegin(this, methodName);
        MethodCallStatus methodCallStatus = new MethodCallStatus();
        ArrayList completionTasks = new ArrayList();
        //--- Obtain the cimobjectpath of the storage configuration service
        if (storageConfigServiceObjPath == null) {
            // The storage configuration service path is looked up once and cached until reload().
            storageConfigServiceObjPath =
                StorageConfigurationServiceBuilder.getInstance(cimClient, this.getT4CimObjectPath());
        }
        //--- Invocation.
        try {
            CIMObjectPath storageSettingPath =
                getStorageSettingObjectPath(raidLevel, usesHotSpare, profileName, cimClient);

            Vector storageExtentsPaths = loadStorageExtentPaths(disks);

            // Build argument array for needed parameters to method.
            CIMArgument cimInArguments [] =
                buildInArgsForCreate(poolName, storageSettingPath, storageExtentsPaths);
            CIMArgument cimOutArguments [] = buildOutArgsForCreate();
            InvocationHelper invokeHelper = new InvocationHelper();

            // Invoke the method: All handling on generateing job, jobLink objects occurs
            // in invoker helper
            Trace.verbose(this, methodName, "Calling InvocationHelper invoke method.");
            invokeHelper.invoke(null,
                                context,
                                methodCallStatus,
                                cimInArguments,
                                cimOutArguments,
                                storageConfigServiceObjPath,
                                "CreateOrModifyStoragePool",
                                jobLinks);

            //--- Validation.
            int cimReturnCode = methodCallStatus.getReturnCode();
            Trace.verbose(this, methodName, "Extrinsic method return code: " + cimReturnCode);
            //--- Check for unknown return status
            if (isStatusUnknown(cimReturnCode)) {
                Trace.verbose(this, methodName, "CIM return code indicates failure or other " +
                    "unknown value");
                throw new ConfigMgmtException("POOL_CREATE_ERROR",
                    "An error occurred while creating a StoragePool. CIM returned either a " +
                    "failure or unknown code: " + cimReturnCode);
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName, "Failed: " + cme.getMessage());
            // A disk-offline key from loadStorageExtentPaths is kept so callers can tell which
            // disk failed. Every other error is re-keyed as a generic pool create error.
            if ("POOL_CREATE_DISK_OFFLINE_ERROR".equals(cme.getExceptionKey())) {
                // Exception key already set, do not override it.
            } else {
                cme.setExceptionKey("POOL_CREATE_ERROR");
            }
            throw cme;
        }
        return methodCallStatus;
    }




    /**
     * Creates the StorageSetting instance for the given raid level and returns its path.
     *
     * @param raidLevel raid level: 0, 1 or 5
     * @param usesHotSpare whether the pool uses a hot spare
     * @param profileName profile name stored as description
     * @param cimClient CIM client used to create the instance
     * @return object path of the created StorageSetting
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     */
    public static CIMObjectPath getStorageSettingObjectPath(int raidLevel,
                                                            boolean usesHotSpare,
                                                            String profileName,
                                                            CIMOMHandleWrapper cimClient)
            throws ConfigMgmtException {
        String methodName = "getStorageSettingObjectPath";
        Trace.methodBegin(Tray.class, methodName);

        Trace.verbose(Tray.class, methodName, "raidLevel = " + raidLevel + "; " +
                                    "usesHotSpare = " + usesHotSpare + "; " +
                                     "profileName = " + profileName);
        CIMObjectPath storageSettingPath = null;
        HashMap propertyHash = null;

        // Look for the StorageSetting
        int spindleRedundancy = 1;
        // Spindle redundancy is 2 with a hot spare and 1 without. Raid 0 always uses data
        // redundancy 1, spindle redundancy 0 and no single-point protection. Raid 1 uses data
        // redundancy 2. Raid 5 uses data redundancy 1. Any other level throws.
        if (usesHotSpare) {
            spindleRedundancy = 2;
        }

        switch (raidLevel) {
        case 0:
            Trace.verbose(Tray.class, methodName, "Loading StorageSetting for Raid 0.");
            propertyHash = loadStorageSettingHash(false, 1, 0, profileName);
            break;
        case 1:
            Trace.verbose(Tray.class, methodName, "Loading StorageSetting for Raid 1.");
            propertyHash = loadStorageSettingHash(true, 2, spindleRedundancy, profileName);
            break;
        case 5:
            Trace.verbose(Tray.class, methodName, "Loading StorageSetting for Raid 5.");
            propertyHash = loadStorageSettingHash(true, 1, spindleRedundancy, profileName);
            break;
        default:
            Trace.verbose(Tray.class, methodName, "Incorrect raid level passed.");
            throw new ConfigMgmtException("incorrect.method.parameter",
                                          "Incorrect raid level passed.");
        }

        Vector propVector = CIMObjectWrapper.instanceKeyBuilder(propertyHash);
        // Every call creates a new StorageSetting instance on the server and does not reuse an
        // existing one.
        storageSettingPath = CIMObjectWrapper.createInstance(cimClient, propVector,
                                 "SunStorEdge_6120StorageSetting");
        
        Trace.verbose(Tray.class, methodName, "storageSettingPath we looked up is:" +
            storageSettingPath);
                                                                                                      
        return storageSettingPath;
    }

    private static HashMap loadStorageSettingHash(boolean singlePointFailure,
                                                 int dataRedundancy,
                                                 int spindleRedundancy,
                                                 String profileName) {
        Trace.methodBegin(Tray.class, "loadStorageSetting");
        //--- Build the static Properties in Hashmap
        HashMap propertyHash = new HashMap();

        // The instance id comes from the current time in milliseconds. Two settings created in the
        // same millisecond would get the same id.
        propertyHash.put("InstanceID", String.valueOf(System.currentTimeMillis()));

        propertyHash.put("NoSinglePointOfFailure", new Boolean(singlePointFailure));
        propertyHash.put("DataRedundancyMax", new UnsignedInt16(dataRedundancy));
        propertyHash.put("DataRedundancyMin", new UnsignedInt16(dataRedundancy));
        propertyHash.put("PackageRedundancyMax", new UnsignedInt16(spindleRedundancy));
        propertyHash.put("PackageRedundancyMin", new UnsignedInt16(spindleRedundancy));
        //--- Set Description
        propertyHash.put("Description", profileName);

        return propertyHash;
    }

    private Vector loadStorageExtentPaths(List disks) throws ConfigMgmtException {
        final String methodName = "loadStorageExtentPaths";
        Trace.methodBegin(this, methodName);
        Vector storageExtentPaths = new Vector();
        Iterator iter = disks.iterator();
        while (iter.hasNext()) {
            Disk element = (Disk)iter.next();
            // Check state and throw error if not valid
            if ("enabled".equals(element.getState()) &&
               (2 == element.getStatus())) {
                storageExtentPaths.add(element.getStorageExtentObjectPath());
            } else {
                String message =  "Disk in slot number <" + element.getSlotNumber() +
                                  "> with status <" + element.getStatus() + "> and state <" +
                                   element.getState() + "> not valid for pool creation.";
                Trace.verbose(this, methodName, message);
                ConfigMgmtException cme =
                        new ConfigMgmtException("POOL_CREATE_DISK_OFFLINE_ERROR", message);
                cme.addExceptionContext(element);
                throw cme;
            }
        }
        Trace.verbose(this, methodName, "Number of StorageExtents paths in the Vector: " +
            storageExtentPaths.size());
        return storageExtentPaths;
    }

    public boolean equals(Object o) {
        boolean result = super.equals(o);
        // For two Trays, equality rests only on the id. Trays with the same unit index on
        // different arrays are therefore equal. Any other argument falls back to identity.
        if (o != null && o instanceof Tray) {
            Tray tray = (Tray)o;
            result = ((tray.getId() != null) && tray.getId().equals(this.getId()));
        }
        return result;
    }

    public int hashCode() {
        // Matches equals: trays with the same id hash alike.
        return (id == null && chassisTag == null) ? super.hashCode() : getId().hashCode();
    }

    /**
     * Returns true if an unassigned disk outside slot 1 has at least the given capacity.
     *
     * @param effectiveDiskCapacity
     *        BigInteger: size of disk effective for this pool.
     * @return boolean whether a dedicated hot spare is available
     * @throws ConfigMgmtException Standard Exception from this Module
     */
     public boolean isDedicatedHotSpareAvailable(BigInteger effectiveDiskCapacity) throws ConfigMgmtException {
        final String methodName = "isDedicatedHotSpareAvailable";
        Trace.methodBegin(this, methodName);

        List allTrayDisks = this.getDiskList();
        Iterator iter = allTrayDisks.iterator();
        while (iter.hasNext()) {
            DiskInterface disk = (DiskInterface)iter.next();
            // Slot 1 is never offered as a dedicated spare. The first unassigned disk at least as
            // large as the required capacity is enough.
            if (("unassigned".equals(disk.getRole()))
                    && (disk.getSlotNumber() != 1)
                    && (effectiveDiskCapacity.compareTo(disk.getCapacity()) <= 0)) {
                Trace.verbose(this, methodName, "Disk " + disk.getName()
                    + " available for dedicated hot spare on the tray " + this.getId());
                return true;
            } 
        }
        Trace.verbose(this, methodName, "No available disks for dedicated hot spare on the tray: " + this.getId() );
        return false;
    }

    public synchronized int getNumRequestedAndExistingRaidGroups() throws ConfigMgmtException{
        int numGroups = 0;
        final String METHOD = "getNumRequestedAndExistingRaidGroups";
        Trace.methodBegin(this, "getNumRequestedAndExistingRaidGroups");
        // A negative value means the count has not been computed since construction or the last
        // reload(). Each raid group appears only once in the result, whether it exists or is
        // queued.
        if (numRequestedAndExistingRaidGroups < 0) {
            List rGroups = this.getRaidGroups();
            QueuedPoolData qpd = this.getT4Interface().getQueuedPoolData();
            if (null == rGroups) {
                rGroups = new ArrayList();
            }
            numGroups = rGroups.size();
            for (int i = 0; i < qpd.getNumQueuedPools(); i++) {
                // Only queued pools whose tray index matches this tray's id are counted, and a
                // queued pool whose name already matches an existing raid group is skipped so it
                // is not counted twice. The result is cached until reload() resets it to -1.
                if (this.id.equals((qpd.getTrayId(i))+"")) {
                    boolean alreadyCounted = false;
                    // Skip queued pools that already exist as raid groups
                    for (int j = 0; !alreadyCounted && j < rGroups.size(); j++) {
                        RaidGroupInterface rg = (RaidGroupInterface)rGroups.get(j);
                        if (rg.getName().equals(qpd.getPoolName(i))) {
                            alreadyCounted = true;
                        }
                    }
                    if (!alreadyCounted) {
                        Trace.verbose(this, "getNumRequestedAndExistingRaidGroups", "Found queued pool not created yet: " + qpd.getPoolName(i));
                        numGroups++;
                    }
                }
            }
            Trace.verbose(this, "getNumRequestedAndExistingRaidGroups", "Found num raid groups: " + numGroups);
            numRequestedAndExistingRaidGroups = numGroups;
        }
        return this.numRequestedAndExistingRaidGroups;
    }


    /**
     *  Determine if "this" tray has identical disks to the destination tray for a duplicate tray request
     * @param dest
     * @return boolean
     * @throws ConfigMgmtException
     */
    public boolean areDisksCompatible(TrayInterface dest) throws ConfigMgmtException {
        final String METHOD = "areDisksCompatible";
        Trace.methodBegin(this, "areDisksCompatible");
        boolean result = false;
        List srcDisks = this.getDiskList();
        if (dest != null) {
            // Comparing a tray with itself, on the same cluster with the same id, is rejected.
            // Disks are compared by list position, so both lists must be in the same slot order.
            // Slot numbers and capacities must match exactly. A null dest returns false.
            if (dest.getT4Interface().getClusterName().equals(this.getT4Interface().getClusterName()) &&
                    dest.getId().equals(this.getId())) {
                Trace.verbose(this, "areDisksCompatible", "Not compatible: Same tray on same array.");
                return result;
            }

            List destDisks = dest.getDiskList();
            if (destDisks.size() != srcDisks.size()) {
                Trace.verbose(this, "areDisksCompatible", "Not compatible: Different number of disks on tray.");
                return result;
            }
            for (int i = 0; i < srcDisks.size(); i++) {
                DiskInterface sDisk = (DiskInterface)srcDisks.get(i);
                DiskInterface dDisk = (DiskInterface)destDisks.get(i);
                if (sDisk.getSlotNumber() != dDisk.getSlotNumber()) {
                    Trace.verbose(this, "areDisksCompatible", "Not compatible: Different slots used for disks.");
                    return result;
                }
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
