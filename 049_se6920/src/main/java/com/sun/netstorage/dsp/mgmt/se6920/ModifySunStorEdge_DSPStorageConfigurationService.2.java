package com.sun.netstorage.dsp.mgmt.se6920;

public class ModifySunStorEdge_DSPStorageConfigurationService
    extends ModifyModule {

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

}
