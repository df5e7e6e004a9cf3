/*
 * Models one storage pool and reads its state through the CIMOMHandleWrapper that init takes from
 * the ConfigContext. Callers fill identity fields through the setters, above all setCIMInstance,
 * whose object path anchors the association walks. Most getters compute a value on first use and
 * cache it in a field marked unset by -1, null or 0, until reload clears it and re-reads the pool
 * instance. Changes go out as extrinsic calls on the storage configuration service:
 * DeleteStoragePool, InitializeStoragePool and CreateOrModifyStoragePool, the last attaching a
 * storage profile. Capability properties, read once, feed the RAID level, hot-spare count and
 * profile name.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.NoSuchRaidLevelException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.InvocationHelper;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * Only getVolumes is synchronized; every other lazy getter fills its cache field without any
 * locking, so one instance shared across threads relies on callers to coordinate.
 */
public class RaidGroup implements RaidGroupInterface {

    /**
     * Instance variables
     */
    private static final String[]           SLOT_PROP_LIST =  {"Number",
                                               "Tag",
                                               "CreationClassName"};

    /**
     * Kept from init and handed to every manager this object creates (job, volume and T4 managers,
     * profile matching); verifyProfileName also reads the user name from it.
     */
    private ConfigContext context;
    /**
     * Handle for every CIM call made here; init rejects a null one, so init must run before any
     * method that talks to the CIMOM.
     */
    private CIMOMHandleWrapper cimClient;
    /**
     * Stays null until getVolumes first calls findVolumes; reload sets it back to null.
     */
    private ArrayList volumes; // Just saves us looking these up
    /**
     * -1 means the level has not been derived yet; determineRaidLevel sets only 0, 1 or 5.
     */
    private int raidLevel = -1; // Just saves us looking this up
    /**
     * Held in bytes, because setTotalCapacity multiplies its megabyte argument by 1048576; null
     * until that setter runs.
     */
    private BigInteger totalCapacity = null;
    /**
     * -1 until setNumberOfDrives or findAllDrivesInRaidGroup sets it; the latter stores the count
     * of storage extents associated with the pool.
     */
    private int numberOfDrives = -1;
    /**
     * Computed once by calculateEffectiveDiskSize and kept until reload clears it.
     */
    private BigInteger effectiveDiskSize = null;
    private String name;
    /**
     * Host name resolved lazily from t4IpAddress by getT4Name.
     */
    private String tee4Name;
    private String t4IpAddress;
    /**
     * Filled together with t4CIMObjectPath by findT4FromCIMOM, or through the setters; reload
     * keeps both and only asks the T4Interface to reload itself.
     */
    private T4Interface t4Interface;
    private CIMObjectPath t4CIMObjectPath;
    private String instanceId;
    private int numberOfHotSpare = -1;
    /**
     * -1 after reload; changeStatus writes 4 for online and 15 for offline.
     */
    private int cimStatus;
    /**
     * setStatus normalizes this to uninitialized, online, offline or Unknown, while changeStatus
     * stores online or offline directly.
     */
    private String status;
    /**
     * Stored raw; getState filters it through validateStateValue on every read.
     */
    private String state;
    /**
     * Replaced by reloadStoragePool; its object path is the Pool argument of delete and
     * persistProfileChanges.
     */
    private CIMInstance raidGroupCimInstance;
    /**
     * Set only by setCIMInstance and kept across reload; it is the start of every association
     * walk, of the capability lookup, of initialize and of the reload fetch.
     */
    private CIMObjectPath raidGroupCimObjPath;
    /**
     * Property mapping handed to CIMObjectWrapper.save in changeStatus and to
     * CIMObjectWrapper.populate in reloadStoragePool.
     */
    private Collection mapElementList;
    /**
     * Storage extent paths filled by findAllDrivesInRaidGroup; reload does not clear it, so a
     * later disk-number walk reuses the list gathered earlier.
     */
    private ArrayList storageExtCimObjPathList;

    // lazy instantiation
    private CIMObjectPath storageConfigServiceObjPath = null;

    // List to hold all disk number associated to this Raid Group
    private ArrayList diskNumberList = null;

    // keeps necessary disk slot numbers
    private int[] slotNumberArray = null;

    // begin disk number for this raid group
    private int begDiskNum = 0;

    // end disk number for this raid group
    private int endDiskNum = 0;

    // storage capabilities...
    private boolean noSinglePointOfFailure;
    /**
     * These stay -1, and noSinglePointOfFailure false, until loadStorageCapabilitiesProp fills
     * them; determineRaidLevel and getUseHotSpare read them.
     */
    private int dataRedundancy = -1;
    private int spindleRedundancyMax = -1;
    private int spindleRedundancyMin = -1;

    // flag to indicate whether Storage Capabilities CIM Instace has been
    // retrieved to set its properties
    private boolean areStorageCapPropertiesSet = false;

    // This is needed for the Available Capacity
    private Double maxVolumeSizeAvailable; // This is in MB

    // storage pool - initialize
    public static final String INIT_POOL_JOB_DESCR_PREFIX =
        "job.description.initializepool + ";

    // storage pool - profile
    private boolean profileNameVerified;
    /**
     * First copied from the capabilities Description property; verifyProfileName and
     * applyNewProfile may replace it with the name of a matching profile.
     */
    private String profileName;

    /**
     * Only stored and returned here; it starts at 0 but reload sets it to -1.
     */
    private int trayIdInt;

    /**
     * Constructors
     */
    public RaidGroup() {
        // Only traces; init must follow before any method that uses the CIM client.
        Trace.constructor(this);
    }

