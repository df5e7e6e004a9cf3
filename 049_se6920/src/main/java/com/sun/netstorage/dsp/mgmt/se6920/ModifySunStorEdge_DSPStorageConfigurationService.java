package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.se6120.internal.CreateRaidSets;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMOMHandle;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.beans.PropertyChangeEvent;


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

    /**
     * Closing tag only, without the angle-bracket opener; a caller is expected to pair it with the
     * matching opening element.
     */
    private static final String XML_VOLUME_TO_SETTINGS_E=
        "</PERSISTED_VOLUME_TO_SETTINGS_ASSOCIATION>";

    private static final String CREATE_REPLICA_MULTIPLE =
        "CreateReplicaMultiple";

    /**
     * Same page as ATTACH_MULTIPLE_REPLICA_PAGE, so create and attach of multiple replicas share
     * one form.
     */
    private static final String CREATE_MULTIPLE_REPLICA_PAGE =
        "LMCreat.htm";

    // Names used in the config file for the log:
    private static final String CRM_LOG = "LmLog";

    // Names used in the config file for the HashTable ht:
    // Number of elements in the list
    private static final String CRM_COMP_COUNT = "LmCompCount";
    private static final String CRM_COMP_TYPE = "LmCompType";

    // Snapshot component
    private static final String CRM_SNAP_COMP = "LmCompIdx";

    /**
     * The four connection list keys are separate names in the config file; adding a fifth needs a
     * new constant.
     */
    private static final String CRM_CONLIST1 = "LmCon1";
    private static final String CRM_CONLIST2 = "LmCon2";
    private static final String CRM_CONLIST3 = "LmCon3";
    private static final String CRM_CONLIST4 = "LmCon4";
    private static final String CRM_ISOLATE = "LmIsolate";
    private static final String CRM_SNAPWWN = "LmCompWwn";

	private static final String CRM_RESYNC_PRIORITY = "LmPriority";
    private static final String CRM_CREATE = "LmCreate";

    // Elements used in the XML string
    private static final String CRM_ELEMENT_NAME = "ElementName";
    private static final String CRM_DESCRIPTION = "Description";
    private static final String CRM_SOURCE_ELEMENT = "SourceElement";
    private static final String CRM_TARGET_ELEMENT = "TargetElement";
    private static final String CRM_SOURCE_ELEMENT_COUNT = "SourceElementCount";

    private static final String CRM_TARGET_SETTING_GOAL = "TargetSettingGoal";
    private static final String CRM_TARGET_POOL = "TargetPool";
    private static final String CRM_COPY_TYPE = "CopyType";
    private static final String CRM_LOG_POOL = "LogPool";

    private static final String CRM_COUNT = "Count";
    private static final String CRM_SIZE = "Size";
    /**
     * Same value as CRM_TARGET_ELEMENT; changing one without the other would make the two refer to
     * different elements.
     */
    private static final String CRM_TARGETELM = "TargetElement";
    private static final String CRM_JOB = "Job";

    private static final String CRM_RWSYNCPRI = "ResyncPriority";
    /**
     * A lower number means a higher priority here: HIGH is 2 and LOW is 10, so a value between
     * them is a middle priority.
     */
    private static final int CRM_RESYNC_LOW = 10;
    private static final int CRM_RESYNC_HIGH = 2;
    /**
     * NA is 11, one past LOW, so it falls outside the 2 to 10 priority range and can be told apart
     * from any real priority.
     */
    private static final int CRM_RESYNC_NA = 11;

    private static final String CRM_SNAPCOMP = "SnapshotComponentIndex";
    private static final String CRM_ASSOC_SYNC =
        "SunStorEdge_DSPSynchronizedComponent";

    private static final String CRM_ASSOC_SYNC_ANT = "Antecedent";
    private static final String CRM_ASSOC_SYNC_DEP = "Dependent";

    private static final String CRM_STORAGE_VOLUME_CLASS =
        "SunStorEdge_DSPStorageVolume";

    private static final String STORAGE_SETTING_STRIPE_SIZE = "StripeSize";
    private static final String CRM_ASSOC_SYNC_SNAPCOMP =
        "SnapshotComponent";

    // Name of reference to display component type
    private static final String CRM_REFSNAPCOMP = "snapComponent";

    private static final String ATTACH_REPLICA_MULTIPLE =
        "AttachReplicaMultiple";
    /**
     * Same file as CREATE_MULTIPLE_REPLICA_PAGE.
     */
    private static final String ATTACH_MULTIPLE_REPLICA_PAGE = "LMCreat.htm";

    // Names used in the config file for the HashTable ht:
    // Number of elements in the list
    private static final String ARM_COMP_COUNT = "LmCompCount";
    private static final String ARM_JOB = "Job";
    private static final String ARM_TARGET_MIRROR = "TargetMirror";
    private static final String ARM_SOURCE_ELEMENT = "SourceElement";
    private static final String ARM_SOURCE_ELEMENT_COUNT = "SourceElementCount";
    private static final String ARM_COPY_TYPE = "CopyType";

    /**
     * Holds the same value, 5, as LM_RET_INVALID_PARAM; keep the two equal if either changes.
     */
    private static final Integer ARM_RET_INVALID_PARAM = new Integer( 5 );

    // Modify Synchronization Component:
    private static final String MOD_SYNC_COMPONENT =
        "ModifySynchronizationComponent";

    private static final String MOD_SYNC_COMPONENT_PAGE = "LMmod.htm";

    /**
     * Empty string; it matches no non-empty key.
     */
    private static final String MSC_STATE = "";
    private static final String MSC_OPERATION = "Operation";

    // Names used in the config file for the HashTable ht:
    private static final String MSC_JOB = "Job";
    private static final String MSC_COMPONENT = "Component";
    private static final String MSC_PRIMARY = "PrimaryComponent";

    private static final int MSC_DETACH_COMP = 2;
    private static final int MSC_FRACTURE_COMP = 3;
    private static final int MSC_RESYNC_REPLICA = 4;
    private static final int MSC_RESTORE_FROM = 5;
    /**
     * A single bit, 0x8000, so it can be OR-ed onto an operation code without clashing with 2 to
     * 5; for example 2 | 32768 = 32770 is a forced detach.
     */
    private static final int MSC_DETACH_COMP_FORCE = 32768; // This is the high bit.

    // Code to detach the component page number 2.

    private static final String MSC_BREAK_PAGE = "LMBreak.htm";
    private static final String MSC_BREAK_NAME = "break_comp_name";
    private static final String MSC_BREAK_FORCE = "force";

    // Code to Fracture the log page 3.
    private static final String MSC_SPLIT_PAGE = "LMSplit.htm";
    private static final String MSC_SPLIT_NAME = "split_comp_name";

    // Code to repair the log page 4.
    private static final String MSC_REJOIN_PAGE = "LMRejoin.htm";
    private static final String MSC_REJOIN_NAME = "rejoin_comp_name";
    private static final String MSC_REJOIN_REV = "rev";

    // Log Replication page 5
    private static final String MOD_LOG = "ModifyLog";
    private static final String MOD_LOG_VOLUME = "Volume";

    /**
     * These are separate Integer objects made with new, so return codes must be compared with
     * equals(), not ==.
     */
    private static final Integer LM_RET_SUCCESS = new Integer( 0 );
    private static final Integer LM_RET_NOT_SUPPORTED = new Integer( 1 );
    private static final Integer LM_RET_UNKNOWN = new Integer( 2 );
    private static final Integer LM_RET_TIMEOUT = new Integer( 3 );
    private static final Integer LM_RET_FAILED = new Integer( 4 );
    private static final Integer LM_RET_INVALID_PARAM = new Integer( 5 );
    /**
     * Same value, 4096, as ATTACH_REMOTE_REPLICA_JOB_STARTED; both mark a job that was started and
     * is still running rather than a finished call.
     */
    private static final Integer LM_RET_JOBSTART = new Integer( 4096 );

    // Return codes for Array functions
    private static final Integer ARR_RET_NOT_SUPPORTED = new Integer( 1 );

    // ATTACH REPLICA REMOTE
    private static final String ATTACH_REMOTE_REPLICA =
        "AttachOrModifyReplicationSet";


    private static final String ATTACH_REMOTE_REPLICA_SYNC_PAGE = "RRAttchS.htm";
    private static final String ATTACH_REMOTE_REPLICA_ASYNC_PAGE = "RRAttchA.htm";
    private static final String MODIFY_REMOTE_REPLICA_PAGE = "RRAttchM.htm";

    //The OVRT return code
    private static final Integer ATTACH_REMOTE_REPLICA_JOB_STARTED =
                                    new Integer (4096);

    // Names used in the config file for the HashTable ht
    private static final String ARR_JOB = "Job";
    private static final String ARR_LOCAL_ELEMENT = "LocalElement";
    private static final String ARR_SET_INDEX = "SetIndex";
    private static final String ARR_REMOTE_ELEMENT_NAME = "RemoteElementName";
    private static final String ARR_BITMAP = "Bitmap";
    private static final String ARR_GROUP = "Group";
    /**
     * Same key as AID_CIM_ID; both name the CIM InstanceID property.
     */
    private static final String ARR_GROUP_ID = "InstanceID";
    private static final String ARR_GROUP_NAME = "Name";
    private static final String ARR_GROUP_DESCRIPTION = "Description";
    private static final String ARR_PARAMS = "Parameters";
    private static final String ARR_QUEUE = "Queue";

    /**
     * Same key as ARR_BITMAP, and ARR_INDEX below repeats ARR_SET_INDEX; the pairs must stay equal
     * if one is renamed.
     */
    private static final String ARR_LOG_POOL = "Bitmap";
    private static final String ARR_INDEX = "SetIndex";

    private static final String ARR_REPSET = "ReplicationSet";
    private static final String ARR_ROLE = "Role";
    private static final String ARR_PEER = "Peer";
    /**
     * Mode codes: sync is 3 and async is 2. They are not ordered by strength, so compare them only
     * for equality.
     */
    private static final int ARR_SYNC = 3;
    private static final int ARR_ASYNC = 2;

    /**
     * Role codes 1 and 2 share their values with the queue kinds ARR_QBLOCK and ARR_QSCOREBOARD;
     * keep them apart by context, not by value.
     */
    private static final int ARR_PIRMARY = 1;
    private static final int ARR_SECONDARY = 2;
    private static final int ARR_QBLOCK = 1;
    private static final int ARR_QSCOREBOARD = 2;

    // Name of the WWN of the component

    private static final String ARR_VOL_WWN = "Name";
    private static final String ARR_GROUP_WWN = "GroupWWN";

    //Names used to post values from HT
    private static final String ARR_POST_PRIORITY = "Priority";
    private static final String ARR_POST_ROLE = "Role";
    private static final String ARR_POST_LOG ="Log";
    private static final String ARR_POST_REMOTE = "RemoteWwn";
    private static final String ARR_POST_VOLWWN = "VolumeName";
    private static final String ARR_POST_INDEX = "Index";
    private static final String ARR_POST_PEER = "Peer";
    private static final String ARR_POST_GROUP = "Group";
    private static final String ARR_POST_MODE = "Mode";

    private static final String ARR_POST_BMSIZE = "BitmapSize";
    private static final String ARR_POST_AUTOS = "AutoSnap";
    private static final String ARR_POST_SNAP2ND = "Snap2nd";
    private static final String ARR_POST_SNAPRSYNC = "SnapRSync";

    // Asnyc queue parameters
    private static final String ARR_POST_QUEUEEXT = "QConsider";
    private static final String ARR_POST_QSIZE = "QSize";
    private static final String ARR_POST_QTIME = "QTime";
    private static final String ARR_POST_QWRITES = "QWrites";
    private static final String ARR_POST_QBLKCNT = "QBlocks";
    private static final String ARR_POST_QACTION = "QAction";
    private static final String ARR_POST_QVOL = "QVolume";

    /**
     * Checkbox style values; any value other than these two is neither on nor off.
     */
    private static final String ARR_POST_ON = "on";
    private static final String ARR_POST_OFF = "off";

    // Minimum size of queue is 16M.
    private static final double REPL_QUEUE_SIZE_MIN = 16777216;

    // Input/output parameters and constants for CIM method ATTACH_REMOTE

    private static final int CIM_ATTACH_REMOTE_IN_PARAMS_SIZE = 1;
    private static final int CIM_ATTACH_REMOTE_OUT_PARAMS_SIZE = 5;

    // Constants used for the CG configuration page.
    private static final String REPL_CG_CR_PAGE = "CGCreate.htm";
    private static final String REPL_CG_CR_NAME = "Group";
    private static final String REPL_CG_CR_DESC = "Desc";
    private static final String REPL_CG_PAGE = "cgroups.xml";
    private static final String GAL_CR_GROUP = "ConsGroup";
    private static final String REPL_CG_MOD_CUR_NAME = "samCG_SetCurrentByName";
    private static final String REPL_CG_MOD_NEW_NAME = "samCG_GroupName";
    private static final String REPL_CG_MOD_NEW_DESC = "samCG_GroupDescription";
    private static final String REPL_CG_DEL_NAME = "samCG_GroupNameDelete";
    /**
     * Literal group name that stands for no consistency group; a real group named "none" would not
     * be told apart from it.
     */
    private static final String REPL_CG_NO_GROUP_NAME = "none";

    // Use this static variable to flag situations in which we wire a GAL and
    // want to manually issue array commands.
    private static final String MANUAL_WIRE_GAL_MARK = "ManuallyWireNewGAL";
    /**
     * Mark and value are the same text, so the check is a key holding its own name as its value.
     */
    private static final String MANUAL_WIRE_GAL_MARK_VALUE = "ManuallyWireNewGAL";

    // Constant used to indicate fields whose contents we don't care about
    private static final String DONT_CARE="Unknown";

    // Constant used for replication port
    private static final String CREATE_OR_MODIFY_REPLICATION_PORT =
        "CreateOrModifyReplicationPort";

    private static final String SSE_REPLICATION_PORT =
        "SunStorEdge_DSPReplicationPort";

    // Constants for ModifySunStorageEdge_DSPReplicationPort
    private static final String EP_ENABLE_PAGE = "epEnable.htm";

    private static final String REAL_PORT = "realPort";
    private static final String LOCAL_ADDR = "localIpAddr";
    private static final String NET_MASK = "ipMask";
    private static final String DEFAULT_GATE = "defaultGateway";
    private static final String LINK_INFO = "linkInfo";
    private static final String TCP_WND_SIZE = "TCPWindowSize";

    // Constants used to display port configuration page
    private static final String EPORTS_XML = "eports.xml";

    // Constant used for replication link
    private static final String CREATE_OR_MODIFY_REPLICATION_LINK =
        "CreateOrModifyReplicationLink";

    private static final String CREATE_ARRAYID_NAME =
        "CreateArrayIDName";

    private static final String AID_ID = "ArrayID";
    private static final String AID_NAME = "ArrayName";
    private static final String AID_CIM_CLASS =
        "SunStorEdge_DSPArrayControllerSettingData";
    private static final String AID_CIM_ID = "InstanceID";
    private static final String AID_CIM_NAME = "ElementName";
    private static final String AID_CIM_ACC_CLASS =
        "SunStorEdge_DSPExtentArraySettingData";
    private static final String AID_CIM_OTHERID = "OtherIdentifyingInfo";

    /**
     * Index 1 in the other identifying info, which means the second entry since Java arrays start
     * at 0.
     */
    private static final int AID_ARRAYID_IDX = 1;

    private static final String REP_PARAMS_PEER = "Peer";
    private static final String REP_PARAMS_ROLE = "Role";
    private static final String REP_PARAMS_MODE = "Mode";
    private static final String REP_PARAMS_PRIORITY = "ReplicationPriority";
    private static final String REP_PARAMS_SNAPBR = "SnapBeforeResync";
    private static final String REP_PARAMS_SNAP2ND = "SnapSecondary";
    private static final String REP_PARAMS_AUTOSYNC = "AutoSynchronize";
    private static final String REP_PARAMS_QSIZ = "QueueSize";
    private static final String REP_PARAMS_QACTION = "QueueAction";
    private static final String REP_PARAMS_QBLOCK = "QueueBlockCount";
    private static final String REP_PARAMS_QTIME = "QueueTime";
    private static final String REP_PARAMS_QWRITE = "QueueWrites";

    private static final String SCSI_SCAN = "ScsiScan";

    // Job modules
    private static final String JOB_MODIFY_MODULE =
    "ModifySunStorEdge_DSPConcreteJob";

    private static final Integer CIM_RET_SUCCESS = new Integer( 0 );

    // Number of milliseconds to delay returning to the browser after
    // successfully running a job.
    private static final int RETURN_DELAY = 300000;

    /**
     * Only stores the flag; nothing shown here reads it.
     */
    public void setDebug( boolean debug )
    {
        this.debug = debug;
    }

    public boolean getDebug()
    {
        return debug;
    }

    public void shutdown()
    {
    }

    private boolean debug = false;

    private boolean extendVolume = false;

    /**
     * Static, so one value is shared by every instance and every request; a change made by one
     * request is seen by all the others until it is reset.
     */
    protected static boolean asyncQueueChanged = false;
    protected static boolean repParamsChanged = false;

    /**
     * Kept as a static constant, so the string stays in the class file as a fixed marker.
     */
    private final static String sccs_id = "@(#)ModifySunStorEdge_DSPStorageConfigurationService.java    1.242    05/11/17     EXM";

    /**
     * Dispatches a request on the storage configuration service. Returns false when the request is
     * not for this class or is a create, delete or non-invoke request, so another module can
     * handle it. Set requests throw CIM_ERR_NOT_SUPPORTED. Invoke requests are matched by method
     * name and most outcomes go to the request's result value and out parameters rather than the
     * return value.
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
        Trace.methodBegin(this, METHOD);

        DspResults results = null;

        String nameSpace = request.getObjectPath().getNameSpace();

        CIMObjectPath scsvcPath = request.getObjectPath();

        // make sure we are handling the storage configuration service class.
        String classname = request.getCIMClassName();
        // Any other class name means this module does not own the request; returning false lets
        // the caller try another module.
        if (!classname.equals(SCS_CLASS))
            return false;

        // Name=value strings posted to the DSP page. They are shared by every invoke branch below,
        // so each branch fills them before it posts.
        Vector tokens = new Vector();

        if (request instanceof SetRequest) {
            // Set request not supported
            Trace.error(this, METHOD, " Modify on SCS not supported. ");
            CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify not supported");
            throw tmpe;
        } else if (request instanceof CreateRequest) {
            // Create request not supported
            return false;
        } else if (request instanceof DeleteRequest) {
            // Delete not supported
            return false;
        } else if (request instanceof InvokeRequest) {
            Trace.info(this, METHOD, " InvokeRequest");

            // cast request to proper type
            InvokeRequest invokeRequest = (InvokeRequest) request;

            CIMArgument[] inParams = invokeRequest.getInParams();
            CIMArgument[] outParams = invokeRequest.getOutParams();

            // create volume/modify volume if being requested:
            if (invokeRequest.getMethodName().equals("CreateOrModifyElementFromStoragePool")) {

                CIMObjectPath poolPath = null;
                CIMObjectPath currentVolPath = null;
                String volName = null;
                String modVolName = null;
                String volWwn = null;
                BigInteger newSize = BigInteger.ZERO;
                BigInteger oldSize = BigInteger.ZERO;
                // This is an instance field, so it must be reset on each call; otherwise a
                // previous extend would carry into this request.
                extendVolume = false;

                CIMObjectPath cowPoolPath = null;
                int objType = 0;
                Vector compWwn = new Vector();
                HashSet poolSet = new HashSet();

                boolean create = true;

                //
                // Parse the input looking for items we care about
                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    // If TheElement is present and not null, this is a modify of an existing
                    // volume rather than a create.
                    if (parmName.equals("TheElement")) {
                        // "TheElement" means that we're modifying an existing volume instead of creating a new one:
                        if (inParams[i].getValue().getValue() != null) {
                            create = false;

                            // first: Get the path so we can get the volume information:
                            currentVolPath = (CIMObjectPath)inParams[i].getValue().getValue();

                            // next get the instance:
                            CIMInstance volInstance = RequestBroker.getInstance().findInstance(currentVolPath);

                            // get the volume wwn from this instance:
                            volWwn = DspUtil.unquote((String)volInstance.getProperty("DeviceID").getValue().getValue());

                            // get the current object type:
                            objType = ((UnsignedInt16)volInstance.getProperty("ObjectType").getValue().getValue()).intValue();

                            // get the volume elementName:
                            modVolName = (volInstance.getProperty("ElementName").getValue()).getValue().toString();

                        }
                    }
                    else if (parmName.equals("ElementName")) {
                        if (null != inParams[i].getValue().getValue())
                            volName = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("InPool")) {
                        poolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Size")) {
                        // Size is parsed as a decimal string. A value that is not numeric throws
                        // NumberFormatException here, and nothing catches it.
                        newSize = new BigInteger(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("CowPool")) {
                        cowPoolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // now process the request we've received:
                if (create) {
                    // ******************
                    // create new volume
                    // ******************
                    //

                    Trace.info(this, METHOD, " CreateOrModifyElementFromStoragePool - creating a volume");

                    // will fill this with disk wwns
                    Vector diskStrings = new Vector();

                    // create the listener that will keep track of what we're waiting for, and notify us when it is complete:
                    NewVolumeListener newVolListener =
                         new NewVolumeListener(this,  getSystem(), volName, diskStrings, poolPath, outParams, cowPoolPath);

                    try {
                    // tokens will contain the data we build from the request and send to the DSP
                    buildVolCreateParms(inParams, tokens, diskStrings, newVolListener);

                    // send request to DSP
                    String page = new String("VVolCr2.htm");
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    parseVolCreateResults(invokeRequest, results, outParams, newVolListener);
                    } finally {
                        newVolListener.unregisterListener();
                    }

                    Trace.info(this, METHOD, "About to return from VOLUME CREATION");

                }
                else {
                    // ********************
                    // modify existing volume
                    // ********************
                    //

                    Trace.info(this, METHOD, " CreateOrModifyElementFromStoragePool - modifying a volume");

                    // Association lookups below need the volume path in this namespace; the path
                    // passed in may carry another one.
                    currentVolPath.setNameSpace("\\root\\se6x20\\");

                    // need to know the new name.  if one was provided, use it, if not, use the old name:
                    if (volName == null) {
                        volName = modVolName;
                    }

                    // determine whether the requested size extends the volume:
                    if (newSize != null) {
                        // get the current volume:
                        CIMInstance volInstance = RequestBroker.getInstance().findInstance(currentVolPath);
                        // get the size:
                        UnsignedInt64 volNumBlocks = (UnsignedInt64)volInstance.getProperty("NumberOfBlocks").getValue().getValue();
                        UnsignedInt64 volBlkSize = (UnsignedInt64)volInstance.getProperty("BlockSize").getValue().getValue();
                        // The current size in bytes is blocks times block size. For example,
                        // 2097152 blocks of 512 bytes gives 1073741824.
                        oldSize = (volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue()));

                        // then determine if the new size is larger:
                        if ((newSize.compareTo(oldSize) == 1) || (newSize.compareTo(BigInteger.ZERO) == 0)) {
                            // new size is larger than old size, or user wants to use all available space.
                            extendVolume = true;
                        }
                    }

                    if (extendVolume) {
                        // not supported if the volume has snapshots
                        CIMObjectPath syncPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
                        CIMInstance[] snapInstances = RequestBroker.getInstance().associators(
                            syncPath,
                            currentVolPath,
                            VOLUME_CLASS,
                            STORAGE_SYNC_VOLUME,
                            STORAGE_SYNC_SNAP,
                            false,
                            true,
                            null);

                        // A non-null result is taken to mean the volume has snapshots. The method
                        // returns early with the not-supported code and posts nothing.
                        if (snapInstances != null) {
                            Trace.error(this, METHOD, " Extension of volume with snapshots not supported");
                            invokeRequest.setResults(new CIMValue(VOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                            return true;
                        }

                        // check whether the volume is replicated:
                        CIMObjectPath replPath = new CIMObjectPath(REMOTE_SYNC_CLASS);
                        replPath.setNameSpace("\\root\\se6x20\\");
                        CIMObjectPath[] replAssocArray = RequestBroker.getInstance().referenceNames(
                            replPath,
                            currentVolPath,
                            "SystemElement");

                        // A volume that is in a replication set must be prepared before it is
                        // extended. Only the first referencing association is used.
                        if (replAssocArray != null) {

                            // volume is part of a replication set - prepare it for expansion.
                            Trace.info(this, METHOD, " Preparing replicated volume for expansion");

                            CIMObjectPath replAssocPath = replAssocArray[0];
                            CIMInstance replAssoc = RequestBroker.getInstance().findInstance(
                                replAssocPath);

                            // find the replSet:
                            CIMObjectPath replSetPath = (CIMObjectPath)replAssoc.getProperty("SyncedElement").getValue().getValue();

                            // If a pool was not sent, use the volume's pool:
                            if (poolPath == null) {
                                // get the path to the volume's storage pool:
                                CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                                CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(
                                    assocPath,
                                    currentVolPath,
                                    STORAGE_POOL_CLASS,
                                    ALLOC_POOL_VOLUME,
                                    ALLOC_POOL_POOL);

                                // if pool found, then stash it:
                                if (poolPaths != null) {
                                    poolPath = poolPaths[0];
                                }
                            }

                            Trace.info(this, METHOD, "   currentVolPath = " + currentVolPath);
                            Trace.info(this, METHOD, "   replSetPath =    " + replSetPath);
                            Trace.info(this, METHOD, "   poolPath =       " + poolPath);
                            Trace.info(this, METHOD, "   oldSize =        " + oldSize);
                            Trace.info(this, METHOD, "   newSize =        " + newSize);


                            // prep the volume for expansion:
                            Integer replicatedReady = prepareReplicatedVolumeForExpansion(
                                currentVolPath,
                                replSetPath,
                                poolPath,
                                oldSize,
                                newSize);

                            // If preparation fails, the request is abandoned. Any result value has
                            // already been set by the preparation step.
                            if (!replicatedReady.equals(CIM_RET_SUCCESS))
                                return true;
                        }
                    }

                    String page = null;

                    // collects the snapshot reserve settings
                    Vector snapParams = new Vector();

                    // different for mirrors:
                    if (objType == VOL_OBJTYP_MIRROR) {
                        // mirror
                        try {
                            buildMirrorModifyParms(invokeRequest, inParams, tokens, extendVolume, compWwn, poolSet, snapParams);
                        }
                        catch (DSPException e) {
                            Trace.error(this, METHOD, "Caught DSPException in CreateOrModifyElementFromStoragePool:" + e.getDescription());
                            invokeRequest.setResults(new CIMValue(new Integer(e.getCode()), new CIMDataType(5)));
                            return true;
                        }
                        // Mirrors and plain volumes post to the same extend page; only the way the
                        // parameters are built differs.
                        page = new String("VVolExt2.htm");
                    }
                    else {
                        buildVolModifyParms(invokeRequest, inParams, tokens, extendVolume, poolSet, snapParams);
                        page = new String("VVolExt2.htm");
                    }

                    // send request to DSP
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    // modify doesn't give us new volume, so do some extra steps
                    if (volWwn != null) {
                        String diskPage = new String("disks.xml");
                        RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);

                        String volPage = new String("volumes.xml");

                        if (objType == VOL_OBJTYP_MIRROR ) {
                            RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                        }
                        else {
                            RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                        }

                        if (cowPoolPath != null)
                            ModifySunStorEdge_DSPStoragePool.calculatePoolSize(cowPoolPath);
                        Iterator poolIter = poolSet.iterator();
                        while (poolIter.hasNext()) {
                            ModifySunStorEdge_DSPStoragePool.calculatePoolSize((CIMObjectPath)poolIter.next());
                        }
                    }

                    // The parameter builders must leave exactly three entries: a settings path and
                    // two UnsignedInt16 values. Any other count is treated as an internal failure.
                    if (snapParams.size() != 3) {
                        Trace.error(this, METHOD, "Unable to get snapshot reserve settings.");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Unable to get snapshot reserve settings.");
                        throw tmpe;
                    }

                    // parse the output and process accordingly.
                    parseVolModifyResults(invokeRequest, results, outParams,
                        (CIMObjectPath)snapParams.get(0),
                        (UnsignedInt16)snapParams.get(1),
                        (UnsignedInt16)snapParams.get(2));


                }

                // ****************************************************************************
                // write log message:
                String[] logArgs = new String[2];
                logArgs[0] = volName;
                logArgs[1] = getSystem().getHost();

                // Logging failures are swallowed so they cannot change the CIM result.
                try {
                    // log things will differ based on whether this is a create or modify.
                    if (create) {
                        if (results.requestSucceeded()) {
                            LogAPI.staticLog("DSP_VOLUME_CREATE", logArgs, null);
                        }
                        else {
                            LogAPI.staticLog("DSP_VOLUME_CREATE_FAILED", logArgs, null);
                        }
                    }
                    else {
                        if (results.requestSucceeded()) {
                            LogAPI.staticLog("DSP_VOLUME_MODIFIED", logArgs, null);
                        }
                        else {
                            LogAPI.staticLog("DSP_VOLUME_MODIFIED_FAILED", logArgs, null);
                        }
                    }

                }
                catch (Exception ex) {}
            }

            // delete volume if being requested:
            if (invokeRequest.getMethodName().equals("ReturnToStoragePool")) {
                int i = 0;
                CIMObjectPath volPath = null;

                // find the volume path
                while (i < inParams.length) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("TheElement")) {
                        CIMValue volVal = inParams[i].getValue();

                        // A null value leaves volPath null; the loop still stops at the first
                        // TheElement parameter.
                        if (volVal != null && !volVal.isNull())
                            volPath = (CIMObjectPath)(inParams[i].getValue().getValue());
                        break;
                    }

                    i++;
                }

                // A missing reference and a reference that no longer resolves are both rejected
                // with the same invalid-parameter error.
                if (volPath == null || RequestBroker.getInstance().findInstance(volPath) == null) {
                    Trace.error(this, METHOD, " Volume reference not supplied in TheElement  ");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");

                    String[] arg = {"TheElement"};
                    tmpe.setParams(arg);
                    tmpe.setDescription("TheElement is not a valid volume");
                    throw tmpe;
                }

                CIMInstance instance = RequestBroker.getInstance().findInstance(volPath);

                // we will need the volume wwn for a few things:
                String volName = DspUtil.unquote(
                    (String)instance.getProperty("DeviceID").getValue().getValue());

                // get the type (mirror or volume)
                CIMProperty cimType = instance.getProperty("OtherIdentifyingInfo");
                String volType = new String();

                // The first entry of OtherIdentifyingInfo tells a mirror apart from a volume. If
                // the property is absent, the type is empty and the volume is treated as a plain
                // volume.
                if (cimType != null) {
                    Vector types = (Vector)cimType.getValue().getValue();
                    volType = (String)types.get(0);
                }

                // for mirrors, look for the mirror components
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                volPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = null;

                if (volType.equals("Mirror")) {
                    syncComps = RequestBroker.getInstance().references(syncCompPath, volPath, "Dependent", true, true, null);

                    if (syncComps != null) {
                        for (int y=0; y < syncComps.length; y++) {
                            // If a component is fractured, deletion should fail:
                            UnsignedInt16 state = (UnsignedInt16)syncComps[y].getProperty("SyncState").getValue().getValue();
                            // SyncState 13 is treated as fractured; a mirror with any fractured
                            // component cannot be deleted.
                            if (state.intValue() == CIM_MOD_SYNC_FRACTURED) {
                                Trace.error(this, METHOD, " Can not delete a mirror with fractured components ");
                                CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                                tmpe.setDescription("Mirror has fractured components");
                                throw tmpe;
                            }
                        }
                    }

                    CIMObjectPath syncPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
                    CIMObjectPath[] snapPath = RequestBroker.getInstance().associatorNames(
                        syncPath,
                        volPath,
                        VOLUME_CLASS,
                        STORAGE_SYNC_VOLUME,
                        STORAGE_SYNC_SNAP);

                    // A mirror with snapshots cannot be deleted; the method returns 4112 and posts
                    // nothing.
                    if (snapPath != null) {
                        Trace.error(this, METHOD, " Delete of mirror with snapshots not supported");
                        invokeRequest.setResults(new CIMValue(new Integer(4112), new CIMDataType(5)));
                        return true;
                    }
                }

                String page = buildVolDeleteParms(inParams, tokens);

                // send request to DSP
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                parseVolDeleteResults(invokeRequest, results, outParams);

                // The cached model is only pruned after the DSP confirms the delete, so a failed
                // delete leaves the cache as it was.
                if (results.requestSucceeded()) {
                    // if worked, then we can remove volumes and extents from the model:

                    if (!volType.equals("Mirror")) {
                        // need to delete this volume:
                        ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), volPath);
                    } else {

                        // The mirror's components and their association instances are removed
                        // first, and then the mirror itself.
                        if (syncComps != null) {
                            for (int y=0; y < syncComps.length; y++) {
                                // first delete the components of the mirror:
                                CIMInstance compAcc  = syncComps[y];

                                // get path to the component volume:
                                CIMObjectPath compPath =
                                    (CIMObjectPath)compAcc.getProperty("Antecedent").getValue().getValue();

                                if (compPath != null) {
                                    ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), compPath);
                                }

                                // delete the association itself
                                RequestBroker.getInstance().deleteInstance(syncComps[y].getObjectPath());
                            }
                        }
                        // and now the mirror itself from the cache:
                        ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), volPath);
                    }

                    // **********
                    // log - success:
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = volName;
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_DELETED", logArgs, null);
                    }
                    catch (Exception ex) {}
                }
                else {
                    // ********
                    // log - fail:
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = volName;
                        logArgs[1] = getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_DELETE_FAILED", logArgs, null);
                    }
                    catch (Exception ex) {}
                }

                // persist the cache remove operations:
                ModifyBroker.setPersistenceRequired();
            }

            // create volume snapshot if being requested:
            if (invokeRequest.getMethodName().equals("CreateReplica")) {
                // If TargetPool == null, then use the existing snapshot reserve pool.

                Trace.verbose(this, METHOD, "CreateReplica - creating a snapshot.");

                String volName = null;                  // vol name
                CIMObjectPath sourcePath = null;        // vol path
                CIMObjectPath targetPoolPath = null;    // pool path
                String compVolWwnName = null;
                CIMObjectPath compVolPath = null;

                for (int i=0; i<inParams.length; i++) {
                    if (inParams[i].getName().toString().equals("ElementName"))
                        volName = DspUtil.unquote(inParams[i].getValue().toString());
                    else if (inParams[i].getName().toString().equals("SourceElement"))
                        sourcePath = (CIMObjectPath)inParams[i].getValue().getValue();
                    else if (inParams[i].getName().toString().equals("TargetPool") &&
                                inParams[i].getValue() != null)
                        targetPoolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                }

                // If no name is given, the current time in milliseconds is used, so each unnamed
                // snapshot gets a distinct numeric name.
                if (volName == null || volName.equals(""))
                    volName = Long.toString(Calendar.getInstance().getTimeInMillis());

                // get the snapshot component volume if exists:
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                // If SourceElement is missing, sourcePath is null and this throws
                // NullPointerException.
                sourcePath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = RequestBroker.getInstance().references(syncCompPath, sourcePath, "Dependent", true, true, null);

                if (syncComps != null) {
                    for (int j=0; j < syncComps.length; j++) {
                        CIMObjectPath tmpCompPath =
                            (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();

                        CIMValue snapFlag = syncComps[j].getProperty("SnapshotComponent").getValue();

                        // For a mirror, the snapshot is taken on the component flagged
                        // SnapshotComponent; the first flagged component wins.
                        if (snapFlag != null && ((Boolean)snapFlag.getValue()).booleanValue()) {
                            compVolWwnName = DspUtil.unquote((String)RequestBroker.getInstance().findInstance(tmpCompPath).getProperty("DeviceID").getValue().getValue());
                            compVolPath = tmpCompPath;
                            break;
                        }
                    }
                }

                CIMObjectPath listenerVolPath = sourcePath;
                if (compVolPath != null) {
                    Trace.verbose(this, METHOD, "Setting path to component volume.");
                    listenerVolPath = compVolPath;
                }

                // Without TargetPool, the snapshot reserve pool is found by following the volume's
                // first meta based-on extent to the pool that contains it.
                if (targetPoolPath == null)  {
                    // NO POOL SPECIFIED:
                    //    look for the snapshot reserve pool through the volume's meta based-on extent.

                    CIMObjectPath metaBasedOn = new CIMObjectPath(META_BASED_ON_CLASS);
                    metaBasedOn.setNameSpace("\\root\\se6x20\\");

                    CIMInstance[] extentInstances = RequestBroker.getInstance().associators(
                        metaBasedOn,
                        listenerVolPath,
                        EXTENT_CLASS,
                        BASED_ON_VOLUME,
                        BASED_ON_EXTENT,
                        false,
                        true,
                        null
                    );

                    if (extentInstances != null && extentInstances.length > 0) {
                        // get the pool associated to the extent representing snap reserve:

                        CIMObjectPath concComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
                        concComp.setNameSpace("\\root\\se6x20\\");

                        CIMInstance curExtent = extentInstances[0];
                        CIMObjectPath curExtentPath = curExtent.getObjectPath();
                        curExtentPath.setNameSpace("\\root\\se6x20\\");

                        CIMInstance[] poolInstances = RequestBroker.getInstance().associators(
                            concComp,
                            curExtentPath,
                            STORAGE_POOL_CLASS,
                            CONCRETE_COMP_PART,
                            CONCRETE_COMP_GROUP,
                            false,
                            true,
                            null);

                        if (poolInstances != null && poolInstances.length > 0) {
                            Trace.info(this, METHOD, "Found Snapshot Reserve Pool for source volume.");
                            targetPoolPath = poolInstances[0].getObjectPath();
                        }
                    }
                }


                // Neither a given pool nor a reserve pool reachable from the volume means the
                // request cannot proceed.
                if (targetPoolPath == null) {
                    Trace.error(this, METHOD, "No TargetPoolPath was specified and a Snapshot Reserve Pool is not currently configured for this source volume.");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Snapshot Reserve Pool not present or specified.");
                    throw tmpe;
                }
                else {

                    // will fill this with disk wwns
                    Vector diskStrings = new Vector();

                    // create the listener that will keep track of what we're waiting for, and notify us when it is complete:
                    NewSnapshotListener newSnapListener =
                         new NewSnapshotListener(
                            this,  getSystem(), volName,
                            listenerVolPath,
                            targetPoolPath,
                            diskStrings, outParams);

                    // collects the snapshot reserve settings
                    Vector snapParams = new Vector();

                    // tokens will contain the data we build from the request and send to the DSP
                    buildSnapshotCreateParms(inParams, tokens, snapParams, targetPoolPath, diskStrings, compVolWwnName);

                    // send request to DSP
                    String page = new String("VVolSCr2.htm");
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    // Same three-entry rule as in the modify path above; the check runs after the
                    // post has already been sent.
                    if (snapParams.size() != 3) {
                        Trace.error(this, METHOD, "Unable to get snapshot reserve settings.");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Unable to get snapshot reserve settings.");
                        throw tmpe;
                    }

                    // parse the results, and wait for job synchronization if necessary
                    parseSnapshotCreateResults(
                        invokeRequest,
                        results,
                        (CIMObjectPath)snapParams.get(0),
                        (UnsignedInt16)snapParams.get(1),
                        (UnsignedInt16)snapParams.get(2),
                        newSnapListener,
                        this);
                }
            }

            // ******************************************************************************
            // Handle all cases of ModifySynchronization:
            // ******************************************************************************
            if (invokeRequest.getMethodName().equals("ModifySynchronization")) {
                StringBuffer pageNameBuff = new StringBuffer();
                StringBuffer wwnNameBuff = new StringBuffer();
                StringBuffer wwnNameBuffRemote = new StringBuffer();
                DspJobVolumePitRollback rollbackJob = null;
                DspJobVolumeReplicationResync resyncJob = null;
                CIMObjectPath jobPath = null;
                Vector affectedElements = new Vector();
                Vector objpaths = new Vector(3);
                StringBuffer volNameBuf = new StringBuffer();

                // used to make log message - sets its contents according to the operation requested.
                StringBuffer repsetLogMsgBuf = new StringBuffer();

                try {
                    buildModifySynchronizationParms(
                        inParams,
                        pageNameBuff,
                        wwnNameBuff,
                        wwnNameBuffRemote,
                        volNameBuf,
                        repsetLogMsgBuf,
                        objpaths,
                        affectedElements,
                        tokens);
                }
                catch (DSPException e) {
                    Trace.error(this, METHOD, "Caught DSPException in ModifySynchronizationParms:" + e.getDescription());
                    invokeRequest.setResults(new CIMValue(new Integer(e.getCode()), new CIMDataType(5)));
                    return true;
                }

                // need to save parms for abort page:
                Vector abortTokens = buildPitRollbackAbortParms(tokens);

                String page = new String(pageNameBuff.toString());

                if (page.equals("VVolSRst.htm")) {
                    // Snapshot volume re-snap request - all parms handled in buildModifySynchronizationParms
                    Trace.info(this, METHOD, " Sending re-snap request");
                }
                else if (page.equals("VPitRoll.htm")) {
                    // Snapshot rollback request
                    //    need to create a job for PIT rollback

                    Trace.info(this, METHOD, " Creating job to monitor PIT rollback");
                    // A rollback job watches the remote-buffer WWN and notifies on the local one,
                    // and it carries the abort page.
                    rollbackJob = new DspJobVolumePitRollback(getSystem());
                    DspEventTarget rollbackTarget = rollbackJob.findOrAddTarget(wwnNameBuffRemote.toString());
                    rollbackTarget.addNotificationWwn(wwnNameBuff.toString());

                    // we need this to allow the job to abort, if necessary:
                    rollbackJob.setAbortParms(page, abortTokens);

                    jobPath = rollbackJob.createCimJob(
                        (request.getObjectPath()).getNameSpace(),
                        request.getObjectPath(),
                        affectedElements);

                    Trace.info(this, METHOD, " Sending PIT rollback request");
                }
                else if (page.equals("RRAttchM.htm") || page.equals("RRAttchM.htm")) {
                    // Remote replication to-async / to-sync request - all parms handled in buildModifySynchronizationParms
                    Trace.info(this, METHOD, " Sending rrToSync/rrToAsync request");
                }
                else if (page.equals("RRDelete.htm")) {
                    Trace.info(this, METHOD, " Sending rrDelete/rrToSync/rrToAsync request");
                }
                else if (page.equals("RRResync.htm")) {
                    // Remote replication resync
                    //    need to create a job for RR resync

                    Trace.info(this, METHOD, " Creating job to monitor repset resync");

                    // The resync job's path is returned as the Job out parameter only when the
                    // post succeeds.
                    resyncJob = createRRJob(request, wwnNameBuff.toString(), wwnNameBuffRemote.toString());

                    Vector resyncAffectedElements = new Vector();

                    jobPath = resyncJob.createCimJob(
                        (request.getObjectPath()).getNameSpace(),
                        request.getObjectPath(),
                        resyncAffectedElements);

                    Trace.info(this, METHOD, " Sending rrSync request");
                }
                else {
                    Trace.info(this, METHOD, " Sending ***Unknown*** change request - page = " + page);
                }

                // This creates a Date and discards it; it has no effect.
                new Date(System.currentTimeMillis());

                // send command to DSP:
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                // determine what our return value should be, and return.
                outParams[0] = new CIMArgument("Job", new CIMValue(null));

                parseModifySynchronizationResults(invokeRequest, page, results, outParams, jobPath);

                // Handle the post-request handling according to the page type:
                if (page.equals("VPitRoll.htm")) {
                    // need to be sure we remove the job if we cannot complete the operation:
                    if (!results.requestSucceeded() && rollbackJob != null) {
                        Trace.info(this, METHOD, " Request failed - cleaning up job");

                        rollbackJob.disableAbortRequest();
                        rollbackJob.kill();
                        rollbackJob.deleteJob();

                        jobPath = null;
                    }
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = wwnNameBuff.toString();
                        logArgs[1] = getSystem().getHost();

                        String pitResetMsg = null;
                        if (results.requestSucceeded())
                            pitResetMsg = new String("DSP_VOLUME_PIT_ROLLBACK_OK");
                        else
                            pitResetMsg =  new String("DSP_VOLUME_PIT_ROLLBACK_FAILED");

                        LogAPI.staticLog(pitResetMsg, logArgs, null);
                    }
                    catch (Exception ex) {}
                }
                else if (page.equals("VVolSRst.htm")) {
                    // update the PIT volume information before returning:

                    Trace.info(this, METHOD, " Refreshing snap info");

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed snap info");

                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = wwnNameBuff.toString();
                            logArgs[1] = getSystem().getHost();
                            LogAPI.staticLog("DSP_VOLUME_PIT_RESET", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = wwnNameBuff.toString();
                            logArgs[1] = getSystem().getHost();
                            LogAPI.staticLog("DSP_VOLUME_PIT_RESET_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }

                    Trace.info(this, METHOD, " Re-snap request complete");
                }
                else if (page.equals("RRResync.htm")) {
                    // resync request:

                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }

                    if (results.requestSucceeded()) {

                        // start listener looking for job completion
                        resyncJob.checkForJobCompletion();

                        // A started resync returns 4096, and the job reports completion later.
                        invokeRequest.setResults(new CIMValue(RR_RESYNC_JOB_STARTED, new CIMDataType(5)));
                        outParams[0] = new CIMArgument("Job", new CIMValue(jobPath));
                    }
                    else {

                        Trace.info(this, METHOD, " Refreshing repset info after resync: Page: " + page.toString());
                        // On failure, every target volume of the job is refreshed before the job
                        // is removed, so the cache reflects the state after the failure.
                        List targets = resyncJob.getTargetNames();
                        Iterator tIt = targets.iterator();
                        while (tIt.hasNext()) {
                            String targetName = (String) tIt.next();

                            String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                                "samVolume_SetByWwn" + "=" + targetName);
                            Trace.info(this, METHOD, " Loading Page: " + page.toString() +
                                " for repset " + targetName);
                            RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);
                        }

                        Trace.info(this, METHOD, " Got refreshed repset info");

                        // cleanup the job:
                        if (resyncJob != null) {
                            Trace.info(this, METHOD, " Request failed - cleaning up job");

                            resyncJob.kill();
                            resyncJob.deleteJob();
                        }
                    }

                }
                else if (page.equals("RRDelete.htm")) {
                    // remote replication delete request

                    // update the volume information before returning.
                    Trace.info(this, METHOD, " Refreshing repset info after resync: Page: " + page.toString());

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed repset info");

                    // delete the replication model here:
                    ModifySunStorEdge_DSPReplicationParameters.deleteReplicationModel(getSystem(),
                        (CIMObjectPath)objpaths.get(2),
                        (CIMObjectPath)objpaths.get(0),
                        (CIMObjectPath)objpaths.get(1));


                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                }
                else if (page.equals("RRAttchM.htm") || page.equals("RRAttchM.htm")) {
                    // remote replication to-async / to-sync request

                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }

                    // update the volume information before returning.
                    Trace.info(this, METHOD, " Refreshing volume info: Page: " + page.toString());

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed repset info");
                }
                else {
                    // unknown page - refresh volume information
                    Trace.info(this, METHOD, " Refreshing volume info: Page: " + page.toString());

                    String refreshPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnNameBuff.toString());
                    RequestBroker.getInstance().reloadCachePage(getSystem(), refreshPage);

                    Trace.info(this, METHOD, " Got refreshed repset info");

                    Trace.info(this, METHOD, " No post-request handling for page: " + page.toString());

                    // write to log:
                    if (results.requestSucceeded()) {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString(), logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        try {
                            String[] logArgs = new String[2];
                            logArgs[0] = volNameBuf.toString();
                            logArgs[1] = getSystem().getHost();

                            LogAPI.staticLog(repsetLogMsgBuf.toString() + "_FAILED", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                }

                Trace.info(this, METHOD, " Modify synchronized  request complete");
            }


            //    POOL CREATE / ADD STORAGE:
            if (invokeRequest.getMethodName().equals("CreateOrModifyStoragePool")) {
                Trace.info(this, METHOD, " CreateOrModifyStoragePool");

                Vector extents = null;
                String poolName = null;

                CIMClass poolClass = null;
                CIMClass capabilitiesClass = null;

                CIMInstance pool = null;
                String[] inPools = null;
                CIMInstance capabilities = null;
                CIMInstance domain = null;
                CIMInstance extent = null;
                BigInteger size = BigInteger.ZERO;
                CIMInstance goal = null;
                CIMProperty property = null;

                CIMObjectPath domainPath = null;
                CIMObjectPath poolPath = null;
                CIMObjectPath capabilitiesPath = null;
                CIMObjectPath configService = request.getObjectPath();
                CIMObjectPath hostedService = null;
                CIMObjectPath goalPath = null;
                ArrayObject ao = getSystem();
                CIMInstanceCache instCache = RequestBroker.getDevCache();

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    //
                    // get ElementName without the quotes
                    if (parmName.equals("ElementName") && (null != inParams[i].getValue().getValue()))
                        poolName = DspUtil.unquote(inParams[i].getValue().toString());

                    // get PoolPath (exists only if we're adding storage)
                    if (parmName.equals("Pool")) {
                        poolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }

                    // get InPools
                    if (parmName.equals("InPools")) {
                        // InPools is read but never used below.
                        inPools = (String[])inParams[i].getValue().getValue();
                    }

                    // get Size
                    if (parmName.equals("Size") && inParams[i].getValue() != null &&
                        inParams[i].getValue().toString() != null) {
                        // A Size that cannot be parsed falls back to ZERO. When storage is being
                        // added, ZERO later means "not specified".
                        try {
                            size = new BigInteger(inParams[i].getValue().toString());
                        }
                        catch (Exception numExc) {
                            size = BigInteger.ZERO;
                        }
                    }

                    // get InExtents
                    if (parmName.equals("InExtents")) {
                        extents = (Vector)inParams[i].getValue().getValue();
                    }

                    // get Goal
                    if (parmName.equals("Goal")) {
                        goalPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }


                // If no Pool parameter is given, a new pool is created in the domain. Otherwise
                // storage is added to the given pool.
                if (poolPath == null) {

                    // pool operations are conducted on a domain, so get the domain
                    hostedService = new CIMObjectPath(HOSTED_SERVICE_CLASS);

                    CIMInstance[] insts = RequestBroker.getInstance().associators(hostedService, configService,
                        DOMAIN_CLASS, HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM, false, true, null);
                    // Only the first hosted domain is used. If there is none, insts is null and
                    // this throws.
                    domain = insts[0];

                    // now we have the domain, we can create our pool.
                    domainPath =  domain.getObjectPath();
                    domainPath.setNameSpace("\\root\\se6x20\\");

                    // get path to potential pool:
                    CIMClass storagePoolClass = new CIMClass(POOL_CLASS);
                    CIMInstance storagePoolInst = storagePoolClass.newInstance();
                    CIMObjectPath storagePoolPath = storagePoolInst.getObjectPath();
                    storagePoolPath.setNameSpace(invokeRequest.getObjectPath().getNameSpace());

                    // get all pools from the current domain
                    CIMInstance[] storagePools = RequestBroker.getInstance().associators(
                        new CIMObjectPath(HOSTEDPOOL_CLASS), domainPath, POOL_CLASS,
                        CONCRETE_COMP_GROUP, CONCRETE_COMP_PART, false, true, null);

                    if (storagePools != null) {
                        for (int h=0; h < storagePools.length; h++) {
                            // Go through and see if we have one with the elementName we want
                            CIMInstance tempPool = storagePools[h];
                            String name = (String)tempPool.getProperty("ElementName").getValue().getValue();

                            // if the pool's name matches "poolName", then return POOL_CR_RET_NOT_SUPPORTED:
                            if (name.equals(poolName)) {
                                invokeRequest.setResults(new CIMValue(POOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                                return true;
                            }
                        }
                    }

                    // The name "Default", in any case, is reserved. The same check is repeated
                    // further down.
                    if (poolName.equalsIgnoreCase("Default")) {
                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                        return true;
                    }

                    goal = RequestBroker.getInstance().findInstance(goalPath);

                    if (goal == null) {
                        Trace.error(this, METHOD, " Unable to get Goal Instance. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getInstance.");
                        throw tmpe;
                    }

                    // default pool type:
                    int poolType = 2;

                    int virtstg = ((UnsignedInt16)goal.getProperty("VirtualizationStrategy").getValue().getValue()).intValue();

                    // determine the type of pool we're to create:
                    if (virtstg == 2) {
                        poolType = 3;
                    }

                    if (poolName.equalsIgnoreCase("Default")) {
                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                        return true;
                    }


                    // add both a new pool and its capabilities object
                    CIMObjectPath tmp = new CIMObjectPath(POOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    poolClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (poolClass == null) {
                        Trace.error(this, METHOD, " Unable to get StoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    pool = poolClass.newInstance();

                    // Fill in pool here
                    pool.setProperty("InstanceID", new CIMValue(poolName));

                    property = pool.getProperty("InstanceID");
                    property.setOriginClass("CIM_StoragePool");

                    pool.setProperty("ElementName", new CIMValue(poolName));

                    property = pool.getProperty("ElementName");
                    property.setOriginClass("CIM_ManagedElement");

                    pool.setProperty("PoolID", new CIMValue(poolName));
                    property = pool.getProperty("PoolID");
                    property.setOriginClass("CIM_StoragePool");
                    pool.updatePropertyValue(property);

                    pool.setProperty("TotalManagedSpace", new CIMValue(new UnsignedInt64("0")));
                    pool.setProperty("RemainingManagedSpace", new CIMValue(new UnsignedInt64("0")));

                    pool.setProperty("Type", new CIMValue(new UnsignedInt16(poolType)));

                    // These are synthetic cache instances, which exist only in the cache model.
                    // They are saved by the setPersistenceRequired call at the end of this branch.
                    RequestBroker.getInstance().addSyntheticCacheInstance(pool);

                    // set up the HostedStoragePool association
                    tmp = new CIMObjectPath(HOSTEDPOOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass hostedPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (hostedPoolClass == null) {
                        Trace.error(this, METHOD, " Unable to get HostedStoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    CIMInstance hostedPool = hostedPoolClass.newInstance();

                    hostedPool.setProperty(CONCRETE_COMP_GROUP, new CIMValue(domainPath));

                    poolPath = pool.getObjectPath();
                    poolPath.setNameSpace(nameSpace);

                    hostedPool.setProperty(CONCRETE_COMP_PART, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(hostedPool);

                    //
                    // add the ElementSetting association
                    tmp = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass elementSettingsClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (elementSettingsClass == null) {
                        Trace.error(this, METHOD, " Unable to get HostedStoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    CIMInstance elementSetting = elementSettingsClass.newInstance();

                    elementSetting.setProperty(ELEMENT_SETTING_SETTING, new CIMValue(goalPath));

                    elementSetting.setProperty(ELEMENT_ELEMENT, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(elementSetting);


                    // create StorageCapabilities (and ElementCapabilities) instances:
                    //   the capabilities are taken from the goal.

                    //
                    // add the StorageCapabilities
                    tmp = new CIMObjectPath(STORAGE_CAPABILITIES_CLASS);
                    tmp.setNameSpace(nameSpace);
                    capabilitiesClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (capabilitiesClass == null) {
                        Trace.error(this, METHOD, " Unable to get StorageCapabilities Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    // The goal is looked up again before its properties are copied into the
                    // capabilities instance.
                    goal = RequestBroker.getInstance().findInstance(goalPath);

                    if (goal == null) {
                        Trace.error(this, METHOD, " Unable to get Goal Instance. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getInstance.");
                        throw tmpe;
                    }

                    capabilities = capabilitiesClass.newInstance();

                    // get some simple properties from the goal for the capabilities instance
                    capabilities.setProperty("InstanceID", new CIMValue(new String(new Date().getTime() + "")));
                    // The goal is a single point for each property, so the default, minimum and
                    // maximum all take the same goal value.
                    capabilities.setProperty("DataRedundancyDefault",
                        goal.getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("DataRedundancyMax",
                        goal.getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("DataRedundancyMin",
                        goal.getProperty("DataRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyDefault",
                        goal.getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyMax",
                        goal.getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("PackageRedundancyMin",
                        goal.getProperty("PackageRedundancyGoal").getValue());
                    capabilities.setProperty("DeltaReservationDefault",
                        goal.getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("DeltaReservationMax",
                        goal.getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("DeltaReservationMin",
                        goal.getProperty("DeltaReservationGoal").getValue());
                    capabilities.setProperty("NoSinglePointOfFailure",
                        goal.getProperty("NoSinglePointOfFailure").getValue());
                    capabilities.setProperty("NoSinglePointOfFailureDefault",
                        goal.getProperty("NoSinglePointOfFailure").getValue());
                    capabilities.setProperty("ElementName",
                        goal.getProperty("ElementName").getValue());

                    RequestBroker.getInstance().addSyntheticCacheInstance(capabilities);

                    //
                    // now create the elementCapabilities
                    tmp = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass elementCapabilitiesClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        tmp,
                        false,
                        true,
                        true,
                        null);

                    if (elementCapabilitiesClass == null) {
                        Trace.error(this, METHOD, " Unable to get ElementCapabilities Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    CIMInstance elementCapabilities = elementCapabilitiesClass.newInstance();
                    capabilitiesPath = capabilities.getObjectPath();
                    capabilitiesPath.setNameSpace(nameSpace);
                    elementCapabilities.setProperty(ELEMENT_CAPABILITIES_SETTING, new CIMValue(capabilitiesPath));
                    elementCapabilities.setProperty(ELEMENT_ELEMENT, new CIMValue(poolPath));

                    RequestBroker.getInstance().addSyntheticCacheInstance(elementCapabilities);

                    // now that the instances are created, return the pool and the job value:
                    CIMArgument[] outArgs = outParams;
                    Trace.info(this, METHOD, " Out args length: " + outArgs.length);
                    // This requires outParams to have at least three slots. Size echoes the
                    // requested size, because a new pool holds no storage yet.
                    outArgs[0] = new CIMArgument("Pool", new CIMValue(pool.getObjectPath()));
                    outArgs[1] = new CIMArgument("Job", new CIMValue(null));
                    outArgs[2] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));

                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_SUCCESS, new CIMDataType(5)));

                    // log:
                    try {
                        String[] logArgs = new String[1];
                        logArgs[0] = poolName;
                        LogAPI.staticLog("DSP_POOL_CREATE", logArgs, null);
                    }
                    catch (Exception ex) {}

                }
                else {
                    // POOL Operation - Adding storage to pool:

                    Trace.info(this, METHOD, "      *** Adding storage");

                    boolean creatingRaidSets = false;
                    BigInteger extentsCapacity = BigInteger.ZERO;
                    // check out the InExtents, and determine whether or not we're creating a raidset.
                    if (extents == null) {
                        if (size.equals(BigInteger.ZERO)) {
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Size not specified.");
                            throw tmpe;
                        }
                        creatingRaidSets = true;
                    }
                    else {
                        // examine the InExtents: raid sets are created only if all of them are 6120 extents.

                        boolean allExtentsAreNull = true;

                        // The flag name says null, but it actually tracks whether every extent is
                        // a 6120 extent. Only 6120 extents add their block counts to the capacity
                        // total.
                        Iterator it = extents.iterator();
                        while(it.hasNext()) {
                            CIMObjectPath extpath = DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom,
                                request.getObjectPath().getNameSpace(), (String)it.next());

                            Trace.info(this, METHOD, "          Extent is " + extpath.getObjectName());

                            if (! extpath.getObjectName().equals("SunStorEdge_6120StorageExtent")) {
                                Trace.info(this, METHOD, "      *** Found non-6120 extent");
                                allExtentsAreNull = false;
                            }
                            else {
                                Trace.info(this, METHOD, "      *** Found 6120 extent");
                                // add the extent's capacity to the total:
                                CIMInstance curExtent =
                                    com.sun.netstorage.array.mgmt.se6120.internal.RequestBroker.getInstance().
                                    getInstance(
                                        extpath,
                                        false,
                                        false,
                                        false,
                                        null,
                                        new CIMClass("StorEdge_6120StorageExtent"));
                                if (curExtent != null) {
                                    CIMValue curSizeVal = curExtent.getProperty("NumberOfBlocks").getValue();
                                    if (curSizeVal != null) {
                                        UnsignedInt64 tempInt = (UnsignedInt64)curSizeVal.getValue();
                                        extentsCapacity = extentsCapacity.add(tempInt.bigIntValue());
                                    }
                                }
                            }
                        }
                        if (allExtentsAreNull) {
                            creatingRaidSets = true;
                        }
                    }

                    if (creatingRaidSets) {
                        Trace.info(this, METHOD, "      ***    Creating Raid sets");

                        goal = RequestBroker.getInstance().findInstance(goalPath);

                        UnsignedInt16 arrayType = (UnsignedInt16)
                            goal.getProperty("AccessBandwidthWeight").getValue().getValue();

                        UnsignedInt16 segmentSize = (UnsignedInt16)
                            goal.getProperty("SegmentSize").getValue().getValue();
                        UnsignedInt16 readAheadInt = (UnsignedInt16)
                            goal.getProperty("AccessDirectionHint").getValue().getValue();
                        boolean readAheadMode = false;

                        UnsignedInt16 numberOfDisks = (UnsignedInt16)
                            goal.getProperty("NumberOfDisks").getValue().getValue();
                        UnsignedInt16 dataRedundancyUint = (UnsignedInt16)
                            goal.getProperty("DataRedundancyGoal").getValue().getValue();
                        int dataRedundancy = dataRedundancyUint.intValue();

                        UnsignedInt16 redundantSpindleUint = (UnsignedInt16)
                            goal.getProperty("PackageRedundancyGoal").getValue().getValue();
                        int redundantSpindle = redundantSpindleUint.intValue();

                        // map the access bandwidth weight to an array type:
                        int intArrayType = 0;
                        // AccessBandwidthWeight is mapped in pairs: 0–1, 2–3, 4–5, 6–7 and 8–9
                        // each give one array type, and any other value gives type 1.
                        switch (arrayType.intValue()) {
                        case 0:
                        case 1:
                            intArrayType = ARRAY_TYPE_EXACT_MATCH_CAPACITY;
                            break;

                        case 2:
                        case 3:
                            intArrayType = ARRAY_TYPE_BEST_MATCH_CAPACITY;
                            break;

                        case 4:
                        case 5:
                            intArrayType = ARRAY_TYPE_BEST_MATCH_IOPS;
                            break;

                        case 6:
                        case 7:
                            intArrayType = ARRAY_TYPE_EXACT_MATCH_IOPS;
                            break;

                        case 8:
                        case 9:
                            intArrayType = ARRAY_TYPE_BEST_MATCH_BANDWIDTH;
                            break;

                        default:
                            intArrayType = ARRAY_TYPE_EXACT_MATCH_BANDWIDTH;
                            break;
                        }

                        // AccessDirectionHint values below 6 turn read-ahead on.
                        if (readAheadInt.intValue() < 6)
                            readAheadMode = true;

                        int raidLevel = CIM_LUN_RAID_LEVEL_0;
                        boolean hotSpare = false;

                        // DataRedundancy and PackageRedundancy select the RAID level and hot
                        // spare. Unlisted combinations keep RAID 0 with no hot spare.
                        if (dataRedundancy == 1) {
                            if (redundantSpindle == 0) {
                                hotSpare = false;
                                raidLevel = CIM_LUN_RAID_LEVEL_0;
                            }
                            else if (redundantSpindle == 1) {
                                hotSpare = false;
                                raidLevel = CIM_LUN_RAID_LEVEL_5;
                            }
                            else if (redundantSpindle == 2) {
                                hotSpare = true;
                                raidLevel = CIM_LUN_RAID_LEVEL_5;
                            }
                        }
                        else if (dataRedundancy == 2) {
                            if (redundantSpindle == 1) {
                                hotSpare = false;
                                raidLevel = CIM_LUN_RAID_LEVEL_1;
                            }
                            else if (redundantSpindle == 2) {
                                hotSpare = true;
                                raidLevel = CIM_LUN_RAID_LEVEL_1;
                            }
                        }

                        // The goal instance is deleted once its values have been read; it is not
                        // used again in this path.
                        RequestBroker.getInstance().deleteInstance(goalPath);

                        Trace.info(this, METHOD, "      ***   Creating DspJobCreateLuns");

                        Trace.info(this, METHOD, "          Parameters:");
                        Trace.info(this, METHOD, "            Array type:" + intArrayType);
                        Trace.info(this, METHOD, "            Segment size:" + segmentSize.intValue());
                        Trace.info(this, METHOD, "            ReadAhead mode:" + readAheadMode);
                        Trace.info(this, METHOD, "            Num disks:" + numberOfDisks.intValue());
                        Trace.info(this, METHOD, "            Raid level:" + raidLevel);
                        Trace.info(this, METHOD, "            Hot spare:" + hotSpare);
                        Trace.info(this, METHOD, "            Size:" + size);

                        DspJobCreateLuns lunJobMonitor = new DspJobCreateLuns(getSystem());
                        try {
                            CreateRaidSets raidCreation = null;
                            if (size.equals(BigInteger.ZERO))
                            {
                                // 2199023255552 is 2^41, which is 2 TiB. A size or extent total
                                // above this returns 4119.
                                BigInteger cmpVal = new BigInteger("2199023255552");
                                // compareTo returning 1 means strictly greater, so exactly 2 TiB
                                // is still allowed.
                                if (extentsCapacity.compareTo(cmpVal) == 1)
                                {
                                    Trace.error(this, METHOD, "Requested size larger than maximum supported size.");
                                    invokeRequest.setResults(new CIMValue(new UnsignedInt32(4119L), new CIMDataType(4)));
                                    return true;
                                }
                                raidCreation = new CreateRaidSets(
                                    request.getObjectPath().getNameSpace(),
                                    intArrayType,
                                    segmentSize.intValue(),
                                    readAheadMode,
                                    numberOfDisks.intValue(),
                                    raidLevel,
                                    hotSpare,
                                    extents,
                                    lunJobMonitor);
                            }
                            else
                            {
                                BigInteger cmpVal = new BigInteger("2199023255552");
                                if (size.compareTo(cmpVal) == 1)
                                {
                                    Trace.error(this, METHOD, "Requested size larger than maximum supported size.");
                                    invokeRequest.setResults(new CIMValue(new UnsignedInt32(4119L), new CIMDataType(4)));
                                    return true;
                                }
                                raidCreation = new CreateRaidSets(
                                    request.getObjectPath().getNameSpace(),
                                    intArrayType,
                                    segmentSize.intValue(),
                                    readAheadMode,
                                    numberOfDisks.intValue(),
                                    raidLevel,
                                    hotSpare,
                                    size,
                                    lunJobMonitor);
                            }

                            long createStatus = raidCreation.getValidationStatus();

                            // A validation status of 10 means the raid-set creation was accepted.
                            // The method reports 4096 (job started) and starts polling for
                            // completion.
                            if (createStatus == 10)
                            {
                                CIMObjectPath jobPath = null;
                                Vector pathVector = new Vector();
                                pathVector.add(poolPath);

                                jobPath = lunJobMonitor.createCimJob(nameSpace, request.getObjectPath(), pathVector);

                                outParams[0] = new CIMArgument("Job", new CIMValue(jobPath));
                                outParams[1] = new CIMArgument("Pool", new CIMValue(poolPath));
                                outParams[2] = new CIMArgument("Size", new CIMValue(new UnsignedInt64("0")));

                                // This value overwrites 10 so the caller sees that a job has
                                // started.
                                createStatus = 4096;
                                lunJobMonitor.startPolling();

                                // log:
                                try {
                                    String[] logArgs = new String[1];
                                    logArgs[0] = poolName;
                                    LogAPI.staticLog("DSP_POOL_CREATE_STORAGE", logArgs, null);
                                }
                                catch (Exception ex) {}
                            }
                            else
                            {
                                // ***************
                                // log failure message:
                                try {
                                    String[] logArgs = new String[1];
                                    logArgs[0] = poolName;
                                    LogAPI.staticLog("DSP_POOL_CREATE_STORAGE_FAILED", logArgs, null);
                                }
                                catch (Exception ex) {}
                            }
                            invokeRequest.setResults(new CIMValue(new UnsignedInt32(createStatus), new CIMDataType(4)));
                        }
                        catch (CIMException e) {
                            Trace.error(this, METHOD, e);
                            throw e;
                        }

                        catch (Exception e) {
                            Trace.error(this, METHOD, "Exception: " + e.getMessage());
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Validation error:  Cannot create raid sets");
                            throw tmpe;
                        }
                    }
                    else {
                        // add existing volumes or extents to the pool:

                        // get the pool type
                        CIMInstance poolInst = RequestBroker.getInstance().findInstance(poolPath);
                        int poolType = 2;

                        CIMValue typeVal = poolInst.getProperty("Type").getValue();

                        if (typeVal != null)
                            poolType = ((UnsignedInt16)typeVal.getValue()).intValue();

                        ListIterator extentsIter = extents.listIterator();
                        while(extentsIter.hasNext()) {

                            CIMObjectPath nextExtentPath = DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom,
                                request.getObjectPath().getNameSpace(), (String)extentsIter.next());

                            // in order to add to the pools, have to locate extent *instances*
                            extent = instCache.getLiveInstance(ao, nextExtentPath);

                            if (extent != null) {
                                String extClass = nextExtentPath.getObjectName();

                                // a volume can only be added to a pool of type 3
                                if (extClass.equals(VOLUME_CLASS))
                                {
                                    // A volume can only be added to a type 3 pool; any other type
                                    // returns not-supported.
                                    if (poolType != 3) {
                                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                                        return true;
                                    }
                                    else {
                                        //  Create allocated pool association
                                        CIMObjectPath tmp = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                                        tmp.setNameSpace(nameSpace);
                                        CIMClass allocPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                            tmp,
                                            false,
                                            true,
                                            true,
                                            null);

                                        if (allocPoolClass == null) {
                                            Trace.error(this, METHOD, " Unable to get AllocatedFromStoragePool Class. ");
                                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                                            tmpe.setDescription("Internal error: Failed getClass.");
                                            throw tmpe;
                                        }

                                        CIMInstance allocPool = allocPoolClass.newInstance();

                                        poolPath.setNameSpace("\\root\\se6x20\\");
                                        allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));

                                        nextExtentPath.setNameSpace(nameSpace);
                                        allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(nextExtentPath));

                                        // get the total size consumed:
                                        UnsignedInt64 extentTotSize =
                                            (UnsignedInt64)extent.getProperty("NumberOfBlocks").getValue().getValue();

                                        allocPool.setProperty(ALLOC_POOL_CONSUMED,
                                            new CIMValue(extentTotSize));

                                        RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);

                                        // persist new association:
                                        ModifyBroker.setPersistenceRequired();

                                    }
                                }
                                else if (extClass.equals(EXTENT_CLASS))
                                {

                                    // get the concrete component (if exists)
                                    CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                                    compPath.setNameSpace("\\root\\se6x20\\");

                                    CIMObjectPath[] comp = RequestBroker.getInstance().referenceNames(
                                        compPath, nextExtentPath, CONCRETE_COMP_PART);

                                    CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
                                    basedOn.setNameSpace("\\root\\se6x20\\");
                                    nextExtentPath.setNameSpace("\\root\\se6x20\\");

                                    // check the basedOns for the extent
                                    CIMInstance[] insts = RequestBroker.getInstance().associators(
                                        basedOn,
                                        nextExtentPath,
                                        VOLUME_CLASS,
                                        BASED_ON_EXTENT,
                                        BASED_ON_VOLUME,
                                        false,
                                        true,
                                        null);

                                    // An extent that already has both a based-on volume and a pool
                                    // component is in use and is rejected.
                                    if (insts != null && comp != null) {
                                        invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                                        return true;
                                    }

                                    if (comp != null) {
                                        // there is already a component assigned to this extent
                                        //    if it references a pool of another type, then fail.
                                        CIMInstance compInst = RequestBroker.getInstance().findInstance(comp[0]);

                                        if (compInst != null) {
                                            CIMObjectPath oldPoolPath = (CIMObjectPath)
                                                compInst.getProperty(CONCRETE_COMP_GROUP).getValue().getValue();

                                            if (oldPoolPath != null) {
                                                CIMInstance oldPool = RequestBroker.getInstance().findInstance(oldPoolPath);
                                                int oldPoolType = 2;

                                                CIMValue oldTypeVal = oldPool.getProperty("Type").getValue();

                                                if (oldTypeVal != null)
                                                    oldPoolType = ((UnsignedInt16)oldTypeVal.getValue()).intValue();

                                                // mismatched pool type
                                                if (poolType != oldPoolType) {
                                                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_INVALID_PARAM, new CIMDataType(5)));
                                                    return true;
                                                }
                                            }
                                        }
                                    }

                                    Vector opStatus = (Vector)extent.getProperty("ExtentStatus").getValue().getValue();
                                    // Extent status 32768 is handled as an uninitialized disk. It
                                    // must be initialized on the DSP before it can join a pool,
                                    // and only type 2 pools accept it.
                                    if (((UnsignedInt16)opStatus.get(0)).intValue() == 32768) {
                                        // uninitialized disk - need to initialize before it can be assigned to a pool.

                                        String fullLunName = DspUtil.addColonsToWWN(
                                            (String)(extent.getProperty("DeviceID").getValue().getValue()));

                                        if (poolType != 2) {
                                            Trace.error(this, METHOD, " Can not add an uninitialized external disk to a Legacy pool - disk: " + fullLunName);
                                            CIMException tmpE = new CIMException("CIM_ERR_INVALID_PARAMETER");
                                            String[] eParam = {"InExtents"};
                                            tmpE.setParams(eParam);
                                            tmpE.setDescription("Can not add an uninitalized external disk to a legacy pool");
                                            throw tmpE;
                                        }

                                        Vector nvPairs = new Vector();
                                        nvPairs.add(new String("samDisk_setCurrent=" + fullLunName));

                                        // post the request:
                                        DspResults initResults = null;
                                        try {
                                            initResults = DevComm.getInstance().postWithDspResults(
                                                getSystem(), "/devSlCr.htm", nvPairs);
                                        }
                                        catch(Exception e) {
                                            Trace.error(this, METHOD, " Unable to initialize disk: " + fullLunName);
                                            CIMException tmpE = new CIMException("CIM_ERR_FAILED");
                                            tmpE.setDescription("DSP Operation Failed");
                                            throw tmpE;
                                        }

                                        // check results
                                        if (!initResults.requestSucceeded()) {
                                            Trace.error(this, METHOD, " Unable to initialize disk: " + fullLunName);
                                            CIMException tmpE = new CIMException(
                                                "CIM_ERR_FAILED",
                                                new Integer(DspUtil.mapDSPReturnCode(initResults.getReturnCode())));
                                            tmpE.setDescription("DSP Operation Failed");
                                            throw tmpE;
                                        }

                                        // reload the disk instance:
                                        String diskPage = new String("disk.xml?samDisk_setCurrent=" + fullLunName);
                                        RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);
                                    }
                                    // delete the old component association:
                                    if (comp != null) {
                                        CIMObjectPath concCompPath = comp[0];
                                        concCompPath.setNameSpace("\\root\\se6x20\\");
                                        RequestBroker.getInstance().deleteInstance(concCompPath);
                                    }

                                    // create the concrete component association:
                                    CIMInstance concreteComp = associateExtentWithPool(nameSpace, poolPath, nextExtentPath);

                                    //
                                    // add the SunStorEdge_DSPConcreteComponent
                                    RequestBroker.getInstance().addSyntheticCacheInstance(concreteComp);

                                    // The result is set for each extent that is added. If no
                                    // extent resolves, no result is set.
                                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_SUCCESS, new CIMDataType(5)));

                                }
                            }
                        }

                        // write to the log
                        if (poolName == null) {
                            CIMValue poolNameVal = poolInst.getProperty("ElementName").getValue();

                            if (poolNameVal != null)
                                poolName = poolNameVal.getValue().toString();
                        }
                        try {
                            String[] logArgs = new String[1];
                            logArgs[0] = poolName;
                            LogAPI.staticLog("DSP_POOL_ADD_STORAGE", logArgs, null);
                        }
                        catch (Exception ex) {}
                    }
                    // Pool sizes are recalculated after both the raid-set path and the add-extents
                    // path.
                    ModifySunStorEdge_DSPStoragePool.updatePoolSizes();
                }
                // persist new or adjusted associations:
                ModifyBroker.setPersistenceRequired();
            }

            // pool delete
            if (invokeRequest.getMethodName().equals("DeleteStoragePool")) {

                CIMObjectPath poolPath = null;
                CIMObjectPath diskPath = null;

                CIMInstance pool = null;

                // These two calls discard their results and have no effect.
                getSystem();
                RequestBroker.getDevCache();

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    // get PoolPath
                    if (parmName.equals("Pool")) {
                        poolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // Check to see if the pool is in use before attempting to delete it:
                CIMObjectPath allocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                allocPath.setNameSpace("\\root\\se6x20\\");
                poolPath.setNameSpace("\\root\\se6x20\\");

                CIMInstance[] volInstance = RequestBroker.getInstance().associators(
                    allocPath,
                    poolPath,
                    VOLUME_CLASS,
                    ALLOC_POOL_POOL,
                    ALLOC_POOL_VOLUME,
                    false,
                    true,
                    null);

                // A pool that still has allocated volumes cannot be deleted; it returns the in-use
                // code and changes nothing.
                if (volInstance != null) {
                    // can't delete a pool with volumes:
                    invokeRequest.setResults(new CIMValue(VOL_DEL_RET_IN_USE, new CIMDataType(5)));
                    return true;
                }


                // need the pool name for the log
                CIMInstance poolInst = RequestBroker.getInstance().findInstance(poolPath);
                String poolName = (String)poolInst.getProperty("ElementName").getValue().getValue();

                // Default pool cannot be deleted:
                if (poolName.equals("Default")) {
                    invokeRequest.setResults(new CIMValue(POOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                    return true;
                }

                // Delete the Concrete Component/Disk associations:
                CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                compPath.setNameSpace("\\root\\se6x20\\");
                poolPath.setNameSpace("\\root\\se6x20\\");

                CIMInstance[] diskInstance = RequestBroker.getInstance().associators(
                    compPath,
                    poolPath,
                    EXTENT_CLASS,
                    CONCRETE_COMP_GROUP,
                    CONCRETE_COMP_PART,
                    false,
                    true,
                    null);

                if (diskInstance != null) {

                    for (int j=0; j < diskInstance.length; j++) {

                        diskPath = diskInstance[j].getObjectPath();
                        diskPath.setNameSpace("\\root\\se6x20\\");

                        // Delete the Concrete Component association:
                        CIMObjectPath concCompPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                        concCompPath.setNameSpace("\\root\\se6x20\\");

                        // get the concrete component (if exists)
                        CIMObjectPath[] compInstPath = RequestBroker.getInstance().referenceNames(concCompPath,
                            diskPath, CONCRETE_COMP_PART);

                        // Only the first pool component of each extent is removed.
                        if (compInstPath != null)
                            RequestBroker.getInstance().deleteInstance(compInstPath[0]);
                    }
                }

                //
                // delete the SunStorEdge_DSPStorageCapabilities instance
                CIMObjectPath elementCapabilities = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                CIMObjectPath[] capabilitiesPath = RequestBroker.getInstance().associatorNames(
                    elementCapabilities,
                    poolPath,
                    STORAGE_CAPABILITIES_CLASS,
                    ELEMENT_ELEMENT,
                    ELEMENT_CAPABILITIES_SETTING);

                if (capabilitiesPath != null)
                    RequestBroker.getInstance().deleteInstance(capabilitiesPath[0]);

                //
                // delete the ElementCapabilities instance
                CIMObjectPath elementCapPath = new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS);
                elementCapPath.setNameSpace("\\root\\se6x20\\");

                CIMObjectPath[] elementCap = RequestBroker.getInstance().referenceNames(
                    elementCapPath,
                    poolPath,
                    ELEMENT_ELEMENT);

                if (elementCap != null)
                    RequestBroker.getInstance().deleteInstance(elementCap[0]);

                //
                // delete the ElementSetting instance
                CIMObjectPath elementSetPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                elementSetPath.setNameSpace("\\root\\se6x20\\");

                // get the element setting
                CIMObjectPath[] elementSet = RequestBroker.getInstance().referenceNames(
                    elementSetPath,
                    poolPath,
                    ELEMENT_ELEMENT);

                // delete element setting
                if (elementSet != null)
                    RequestBroker.getInstance().deleteInstance(elementSet[0]);

                //
                // delete the HostedStoragePool
                CIMObjectPath hostedPath = new CIMObjectPath(HOSTEDPOOL_CLASS);
                hostedPath.setNameSpace("\\root\\se6x20\\");

                CIMObjectPath[] hostedAssoc = RequestBroker.getInstance().referenceNames(
                    hostedPath,
                    poolPath,
                    CONCRETE_COMP_PART);

                if (hostedAssoc != null)
                    RequestBroker.getInstance().deleteInstance(hostedAssoc[0]);

                //
                // delete the pool itself
                RequestBroker.getInstance().deleteInstance(poolPath);

                // ************* LOG WRITE
                try {
                    String[] logArgs = new String[1];
                    logArgs[0] = poolName;
                    LogAPI.staticLog("DSP_POOL_DELETED", logArgs, null);
                }
                catch (Exception ex) {}

                invokeRequest.setResults(new CIMValue(POOL_CR_RET_SUCCESS, new CIMDataType(5)));

                // persist removed associations:
                ModifyBroker.setPersistenceRequired();
            }
            else if (invokeRequest.getMethodName().equalsIgnoreCase("CreateUIJob")) {
                // create a job that only carries the given tasks

                DspUIJob job = new DspUIJob(getSystem());
                // create a job reference:
                CIMObjectPath jobPath = job.createCimJob("\\root\\se6x20\\", invokeRequest.getObjectPath(), null);

                // now attach the parms:
                CIMInstance jobInstance = RequestBroker.getInstance().findInstance(jobPath);

                // now add the parameters to the job:
                Vector props = new Vector();

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    if (parmName.equals("Name")) {
                        props.add(new CIMProperty("Name", inParams[i].getValue()));
                    }
                    else if (parmName.equals("Description")) {
                        props.add(new CIMProperty("Description", inParams[i].getValue()));
                    }
                    else if (parmName.equals("ElementName")) {
                        props.add(new CIMProperty("ElementName", inParams[i].getValue()));
                    }
                    else if (parmName.equals("Tasks")) {
                        Vector tasks = (Vector)inParams[i].getValue().getValue();
                        Vector taskResults = new Vector();
                        Vector taskResultTypes = new Vector();

                        // fill the other job elements
                        //     CIMProperty("TaskResults")
                        //     CIMProperty("TaskResultTypes")
                        for (int j=0; j<tasks.size(); j++) {
                            // TaskResults and TaskResultTypes are filled with one placeholder per
                            // task, so the three arrays stay the same length.
                            taskResults.add(new String(""));
                            taskResultTypes.add(new Boolean(false));
                        }

                        props.add(new CIMProperty("Tasks",
                            new CIMValue(tasks, new CIMDataType(22))));
                        props.add(new CIMProperty("TaskResults",
                            new CIMValue(taskResults, new CIMDataType(22))));
                        props.add(new CIMProperty("TaskResultTypes",
                            new CIMValue(taskResultTypes, new CIMDataType(23))));
                    }
                }

                // add the parms:
                jobInstance.updatePropertyValues(props);

                // return 0...
                invokeRequest.setResults(new CIMValue(new Integer("0"), new CIMDataType(5)));
            }
            else if (invokeRequest.getMethodName().equalsIgnoreCase("DeleteSnapshotPool")) {
                //
                // Delete the Snapshot Pool for the desired volume (as defined by sent in path)
                //

                CIMObjectPath volumePath = new CIMObjectPath();

                // loop through parms...
                int i = 0;
                while (i < inParams.length) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("Volume"))
                        volumePath = (CIMObjectPath)inParams[i].getValue().getValue();

                    i++;
                }

                // If no Volume parameter is given, this namespace is set on an empty path, and the
                // lookup below then fails with CIM_ERR_FAILED.
                volumePath.setNameSpace("\\root\\se6x20\\");

                // get the volume instance:
                CIMInstance vol = RequestBroker.getInstance().findInstance(volumePath);

                if (vol == null) {
                    Trace.error(this, METHOD, " Unable to get StorageVolume Class. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }

                // Delete the snapshot pool:
                //     only parm of "VVolSRDl.htm" is the volume wwn:  samVolume_SetByWwn
                Vector nvPairs = new Vector();

                // get the wwnName of the volume:
                String volumeWwn  =
                    DspUtil.unquote(CIMUtils.getPropertyValue(vol, "DeviceID").toString());


                // make sure the volume is in the correct state before allowing
                //     the pool to be deleted:
                Vector operStatus =
                    (Vector)vol.getProperty("OperationalStatus").getValue().getValue();

                // A volume in the non-recoverable-error state returns 4117, and its reserve pool
                // is left in place.
                if (operStatus.contains(Constants.VOLUME_CONDITION_NRE)) {

                    Trace.error(this, METHOD,
                        " Snapshot Reserve Pool Delete Failed. "+
                        "Cannot delete Snapshot Reserve Pool of volume in a " +
                        "state of 'Non-Recoverable Error'.");
                    invokeRequest.setResults(new CIMValue(new Integer("4117"),
                        new CIMDataType(5)));

                    return true;
                }

                nvPairs.add(new String("samVolume_SetByWwn=" + volumeWwn));

                // send deletion page:
                String page = new String("VVolSRDl.htm");
                results = DevComm.getInstance().postWithDspResults(
                    getSystem(), page, nvPairs);

                if (!results.requestSucceeded()) {
                    Trace.error(this, METHOD, " Storage Volume Snapshot Pool Delete Failed. Status:" +
                        DspUtil.mapDSPReturnCode(results.getReturnCode()));
                    invokeRequest.setResults(new CIMValue(new Integer(
                        DspUtil.mapDSPReturnCode(results.getReturnCode())),
                        new CIMDataType(5)));
                    return true;
                }

                // snapshot delete was successful - need to delete model information
                invokeRequest.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));

                // check for mirror:
                CIMObjectPath mirrorPath = null;
                UnsignedInt16 type = (UnsignedInt16)vol.getProperty("ObjectType").getValue().getValue();
                // For a mirror, the snapshot reserve lives on its SnapshotComponent, so that
                // component's path replaces the volume path from here on. The mirror path is kept
                // so the mirror can be refreshed too.
                if ((type).intValue() == VOL_OBJTYP_MIRROR) {
                    // use the snapshot component of the mirror:
                    Vector compPaths = new Vector();

                    CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                    volumePath.setNameSpace("\\root\\se6x20\\");
                    CIMInstance[] syncComps = RequestBroker.getInstance().references(
                        syncCompPath, volumePath, "Dependent", true, true, null);

                    if (syncComps != null) {
                        for (int j=0; j < syncComps.length; j++) {
                            CIMObjectPath compVolPath =
                                (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();

                            CIMValue snapFlag = syncComps[j].getProperty("SnapshotComponent").getValue();

                            if (((Boolean)snapFlag.getValue()).booleanValue()) {
                                mirrorPath = volumePath;
                                volumePath = compVolPath;
                                vol = RequestBroker.getInstance().findInstance(compVolPath);
                                break;
                            }
                        }
                    }
                }

                CIMObjectPath poolPath = new CIMObjectPath();

                // use this set to collect all the extents we find:
                HashSet extentSet = new HashSet();

                // Get the meta based on for the volume:
                CIMObjectPath metaBasedOnAssocPath = new CIMObjectPath(META_BASED_ON_CLASS);
                metaBasedOnAssocPath.setNameSpace(nameSpace);

                // The reserve extents are read before their meta based-on links are deleted,
                // because after deletion they could no longer be found.
                CIMObjectPath[] cowExtents =  RequestBroker.getInstance().associatorNames(
                    metaBasedOnAssocPath,
                    volumePath,
                    EXTENT_CLASS,
                    BASED_ON_VOLUME,
                    BASED_ON_EXTENT);

                // Remove all the meta basedOns:
                CIMObjectPath[] metaBasedOnPath = RequestBroker.getInstance().referenceNames(
                    metaBasedOnAssocPath,
                    volumePath,
                    BASED_ON_VOLUME);

                if (metaBasedOnPath != null) {
                    for (i=0; i < metaBasedOnPath.length; i++) {
                        RequestBroker.getInstance().deleteInstance(metaBasedOnPath[i]);
                    }
                }
                else {
                    // no meta basedOns - get the pool path from the volume's allocated pool:
                    CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                    assocPath.setNameSpace(nameSpace);

                    CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(
                        assocPath,
                        volumePath,
                        POOL_CLASS,
                        ALLOC_POOL_VOLUME,
                        ALLOC_POOL_POOL);

                    if (poolPaths == null) {
                        Trace.error(this, METHOD, " Unable to get StoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    else {
                        poolPath = poolPaths[0];
                    }
                }

                // refresh the volume
                page = new String(DspPage.VOL_PAGE + "?" +
                    "samVolume_SetByWwn" + "=" +
                    DspUtil.unquote(
                    CIMUtils.getPropertyValue(vol, "DeviceID").toString()));

                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                if (mirrorPath != null) {
                    CIMInstance mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                    page = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" +
                        DspUtil.unquote(
                        CIMUtils.getPropertyValue(mirror, "DeviceID").toString()));

                    // refresh the mirror as well
                    RequestBroker.getInstance().reloadCachePage(getSystem(), page);
                }

                page = new String("disks.xml");
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                if (cowExtents != null) {
                    extentSet.addAll(Arrays.asList(cowExtents));

                    // get the pool of the snapshot reserve extent:
                    CIMObjectPath componentPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                    componentPath.setNameSpace(nameSpace);
                    CIMObjectPath[] cowPoolPaths = RequestBroker.getInstance().associatorNames(
                        componentPath,
                        cowExtents[0],
                        POOL_CLASS,
                        CONCRETE_COMP_PART,
                        CONCRETE_COMP_GROUP);

                    // When reserve extents exist, the reserve extent's pool replaces poolPath, so
                    // the right pool's size is recalculated.
                    if (cowPoolPaths != null) {
                        poolPath = cowPoolPaths[0];
                    }
                }

                // delete the synthetic element settings of the volume (or mirror):
                CIMObjectPath elementSetting = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
                elementSetting.setNameSpace(nameSpace);

                CIMObjectPath[] elementSettingPath = null;
                if (mirrorPath != null)
                    elementSettingPath = RequestBroker.getInstance().referenceNames(
                        elementSetting,
                        mirrorPath,
                        ELEMENT_SETTING_VOLUME);
                else
                    elementSettingPath = RequestBroker.getInstance().referenceNames(
                        elementSetting,
                        volumePath,
                        ELEMENT_SETTING_VOLUME);

                if (elementSettingPath != null) {
                    for (int k=0; k < elementSettingPath.length; k++) {

                        CIMInstance assoc = RequestBroker.getInstance().findInstance(elementSettingPath[k]);
                        CIMObjectPath syncSetting = null;
                        if (assoc != null) {
                            syncSetting = (CIMObjectPath)assoc.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();
                        }

                        if (syncSetting != null)
                            RequestBroker.getInstance().deleteInstance(syncSetting);

                        RequestBroker.getInstance().deleteInstance(elementSettingPath[k]);
                    }
                    ModifyBroker.setPersistenceRequired();
                }
                // update all extents involved:
                CIMInstance extent = null;
                Iterator extentIter = extentSet.iterator();

                while (extentIter.hasNext()) {
                    extent = RequestBroker.getInstance().findInstance((CIMObjectPath)extentIter.next());

                    String wwn = DspUtil.addColonsToWWN(
                        DspUtil.unquote(extent.getProperty("DeviceID").getValue().toString()));

                    String diskPage = new String("disk.xml?samDisk_setCurrent=" + wwn);

                    RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);
                }


                // poolPath can still be an empty path here if reserve extents exist but none has a
                // pool.
                ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);

                // **************************************
                // log the event:
                // **************************************
                try {
                    String[] logArgs = new String[1];
                    logArgs[0] = volumeWwn;
                    LogAPI.staticLog("DSP_VOLUME_SNAPPOOL_DELETED", logArgs, null);
                }
                catch (Exception ex) {}
            }

            if (invokeRequest.getMethodName().equals("CreateReplicaMultiple")) {

                CIMObjectPath sourcePath = new CIMObjectPath();
                String volName = new String();
                CIMInstance curVol = new CIMInstance();
                UnsignedInt16 type = new UnsignedInt16(0);
                UnsignedInt16 status = new UnsignedInt16(0);
                DspJobVolumeMirrorResilverAll resilverAllJob = null;
                CIMObjectPath jobPath = null;
                CIMObjectPath scsPath = null;

                String mirrorWwn = new String();
                boolean create = true;
                CIMObjectPath mirrorPath = null;
                HashSet existingComp = new HashSet(3);
                boolean createFromExisting = false;

                int i = 0;
                int volidx = 0;
                Vector cmpVolList = null;

                Trace.info(this, METHOD, " CreateReplicaMultiple");

                for (; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("SourceElement")) {
                        Vector v = (Vector)inParams[i].getValue().getValue();
                        for (Iterator j = v.iterator(); j.hasNext(); ) {
                            CIMObjectPath tmpPath = DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom,
                                request.getObjectPath().getNameSpace(), j.next().toString());
                            // Only storage volume entries count as candidate components; other
                            // classes in SourceElement are ignored.
                            if (tmpPath.getObjectName().equals(VOLUME_CLASS)) {
                                volidx++;
                                if (cmpVolList == null) {
                                    cmpVolList = new Vector();
                                }
                                cmpVolList.add(tmpPath);
                            }
                        }
                    }
                    else if (parmName.equals("ElementName")) {
                        volName = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("TargetElement") &&
                        inParams[i].getValue().getValue() != null) {
                        mirrorPath = (CIMObjectPath)inParams[i].getValue().getValue();
                        create = false;
                    }
                }

                if (create) {

                    Trace.info(this, METHOD, " Creating a mirror named " + volName);

                    // a volume with the mirror name is only allowed if it is one of the components
                    CIMInstance exstMirror = RequestBroker.getInstance().findVolume(volName);

                    // A mirror may reuse an existing volume's name only when that volume is one of
                    // its components. That case is creation from an existing volume; any other
                    // clash returns 4116.
                    if (exstMirror != null) {
                        int objType = ((UnsignedInt16)exstMirror.getProperty("ObjectType").getValue().getValue()).intValue();
                        if (objType == VOL_OBJTYP_MIRROR) {
                            Trace.error(this, METHOD, "A mirror with this name already exists.");
                            invokeRequest.setResults(new CIMValue(new Integer(4116), new CIMDataType(5)));
                            return true;
                        } else {
                            Trace.info(this, METHOD, "Found volume type: " + objType);
                            // For mirror with existing component as primary, mirror name == component name.
                            boolean found = false;
                            if (cmpVolList != null) {
                                for (Iterator it = cmpVolList.iterator(); it.hasNext();) {
                                    CIMInstance cmpInst = RequestBroker.getInstance().findInstance((CIMObjectPath)it.next());
                                    String cmpName = (String)cmpInst.getProperty("ElementName").getValue().getValue();
                                    if (volName.equalsIgnoreCase(cmpName)) {
                                        found = true;
                                        Trace.info(this, METHOD, "Found volume as part of the list of components: " + volName);
                                        break;
                                    }
                                }
                            }
                            if (!found) {
                                Trace.error(this, METHOD, "Volume " + volName + " already exists. Mirror creation FAILED");
                                invokeRequest.setResults(new CIMValue(new Integer(4116), new CIMDataType(5)));
                                return true;
                            } else {
                                Trace.info(this, METHOD, "Found volume with mirror name, " + volName + "must be creating from existing.");
                                createFromExisting = true;
                            }
                        }
                    }
                } else {
                    Trace.info(this, METHOD, " Modifying a mirror named " + volName);

                    CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                    mirrorPath.setNameSpace("\\root\\se6x20\\");

                    CIMObjectPath[] compPaths = RequestBroker.getInstance().associatorNames(syncCompPath,
                        mirrorPath, VOLUME_CLASS, "Dependent", "Antecedent");

                    if (compPaths != null) {
                        Trace.info(this, METHOD, " Found " + compPaths.length + " existing components ");
                        for (int p = 0; p < compPaths.length  ; p++) {
                            // The component WWNs come from the DeviceID key of each path, so
                            // existing components can be told apart from newly added ones below.
                            CIMProperty mirrorCompWwnProperty = compPaths[p].getKey("DeviceID");
                            if (mirrorCompWwnProperty != null) {
                                String mirrorCompWwn = DspUtil.unquote((String)mirrorCompWwnProperty.getValue().getValue());
                                Trace.debug(this, METHOD, " Adding component as " + mirrorCompWwn + " to existing components hashmap");
                                existingComp.add(mirrorCompWwn);
                            }
                            else {
                                Trace.error(this, METHOD, " Unable to get WWN - skipping");
                            }
                        }
                    }
                    else
                        Trace.info(this, METHOD, " No components currently exist");
                }

                NewMirrorListener newMirrorListener =
                    new NewMirrorListener(this, this, getSystem(), volName, request.getObjectPath(), createFromExisting);

                // tokens will contain the data we build from the request and send to the DSP
                try {
                    buildCreateReplicaMultipleParms(inParams, tokens, invokeRequest, scsvcPath, newMirrorListener, create, mirrorPath);
                }
                catch (DSPException e) {
                    Trace.error(this, METHOD, "Caught DSPException in CreateReplicaMulipleParams:" + e.getDescription());
                    invokeRequest.setResults(new CIMValue(new Integer(e.getCode()), new CIMDataType(5)));
                    return true;
                }

                // time of the request, used by the resilver job:
                java.util.Date postTime = new Date(System.currentTimeMillis());

                Trace.info(this, METHOD, " Posting CreateReplicaMultiple request");

                // send request to DSP:
                results = DevComm.getInstance().postWithDspResults(getSystem(), "LMCreat.htm", tokens);
                Trace.info(this, METHOD, " CreateReplicaMultiple request returns results: " + results);

                parseCreateReplicaMultipleResults(
                    invokeRequest, results, outParams, newMirrorListener, this);

                // On failure, parseCreateReplicaMultipleResults has already set the result.
                if (!results.requestSucceeded())
                    return true;

                // reload disks - pool size change:
                String disksPage = new String("disks.xml");
                RequestBroker.getInstance().reloadCachePage(getSystem(), disksPage);

                // update pool sizes:
                ModifySunStorEdge_DSPStoragePool.updatePoolSizes();

                CIMObjectPath curVolPath = null;

                if (create) {
                    curVol = RequestBroker.getInstance().findVolume(volName);

                    if (curVol != null) {
                        // we have a mirror
                        curVolPath = curVol.getObjectPath();
                        mirrorWwn = DspUtil.unquote(
                            (String)(curVol.getProperty("DeviceID").getValue().getValue()));
                    }
                } else {
                    curVolPath = mirrorPath;
                    curVol = RequestBroker.getInstance().findInstance(curVolPath);
                    mirrorWwn = DspUtil.unquote(
                        (String)(curVol.getProperty("DeviceID").getValue().getValue()));
                }

                Trace.info(this, METHOD, " Finding mirror components for volume " + mirrorWwn);

                Vector compPaths = new Vector();

                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                // If the mirror cannot be found after create, curVolPath is null and this throws.
                curVolPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = RequestBroker.getInstance().references(syncCompPath,
                    curVolPath, "Dependent", true, true, null);

                if (syncComps != null) {
                    Vector componentWwn = new Vector();
                    Vector affectedElements = new Vector();
                    Trace.info(this, METHOD, " Found " + syncComps.length + " components");
                    for (int j=0; j < syncComps.length; j++) {
                        CIMValue propPrimary = null;
                        // On create the primary component is skipped because it holds the data
                        // being copied. On modify every component is visited, and existing ones
                        // are filtered by WWN.
                        if (!create ||
                            (propPrimary = syncComps[j].getProperty("PrimaryComponent").getValue()) == null ||
                            !((Boolean)propPrimary.getValue()).booleanValue()) {
                            CIMObjectPath compVolPath = (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();
                            compVolPath.setNameSpace("\\root\\se6x20\\");
                            compPaths.add(compVolPath);
                            CIMInstance compVol = RequestBroker.getInstance().findInstance(compVolPath);

                            String compVolWwnName = DspUtil.unquote((String)compVol.getProperty("DeviceID").getValue().getValue());

                            if (create || !existingComp.contains(compVolWwnName)) {
                                Trace.info(this, METHOD, " Adding " + compVolWwnName + " to component list and affectedElements");
                                componentWwn.add(compVolWwnName);
                                affectedElements.add(compVolPath);
                            } else {
                                Trace.info(this, METHOD, " Skipping existing component " + compVolWwnName);
                            }
                        } else {
                            Trace.info(this, METHOD, " Skipping primary");
                        }
                    }

                    if(!componentWwn.isEmpty()) {
                        DspJob existingJob = null;
                        //
                        // look for an unfinished job on any of the components:
                        ModifySunStorEdge_DSPConcreteJob jobMod =
                            (ModifySunStorEdge_DSPConcreteJob)ModifyBroker.getInstance().getModule(
                            getSystem().getHost(), "ModifySunStorEdge_DSPConcreteJob");

                        CIMObjectPath affectedJob =
                            new CIMObjectPath("SunStorEdge_DSPAffectedJobElement");
                        affectedJob.setNameSpace("\\root\\se6x20\\");
                        for (int k = 0; k < compPaths.size(); k++) {
                            CIMInstance[] jobInsts = RequestBroker.getInstance().associators(
                                affectedJob,
                                (CIMObjectPath) compPaths.get(k),
                                "SunStorEdge_DspConcreteJob",
                                "AffectedElement",
                                "AffectingElement",
                                false,
                                true,
                                null);
                            // If a component already has an unfinished job, that job is reused and
                            // extended rather than starting a second resilver monitor.
                            if (jobInsts != null && jobInsts.length > 0) {
                                DspJob dspJob = jobMod.findCimJob(jobInsts[0].getObjectPath());
                                if (!dspJob.isComplete()) {
                                   existingJob = dspJob;
                                   break;
                                }
                            }
                        }

                        if (existingJob != null) {
                            Trace.info(this, METHOD, "Job already exists to monitor resilvering");
                            DspEventTarget mirrorTarget =
                                ((DspJobVolumeModification)existingJob).findOrAddTarget(mirrorWwn);
                            for (Iterator it=componentWwn.iterator(); it.hasNext();) {
                                String notifyWwn = (String) it.next();
                                mirrorTarget.addNotificationWwn(notifyWwn);
                            }
                            existingJob.addAffectedElements(affectedElements);
                            jobPath = existingJob.getCimJobPath();
                        }
                        else {
                            Trace.info(this, METHOD, " Job started to monitor resilvering");
                            resilverAllJob = new DspJobVolumeMirrorResilverAll(getSystem(), postTime);
                            DspEventTarget mirrorTarget =
                                    resilverAllJob.findOrAddTarget(mirrorWwn);
                            for (Iterator it=componentWwn.iterator(); it.hasNext();) {
                                String notifyWwn = (String) it.next();
                                mirrorTarget.addNotificationWwn(notifyWwn);
                            }
                            jobPath = resilverAllJob.createCimJob("\\root\\se6x20\\", invokeRequest.getObjectPath(), affectedElements);
                        }
                    }

                    // add AllocatedFromStoragePool associations for the component volumes.
                    CIMObjectPath tmpPoolPath = new CIMObjectPath();

                    tmpPoolPath.setNameSpace("\\root\\se6x20\\");

                    CIMObjectPath allocpool = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                    allocpool.setNameSpace(nameSpace);

                    CIMClass allocPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                        allocpool,
                        false,
                        true,
                        true,
                        null);

                    if (allocPoolClass == null) {
                        Trace.error(this, METHOD, " Unable to get AllocoatedFromStoragePool Class. ");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }

                    for (int y=0; y < syncComps.length; y++) {
                        CIMInstance compAcc  = syncComps[y];

                        // get path to the component volume:
                        CIMObjectPath compPath =
                            (CIMObjectPath)compAcc.getProperty("Antecedent").getValue().getValue();
                        // get wwn of existing component
                        CIMProperty mirrorCompWwnProperty = compPath.getKey("DeviceID");
                        String compWwn = null;
                        if (mirrorCompWwnProperty != null) {
                            compWwn = DspUtil.unquote((String)mirrorCompWwnProperty.getValue().getValue());
                        }

                        if (compPath != null) {
                            // Reset for each component so a pool from one component is never
                            // reused for another.
                            tmpPoolPath = null;

                            // Only new components get an allocated-pool association. It comes from
                            // the existing allocation or, failing that, from the pool of the
                            // component's first extent.
                            if (create ||
                                compWwn == null ||
                                !existingComp.contains(compWwn)) {
                                // first, try to get the pool
                                CIMObjectPath[] compPoolpath =
                                RequestBroker.getInstance().associatorNames(allocpool, compPath, POOL_CLASS,
                                    ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);

                                // If the component already has an allocated pool, no new
                                // association is added.
                                if (compPoolpath == null) {
                                    // if no pool, find it through the component's extent
                                    if (tmpPoolPath == null) {
                                        CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
                                        basedOn.setNameSpace("\\root\\se6x20\\");

                                        CIMObjectPath[] extentPaths =  RequestBroker.getInstance().associatorNames(basedOn, compPath,
                                            EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);

                                        if (extentPaths != null) {
                                            // get diskPath:
                                            CIMObjectPath diskPath = extentPaths[0];

                                            CIMObjectPath concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
                                            diskPath.setNameSpace("\\root\\se6x20\\");
                                            CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(concreteComp, diskPath,
                                                POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

                                            if (poolPaths != null) {
                                                // store the first pool found
                                                tmpPoolPath = poolPaths[0];
                                            }

                                        }
                                    }

                                    // finally, if exists, use the tmpPoolPath to create the allocated pool association
                                    if (tmpPoolPath != null) {
                                        CIMInstance newAllocPool = allocPoolClass.newInstance();

                                        tmpPoolPath.setNameSpace(nameSpace);
                                        newAllocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(tmpPoolPath));
                                        curVolPath.setNameSpace(nameSpace);
                                        newAllocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(compPath));
                                        RequestBroker.getInstance().addSyntheticCacheInstance(newAllocPool);
                                    }
                                }
                            }
                        }
                    }


                    // persist new association:
                    ModifyBroker.setPersistenceRequired();

                    CIMArgument[] outArgs = outParams;
                    outArgs[0] = new CIMArgument("Job", new CIMValue(jobPath));

                    UnsignedInt64 numBlocks =
                        (UnsignedInt64)curVol.getProperty("NumberOfBlocks").getValue().getValue();
                    UnsignedInt64 blockSize =
                        (UnsignedInt64)curVol.getProperty("BlockSize").getValue().getValue();

                    // get totalSize of the storage:
                    BigInteger totalSize = numBlocks.bigIntValue().multiply(blockSize.bigIntValue());
                    outArgs[1] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(totalSize)));

                    outArgs[2] = new CIMArgument("TargetElement", new CIMValue(curVolPath));

                    try {
                        String[] logArgs = new String[1];
                        logArgs[0] = volName;
                        LogAPI.staticLog("DSP_MIRROR_CREATE", logArgs, null);
                    }
                    catch (Exception ex) {}

                }
            }
            // ************
            //
            // mirror attach case
            //
            if (invokeRequest.getMethodName().equals("AttachReplicaMultiple")) {
                // not supported
                invokeRequest.setResults(new CIMValue(LM_RET_NOT_SUPPORTED, new CIMDataType(5)));
                return true;
            }
            // ************
            //
            // ModifySynchronizationComponent
            //    supports detach/split, fracture and rejoin requests only.
            //
            if (invokeRequest.getMethodName().equals("ModifySynchronizationComponent")) {
                Trace.info(this, METHOD, " ModifySynchronizedComponent Request");

                int operationType = -1;
                CIMInstance assoc = null;
                CIMObjectPath assocPath = new CIMObjectPath();
                tokens = new Vector();
                String postPage = new String();
                String wwnName = new String();
                String wwnNameMirror = new String();
                Vector objpaths = new Vector(3);
                Vector affectedElements = new Vector();
                CIMInstance mirrorComp = null;
                CIMInstance mirror = null;
                DspJobVolumeMirrorResilver resilverJob = null;
                DspJobVolumeMirrorResilverAll resilverAllJob = null;
                CIMObjectPath jobPath = null;
                String force = new String("no");
                Vector compVolPaths = new Vector();
                Vector componentWwn = new Vector();
                CIMObjectPath compPath = null;

                // for detach:
                CIMObjectPath[] mirrPoolPaths = null;
                CIMObjectPath[] poolAssocPaths = null;
                HashSet poolSet = new HashSet();
                HashSet extentSet = new HashSet();
                boolean snapResv = false;
                Vector logAssoc= new Vector(2);

                for (int i=0; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("Operation")) {
                        operationType = Integer.parseInt(inParams[i].getValue().toString());
                    }
                    if (parmName.equals("Component")) {
                        // get association
                        assocPath = (CIMObjectPath)inParams[i].getValue().getValue();

                        assoc = RequestBroker.getInstance().findInstance(assocPath);

                    }
                }

                // get mirror path (needed by all cases):
                CIMObjectPath mirrorPath = (CIMObjectPath)assoc.getProperty("Dependent").getValue().getValue();
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                mirrorPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath[] SyncCompPaths = RequestBroker.getInstance().referenceNames(syncCompPath,  mirrorPath, "Dependent");
                // The component count before the operation decides whether a detach leaves a
                // mirror behind or removes the last component.
                int compCount = SyncCompPaths.length;

                switch (operationType) {
                    // ************
                    // forced detach
                    // ************
                    case 32768 :
                        force = "yes";
                    // ************
                    // detach
                    // ************
                    case MSC_DETACH_COMP :
                    {
                        // no detach allowed if the component holds the snap reserve.
                        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                        CIMObjectPath[] settings =  RequestBroker.getInstance().associatorNames(settingAssocPath, mirrorPath,
                            DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING);

                        if (settings != null) {

                            CIMInstance volSetInst = RequestBroker.getInstance().findInstance(settings[0]);
                            UnsignedInt16 snapObj = ((UnsignedInt16)(volSetInst.getProperty("SnapshotPoolPercent").getValue().getValue()));
                            int snapPercent = snapObj.intValue();

                            // When the mirror has a snapshot reserve and more than one component,
                            // the component holding the reserve cannot be detached (4107). A sole
                            // component may be detached.
                            if (snapPercent != 0 && compCount != 1) {
                                CIMValue snapComp = assoc.getProperty("SnapshotComponent").getValue();

                                if (snapComp != null &&
                                    ((Boolean)snapComp.getValue()).booleanValue()) {
                                    Trace.error(this, METHOD, " Can not detach component that has mirror snap reserve ");
                                    invokeRequest.setResults(new CIMValue(new Integer(4107), new CIMDataType(5)));
                                    return true;
                                }
                                snapResv = true;
                            }
                        }

                        // keep mirror component path
                        compPath = ((CIMObjectPath)assoc.getProperty("Antecedent").getValue().getValue());

                        mirrorComp = RequestBroker.getInstance().findInstance(compPath);
                        if (mirrorComp == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror Component StorageVolumes. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        // last component: keep its pool and the mirror's basedOns
                        if (compCount == 1) {
                            // get old path to pool:
                            CIMObjectPath allocPoolPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                            mirrPoolPaths =  RequestBroker.getInstance().associatorNames(allocPoolPath, compPath,
                                POOL_CLASS, ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);
                            poolAssocPaths =  RequestBroker.getInstance().referenceNames(allocPoolPath, compPath,
                                ALLOC_POOL_VOLUME);

                            CIMObjectPath basedOnAssocPath = new CIMObjectPath(BASED_ON_CLASS);

                            CIMObjectPath[] basedOnPath = RequestBroker.getInstance().referenceNames(
                                basedOnAssocPath,
                                mirrorPath,
                                BASED_ON_VOLUME);
                            if (basedOnPath != null)
                                logAssoc.addAll(Arrays.asList(basedOnPath));

                        }

                        // Get the extents of the mirror and their pools:
                        CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
                        basedOn.setNameSpace("\\root\\se6x20\\");
                        CIMObjectPath[] extentPaths =  RequestBroker.getInstance().associatorNames(basedOn, mirrorPath,
                            EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);

                        if (extentPaths != null) {
                            for (int j=0; j < extentPaths.length; j++) {
                                CIMObjectPath concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
                                extentPaths[j].setNameSpace("\\root\\se6x20\\");
                                CIMObjectPath[] poolPaths = RequestBroker.getInstance().associatorNames(concreteComp, extentPaths[j],
                                    POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

                                if (poolPaths != null) {
                                    // store the first pool found
                                    poolSet.add(poolPaths[0]);
                                }
                            }

                            extentSet.addAll(Arrays.asList(extentPaths));
                        }

                        mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                        if (mirror == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror StorageVolume. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        // keep mirror wwn and name

                        wwnName = (String)mirrorComp.getProperty("DeviceID").getValue().getValue();
                        wwnNameMirror = (String)mirror.getProperty("DeviceID").getValue().getValue();

                        String name = (String)mirrorComp.getProperty("ElementName").getValue().getValue();

                        tokens.add(new String("break_comp_name="+name));
                        tokens.add(new String("force="+force));
                        postPage = new String("LMBreak.htm");
                        break;
                    }

                    // ************
                    // mirror fracture
                    // ************
                    case MSC_FRACTURE_COMP :
                    {
                        // no fracture allowed if the component holds the snap reserve.
                        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                        CIMObjectPath[] settings =  RequestBroker.getInstance().associatorNames(settingAssocPath, mirrorPath,
                            DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING);

                        if (settings != null) {

                            CIMInstance volSetInst = RequestBroker.getInstance().findInstance(settings[0]);
                            UnsignedInt16 snapObj = ((UnsignedInt16)(volSetInst.getProperty("SnapshotPoolPercent").getValue().getValue()));
                            int snapPercent = snapObj.intValue();

                            if (snapPercent != 0) {
                                CIMValue snapComp = assoc.getProperty("SnapshotComponent").getValue();
                                if (snapComp != null &&
                                    ((Boolean)snapComp.getValue()).booleanValue()) {
                                    Trace.error(this, METHOD, " Can not fracture or detach component that has mirror snap reserve ");
                                    invokeRequest.setResults(new CIMValue(new Integer(4107), new CIMDataType(5)));
                                    return true;
                                }
                                snapResv = true;
                            }
                        }

                        // keep mirror component

                        compPath = ((CIMObjectPath)assoc.getProperty("Antecedent").getValue().getValue());

                        mirrorComp = RequestBroker.getInstance().findInstance(compPath);
                        if (mirrorComp == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror Component StorageVolumes. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }
                        wwnName = (String)mirrorComp.getProperty("DeviceID").getValue().getValue();

                        mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                        if (mirror == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror StorageVolume. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        // keep mirror wwn
                        wwnNameMirror = (String)mirror.getProperty("DeviceID").getValue().getValue();

                        // get ElementName

                        String name = (String)mirrorComp.getProperty("ElementName").getValue().getValue();

                        // the split page expects a component name (ElementName)
                        tokens.add(new String("split_comp_name="+name));
                        postPage = new String("LMSplit.htm");
                        break;
                    }

                    // ************
                    // mirror rejoin (4) / reversed rejoin (5)
                    // ************
                    case MSC_RESYNC_REPLICA :
                    case MSC_RESTORE_FROM :
                    {
                        String reverse = new String("no");

                        compPath = (CIMObjectPath)assoc.getProperty("Antecedent").getValue().getValue();

                        mirrorComp = RequestBroker.getInstance().findInstance(compPath);
                        if (mirrorComp == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror Component StorageVolumes. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }
                        mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                        if (mirror == null) {
                            Trace.error(this, METHOD, " Unable to get associated Mirror StorageVolume. ");
                            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                            tmpe.setDescription("Internal error: Failed findInstance.");
                            throw tmpe;
                        }

                        String name = (String)mirrorComp.getProperty("ElementName").getValue().getValue();

                        wwnName = (String)mirrorComp.getProperty("DeviceID").getValue().getValue();
                        wwnNameMirror = (String)mirror.getProperty("DeviceID").getValue().getValue();


                        affectedElements.add(compPath);

                        // a reversed rejoin resilvers the other components
                        if (operationType == MSC_RESTORE_FROM) {

                            reverse = "yes";

                            // collect the other components of the mirror:
                            syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                            mirrorPath.setNameSpace("\\root\\se6x20\\");
                            CIMInstance[] syncComps = RequestBroker.getInstance().references(
                                syncCompPath,
                                mirrorPath,
                                "Dependent",
                                true,
                                true,
                                null);

                            if (syncComps != null) {
                                for (int j=0; j < syncComps.length; j++) {
                                    CIMObjectPath compVolPath = (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();
                                    if (!compPath.equals(compVolPath)) {
                                        compVolPaths.add(compVolPath);
                                        CIMInstance compVol = RequestBroker.getInstance().findInstance(compVolPath);
                                        String compVolWwnName = DspUtil.unquote((String)compVol.getProperty("DeviceID").getValue().getValue());

                                        componentWwn.add(compVolWwnName);
                                    }
                                }
                            }
                        }

                        tokens.add(new String("rejoin_comp_name="+name));
                        tokens.add(new String("rev="+reverse));
                        postPage = new String("LMRejoin.htm");
                        // this is a resilver, so need to start a resilver job
                        Trace.info(this, METHOD, " Creating job to monitor Mirror Resilver");
                        java.util.Date postTime = new Date(System.currentTimeMillis());
                        if (operationType == MSC_RESTORE_FROM) {
                            // start resilver-all job since this is a rejoin-reversed request

                            resilverAllJob = new DspJobVolumeMirrorResilverAll(getSystem(), postTime);
                            DspEventTarget mirrorTarget =
                                    resilverAllJob.findOrAddTarget(wwnNameMirror);
                            for (Iterator it=componentWwn.iterator(); it.hasNext();) {
                                String notifyWwn = (String) it.next();
                                mirrorTarget.addNotificationWwn(notifyWwn);
                            }
                            jobPath = resilverAllJob.createCimJob(request.getObjectPath().getNameSpace(), request.getObjectPath(), affectedElements);
                        } else {
                            // just a rejoin, so start resilver job
                            resilverJob = new DspJobVolumeMirrorResilver(getSystem(), postTime);
                            DspEventTarget mirrorTarget =
                                    resilverJob.findOrAddTarget(wwnNameMirror);
                            mirrorTarget.addNotificationWwn(wwnName);
                            jobPath = resilverJob.createCimJob(request.getObjectPath().getNameSpace(), request.getObjectPath(), affectedElements);
                        }
                        Trace.info(this, METHOD, " Sending Component rejoin request");
                        break;
                    }

                    default:
                        invokeRequest.setResults(new CIMValue(LM_RET_NOT_SUPPORTED, new CIMDataType(5)));
                        return true;
                }

                Trace.info(this, METHOD, " Sending post to create Mirror Resilver");

                // time to post DSP request

                results = DevComm.getInstance().postWithDspResults(getSystem(), postPage, tokens);

                parseModSyncCompResults(invokeRequest, operationType, jobPath, results, outParams);


                // A rejoin job is removed if the post fails, so it does not wait for a resilver
                // that never started.
                if (operationType == MSC_RESYNC_REPLICA) {
                    // remove job if did not succeed
                    if (!results.requestSucceeded() && resilverJob != null) {
                        resilverJob.kill();
                        resilverJob.deleteJob();
                    }
                } else if (operationType == MSC_RESTORE_FROM) {
                    // remove job if did not succeed
                    if (!results.requestSucceeded() && resilverAllJob != null) {
                        resilverAllJob.kill();
                        resilverAllJob.deleteJob();
                    }
                }

                // make changes to the model on success
                if (results.requestSucceeded()) {
                    String volPage = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + wwnName);
                    switch(operationType) {
                    case MSC_DETACH_COMP:
                    case 32768:

                            // With other components left, only this component is unlinked. With
                            // two components before the detach, the mirror changes shape and its
                            // page is reloaded.
                            if (compCount > 1) {
                                // remove the comp from the mirror, leaving the remaining pieces intact.
                                ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(compPath);
                                RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                                // delete the synchronized component association
                                RequestBroker.getInstance().deleteInstance(assocPath);

                                if (compCount == 2) {
                                    volPage = new String("volume.xml?samVolume_SetByWwn=" + wwnNameMirror);
                                    RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                                }
                            }
                            else {

                                // delete the basedOn associations for the mirror:
                                ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(mirrorPath);

                                // reload the remaining mirror instance
                                volPage = new String(DspPage.VOL_PAGE + "?" +
                                    "samVolume_SetByWwn" + "=" + wwnNameMirror);
                                RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                                // delete the association and the model of the mirror component
                                RequestBroker.getInstance().deleteInstance(assocPath);
                                ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), compPath, true);

                                // move the allocated pool association from the component to the mirror

                                if (poolAssocPaths != null) {
                                    RequestBroker.getInstance().deleteSyntheticCacheInstance(poolAssocPaths[0]);
                                }

                                if (mirrPoolPaths != null) {
                                    // Create allocated pool association
                                    CIMObjectPath allocpool = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                                    allocpool.setNameSpace(nameSpace);

                                    CIMClass allocPoolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(
                                        allocpool,
                                        false,
                                        true,
                                        true,
                                        null);
                                    // allocPoolClass is not checked for null here, unlike the
                                    // other getClass calls.
                                    CIMInstance newAllocPool = allocPoolClass.newInstance();

                                    mirrPoolPaths[0].setNameSpace(nameSpace);
                                    newAllocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(mirrPoolPaths[0]));
                                    mirrorPath.setNameSpace(nameSpace);
                                    newAllocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(mirrorPath));
                                    RequestBroker.getInstance().addSyntheticCacheInstance(newAllocPool);

                                    ModifyBroker.setPersistenceRequired();
                                }

                                // delete the mirror's remaining basedOn associations
                                Iterator logAccPathItr = logAssoc.iterator();
                                while(logAccPathItr.hasNext())
                                    RequestBroker.getInstance().deleteInstance((CIMObjectPath)logAccPathItr.next());


                            }

                            CIMInstance extent = null;
                            Iterator extentIter = extentSet.iterator();

                            while (extentIter.hasNext()) {
                                extent = RequestBroker.getInstance().findInstance((CIMObjectPath)extentIter.next());
                                // update the extent to reflect changes from the volume operation
                                String wwn = DspUtil.addColonsToWWN(
                                    DspUtil.unquote(extent.getProperty("DeviceID").getValue().toString()));
                                String diskPage = new String("disk.xml?samDisk_setCurrent=" + wwn);
                                RequestBroker.getInstance().reloadCachePage(getSystem(), diskPage);
                            }

                            Iterator poolIter = poolSet.iterator();

                            // recalculate the sizes of the pools involved
                            while (poolIter.hasNext()) {
                                ModifySunStorEdge_DSPStoragePool.calculatePoolSize((CIMObjectPath)poolIter.next());
                            }
                        break;

                    case MSC_FRACTURE_COMP:
                        RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                        volPage = new String("volume.xml?samVolume_SetByWwn=" + wwnNameMirror);
                        RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);
                        break;

                    case MSC_RESYNC_REPLICA:
                        // delete associated based ons

                        ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(compPath);
                        // only a single volume is resilvered, so just start the job to keep track of it..
                        resilverJob.checkForJobCompletion();
                        break;

                    case MSC_RESTORE_FROM:

                        ModifySunStorEdge_DSPStorageVolume.deleteBasedOns(compPath);

                        volPage = new String("volume.xml?samVolume_SetByWwn=" + wwnName);
                        RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                        resilverAllJob.checkForJobCompletion();
                        break;

                    default: break;
                    }
                }
            }

            // ****************************************************************
            // ModifyLog - rebuild the mirror log from the disks of the component pools.
            // ****************************************************************
            if (invokeRequest.getMethodName().equals("ModifyLog")) {

                CIMObjectPath mirrorPath = null;
                String mirrorName = new String("");
                String mirrorWwn = null;

                Integer compCount = new Integer(0);
                Vector disks = new Vector();
                String logConsider = new String("");

                int i = 0;

                for ( ; i < inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    if (parmName.equals("Volume")) {
                        CIMValue val = inParams[i].getValue();
                        if (val == null || val.getValue() == null) {
                            Trace.error(this, METHOD, " No mirror path specified.");
                            CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                            tmpe.setDescription("Internal error: No mirror path specified.");
                            throw tmpe;
                        }
                        mirrorPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                CIMInstance mirror = RequestBroker.getInstance().findInstance(mirrorPath);
                if (mirror == null) {
                    Trace.error(this, METHOD, "Unable to find mirror specified.");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Mirror specified not found.");
                    throw tmpe;
                }
                // Obtain key info from the mirror...
                CIMValue mirrorNameVal = mirror.getProperty("ElementName").getValue();
                if (mirrorNameVal != null && mirrorNameVal.getValue() != null)
                    mirrorName = (String)mirrorNameVal.getValue();

                CIMValue mirrorWwnVal = mirror.getProperty("DeviceID").getValue();
                if (mirrorWwnVal != null && mirrorWwnVal.getValue() != null)
                    mirrorWwn = (String)mirrorWwnVal.getValue();

                HashSet compPools = new HashSet();

                // get the pools assigned to the components.
                CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
                syncCompPath.setNameSpace("\\root\\se6x20\\");
                mirrorPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance[] syncComps = RequestBroker.getInstance().references(
                    syncCompPath, mirrorPath, "Dependent", true, true, null);

                if (syncComps == null) {
                    Trace.error(this, METHOD, "Could not find mirror components.");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Could not find mirror components.");
                    throw tmpe;
                }


                // number of comps:
                compCount = new Integer(syncComps.length);

                for (int j = 0; j < syncComps.length; j++) {
                    CIMObjectPath compPath = (CIMObjectPath)syncComps[j].getProperty("Antecedent").getValue().getValue();
                    CIMInstance compVol = RequestBroker.getInstance().findInstance(compPath);
                    CIMValue type = compVol.getProperty("OperationalStatus").getValue();
                    if (type != null && type.getValue() != null) {
                        Vector ops = (Vector)type.getValue();
                        // skip component if VLV type operation
                        if (!ops.contains(Constants.VOLUME_CONDITION_VLV))
                            compPools.add(ModifySunStorEdge_DSPStorageVolume.getStoragePool(compPath));
                    }

                }


                Iterator iter = compPools.iterator();
                boolean first = true;
                Vector logDiskStrings = new Vector();
                while (iter.hasNext()) {
                    // The disk lists of the component pools are joined with commas into LmLog.
                    if (!first)
                        logConsider = logConsider + ",";
                    first = false;
                    logConsider = logConsider + getDisksInPool((CIMObjectPath)iter.next(), logDiskStrings);
                }

                Vector nvPairs = new Vector();
                // The mirror create page is reused with only the name, log and component count
                // filled in; the other fields are sent empty.
                nvPairs.add(new String("Name=" + mirrorName));
                nvPairs.add(new String("Desc="));
                nvPairs.add(new String("Type=mirror"));
                nvPairs.add(new String("Size="));
                nvPairs.add(new String("Snap="));
                nvPairs.add(new String("Chunk="));
                nvPairs.add(new String("Con="));
                nvPairs.add(new String("LmCon1="));
                nvPairs.add(new String("LmCon2="));
                nvPairs.add(new String("LmCon3="));
                nvPairs.add(new String("LmCon4="));
                nvPairs.add(new String("For="));
                nvPairs.add(new String("Exc="));
                nvPairs.add(new String("LmLog=" + logConsider));
                nvPairs.add(new String("LmCompCount=" + compCount.toString()));
                nvPairs.add(new String("LmCompType="));
                nvPairs.add(new String("COWCon="));
                nvPairs.add(new String("COWPolicy="));
                nvPairs.add(new String("LmCompIdx="));
                nvPairs.add(new String("LmIsolate="));
                nvPairs.add(new String("LmCompWwn="));
                nvPairs.add(new String("LmPriority="));

                String page = new String("LMCreat.htm");

                // ******************************
                // post details to DSP:
                // ******************************
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

                if (!results.requestSucceeded()) {
                    invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
                }
                else {
                    invokeRequest.setResults(new CIMValue(Constants.CIM_RETURN_SUCCESS, new CIMDataType(5)));

                    // first, delete mirror components from syncComp list:
                    if (syncComps != null) {
                        for (int y=0; y < syncComps.length; y++) {
                            CIMInstance compAcc  = syncComps[y];

                            // get path to the component volume:
                            CIMObjectPath compPath =
                                (CIMObjectPath)compAcc.getProperty("Antecedent").getValue().getValue();

                            // delete the component:
                            //     remove from cache and all assoc basedons.
                            if (compPath != null) {
                                ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getSystem(), compPath, true);
                            }

                            // delete the association itself
                            RequestBroker.getInstance().deleteInstance(syncComps[y].getObjectPath());
                        }
                    }

                    // remove the basedons of the mirror:
                    CIMObjectPath basedOnAssocPath = new CIMObjectPath("SunStorEdge_DSPBasedOn");

                    // The result of this lookup is discarded; only the referenceNames call below
                    // is used.
                    RequestBroker.getInstance().associatorNames(
                        basedOnAssocPath,
                        mirrorPath,
                        "SunStorEdge_DSPStorageExtent",
                        "Dependent",
                        "Antecedent");

                    CIMObjectPath[] basedOnPath = RequestBroker.getInstance().referenceNames(
                        basedOnAssocPath,
                        mirrorPath,
                        "Dependent");

                    if (basedOnPath != null) {
                        for (i=0; i < basedOnPath.length; i++) {
                            RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
                        }
                    }

                    // now reload the mirror volume so it updates immediately:
                    String volPage = new String("lmcreate.xml?samVolume_SetByWwn=" + mirrorWwn);
                    RequestBroker.getInstance().reloadCachePage(getSystem(), volPage);

                    ModifySunStorEdge_DSPStorageVolume.healVolumePoolAssocs();

                }
            }

            if (invokeRequest.getMethodName().equals("CreateOrModifyElementFromStorageExtent")) {

                CIMObjectPath extPath = null;
                String volName = null;
                String volWwn = null;
                CIMObjectPath cowPoolPath = null;

                int i = 0;

                for (i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("ElementName")) {
                        volName = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("InExtent")) {
                        extPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("CowPool")) {
                        cowPoolPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // there must be two or more initialized vdisks with free space to create the volume metadata.
                CIMObjectPath vdiskPath = new CIMObjectPath(EXTENT_CLASS);
                vdiskPath.setNameSpace("\\root\\se6x20\\");
                CIMClass vdiskClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(vdiskPath, false, true, true, null);

                CIMInstance[] vdisks = RequestBroker.getInstance().
                    enumerateInstances(vdiskPath, false, false, true, null, vdiskClass);

                // count initialized vdisks
                int initExtCnt = 0;

                if (vdisks != null) {
                    for (i = 0; i < vdisks.length; i++) {
                        Vector statusVector = (Vector)vdisks[i].getProperty("ExtentStatus").getValue().getValue();
                        // Extent status 2 means the disk is initialized. Volume metadata needs two
                        // such disks with consumable blocks free.
                        if (2 == ((UnsignedInt16)statusVector.get(0)).intValue()) {
                            Trace.verbose(this, METHOD, "Found initialized vdisk.");
                            // now see if it has consumable blocks:
                            UnsignedInt64 cblks = (UnsignedInt64)vdisks[i].
                                getProperty("ConsumableBlocks").getValue().getValue();

                            if ((cblks != null) && 0 != (BigInteger.ZERO).compareTo(cblks.bigIntValue())) {
                                initExtCnt++;

                                // can stop counting:
                                if (initExtCnt >= 2)
                                    break;
                            }
                        }
                    }
                }

                // Either limit failing returns a code (4115 or 4118) and an empty result. The
                // empty DspResults exists only so the log check below has something to test.
                if (initExtCnt < 2) {

                    Trace.error(this, METHOD, " Not enough initialized vdisks for VLV volume metadata ");
                    outParams[1] = new CIMArgument("TheVolume", null);
                    invokeRequest.setResults(new CIMValue(new Integer(4115), new CIMDataType(5)));

                    // empty results, used only for the success check below
                    results = new DspResults();
                }
                else if (calcVLVCount() >= MAX_VLV_COUNT) {
                    Trace.error(this, METHOD, " Cannot create more then 128 virtualized legacy volumes.");
                    outParams[1] = new CIMArgument("TheVolume", null);
                    invokeRequest.setResults(new CIMValue(new Integer(4118), new CIMDataType(5)));

                    // see comment above.
                    results = new DspResults();
                }
                else {

                    // will fill this with disk wwns
                    Vector diskStrings = new Vector();

                    // create the listener:
                    NewVolumeListener newVolListener =
                         new NewVolumeListener(this, getSystem(), volName, diskStrings, extPath, outParams, cowPoolPath);

                    try {
                    // tokens will contain the data we build from the request and send to the DSP
                    buildVLVolCreateParms(inParams, tokens, diskStrings, scsvcPath, newVolListener);

                    // send request to DSP
                    String page = new String("VVolCr2.htm");
                    results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);

                    parseVolCreateResults(invokeRequest, results, outParams, newVolListener);
                    } finally {
                        newVolListener.unregisterListener();
                    }
                }

                Trace.info(this, METHOD, "About to return from VLVOLUME CREATION");

                // create log entry for operation:
                String[] logArgs = new String[2];
                logArgs[0] = volName;
                logArgs[1] = getSystem().getHost();

                try {
                    if (results.requestSucceeded()) {
                        LogAPI.staticLog("DSP_VOLUME_CREATE", logArgs, null);
                    }
                    else {
                        LogAPI.staticLog("DSP_VOLUME_CREATE_FAILED", logArgs, null);
                    }
                }
                catch (Exception ex) {}

                return true;
            }

            // ********************************************
            // create repset/modify repset/set repgroup
            //
            if (invokeRequest.getMethodName().equals("AttachOrModifyReplicationSet")) {
                CIMObjectPath localVolPath = null;
                int setIndex = -1; // REQUIRED ATTACH PARAM
                String remoteVol = null; // REQUIRED ATTACH PARAM
                CIMInstance bitMap = null;
                CIMInstance params = null;
                CIMObjectPath queuePath = null;
                CIMObjectPath repSetQueuePath = null;
                CIMObjectPath galPath = null;
                CIMInstance queue = null;
                String galWwn = null;
                CIMObjectPath bitMapPath = null;
                CIMObjectPath groupPath = null;
                String groupName = null;
                String groupDescription = null;
                String groupWwn = null;
                CIMInstance[] currentGroupInstance = null;
                String currentGroupName = null;
                String currentGroupDescription = null;
                String currentGroupWwn = null;
                boolean creatingGroup = false;
                boolean modifyingGroup = false;
                boolean addingToGroup = false;
                boolean removingFromGroup = false;
                boolean switchingGroup = false;
                CIMObjectPath replSetPath = null;
                CIMInstance replSet = null;
                boolean creatingReplSet = true;
                CIMObjectPath replJobPath = null;
                int copyType = 0;
                String volName = null;
                String volWwn = null;
                BigInteger volSize = BigInteger.ZERO;

                Trace.info(this, METHOD, " getting parms");

                for (int i=0; i < inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();
                    if (parmName.equals("LocalElement")) {
                        localVolPath = (CIMObjectPath)inParams[i].getValue().getValue();

                        CIMInstance volInstance = RequestBroker.getInstance().findInstance(localVolPath);

                        // get the information we need regarding the volume from CIMInstance:
                        volName = DspUtil.unquote((String)volInstance.getProperty("ElementName").getValue().getValue());
                        volWwn = DspUtil.unquote((String)volInstance.getProperty("DeviceID").getValue().getValue());

                        UnsignedInt64 volNumBlocks = (UnsignedInt64)volInstance.getProperty("NumberOfBlocks").getValue().getValue();
                        UnsignedInt64 volBlkSize = (UnsignedInt64)volInstance.getProperty("BlockSize").getValue().getValue();
                        volSize = (volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue()));
                    }
                    else if (parmName.equals("SetIndex")) {
                        UnsignedInt16 setIndexObj = (UnsignedInt16)inParams[i].getValue().getValue();
                        setIndex = setIndexObj.intValue();
                    }
                    else if (parmName.equals("RemoteElementName")) {
                        remoteVol = DspUtil.unquote(inParams[i].getValue().toString());
                    }
                    else if (parmName.equals("Bitmap")) {
                        bitMapPath = (CIMObjectPath)inParams[i].getValue().getValue();
                        bitMap = RequestBroker.getInstance().findInstance(bitMapPath);
                    }
                    else if (parmName.equals("Group")) {
                        groupPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Parameters")) {
                        CIMObjectPath paramsPath = (CIMObjectPath)inParams[i].getValue().getValue();
                        paramsPath.setNameSpace("\\root\\se6x20\\");
                        params = RequestBroker.getInstance().findInstance(paramsPath);
                    }
                    else if (parmName.equals("Queue")) {
                        queuePath = (CIMObjectPath)inParams[i].getValue().getValue();
                        if (queuePath != null)
                            queue = RequestBroker.getInstance().findInstance(queuePath);
                    }
                    else if (parmName.equals("ReplicationSet")) {  // used only for a modify
                        replSetPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }

                // validate parms
                Trace.info(this, METHOD, " validating parms");

                if (volName == null) {
                    Trace.error(this, METHOD, " No local element passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - local element");
                    throw tmpe;
                }
                // The description repeats the local-element text, but this error is about a
                // missing SetIndex.
                if (setIndex == -1) {
                    Trace.error(this, METHOD, " No setIndex passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - local element");
                    throw tmpe;
                }
                if (remoteVol == null) {
                    Trace.error(this, METHOD, " No remote volume passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - remote volume");
                    throw tmpe;
                }

                // grab replSet out of cache if this is an existing replset...
                if (replSetPath != null) {
                    Trace.info(this, METHOD, " Repset already exists");

                    creatingReplSet = false;

                    replSet = RequestBroker.getInstance().findInstance(replSetPath);

                    if (replSet == null) {
                        Trace.error(this, METHOD, " Unable to find repl set in CIM cache");
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed to find repl set in CIM cache.");
                        throw tmpe;
                    }

                    // find the group the repset currently belongs to
                    CIMObjectPath assocPath = new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS);
                    replSetPath.setNameSpace("\\root\\se6x20\\");
                    currentGroupInstance = RequestBroker.getInstance().associators(
                        assocPath, replSetPath,  REPLICATION_GROUP_CLASS,
                        MEMBER, COLLECTION, false, true, null);

                    if (currentGroupInstance != null) {
                        currentGroupWwn = DspUtil.unquote(
                            (currentGroupInstance[0].getProperty("InstanceID").getValue()).toString());
                        currentGroupName = DspUtil.unquote(
                            (currentGroupInstance[0].getProperty("Name").getValue()).toString());
                        currentGroupDescription = DspUtil.unquote(
                            (currentGroupInstance[0].getProperty("Description").getValue()).toString());

                        Trace.info(this, METHOD, " Repset already in a group: " +
                            " Name = " + currentGroupName + ", group description = " +
                            currentGroupDescription + ", groupWwn = " + currentGroupWwn);
                    }
                    else
                        Trace.info(this, METHOD, " Repset is not in a group");
                }
                else
                    Trace.info(this, METHOD, " Creating a repset");

                if (groupPath != null) {
                    // group parm exists

                    Trace.info(this, METHOD, " Examining group param");

                    CIMProperty groupNameProperty = groupPath.getKey("Name");
                    if (groupNameProperty != null) {
                        groupName =
                            DspUtil.unquote((String)groupNameProperty.getValue().getValue());
                    }

                    CIMProperty groupDescriptionProperty = groupPath.getKey("Description");
                    if (groupDescriptionProperty != null) {
                        groupDescription =
                            DspUtil.unquote((String)groupDescriptionProperty.getValue().getValue());
                    }

                    CIMProperty groupWwnProperty = groupPath.getKey("InstanceID");
                    if (groupWwnProperty != null) {
                        groupWwn =
                            DspUtil.unquote((String)groupWwnProperty.getValue().getValue());
                    }

                    Trace.info(this, METHOD, " Group info: " +
                        " Name = " + groupName +
                        ", group description = " + groupDescription +
                        ", groupWwn = " + groupWwn);
                }

                // A group name without a WWN means a new group is created. A WWN with no current
                // group means the repset joins that group.
                if ((groupName != null) && (groupWwn == null)) {
                    // create a group
                    Trace.info(this, METHOD, " Creating repl group " + groupName);

                    creatingGroup = true;
                }

                if ((groupWwn != null) && (currentGroupName == null)) {
                    // add this replSet to a group:
                    Trace.info(this, METHOD, " Adding repl set to group " + groupName + " (wwn = " + groupWwn + ")");
                    addingToGroup = true;
                }

                if ((groupWwn != null) && (currentGroupWwn != null)) {
                    if (groupWwn.equals(currentGroupWwn)) {

                        // do group names match?
                        if (!(groupName.equals(currentGroupName)))
                            modifyingGroup = true;

                        // if groupDescription == null, then only if currentGroupDescription != null, then modify
                        if (groupDescription == null) {
                            if (currentGroupDescription != null)
                                modifyingGroup = true;
                        }
                        // else, if these don't match, then modify
                        else if (!(groupDescription.equals(currentGroupDescription)))
                            modifyingGroup = true;

                        if (modifyingGroup) {
                            Trace.info(this, METHOD, " Need to modify group info: groupWwn = " + groupWwn +
                                ", old name = " + currentGroupName + ", new name = " + groupName +
                                ", old group description = " + currentGroupDescription +
                                ", new group description = " + groupDescription);
                        }
                    }
                }

                if ((groupName == null) && (currentGroupName != null)) {
                    // remove this replSet from its current group
                    Trace.info(this, METHOD, " Removing repl set from group " + groupName + " (wwn = " + groupWwn + ")");
                    removingFromGroup = true;
                }

                if ((groupWwn != null) && (currentGroupWwn != null)) {
                    // if both exist and do not match, then switch groups:
                    if (!(groupWwn.equals(currentGroupWwn))) {
                        Trace.info(this, METHOD, " Need to move from group " + currentGroupName + " (wwn = " + currentGroupWwn + ") to  new group " + groupName + " (wwn = " + groupWwn + ")");
                        switchingGroup = true;

                        invokeRequest.setResults(new CIMValue(ARR_RET_NOT_SUPPORTED, new CIMDataType(5)));
                        return true;
                    }
                }

                // if not creating the group, then read the group settings if no params were given
                if (!creatingGroup) {
                    // Without Parameters, the group's own settings are used. This lookup runs
                    // against groupPath even when groupPath is null.
                    if (params == null) {
                        Trace.info(this, METHOD, " Getting params for group");

                        CIMObjectPath settingData = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                        settingData.setNameSpace("\\root\\se6x20\\");

                        CIMInstance[] settingsInstance = RequestBroker.getInstance().associators(
                            settingData,
                            groupPath,
                            ELEMENT_SETTING_CLASS,
                            ELEMENT_SETTING_VOLUME,
                            ELEMENT_SETTING_SETTING,
                            false,
                            true,
                            null);

                        if (settingsInstance != null) {
                            params = settingsInstance[0];
                        }
                    }
                }

                if (params == null) {
                    Trace.error(this, METHOD, " No params passed in - BAD!");
                    CIMException tmpe = new CIMException("CIM_ERR_INVALID_PARAMETER");
                    tmpe.setDescription("Missing parameter - params");
                    throw tmpe;
                }

                // retrieve mode:
                UnsignedInt16 modeObj =
                    (UnsignedInt16)(params.getProperty("Mode").getValue().getValue());
                // Mode 2 is handled below as asynchronous and 3 as synchronous.
                copyType = modeObj.intValue();

                if (creatingGroup) {
                    // create the consistency group
                    Trace.info(this, METHOD, " Creating the group");

                    Vector vgrpWwn = new Vector();
                    results = buildReplicationConsistencyGroup(
                        groupName,
                        groupDescription,
                        nameSpace,
                        queuePath,
                        vgrpWwn);

                    if (!results.requestSucceeded()) {
                        Trace.error(this, METHOD, "Error creating Consistency Grp");

                        invokeRequest.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(results.getReturnCode())),
                            new CIMDataType(5)));

                        return true;
                    }
                    groupWwn = (String)vgrpWwn.get(0);

                    // asynchronous mode with a queue: get or create the GAL (Global Async Log)
                    if (copyType == ARR_ASYNC && queuePath != null) {

                        Trace.info(this, METHOD, " Checking for GAL (Global Async Log)");

                        // queue is a pool - create a volume for queuing purposes:
                        if (queuePath.getObjectName().equals(POOL_CLASS)) {

                            Vector vGal = new Vector();

                            results = createGAL(volName, queuePath, params, groupName, groupWwn, outParams, vGal);
                            if (!results.requestSucceeded()) {
                                Trace.error(this, METHOD, "Error creating GAL");

                                invokeRequest.setResults(new CIMValue(new Integer(
                                    DspUtil.mapDSPReturnCode(results.getReturnCode())),
                                    new CIMDataType(5)));

                                // consistency group was added, so try to remove it before returning failure:
                                deleteConsistenyGroupFromDSP(getSystem(), groupName);

                                return true;
                            }
                            galWwn = (String)vGal.get(0);
                        }
                        else if (queuePath.getObjectName().equals(VOLUME_CLASS)) {

                            Trace.info(this, METHOD, " Using existing GAL");

                            CIMInstance galInstance = RequestBroker.getInstance().findInstance(queuePath);
                            galWwn = DspUtil.unquote(
                                (String)galInstance.getProperty("ElementName").getValue().getValue());
                        }
                    }
                }
                else if (modifyingGroup) {
                    // modify the consistency group
                    Trace.info(this, METHOD, " Modifying the group");

                    results = modifyReplicationConsistencyGroup(
                        currentGroupName,
                        groupName,
                        groupDescription);

                    if (!results.requestSucceeded()) {
                        Trace.error(this, METHOD, "Modifying group FAILED");

                        invokeRequest.setResults(new CIMValue(new Integer(
                            DspUtil.mapDSPReturnCode(results.getReturnCode())),
                            new CIMDataType(5)));

                        return true;
                    }

                    invokeRequest.setResults(new CIMValue(
                        new Integer(results.getReturnCode()),
                        new CIMDataType(5)));

                }

                // When there is an async log volume, it replaces the queue path given to the
                // repset.
                if (galWwn != null) {
                    galWwn = Convert.wwnToString(galWwn);
                    CIMInstance galInst = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(galWwn, getDomain(request));

                    // use the GAL volume as the queue.
                    repSetQueuePath = galInst.getObjectPath();
                }
                else {
                    repSetQueuePath = queuePath;
                }

                if (creatingReplSet) {
                    // create a repset
                    Trace.info(this, METHOD, " Creating the repset");

                    results = buildReplicationSet(
                        volName,             // setName
                        volWwn,              // locName
                        volSize,             // volSize
                        remoteVol,           // volName
                        groupWwn,            // groupWwn
                        groupName,           // groupName
                        setIndex,            // setIndx
                        params,
                        copyType,
                        bitMapPath,
                        repSetQueuePath,
                        localVolPath,
                        replJobPath,
                        invokeRequest,
                        outParams);

                    outParams[0] = new CIMArgument("Job", new CIMValue(replJobPath));

                    // now we're done with params, so delete the temporary instance
                    if ((params != null) || (params.getObjectPath() != null))
                        RequestBroker.getInstance().deleteInstance(params.getObjectPath());

                    if (!results.requestSucceeded()) {
                        Trace.error(this, METHOD, " buildReplicationSet call FAILED");
                        return true;
                    }
                }
                else {
                    // modify the repset
                    Trace.info(this, METHOD, " Modifying the repset");

                    if (removingFromGroup) {

                        Trace.info(this, METHOD, " Removing the repset from its current group");

                        results = modifyReplicationSet(
                            volName,             // setName
                            volWwn,              // locName
                            volSize,             // volSize
                            remoteVol,           // remote volume name
                            null,                // groupWwn
                            groupName,           // groupName
                            setIndex,            // setIndx
                            params,
                            copyType,            // copy mode
                            bitMapPath,
                            repSetQueuePath,
                            invokeRequest,
                            outParams,
                            true,
                            true);

                        // An asynchronous repset leaving its group is then switched to synchronous
                        // (mode 3) with a second modify.
                        if (results.requestSucceeded() && copyType == ARR_ASYNC) {
                            // an asynchronous repset is moved to synchronous mode after leaving the group
                            Trace.info(this, METHOD, "Removing from grp succeed. Moving to sync");

                            results = modifyReplicationSet(
                                volName,             // setName
                                volWwn,              // locName
                                volSize,             // volSize
                                remoteVol,           // remote volume name
                                null,                // groupWwn
                                null,                // groupName
                                setIndex,            // setIndx
                                params,
                                ARR_SYNC,            // copy mode
                                bitMapPath,
                                repSetQueuePath,
                                invokeRequest,
                                outParams,
                                true,
                                true);
                        }

                        if (!results.requestSucceeded()) {
                            Trace.error(this, METHOD, " Moving to sync after removing from grp FAILED");

                            // After a failed modify, the whole cache is invalidated because the
                            // DSP state may be partly changed.
                            RequestBroker.getInstance().invalidateCache(getSystem());
                            return true;
                        }

                        // need to remove the association in the CIM cache.
                        //
                        removeRepSetFromGroup(getSystem(), replSetPath);
                    }

                    if (addingToGroup) {

                        results = addRepSetToGrp(
                            volName,             // setName
                            volWwn,              // locName
                            volSize,             // volSize
                            remoteVol,           // remote volume name
                            groupWwn,            // groupWwn
                            groupName,           // groupName
                            setIndex,            // setIndx
                            params,
                            copyType,
                            bitMapPath,
                            repSetQueuePath,
                            invokeRequest,
                            outParams);

                        if (!results.requestSucceeded()) {
                            Trace.error(this, METHOD, " Adding repset into the group FAILED");
                            return true;
                        }
                    }

                    if (switchingGroup) {
                        Trace.error(this, METHOD, "Switching from grp to another grp NOT SUPPORTED");
                    }

                    Trace.info(this, METHOD, " Done with special-case calls to modifyReplicationSet");

                    // If the parms for this repset have changed, then need to deal with that here:
                    //
                    if ((repParamsChanged) || (asyncQueueChanged)) {
                        Trace.info(this, METHOD, " Sending the modify request to the DSP");

                        results = modifyReplicationSet(
                            volName,             // setName
                            volWwn,              // locName
                            volSize,             // volSize
                            remoteVol,           // remote volume name
                            groupWwn,            // groupWwn
                            groupName,           // groupName
                            setIndex,            // setIndx
                            params,
                            copyType,
                            bitMapPath,
                            repSetQueuePath,
                            invokeRequest,
                            outParams,
                            false,
                            false);

                        if (!results.requestSucceeded()) {
                            Trace.error(this, METHOD, " modifyReplicationSet call FAILED");

                            RequestBroker.getInstance().invalidateCache(getSystem());
                            return true;
                        }
                    }
                }

                // reload Consistency Group XML
                Trace.info(this, METHOD, " Reloading Consistency group XML files");

                String page = new String("cgroups.xml");
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                // galPath is never assigned, so this reload never runs.
                if (galPath != null) {
                    Trace.info(this, METHOD, " Loading GAL volume page");
                    page = new String(DspPage.VOL_PAGE + "?" +
                        "samVolume_SetByWwn" + "=" + galWwn);
                    RequestBroker.getInstance().reloadCachePage(getSystem(), page);
                }

                Trace.info(this, METHOD, " Loading consistency group replication set volume page");
                page = new String(DspPage.VOL_PAGE + "?" +
                    "samVolume_SetByWwn" + "=" + volWwn);
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);

                // If a replSet was newly created, look it up so we can return it.
                if (replSetPath == null) {
                    Trace.info(this, METHOD, " Searching for the new replication set");

                    String tmprwwn = Convert.wwnToString(remoteVol);

                    CIMInstance rSet = ModifySunStorEdge_DSPStorageVolume.getReplicationSet(tmprwwn);

                    if (rSet != null) {
                        Trace.info(this, METHOD, " Found the new replication set");
                        replSetPath = rSet.getObjectPath();
                    }
                    else
                        Trace.error(this, METHOD, " Failed to find the new replicaiton set");
                }

                // return the replication set as the second out parameter
                if (outParams.length >= 2) {
                    Trace.info(this, METHOD, "  Updating parm 1 with ReplicationSet path information");
                    outParams[1] = new CIMArgument("ReplicationSet", new CIMValue(replSetPath));
                }

                // return the new group in the out parameters
                if (creatingGroup) {
                    Trace.info(this, METHOD, " Adding group parameter to output parms");

                    int i = 0;
                    boolean fullSlot = true;

                    // look for the group parm (if not, then use the first blank slot).
                    while ((i < outParams.length) && fullSlot) {

                        Trace.info(this, METHOD, "  Examining parm " + i);

                        if (outParams[i] == null) {
                            Trace.info(this, METHOD, "   Parm " + i + ": empty - will use for group");
                            fullSlot = false;
                        }
                        else {
                            String outParmName = outParams[i].getName().toString();

                            if (outParmName.equals("InstanceID")) {
                                Trace.info(this, METHOD, "   Parm " + i + ": group parm.  Will reuse");
                                fullSlot = false;
                            }
                            else {
                                Trace.info(this, METHOD, "   Parm " + i + ": " + outParmName);
                                i++;
                            }
                        }
                    }

                    // guard against overloading the parm set...
                    if (i < outParams.length) {

                        Trace.info(this, METHOD, "  Updating parm " + i + " with group information");

                        groupPath.addKey("InstanceID", new CIMValue(groupWwn));

                        outParams[i] = new CIMArgument("Group", new CIMValue(groupPath));
                    }
                    else
                        Trace.info(this, METHOD, "  Unable to return group information - no slots left in return params array");
                }
            } // end of repset-related method calls...


            // ****************
            //    Port enable
            // ****************

            if (invokeRequest.getMethodName().equals("CreateOrModifyReplicationPort")) {
                Trace.info(this, METHOD, " handling: CreateOrModifyReplicationPort");

                String localAddress = null;
                String networkMask = null;
                String defaultGateway = null;
                String deviceID = null;
                UnsignedInt32 wndSize = null;
                CIMObjectPath eportPath = null;

                for (int i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("LocalAddress")) {
                        localAddress = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("NetworkMask")) {
                        networkMask = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("DefaultGateway")) {
                        defaultGateway = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Port")){
                        eportPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("TCPWindowSize")){
                        wndSize = (UnsignedInt32)inParams[i].getValue().getValue();
                    }
                }
                CIMInstance portInst = RequestBroker.getInstance().findInstance(eportPath);

                if (portInst == null) {
                    Trace.error(this, METHOD, " Unable to get ReplicationPort instance. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain ReplicationPort instance.");
                    throw tmpe;
                }
                CIMValue deviceIDVal = portInst.getProperty("DeviceID").getValue();
                if (deviceIDVal == null) {
                    Trace.error(this, METHOD, " Unable to get deviceID attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain deviceID attribute.");
                    throw tmpe;
                }
                deviceID = (String)deviceIDVal.getValue();

                Vector nvPairs = new Vector();
                nvPairs.add(new StringBuffer().append("realPort=").append(deviceID).toString());
                nvPairs.add(new StringBuffer().append("localIpAddr=").append(localAddress).toString());
                nvPairs.add(new StringBuffer().append("ipMask=").append(networkMask).toString());
                nvPairs.add(new StringBuffer().append("defaultGateway=").append(defaultGateway).toString());
                nvPairs.add("linkInfo=");
                // A missing window size is sent as 0.
                int wndVal = 0;
                if (wndSize != null) {
                    wndVal = wndSize.intValue();
                }
                nvPairs.add(new StringBuffer().append("TCPWindowSize=").append(wndVal).toString());
                String page = new String("epEnable.htm");
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

                if (results.requestSucceeded()) {
                    invokeRequest.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));

                    //refresh eport page
                    String eportsPage = "eports.xml";
                    RequestBroker.getInstance().reloadCachePage(getSystem(), eportsPage);
                }
                else {
                    invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
                }
            }

            // ******************
            //    Update the port if a replication link is modified or created
            // ******************
            if (invokeRequest.getMethodName().equals("CreateOrModifyReplicationLink")) {
                Trace.info(this, METHOD, " handling: CreateOrModifyReplicationLink");

                Vector links = null;
                CIMObjectPath eportPath = null;
                String localAddress = null;
                String networkMask = null;
                String defaultGateway = null;
                String deviceID = null;

                for (int i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("Links")) {
                        links = (Vector)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("Port")){
                        eportPath = (CIMObjectPath)inParams[i].getValue().getValue();
                    }
                }
                CIMInstance portInst = RequestBroker.getInstance().findInstance(eportPath);

                if (portInst == null) {
                    Trace.error(this, METHOD, " Unable to get ReplicationPort Instance. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain ReplicationPort instance.");
                    throw tmpe;
                }
                CIMValue deviceIDVal = portInst.getProperty("DeviceID").getValue();
                if (deviceIDVal == null) {
                    Trace.error(this, METHOD, " Unable to get deviceID attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain deviceID attribute.");
                    throw tmpe;
                }
                deviceID = (String)deviceIDVal.getValue();

                //find local address, netmask and default gateway from the setting data of the port
                CIMObjectPath settingData = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                settingData.setNameSpace("\\root\\se6x20\\");

                CIMInstance[] repPortInstances = RequestBroker.getInstance().associators(
                         settingData,
                         eportPath,
                         "SunStorEdge_DSPReplicationPort",
                         MANAGED_ELEMENT,
                         SETTING_DATA,
                         false,
                         true,
                         null);

                if (repPortInstances == null) {
                    Trace.error(this, METHOD, " No ReplicationPort instance found. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: No ReplicationPort instance found.");
                    throw tmpe;
                }

                CIMValue localAddr = repPortInstances[0].getProperty("LocalAddress").getValue();
                if (localAddr == null) {
                    Trace.error(this, METHOD, " Unable to get local address attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain local address attribute.");
                    throw tmpe;
                }
                localAddress = (String)localAddr.getValue();

                CIMValue netMask = repPortInstances[0].getProperty("NetworkMask").getValue();
                if (netMask == null) {
                    Trace.error(this, METHOD, " Unable to get network mask attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain network mask attribute.");
                    throw tmpe;
                }
                networkMask = (String)netMask.getValue();

                CIMValue defaultGate = repPortInstances[0].getProperty("DefaultGateway").getValue();
                if (defaultGate == null) {
                    Trace.error(this, METHOD, " Unable to get default gateway attribute. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                    tmpe.setDescription("Internal error: Could not obtain default gateway attribute.");
                    throw tmpe;
                }
                defaultGateway = (String)defaultGate.getValue();

                Vector nvPairs = new Vector();
                nvPairs.add(new StringBuffer().append("realPort=").append(deviceID).toString());
                nvPairs.add(new StringBuffer().append("localIpAddr=").append(localAddress).toString());
                nvPairs.add(new StringBuffer().append("ipMask=").append(networkMask).toString());
                nvPairs.add(new StringBuffer().append("defaultGateway=").append(defaultGateway).toString());

                //find remote address and description of each link
                String repLinks = new String();

                //links are sent as "addr$desc" entries separated by "#"
                if (links.size() != 0) {
                    for (int j = 0; j < links.size(); j++) {
                        CIMObjectPath linkPath =  DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom, "\\root\\se6x20\\", (String)links.get(j));
                        CIMInstance linkInst = RequestBroker.getInstance().findInstance(linkPath);

                        if (linkInst != null)
                        {
                            CIMValue remoteAddr = linkInst.getProperty("RemoteAddress").getValue();
                            if (remoteAddr == null) {
                                Trace.error(this, METHOD, " Unable to get remote address attribute.");
                                CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                                tmpe.setDescription("Internal error: Could not obtain remote address attribute.");
                                throw tmpe;
                            }

                            CIMValue description = linkInst.getProperty("Description").getValue();
                            if (description == null) {
                                Trace.error(this, METHOD, " Unable to get description attribute. ");
                                CIMException tmpe = new CIMException("CIM_ERR_FAILED", Constants.CIM_ERR_ERRORS);
                                tmpe.setDescription("Internal error: Could not obtain description attribute.");
                                throw tmpe;
                            }

                            if (j != 0)
                                repLinks = new StringBuffer().append(repLinks).append("#").toString();

                            repLinks = new StringBuffer().append(repLinks).append((String)remoteAddr.getValue()).append("$").append((String)description.getValue()).toString();
                            RequestBroker.getInstance().deleteSyntheticCacheInstance(linkPath);
                        }
                    }
                }

                nvPairs.add(new StringBuffer().append("linkInfo=").append(repLinks).toString());
                String page = new String("epEnable.htm");
                results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

                if (results.requestSucceeded()) {
                    invokeRequest.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));

                    //refresh eport page
                    String eportsPage = "eports.xml";
                    RequestBroker.getInstance().reloadCachePage(getSystem(), eportsPage);
                }
                else {
                    invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
                }
            }

            // Create Array IDs and/or Names
            //
            if (invokeRequest.getMethodName().equals("CreateArrayIDName")) {

                // input parameters
                boolean needName = true;
                boolean cacheIsStale = true;
                boolean cacheHealed = false;
                String arrayId = null;
                String arrayName = null;
                HashMap usedNames = new HashMap();

                int i;
                for (i=0 ; i<inParams.length; i++) {
                    String parmName = inParams[i].getName().toString();

                    if (parmName.equals("ArrayID")) {
                        arrayId = (String)inParams[i].getValue().getValue();
                    }
                    else if (parmName.equals("ArrayName")) {
                        arrayName = (String)inParams[i].getValue().getValue();
                        if ((arrayName == null) || (arrayName.length() == 0))
                            needName = true;
                        else
                            needName = false;
                    }
                }

                // The setting list is scanned once. If any setting's ID disagrees with its
                // extent's ID, the array ID cache is healed and the list is scanned again, with no
                // further heal check.
                while (cacheIsStale) {
                    // get all array setting data so we can check the incoming name is not in use:

                    CIMObjectPath settingData = new CIMObjectPath(
                        "SunStorEdge_DSPArrayControllerSettingData");
                    settingData.setNameSpace("\\root\\se6x20\\");
                    CIMClass nameClass =
                        ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(settingData, false, true, true, null);

                    CIMInstance[] arrayNameInstances = RequestBroker.getInstance().enumerateInstances(
                        settingData,
                        false,
                        true,
                        true,
                        null,
                        nameClass);

                    if (arrayNameInstances != null)  {
                        for (i = 0; i < arrayNameInstances.length; i++) {
                            CIMValue curArrayIdVal =
                                arrayNameInstances[i].getProperty("InstanceID").getValue();
                            if (curArrayIdVal != null) {
                                String curArrayId = (String)curArrayIdVal.getValue();
                                String curArrayName = (String)arrayNameInstances[i].
                                        getProperty("ElementName").getValue().getValue();

                                if (!cacheHealed) {
                                    // grab extent for the setting and use it to determine the current id:
                                    CIMObjectPath arrayExt = new CIMObjectPath("SunStorEdge_DSPExtentArraySettingData");

                                    CIMInstance[] extentInsts = RequestBroker.getInstance().associators(
                                        arrayExt,
                                        arrayNameInstances[i].getObjectPath(),
                                        EXTENT_CLASS,
                                        SETTING_DATA,
                                        MANAGED_ELEMENT,
                                        false,
                                        true,
                                        null);

                                    if (extentInsts != null) {
                                        CIMInstance extent = extentInsts[0];

                                        Vector otherId =
                                            (Vector)extent.getProperty("OtherIdentifyingInfo").getValue().getValue();

                                        String extArrayId = (String)otherId.elementAt(1);

                                        // if the extent object's id does not match the setting object's id, then heal the array id cache
                                        if (extArrayId != null && !curArrayId.equals(extArrayId)) {
                                            usedNames = new HashMap(arrayNameInstances.length);
                                            break;
                                        }
                                    }
                                }

                                usedNames.put(curArrayName, curArrayId);

                                // if the name is already used by another array, then return IN USE
                                if ((arrayName != null) &&
                                        (curArrayName.equalsIgnoreCase(arrayName)) &&
                                        !(curArrayId.equals(arrayId))) {
                                    invokeRequest.setResults(new CIMValue(
                                        Constants.CIM_RETURN_IN_USE,
                                        new CIMDataType(5)));
                                    return true;
                                }
                            }
                        }

                        if (i == arrayNameInstances.length)
                            cacheIsStale = false;

                        if (cacheIsStale) {
                            healArrayIdCache();
                            cacheHealed = true;
                        }
                    }
                    else
                        cacheIsStale = false;       // no error
                }

                // at this point, if the name is needed, we have to generate it.
                if (needName) {
                    try {
                        // A name generated from the used names avoids clashes. Failure to generate
                        // one returns 4114.
                        arrayName = generateArrayName(arrayId, usedNames);
                    }
                    catch (CIMException e) {
                        invokeRequest.setResults(new CIMValue(new Integer("4114"), new CIMDataType(5)));
                        return true;
                    }
                }

                // create the array controller setting
                CIMObjectPath ACSetPath =
                    ModifySunStorEdge_DSPArrayControllerSettingData.createSetting(arrayId, arrayName);

                // associate the setting with the array's extent
                wireExtentToArray(arrayId, ACSetPath);

                // return that all went well:
                invokeRequest.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));

                // return generated name:
                outParams[0] = new CIMArgument("ArrayName", new CIMValue(arrayName));

                return true;
            }

            if (invokeRequest.getMethodName().equals("ScsiScan")) {

                handleScsiScan(invokeRequest, inParams, outParams);

                return true;
            }
        }
        else {
            return false;                   // not an invoke request
        }

        // completed request processing.
        return true;

    }

    /**
     * Counts the volumes whose OperationalStatus list contains the VLV condition code. Volumes
     * with a null status value are skipped, and an empty enumeration returns 0.
     */
    private int calcVLVCount()
    	throws CIMException {
    	int vlvTotal = 0;

        CIMObjectPath volPath = new CIMObjectPath(VOLUME_CLASS);
        volPath.setNameSpace("\\root\\se6x20\\");

        CIMClass volClass =
            ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).
                                    getClass(volPath, false, true, true, null);

        CIMInstance [] vols = RequestBroker.getInstance().enumerateInstances(volPath,
                false , true, true, null, volClass);
        CIMInstance curVol = null;
        if (vols != null) {
        	for (int j = 0; j < vols.length; j++) {
                CIMInstance vol = vols[j];
        		// This assumes every volume instance has an OperationalStatus property. If the
        		// property is missing, getProperty would fail before the null check.
        		CIMValue type = vol.getProperty("OperationalStatus").
        			getValue();
        		if (null != type && null != type.getValue()) {
        			Vector ops = (Vector)type.getValue();
        			if (ops.contains(Constants.VOLUME_CONDITION_VLV)) {
        			    vlvTotal++;
        			}
        		}
        	}
        }

        return vlvTotal;
    }

    /**
     * Builds the name-value pairs for a volume create request.
     */
    private void buildVolCreateParms(CIMArgument [] cimParms,
	    Vector nvPairs,
	    Vector diskStrings,
	    NewVolumeListener volListener)
    	throws CIMException {

        String METHOD = "buildVolCreateParms";

        Trace.methodBegin(this, METHOD);

        int i=0;
        String volName = new String();
        String volDesc = new String();
        String svsd = new String();
        String type = new String();
        String size = new String();
        String snap = new String();
        String chunk = new String();
        String consider = new String();
        String force = new String();
        String exclude = new String();
        Boolean stripeAll = new Boolean(false);

        int snapPolicy = 0;
        String [] policyString = {
            new String("allow"),
            new String("block")
        };


        UnsignedInt16 wrtieActObj = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj = new UnsignedInt16(0);

        String cowConsider = new String();
        CIMObjectPath goalPath = null;
        CIMObjectPath poolPath = null;

        for (; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();

            if (parmName.equals("Description")) {
    	        volDesc
    	            = DspUtil.unquote(cimParms[i].getValue().toString());
            } else if (parmName.equals("ElementName")) {
                if (cimParms[i].getValue().getValue() != null) {
                    volName
                        = DspUtil.unquote(cimParms[i].getValue().toString());
		}
            } else if (parmName.equals("ElementType")) {
                // ElementType is expected to be 2.
                String tmpVolType = cimParms[i].getValue().toString();
                if (!tmpVolType.equals("2")) {
                    throw new CIMException("Invalid element name parm " +
                            tmpVolType);
    	        }
            } else if (parmName.equals("Job")) {
            } else if (parmName.equals("Goal")) {

                goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();

                // Skip a null goal.
                if (goalPath == null) {
                    continue;
    	        }

                CIMInstance goal = RequestBroker.getInstance().
                        findInstance(goalPath);

                UnsignedInt16 virtObj
                    = (UnsignedInt16)goal.getProperty(
                        "VirtualizationStrategy").getValue().
                        getValue();
                int virtType = virtObj.intValue();

                switch (virtType) {
                  case 0:
                      type = new String("concat");
                      break;
                  case 1:
                    type = new String("stripe");
                    break;
                  // VirtualizationStrategy values other than 0 and 1 are also treated as "stripe".
                  default: // 2
                    type = new String("stripe");
                }
                UnsignedInt16 snapObj
                    = (UnsignedInt16)goal.getProperty("SnapshotPoolPercent").
                        getValue().getValue();
                int snapPercent = snapObj.intValue();
                snap = new String((new Integer(snapPercent).toString()));

                UnsignedInt16 stripeObj
                    = (UnsignedInt16)goal.getProperty("StripeSize").
                        getValue().getValue();
                int stripeSize = stripeObj.intValue();
                switch (stripeSize) {
                  case 0:
                    chunk = new String("128KB");
                    break;
                  case 1:
                    chunk = new String("512KB");
                    break;
                  case 2:
                    chunk = new String("1MB");
                    break;
                  case 3:
                    chunk = new String("4MB");
                    break;
                  // Values 3 and 4 both map to 4MB.
                  case 4:
                    chunk = new String("4MB");
                    break;
                  case 5:
                      chunk = new String("8MB");
                      break;
                  case 6:
                    chunk = new String("16MB");
                    break;
                  // Stripe sizes outside 0–6 fall back to the same 4MB chunk as values 3 and 4.
                  default:
                    chunk = new String("4MB");
                }

                stripeAll = (Boolean)goal.getProperty(
                    "StripeAll").getValue().getValue();

                snapCntObj = (UnsignedInt16)goal.getProperty("SnapshotCount").
                        getValue().getValue();
                volListener.setSnapCnt(snapCntObj);
                wrtieActObj = (UnsignedInt16)goal.getProperty("WriteActivity").
                    getValue().getValue();
                volListener.setWriteAct(wrtieActObj);
                UnsignedInt16 snapPolObj = (UnsignedInt16)goal.getProperty(
                    "SnapshotPolicy").getValue().getValue();
                snapPolicy = snapPolObj.intValue();
                // The goal instance is deleted once its properties have been read, so each goal
                // object is used by one create request only.
                RequestBroker.getInstance().deleteInstance(goalPath);
            } else if (parmName.equals("Size")) {
                double dSize =
                        Double.parseDouble(cimParms[i].getValue().toString());
                // A Size of exactly 0 means "use the maximum available space" and is sent as the
                // literal "max". Any other value goes through convertSizeParmToString.
                if (dSize == (double)0)
                    size = new String("max");
                else
                    size = convertSizeParmToString(cimParms[i]);
            } else if (parmName.equals("InPool")) {
                poolPath = (CIMObjectPath) cimParms[i].getValue().getValue();

                CIMObjectPath assocPath = new CIMObjectPath(HOSTEDPOOL_CLASS);
                // The pool path is stamped with the provider namespace before the association
                // query, which resolves the hosting storage domain. The domain's ElementName
                // becomes SVSD.
                poolPath.setNameSpace("\\root\\se6x20\\");
                CIMInstance [] svsdInstance
                    = RequestBroker.getInstance().associators(
                        assocPath, poolPath,
                        DOMAIN_CLASS, CONCRETE_COMP_PART,
                        CONCRETE_COMP_GROUP, false, true, null);
                // This assumes the pool has at least one hosting domain. A null or empty result
                // fails here with a runtime exception.
                svsd = DspUtil.unquote(
                    svsdInstance[0].getProperty("ElementName").
                        getValue().toString());
            } else if (parmName.equals("TheElement")) {
                // do nothing on a volume
            } else if (parmName.equals("CowPool")) {
                CIMObjectPath cowPoolPath
                    = (CIMObjectPath) cimParms[i].getValue().getValue();
                if (cowPoolPath != null) {
                    RequestBroker.getInstance().findInstance(cowPoolPath);
                    cowConsider = getDisksInPool(cowPoolPath, diskStrings);
                }
            }
    	}
        // volName is never null here, because it starts as an empty string. The emptiness test
        // catches both a missing and a null ElementName.
        if (volName == null || volName.equals("")) {
            // With no name given, the current time in milliseconds is used as the name, for
            // example "1700000000000". The listener is told the new name so it can match the
            // creation notification.
            volName
                = Long.toString(Calendar.getInstance().getTimeInMillis());
            volListener.setVolumeName(volName);
        }

    	// If the goal path is null, use the settings class associated with
    	// the hosting pool.
    	if (goalPath == null) {

    	    CIMObjectPath settingAssocPath =
    	        new CIMObjectPath(ELEMENT_SETTING_CLASS);

    	    CIMObjectPath [] settings = RequestBroker.getInstance().
    	        associatorNames (settingAssocPath, poolPath,
    	                SETTING_CLASS, ELEMENT_SETTING_POOL,
    	                    ELEMENT_SETTING_SETTING);
    	    // Only settings[0] is used. A non-null but empty array would throw
    	    // ArrayIndexOutOfBoundsException.
    	    if (settings != null) {
    	        CIMInstance poolSetInst =
    	            RequestBroker.getInstance().findInstance(settings[0]);


    	        UnsignedInt16 virtObj =
    	            (UnsignedInt16)poolSetInst.getProperty("VirtualizationStrategy").
    	                    getValue().getValue();

    	        int virtType = virtObj.intValue();
    	        switch (virtType) {
    	          case 0:
    	              type = new String("concat");
    	              break;
    	          case 1:
    	            type = new String("stripe");
    	            break;
    	          default: // 2
    	            type = new String("stripe");
    	        }

    	        // Pool settings do not carry a snapshot percentage, so the snapshot reserve is
    	        // forced to 0 in this path.
    	        int snapPercent = 0;
    	        snap = new String((new Integer(snapPercent).toString()));
    	        UnsignedInt16 stripeObj
    	            = (UnsignedInt16)poolSetInst.getProperty("StripeSize").
    	                getValue().getValue();
    	        int stripeSize = stripeObj.intValue();
    	        switch (stripeSize) {
    	          case 0:
    	            chunk = new String("128KB");
    	            break;
    	          case 1:
    	            chunk = new String("512KB");
    	            break;
    	          case 2:
    	            chunk = new String("1MB");
    	            break;
    	          case 3:
    	            chunk = new String("4MB");
    	            break;
    	          // Values 3 and 4 both map to 4MB.
    	          case 4:
    	              chunk = new String("4MB");
    	              break;
    	          case 5:
    	              chunk = new String("8MB");
    	              break;
    	          case 6:
    	            chunk = new String("16MB");
    	            break;
    	          default:
    	            chunk = new String("4MB");
    	        }

    	        // Without a goal, striping across all disks, snapshot count, write activity and
    	        // snapshot policy all take their zero defaults. The listener receives the zero
    	        // values as well.
    	        stripeAll = new Boolean(false);
    	        snapCntObj = new UnsignedInt16(0);
    	        volListener.setSnapCnt(snapCntObj);
    	        wrtieActObj = new UnsignedInt16(0);
    	        volListener.setWriteAct(wrtieActObj);
    	        UnsignedInt16 snapPolObj = new UnsignedInt16(0);
    	        snapPolicy = snapPolObj.intValue();

    	    }
    	}

        // Rules: If stripeAll is true , stripe on all disks in pool.
        // else consider on all disks in the pool.
        if (stripeAll) {
            // getDisksInPool also appends the disk names to diskStrings, which is shared with the
            // CowPool lookup above. It therefore accumulates disks from both pools.
            force = getDisksInPool(poolPath, diskStrings);
        } else {
            consider = getDisksInPool(poolPath, diskStrings);
        }

	    // The order of these pairs is the order they appear in the request. Keys with empty values
	    // are still sent as "Key=".
	    nvPairs.add(new String("Name=" + volName));
	    nvPairs.add(new String("Desc=" + volDesc));
	    nvPairs.add(new String("SVSD=" + svsd));
	    nvPairs.add(new String("Type=" + type));
	    nvPairs.add(new String("Size=" + size));
	    nvPairs.add(new String("Snap=" + snap));
	    nvPairs.add(new String("Chunk=" + chunk));
	    nvPairs.add(new String("Con=" + consider));
	    nvPairs.add(new String("For=" + force));
	    nvPairs.add(new String("Exc=" + exclude));
        nvPairs.add(new String("webNext_Reprompt="));
        nvPairs.add(new String("COWCon=" + cowConsider));
        // policyString has only two entries, so a SnapshotPolicy of 0 gives "allow", 1 gives
        // "block", and any other value throws ArrayIndexOutOfBoundsException.
        nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));

    }


    /**
     * Parses the new volume create results.
     */

    private void parseVolCreateResults(InvokeRequest request,
            DspResults results,
            CIMArgument [] cimParms,
            NewVolumeListener newVolumeListener) {

        String METHOD = "parseVolCreateResults";

        Trace.methodBegin(this, METHOD);

        // On success, the caller blocks on this object's monitor until the listener reports the
        // new volume or five minutes pass. Only then does it return code 0.
        if (results.requestSucceeded()) {

            // Wait up to five minutes for the new volume notification.
            synchronized (this) {
                try {
                    // Checking isNotifyDone inside the synchronized block avoids waiting the full
                    // timeout when the notification has already arrived. This assumes the listener
                    // notifies on this same object.
                    if (!newVolumeListener.isNotifyDone()) {
                        wait(1000 * 60 * 5); // 5 min
                    }
                } catch (Exception e) {
                    Trace.info(this, METHOD, " Wait() threw exception");
                }

            }
            // CIMDataType 5 is used for the method's integer return value. The success path and
            // the failure path must use the same type.
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
                        new CIMDataType(5)));
        } else {

            // Got to unregister so as not to wait for a event.
            newVolumeListener.unregisterListener();

            request.setResults(
    	            new CIMValue(
        	            new Integer(
        	                DspUtil.mapDSPReturnCode(results.getReturnCode())),
            	        new CIMDataType(5)));
        	// The first two output arguments are overwritten with null Job and Size. This assumes
        	// cimParms has at least two slots.
        	cimParms[0] =
    	        new CIMArgument("Job", null);
            cimParms[1] =
	            new CIMArgument("Size", null);

        }

    }

    /**
     * Builds the name-value pairs for a volume modify request.
     */
    private void buildVolModifyParms(InvokeRequest request,
    	    CIMArgument [] cimParms, Vector nvPairs, boolean extendVol,
    	        	HashSet pools, Vector snapParams)
    	throws CIMException {

        String METHOD = "buildVolModifyParms";

        Trace.methodBegin(this, METHOD);

	    String volWwnName = new String();
	    String size = new String();
	    String consider = new String();
	    String force = new String();
	    String exclude = new String();

        int snapPolicy = 0;
        String [] policyString = {
            new String("allow"),
            new String("block")
        };

        UnsignedInt16 writeActObj = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj = new UnsignedInt16(0);

        CIMObjectPath currentVolPath = new CIMObjectPath();
        String snap = new String();
        String cowConsider = new String();
        CIMObjectPath goalPath = null;

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();
            if (parmName.equals("Description")) {
            } else if (parmName.equals("ElementName")) {
            } else if (parmName.equals("ElementType")) {
                String tmpVolType = cimParms[i].getValue().toString();
                if (!tmpVolType.equals("2")) {
                    throw new CIMException("Invalid element name parm " +
                            tmpVolType);
            	}
            } else if (parmName.equals("Job")) {
            } else if (parmName.equals("Goal")) {

                goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                if (goalPath != null) {
                    CIMInstance goal = RequestBroker.getInstance().
                            findInstance(goalPath);
                    UnsignedInt16 snapObj
                        = (UnsignedInt16)goal.getProperty("SnapshotPoolPercent").
                            getValue().getValue();
                    int snapPercent = snapObj.intValue();
                    snap = new String((new Integer(snapPercent).toString()));

                    CIMProperty scntProp = goal.getProperty("SnapshotCount");
                    // SnapshotCount, WriteActivity and SnapshotPolicy are read only when the goal
                    // defines SnapshotCount. Otherwise they keep their zero defaults.
                    if (null != scntProp) {
                        CIMValue scntVal = goal.getProperty("SnapshotCount").
                                getValue();
                        if (scntVal != null) {
                            snapCntObj = (UnsignedInt16)scntVal.getValue();
                        }
                        CIMValue waVal = goal.getProperty("WriteActivity").
                            getValue();
                        if (waVal !=null) {
                            writeActObj = (UnsignedInt16)waVal.getValue();
                        }
                        UnsignedInt16 snapPolObj = (UnsignedInt16)goal.getProperty(
                                "SnapshotPolicy").getValue().getValue();
                        snapPolicy = snapPolObj.intValue();
                    }
                    // The goal instance is deleted once its properties have been read, so it is
                    // used by one modify request only.
                    RequestBroker.getInstance().deleteInstance(goalPath);
                }
    	    } else if (parmName.equals("Size")) {
                double dSize =
                    Double.parseDouble(cimParms[i].getValue().toString());
                // A Size of exactly 0 means "use the maximum available space" and is sent as
                // "max". When no Size argument is present, the pair is sent with an empty value.
                if (dSize == 0.0) {
                    size = new String("max");
                } else {
                    size = convertSizeParmToString(cimParms[i]);
                }

    	    } else if (parmName.equals("InPool")) {
    	    } else if (parmName.equals("TheElement")) {
                // The modify request is keyed by the volume's DeviceID, unquoted. Without a
                // TheElement argument, volWwnName stays empty and the path lookups below run on an
                // empty path.
                currentVolPath =
                    (CIMObjectPath) cimParms[i].getValue().getValue();
                CIMInstance volInstance =
                    RequestBroker.getInstance().findInstance(currentVolPath);
                volWwnName =
                    DspUtil.unquote((String)volInstance.getProperty("DeviceID").getValue().getValue());
    	    } else if (parmName.equals("CowPool")) {
                CIMObjectPath poolPath
                = (CIMObjectPath) cimParms[i].getValue().getValue();
                if (poolPath != null) {
                    RequestBroker.getInstance().findInstance(poolPath);
                    cowConsider = getDisksInPool(poolPath, new Vector());


                }
            }
        }

        // If the goal path is null, use the synthetic settings class associated
        // with the volume for snapcnt & write activity, and the volume's
        // settings for snapshot percent and policy.

        if (goalPath == null) {

            CIMObjectPath synthSettingAssocPath =
                new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);

            CIMObjectPath [] synthSettings = RequestBroker.getInstance().
                associatorNames (synthSettingAssocPath, currentVolPath,
                        SYNTHSETTING_CLASS, ELEMENT_SETTING_VOLUME,
                            ELEMENT_SETTING_SETTING);
            // Snapshot count and write activity come from the synthetic setting attached to the
            // volume. Only the first associated setting is used.
            if (synthSettings != null) {
                CIMInstance synthSetInst =
                    RequestBroker.getInstance().findInstance(synthSettings[0]);


                snapCntObj =
                    (UnsignedInt16)synthSetInst.getProperty("SnapshotCount").
                            getValue().getValue();

                writeActObj =
                    (UnsignedInt16)synthSetInst.getProperty("WriteActivity").
                        getValue().getValue();
            }


            CIMObjectPath settingAssocPath =
                new CIMObjectPath(ELEMENT_SETTING_CLASS);

            CIMObjectPath [] settings = RequestBroker.getInstance().
                associatorNames (settingAssocPath, currentVolPath,
                        DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME,
                            ELEMENT_SETTING_SETTING);
            // Snapshot percentage and policy come from the volume's DSP setting rather than the
            // synthetic one.
            if (settings != null) {
                CIMInstance volSetInst =
                    RequestBroker.getInstance().findInstance(settings[0]);


                UnsignedInt16 snapObj
                    = (UnsignedInt16)volSetInst.getProperty("SnapshotPoolPercent").
                        getValue().getValue();
                int snapPercent = snapObj.intValue();
                snap = new String((new Integer(snapPercent).toString()));

                UnsignedInt16 snapPolObj =
                    (UnsignedInt16)volSetInst.getProperty("SnapshotPolicy").
                        getValue().getValue();

                snapPolicy = snapPolObj.intValue();
            }
        }


        // When extending, collect the volume's pool and consider its disks.
        if (extendVol) {
            currentVolPath.setNameSpace("\\root\\se6x20\\");
            CIMObjectPath assocPath =
                new CIMObjectPath(ALLOCATED_POOL_CLASS);

            CIMInstance [] poolInstance
                = RequestBroker.getInstance().associators(
                    assocPath, currentVolPath,
                    POOL_CLASS, ALLOC_POOL_VOLUME,
                    ALLOC_POOL_POOL, false, true, null);
            if (poolInstance != null) {
                pools.add(poolInstance[0].getObjectPath());
                consider = getDisksInPool(poolInstance[0].getObjectPath(),
                		new Vector());
            }
        }
        // snapParams always receives three entries per call: the volume path, then the snapshot
        // count and write activity. Both are zero when there are no snapshots, so the caller can
        // read it in fixed triples.
        if (snapCntObj.intValue() != 0) {
            // there will be a cow pool; update the snapParms vector
            snapParams.add(currentVolPath);
            snapParams.add(snapCntObj);
            snapParams.add(writeActObj);
            // Without a cow pool argument, use the pool behind the
            // volume's snapshot extents.
            if (cowConsider.length() == 0) {
                currentVolPath.setNameSpace("\\root\\se6x20\\");

                CIMObjectPath metaBasedOnAssocPath =
                    new CIMObjectPath(META_BASED_ON_CLASS);

                CIMObjectPath [] cowExtents = RequestBroker.getInstance().
                    associatorNames(metaBasedOnAssocPath, currentVolPath,
                            EXTENT_CLASS, BASED_ON_VOLUME,
                                BASED_ON_EXTENT);
                // The snapshot pool is found by following the volume's MetaBasedOn extents. It
                // uses the pool that contains the first extent, via its concrete component.
                if (cowExtents != null) {
                    CIMObjectPath componentPath =
                        new CIMObjectPath(CONCRETE_COMP_CLASS);
                    CIMInstance [] poolInstance
                        = RequestBroker.getInstance().associators(
                            componentPath, cowExtents[0],
                            POOL_CLASS, CONCRETE_COMP_PART,
                            CONCRETE_COMP_GROUP, false, false, null);
                    if (poolInstance != null) {
                        cowConsider =
                            getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
                    }
                }
            }
        } else {
            snapParams.add(currentVolPath);
            snapParams.add(new UnsignedInt16(0));
            snapParams.add(new UnsignedInt16(0));
        }

    	nvPairs.add(new String("samVolume_SetByWwn=" + volWwnName));
       	nvPairs.add(new String("Size=" + size));
        nvPairs.add(new String("Con=" + consider));
        nvPairs.add(new String("For=" + force));
        nvPairs.add(new String("Exc=" + exclude));
        nvPairs.add(new String("Snap=" + snap));
        nvPairs.add(new String("COWCon=" + cowConsider));
        // policyString has only two entries, so a SnapshotPolicy of 0 gives "allow", 1 gives
        // "block", and any other value throws ArrayIndexOutOfBoundsException.
        nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));
    }

    /**
     * Writes the outcome of a mirror modify into the request and fills cimParms[0..2] with Job,
     * Size and TheElement, so cimParms must hold at least three slots. On failure only the mapped
     * DSP return code is set and cimParms is left untouched.
     */
    private void parseVolModifyResults(InvokeRequest request, DspResults results,
		    CIMArgument[] cimParms, CIMObjectPath volPath, UnsignedInt16 snapCntObj,
                    UnsignedInt16 writeActObj) {
        String METHOD = "parseVolModifyResults";
        Trace.methodBegin(this, METHOD);
        if (results.requestSucceeded()) {
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));

        // persist the snapshot settings only if a snapshot count is set
            try {
                 // A snapshot count of zero means no snapshot reserve is configured, so nothing is
                 // persisted; a failure here is only traced and the request still reports success.
                 if (snapCntObj.intValue() != 0) {
                 persistSnapSettings(volPath, snapCntObj, writeActObj);
                 }
            } catch (CIMException ce) {
                 Trace.error(this, METHOD, "Unable to persist snapshot reserve settings: " + ce);
            }
	    // Size is re-read from the volume after the change so the caller gets the resulting
	    // capacity, not the requested one.
	    CIMInstance volInstance = RequestBroker.getInstance().findInstance(volPath);
	    UnsignedInt64 volNumBlocks = (UnsignedInt64) volInstance.getProperty("NumberOfBlocks").
			    				getValue().getValue();
	    UnsignedInt64 volBlkSize = (UnsignedInt64) volInstance.getProperty("BlockSize").
			    				getValue().getValue();
	    // Reported size in bytes is block count times block size, e.g. 2097152 blocks of 512 bytes
	    // give 1073741824.
	    BigInteger volSize = volNumBlocks.bigIntValue().multiply(volBlkSize.bigIntValue());
    // building the output parameters
        cimParms[0] = new CIMArgument("Job", null);
        cimParms[1] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(volSize),
                    new CIMDataType(6)));
        cimParms[2] = new CIMArgument("TheElement",
                    new CIMValue(volPath));
	} else {
            request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
        }
    }

    /**
     * Reads the CIM arguments for a mirror modify or extend and appends the DSP name=value pairs
     * to nvPairs. Side outputs: componentWwn gets each component's WWN, pools gets each
     * component's pool path, and snapParams always gets exactly three entries (volume path,
     * snapshot count, write activity) for later persisting of snapshot settings.
     */
    private void buildMirrorModifyParms(InvokeRequest request, CIMArgument[] cimParms, Vector nvPairs, boolean extendVol, Vector componentWwn, HashSet pools, Vector snapParams) throws CIMException, DSPException {
        String METHOD = "buildMirrorModifyParms";
            Trace.methodBegin(this, METHOD);

        String volWwnName  = new String();
        String size        = new String();
        String pool        = new String();
        String force       = new String();
        String exclude     = new String();
        int snapPolicy = 0;
        // Indexed by the SnapshotPolicy value, so only 0 and 1 are accepted; any other value ends
        // in an ArrayIndexOutOfBoundsException when the COWPolicy pair is built.
        String[] policyString = {new String("allow"), new String("block")};
        UnsignedInt16 writeActObj  = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj =  new UnsignedInt16(0);
        CIMObjectPath mirrorVolPath = new CIMObjectPath();
        String snap = new String();
        String cowConsider = new String();
        int    objType;
        // Room for four component connections (LmCon1..LmCon4); a fifth component with a pool
        // overflows this array.
        String conlist[] = {new String(), new String(), new String(), new String()};
        int conlistidx = 0;
        CIMObjectPath snapCompVol = null;
        CIMObjectPath goalPath = null;
        int compCount = 1;
        CIMObjectPath snapCompPath = null;
        String snapCompWwn = new String();

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();
            if (parmName.equals("Description") || parmName.equals("ElementName")) {
                continue;
            } else if (parmName.equals("ElementType")) {
                String tmpVolType =  cimParms[i].getValue().toString();
                // Only element type 2 can be modified; anything else is rejected before any pair
                // is built.
                if ( !tmpVolType.equals("2") ) {
                    Trace.error(this, METHOD, " Element type not supported: " + tmpVolType);
                    DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER", 4104);
                    tmpe.setDescription("Element type not supported: " + tmpVolType);
                    throw tmpe;
                }

            } else if (parmName.equals("Job")) {
                continue;
            } else if (parmName.equals("Goal")) {
                goalPath = (CIMObjectPath) cimParms[i].getValue().getValue();
        // Snapshot settings taken from the goal override the ones stored on the volume later on,
        // and the goal instance is deleted once read, so it cannot be reused.
        if (goalPath != null) {
            CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);
            UnsignedInt16 snapObj = (UnsignedInt16) goal.getProperty("SnapshotPoolPercent").getValue().getValue();
            int snapPercent = snapObj.intValue();
            snap =  new String (new Integer(snapPercent).toString());
            snapCntObj = (UnsignedInt16) goal.getProperty("SnapshotCount").getValue().getValue();
            writeActObj = (UnsignedInt16) goal.getProperty("WriteActivity").getValue().getValue();
            UnsignedInt16 snapPolObj = (UnsignedInt16) goal.getProperty("SnapshotPolicy").getValue().getValue();
            snapPolicy = snapPolObj.intValue();
            RequestBroker.getInstance().deleteInstance(goalPath);
        }
            } else if (parmName.equals("Size")) {
                    double dSize = Double.parseDouble(cimParms[i].getValue().toString());
                    // A size of zero asks the DSP for the largest size it can give.
                    if (dSize == 0) {
                        size = new String ("max");
                    } else {
                        size = convertSizeParmToString(cimParms[i]);
                    }
            } else if (parmName.equals("InPool")) {
                continue;
            } else if (parmName.equals("TheElement")) {
                mirrorVolPath = (CIMObjectPath) cimParms[i].getValue().getValue();
                        CIMInstance volInstance = RequestBroker.getInstance()
                            .findInstance(mirrorVolPath);
                    volWwnName = DspUtil.unquote((String) volInstance.getProperty("DeviceID").
                            getValue().getValue());
                    objType =  ((UnsignedInt16)volInstance.getProperty("ObjectType").getValue().getValue()).intValue();

            } else if (parmName.equals("CowPool")) {
                CIMObjectPath poolPath = (CIMObjectPath) cimParms[i].getValue().getValue();
        if (poolPath != null) {
            CIMInstance cowpool = RequestBroker.getInstance().findInstance(poolPath);
            // An explicitly given copy-on-write pool supplies the disks to consider; when none is
            // given, they are looked up from the snapshot component's pool further down.
            cowConsider = getDisksInPool(poolPath, new Vector());
        }
            } else if (parmName.equals("snapComponent")) {
                snapCompPath = (CIMObjectPath) cimParms[i].getValue().getValue();
            } else {
                continue;
            }
        }   //end for

        // Extending is refused for a mirror that already has snapshots or any Legacy component;
        // the result code is set before throwing so the caller still sees "not supported".
        if (extendVol) {
            //check whether the mirror has any snapshots
            CIMObjectPath syncPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
            CIMInstance[] snapInstances = RequestBroker.getInstance().
                    associators(
                        syncPath,
                        mirrorVolPath,
                        VOLUME_CLASS,
                        STORAGE_SYNC_VOLUME,
                        STORAGE_SYNC_SNAP,
                        false, //includeQualifiers
                        true, //includeClassOrigin
                        null //propertyList for the result.
                    );
            if (snapInstances != null) {
              Trace.error(this, METHOD, " Extension of mirror with snapshots not supported");
              request.setResults(new CIMValue(VOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
              DSPException tmpe = new DSPException("CIM_ERR_NOT_SUPPORTED", 4105);
              tmpe.setDescription("Can not extend mirror with active snaps");
              throw tmpe;
            }

            //check for legacy components
            Vector compVolPaths = new Vector();
            CIMObjectPath syncCompPath = new CIMObjectPath(SYNCCOMPONENT_CLASS);
            // The mirror path is switched to the se6x20 namespace before following its
            // associations.
            mirrorVolPath.setNameSpace("\\root\\se6x20\\");
            CIMInstance[] syncComps = RequestBroker.getInstance().
                        references(
                                syncCompPath,
                                mirrorVolPath,
                                "Dependent",
                                true,    // includeQualifiers
                                true,    //includeClassOrigin
                                null    //propertyList
                                );
            if (syncComps != null) {
                 // The component count sent to the DSP is the number of synchronized components
                 // found; it stays 1 when none is found.
                 compCount = syncComps.length;
                 for (int j = 0 ; j < syncComps.length; j++) {
                     CIMObjectPath compVolPath = (CIMObjectPath)syncComps[j].getProperty(
                         "Antecedent").getValue().getValue();
                     compVolPaths.add(compVolPath);
                      //check if the component is snapcomponent
            CIMValue snapFlag = syncComps[j].getProperty("SnapshotComponent").getValue();
            // A component flagged as the snapshot component becomes the source for the stored
            // snapshot settings and copy-on-write disks below.
            if (snapFlag != null && ((Boolean)snapFlag.getValue()).booleanValue()) {
                snapCompVol = compVolPath;
                     }

                CIMInstance compVol = RequestBroker.getInstance().
                    findInstance(compVolPath);
                CIMProperty cimType = compVol.getProperty("OtherIdentifyingInfo");
                String volType = null;
                if (cimType != null) {
                    Vector types = (Vector)cimType.getValue().getValue();
                    // Only the first OtherIdentifyingInfo entry decides the component type.
                    volType = (String)types.get(0);
                    if (volType.equals("Legacy")) {
                          Trace.error(this, METHOD, " Extension of mirror with Legacy components not supported");
              request.setResults(new CIMValue(VOL_CR_RET_NOT_SUPPORTED, new CIMDataType(5)));
              DSPException tmpe = new DSPException("CIM_ERR_NOT_SUPPORTED", 4106);
              tmpe.setDescription("Can not extend mirror with Lagacy components");
              throw tmpe;
                    }
                }
                String compVolWwnName = DspUtil.unquote((String) compVol.getProperty
                            ("DeviceID").getValue().getValue());

                componentWwn.add(compVolWwnName);
                compVolPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
                CIMInstance[] poolInstance = RequestBroker.getInstance().
                    associators(
                        assocPath,
                        compVolPath,
                        POOL_CLASS,
                        ALLOC_POOL_VOLUME,
                        ALLOC_POOL_POOL,
                        false, //includeQualifiers
                        true, //includeClassOrigin
                        null //propertyList for the result.
                    );
                // Only the first pool a component is allocated from is recorded; a component
                // without a pool gets no LmCon entry.
                if (poolInstance != null) {
                    pools.add(poolInstance[0].getObjectPath());
                    conlist[conlistidx] = compVolWwnName + "," + getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
                    conlistidx++;
                }
                 }
            }
        } else if (snapCompPath != null) {
			String compName = null;
            snapCompPath.setNameSpace("\\root\\se6x20\\");
			CIMInstance snapCompInst = RequestBroker.getInstance().findInstance(snapCompPath);
			if (snapCompInst != null) {
				compName = (String)snapCompInst.getProperty("ElementName").getValue().getValue();
			     	CIMObjectPath syncCompPath = new CIMObjectPath("SunStorEdge_DSPSynchronizedComponent");
        		mirrorVolPath.setNameSpace("\\root\\se6x20\\");
        		CIMInstance[] syncComps = RequestBroker.getInstance().
                associators(
                    syncCompPath,
                    mirrorVolPath,
                    VOLUME_CLASS,
                    "Dependent",
                    "Antecedent",
                    false, //includeQualifiers
                    false, //includeClassOrigin
                    null //propertyList for the result.
                    );
       	 			if (syncComps != null) {
              			for (int j = 0 ; j < syncComps.length; j++) {
							String mirCompName = (String)syncComps[j].getProperty(
                            "ElementName").getValue().getValue();
							if (mirCompName.equals(compName)) {
								snapCompWwn = DspUtil.unquote((String) syncComps[j].getProperty
                            ("DeviceID").getValue().getValue());
								snapCompVol = syncComps[j].getObjectPath();
								break;
							}
             			 }
             		}
			}
		}

		// Stored snapshot settings are read only when no goal supplied them and a snapshot
		// component exists.
		if (goalPath == null && snapCompVol != null) {
			//get snap settings
			CIMObjectPath synthSettingAssocPath = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
    			CIMObjectPath[] synthSettings = RequestBroker.getInstance().
            		associatorNames(synthSettingAssocPath,
                    		mirrorVolPath,
                    		SYNTHSETTING_CLASS,
                    		ELEMENT_SETTING_VOLUME,
                    		ELEMENT_SETTING_SETTING
                  		);
    			if (synthSettings != null) {
        			CIMInstance synthSetInst = RequestBroker.getInstance().findInstance(synthSettings[0]);
        			snapCntObj = (UnsignedInt16) synthSetInst.getProperty("SnapshotCount").getValue().getValue();
        			writeActObj = (UnsignedInt16) synthSetInst.getProperty("WriteActivity").getValue().getValue();
        		}

            	CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
            	CIMObjectPath[] settings = RequestBroker.getInstance().
                		associatorNames(settingAssocPath,
                    		mirrorVolPath,
                    		DSP_SETTING_CLASS,
                    		ELEMENT_SETTING_VOLUME,
                    		ELEMENT_SETTING_SETTING
                    		);
            	if (settings != null) {
            		CIMInstance volSetInst = RequestBroker.getInstance().findInstance(settings[0]);
            		UnsignedInt16 snapObj = (UnsignedInt16) volSetInst.getProperty("SnapshotPoolPercent").getValue().getValue();
            		int snapPercent = snapObj.intValue();
            		snap =  new String (new Integer(snapPercent).toString());
            		UnsignedInt16 snapPolObj = (UnsignedInt16) volSetInst.getProperty("SnapshotPolicy").getValue().getValue();
            		snapPolicy = snapPolObj.intValue();
            	}
		}

        // Snapshot parameters are passed on only when there is both a count and a snapshot
        // component; otherwise zeros are queued so snapParams always holds three entries.
        if (snapCntObj.intValue() != 0 && snapCompVol != null) {
            snapParams.add(mirrorVolPath);
            snapParams.add(snapCntObj);
            snapParams.add(writeActObj);
            if (cowConsider.length() == 0) {
            snapCompVol.setNameSpace("\\root\\se6x20\\");
            CIMObjectPath metaBasedOnAssocPath = new CIMObjectPath(META_BASED_ON_CLASS);
            CIMObjectPath[] cowExtents = RequestBroker.getInstance().
                    associatorNames(metaBasedOnAssocPath,
                    snapCompVol,
                    EXTENT_CLASS,
                    BASED_ON_VOLUME, // Dependent
                    BASED_ON_EXTENT // Antecedent
                    );
           if (cowExtents != null) {
            // find the disks from the pool
                CIMObjectPath componentPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                CIMInstance[] poolInstance = RequestBroker.getInstance().
                        associators(
                        componentPath,    //objectName
                        cowExtents[0],
                        POOL_CLASS,
                        CONCRETE_COMP_PART,    // PartComponent
                        CONCRETE_COMP_GROUP,    //GroupComponent
                        false,    //includeQualifiers
                        false,    //includeClassOrigin
                        null    //propertyList for the result.
                        );
                if (poolInstance != null) {
                cowConsider = getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
                }
           }
              }
        } else {
            snapParams.add(mirrorVolPath);
            snapParams.add(new UnsignedInt16(0));
            snapParams.add(new UnsignedInt16(0));
        }

		// When extending, the snapshot reserve percent is sent empty so the existing reserve is
		// left unchanged.
		if (extendVol)
        	snap = new String();

        // Every key is always sent, with an empty value when not set.
        nvPairs.add(new String("samVolume_SetByWwn=" + volWwnName));
        nvPairs.add(new String("Size=" + size));
        nvPairs.add(new String("LmCon1=" + conlist[0]));
        nvPairs.add(new String("LmCon2=" + conlist[1]));
        nvPairs.add(new String("LmCon3=" + conlist[2]));
        nvPairs.add(new String("LmCon4=" + conlist[3]));
        nvPairs.add(new String("For=" + force));
        nvPairs.add(new String("Exc=" + exclude));
        nvPairs.add(new String("Snap=" + snap));
        nvPairs.add(new String("COWCon=" + cowConsider));
        nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));

        nvPairs.add(new String("LmCompCount=" + compCount));
        nvPairs.add(new String("LmCompWwn=" + snapCompWwn));
    }

    /**
     * Appends the WWN of the volume to delete and returns the DSP page to call: snapshot volumes
     * use a different delete page from other volumes. With no TheElement argument the WWN is empty
     * and an empty page is returned.
     */
    private String buildVolDeleteParms(CIMArgument[] cimParms, Vector nvPairs) throws CIMException {
        String METHOD = "buildVolDeleteParms";
            Trace.methodBegin(this, METHOD);

        String volName = new String();
        String page = new String();

        for (int i = 0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();
            if (parmName.equals("TheElement")) {
                CIMObjectPath path = (CIMObjectPath) cimParms[i].getValue().getValue();
                CIMInstance instance = RequestBroker.getInstance().findInstance(path);
                volName = DspUtil.unquote((String) instance.getProperty("DeviceID").getValue().getValue());
                Vector otherInfo = (Vector) instance.getProperty("OtherIdentifyingInfo").getValue().getValue();
                String type = (String) otherInfo.get(0);
                if (type.equals("Snap")) {
                    page = new String("VVolSDel.htm");
                } else {
                    page = new String("VolDel.htm");
                }
            }
        }

        nvPairs.add(new String("samVolume_SetByWwn=" + volName));

        return page;
    }

    /**
     * Sets the CIM return code for a delete and always clears the Job output, since the delete is
     * reported as complete; cimParms must hold at least one slot.
     */
    private void parseVolDeleteResults(InvokeRequest request, DspResults results, CIMArgument[] cimParms) {
      String METHOD = "parseVolDeleteResults";
                Trace.methodBegin(this, METHOD);

      if (results.requestSucceeded()) {
                    request.setResults(new CIMValue(VOL_CR_RET_NO_ERR, new CIMDataType(5)));
            } else {
                request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
            }

            // building the output parameters
            cimParms[0] = new CIMArgument("Job", null);

        }

    /** Builds request parameters for creating a snapshot. */
    private void buildSnapshotCreateParms(CIMArgument[] cimParms,
                                          Vector nvPairs,
                                          Vector snapParams,
                                          CIMObjectPath targetPoolPath,
                                          Vector diskStrings,
					  String compVolWwnName)
        throws CIMException {
        String METHOD = "buildSnapshotCreateParms";
	Trace.methodBegin(this, METHOD);

        String volWwnName = new String();
        String snapName = new String();
        String desc = new String();
        String size = new String();
        String consider = new String();
        int snapPolicy = 0;
        String[] policyString = {
            new String("allow"),
            new String("block")};

        UnsignedInt16 writeActObj = new UnsignedInt16(0);
        UnsignedInt16 snapCntObj = new UnsignedInt16(0);
        CIMObjectPath volPath = new CIMObjectPath();
        String postPolicy = new String("");

        for (int i=0; i < cimParms.length; i++) {
            String parmName = cimParms[i].getName().toString();

            if (parmName.equals("Description")) {
                desc = DspUtil.unquote(cimParms[i].getValue().toString());
            }

            if (parmName.equals("ElementName")) {
                snapName = DspUtil.unquote(cimParms[i].getValue().toString());
            }

            if (parmName.equals("SourceElement")) {
                volPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                CIMInstance vol = RequestBroker.getInstance().findInstance(volPath);
                volWwnName = DspUtil.unquote((
                        (String)vol.getProperty("DeviceID").
                        getValue().getValue()));
            }

            if (parmName.equals("TargetSettingGoal")) {
                CIMObjectPath goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();
                CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);
                UnsignedInt16 snapObj =
                    (UnsignedInt16)goal.getProperty("SnapshotPoolPercent").getValue().getValue();
                int snapPercent = snapObj.intValue();

                // A percent of 0 sends an empty Size, so no pool size is requested. Any other
                // value is sent as its decimal text, e.g. 15 becomes "15".
                if ( snapPercent == 0 ) {
                    size = new String("");
                } else {
                    size = new String((new Integer(snapPercent)).toString());
                }

                snapCntObj = (UnsignedInt16)goal.getProperty("SnapshotCount").
                    getValue().getValue();
                writeActObj = (UnsignedInt16)goal.getProperty("WriteActivity").
                    getValue().getValue();

                UnsignedInt16 snapPolObj =
                    (UnsignedInt16)goal.getProperty("SnapshotPolicy").getValue().getValue();
                snapPolicy = snapPolObj.intValue();

                // The goal instance is deleted once its values are copied out, so each
                // TargetSettingGoal is used only once. A second request naming the same goal would
                // fail in findInstance.
                RequestBroker.getInstance().deleteInstance(goalPath);
            }

        if ( cimParms[i].getName().toString().equals("CopyType") ) {
                // Ignored
        }

        } // for parms

        consider = getDisksInPool( targetPoolPath, diskStrings );
        // snapPolicy comes straight from the goal's SnapshotPolicy; 0 selects "allow", 1 selects
        // "block", and any other value throws ArrayIndexOutOfBoundsException. With no
        // TargetSettingGoal argument it stays 0, so "allow".
        postPolicy = policyString[snapPolicy];

        // check if a non-default snap pool percent has already been set
        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
        CIMObjectPath settings[] = RequestBroker.getInstance().associatorNames(
            settingAssocPath, volPath, DSP_SETTING_CLASS, ELEMENT_SETTING_VOLUME,
            ELEMENT_SETTING_SETTING);
        // An existing non-zero SnapshotPoolPercent on the source volume overrides the goal. Size
        // then takes the stored percent, and the disk list and post policy are blanked. For
        // example, a goal of 20 with a stored 35 sends Size=35. Only settings[0] is read, so an
        // empty array would throw here.
        if (settings != null) {
            CIMInstance volSetInst = RequestBroker.getInstance().
                findInstance( settings[0] );
            UnsignedInt16 snapObj = (UnsignedInt16)volSetInst.getProperty("SnapshotPoolPercent").
                getValue().getValue();
            int snapPercent = snapObj.intValue();
            if ( snapPercent != 0 ) {
                Trace.info( this, METHOD, " Snap pool size goal % ignored. Using existing pool percent " +
                snapPercent + "%."
                );
                size = (new Integer(snapPercent)).toString();
                consider = new String("");
                postPolicy = new String("");
            }
        }

	// The order volPath, count, write activity is positional; callers read snapParams back by
	// index.
	snapParams.add(volPath);
	snapParams.add(snapCntObj);
	snapParams.add(writeActObj);
    // A supplied compVolWwnName takes priority over the source volume's DeviceID for the volume
    // the request targets.
    if (compVolWwnName != null) {
        nvPairs.add(new String("samVolume_SetByWwn="+compVolWwnName));
    } else {
        nvPairs.add(new String("samVolume_SetByWwn="+volWwnName));
    }
	nvPairs.add(new String("Name="+snapName));
	nvPairs.add(new String("Desc="+desc));
	nvPairs.add(new String("Size="+size));
	nvPairs.add(new String("COWCon="+consider));
	nvPairs.add(new String("COWPolicy="+postPolicy));

    }

    /** Parses the results from the snapshot creation command. */
    private void parseSnapshotCreateResults(InvokeRequest request,
                                            DspResults results,
                                            CIMObjectPath volPath,
                                            UnsignedInt16 snapCntObj,
                                            UnsignedInt16 writeActObj,
                                            NewSnapshotListener newSnapListener,
                                            Object lock) {
        String METHOD = "parseSnapshotCreateResults";
	Trace.methodBegin(this, METHOD);

        // On success, the call waits on lock for up to 300000 ms, which is five minutes, for the
        // new-snapshot notification, unless the listener already reports it is done. A timeout or
        // interrupt still falls through to report success.
        if (results.requestSucceeded()) {
            // Wait for the new snapshot notification, up to five minutes

            synchronized (lock) {
                try {
                    if (!newSnapListener.isNotifyDone()) {
                        // wait() is called on this object while synchronized on lock. It only
                        // holds the right monitor when the caller passes this as lock; otherwise
                        // IllegalMonitorStateException is thrown, caught, traced, and no wait
                        // happens.
                        wait(300000L);
                    }
                } catch (Exception e) {
                    Trace.info(this, METHOD, "wait() threw exception");
                }
            }
            request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
                                            new CIMDataType(5)));

            try {
                // Reserve settings are stored only when a snapshot count was given. A failure to
                // store them is only traced, and the success result set above stands.
                if (snapCntObj.intValue() != 0) {
                    persistSnapSettings(volPath, snapCntObj, writeActObj);
                }
            } catch (CIMException ce) {
                Trace.error(this, METHOD,
                    "Unable to persist snapshot reserve settings: "+ce);
            }
        } else {
            // The DSP return code is mapped to a CIM return value; data type 5 is the same type
            // used for the success value.
            request.setResults(
                new CIMValue(
                    new Integer(
                        DspUtil.mapDSPReturnCode(results.getReturnCode())),
                    new CIMDataType(5)));
         }
    }

    /** Builds request parameters for modifying synchronization. */
    private void buildModifySynchronizationParms(CIMArgument[] cimParms,
                                               StringBuffer requestPageNameBuff,
                                               StringBuffer wwnBuff,
                                               StringBuffer wwnBuffRemote,
                                               StringBuffer volNameBuff,
                                               StringBuffer logMsgBuff,
                                               Vector objPaths,
                                               Vector affectedElements,
                                               Vector nvPairs)
        throws CIMException, DSPException {
        String METHOD = "buildModifySynchronizationParms";
	Trace.methodBegin(this, METHOD);

        int operationType = -1;
        CIMInstance assoc = null;
        boolean remoteSync = false;

	String localWwnName = null;
        String localVolName = null;
        String remWwn = null;
        BigInteger volSize = BigInteger.ZERO;
        int setIndex = 0;
        CIMInstance repSetParams = null;
        String groupWwn = null;
        String groupName = null;
        CIMObjectPath logPath = null;
        CIMObjectPath queuePath = null;
        Boolean autoSync = null;

        /* Loop through the command Parms one time and retrieve the
         * information required for the sync
         */
        for (int i=0; i < cimParms.length; i++) {

            String parmName = cimParms[i].getName().toString();

            if ( parmName.equals("Operation") ) {
                operationType = Integer.parseInt(
                    cimParms[i].getValue().toString());
            }

            if ( parmName.equals("Synchronization") ) {
                CIMObjectPath assocPath =
                    (CIMObjectPath)cimParms[i].getValue().getValue();
		assoc = RequestBroker.getInstance().findInstance(assocPath);
                if (assocPath.getObjectName().equals(REMOTE_SYNC_CLASS)) {
                    remoteSync = true;
                }
                // The association path always goes in slot 0. If Synchronization appears twice,
                // the later one wins and the earlier path shifts to slot 1.
                objPaths.add(0,assocPath);
            }
        } // for parms

        // This check guards every use of assoc below, including the local PIT cases.
        if ( assoc == null) {
            Trace.error(this, METHOD, " No StorageSynchronized relation "+
            "specified for PIT or Remote Replica");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription(" No StorageSynchronized relation specified "+
                "for PIT or Remote Replica");
            throw tmpe;
        }

        /* The association is to a remote replica.  We need to collect
         * information about the local system as well as information about
         * the remote so that we can provide all of the right information
         * in case we have to create the remote replica.
         */
        if ( remoteSync ) {

            CIMObjectPath localVolPath =
                (CIMObjectPath)assoc.getProperty("SystemElement").getValue().getValue();
            objPaths.add(1,localVolPath);
            CIMInstance localVol = RequestBroker.getInstance().findInstance(localVolPath);
            localWwnName = DspUtil.unquote((
                (String)localVol.getProperty("DeviceID").getValue().getValue()));
            localVolName = DspUtil.unquote((
                (String)localVol.getProperty("ElementName").getValue().getValue()));
            volNameBuff.append( localVolName );

            UnsignedInt64 volNumBlocks = (UnsignedInt64)localVol.
                    getProperty("NumberOfBlocks").getValue().getValue();
            UnsignedInt64 volBlkSize = (UnsignedInt64)localVol.
                    getProperty("BlockSize").getValue().getValue();
            // The byte size is blocks times block size, computed in BigInteger so it cannot
            // overflow. For example, 2097152 blocks of 512 bytes gives 1073741824.
            volSize = volNumBlocks.bigIntValue().
                multiply(volBlkSize.bigIntValue());

            CIMObjectPath replSetPath = (CIMObjectPath)assoc.
                getProperty("SyncedElement").getValue().getValue();
            objPaths.add(2,replSetPath);

            CIMInstance repSet = RequestBroker.getInstance().findInstance(replSetPath);
            setIndex = ((UnsignedInt16)repSet.getProperty("SetIndex").
                getValue().getValue()).intValue();
            CIMValue groupVal = repSet.getProperty("GroupWWN").getValue();
            groupWwn = (String)groupVal.getValue();
            // A group name is looked up only when GroupWWN is set. Only the first associated group
            // is used, and a null Name leaves groupName null.
            if ( groupWwn != null ) {
                CIMInstance[] groupInstArray = RequestBroker.getInstance().associators(
                    new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS), replSetPath,
                    REPLICATION_GROUP_CLASS,
                    MEMBER, COLLECTION, false, true, null);
                CIMInstance groupInst = groupInstArray[0];
                CIMValue groupNameVal = groupInst.getProperty("Name").getValue();
                if ( groupNameVal != null ) {
                    groupName = (String)groupNameVal.getValue();
                }
            }
            repSetParams =
                ModifySunStorEdge_DSPReplicationParameters.getReplicationParameters(
                replSetPath, true);
            logPath = getReplSetLogPath( replSetPath );
            queuePath = getReplSetQueuePath( repSetParams.getObjectPath() );

            // Remote Replica names have index appended as well
            volNameBuff.append("/" + setIndex);
            remWwn = DspUtil.unquote((
                (String)repSet.getProperty("DeviceID").getValue().getValue()));

            // DSP utility uses the first wwn for remote sync as the local and
            // the second WWn as the remote
            wwnBuff.append( localWwnName );
            wwnBuffRemote.append( remWwn );

            // The first name/value parameter should always be the name of
            // the local volume
            nvPairs.add(new String("Name="+localVolName));

            // The second name/value parameter should always be the index
            // of the replication set
            nvPairs.add(new String("Index="+setIndex));
       }

        /* Based on the operation type, determine the remaining information
         * required for the sync.
         */
        switch (operationType) {

        case CIM_MOD_SYNC_DETACH: // detach
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Detach" );
                requestPageNameBuff.append("RRDelete.htm");
                logMsgBuff.append("DSP_REPSET_DETACH");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

  case CIM_MOD_SYNC_TOSYNC: // synchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Sync" );
                requestPageNameBuff.append("RRAttchM.htm");
                logMsgBuff.append("DSP_REPSET_TOSYNC");

		// autoSync is never assigned in this method, so it is always passed as null. The last
		// argument is 3 for synchronous and 2 for asynchronous attach.
		buildAttachRemoteReplicaParms(localVolName, localWwnName,
		    volSize, remWwn, groupWwn, groupName, setIndex, repSetParams,
		    logPath, queuePath, nvPairs, autoSync, true, false,
		    false, ARR_SYNC);
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe =
		    new DSPException("CIM_ERR_FAILED",
					4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case CIM_MOD_SYNC_TOASYNC: // asynchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Async" );
                requestPageNameBuff.append("RRAttchM.htm");
                logMsgBuff.append("DSP_REPSET_TOASYNC");

		buildAttachRemoteReplicaParms(localVolName, localWwnName,
		    volSize, remWwn, groupWwn, groupName, setIndex, repSetParams,
		    logPath, queuePath, nvPairs, autoSync, true, false,
		    false, ARR_ASYNC);
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case CIM_MOD_SYNC_SYNCFULL: // full synchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Full Sync" );
                requestPageNameBuff.append("RRResync.htm");
                nvPairs.add(new String("FullSync=true"));
                logMsgBuff.append("DSP_REPSET_SYNCFULL");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

         case CIM_MOD_SYNC_SCRBRD: // scoreboard
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Scoreboard" );
                requestPageNameBuff.append("RRScrbrd.htm");
                nvPairs.add(new String("FastStart=false"));
                logMsgBuff.append("DSP_REPSET_SCRBRD");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case CIM_MOD_SYNC_FASTSTRT: // scoreboard fast start
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Scoreboard fast start" );
                requestPageNameBuff.append("RRScrbrd.htm");
                nvPairs.add(new String("FastStart=true"));
                logMsgBuff.append("DSP_REPSET_FASTSTART");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
            break;

        case CIM_MOD_SYNC_RESYNC_REPLICA: // resynchronize
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Resilver" );
                requestPageNameBuff.append("RRResync.htm");
                nvPairs.add(new String("FullSync=false"));
                logMsgBuff.append("DSP_REPSET_RESYNC");
            } else {
                Trace.info( this, METHOD, " PIT re-snap" );
                requestPageNameBuff.append("VVolSRst.htm");
                String snapWwnName = getSnapWwnFromSyncAssoc(assoc);
                wwnBuff.append(snapWwnName);
                nvPairs.add(new String("Wwn="+snapWwnName));
            }
                break;

     case CIM_MOD_SYNC_REVERSE: // role reverse
            if ( remoteSync ) {
                Trace.info( this, METHOD, " Remote Replica Role Reverse" );
                requestPageNameBuff.append("RRRevers.htm");
        logMsgBuff.append("DSP_REPSET_REVRS");
            } else {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            }
        break;

     case CIM_MOD_SYNC_RESTORE_FROM_REPLICA: // restore from replica (PIT rollback)
            if ( remoteSync ) {
                Trace.error(this, METHOD, " Invalid operation type: "+
                    operationType);
                DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                    4110);
                tmpe.setDescription(" Invalid operation type: "+operationType);
                throw tmpe;
            } else {
                Trace.info( this, METHOD, " Restore from Replica - PIT rollback" );
                requestPageNameBuff.append("VPitRoll.htm");
                String snapVolName = getSnapVolNameFromSyncAssoc(assoc);
         	    String snapWwnName = getSnapWwnFromSyncAssoc(assoc);
		        wwnBuff.append( snapWwnName );
		        String parentWwnName = getParentWwnFromSyncAssoc(assoc);
		        wwnBuffRemote.append( parentWwnName );

        // Still need to add the volume to the list of affected elements
		        CIMObjectPath baseVolPath = (CIMObjectPath)assoc.getProperty("SystemElement").getValue().getValue();
       		    CIMInstance volInstance = RequestBroker.getInstance().findInstance( baseVolPath );
		        int objType = ((UnsignedInt16)volInstance.getProperty("ObjectType").getValue().getValue()).intValue();
		        // Rollback is refused when the base volume's ObjectType is 2, which is a mirror;
		        // the base volume is added to affected elements only in the other case.
		        if (objType == VOL_OBJTYP_MIRROR) {
		            Trace.error(this, METHOD, " Invalid operation type: "+
                            operationType + "on mirror volume.");
		            DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
					4109);
		            tmpe.setDescription( "Can not Restore from Replica to mirror");
		            throw tmpe;
                } else  {
                    affectedElements.add(baseVolPath);
                }

                CIMInstance hints = null;
                Trace.info(this, METHOD, " Getting StorageSettingHints for rollback priority");
                int priority = 0;
                // Any failure reading the hints, including an empty array or a missing property,
                // falls back to priority 0, which maps to "medium".
                try {
		            CIMObjectPath hintsPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
                    // The namespace is set explicitly on this lookup only; the snapshot-settings
                    // lookup above uses none.
                    hintsPath.setNameSpace("\\root\\se6x20\\");
                    CIMInstance[] hintsInstance = RequestBroker.getInstance().associators(
						hintsPath, baseVolPath, DSP_SETTING_CLASS,
						ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING,
						false, true, null);

                    /* This code tests the hints to see if a rollback priority
                     * has been specified.  This information will be a property
                     * in the StorageSettingWithHints
                     */
                    if (hintsInstance == null || hintsInstance[0] == null) {
                        Trace.info(this, METHOD, " No StorageSettingHints - using default");
                    } else {
                        UnsignedInt16 priorityUint16 = (UnsignedInt16)hintsInstance[0].
			    getProperty("RollbackPriority").getValue().getValue();
			    priority = priorityUint16.intValue();
			    Trace.info(this, METHOD, " Priority = "+priority);
		            }
		    
		        } catch (Exception noSettings) {
                   Trace.info(this, METHOD, " No StorageSettingHints - using default");
		        }

                String priorityString = convertCimPriorityToString(priority);
		        nvPairs.add(new String("snapName="+snapVolName));
                nvPairs.add(new String("priority="+priorityString));
		        // abort=0 marks a normal rollback. buildPitRollbackAbortParms rewrites it to
		        // abort=1 to build the abort request.
		        nvPairs.add(new String("abort=0"));
	     	} // else not a remote replica
	    break;

     default:
            Trace.error(this, METHOD, " Invalid operation type: "+
                operationType);
            DSPException tmpe = new DSPException("CIM_ERR_FAILED",
                4110);
            tmpe.setDescription(" Invalid operation type: "+operationType);
            throw tmpe;
        } // switch

    }

    /**
     * Maps 192 to "low" and 64 to "high"; every other value, including 0, maps to "medium".
     */
    private String convertCimPriorityToString(int priority) {

        /* 64 maps to high, 192 maps to low; any other value is medium. */

        String METHOD = "convertCimPriorityToString";

        String priorityString =  new String("medium");
        switch(priority) {
        case CIM_PRIORITY_LOW: // low;
            priorityString =  new String("low");
            break;
        case CIM_PRIORITY_HIGH: // high
            priorityString =  new String("high");
        }

        Trace.info(this, METHOD, " Converted priority = "+priority+" to "+priorityString);

        return priorityString;
    }

    /** Copies the rollback parameters with the abort flag set to 1. */
    private Vector buildPitRollbackAbortParms(Vector rollbackVector) {
        Vector abortVector = new Vector();
        Iterator it = rollbackVector.iterator();
        while (it.hasNext()) {
            String parm = (String)it.next();
            if (parm.startsWith("abort")) {
                parm = new String("abort=1");
            }
            abortVector.add(parm);
        }
        return abortVector;
    }

    /**
     * Sets the CIM return value for a modify-synchronization request. A successful rollback
     * (VPitRoll.htm) or resync (RRResync.htm) returns 4096 with the job path in cimParms[0]. Any
     * other success returns 0, and a failure returns the mapped DSP return code. cimParms must
     * have at least one slot when the page is one of the two job pages.
     */
    private void parseModifySynchronizationResults(InvokeRequest request,
	    String page, DspResults results, CIMArgument[] cimParms,
	    CIMObjectPath jobPath) throws CIMException {

	final String METHOD = "parseModifySynchronizationResults";
	Trace.methodBegin(this, METHOD);


	// convert the dsp results to CIM results...
	if (results.requestSucceeded()) {
	    if (page.equals("VPitRoll.htm") ||
			page.equals("RRResync.htm")) {
	    	// The value is typed with CIMDataType 5, the same type used for every return value in
	    	// this method, so callers always see one type.
	    	request.setResults(new CIMValue(VOL_PIT_ROLLBACK_JOB_STARTED,
			new CIMDataType(5)));
		// This overwrites whatever argument the caller placed in slot 0.
		cimParms[0] = new CIMArgument("Job", new CIMValue(jobPath));
	    } else {
	    	request.setResults(new CIMValue(VOL_CR_RET_NO_ERR,
				new CIMDataType(5)));
	    }
	} else {
	    // A DSP error code is passed through DspUtil.mapDSPReturnCode rather than returned raw.
	    request.setResults(new CIMValue(
		new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
		new CIMDataType(5)));
	}
    }



    /**
     * Builds the nvPairs for a mirror create (newMirror true) or for adding components to the
     * existing mirror theMirror (newMirror false). Pools and volumes in SourceElement become up to
     * four components; a fifth source overflows the fixed arrays. The goal instance named by
     * TargetSettingGoal is read for layout settings and then deleted. Validation failures throw
     * DSPException with codes 4100-4113. The listener receives the source type, the volume name,
     * the snapshot count and the write activity.
     */
    private void buildCreateReplicaMultipleParms(CIMArgument[] cimParms,
	Vector nvPairs, InvokeRequest request, CIMObjectPath scsvcPath,
	NewMirrorListener mirListener, boolean newMirror,
	CIMObjectPath theMirror) throws DSPException, CIMException {

	final String METHOD = "buildCreateReplicaMultipleParms";
	Trace.methodBegin(this, METHOD);

	String volName = null;
	String volNameList = new String();
	String volDesc = null;
	String volType = new String();
	String volSnap = new String();
	String volSize = new String();
	String compSize = new String();
	String chunkSize = new String();
	int sizeIdx = 0;
	Vector extList = new Vector();
	String thename = new String();
	UnsignedInt16 compCount = new UnsignedInt16("0");
	UnsignedInt16 rsync = new UnsignedInt16(2);
	CIMObjectPath[] sourceVolume = {
	    new CIMObjectPath(), new CIMObjectPath(),
	    new CIMObjectPath(), new CIMObjectPath() };
	HashSet logPools = new HashSet();
	CIMObjectPath goalPath = new CIMObjectPath();
	CIMObjectPath[] sourcePool = { null, null, null, null };
	CIMObjectPath cowPool = new CIMObjectPath();
	int volidx = 0;
	int poolidx = 0;
	int logIdx = 0;
	int snapPolicy = 0;
	String[] policyString = {
		new String("allow"),
		new String("block")
	};
	// This value and snapCntObj are forwarded to mirListener rather than written to nvPairs.
	UnsignedInt16 wrtieActObj = new UnsignedInt16(0);
	UnsignedInt16 snapCntObj = new UnsignedInt16(0);
	String cowConsider = new String();
	UnsignedInt16 snapIdx = new UnsignedInt16("0");
	String[] conlist = {
	    new String(),
	    new String(),
	    new String(),
	    new String()
	};
	Vector diskStrings = new Vector();
	boolean isolate = true;
	String logConsider = new String();
	int compIdx = 0;
	int i = 0;
	int firstPool;
	int k = 0;
	int firstVol;
	CIMInstance volume;
	CIMInstance goal;
	CIMObjectPath snapCompPath = null;
	int y =0 ;
	String snapCompWwn = new String();
	// Default of 128 is used only if no goal is read; both branches below overwrite it from the
	// goal.
	int resilverPriority = CIM_PRIORITY_MEDIUM;
	boolean vlvMode = false;

	// We have to process the parms and gather the objects;
	// we can't assume they are in a specific order...
	for (i=0; i<cimParms.length; i++) {

	    // Parameters may arrive in any order, so each one is matched by name.
	    String parmName = cimParms[i].getName().toString();

	    if (parmName.equals("ElementName")) {
		volName = DspUtil.unquote(cimParms[i].getValue().toString());
	    } else if (parmName.equals("Description")) {
		volDesc = DspUtil.unquote(cimParms[i].getValue().toString());
	    } else if (parmName.equals("SourceElement")) {
		Vector v = (Vector) cimParms[i].getValue().getValue();
		Iterator j = v.iterator();
		boolean needToSetListenerType = true;

		while (j.hasNext()) {
		    CIMObjectPath tmpPath = DspUtil.stringToCOP(
			SunStorEdge_DSPProvider.cimom, request.getObjectPath().
				getNameSpace(), j.next().toString());
		    // compIdx counts pools and volumes together, so a pool seen after two volumes lands in
		    // sourcePool[2]. Pool slots can therefore have gaps, which is why later loops scan all
		    // four slots for non-null entries.
		    if (tmpPath.getObjectName().equals(POOL_CLASS)) {
			sourcePool[compIdx] = tmpPath;
			compIdx++;
			poolidx++;
	    // only need to do this once
			if (needToSetListenerType) {
			    // The listener type follows the first recognized source only; later sources of the
			    // other class do not change it.
			    mirListener.setListenerType(POOL_CLASS);
			    needToSetListenerType = false;
			}
		    } else if (tmpPath.getObjectName().
				equals(VOLUME_CLASS)) {
			sourceVolume[volidx] = tmpPath;
			compIdx++;
			volidx++;
	    // only need to do this once
			if (needToSetListenerType) {
			    mirListener.setListenerType(VOLUME_CLASS);
			    needToSetListenerType = false;
			}
		    }
		}
	    } else if (parmName.equals("SourceElementCount")) {
		continue;
	    } else if (parmName.equals("TargetSettingGoal")) {
		goalPath = (CIMObjectPath) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("CopyType")) {
		continue;
	    } else if (parmName.equals("Size")) {
		compSize = DspUtil.unquote(cimParms[i].getValue().toString());
		// The index is remembered so the original Size argument can be converted later, not just
		// its unquoted string.
		sizeIdx = i;
	    } else if (parmName.equals("LogPool")) {
		CIMValue logPoolVal = cimParms[i].getValue();
		if (logPoolVal != null && logPoolVal.getValue() != null) {
		    Vector v = (Vector) cimParms[i].getValue().getValue();
		    Iterator j = v.iterator();
		    while (j.hasNext()) {
			// A HashSet removes duplicate log pools, but logIdx still counts every entry,
			// duplicates included.
			logPools.add(DspUtil.stringToCOP(
				SunStorEdge_DSPProvider.cimom, request.
				    getObjectPath().getNameSpace(),
					j.next().toString()));
			logIdx++;
		    }
		}
	    } else if (parmName.equals("Count")) {
		compCount = (UnsignedInt16) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("ResyncPriority")) {
		rsync = (UnsignedInt16) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("CowPool")) {
		CIMObjectPath cowPoolPath = (CIMObjectPath)cimParms[i].
							getValue().getValue();
		if (cowPoolPath != null) {
		    CIMInstance impCowPool =
				RequestBroker.getInstance().findInstance(cowPoolPath);
		    // A fresh Vector is passed, so the COW pool's disks are kept only as the returned
		    // string and never join diskStrings.
		    cowConsider = getDisksInPool(cowPoolPath, new Vector());
		}
	    } else if (parmName.equals("SnapshotComponentIndex")) {
		snapIdx = (UnsignedInt16) cimParms[i].getValue().getValue();
	    } else if (parmName.equals("snapComponent")) {
		snapCompPath = (CIMObjectPath) cimParms[i].getValue().getValue();
	    }
	}

	// if there are supplied components there must be the right
	// num of components
	if ((volidx + poolidx) > compCount.intValue()) {
	    Trace.error(this, METHOD, " Component sources do not match count ");
            DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
						4113);
            tmpe.setDescription("Mirror component count error");
            throw tmpe;
	}


	// if there are supplied pools, their profiles must be compatible

	if (poolidx >= 2) {
	    // Pool profiles are checked only when two or more pools are supplied; a single pool has
	    // nothing to match against.
	    if (checkPoolProfiles(sourcePool, poolidx) == 1) {
		Trace.error(this, METHOD,
                                " One or more supplied pools not compatible ");
                DSPException tmpe = new DSPException("CIM_ERR_NOT_SUPPORTED",
                                                4101);
		tmpe.setDescription("Pool compatiblity error");
                throw tmpe;
	    }
	}


	// now figure out what params we need to use and
	// fill in the default values for the ones that are missing...
	for (firstPool = 0; firstPool < 4; firstPool++) {
	    if (sourcePool[firstPool] != null)
		break;
	}

	// When extending an existing mirror, the size is taken from that mirror: NumberOfBlocks times
	// BlockSize. For example, 2097152 blocks of 512 bytes gives 1073741824 bytes.
	if (newMirror == false) {
	    sourceVolume[0].setNameSpace("\\root\\se6x20\\");
	    CIMInstance mirVol = RequestBroker.getInstance(
			).findInstance(theMirror);
	    if (mirVol != null) {

		UnsignedInt64 volNumBlocks =
		    (UnsignedInt64) mirVol.getProperty(
			"NumberOfBlocks").getValue().getValue();
		UnsignedInt64 volBlkSize =
		    (UnsignedInt64) mirVol.getProperty(
			"BlockSize").getValue().getValue();

		BigInteger mirSize = volNumBlocks.bigIntValue().multiply(
		    volBlkSize.bigIntValue());
		double tmpDSize = Double.parseDouble(mirSize.toString());
		volSize = mirSize.toString();
	    }
	}

	if (volidx >= 1) {

	  // This loop runs at most once. break is used as an early exit when the first volume is
	  // missing, which skips reading the goal altogether.
	  while (true) {
	    sourceVolume[0].setNameSpace("\\root\\se6x20\\");
	    volume = RequestBroker.getInstance().findInstance(
		sourceVolume[0]);
	    if (volume == null) {
		Trace.error(this, METHOD, " failure, volume not found.");
		break;
	    }
// can not add volume that is snap, miror, or part of mirror
	    CIMObjectPath settingAssocPath =
		new CIMObjectPath(ELEMENT_SETTING_CLASS);

	    // For a new mirror, volume 0 becomes the mirror's base and is not re-checked; only the
	    // added volumes must be plain volumes (ObjectType 0) with no snapshot reserve.
	    k = 0;;
	    if (newMirror)
		k = 1;
	    for (; k < volidx; k++) {
		sourceVolume[k].setNameSpace("\\root\\se6x20\\");
		CIMInstance candidateVol =
		    RequestBroker.getInstance().
			findInstance(sourceVolume[k]);

		int objType =
		    ((UnsignedInt16) candidateVol.getProperty(
			"ObjectType").getValue().getValue()).
			intValue();
		if (objType != VOL_OBJTYP_VOL) {
		    Trace.error(this, METHOD,
			" Can not add a component that is " +
				"a snap, mirror, or mirror component ");
		    DSPException tmpe = new DSPException(
			"CIM_ERR_INVALID_PARAMETER", 4111);
		    tmpe.setDescription("Can not add a component that is " +
			"a snap, mirror, or mirror component or is part " +
			"of a replication");
		    throw tmpe;
		}
		CIMObjectPath settings[] = RequestBroker.getInstance().
			associatorNames(settingAssocPath,
				sourceVolume[k],
				DSP_SETTING_CLASS,
				ELEMENT_SETTING_VOLUME,
				ELEMENT_SETTING_SETTING);

		// Only the first setting associated with the volume is inspected.
		if (settings != null) {
		    CIMInstance volSetInst =
			RequestBroker.getInstance().
			    findInstance(settings[0]);

		    UnsignedInt16 snapObj = (UnsignedInt16) volSetInst.getProperty(
				"SnapshotPoolPercent").getValue().getValue();
		    int snapPercent = snapObj.intValue();
		    if (snapPercent != 0) {
			Trace.error(this, METHOD,
			    " Can not add a component that has snap reserve ");
			DSPException tmpe = new DSPException(
			    "CIM_ERR_INVALID_PARAMETER",
				4108);
			tmpe.setDescription(
			    "Can not add a component that has snap reserve");
			throw tmpe;
		    }
		}
	    }

	    CIMProperty cimName  = volume.getProperty("ElementName");
	    if ((newMirror) && (cimName != null)) {
		volName = (String) cimName.getValue().getValue();
		mirListener.setVolumeName(volName);
	    }

	    CIMProperty cimDesc  =
		volume.getProperty("Description");

	    if (cimDesc != null) {
		if (volDesc == null) {
		    volDesc = (String) cimDesc.getValue().getValue();
		}
	    }


	    goal = RequestBroker.getInstance().findInstance(goalPath);

	    UnsignedInt16 virtObj = (UnsignedInt16) goal.
		getProperty("VirtualizationStrategy").getValue().getValue();
	    int virtType = virtObj.intValue();

	    // Any strategy other than 0 (concat) is treated as stripe.
	    switch (virtType) {
		case 0:
		    volType = new String("concat");
		    break;
		case 1:
		    volType = new String("stripe");
		    break;
		default:
		    volType = new String("stripe");
	    }

	    UnsignedInt16 stripeObj = (UnsignedInt16) goal.
		getProperty("StripeSize").getValue().getValue();
	    int stripeSize = stripeObj.intValue();

	    // Codes 3 and 4 and any unknown code all map to 4MB.
	    switch (stripeSize) {
		case 0:
		    chunkSize = new String("128KB");
		    break;
		case 1:
		    chunkSize = new String("512KB");
		    break;
		case 2:
		    chunkSize = new String("1MB");
		    break;
		case 3:
		    chunkSize = new String("4MB");
		    break;
		case 4:
		    chunkSize = new String("4MB");
		    break;
		case 5:
		    chunkSize = new String("8MB");
		    break;
		case 6:
		    chunkSize = new String("16MB");
		    break;
		default:
		    chunkSize = new String("4MB");
	    }

	    UnsignedInt16 snapObj = (UnsignedInt16) goal.
		getProperty("SnapshotPoolPercent").getValue().getValue();

	    int snapPercent = snapObj.intValue();
	    // This value is overwritten with "0" below, so a mirror built from existing volumes never
	    // carries a snapshot reserve.
	    volSnap = new String(new Integer(snapPercent).toString());

	    snapCntObj = (UnsignedInt16) goal.
		getProperty("SnapshotCount").getValue().getValue();
	    mirListener.setSnapCnt(snapCntObj);

	    // set defaults for things not in create replica

	    wrtieActObj = (UnsignedInt16) goal.
		getProperty("WriteActivity").getValue().getValue();
	    mirListener.setWriteAct(wrtieActObj);

	    UnsignedInt16 snapPolObj = (UnsignedInt16) goal.
		getProperty("SnapshotPolicy").getValue().getValue();
	    snapPolicy = snapPolObj.intValue();

	    UnsignedInt16 resilverPriorityObj = (UnsignedInt16) goal.
		getProperty("ResyncPriority").getValue().getValue();

	    resilverPriority = resilverPriorityObj.intValue();
	    CIMProperty cimIsolate = goal.getProperty("MirrorIsolation");
	    if (cimIsolate != null) {
		isolate = ((Boolean) cimIsolate.getValue().getValue()).
		    booleanValue();
	    }

	    // delete the phony goal
	    RequestBroker.getInstance().deleteInstance(goalPath);


	    volSnap = new String("0");

	    // A new mirror takes the byte size of its first volume.
	    if (newMirror == true) {

		// the new mirror takes the size of the first volume
		UnsignedInt64 numBlocks =
		    (UnsignedInt64) volume.getProperty(
			"NumberOfBlocks").getValue().getValue();

		UnsignedInt64 blockSize =
			(UnsignedInt64) volume.getProperty(
			    "BlockSize").getValue().getValue();

		BigInteger totalSize = numBlocks.bigIntValue().multiply(
								blockSize.bigIntValue());
		double tmpDSize = Double.parseDouble(totalSize.toString());
		volSize = totalSize.toString();

	    }
	    break;
	  }
	} else {

	    goal = RequestBroker.getInstance().findInstance(goalPath);
	    UnsignedInt16 virtObj = (UnsignedInt16) goal.
		getProperty("VirtualizationStrategy").getValue().getValue();
	    int virtType = virtObj.intValue();

	    switch (virtType) {
		case 0:
		    volType = new String("concat");
		    break;
		case 1:
		    volType = new String("stripe");
		    break;
		default:
		    volType = new String("stripe");
	    }

	    UnsignedInt16 snapObj = (UnsignedInt16) goal.
		getProperty("SnapshotPoolPercent").getValue().getValue();
	    int snapPercent = snapObj.intValue();
	    volSnap = new String(new Integer(snapPercent).toString());


	    UnsignedInt16 stripeObj = (UnsignedInt16) goal.
		getProperty("StripeSize").getValue().getValue();
	    int stripeSize = stripeObj.intValue();
	    switch (stripeSize) {
		case 0:
		    chunkSize = new String("128KB");
		    break;
		case 1:
		    chunkSize = new String("512KB");
		    break;
		case 2:
		    chunkSize = new String("1MB");
		    break;
		case 3:
		    chunkSize = new String("4MB");
		    break;
		case 4:
		    chunkSize = new String("4MB");
		    break;
		case 5:
		    chunkSize = new String("8MB");
		    break;
		case 6:
		    chunkSize = new String("16MB");
		    break;
		default:
		    chunkSize = new String("4MB");
	    }

	    // set defaults for things not in create replica
	    snapCntObj = (UnsignedInt16) goal.
		getProperty("SnapshotCount").getValue().getValue();
	    mirListener.setSnapCnt(snapCntObj);

	    wrtieActObj = (UnsignedInt16) goal.
		getProperty("WriteActivity").getValue().getValue();
	    mirListener.setWriteAct(wrtieActObj);

	    UnsignedInt16 snapPolObj = (UnsignedInt16) goal.
		getProperty("SnapshotPolicy").getValue().getValue();
	    snapPolicy = snapPolObj.intValue();

	    UnsignedInt16 resilverPriorityObj = (UnsignedInt16) goal.
		getProperty("ResyncPriority").getValue().getValue();
	    resilverPriority = resilverPriorityObj.intValue();

	    CIMProperty cimIsolate = goal.getProperty("MirrorIsolation");
	    if (cimIsolate != null) {
		isolate = ((Boolean) cimIsolate.getValue().getValue()).
		    booleanValue();
	    }

	    // delete the phony goal
	    RequestBroker.getInstance().deleteInstance(goalPath);

	    // a zero size means use the maximum size
	    double dSize = Double.parseDouble(compSize);
	    // A requested size of 0 means "max". Any other value goes through the size converter using
	    // the original Size argument.
	    if (dSize == 0.0) {
		volSize = new String("max");
	    } else {
		volSize = convertSizeParmToString(cimParms[sizeIdx]);
	    }
	}



	// A name is required; for new mirrors built from volumes it was taken from the first volume
	// above.
	if (volName == null) {

	    Trace.error(this, METHOD,
			" No volume name supplied for new mirror. ");
            DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
                                                4100);
	    tmpe.setDescription("No volume name supplied for new mirror.");
            throw tmpe;
	}

	if (volDesc == null) {
	    volDesc = new String();
	}

	// searching for WWN value of the Snapshot Component

	if (snapCompPath != null) {
	    boolean foundsc = false;
	    String compName = null;
	    String cimName;

	    snapCompPath.setNameSpace("\\root\\se6x20\\");
	    CIMInstance snapCompInst =
			RequestBroker.getInstance().findInstance(snapCompPath);
	    if (snapCompInst != null) {

		// lets find the name of our component
	    compName = (String) snapCompInst.getProperty(
				"ElementName").getValue().getValue();


	    if (newMirror == false) {
		CIMObjectPath syncCompPath =
		    new CIMObjectPath("SunStorEdge_DSPSynchronizedComponent");

		theMirror.setNameSpace("\\root\\se6x20\\");
		CIMInstance[] syncComps =
		    RequestBroker.getInstance().associators(syncCompPath,
			theMirror, VOLUME_CLASS,
			HOSTED_SERVICE_SERVICE,
			HOSTED_SERVICE_SYSTEM, false, false, null);

		if (syncComps != null) {
		    for (int j = 0; j < syncComps.length; j++) {
			String mirCompName = (String)
			    (syncComps[j].getProperty("ElementName").
				getValue().getValue());
			if (mirCompName.equals(compName)) {
			    snapCompWwn = DspUtil.unquote((String)
				(syncComps[j].getProperty("DeviceID").
					getValue().getValue()));
			    foundsc = true;
			    break;
			}
		    }
		}
	    }

	    if (foundsc == false) {
		for (int g =0; g < volidx; g++) {
		    sourceVolume[g].setNameSpace("\\root\\se6x20\\");
		    volume = RequestBroker.getInstance().findInstance(
			sourceVolume[g]);

		    if (volume != null) {
			cimName = (String) volume.getProperty("ElementName").
				getValue().getValue();
			    if (cimName.equals(compName)) {
				snapCompWwn = DspUtil.unquote((String)
				(volume.getProperty("DeviceID").
					getValue().getValue()));
				foundsc = true;
				break;
			    }
		    }
		}
	    }
	}
	}

	 // gather the disk names we need for vol()
	Vector logDiskStrings = new Vector();
	// A new mirror needs log disks. They come from the explicit LogPool values or, failing that,
	// from the component pools plus the pools of source volumes that are not VLV. At least two
	// disks are required.
	if (newMirror == true) {
	    if (logPools.size() != 0) {
		Iterator iter = logPools.iterator();
		boolean first = true;
		while (iter.hasNext()) {
		    if (!first) {
			logConsider = logConsider + ",";
		    }
		    first = false;
		    logConsider = logConsider + getDisksInPool(
					(CIMObjectPath) iter.next(),
					logDiskStrings);
		}
	    }
	    else if (poolidx >= 1) {
		HashSet compPools = new HashSet();
		for (int j = 0; j < sourcePool.length; j++) {
		    if (sourcePool[j] != null) {
			compPools.add(sourcePool[j]);
		    }
		}

		for (k = 0; k < sourceVolume.length; k++) {
		    if (sourceVolume[k] != null) {
			CIMInstance vol = RequestBroker.getInstance().findInstance(
							sourceVolume[k]);
			CIMValue type = vol.getProperty(
					"OperationalStatus").
				getValue();

			if (type != null && type.getValue() != null) {
			    Vector ops = (Vector) type.getValue();
			    // VLV volumes are left out, so their pools do not contribute log disks.
			    if (!ops.contains(Constants.VOLUME_CONDITION_VLV)) {
				compPools.add(ModifySunStorEdge_DSPStorageVolume.
					getStoragePool(sourceVolume[k]));
			    }
			}
		    }
		}

		// add all the pools that the componenets belong to
		Iterator iter = compPools.iterator();
		boolean first = true;
		while (iter.hasNext()) {
		    if (!first) {
			logConsider = logConsider + ",";
		    }
		    first = false;
		    logConsider = logConsider + getDisksInPool(
					(CIMObjectPath) iter.next(),
					logDiskStrings);
		}
	    }

	    if (logDiskStrings.size() == 0) {
		Trace.error(this, METHOD,
			" Required mirror log pool not provided ");
                DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
					4102);
		tmpe.setDescription("Missing mirror log pool");
		throw tmpe;

	    }

	    // A single log disk is rejected with 4103; an empty set was already rejected with 4102.
	    if (logDiskStrings.size() < 2) {
		Trace.error(this, METHOD,
			" Log pool has too few disks ");
                DSPException tmpe = new DSPException("CIM_ERR_INVALID_PARAMETER",
					4103);
		tmpe.setDescription("Log pool has too few disks");
		throw tmpe;
	    }

	    diskStrings.addAll(logDiskStrings);

	} else {
	    // For an existing mirror, log pools are rediscovered from the mirror's extents. This is
	    // done only when the first checked volume's first OtherIdentifyingInfo entry is "Legacy".
	    // The loop breaks after the first volume that has that property.
	    if (volidx >= 1) {
		firstVol = 0;
		k = firstVol;
		for (; k < volidx; k++) {
		    sourceVolume[k].setNameSpace("\\root\\se6x20\\");
		    CIMInstance candidateVol =
			RequestBroker.getInstance().
			    findInstance(sourceVolume[k]);

		    CIMProperty cimType  =
			candidateVol.getProperty("OtherIdentifyingInfo");
		    String addVolType = null;
		    if (cimType != null) {
			Vector types = (Vector) cimType.getValue().getValue();
			addVolType = (String)types.get(0);
			if (addVolType.equals("Legacy")) {
			    HashSet mirLogPools = new HashSet();
			    CIMObjectPath basedOnAssocPath =
				new CIMObjectPath(BASED_ON_CLASS);
			    CIMObjectPath[] logExtents =
				RequestBroker.getInstance().
				    associatorNames(basedOnAssocPath,
				    theMirror, EXTENT_CLASS,
				    BASED_ON_VOLUME,
				    BASED_ON_EXTENT);

			    if (logExtents != null) {
				for (int l = 0; l < logExtents.length; l++) {
				    CIMObjectPath componentPath =
					new CIMObjectPath(CONCRETE_COMP_CLASS);
				    CIMInstance poolInstance[] =
					RequestBroker.getInstance().associators(componentPath,
					logExtents[l], POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP,
					false, false, null);
				    if (poolInstance != null)
					mirLogPools.add(poolInstance[0].getObjectPath());
				}

    	    			Iterator iter = mirLogPools.iterator();
	     	    		boolean first = true;
				while (iter.hasNext()) {
				if (!first) {
				    logConsider = logConsider + ",";
				}
				first = false;
				logConsider = logConsider + getDisksInPool(
					(CIMObjectPath) iter.next(), diskStrings);
				}
			    }
			}
			break;
		    }
		}
	    }
	}

// get the domain that hosts the service
	CIMObjectPath assocPath =
		new CIMObjectPath(HOSTED_SERVICE_CLASS);

	// The hosting domain name is needed only for the SVSD pair below; the first associated
	// instance is assumed to exist.
	CIMInstance[] svsdInstance = RequestBroker.getInstance().
	    associators(assocPath, scsvcPath, DOMAIN_CLASS,
	    HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM,
	    false, true, null);
	String svsd =
	    DspUtil.unquote(svsdInstance[0].getProperty("ElementName").
	    getValue().toString());

	int numPoolsAdded = 0;
	// When extending a mirror, the new pool components fill the last slots of conlist after the
	// existing components. For example, with Count=3 and two pools, they go into slots 1 and 2,
	// leaving slot 0 for the existing mirror.
	for (y=0; y<4; y++) {
	    if (sourcePool[y] != null) {
		if (newMirror == false) {
		    numPoolsAdded++;
		    conlist[
			compCount.intValue() - (poolidx - (numPoolsAdded - 1))]=
			getDisksInPool(sourcePool[y], diskStrings);
		} else {
		    conlist[y] = getDisksInPool(sourcePool[y], diskStrings);
		}
	    }
	}

	volNameList = volName;
	// For a new mirror, volume 0's name is already volName, so listing starts at 1 to avoid
	// repeating it.
	firstVol = 1;
	if (newMirror == false) {
	    firstVol = 0;
	}

	for (int g = firstVol; g < volidx; g++) {
	    sourceVolume[g].setNameSpace("\\root\\se6x20\\");
	    volume = RequestBroker.getInstance().findInstance(
		sourceVolume[g]);
	    if (volume != null) {
            	CIMProperty cimName = volume.getProperty("ElementName");
            	if (cimName != null) {
            	    volNameList = volNameList + "," +
                                        (String) cimName.getValue().getValue();
                }
            }
        }

	String isolateStr = new String("optional");
	if (isolate) {
	    isolateStr = "required";
	}

	String resilverStr = convertCimPriorityToString(resilverPriority);

        nvPairs.add(new String("Name=" + volNameList));
        nvPairs.add(new String("Desc=" + volDesc));
	// SVSD is sent only for a new mirror built purely from pools; volume-based mirrors inherit
	// their domain.
	if (newMirror == true && volidx == 0) {
            nvPairs.add(new String("SVSD=" + svsd));
	}
        nvPairs.add(new String("Type=mirror"));
        nvPairs.add(new String("Size=" + volSize));
        nvPairs.add(new String("Snap=" + volSnap));
        nvPairs.add(new String("Chunk=" + chunkSize));
        nvPairs.add(new String("Con="));
        nvPairs.add(new String("LmCon1=" + conlist[0]));
        nvPairs.add(new String("LmCon2=" + conlist[1]));
        nvPairs.add(new String("LmCon3=" + conlist[2]));
        nvPairs.add(new String("LmCon4=" + conlist[3]));
        nvPairs.add(new String("For="));
	nvPairs.add(new String("Exc="));
	nvPairs.add(new String("LmLog=" + logConsider));
	nvPairs.add(new String("LmCompCount=" + compCount.toString()));
	nvPairs.add(new String("LmCompType=" + volType));
	nvPairs.add(new String("COWCon=" + cowConsider));
	// snapPolicy indexes a two-entry table: 0 is allow and 1 is block. Any other value from the
	// goal overruns the array.
	nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));
	nvPairs.add(new String("LmCompIdx=" + snapIdx));
	nvPairs.add(new String("LmIsolate=" + isolateStr));
	nvPairs.add(new String("LmCompWwn=" + snapCompWwn));
	nvPairs.add(new String("LmPriority=" + resilverStr));
	nvPairs.add(new String("LmCreate=" + newMirror));
    }


	/**
	 * Method to parse results from a "CreateReplicaMultiple" call.
	 *
	 * If the request succeeded, we wait for the listener to notify that the mirror
	 * pairs have been created in the cache.
	 *
	 * If the request failed, the listener is unregistered, the return code is set and,
	 * for the overlap/log count error codes, an ErrorReport with its sub-reports is
	 * created in the cache.
	 *
	 * @param request <code>InvokeRequest</code> containing the original invocation request
	 * @param results <code>DspResults</code> containing the results returned by DSP
	 * @param outParms Incoming <code>CIMArgument</code> array to be used for results gathering
	 * @param newMirrorListener Completed <code>NewMirrorListener</code> for asynch processing
	 * @param lock Lock used to signify completion of request processing by that listener
	 * @exception CIMException Thrown if errors are encountered during allocation/modification
	 */
	private void parseCreateReplicaMultipleResults(InvokeRequest request,
		DspResults results, CIMArgument[] outParms, NewMirrorListener newMirrorListener,
		Object lock) throws CIMException {

		String METHOD = "parseCreateReplicaMultipleResults";
		Trace.methodBegin(this, METHOD);

		Trace.info(this, METHOD, " CreateReplicaMultiple request returns results: " +
			results);

		if (results.requestSucceeded()) {
			Trace.info(this, METHOD, " DSP request succeeded.  Waiting for listener to notify");

			/*
			 * Wait until we have been notified that the mirror pairs have been created
			 * in the CIMOM cache.  The notifier will execute all the cache changes - we just wait.
			 *
			 * Wait a maximum of 5 minutes, then return success.
			 */
			synchronized(lock) {
				try {
					if (!newMirrorListener.isNotifyDone()) {
						// The wait is skipped when the listener already finished, so a
						// notification that arrived before this point cannot leave the thread
						// waiting. Without that check the thread would sit the full 300000 ms (5
						// minutes) for a notify that already happened. Once the timeout passes,
						// success is still reported, even if the pairs never reached the cache.
						wait(300000L);
					}
				} catch (Exception e) {
					Trace.info(this, METHOD, " Wait() threw exception");
				}
			}

			// signed 32-bit return code
			request.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));
		} else {
			Trace.error(this, METHOD, " DSP request returned an error!  Unregistering listener");

			// Since we don't need that listener now
			newMirrorListener.unregisterListener();

			Trace.error(this, METHOD, " Listener unregisterd.  Preparing return code/error report");

			// Set the return code, as usual
			int retCode = DspUtil.mapDSPReturnCode(results.getReturnCode());
			// Type 5 is the signed 32-bit type, as the earlier comment for the success path notes.
			// The same type is used for all return codes here.
			request.setResults(new CIMValue(new Integer(retCode), new CIMDataType(5)));

			/*
			 * These return codes carry extra data in 'ResultData' which is reported
			 * through an ErrorReport in the cache
			 */
			if (retCode == 33679 || retCode == 33680 || retCode == 33681) {
				/*
				 * ErrorReport
				 */
				CIMObjectPath tmp = new CIMObjectPath("SunStorEdge_DSPErrorReport");
				tmp.setNameSpace("\\root\\se6x20\\");

				CIMClass errorReportClass =
					((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false,
					true, true, null);

				/*
				 * Make sure we found it
				 */
				if (errorReportClass == null) {
					Trace.error(this, METHOD, " Unable to get ErrorReport Class. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
					tmpe.setDescription("Internal error: Failed getClass.");

					throw tmpe;
				}

				CIMInstance errorReport = errorReportClass.newInstance();

				// Use the current time as the instance id
				errorReport.setProperty("InstanceID",
					new CIMValue(new Date().getTime() + ""));

				// The ErrorReport is added to the cache before any sub-report, so the
				// MemberOfReport associations below always point at an instance that already
				// exists.
				RequestBroker.getInstance().addSyntheticCacheInstance(errorReport);

				// Index 3 of outParms is where the ErrorReport reference is returned. The caller
				// must supply an array of at least four elements, or this throws
				// ArrayIndexOutOfBoundsException.
				outParms[3] = new CIMArgument("ErrorReport", new CIMValue(errorReport.getObjectPath()));

				/*
				 * ErrorSubReport
				 */
				tmp = new CIMObjectPath("SunStorEdge_DSPErrorSubReport");
				tmp.setNameSpace("\\root\\se6x20\\");

				CIMClass errorSubReportClass =
					((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false,
					true, true, null);

				/*
				 * Make sure we found it
				 */
				if (errorSubReportClass == null) {
					Trace.error(this, METHOD, " Unable to get ErrorSubReport Class. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
					tmpe.setDescription("Internal error: Failed getClass.");

					throw tmpe;
				}

				/*
				 * MemberOfReport
				 */
				tmp = new CIMObjectPath("SunStorEdge_DSPMemberOfReport");
				tmp.setNameSpace("\\root\\se6x20\\");

				CIMClass memberOfReportClass =
					((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false,
					true, true, null);

				/*
				 * Make sure we found it
				 */
				if (memberOfReportClass == null) {
					Trace.error(this, METHOD, " Unable to get MemberOfReport Class. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
					tmpe.setDescription("Internal error: Failed getClass.");

					throw tmpe;
				}

				if (retCode == 33679) {
					/*
					 * ResultData contains the WWN of the overlapping volume
					 */
					String volumeWWN = results.getResultData();
					String volumeName = "";

					CIMInstance volume = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(volumeWWN, getDomain(request));

					/*
					 * Make sure we got an instance back, if not - throw a CIMException.
					 */
					if (volume == null) {
						Trace.error(this, METHOD, " Unable to get StorageVolume instance. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get instance.");

						throw tmpe;
					}

					/*
					 * Get the name
					 */
					CIMValue nameVal = volume.getProperty("ElementName").getValue();

					/*
					 * Make sure we got it
					 */
					if (nameVal == null) {
						Trace.error(this, METHOD, " Unable to get 'ElementName' property. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get 'ElementName'.");

						throw tmpe;
					}

					/*
					 * Grab the name out of the CIMValue
					 */
					volumeName = (String)nameVal.getValue();

					/*
					 * Create the sub-report and add it
					 */
					CIMInstance errorSubReport = errorSubReportClass.newInstance();
					errorSubReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));

					// This is the 'overlapping volume' error
					errorSubReport.setProperty("Reason", new CIMValue(Constants.ERROR_REASON_OVERLAP));

					// Add the name we found above
					errorSubReport.setProperty("VolumeName", new CIMValue(volumeName));

					// Add it into cache
					RequestBroker.getInstance().addSyntheticCacheInstance(errorSubReport);

					/*
					 * Now, the MemberOfReport association, which we will also add to cache
					 */
					CIMInstance memberOfReport = memberOfReportClass.newInstance();
					memberOfReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));
					memberOfReport.setProperty("Report",
						new CIMValue(errorReport.getObjectPath()));
					memberOfReport.setProperty("SubReport",
						new CIMValue(errorSubReport.getObjectPath()));

					RequestBroker.getInstance().addSyntheticCacheInstance(memberOfReport);
				} else if (retCode == 33680) {
					/*
					 * ResultData contains three lines, each of the following format (all
					 * components separated by a space):
					 *
					 * <int describing reason> <int describing the size> <string describing vdisk WWN>
					 */
					String resultData = results.getResultData();

					/*
					 * Split out the pieces
					 */
					String[] params = resultData.split("\n");

					/*
					 * Make sure we got something back
					 */
					if (params == null || params.length != 3) {
						Trace.error(this, METHOD, " Unable to parse ResultData. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Parsing failed.");

						throw tmpe;
					}

					/*
					 * Parse that and add it
					 */
					for (int i = 0; i < 3; i++) {
						String[] values = params[i].split(" ");

						String vdiskWWN = "";
						String poolName = "";
						Integer reason = new Integer(0);
						Integer size = new Integer(0);

						// Each line must hold exactly three space-separated fields. A double space
						// yields an empty field and fails this check.
						if (values == null || values.length != 3) {
							Trace.error(this, METHOD, " Unable to parse ResultData. ");
							CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
							tmpe.setDescription("Internal error: Parsing failed.");

							throw tmpe;
						}

						// A non-numeric reason or size throws NumberFormatException. That is
						// unchecked, so it escapes as a runtime error and not as a CIMException.
						reason = new Integer(values[0]);
						size = new Integer(values[1]);
						vdiskWWN = values[2];

						/*
						 * Strip any carriage returns from the WWN
						 */
						vdiskWWN = vdiskWWN.replaceAll("\r", "");

						/*
						 * Get the assoc pool
						 */
						CIMInstance pool = ModifySunStorEdge_DSPStorageExtent.
							getAssocStoragePool(vdiskWWN);

						/*
						 * Make sure we got an instance back, if not - throw a CIMException.
						 */
						if (pool == null) {
							Trace.error(this, METHOD, " Unable to get StoragePool instance. ");
							CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
							tmpe.setDescription("Internal error: Failed to get instance.");

							throw tmpe;
						}

						/*
						 * Get the name
						 */
						CIMValue nameVal = pool.getProperty("ElementName").getValue();

						/*
						 * Make sure we got it
						 */
						if (nameVal == null) {
							Trace.error(this, METHOD, " Unable to get 'ElementName' property. ");
							CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
							tmpe.setDescription("Internal error: Failed to get 'ElementName'.");

							throw tmpe;
						}

						/*
						 * Grab the name out of the CIMValue
						 */
						poolName = (String)nameVal.getValue();

						/*
						 * Instantiate the sub-report
						 */
						CIMInstance errorSubReport = errorSubReportClass.newInstance();
						errorSubReport.setProperty("InstanceID",
							new CIMValue(new Date().getTime() + ""));
						// The reason and size values are narrowed into UnsignedInt16 properties.
						errorSubReport.setProperty("Reason",
							new CIMValue(new UnsignedInt16(reason.intValue())));
						errorSubReport.setProperty("Size",
							new CIMValue(new UnsignedInt16(size.intValue())));
						errorSubReport.setProperty("TargetPoolName", new CIMValue(poolName));

						/*
						 * Add the instance in
						 */
						RequestBroker.getInstance().addSyntheticCacheInstance(errorSubReport);

						/*
						 * Now, the MemberOfReport association, which we will also add to cache
						 */
						CIMInstance memberOfReport = memberOfReportClass.newInstance();
						memberOfReport.setProperty("InstanceID",
							new CIMValue(new Date().getTime() + ""));
						memberOfReport.setProperty("Report",
							new CIMValue(errorReport.getObjectPath()));
						memberOfReport.setProperty("SubReport",
							new CIMValue(errorSubReport.getObjectPath()));

						/*
						 * Add it in
						 */
						RequestBroker.getInstance().addSyntheticCacheInstance(memberOfReport);
					}
				} else if (retCode == 33681) {
					/*
					 * ResultData contains one line:
					 *
					 * <int describing log count> <string describing log disk WWN>
					 */
					String resultData = results.getResultData();

					Integer logCount = new Integer(0);
					String poolName = "";
					String logDiskWWN = "";

					// The single line is expected as "<count> <wwn>". Unlike the 33680 branch, a
					// trailing "\r" is not stripped here.
					String[] params = resultData.split(" ");

					/*
					 * Make sure we got something back
					 */
					if (params == null || params.length != 2) {
						Trace.error(this, METHOD, " Unable to parse ResultData. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Parsing failed.");

						throw tmpe;
					}

					/*
					 * Log count
					 */
					logCount = new Integer(params[0]);

					/*
					 * WWN of log disk
					 */
					logDiskWWN = params[1];

					/*
					 * Get the assoc pool
					 */
					CIMInstance pool = ModifySunStorEdge_DSPStorageExtent.
						getAssocStoragePool(logDiskWWN);

					/*
					 * Make sure we got an instance back, if not - throw a CIMException.
					 */
					if (pool == null) {
						Trace.error(this, METHOD, " Unable to get StoragePool instance. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get instance.");

						throw tmpe;
					}

					/*
					 * Get the name
					 */
					CIMValue nameVal = pool.getProperty("ElementName").getValue();

					/*
					 * Make sure we got it
					 */
					if (nameVal == null) {
						Trace.error(this, METHOD, " Unable to get 'ElementName' property. ");
						CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
						tmpe.setDescription("Internal error: Failed to get 'ElementName'.");

						throw tmpe;
					}

					/*
					 * Grab the name out of the CIMValue
					 */
					poolName = (String)nameVal.getValue();

					/*
					 * Instantiate the sub-report
					 */
					CIMInstance errorSubReport = errorSubReportClass.newInstance();
					errorSubReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));
					errorSubReport.setProperty("Reason",
						new CIMValue(Constants.ERROR_REASON_LOG_COUNT));
					errorSubReport.setProperty("TargetPoolName", new CIMValue(poolName));
					errorSubReport.setProperty("LogCount",
						new CIMValue(new UnsignedInt16(logCount.intValue())));

					/*
					 * Add the instance in
					 */
					RequestBroker.getInstance().addSyntheticCacheInstance(errorSubReport);

					/*
					 * Now, the MemberOfReport association, which we will also add to cache
					 */
					CIMInstance memberOfReport = memberOfReportClass.newInstance();
					memberOfReport.setProperty("InstanceID",
						new CIMValue(new Date().getTime() + ""));
					memberOfReport.setProperty("Report",
						new CIMValue(errorReport.getObjectPath()));
					memberOfReport.setProperty("SubReport",
						new CIMValue(errorSubReport.getObjectPath()));

					/*
					 * Add it in
					 */
					RequestBroker.getInstance().addSyntheticCacheInstance(memberOfReport);
				}
			}
		}

		return;
	}


	/**
	 * Method to parse results from a "ModifySyncComponent" call.  The specifics of
	 * how this is handled are dependent upon the type of modification being made.
	 *
	 * @param request <code>InvokeRequest</code> containing the original invocation request
	 * @param operation <code>int</code> identifying the operation to be performed
	 * @param jobPath <code>CIMObjectPath</code> for the job associated with the DSP operation
	 * @param results <code>DspResults</code> containing the results returned by DSP
	 * @param cimParms Incoming <code>CIMArgument</code> array to be used for results gathering
	 */
	private void parseModSyncCompResults(InvokeRequest request, int operation,
		CIMObjectPath jobPath, DspResults results, CIMArgument[] cimParms) {
		String METHOD = "parseModSyncCompResults";
		Trace.methodBegin(this, METHOD);

		/*
		 * Set the return code
		 */
		if (results.requestSucceeded()) {
			// The return code is set here first. Operations 4 and 5 can overwrite it below with
			// the job-start code.
			request.setResults(new CIMValue(LM_RET_SUCCESS, new CIMDataType(5)));
		} else {
			request.setResults(new CIMValue(new Integer(
				DspUtil.mapDSPReturnCode(results.getReturnCode())), new CIMDataType(5)));
		}

		/*
		 * Mode-specific handling of the return data is done below
		 */
		switch (operation) {
			// For operations 4 and 5, success means the work continues as a job. The caller
			// receives 0x1000 and the job path in cimParms[0].
			case MSC_RESYNC_REPLICA:
			case MSC_RESTORE_FROM:
				if (results.requestSucceeded()) {
					request.setResults(new CIMValue(LM_RET_JOBSTART, new CIMDataType(5)));

					cimParms[0] = new CIMArgument("Job", new CIMValue(jobPath));
				}
				break;
			default:
				break;
		}

		return;
	}


	/**
	 * Method to create the parameter representation for creating a legacy volume
	 * from raw disk space.
	 *
	 * @param cimParms Array of input CIMArguments from which to obtain the required
	 * 	parameters for this method invocation
	 * @param nvPairs Vector to be used for modification data aggregation
	 * @param diskStrings Vector for aggregating raw disks to be used in volume creation
	 * @param scsvcPath CIMObjectPath for StorageConfigurationService object
	 * @param volListener NewVolumeListener object representing state data which must become
	 * 	volatile upon completion of this operation
	 * @exception CIMException
	 */
	private void buildVLVolCreateParms(CIMArgument[] cimParms, Vector nvPairs,
		Vector diskStrings, CIMObjectPath scsvcPath, NewVolumeListener volListener)
		throws CIMException {
		String METHOD = "buildVLVolCreateParms";
		Trace.methodBegin(this, METHOD);

		String volName = new String();
		String volDesc = new String();
		String svsd = new String();
		String type = new String();
		String size = new String();
		String snap = new String();
		String chunk = new String();
		String consider = new String();
		String force = new String();
		String exclude = new String();
		// This stays at 0, meaning "allow", when no Goal argument is supplied.
		int snapPolicy = 0;

		// The index is the Goal's SnapshotPolicy: 0 maps to "allow" and 1 to "block". Any other
		// value throws ArrayIndexOutOfBoundsException at the COWPolicy step.
		String policyString[] = {new String("allow"), new String("block")};

		UnsignedInt16 wrtieActObj = new UnsignedInt16(0);
		UnsignedInt16 snapCntObj = new UnsignedInt16(0);

		String cowConsider = new String();

		for (int i = 0; i < cimParms.length; i++) {
			String parmName = cimParms[i].getName().toString();

			if (parmName.equals("Description")) {
				volDesc = DspUtil.unquote(cimParms[i].getValue().toString());
			} else if (parmName.equals("ElementName")) {
				volName = DspUtil.unquote(cimParms[i].getValue().toString());
			} else if (parmName.equals("Job")) {
				// ignore for now
			} else if (parmName.equals("Goal")) {
				// get goal to get volume type
				CIMObjectPath goalPath = (CIMObjectPath)cimParms[i].getValue().getValue();
				// The Goal instance is read and then deleted from the broker. A second call with
				// the same Goal path will not find it.
				CIMInstance goal = RequestBroker.getInstance().findInstance(goalPath);

				// find out type of volume (need it to be Legacy)
				UnsignedInt16 virtObj = (UnsignedInt16) goal.getProperty("VirtualizationStrategy").getValue().getValue();

				int virtType = virtObj.intValue();

				// Only VirtualizationStrategy 2 is accepted for this legacy-volume path. Any other
				// value is rejected as an invalid parameter.
				if (virtType != 2) {
					Trace.error(this, METHOD, " Create Legacy Volume with wrong VirtualizationStrategy. ");
					CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
					tmpe.setDescription("Bad Parameter - Goal.VirtualizationStrategy " + virtType);

					throw tmpe;
				}

				// hard code type to legacy
				type = new String("legacy");

				// get snap percent for snappool creation
				UnsignedInt16 snapObj = (UnsignedInt16) goal.getProperty("SnapshotPoolPercent").getValue().getValue();

				int snapPercent = snapObj.intValue();

				// The snapshot percentage is passed as a decimal string. For example, 20 gives
				// "Snap=20".
				snap = new String(new Integer(snapPercent).toString());

				chunk = new String("4MB");

				// get snapcount and activity setting for setting the COWParms
				snapCntObj = (UnsignedInt16) goal.getProperty("SnapshotCount").getValue().getValue();
				volListener.setSnapCnt(snapCntObj);

				wrtieActObj = (UnsignedInt16) goal.getProperty("WriteActivity").getValue().getValue();
				volListener.setWriteAct(wrtieActObj);

				UnsignedInt16 snapPolObj = (UnsignedInt16) goal.getProperty("SnapshotPolicy").getValue().getValue();

				snapPolicy = snapPolObj.intValue();

				// discard the instance
				RequestBroker.getInstance().deleteInstance(goalPath);
			} else if (parmName.equals("InExtent")) {
				// get extent
				CIMObjectPath extPath = (CIMObjectPath)cimParms[i].getValue().getValue();
				CIMInstance extInstance = RequestBroker.getInstance().findInstance(extPath);

				// set default to first disk on list
				consider = (String)extInstance.getProperty("ElementName").getValue().getValue();

				// get wwn of disk out of extent, with colons added
				diskStrings.add(DspUtil.addColonsToWWN(DspUtil.unquote(extInstance.getProperty("DeviceID").getValue().toString())));
			} else if (parmName.equals("CowPool")) {
				// get storage pool
				CIMObjectPath poolPath = (CIMObjectPath)cimParms[i].getValue().getValue();

				if (poolPath != null) {
					CIMInstance pool = RequestBroker.getInstance().findInstance(poolPath);

					// COW pool disks are appended to the same diskStrings vector as the InExtent
					// disks, so their order depends on the order of the arguments.
					cowConsider = getDisksInPool(poolPath, diskStrings);
				}
			}
		}

		// default description to name
		if (volDesc.length() == 0) {
			volDesc = volName;
		}

		// default type to legacy
		if (type.length() == 0) {
			type = new String("legacy");
		}

		// get SP from storage config service
		// first do the association to get all the domains (SPs)
		CIMObjectPath assocPath = new CIMObjectPath(HOSTED_SERVICE_CLASS);

		// Only the first associated domain is used. If there are no domains, the [0] access
		// throws.
		CIMInstance[] svsdInstance = RequestBroker.getInstance().associators(
			assocPath, scsvcPath,
			DOMAIN_CLASS, HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM,
			false, true, null);

		svsd = DspUtil.unquote(svsdInstance[0].getProperty("ElementName").getValue().toString());

		// The order and key names of these pairs make up the request sent to the device. Fields
		// left unset go out with empty values, for example "For=".
		nvPairs.add(new String("Name=" + volName));
		nvPairs.add(new String("Desc=" + volDesc));
		nvPairs.add(new String("SVSD=" + svsd));
		nvPairs.add(new String("Type=" + type));
		nvPairs.add(new String("Con=" + consider));
		nvPairs.add(new String("For=" + force));
		nvPairs.add(new String("Exc=" + exclude));
		nvPairs.add(new String("Snap=" + snap));
		nvPairs.add(new String("COWCon=" + cowConsider));
		nvPairs.add(new String("COWPolicy=" + policyString[snapPolicy]));

		return;
	}


	/**
	 * Method to invoke the processes required to actually create a consistency
	 * group on the array.
	 *
	 * @param name Required name of the consistency group
	 * @param description Optional description of the consistency group
	 * @param vgrpWwn Vector receiving the WWN of the created group on success
	 * @exception CIMException
	 */
	private DspResults buildReplicationConsistencyGroup(String name,
		String description, String nameSpace, CIMObjectPath queuePath,
		Vector vgrpWwn)
		throws CIMException, ArrayException, StorEdgeIOException {

		Vector nvPairs = new Vector();
		String page = new String("CGCreate.htm");
		String domain = new String();
		String METHOD = "buildReplicationConsistencyGroup";
		Trace.methodBegin(this, METHOD);

		/*
		 * Name is passed in, cannot be repaired at this point.  If
		 * the name is missing, just choke out
		 */
		if (name == null) {
			Trace.error(this, METHOD, " No name passed in - BAD!");

			CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			tmpe.setDescription("Missing parameter - params");

			throw tmpe;
		}

		/*
		 * Construct the allocation request
		 */

		/*
		 * Description does not have to be set
		 */
		if (description == null) {
			description = new String();
		}

		/*
		 * Add the name
		 */
		nvPairs.add(new String("Group=" + name));

		/*
		 * Add the description
		 */
		nvPairs.add(new String("Desc=" + description));

		/*
		 * Send the request and get the response object
		 */
		DspResults results = DevComm.getInstance().postWithDspResults(getSystem(),
			page, nvPairs);

		/*
		 * If we succeed, get the WWN out the response and pop it into our return vector
		 */
		if (results.requestSucceeded()) {
			// On success, ResultData is taken to be the new group's WWN and handed back through
			// vgrpWwn. On failure the vector is left unchanged.
			vgrpWwn.add(results.getResultData());
		}

		Trace.methodEnd(this, METHOD);

		return results;
	}


	/**
	 * Method to modify a consistency group either by changing the name or description
	 *
	 * @param currentName Required input specifying current name of the consistency group
	 * @param newName Required input specifying name of the consistency group
	 * @param newDescription Optional description of the consistency group
	 * @exception CIMException Thrown if errors are encountered during allocation/modification
	 * @exception ArrayException
	 * @exception StorEdgeIOException
	 */
	private DspResults modifyReplicationConsistencyGroup(String currentName,
		String newName, String newDescription)
		throws CIMException, ArrayException, StorEdgeIOException {

		Vector nvPairs = new Vector();
		String page = new String(RESPONSE_PAGE);
		DspResults results = null;
		String METHOD = "modifyReplicationConsistencyGroup";
		Trace.methodBegin(this, METHOD);

		/*
		 * Name of CG to modify is passed in, cannot be repaired at this point.  If
		 * the name is missing, just choke out
		 */
		if (currentName == null) {
			Trace.error(this, METHOD, " No current name passed in - BAD!");

			CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			tmpe.setDescription("Missing parameter - currentName");

			throw tmpe;
		}

		/*
		 * Name of new CG is passed in
		 */
		if (newName == null) {
			Trace.error(this, METHOD, " No newName passed in - BAD!");

			CIMException tmpe = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			tmpe.setDescription("Missing parameter - newName");

			throw tmpe;
		}

		/*
		 * Description does not have to be set
		 */
		if (newDescription == null) {
			newDescription = new String();
		}

		/*
		 * Add the current name
		 */
		nvPairs.add(new String("samCG_SetCurrentByName=" + currentName));

		/*
		 * Add the new name
		 */
		nvPairs.add(new String("samCG_GroupName=" + newName));

		/*
		 * Add the new description
		 */
		nvPairs.add(new String("samCG_GroupDescription=" + newDescription));

		/*
		 * Send the post data to DSP.
		 */
		results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);

		// Failures are not handled here. The caller must check the returned results.
		if (results.requestSucceeded()) {
			Trace.info(this, METHOD, " CG modify succeeded");
		}

		return results;
	}

	private DspResults buildReplicationSet(String volumeName, String volWwn,
			BigInteger volumeSize, String volRemoteName, String groupWwn,
			String groupName, int setIdx, CIMInstance params, int copyType,
			CIMObjectPath logPath, CIMObjectPath queuePath,
			CIMObjectPath localVolPath, CIMObjectPath jobPath,
			InvokeRequest request, CIMArgument[] outParams)
			throws CIMException, ArrayException, StorEdgeIOException
	{
		final String METHOD = "buildReplicationSet";
		Trace.methodBegin(this, METHOD);

		DspResults results = null;
		Vector tokens = new Vector();
		Boolean autoSych = new Boolean(false);

		buildAttachRemoteReplicaParms(volumeName, volWwn, volumeSize,
				volRemoteName, groupWwn, groupName, setIdx, params, logPath,
				queuePath, tokens, autoSych, false, false, false, 0);

		// Mode 2 is posted to the asynchronous attach page; every other mode is posted to the
		// synchronous one.
		String page = new String("RRAttchS.htm"); // synchronous is default
		if (copyType == ARR_ASYNC)
		{
			page = new String("RRAttchA.htm");
		}

		Date d = new Date(System.currentTimeMillis());
		results = DevComm.getInstance().postWithDspResults(getSystem(), page,
				tokens);
		parseAttachRemoteResults(request, results, outParams, this);

		Trace.info(this, METHOD, "About to return from ATTACH REMOTE");

		String[] logArgs = new String[2];
		logArgs[0] = volumeName;
		logArgs[1] = getSystem().getHost();
		// Logging and pool refresh failures are swallowed so they cannot hide the attach result.
		try
		{
			if (results.requestSucceeded())
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE", logArgs, null);
				ModifySunStorEdge_DSPStoragePool.updateRRPools(getSystem(),
						logPath, queuePath);
			}
			else
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE_FAILED", logArgs, null);
			}
		}
		catch (Exception logEx)
		{
		} // this can be ignored at a minimum

		return results;
	}

	private DspResults modifyReplicationSet(String volumeName, String volWwn,
			BigInteger volumeSize, String volRemoteName, String groupWwn,
			String groupName, int setIdx, CIMInstance params, int copyType,
			CIMObjectPath logPath, CIMObjectPath queuePath,
			InvokeRequest request, CIMArgument[] outParams,
			boolean removingFromGroup, boolean addOrRemoveFromGrp)
			throws CIMException, ArrayException, StorEdgeIOException
	{
		final String METHOD = "modifyReplicationSet";
		Trace.methodBegin(this, METHOD);

		DspResults results = null;
		Vector tokens = new Vector();
		Boolean autoSych = Boolean.FALSE;

		String[] galWwn = new String[1];
		CIMObjectPath[] queueAssocPaths = new CIMObjectPath[1];

		CIMObjectPath galPath = new CIMObjectPath();

		boolean removingAsyncQ = false;
		removingAsyncQ = isRequestDeleteASyncQ(params, groupName, groupWwn,
				galPath, galWwn, queueAssocPaths);

		// Removing the async queue forces the post into mode 3 (synchronous), because the set can
		// no longer replicate asynchronously without a queue.
		if (removingAsyncQ)
		{
			Trace
					.info(this, METHOD,
							"Changing to delete queue and mode = SYNC");
			copyType = ARR_SYNC;
		}
		boolean toCreateGal = false;
		// A group queue (GAL) can only be created for a set in a group, and only when the queue is
		// not being removed.
		if (groupWwn != null && !removingAsyncQ)
		{

			toCreateGal = isRequestForCreateGal(params, groupName, groupWwn,
					queuePath);

			if (toCreateGal)
			{
				Vector vGal = new Vector();
				results = createGAL(volumeName, queuePath, params, groupName,
						groupWwn, outParams, vGal);

				if (!results.requestSucceeded())
				{
					Trace.error(this, METHOD, "Error creating GAL");
					request.setResults(new CIMValue(new Integer(DspUtil
							.mapDSPReturnCode(results.getReturnCode())),
							new CIMDataType(5)));
					return results;
				}

				String gWwn = (String) vGal.get(0);
				String gWwnStr = Convert.wwnToString(gWwn);

				// A newly created GAL may not be in the cache yet. The volume page is reloaded
				// once and then checked again; if it is still missing, the original queuePath is
				// kept.
				CIMInstance galInst = ModifySunStorEdge_DSPStorageVolume
						.getStorageVolume(gWwnStr, getDomain(request));
				if (galInst == null)
				{
					Trace.info(this, METHOD,
							"GAL CIM Instance not found, reloading from dsp...");
					String page = new String(DspPage.VOL_PAGE + "?"
							+ "samVolume_SetByWwn" + "=" + gWwn);
					RequestBroker.getInstance().reloadCachePage(getSystem(),
							page);
					Trace.info(this, METHOD,
							"Finding GAL CIM Instance(2nd try)...");
					galInst = ModifySunStorEdge_DSPStorageVolume
							.getStorageVolume(gWwnStr, getDomain(request));
					if (galInst == null)
					{
						Trace.error(this, METHOD,
								"Failed getting GAL CIM Instance 2nd time");
					}
				}
				if (galInst != null)
				{
					Trace.info(this, METHOD, "GAL CIM Instance found");
					queuePath = galInst.getObjectPath();
				}
			}
		}

		// The GAL is resized only when one already exists and the queue settings were changed. The
		// resize result is kept when no modify post follows.
		if (galWwn[0] != null && !removingAsyncQ && asyncQueueChanged)
		{
			CIMValue v_qSize = params.getProperty("QueueSize").getValue();
			UnsignedInt64 qSize = (UnsignedInt64) v_qSize.getValue();

			if (qSize != null)
			{
				Trace.info(this, METHOD, new StringBuffer().append(
						"Extending GAL to: ").append(qSize.longValue())
						.toString());
				results = extendGAL(request, galPath, galWwn[0], v_qSize);
			}
			else
			{
				Trace.info(this, METHOD, "QueueSize is null");
			}
		}

		// When nothing that needs a modify post has changed, no request is sent. A success result
		// is made up if no earlier step produced one.
		if (!repParamsChanged && !extendVolume && !toCreateGal
				&& !removingAsyncQ && !addOrRemoveFromGrp)
		{
			Trace.info(this, METHOD, "No need to send post for modify repset/repgrp");
			if (results == null)
			{
				Trace.error(this, METHOD, "Results are null, creating results");
				results = new DspResults("SUCCESS", 0, null,
						null);
			}
		}
		else
		{
			Trace.info(this, METHOD, new StringBuffer().append(
					"Is Param changes: ").append(repParamsChanged).toString());
			Trace
					.info(this, METHOD, new StringBuffer().append(
							"Is ExtendVolume: ").append(extendVolume)
							.toString());
			Trace
					.info(this, METHOD, new StringBuffer().append(
							"Is ToCreateGal: ").append(toCreateGal).toString());
			Trace.info(this, METHOD, new StringBuffer().append(
					"Is RemovingAsyncQ: ").append(removingAsyncQ).toString());
			Trace.info(this, METHOD, new StringBuffer().append(
					"Is AddOrRemovingFromGroup: ").append(addOrRemoveFromGrp)
					.toString());

			// When the set is added to or removed from a group, the async
			// queue is removed together with the group change.
			if (addOrRemoveFromGrp && !removingAsyncQ)
			{
				Trace
						.info(this, METHOD,
								new StringBuffer("Been added/removed ")
										.append("into/from grp. Removing async repset queue")
										.toString());
				buildAttachRemoteReplicaParms(volumeName, volWwn, volumeSize,
						volRemoteName, groupWwn, groupName, setIdx, params,
						logPath, queuePath, tokens, autoSych, true,
						removingFromGroup, true, copyType);
			}
			else
			{
				buildAttachRemoteReplicaParms(volumeName, volWwn, volumeSize,
						volRemoteName, groupWwn, groupName, setIdx, params,
						logPath, queuePath, tokens, autoSych, true,
						removingFromGroup, removingAsyncQ, copyType);
			}

			String page = new String("RRAttchM.htm");
			results = DevComm.getInstance().postWithDspResults(getSystem(),
					page, tokens);

			parseAttachRemoteResults(request, results, outParams, this);

			String[] logArgs = new String[2];
			logArgs[0] = volumeName;
			logArgs[1] = getSystem().getHost();
			if (results.requestSucceeded())
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE_MOD", logArgs, null);

				// The queue associations and the GAL are deleted only after the post succeeds, so
				// a failed post leaves them in place.
				if (removingAsyncQ)
				{
					// Delete the ReplicationQueue associations
					if (queueAssocPaths != null)
					{
						for (int i = 0; i < queueAssocPaths.length; i++)
						{
							RequestBroker.getInstance().deleteInstance(
									queueAssocPaths[i]);
							Trace.info(this, METHOD,
									"ReplicationQueue association deleted");
						}
					}

					if (galWwn[0] != null)
					{
						deleteGAL(galPath, galWwn[0]);
					}
				}

				if (extendVolume)
				{
					if (logPath != null)
					{
						Trace.info(this, METHOD,
								"ExtendVolume: Updating log pool");
						ModifySunStorEdge_DSPStoragePool.updatePool(
								getSystem(), logPath);
					}
					else
					{
						Trace.info(this, METHOD,
								"ExtendVolume: LogPath is null");
					}

					// These flags are cleared only on success. asyncQueueChanged is static, so it
					// is shared by every instance.
					extendVolume = false;  // reset flag
				}

				if (asyncQueueChanged)
				{
					if (queuePath != null)
					{
						Trace.info(this, METHOD,
								"AsyncQueueChanged: Updating async queue pool");
						ModifySunStorEdge_DSPStoragePool.updatePool(
								getSystem(), queuePath);
					}
					else
					{
						Trace.info(this, METHOD,
								"AsyncQueueChanged: QueuePath is null");
					}

					asyncQueueChanged = false;  // reset flag
				}
			}
			else
			{
				LogAPI.staticLog("DSP_ATTACH_REMOTE_MOD_FAILED", logArgs, null);
				request.setResults(new CIMValue(new Integer(DspUtil
						.mapDSPReturnCode(results.getReturnCode())),
						new CIMDataType(5)));
			}
		}

		Trace.methodEnd(this, METHOD);
		return results;
	}

	/**
	 * Formulate attach remote vol params
	 * 
	 * @param nvPairs
	 *            receives the name=value pairs to post
	 * @param overrideCopyType
	 *            mode to post instead of the requested one, or 0
	 * @throws CIMException
	 */
	private void buildAttachRemoteReplicaParms(String volumeName,
			String volWwn, BigInteger volumeSize, String volRemoteName,
			String groupWwn, String groupName, int setIdx, CIMInstance params,
			CIMObjectPath logPath, CIMObjectPath queuePath, Vector nvPairs,
			Boolean autoSync, boolean modifyingExistingReplSet,
			boolean removingFromGroup, boolean deletingAsyncQ,
			int overrideCopyType) throws CIMException
	{
		final String METHOD = "buildAttachRemoteReplicaParms";
		Trace.methodBegin(this, METHOD);

		// Values needed to build the set.
		String qvolName = new String();
		String peer = new String();
		int copyType = 0; // none
		// Primary = 1
		int role = 1;

		CIMObjectPath qPoolPath = null;
		CIMObjectPath qVolPath = null;
		Vector extents = new Vector();
		Vector qextents = new Vector();
		String qextentsStr = new String();

		// indexed by Role - 1
		String[] roleString = {
				new String("primary"),
				new String("secondary")
				};
		// indexed by Mode - 2
		String[] typeString = {
				new String("asynchronous"),
				new String("synchronous")
				};

		// indexed by QueueAction - 1
		String[] actionString = { new String("block"),
				new String("scoreboard") };
		Boolean bSnapBeforeResync = new Boolean(false);
		Boolean bSnapSecondary = new Boolean(false);
		Boolean bAutoSynchronize = new Boolean(false);

		String qSizeString = new String();
		String qBlockCnt = new String();
		int qTime = 0;
		int qWrites = 0;
		int qAction = 0;

		// peer instance id
		peer = (String) (params.getProperty("Peer")).getValue().getValue();

		// role
		UnsignedInt16 roleObj = (UnsignedInt16) (params.getProperty("Role"))
				.getValue().getValue();
		role = roleObj.intValue();

		// mode
		UnsignedInt16 modeObj = (UnsignedInt16) (params.getProperty("Mode"))
				.getValue().getValue();
		copyType = modeObj.intValue();
		// snapBefore
		bSnapBeforeResync = (Boolean) (params.getProperty("SnapBeforeResync"))
				.getValue().getValue();
		// snapSecond
		bSnapSecondary = (Boolean) (params.getProperty("SnapSecondary"))
				.getValue().getValue();

		// autosync
		bAutoSynchronize = (Boolean) (params.getProperty("AutoSynchronize"))
				.getValue().getValue();
		// This assigns only the local parameter, so the caller's Boolean is never changed.
		autoSync = bAutoSynchronize;

		// priority
		UnsignedInt16 priorityUint16 = (UnsignedInt16) (params
				.getProperty("ReplicationPriority")).getValue().getValue();
		int priority = priorityUint16.intValue();
		String priorityString = convertCimPriorityToString(priority);

		// async queue properties are in a separate assoc; check if this
		// association exists
		CIMObjectPath repQueue = null;
		CIMObjectPath[] repQueueAssocArray = RequestBroker.getInstance()
				.referenceNames(
						new CIMObjectPath(REPLICATION_QUEUE_CLASS), params
								.getObjectPath(), "Antecedent");
		if (repQueueAssocArray != null) {
			for (int i = 0; i < repQueueAssocArray.length; i++) {
				repQueue = repQueueAssocArray[i];
			}
		}
		// The queue fields are read only when a ReplicationQueue association exists or the
		// requested mode is 2 (asynchronous); otherwise QSize, QBlocks and the rest are posted
		// empty or zero.
		if (repQueue != null || copyType == ARR_ASYNC)
		{
			// qsize: a non-zero size below 16777216 is raised to 16777216
			CIMValue qSizeValue = params.getProperty("QueueSize").getValue();
			double qSizeDouble = Double.parseDouble(qSizeValue.toString());
					
			// QueueSize is compared as a double parsed from its text form. Sizes above 16777216
			// are posted as given, a size of 0 is left empty, and any other size is raised to
			// 16777216; for example, a requested 1048576 is posted as 16777216.
			if(qSizeDouble > 16777216)
			{
				qSizeString = convertSizePropertyToString(
					params.getProperty("QueueSize").getValue());
			}
			else if (qSizeDouble != 0)
			{
				Double tmpDbl = new Double(16777216);
				CIMValue qSizeMin =
					new CIMValue(new UnsignedInt64("" + tmpDbl.intValue()),
						new CIMDataType(6));
					
				qSizeString = convertSizePropertyToString(qSizeMin);
			}
			// qblkcnt
			qBlockCnt = params.getProperty("QueueBlockCount").getValue()
					.toString();

			// qtime
			UnsignedInt32 qtimeObj = (UnsignedInt32) (params
					.getProperty("QueueTime")).getValue().getValue();
			qTime = qtimeObj.intValue();

			// qwrites
			UnsignedInt32 qblkcntObj = (UnsignedInt32) (params
					.getProperty("QueueWrites")).getValue().getValue();
			qWrites = qblkcntObj.intValue();

			// qaction
			UnsignedInt16 qactionObj = (UnsignedInt16) (params
					.getProperty("QueueAction")).getValue().getValue();
			qAction = qactionObj.intValue();
		}

		// Deleting the async queue always posts QSize=0, whatever size the request carried.
		if (deletingAsyncQ)
		{
			qSizeString = new String("0");
		}

		if (queuePath != null)
		{
			Trace.info(this, METHOD, new StringBuffer().append("QueuePath ObjectPath: ").append(queuePath.toString()).toString());
			if(queuePath.getObjectName().equals(VOLUME_CLASS))
			{
				// queue specified with volume
				qVolPath = queuePath;

				// qvolume
				CIMInstance qvolInstance = RequestBroker.getInstance().findInstance(qVolPath);
				qvolName = DspUtil.unquote((String)qvolInstance.getProperty("ElementName").getValue().getValue());

				// The namespace is switched because the pool association is looked up in the older
				// namespace; this changes the caller's queuePath object too.
				qVolPath.setNameSpace("\\root\\se6x20\\"); // extents are still in old namespace

				// Get the associated pool path
				CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
				CIMInstance[] poolInstance = RequestBroker.getInstance().associators(
					assocPath,
					qVolPath,
					POOL_CLASS,
					ALLOC_POOL_VOLUME,
					ALLOC_POOL_POOL,
					false,
					true,
					null);

				if (poolInstance != null)
				{
					// Only the first associated pool is used; when none is returned, the queue
					// disks are not looked up.
					qPoolPath = poolInstance[0].getObjectPath();
				}
			}
			else if(queuePath.getObjectName().equals(POOL_CLASS))
			{
				qPoolPath = queuePath;
			}
			else
			{
				// bad queue
				Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " Bad Queue param - not a pool or a volume. ");
				CIMException tmpe = new CIMException("CIM_ERR_FAILED");
				tmpe.setDescription("Queue must be a pool or a volume.");
				throw tmpe;
			}

			if(qPoolPath != null)
			{
				qextentsStr = getDisksInPool(qPoolPath, qextents);

				// A queue pool with no disks is rejected before anything is posted.
				if(qextentsStr.equals(""))
				{
					Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " Queue pool must have at least one vdisk. ");
					CIMException tmpe = new CIMException("CIM_ERR_FAILED");
					tmpe.setDescription("Queue pool must have at least one vdisk.");
					throw tmpe;
				}
			}
		}
		else
		{
			Trace.info(this, METHOD, "QueuePath is null");
		}

		// log
		// need to get the actual elementnames (material) of the
		// extents, not the instance id
		CIMObjectPath concreteComp = new CIMObjectPath(CONCRETE_COMP_CLASS);
		// extents are still in old namespace
		logPath.setNameSpace("\\root\\se6x20\\");
		CIMInstance[] extentInsts = RequestBroker.getInstance().associators(
				concreteComp, logPath, EXTENT_CLASS, CONCRETE_COMP_GROUP,
				CONCRETE_COMP_PART, false, true, null);

		if (extentInsts != null)
		{
			for (int f = 0; f < extentInsts.length; f++)
			{
				CIMInstance disk = extentInsts[f];
				extents
						.add((String) disk.getProperty("ElementName")
								.getValue().getValue());

			}
		}
		String extentsStr = null;
		if (extents.size() > 0)
		{
			extentsStr = (String) extents.get(0);
		}
		// Builds a comma-separated list of log extent names, for example "d1,d2,d3". When there
		// are no extents, the list stays null and is posted as "Log=null".
		for (int g = 1; g < extents.size(); g++)
		{
			extentsStr = new StringBuffer().append(extentsStr).append(",")
					.append((String) extents.get(g)).toString();
		}

		// Peer and remote WWNs come in without colons and are posted with colons.
		peer = DspUtil.addColonsToWWN(peer); // previous functions do not have
												// colons
		volRemoteName = DspUtil.addColonsToWWN(volRemoteName);

		nvPairs.add(new String(new StringBuffer().append("Index=").append(
				setIdx).toString()));
		// A set that already exists is addressed by its WWN; a new one is addressed by its name.
		if (modifyingExistingReplSet)
		{
			nvPairs.add(new String(new StringBuffer().append(
					"samVolume_SetByWwn=").append(volWwn).toString()));
		}
		else
		{
			nvPairs.add(new String(new StringBuffer().append("VolumeName=")
					.append(volumeName).toString()));
		}
		nvPairs.add(new String(new StringBuffer().append("Priority=").append(
				priorityString).toString()));
		// Role must be 1 (primary) or 2 (secondary); any other value goes out of the array bounds.
		nvPairs.add(new String(new StringBuffer().append("Role=").append(
				roleString[role - 1]).toString()));

		// Mode is mapped as 2 for asynchronous and 3 for synchronous, so overrideCopyType or Mode
		// must be 2 or 3. A value of 0 means no override.
		if (overrideCopyType != 0)
		{
			nvPairs.add(new String(new StringBuffer().append("Mode=").append(
					typeString[overrideCopyType - 2]).toString()));
		}
		else
		{
			nvPairs.add(new String(new StringBuffer().append("Mode=").append(
					typeString[copyType - 2]).toString()));
		}

		nvPairs.add(new String(new StringBuffer().append("Log=").append(
				extentsStr).toString()));
		nvPairs.add(new String(new StringBuffer().append("BitmapSize=").append(
				DspUtil.computeBitmapSize(volumeSize).toString()).toString()));

		// If replset already exists - no peer
		if (!modifyingExistingReplSet)
		{
			nvPairs.add(new String(new StringBuffer().append("Peer=").append(
					peer).toString()));
			nvPairs.add(new String(new StringBuffer().append("RemoteWwn=")
					.append(volRemoteName).toString()));
		}

		// end of mandatory fields

		// For modify, need to make sure booleans are represented as
		// on/off
		if (modifyingExistingReplSet)
		{
			nvPairs.add(new String(new StringBuffer().append("AutoSnap=")
					.append(DspUtil.mapBooleanToOnOff(bAutoSynchronize))
					.toString()));
			nvPairs.add(new String(new StringBuffer().append("Snap2nd=").append(
					DspUtil.mapBooleanToOnOff(bSnapSecondary)).toString()));
			nvPairs.add(new String(new StringBuffer().append("SnapRSync=")
					.append(DspUtil.mapBooleanToOnOff(bSnapBeforeResync))
					.toString()));
		}
		else
		// for create, we can post true or false
		{
			nvPairs.add(new String(new StringBuffer().append("AutoSnap=")
					.append((bAutoSynchronize).toString()).toString()));
			nvPairs.add(new String(new StringBuffer().append("Snap2nd=").append(
					(bSnapSecondary).toString()).toString()));
			nvPairs.add(new String(new StringBuffer().append("SnapRSync=")
					.append((bSnapBeforeResync).toString()).toString()));
		}

		// On modify, a set in a group is referred to by group name, and "none" detaches it. On
		// create, it is referred to by group WWN. An empty value leaves the group unchanged or
		// unset.
		if (modifyingExistingReplSet)
		{
			// Adding to existing group
			if (groupWwn != null)
			{
				nvPairs.add(new String(new StringBuffer().append("Group=")
						.append(groupName).toString()));
			}
			else if (removingFromGroup)
			{
				nvPairs.add(new String("Group=none"));
			}
			else
			{
				nvPairs.add(new String("Group="));
			}
		}
		else
		// create
		{
			if (groupWwn != null)
			{
				nvPairs.add(new String(new StringBuffer().append("Group=")
						.append(groupWwn).toString())); // group exists
			}
			else
			{
				nvPairs.add(new String("Group="));
			}
		}

		// qvolume is only sent for grouped sets
		if (groupWwn != null)
		{
			nvPairs.add(new String(new StringBuffer().append("QVolume=")
					.append(qvolName).toString()));

			// Queue extents and size are not sent for grouped sets
			qextentsStr = "";
			qSizeString = "";
		}

		nvPairs
				.add(new String(new StringBuffer().append("QConsider=").append(
						qextentsStr).toString()));
		nvPairs.add(new String(new StringBuffer().append("QSize=").append(
				qSizeString).toString()));
		nvPairs.add(new String(new StringBuffer().append("QTime=").append(
				qTime).toString()));
		nvPairs.add(new String(new StringBuffer().append("QWrites=").append(
				qWrites).toString()));
		nvPairs.add(new String(new StringBuffer().append("QBlocks=").append(
				qBlockCnt).toString()));

		// qaction (empty when none specified)
		String tmpstr = "";
		// QueueAction 1 is posted as block and 2 as scoreboard; any other value posts an empty
		// QAction.
		if (qAction == 1 || qAction == 2)
		{
			tmpstr = actionString[qAction - 1];
		}
		nvPairs.add(new String(new StringBuffer().append("QAction=").append(
				tmpstr).toString()));

	}

	/**
	 * Blocks up to ten seconds on lock after a successful request, so the caller can be woken
	 * early by a notify on the same object; a timeout or interrupt still reports success. A failed
	 * request maps the DSP return code instead. Type 5 is used for both outcomes so callers always
	 * see the same result type.
	 */
	private void parseAttachRemoteResults(InvokeRequest request, DspResults results, CIMArgument cimParms[], Object lock) {
		final String METHOD="parseAttachRemoteResults";
		Trace.methodBegin(this, METHOD);
	    if (results.requestSucceeded()) {
			synchronized(lock) {
				try {
					lock.wait(10000);
				} catch (Exception e) {
					Trace.info(this, METHOD, " Wait() threw exception");
				}
			}
		    request.setResults(new CIMValue(LM_RET_SUCCESS,
		                                  new CIMDataType(5)));
	    } else {
		    request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
		                                                new CIMDataType(5)));
	    }
	}
	
	/**
	 * Precondition: repsetPath names a replication set; its namespace is overwritten here. Only
	 * the first element of each lookup result is used, so a set is assumed to belong to at most
	 * one group. CIMException or DSPException from the lookups and from the first association
	 * delete propagate to the caller, while every later delete swallows its own failure and only
	 * traces it.
	 */
	public static void removeRepSetFromGroup (ArrayObject system, CIMObjectPath repsetPath)
		throws CIMException, DSPException 
	{
		final String METHOD="removeRepSetFromGroup";
		Trace.methodBegin(ModifySunStorEdge_DSPStorageConfigurationService.class,
		                  METHOD);

		CIMInstance[] vecGroupInstances;
		CIMObjectPath[] vecGroupAssoc;
		CIMInstance groupInstance = null;
		CIMObjectPath groupPath = null;
		CIMObjectPath repGroupParamsAssocPath = null;
		CIMInstance repGroupParamsInstance = null;
		CIMObjectPath repGroupParamsPath = null;
		CIMObjectPath galAssocPath = null;
		CIMInstance galInstance = null;
		CIMObjectPath galPath = null;
		String galWwn = null;
		DspResults dspResults = null;

		// First, find the group
		repsetPath.setNameSpace("\\root\\se6x20\\");
		CIMObjectPath tempPath = new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS);
		tempPath.setNameSpace("\\root\\se6x20\\");
		vecGroupAssoc = RequestBroker.getInstance ().referenceNames (tempPath, repsetPath, MEMBER);

		if (vecGroupAssoc == null) {
			/////////////////////////////////////////////////////////////////////////
			// if there is no group, then there is nothing to delete.  That's ok.
			// Exit.
			/////////////////////////////////////////////////////////////////////////
			Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
		               METHOD,
		               " No group association to delete");
			return;
		}

		Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
		           METHOD,
		           " Got the group association to delete");

		// The group instance must be fetched before the membership association is deleted, because
		// afterwards the set no longer leads to its group.
		vecGroupInstances = RequestBroker.getInstance ().associators (new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS), repsetPath, REPLICATION_GROUP_CLASS, MEMBER, COLLECTION, false, true, null);

		// delete the group assoc.
		RequestBroker.getInstance ().deleteInstance (vecGroupAssoc[0]);
		Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
		           METHOD,
		           " Deleted the group association");

		// At this point the membership link is already gone, so returning here leaves the set
		// detached from a group that is never cleaned up.
		if (vecGroupInstances == null) {
			Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
			            METHOD,
			            " No group association to delete - BAD");
			return;
		}

		groupInstance = vecGroupInstances[0];
		groupPath = groupInstance.getObjectPath();

		// get the name of the group so we can delete it from the dsp
		CIMValue groupNameProperty = groupInstance.getProperty("Name").getValue();
		// Starts as a non-null empty string, so the DSP group delete further down runs whenever
		// this branch is entered, even if the cast leaves a real name unset.
		String groupName = new String();
		if (groupNameProperty != null) {
			groupName = (String)groupNameProperty.getValue();
			Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
					   METHOD,
					   " Checking for other members in the group " + groupName);
	
			/////////////////////////////////////////////////////////////////////////
			// Before we delete, check to see if anyone else is in the group.
			// If so, do not delete the group.  
			/////////////////////////////////////////////////////////////////////////
			vecGroupAssoc = RequestBroker.getInstance ().referenceNames (tempPath, groupPath, COLLECTION);

			// Only a null result counts as empty; an empty array is treated as "still has members"
			// and nothing is deleted.
			if (vecGroupAssoc == null) {

				/////////////////////////////////////////////////////////////////////////
				// Group is empty so it is ok to delete the parameters, GAL,
				// the group and the parameters assoc.
				/////////////////////////////////////////////////////////////////////////

				Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
						   METHOD,
						   " Group is now empty - need to clean up");

				// find the return association for the repl params.
				vecGroupAssoc = RequestBroker.getInstance ().referenceNames (new CIMObjectPath(ELEMENT_SETTING_CLASS), groupPath, ELEMENT_ELEMENT);
		
				if (vecGroupAssoc == null) {
					Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
								METHOD,
								" No params association to delete - BAD");
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " Got the params association to delete");
	
					repGroupParamsAssocPath = vecGroupAssoc[0];

					// get the repl params instance 
					vecGroupInstances = RequestBroker.getInstance ().associators (new CIMObjectPath(ELEMENT_SETTING_CLASS), groupPath, REPLICATION_PARAMETERS_CLASS, ELEMENT_ELEMENT, ELEMENT_SETTING_SETTING, false, true, null);
		
					if (vecGroupInstances == null) {
						Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
									METHOD,
									" No params to delete - BAD");
					} else {
						repGroupParamsInstance = vecGroupInstances[0];
						repGroupParamsPath = repGroupParamsInstance.getObjectPath();
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Got the params instance to delete.  Looking for a GAL");
	
						// find the return association for the GAL
						vecGroupAssoc = RequestBroker.getInstance ().referenceNames (new CIMObjectPath(REPLICATION_QUEUE_CLASS), repGroupParamsPath, "Antecedent");

						if (vecGroupAssoc == null) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " No GAL association to delete - OK");
						} else {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Got the GAL association to delete");
			
							galAssocPath = vecGroupAssoc[0];

							// get the GAL instance
							vecGroupInstances = RequestBroker.getInstance ().associators (new CIMObjectPath(REPLICATION_QUEUE_CLASS), repGroupParamsPath, VOLUME_CLASS, "Antecedent", "Dependent", false, true, null);
				
							if (vecGroupInstances == null) {
								Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
											METHOD,
											" No GAL to delete - BAD");
							} else {
								galInstance = vecGroupInstances[0];
								galPath = galInstance.getObjectPath();
				
								// get the wwn of the GAL so we can delete it from the dsp
								CIMValue galWwnProperty = galInstance.getProperty("DeviceID").getValue();
								// If DeviceID has no value, galWwn stays null and the GAL is
								// skipped on the DSP but its cache instance is still deleted
								// below.
								if (galWwnProperty != null) {
									galWwn = (String)galWwnProperty.getValue();
								}
				
								Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
										   METHOD,
										   " Got the GAL instance to delete.");
							}
						}
					}
				}
		
				/////////////////////////////////////////////////////////////////////////
				// Now that all of the information has been gathered,
				// delete the objects in the dsp before deleting them
				// from the cim cache.
				/////////////////////////////////////////////////////////////////////////
				if (galWwn != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the GAL from the DSP.  Wwn = " + galWwn);
		
						// now delete the GAL from the dsp
						Vector galTokens = new Vector();
						// The volume is selected on the DSP by its WWN in a single name=value
						// token.
						galTokens.add(new String("samVolume_SetByWwn"+"="+galWwn));
						dspResults = DevComm.getInstance().postWithDspResults(system, "VolDel.htm", galTokens);
		
						// see if the delete succeeded
						if (dspResults.requestSucceeded()) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " GAL - " + galWwn + " deleted");
						} else {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Delete of GAL - " + galWwn + " FAILED!");
		
						}
					} catch (Exception e) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Took exception trying to delete GAL - " + galWwn + " BAD!");
		
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No GAL to delete from DSP");
				}
		
				if (groupName != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group from the DSP.  Wwn = " + groupName);
		
						// now delete the group from thedsp
						Vector groupTokens = new Vector();
						// The group is deleted by name through the generic response page, unlike
						// the GAL which uses the volume delete page.
						groupTokens.add(new String("samCG_GroupNameDelete"+"="+groupName));
						dspResults = DevComm.getInstance().postWithDspResults(system, RESPONSE_PAGE, groupTokens);
		
						// see if the delete succeeded
						if (dspResults.requestSucceeded()) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " group - " + groupName + " deleted");
						} else {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Delete of group - " + groupName + " FAILED!");
		
						}
					} catch (Exception e) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Took exception trying to delete group - " + groupName + " BAD!");
		
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group to delete from DSP");
				}
		
				/////////////////////////////////////////////////////////////////////////
				// Now that the dsp has been updated properly,
				// delete the objects in the CIM cache.  Delete them from "lowest" 
				// to "highest" in the hierarchy.
				/////////////////////////////////////////////////////////////////////////
		
				// delete the GAL from the cache
				if (galPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the GAL from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(galPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " GAL deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete GAL from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No GAL to delete from CIM cache");
				}
	
				// delete the GAL assoc from the cache
				if (galAssocPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the GAL association from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(galAssocPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " GAL association deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete GAL association from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No GAL association to delete from CIM cache");
				}
	
				// delete the params from the cache
				if (repGroupParamsPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group repl params from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(repGroupParamsPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " group repl params deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete group repl params from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group repl params to delete from CIM cache");
				}
	
				// delete the params assoc from the cache
				if (repGroupParamsAssocPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group repl params association from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(repGroupParamsAssocPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " group repl params association deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete group repl params association from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group repl params association to delete from CIM cache");
				}
	
				// delete the group from the cache
				if (groupPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group  from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(groupPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " group deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete group from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group to delete from CIM cache");
				}

			} else {
				/////////////////////////////////////////////////////////////////////////
				// Group is not empty, so don't delete anything
				/////////////////////////////////////////////////////////////////////////
				Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
						   METHOD,
						   " Group has more members - do not delete");
			}
		} else {
			// Without a name the group cannot be addressed on the DSP, so nothing beyond the
			// membership association is removed and the group stays behind.
			Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
			            METHOD,
			            " Can't get group name from group - BAD");
		}
	}

   
    /**
     * Prepares to expand a replicated volume.
     * 
     * In order for the replicated volume to be expanded, its bitmap
     * must be large enough for the new size.
     * Thus, there are two possible ways we can go:
     * 
     * 1) If the replicated volume's current bitmap is big enough to support
     * the new size, we don't have to do anything.  
     * 
     * OR 
     * 
     * 2) If the replicated volume's bitmap is too small, create a 
     * dummy InvokeRequest object and call modifyReplicationSet
     * to reset the bitmap to the newly correct size.
     * 
     * @param  volPath The CIMObjectPath to the replicated volume.
     * @param  replSetPath The CIMObjectPath to the replication set.
     * @param  poolPath The CIMObjectPath to the pool.
     * @param  oldSize The current size of the volume.
     * @param  newSize The size of the new volume.
     * @return A CIM status integer.
     * @throws CIMException
     */
    Integer prepareReplicatedVolumeForExpansion(
        CIMObjectPath volPath,
        CIMObjectPath replSetPath,
        CIMObjectPath poolPath,
        BigInteger oldSize,
        BigInteger newSize)
        throws CIMException {
        
        final String METHOD = "prepareReplicatedVolumeForExpansion";
        Trace.methodBegin(this, METHOD);

        Integer returnValue = CIM_RET_SUCCESS;
        
        // All five arguments are required; a missing one gives VOL_CR_RET_INVALID_PARAM without
        // any lookup.
        if (volPath == null || replSetPath == null || 
            poolPath == null ||
            oldSize == null || newSize == null) {
            Trace.error(this, METHOD, " Null parameter passed in");
            return VOL_CR_RET_INVALID_PARAM;
        }
        
        Trace.info(this, METHOD, 
                     " Expanding volume from "+oldSize+" bytes to "+
                     newSize+" bytes");
        
        // See if we even have to bother to resize the volume
        if (oldSize.compareTo(newSize) >= 0) {
            Trace.info(this, METHOD, 
                         " Nothing to do - volume is not being expanded");
            return returnValue;
        }
        
        Trace.info(this, METHOD, " Checking repl bitmap size");
        // The required bitmap size is derived from the new volume size, not from the growth, so it
        // covers the whole expanded volume.
        BigInteger newBitmapSize = DspUtil.computeBitmapSize(newSize);
        
        CIMInstance replSet = RequestBroker.getInstance().findInstance(
            replSetPath);
        UnsignedInt64 currentBitmapSize64 = (UnsignedInt64)replSet.getProperty(
            "BitmapSize").getValue().getValue();
        BigInteger currentBitmapSize = currentBitmapSize64.bigIntValue();

        // Nothing to do if the current bitmapsize is larger than or equal to
        // the new size
        if (currentBitmapSize.compareTo(newBitmapSize) >= 0) {
            Trace.info(this, METHOD, 
                         " Existing bitmap size = "+currentBitmapSize+
                             " is sufficient");
            return CIM_RET_SUCCESS;
        }

        // Get all the info we need to modify the replicated set
        
        Trace.info(this, METHOD, " Need to expand bitmap from "+
                     currentBitmapSize+" to "+newBitmapSize+
                     " before expanding volume");

        CIMInstance volInstance = RequestBroker.getInstance().findInstance(
            volPath);
        String volName = DspUtil.unquote(
            (String)volInstance.getProperty(
                "ElementName").getValue().getValue());
        String volWwn = DspUtil.unquote(
            (String)volInstance.getProperty("DeviceID").getValue().getValue());
                                
        String volRemoteName = DspUtil.unquote(
            (String)replSet.getProperty("DeviceID").getValue().getValue());
                                
        String groupName = null;
        // GroupWWN may be null when the set is not in a group; then groupName stays null and no
        // association lookup is made.
        CIMValue groupVal = replSet.getProperty("GroupWWN").getValue();
        String groupWwn = (String)groupVal.getValue();
                                
        if (groupWwn != null) {
            CIMInstance[] groupInstArray = RequestBroker.getInstance()
                .associators(new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS),
                             replSetPath, REPLICATION_GROUP_CLASS,
                             MEMBER, COLLECTION,
                             false,
                             true,
                             null);
                                    
            if (groupInstArray == null){
                // Logged only; the expansion goes on without a group name
                Trace.error(this, METHOD, 
                    " No group association!  Can't get groupName");
            } else {
                // Only the first associated group is read; an empty array would throw here, since
                // only null is checked.
                groupName = DspUtil.unquote(groupInstArray[0].getProperty("Name")
                                            .getValue()
                                            .toString());
            }
        }
        
        int  setIndex = ((UnsignedInt16)replSet.getProperty("SetIndex").
                             getValue().getValue()).intValue();
       
        CIMInstance replParms = 
            ModifySunStorEdge_DSPReplicationParameters.getReplicationParameters(
                replSetPath, true);
        // Without replication parameters the mode and queue cannot be found, so expansion is
        // refused.
        if (replParms == null) {
            Trace.info(this, METHOD,
                         " Can't expand replicated volume - no params available");
            return VOL_CR_RET_FAILED;
        }
        
        UnsignedInt16 modeObj = (UnsignedInt16)replParms.getProperty(
            "Mode").getValue().getValue();
        int copyType = modeObj.intValue();
        // Either path may be null when no association is found; the null is passed on to
        // modifyReplicationSet as is.
        CIMObjectPath logPath = getReplSetLogPath(replSetPath);
        
        CIMObjectPath queuePath = 
            getReplSetQueuePath(replParms.getObjectPath());

        // Create a dummy InvokeRequest to call modifyReplicationSet
        CIMObjectPath dummyPath = new CIMObjectPath();
        String dummyMethod = new String();
        CIMArgument[] dummyInParams = new CIMArgument[1];
        CIMArgument[] dummyOutParams = new CIMArgument[5];
        InvokeRequest dummyRequest = new InvokeRequest(
                                 dummyPath, 
                                 dummyMethod, 
                                 dummyInParams,
                                 dummyOutParams);
        
        try {
            // The set is rewritten with its current name, group, index, parameters, mode, log and
            // queue, with only the size changed to newSize, so the bitmap is recomputed for the
            // larger volume.
            DspResults modResults = modifyReplicationSet(
                volName,
                volWwn,
                newSize,
                volRemoteName,
                groupWwn,
                groupName,
                setIndex,
                replParms,
                copyType,
                logPath,
                queuePath,
                dummyRequest,
                dummyOutParams,
                false,
                false);

            if (! modResults.requestSucceeded()) {
                
                Trace.info(this, METHOD,
                             " Failed trying to expand bitmap");
                return VOL_CR_RET_FAILED;
            }
        } catch(Exception e) {
            Trace.info(this, METHOD,
                         " Took exception trying to expand bitmap");
            return VOL_CR_RET_FAILED;
        }
        
        Trace.info(this, METHOD,
                     " Loading replication set volume page to get expanded bitmap details");
        

        // The cached volume page keyed by this WWN is reloaded so later reads show the enlarged
        // bitmap rather than the stale one.
        String page = new String(DspPage.VOL_PAGE + "?" + 
                                 "samVolume_SetByWwn" + "=" +
                                 volWwn);
        
        RequestBroker.getInstance().reloadCachePage(getSystem(), page);
        
        return returnValue;
    }

    /**
     * Gets the MOF Path for the instance of SunStorEdge_DSPStoragePool that
     * points to the log for the given Replication Set.
     *
     * @param replSetPath the path to the Replication Set whose log is wanted
     * @return The CIMObjectPath to the storage pool containing the log
     *         or null if it could not be found.
     * @exception CIMException if it occurs
     */
    CIMObjectPath getReplSetLogPath(CIMObjectPath replSetPath)
        throws CIMException {

        final String METHOD = "getReplSetLogPath";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath logPath = null;

        CIMObjectPath logAssocClass = new CIMObjectPath(BASED_ON_CLASS);

        // The replication set is the Dependent of BasedOn and its log extent the Antecedent.
        CIMObjectPath[] logextents = RequestBroker.getInstance()
            .associatorNames(logAssocClass, replSetPath, EXTENT_CLASS,
                             BASED_ON_VOLUME, BASED_ON_EXTENT);

        // A null result at either lookup leaves logPath null, which is returned rather than
        // thrown.
        if (logextents != null) {
            CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);

            // The extent's pool is the GroupComponent of its ConcreteComponent; only the first
            // pool found is used.
            CIMObjectPath[] logPools = RequestBroker.getInstance()
                .associatorNames(compPath, logextents[0], POOL_CLASS,
                                 CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

            if (logPools != null) {               
                logPath = logPools[0];
            }
        }

        Trace.info(this, METHOD, " Returning logPath = " +
                     logPath);

        return logPath;
    }

    /**
     * Gets the MOF Path for the pool or volume where the queue for this
     * Replication Set resides.
     *
     * @param replSetParmsPath the Replication Set Parameters instance 
     *        associated with the TX Queue
     * @return The CIMObjectPath to the storage pool or Volume containing the
     *         TX Queue(s) for this Replication Set or null if it could not
     *         be found.
     * @exception CIMException if it occurs
     */
    CIMObjectPath getReplSetQueuePath(CIMObjectPath replSetParmsPath)
        throws CIMException {

        final String METHOD = "getReplSetQueuePath";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath queuePath = null;
        
        CIMObjectPath qAssocClass = new CIMObjectPath(REPLICATION_QUEUE_CLASS);

        // Here the parameters instance is the Antecedent and the extent the Dependent, the reverse
        // of the log lookup.
        CIMObjectPath[] qextents = RequestBroker.getInstance()
            .associatorNames(qAssocClass, replSetParmsPath, EXTENT_CLASS,
                             "Antecedent", "Dependent");

        if (qextents != null) {
            // A queue may sit directly on a volume or on an extent inside a pool, so the class
            // name of the first result decides whether a pool lookup is needed.
            if (qextents[0].getObjectName().equals(VOLUME_CLASS)) {
                // If the associated volume to ReplicationParams is a volume
                // then that is the Replication Tx Queue.
                queuePath = qextents[0];
            } else {
                // If it is an extent, need to find the pool to which it 
                // belongs.
                CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);

                CIMObjectPath[] qPool = RequestBroker.getInstance()
                    .associatorNames(compPath, qextents[0], POOL_CLASS,
                                     CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);

                if (qPool != null) {               
                    queuePath = qPool[0];
                }
            }
        }
        Trace.info(this, METHOD, " Returning queuePath = " +
                     queuePath);

        return queuePath;

    }


    /**
     * Creates a concrete component instance, which can be used to associate an
     * extent with a pool. If the extent already has a concrete component,
     * that existing instance is returned instead.
     *
     * @param nameSpace Namespace to update
     * @param poolPath The pool to which the instance is to be associated by
     *                 way of a ConcreteComponent
     * @param extentPath The extent to which the instance is to be associated
     *                   by way of a ConcreteComponent
     * @return a ConcreteComponent CIMInstance
     * @exception CIMException if it occurs
     */
    public static CIMInstance associateExtentWithPool(
        String nameSpace,
        CIMObjectPath poolPath,
        CIMObjectPath extentPath)
        throws CIMException {

        final String METHOD = "associateExtentWithPool";
        Trace.methodBegin(
            ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD);

        if (null == nameSpace) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, " nameSpace is null");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: nameSpace is null.");
            throw tmpe;
        }

        if (null == poolPath) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, " poolPath is null");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: poolPath is null.");
            throw tmpe;
        }

        if (null == extentPath) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, " extentPath is null");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: extentPath is null.");
            throw tmpe;
        }

        // Have to make sure this extent is associated with only one pool.
        // An extent can belong to only one pool, so first need to see if
        // it already has a concrete component.

        // Want all associations in SunStorEdge_DSPConcreteComponent(extents)
        CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
        compPath.setNameSpace(nameSpace);

        // ConcreteComponent references that already point at this extent
        CIMObjectPath[] concreteComponentRefNames = RequestBroker.getInstance()
            .referenceNames(compPath, extentPath, CONCRETE_COMP_PART);

        // An extent may belong to one pool only, so an existing ConcreteComponent is returned
        // instead of creating a second one; the poolPath given is then ignored.
        if (null != concreteComponentRefNames &&
            concreteComponentRefNames.length > 0) {

            Trace.debug(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD, 
                " extent is already associated with a pool");

            CIMObjectPath currentConcreteComponentPath =
                concreteComponentRefNames[0];

            if (null == currentConcreteComponentPath) {
                Trace.error(
                    ModifySunStorEdge_DSPStorageConfigurationService.class,
                    METHOD,
                    " currentConcreteComponentPath is null");

                CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                tmpe.setDescription("Internal error: currentConcreteComponentPath is null.");
                throw tmpe;
            }

            // The namespace is set before the lookup so the instance is found in the same
            // namespace the reference search used.
            currentConcreteComponentPath.setNameSpace(nameSpace);

            CIMInstance currentConcreteComponentInstance =
                RequestBroker.getInstance().findInstance(
                    currentConcreteComponentPath);

            if (null == currentConcreteComponentInstance) {
                Trace.error(
                    ModifySunStorEdge_DSPStorageConfigurationService.class,
                    METHOD,
                    " currentConcreteComponentInstance null");

                CIMException tmpe = new CIMException(
                    "CIM_ERR_FAILED");

                tmpe.setDescription(
                    "Internal error: currentConcreteComponentInstance is null.");

                throw tmpe;
            }

            return currentConcreteComponentInstance;
        }

        // At this point, we have to create a new ConcreteComponent

        CIMClass concreteCompClass = ((CIMOMHandle) 
                SunStorEdge_DSPProvider.cimom).getClass(compPath,
                                            false, true, true, null);

        if (concreteCompClass == null) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD,
                " Unable to get ConcreteComponent Class. ");

            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        // The instance is only built in memory; creating it in the repository is left to the
        // caller.
        CIMInstance concreteComp = concreteCompClass.newInstance();

        // These calls change the caller's path objects as well, since the same objects are stored
        // in the instance.
        poolPath.setNameSpace(nameSpace);
        extentPath.setNameSpace(nameSpace);
        concreteComp.setProperty(CONCRETE_COMP_GROUP, new CIMValue(poolPath));
        concreteComp.setProperty(CONCRETE_COMP_PART, new CIMValue(extentPath));

        return concreteComp;
    }

    /**
     * Creates an external extent instance, which can be used to associate an
     * extent with a collection.
     *
     * @param nameSpace Namespace used to look up the ExternalExtent class
     * @param collectionPath The collection to which the instance is to be
     *                       associated by way of an ExternalExtent
     * @param extentPath The extent to which the instance is to be associated
     *                   by way of an ExternalExtent
     *
     * @return an ExternalExtent CIMInstance
     * @exception CIMException if it occurs
     */
    public static CIMInstance associateExtentWithCollection(
        String nameSpace,
        CIMObjectPath collectionPath,
        CIMObjectPath extentPath)
        throws CIMException {

        final String METHOD = "associateExtentWithCollection";
        Trace.methodBegin(
            ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD);


        // Find the class named SunStorEdge_DSPExternalExtent.
        CIMObjectPath tmp = new CIMObjectPath("SunStorEdge_DSPExternalExtent");
        tmp.setNameSpace(nameSpace);

        CIMClass externalExtentClass =
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(
                tmp, false, true, true, null);

        if (externalExtentClass == null) {
            Trace.error(
                ModifySunStorEdge_DSPStorageConfigurationService.class,
                METHOD,
                " Unable to get ExternalExtent Class. ");

            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        // Create the ExternalExtent instance and set Collection and Member.
        CIMInstance externalExt = externalExtentClass.newInstance();

        // Both paths are fixed to this namespace whatever nameSpace was passed, and the caller's
        // objects are changed too.
        collectionPath.setNameSpace("\\root\\se6x20\\");
        extentPath.setNameSpace("\\root\\se6x20\\");

        externalExt.setProperty("Collection",
                                new CIMValue(collectionPath));
        externalExt.setProperty("Member",
                                new CIMValue(extentPath));

        return externalExt;
    }


    /**
     * Returns a string list of all the extents in a given pool, along
     * with their corresponding WWNs.
     *
     * @param poolPath The pool to look in
     * @param diskWwns To store the disk wwns in.
     * @return String containing the comma-delimited disk_IDs.
     * @exception CIMException if it occurs
     */
    public static String getDisksInPool(
        CIMObjectPath poolPath,
        Vector diskWwns)
        throws CIMException {

        final String METHOD = "getDisksInPool";
        Trace.methodBegin(
            ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD);

        // A null pool or no associated extents yields an empty list and leaves diskWwns unchanged.
        if (poolPath == null) {
            return "";
        }

        // Want all extents in CompSet that have a concrete component to given 
        // pool.
        CIMObjectPath diskPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
        // The pool path is set to this namespace in place, changing the caller's object.
        poolPath.setNameSpace("\\root\\se6x20\\");

        CIMInstance[] diskInstance = RequestBroker.getInstance()
            .associators(diskPath, poolPath, EXTENT_CLASS,
                         CONCRETE_COMP_GROUP, CONCRETE_COMP_PART,
                         false, true, null);

        if (diskInstance == null) {
            return new String("");
        }

        // Set Disk_IDs in a comma-separated list
        StringBuffer diskList = new StringBuffer();
        // Names and WWNs are added in the same order, so entry j of diskWwns belongs to the jth
        // name; for extents d1 and d2 the result is "d1,d2".
        for (int j = 0; j < diskInstance.length; j++) {
            if (j != 0) {
                diskList.append(",");
            }
            diskList.append(DspUtil.unquote(diskInstance[j].getProperty(
                                "ElementName").getValue().toString()));
            // diskWwns is appended to, not cleared, so entries from earlier calls remain; it must
            // not be null when extents are found.
            diskWwns.add(DspUtil.addColonsToWWN(DspUtil.unquote(diskInstance[j].getProperty("DeviceID").
                                      getValue().toString())));
        }

        return diskList.toString();
    }

    /**
     * This is a convenience method that takes the
     * value object from a parm and calls convertSizePropertyToString
     *
     * @param cimParm parameter containing a CIMValue object passed
     *        in from a client application invoking a method; this
     *        should contain a size in either string or unsigned long format.
     *
     * @return the converted size string
     * @exception CIMException if it occurs
     */
    private String convertSizeParmToString(CIMArgument cimParm)
        throws CIMException {
        
        final String METHOD = "convertSizeParmToString";
        Trace.methodBegin(this, METHOD);

        // The argument value may hold a size as a string or an unsigned long; the conversion
        // itself is left to convertSizePropertyToString.
        return convertSizePropertyToString(cimParm.getValue());
    }
    /**
     * Converts a size in bytes to a string with a TB, GB, MB or KB suffix
     * when the value is close to a whole number of that unit.
     *
     * @param cimProp the size value
     *
     * @return the size as a string
     *
     * @exception CIMException if the size is negative
     */

    private String convertSizePropertyToString(CIMValue cimProp)
        throws CIMException {
        final String METHOD = "convertSizePropertyToString";

        Trace.methodBegin(this, METHOD);

        // A value that is not numeric makes parseDouble throw NumberFormatException, not
        // CIMException.
        double dSize = Double.parseDouble(cimProp.toString());
        double tmpDSize = 0;

        // Units are binary: 2^40, 2^30, 2^20 and 2^10 bytes. Each unit is tried from largest to
        // smallest, and the first one whose quotient is within 0.05 of a whole number wins.
        if (dSize >= 1099511627776.00d) {
            tmpDSize = dSize / 1099511627776.00d;
            // The fractional part is dropped, not rounded. For example, 1.04 TB prints as "1TB",
            // while 1.5 GB (1610612736 bytes) fails here and falls through to "1536MB".
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("TB").toString();
            }
        }
        if (dSize >= 1073741824.00d) {
            tmpDSize = dSize / 1073741824.00d;
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("GB").toString();
            }
        }
        if (dSize >= 1048576.00d) {
            tmpDSize = dSize / 1048576.00d;
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("MB").toString();
            }
        }
        if (dSize >= 1024.00d) {
            tmpDSize = dSize / 1024.00d;
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("KB").toString();
            }
        }
        // A size that fits no unit evenly is printed as a plain whole byte count, with any
        // fraction truncated.
        if (dSize >= 1.00d) {
            tmpDSize = dSize;
            return new StringBuffer().append("").append(new Double(tmpDSize).intValue())
                .toString();
        }
        // Zero is the only value below 1 that is accepted. Fractions between 0 and 1 and negative
        // sizes reach the exception.
        if (dSize == 0.0) {
            return "0";
        }
        throw new CIMException(new StringBuffer().append("Invalid size value ")
            .append(dSize).toString());
    }

    /**
     * Stores the snapshot count and write activity for a volume. An existing synthetic setting is
     * updated in place; otherwise a new setting is created and linked to the volume.
     */
    private void persistSnapSettings(CIMObjectPath vol,
                                     UnsignedInt16 count,
                                     UnsignedInt16 writeAct) throws CIMException {
        final String METHOD = "persistSnapSettings";
        Trace.methodBegin(this, METHOD);
        // Look for an existing synthetic setting of the volume
        vol.setNameSpace("\\root\\se6x20\\");
        CIMObjectPath elementSetting = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
        CIMInstance[] synthSettings = RequestBroker.getInstance().associators(elementSetting,
                                  vol, SYNTHSETTING_CLASS, MANAGED_ELEMENT, SETTING_DATA, false,
                                  true, null);
        // Only the first associated synthetic setting is updated.
        if (synthSettings != null) {
            // The instance is fetched again by path because the associator result is not the
            // object that gets modified.
            CIMInstance setting =
                RequestBroker.getInstance().findInstance(synthSettings[0].getObjectPath());
            if (setting == null) {
                Trace.error(this, METHOD,
                            " Unable to get Setting Instance. ");
                CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                tmpe.setDescription("Internal error: Failed getInstance.");
                throw(tmpe);
            }
            // Set inputs (count, write activity) in setting object
            setting.setProperty("SnapshotCount", new CIMValue(count));
            setting.setProperty("WriteActivity", new CIMValue(writeAct));
            String synthSetName;
            synthSetName = DspUtil.unquote((String)setting.getProperty("ElementName").getValue().getValue());
            // A logging failure is ignored so that it cannot stop the modification from being
            // marked for persistence.
            try {
                String logArgs[] = new String[] { synthSetName,
                                                  count.toString(),
                                                  writeAct.toString()};
                LogAPI.staticLog("DSP_SYNTHSET_MODIFIED", logArgs, null);
            } catch (Exception le) {
                ;
            }
            ModifyBroker.setPersistenceRequired();
        }
        else { // create a new synthsetting
            // create setting
            CIMObjectPath settingPath = ModifySunStorEdge_DSPSyntheticSettingData.createSetting(vol,
                                                                                         count,
                                                                                         writeAct);
            CIMObjectPath tmp = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
            tmp.setNameSpace("\\root\\se6x20\\");
            CIMClass synthElementClass = ((javax.wbem.client.CIMOMHandle)
                                          SunStorEdge_DSPProvider.cimom)
                .getClass(tmp, false, true, true, null);
            if (synthElementClass == null) {
                Trace.error(this, METHOD,
                            " Unable to get SyntheticElementSettingData Class. ");
                CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                tmpe.setDescription("Internal error: Failed getClass.");
                throw(tmpe);
            }
            CIMInstance synthElem = synthElementClass.newInstance();
            synthElem.setProperty(SETTING_DATA, new CIMValue(settingPath));
            // The namespace is set again so the stored ManagedElement reference carries the same
            // namespace as the lookup above.
            vol.setNameSpace("\\root\\se6x20\\");
            synthElem.setProperty(MANAGED_ELEMENT, new CIMValue(vol));
            // The association is added only to the synthetic cache. setPersistenceRequired makes
            // sure it is saved.
            RequestBroker.getInstance().addSyntheticCacheInstance(synthElem);
            ModifyBroker.setPersistenceRequired();
        }
    }

        /**
         * Returns the unquoted ElementName of the SyncedElement side of a storage synchronization
         * association.
         */
        private String getSnapVolNameFromSyncAssoc(CIMInstance storageSyncAssoc) {
        CIMObjectPath snapVolPath =
            (CIMObjectPath)storageSyncAssoc.getProperty("SyncedElement").getValue().getValue();
        CIMInstance snapVol = RequestBroker.getInstance().findInstance(snapVolPath);
        String snapVolName = DspUtil.unquote((String)snapVol.getProperty("ElementName").getValue().
                                             getValue());
        return snapVolName;
    }

    /**
     * Returns the unquoted DeviceID of the SyncedElement side of the association.
     */
    private String getSnapWwnFromSyncAssoc(CIMInstance storageSyncAssoc) {
        CIMObjectPath snapVolPath =
            (CIMObjectPath)storageSyncAssoc.getProperty("SyncedElement").getValue().getValue();
        CIMInstance snapVol = RequestBroker.getInstance().findInstance(snapVolPath);
        String snapWwnName = DspUtil.unquote((String)snapVol.getProperty("DeviceID").getValue().
                                             getValue());
        return snapWwnName;
    }

    /**
     * Returns the unquoted DeviceID of the SystemElement side of the association.
     */
    private String getParentWwnFromSyncAssoc(CIMInstance storageSyncAssoc) {
        CIMObjectPath snapVolPath =
            (CIMObjectPath)storageSyncAssoc.getProperty("SystemElement").getValue().getValue();
        CIMInstance snapVol = RequestBroker.getInstance().findInstance(snapVolPath);
        String parentWwnName = DspUtil.unquote((String)snapVol.getProperty("DeviceID").getValue().
                                             getValue());
        return parentWwnName;
    }

    /**
     * Returns 0 when the non-null pools share one VirtualizationStrategy and, for strategy 1, one
     * StripeSize. Returns 1 otherwise.
     */
    private int checkPoolProfiles(CIMObjectPath pools[],int poolcnt)
        throws CIMException {
        // The profiles should either all be concat or all be the same striped;
        // 1 is returned on a mismatch.
        int refVolType = -1;
        int refChunk = -1;
        // With fewer than two pools there is nothing to compare.
        if (poolcnt < 2)
            return 0;
        // Exactly four entries are examined whatever poolcnt says, so the array must have at least
        // four slots. Null slots are skipped.
        for (int i=0; i < 4; i++) {
            CIMInstance setting;
            int chunkSize = -1;
            if (null != pools[i]) {
                CIMObjectPath profilePath =
                    new CIMObjectPath(ELEMENT_SETTING_CLASS);
                profilePath.setNameSpace("\\root\\se6x20\\");
                pools[i].setNameSpace("\\root\\se6x20\\");
                CIMInstance[] profileInstance = RequestBroker.getInstance().associators(
                                     profilePath, pools[i], SETTING_CLASS, ELEMENT_ELEMENT,
                                     ELEMENT_SETTING_SETTING, false, true, null);
                if (profileInstance == null) {
                    Trace.error(this, "handleRequest",
                                " Unable to get Profile for pool. ");
                    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                    tmpe.setDescription("Internal error: Failed getInstance.");
                    throw(tmpe);
                }
                // Only the first profile of each pool takes part in the comparison.
                setting = profileInstance[0];
                UnsignedInt16 virtObj =
                    (UnsignedInt16)setting.getProperty("VirtualizationStrategy").getValue().getValue();
                int virtType = virtObj.intValue();
                if (refVolType == -1)
                    refVolType = virtType;
                else if (virtType != refVolType) {
                        return 1;
                }
                // striped pools must also share the stripe size
                if (virtType == 1) {
                    CIMProperty  stripeSizeProp = setting.getProperty("StripeSize");
                    if (stripeSizeProp != null) {
                        String chunk = null;
                        UnsignedInt16 stripeSize = (UnsignedInt16)stripeSizeProp.getValue().getValue();
                        // When a striped profile has no StripeSize, chunkSize stays -1 and is
                        // compared as that value.
                        chunkSize = stripeSize.intValue();
                    }
                    if (refChunk == -1)
                        refChunk = chunkSize;
                    else if (refChunk != chunkSize) {
                        return 1;
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Builds a name of the form "externalNNN" that is not already taken in nameMap, using the last
     * three digits of the ID's hash. A name already mapped to the same ID (case-insensitive)
     * counts as free, so adding the same ID again returns the same name.
     */
    private String generateArrayName(String idstr, HashMap nameMap)
        throws CIMException {

        String nameStr = new String();
        // Use the last three digits of the array ID's hash code, moving on
        // to the next number until the name is free.
        Integer hash = new Integer(idstr.hashCode());
        boolean isUnique = false;

        // Successive hash values cycle through the three-digit suffixes. For example, a hash of
        // 123456 tries "external456", then "external457", and so on. A thousand tries covers every
        // suffix once.
        for (int i = 0; i < 1000; i++) {
            String hashStr = hash.toString();
            nameStr = new StringBuffer().append("external")
                .append(hashStr.substring((hashStr.length() - 3))).toString();
            // Note that we ignore repeated addition
            // of the same ArayId and name
            if (!nameMap.containsKey(nameStr) || (idstr.equalsIgnoreCase(
                                                      (String)nameMap.get(nameStr)))) {
                isUnique = true;
                break;
            }
            // Adding 1 to Integer.MAX_VALUE wraps around to a negative value.
            hash = new Integer(hash.intValue() + 1);
        }
        if (!isUnique) {
            Trace.debug(this, "handleRequest", "Hash method failed,search for unused name.");
            String nnn = null;
            // The fallback scans the suffixes in order, from "external000" to "external998".
            for (int j = 0; j < 999; j++) {
                // offset keeps three digits to take from the end
                nnn = String.valueOf(1000 + j);
                nameStr = new StringBuffer().append("external").append(
                                                                      nnn.substring((nnn.length() - 3))).toString();
                if (!nameMap.containsKey(nameStr) || (idstr.equalsIgnoreCase((String)nameMap
                                                                                 .get(nameStr)))) {
                    isUnique = true;
                    break;
                }
            }
        }
        // The exception is thrown only when both searches find every candidate name taken by other
        // IDs.
        if (!isUnique) {
            Trace.error(this, "handleRequest",
                        " Can't find an unused name for this array ID ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Array ID namespace full");
            throw(tmpe);
        }
        return nameStr;
    }

    // Links every extent whose array ID matches the given one
    // to the given array setting.
    private void wireExtentToArray(String arrayId, CIMObjectPath theArray) throws CIMException {
        CIMObjectPath aidAccPath = new CIMObjectPath("SunStorEdge_DSPExtentArraySettingData");
        aidAccPath.setNameSpace("\\root\\se6x20\\");
        CIMClass aidAccClass = (((javax.wbem.client.CIMOMHandle)
                                  SunStorEdge_DSPProvider.cimom).getClass(aidAccPath, false,
                                                                          true, true, null));
        if (aidAccClass == null) {
            Trace.error(this, "handleRequest",
                        " Unable to get SunStorEdge_DSPExtentArraySettingData Class. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw(tmpe);
        }
        // Walk all extents and update the
        // extentArray _TOPO assocation.....
        CIMObjectPath extPath = new CIMObjectPath(EXTENT_CLASS);
        extPath.setNameSpace("\\root\\se6x20\\");
        CIMClass extClass = (((javax.wbem.client.CIMOMHandle)
                              SunStorEdge_DSPProvider.cimom).getClass(extPath, false,
                                                                      true, true, null));
        // Each extent is expected to have an OtherIdentifyingInfo vector with at least two
        // elements. Element 1 holds the array ID.
        CIMInstance exts[] = RequestBroker.getInstance().enumerateInstances(extPath, false, false,
                                  true, null, extClass);
        if (exts != null) {
            // For all extents...
            for (int j = 0; j < exts.length; j++) {
                CIMInstance extent = exts[j];
                Vector otherId = (Vector)extent.getProperty("OtherIdentifyingInfo").
                    getValue().getValue();
                String extArrayId = (String)otherId.elementAt(1);
                // If the Array IDs match then add an association.
                if ((null != extArrayId) && extArrayId.equals(arrayId)) {
                    CIMInstance arraySetting = aidAccClass.newInstance();
                    arraySetting.setProperty(SETTING_DATA, new CIMValue(theArray));
                    arraySetting.setProperty(MANAGED_ELEMENT,
                                             new CIMValue((extent.getObjectPath())));
                    RequestBroker.getInstance().addSyntheticCacheInstance(arraySetting);
                }
            }
        }
        // Persistence is requested even when no extent matched.
        ModifyBroker.setPersistenceRequired();
    }

    // Rebuilds the array controller settings: each named array setting is
    // recreated with the array ID found on its extents, those extents are
    // linked to the new setting, and the old setting is deleted. Settings
    // without extents are deleted.
    private void healArrayIdCache() throws CIMException {
        // Use this to get the class used hold the array ID.
        CIMObjectPath aidAccPath = new CIMObjectPath("SunStorEdge_DSPExtentArraySettingData");
        aidAccPath.setNameSpace("\\root\\se6x20\\");
        CIMClass aidAccClass = (((javax.wbem.client.CIMOMHandle)
                                  SunStorEdge_DSPProvider.cimom).getClass(aidAccPath,
                                                                          false, true, true, null));
        if (aidAccClass == null) {
            Trace.error(this, "handleRequest",
                        " Unable to get SunStorEdge_DSPExtentArraySettingData Class. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw(tmpe);
        }
        // Get all array et names instances with ID and look for their extents
        CIMObjectPath settingData = new CIMObjectPath("SunStorEdge_DSPArrayControllerSettingData");
        settingData.setNameSpace("\\root\\se6x20\\");
        CIMClass nameClass =
            (((javax.wbem.client.CIMOMHandle)
              SunStorEdge_DSPProvider.cimom).getClass(settingData, false, true, true, null));
        CIMInstance[] arrayNameInstances =
            RequestBroker.getInstance().enumerateInstances(settingData, false, true,
                                  true, null, nameClass);
        if (arrayNameInstances != null) {
            // Walk all the named arrays......
            for (int i = 0; i < arrayNameInstances.length; i++) {
                // Get the array ID..
                CIMValue curArrayIdVal =
                    arrayNameInstances[i].getProperty("InstanceID").getValue();
                // Settings without an InstanceID are left untouched.
                if (curArrayIdVal != null) {
                        //don't trim the extra quotes for arrayName
                    String curArrayName =
                        (String)arrayNameInstances[i].getProperty("ElementName"
                                                                      ).getValue().getValue();
                    CIMInstance extentInsts[] = null;
                    // Does this arraySetting lead to any extents?
                    extentInsts =
                        RequestBroker.getInstance().associators(aidAccPath,
                                              arrayNameInstances[i].getObjectPath(), EXTENT_CLASS,
                                              SETTING_DATA, MANAGED_ELEMENT, false, true,
                                              null);
                    if (extentInsts != null) {
                        // Recreate the ID and add an association for this
                        // setting node. ArrayId is found at position 1 index 1
                        Vector otherId =
                            (Vector)extentInsts[0].getProperty("OtherIdentifyingInfo").
                            getValue().getValue();
                        // The new ID is taken from the first extent only. Extents of this setting
                        // that carry a different ID are not relinked and lose their setting when
                        // the old one is deleted below.
                        String newArrayId = (String)otherId.elementAt(1);
                        // Create the input arg to _TOPO setting partner.
                        CIMObjectPath ACSetPath =
                            ModifySunStorEdge_DSPArrayControllerSettingData.createSetting(newArrayId,
                                                                                             curArrayName);
                        // Walk all the extents we found
                        for (int j = 0; j < extentInsts.length; j++) {
                            CIMInstance extent = extentInsts[j];
                            otherId =
                                (Vector)extent.getProperty("OtherIdentifyingInfo").getValue().getValue();
                            String extArrayId = (String)otherId.elementAt(1);
                            // If the Array IDs match then prune dead array
                            // controllersettings and add an association.
                            if ((null != extArrayId) && newArrayId.equals(extArrayId)) {
                                // Only the first existing array association of the extent is
                                // removed before the new one is added, so each extent should hold
                                // at most one.
                                CIMObjectPath aidAssocPath[] =
                                    RequestBroker.getInstance().referenceNames(aidAccPath,
                                                                  extent.getObjectPath(), MANAGED_ELEMENT);
                                if (aidAssocPath != null) {
                                    RequestBroker.getInstance().deleteInstance(aidAssocPath[0]);
                                }
                                CIMInstance arraySetting = aidAccClass.newInstance();
                                arraySetting.setProperty(SETTING_DATA,
                                                         new CIMValue(ACSetPath));
                                arraySetting.setProperty(MANAGED_ELEMENT,
                                                         new CIMValue(
                                                             extent.getObjectPath()));
                                RequestBroker.getInstance().addSyntheticCacheInstance(
                                                                                      arraySetting);
                            }
                        }
                        // Remove the dead ArrayControllerSettings node.
                        RequestBroker.getInstance().deleteInstance(arrayNameInstances[i].getObjectPath());
                    } else {
                        // Remove the ArrayControllerSettings node, it has no extents.
                        RequestBroker.getInstance().deleteInstance(arrayNameInstances[i].getObjectPath());
                    }
                }
            }
        }
        // Persistence is requested even when nothing was found or changed.
        ModifyBroker.setPersistenceRequired();
    }


    /**
     * Persist storage profiles, storage pools, pool associations, volumes 
     * to the persisted configuration file
     *
     * @param stream the stream to save the info to
     */

    public void persistToXml(FileOutputStream stream) 
        throws CIMException, IOException {
        // The file is written as a fixed series of sections, each an opening tag, its instances,
        // then the closing tag: profiles, pools with capabilities, domain-to-pool, device-to-pool,
        // volume-to-pool, profile-to-pool, volume settings, volume-to-setting. A CIMException or
        // IOException part way through leaves the stream with earlier sections written and the
        // current tag still open.
        final String METHOD = "persistToXml";
        Trace.methodBegin(this, METHOD);

        // 1) Persist storage profiles (clone settings are skipped).
        String xmlString = "<PERSISTED_STORAGE_PROFILE>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        CIMObjectPath profilePath = null;        
        String profileClassName = new String(
                "SunStorEdge_StorageSettingWithHints");
        profilePath = new CIMObjectPath(profileClassName);
        // Every lookup in this method uses this same namespace string. Any change has to be made
        // to all of them.
        profilePath.setNameSpace("\\root\\se6x20\\");
        CIMClass profileClass = ((CIMOMHandle) SunStorEdge_DSPProvider.
                                 cimom).getClass(profilePath, false, true, 
                                                 true, null);
        // A missing class description stops the whole persist with CIM_ERR_FAILED, not just this
        // one section.
        if (profileClass == null) {
            // error
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);

            tmpe.setDescription("Internal error: Failed getClass.");

            throw tmpe;
        }

	CIMInstance[] profileInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                profilePath, false, true, true, null, profileClass);

	// Arrays.asList only wraps the array. saveList is sized for the worst case, where nothing is
	// filtered out.
	List instList = Arrays.asList(profileInstanceArray);
	List saveList = new ArrayList(profileInstanceArray.length);
	Iterator listItr = instList.iterator();
	while (listItr.hasNext()) {
	    CIMInstance setting = (CIMInstance)listItr.next();
	    String instId = (String)setting.getProperty(
			"InstanceID").getValue().getValue();
	    // Instance IDs ending in "#CLONE#" are left out of the persisted profiles. A null
	    // InstanceID would throw here, not be skipped.
	    if (!instId.endsWith("#CLONE#")) {
                    saveList.add(setting);
                }
            }

        SunStorEdge_DSPPersistenceManager.instancesToXml(
                (CIMInstance[])saveList.toArray(new CIMInstance[0]),
                true, true, null, true, stream);
        xmlString = "</PERSISTED_STORAGE_PROFILE>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);



        // 2) Persist storage pools with their capabilities
        xmlString = "<PERSISTED_STORAGE_POOL>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);        
        String poolClassName = new String("SunStorEdge_DSPStoragePool");
        CIMObjectPath poolPath = new CIMObjectPath(poolClassName);
        poolPath.setNameSpace("\\root\\se6x20\\");
        CIMClass poolClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(poolPath, false, true, true, null);
        if (poolClass == null) {
            // error
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);

            tmpe.setDescription("Internal error: Failed getClass.");

            throw tmpe;
        }

        CIMInstance[] poolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                poolPath, false, true, true, null, poolClass);

        SunStorEdge_DSPPersistenceManager.instancesToXml(poolInstanceArray,
                                                         true, true, null,
                                                         true, stream);

        // Capabilities and their ElementCapabilities links are gathered across all pools first and
        // written after the pools. Both vectors grow in step, so entry n of one matches entry n of
        // the other.
        Vector storCapInstanceVector = new Vector();
        Vector elemCapInstanceVector = new Vector();

        int j = 0;
        int l = 0;
        // The pool section guards against a null array, but profileInstanceArray (at 94) and
        // profileToPoolInstanceArray (at 363) are used without this check.
        if (poolInstanceArray != null) {
            j = poolInstanceArray.length;
        } else {
            j = 0;
        }
        for (int i = 0; i < j ; i++) {
            CIMObjectPath poolInstPath = 
                poolInstanceArray[i].getObjectPath();
            poolInstPath.setNameSpace("\\root\\se6x20\\");
            CIMClass elementCapabilitiesClass = new CIMClass(
                "SunStorEdge_DSPElementCapabilities");
            CIMInstance elemCapInst = elementCapabilitiesClass.newInstance();
            CIMObjectPath elemCapPath = elemCapInst.getObjectPath();
            elemCapPath.setNameSpace("\\root\\se6x20\\");            
            CIMInstance[] storCapInstanceArray;
            // For each pool this asks for the StorageCapabilities reached through the
            // ElementCapabilities association, with the pool as the ManagedElement role and the
            // capabilities as the result role.
            storCapInstanceArray = RequestBroker.getInstance().associators(
                
                elemCapPath, 
                poolInstPath, 
                new String("SunStorEdge_DSPStorageCapabilities"), 
                new String("ManagedElement"), 
                new String("Capabilities"), 
                false, 
                true, 
                null);
            // The object name and keys are copied back from the fresh instance's own path, so
            // elemCapPath keeps the association class name and keys for the following references()
            // call.
            elemCapPath.setObjectName( 
                elemCapInst.getObjectPath().getObjectName());
            elemCapPath.setKeys(
                elemCapInst.getObjectPath().getKeys());
            CIMInstance[] elemCapInstArray = 
                RequestBroker.getInstance().references(
                
                  elemCapPath, 
                  poolInstPath, 
                  new String("ManagedElement"), 
                  true, 
                  true, 
                  null);
            if (storCapInstanceArray != null) {
                l = storCapInstanceArray.length;
            } else {
                l = 0;
            }
            for (int k=0; k < l; k++) {
                storCapInstanceVector.addElement(storCapInstanceArray[k]);
                // elemCapInstArray is indexed by the same k as storCapInstanceArray, so the two
                // lists stay paired by position. This assumes references() returns at least as
                // many entries as associators() does for the same pool; a shorter or null array
                // throws at this line.
                elemCapInstanceVector.addElement(elemCapInstArray[k]);
            }
        }

        CIMInstance[] totalStorCapInstanceArray = null;

        totalStorCapInstanceArray = (CIMInstance[])storCapInstanceVector.toArray(
                new CIMInstance[0]);

        SunStorEdge_DSPPersistenceManager.instancesToXml(
            totalStorCapInstanceArray,
                true, true, null,
                true, stream);

        CIMInstance[] totalElemCapInstanceArray = null;

        totalElemCapInstanceArray = (CIMInstance[])elemCapInstanceVector.toArray(new CIMInstance[0]);

        SunStorEdge_DSPPersistenceManager.instancesToXml(
            totalElemCapInstanceArray,
            true, true, null,
            true, stream);

        xmlString = "</PERSISTED_STORAGE_POOL>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);

        
        // 3) Persist Domain to pool associations
        //
        xmlString = "<PERSISTED_DOMAIN_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String domainToPoolClassName = new String(
            "SunStorEdge_DSPHostedStoragePool");
        CIMObjectPath domainToPoolPath = new CIMObjectPath(
            domainToPoolClassName);
        domainToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass domainToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(domainToPoolPath, false, true, true, null);
        
        if (domainToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] domainToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                domainToPoolPath, false, true, true, null, domainToPoolClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
            domainToPoolInstanceArray,
            true, true, null,
            true, stream);


        xmlString = "</PERSISTED_DOMAIN_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     

        // 4) Persist Device to pool associations
        //
        xmlString = "<PERSISTED_DEVICE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String deviceToPoolClassName = new String(
            "SunStorEdge_DSPConcreteComponent");
        CIMObjectPath deviceToPoolPath = new CIMObjectPath(
            deviceToPoolClassName);
        deviceToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass deviceToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(deviceToPoolPath, false, true, true, null);
        
        if (deviceToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] deviceToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                deviceToPoolPath, false, true, true, null, deviceToPoolClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
                                                           deviceToPoolInstanceArray,
                                                           true, true, null,
                                                           true, stream);
        
        xmlString = "</PERSISTED_DEVICE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     


        // 5) Persist volume to pool associations
        //
        xmlString = "<PERSISTED_VOLUME_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String volumeToPoolClassName = new String(
            "SunStorEdge_DSPAllocatedFromStoragePool");
        CIMObjectPath volumeToPoolPath = new CIMObjectPath(
            volumeToPoolClassName);
        volumeToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass volumeToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(volumeToPoolPath, false, true, true, null);
        
        if (volumeToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] volumeToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                volumeToPoolPath, false, true, true, null, volumeToPoolClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
                                                           volumeToPoolInstanceArray,
                                                           true, true, null,
                                                           true, stream);
        
        xmlString = "</PERSISTED_VOLUME_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     

        // 6) Persist profile to pool associations
        //
        xmlString = "<PERSISTED_PROFILE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String profileToPoolClassName = new String(
            "SunStorEdge_DSPElementSettingData");
        CIMObjectPath profileToPoolPath = new CIMObjectPath(
            profileToPoolClassName);
        profileToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass profileToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(profileToPoolPath, false, true, true, null);
        
        if (profileToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] profileToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                profileToPoolPath, false, true, true, null, 
		profileToPoolClass);
        
        List assocList = new ArrayList();
	CIMObjectPath ref1 = null, ref2 = null;
        for (int i = 0; i < profileToPoolInstanceArray.length; i++) {
            CIMInstance assoc = profileToPoolInstanceArray[i];
	    ref1 = (CIMObjectPath)assoc.getProperty(ELEMENT_SETTING_SETTING).
				getValue().getValue();
	    ref2 = (CIMObjectPath)assoc.getProperty(ELEMENT_ELEMENT).
				getValue().getValue();
	    // Only ElementSettingData links that have a StorageSettingWithHints at either end are kept
	    // as profile-to-pool links. A link whose setting is of another class is dropped here.
	    if (ref1.getObjectName().equals(SETTING_CLASS) ||
		ref2.getObjectName().equals(SETTING_CLASS)) {
               assocList.add(assoc);
            }
        }
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
            (CIMInstance[])assocList.toArray(new CIMInstance[0]),
            true, true, null,
            true, stream);
        
        xmlString = "</PERSISTED_PROFILE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     
	
	// 7a) Persist volume profiles 
	//     (instances of subclasses of se6x20_synthsettingdata)
	//
        xmlString = "<PERSISTED_VOLUME_SETTINGS>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);        
        String settingClassName = new String(
		"SunStorEdge_DSPSyntheticSettingData");
        CIMObjectPath settingPath = new CIMObjectPath(settingClassName);
        settingPath.setNameSpace("\\root\\se6x20\\");
        // poolClass is reused to hold the synthetic setting class. After this line it no longer
        // refers to the pool class.
        poolClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(settingPath, false, true, true, null);
        if (poolClass == null) {
            // error
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);

            tmpe.setDescription("Internal error: Failed getClass.");

            throw tmpe;
        }

	CIMInstance[] settingInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                settingPath, false, true, true, null, poolClass);

        SunStorEdge_DSPPersistenceManager.instancesToXml(
			settingInstanceArray, true, true, null, true, stream);
        xmlString = "</PERSISTED_VOLUME_SETTINGS>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     

	// 7b) Persist volume to profile associations
	//     (instances of se6x20_volsettingassociation)
	//
        xmlString = "<PERSISTED_VOLUME_TO_SETTINGS_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);        
        // The synthetic element setting association is written whole, with no filter, unlike the
        // profile-to-pool section above.
        String volumeToSettingsClassName = new String(
		SYNTH_ELEMENT_SETTING_CLASS);
        CIMObjectPath volumeToSettingsPath = 
		new CIMObjectPath(volumeToSettingsClassName);
        volumeToSettingsPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass volumeToSettingsClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(volumeToSettingsPath, false, true, true, null);
        
        if (volumeToSettingsClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] volumeToSettingsInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                volumeToSettingsPath, false, true, true, null, 
		volumeToSettingsClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
                volumeToSettingsInstanceArray, true, true, null, true, stream);
        xmlString = "</PERSISTED_VOLUME_TO_SETTINGS_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);    
    }

    /**
     * Creates a DspJobVolumeReplicationResync job for the replication set
     * of the given remote volume. If the set belongs to a group, every set
     * in the group is added as a target.
     * @param request the ModifyRequest (not used)
     * @param localWwn the WWN of the local volume
     * @param remoteWwn the notification WWN of the remote volume
     * @return the resync job, or null if the replication set was not found
     * @throws CIMException on error
     */
    protected DspJobVolumeReplicationResync createRRJob(
            ModifyRequest request, String localWwn, String remoteWwn)
        throws CIMException {

        final String METHOD = "createRRJob";
        Trace.methodBegin(this, METHOD);

        String tmprwwn = null;
        CIMInstance rSet = null;
        DspJobVolumeReplicationResync resyncJob = null;
        Date postTime = new Date(System.currentTimeMillis());

        // get remote wwn as delimited string
        tmprwwn = Convert.wwnToString(remoteWwn);
        // The remote WWN is converted to delimited form before the lookup. The raw remoteWwn is
        // still what gets passed as the notification WWN when the set is not in a group.
        rSet = ModifySunStorEdge_DSPStorageVolume.getReplicationSet(tmprwwn);

        if (rSet != null) {
            Trace.info(this, METHOD, "Creating resync job");

            resyncJob = new DspJobVolumeReplicationResync(getSystem(),
                    postTime);

            String grpwwn = (String)rSet.getProperty("GroupWWN").getValue().getValue(); 
            // A null GroupWWN means a single replication set. In that case the caller's localWwn
            // is the one job target.
            if(grpwwn == null) {
                // The Replication set is not in a group
                int setIndex = ((UnsignedInt16)rSet.getProperty(
                        "SetIndex").getValue().getValue()).intValue();

                Trace.info(this, METHOD, " Adding a single repset to job."
                        + "  Target = " + localWwn
                        + " remote = " + remoteWwn
                        + " index = " + setIndex);
                // findOrAddTarget returns the existing target when one is already there for the
                // WWN, so repeated WWNs share a single target. The cast assumes the resync job
                // produces targets of this type.
                DspEventTargetReplicationSync target =
                    (DspEventTargetReplicationSync)resyncJob.findOrAddTarget(
                            localWwn);
                target.addNotificationWwn(remoteWwn);
                target.setSetIndex(setIndex);
            } else {
                Trace.info(this, METHOD, " Repset is in a group.  Adding all repsets"
                        + " as targets to the resync job");
                // In the grouped case, each set supplies its own local volume WWN, a DeviceID with
                // quotes removed as the notification WWN, and its SetIndex. The caller's localWwn
                // and remoteWwn are not used on this path.
                CIMInstance repSets[] = 
                        getRepSetsInGroup(grpwwn);
                // A null group lookup returns a job with no targets, not null.
                if(repSets != null) {
                    Trace.info(this, METHOD, " Group contains " + repSets.length 
                            + " repsets");
                    for(int i = 0; i < repSets.length; i++) {
                        String targetWwn = 
                            getRepSetLocalVolWwn(repSets[i]);
                        String notificationWwn = DspUtil.unquote(
                            (String)repSets[i].getProperty("DeviceID").getValue().getValue());
                        int setIndex = ((UnsignedInt16)repSets[i].getProperty("SetIndex").
                                getValue().getValue()).intValue();
                        Trace.info(this, METHOD, " Adding repset to job."
                                + "  Target = " + targetWwn
                                + " remote = " + notificationWwn
                                + " index = " + setIndex);
                        DspEventTargetReplicationSync target =
                            (DspEventTargetReplicationSync)resyncJob.findOrAddTarget(
                                    targetWwn);
                        target.addNotificationWwn(notificationWwn);
                        target.setSetIndex(setIndex);
                    }
                }
            }
        } else {
            Trace.error(this, METHOD, "Could not find specified rep set"
                + " - cannot create resync job");
        }

        Trace.methodEnd(this, METHOD);

        // The return is null only when the replication set was not found.
        return resyncJob;

    }

    /**
     * This method verifies if the queueSize is 0 or not.
     * If queueSize == 0 and the set has a ReplicationQueue assoc.
     * then it is - Yes, we need to delete the ASyncQ.
     *
     * @param params - the ModifyRequest Params
     * @param groupName - the new GroupName
     * @param groupWwn - the new GroupWwn
     * @param galPath - receives the path of the GAL, if found
     * @param galWwn - receives the WWN of the GAL, if found
     * @param queueAssocPaths - receives the ReplicationQueue association
     * @return true if the ASyncQ is to be deleted
     */
    protected boolean isRequestDeleteASyncQ(CIMInstance params, String groupName,
                                String groupWwn, CIMObjectPath galPath, 
                                String[] galWwn,
                                CIMObjectPath[] queueAssocPaths)
                                            throws CIMException {
        final String METHOD = "isRequestDeleteASyncQ";
        boolean ret = false;
        Trace.methodBegin(this, METHOD);

        // Try to get the queue size
        CIMValue qSizeValue = params.getProperty("QueueSize").getValue();

        // The ASyncQ is removed when the queue size is set to 0
        double qSizeDouble = Double.parseDouble(qSizeValue.toString());
        CIMObjectPath repQueue = null;
        CIMObjectPath[] repQueueAssocArray;

        repQueueAssocArray = RequestBroker.getInstance().referenceNames(
                              new CIMObjectPath(REPLICATION_QUEUE_CLASS), 
                              params.getObjectPath(), "Antecedent");

        // When several ReplicationQueue associations exist, only the last one is kept.
        if (repQueueAssocArray != null ) {
            for (int i=0; i < repQueueAssocArray.length; i++) {
                repQueue = repQueueAssocArray[i];
            }
        }

        // With no ReplicationQueue association, the method returns false without looking for a
        // GAL.
        if (repQueue != null ) {
            // Get the GAL object.
            if((groupName != null && !groupName.equals("none")) 
                    || (groupWwn != null )) {
                // Look up the GAL associated through the replication queue.
                Trace.info(this, METHOD, "Getting GAL instance..");
                CIMInstance[] galInstArray
                = RequestBroker.getInstance().associators(
                                new CIMObjectPath(REPLICATION_QUEUE_CLASS), 
                                params.getObjectPath(), 
                                VOLUME_CLASS, 
                                "Antecedent", 
                                "Dependent", false, true, null);

                // A non-null but empty result throws at galInstArray[0]. Only null counts as "no
                // GAL".
                if (galInstArray == null) {
                     Trace.info(this, METHOD, "No GAL found");
                } else {
                    CIMInstance galInst = galInstArray[0];
                    CIMValue galWwnValue = null;
                    
                    if (galInst != null) {
                        galWwnValue = 
                            galInst.getProperty("DeviceID").getValue();
                        // galPath, galWwn and queueAssocPaths are output parameters filled in for
                        // the caller. galWwn[0] is written only when a GAL with a DeviceID is
                        // found.
                        galPath.setObjectName(
		            galInst.getObjectPath().getObjectName());
                        galPath.setKeys(galInst.getObjectPath().getKeys());

                        if (galWwnValue != null) {
                            galWwn[0] = (String)galWwnValue.getValue();

                        }
                    }
                }
            }


            // Check if the volume is currently async
            if ((qSizeDouble == 0) && (repQueue != null )) {
                Trace.info(this, METHOD,
                    "ReplicationQueue association found");
                
                if (galWwn[0] != null ) {
                    Trace.info(this, METHOD, 
                        "Got the GAL instance to delete - Wwn:" + galWwn[0]);
                }
                
                queueAssocPaths[0] = repQueue;
                ret = true;
            } else {
                Trace.info(this, METHOD,
                    "ReplicationQueue NOT candidate to delete");
            }
        }

        Trace.methodEnd(this, METHOD);
        return ret;
    }

    /**
     * This method verifies if user wants to changeConfiguration from sync to
     * Async.
     * It returns true if a group is given, no ReplicationQueue association
     * exists yet and the mode is 2, so a GAL is to be created.
     *
     * @param params - the ModifyRequest Params
     * @param groupName - the new GroupName
     * @param groupWwn - the new GroupWwn
     * @param queuePath - the queue path
     * @return true if a GAL is to be created
     */
    protected boolean isRequestForCreateGal(CIMInstance params, String groupName,
                            String groupWwn, CIMObjectPath queuePath)
                                throws CIMException { 
        final String METHOD = "isRequestForCreateGal";
        Trace.methodBegin(this, METHOD);
        boolean ret = false;
        CIMObjectPath[] queueAssocPaths = null;
        Trace.info(this, METHOD, "GroupName: " + groupName);
        Trace.info(this, METHOD, "GroupWwn: " + groupWwn);    

        // Both the group name and the group WWN must be non-null. Unlike isRequestDeleteASyncQ, a
        // name of "none" is not treated specially here.
        if ((groupWwn != null ) && (groupName != null)) {
            // Check the RepQ association to see if an
            // an association exists if not, then we need
            // to create it.
            CIMObjectPath queueAssocPath =
                new CIMObjectPath(REPLICATION_QUEUE_CLASS);
            queueAssocPaths =
                RequestBroker.getInstance().referenceNames(queueAssocPath,
                                                           params.getObjectPath(),
                                                           "Antecedent");

            // Mode is read as UnsignedInt16. A missing Mode property throws.
            int modeType = ((UnsignedInt16)params.getProperty(
                        "Mode").getValue().getValue()).intValue();

            // A GAL is created only when no queue association exists at all, and only for mode 2.
            // An empty array that is not null counts as an existing association. The queuePath
            // argument is not used.
            if ((queueAssocPaths == null) && (modeType == ARR_ASYNC)) {
                Trace.info(this, METHOD, "Need to create a GAL");
                ret = true;
            }
        }

        if (!ret) {
            Trace.info(this, METHOD, "No need to create GAL");
        }

        Trace.methodEnd(this, METHOD);
        return ret;
    }
    
	protected DspResults
	createGAL(String volName,
					CIMObjectPath queuePath,
					CIMInstance params,
					String groupName,
					String groupWwn,
					CIMArgument[] outParams,
					Vector vGal) throws
		CIMException,
		ArrayException,
		StorEdgeIOException {
		
		String METHOD = "createGAL";
		Trace.methodBegin(this, METHOD);
		
		Trace.info(this, METHOD, " Creating GAL");
		
		CIMArgument[] galCreateInParams = new CIMArgument[5];
		CIMArgument[] galCreateOutParams = new CIMArgument[20];
		
		DspResults results = null;
		
		String galWwn = null;
		
		galCreateInParams[0] =
			new CIMArgument(
							"Description",
							new CIMValue("GAL for group " +
											groupWwn));
		// ElementType 2 is passed through unchanged as a UnsignedInt16 argument to the
		// volume-creation parameter builder.
		galCreateInParams[1] =
			new CIMArgument("ElementType",
					  new CIMValue(new UnsignedInt16(2)));
		
		// The GAL's goal settings are a clone of the queue pool's settings. They are added to the
		// synthetic cache so the Goal path below resolves before the array knows about it.
		CIMInstance settingsInstance =
			ModifySunStorEdge_DSPStorageCapabilities.
				clonePoolSettings(queuePath, 
										"\\root\\se6x20\\");
		
		CIMObjectPath settingsPath = settingsInstance.getObjectPath();
		
		RequestBroker.getInstance().
			addSyntheticCacheInstance(settingsInstance);
		
		galCreateInParams[2] =
			new CIMArgument(
							"Goal",
							new CIMValue(settingsPath));
		galCreateInParams[3] =
			new CIMArgument(
							"Size", 
							params.getProperty("QueueSize").getValue());
		galCreateInParams[4] =
			new CIMArgument(
							"InPool", 
							new CIMValue(queuePath));
				
		Vector galCreateTokens = new Vector();
		
	    // build up the parms for the volume creation
	    //   from input CIM params
		Vector diskStrings = new Vector();
		CIMObjectPath galCowPoolPath = null;
		//Listener that handles the new volume event
	    NewVolumeListener newVolListener =
	        new NewVolumeListener(
	        		this,
	                getSystem(),
	                volName,
	                diskStrings,
	                queuePath,
	                outParams,
	                galCowPoolPath);
		// buildVolCreateParms turns the CIM in-params into page tokens and fills diskStrings,
		// which the listener also holds. It must run before the listener is used.
		buildVolCreateParms(
		   galCreateInParams,
		   galCreateTokens,
		   diskStrings,
		   newVolListener);

			// ConsGroup ties the new GAL to the consistency group by name. It is appended after
			// the standard volume tokens.
			galCreateTokens.add(
					new String(
									"ConsGroup=" + 
									groupName));
			
			String page =
				new String(
								"VVolCr2.htm");
			
			results =
				DevComm.getInstance(). 
					postWithDspResults
						(getSystem(), 
							page,
							galCreateTokens);
		
			// On success the result data is taken as the new GAL's WWN. It is recorded in vGal so
			// callers can delete it if a later step fails.
			if(results.requestSucceeded()) {
				
				galWwn = results.getResultData();
				vGal.add(galWwn);
				//Wire the new GAL in by hand through the listener
				DspRapidMark newMark = 
					new DspRapidMark(
										"ManuallyWireNewGAL",
										"ManuallyWireNewGAL");
				// The new-volume handler is driven synchronously with a synthetic event, so the
				// GAL is wired into the cache before this method returns. No asynchronous
				// notification is awaited.
				PropertyChangeEvent manualEvent =
					new PropertyChangeEvent(
											newMark, 
											"asynchNewVolume",
											"Unknown",
											galWwn);
				newVolListener.propertyChange(manualEvent);
		} else {
			Trace.error(this, METHOD, "Error creating GAL");
		}

		Trace.methodEnd(this, METHOD);
		return(results);
	}

	protected void
	deleteGAL(CIMObjectPath galPath,
				String galWwn) {
		String METHOD = "deleteGAL";
		DspResults results = null;
		
		Trace.methodBegin(this, METHOD);
		
		Trace.info(this, METHOD, 
						" Deleting the GAL from the DSP.  Wwn = " + 
						galWwn);
		
		// A null WWN means no GAL was created, so there is nothing to delete on the array or in
		// the cache.
		if (galWwn == null) {
			
			//No GAL to delete
			Trace.methodEnd(this, METHOD);
			return;
		
		} else {
			//Clean up the gal
			try {
				Vector galDeleteTokens = new Vector();
				
				//The wwn
				galDeleteTokens.add(
									new String(
												"samVolume_SetByWwn=" + 
												galWwn));
				
				results =
					DevComm.getInstance(). 
		            	postWithDspResults(getSystem(),
												"VolDel.htm",
												galDeleteTokens);
				if (results.requestSucceeded()) {
					
					Trace.info(this, METHOD, 
									" GAL - " + galWwn +
									" deleted");
					
					// The cache entry is removed only after the array delete succeeds. A null path
					// skips the cache step without failing.
					if (galPath != null) {
						Trace.info(this, METHOD, 
										"Deleting the GAL from the CIM" +
										" cache.");
						RequestBroker.getInstance().deleteInstance(galPath); 
						Trace.info(this, METHOD, " GAL deleted from CIM cache.");
					}
				} else {
					Trace.info(this, METHOD, 
									" Delete of GAL - " + galWwn + 
									" FAILED!");
				}
			} catch (Exception galDeleteException) {
				Trace.error(this, METHOD, 
								" Took exception trying to delete GAL - " + 
								galWwn + 
								" BAD!");
				}
		}
		Trace.methodEnd(this, METHOD);
		return;
	}
	

	protected CIMInstance getRepGrpParams( String groupWwn) throws CIMException {
		String METHOD = "getRepGrpParams";
		CIMInstance repParam = null;
		CIMInstance repgrp = null;
		
		CIMObjectPath groupPath = null;
		Trace.methodBegin(this, METHOD);
		
		repgrp = getRepGrpInst(groupWwn);
		if(repgrp != null) {
			groupPath = repgrp.getObjectPath();
			CIMObjectPath settingData =
				new CIMObjectPath(ELEMENT_SETTING_CLASS);
			settingData.setNameSpace("\\root\\se6x20\\");
			
			// Only the last associated parameters instance is kept, so at most one is expected per
			// group. The result is null when the group or its parameters are missing.
			CIMInstance[] paramsInstArray = 
				RequestBroker.getInstance().associators(settingData,
														groupPath,
														REPLICATION_PARAMETERS_CLASS,
														ELEMENT_ELEMENT,
														ELEMENT_SETTING_SETTING,
														false, true,null);
			if (paramsInstArray != null) { 
				Trace.info(this, METHOD, "RepParams found"); 
				for (int i = 0; i < paramsInstArray.length; i++) {
					repParam = paramsInstArray[i]; 
				}
			}
		}
		Trace.methodEnd(this, METHOD);
		return repParam;
	}
	
	/**
	 * Extract domain from a request
	 * @param request the modify request
	 * @return String domain from the request
	 */
	protected String 
	getDomain(ModifyRequest request) {
		  // The domain is the value of the first key named SystemName, compared
		  // case-insensitively. It is null when no such key exists.
		  Vector keys = request.getObjectPath().getKeys();
		  Iterator itr = keys.iterator();
		  String domain = null;
		  while (itr.hasNext()) {
		  	CIMProperty prop = (CIMProperty)itr.next();

		  	if (prop.getName().equalsIgnoreCase("SystemName")) {
		  		domain = prop.getValue().getValue().toString();
		  		break;
		  	}
		  }
		  return domain;
	}


	
	protected DspResults
	extendGAL(InvokeRequest request,
					CIMObjectPath galPath,
					String gWwn,
					CIMValue nsize) {
		
		String METHOD = "extendGAL";
		Trace.methodBegin(this, METHOD);
		DspResults results = null;
		Vector nvPairs = new Vector();
		try {	
			// The caller's path is modified in place to point at the \root\se6x20\ namespace
			// before the association walk.
			galPath.setNameSpace("\\root\\se6x20\\");
			CIMObjectPath assocPath =
				new CIMObjectPath(ALLOCATED_POOL_CLASS);
			CIMInstance[] poolInstance =
				RequestBroker.getInstance().associators(assocPath, galPath,
						POOL_CLASS,
						ALLOC_POOL_VOLUME,ALLOC_POOL_POOL,
						false,
						true,
						null);
			String consider = "";
			if( poolInstance != null) {
				// Only the first associated pool is used. When no pool is found, Con is posted
				// empty and the array picks the disks.
				consider =
					getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
			}else {
				Trace.error(this, METHOD,"Async Queue pool not found"); 
			}
			nvPairs.add(new String("samVolume_SetByWwn="+gWwn));
			nvPairs.add(new String("Size="+ nsize.getValue().toString()));
			nvPairs.add(new String("Con="+consider));
			// These keys are sent with empty values because the extend page expects every field to
			// be present.
			nvPairs.add(new String("For="));
			nvPairs.add(new String("Exc="));
			nvPairs.add(new String("Snap="));
			nvPairs.add(new String("COWCon="));
			nvPairs.add(new String("COWPolicy="));
			// post request
			results = DevComm.getInstance().postWithDspResults(getSystem(), "VVolExt2.htm", nvPairs);
			if (results.requestSucceeded()) {
				Trace.info(this, METHOD,"GAL extend succeed"); 
				// refresh the cached volume page for this GAL
				String refreshPage =
					new String(
									DspPage.VOL_PAGE + 
									"?" + 
									"samVolume_SetByWwn" + 
									"=" + 
									gWwn);
				// The cached volume page for this WWN is reloaded so the new size shows without
				// waiting for a full refresh.
				RequestBroker.getInstance().reloadCachePage
						                (getSystem(), 
						                		refreshPage);		
				request.setResults(new CIMValue(new Integer(results.getReturnCode()), 
						           new CIMDataType(5)));
			}else {
				Trace.error(this, METHOD,"GAL extend failed: "+
						DspUtil.mapDSPReturnCode(results.getReturnCode())); 
				// On failure the DSP return code is mapped before it is returned to the CIM
				// caller. On success the raw code is returned unmapped.
				request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), 
						           new CIMDataType(5)));
			}
		}catch(CIMException cex) {
			Trace.error(this, METHOD, cex);
		}catch(ArrayException aex) {
			Trace.error(this, METHOD, aex);
		}catch(StorEdgeIOException ioex) {
			Trace.error(this, METHOD, ioex);
		}
		
		Trace.methodEnd(this, METHOD);
		return results;
	}

	protected CIMInstance	getRepGrpInst(String grpwwn) throws CIMException {
		String METHOD = "getRepGrpInst";
		Trace.methodBegin(this, METHOD);
		CIMInstance grpInst = null;
		
		if(grpwwn != null){
			CIMInstance findGrp = null;
	
			Vector props = new Vector();
			// The lookup key is only the InstanceID property set to the group WWN, in the fixed
			// \root\se6x20\ namespace. A null WWN skips the lookup and returns null.
			findGrp = new CIMInstance();
			
			findGrp.setClassName(REPLICATION_GROUP_CLASS);
			CIMProperty scc = new CIMProperty("InstanceID");
			scc.setKey(true);
			scc.setValue(new CIMValue(grpwwn));
			props.add(scc);
			findGrp.setProperties(props);
			CIMObjectPath grpPath = findGrp.getObjectPath();
			grpPath.setNameSpace("\\root\\se6x20\\");		
						
			grpInst = RequestBroker.getInstance().findInstance(grpPath);
			if (grpInst != null) { 
				Trace.info(this, METHOD, "Replication Group instance found" );	
			}
			
		}else {
			Trace.info(this, METHOD, "No group specified" );	
		}
		Trace.methodEnd(this, METHOD);
		
		return grpInst;
    }
		
	protected DspResults 
	addRepSetToGrp(String volName,
					String volWwn,
					BigInteger volSize,
					String volRemoteName,
					String groupWwn,
					String groupName, 
					int setIdx, 
					CIMInstance params,
					int copyType,
					CIMObjectPath logPath,
					CIMObjectPath queuePath,
					InvokeRequest request,
					CIMArgument[] outParams) throws CIMException, ArrayException, StorEdgeIOException {
		
		String METHOD = "addRepSetToGrp";
		Trace.methodBegin(this, METHOD);
		DspResults results = null;
		CIMObjectPath repQueue = null;
    	
		if( !isRepGrpReplicating(groupWwn)) {	
			CIMInstance repSet = 
				ModifySunStorEdge_DSPStorageVolume.getReplicationSet(volWwn);
	
			// A set already in the group's replicating state is left alone. A set that is not
			// replicating has its async queue detached first, so it can be moved into the group.
			if((repSet != null )&& !isRepSetReplicating(repSet)  ) {// if set exists and is not replicating
				CIMObjectPath[] repQueueAssocArray = 
					RequestBroker.getInstance().
						referenceNames(new CIMObjectPath(REPLICATION_QUEUE_CLASS),
								params.getObjectPath(),
								"Antecedent");
				if( repQueueAssocArray != null) {
					for (int i = 0; i < repQueueAssocArray.length; i++) {
						repQueue = repQueueAssocArray[i];
					}
				}
				
				if( repQueue != null ) {// must delete asyncQ
					Trace.info(this, METHOD,"Deleting asyncQ");
					// The null group WWN and group name here detach the set from any group. If
					// this step fails, the method returns at once and the group is not modified.
					results = modifyReplicationSet(
							volName, volWwn, 
							volSize, 
							volRemoteName, 
							null, 
							null, 
							setIdx,
							params, 
							copyType,
							logPath,
							queuePath,
							request,
							outParams,
							false, true);
					if( !results.requestSucceeded()) {
						Trace.error(this, METHOD, "Deleting asyncQ FAILED");
						Trace.methodEnd(this, METHOD);
						return results;
					}
				}
			} 
		}

		// The set is then attached to the requested group. This runs even when the group is
		// replicating, because the queue detach above is skipped only in that case.
		results = modifyReplicationSet(
				volName, volWwn, 
				volSize, 
				volRemoteName, 
				groupWwn,
				groupName, 
				setIdx,
				params, 
				copyType,
				logPath,
				queuePath,
				request,
				outParams,
				false, true);
		
		if(results.requestSucceeded() &&  
			(params != null || params.getObjectPath() != null ) ) {

			// The queue association found above is removed only after the group change succeeds.
			// On failure the cache still shows the set's old queue.
			if( repQueue != null ) {// need to clean replQ assoc
				
				RequestBroker.getInstance().deleteInstance(repQueue);
				Trace.info(this, METHOD,"Cleaning ReplQueue assoc");
			}
			
			CIMObjectPath[] settingsAssocArray = RequestBroker.getInstance().
			referenceNames(new CIMObjectPath(ELEMENT_SETTING_CLASS),
					params.getObjectPath(),
					ELEMENT_SETTING_SETTING);
			if (settingsAssocArray != null) {
				for (int i = 0; i < settingsAssocArray.length; i++) {
					CIMObjectPath el_settings = settingsAssocArray[i];
					RequestBroker.getInstance().deleteInstance(el_settings);
					Trace.info(this, METHOD,"Cleaning ElementSetting assoc");
				}
			}	
		}
		
		// The params instance is removed from the cache whether or not the modify succeeded. It is
		// used only as input for this call.
		RequestBroker.getInstance().deleteInstance(params.getObjectPath());
		Trace.methodEnd(this, METHOD);
		
		return results;
	}
	
	
	
	protected CIMInstance[] getRepSetsInGroup(String grpwwn) throws CIMException{
		String METHOD = "getRepSetsInGroup";
		Trace.methodBegin(this, METHOD);
		if(grpwwn == null){
			Trace.info(this, METHOD, "No group specified" );	
			return null;
		}
		
		CIMInstance[] insts = null;
    	
		CIMObjectPath sysPath 
		= new CIMObjectPath("SunStorEdge_DSPStorageSystem");
		sysPath.setNameSpace("\\root\\se6x20\\");	
		CIMClass sysClass
		= ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).
		getClass(sysPath, false, true, true, null);
		CIMInstance[] systems
		= RequestBroker.getInstance().enumerateInstances(sysPath,
				false,
				false,
				true,
				null,
				sysClass);

		// get the first storage system
		CIMInstance system = systems[0];
		CIMObjectPath sysObj = system.getObjectPath();
	
		CIMInstance grpInst = getRepGrpInst(grpwwn);
		
		if(grpInst != null) {
			Trace.info(this, METHOD, "Replication Group instance found" );	
			//build member of collection association path
			CIMObjectPath assocPath = new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS);
			assocPath.setNameSpace("\\root\\se6x20\\");

			insts = RequestBroker.getInstance().associators(assocPath,
					grpInst.getObjectPath(),
					REPLICATION_SET_CLASS,
					COLLECTION,
					MEMBER,
					false,
					true,
					null);
			// A null association result means the group has no sets. The method then returns null
			// rather than an empty array.
			if (insts != null) { 
				Trace.info(this, METHOD, "Found " + insts.length + " replication sets in group: "+grpwwn); 
			}else {
				Trace.info(this,METHOD,"Found empty replication group: "+grpwwn); 
			}
		}	
		Trace.methodEnd(this, METHOD);
		return insts;
	}

	/**
	 * Get the volume associated with the replication set.
	 * @param repset instance to find volume associated with it
	 * 
	 * @return String WWN for the given instance
	 * @throws CIMException
	 */
	public String
	getRepSetLocalVolWwn(CIMInstance repset) throws CIMException {
		String METHOD = "getRepSetLocalVolWwn";
		Trace.methodBegin(this, METHOD);
		String wwn = null;
		
		CIMObjectPath assocPath = 
			new CIMObjectPath(REMOTE_SYNC_CLASS);
		assocPath.setNameSpace("\\root\\se6x20\\");
		
		CIMInstance[] localVols =
			RequestBroker.getInstance().associators(assocPath,
					repset.getObjectPath(),
					VOLUME_CLASS,
					"SyncedElement",
					"SystemElement",
					false,
					true,
					null);
		if (localVols != null) {
			Trace.info(this, METHOD, "Local volume found from repset: " + 
							repset.getObjectPath());
	    	// Only the first associated volume is used. DeviceID holds the volume WWN as a String.
	    	CIMInstance lInst = localVols[0];
	    	wwn = (String)lInst.getProperty("DeviceID").getValue().getValue();
	    	Trace.info(this, METHOD, "  WWN = " + wwn);
		}

		Trace.methodEnd(this, METHOD);
	  	return wwn;
	}



    protected boolean
    isRepSetReplicating(CIMInstance repset) throws CIMException {
		String METHOD = "isRepSetReplicating";
		Trace.methodBegin(this, METHOD);

		boolean rep_syncing = false;
		
		CIMObjectPath remStorSync =
			new CIMObjectPath(REMOTE_SYNC_CLASS);
		remStorSync.setNameSpace("\\root\\se6x20\\");
		CIMInstance[] remStorSyncInst = null;
		remStorSyncInst =
			RequestBroker.getInstance().references(
					remStorSync, 
					repset.getObjectPath(),
					"SyncedElement", 
					true, 
					true, 
					null);
		if (remStorSyncInst != null) {
	    	for (int i=0; ((i<remStorSyncInst.length) && 
						!rep_syncing); i++) {
		    	UnsignedInt16 syncState = 
		    		(UnsignedInt16)remStorSyncInst[i].getProperty("SyncState")
		    									.getValue().getValue();
		    	// SyncState values 5 and 6 both count as replicating. The loop stops at the first
		    	// matching association.
		    	rep_syncing = (syncState.intValue() == 6 
		    			|| syncState.intValue() == 5);
			}
	 	}
		Trace.verbose(this, METHOD, 
			    	"Is Repset " + repset.getObjectPath().toString() + 
			    	" repl/sync: " + rep_syncing);
		Trace.methodEnd(this, METHOD);
    	return rep_syncing;
    }
    
    protected boolean
    isRepGrpReplicating(String grpwwn) throws CIMException {
		String METHOD = "isRepGrpReplicating";
		Trace.methodBegin(this, METHOD);
		CIMInstance[] repSets = null;

    	boolean rep_syncing = false;
    	
    	repSets = getRepSetsInGroup(grpwwn);
    	
    	if(repSets != null) {
	    	// A group counts as replicating as soon as any one of its sets is. A null or empty
	    	// group counts as not replicating.
	    	for (int i=0; ((i<repSets.length) && !rep_syncing); i++) {
	    		rep_syncing = isRepSetReplicating(repSets[i]);
	    	}
    	}
		Trace.verbose(this, METHOD, 
			    	"Is RepGpr " + grpwwn + 
			    	" repl/sync: " + rep_syncing);
		Trace.methodEnd(this, METHOD);
    	return rep_syncing;
    }

    /**
     * Sends a request to the DSP to delete a consistency group. Failures and exceptions are only
     * traced, so callers cannot detect them.
     */
    private void deleteConsistenyGroupFromDSP(ArrayObject system, String groupName) {
        DspResults results = null;
        final String METHOD = "deleteConsistenyGroupFromDSP";
        Trace.methodBegin(this, METHOD);
        // A null name is treated as nothing to delete rather than as an error.
        if (groupName != null) {
            try {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Deleting the group from the DSP.  Wwn = " + groupName);
                Vector groupDeleteTokens = new Vector();
                groupDeleteTokens.add(new String("samCG_GroupNameDelete=" + groupName));
                results = DevComm.getInstance().postWithDspResults(system, RESPONSE_PAGE, groupDeleteTokens);
                if (results.requestSucceeded()) {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " group - " + groupName + " deleted");
                } else {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " Delete of group - " + groupName + " FAILED!");
                }
            } catch (Exception groupDeleteException) {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Took exception trying to delete group - " + groupName + " BAD!");
            }
        } else {
            Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " No group to delete from DSP");
        }
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Asks the DSP to delete the volume with this WWN through VolDel.htm. Returns true only when
     * the DSP reports success. A null WWN, a failed request or any exception all return false.
     */
    private boolean deleteGalFromDSP(ArrayObject system, String galWwn) {
        boolean result = false;
        DspResults dspResults = null;
        final String METHOD = "deleteGalFromDSP";
        Trace.methodBegin(this, METHOD);
        if (galWwn != null) {
            try {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Deleting the GAL from the DSP.  Wwn = " + galWwn);
                Vector galDeleteTokens = new Vector();
                galDeleteTokens.add(new String("samVolume_SetByWwn=" + galWwn));
                dspResults = DevComm.getInstance().postWithDspResults(system, "VolDel.htm", galDeleteTokens);
                if (dspResults.requestSucceeded()) {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " GAL - " + galWwn + " deleted");
                    result = true;
                } else {
                    Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                            " Delete of GAL - " + galWwn + " FAILED!");
                }
            } catch (Exception galDeleteException) {
                Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD,
                        " Took exception trying to delete GAL - " + galWwn + " BAD!");
            }
        } else {
            Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class, METHOD, " No GAL to delete from DSP");
        }
        Trace.methodEnd(this, METHOD);
        return result;
    }

    public ModifySunStorEdge_DSPStorageConfigurationService(ArrayObject array) {
        super(array);
    }

    /**
     * Asks the DSP to rescan storage and puts the outcome in invokeRequest as a CIM return code.
     */
    private void handleScsiScan(InvokeRequest invokeRequest, CIMArgument[] inParams, CIMArgument[] outParams)
            throws CIMException, ArrayException, StorEdgeIOException {
        final String METHOD = "handleScsiScan";
        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD, "Sending POST to rescan storage.");
        Vector tokens = new Vector();
        tokens.add("sysDoRescan=1");
        String page = new String("results.xml");
        DspResults results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);
        if (results.requestSucceeded()) {
            Trace.info(this, METHOD, "Rescan request succeeded.");
            invokeRequest.setResults(new CIMValue(Constants.CIM_RETURN_SUCCESS, new CIMDataType(5)));
        } else {
            Trace.info(this, METHOD, "Rescan request failed: " + results);
            // A failed rescan passes back the DSP's own return code, mapped to its CIM value.
            invokeRequest.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
                    new CIMDataType(5)));
        }
        // The cache is invalidated and volume-pool associations are rebuilt whether or not the
        // rescan succeeded, because a partial rescan can still change the device list.
        RequestBroker.getInstance().invalidateCache(getSystem());
        ModifySunStorEdge_DSPStorageVolume.healVolumePoolAssocs();
        Trace.methodEnd(this, METHOD);
    }


    /**
     * Waits for a newly created mirror volume to show up, then wakes the thread waiting on caller.
     * Listener type POOL_CLASS waits for a new-volume event; VOLUME_CLASS waits for a state change
     * on the volume named mirrorName.
     */
    private static class NewMirrorListener
        extends DspPropertyChangeListener {

        String mirrorName;
        Object caller;
        UnsignedInt16 writeAct = new UnsignedInt16(0);
        UnsignedInt16 snapCnt  = new UnsignedInt16(0);
        DspJobVolumeMirrorResilverAll resilverAllJob = null;
        CIMObjectPath jobPath = null;
        CIMObjectPath scsPath = null;
        boolean notifyDone = false;
        String listenerType = new String();
        boolean registered = false;
        String wwn = null;
        boolean createFromExisting = false;
        private final ModifySunStorEdge_DSPStorageConfigurationService owner;

        NewMirrorListener(ModifySunStorEdge_DSPStorageConfigurationService owner, Object obj, ArrayObject dsp, String name, CIMObjectPath scs, boolean createFromExisting) {
            super(dsp, name, false);
            this.owner = owner;
            final String METHOD = "Constructor";
            Trace.methodBegin(this, METHOD);

            mirrorName = name;
            Trace.info(this, METHOD, " Mirror name is " + mirrorName);
            caller = obj;
            scsPath = scs;
            this.createFromExisting = createFromExisting;
            // The delay set here is passed to the DspPropertyChangeListener base class.
            this.setDelay(10);
            Trace.info(this, METHOD, " End ");
        }

        public synchronized void setWwn(String wwn) {
            this.wwn = wwn;
        }

        public synchronized String getWwn() {
            return this.wwn;
        }

        public synchronized void setWriteAct(UnsignedInt16 activity) {
            this.writeAct = activity;
        }

        public synchronized void setSnapCnt(UnsignedInt16 count) {
            this.snapCnt = count;
        }

        public synchronized CIMObjectPath getResilverJob() {
            if (resilverAllJob == null) {
                return null;
            } else {
                return resilverAllJob.getCimJobPath();
            }
        }

        public synchronized void setVolumeName(String mirrorVolName) {
            final String METHOD = "setVolumeName";
            mirrorName = mirrorVolName;
            Trace.info(this, METHOD, " Mirror name is " + mirrorName);
        }

        public boolean isNotifyDone() {
            return notifyDone;
        }

        private void setRegistered(boolean flag) {
            registered = flag;
        }

        private boolean isRegistered() {
            return registered;
        }

        /**
         * Registering is a separate step from construction. No events arrive until this is called
         * with POOL_CLASS or VOLUME_CLASS; any other value is only logged, and nothing is
         * registered.
         */
        public synchronized void setListenerType(String listenerType) {

            final String METHOD = "setListenerType";
            if (listenerType.equals(POOL_CLASS)) {
                Trace.info(this, METHOD, " Registering for newVolume notifications");
                this.listenerType = listenerType;
                getDsp().getDspChangeListener().addPropertyChangeListener(this,"asynchNewVolume");
                setRegistered(true);

            } else if (listenerType.equals(VOLUME_CLASS)) {
                Trace.info(this, METHOD, " Registering for volumeStateChange notifications");
                this.listenerType = listenerType;
                getDsp().getDspChangeListener().addPropertyChangeListener(this,"asynchVolumeStateChange");
                setRegistered(true);
            } else {
                Trace.error(this, METHOD, " Unsupported listenerType " + listenerType);
            }
        }

        private String getListenerType() {
            return listenerType;
        }

        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);

            DspRapidMark rm = (DspRapidMark)e.getSource();
            String newValue = e.getNewValue().toString();

            Trace.info(this, METHOD, " Property changed.  RM = " + rm.getName() +
                            ", new value = " + newValue);

            // Events already queued when unregisterListener ran can still arrive; this flag makes
            // them no-ops instead of acting a second time on the same mirror.
            if (!isRegistered()){
                 Trace.info(this, METHOD, " Listener is no longer registered.  Not doing any work");
                 return;
            }

            boolean ourNotification = false;

            String type = getListenerType();
            // A pool listener claims the first asynchNewVolume event it sees without checking a
            // name, so it is only correct while one mirror create at a time is waiting on this
            // DSP.
            if (type.equals(POOL_CLASS)) {
                ourNotification = true;
                Trace.info(this, METHOD, " Taking 1st newVolume asynch as our mirror notification");
                // For new-volume events the event's new value is the WWN itself; volume-state
                // events carry it inside an encoded notification instead.
                setWwn(newValue);

            } else if (type.equals(VOLUME_CLASS)){
                String operation = DspPropertyVolumeModified.getOperationFromNotification(newValue);
                // Volume-modified notifications cover several operations; only a state change
                // counts as the mirror becoming ready.
                if (!operation.equals("stateChange")){
                    Trace.info(this, METHOD, " Not a state change notification");
                    return;
                }

                String volName = new String();
                String wwn = DspPropertyVolumeModified.getWwnFromNotification(newValue);
                setWwn(wwn);
                Trace.info(this, METHOD, " wwn = " + wwn);

                try {
                    // The WWN from the notification is converted first because getStorageVolume is
                    // looked up by the converted string form.
                    wwn = Convert.wwnToString(wwn);
                    Trace.info(this, METHOD, " wwn = " + wwn);
                    CIMInstance volInstance = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(wwn);
                    volName = (String)volInstance.getProperty("ElementName").getValue().getValue();
                    Trace.info(this, METHOD, " Volume name = " + volName + " for WWN = " + wwn);
                } catch (CIMException ce) {
                    Trace.error(this, METHOD, " Can't get vol name for WWN");
                    // A failed lookup leaves the listener registered, so a later state change for
                    // the same volume can still complete the wait.
                    return;
                }

                if (mirrorName.equals(volName)) {
                    ourNotification = true;
                    Trace.info(this, METHOD, " Got volume modified notification for our volume = " + mirrorName);
                } else {
                    Trace.info(this, METHOD, " Got volume modified notification for volume = " + volName + " - does not match our volume = " + mirrorName);
                }
            } else {
                Trace.error(this, METHOD, " Don't know why I got notified.  I'm not registered!");
            }

            if (!ourNotification) {
                Trace.info(this, METHOD, " Not our notification - skipping");
                return;

            } else {
                // Unregister before doing the slow cache and volume work so this listener cannot
                // act on the same mirror twice.
                unregisterListener();
            }

            CIMInstance origVol;

            try {
                // When the mirror is built from an existing volume, that volume is cleaned for
                // mirroring before the page reload and lookup below.
                if (createFromExisting) {
                    origVol = RequestBroker.getInstance().findVolume(mirrorName);
                    ModifySunStorEdge_DSPStorageVolume.cleanVolumeForMirroring(getDsp(), origVol.getObjectPath());
                }

                // The reload is keyed by the WWN captured from the notification, not by the mirror
                // name, so setWwn must have run on this path.
                String volPage = new String("lmcreate.xml?samVolume_SetByWwn=" + getWwn());

                RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

                CIMObjectPath curVolPath = null;

                CIMInstance curVol = RequestBroker.getInstance().findVolume(mirrorName);

                // If the volume is still not in the cache the caller is never notified, and its
                // wait must time out on its own.
                if (curVol != null) {
                    curVolPath = curVol.getObjectPath();
                    Trace.info(this, METHOD, " Notifying create request");
                    try{
                        // notify() must be called while holding the caller's monitor, or it throws
                        // IllegalMonitorStateException; notifyDone lets the waiter tell a real
                        // wake-up from a timeout.
                        synchronized(caller) {
                            caller.notify();
                            notifyDone = true;
                        }
                    } catch (Exception ex) {
                        Trace.info(this, METHOD, " Took exception notifying create request");
                    }

                    // Configure persistent snapshot parms
                    if (snapCnt.intValue() != 0) {
                        owner.persistSnapSettings(curVolPath, snapCnt, writeAct);
                    }
                }
            } catch (CIMException ce) {
            }

            Trace.methodEnd(this, METHOD);
        }

        public synchronized void unregisterListener() {
            final String METHOD = "unregisterListener";
            Trace.methodBegin(this, METHOD);

            String type = getListenerType();
            // Cleared before removing the listener so that an event already in flight sees the
            // unregistered state.
            setRegistered(false);
            if (type.equals(POOL_CLASS)) {
                Trace.info(this, METHOD, " Unregistering for newVolume notifications");
                getDsp().getDspChangeListener().removePropertyChangeListener(this,"asynchNewVolume");

            } else if (type.equals(VOLUME_CLASS)){
                Trace.info(this, METHOD, " Unregistering for volumeStateChange notifications");
                getDsp().getDspChangeListener().removePropertyChangeListener(this,"asynchVolumeStateChange");

            } else {
                Trace.info(this, METHOD, " Not a currently registered listener");
            }
        }

        String buildPageNameWithParam(PropertyChangeEvent e) {
            String pageName = new String("");

            return pageName;
        }

        void processNewInstances(List deviceList) {
        }

    } /* End of NewMirrorListener class definition */



    /**
     * Waits for the local volume of a remote mirror to appear, wakes the thread waiting on caller,
     * and can start a job that tracks the resync.
     */
    private static class NewRemoteMirrorListener
        extends DspPropertyChangeListener {

        String localVolName;
        Object caller;
        String remoteWwn;
        boolean trackResync = false;
        private final ModifySunStorEdge_DSPStorageConfigurationService owner;

        NewRemoteMirrorListener(ModifySunStorEdge_DSPStorageConfigurationService owner, Object obj, ArrayObject dsp, String name, String remWwn, boolean bAutoSync) {
            super(dsp, name, false);
            this.owner = owner;
            final String METHOD = "Constructor";
            Trace.methodBegin(this, METHOD);

            localVolName = name;
            caller = obj;
            remoteWwn = remWwn;
            trackResync = bAutoSync;
            // Registration happens in the constructor, so an event can arrive before the creating
            // thread starts waiting on caller; that wake-up is then lost.
            getDsp().getDspChangeListener().addPropertyChangeListener(this,"asynchNewVolume");
            Trace.info(this, METHOD, " End ");
        }

        /*
         * Interface methods for DspPropertyChangeListener
         */

        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);

            // unregister the listener so that we will not attempt to process duplicate notifications
            unregisterListener();

            DspRapidMark rm = (DspRapidMark)e.getSource();
            String newValue = e.getNewValue().toString();

            Trace.warn(this, METHOD, " Property changed.  RM = " + rm.getName() +
                ", new value = " + newValue);

            try {
                // The WWN is passed to the volume page exactly as received; only the volume lookup
                // below strips its colons.
                String volPage = new String(DspPage.VOL_PAGE +"?"+
                                             "samVolume_SetByWwn" +"="+ newValue);

                RequestBroker.getInstance().reloadCachePage(owner.getSystem(), volPage);

                CIMObjectPath curVolPath = null;

                String nameSpace = "\\root\\se6x20\\";
                // For example, 60:00:0a becomes 60000a, the form getStorageVolume is searched by.
                String searchWwn = newValue.replaceAll(":","");
                CIMInstance curVol = null;

                try {
                     curVol = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(searchWwn);
                } catch (CIMException e1){
                         Trace.error(this, METHOD, " Exception searching for volume with WWN = " + newValue);

                }
                if (curVol == null){
                       Trace.error(this, METHOD, " Unable to find remote mirror local volume. ");
                       CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                       tmpe.setDescription( "Internal error: Failed getStorageVolume");
                       throw tmpe;
                }else {
                   curVolPath = curVol.getObjectPath();

                   // If the volume name matches then start job tracking resilvering to completion only if specified
                   if (curVol.getProperty("ElementName").getValue().getValue().equals(localVolName) && trackResync) {
                        Trace.info(this, METHOD, " JOB STARTED TO MONITOR RESILVERING");
                        DspJobResilver resilverJob = new DspJobResilver(getDsp(), newValue, remoteWwn, 1);
                        resilverJob.startPolling();

                  }
                  // notify waiting thread
                  Trace.info(this, METHOD, " Notifying attach remote request");
                  try{
                      synchronized(caller) {
                          // Unlike NewMirrorListener, no done flag is set, so the waiter cannot
                          // tell this wake-up from a timeout.
                          caller.notify();
                      }
                  } catch (Exception ex) {
                      Trace.info(this, METHOD, " Took exception notifying attach remote request");
                  }
                }
            } catch (CIMException ce) {}
        }

        public synchronized void unregisterListener() {
            final String METHOD = "handleRequest";

            Trace.info(this, METHOD, "Unregistering NewRemoteMirrorListener.");
            getDsp().getDspChangeListener().removePropertyChangeListener(this, "asynchNewVolume");
            Trace.info(this, METHOD, "NewRemoteMirrorListener unregistered.");
        }

        String buildPageNameWithParam(PropertyChangeEvent e) {
            String pageName = new String("");
            return pageName;
        }

         void processNewInstances(List deviceList) {
        }
    }

    /**
     * Waits for the "asynchNewVolume" change that follows a volume create. It refreshes the cached
     * pages, wires the new volume to its pool and wakes the thread waiting on caller.
     */
    private class NewVolumeListener extends DspPropertyChangeListener {
        Vector volumeDisks;
        String volumeName;
        CIMObjectPath poolPath;
        CIMObjectPath cowPoolPath;
        CIMObjectPath extPath;
        Object caller;
        CIMArgument[] outParams;
        boolean notifyDone;
        UnsignedInt16 writeAct;
        UnsignedInt16 snapCnt;

        // need to get some more data from requests, most of it to do the
        // wiring
        NewVolumeListener(Object obj, ArrayObject dsp, String name,
                Vector disks, CIMObjectPath pPath, CIMArgument[] cimParams,
                CIMObjectPath cowPool) {

            super(dsp, name, false);

            notifyDone = false;
            writeAct = new UnsignedInt16(0);
            snapCnt = new UnsignedInt16(0);

            final String METHOD = "Constructor";
            Trace.methodBegin(this, METHOD);

            volumeName = name;
            volumeDisks = disks;
            // A path of the pool class means the volume was carved from a pool. Any other path is
            // kept as extPath, and that branch never builds the pool association.
            if (pPath.getObjectName().equals(POOL_CLASS)) {
                poolPath = pPath;
                extPath = null;
            } else {
                extPath = pPath;
                poolPath = null;
            }
            caller = obj;
            outParams = cimParams;
            cowPoolPath = cowPool;

            setDelay(10);

            // The listener registers itself here, so it starts receiving events as soon as it is
            // constructed. Each propertyChange removes it again.
            getDsp().getDspChangeListener().addPropertyChangeListener(
                    this, "asynchNewVolume");
            Trace.info(this, METHOD, " End ");
        }

        public void setVolumeName(String newVolName) {
            volumeName = newVolName;
        }

        public void setWriteAct(UnsignedInt16 activity) {
            writeAct = activity;
        }

        public void setSnapCnt(UnsignedInt16 count) {
            snapCnt = count;
        }

        public boolean isNotifyDone() {
            return notifyDone;
        }

        /**
         * Runs once the array reports a new volume's WWN in the event's new value. It unregisters
         * first, so one listener handles one event.
         */
        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);

            // Removing the listener before doing any work keeps a later "asynchNewVolume" event
            // from being handled twice by this instance.
            unregisterListener();
            // clear the output data
            outParams[0] = new CIMArgument("Job", null);
            outParams[1] = new CIMArgument("TheElement", null);

            DspRapidMark rm = (DspRapidMark) e.getSource();
            String newValue = e.getNewValue().toString();
            Trace.warn(this, METHOD,
                    " Property changed.  RM = " + rm.getName()
                    + ", new value = " + newValue);

            // reload the array page for the new volume
            String volPage = new String(
                    DspPage.VOL_PAGE + "?" + "samVolume_SetByWwn"
                    + "=" + newValue);
            RequestBroker.getInstance().
                    reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), volPage);

            // reload the stats and status information for the vdisks in
            // question.
            for (int i = 0; i < volumeDisks.size(); i++) {
                String diskPage = new String("disk.xml?samDisk_setCurrent="
                        + volumeDisks.get(i));
                RequestBroker.getInstance().
                        reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), diskPage);
            }

            if (poolPath != null) {
                try {
                    // update the capacities of the pool and of the COW pool
                    Trace.info(this, METHOD, " Updating pool capacities");
                    ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);
                    if (cowPoolPath != null) {
                        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(cowPoolPath);
                    }

                    Trace.info(this, METHOD, " Wiring to pool");
                    String nameSpace = "\\root\\se6x20\\";
                    CIMObjectPath curVolPath = null;
                    CIMInstance curVol = null;
                    // volumes are looked up by their WWN without colons
                    String searchWwn = newValue.replaceAll(":", "");
                    curVol = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(searchWwn);
                    if (curVol == null) {
                        Trace.error(this, METHOD, " Unable to find newly created volume. ");
                        CIMException tmpe =
                                new CIMException(CIMException.CIM_ERR_FAILED);
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    curVolPath = curVol.getObjectPath();

                    if (curVolPath != null) {
                        // report the size and the path of the new volume
                        UnsignedInt64 volNumBlocks = (UnsignedInt64)
                                curVol.getProperty("NumberOfBlocks").getValue().getValue();
                        UnsignedInt64 volBlkSize = (UnsignedInt64)
                                curVol.getProperty("BlockSize").getValue().getValue();
                        BigInteger volSize = volNumBlocks.bigIntValue().
                                multiply(volBlkSize.bigIntValue());
                        // The reported size is blocks times block size. For example, 2097152
                        // blocks of 512 bytes gives 1073741824 bytes.
                        outParams[1] = new CIMArgument("Size",
                                new CIMValue(new UnsignedInt64(volSize),
                                        new CIMDataType(6)));
                        // The volume path goes into slot 2, which overwrites nothing set above.
                        // Slot 1 now holds Size rather than the TheElement cleared earlier.
                        outParams[2] = new CIMArgument("TheElement",
                                new CIMValue(curVolPath));

                        // Set up syn AllocatedFromStoragePool assoc.
                        CIMObjectPath tmp = new CIMObjectPath(
                            ALLOCATED_POOL_CLASS);
                        tmp.setNameSpace(nameSpace);
                        CIMClass allocPoolClass =
                            ((CIMOMHandle)
                             SunStorEdge_DSPProvider.cimom).getClass(
                                tmp,
                                false,
                                true,
                                true,
                                null);
                        if (allocPoolClass == null) {
                            Trace.error(this, METHOD, " Unable to get AllocatedFromStoragePool Class. ");
                            CIMException tmpe =
                                new CIMException(CIMException.CIM_ERR_FAILED);
                            tmpe.setDescription("Internal error: Failed getClass.");
                            throw tmpe;
                        }
                        CIMInstance allocPool =
                            allocPoolClass.newInstance();

                        allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));
                        // The path is re-homed into the provider namespace before it is stored as
                        // the Dependent reference, so the association and the pool path share one
                        // namespace.
                        curVolPath.setNameSpace(nameSpace);
                        allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(curVolPath));
                        // SpaceConsumed is set to the block count, not the byte size computed
                        // above.
                        UnsignedInt64 extentTotSize = (UnsignedInt64)
                                curVol.getProperty("NumberOfBlocks").getValue().getValue();
                        allocPool.setProperty(ALLOC_POOL_CONSUMED, new CIMValue(extentTotSize));

                        // notify of successful create.
                        Trace.info(this, METHOD, " Notifying create request");
                        try {
                            // The caller is woken before the association is cached and the
                            // snapshot settings are persisted. The waiting thread can therefore
                            // resume while that work is still going on.
                            synchronized (caller) {
                                caller.notify();
                                notifyDone = true;
                            }
                        }
                        catch (Exception ex1) {
                            Trace.info(this, METHOD, " Took exception notifying create request");
                        }

                        // one that the engine serves already is not copied: each pair is answered once
                        if (RequestBroker.getInstance().findInstance(
                                new CIMObjectPath(ALLOCATED_POOL_CLASS, allocPool.getKeys())) == null) {
                            RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);
                        }

                        // Snapshot settings are saved only when a non-zero snapshot count was set
                        // through setSnapCnt.
                        if (snapCnt.intValue() != 0) {
                            ModifySunStorEdge_DSPStorageConfigurationService.this.
                                    persistSnapSettings(curVolPath, snapCnt, writeAct);
                        }

                        // trigger persistence
                        ModifyBroker.setPersistenceRequired();
                    }
                } catch (Exception ex) {
                    Trace.info(this, METHOD, " Exception wiring to pool");
                    synchronized (caller) {
                        caller.notify();
                        notifyDone = true;
                    }
                }
            } else {
                // In the non-pool case only the COW pool capacity is refreshed. The caller is
                // notified whether that refresh fails or not.
                if (cowPoolPath != null) {
                    try {
                        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(cowPoolPath);
                    } catch (Exception ex) {
                        Trace.info(this, METHOD, " Exception updating COW pool size");
                    }
                }

                // notify of successful create.
                Trace.info(this, METHOD, " Notifying create request");
                try {
                    synchronized (caller) {
                        caller.notify();
                        notifyDone = true;
                    }
                }
                catch (Exception ex1) {
                    Trace.info(this, METHOD, " Took exception notifying create request");
                }
            }
        }

        // takes no lock of this listener, so the request thread does not wait on an event still
        // being handled
        public void unregisterListener() {
            Trace.info(this, "handleRequest", "Unregistering NewVolumeListener.");
            getDsp().getDspChangeListener().removePropertyChangeListener(
                    this, "asynchNewVolume");
            Trace.info(this, "handleRequest", "NewVolumeListener unregistered.");
        }

        void processNewInstances(List deviceList) {};

        String buildPageNameWithParam(PropertyChangeEvent e) {return new String("");};
    }

    /**
     * Waits for the "asynchNewVolume" change that follows a snapshot create. It looks the snapshot
     * up by volumeName, copies the source volume's pool association onto the snapshot and wakes
     * the caller.
     */
    private class NewSnapshotListener extends DspPropertyChangeListener {
        Vector volumeDisks;
        String volumeName;
        // needed to do the final wire ups.
        CIMObjectPath sourcePath;
        CIMObjectPath targetPoolPath;
        CIMObjectPath poolPath;
        Object caller;
        CIMArgument[] outParams;
        boolean notifyDone;

        // need to get some more data from requests, most of it to do the
        // wiring
        NewSnapshotListener(Object obj, ArrayObject dsp, String name,
                CIMObjectPath sPath, CIMObjectPath tpPath,
                Vector disks, CIMArgument[] cimParams) {

            super(dsp, "NewSnapshotListener", false);

            notifyDone = false;

            Trace.constructor(this);

            volumeName = name;
            volumeDisks = disks;
            targetPoolPath = tpPath;
            sourcePath = sPath;
            caller = obj;
            outParams = cimParams;

            setDelay(10);

            getDsp().getDspChangeListener().addPropertyChangeListener(
                    this, "asynchNewVolume");
        }

        public boolean isNotifyDone() {
            return notifyDone;
        }

        /**
         * Unlike the volume listener, this one unregisters only after the event passes the
         * operational-status check. A mismatching event leaves it registered for the next one.
         */
        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);
            String nameSpace = "\\root\\se6x20\\";

            // clear the output data
            outParams[0] = new CIMArgument("Job", new CIMValue(null));
            outParams[1] = new CIMArgument("TargetElement", new CIMValue(null));

            DspRapidMark rm = (DspRapidMark) e.getSource();
            String newValue = e.getNewValue().toString();
            Trace.warn(this, METHOD,
                       "Property changed.  RM = " + rm.getName()
                       + ", new value = " + newValue);

            // reload the array page for the new snapshot
            String volPage = new String(
                    DspPage.VOL_PAGE + "?" + "samVolume_SetByWwn"
                    + "=" + newValue);
            RequestBroker.getInstance().
                    reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), volPage);

            // reload the stats and status information for the vdisks in
            // question.
            for (int i = 0; i < volumeDisks.size(); i++) {
                String diskPage = new String(
                        DspPage.DISK_PAGE + "?"
                        + "samDisk_setCurrent" + "="
                        + volumeDisks.get(i));
                RequestBroker.getInstance().
                        reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), diskPage);
            }

            // reload the array page for the source volume, found by its
            // DeviceID key
            CIMProperty key = null;
            String wwn = null;
            // The source volume's WWN comes from its DeviceID key. If no such key exists, wwn
            // stays null and the page request carries "null".
            Vector keys = sourcePath.getKeys();
            for (int i = 0; i < keys.size(); i++) {
                key = (CIMProperty)keys.get(i);
                if ("DeviceID".equals(key.getName())) {
                    wwn = (String)key.getValue().getValue();
                }
            }

            volPage = new String(
                    DspPage.VOL_PAGE + "?" + "samVolume_SetByWwn"
                    + "=" + wwn);
            RequestBroker.getInstance().
                    reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), volPage);


            try {

                // calculate pool capacity, to update with the returned snapshot
                // information
                if (targetPoolPath != null) {
                    Trace.info(this, METHOD, " Updating pool capacities");
                    ModifySunStorEdge_DSPStoragePool.calculatePoolSize(targetPoolPath);
                }
                CIMInstance curVol = null;
                curVol = RequestBroker.getInstance().findVolume(volumeName);
                if (curVol == null) {
                    Trace.error(this, METHOD, " Unable to find newly created volume. ");
                    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }
                CIMObjectPath curVolPath = curVol.getObjectPath();
                // OperationalStatus is a vector of 16-bit values. Any entry equal to 32780 makes
                // this event be skipped.
                Vector volState = (Vector)(curVol.getProperty("OperationalStatus").
                        getValue().getValue());

                // ignore the event if this is not the expected snapshot
                int opState = -1;
                for (int i = 0; i < volState.size(); i++) {
                    opState = ((UnsignedInt16)volState.get(i)).intValue();
                    Trace.verbose(this, METHOD, "opState = " + opState);
                    if (opState == 32780) {
                        Trace.verbose(this, METHOD, "This is not expected snapshot.");
                        return;
                    }
                }

                // Unregistering happens only here, after the snapshot has been accepted as the
                // expected one.
                unregisterListener();
                // Grab the pool's path.
                if (sourcePath != null) {
                    sourcePath.setNameSpace(nameSpace);
                    CIMObjectPath assocPath =
                        new CIMObjectPath(ALLOCATED_POOL_CLASS);
                    assocPath.setNameSpace(nameSpace);
                    // The source volume's pool is found through its AllocatedFromStoragePool
                    // association, with the volume as Dependent and the pool as Antecedent. Only
                    // the first result is used. An empty, non-null array would throw, and that
                    // throw is caught below without any notify.
                    CIMObjectPath[] poolPaths =
                            RequestBroker.getInstance().associatorNames(
                            assocPath, sourcePath,
                            POOL_CLASS,
                            ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);
                    if (poolPaths != null) {
                        poolPath = poolPaths[0];
                    }
                }

                // Set up syn AllocatedFromStoragePool assoc.
                if ((curVolPath != null)
                    && (poolPath != null)) {
                    outParams[1] = new CIMArgument("TargetElement",
                            new CIMValue(curVolPath));

                    Trace.info(this, METHOD, " Updating pool capacities");
                    ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);

                    Trace.info(this, METHOD, " Wiring snapshot to pool.");
                    CIMObjectPath tmp = new CIMObjectPath(
                        ALLOCATED_POOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass allocPoolClass =
                        ((CIMOMHandle)
                         SunStorEdge_DSPProvider.cimom).getClass(
                            tmp,
                            false,
                            true,
                            true,
                            null);
                    if (allocPoolClass == null) {
                        Trace.error(this, METHOD, "Unable to get AllocatedFromStoragePool Class. ");
                        CIMException tmpe =
                                new CIMException(CIMException.CIM_ERR_FAILED);
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    CIMInstance allocPool =
                        allocPoolClass.newInstance();

                    allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));
                    curVolPath.setNameSpace(nameSpace);
                    allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(curVolPath));

                    // notify of successful create.
                    Trace.info(this, METHOD, " Notifying create request");
                    try {
                        synchronized (caller) {
                            caller.notify();
                            notifyDone = true;
                        }
                    }
                    catch (Exception ex1) {
                        Trace.info(this, METHOD, " Took exception notifying create request.");
                    }
                    // The synthetic association is added to the cache after the caller has been
                    // notified, unless the engine serves it already.
                    if (RequestBroker.getInstance().findInstance(
                            new CIMObjectPath(ALLOCATED_POOL_CLASS, allocPool.getKeys())) == null) {
                        RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);
                    }
                    // log
                    try {
                        // Logging errors are swallowed so they cannot disturb the completed
                        // create.
                        String[] logArgs = new String[2];
                        logArgs[0] = volumeName;
                        logArgs[1] = ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_SNAP_CREATE", logArgs, null);
                    } catch (Exception logEx) {
                    }

                    // trigger persistence
                    ModifyBroker.setPersistenceRequired();

                } else {
                    // notify the waiting create request.
                    Trace.info(this, METHOD, " Notifying create request");
                    try {
                        synchronized (caller) {
                            caller.notify();
                            notifyDone = true;
                        }
                    }
                    catch (Exception ex1) {
                        Trace.info(this, METHOD, " Took exception notifying create request.");
                    }

                    // log
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = volumeName;
                        logArgs[1] = ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_SNAP_FAILED", logArgs, null);
                    } catch (Exception logEx) {
                    }
                }
            } catch (Exception ex) {
                Trace.info(this, METHOD, " Exception wiring to pool");
            }
        }

        public synchronized void unregisterListener() {
            getDsp().getDspChangeListener().removePropertyChangeListener(
                    this, "asynchNewVolume");
            Trace.info(this, "unregisterListener", "NewSnapshotListener unregistered.");
        }

        void processNewInstances(List deviceList) {};

        String buildPageNameWithParam(PropertyChangeEvent e) {return new String("");};
    }
}
