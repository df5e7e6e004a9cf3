package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageMappings;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.VolumeCandidateFetcher;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageReplicationServices;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.CandidateSelectionType;
import zaltevo.versioned.symbol.CandidateSelectionTypeData;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveRefList;
import zaltevo.versioned.symbol.FreeExtent;
import zaltevo.versioned.symbol.GhostVolume;
import zaltevo.versioned.symbol.HLVolumeBundle;
import zaltevo.versioned.symbol.LUNMapping;
import zaltevo.versioned.symbol.MetadataVolume;
import zaltevo.versioned.symbol.MirrorCandidateDescriptor;
import zaltevo.versioned.symbol.MirrorProxyVolume;
import zaltevo.versioned.symbol.MirrorVolumeCandidate;
import zaltevo.versioned.symbol.MirrorVolumeCandidateList;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;
import zaltevo.versioned.symbol.VolumeAttributeUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeCache;
import zaltevo.versioned.symbol.VolumeCacheParamsUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeCandidate;
import zaltevo.versioned.symbol.VolumeCopy;
import zaltevo.versioned.symbol.VolumeCreationDescriptor;
import zaltevo.versioned.symbol.VolumeExpansionDescriptor;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeMediaScanParams;
import zaltevo.versioned.symbol.VolumeMediaScanParamsUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeOwnershipUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeParamsUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeRef;
import zaltevo.versioned.symbol.VolumeSegmentSizingDescriptor;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * ManageVolumes 
 * Manager that implements the ManageVolumesInterface.
 */