    /**
     * Interface methods.
     */
    public void init(ConfigContext context)
        throws ConfigMgmtException {

        final String methodName = "init";
        Trace.methodBegin(this, methodName);
        this.context = context;
        // A null handle fails here with NULL_VALUE_RETURNED instead of surfacing later as a
        // NullPointerException inside a getter.
        cimClient = context.getClient();
        if (cimClient == null) {
            Trace.verbose(this,
                          methodName,
                          "Config context returned a NULL CIMOMHandleWrapper" +
                          "handle in RaidGroup object!!!");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "Null CIMOMHandleWrapper error.");
        }
    }

    public void reload()
        throws ConfigMgmtException {

        final String methodName = "reload";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this,
                      methodName,
                      "Resetting instance variables to initial state!!");

        // Every lazily cached value goes back to its unset marker so the next getter recomputes
        // it; raidGroupCimObjPath, mapElementList, the T4 references and the extent list are left
        // as they are.
        volumes = null;
        raidLevel = -1;
        totalCapacity = null;
        maxVolumeSizeAvailable = null;
        numberOfDrives = -1;
        effectiveDiskSize = null;
        name = null;
        instanceId = null;
        trayIdInt = -1;
        numberOfHotSpare = -1;
        tee4Name = null;
        t4IpAddress = null;
        cimStatus = -1;
        status = null;
        state = null;

        // Tray related instance variables
        storageConfigServiceObjPath = null;
        // Clearing both the list and the array makes the next disk-number query walk the CIM
        // associations again, unless addDiskNumber refills the array first.
        diskNumberList = null;
        slotNumberArray = null;
        begDiskNum = 0;
        endDiskNum = 0;

        // Storage capabilities...
        noSinglePointOfFailure = false;
        dataRedundancy = -1;
        spindleRedundancyMax = -1;
        spindleRedundancyMin = -1;
        // Forces the next getter that needs capabilities to call loadStorageCapabilitiesProp
        // again.
        areStorageCapPropertiesSet = false;

        // storage pool - profile
        profileNameVerified = false;
        profileName = null;

        // t4Interface is still null when no T4 lookup or setter has run yet, so the reload is
        // skipped then.
        if (t4Interface != null) {
            t4Interface.reload();
        }

        // Runs last, after the caches are cleared; if it throws, the cleared values stay unset and
        // are recomputed on their next use.
        reloadStoragePool();
    }

    public void changeStatus(String status)
        throws ConfigMgmtException {
        final String methodName = "changeStatus";

        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName,
            "Status value to change into=" + status);

        this.status = status;
        boolean onliningPool = false;
        // map status to cimStatus
        if (status.equals("online")) {
            cimStatus = 4;
            onliningPool = true;
        } else if (status.equals("offline")) {
            cimStatus = 15;
        } else {
            // unsupported status value
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Inappropriate status value.");
        }
        // Onlining needs a usable profile: the current profile name must resolve to a known
        // profile whose array type is among the types possible for this pool's array configuration
        // type.
        if (onliningPool) {
            // Check to see one of the correct profiles exist, be it the
            // just the name or the whole storage profile
            boolean profileExists = true;
            StorageProfile profile = null;
            boolean arrayTypeMatches = false;
            ManageStorageProfiles profileManager =
                ManageStorageProfiles.getInstance();
            try {
                // getProfileName may load capabilities and run verifyProfileName first, which can
                // already replace the name; ItemNotFoundException from getProfile marks the
                // profile as missing.
                profile = profileManager.getProfile(getProfileName());
            } catch (ItemNotFoundException infe) {
                profileExists = false;
            }
            if (profileExists) {
                // Example: if getPossibleArrayTypesForArray returns {2, 3} and the profile type is
                // 3, the loop stops with arrayTypeMatches true; a profile type of 1 leaves it
                // false.
                int [] possibleArrayTypes =
                    profileManager.getPossibleArrayTypesForArray(
                        getT4Interface().getArrayConfigurationType());
                int profileArrayType = profile.getArrayType();
                for (int i = 0; i < possibleArrayTypes.length; i++) {
                    if (profileArrayType == possibleArrayTypes[i]) {
                        arrayTypeMatches = true;
                        break;
                    }
                }
            }
            // With no fitting profile, one matching the current RAID level, drive count and
            // hot-spare count is found or created, and only its name is persisted, which also
            // updates profileName.
            if (!profileExists || !arrayTypeMatches) {
                // Create or get a new profile...
                Trace.verbose(this, methodName,
                    "Invoking getOrCreateMatchingProfile() and "
                    + "applyNewProfile() methods.");
                profile = profileManager
                    .getOrCreateMatchingProfile(getRaidLevel(),
                        getNumberOfDrives(),
                        getUseHotSpare(),
                        getT4Name(),
                        context);
                applyNewProfile(profile, true);
            }
        }

        // cimStatus was set above, before the save call, which receives this object,
        // mapElementList and the cached pool instance.
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, methodName,
                "Calling CIMObjectWrapper to save new status: " + cimStatus);
            Trace.verbose(this, methodName,
                "StoragePool CIMInstance is null: "
                + (raidGroupCimInstance == null));
            Trace.verbose(this, methodName,
                "StoragePool CIMInstance is: " + raidGroupCimInstance);
        }

        // calling CIMObjectWrapper to save
        CIMObjectWrapper.save(this, mapElementList,
                              raidGroupCimInstance, cimClient);
        Trace.verbose(this, methodName,
                      "Done changing status!!");
    }

    public void save()
        throws ConfigMgmtException {

        // Only traces the call; pool changes are sent by changeStatus, applyNewProfile, initialize
        // and delete.
        final String methodName = "save";

        Trace.methodBegin(this, methodName);
    }

    public MethodCallStatus delete()
        throws ConfigMgmtException {

        String methodName = "delete";
        Trace.methodBegin(this, methodName);

        MethodCallStatus methodCallStatus = new MethodCallStatus();
        ArrayList theJobList = new ArrayList();
        try {
            // The configuration service path is looked up once and cached in
            // storageConfigServiceObjPath, a cache shared with persistProfileChanges and cleared
            // by reload.
            if (storageConfigServiceObjPath == null) {
                Trace.verbose(this, methodName,
                    "storageConfigServiceObjPath is not loaded yet....");
                Trace.verbose(this, methodName,
                    "calling getStorageConfigServiceFromCIMOM() to get " +
                    "StorageConfigurationService  CIM Object Path!");
                storageConfigServiceObjPath =
                    StorageConfigurationServiceBuilder.getInstance(cimClient,
                                                  getT4CIMObjectPath());
            }

            // building CIMArguments for this extrinsic method...
            CIMArgument[] cimInArguments = new CIMArgument[2];
            // Pool names the pool by its current instance path; the description is the key text, "
            // + " and the pool name, so a pool named pool1 gives "job.description.deletepool +
            // pool1".
            cimInArguments[0] = new CIMArgument("Pool",
                new CIMValue(raidGroupCimInstance.getObjectPath()));
            cimInArguments[1] =
                new CIMArgument("Description",
                                new CIMValue(
                    "job.description.deletepool" + " + " + getName()));
            CIMArgument[] cimOutArguments = new CIMArgument[1];
            // The Job output slot starts as a null value and is read back after the call for a job
            // reference.
            cimOutArguments[0] = new CIMArgument("Job", new CIMValue(null));

            // Call the CIM DeleteStoragePool extrinsic method....
            Trace.verbose(this, methodName,
                "Calling invokeMethod() from CIM Client.....");

            CIMValue returnCodeValue = cimClient.invokeMethod(
                storageConfigServiceObjPath,
                "DeleteStoragePool",
                cimInArguments, cimOutArguments);
            Trace.verbose(this, methodName,
                "DeleteStoragePool() return code value from CIMOM: " +
                returnCodeValue);

            // The return value is read as an UnsignedInt32; 0 and 4096 are both treated as
            // success, and any other code raises POOL_DELETE_ERROR.
            int cimReturnCode =
                ((UnsignedInt32) returnCodeValue.getValue()).intValue();
            Trace.verbose(this, methodName,
                "DeleteStoragePool() return code from CIMOM: " +
                cimReturnCode);

            if (cimReturnCode != 0 &&
                cimReturnCode != 4096) {
                Trace.verbose(this, methodName,
                    "CIM return code indicates either failure or other" +
                    " unknown values: this is considered as an Error!!");
                throw new ConfigMgmtException(
                    "POOL_DELETE_ERROR",
                    "An error occurred while deleting a StoragePool." +
                    " CIM returned either a failure or unknown code: " +
                    cimReturnCode);
            } else {
                Trace.verbose(this, methodName,
                    "CIM return code indicates either success and done" +
                    ", a job to be created, or a job has started: " +
                    "all these are considered Success!!");
                Trace.verbose(this, methodName,
                    "Delete Job has finished: " +
                    (cimReturnCode == 0));
                // Success is reported as return code 0 whichever of the two accepted codes came
                // back.
                methodCallStatus.setReturnCode(0);

                // interpret output values...  get Job CIMObjectPath...
                if (cimOutArguments.length > 0 &&
                    cimOutArguments[0] != null &&
                    cimOutArguments[0].getValue() != null) {
                    CIMObjectPath cimDeleteJob =
                        ((CIMObjectPath)cimOutArguments[0].getValue().getValue());
                    if (cimDeleteJob != null) {
                        Trace.verbose(this, methodName,
                            "CIM_ConcreteJob is NOT null: " +
                            "getting JobManager to create Java Job object...");

                        // Get JobManager to create a Job object for this CIM
                        // Job Instance
                        JobManagerInterface jobManager =
                            new com.sun.netstorage.array.mgmt.cfg.jobs.business
                            .impl.mr3.JobManager();
                        // A new JobManager is built for each delete, initialized with this context
                        // and null as second argument, and turns the job path into a JobInterface
                        // tagged with getT4Name.
                        jobManager.init(context, null);
                        JobInterface deleteJob =
                            jobManager.get(cimDeleteJob, getT4Name());
                        theJobList.add(deleteJob);
                    }
                }
                Trace.verbose(this, methodName,
                    "Number of Job objects in Job array list: " +
                    theJobList.size());
                methodCallStatus.setJobs(theJobList);
                return methodCallStatus;
            }
        }catch(ConfigMgmtException cme) {
            Trace.error(this, methodName,
                        "Failed: " + cme.getMessage());
            // Every ConfigMgmtException from the service lookup, the invocation or the job
            // creation is re-keyed to POOL_DELETE_ERROR before being rethrown.
            cme.setExceptionKey("POOL_DELETE_ERROR");
            throw cme;
        }
    }

    public String getT4Name() {
        String methodName = "getT4Name";
        Trace.methodBegin(this, methodName);
        // Resolved once and cached; reload clears both tee4Name and t4IpAddress, so the next call
        // resolves whatever address is set afterwards.
        if (tee4Name == null) {
            tee4Name = IPUtil.lookUpHostName(t4IpAddress);
        }
        return tee4Name;
    }

    public String getT4IpAddress() {
        return t4IpAddress;
    }

    public CIMObjectPath getT4CIMObjectPath()
        throws ConfigMgmtException
    {
        String methodName = "getT4CIMObjectPath";
        Trace.methodBegin(this, methodName);
        // Filled together with t4Interface by findT4FromCIMOM, which searches the T4 manager by
        // the name from getT4Name.
        if (t4CIMObjectPath == null) {
           findT4FromCIMOM();
        }
        return t4CIMObjectPath;
    }

    public T4Interface getT4Interface()
        throws ConfigMgmtException
    {
        String methodName = "getT4Interface";
        Trace.methodBegin(this, methodName);
        if (t4Interface == null) {
            findT4FromCIMOM();
        }
        return t4Interface;
    }

    public int getRaidLevel()
        throws ConfigMgmtException,
               NoSuchRaidLevelException,
               ZeroCIMInstanceReturnedException {

        String methodName = "getRaidLevel";
        Trace.methodBegin(this, methodName);
        // Example: NoSinglePointOfFailure true, DataRedundancyMax 1 and PackageRedundancyMax 2
        // yield RAID 5; values that match no rule make determineRaidLevel throw and leave
        // raidLevel at -1, so the next call tries again.
        if (raidLevel == -1) {
            Trace.verbose(this, methodName,
                "Raid level is not cached...need to get it from CIMOM!!");

            if (!areStorageCapPropertiesSet) {
                Trace.verbose(this, methodName,
                    "StorageCapabilities properties are NOT loaded yet...");
                Trace.verbose(this, methodName,
                    "calling loadStorageCapabilitiesProp() to get them.... ");
                loadStorageCapabilitiesProp();
            }

            // call the helper method to determine RAID level of
            // this RAID Group based on criteria specified from the
            // storage capabilities properties...
            determineRaidLevel();
            Trace.verbose(this, methodName, "raidLevel in getRaidLevel() = "
                + raidLevel);
        }
        return raidLevel;
    }


    public BigInteger getTotalCapacity() {
        String methodName = "getTotalCapacity";
        Trace.methodBegin(this, methodName);
        // Bytes, or null when setTotalCapacity has not been called since construction or reload.
        return totalCapacity;
    }

    public BigInteger getAvailableCapacity()
        throws ConfigMgmtException
    {
        String methodName = "getAvailableCapacity";
        Trace.methodBegin(this, methodName);

        // maxVolumeSizeAvailable is in megabytes; when it was never set, or reload cleared it, the
        // result is null.
        if (maxVolumeSizeAvailable != null) {
            // Going through the Double's string form keeps the decimal digits Double.toString
            // prints; multiplying by 1048576 gives bytes and toBigInteger drops any fraction, so
            // 1.5 becomes 1572864 and 0.0000009 becomes 0.
            BigDecimal availableCapacity =
                new BigDecimal(maxVolumeSizeAvailable.toString());
            availableCapacity = availableCapacity.multiply(new BigDecimal
                    (new Integer(1048576).toString()));
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, methodName,
                    "Available capacity is: " + availableCapacity.toBigInteger());
            }
            return availableCapacity.toBigInteger();
        }
        return null;
    }

    public int getNumberOfDrives()
        throws ConfigMgmtException,
               ZeroCIMInstanceReturnedException {

        String methodName = "getNumberOfDrives";
        Trace.methodBegin(this, methodName);
        // A value given to setNumberOfDrives skips the lookup; otherwise the count of associated
        // storage extents is used, and a later findAllDriveNumberFromCIMOM may overwrite a preset
        // value with that count.
        if (numberOfDrives == -1) {
            Trace.verbose(this, methodName,
                "number of drives has not yet found: "
                + "calling findAllDrivesInRaidGroup() to find all the "
                + "drives!!");
            findAllDrivesInRaidGroup();
        }

        return numberOfDrives;
    }


    public String getName() {
        String methodName = "getName";
        Trace.methodBegin(this, methodName);
        return name;
    }

    public String getInstanceId() {
        String methodName = "getInstanceId";
        Trace.methodBegin(this, methodName);
        return instanceId;
    }

    public int getUseHotSpare()
        throws ConfigMgmtException {

        String methodName = "getUseHotSpare";
        Trace.methodBegin(this, methodName);
        // -1 means not derived yet; once set, the value is 0 or 1.
        if (numberOfHotSpare == -1) {
            Trace.verbose(this, methodName,
                "useHotSpare property has not been set yet!!");

            // The field is read first so that a cached level is reused; if getRaidLevel throws,
            // numberOfHotSpare stays -1.
            if (this.raidLevel == -1) {
                Trace.verbose(this, methodName,
                    "RAID level for this RAID group has not been set yet!!");
                Trace.verbose(this, methodName,
                    "Calling getRaidLevel() to set the RAID level!!");

                this.getRaidLevel();
            }

            // Only RAID 1 and RAID 5 groups can report a hot spare here.
            if (this.raidLevel != 1 && this.raidLevel != 5) {
                Trace.verbose(this, methodName,
                    "RAID level is NOT 1 or 5: number of hot spare is 0");
                numberOfHotSpare = 0;
            } else {
                Trace.verbose(this, methodName,
                    "RAID level is either 1 or 5..need to check if " +
                    "spindleRedundancy is set!!");

                if (!areStorageCapPropertiesSet) {
                    Trace.verbose(this, methodName,
                        "StorageCapabilities properties are not loaded....load them now!!");
                    loadStorageCapabilitiesProp();
                }

                // Example: RAID 5 with spindleRedundancyMin 2 gives one hot spare, with 1 it gives
                // none.
                if (spindleRedundancyMin >= 2) {
                    numberOfHotSpare = 1;
                } else {
                    numberOfHotSpare = 0;
                }

                Trace.verbose(this, methodName,
                    "number of hot spare? " + numberOfHotSpare);
            }
        }

        return numberOfHotSpare;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        // make sure the sate value is valid
        return (validateStateValue(state));
    }

    private String validateStateValue(String state) {
        // Traces: state null with status online gives Ready; state "reconstructing" is returned
        // unchanged; state "degraded" gives Unknown whatever the status. A blank state falls back
        // to status, and a status other than the three listed, or null, gives Unknown.
        String tmpState = "Unknown";
        if (state == null || state.trim().length() == 0) {
            if (status != null) {
                if (status.equals("uninitialized")) {
                    tmpState = "ReadyToInitialize";
                } else if (status.equals("online")) {
                    tmpState = "Ready";
                } else if (status.equals("offline")) {
                    tmpState = "Idle";
                }
            }
        } else {
            if (state.equals("verifying") ||
                state.equals("initializing") ||
                state.equals("reconstructing") ||
                state.equals("reconstructingToStandby") ||
                state.equals("copyingFromStandby") ||
                state.equals("copyingToStandby")) {
                tmpState = state;
            }
        }
        return tmpState;
    }

    public int getCimStatus() {
        String methodName = "getCimStatus";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, "getOtherStatusDesc",
                      "CIM status =" + cimStatus);
        // -1 after reload until setCimStatus or changeStatus sets it.
        return cimStatus;
    }

    public int getBeginDiskNumber()
        throws ConfigMgmtException {

        String methodName = "getBeginDiskNumber";
        Trace.methodBegin("this", methodName);

        // 0 doubles as the not-computed marker, so a group with no disk numbers recomputes on
        // every call; numbers pushed by addDiskNumber are read through determineBeginAndEndDisks,
        // otherwise the ascending diskNumberList is used.
        if (begDiskNum == 0) {
            if (slotNumberArray != null) {
                determineBeginAndEndDisks();
            } else {
                Trace.verbose(this, methodName,
                        "beg disk num is not set......set it now!");

                Trace.verbose(this, methodName,
                        "calling loadDiskNumber() to check if disk number for " +
                        "this raid groups had been loaded!!");
                loadDiskNumber();

                if (diskNumberList.size() > 0) {
                    // With slotNumberArray null, loadDiskNumber walks the CIMOM and builds the
                    // list by scanning slots from index 0 upward, so the first entry is the
                    // lowest; slots 3, 4 and 5 give 3.
                    begDiskNum = ((Integer) diskNumberList.get(0)).intValue();
                }
            }
        }

        Trace.verbose(this, methodName,
            "Begin disk number of the Raid Group: " + begDiskNum);
        return begDiskNum;
    }

    public int getEndDiskNumber()
        throws ConfigMgmtException {

        String methodName = "getEndDiskNumber";
        Trace.methodBegin("this", methodName);

        // Same marker and sources as getBeginDiskNumber; the determineBeginAndEndDisks path takes
        // the plain maximum without the hot-spare adjustment below.
        if (endDiskNum == 0) {
            if (slotNumberArray != null) {
                determineBeginAndEndDisks();
            } else {
                Trace.verbose(this, methodName,
                    "end disk num is not set......set it now!");

                Trace.verbose(this, methodName,
                    "calling loadDiskNumber() to check if disk number for " +
                    "this raid groups had been loaded!!");
                loadDiskNumber();

                if (diskNumberList.size() > 0) {
                    // If the highest disk number is 14 and getUseHotSpare reports a spare, the
                    // second highest becomes the end: [10, 11, 12, 13, 14] ends at 13 with a spare
                    // and at 14 without one.
                    if ((((Integer)
                      diskNumberList.get(diskNumberList.size() - 1))
                        .intValue() == 14) && getUseHotSpare() > 0) {
                        Trace.verbose(this, methodName, "Hot spare is used!!");
                        endDiskNum = ((Integer)diskNumberList.get(
                            diskNumberList.size() - 2)).intValue();
                    } else {
                        Trace.verbose(this, methodName,
                            "Hot spare is not used!!");
                        endDiskNum = ((Integer)diskNumberList.get(
                            diskNumberList.size() - 1)).intValue();
                    }
                }
            }
        }
        Trace.verbose(this, methodName,
            "End disk number of the Raid Group: " + endDiskNum);
        return endDiskNum;
    }

    public synchronized List getVolumes()
        throws ConfigMgmtException {

        String methodName = "getVolumes";
        Trace.methodBegin(this, methodName);

        // The lazy load happens under the object's lock, so two threads calling getVolumes do not
        // both run findVolumes.
        if (volumes == null) {
            Trace.verbose(this, methodName,
                    "Volumes list is not loaded yet....calling findVolumes() to load it");
            findVolumes();
        }
        Trace.verbose(this, methodName,
            "done getting Volumes in RaidGroup: number of volumes in this raid group: " +
            volumes.size());

        for (int i = 0; i < volumes.size(); i ++) {
            Trace.verbose(this, methodName,
                "Volumes " + i + ": name = " + ((StorageVolumeInterface)volumes.get(i)).getName());
        }

        // A shallow copy lets callers change the returned list without touching the cache; the
        // volume objects themselves are shared.
        return (List)volumes.clone();
    }

    public CIMInstance getInstance() {
        String methodName = "getInstance";
        Trace.methodBegin(this, methodName);
        return raidGroupCimInstance;
    }

   /**
     * Returns the effective size of a single disk in the raid group,
     * calculating it on first use.
     */
    public BigInteger getEffectiveDiskSize()
    throws ConfigMgmtException {
        String methodName = "getEffectiveDiskSize";
        Trace.methodBegin(this, methodName);

        // All three inputs come from getters; getNumberOfDrives and getRaidLevel may query the
        // CIMOM, while totalCapacity must already have been given to setTotalCapacity.
        if (effectiveDiskSize == null) {
            this.calculateEffectiveDiskSize(this.getTotalCapacity(), this.getNumberOfDrives(), this.getRaidLevel());
        }

        return effectiveDiskSize;
    }

    private void calculateEffectiveDiskSize(BigInteger totalCapacity, int numberOfDrives, int raidLevel)
    throws ConfigMgmtException
    {
        Trace.methodBegin(this, "calculateEffectiveDiskSize");
        // Integer division throughout. With 1200 bytes and 4 drives: RAID 5 divides by 3 giving
        // 400, RAID 1 divides by 4 and doubles giving 600, RAID 0 divides by 4 giving 300; other
        // levels throw and leave effectiveDiskSize null.
        if (raidLevel == 5) {
            effectiveDiskSize = totalCapacity.divide(new BigInteger(numberOfDrives - 1 + ""));
        } else if (raidLevel == 1) {
            effectiveDiskSize = totalCapacity.divide(new BigInteger(numberOfDrives + "")).multiply(new BigInteger("2"));
        } else if (raidLevel == 0) {
            effectiveDiskSize = totalCapacity.divide(new BigInteger(numberOfDrives + ""));
        } else {
            throw new NoSuchRaidLevelException("NO_SUCH_RAID_LEVEL", "RAID level " + raidLevel + " is not valid.");
        }
        Trace.verbose(this, "calculateEffectiveDiskSize", "Calculated effective disk size is: " + effectiveDiskSize);
    }


    // return the profile name for this raid group
    public String getProfileName()
        throws ConfigMgmtException {

        String methodName = "getProfileName";
        Trace.methodBegin(this, methodName);

        // Loading capabilities copies the Description property into profileName before
        // verification looks at it.
        if (!areStorageCapPropertiesSet) {
            // need to get and parse StorageCapabilities properties to set the
            // profile name
            loadStorageCapabilitiesProp();
        }

        // Verification runs whenever profileNameVerified is false; reload resets it to false.
        if (!profileNameVerified) {
            // need to verify the profile name
            verifyProfileName();
        }

        return profileName;
    }

    // verify the profile name associate to this raid group
    private void verifyProfileName()
        throws ConfigMgmtException {

        String methodName = "verifyProfileName";
        Trace.methodBegin(this, methodName);

        Repository rep = Repository.getRepository();
        // With a repository config integer of 4 or 5 the name read from capabilities is returned
        // without checking it against known profiles.
        if (rep.getConfigInteger() == 4 ||
            rep.getConfigInteger() == 5) {
            Trace.verbose(this, methodName,
                          "No validation performed since in ENT environment.");
        } else {
            ManageStorageProfiles profileManager =
                ManageStorageProfiles.getInstance();
            // First, let's see if the profile name is correct...
            try {
                // A name that resolves to a profile is kept as it is; only ItemNotFoundException
                // leads to a replacement.
                profileManager.getProfile(profileName);
                Trace.verbose(this, methodName,
                    "Persisted profile " + profileName + " exists.");
                // Found matching persisted profile, we are done.
            } catch (ItemNotFoundException infe) {
                // Create or get a new profile...
                StorageProfile newProfile =
                    profileManager.getOrCreateMatchingProfile(getRaidLevel(),
                        getNumberOfDrives(),
                        (getUseHotSpare() > 0) ? 1 : 0,
                        getT4Name(), context);
                // The replacement name is cached for every user, but it is written to the array
                // only when the context user is "storage".
                profileName = newProfile.getName();
                Trace.verbose(this, methodName,
                    "Matching profile found is: " + profileName);
                // Apply newly found profile only if storage.
                if ("storage".equals(context.getUser())) {
                    applyNewProfile(newProfile, true);
                    // To cause reload of storage caps props in getProfileName...
                    areStorageCapPropertiesSet = false;
                }
            }
        }
    }


    public String getTrayId()  {
        // Gives "-1" after reload until setTrayIdInt runs.
        return getTrayIdInt() + "";
    }

    public int getTrayIdInt() {
        return trayIdInt;
    }


    /**
     * Setters
     */
    public void setNumberOfDrives(int numberOfDrives)
    {
        String methodName = "setNumberOfDrives";
        Trace.methodBegin(this, methodName);
        this.numberOfDrives = numberOfDrives;
    }


    public void setTotalCapacity(BigInteger totalCapacity)
    {
        String methodName = "setTotalCapacity";
        Trace.methodBegin(this, methodName);
        // get capacity in Bytes
        BigInteger oneMB = BigInteger.valueOf(1048576L);
        // Input is megabytes and must not be null; 2 becomes 2097152 bytes. effectiveDiskSize is
        // not reset here, so a size computed earlier stays until reload.
        this.totalCapacity = totalCapacity.multiply(oneMB);
    }

    public void setName(String name)    {
        String methodName = "setName";
        Trace.methodBegin(this, methodName);
        this.name = name;
    }

    public void setInstanceId(String instanceId)    {
        String methodName = "setInstanceId";
        Trace.methodBegin(this, methodName);
        this.instanceId = instanceId;
    }

    public void setCimStatus(int cimStatus)    {
        String methodName = "setCimStatus";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName,
            "OperationalStatus returned from CIM: " +
            cimStatus);
        this.cimStatus = cimStatus;
    }


    public void setCIMInstance(CIMInstance raidGroupCimInstance)
    {
        String methodName = "setCIMInstance";
        Trace.methodBegin(this, methodName);
        // The path is cached as well and survives reload; it anchors the association walks, the
        // capability lookup and initialize, so this must be called with a non-null instance before
        // any of them.
        this.raidGroupCimInstance = raidGroupCimInstance;
        this.raidGroupCimObjPath = raidGroupCimInstance.getObjectPath();
    }


    public void setMaxVolumeSizeAvailable(Double maxVolumeSizeAvailable) {
        this.maxVolumeSizeAvailable = maxVolumeSizeAvailable;
    }

    public void setMapElementList(ArrayList mapElementList) {
        String methodName = "setMapElementList";
        Trace.methodBegin(this, methodName);
        this.mapElementList = mapElementList;
    }

    public void setT4CIMObjectPath(CIMObjectPath t4CIMObjectPath) {
        String methodName = "setT4CIMObjectPath";
        Trace.methodBegin(this, methodName);
        this.t4CIMObjectPath = t4CIMObjectPath;
    }

    public void setT4Interface(T4Interface t4Interface)
    {
        this.t4Interface = t4Interface;
    }

    public void setTrayIdInt(int trayIdInt) {
        this.trayIdInt = trayIdInt;
    }

    public void setT4IpAddress(String t4IpAddress) {
        this.t4IpAddress = t4IpAddress;
    }

    public void setStatus(String status) {
        // Values are translated, not stored as given: mounted becomes online, unmounted becomes
        // offline, uninitialized is kept, and anything else, null included, becomes Unknown.
        this.status = validateStatusValue(status);
    }

    private String validateStatusValue(String status) {
        String tmpStatus = "Unknown";
        if (status != null) {
            if (status.equals("uninitialized")) {
                tmpStatus = status;
            } else if (status.equals("mounted")) {
                tmpStatus = "online";
            } else if (status.equals("unmounted")) {
                tmpStatus = "offline";
            }
        }
        return tmpStatus;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void addDiskNumber(int diskNumber) {
        String methodName = "addDiskNumber";
        Trace.methodBegin(this, methodName);

        if (slotNumberArray == null) {
            Trace.verbose(this, methodName,
                "slotNumberArray is null: instantiate one!!");
            // Fixed at 14 entries, so disk numbers must lie from 1 to 14; any other number throws
            // ArrayIndexOutOfBoundsException.
            slotNumberArray = new int[14];
        }

        // Each number sits at its own index minus one, so a repeated number overwrites the same
        // entry and 0 marks an empty slot; numbers added after diskNumberList is built reach it
        // only once reload clears the list.
        slotNumberArray[diskNumber - 1] = diskNumber;

    }

    /**
     * Private helper methods
     */
    private void loadDiskNumber()
        throws ConfigMgmtException{

        String methodName = "loadDiskNumber";
        Trace.methodBegin(this, methodName);

        // Sources in order: an existing diskNumberList, numbers pushed into slotNumberArray by
        // addDiskNumber, or a walk of the CIM associations.
        if (diskNumberList == null) {
            Trace.verbose(this, methodName,
                    "diskNumberList is null....need to check slotNumberArray!");

            if (slotNumberArray == null) {
                Trace.verbose(this, methodName,
                    "slotNumberArray is also null....no disk " +
                    "number data has been loaded into RaidGroup" +
                    "calling findAllDriveNumberFromCIMOM() to load them!");
                findAllDriveNumberFromCIMOM();
            } else {
                Trace.verbose(this, methodName,
                    "slotNumberArray contains disk number data...load diskNumber data to diskNumberList!");

                // there is disk number data in slotNumberArray, which was
                // filled up by addDiskNumber(), and we need to transfer
                // those data to diskNumberList for future use and avoid
                // walking cim objects again.
                diskNumberList = new ArrayList();
                // Scanning by index gives ascending order, e.g. entries at indexes 1 and 6 give
                // [2, 7], which getBeginDiskNumber and getEndDiskNumber rely on.
                for (int i = 0; i < slotNumberArray.length; i++) {
                    if (slotNumberArray[i] != 0) {
                        Trace.verbose(this, methodName,
                            "Loading disk number " + slotNumberArray[i] +
                            " into diskNumberList!");
                        // only put data when its valid (non zero-ed).
                        diskNumberList.add(new Integer(slotNumberArray[i]));
                    }
                }
            }
        } else {
            Trace.verbose(this, methodName,
                    "diskNumberList is already loaded with diskNumber data!");
        }
    }


    private void reloadStoragePool()
        throws ConfigMgmtException {

        String methodName = "reloadStoragePool";
        Trace.methodBegin(this, methodName);
        try {
            Trace.verbose(this, methodName,
                          "Getting a new StoragePool CIMInstance!!");
            // Fetches only the properties named in ManageRaidGroups.STORAGE_POOL_PROP_LIST for the
            // path cached by setCIMInstance.
            CIMInstance newRaidGroupCimInstance =
                cimClient.getInstance(raidGroupCimObjPath,
                                      false, true, false,
                                      ManageRaidGroups.STORAGE_POOL_PROP_LIST);
            Trace.verbose(this, methodName,
                          "Setting properties from new StoragePool CIMInstance"
                          + " to this RaidGroup object using CIMObjectWrapper" +
                          ".poplate()");
            // populate runs before the field is replaced, so if it throws the previous instance
            // stays cached.
            CIMObjectWrapper.populate(this, mapElementList,
                                      newRaidGroupCimInstance);
            raidGroupCimInstance = newRaidGroupCimInstance;
        }catch(ConfigMgmtException cme) {
            Trace.error(this, methodName,
                        "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    private void findVolumes()
        throws ConfigMgmtException {

        String methodName = "findVolumes";
        Trace.methodBegin(this, methodName);

        volumes = new ArrayList();
        Trace.verbose(this, methodName,
            "Getting Volumes Manager from same package for Volumes!!");

        ManageStorageVolumesInterface manageStorageVols = new ManageStorageVolumes();
        // The manager is scoped to this raid group before init, and its item list is cast to
        // ArrayList so getVolumes can clone it.
        manageStorageVols.setScope(this);
        manageStorageVols.init(context, null);

        volumes = (ArrayList) manageStorageVols.getItemList();

        Trace.verbose(this, methodName,
            "done getting Volumes in RaidGroup: number of volumes in this raid group: " +
            volumes.size());

        for (int i = 0; i < volumes.size(); i ++) {
            Trace.verbose(this, methodName,
                "Volumes " + i + ": name = " + ((StorageVolumeInterface)volumes.get(i)).getName());
        }
    }


    private void findAllDriveNumberFromCIMOM()
        throws ConfigMgmtException {

        String methodName = "findAllDriveNumberFromCIMOM";
        Trace.methodBegin(this, methodName);

        // An extent list already gathered is reused; otherwise findAllDrivesInRaidGroup builds it
        // and also resets numberOfDrives to the extent count.
        if (storageExtCimObjPathList == null) {
            Trace.verbose(this, methodName,
                "Calling findAllDrivesInRaidGroup() to get " +
                "all StorageExtent associated with the RaidGroup!");
            findAllDrivesInRaidGroup();
        }

        // Only created when absent; numbers already pushed by addDiskNumber stay in place and are
        // merged with the walked ones.
        if (slotNumberArray == null) {
            Trace.verbose(this, methodName,
                "slotNumberArray is null: instantiate one!!");
            slotNumberArray = new int[14];
        }

        CIMObjectPath storageExtentObjPath;
        CIMObjectPath storageVolCIMObjPath;
        CIMObjectPath diskDriveObjPath;
        CIMObjectPath phyPackageObjPath;
        CIMInstance slotCIMInstance;

        boolean okay = true;
        int slotNumber;
        int slotCount = 0;
        int phyPackCount = 0;
        int diskDriveCount = 0;
        int storageVolCount = 0;
        String problemObject = "";
        try {
            Trace.verbose(this, methodName,
                "Now....start walking from StorageExtent to Slot to " +
                "get slot numbers for all drives in RaidGroup!");

            // walking ...
            for (int extentIndex = 0; extentIndex < storageExtCimObjPathList.size(); extentIndex++) {
                // Each extent is followed through four associations, one per walk method: extent
                // to spindle storage volume, disk drive, physical package and slot; a failing hop
                // aborts the whole walk.
                storageExtentObjPath = (CIMObjectPath) storageExtCimObjPathList.get(extentIndex);

                // Get SpindleStorageVolume from StorageExtent
                storageVolCIMObjPath = walkToSpindleStorageVolume(storageExtentObjPath);

                // Get DiskDrive from SpindleStorageVolume
                diskDriveObjPath = walkToDiskDrive(storageVolCIMObjPath);

                // Get PhysicalPackage from DiskDrive
                phyPackageObjPath = walkToPhysicalPackage(diskDriveObjPath);

                // Get Slot from PhysicalPackage
                slotCIMInstance = walkToSlot(phyPackageObjPath);

                // Get disk number...
                slotNumber =
                    ((UnsignedInt16)slotCIMInstance.getProperty("Number")
                                                   .getValue().getValue())
                    .intValue();

                // The slot's Number property, read as UnsignedInt16, is the disk number and must
                // be from 1 to 14 to fit slotNumberArray.
                Trace.verbose(this, methodName,
                    "Found Slot number!! Slot (disk) number: " + slotNumber);

                // Put disk number into the slotNumber array
                slotNumberArray[slotNumber - 1] = slotNumber;
            }

            // initialize if it's necessary
            if (diskNumberList == null) {
                // Created only when absent, and numbers are appended to it rather than replacing
                // it.
                diskNumberList = new ArrayList();
            }

            Trace.verbose(this, methodName,
                "All the drives are located from StoragePool to Slot" +
                "...now load all disk numbers into a list!!");
            // Example: slots 2 and 7 found give diskNumberList [2, 7], in ascending slot order.
            for (int i = 0; i < slotNumberArray.length; i++) {
                if (slotNumberArray[i] != 0) {
                    diskNumberList.add(new Integer(slotNumberArray[i]));
                }
            }

        } catch(ConfigMgmtException cme) {
            Trace.error(this, methodName,
                        "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    private CIMInstance walkToSlot(CIMObjectPath phyPackageObjPath)
        throws ConfigMgmtException, ZeroCIMInstanceReturnedException,
               TooManyCIMInstanceException {

        String methodName = "findAllDriveNumberFromCIMOM";
        Trace.verbose(this, methodName, "Getting Slot Enumeration!!");
        // Unlike the other hops this returns a full instance with the SLOT_PROP_LIST properties,
        // because the caller reads Number from it.
        Enumeration enumSlot = cimClient.associators(
            phyPackageObjPath, "SunStorEdge_6120PackageInSlot",
            "SunStorEdge_6120Slot", "Dependent", "Antecedent", true, true,
            SLOT_PROP_LIST);
        // assuming there is only 1 Slot associated to 1 PhysicalPackage
        CIMInstance slotCIMInstance =
            CIMObjectWrapper.singleInstance(enumSlot, "Slot");
        Trace.verbose(this, methodName,
            "enumSlot is null? " + (enumSlot == null));
        return slotCIMInstance;
    }


    private CIMObjectPath walkToPhysicalPackage(CIMObjectPath diskDriveObjPath)
        throws ConfigMgmtException, ZeroCIMInstanceReturnedException,
               TooManyCIMInstanceException {

        String methodName = "findAllDriveNumberFromCIMOM";
        Trace.verbose(this, methodName, "Getting PhysicalPackage Enumeration!!");
        // Only names are requested, since the next hop needs nothing but the path;
        // CIMObjectWrapper.singleInstanceOfPath picks the single path out of the enumeration.
        Enumeration enumPhyPackage = cimClient.associatorNames(
            diskDriveObjPath, "SunStorEdge_6120Realizes",
            "SunStorEdge_6120PhysicalPackage", "Dependent", "Antecedent");
        // assuming there is only 1 PhysicalPackage associated to 1 DiskDrive
        CIMObjectPath phyPackageObjPath =
            CIMObjectWrapper.singleInstanceOfPath(enumPhyPackage,
                                               "PhysicalPackage");
        Trace.verbose(this, methodName,
            "enumPhyPackage is null? " + (enumPhyPackage == null) );
        return phyPackageObjPath;
    }


    private CIMObjectPath walkToDiskDrive(CIMObjectPath spindleStorVolObjPath)
        throws ConfigMgmtException, ZeroCIMInstanceReturnedException,
               TooManyCIMInstanceException {

        String methodName = "findAllDriveNumberFromCIMOM";
        Trace.verbose(this, methodName, "Getting DiskDrive!!");
        // Same pattern as the package hop: associator names only, reduced to one path by
        // CIMObjectWrapper.singleInstanceOfPath.
        Enumeration enumDiskDrive = cimClient.associatorNames(
            spindleStorVolObjPath,
            "SunStorEdge_6120MediaPresent",
            "SunStorEdge_6120DiskDrive", "Dependent", "Antecedent");
        // assuming there is only 1 DiskDrive associated to 1 SpindleStorageVolume
        CIMObjectPath diskDriveObjPath =
            CIMObjectWrapper.singleInstanceOfPath(enumDiskDrive,
                                                           "DiskDrive");
        Trace.verbose(this, methodName,
            "enumDiskDrive is null? " + (enumDiskDrive == null));
        return diskDriveObjPath;
    }


    private CIMObjectPath walkToSpindleStorageVolume(
        CIMObjectPath storageExtentObjPath)
        throws ConfigMgmtException, ZeroCIMInstanceReturnedException,
               TooManyCIMInstanceException {

        String methodName = "findAllDriveNumberFromCIMOM";
        Trace.verbose(this, methodName, "Getting StorageVolume Enumeration!!");
        // This first hop passes Antecedent before Dependent, the reverse of the three later hops.
        Enumeration enumStorageVol = cimClient.associatorNames(
            storageExtentObjPath,
            "SunStorEdge_6120BasedOn",
            "SunStorEdge_6120SpindleStorageVolume",
            "Antecedent", "Dependent");
        // assuming there is only 1 StorageVolume associated to 1 StorageExtent
        CIMObjectPath storageVolCIMObjPath =
            CIMObjectWrapper.singleInstanceOfPath(enumStorageVol,
                "SpindleStorageVolume");
        Trace.verbose(this, methodName,
            "enumStorageVol is null? " + (enumStorageVol == null));
        return storageVolCIMObjPath;
    }


    private void findAllDrivesInRaidGroup()
        throws ConfigMgmtException {

        String methodName = "findAllDrivesInRaidGroup";
        Trace.methodBegin(this, methodName);

        Enumeration enumStorageExt;
        int numOfStorageExtent = 0;

        // A new list replaces any earlier one on each call, so extents are never counted twice.
        storageExtCimObjPathList = new ArrayList();

        try {
            enumStorageExt = cimClient.associatorNames(
                raidGroupCimObjPath,
                "SunStorEdge_6120ExtentConcreteComponent",
                "SunStorEdge_6120StorageExtent",
                "GroupComponent", "PartComponent");
            Trace.verbose(this, methodName,
                          "enumStorageExt is null? " +
                          (enumStorageExt == null));

            int i = 1;
            // Every extent associated with the pool counts as one drive, and its path is kept for
            // the disk-number walk.
            while (enumStorageExt.hasMoreElements()) {
                storageExtCimObjPathList.add(enumStorageExt.nextElement());
                numOfStorageExtent++;
                i++;
            }
        }catch(ConfigMgmtException cme) {
            Trace.error(this, methodName,
                        "Failed: " + cme.getMessage());
            throw cme;
        }
        // The count found here becomes numberOfDrives, replacing any value given to
        // setNumberOfDrives.
        Trace.verbose(this, methodName,
            "number of StorageExtent found: " + numOfStorageExtent);

        // set number of drives as the number of StorageExtent it found.
        numberOfDrives = numOfStorageExtent;
    }


    // Find T4 based on tee4Name.
    private void findT4FromCIMOM()
        throws ConfigMgmtException {
        String methodName = "findT4FromCIMOM";
        Trace.methodBegin(this, methodName);

        // The search key is the host name from getT4Name, so t4IpAddress must be set before the
        // first lookup.
        SearchFilter t4Filter =
            new SearchFilter("Name", getT4Name());
        ManageT4sInterface mT4s =
            ManageT4sFactory.getManager();
        mT4s.init(context, t4Filter);
        ArrayList t4s = (ArrayList)mT4s.getItemList();
        // Exactly one match is required, and both cached fields are set together from it.
        if (t4s.size() == 1) {
            T4Interface t4 = (T4Interface)t4s.get(0);
            setT4Interface(t4);
            setT4CIMObjectPath(t4.getInstance().getObjectPath());
            Trace.verbose(this, methodName,
                          "t4CIMObjectPath = " + t4CIMObjectPath);
            return;
        }
        Trace.verbose(this, methodName,
                      "ManageT4s returned zero or more then one element.");
        // Did not get proper results lets get out of here.
        if (t4s.isEmpty()) {
            // Zero matches raise ZERO_CIM_INSTANCE_RETURNED; two or more raise
            // TOOMANY_CIM_INSTANCE_RETURNED, and neither case touches the cached fields.
            throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                                          "ManageT4s did not return any instances.");
        }
        throw new ConfigMgmtException("TOOMANY_CIM_INSTANCE_RETURNED",
                                      "ManageT4s returned more than one instance.");
    }

    /**
     * Method called only when the StorageCapabilities CIM object is null
     * or not set....
     */
    private void loadStorageCapabilitiesProp()
        throws ConfigMgmtException,
               ZeroCIMInstanceReturnedException,
               TooManyCIMInstanceException {

        String methodName = "loadStorageCapabilitiesProp";
        Trace.methodBegin(this, methodName);

        try {

            // build CIM Property List
            String[] storageCapPropList = {
                "NoSinglePointOfFailure",
                "DataRedundancyMax",
                "PackageRedundancyMax",
                "Description",
                "PackageRedundancyMin",
                "PackageRedundancyDefault"
            };

            // Walk to the StorageCapabilities CIM Object
            Trace.verbose(this, methodName,
                "walking the association to from StoragePool to StorageCapabilities");

            // Follows the pool-to-capabilities association and asks only for the six listed
            // properties.
            Enumeration enumStorageCap = cimClient.associators(
                raidGroupCimObjPath,
                "SunStorEdge_6120PoolElementCapabilities",
                "SunStorEdge_6120PoolStorageCapabilities",
                "ManagedElement", "Capabilities",
                true, true, storageCapPropList);

            Trace.verbose(this, methodName,
                "enumStorageCap is null: " +
                (enumStorageCap == null));

            // check to see if there is any returned value
            if (!enumStorageCap.hasMoreElements()) {
                Trace.verbose(this, methodName,
                    "Zero StorageCapabilities CIM object from association call!");
                // An empty result throws before any capability field changes.
                throw new ZeroCIMInstanceReturnedException(
                    "ZERO_CIM_INSTANCE_RETURNED",
                    "An exception occurred while getting " +
                    "properties to determine Raid Group RAID level and use hot spare.");
            }

            // Now extract values...
            Trace.verbose(this, methodName,
                "StorageCapabilities enum has elements......");

            // Only this first capabilities instance is read; a second one is detected after the
            // fields are filled.
            CIMInstance cimStorageCap = (CIMInstance)
                                         enumStorageCap.nextElement();

            // NoSinglePointOfFailure
            noSinglePointOfFailure =
                ((Boolean)cimStorageCap.getProperty("NoSinglePointOfFailure")
                                       .getValue().getValue()).booleanValue();
            Trace.verbose(this, methodName,
                "noSinglePointOfFailure = " + noSinglePointOfFailure);

            // DataRedundancyMax
            dataRedundancy =
                ((UnsignedInt16)
                    cimStorageCap.getProperty("DataRedundancyMax").getValue()
                .getValue()).intValue();
            Trace.verbose(this, methodName,
                "dataRedundancyMax = " + dataRedundancy);

            // PackageRedundancyMax - get max value 1st
            UnsignedInt16 spindleRedundancyMaxValue =
                (UnsignedInt16) cimStorageCap.getProperty("PackageRedundancyMax")
                                .getValue().getValue();

            // The fallback runs when PackageRedundancyMax exists but holds a null value; min and
            // max then both take PackageRedundancyDefault, so a default of 1 sets both to 1. A
            // missing property or CIMValue throws NullPointerException instead.
            if (spindleRedundancyMaxValue != null) {
                // for Firmware version 3.1 and up
                spindleRedundancyMax = spindleRedundancyMaxValue.intValue();

                // PackageRedundancyMin
                spindleRedundancyMin =
                    ((UnsignedInt16) cimStorageCap
                                         .getProperty("PackageRedundancyMin")
                                         .getValue().getValue())
                                         .intValue();

                Trace.verbose(this, methodName,
                    "Firmware version 3.1 and up - spindleRedundancyMin = " + spindleRedundancyMin +
                    " and spindleRedundancyMax = " + spindleRedundancyMax);
            } else {
                // Not on Firmware version 3.1, and this condition happens when PackageRedundancyMax
                // is not set (for backward compatible for Firmware version below 3.1)

                // PackageRedundancyDefault
                spindleRedundancyMax = spindleRedundancyMin =
                    ((UnsignedInt16)
                        cimStorageCap
                            .getProperty("PackageRedundancyDefault")
                            .getValue().getValue()).intValue();

                Trace.verbose(this, methodName,
                    "Firmware version below 3.1 - spindleRedundancyMin = spindleRedundancyMax = " + spindleRedundancyMin);
            }

            // get profileName
            profileName = (String)
                cimStorageCap.getProperty("Description").getValue().getValue();

            Trace.verbose(this, methodName,
                "profileName = " + profileName);

            areStorageCapPropertiesSet = true;

            // A second instance makes the call fail with TooManyCIMInstanceException.
            if (enumStorageCap.hasMoreElements()) {
                Trace.verbose(this,
                              methodName,
                    "Too many StorageCapabilities CIM objects returned from association call " +
                    "when only expecting one!!!");
                throw new TooManyCIMInstanceException("TOOMANY_CIM_INSTANCE_RETURNED",
                    "An exception occurred while getting " +
                    "properties to determine Raid Group RAID level and use hot spare.");
            }
        } catch (NullPointerException npe) {
            // A NullPointerException from any missing property or value becomes
            // ConfigMgmtException NULL_VALUE_RETURNED with the original as cause.
            Trace.verbose(this, "Null value returned while loading PoolStorageCapabilities properties.",
                npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "Null value returned error.", npe);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    /**
     * Heler method to determine RAID level of this RAID Group based on
     * the loaded storage capabilities...
     */
    private void determineRaidLevel()
        throws NoSuchRaidLevelException {

        String methodName = "determineRaidLevel";
        Trace.methodBegin(this, methodName);

        // going through criteria...
        Trace.verbose(this, methodName,
            "going through criteria to determine RAID level finally.....");

        // Rules are tried in order: RAID 0 needs false, DataRedundancyMax 1 and
        // PackageRedundancyMax 0; RAID 1 needs true, 2 and at least 1; RAID 5 needs true, 1 and at
        // least 1. Example: false, 1, 1 matches none, throws and leaves raidLevel unchanged.
        if (noSinglePointOfFailure == false && dataRedundancy == 1 &&
            spindleRedundancyMax == 0) {
            // then RAID 0
            raidLevel = 0;
        } else if (noSinglePointOfFailure == true && dataRedundancy == 2 &&
            spindleRedundancyMax >= 1) {
            // then RAID 1
            raidLevel = 1;
        } else if (noSinglePointOfFailure == true && dataRedundancy == 1 &&
            spindleRedundancyMax >= 1) {
            // then RAID 5
            raidLevel = 5;
        } else {
            // can't determine raid level!!
            Trace.verbose(this, methodName,
                "RAID level cannot be determined!");
            Trace.verbose(this, methodName,
                "noSinglePointOfFailure: " + noSinglePointOfFailure);
            Trace.verbose(this, methodName,
                "dataRedundancy:" + dataRedundancy);
            Trace.verbose(this, methodName,
                "spindleRedundancyMax: " + spindleRedundancyMax);
            throw new NoSuchRaidLevelException("NO_SUCH_RAID_LEVEL",
                "RAID level cannot be determined based on the given parameters.");
        }
        Trace.verbose(this, methodName,
            "Raid Level is: " + raidLevel);
    }

    /**
     * initialize()
     *
     * Starts initialization of this storage pool through the storage
     * configuration service.
     */
    public MethodCallStatus initialize()
                throws ConfigMgmtException {

        final String methodName = "initialize";
        Trace.methodBegin(this, methodName);

        try {
            // Unlike delete, the configuration service path is looked up on every call and not
            // cached.
            InvocationHelper helper = new InvocationHelper();

            MethodCallStatus methodCallStatus = new MethodCallStatus();
            // Setup input parameters
            CIMArgument[] inArgs =
                buildInArgsForInitialize(getName(), raidGroupCimObjPath);

            // The status object, a null job manager, the Job output slot and jobLinks are handed
            // to InvocationHelper.invoke, and the status is returned as it leaves that call.
            CIMArgument[] outArgs =
                { new CIMArgument("Job", new CIMValue(null))
                };
            // get storage configuration service object path
            CIMObjectPath confServiceObjectPath =
                StorageConfigurationServiceBuilder
                    .getInstance(cimClient, getT4CIMObjectPath());

            Trace.verbose(this, methodName,
                "Configuration service object path is: " +
                confServiceObjectPath);

            ArrayList jobLinks = new ArrayList();
            Trace.verbose(this, methodName,
                "Input parameters for invoke method initialized.");
            // Invoke the method
            helper.invoke(null, // JobManagerInterface
                         context, methodCallStatus,
                         inArgs, outArgs, confServiceObjectPath,
                         "InitializeStoragePool", jobLinks);
            Trace.verbose(this, methodName,
                "Came back from invoke() method with return code: " +
                methodCallStatus.getReturnCode());
            return methodCallStatus;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                        "Failed: " + cme.getMessage());
            // Any failure is re-keyed to POOL_INITIALIZE_ERROR before being rethrown.
            cme.setExceptionKey("POOL_INITIALIZE_ERROR");
            throw cme;
        }
    }

    private CIMArgument[] buildInArgsForInitialize(String poolName, CIMObjectPath poolObjectPath) {
        Trace.methodBegin(this, "buildInArgsForInitialize");
        CIMArgument[] cimInArgs = new CIMArgument[2];
        cimInArgs[0] = new CIMArgument("Pool", new CIMValue(poolObjectPath));
        // A pool named pool1 gives "job.description.initializepool + pool1".
        cimInArgs[1] = new CIMArgument("JobDescription",
                new CIMValue(INIT_POOL_JOB_DESCR_PREFIX + poolName));
        return cimInArgs;
    }
    /**
     * Apply a change in storage.
     *
     * @param newProfile The new profile to be applied.
     * @param  profileNameOnly persist only the profile name instead of the
     *                         full storage setting of the profile.
     */
    public void applyNewProfile(StorageProfile newProfile, boolean profileNameOnly)
                throws ConfigMgmtException {
        final String methodName = "applyNewProfile";
        Trace.methodBegin(this, methodName);

        // A null profile is rejected before any CIM call.
        if (newProfile == null) {
            ConfigMgmtException cme = new ConfigMgmtException("NULL_VALUE_RETURNED",
                "Null value passed for storage profile.");
            Trace.verbose(this, methodName,
                "Null value passed for storage profile.");
            throw cme;
        }
        Trace.verbose(this, methodName,
            "Applying profile " + newProfile.getName() +
            " to pool " + getName());

        // A full-setting request is downgraded to name only when the T4Interface reports feature 4
        // as unsupported.
        if (!profileNameOnly && !getT4Interface().isFeatureSupported(4)) {
            // The target T4 does NOT support the full profile, so only
            // the name is applied.
            profileNameOnly = true;
        }
        // find out the CIMObjectPath of the storage setting for the profile
        CIMObjectPath storageSettingPath = null;
        // Name only creates a new storage setting carrying just the profile name as Description;
        // the full form gets its setting from Tray using the profile's RAID level and whether its
        // dedicated hot-spare value is 1.
        if (profileNameOnly) {
            storageSettingPath =
                getStorageSettingObjectPath(newProfile.getName(),
                    cimClient);
        } else {
            storageSettingPath = Tray.getStorageSettingObjectPath(
                newProfile.getRaidLevel(),
                (newProfile.getDedicatedHotSpare() == 1),
                    newProfile.getName(), cimClient);
        }
        persistProfileChanges(storageSettingPath);
        // A name-only change updates just profileName; a full change calls reload, which clears
        // every cached value and re-reads the pool instance.
        if (profileNameOnly) {
            profileName = newProfile.getName();
        } else {
            reload();
        }
    }

    /**
     * Persist the profile changes.
     *
     * @param  storageSettingPath
     */
    private void persistProfileChanges(CIMObjectPath storageSettingPath)
        throws ConfigMgmtException {

        final String methodName = "persistProfileChanges";

        Trace.methodBegin(this, methodName);

        // The third output argument is created without a value, unlike the other two.
        CIMArgument[] outArgs = new CIMArgument[3];
        // Output arguments for the CreateOrModifyStoragePool method
        outArgs[0] = new CIMArgument("Job", new CIMValue(null));
        outArgs[1] = new CIMArgument("Size", new CIMValue(null));
        outArgs[2] = new CIMArgument("Pool");
        CIMArgument[] inArgs = new CIMArgument[6];
        // Inputs are the pool name, the setting path as Goal, null Size, InPool and InExtents, and
        // the current pool path in Pool.
        inArgs[0] = new CIMArgument("InstanceName", new CIMValue(getName()));
        inArgs[1] = new CIMArgument("Goal", new CIMValue(storageSettingPath));
        inArgs[2] = new CIMArgument("Size", new CIMValue(null));
        inArgs[3] = new CIMArgument("InPool", new CIMValue(null));
        inArgs[4] = new CIMArgument("InExtents", new CIMValue(null));
        inArgs[5] = new CIMArgument("Pool",
            new CIMValue(raidGroupCimInstance.getObjectPath()));

        // Shares the cached service path with delete and fills it when empty.
        if (storageConfigServiceObjPath == null) {
            Trace.verbose(this, methodName,
                          "storageConfigServiceObjPath is not loaded yet....");
            Trace.verbose(this, methodName,
                          "calling getStorageConfigServiceFromCIMOM() to get " +
                          "StorageConfigurationService  CIM Object Path!");
            storageConfigServiceObjPath =
                StorageConfigurationServiceBuilder.getInstance(cimClient,
                                              getT4CIMObjectPath());
        }

        // Invoke the method
        CIMValue returnValue =
            cimClient.invokeMethod(storageConfigServiceObjPath,
                "CreateOrModifyStoragePool", inArgs, outArgs);

        int result = ((UnsignedInt32) returnValue.getValue()).intValue();
        Trace.verbose(this, methodName,
            "Extrinsic method invoked with the result: " + result);

        // Any non-zero code, 4096 included, counts as an error here, unlike in delete.
        if (result != 0) {
            // throw exception
            ConfigMgmtException cme =
                new ConfigMgmtException(
                    "EXTRINSIC_CIM_METHOD_EXCEPTION",
                    "Error return code <" + result + ">" +
                    "when trying to persist profile name.");
            Trace.error(this, cme);
            throw cme;
        }
    }

    /**
     * Get the object path of the PoolStorageSetting CIM object associated
     * to the given profileName.
     *
     * @param  profileName name of the StorageProfile
     * @param  handle CIMOMHandleWrapper used to get the setting class
     * @return the CIMObjectPath of the PoolStorageSetting object
     */
    private CIMObjectPath getStorageSettingObjectPath(String profileName,
        CIMOMHandleWrapper handle)
        throws ConfigMgmtException {
        final String methodName = "getStorageSettingObjectPath";

        Trace.methodBegin(this, methodName);

        // get the storage setting that is appropriate to the provided data
        CIMObjectPath cop = new CIMObjectPath("SunStorEdge_6120StorageSetting");
        // The class definition is fetched through handle and turned into an empty instance on
        // which only Description is set.
        CIMClass proto = handle.getClass(cop, false, true, false, null);
        CIMInstance setting = proto.newInstance();
        // Set property for the command
        try {
            setting.setProperty("Description", new CIMValue(profileName));
        } catch (CIMException ce) {
            Trace.verbose(this, "getStorageSettingObjectPath",
                "Set Property Failed.");
            // A CIMException from setProperty becomes CIM_SET_PROPERTY_FAILED with the cause kept.
            throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED",
                "Set Property Failed.", ce);
        }

        // Use createInstance to avoid manual construction of CIM object
        // path here.
        CIMObjectPath settingPath = cimClient.createInstance(
            new CIMObjectPath("SunStorEdge_6120StorageSetting"), setting);
        // Returns the path the CIMOM assigned on creation; each call creates a new setting
        // instance.
        Trace.verbose(Tray.class,
            methodName,
            "Created PoolStorageSetting path is:" + settingPath);
        return settingPath;
    }

    /*
     * Determine beginning and end disks by looking at the slotNumber array.
     */
    private void determineBeginAndEndDisks() {
        int begin = 0;
        int end = 0;

        if (slotNumberArray != null) {
            for (int i = 0; i < slotNumberArray.length; i++) {
                if (slotNumberArray[i] != 0) {
                    // Takes the smallest and largest non-zero entries: entries 3, 4 and 5 give
                    // begin 3 and end 5; an all-zero array leaves both 0, so the getters recompute
                    // on every call.
                    if (begin == 0 || begin > slotNumberArray[i]) {
                        begin = slotNumberArray[i];
                    }
                    if (end == 0 || end < slotNumberArray[i]) {
                        end = slotNumberArray[i];
                    }
                }
            }

            begDiskNum = begin;
            endDiskNum = end;
        }
    }

}
