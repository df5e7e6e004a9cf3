package com.sun.netstorage.dsp.mgmt.se6920;

// Modify module for the storage configuration service. The constants below name the CIM
// classes, properties, methods, pages, return codes and XML tags that it works with.
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {

    /**
     * Class name, for identifying this module.
     */
    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageConfigurationService";
	
    /**
     * Method name, for identifying the request handler.
     */
    final String METHOD = "handleRequest";

    private static String RESPONSE_PAGE = "response.xml";

    // Class names 
    private static String SCS_CLASS =
        "SunStorEdge_DSPStorageConfigurationService";
    /**
     * POOL_CLASS and STORAGE_POOL_CLASS hold the same class name.
     */
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";
    private static String STORAGE_POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String HOSTEDPOOL_CLASS = "SunStorEdge_DSPHostedStoragePool";
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
    private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String HOSTED_SERVICE_CLASS = "SunStorEdge_DSPHostedService";
    private static String CONCRETE_COMP_CLASS =
        "SunStorEdge_DSPConcreteComponent";
    private static String ELEMENT_SETTING_CLASS =
        "SunStorEdge_DSPElementSettingData";
    private static String ELEMENT_CAPABILITIES_CLASS =
        "SunStorEdge_DSPElementCapabilities";
    private static String STORAGE_CAPABILITIES_CLASS =
        "SunStorEdge_DSPStorageCapabilities";
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
    private static String SETTING_CLASS =
        "SunStorEdge_StorageSettingWithHints";
    private static String DSP_SETTING_CLASS =
        "SunStorEdge_DSPStorageSettingWithHints";
    private static String SYNCCOMPONENT_CLASS =
        "SunStorEdge_DSPSynchronizedComponent";
    private static String SYSTEM_CLASS =
        "SunStorEdge_DSPStorageSystem";
    private static String STORAGE_SYNC_CLASS =
    	"SunStorEdge_DSPStorageSynchronized";
    private static String REMOTE_SYNC_CLASS =
        "SunStorEdge_DSPRemoteStorageSynchronized";
    private static String SYNTH_ELEMENT_SETTING_CLASS =
    	"SunStorEdge_DSPSyntheticElementSettingData";
    private static String META_BASED_ON_CLASS =
        "SunStorEdge_DSPMetaBasedOn";
    private static String SYNTHSETTING_CLASS =
        "SunStorEdge_DSPSyntheticSettingData";
    private static String MEMBER_OF_COLLECTION_CLASS =
        "SunStorEdge_DSPMemberOfCollection";
    private static String REPLICATION_SET_CLASS =
        "SunStorEdge_DSPReplicationSet";
    private static String REPLICATION_GROUP_CLASS =
        "SunStorEdge_DSPReplicationGroup";
    private static String REPLICATION_PARAMETERS_CLASS =
        "SunStorEdge_DSPReplicationParameters";
    private static String REPLICATION_QUEUE_CLASS =
        "SunStorEdge_DSPReplicationQueue";

    // Association properties
    private static String HOSTED_SERVICE_SERVICE = "Dependent";
    private static String HOSTED_SERVICE_SYSTEM = "Antecedent";
    private static String MEMBER = "Member";
    private static String COLLECTION = "Collection";
    /**
     * Several association roles share the property name ManagedElement. They are named separately
     * only for the association they serve.
     */
    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_POOL = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String ELEMENT_ELEMENT = "ManagedElement";
    private static String ELEMENT_CAPABILITIES_SETTING = "Capabilities";
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";
    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
    private static String ALLOC_POOL_CONSUMED = "SpaceConsumed";
    private static String STORAGE_SYNC_VOLUME = "SystemElement";
    private static String STORAGE_SYNC_SNAP = "SyncedElement";
    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";
    private static String SETTING_DATA = "SettingData";
    private static String MANAGED_ELEMENT = "ManagedElement";
    
    private static final String REPL_LOCAL_ELEMENT = "SystemElement";
    private static final String REPL_REMOTE_ELEMENT = "SyncedElement";
    
    private static final String QUEUE_PARAMS = "Antecedent";
    private static final String QUEUE_QUEUE = "Dependent";
    
    final static String SD_NAME = "ElementName";
    final static String SD_BLOCKSIZE = "BlockSize";
    final static String SD_BLOCKS = "ConsumableBlocks";
    /**
     * The properties read from setting data, in the order name, block size, block count. The
     * volume's size is block size times consumable blocks. For example, 512 * 2048 = 1 MB.
     */
    final static String[] SD_PROP_LIST = { SD_NAME, SD_BLOCKSIZE, SD_BLOCKS };

    final static String SE_NAME = "ElementName";

    // Setting properties
    private static final String HINTS_VIRT_STRATEGY =
        "VirtualizationStrategy";
    private static final String HINTS_STRIPE_SIZE = "StripeSize";
    private static final String HINTS_SNAP_SIZE = "SnapshotPoolPercent";
    private static final String HINTS_STRIPE_ALL = "StripeAll";
    private static final String HINTS_SNAPCNT = "SnapshotCount";
    private static final String HINTS_WRITEACT = "WriteActivity";
    private static final String HINTS_SNAP_POLICY = "SnapshotPolicy";
    private static final String HINTS_ROLLBACK_PRIORITY =
        "RollbackPriority";
    private static final String HINTS_ISOLATION = "MirrorIsolation";
    private static final String HINTS_RESILVER_PRIORITY = "ResyncPriority";
    private static final String HINTS_INSTANCE_ID = "InstanceID";
    // Synthentic Setting properties
    private static final String SYNTHSET_NAME = "ElementName";
    private static final String SYNTHSET_SNAPCNT = "SnapshotCount";
    private static final String SYNTHSET_WRITEACT = "WriteActivity";
  
    // StorageConfigurationService methods
    private static final String VOLUME_CREATE_OR_MODIFY =
        "CreateOrModifyElementFromStoragePool";
    private static final String VOLUME_DELETE =
        "ReturnToStoragePool";
    private static final String POOL_DELETE =
        "DeleteStoragePool";
    private static final String POOL_CREATE =
        "CreateOrModifyStoragePool";
    private static final String SNAPSHOT_CREATE = "CreateReplica";
    private static final String SNAPSHOT_MODIFY = "ModifySynchronization";
    private static final String VLVOLUME_CREATE_FROM_EXTENT =
    		"CreateOrModifyElementFromStorageExtent";
   
    // ModifySynchronization constants
    private static final String CIM_MOD_SYNC_OPERATION = "Operation";
    private static final String CIM_MOD_SYNC_ASSOCIATION =
        "Synchronization";
    
    private static final int CIM_MOD_SYNC_RESYNC_REPLICA = 4;
    private static final int CIM_MOD_SYNC_RESTORE_FROM_REPLICA = 5;
    private static final int CIM_MOD_SYNC_DETACH = 2;
    private static final int CIM_MOD_SYNC_TOSYNC = 10;
    private static final int CIM_MOD_SYNC_TOASYNC = 11;
    // The following are extended operations
    private static final int CIM_MOD_SYNC_SCRBRD = 32768;
    private static final int CIM_MOD_SYNC_REVERSE = 32769;
    private static final int CIM_MOD_SYNC_FASTSTRT = 32770;
    private static final int CIM_MOD_SYNC_SYNCFULL = 32771;
   
    private static final String CIM_MOD_SYNC_SYNCED_ELEMENT =
        "SyncedElement";
    private static final String CIM_MOD_SYNC_SYSTEM_ELEMENT =
        "SystemElement";
    /**
     * These repeat CIM_MOD_SYNC_SYSTEM_ELEMENT and CIM_MOD_SYNC_SYNCED_ELEMENT. For remote pairs,
     * the local side is SystemElement and the remote side is SyncedElement.
     */
    private static final String CIM_MOD_SYNC_LOCAL_ELEMENT = "SystemElement";
    private static final String CIM_MOD_SYNC_REMOTE_ELEMENT = "SyncedElement";
        
    private static final String CIM_MOD_SYNC_SYNCSTATE = "SyncState";
    /**
     * A SyncState equal to this marks a fractured pair.
     */
    private static final int CIM_MOD_SYNC_FRACTURED = 13;

    // Point-in-time copy reset and rollback
    private static final String VOL_PIT_RESET_PAGE = "VVolSRst.htm";
    private static final String VOL_PIT_RESET_WWN = "Wwn";
    private static final String VOL_PIT_ROLLBACK_PAGE = "VPitRoll.htm";
    private static final String VOL_PIT_ROLLBACK_WWN = "snapName";
    private static final String VOL_PIT_ROLLBACK_PRIORITY = "priority";
    private static final String VOL_PIT_ROLLBACK_ABORT = "abort";
    private static final String VOL_PIT_ROLLBACK_JOB_PARAM = "Job";
    /**
     * Same value as VOL_CR_RET_JOB_STARTED. A rollback that returns 4096 has only started, so its
     * result comes from the Job reference.
     */
    private static final Integer VOL_PIT_ROLLBACK_JOB_STARTED = new Integer(4096);

    // Priority values and their names
    private static final int CIM_PRIORITY_HIGH = 64;
    private static final int CIM_PRIORITY_MEDIUM = 128;
    private static final int CIM_PRIORITY_LOW = 192;
    private static final String CIM_PRIORITY_HIGH_STRING = "high";
    private static final String CIM_PRIORITY_MEDIUM_STRING = "medium";
    private static final String CIM_PRIORITY_LOW_STRING = "low";

    // Remote replication pages and fields
    private static final String RR_RESYNC_PAGE = "RRResync.htm";
    private static final String RR_SETIDX = "Index";
    private static final String RR_FASTSTART = "FastStart";
    private static final String RR_FULLSYNC = "FullSync";
    private static final String RR_SCRBRD_PAGE = "RRScrbrd.htm";
    private static final String RR_REVRS_PAGE = "RRRevers.htm";
    private static final String RR_DELETE_PAGE = "RRDelete.htm";
    /**
     * Also 4096. A resync that returns this is still running when the call returns.
     */
    private static final Integer RR_RESYNC_JOB_STARTED = new Integer(4096);
    /**
     * Both sync and async attach use the same page. The operation code, 10 or 11, tells them
     * apart.
     */
    private static final String RR_TOSYNC_PAGE = "RRAttchM.htm";
    private static final String RR_TOASYNC_PAGE = "RRAttchM.htm";
    /**
     * Fast start shares the scoreboard page, and full sync shares the resync page.
     */
    private static final String RR_FASTSTRT_PAGE = "RRScrbrd.htm";
    private static final String RR_SYNCFULL_PAGE = "RRResync.htm";
    
    // Volume creation constants
    // The CIM properties
    private static final String CIM_VOL_CR_MOD_DESC = "Description";
    private static final String CIM_VOL_CR_MOD_ELE_NAME = "ElementName";
    private static final String CIM_VOL_CR_MOD_ELE_TYPE = "ElementType";
    private static final String CIM_VOL_CR_MOD_JOB = "Job";
    private static final String CIM_VOL_CR_MOD_GOAL = "Goal";
    private static final String CIM_VOL_CR_MOD_SIZE = "Size";
    private static final String CIM_VOL_CR_MOD_IN_POOL = "InPool";
    private static final String CIM_VOL_CR_MOD_THE_ELEMENT = "TheElement";
    private static final String CIM_VOL_CR_COW_POOL = "CowPool";
    private static final String CIM_VOL_CR_MOD_OTHERID = "OtherIdentifyingInfo";
    private static final String CIM_VOL_CR_MOD_IN_EXTENT = "InExtent";
    private static final String CIM_VOL_CR_MOD_THE_VOLUME = "TheVolume";
    /**
     * Upper bound on the count of volumes made from extents.
     */
    private static final int MAX_VLV_COUNT = 128;
    private static final String EXTERNAL_EXTENT_CLASS =
        "SunStorEdge_DSPExternalExtent";
    private static final String EXTERNAL_EXTENT_COLLECTION = "Collection";
    private static final String EXTERNAL_EXTENT_MEMBER = "Member";
   
    private static final String VOL_OTHER_INFO = "OtherIdentifyingInfo";
    /**
     * ElementType value sent when a volume is created.
     */
    private static final int VOL_TYPE = 0;
    private static final String VOL_SNAPSHOT = "Snap";

    // Byte multipliers for the size units
    private static final double VOL_SIZE_KB = 1024;
    private static final double VOL_SIZE_MB = 1024*1024;
    /**
     * 1024^3 = 1073741824 still fits in an int, so this product is exact without longs. One more
     * factor of 1024 would not fit.
     */
    private static final double VOL_SIZE_GB = 1024*1024*1024;
    /**
     * The L suffix is needed. As int arithmetic, 1024^4 overflows to 0 before it is widened to
     * double.
     */
    private static final double VOL_SIZE_TB = 1024L*1024L*1024L*1024L;

    /**
     * Kept as a string because it is placed directly into a request.
     */
    private static final String VOL_CR_IN_TYPE = "2";

    // Value to keep sizes round to
    private static final double VOL_SIZE_ROUNDING_VALUE = .05;

    // The following is the "max" value that will show up for maximum
    private static final String VOL_MAX_SIZE = "max";

    // Volume creation page and its fields
    private static final String VOL_CR_PAGE = "VVolCr2.htm";
    private static final String VOL_CR_NAME = "Name";
    private static final String VOL_CR_DESC = "Desc";
    private static final String VOL_CR_SVSD = "SVSD";
    private static final String VOL_CR_TYPE = "Type";
    private static final String VOL_CR_SIZE = "Size";
    private static final String VOL_CR_SNAP = "Snap";
    private static final String VOL_CR_CHUNK = "Chunk";
    private static final String VOL_CR_CONSIDER = "Con";
    private static final String VOL_CR_FORCE = "For";
    private static final String VOL_CR_EXCLUDE = "Exc";
    private static final String VOL_CR_WEB_NEXT = "webNext_Reprompt";

    // Volume modification page and its fields
    private static final String VOL_MOD_PAGE = "VVolExt2.htm";
    private static final String VOL_MOD_NAME = "samVolume_SetByWwn";
    private static final String VOL_MOD_SIZE = "Size";
    private static final String VOL_MOD_CONSIDER = "Con";
    private static final String VOL_MOD_FORCE = "For";
    private static final String VOL_MOD_EXCLUDE = "Exc";
    private static final String MIR_MOD_PAGE = "VVolExt2.htm";

    // Volume deletion
    private static final String CIM_VOL_DEL_THE_ELEMENT = "TheElement";
    private static final String CIM_VOL_DEL_JOB = "Job";
    private static final String VOL_DEL_PAGE = "VolDel.htm";
    private static final String VOL_DEL_NAME = "samVolume_SetByWwn";

    // LUN Creation request XML Tags
    // The following are the CIM properties
    private static final String CIM_LUN_ARRAY_TYPE = "AccessBandwidthWeight";
    private static final String CIM_LUN_SEGMENT_SIZE = "SegmentSize";
    private static final String CIM_LUN_ACCESS_DIR = "AccessDirectionHint";
    private static final String CIM_LUN_NUM_DISKS = "NumberOfDisks";
    /**
     * The RAID level goes in DataRedundancyGoal, as one of the levels 0, 1 or 5 below.
     */
    private static final String CIM_LUN_RAID_LEVEL = "DataRedundancyGoal";
    /**
     * Whether a hot spare is used is carried in PackageRedundancyGoal.
     */
    private static final String CIM_LUN_USES_SPARE =
        "PackageRedundancyGoal";
    private static final String CIM_LUN_T4_EXTENT =
        "SunStorEdge_6120StorageExtent";
    
    // Segment size cutoff relative to the read-ahead buffer
    private static final int CIM_LUN_READ_AHEAD_CUTOFF = 6;
    
    // Type of RAID levels
    private static final int CIM_LUN_RAID_LEVEL_0 = 0;
    private static final int CIM_LUN_RAID_LEVEL_1 = 1;
    private static final int CIM_LUN_RAID_LEVEL_5 = 5;
        
    // Values to map to the policy file:
    // 0       Single MD Exact Match IOPS
    // 1       Single MD Exact Match BW
    // 2       Single MD Exact Match Capacity
    // 3       Single MD Best Match IOPS
    // 4       Single MD Best Match BW
    // 5       Single MD Best Match Capacity
    private static final int ARRAY_TYPE_EXACT_MATCH_IOPS = 0;
    private static final int ARRAY_TYPE_EXACT_MATCH_BANDWIDTH = 1;
    private static final int ARRAY_TYPE_EXACT_MATCH_CAPACITY = 2;
    private static final int ARRAY_TYPE_BEST_MATCH_IOPS = 3;
    private static final int ARRAY_TYPE_BEST_MATCH_BANDWIDTH = 4;
    private static final int ARRAY_TYPE_BEST_MATCH_CAPACITY = 5;
 
    // LUN Creation Constants
    private static final String CIM_LUN_CR_JOB = "Job";
    /**
     * 0x1000 is 4096, the same job-started code as the Integer constants above, kept here as an
     * int.
     */
    private static final int LUN_CR_JOB_STARTED = 0x1000;
    
    // CreateReplica Request XML Tags
    // The following are the CIM properties
    private static final String CIM_VOL_SNAP_CR_DESC = "Description";
    private static final String CIM_VOL_SNAP_CR_ELE_NAME = "ElementName";
    private static final String CIM_VOL_SNAP_CR_JOB = "Job";
    private static final String CIM_VOL_SNAP_CR_SOURCE = "SourceElement";
    private static final String CIM_VOL_SNAP_CR_TARGET = "TargetElement";
    private static final String CIM_VOL_SNAP_CR_GOAL = "TargetSettingGoal";
    private static final String CIM_VOL_SNAP_CR_POOL = "TargetPool";
    private static final String CIM_VOL_SNAP_CR_COPY_TYPE = "CopyType";

    // Snapshot creation and deletion pages and their fields
    private static final String VOL_SNAP_CR_PAGE = "VVolSCr2.htm";
    private static final String VOL_SNAP_CR_WWN = "samVolume_SetByWwn";
    private static final String VOL_SNAP_CR_NAME = "Name";
    private static final String VOL_SNAP_CR_DESC = "Desc";
    private static final String VOL_SNAP_CR_SIZE = "Size";
    private static final String VOL_SNAP_CR_COW = "COWCon";
    private static final String VOL_SNAP_CR_POLICY = "COWPolicy";
    private static final String VOL_SNAP_DEL_PAGE = "VVolSDel.htm";
    private static final String STORAGE_VOLUME_DEL_SNAPPOOL_PAGE = "VVolSRDl.htm";
    private static final String VOL_SNAPPOOL_DEL_WWN = "samVolume_SetByWwn";

    protected String VOLUME_XML_PAGE = "volume.xml";

    // Pool creation constants
    private static final String POOL_DEFAULT_NAME = "Default";
    private static final String CIM_POOL_CR_ELE_NAME = "ElementName";
    private static final String CIM_POOL_CR_POOL = "Pool";
    private static final String CIM_POOL_CR_INPOOLS = "InPools";
    private static final String CIM_POOL_CR_EXTENTS = "InExtents";
    private static final String CIM_POOL_CR_GOAL = "Goal";
    private static final String CIM_POOL_CR_SIZE = "Size";
    
    /* LUN Intialization constants */
    private static final String LUN_INIT_NAME = "samDisk_setCurrent";
    private static final String LUN_INIT_PAGE = "/devSlCr.htm";
    /**
     * Extent status bit for an uninitialized extent. Because it is a single bit, 0x8000, it is
     * tested with a mask rather than by equality.
     */
    private static final int EXTENT_STATE_UNINITIALIZED = 0x8000;
    
    /* Status information in the CIM request */
    private static final String EXTENT_STATUS =
        "ExtentStatus";

    private static final String EXTENT_CBLOCKS =
        "ConsumableBlocks";

    // Return Codes
    private static final Integer VOL_CR_RET_NO_ERR = new Integer(0);
    private static final Integer VOL_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer VOL_CR_RET_UNKNOWN = new Integer(2);
    private static final Integer VOL_CR_RET_TIMEOUT = new Integer(3);
    private static final Integer VOL_CR_RET_FAILED = new Integer(4);
    private static final Integer VOL_CR_RET_INVALID_PARAM = new Integer(5);
    private static final Integer VOL_CR_RET_IN_USE = new Integer(6);
    /**
     * Codes 7 through 4095 are reserved by the DMTF standard and have no constant of their own
     * here, so a value in that range is known only by its bounds.
     */
    private static final Integer VOL_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(7);
    private static final Integer VOL_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);
    /**
     * 4096 signals that the method began an asynchronous job rather than finishing. The outcome is
     * then read from the Job output parameter, not from this return value.
     */
    private static final Integer VOL_CR_RET_JOB_STARTED = new Integer(4096);
    private static final Integer VOL_CR_RET_SIZE_NOT_SUPPORTED = new Integer(4097);
    /**
     * Codes 4098 through 32767 are reserved for the method itself, and 32768 through 65535 are
     * vendor specific. Only the bounds of each range are named.
     */
    private static final Integer VOL_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4098);
    private static final Integer VOL_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);
    private static final Integer VOL_CR_RET_VENDOR_SPEC_LOWER_LIMIT = new Integer(32768);
    private static final Integer VOL_CR_RET_VENDOR_SPEC_UPPER_LIMIT = new Integer(65535);

    private static final Integer POOL_CR_RET_SUCCESS = new Integer(0);
    private static final Integer POOL_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer POOL_CR_RET_UNKNOWN = new Integer(2);
    private static final Integer POOL_CR_RET_TIMEOUT = new Integer(3);
    private static final Integer POOL_CR_RET_FAILED = new Integer(4);
    private static final Integer POOL_CR_RET_INVALID_PARAM = new Integer(5);

    private static final Integer VOL_DEL_RET_NO_ERR = new Integer(0);
    private static final Integer VOL_DEL_RET_IN_USE = new Integer(6);

    // Property Constants
    private static final String VOL_WWN_PROP = "DeviceID";
    private static final String VOL_NAME_PROP = "ElementName";
    private static final String VOL_OBJTYPE_PROP = "ObjectType";
    private static final String VOL_BLOCKSIZE_PROP = "BlockSize";
    private static final String VOL_NUMBLOCKS_PROP = "NumberOfBlocks";

    // Values of the volume object type
    private static final int VOL_OBJTYP_VOL = 0;
    private static final int VOL_OBJTYP_SNAP = 1;
    private static final int VOL_OBJTYP_MIRROR = 2;
    private static final int VOL_OBJTYP_MIRRORCOMP = 3;

    // DSP Persistent Storage XML format
    public static final String XML_DSP_PERSISTENCE = "DSPPERSISTENCE";
    private static final String XML_DSP_PERSISTENCE_B = 
        "<" + XML_DSP_PERSISTENCE + ">";
    private static final String XML_DSP_PERSISTENCE_E =
        "</" + XML_DSP_PERSISTENCE + ">";

    // Persisted storage XML formats
    public static final String XML_PROFILE = "PERSISTED_STORAGE_PROFILE";
    private static final String XML_PROFILE_B = "<" + XML_PROFILE + ">";
    private static final String XML_PROFILE_E = "</" + XML_PROFILE + ">";
    
    public static final String XML_POOL = "PERSISTED_STORAGE_POOL";
    private static final String XML_POOL_B = "<" + XML_POOL + ">";
    private static final String XML_POOL_E = "</" + XML_POOL + ">";
    
    public static final String XML_DOMAIN_TO_POOL =
        "PERSISTED_DOMAIN_TO_POOL_ASSOCIATION";
    private static final String XML_DOMAIN_TO_POOL_B =
        "<" + XML_DOMAIN_TO_POOL + ">";
    private static final String XML_DOMAIN_TO_POOL_E =
        "</" + XML_DOMAIN_TO_POOL + ">";
    
    public static final String XML_VOLUME_TO_POOL =
        "PERSISTED_VOLUME_TO_POOL_ASSOCIATION";
    private static final String XML_VOLUME_TO_POOL_B =
        "<" + XML_VOLUME_TO_POOL + ">";
    private static final String XML_VOLUME_TO_POOL_E =
        "</" + XML_VOLUME_TO_POOL + ">";

    public static final String XML_DEVICE_TO_POOL =
        "PERSISTED_DEVICE_TO_POOL_ASSOCIATION";
    private static final String XML_DEVICE_TO_POOL_B =
        "<" + XML_DEVICE_TO_POOL + ">";
    private static final String XML_DEVICE_TO_POOL_E =
        "</" + XML_DEVICE_TO_POOL + ">";

    public static final String XML_PROFILE_TO_POOL =
        "PERSISTED_PROFILE_TO_POOL_ASSOCIATION";
    private static final String XML_PROFILE_TO_POOL_B =
        "<" + XML_PROFILE_TO_POOL + ">";
    private static final String XML_PROFILE_TO_POOL_E =
        "</" + XML_PROFILE_TO_POOL + ">";
    
    public static final String XML_SETTINGS =
        "PERSISTED_VOLUME_SETTINGS";
    private static final String XML_SETTINGS_B = "<" + XML_SETTINGS + ">";
    private static final String XML_SETTINGS_E = "</" + XML_SETTINGS + ">";

    public static final String XML_VOLUME_TO_SETTINGS =
        "PERSISTED_VOLUME_TO_SETTINGS_ASSOCIATION";
    /**
     * Only the begin marker is built for this tag.
     */
    private static final String XML_VOLUME_TO_SETTINGS_B =
        "<" + XML_VOLUME_TO_SETTINGS + ">";
}