public class ManageVolumes implements
        ManageVolumesInterface,
        Constants.OZMethodCallStatusReturnCodes,
        Constants.StorageSize,
        Constants.OZVolume {

    ///////////////////////////////////////////////////////////////////////////
    //////////E L E M E N T ///// V A R I A B L E S //////////////////
    ///////////////////////////////////////////////////////////////////////////
    private ConfigContext context;
    private SearchFilter  filter;
    private Scope         scope;

    // Volume creation modes
    private static final int AUTOMATIC_MODE = 0;
    private static final int MANUAL_MODE = 1;
    private static final int CREATE_MODE = 2;

    // Read ahead multiplier values
    public static final int READ_AHEAD_ON = 3;
    public static final int READ_AHEAD_OFF = 0;

    ////////////////////////////////////////////////////////////////////////////
    //////////////I N T E R F A C E ////// A P I ////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * An interface for properties used with create() method.
     */
    public interface CreateProps {
        static final String VOLUME_SIZE        = "volumeSize";
        static final String VOLUME_NAME        = "volumeName";
        static final String POOL_KEY           = "poolKey";
        static final String VDISK_KEY          = "vdiskKey";
        static final String NUMBER_OF_DISKS    = "numberOfDisks";
        static final String LIST_OF_DISK_KEYS  = "listOfDiskKeys";
    }

    /**
     * An interface for properties used with modify() method.
     */
    public interface ModifyProps {
        static final String NAME                = "name";
        static final String POOL_KEY            = "poolKey";
        static final String POOL_NAME           = "poolName";
        static final String SIZE                = "size";
        static final String EXTENSION_SIZE      = "extensionSize";
        static final String CONTROLLER          = "controller";
        static final String MODIFICATION_PRIORITY = "modificationPriority";
        static final String SEGMENT_SIZE        = "segmentSize";
        static final String READ_CACHE          = "readCache";
        static final String WRITE_CACHE         = "writeCache";
        static final String WRITE_CACHE_WITH_MIRRORING =
                                                  "writeCacheWithMirroring";
        static final String WRITE_CACHE_WITHOUT_BATTERIES =
                                                  "writeCacheWithoutBatteries";
        static final String DISK_SCRUBBING      = "diskScrubbing";
        static final String DISK_SCRUBBING_WITH_REDUNDANCY =
                                                  "diskScrubbingWithRedundancy";
    }

    /**
     * An interface for values used in KeyAsString  used to identify volume.
     */
    public interface KeyMap {
        static final String ARRAY               = "array";
        static final String VOLUME_REF          = "volumeRef";
        static final String VOLUME_NAME         = "volumeName";
        static final String VOLUME_WWN          = "volumeWwn";
    }

    /**
    * An interface for search types for this manager.  
    */
    public interface SearchType extends ManagerInterface.CommonSearchTypes {
        public static final String WWN                   = "wwn";
        public static final String PROFILE_NAME          = "profileName";
        public static final String VOLUMES_WITHOUT_MAPPINGS 
                                             = "volumesWithoutMappings";
        public static final String VOLUMES_FOR_REPLICATION_SET_PEER_ARRAY_WWN 
                                        = "volumesForReplicationSetPeerArrayWwn";
        public static final String VOLUMES_FOR_REPLICATION_SET_VOLUME_WWN 
                                             = "volumesForReplicationSetVolumeWwn";
        public static final String  VOLUMES_REPLICATION_SET_METADATA_VOLUME 
                                        = "volumesReplicationSetMetadataVolume";
        public static final String VOLUMES_NOT_REPLICATED 
                                                = "volumesNotReplicated";
        public static final String INCLUDE_REPOSITORIES
                                                = "includeRepositories";
        public static final String INCLUDE_MISSING_VOLUMES_WITH_FILTER 
                                              = "includeMissingWithFilter" ;
    }

    /** Search string for the volumesReplicationSetMetadataVolume search type:
      * replication metadata volumes are listed along with all other volumes.
      */
    public static final String INCLUDE_METADATA_VOLUMES = 
            "INCLUDE_METADATA_VOLUMES";
    /** Search string for the volumesReplicationSetMetadataVolume search type:
      * only replication metadata volumes are listed.
      */
    public static final String ONLY_METADATA_VOLUMES =
            "ONLY_METADATA_VOLUMES";

    ///////////////////////////////////////////////////////////////////////////
    ////////////////// I N T E R F A C E /////////// A P I /////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates a volume in the system.
     * A volume candidate matching the pool profile is picked and the
     * volume is created on it, otherwise an exception is thrown.
     *
     * @param props volume name, size, pool key and optionally a vdisk key,
     *  a number of disks or a list of disk keys
     * @exception ConfigMgmtException
     */
    public void create(Properties props) throws ConfigMgmtException {
        final String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

        //declare and initialize variables
        String volumeName = null;
        long volumeSize = -1;
        int creationMode = AUTOMATIC_MODE;
        DriveRefList driveRefList = null;
        int numberOfDisks = -1;
        String vdiskRef = null;
        // Volume Profile parameters
        int readAhead = -1;
        int segmentSize = -1;
        int raidLevel = -1;
        int profileNumberOfDisks = -1;
        int profileDiskType = -1;
        // Pool data
        PoolData pool = null;
        // A volume object used to lookup newly created volume.
        zaltevo.versioned.symbol.Volume volume = null;

        String arrayWwn = getArrayWwnFromScope();
        // check input properties
        if (props == null || (props.isEmpty())) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                                          "Properties passed empty.");
        }

        //check additional props are not over specified
        validateAdditionalCreationProps(props);

        //get volume name
        volumeName = props.getProperty(CreateProps.VOLUME_NAME);
        if (volumeName == null) {
            throw new ConfigMgmtException(
                 "incorrect.method.parameter",
                 "Volume name property not populated.");
        }

        // Process pool
        String poolKeyString = props.getProperty(CreateProps.POOL_KEY);
        String poolId = null;
        if (poolKeyString != null) {
            Map tempMap = Convert.keyAsStringToMap(poolKeyString);
            poolId = (String) tempMap.get("id");
            PoolDataManager pooldm = new PoolDataManager(arrayWwn);
            pool = pooldm.getPoolData(poolId);
            if (pool == null) {
                LogAPI.staticLog("VOLUME_CREATE_ERROR",
                    new String[] { arrayWwn, volumeName }, new String[0]);
                throw new
                    ConfigMgmtException("incorrect.method.parameter",
                                        "Could not look up the pool " +
                                        "with the key passed.");
            }

            //load pool profile
            ProfileDataManager pdm = new ProfileDataManager(arrayWwn);
            Profile profile = pdm.getProfile(pool.profileId);

            //get initial values from profile
            readAhead = profile.isReadAheadEnabled() ? READ_AHEAD_ON :
                                                       READ_AHEAD_OFF;
            segmentSize = convertSegmentSize(profile.getSegmentSize());
            raidLevel = profile.getRaidLevel();
            profileDiskType = ProfileDataManager.
                convertProfileDriveTypeTo6130DriveType(profile.getDriveType());
            profileNumberOfDisks = profile.getNumberOfDisks();
            numberOfDisks = profileNumberOfDisks;

            //check segment size is valid
            ObjectBundle bundle =
                ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);
            validateSegmentSize(bundle.getSa(), segmentSize);

            //get volume size
            volumeSize = extractVolumeSizeFromProps(props,
                                                    CreateProps.VOLUME_SIZE);
            if (volumeSize == -1) {
                LogAPI.staticLog("VOLUME_CREATE_ERROR",
                    new String[] { arrayWwn, volumeName }, new String[0]);
                throw new
                    ConfigMgmtException("incorrect.method.parameter",
                                        "Size property not populated.");
            }

            //Check the request creation specification
            if (props.getProperty(CreateProps.VDISK_KEY) != null) {
                //- PROVIDED IS VDISK KEY
                String vdiskKeyAsString = props.getProperty(
                                               CreateProps.VDISK_KEY);
                //retrieve the caller-specified vdisk
                ManageVDisks vdiskManager = new ManageVDisks();

                //initialize ManageVDisks - leave application's scope alone and
                //just set our key as the filter
                SearchFilter vdiskKeyFilter = new
                    SearchFilter("keyAsString", vdiskKeyAsString);
                vdiskManager.init(this.context, this.scope, vdiskKeyFilter);
                List vdisks = vdiskManager.getItemList();
                if (vdisks.size() != 1) {
                    LogAPI.staticLog("VOLUME_CREATE_ERROR",
                        new String[] { arrayWwn, volumeName }, new String[0]);
                    Trace.verbose(this, METHOD_NAME,
                                  "Unable to find vdisk with key " +
                                  vdiskKeyAsString);
                    throw new SEItemNotFoundException(vdiskKeyAsString);
                }
                VDisk vdisk = (VDisk) vdisks.get(0);
                //check 1 - props numberOfDisks must be compatible
                validateNumberOfDisks(
                        profileNumberOfDisks, vdisk.getNumberOfDisks());

                //check 2 - props driveType must be match
                validateDiskType(
                        profileDiskType, vdisk.getTypeOfDisks());

                //check 3 - props raid specifications must match
                validateRaidLevel(
                        raidLevel, vdisk.getRaidLevel());

                //check 4: check that the volume can be created on
                // specified group i.e. check if vdisk has already
                // the max amount of volumes allowed per group, if yes,
                // throw the exception.
                if (vdisk.getNumberOfVolumes() >=
                      bundle.getSa().getFeatureParameters().
                         getMaxVolumesPerGroup()) {
                    throw new ConfigMgmtException(
                          "error.vdisk.exceeded.volume.max",
                           "Maximum number of volumes already created on vdisk " +
                            vdisk.getName());
                }
                //check 5: check that all the disks on the vdisk are in the
                //optimal status, throw an exception if not.
                if (vdisk.getVDiskDiskStatus() != 1) {
                    throw new ConfigMgmtException(
                          "error.vdisk.disk.status.not.optimal",
                          new String[] { vdisk.getName() },
                           "One or more disks on a vdisk " + vdisk.getName() +
                           " do not have an optimal status.", null);
                }

                // At this point, we can use the specified
                //group -> we can populate manual mode.

                creationMode = MANUAL_MODE;
                vdiskRef = Convert.extractRefFromProps(props,
                                                       CreateProps.VDISK_KEY,
                                                       "vdiskRef");
            } else if (props.getProperty(CreateProps.NUMBER_OF_DISKS) != null) {
                //- PROVIDED IS NUMBER OF DISKS
                String numberOfDisksString =
                    props.getProperty(CreateProps.NUMBER_OF_DISKS);
                creationMode = CREATE_MODE;
                try {
                    numberOfDisks = Integer.parseInt(numberOfDisksString);

                    // check 1 - props numberOfDisks must be compatible
                    validateNumberOfDisks(
                            profileNumberOfDisks, numberOfDisks);

                } catch (NumberFormatException nfe) {
                    LogAPI.staticLog("VOLUME_CREATE_ERROR",
                        new String[] { arrayWwn, volumeName }, new String[0]);
                    throw new
                         ConfigMgmtException("incorrect.method.parameter",
                                             "Number of disks property not " +
                                             "in expected format.");
                }
            } else if (props.getProperty(CreateProps.LIST_OF_DISK_KEYS) !=
                       null) {
                creationMode = CREATE_MODE;
                String listOfDiskKeys = props.getProperty(
                                            CreateProps.LIST_OF_DISK_KEYS);
                String[] diskKeysAsStrings =
                    Convert.commaStringToArray(listOfDiskKeys);
                driveRefList = createDriveRefList(
                    diskKeysAsStrings,
                    profileNumberOfDisks,
                    profileDiskType,
                    bundle.getDrive());
            }

            if (Trace.isTraceEnabled(this)) {
                StringBuffer  traceBuf = new StringBuffer();
                traceBuf.append("About to create volume with: ");
                traceBuf.append("\n creation mode = ").
                         append(creationMode);
                traceBuf.append("\n arrayId = ").
                         append(arrayWwn);
                traceBuf.append("\n driveRefList = ").
                         append(driveRefList );
                traceBuf.append("\n numberOfDisks = ").
                         append( numberOfDisks);
                traceBuf.append("\n vdiskRef = ").
                         append(vdiskRef);
                traceBuf.append("\n raidLevel = ").
                         append( raidLevel);
                traceBuf.append("\n volumeSize = ").
                         append(  volumeSize);
                traceBuf.append("\n volumeName = ").
                         append( volumeName);
                traceBuf.append("\n segmentSize = ").
                         append(segmentSize);
                traceBuf.append("\n readAhead = ").
                         append(readAhead);
                Trace.verbose(this, METHOD_NAME, traceBuf.toString());
            }

            // Call aux create volume routine
            boolean isInDefaultGroup = createVolume(creationMode,
                                          arrayWwn,
                                          driveRefList,
                                          numberOfDisks,
                                          vdiskRef,
                                          raidLevel,
                                          volumeSize,
                                          volumeName,
                                          segmentSize,
                                          readAhead,
                                          profileDiskType);

            Trace.verbose(this, METHOD_NAME,
                          "Came back from volume creation.");
            LogAPI.staticLog("VOLUME_CREATE_SUCCESS",
                new String[] { arrayWwn, volumeName }, new String[0]);

            // The new volume may not be visible yet, so reload the object
            // bundle and look the volume up by name, retrying a limited
            // number of times before giving up.
            volume = null;
            int retryCounter = 20;
            // Init command procesor
            CommandProcessor cmd = null;
            try{
                cmd = new CommandProcessor(arrayWwn);
            }catch (Exception e){
                throw new ConfigMgmtException(
                 "error.communicating", "Error communicating with array");
            }

            // Poll up to 20 times, 250 ms apart, so about five seconds in all; each pass reloads
            // the bundle in place and looks the volume up by name.
            while (retryCounter > 0) {
                retryCounter--;
                cmd.execute(40, null, bundle, false);
                // A bundle with no volumes gets no wait here, so it spends retries faster than the
                // sleeping path.
                if (bundle == null || bundle.getVolume() == null) {
                    continue;
                }
                volume = getVolumeForName(bundle.getVolume(), volumeName);
                if (volume != null) {
                    break;
                }
                Trace.verbose(
                    this, METHOD_NAME,
                    "Volume is still not visible, wait a " +
                    "little and retry");
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {}

                Trace.verbose(this, METHOD_NAME, "Retry count:"+retryCounter);
            }
            // All retries ran out without the name appearing, so report a lookup failure even
            // though creation itself succeeded.
            if (volume == null) {
                Trace.error(this,
                            METHOD_NAME,
                            "Newly created volume cannot be retrieved....");
                throw new ConfigMgmtException("volume.lookup.error",
                           "Unable to lookup volume with name = "+volumeName);
            }
            //now we have a volume, set its attribute to record the pool it's in
            if (poolId != null) {
                Trace.verbose(this, METHOD_NAME, "Update volume pool");
                updateVolumePool(volume, arrayWwn, poolId);
            } else {
                Trace.error(this, METHOD_NAME, "No pool for volume ?");
            }
            //If the created volume was in the default group, delete the
            //default mapping for it
            if (isInDefaultGroup) {
                Map key = getVolumeKeyMap(
                                arrayWwn,
                                 Convert.
                                 bytesToStringRaw(volume.getVolumeRef().
                                               getRefToken()),
                                 UnicodeTranslator.getString(volume.getLabel().
                                                 getValue()),
                                 Convert.bytesToString(volume.getWorldWideName()));
                //delete the default mapping via ManageMappings
                List mappingsToDelete = new ArrayList();
                mappingsToDelete.add(key);
                Trace.verbose(this, METHOD_NAME, "Deleting the default mapping.");
                ManageMappings mappingManager = new ManageMappings();
                mappingManager.init(this.context, this.scope, null);
                mappingManager.delete(mappingsToDelete);
            }
            return;
        } //end if pool!=null
        // Reached only when no pool key was passed; a pool key is required for every creation
        // mode.
        LogAPI.staticLog("VOLUME_CREATE_ERROR",
            new String[] { arrayWwn, volumeName }, new String[0]);
        throw new ConfigMgmtException("incorrect.method.parameter",
                                      "Pool key property not populated.");
    } //end create

    static void validateAdditionalCreationProps(Properties props)
            throws ConfigMgmtException {
        // The vdisk key, number of disks and list of disk keys are mutually exclusive: any two or
        // more of them is rejected, and none at all means automatic mode.
        if ((props.getProperty(CreateProps.VDISK_KEY) != null &&
                props.getProperty(CreateProps.NUMBER_OF_DISKS) != null &&
                props.getProperty(CreateProps.LIST_OF_DISK_KEYS) != null) ||
                (props.getProperty(CreateProps.VDISK_KEY) != null &&
                props.getProperty(CreateProps.NUMBER_OF_DISKS) != null) ||
                (props.getProperty(CreateProps.NUMBER_OF_DISKS) != null &&
                props.getProperty(CreateProps.LIST_OF_DISK_KEYS) != null) ||
                (props.getProperty(CreateProps.VDISK_KEY) != null &&
                props.getProperty(CreateProps.LIST_OF_DISK_KEYS) != null)) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Too many creation properties set.");
        }
    }

    /**
     * Extract a volume size primitive value from a property with the
     * given name
     *
     * @param props the Properties object containing the size property
     * @param propertyName the size property name
     */
    private long extractVolumeSizeFromProps(Properties props,
                                            String propertyName)
                                            throws ConfigMgmtException {
        // Returns -1 when the property is absent or is neither a String nor a BigInteger, and
        // callers treat -1 as "not given".
        long sizeInBytes = -1;
        Object propertyValue = props.get(propertyName);
        if (propertyValue != null) {
            if (propertyValue instanceof String) {
                sizeInBytes = Convert.sizeStringToSizeInBytes(
                    (String) propertyValue);
            } else if (propertyValue instanceof BigInteger) {
                // A BigInteger above Long.MAX_VALUE is truncated by longValue().
                sizeInBytes = ((BigInteger) propertyValue).
                               longValue();
            }
        }
        return sizeInBytes;
    }

    /**
     * Convert segment size from the Profile value to proper byte value.
     *
     * @param profileSegmentSize in appropriate Profile constant value
     * @throws ConfigMgmtException
     */
    static int convertSegmentSize(int profileSegmentSize)
                                            throws ConfigMgmtException {
        // Profile codes 0 to 7 stand for powers of two from 4096 to 524288 bytes, e.g. code 3 is
        // 32768; any other code is rejected.
        int segmentSize = -1;
        switch(profileSegmentSize) {
            case 0:
            segmentSize = 4096;
            break;
            case 1:
            segmentSize = 8192;
            break;
            case 2:
            segmentSize = 16384;
            break;
            case 3:
            segmentSize = 32768;
            break;
            case 4:
            segmentSize = 65536;
            break;
            case 5:
            segmentSize = 131072;
            break;
            case 6:
            segmentSize = 262144;
            break;
            case 7:
            segmentSize = 524288;
            break;
            default:
            throw new ConfigMgmtException("incorrect.method.parameter",
                     profileSegmentSize +
                    " is not valid profile segment size value.");

        }
        return segmentSize;
    } //end convertSegmentSize

    /**
     * create a DriveRefList encompassing all the disk keys passed in and
     * verify that they are homogeneous - in keeping with the selection
     * requirements of RAID volumes.<br>
     * It is also checked whether the number of disks specified is
     * compatible with the profile.
     *
     * In this method we also check the following conditions:
     *  1. all drives are not hot spare
     *  2. they are not offline
     *  3. they belong to no current volume group
     *  4. they have optimal status
     *
     *@param diskKeysAsStrings array of diskKeys to create DriveRef list from
     *@param profileNumberOfDisks number of disks in given profile
     *@param profileDiskType a type of disks in given profile
     *@param drives drives of the array
     *@return DriveRefList an appropriate DriveRefList object
     */
    static DriveRefList createDriveRefList(
                           String[] diskKeysAsStrings,
                           int profileNumberOfDisks,
                           int profileDiskType,
                           Drive[] drives) throws ConfigMgmtException {
        // Each disk key must name an unassigned, non-spare, online, optimal drive, all drives must
        // share one physical type, and the count must fit the profile.
        Map key = null;
        Drive drive = null;
        String diskRef = null;
        int firstDriveType = -1;
        // Set the array of disks
        int arrayLength =
            diskKeysAsStrings == null ? 0 : diskKeysAsStrings.length;
        // A null key array gives an empty list, which passes the count check only when the profile
        // disk count is 0.
        DriveRef [] disks = new DriveRef[arrayLength];
        validateNumberOfDisks(profileNumberOfDisks, arrayLength);

        // Invert the drive array for quick key lookups
        HashMap drivesMap = new HashMap();
        int length = drives == null ? 0 : drives.length;
        for (int currDrive = 0; currDrive < length; currDrive++) {
            drivesMap.put(
               Convert.
                   bytesToStringRaw(drives[currDrive].getDriveRef().getRefToken()),
                drives[currDrive]);
        }

        // Start creation of drive reference list
        for (int index=0; index < arrayLength; index++) {
            key = Convert.keyAsStringToMap(diskKeysAsStrings[index]);
            diskRef = (String) key.get("diskRef");
            drive = (Drive) drivesMap.get(diskRef);
            if (drive == null) {
                throw new ConfigMgmtException("incorrect.method.parameter",
                                              "Disk key passed not valid.");
            }

            // Verify disk type homogeneity
            if (firstDriveType == -1) {
                // Set first drive type
                firstDriveType = drive.getPhyDriveType().getValue();
            } else {
                if (firstDriveType != drive.getPhyDriveType().getValue()) {
                    throw new
                         ConfigMgmtException(
                         "volume.create.error.invalid.disk.type",
                    "List of disks passed contains different types of disks.");
                }
            }
            // Verify disk types compatibility
            validateDiskType(
                    profileDiskType, drive.getPhyDriveType().getValue());

            // Verify that the disk is not in use - not hot spare and unassigned
            if (drive.getHotSpare() ||
                    !"00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00".equals(
                     Convert.
                       bytesToString(drive.getCurrentVolumeGroupRef().
                                      getRefToken())) ) {
                 throw new
                      ConfigMgmtException("volume.create.error.invalid.disk.role",
                      "List of disks passed contains disk that is in use.");
            }
            // Verify that disk has not offline status
            if (drive.getOffline()) {
                 throw new
                      ConfigMgmtException("volume.create.error.invalid.disk.state",
                      "List of disks passed contains disk that is offline.");
            }
            // Verify that disk has optimal status
            if (drive.getStatus().getValue() != 1) {
                 throw new
                      ConfigMgmtException("volume.create.error.invalid.disk.status",
                      "List of disks passed contains disk that is not with optimal status.");
            }

            disks[index] = drive.getDriveRef();
        }

        DriveRefList driveRefList = new DriveRefList();
        driveRefList.setDriveRef(disks);

        return driveRefList;
    } //end createDriveRefList

    /**
     * Validation if number of disks passed by profile corresponds to given vdisk
     *
     * @param profileNumberOfDisks number of disks in given profile, 0 matches any
     * @param vdiskNumberOfDisks current number of disks on the vdisk
     * @exception ConfigMgmtException if number of disks not compatible
     */
    static void validateNumberOfDisks(int profileNumberOfDisks,
                                      int vdiskNumberOfDisks)
                               throws ConfigMgmtException {
        // A profile count of 0 means any number of disks is accepted.
        if (profileNumberOfDisks != 0 && profileNumberOfDisks != vdiskNumberOfDisks) {
            throw new ConfigMgmtException(
                        ErrorCode.ERROR_CREATE_VOLUME_INVALID_NUM_DISKS.getKey(),
                        "Profile number of disks not compatible with vdisk number of disks." );
        }
    } //end validateNumberOfDisks

    /**
     * Validation if drive type passed by profile match given vdisk
     *
     * @param profileDiskType a type of disks in given profile, 0 matches any
     * @param vdiskDiskType a type of disk of given vdisk
     * @exception ConfigMgmtException if disk type not match
     */
    static void validateDiskType(int profileDiskType, int vdiskDiskType)
                             throws ConfigMgmtException {
        // A profile disk type of 0 means any type is accepted.
        if (profileDiskType != 0 && profileDiskType != vdiskDiskType) {
            throw new ConfigMgmtException(
              ErrorCode.ERROR_CREATE_VOLUME_INVALID_DISK_TYPE.getKey(),
              "Profile disk type not compatible with vdisk disk type.");
        }
    }

     /**
      * Validation if raid level passed by profile match given vdisk
      *
      * @param profileRaidLevel raid level in given profile
      * @param vdiskRaidLevel a current raid level of vdisk
      * @exception ConfigMgmtException if raid level not match
      */
    static void validateRaidLevel(int profileRaidLevel, int vdiskRaidLevel)
                              throws ConfigMgmtException {
        // RAID level has no wildcard, so it must match exactly.
        if (profileRaidLevel != vdiskRaidLevel ) {
            throw new ConfigMgmtException(
              ErrorCode.ERROR_CREATE_VOLUME_INVALID_RAID_LEVEL.getKey(),
              "Profile RAID level not compatible with vdisk RAID level.");
        }
    }

    /**
     * Validation if segment size passed by profile is not smaller than
     * the array cache block size
     *
     * @param ozArray the storage array
     * @param volumeSegmentSize a segment size of the volume in bytes
     * @exception ConfigMgmtException if segment size is too small
     */
    private void validateSegmentSize(zaltevo.versioned.symbol.StorageArray ozArray,
                                     int volumeSegmentSize)
                                     throws ConfigMgmtException {
        //check that the segment size is appropriate, we cannot create
        // volume with segment size less than current cache block size.
        if (ozArray.getCache().getCacheBlkSize() >
            volumeSegmentSize
           ) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VOLUME_INVALID_SEGMENT_SIZE.getKey(),
                "Segment size can not be smaller than array cache block size.");
        }
    } //end validateSegmentSize

    /**
     * Utility method for creating a volume.  Auto-select the correct
     * symbol operation based on given creation mode
     *  AUTOMATIC_MODE means that a volume is created on a matching
     *                 candidate of existing vdisks and, if that fails,
     *                 on a matching candidate of any free drives
     *  MANUAL_MODE means that the volume is created on the specified vdisk.
     *              If the operation fails, then the exception is thrown
     *  CREATE_MODE means that the volume is created on a new vdisk;
     *              if the volume can not be created as
     *              specified, then the exception is thrown.
     *
     * @return boolean - true if the array doesn't support partitions
     *
     */
    private boolean createVolume(int creationMode,
                                 String arrayWwn,
                                 DriveRefList driveRefs,
                                 int numberOfDrives,
                                 String vdiskRef,
                                 int volumeRaidLevel,
                                 long volumeSize,
                                 String volumeName,
                                 int volumeSegmentSize ,
                                 int volumeReadAhead,
                                 int driveType)
                                 throws ConfigMgmtException {
        final String METHOD_NAME = "createVolume";
        Trace.methodBegin(this, METHOD_NAME);

        //initialize variables
        int selectionType = -1;
        CandidateSelectionTypeData selection = null;
        VolumeCandidate[] candidates = null;
        VolumeCandidate candidate = null;
        VolumeCreationDescriptor descriptor = null;
        ControllerRef controller = null;
        FreeExtent[] freeExtents = null;

        ObjectBundleManager manager = ObjectBundleManager.getInstance();

        //populate CandidateSelection object
        selectionType = pickSelectionType(creationMode,
                                          driveRefs ,
                                          numberOfDrives);
        selection = new CandidateSelectionTypeData();
        selection.setCandidateSelectionType(
                                   new CandidateSelectionType(selectionType));

        // selection by drives
        if(selectionType == 2) {
                 selection.setDriveRefList(driveRefs);
        }
        //pick a candidate
        ObjectBundle bundle = manager.getObjectBundle(arrayWwn);
        freeExtents = bundle.getFreeExtent();

        //get command processor
        CommandProcessor command = getCommandProcessor(arrayWwn);
        try{
            candidates = getVolumeCandidates(selection,
                                             volumeRaidLevel,
                                             arrayWwn,
                                             driveType,
                                             command);
            candidate = pickVolumeCandidate(creationMode,
                                            candidates,
                                            volumeSize,
                                            driveRefs,
                                            numberOfDrives,
                                            vdiskRef,
                                            freeExtents,
                                            driveType,
                                            volumeRaidLevel);
        }catch(ConfigMgmtException cme){
            //If automatic, try creating on a new vdisk. Throw the exception otherwise
            if(creationMode != AUTOMATIC_MODE){
                throw cme;
            }
            creationMode = CREATE_MODE;
            selection = new CandidateSelectionTypeData();
           selection.setCandidateSelectionType(
                           new CandidateSelectionType(3));
            candidates = getVolumeCandidates(selection,
                                             volumeRaidLevel,
                                             arrayWwn,
                                             driveType,
                                             command);
            candidate = pickVolumeCandidate(creationMode,
                                            candidates,
                                            volumeSize,
                                            driveRefs,
                                            numberOfDrives,
                                            vdiskRef,
                                            freeExtents,
                                            driveType,
                                            volumeRaidLevel);
        }

 //populate VolumeCreationDescriptor and create volume
        String controllerRefString = getPreferedController(manager, arrayWwn);
        ControllerRef controllerRef = new ControllerRef();
        controllerRef.setRefToken(Convert.stringToBytes(controllerRefString));
        int maxPartitionCount = bundle.getSa().getFeatureParameters().getMaxPartitionCount();
        Trace.verbose(this, METHOD_NAME, "Maximum partition count: " + maxPartitionCount );
         //if we can create partitions, then don't preallocate mappings for the created volume
        descriptor = getVolumeDescriptor(candidate,
                                        controllerRef,
                                        volumeSize,
                                        volumeName,
                                        volumeSegmentSize,
                                        volumeReadAhead,
                                        maxPartitionCount);
        ReturnCode code = new ReturnCode();

        command.setPreferredController(controllerRefString);
        command.execute(7, descriptor, code, true);
        int codeValue = (code != null ? code.getValue() : -1);
        // Return codes 13 and 4 are retried once through the next controller in the rotation; any
        // other failure goes straight to the error below.
        if (codeValue == 13 || codeValue == 4) {
            // try alternate controller
            Trace.verbose(this, METHOD_NAME, "Trying to create volume with alternate controller.");

            controllerRefString = getPreferedController(manager, arrayWwn);
            controllerRef = new ControllerRef();
            controllerRef.setRefToken(Convert.stringToBytes(controllerRefString));
            descriptor.setManager(controllerRef);
            code = new ReturnCode();
            command.setPreferredController(controllerRefString);
            command.execute(7, descriptor, code, true);
            codeValue = (code != null ? code.getValue() : -1);
        }
        // A return code of 1 means success; any other value becomes an error key offset from
        // OZErrorCode.ERROR_CODE_MIN.
        if (codeValue != 1) {
            String message = "Volume creation failed with the error code: " + codeValue;

            Trace.verbose(this, METHOD_NAME, message);
            throw new ConfigMgmtException(
                (ErrorDescriptor.ERROR_REASON_PREFIX +
                (OZErrorCode.ERROR_CODE_MIN + codeValue)), message);

        }
        Trace.verbose(this, METHOD_NAME, "Volume successfully created.");

        //return true if the volume wasn't created on a separate partition
        if (maxPartitionCount > 0) {
            return false;
        }
        return true;
    } //end createVolume

    /**
     * Determine selection type based on given creation mode
     *  AUTOMATIC_MODE and MANUAL_MODE select candidates on existing vdisks
     *  CREATE_MODE selects candidates on the given drives, or on any
     *              drives of the array if only a number of disks
     *              has been specified
     *
     * @return int selection type for the volume candidate list retrieval
     */
    static int pickSelectionType(int creationMode,
                                 DriveRefList driveRefs,
                                 int  numberOfDrives)
                                 throws ConfigMgmtException {
        int selectionType;
        switch(creationMode) {
            case AUTOMATIC_MODE:
            case MANUAL_MODE:
                selectionType = 1;
                break;
            case CREATE_MODE:
                // An explicit drive list takes precedence over a disk count; CREATE_MODE with
                // neither is rejected.
                if (driveRefs != null) {
                    selectionType = 2;
                } else if (numberOfDrives != -1) {
                    selectionType = 3;
                } else {
                    throw new ConfigMgmtException("incorrect.method.parameter",
                                                  "Incorrect creationType value passed.");
                }
                break;
            default:
                throw new ConfigMgmtException("incorrect.method.parameter",
                                              "Incorrect creationType value passed.");
        }
        return selectionType;
    } //end pickSelectionType

    /**
     * Fetch the list of volume candidates for the selection and raid type
     * through the VolumeCandidateFetcher.
     *
     * @param selection CandidateSelectionTypeData object
     * @param volumeRaidLevel a volume raid level
     * @param arrayWwn array WWN for variable initialization
     * @param driveType a type of disks
     * @param command command processor tool
     *
     * @return volumeCandidates list of volume candidates objects
     * @exception ConfigMgmtException if error communicating with array
     */
    public VolumeCandidate[] getVolumeCandidates (
                                CandidateSelectionTypeData selection,
                                int volumeRaidLevel,
                                String arrayWwn,
                                int driveType,
                                CommandProcessor command)
                throws ConfigMgmtException {
        final String METHOD_NAME = "getVolumeCandidates";
        Trace.methodBegin(this, METHOD_NAME);

        return VolumeCandidateFetcher.getVolumeCandidates(selection,
                                                          volumeRaidLevel,
                                                          arrayWwn,
                                                          driveType,
                                                          command);
    }//end getVolumeCandidates (...)

    /**
     * To make a selection of pre-selected volume candidates (passed as argument),
     * we analyze the provided list and return the first acceptable candidate or
     * throw an exception otherwise.
     *
     * @param creationMode a mode of volume creation
     * @param candidates a volume candidates array
     * @param volumeSize a size of volume to be created
     * @param driveRefs drive reference list
     * @param numberOfDrives a number of drives in current mode
     * @param vdiskRef vdisk or volume group reference
     * @param freeExtents free extent array
     * @param driveType a type of disks
     * @param raidLevel a raid level to match current search
     *
     * @return properVolumeCandidate the appropriate volume candidate for the creation algorithm to go on
     * @exception ConfigMgmtException if candidate doesn't match
     */
    private VolumeCandidate pickVolumeCandidate(int creationMode,
                                                VolumeCandidate[] candidates,
                                                long volumeSize,
                                                DriveRefList driveRefs,
                                                int numberOfDrives,
                                                String vdiskRef,
                                                FreeExtent[] freeExtents,
                                                int driveType,
                                                int raidLevel)
                                                throws ConfigMgmtException {
        VolumeCandidate candidate = null;

        // Automatic and create modes take the first matching candidate in array order; manual mode
        // also requires the candidate to lie on a free extent of the chosen vdisk.
        switch(creationMode) {
            case  AUTOMATIC_MODE:
            case  CREATE_MODE:
                //we have our all possible candidates list - not just vdisk
                for (int index = 0; index < candidates.length; index++) {
                    if (candidateMatch(candidates[index],
                                       volumeSize,
                                       driveType,
                                       raidLevel,
                                       numberOfDrives)) {
                        candidate = candidates[index];
                        break;
                    }
                }
                break;
            case  MANUAL_MODE:
                //filter the free extents for a given vdisk
                List possibleExtents =
                    filterFreeExtentsByVDisk(freeExtents, vdiskRef);
                String freeExtentRef = null;
                for (int index = 0; index < candidates.length; index++) {
                    freeExtentRef = Convert.bytesToStringRaw(
                                       candidates[index].getFreeExtentRef().
                                        getRefToken());
                    if (possibleExtents.contains(freeExtentRef) &&
                        candidateMatch(candidates[index],
                                       volumeSize,
                                       driveType,
                                       raidLevel,
                                       numberOfDrives)) {
                        candidate = candidates[index];
                        break;
                    }
                }//end for
                break;
            default: break;
        }//end switch

        // Any mode that finds no match throws here, and automatic mode catches this to try a new
        // vdisk.
        if (candidate == null) {
            throw new ConfigMgmtException("error.no.volume.candidates",
                        "There is no appropriate volume candidate.");
        }
        return candidate;
    } //end pickVolumeCandidate

    /**
     * Check if given candidate passes the configuration requirements look-up  selection criteria
     *
     * @param candidate a volume candidate to be checked
     * @param volumeSize a size of volume to be created
     * @param driveType a type of disks, 0 matches any
     * @param raidLevel a raid level to match current search
     * @param numberDisks a number of disks, 0 matches any
     * @return boolean passed validation result
     */
    private boolean candidateMatch(VolumeCandidate candidate,
                                   long volumeSize,
                                   int driveType,
                                   int raidLevel,
                                   int numberDisks) {
        int selectionDriveCount = candidate.getDriveCount();
        long selectionVolumeSize = candidate.getUsableSize();
        int selectionRaidLevel   = candidate.getRaidLevel().getValue();
        int selectionDriveType   = candidate.getPhyDriveType().getValue();

        //selection condition check.
        if (volumeSize > selectionVolumeSize ) {
            return false;
        } else if(driveType != 0
                       && driveType != selectionDriveType) {
            return false;
        } else if(raidLevel != selectionRaidLevel) {
            return false;
        } else if(numberDisks != 0
                && numberDisks != selectionDriveCount) {
            return false;
        }
        return true;
    } //end candidateMatch (...)

    /**
     * Compare free extent list entries with given vdisk, and return a list of free extent
     * references corresponding to the group passed in argument
     * @param freeExtents array of free extents
     * @param vdiskRef vdisk or volume group reference
     *
     *@return List List of matching free extents
     *@exception ConfigMgmtException if no free extents or no vdisk reference are passed
     */
    private List filterFreeExtentsByVDisk(FreeExtent[] freeExtents,
                                                  String vdiskRef)
                                                  throws ConfigMgmtException {
        // Manual mode cannot go on without free extents or a vdisk ref, so it fails here instead
        // of returning an empty list.
        if (freeExtents == null ||
                freeExtents.length == 0 ||
                vdiskRef == null) {
            throw new
                  ConfigMgmtException("incorrect.method.parameter",
                                       "No free extents available.");
        }
        String freeExtentRef = null;
        String volumeGroupRef = null;
        List list = new ArrayList();

        for(int i=0; i < freeExtents.length;i++) {
            volumeGroupRef = Convert.
                bytesToStringRaw(freeExtents[i].getVolumeGroupRef().
                                  getRefToken());
            //go through the complete list of free extents and create a filtered
            //list of free extents for a given vdisk
            if (vdiskRef.equals(volumeGroupRef) ) {
                freeExtentRef = Convert.bytesToStringRaw(freeExtents[i].
                                                          getFreeExtentRef().
                                                          getRefToken());
                list.add(freeExtentRef);
            }
        }

        return list;
    } //end filterFreeExtentsByVDisk (...)

    /**
     * Get prefered controller so we can alternate create volumes
     *
     * @param manager ObjectBundleManager instance
     * @param arrayWwn  array WWN for variable initialization
     * @return String  controller reference string
     * @exception ConfigMgmtException if theres no controller found
     */
    private String getPreferedController(ObjectBundleManager manager, String arrayWwn) throws ConfigMgmtException {
        final String METHOD_NAME = "getPreferedController";
        Trace.methodBegin(this, METHOD_NAME);
        String controllerRefString = null;
        String[] controllerRefStrings = manager.getControlerReferences(arrayWwn);
        int length = controllerRefStrings == null ? 0 : controllerRefStrings.length;
        for (int i = 0; i < length; i++) {
           // Takes the first controller that differs from the one used last for this array; with
           // one controller that is the same as the last one, that controller is used again
           // below.
           if (!controllerRefStrings[i].equals(manager.volumeCreationMap.get(arrayWwn))) {
                controllerRefString = controllerRefStrings[i];
                break;
            }
        }
        if (controllerRefString == null && length > 0) {
            controllerRefString = controllerRefStrings[0];
        }
        if (controllerRefString == null) {
            throw new
                ConfigMgmtException("error.no.controller",
                "No controller available for volume creation.");
        }
        // Remembers the choice so the next creation on this array picks a different controller.
        manager.volumeCreationMap.put(arrayWwn, controllerRefString);
        return controllerRefString;
    }

    /**
     * Create a VolumeCreationDescriptor object for symbol
     * based on values of selected candidate and values
     * sent from user
     *
     * @param candidate has a volume candidate object
     * @param controllerRef has a controller reference
     * @param volumeSize has a size of volume to be created
     * @param volumeName has a volume name to be created
     * @param volumeSegmentSize has a segment size
     * @param volumeReadAhead has a read ahead multiplier
     * @param maxPartitionCount a max number of partitions allowed for array
     * @return descriptor has object of VolumeCreationDescriptor class
     */
    private VolumeCreationDescriptor getVolumeDescriptor(
                                       VolumeCandidate candidate,
                                       ControllerRef controllerRef,
                                       long volumeSize,
                                       String volumeName,
                                       int volumeSegmentSize ,
                                       int volumeReadAhead,
                                       int maxPartitionCount) {
        final String METHOD_NAME = "createVolume";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeCreationDescriptor descriptor = new VolumeCreationDescriptor();

        descriptor.setCandidate(candidate);
        descriptor.setCapacity(volumeSize);
        UserAssignedLabel label = new UserAssignedLabel();
        label.setValue(UnicodeTranslator.getBytes(volumeName));
        descriptor.setLabel(label);
        descriptor.setManager(controllerRef);
        descriptor.setSegmentSize(volumeSegmentSize);
        descriptor.setReadAhead(volumeReadAhead);
        descriptor.setWriteZeros(false);
        // With partitions supported, the array is asked to create no default mapping.
        if(maxPartitionCount > 0){
            descriptor.setNoMapping(true);
        }else{
            descriptor.setNoMapping(false);
        }

        return descriptor;
    } //end getVolumeDescriptor

    /**
     * Utility for command processor initialization
     *
     * @param arrayWwn UUID array WWN
     * @return command command processor tool object
     */
    static CommandProcessor getCommandProcessor(String arrayWwn)
                                                throws ConfigMgmtException {
        final String METHOD_NAME = "getCommandProcessor";
        Trace.methodBegin(ManageVolumes.class, METHOD_NAME);
        CommandProcessor command = null;
        try{
            command = new CommandProcessor(arrayWwn);
        }catch (RPCError e) {
            Trace.error(ManageVolumes.class, METHOD_NAME, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                "RPCError trying to instantiate CommandProcessor.", e);
        } catch (IOException e) {
            Trace.error(ManageVolumes.class, METHOD_NAME, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
              "IOException trying to instantiate CommandProcessor.", e);
        }
        return command;
    }//end getCommandProcessor

    /**
     * Deletes a single or list of volumes from the system.
     * @param keys The non-null keyMaps created when the volumes were read.
     * @throws ConfigMgmtException A ConfigMgmtException can be thrown
     */
    public MethodCallStatus delete(List keys) throws ConfigMgmtException {
        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);
        String arrayWwn = getArrayWwnFromScope();

        //check args
        if (keys == null || keys.size() == 0) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Null or empty list passed to ManageVolumes.delete() method.");
        }

        //Convert key:Strings into Maps
        keys = Convert.listOfStringKeysToMap(keys);

        //Init variables
        MethodCallStatus mcs = new MethodCallStatus();
        ErrorDescriptor errorDesc = null;

        //Volume data
        Map key = null;
        String volumeWwn = null;
        String volumeName = null;
        int listSize = keys.size();
        zaltevo.versioned.symbol.Volume volume = null;
        VolumeRef volumeRef = null;

        //delete return code
        ReturnCode returnCode = null;
        int returnCodeValue = -1;
        String message = null;
        boolean allVolumesDeleted = true;

        //Get the current volumes
        ObjectBundleManager manager = ObjectBundleManager.getInstance();
        ObjectBundle bundle = manager.getObjectBundle(arrayWwn);
        zaltevo.versioned.symbol.Volume[] ozVolumeList = bundle.getVolume();
        Map volumeMap = populateVolumeWwnVolumeMap(ozVolumeList);
        // Missing volumes are deleted by their ghost volume ref and skip the snapshot, mapping and
        // replication cleanup.
        Map missingVolumeMap = populateMissingVolumeWwnVolumeMap(bundle);

        //Get the volumes that are part of a replication set
        ArrayList replicatedVolumes = new ArrayList();
        // Remote volumes of mirrors are included too, so a volume on either side of a replication
        // set has its set deleted first.
        populateReplicatedVolumeRefsAndRoles(
                          bundle.getHighLevelVolBundle(),
                          replicatedVolumes, new HashMap(),
                          true);
        
        // Stop the Monitoring Thread 
        manager.stopMonitoringThread(arrayWwn);
        
        //get the command processor
        CommandProcessor command = getCommandProcessor(arrayWwn);

        //process keys
        for (int i=0; i<listSize; i++) {
            try {
                key = (Map) keys.get(i);
                volumeWwn = (String) key.get(KeyMap.VOLUME_WWN);
                volumeName = volumeWwn;

                //get this volume, and make sure it exists, ifnot, bail out
                volume = (zaltevo.versioned.symbol.Volume) volumeMap.get(volumeWwn);
                if (volume == null) {
                    //check for missing
                    GhostVolume missingVol =
                                (GhostVolume) 
                                missingVolumeMap.get(volumeWwn);
                    if (missingVol != null) {
                        /////// DELETE MISSING
                        ErrorDescriptor deleteResult = 
                                 deleteMissingVolume(command, missingVol);
                        // add any errors to the list
                        if (deleteResult != null) {
                            mcs.addErrorDescriptor(deleteResult);
                            allVolumesDeleted = false;
                        } else {
                            mcs.addErrorDescriptor
                              (new ErrorDescriptor(
                                   ErrorCode.SUCCESS_DELETE_VOLUME));
                        }
                        continue;
                    } else {
                        // name not found
                        ErrorDescriptor ed = new ErrorDescriptor();
                        ed.setErrorCode(
                           ErrorDescriptor.ERROR_ITEM_NOT_FOUND);
                        ed.setI18nkey("error.volume.delete");
                        String[] params = new String[1];
                        params[0] = volumeWwn;
                        ed.setI18nParams(params);
                        ed.setMsg("Volume WWN was not found");
                        mcs.addErrorDescriptor(ed);
                        allVolumesDeleted = false;
                        continue;
                    }
                } 
                //check for missing
                GhostVolume missingVol = 
                                (GhostVolume) missingVolumeMap.get(volumeWwn);
                if (missingVol != null) {
                    /////// DELETE MISSING
                    ErrorDescriptor deleteResult = 
                             deleteMissingVolume(command, missingVol);
                    // add any errors to the list
                    if (deleteResult != null) {
                        mcs.addErrorDescriptor(deleteResult);
                        allVolumesDeleted = false;
                    } 
                    continue;
                }
                volumeRef = volume.getVolumeRef();
                byte[] volumeNameBytes = volume.getLabel().getValue();
                if (volumeNameBytes != null) {
                    volumeName = UnicodeTranslator.getString(volume.getLabel().getValue());
                } else {
                    volumeName = "";
                }

                // Before deleting the volume, remove its snapshots,
                // its mappings and its replication set, if any.

                String volumeScopeKey = "volumeWwn==" + volumeWwn;
                // 1. Check and delete any snapshots for the volume
                MethodCallStatus snapDeleteResult = deleteAnySnapshots(volumeScopeKey);
                if (snapDeleteResult != null &&
                      snapDeleteResult.getReturnCode() != 0) {
                     // add any errors to the list
                     mcs.addErrorDescriptorList(snapDeleteResult.getErrorDescList());
                     allVolumesDeleted = false; 
                     continue;
                }
                // 2. Check and delete any mappings for the volume
                MethodCallStatus mapDeleteResult = deleteAnyMappings(volumeScopeKey);
                if (mapDeleteResult != null &&
                       mapDeleteResult.getReturnCode() != 0) {
                     // add any errors to the list
                     mcs.addErrorDescriptorList(mapDeleteResult.getErrorDescList());
                     allVolumesDeleted = false; 
                     continue;
                } 

                // 3. Check and delete any replication sets that exist for the volume
                if (replicatedVolumes.contains(Convert.bytesToStringRaw(volumeRef.getRefToken()))) {
                    MethodCallStatus repsetDeleteResult = deleteReplicationSet(arrayWwn, volumeWwn);
                    if (repsetDeleteResult != null) {
                        // add any errors to the list
                        mcs.addErrorDescriptorList(repsetDeleteResult.getErrorDescList());
                        allVolumesDeleted = false; 
                        continue;
                    }
                }                    

                //if we reach this point, the volume is ok to be deleted

                //call the symbol API to delete the volume
                returnCode = new ReturnCode();
                // The delete is sent through the controller that currently owns the volume.
                command.setPreferredController(
                   Convert.bytesToString(volume.getCurrentManager().getRefToken()));
                command.execute(9,
                                volumeRef,
                                returnCode,
                                true);
             
                returnCodeValue = (returnCode != null ?
                                        returnCode.getValue() : -1);
                // Once any volume has failed, the flag stays false.
                if (allVolumesDeleted) {
                    if (returnCodeValue == 1) {
                        allVolumesDeleted = true;
                    } else {
                        allVolumesDeleted = false;
                    }
                }
                
                message = "Code " + returnCodeValue +
                    " returned when deleting the volume " + volumeName;
                Trace.verbose(this, METHOD_NAME, message);
                if (returnCodeValue != 1) {
                    errorDesc = new ErrorDescriptor(
                                    OZErrorCode.getErrorCode(
                                                ErrorCode.ERROR_DELETE_VOLUME.getKey(),
                                                returnCodeValue));
                } else {
                    errorDesc = new ErrorDescriptor(ErrorCode.SUCCESS_DELETE_VOLUME);
                }
                errorDesc.setMsg(message);
                LogAPI.staticLog((returnCodeValue != 1) ? "VOLUME_DELETE_ERROR" : "VOLUME_DELETE_SUCCESS",
                    new String[] { arrayWwn, volumeName }, new String[0]);
            } catch (ConfigMgmtException cme) {
                LogAPI.staticLog("VOLUME_DELETE_ERROR",
                    new String[] { arrayWwn, volumeName }, new String[0]);
                Trace.error(this, METHOD_NAME, cme);
                errorDesc =
                    new ErrorDescriptor(ErrorCode.ERROR_DELETE_VOLUME_RPC_ERROR);
                errorDesc.setMsg("Exception when trying to delete the volume: " +
                                 volumeName);
                allVolumesDeleted = false;
            }
            //add error descriptor to list as necessary
            if (errorDesc != null) {
                String[] params = new String[1];
                params[0] = volumeName;
                errorDesc.setI18nParams(params);
                mcs.addErrorDescriptor(errorDesc);
            }
        } // end for
        
        // Make final bundle reload
        manager.forceBundleReload(arrayWwn);
        if (allVolumesDeleted) {
            mcs.setReturnCode(0);
        } else {
            // Return code 2 reports partial failure; 0 only when every key was deleted.
            mcs.setReturnCode(2);
        }

        return mcs;
    } //end delete

    /**
     * Create a map of volume WWN's to volume objects
     * @param volumes An array of volumes
     * @return Map of volume WWNs to volume objects
     */
    private Map populateVolumeWwnVolumeMap(zaltevo.versioned.symbol.Volume[] volumes) {
        //Process into Map
        Map volumeMap = new HashMap();
        int length = volumes == null ? 0 : volumes.length;
        for (int i = 0; i < length; i++) {
            volumeMap.put(
                Convert.bytesToString(volumes[i].getWorldWideName()),
                    volumes[i]);
        }
        return volumeMap;
    } //end populateVolumeWwnVolumeMap

    /**
     * Create a map of missing volume WWN's to GhostVolume objects
     * @param bundle A bundle from where to get the Ghost volumes
     * @return Map of volume WWNs to volume objects
     */
    private Map populateMissingVolumeWwnVolumeMap(ObjectBundle bundle) {
        //Process into Map
        Map volumeMap = new HashMap();
        GhostVolume[] ghostVolumes = 
                         bundle.getGhostVolBundle().getGhostVol();
        int length = ghostVolumes == null ? 0 : ghostVolumes.length;
        for (int i = 0; i < length; i++) {
            volumeMap.put(
                Convert.bytesToString(ghostVolumes[i].getWorldWideName()),
                    ghostVolumes[i]);
        }
        return volumeMap;
    } //end populateMissingVolumeWwnVolumeMap

    /**
     * Create a map of ghost volume refs to GhostVolume objects
     * @param ghostVolumes An array of Ghost Volumes objects
     * @return Map of volume references to volume objects
     */
    public static Map populateGhostVolumeRefVolumeMap(
                                GhostVolume[] ghostVolumes) {
        Map m = new HashMap();
        int length = ghostVolumes != null ? 
                                      ghostVolumes.length : 0;
        for (int i = 0; i < length; i++) {
            m.put(Convert.bytesToString(ghostVolumes[i].getVolumeRef().getRefToken()), 
                ghostVolumes[i]);
        }
        return m;
    }

    /* (non-Javadoc)
     * @see
     * com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface#getMaxObjects()
     */
    public int getMaxObjects() {
        return 0;
    }

    /* (non-Javadoc)
     * @see
     * com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface#init(
     * com.sun.netstorage.array.mgmt.cfg.core.ConfigContext,
     * com.sun.netstorage.array.mgmt.cfg.core.logic.Scope,
     * com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter)
     */
    public void init(ConfigContext context, Scope scope,
                     SearchFilter searchFilter) {
        this.context = context;
        this.scope = scope;
        this.filter = searchFilter;
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface#getItemList()
     */
    public List getItemList() throws ConfigMgmtException {
        final String METHOD_NAME = "getItemList";
        Trace.methodBegin(this, METHOD_NAME);
        Collection bundles = null;

        Trace.verbose(this, METHOD_NAME, "PROFILE: getObjectBundle");
        bundles = getBundles();
        Trace.verbose(this, METHOD_NAME, "PROFILE: bundle retrieved");
        ArrayList volumeList = new ArrayList();
        Iterator iter = bundles.iterator();
        while(iter.hasNext()){
            ObjectBundle bundle = (ObjectBundle)iter.next();

             volumeList.addAll(
                   getVolumesFromBundle(bundle, filter));
        }
        Trace.verbose(this, METHOD_NAME,
                      "Number of items in the list = " + volumeList.size());

        return volumeList;
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface#getItemCount()
     */
    public int getItemCount() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemCount");
        return getItemList().size();
    }

    /**
     * Modifies a volume from the system.
     * @param key The non-null keyMap created when the volume were read
     * @param props A non null Properties object containing the
     *              properties to be changed
     * @throws ConfigMgmtException A ConfigMgmtException can be thrown
     */
    public void modify(Object key, Properties props)
                                    throws ConfigMgmtException {
        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        if(key != null && props != null){
            String arrayWwn = getArrayWwnFromScope();
            ObjectBundle bundle = ObjectBundleManager.
                                      getInstance().getObjectBundle(arrayWwn);
            String volumeWwnString = null;
            if(key instanceof Map){
                Map volumeKey = (Map) key;
                volumeWwnString = (String)volumeKey.get(KeyMap.VOLUME_WWN);
            }else if(key instanceof String){
                String volumeKey = (String) key;
                Map keyMap = Convert.keyAsStringToMap(volumeKey);
                volumeWwnString = (String)keyMap.get(KeyMap.VOLUME_WWN);
            }
            Map missingVolumes = 
                         populateMissingVolumeWwnVolumeMap(bundle);
            if (missingVolumes.get(volumeWwnString) != null) {
                Trace.error(this, METHOD_NAME,
                        volumeWwnString + " Missing volume can not be modified.");
                LogAPI.staticLog("VOLUME_MODIFY_ERROR", new String[] {
                        arrayWwn, volumeWwnString }, new String[0]);
                throw new ConfigMgmtException("incorrect.method.parameter",
                        "Missing volume can not be modified.");
            }

            zaltevo.versioned.symbol.Volume volume =
                getVolumeForWwn(bundle.getVolume(), volumeWwnString);
            String volumeLabel = props.getProperty(ModifyProps.NAME);


            // A blank or missing name falls back to the current label, which is then used only in
            // log messages.
            if (volumeLabel == null || volumeLabel.trim().equals("")) {
                volumeLabel = UnicodeTranslator.getString(
                                                  volume.getLabel().getValue());
            }


            try {
                // Update in a specific order: profile related checks
                // first, then the name and then the ownership, followed
                // by the remaining parameters.

                // Stop the array monitoring service to avoid conflicts
                // with bundle retrievals done from within it.

                Profile newProfile = new Profile();
                // The new pool is resolved before any change is made, so a bad pool name or key
                // fails before the array is touched.
                String newPoolId = checkProfileModification(
                        arrayWwn, newProfile, volume, props);

                //stop the monitoring thread
                ObjectBundleManager.getInstance().stopMonitoringThread(arrayWwn);

                // volume name -> UAL
                String  newName = props.getProperty(ModifyProps.NAME);
                if (newName != null) {
                    String oldName = null;
                    if (volume.getLabel().getValue() != null) {
                         oldName = UnicodeTranslator.getString(
                                              volume.getLabel().getValue());
                    }
                    if (!newName.equals(oldName)) {
                        setVolumeUserLabel(volume, newName, arrayWwn);
                    }
                }

                // modify ownership, i.e. current controller, and then
                // reload the volume
                String newControllerName =
                                  props.getProperty(ModifyProps.CONTROLLER);
                if (newControllerName != null) {
                    zaltevo.versioned.symbol.Controller controller = getControllerForName(
                                         bundle.getController(),
                                         newControllerName);
                    if (!Convert.bytesToStringRaw(volume.getCurrentManager().getRefToken()).equals(
                                 Convert.bytesToStringRaw(controller.getControllerRef().getRefToken()) ) ) {
                        assignVolumeOwnership(
                                          volume, controller.getControllerRef(),
                                          arrayWwn);
                    }
                    // After an ownership change the volume is read again from a fresh bundle, so
                    // later updates use the new current manager.
                    zaltevo.versioned.symbol.Volume[] volumes = getAllOZVolumesOnArray(
                                            arrayWwn);
                    volume = getVolumeForWwn(volumes, volumeWwnString);
                }

                // Param update
                String newModificationPriority =
                     props.getProperty(ModifyProps.MODIFICATION_PRIORITY);
                if (newModificationPriority != null) {
                    int newModificationPriorityInt = -1;
                    try {
                        newModificationPriorityInt =
                            Integer.parseInt(newModificationPriority);
                    } catch (NumberFormatException nfe) {
                        LogAPI.staticLog("VOLUME_MODIFY_ERROR",
                                     new String[] { arrayWwn, volumeLabel },
                                     new String[0]);
                        Trace.error(this, METHOD_NAME, nfe);
                        throw new
                            ConfigMgmtException("incorrect.method.parameter",
                                  "Invalid modification priority value passed.",
                                  nfe);
                    }
                    if (newModificationPriorityInt !=
                        volume.getReconPriority()) {
                        setVolumeParams(volume,
                                        newModificationPriorityInt,
                                        arrayWwn);
                    }
                }

                long newVolumeSize = extractVolumeSizeFromProps(props,
                                                   ModifyProps.SIZE);
                long extensionSize = extractVolumeSizeFromProps(props,
                    ModifyProps.EXTENSION_SIZE);
                 // A new size and an extension size cannot both be passed
                if ((newVolumeSize > 0) && (extensionSize > 0)) {
                    LogAPI.staticLog("VOLUME_MODIFY_ERROR",
                                     new String[] { arrayWwn, volumeLabel },
                                     new String[0]);
                    throw new
                         ConfigMgmtException("incorrect.method.parameter",
                                             "Both new volume size and " +
                                             "extension size passed.");
                }
                // A target size not larger than the current capacity is ignored; shrinking is
                // never attempted.
                if (newVolumeSize > volume.getCapacity()) {
                    //expand the volume
                    startVolumeExpansion(volume, newVolumeSize, arrayWwn);
                } else if (extensionSize > 0) {
                    // expand the volume by the extension size
                    startVolumeExpansion(volume,
                                         (volume.getCapacity() +
                                         extensionSize),
                                         arrayWwn);
                }

                // Media Scan Parameters update
                modifyDiskScrubbing(volume, props, arrayWwn);

                // Volume cache modifications
                String wc = props.getProperty(ModifyProps.WRITE_CACHE);
                String wcwb =
                    props.getProperty(ModifyProps.WRITE_CACHE_WITHOUT_BATTERIES);
                String wcwm =
                    props.getProperty(ModifyProps.WRITE_CACHE_WITH_MIRRORING);
                VolumeCache volumeCache = volume.getCache();
                boolean updateVolumeCache = false;
                boolean volumeCacheUpdated = false;

                // toggle the appropriate boolean to actually receive the
                // value we want
                if (wc != null) {
                    if (!(Boolean.toString(volumeCache.getWriteCacheEnable()).
                      equalsIgnoreCase(wc))) {
                        updateVolumeCache = true;
                        volumeCache.
                           setWriteCacheEnable(!volumeCache.getWriteCacheEnable());
                    }
                }
                if (wcwm != null) {
                    if (!(Boolean.toString(volumeCache.getMirrorEnable()).
                             equalsIgnoreCase(wcwm))) {
                        updateVolumeCache = true;
                        volumeCache.
                            setMirrorEnable(!volumeCache.getMirrorEnable());
                    }
                }
                if (wcwb != null) {
                    if (!(Boolean.toString(volumeCache.getCwob()).
                            equalsIgnoreCase(wcwb))) {
                        updateVolumeCache = true;
                        volumeCache.setCwob(!volumeCache.getCwob());
                    }
                }

                /* On a pool change, matchOZVolumeWithProfile also sets the
                 * volume cache parameters. Otherwise, if write cache related
                 * props were modified, setVolumeCacheParams is called here.
                 */

                if (newPoolId != null) {
                    //only call this method (along with updating the
                    // mgmt attribute) if the operation is cross-pool
                    int oldPoolId = volume.getMgmtClientAttribute();
                    // The pool move runs only if the volume has no pool yet (attribute 0) or is in
                    // a different one; it also applies any pending cache change.
                    if (newPoolId != null &&
                        (oldPoolId == 0 ||
                        !(newPoolId.equals(oldPoolId+""))) ) {
                        matchOZVolumeWithProfile(volume,
                                                 (updateVolumeCache ? volumeCache : null),
                                                 newProfile,
                                                 arrayWwn,
                                                 newPoolId);
                        volumeCacheUpdated = true;
                    }
                }
                // Cache changes are sent here only when the pool move did not already send them.
                if (updateVolumeCache && !volumeCacheUpdated) {
                    // means not in cross-pool movement
                    Trace.verbose(this, METHOD_NAME, "Trying to set volume cache parameters.");
                    setVolumeCacheParams(volume, volumeCache, arrayWwn);
                }

                LogAPI.staticLog("VOLUME_MODIFY_SUCCESS",
                    new String[] { arrayWwn, volumeLabel }, new String[0]);
            } catch (ConfigMgmtException cme) {
                LogAPI.staticLog("VOLUME_MODIFY_ERROR",
                                 new String[] { arrayWwn, volumeLabel },
                                 new String[0]);
                throw cme;
            } finally {
                //Make final bundle reload
                ObjectBundleManager.getInstance().forceBundleReload(arrayWwn);
            }

        }else{
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Must supply non-null key and Properties object for modify.");
        }
    }

    private void modifyDiskScrubbing(zaltevo.versioned.symbol.Volume volume,
                                     Properties props,
                                     String arrayWwn)
                                     throws ConfigMgmtException {
        final String METHOD_NAME = "modifyDiskScrubbing";
        Trace.methodBegin(this, METHOD_NAME);
        String ds = props.getProperty(
            ModifyProps.DISK_SCRUBBING);
        String dswr =
                props.getProperty(
                ModifyProps.DISK_SCRUBBING_WITH_REDUNDANCY);
        // With neither scrubbing property given, no media scan update is made.
        if (ds == null && dswr == null)
            return;
        VolumeMediaScanParams vmsp = volume.getMediaScan();
        boolean updateMediaScan = false;
        boolean oldDiskScrubbing = false;
        boolean oldDiskScrubbingWithRedundancy = false;
        if (vmsp.getEnable()) {
            oldDiskScrubbing = true;
            if (vmsp.getParityValidationEnable()) {
                oldDiskScrubbingWithRedundancy = true;
            }
        }
        if (ds != null) {
            if (!(Boolean.toString(oldDiskScrubbing).
                  equalsIgnoreCase(ds))) {
                vmsp.setEnable(!vmsp.getEnable());
                updateMediaScan = true;
            }
        }
        if (dswr != null) {
            // The redundancy setting is applied only while scrubbing is on after the first toggle.
            if (vmsp.getEnable()) {
                if (!(Boolean.toString(oldDiskScrubbingWithRedundancy).
                      equalsIgnoreCase(dswr))) {
                    vmsp.setParityValidationEnable(
                           !vmsp.getParityValidationEnable());
                    updateMediaScan = true;
                }
            }
        }
        if (updateMediaScan) {
            // parity validation can be turned on only if
            // media scan is on
            if (!vmsp.getEnable()) {
                vmsp.setParityValidationEnable(false);
            }
            Trace.verbose(this, METHOD_NAME, "Trying to update volume media scan parameters.");
            setVolumeMediaScanParams(volume, vmsp, arrayWwn);
        }
    } //end modifyDiskScrubbing


    /**
     * Check how user has modified profile, and update accordingly
     * return new pool id if we actually changed pool to 'prof'
     */
    private String checkProfileModification(String arrayWwn,
                                            Profile prof,
                                            zaltevo.versioned.symbol.Volume ozVol,
                                            Properties props)
                                            throws ConfigMgmtException {
        final String METHOD_NAME = "checkProfileModification";
        ProfileDataManager pdm = new ProfileDataManager(arrayWwn);
        PoolDataManager pooldm = new PoolDataManager(arrayWwn);
        String newPoolName = props.getProperty(ModifyProps.POOL_NAME);
        String newPoolKey = props.getProperty(ModifyProps.POOL_KEY);
        String newPoolId = null;

        if ((newPoolName != null && !newPoolName.equals("")) ||
                (newPoolKey != null && !newPoolKey.equals(""))) {
            // We are modifying the profile
            ManagePools poolManager = new ManagePools();
            if (newPoolName != null && !newPoolName.equals("")) {
                //we need to look up pool key
                SearchFilter poolNameFilter =
                    new SearchFilter("name", newPoolName);
                poolManager.init(this.context, this.scope, poolNameFilter);
                List pools = poolManager.getItemList();
                if (pools.size() != 1) {
                    Trace.verbose(this, METHOD_NAME,
                                  "Unable to find pool with name " +
                                  newPoolName);
                    //could not look up pool
                    throw new SEItemNotFoundException(newPoolName);
                }
                newPoolKey = ((Pool) pools.get(0)).getKeyAsString();
            }
            //we should have the newPoolKey now...
            if (newPoolKey != null && !newPoolKey.trim().equals("")) {
                newPoolId = (String)
                          Convert.keyAsStringToMap(newPoolKey).get("id");
            }
            PoolData pd = pooldm.getPoolData(newPoolId);
            Profile newProfile = pdm.getProfile(pd.profileId);

            setNewProfileData(prof, newProfile);
        } //end modify profile branch
        return newPoolId;
    } //end checkProfileModification

    /**
     * Copy profile data onto a pre-existing object.
     * @param prof an empty profile object
     * @param profile a profile we are copying data from
     */
    private void setNewProfileData(Profile prof, Profile profile) {
        prof.setArrayType(profile.getArrayType());
        prof.setDedicatedSpare(profile.dedicatedSpareExists());
        prof.setDescription(profile.getDescription());
        prof.setDriveType(profile.getDriveType());
        prof.setFactoryProfile(profile.isFactoryProfile());
        prof.setImportStatus(profile.getImportStatus());
        prof.setInUse(profile.isInUse());
        prof.setKey(profile.getKey());
        prof.setName(profile.getName());
        prof.setNumberOfDisks(profile.getNumberOfDisks());
        prof.setObjectItemType(profile.getObjectItemType());
        prof.setRaidLevel(profile.getRaidLevel());
        prof.setReadAheadEnabled(profile.isReadAheadEnabled());
        prof.setSegmentSize(profile.getSegmentSize());
        prof.setWriteCacheEnabled(profile.isWriteCacheEnabled());
    }

    /* (non-Javadoc)
     * @see
     * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesInterface
     * #getAvailableLUNs(java.lang.String)
     */
    public List getAvailableLUNs(String arrayID)
            throws SEItemNotFoundException, ConfigMgmtException {
        return null;
    }

    /**
     * utility method to create a map which can be used as a key for
     * MethodCallStatus responses.
     *
     * @param arrayWwn volume array WWN
     * @param volumeRef volume reference
     * @param volumeName volume name
     * @param volumeWwn volume WWN
     * @return keyMap key map for volume
     */
    public static Map getVolumeKeyMap(String arrayWwn, String volumeRef,
                                      String volumeName, String volumeWwn) {
        Map keyMap = new HashMap(4);
        keyMap.put(KeyMap.ARRAY, arrayWwn);
        keyMap.put(KeyMap.VOLUME_REF, volumeRef);
        keyMap.put(KeyMap.VOLUME_NAME, volumeName);
        keyMap.put(KeyMap.VOLUME_WWN, volumeWwn);
        return keyMap;
    }

    /**
     * get the map for the SearchField = keyAsString filter
     */
    private Map getKeyMapFromKeyAsStringFilter() {
        Map keyMap = null;
        String keyAsString = null;
        if (this.filter != null && (!this.filter.isEmpty()) &&
            this.filter.getSearchField().equals("keyAsString")){
            //get the search string, if necessary
            keyAsString = this.filter.getSearchString();
            if (keyAsString != null) {
                keyMap = Convert.keyAsStringToMap(keyAsString);
            }
        }
        return keyMap;
    }

    /**
     * utility method to compare a volume key map with relevant volume parts
     * @return the result of the comparison
     */
    private boolean checkVolumeKeyMap(Map key, String arrayWwn,
                                      String volumeRef,
                                      String volumeName, String volumeWwn) {
        // Only the array and volume WWN are compared; the ref and name arguments are ignored.
        if (key != null &&
                key.get(KeyMap.ARRAY) != null &&
                key.get(KeyMap.VOLUME_WWN) != null &&
                ( ((String)key.get(KeyMap.ARRAY)).equals(arrayWwn) ) &&
                ( ((String)key.get(KeyMap.VOLUME_WWN)).equals(volumeWwn) )
        ) {
            return true;
        }
        return false;
    }

    /**
     * Internal method to make the actual call to modify the
     * volumes UserAssignedLabel (name).
     *
     * @param volume the volume to rename
     * @param volumeName The proposed label
     * @param arrayWwn a array where the volume resides
     */
    void setVolumeUserLabel(zaltevo.versioned.symbol.Volume volume,
                            String volumeName,
                            String arrayWwn)
                            throws ConfigMgmtException {
        final String METHOD_NAME = "setVolumeUserLabel";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeLabelUpdateDescriptor vlud = new VolumeLabelUpdateDescriptor();
        vlud.setVolumeRef(volume.getVolumeRef());
        UserAssignedLabel ual = new UserAssignedLabel();
        ual.setValue(UnicodeTranslator.getBytes(volumeName));
        vlud.setLabel(ual);

        //Update the volume with the new parameters
        modifyVolume(vlud, arrayWwn, volume.getCurrentManager());
    } //end  setVolumeUserLabel

    /**
     * Internal method to make the actual call to expand a volume.
     *
     * @param volume the volume to expand
     * @param volumeSize the new size
     * @param arrayWwn a array where the volume resides
     */
    void startVolumeExpansion(
                                zaltevo.versioned.symbol.Volume volume, long volumeSize,
                                String arrayWwn)
                                throws ConfigMgmtException {
        final String METHOD_NAME = "startVolumeExpansion";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeExpansionDescriptor ved = new VolumeExpansionDescriptor();
        ved.setVolumeRef(volume.getVolumeRef());
        ved.setNewCapacity(volumeSize);

        //Modify the volume
        modifyVolume(ved, arrayWwn, volume.getCurrentManager());
    } //end startVolumeExpansion

    /**
     * Internal method to change the segment size of the volume
     *
     * @param volume the volume to modify
     * @param segmentSize the new segment size in bytes
     * @param arrayWwn a array where the volume resides
     */
    void startVolumeSegmentSizing(
                                zaltevo.versioned.symbol.Volume volume, int segmentSize,
                                String arrayWwn)
                                throws ConfigMgmtException {
        final String METHOD_NAME = "startVolumeSegmentSizing";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Trying to modify volume segment size to: "+segmentSize);
        VolumeSegmentSizingDescriptor vssd = new VolumeSegmentSizingDescriptor();
        vssd.setVolumeRef(volume.getVolumeRef());
        vssd.setNewSegmentSize(segmentSize);

        //Modify the volume
        modifyVolume(vssd, arrayWwn, volume.getCurrentManager());
    } //end startVolumeSegmentSizing

    /**
     * Internal method to set the media scan parameters on a volume.
     * @param volume A volume to set the media scan params for
     * @param newVmsp the new media scan parameters
     * @param arrayWwn a array where the volume resides
     * @exception ConfigMgmtException if an error change the parameters
     */
    void setVolumeMediaScanParams(zaltevo.versioned.symbol.Volume volume,
                                  VolumeMediaScanParams newVmsp,
                                  String arrayWwn)  throws ConfigMgmtException {
        final String METHOD_NAME = "setVolumeMediaScanParams";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeMediaScanParamsUpdateDescriptor vmspud = new
            VolumeMediaScanParamsUpdateDescriptor();
        vmspud.setVolumeRef(volume.getVolumeRef());
        vmspud.setNewParams(newVmsp);

        //Modify the volume
        modifyVolume(vmspud, arrayWwn, volume.getCurrentManager());
    } //end setVolumeMediaScanParams

    void setVolumeCacheParams(zaltevo.versioned.symbol.Volume volume, VolumeCache newVolumeCache,
                              String arrayWwn)  throws ConfigMgmtException {
        final String METHOD_NAME = "setVolumeCacheParams";
        Trace.methodBegin(this, METHOD_NAME);

        VolumeCacheParamsUpdateDescriptor vcpud = new VolumeCacheParamsUpdateDescriptor();
        vcpud.setCacheFlushModifier(newVolumeCache.getCacheFlushModifier());
        vcpud.setCwob(newVolumeCache.getCwob());
        vcpud.setMirrorEnable(newVolumeCache.getMirrorEnable());
        vcpud.setReadAheadMultiplier(newVolumeCache.getReadAheadMultiplier());
        vcpud.setVolumeRef(volume.getVolumeRef());
        vcpud.setReadCacheEnable(newVolumeCache.getReadCacheEnable());
        vcpud.setWriteCacheEnable(newVolumeCache.getWriteCacheEnable());

    //And modify the volume
        modifyVolume(vcpud, arrayWwn, volume.getCurrentManager());
    } //end setVolumeCacheParams

    /**
     * Internal method to make the actual call to move ownership of a
     * volume to a controller.
     *
     * @param volume the volume to move
     * @param newOwningControllerRef The new owning controller
     * @param arrayWwn a array where the volume resides
     * @exception ConfigMgmtException if an error changing ownership
     */
    void assignVolumeOwnership(zaltevo.versioned.symbol.Volume volume,
                                       ControllerRef newOwningControllerRef,
                                       String arrayWwn)
                                       throws ConfigMgmtException {
        final String METHOD_NAME = "assignVolumeOwnership";
        Trace.methodBegin(this, METHOD_NAME);
        VolumeOwnershipUpdateDescriptor voud = new
                               VolumeOwnershipUpdateDescriptor();
        voud.setVolumeRef(volume.getVolumeRef());
        voud.setManager(newOwningControllerRef);

        // The ownership change is sent through the new owner, not the current one.
        modifyVolume(voud, arrayWwn, newOwningControllerRef);
    } //end assignVolumeOwnership

    /**
     * Internal method to set the parameters on a volume. Only the
     * modification priority can be set at this time
     * @param volume A volume to set the params for
     * @param reconPriority  new Reconstruction priority
     * @param arrayWwn a array where the volume resides
     * @exception ConfigMgmtException if an error change the parameters
     */
    void setVolumeParams(zaltevo.versioned.symbol.Volume volume, int reconPriority, 
                           String arrayWwn) throws ConfigMgmtException {
        final String METHOD_NAME = "setVolumeParams";
        Trace.methodBegin(this, METHOD_NAME);

        VolumeParamsUpdateDescriptor vpud = new VolumeParamsUpdateDescriptor();
        vpud.setVolumeRef(volume.getVolumeRef());
        vpud.setReconPriority(reconPriority);

        //Modify the volume
        modifyVolume(vpud, arrayWwn, volume.getCurrentManager());
    } //end setVolumeParams

    /**
     * Common method to make an actual call to modify volume.
     *
     * @param arrayWwn a array where the volume resides
     * @param modifyDescriptor modify descriptor depending on
     *  what exactly to modify
     * @param owningControllerRef controller object to perform action on
     */
    private void modifyVolume(XDRType modifyDescriptor,
                              String arrayWwn,
                              ControllerRef owningControllerRef)
                              throws ConfigMgmtException {
        final String METHOD_NAME = "modifyVolume";
        Trace.methodBegin(this, METHOD_NAME);

        String modifyAction = null;
        try {
            //run the command
            ReturnCode code = new ReturnCode();
            CommandProcessor command = new CommandProcessor(arrayWwn);

            command.setPreferredController(
               Convert.bytesToString(owningControllerRef.getRefToken()));

            //determine what action is being taken using the instanceof
            // operator

            //modify user label
            if (modifyDescriptor instanceof VolumeLabelUpdateDescriptor) {
                modifyAction = "Volume name update ";
                command.execute(
                    31, modifyDescriptor, code, true);
            }else
            //expand the volume
            if (modifyDescriptor instanceof VolumeExpansionDescriptor) {
                modifyAction = "Volume expansion ";
                command.execute(
                         95,
                               modifyDescriptor,
                               code,
                               true);
            }else
            // change segment size
            if (modifyDescriptor instanceof VolumeSegmentSizingDescriptor) {
                modifyAction = "Volume segment sizing ";
                command.execute(23,
                                 modifyDescriptor, code , true);
            }else
            // change cache parameters
            if (modifyDescriptor instanceof VolumeCacheParamsUpdateDescriptor) {
                modifyAction = "Volume cache parameters update ";
                command.execute (29,
                                 modifyDescriptor, code , true);
            }else
            // change controller ownership
            if (modifyDescriptor instanceof VolumeOwnershipUpdateDescriptor) {
                modifyAction = "Volume ownership update ";
                command.execute (90,
                                 modifyDescriptor,
                                 code ,
                                 true);
            }else
            // change priority and other params
            if (modifyDescriptor instanceof VolumeParamsUpdateDescriptor) {
                modifyAction = "Volume modification priority update ";
                command.execute (30,
                                 modifyDescriptor,
                                 code ,
                                 true);
            }else
            // change volume attribute (pool)
                if (modifyDescriptor instanceof VolumeAttributeUpdateDescriptor) {
                modifyAction = "move volume to pool using proc: 159";
                Trace.verbose(this, METHOD_NAME, "New volume attribute should be:"+
                              ((VolumeAttributeUpdateDescriptor)modifyDescriptor).
                              getMgmtClientAttribute());
                command.execute (159,
                                 modifyDescriptor,
                                 code ,
                                 true);
            }else
            // change media scan
            if (modifyDescriptor instanceof VolumeMediaScanParamsUpdateDescriptor) {
                modifyAction = "Volume media scan parameters update ";
                command.execute (46,
                                 modifyDescriptor,
                                 code ,
                                 true);
            }else{
                throw new ConfigMgmtException("incorrect.method.parameter",
                              "Object type passed not supported.");
            }

            int codeValue = (code != null ? code.getValue() : -1);
            if (codeValue != 1) {
                String message =  modifyAction +
                                  " failed with the error code: "+
                                  codeValue;
                Trace.verbose(this, METHOD_NAME, message);
                throw new ConfigMgmtException(
                    ErrorDescriptor.ERROR_REASON_PREFIX +
                    (OZErrorCode.ERROR_CODE_MIN + codeValue), message);
            }
            Trace.verbose(this, METHOD_NAME, modifyAction +
                    " successfully started.");
        } catch (RPCError e) {
            Trace.error(this, METHOD_NAME, e);
                throw new ConfigMgmtException(
                                  ErrorCode.ERROR_RPC.getKey(),
                                  modifyAction +
                                      " failed with RPCError.",
                                  e);
        } catch (IOException e) {
            Trace.error(this, METHOD_NAME, e);
                throw new ConfigMgmtException(
                          ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                          modifyAction + " failed with IOException.",
                          e);
        }
    } //end modifyVolume

    /**
     * Utility method that returns any controller that is not the
     * same as the controller passed in.
     *
     * @param controllerRef reference of controller to exclude
     * @param arrayWwn a array where the controller resides
     * @return The first controller not matching the specified
     * controller
     */
    private zaltevo.versioned.symbol.Controller getAlternateController(ControllerRef controllerRef,
                                              String arrayWwn)
                                              throws ConfigMgmtException {
        zaltevo.versioned.symbol.Controller controller = null;
        String currentName = null;

        ObjectBundleManager manager = ObjectBundleManager.getInstance();
        ObjectBundle bundle = manager.getObjectBundle(arrayWwn);
        zaltevo.versioned.symbol.Controller[] controllers = bundle.getController();

        if (controllerRef != null) {
            int size = (controllers == null) ? 0 : controllers.length;
            for (int i = 0; i < size; i++) {
                if (!Convert.bytesToStringRaw(controllerRef.getRefToken()).equals(
                     Convert.bytesToStringRaw(controllers[i].getControllerRef().
                        getRefToken()))) {
                    controller = controllers[i];
                    break;
                }
            }
        }

        return controller;
    } // end getAlternateController

    /**
     * Utility method to get the array UUID from scope
     */
    private String getArrayWwnFromScope()
                              throws ConfigMgmtException {
        String arrayWwn = null;
        if (this.scope != null) {
            arrayWwn = Convert.scopeToArrayKey(this.scope);
        } else {
            throw new ConfigMgmtException("error.scope.required",
                "Array scope not set before using of the volume manager.");
        }
        return arrayWwn;
    } //end getArrayWwnFromScope

    /**
     * Find the first controller whose name matches the specified name
     * @param controllers an array of controllers
     * @param controllerName a string name identifying which controller to get
     */
    private zaltevo.versioned.symbol.Controller getControllerForName(
            zaltevo.versioned.symbol.Controller[] controllers, String controllerName)
            throws ConfigMgmtException {
        zaltevo.versioned.symbol.Controller controller = null;
        String currentName = null;
        if (controllerName != null) {
            int size = (controllers == null) ? 0 : controllers.length;
            for (int i = 0; i < size; i++) {
            	// Controllers are named by slot: slot 1 is "A" and any other slot is "B".
            	currentName = (controllers[i].getPhysicalLocation().getSlot() == 1)? "A" : "B";
                if (controllerName.equals(currentName)) {
                    controller = controllers[i];
                    break;
                }
            }
        }
        if (controller == null) {
            throw new ConfigMgmtException("error.no.controller",
                    "Unable to lookup controller with name = "+controllerName);
        }
        return controller;
    }

    /**
     * Find the first volume whose WWN matches the specified WWN
     * @param volumes An array of volumes
     * @param volumeWwnString The WWN of the volume
     */
    static zaltevo.versioned.symbol.Volume getVolumeForWwn(
                                  zaltevo.versioned.symbol.Volume[] volumes , String volumeWwnString )
                                  throws ConfigMgmtException {
        zaltevo.versioned.symbol.Volume volume = null;
        if (volumeWwnString != null) {
            int size = (volumes == null) ? 0 : volumes.length;
            for (int i = 0; i < size; i++) {
                if (volumeWwnString.equals(Convert.bytesToString(volumes[i].getWorldWideName()))) {
                    volume = volumes[i];
                    break;
                }
            }
        }

        if (volume == null) {
            throw new ConfigMgmtException("volume.lookup.error",
               "Unable to lookup volume with wwn = "+volumeWwnString);
        }
        return volume;
    }

    /**
     * Get all volumes from the array, on any controller
     * @param arrayWwn a array where the volumes reside
     * @return Volume[] A list of all volumes on the system
     */
    private zaltevo.versioned.symbol.Volume[] getAllOZVolumesOnArray(String arrayWwn)
                                            throws ConfigMgmtException {
        final String METHOD_NAME = "getAllOZVolumesOnArray";
        Trace.methodBegin(this, METHOD_NAME);
        try {
            CommandProcessor command = new CommandProcessor(arrayWwn);
            ObjectBundle bundle = new ObjectBundle();
            // This uses a new bundle rather than the cached one, so the result reflects the array
            // right now.
            command.execute(40, null, bundle, false);
            return bundle.getVolume();
        } catch (RPCError e) {
            Trace.error(this, METHOD_NAME, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                "RPCError trying to get all volumes on the array.", e);
        } catch (IOException e) {
            Trace.error(this, METHOD_NAME, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
              "IOException trying to get all volumes on the array.", e);
        }
    } //end getAllOZVolumesOnArray

    /**
     * Reset the settings for a volume, given the profile data in the
     * volume object.  What this means is that the the volume profile
     * settings such as raid level, segment size, etc will be altered for
     * the volume in case they are different between the 'real' profile and
     * the volumes profile.
     *
     * @param volume a Volume object to reset.  The volume object must
     *   have its required fields set correctly
     *
     */
    public void resetVolumeSettings(Volume volume)
            throws ConfigMgmtException {
        final String METHOD_NAME = "resetVolumeSettings";
        Trace.methodBegin(this, METHOD_NAME);
        if (volume == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Must supply a volume for: resetVolumeSettings");
        }
        // A volume with no profile name is in no pool and is left unchanged.
        if (volume.getProfileName() == null) {
            //it's an unassigned volume - do nothing
            Trace.verbose(this, METHOD_NAME,
                "Volume doesn't belong to a pool.");
            return;
        }
        String arrayWwn = getArrayWwnFromScope();

        //grab the profile using the profile name
        Profile profile = null;

        ManageProfiles profileManager = new ManageProfiles();
        profileManager.init(context, new Scope(this.scope),
            new SearchFilter("name", volume.getProfileName()));

        List pl = profileManager.getItemList();
        if (pl != null && !pl.isEmpty()) {
            profile = (Profile) pl.get(0);
        }
        if (profile == null) {
            String msg = "Failed to obtain current profile from name: " + 
                                          volume.getProfileName();
            Trace.verbose(this,METHOD_NAME, msg);
            throw new ConfigMgmtException("error.systemError",
                                          msg);
        }


        //retrieve the volume we are trying to fix
        ObjectBundleManager manager = ObjectBundleManager.getInstance();
        zaltevo.versioned.symbol.Volume ozVolume = getVolumeForWwn(
            (manager.getObjectBundle(arrayWwn)).getVolume(),
                volume.getWwn());

        // update volume to match profile
        matchOZVolumeWithProfile(ozVolume, null, profile, arrayWwn, ozVolume.getMgmtClientAttribute() + "");
    } //end resetVolumeSettings


    /**
     * Match a given volume with its profile in system and update if
     * necessary.
     *
     * @param volume a symbol.Volume object to match with Profile
     * @param newVolumeCache not null only if the cache settings were modified
     * @param profile a Profile object used to match with volume
     * @param arrayWwn a string identifying the array on which to perform the action
     * @param newPoolId the id of the pool the volume is moved to
     *
     * @exception ConfigMgmtException if a mismatch is not tolerated
     */
    private void matchOZVolumeWithProfile(zaltevo.versioned.symbol.Volume volume, VolumeCache newVolumeCache,
                           Profile profile, String arrayWwn, String newPoolId) throws ConfigMgmtException {
        final String METHOD_NAME = "matchOZVolumeWithProfile";
        Trace.methodBegin(this, METHOD_NAME);
        int readAhead = -1;

        ManagePools poolsManager = new ManagePools();
        poolsManager.init(context, scope, null);

        int volumeRaidLevel = volume.getRaidLevel().getValue();
        int volumeSegmentSize = volume.getSegmentSize();
        ManagePools.VDiskDriveInfo vddi = poolsManager.
               getVDiskDriveInfoForVolumeWwn(Convert.bytesToString(volume.getWorldWideName()));

        Profile volumeProfile = new Profile();
        volumeProfile.setRaidLevel(volumeRaidLevel);
        volumeProfile.setSegmentSize(ProfileDataManager.convertSegSizeBytesToProfileSegSize(volumeSegmentSize));
        volumeProfile.setDriveType(ProfileDataManager.convert6130DriveTypeToProfileDriveType(vddi.getDriveType()));
        volumeProfile.setNumberOfDisks(vddi.getNumberOfDisks());

        int poolId = volume.getMgmtClientAttribute();
        String poolIdString = poolId + "";
        List volsOnTheVdisk = null;
        List vdisksUsedByVol = new ArrayList();
        volsOnTheVdisk = poolsManager.
                getVolsOnVidskAndVdisksForVolume(volsOnTheVdisk, vdisksUsedByVol, volume);

        Trace.verbose(this, METHOD_NAME, "Number of volumes on the vdisk:" + volsOnTheVdisk.size());
        // get pools that given volume can participate in

        poolsManager.getFinalPoolListForVolume(arrayWwn, volumeProfile, volsOnTheVdisk, vdisksUsedByVol);
        // Throws when the volume cannot join the target profile; the settings below are changed
        // only after this passes.
        poolsManager.validatePoolsProfile(volumeProfile, profile, vdisksUsedByVol, volsOnTheVdisk);

        // update the read ahead and any requested cache settings
        readAhead = profile.isReadAheadEnabled() ? READ_AHEAD_ON : READ_AHEAD_OFF;
        // Read ahead 3 means on and 0 means off, matching READ_AHEAD_ON and READ_AHEAD_OFF.
        if (readAhead != volume.getCache().getReadAheadMultiplier() ||
            newVolumeCache != null) {
            if (newVolumeCache == null) {
                newVolumeCache = volume.getCache();
            }
            newVolumeCache.setReadAheadMultiplier(readAhead);
            Trace.verbose(this, METHOD_NAME, "Trying to set volume cache parameters.");
            setVolumeCacheParams(volume, newVolumeCache, arrayWwn);
        }

        Trace.verbose(this, METHOD_NAME, "validateSegmentSize");
        // check segment size
        int uiVolumeSegmentSize = ProfileDataManager.convertSegSizeBytesToProfileSegSize(volume.getSegmentSize());
        if (profile.getSegmentSize() != uiVolumeSegmentSize) {
            Trace.verbose(this, METHOD_NAME, "Trying to set volume segment size.");
            startVolumeSegmentSizing(volume, convertSegmentSize(profile.getSegmentSize()), arrayWwn);
        }

        // check RAID
        if (profile.getRaidLevel() != volumeRaidLevel) {
            ManageVDisks mVDisks = new ManageVDisks(); 
            mVDisks.init(context, scope, null);
            Properties prop = new Properties();
            prop.setProperty(
                    "raidLevel",
                    profile.getRaidLevel() + "");
            Map vdiskKey = ManageVDisks.getVDiskKeyMap(
                    arrayWwn,
                    Convert.bytesToStringRaw(volume.getVolumeGroupRef().getRefToken()),
                    null);
            mVDisks.modify(vdiskKey, prop);
        }

        // move volume in new pool
        Trace.verbose(this, METHOD_NAME, "Update volume attribute - move it to the correct pool:"+newPoolId);

        Trace.verbose(this, METHOD_NAME, "Current volume pool:"+volume.getMgmtClientAttribute());
        updateVolumePool(volume, arrayWwn, newPoolId);
        Trace.verbose(this, METHOD_NAME, "Done!");
    }//end matchOZVolumeWithProfile

    /**
     * Helper to update the volume's pool ATTRIBUTE
     * The update is sent through the volume's preferred controller.
     */
    private void updateVolumePool(zaltevo.versioned.symbol.Volume volume,
                                  String arrayWwn,
                                  String newPoolId)
                               throws ConfigMgmtException {
        VolumeAttributeUpdateDescriptor vaud = new VolumeAttributeUpdateDescriptor();
        // newPoolId must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException.
        vaud.setMgmtClientAttribute(Integer.parseInt(newPoolId));
        vaud.setVolumeRef(volume.getVolumeRef());
        modifyVolume(vaud, arrayWwn,
                     volume.getPreferredManager());
    }

    public static String getVolumeID (byte [] wwn) {
    	StringBuffer sbuf = new StringBuffer ();
    	// Bytes 10 to 15 of the WWN, two hex digits each, give a 12-character upper-case id; the
    	// WWN must be at least 16 bytes long.
    	for (int i=10; i<=15; i++) {
    		sbuf.append(Convert.toHex(wwn[i], 2));
    	}
    	return sbuf.toString().toUpperCase();
    }

    /**
     *  This method should find the smallest number of disks to
     *       allow for successfully creating a volume of a given size, with a
     *       given profile.
     *
     *@param volumeSize the size to be matched for while selecting volume candidate
     *@param profile the profile to be matched on while selecting a volume candidate
     *@return int minimum number of disks for the current selection, -1 if none
     *@throws ConfigMgmtException
     *               can be thrown when an error GETTING the volume candidate list occurs.
     */
    public int getMinNumberOfDisksForCreation(
                    BigInteger volumeSize,
                    Profile profile)
                    throws ConfigMgmtException {
        String arrayWwn = getArrayWwnFromScope();
        int raidLevel = profile.getRaidLevel();
        int driveType = ProfileDataManager.convertProfileDriveTypeTo6130DriveType(
                        profile.getDriveType());
        int numberOfDisks = profile.getNumberOfDisks();

        CandidateSelectionTypeData selection =
                    new CandidateSelectionTypeData();
        selection.setCandidateSelectionType(
              new CandidateSelectionType(3));
        CommandProcessor command = getCommandProcessor(arrayWwn);
        VolumeCandidate[] candidates = getVolumeCandidates(
                                              selection,
                                              raidLevel,
                                              arrayWwn,
                                              driveType,
                                              command);
        // The result stays -1 if no candidate matches.
        int minNumberOfDisks = -1;
        // Check each candidate against the requested volume size and
        // profile and keep the smallest drive count
        for(int i = 0; i < candidates.length; i++){
            if (candidateMatch(candidates[i],
                               volumeSize.longValue(),
                               driveType,
                               raidLevel,
                               numberOfDisks)) {
                if (minNumberOfDisks == -1 || minNumberOfDisks > candidates[i].getDriveCount()) {
                    minNumberOfDisks =  candidates[i].getDriveCount();
                }
            }
        }
        return minNumberOfDisks;
    } //end getMinNumberOfDisksForCreation


     /**
      *  This method validates the disks selected for creating a volume
      *   of the specified size with the given profile. The creation is
      *   "validated" if there is a volume candidate on these disks that
      *   matches the size and the profile.
      *
      *@param volumeSize size of volume to create
      *@param diskKeys keys of drives selected by the Caller of the method
      *@param profile a profile for creation
      *@throws ConfigMgmtException can be thrown when an error GETTING the selected disks
      *       occurs or when the disks are not valid for the volume creation
      */
    public void validateDisksForCreation(BigInteger volumeSize,
                                         List diskKeys,
                                         Profile profile)
                                         throws ConfigMgmtException {
        if (diskKeys == null ||
              profile == null ||
                volumeSize  == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                                          "Null passed to the validateDisksForCreation method.");
       }
        String arrayWwn = getArrayWwnFromScope();
        String [] diskKeysAsStrings = new String[diskKeys.size()];
        for (int i = 0; i < diskKeys.size(); i++) {
            diskKeysAsStrings[i] = (String) diskKeys.get(i);
        }
        ObjectBundle bundle = ObjectBundleManager.getInstance().
                                     getObjectBundle(arrayWwn);
        int raidLevel = profile.getRaidLevel();
        int driveType = ProfileDataManager.convertProfileDriveTypeTo6130DriveType(
                        profile.getDriveType());
        int numberOfDisks = profile.getNumberOfDisks();
        //create drive ref list object for selection
        DriveRefList driveRefList =
                     createDriveRefList(diskKeysAsStrings,
                                        numberOfDisks,
                                        driveType,
                                        bundle.getDrive());
        CandidateSelectionTypeData selection =
                new CandidateSelectionTypeData();
        selection.setCandidateSelectionType(
                    new CandidateSelectionType(2));
        selection.setDriveRefList(driveRefList);
        CommandProcessor command = getCommandProcessor(arrayWwn);
        VolumeCandidate[] candidates = getVolumeCandidates(
                                              selection,
                                              raidLevel,
                                              arrayWwn,
                                              driveType,
                                              command);
        boolean disksValid = false;
        // Look for a candidate valid against the requested
        // volume size and profile
        for(int i = 0; i < candidates.length; i++){
            if (candidateMatch(candidates[i],
                                             volumeSize.longValue(),
                                             driveType,
                                             raidLevel,
                                             numberOfDisks)) {
                disksValid = true;
                break;
            }
        }
        if(!disksValid) {
                throw new ConfigMgmtException(
                          "volume.create.error.invalid.disk.size",
                    "There is no valid volume candidate for the size specified."
                             );
        }
    } //end validateDisksForCreation

    /**
     * This method should find the smallest number of disks possible to successfully create
     * a volume of passed in size for every raid level of the volume candidates.
     *
     *@param volumeSize size of volume to create
     *@return Map of raid levels to the minimum number of disks
     *@throws ConfigMgmtException can be thrown when an error GETTING the disk count for given raid
     *occurs.
     */
    public Map getMapOfMinNumberOfDisksForCreation(BigInteger volumeSize)
            throws ConfigMgmtException {
        String arrayWwn = getArrayWwnFromScope();
        CandidateSelectionTypeData selection =
                   new CandidateSelectionTypeData();
        selection.setCandidateSelectionType(
                 new CandidateSelectionType(
                        3));
        CommandProcessor command = getCommandProcessor(arrayWwn);
        VolumeCandidate[] candidates = getVolumeCandidates(
                                             selection,
                                             -1,
                                             arrayWwn,
                                             0,
                                             command);
        //we'll keep the disk for each raid level in this map
        Map minDisksByRaid = new HashMap(4);
        //initialize variables to be used below
        Integer currentRaid = null;
        Integer minDisks = null;
        long volumeSizeLong = volumeSize.longValue();

        // For each candidate large enough for the requested volume size,
        // keep the smallest drive count per raid level.
        for(int i =0; i<candidates.length; i++){
            // Only capacity is checked here; for each RAID level the smallest drive count wins.
            if (candidates[i].getUsableSize() >= volumeSizeLong) {
                currentRaid = new Integer(candidates[i].getRaidLevel().getValue());
                minDisks = (Integer) minDisksByRaid.get(currentRaid);
                if (minDisks != null) {
                    //now check if the current value is really greater than the
                    // existing value
                    if (minDisks.intValue() > candidates[i].getDriveCount()) {
                        minDisksByRaid.put(currentRaid,
                                new Integer(candidates[i].getDriveCount()));
                    }
                } else {
                    minDisksByRaid.put(currentRaid,
                            new Integer(candidates[i].getDriveCount()));
                }
            }
        }
        return minDisksByRaid;
    } //end getMapOfMinNumberOfDisksForCreation


    /**
      * Check if the volume name is already in use on the array from curent scope
      *
      *@param volName volume name for check
      *@return nameUsed true if name is already in use
      *@throws ConfigMgmtException
      */
    public boolean volNameUsed(String volName) throws ConfigMgmtException {
    	zaltevo.versioned.symbol.Volume volume = null;
    	String arrayWwn = getArrayWwnFromScope();
        ObjectBundle bundle = ObjectBundleManager.getInstance().
                getObjectBundle(arrayWwn);
        CommandProcessor cmd = null;
        try{
            cmd = new CommandProcessor(arrayWwn);
        }catch (Exception e){
            throw new ConfigMgmtException(
            "error.communicating", "Error communicating with array");
        }
        // The cached bundle is reloaded in place so names created since the last refresh are also
        // seen.
        cmd.execute(40, null, bundle, false);
        if (bundle != null && bundle.getVolume() != null) {
            volume = getVolumeForName(bundle.getVolume(), volName);
            if (volume != null) {
                return true;
            }
        }
    	return false;
    }

     /**
     * Find the first volume whose name matches the specified name
     * @param volumes An array of volumes
     * @param volumeName The name of the volume
     */
    private zaltevo.versioned.symbol.Volume getVolumeForName(
                                  zaltevo.versioned.symbol.Volume[] volumes, String volumeName)
    {
        zaltevo.versioned.symbol.Volume volume = null;
        String currentVolumeName = null;
        if (volumeName != null) {
            int size = (volumes == null) ? 0 : volumes.length;
            for (int i = 0; i < size; i++) {
                // Volumes without a label are never matched by name.
                if (volumes[i].getLabel().getValue() != null)
                {
                    currentVolumeName = UnicodeTranslator.getString(volumes[i].getLabel().getValue());
                    if (volumeName.equals(currentVolumeName)) {
                        volume = volumes[i];
                        break;
                    }
                }
            }
        }
        return volume;
    }


   ////////////////////////
    // Private Utils
    ////////////////////////

    /**
     * Depending on the filter and scope, this method should
     * get the appropriate data from the ObjectBundle in ObjectBundleManager
     * and fill in the returned List.
     *
     * @param bundle instance of ObjectBundle retrieved by the calling method
     * @param filter is the SearchFilter passed by the application
     */
    private List getVolumesFromBundle(ObjectBundle bundle,
                                      SearchFilter filter)
                                      throws ConfigMgmtException {
        final String METHOD_NAME = "getVolumesFromBundle";
        Trace.methodBegin(this, METHOD_NAME);
        ArrayList volumeList = new ArrayList();
        // Get every volume from the volume group
        zaltevo.versioned.symbol.Volume[] ozVols = bundle.getVolume();
        if (ozVols == null || ozVols.length == 0) {
            return volumeList;
        }
        // Also get some other values that we'll need
        String arrayName = "";
        byte[] arrayLabelBytes = bundle.getSa().getSaData().getStorageArrayLabel().getValue();
        if (arrayLabelBytes != null) {
            arrayName = UnicodeTranslator.getString(arrayLabelBytes);
        }
        String arrayWwn = Convert.bytesToString(bundle.getSa().getSaData().
                                   getSaId().getWorldWideName());
        String vdiskScopeRef = getVDiskRefFromScope();

        // pool scope
        String poolScopeKeyAsString = (scope == null) ? null : (String) scope.getAttribute("pool");
        Map pmap = Convert.keyAsStringToMap(poolScopeKeyAsString);
        String scopePoolId = (String) pmap.get("id");
        int scopePoolInt = 0;
        if (scopePoolId != null) {
            scopePoolInt = Integer.parseInt(scopePoolId);
            Trace.verbose(this, METHOD_NAME, "POOL SCOPE IS SET TO:"+scopePoolInt);
        }else{
            Trace.verbose(this, METHOD_NAME, "NO POOL SCOPE ");
        }
        // volumes for snapshot creation scope
        String scopeVolumesForSnapshotCreation = (scope == null) ? null :
                (String) scope.getAttribute("volumesForSnapshotCreation");

        // Check for the valid search fields of this manager
        if (filter != null) {
            String searchField = filter.getSearchField();
            // A filter on any other field is rejected, not ignored.
            if (searchField == null ||
                    !(searchField.equals("name") ||
                      searchField.equals("wwn") ||
                      searchField.equals("keyAsString") ||
                      searchField.equals(SearchType.PROFILE_NAME) ||
                      searchField.equals(SearchType.VOLUMES_WITHOUT_MAPPINGS) ||
                      searchField.equals(SearchType.
                                       VOLUMES_FOR_REPLICATION_SET_PEER_ARRAY_WWN) ||
                      searchField.equals(SearchType.
                                       VOLUMES_FOR_REPLICATION_SET_VOLUME_WWN) ||
                      searchField.equals(SearchType.
                                       VOLUMES_REPLICATION_SET_METADATA_VOLUME) ||
                      searchField.equals(SearchType.
                                       VOLUMES_NOT_REPLICATED) 

                    ) ) {
                Trace.warn(this, METHOD_NAME,
                           "Search field not supported: "+searchField);
                throw new ConfigMgmtException(
                    "error.search.field.not.supported",
                    "error.search.field.not.supported: " + searchField);
            }
        }

        // Get filtering index reference and key for applicable filters
        Map requestedVolumeKeyMap = getKeyMapFromKeyAsStringFilter();

        // Get volumes associated with mapping configurations
        Set volumesWithMappingsRefs = new HashSet();
        volumesWithMappingsRefs = getVolumesWithMappingsRefs(bundle.
                getStoragePoolBundle().getLunMapping());

        // Lists of source, target and repository volumes and
        // number of snapshots per base volume
        List sourceVolumeRefs = new ArrayList();
        List targetVolumeRefs = new ArrayList();
        List repositoryVolumeRefs = new ArrayList();
        HashMap numberOfSnapsMap = new HashMap();

        //List for replication
        List replicationSetCandidates = new ArrayList();
        List volumesFilteredForRepSets = new ArrayList();
        List replicatedVolumes = new ArrayList();
        HashMap replicatedVolumeRoles = new HashMap();

        HLVolumeBundle volumeBundle = bundle.getHighLevelVolBundle();
        SnapshotVolume[] snapshotVolumes = null;
        VolumeCopy[] volumeCopies = null;
        snapshotVolumes = volumeBundle.getSnapshotVol();
        volumeCopies = volumeBundle.getVolumeCopy();

        //get missing volumes
        Map missingVolumeMap = populateMissingVolumeWwnVolumeMap(bundle);

        //Populate object summaries
        populateSourceAndTargetLists(volumeCopies, sourceVolumeRefs, targetVolumeRefs);

        // need this to find the repository volumes, so we can exclude them
        populateRepositoryListAndNumberOfSnapsMap(snapshotVolumes,
                                                  repositoryVolumeRefs,
                                                  numberOfSnapsMap);

        //Populate replication candidate set
        populateRepSetCandidateList(bundle, arrayWwn, replicationSetCandidates);

        // Populate the volumes that are filtered
        populateVolumesFilteredForRepsets(volumeBundle, ozVols, volumesFilteredForRepSets);

        //get the references for those volumes that are already part of a repset
        populateReplicatedVolumeRefsAndRoles(volumeBundle,
                        replicatedVolumes, replicatedVolumeRoles, false);

        // Create controller's Map to avoid multiple agent lookups
        Map controllerMap = new HashMap();

        // Create vdiskMap to avoid multiple agent lookups
        Map vdiskMap = new HashMap();

        // populate controller map
        populateControllerMap(bundle.getController(),controllerMap );

        // Populate vdiskMap
        populateVDiskMap(bundle.getVolumeGroup(), vdiskMap);

        // Enumerate & construct volume object list
        String vdiskRef = null;
        zaltevo.versioned.symbol.Volume ozVol = null;
        String volumeRef = null;
        String volumeWwn = null;
        String volumeName = null;
        Integer role = null;
        Integer numberOfSnaps = null;
        // Get the pool key-type mapping data manager
        PoolDataManager pdm = new PoolDataManager(arrayWwn);
        Map poolMap = pdm.getRawPoolMap();
        // Get the profile id-> name mapping data manager
        ProfileDataManager profdm = new ProfileDataManager(arrayWwn);
        Map profileMap = profdm.getRawProfileMap();
        int ozVolCount = ozVols.length;
        for(int i=0; i<ozVolCount; i++) {
            ozVol = ozVols[i];

            //convert reference to a String
            vdiskRef = Convert.bytesToStringRaw(ozVol.getVolumeGroupRef().
                                                getRefToken());
            volumeWwn = Convert.bytesToString(ozVol.getWorldWideName());

            //handle user label - SKIP if no name to use as label
            if (ozVol.getLabel().getValue() != null) {
                volumeName = UnicodeTranslator.getString(
                                          ozVol.getLabel().getValue());
                volumeRef = Convert.bytesToStringRaw(ozVol.getVolumeRef().getRefToken());


            // Replication metadata volumes are excluded here unless the metadata search asks for
            // them.
            if(volumesFilteredForRepSets.contains(volumeRef)) {
                // When listing volumes for snapshot creation, skip the
                // volumes that cannot be used as snapshot base
                if (scopeVolumesForSnapshotCreation != null &&
                    scopeVolumesForSnapshotCreation.equals(Boolean.TRUE.toString())) {

                        // skip repository and copy target volumes
                        if(repositoryVolumeRefs.contains(volumeRef) ||
                           targetVolumeRefs.contains(volumeRef)  ) {
                            continue;
                        }
                        // get replica set role
                        role = (Integer)replicatedVolumeRoles.get(volumeRef);
                        // only primary replicated volumes can be snapshot
                        if(role != null &&
                              role.intValue() != 0) {
                            continue;
                        }
                        // Get the number of snapshots for the volume
                        numberOfSnaps = (Integer)numberOfSnapsMap.get(volumeRef);
                        // Skip the volume if it already has the maximum
                        // number of snapshots per base
                        if (numberOfSnaps != null) {
                            if (numberOfSnaps.intValue() >= bundle.getSa().getFeatureParameters().getMaxSnapshotsPerBase()) {
                                continue;
                            }
                        }
                }

                //create our Volume object, and set its values
                Volume newVol = new Volume();

                // get pool key to build class data
                int vpid = ozVol.getMgmtClientAttribute();
                if (vpid != 0 && poolMap != null) {
                    PoolData pd = (PoolData)poolMap.get(""+ vpid);
                    if (pd != null) {
                        Profile p = (Profile)profileMap.get(pd.profileId);
                        newVol.setPoolName(pd.poolName);
                        newVol.setPoolKeyAsString(Convert.keyToString(ManagePools.getPoolKey(pd.poolId, arrayWwn)));
                        newVol.setProfileName(p.getName());
                    }
                }


                //check filters
                String volumeTypeScope = (scope == null) ? null : (String)scope.getAttribute("volumeType");

                // A volume is listed only when it passes the pool, vdisk and volume-type scope,
                // then any one of the filter clauses, then the unmapped filter and the name
                // filter.
                if (
                       (
                            (scopePoolId == null || scopePoolInt == vpid)
                            &&
                            (vdiskScopeRef == null || vdiskScopeRef.equals(vdiskRef))
                            && (
                                volumeTypeScope == null ||
                                (volumeTypeScope.equals("3") &&
                                 repositoryVolumeRefs.contains(volumeRef)
                                ) ||
                                (volumeTypeScope.equals("7") &&
                                 !repositoryVolumeRefs.contains(volumeRef)
                                )
                            )
                        )
                        &&
                        (
                            filter == null
                            ||
                            (
                            !filter.isEmpty()
                            &&
                            (
                                ( filter.getSearchField().equals(
                                      "keyAsString")
                                  && requestedVolumeKeyMap != null
                                  && checkVolumeKeyMap(
                                             requestedVolumeKeyMap,
                                             arrayWwn,
                                             volumeRef,
                                             volumeName,
                                             volumeWwn)
                                )
                                ||
                                (
                                    (filter.getFilterValue("name")
                                     != null
                                     ||
                                      (filter.getSearchField() != null &&
                                       filter.getSearchField().equals(
                                          "name")))
                                    && filter.passesFilter("name",volumeName)
                                    && (
                                        !repositoryVolumeRefs.contains(volumeRef)
                                        || (filter.getFilterValue(
                                               SearchType.INCLUDE_REPOSITORIES) !=
                                            null)
                                       )
                                )
                                ||
                                (filter.getSearchField().equals("wwn")
                                 && filter.passesFilter(volumeWwn)
                                 && !repositoryVolumeRefs.contains(volumeRef)
                                )
                                ||
                                (filter.getSearchField().equals(
                                     SearchType.PROFILE_NAME)
                                 && filter.passesFilter(newVol.getProfileName())
                                )
                                ||
                                (filter.getFilterValue(
                                     SearchType.VOLUMES_WITHOUT_MAPPINGS) != null)

                                ||
                                (
                                    filter.isMultipleFieldValueFilter() &&
                                    filter.getFilterValue(
                                        SearchType.
                                            VOLUMES_FOR_REPLICATION_SET_PEER_ARRAY_WWN)
                                        != null &&
                                    filter.getFilterValue(
                                        SearchType.
                                            VOLUMES_FOR_REPLICATION_SET_VOLUME_WWN) != null &&
                                    replicationSetCandidates.contains(volumeWwn)
                                )
                                ||
                                (
                                    filter.getSearchField().equals(SearchType.
                                   VOLUMES_REPLICATION_SET_METADATA_VOLUME) &&
                                   volumesFilteredForRepSets.contains(volumeRef)
                                )
                            )
                            )
                        )
                        &&
                        ( filter == null
                          ||
                          filter.getFilterValue(
                            SearchType.VOLUMES_WITHOUT_MAPPINGS) == null
                          ||
                          !volumesWithMappingsRefs.contains(volumeRef)
                        )
                        &&
                        ( filter == null
                          ||
                          filter.getFilterValue("name") == null
                          ||
                          filter.passesFilter("name",volumeName)
                        )

                   )
                   {

                    newVol.setName(volumeName);
                    newVol.setWwn(volumeWwn);
                    newVol.setVDiskReference(vdiskRef);
                    newVol.setSize(BigInteger.valueOf(ozVol.getCapacity()));

                    //status
                    newVol.setStatus(ozVol.getOffline() ?
                                      15 :
                                      4);
                    //condition
                    newVol.setCondition(ozVol.getStatus().getValue());
                    // get volume state: 1 mapped, 0 unmapped
                    if (volumesWithMappingsRefs.contains(volumeRef)) {
                        newVol.setState(1);
                    } else {
                        newVol.setState(0);
                    }

                    //Fill in the details only for volumes that are not missing
                    if (missingVolumeMap.get(volumeWwn) == null) {
                        newVol.setArrayName(arrayName);
                        newVol.setSegmentSize(ozVol.getSegmentSize());
                        VolumeCache ozVolCache = ozVol.getCache();
                        newVol.setReadCache((ozVolCache.getReadAheadMultiplier() == READ_AHEAD_ON) ? true : false);
                        newVol.setWriteCache(ozVolCache.getWriteCacheEnable());
                        newVol.setWriteCacheWithMirroring(ozVolCache.
                                                           getMirrorEnable());
                        newVol.setWriteCacheWithoutBatteries(ozVolCache.
                                                               getCwob());
                        newVol.setFlushCacheAfter(
                                 ozVolCache.getCacheFlushModifier().getValue());
                        newVol.setModificationPriority(ozVol.getReconPriority());
                        newVol.setRaidLevel(ozVol.getRaidLevel().getValue());
                        newVol.setObjectItemType("volume");
                        // set the disk scrubbing and redundancy params
                        VolumeMediaScanParams vmsp = ozVol.getMediaScan();
                        if (vmsp.getEnable()) {
                            newVol.setDiskScrubbing(true);
                            if (vmsp.getParityValidationEnable()) {
                                newVol.setDiskScrubbingWithRedundancy(true);
                            }
                        }
                        //set standard / source / target/source-target
                        if (sourceVolumeRefs.contains(volumeRef) &&
                                targetVolumeRefs.contains(volumeRef) ) {
                            newVol.setType(6);
                            newVol.setReadOnly((ozVol.getPerms().getWritable()) ?
                                                false : true);
                        } else if(sourceVolumeRefs.contains(volumeRef)) {
                            newVol.setType(4);
                            newVol.setReadOnly((ozVol.getPerms().getWritable()) ?
                                                false : true);
                        } else if(targetVolumeRefs.contains(volumeRef)) {
                            newVol.setType(5);
                            newVol.setReadOnly((ozVol.getPerms().getWritable()) ?
                                                false : true);
                        } else if(repositoryVolumeRefs.contains(volumeRef)) {
                            //is repository
                            newVol.setType(3);
                        } else {
                            //standard volume
                            newVol.setType(1);
                        }
                        
                        if (isRepsetMetadataVolume(volumeBundle, volumeRef)) {
                            // display names for the two mirror repositories
                            if (volumeName.equals("CTL 0 Mirror Repository")) {
                                newVol.setName( "Replication Repository #1");
                            } else if (volumeName.equals("CTL 1 Mirror Repository")) {
                                newVol.setName( "Replication Repository #2");
                            }
                            newVol.setType(8);
                        } 

                        // if we are looking for volumes without a repset yet, ignore
                        // repository volumes and volumes with a replica repset
                        if(filter == null ||
                               filter.getFilterValue(
                                  SearchType.VOLUMES_NOT_REPLICATED) == null ||
                                  !((replicatedVolumes.contains(volumeRef)) ||
                                      (newVol.getType() == 3) ||
                                      (newVol.getType() == 8))) {
                            // Mark replicated volumes in the type
                            if(replicatedVolumes.contains(volumeRef)) {
                                // Adding 500 to the type marks a replicated volume while keeping
                                // its base type, e.g. a standard volume becomes 501.
                                newVol.setType(newVol.getType() +
                                                 500);
                                Trace.verbose(this, METHOD_NAME, "Volume type set to:"+newVol.getType());
                            }

                            //set preferred controller
                            newVol.setPreferredController((String)controllerMap.get(
                                   Convert.bytesToStringRaw(ozVol.getPreferredManager().getRefToken() )));

                            //set controller
                            newVol.setController((String)controllerMap.get(
                                 Convert.bytesToStringRaw(ozVol.getCurrentManager().getRefToken() )));

                            //set vdisk name for this object
                            newVol.setVdiskName((String) vdiskMap.get(vdiskRef));

                            newVol.setAction(ozVol.getAction().getValue());

                            //add key to volume
                            Map key = getVolumeKeyMap(
                                              arrayWwn,
                                              volumeRef,
                                              newVol.getName(),
                                              volumeWwn);
                            newVol.setKey(key);

                            // add the vol to the list
                            volumeList.add(newVol);

                            // improve performance if the search is for a unique object
                            if (filter != null &&
                                "keyAsString".equals(filter.getSearchField())) {
                                break;
                            }
                        } //end if no filter or doesn't contain repsets or contains repset and has no rep filter
                    } //end if not in missing
                } //end if any match
            } //end if filtered for repsets
            } //end if volumeName!=null
        } //end for

        //add missing volumes if relevant
        if ((filter == null &&
                  vdiskScopeRef == null &&
                  scopePoolId == null &&
                  scopeVolumesForSnapshotCreation == null) ||
           (filter != null && filter.getFilterValue(
                  SearchType.
                  INCLUDE_MISSING_VOLUMES_WITH_FILTER) !=
                 null)) {
            GhostVolume[] ghostVolumes =
                bundle.getGhostVolBundle().getGhostVol();
            addGhostVolumes(arrayWwn, arrayName, ghostVolumes, filter,
                            requestedVolumeKeyMap, volumeList);
        }
        return volumeList;
    } //end getVolumesFromBundle


    /**
     *  Utility for getting a collection of one bundle or multiple bundles.
     */
    private Collection getBundles() throws ConfigMgmtException{
        Trace.methodBegin(this, "getBundles");
        Collection bundles =  null;
        if(this.scope != null){
            String arrayWwn = Convert.scopeToArrayKey(this.scope);
            bundles = new ArrayList(1);
            ObjectBundle ob = ObjectBundleManager.getInstance()
                                                 .getObjectBundle(arrayWwn);
            bundles.add(ob);
        }else{
          bundles = ObjectBundleManager.getInstance().getObjectBundles();
        }
        return bundles;
    }

    /**
     * Utility for populating the list and a map of replicated volumes
     */
    private void populateReplicatedVolumeRefsAndRoles(HLVolumeBundle
                                               volumeBundle,
                                         List replicatedVolumes,
                                         HashMap replicatedVolumeRoles,
                                         boolean includeRemoteVol) {
        MirrorProxyVolume[] mpv = volumeBundle.getMirrorVol();
        AbstractVolRef avr = null;
        String avrRefString = null;
        int length = mpv == null ? 0 : mpv.length;
        for(int i=0; i<length; i++){
            avr = mpv[i].getBaseVolume();
            avrRefString = Convert.bytesToStringRaw(avr.getRefToken());
            replicatedVolumes.add(avrRefString);
            replicatedVolumeRoles.put(avrRefString, new Integer(mpv[i].getLocalRole().getValue()));
            if (includeRemoteVol) {
                avrRefString = 
                    Convert.bytesToStringRaw(mpv[i].getRemoteVolRef().getRefToken());
                replicatedVolumes.add(avrRefString);
                replicatedVolumeRoles.put(avrRefString, new Integer(mpv[i].getLocalRole().getValue()));
            }
        }
        Trace.verbose(this, "populateReplicatedVolumeReferences",
                     "Total number of references:"+replicatedVolumes.size());
    }

    /**
     * Utility for finding ghost volumes and adding to list.
     */
    private void addGhostVolumes(
                        String arrayWwn,
                        String arrayName,
                        GhostVolume[] ghostVolumes,
                        SearchFilter filter,
                        Map requestedVolumeKeyMap,
                        List volumeList) {
        Volume missingVol = null;
        String volumeRef = null;
        String volumeWwn = null;
        int length = ghostVolumes == null ?
                               0 : ghostVolumes.length;
        for(int i=0; i<length; i++){
            volumeWwn = Convert.bytesToString(ghostVolumes[i].getWorldWideName());
            volumeRef = Convert.bytesToStringRaw(ghostVolumes[i].getVolumeRef().
                                               getRefToken());
            if (filter == null ||
                (!filter.isEmpty() &&
                ((filter.getSearchField().equals("keyAsString")
                 && requestedVolumeKeyMap != null
                 && checkVolumeKeyMap(
                          requestedVolumeKeyMap,
                          arrayWwn,
                          volumeRef,
                          volumeWwn,
                          volumeWwn)) ||
                ((filter.getFilterValue("name") !=
                   null ||
                   (filter.getSearchField() != null &&
                      filter.getSearchField().equals("name")
                    )) &&
                  filter.passesFilter(
                         "name",volumeWwn)) ||
                (filter.getSearchField().equals("wwn")
                         && filter.passesFilter(volumeWwn)) ||
                ( filter.getSearchField().equals(
                   SearchType.VOLUMES_REPLICATION_SET_METADATA_VOLUME) &&
                   filter.getSearchString().equals(
                             INCLUDE_METADATA_VOLUMES)
                )))
                ) {
               missingVol = new Volume();

               //set fields
               missingVol.setType(1);
               missingVol.setState(2);
               missingVol.setCondition(3);
               missingVol.setWwn(volumeWwn);
               // A missing volume has no label, so its WWN is used as the name and in the key.
               missingVol.setName(volumeWwn);
               missingVol.setKey(getVolumeKeyMap(
                                         arrayWwn,
                                        volumeRef ,
                                        volumeWwn,
                                        volumeWwn));
               missingVol.setArrayName(arrayName);
               missingVol.setObjectItemType("volume");
               missingVol.setSize(BigInteger.ZERO);

               volumeList.add(missingVol);
            }
        }
    }

    /**
     * Utility for populating the list of source and list of target volumes from volume copies
     */
    private void populateSourceAndTargetLists(
                       VolumeCopy[] volumeCopies,
                       List sourceVolumeRefs,
                       List targetVolumeRefs) {
        if (volumeCopies == null || volumeCopies.length == 0) {
            return;
        }
        VolumeCopy volumeCopy = null;
        for (int i=0;i<volumeCopies.length;i++) {
            volumeCopy = volumeCopies[i];
            sourceVolumeRefs.add(
               Convert.bytesToStringRaw(volumeCopy.getSourceVolume().getRefToken() ));
            targetVolumeRefs.add(
               Convert.bytesToStringRaw(volumeCopy.getTargetVolume().getRefToken() ));
        }
    }

    /**
     * Utility to get the vdisk reference from the vdisk scope, if any
     */
    private String getVDiskRefFromScope() {
        String vdiskRef = null;
        if (this.scope != null) {
            String keyAsString = (String) this.scope.getAttribute("vdisk");
            if (keyAsString != null) {
                Map map = Convert.keyAsStringToMap(keyAsString);
                vdiskRef = (String) map.get("vdiskRef");
            }
        }
        return vdiskRef;
    }

    /**
     * Utility to get the volume WWN from the keyAsString filter, if any
     */
    private String getVolumeWwnFromKeyAsStringFilter() {
        String volumeWwn = null;
        if (this.filter != null && (!this.filter.isEmpty()) &&
            this.filter.getSearchField().equals("keyAsString")) {
            String keyAsString = this.filter.getSearchString();
            if (keyAsString != null) {
                Map map = Convert.keyAsStringToMap(keyAsString);
                volumeWwn = (String) map.get(KeyMap.VOLUME_WWN);
            }
        }
        return volumeWwn;
    }

    /**
     * Utility for populating the list of repository volumes and map of
     * number of snaps already created for a given base
     */
    private void populateRepositoryListAndNumberOfSnapsMap(
        SnapshotVolume[] snapshotVolumes, List repositoryVolumeRefs,
                 HashMap numberOfSnapsMap) {
        if (snapshotVolumes == null || snapshotVolumes.length == 0) {
            return;
        }
        SnapshotVolume snapshotVolume = null;
        // number of snaps per base volume
        Integer numberOfSnaps = null;
        String ozBaseVolumeRef = null;
        for (int i = 0; i < snapshotVolumes.length; i++) {
            snapshotVolume = snapshotVolumes[i];
            repositoryVolumeRefs.add(
                 Convert.bytesToStringRaw(snapshotVolume.getRepositoryVolume().getRefToken()));

            // Count the snapshots per base volume
           ozBaseVolumeRef = Convert.bytesToStringRaw(
                   snapshotVolume.getBaseVolume().getRefToken());
           numberOfSnaps = (Integer) numberOfSnapsMap.get(ozBaseVolumeRef);
           // increase the existing count
           if (numberOfSnaps != null) {
               numberOfSnaps = new Integer(numberOfSnaps.intValue() + 1);
               numberOfSnapsMap.put(ozBaseVolumeRef, numberOfSnaps);
            // if not create an entry with count of 1
           } else {
               numberOfSnapsMap.put(ozBaseVolumeRef, new Integer(1));
           }
        } //end for
    } //end populateRepositoryListAndNumberOfSnapsMap

    /**
     * Utility to populate the replica set candidate volumes list
     * GIVEN this scope and filter
     */
    private void populateRepSetCandidateList(
                        ObjectBundle bundle,
                        String myWwn,
                        List replicationSetWwn)
                        throws ConfigMgmtException {
        final String METHOD_NAME = "populateRepSetCandidateList";
        Trace.methodBegin(this, METHOD_NAME);
        if (filter != null) {
            MirrorVolumeCandidateList mirrorVolumeCandidateList = null;
            MirrorVolumeCandidate mirrorVolumeCandidate = null;
            MirrorVolumeCandidate[] mirrorVolumeCandidates = null;
            ReturnCode rc = null;
            String peerArrayWwn = null;
            String volumeWwn = null;
            if (filter.isMultipleFieldValueFilter()) {
                peerArrayWwn = filter.getFilterValue(
                    SearchType.VOLUMES_FOR_REPLICATION_SET_PEER_ARRAY_WWN);
                volumeWwn = filter.getFilterValue(
                    SearchType.VOLUMES_FOR_REPLICATION_SET_VOLUME_WWN);

            }
            // Mirror candidates are asked of the peer array, for its volume, with this array's
            // remote access id, and the remote WWNs are collected.
            if (peerArrayWwn != null && volumeWwn != null) {
                // local array, whose remote access id is used below
                zaltevo.versioned.symbol.StorageArray sa = bundle.getSa();

                // bundle of the peer array
                ObjectBundle peerBundle = ObjectBundleManager.getInstance().
                                                              getObjectBundle(peerArrayWwn);
                //need AbstractVolRef of the base volume
                AbstractVolRef baseVolume = (getVolumeForWwn(
                                                    peerBundle.getVolume(),
                                                    volumeWwn)).getVolumeRef();
                //now populate the mirrorCandidateDescriptor
                MirrorCandidateDescriptor mirrorCandidateDescriptor =
                    new MirrorCandidateDescriptor();
                mirrorCandidateDescriptor.setRemoteNodeWWN(sa.getRemoteAccessID());
                mirrorCandidateDescriptor.setBaseVolume(baseVolume);
                mirrorVolumeCandidateList = new MirrorVolumeCandidateList();
                try {
                    CommandProcessor command = new CommandProcessor(peerArrayWwn);
                    command.execute(109,
                                    mirrorCandidateDescriptor,
                                    mirrorVolumeCandidateList,
                                    true);
                    rc = mirrorVolumeCandidateList.getReturnCode();
                    if (rc.getValue() != 1) {
                        Trace.verbose(this, METHOD_NAME, "Error getting the list from SYMbol:" + rc.getValue());

                        LogAPI.staticLog("REPLICATION_SET_INPUT_ERROR",
                                         new String[] { ManageArrays.getArrayName(sa) }, new String[0]);

                        throw new ConfigMgmtException((ErrorDescriptor.ERROR_REASON_PREFIX +
                                                       (OZErrorCode.ERROR_CODE_MIN + rc.getValue())),
                                                      "getVolumeListForMirroring error");
                    }
                    // get wwns here
                    mirrorVolumeCandidates =
                        mirrorVolumeCandidateList.getMirrorVolumeCandidate();
                    for(int i=0; i<mirrorVolumeCandidates.length; i++){
                        mirrorVolumeCandidate = mirrorVolumeCandidates[i];
                        replicationSetWwn.add(
                             Convert.bytesToString(mirrorVolumeCandidate.getRemoteVolWWN()));
                    }

                } catch (RPCError e) {
                    Trace.error( this, METHOD_NAME, "RPC error");
                    LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
                                     new String[] { ManageArrays.getArrayName(sa) }, new String[0]);
                    throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(), "RPC error");
                } catch (IOException io1) {
                    Trace.error( this, METHOD_NAME, "IO error");
                    LogAPI.staticLog("REPLICATION_SET_COMM_ERROR",
                                     new String[] { ManageArrays.getArrayName(sa) }, new String[0]);
                    throw new ConfigMgmtException(ErrorCode.
                                                  ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                                                  "IO error");
                } finally {
                    //Make final bundle reload
                    ObjectBundleManager.getInstance().forceBundleReload(myWwn);
                }
            }
        } //end if filter
        Trace.methodEnd(this, METHOD_NAME);
    } // end populateRepSetCandidateList


    /**
     * Utility to populate the list of volumes that are filtered
     */
    private void populateVolumesFilteredForRepsets(
                        HLVolumeBundle volumeBundle, 
                        zaltevo.versioned.symbol.Volume[] ozVols,
                        List replicationSetVolumeList) {
        final String METHOD_NAME = "populateRepSetCandidateList";
        Trace.methodBegin(this, METHOD_NAME);
        String volRef = null;
        if (filter != null) {
            // If search field is volumesReplicationSetMetadataVolume
            // AND the search value is INCLUDE_METADATA_VOLUMES
            // then we can simply add all volumes
            if (SearchType.VOLUMES_REPLICATION_SET_METADATA_VOLUME.equals(
                   filter.getSearchField()) && 
                   filter.getSearchString().equals(INCLUDE_METADATA_VOLUMES)) {
                for (int i = 0; i < ozVols.length; i++) {
                    volRef = Convert.bytesToStringRaw(ozVols[i].getVolumeRef().getRefToken());
                    replicationSetVolumeList.add(volRef);
                }
                return;
            } else if (SearchType.VOLUMES_REPLICATION_SET_METADATA_VOLUME.equals(
                   filter.getSearchField()) && 
                   filter.getSearchString().equals(ONLY_METADATA_VOLUMES)) { 
                for (int i = 0; i < ozVols.length; i++) {
                   volRef = Convert.bytesToStringRaw(ozVols[i].getVolumeRef().getRefToken());
                   if (isRepsetMetadataVolume(volumeBundle, volRef)) {
                       replicationSetVolumeList.add(volRef);
                   }
                }
                return;
            }
        }
        // This will include all volumes other than the repset metadata
        // volumes which should not be included on the list by default. 
        for (int i = 0; i < ozVols.length; i++) {
            volRef = Convert.bytesToStringRaw(ozVols[i].getVolumeRef().getRefToken());
            if (!isRepsetMetadataVolume(volumeBundle, volRef)) {
               replicationSetVolumeList.add(volRef);
            }
      }
      Trace.methodEnd(this, METHOD_NAME);
    } // end populateVolumesFilteredForRepsets


    /**
     * Check whether the volume is associated with a replication metadata volume
     */
    private boolean isRepsetMetadataVolume(HLVolumeBundle bundle, String volRef) {
        AbstractVolRef avr = null;
        String avrRefString = null;
        MetadataVolume[] mv = bundle.getMetadataVol();
        if (mv != null && mv.length > 0) {
            for(int i=0; i<mv.length; i++){
                avr = mv[i].getAssociatedVolume();
                avrRefString = Convert.bytesToStringRaw(avr.getRefToken());
                if (avrRefString.equals(volRef)) {
                    return true;
                }
            }
        } 
        return false;
    }


    /**
     * Utility for creating the controller Map
     */
    private void populateControllerMap(zaltevo.versioned.symbol.Controller[] controllers,
            Map controllerMap) throws ConfigMgmtException {
        // An array with no controllers cannot be listed, so this is an error.
        if (controllers == null || controllers.length == 0) {
            throw new
                 ConfigMgmtException("error.no.controller",
                 "No controller available for listing volumes.");
        }
        //Populate map of controllerRefs to String "A" or "B" identifiers
        zaltevo.versioned.symbol.Controller controller = null;
        for (int i=0; i<controllers.length; i++){
            controller = controllers[i];
            controllerMap.put(
                Convert.bytesToStringRaw(controller.getControllerRef().
                                         getRefToken()),
                (controller.getPhysicalLocation().getSlot() == 1) ? "A" : "B" );
        }
    }

    /**
     * Utility for populating the vdisk Map
     */
    private void populateVDiskMap(VolumeGroup[] volumeGroups,
                                  Map vdiskMap) {
        if (volumeGroups == null || volumeGroups.length == 0) {
            return;
        }
        //Populate map of vdisk refs to sequence number ids
        VolumeGroup volumeGroup = null;
        for (int i=0;i<volumeGroups.length;i++) {
            volumeGroup = volumeGroups[i];
            vdiskMap.put(
                 Convert.bytesToStringRaw(volumeGroup.getVolumeGroupRef().
                                           getRefToken()),
                new StringBuffer().append(volumeGroup.getSequenceNum()).append("").toString());
        }
    }

    /**
     * Get the list of volume references that are used in any lun mapping
     */
    static Set getVolumesWithMappingsRefs(LUNMapping[] lunMappings) {
        //loop through all mappings and add volumes to a list of referenced vols
        Set volumesWithMappingsRefs = new HashSet();
        int length = lunMappings == null ?
                             0 : lunMappings.length;
        for(int i=0;i<length;i++){
            volumesWithMappingsRefs.add(
                Convert.bytesToStringRaw(lunMappings[i].getVolumeRef().getRefToken()));
        }
        return volumesWithMappingsRefs;
    }

    /**
     * Utility for deleting snapshots associated with a volume if any.
     * @param currentVolumeKey the key of the base volume
     * @return a MethodCallStatus object, null if there was nothing to delete
     */
    private MethodCallStatus deleteAnySnapshots(String currentVolumeKey) 
                                 throws ConfigMgmtException {
        final String METHOD_NAME = "deleteAnySnapshots";
        Scope snapScope = new Scope(this.scope);
        snapScope.setAttribute("reference", currentVolumeKey);
        ManageSnapShotServicesInterface manager =
                ManageDataServicesFactory.getSnapShotServicesManager(this.context,
                snapScope, null);
        MethodCallStatus result = null;
        List list = new ArrayList();
        list = manager.getItemList();
        if (list.size() > 0) {
            List deleteKeys = new ArrayList();
            SnapShotVolume snapVol = null;
            String snapName = null;
            for (int i = 0; i < list.size(); i++) {
                snapVol = (SnapShotVolume) list.get(i);
                // the snapshot name is used as the delete key
                snapName = snapVol.getName();
                deleteKeys.add(new StringBuffer().append("volumeName==")
                    .append(snapName).toString());
            }
            result = manager.delete(deleteKeys);
        }
        snapScope.removeAttribute("reference");
        return result;
    } //end deleteAnySnapshots


    /**
     * Utility for deleting mappings associated with a volume if any.
     * @param currentVolumeKey the key of the volume
     * @return a MethodCallStatus object, null if there was nothing to delete
     */
    private MethodCallStatus deleteAnyMappings(String currentVolumeKey)
                                 throws ConfigMgmtException {
        final String METHOD_NAME = "deleteAnyMappings";
        Scope mapScope = new Scope(this.scope);
        mapScope.setAttribute("volume", currentVolumeKey);
        mapScope.removeAttribute("host");
        mapScope.removeAttribute("hostGroup");
        ManageMappingsInterface mngMappings =
                 ManageMappingsFactory.getManager(this.context, mapScope, null);
        MethodCallStatus result = null;
        List list = new ArrayList();
        list = mngMappings.getItemList();

        if (list.size() > 0) {
            List keys = new ArrayList();
            keys.add(currentVolumeKey);
            result = mngMappings.delete(keys);
        }
        mapScope.removeAttribute("volume");
        return result;
    } //end deleteAnyMappings

    /**
     * Utility for deleting the replication set associated with a volume if any.
     * @param arrayWwn the array of the volume
     * @param volumeWwn the replicated volume
     * @return a MethodCallStatus object, null on success
     */
    private MethodCallStatus deleteReplicationSet(String arrayWwn, String volumeWwn) throws ConfigMgmtException {
       final String METHOD_NAME = "deleteReplicationSet";
       Trace.methodBegin(this, METHOD_NAME);
       MethodCallStatus result = null;
       Scope repsetScope = new Scope(this.scope);
       repsetScope.setAttribute("array", arrayWwn);
       ManageReplicationServices manageReplicationServices = 
          (ManageReplicationServices)ManageDataServicesFactory.
                                         getReplicationServicesManager(this.context,
                                               this.scope, null);
       // need to delete the mirror by passing arrayId and volumeId
       Map myMap = new HashMap();
       myMap.put("array", arrayWwn);
       myMap.put("volumeWwn", volumeWwn);
       List myList = new ArrayList();
       myList.add(myMap);
       result = manageReplicationServices.delete(myList); 
       // A return code of 0 is reported as null, so callers treat only a non-null result as
       // failure.
       if (result.getReturnCode() == 0) {
           return null;
       }
       Trace.methodEnd(this, METHOD_NAME);
       return result;
    } //end deleteReplicationSet


    /**
     * deletes the missing volume
     * @param command command processor
     * @param missingVol missing volume
     * @return an ErrorDescriptor, null on success
     */
    private ErrorDescriptor deleteMissingVolume(
                                CommandProcessor command, GhostVolume missingVol) 
                                throws ConfigMgmtException {
        final String METHOD_NAME = "deleteReplicationSet";
        Trace.methodBegin(this, METHOD_NAME);
        ErrorDescriptor result = null;
        ReturnCode rc = new ReturnCode();
        command.execute(9, missingVol.getVolumeRef(),
                            rc, true);
        // 1 is success; any other code is returned as an error descriptor, not thrown.
        int returnCode = rc.getValue();
        String message = "Code " + returnCode +
            " returned when deleting the missing volume " + Convert.bytesToString(
                missingVol.getWorldWideName());
        if (returnCode != 1) {
            Trace.error(this, METHOD_NAME, message);
            result = new ErrorDescriptor(
                               OZErrorCode.getErrorCode(
                                   ErrorCode.ERROR_DELETE_VOLUME.getKey(),
                                   returnCode));
            result.setMsg(message);
        } else {
            Trace.verbose(this, METHOD_NAME, message);
        }
        Trace.methodEnd(this, METHOD_NAME);
        return result;
    } //end deleteMissingVolume
  
} // end of class
