/*
 * Holds the shared constants of the enterprise configuration layer: WBEM property names, class
 * names, extrinsic method and parameter names, association roles, numeric codes and limits,
 * validation patterns, and keys for web session and request fields. There is no behaviour here,
 * only values; each nested interface groups the values for one kind of managed object or one use,
 * and callers reach them by qualified name such as StorageVolumeProperties.NAME. String and int
 * fields set from literals are compile-time constants, so their values are copied into every class
 * that uses them, and changing one means rebuilding those classes. The BigInteger, UnsignedInt16
 * and array fields are instead created when the interface is initialised and are read by
 * reference.
 */
package com.sun.netstorage.array.mgmt.cfg.core;

import java.math.BigInteger;

import javax.wbem.cim.UnsignedInt16;

/**
 * Every field here is implicitly public static final, and every nested interface is implicitly
 * public and static, including those declared without the public keyword. A class that implements
 * this interface sees these names by simple name together with those inherited from Constants; if
 * both declare the same simple name, an unqualified use becomes ambiguous and fails to compile, so
 * qualify such uses.
 */
public interface ConstantsEnt extends Constants {

// Entorprise Type interface to WBEM
    public static final String THREAD_INFO = "PP";
    public static final String POOL_NAME = "PN";
    public static final String DOMAIN_NAME = "DN";
    public static final String POOL_HANDLE = "PH";
    /**
     * This top-level CONTEXT_FILTER holds "CF", while ENTHttpSessionFields.CONTEXT_FILTER holds
     * "ContextFilter"; inside that nested interface the simple name means the nested field, so the
     * two are not interchangeable.
     */
    public static final String CONTEXT_FILTER = "CF";
    public static final String ACTION_TASK_PROPERTY = "ActionTaskProperty";

    /**
     * The constant names do not match the property names one for one: SYSTEM_NAME holds "Name" and
     * NAME holds "ElementName", so go by the string values when mapping to instance properties.
     */
    interface SDProperties {
        public static final String SYSTEM_NAME = "Name";
        public static final String CREATION_CLASS_NAME = "CreationClassName";
        public static final String NAME = "ElementName";
        public static final String DESCRIPTION = "Description";
        /**
         * The list order differs from the declaration order (class name, system name, description,
         * element name); code that reads values by position must follow this array, not the field
         * order.
         */
        public static final String[] SD_PROP_LIST = { CREATION_CLASS_NAME, SYSTEM_NAME, DESCRIPTION, NAME};
    }

    interface StorageHardwareIDProperties {
	public static final String NAME = "ElementName";
	public static final String ID = "StorageID";
	public static final String KEY = "InstanceID";
        public static final String DESCRIPTION = "Description";
        public static final String STATE = "InitiatorState";
        public static final String STATUS ="InitiatorStatus";
        public static final String STORAGE_DOMAIN = "StorageDomain";
        public static final String OS_TYPE = "OSType";

        public static final String DEFAULT_CREATION_NAME = "server";
        /**
         * MAX_INITIATORS is a plain int cap of 1024, kept apart from PROPERTY_NAMES because it is
         * a limit, not a property name.
         */
        public static final int MAX_INITIATORS = 1024;

        /**
         * Holds all eight property-name strings of this interface; DEFAULT_CREATION_NAME and
         * MAX_INITIATORS are not in it. A new property constant is not added to the list
         * automatically, so extend the array by hand.
         */
        public static final String[] PROPERTY_NAMES = {NAME, ID, KEY, DESCRIPTION, STATE, STATUS, STORAGE_DOMAIN, OS_TYPE};
    }

    /**
     * As in SDProperties, constant names and values diverge: NAME reads "ElementName" but WWN
     * reads "Name", and TYPE reads "OtherIdentifyingInfo".
     */
    interface StorageVolumeProperties {
        public static final String NAME = "ElementName";
        public static final String DESCRIPTION = "Description";
        public static final String BLOCK_SIZE = "BlockSize";
        public static final String CONSUMABLE_BLOCKS = "ConsumableBlocks";
        public static final String DEVICE_ID = "DeviceID";
        /**
         * CONDITION is declared but is not one of the fifteen entries in PROPERTY_NAMES below.
         */
        public static final String CONDITION = "VolumeCondition";
        public static final String STATE = "VolumeState";
        public static final String INSTALL_DATE = "InstallDate";
        public static final String TYPE = "OtherIdentifyingInfo";
        public static final String WWN = "Name";
        public static final String STORAGE_DOMAIN = "StorageDomain";
        public static final String OBJECT_TYPE = "ObjectType";
	    public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
	    public static final String SYSTEM_NAME = "SystemName";
	    public static final String CREATION_CLASS_NAME = "CreationClassName";
	    public static final String OPERATIONAL_STATUS = "OperationalStatus";

        public static final String DEFAULT_CREATION_NAME = "vol";
        public static final String SNAP = "Snap";

        // volume count and size limits
        public static final int MAX_VOLUMES = 2048;
        /**
         * 16777216 is 2^24 and 2199023255552 is 2^41, so the allowed range spans a factor of 2^17,
         * which is 131072. Both are BigInteger, so range checks use compareTo rather than
         * relational operators.
         */
        public static final BigInteger MIN_VOLUME_SIZE = new BigInteger("16777216");
        public static final BigInteger MAX_VOLUME_SIZE = new BigInteger("2199023255552");
        public static final int MAX_SNAPS = 8;
        public static final int MAX_ALLOCATED_SNAPS = 32;
        /**
         * MIN_ASYNCQ_SIZE and MAX_ASYNCQ_SIZE refer to the same BigInteger objects as the volume
         * limits, so changing either volume limit changes the matching queue limit as well.
         */
        public static final BigInteger MIN_ASYNCQ_SIZE = MIN_VOLUME_SIZE;
        public static final BigInteger MAX_ASYNCQ_SIZE = MAX_VOLUME_SIZE;

        // volume type codes
        public static final int TYPE_VOLUME = 0;
        /**
         * Codes 0 through 7 are consecutive, 8 and 9 are unassigned, and TYPE_UNKNOWN sits apart
         * at 10; a new type code must not reuse 10 or any value already taken.
         */
        public static final int TYPE_SNAPSHOT = 1;
        public static final int TYPE_MIRROR = 2;
        public static final int TYPE_MIRROR_COMPONENT = 3;
        public static final int TYPE_REPLICATION_SET = 4;
        public static final int TYPE_GAL = 5;
        public static final int TYPE_PRIMARY = 6;
        public static final int TYPE_SECONDARY = 7;
        public static final int TYPE_UNKNOWN = 10;

        // rollback priority levels
        public static final int ROLLBACK_PRIORITY_HIGH = 0x40;
        /**
         * The levels are 0x40 = 64, 0x80 = 128 and 0xC0 = 192, spaced 64 apart. HIGH carries the
         * smallest number, so a numeric sort puts HIGH first and LOW last.
         */
        public static final int ROLLBACK_PRIORITY_MEDIUM = 0x80;
        public static final int ROLLBACK_PRIORITY_LOW = 0xC0;

        /**
         * Fifteen entries; of the property-name strings declared above only CONDITION is missing,
         * and DEFAULT_CREATION_NAME and SNAP are not included.
         */
        public static final String[] PROPERTY_NAMES = {NAME, DESCRIPTION, BLOCK_SIZE, CONSUMABLE_BLOCKS, STATE, TYPE, INSTALL_DATE, SYSTEM_CREATION_CLASS_NAME, SYSTEM_NAME, CREATION_CLASS_NAME, DEVICE_ID, WWN, STORAGE_DOMAIN, OBJECT_TYPE, OPERATIONAL_STATUS};
    }

    interface StoragePoolProperties {
        public static final String DESCRIPTION = "Description";
        public static final String TOTAL_MANAGED_SPACE = "TotalManagedSpace";
        public static final String REMAINING_MANAGED_SPACE = "RemainingManagedSpace";
        public static final String PRIMORDIAL = "Primordial";

        public static final String DEFAULT_CREATION_NAME = "pool";
        public static final String DEFAULT_NAME = "Default";
        public static final String LEGACY_NAME = "Legacy";
        public static final int MAX_POOLS = 1024;

        /**
         * The first and fifth entries are written as literals ("ElementName", "InstanceID") rather
         * than as named fields of this interface; the other four come from the fields above.
         */
        public static final String[] PROP_LIST = {"ElementName", DESCRIPTION, TOTAL_MANAGED_SPACE, REMAINING_MANAGED_SPACE, "InstanceID", PRIMORDIAL};
    }

    public interface DomainInitiatorsCollectionProperties {
        public static final String INSTANCE_ID = "InstanceID";
        public static final String[] PROP_LIST =
            new String[] {INSTANCE_ID};
    }

    public interface StorageCapabilitiesProperties {
        /**
         * Holds the same "profile" value as
         * StorageSettingWithHintsProperties.DEFAULT_CREATION_NAME, but the two are separate
         * fields, so a change to one leaves the other as it is.
         */
        public static final String DEFAULT_CREATION_NAME = "profile";

        // ths string represents the value of NAME property
        public static final String NAME = "ElementName";
        // this string represents the value of INSTANCE_ID property
        public static final String INSTANCE_ID = "InstanceID";
        /**
         * The 1024 cap is declared again in StorageSettingWithHintsProperties; the two limits are
         * independent fields that happen to be equal.
         */
        public static final int MAX_PROFILES = 1024;

        public static final String[] PROP_LIST = {NAME, INSTANCE_ID};
    }

    public interface StorageSettingWithHintsProperties {
        public static final String DEFAULT_CREATION_NAME = "profile";
        // ths string represents the value of NAME property
        public static final String NAME = "ElementName";
        // this string represents the value of INSTANCE_ID property
        public static final String INSTANCE_ID = "InstanceID";
        public static final String PRODUCT_VERSION = "ProductVersion";
        public static final String DESCRIPTION = "Description";
        public static final String SEGMENT_SIZE = "SegmentSize";
        public static final String ACCESS_DIRECTION_HINT = "AccessDirectionHint";
        public static final String ACCESS_BANDWIDTH_WEIGHT = "AccessBandwidthWeight";
        public static final String VIRTUALIZATION_STRATEGY = "VirtualizationStrategy";


        public static final String STRIPE_SIZE = "StripeSize";
        public static final String NUMBER_OF_DISKS = "NumberOfDisks";
        public static final String SNAPSHOT_POOL_PERCENT = "SnapshotPoolPercent";
        public static final String SNAPSHOT_POOL_PERCENT_FULL = "SnapshotPoolPercentFull";
        public static final String DATA_REDUNDANCY = "DataRedundancyGoal";
        public static final String PACKAGE_REDUNDANCY = "PackageRedundancyGoal";
        public static final String NO_SINGLE_POINT_OF_FAILURE = "NoSinglePointOfFailure";

        public static final String FACTORY = "Factory";

        public static final String STRIPE_ALL = "StripeAll";

        public static final String SNAPSHOT_COUNT = "SnapshotCount";
        public static final String WRITE_ACTIVITY = "WriteActivity";
        public static final String SNAPSHOT_POLICY = "SnapshotPolicy";
        public static final String ROLLBACK_PRIORITY = "RollbackPriority";
        /**
         * RESILVER_PRIORITY holds "ResyncPriority", the same string as
         * SynchronizedComponent.RESYNC_PRIORITY and ENTMethodParamNames.RESYNC_PRIORITY, despite
         * its different constant name.
         */
        public static final String RESILVER_PRIORITY = "ResyncPriority";
        public static final String ISOLATION_POLICY = "MirrorIsolation";

        public static final int MAX_PROFILES = 1024;

        /**
         * Nineteen entries. SNAPSHOT_POOL_PERCENT_FULL, STRIPE_ALL, ROLLBACK_PRIORITY and
         * RESILVER_PRIORITY are declared above but are not in this list, so anything driven by
         * PROP_LIST does not see them.
         */
        public static final String[] PROP_LIST = {NAME, INSTANCE_ID, PRODUCT_VERSION, DESCRIPTION, SEGMENT_SIZE,
            ACCESS_DIRECTION_HINT, ACCESS_BANDWIDTH_WEIGHT, VIRTUALIZATION_STRATEGY,
            STRIPE_SIZE, NUMBER_OF_DISKS, SNAPSHOT_POOL_PERCENT, DATA_REDUNDANCY,
            PACKAGE_REDUNDANCY, NO_SINGLE_POINT_OF_FAILURE, FACTORY, SNAPSHOT_COUNT,
            WRITE_ACTIVITY, SNAPSHOT_POLICY, ISOLATION_POLICY};

    }


    public interface FCPortProperties {
        // Fibre Channel link speeds
        public static final BigInteger ONE_GIGABYTE = new BigInteger("1062500000");
        /**
         * Both speeds are BigInteger objects; 2125000000 is exactly twice 1062500000. Compare a
         * port's speed value with equals or compareTo, since == would compare object references.
         */
        public static final BigInteger TWO_GIGABYTE = new BigInteger("2125000000");

        public static final String PORT_NAME = "ElementName";
        /**
         * PORT_ID reads "NetworkAddresses", WWN reads "PermanentAddress" and LINK_STATE reads
         * "OperationalStatus"; use the string values, not the constant names, when matching
         * instance properties.
         */
        public static final String PORT_ID = "NetworkAddresses";
        public static final String WWN = "PermanentAddress";
        public static final String LINK_STATE = "OperationalStatus";
        public static final String PORT_TYPE = "PortType";
        public static final String SPEED = "Speed";
        public static final String AUTO = "AutoSense";
        public static final String CAPABLE_CLASS = "SupportedCOS";
        public static final String OPERATIONAL_CLASS = "ActiveCOS";
        public static final String CAPABLE_PROTOCOL = "SupportedFC4Types";
        public static final String OPERATIONAL_PROTOCOL = "ActiveFC4Types";
	    public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
	    public static final String SYSTEM_NAME = "SystemName";
	    public static final String CREATION_CLASS_NAME = "CreationClassName";
        public static final String DEVICE_ID = "DeviceID";
        public static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";
        public static final String REPLICATION_CAPABLE = "ReplicationCapable";
        public static final String LINK_TECH = "LinkTechnology";
        public static final String NODE_WWN = "NodeWwn";

        /**
         * Holds all nineteen String property fields of this interface in declaration order; only
         * the two BigInteger speed constants are left out.
         */
        public static final String[] PROP_LIST = {PORT_NAME, PORT_ID, WWN, LINK_STATE, PORT_TYPE, SPEED, AUTO, CAPABLE_CLASS, OPERATIONAL_CLASS, CAPABLE_PROTOCOL, OPERATIONAL_PROTOCOL, SYSTEM_CREATION_CLASS_NAME, SYSTEM_NAME, CREATION_CLASS_NAME, DEVICE_ID, OTHER_IDENTIFYING_INFO, REPLICATION_CAPABLE, LINK_TECH, NODE_WWN};
    }


    public interface StorageExtentProperties {

        public static final String CONSUMABLE_BLOCKS = "ConsumableBlocks";
        public static final String NUMBER_OF_BLOCKS = "NumberOfBlocks";
        public static final String BLOCK_SIZE = "BlockSize";
        public static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";
        public static final String EXTENT_STATUS = "ExtentStatus";
        public static final String ELEMENT_NAME = "ElementName";
        public static final String OPERATIONAL_STATUS = "OperationalStatus";
        public static final String CUR_NUM_PARTITIONS = "CurNumPartitions";
        public static final String MAX_NUM_PARTITIONS ="MaxNumPartitions";
        public static final String VENDOR = "Manufacturer";
        public static final String MODEL = "Model";


	    /**
	     * The first four entries are literal key-property names not declared as fields here; the
	     * remaining eleven are every named field of this interface, giving fifteen in all.
	     */
	    public static final String[] PROP_LIST = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID", ELEMENT_NAME, CONSUMABLE_BLOCKS, NUMBER_OF_BLOCKS, BLOCK_SIZE, OTHER_IDENTIFYING_INFO, EXTENT_STATUS, OPERATIONAL_STATUS, CUR_NUM_PARTITIONS, MAX_NUM_PARTITIONS, VENDOR, MODEL};
    }


    public interface PrivilegeProperties {
        public static final String INSTANCE_ID = "InstanceID";
        public static final String ACTIVITIES = "Activities";
        public static final String PRIVILEGE_GRANTED = "PrivilegeGranted";

        /**
         * java.lang.String is the same type as String; the fully qualified form changes nothing.
         */
        public static final java.lang.String[] PROP_LIST = new java.lang.String[] {
                INSTANCE_ID, ACTIVITIES, PRIVILEGE_GRANTED};
    }

    public interface LUNMappingPermissions {
        /**
         * These are UnsignedInt16 objects built from decimal strings when the interface is
         * initialised, not compile-time constants, so compare them with equals.
         */
        public static final UnsignedInt16 READ = new UnsignedInt16("5");
        public static final UnsignedInt16 WRITE = new UnsignedInt16("6");
    }

    public interface ReplicationGroupProperties {

        public static final String NAME = "Name";
        public static final String DESCRIPTION = "Description";
        public static final String INSTANCE_ID = "InstanceID";
        /**
         * GROUP_WWN here holds "ElementName", while ReplicationSetProperties.GROUP_WWN holds
         * "GroupWWN"; the same constant name carries a different property in each interface.
         */
        public static final String GROUP_WWN = "ElementName";

        public static final java.lang.String[] PROP_LIST = new java.lang.String[] {NAME, DESCRIPTION, INSTANCE_ID, GROUP_WWN};
    
    }

    public interface EthernetPortProperties {

        public static final String PORT_NAME = "ElementName";
        public static final String PORT_ID = "NetworkAddresses";
        public static final String LINK_STATE = "OperationalStatus";
        public static final String PORT_TYPE = "PortType";
        public static final String SPEED = "Speed";
	    public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
	    public static final String SYSTEM_NAME = "SystemName";
	    public static final String CREATION_CLASS_NAME = "CreationClassName";
        public static final String DEVICE_ID = "DeviceID";
        public static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";
        public static final String REPLICATION_CAPABLE = "ReplicationCapable";
        public static final String LINK_TECH = "LinkTechnology";
        public static final String MAC_ADDRESS = "PermanentAddress";
        /**
         * A plain int 1, unlike the BigInteger speeds in FCPortProperties, so the two speed
         * constants cannot be compared directly.
         */
        public static final int SPEED_ONE_GIGABYTE = 1;
        /**
         * DEF_WND_SIZE holds "SupportedMaximumTransmissionUnit", while the window-size constants
         * in ReplicationPortProperties and ENTMethodParamNames hold "TCPWindowSize".
         */
        public static final String DEF_WND_SIZE = "SupportedMaximumTransmissionUnit";

        /**
         * Holds all fourteen String property fields in declaration order; SPEED_ONE_GIGABYTE is
         * excluded because it is an int.
         */
        public static final String[] PROP_LIST = {PORT_NAME, PORT_ID, LINK_STATE, PORT_TYPE, SPEED, SYSTEM_CREATION_CLASS_NAME, SYSTEM_NAME, CREATION_CLASS_NAME, DEVICE_ID, OTHER_IDENTIFYING_INFO, REPLICATION_CAPABLE, LINK_TECH, MAC_ADDRESS, DEF_WND_SIZE};
    }

    public interface ErrorSubReportProperties {
        public static final String INSTANCE_ID = "InstanceID";
        public static final String REASON = "Reason";
	public static final String SIZE = "Size";
	/**
	 * POOL_NAME here holds "TargetPoolName" and shadows the top-level POOL_NAME "PN" inside this
	 * interface; outside it, qualify the name to get this value.
	 */
	public static final String POOL_NAME = "TargetPoolName";
	public static final String LOG_COUNT = "LogCount";
	public static final String VOLUME_NAME = "VolumeName";

	// detailed error codes
	public static final int REASON_ARRAY = 1;
	/**
	 * The detailed reason codes run 1 through 5 with no zero, so a zero REASON value matches none
	 * of them.
	 */
	public static final int REASON_VDISK = 2;
	public static final int REASON_SIZE = 3;
	public static final int REASON_OVERLAP = 4;
	public static final int REASON_LOGS = 5;
    }

    public interface ArrayControllerSettingData {
        public static final String INSTANCE_ID = "InstanceID";
        public static final String NAME = "ElementName";
    }

    public interface ReplicationLinkProperties {
        public static final String INSTANCE_ID = "InstanceID";
        public static final String REMOTE_ADDRESS = "RemoteAddress";
        public static final String STATE = "State";
        public static final String DESCRIPTION = "Description";
    }

    public interface ReplicationPortProperties {
        public static final String DEFAULT_GATEWAY = "DefaultGateway";
        public static final String NETWORK_MASK = "NetworkMask";
        public static final String LOCAL_ADDRESS = "LocalAddress";
        public static final String WND_SIZE = "TCPWindowSize";
    }

    public interface ModifySyncOperations {
        /**
         * These operation codes are Strings of decimal digits, not ints: 2 to 5, then 32768 to
         * 32771. A caller needing a number must parse them, and a string comparison treats "02" as
         * different from "2".
         */
        public static final String DETACH = "2";
        public static final String FRACTURE = "3";
        public static final String RESYNC_REPLICA = "4";
        public static final String RESTORE_FROM_REPLICA = "5";
        public static final String SCOREBOARD = "32768";
        public static final String ROLE_REVERSE = "32769";
        public static final String FAST_START = "32770";
        public static final String SYNC_FULL = "32771";
    }

    public interface RemoteStorageSynchronizedProperties {
        public static final String RESYNC_PERCENT = "ResyncPercent";
        public static final String RESYNC_STATE = "SyncState";
        /**
         * These int codes are for the "SyncState" property. SynchronizedComponent uses the same
         * property name and the same numbers 5, 6 and 13 under other names, so a value of 5 reads
         * RESYNC_STATE_SYNCHRONIZED here but SYNC_STATE_RESILVERING there.
         */
        public static final int RESYNC_STATE_SYNCHRONIZED =
            5;
        public static final int RESYNC_STATE_REPLICATING =
            6;
        public static final int RESYNC_STATE_SCOREBOARDING =
            13;
        
    }

    public interface ReplicationSetProperties {

        /**
         * PEER_WWN holds "Peer", the same string as ReplicationParametersProperties.REMOTE_PEER;
         * this interface declares no PROP_LIST, unlike most of its neighbours.
         */
        public static final String NAME = "ElementName";
        public static final String DESCRIPTION = "Description";
        public static final String SET_INDEX = "SetIndex";
        public static final String BITMAP_SIZE = "BitmapSize";
        public static final String DEVICE_ID = "DeviceID";
	    public static final String SYSTEM_NAME = "SystemName";
	    public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
	    public static final String CREATION_CLASS_NAME = "CreationClassName";
        public static final String PEER_WWN = "Peer";
        public static final String REP_ERR_STATUS = "ReplicationErrorStatus";
        public static final String GROUP_WWN = "GroupWWN";
        public static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";

    }

    public interface SyntheticSettingDataProperties {
        /**
         * Same two strings as StorageSettingWithHintsProperties.SNAPSHOT_COUNT and WRITE_ACTIVITY,
         * declared again as separate fields.
         */
        public static final String SNAPSHOT_COUNT = "SnapshotCount";
        public static final String WRITE_ACTIVITY = "WriteActivity";
    }

    public interface ReplicationParametersProperties {
        /**
         * The queue is described by several independent properties: QUEUE_WRITES, QUEUE_BLOCKS,
         * QUEUE_TIME, QUEUE_ACTION and QUEUE_SIZE each name a different property and are not
         * aliases of one another.
         */
        public static final String ROLE = "Role";
        public static final String MODE = "Mode";
        public static final String AUTO_SYNC = "AutoSynchronize";
        public static final String SNAP_BEFORE_SYNC = "SnapBeforeResync";
        public static final String SNAP_SECONDARY = "SnapSecondary";
        public static final String QUEUE_WRITES = "QueueWrites";
        public static final String QUEUE_BLOCKS = "QueueBlockCount";
        public static final String QUEUE_TIME = "QueueTime";
        public static final String QUEUE_ACTION = "QueueAction";
        public static final String REMOTE_PEER = "Peer";
	public static final String QUEUE_SIZE = "QueueSize";
	public static final String PRIORITY = "ReplicationPriority";
	public static final String INSTANCE_ID = "InstanceID";
    }

    public interface DiskMediaProperties {
        /**
         * Same "Manufacturer" and "Model" strings as StorageExtentProperties.VENDOR and MODEL.
         */
        public static final String VENDOR = "Manufacturer";
        public static final String MODEL = "Model";
    }

    public interface AttachReplicaProperties {
        /**
         * Copy-type codes run 2 through 5 with nothing below 2; each value is unique within this
         * interface.
         */
        public static final int COPY_TYPE_ASYNC = 
            2;
        public static final int COPY_TYPE_SYNC = 
            3;
        public static final int COPY_TYPE_UN_SYNC_ASSOC = 
            4;
        public static final int COPY_TYPE_UN_SYNC_UN_ASSOC = 
            5;
    }

    /**
     * BREAK through REVERSE_REJOIN are ints 2 to 5 and FORCE_BREAK is 32768, the same numbers that
     * ModifySyncOperations holds as strings under other names; keep the int and String forms apart
     * when building calls.
     */
    public interface SynchronizedComponent {
        // for modify synchronization
        public static final int BREAK = 2;
        public static final int SPLIT = 3;
        public static final int REJOIN = 4;
        public static final int REVERSE_REJOIN =
            5;
        public static final int FORCE_BREAK =
            32768;
        // for synchronized component values
        public static final String SYNC_STATE = "SyncState";
        public static final String RESYNC_PERCENT = "ResyncPercent";
        public static final String PRIMARY_COMPONENT = "PrimaryComponent";
        public static final String SNAPSHOT_COMPONENT = "SnapshotComponent";
        public static final String RESYNC_PRIORITY = "ResyncPriority";
        // for sync state
        public static final int SYNC_STATE_RESILVERING = 5;
        public static final int SYNC_STATE_SYNCED = 6;
        public static final int SYNC_STATE_SPLIT = 13;
    }

    public interface EthernetPortStatisticsProperties {
        /**
         * WRITE_* names map to the transmitted counters and READ_* names to the received ones, so
         * writes mean outbound traffic here; the four command and byte strings are identical to
         * those in FCPortStatisticsProperties.
         */
        public static final String WRITE_COMMANDS = "PacketsTransmitted";
        public static final String READ_COMMANDS = "PacketsReceived";
        public static final String BYTES_WRITTEN = "BytesTransmitted";
        public static final String BYTES_READ = "BytesReceived";
        public static final String WRITE_ERRORS = "InternalMACTransmitErrors";
        public static final String READ_ERRORS = "InternalMACReceiveErrors";
    }

    public interface FCPortStatisticsProperties {
        public static final String ERROR_COUNT = "ErrorFrames";
        public static final String WRITE_COMMANDS = "PacketsTransmitted";
        public static final String READ_COMMANDS = "PacketsReceived";
        public static final String BYTES_WRITTEN = "BytesTransmitted";
        public static final String BYTES_READ = "BytesReceived";
        /**
         * The constant names differ from the properties they read: LOOP_RESET_EVENTS reads
         * "LinkResetsReceived" and LINK_DOWN_COUNT reads "LossOfSignalCounter".
         */
        public static final String LOOP_RESET_EVENTS = "LinkResetsReceived";
        public static final String LINK_FAILURE_COUNT = "LinkFailures";
        public static final String LINK_SYNC_LOSS_COUNT = "LossOfSyncCounter";
        public static final String LINK_DOWN_COUNT = "LossOfSignalCounter";
        public static final String PRIM_SEQ_PROTO_ERROR_COUNT = "PrimitiveSeqProtocolErrCount";
        public static final String INVALID_TRANS_WORDS = "InvalidTransmissionWords";
        public static final String CRC_ERRORS = "CRCErrors";
    }

    public interface JobProperties {
        /**
         * NAME ("Name") and ELEMENT_NAME ("ElementName") are two distinct properties, not two
         * spellings of one.
         */
        public static final String NAME = "Name";
        public static final String ELEMENT_NAME = "ElementName";
        public static final String TASKS = "Tasks";
        public static final String TASK_RESULTS = "TaskResults";
        public static final String TASK_FAILURE_COUNT = "TaskFailureCount";
    }

    public interface ServiceFinder {
        /**
         * Five distinct selectors numbered 0 through 4 with no gaps; a new one would naturally
         * take 5.
         */
        public static final int STORAGE_CONFIG_SERVICE = 0;
        public static final int CONTROLLER_CONFIG_SERVICE = 1;
        public static final int PRIVILEGE_MANAGEMENT_SERVICE = 2;
        public static final int STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE = 3;
        public static final int AUTHORIZATION_SERVICE = 4;
    }

    public interface SCSIProtocolControllerProperties {
        /**
         * ASSIGNED_INITIATOR reads the property "AssociatedInitiator"; the constant name and the
         * value differ.
         */
        public static final String IN_USE_LUNS = "InUseLuns";
        public static final String MAPPED_VOLUMES = "MappedVolumes";
        public static final String VOLUME_PERMISSIONS = "VolumePermissions";
        public static final String ASSIGNED_INITIATOR = "AssociatedInitiator";
        public static final String SYSTEM_NAME = "SystemName";
        public static final String MAP_STATE = "MapState";
    }

    public interface MiscUIProperties {
        /**
         * Display widths are separate from the Validation length limits: a short name is limited
         * to 16 characters but given 30, a long name 32 against 60, and a long description may
         * hold 256 characters against a width of 80.
         */
        public static final int SHORT_DESC_DISPLAY_SIZE = 80;
        public static final int SHORT_NAME_DISPLAY_SIZE = 30;
        public static final int LONG_DESC_DISPLAY_SIZE = 80;
        public static final int LONG_NAME_DISPLAY_SIZE = 60;
        public static final int CAPACITY_FIELD_LENGTH = 20;
        public static final int CAPACITY_FIELD_SIZE = 30;

        public static final int WWN_DISPLAY_SIZE = 40;

        /**
         * The wizard dimensions are 750 by 500 and are stored as plain ints with no unit attached.
         */
        public static final int WIZARD_LENGTH = 750;
        public static final int WIZARD_HEIGHT = 500;


        // inline style for disabled checkboxes
        public static final String DISABLED_CHECKBOX_STYLE = "style=\"background-color: #D9D9D9;\"";

    }

    /**
     * The patterns carry no ^ or $ anchors, so whether they cover the whole input depends on the
     * caller using String.matches rather than Matcher.find. In NETWORK_ADDRESS each of the four
     * dot-separated groups accepts 250–255 via 25[0-5], 200–249 via 2[0-4][0-9], and 0–199 via
     * [01]?[0-9][0-9]?; for example "255" and "249" match, while "256" fails all three
     * alternatives. Its \b boundaries let find locate an address inside longer text.
     */
    public interface Validation {
        //  validation checks
        public static final String NAME_CHARS = "[A-Za-z0-9\\_\\-]+";
        /**
         * Unlike NAME_CHARS, \w and \s also admit whitespace here, so a profile name may contain
         * spaces while a plain name may not.
         */
        public static final String PROFILE_NAME_CHARS = "[\\w\\_\\-\\s]+";
        /**
         * Uses * instead of +, so a description with no characters at all still matches; a space
         * is allowed but tabs and newlines are not.
         */
        public static final String DESC_CHARS = "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*";

        /**
         * Exactly 32 or exactly 16 hex digits, either case; the counts must stay equal to WWN and
         * WWN16 below.
         */
        public static final String WWN_CHARS = "[A-Fa-f0-9]{32}";
        public static final String WWN16_CHARS = "[A-Fa-f0-9]{16}";

        public static final String PASSWORD_CHARS = "[A-Za-z0-9\\_\\x20\\x21\\x22\\x23\\x24\\x25\\x26\\x27\\x28\\x29\\x2a\\x2b\\x2c\\x2d\\x2e\\x2f\\x3a\\x3b\\x3c\\x3d\\x3e\\x3f\\x40\\x5b\\x5c\\x5d\\x5e\\x5f\\x60\\x7b\\x7c\\x7d\\x7e]*";
        // generic network address
        public static final String NETWORK_ADDRESS = "\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b";

        // max lengths
        public static final int SHORT_NAME = 16;
        /**
         * Except for the WWN patterns, the character patterns above bound only which characters
         * appear and not how many, so names and descriptions are also held to these limits: 16 and
         * 32 for names, 64 and 256 for descriptions.
         */
        public static final int SHORT_DESC = 64;
        public static final int LONG_NAME = 32;
        public static final int LONG_DESC = 256;
        public static final int WWN = 32;
        public static final int WWN16 = 16;
        /**
         * A String holding the same digits as StorageVolumeProperties.MAX_VOLUME_SIZE (2^41); the
         * two are declared separately, so changing one does not change the other.
         */
        public static final String MAX_VDISK_SIZE = "2199023255552";

    }


    interface StorageClientSettingDataProperties {

        public static final String CLIENT_TYPES = "ClientTypes";

    }

    interface PhysicalPackageProperties {
        /**
         * Four separate count properties, one per severity; each is read on its own.
         */
        public static final String DOWN_COUNT = "DownCount";
        public static final String CRITICAL_COUNT = "CriticalCount";
        public static final String MAJOR_COUNT = "MajorCount";
        public static final String MINOR_COUNT = "MinorCount";
    }


    /**
     * Return codes fall into bands: 0 to 6 for general results, 0x1000 and up for method-reserved
     * ones, and 0x8000 to 0xffff for vendor-specific ones. The named codes below are placed inside
     * these bands.
     */
    public interface ENTReturnCodes {
        public static final int SUCCESS = 0;
        public static final int NOT_SUPPORTED = 1;
        public static final int UNKNOWN = 2;
        public static final int TIMEOUT = 3;
        public static final int FAILED = 4;
        public static final int INVALID_PARAMETER = 5;
        public static final int IN_USE = 6;
        // Method Reserved
        public static final int JOB_STARTED = 0x1000;
        /**
         * 0x1000 is 4096 and 0x1001 is 4097.
         */
        public static final int SIZE_NOT_SUPPORTED = 0x1001;
        // Vendor Specific
        public static final int MIN_RANGE = 0x8000;
        /**
         * MIN_RANGE is 32768 and MAX_RANGE is 65535; a code c is vendor-specific when 32768 <= c
         * <= 65535.
         */
        public static final int MAX_RANGE = 0xffff;

        /**
         * 20000 lies above the method-reserved codes 4096 and 4097 but below MIN_RANGE 32768, so
         * it is not in the vendor band.
         */
        public static final int DSP_ERROR_START = 20000;

        // name validation return code
        public static final int NAME_ALREADY_IN_USE_ERROR =
            33519;

        // mirror creation return codes
        public static final int MIRROR_CREATION_FAILED_OVERLAP = 0x838f;
        /**
         * The mirror codes 0x838f, 0x8390 and 0x8391 are 33679, 33680 and 33681, and
         * NAME_ALREADY_IN_USE_ERROR is 33519 (0x82EF); all four lie within MIN_RANGE to MAX_RANGE.
         */
        public static final int MIRROR_CREATION_FAILED_ISOLATION = 0x8390;
        public static final int MIRROR_CREATION_FAILED_LOGS =  0x8391;    
    }

    /**
     * Every key here is distinct. Most start with "Cur"; ContextFilter, SnapParentVolume and
     * tabSnapshotSummaryPath do not, and none of them collides with a request key in
     * ENTHttpRequestFields.
     */
    public interface ENTHttpSessionFields {
        public static final String CURRENT_SD = "CurDomain";
        public static final String CURRENT_PROFILE = "CurProfile";

        public static final String CURRENT_POOL = "CurPool";
        public static final String CURRENT_VDISK = "CurVDisk";
        public static final String CURRENT_VOLUME = "CurVolume";
        public static final String CURRENT_REPSET = "CurRepSet";
        public static final String CURRENT_REPGRP = "CurRepGrp";
        public static final String CURRENT_VOLUME_PARENT = "CurParentVolume";
        public static final String CURRENT_VOLUME_GROUP = "CurVolumeGroup";
        public static final String CURRENT_ARRAY = "CurArray";
        public static final String CURRENT_TRAY = "CurTray";
        public static final String CURRENT_DISK = "CurDisk";
        public static final String CURRENT_SRCPORT = "CurSRCPort";
        public static final String CURRENT_INITIATOR = "CurInitiator";
        public static final String CURRENT_INITIATOR_GROUP = "CurInitiatorGroup";
        public static final String CURRENT_SNAPSHOT = "CurSnapshot";
        public static final String CONTEXT_FILTER = "ContextFilter";
        public static final String CURRENT_SNAP_PARENT = "SnapParentVolume";
        public static final String CURRENT_JOB = "CurJob";

	public static final String TAB_SNAPSHOT_SUMMARY_PATH = "tabSnapshotSummaryPath";
    }

    /**
     * Request keys start with "Sel" apart from ErrorRequest and AlertType; all are distinct and
     * none equals a session key, so a request value and a session value cannot overwrite each
     * other by name.
     */
    public interface ENTHttpRequestFields {
        public static final String SELECTED_SD_ITEM = "SelDomain";
        public static final String SELECTED_PROFILE = "SelProfile";

        public static final String SELECTED_POOL = "SelPool";
        public static final String SELECTED_VDISK = "SelVDisk";
        public static final String SELECTED_VOLUME = "SelVolume";
        public static final String SELECTED_REPSET = "SelRepSet";

        public static final String SELECTED_VOLUME_GROUP = "SelVolumeGroup";
        public static final String SELECTED_VOLUME_SIZE = "SelVolumeSize";

        public static final String SELECTED_ARRAY = "SelArray";
        public static final String SELECTED_TRAY = "SelTray";
        public static final String SELECTED_DISK = "SelDisk";
        public static final String SELECTED_SRCPORT = "SelSRCPort";
        public static final String SELECTED_INITIATOR = "SelInitiator";
        public static final String SELECTED_INITIATOR_GROUP = "SelInitiatorGroup";
        public static final String SELECTED_SNAPSHOT = "SelSnapshot";

        public static final String ERROR = "ErrorRequest";
        public static final String TYPE = "AlertType";

    }


    public interface ENTExceptions {
        /**
         * Every value shares the "error.bizobj." prefix followed by a camel-case suffix; keep that
         * pattern for new entries so they sit with the existing ones.
         */
        public static final String INVALID_OS_TYPE = "error.bizobj.osTypeInvalid";

        // Volume creation Exceptions
        public static final String INVALID_RAID_LEVEL =
            "error.bizobj.raidLevelInvalid";
        public static final String INVALID_ARRAY_TYPE =
            "error.bizobj.arrayTypeInvalid";
        public static final String INVALID_STRIPE_SIZE =
            "error.bizobj.stripeSizeInvalid";
        public static final String INVALID_VIRT_STRATEGY =
            "error.bizobj.virtStrategyInvalid";
        public static final String INVALID_NUM_DISKS =
            "error.bizobj.numDisksInvalid";
        public static final String INVALID_SEGMENT_SIZE =
            "error.bizobj.segmentSizeInvalid";
        public static final String INVALID_SNAP_CHANGE =
            "error.bizobj.snapChangeInvalid";
        public static final String INVALID_SNAP_NUMBER =
            "error.bizobj.snapNumberInvalid";
        public static final String INVALID_SNAP_POLICY =
            "error.bizobj.snapPolicyInvalid";
        public static final String VOLUME_SIZE_TOO_SMALL =
            "error.bizobj.volumeSizeTooSmall";
        public static final String VOLUME_SIZE_TOO_BIG =
            "error.bizobj.volumeSizeTooBig";

        // Pool related
        public static final String INVALID_POOL_PROTECTED =
            "error.bizobj.poolProtectedInvalid";
        /**
         * Renaming and validity checks for protected pools use different keys, so raising one does
         * not produce the other's text.
         */
        public static final String RENAME_POOL_PROTECTED =
            "error.bizobj.poolProtectedRename";

        // Host Related Exceptions
        public static final String INITIATOR_INVALID_WWN =
            "error.bizobj.initiatorInvalidWwn";

    }
    /**
     * Several roles are aliases for the same string, so code that compares roles by value cannot
     * tell the alias names apart.
     */
    public interface ENTAssociationRoles {
            public static final String STORAGEDOMAIN = "StorageDomain";
            public static final String INITIATOR = "Initiator";
            public static final String ANTECEDENT = "Antecedent";
            public static final String DEPENDENT = "Dependent";
            public static final String PRIVILEGE = "Privilege";
            public static final String PRIVILEGED_ELEMENT = "PrivilegedElement";
            public static final String TARGET_ELEMENT = "TargetElement";
            public static final String SYSTEM_ELEMENT = "SystemElement";
	    public static final String SYNCED_ELEMENT = "SyncedElement";
	    public static final String SETTING_DATA = "SettingData";

            public static final String IDENTITY_INFO = "IdentityInfo";
            public static final String STATS = "Stats";

            /**
             * REMOTE_VOLUME equals SYNCED_ELEMENT ("SyncedElement") and LOCAL_VOLUME equals
             * SYSTEM_ELEMENT ("SystemElement").
             */
            public static final String REMOTE_VOLUME = "SyncedElement";
            public static final String LOCAL_VOLUME = "SystemElement";

            /**
             * PARAMETERS equals ANTECEDENT and QUEUE equals DEPENDENT; a change to one of these
             * values leaves its alias as it was.
             */
            public static final String PARAMETERS = "Antecedent";
            public static final String QUEUE = "Dependent";

            public static final String AFFECTED_ELEMENT = "AffectedElement";
            public static final String AFFECTING_ELEMENT ="AffectingElement";

            public static final String REPORT = "Report";
            public static final String SUB_REPORT = "SubReport";
    }

    /**
     * Parameter names are matched by their string values; several, such as LOCAL_ADDRESS and
     * WND_SIZE, repeat property names from ReplicationPortProperties as separate fields.
     */
    public interface ENTMethodParamNames {
        // Storage Domain Methods
        public static final String STORAGEDOMAIN = "StorageDomain";
        public static final String HARDWAREID = "HardwareIDs";
        public static final String COLLECTION = "Collection";
        public static final String PROTOCOL_CONTROLLER = "ProtocolController";
        public static final String PRIVILEGE = "Privilege";
        public static final String IDENTITY = "Identity";
        public static final String IN_POOLS = "InPools";
        public static final String PROTOCOL = "Protocol";
        public static final String SETTING_TYPE = "SettingType";
        public static final String SOURCE_ELEMENT = "SourceElement";
        public static final String TARGET_SETTING_GOAL = "TargetSettingGoal";
        public static final String TARGET_POOL = "TargetPool";
        public static final String COPY_TYPE = "CopyType";
        public static final String STORAGE_ID = "StorageID";
        public static final String OTHER_ID_TYPE = "OtherIDType";
        public static final String SETTING =  "Setting";

        public static final String PRIVILEGE_GRANTED = "PrivilegeGranted";
        public static final String ACTIVITIES = "Activities";
        public static final String ACTIVITY_QUALIFIERS = "ActivityQualifiers";
        public static final String QUALIFIER_FORMATS = "QualifierFormats";

        public static final String OPERATION = "Operation";
        public static final String SYNCHRONIZATION = "Synchronization";

        public static final String SOURCE_ELEMENT_COUNT = "SourceElementCount";
        public static final String LOG_POOL = "LogPool";
        public static final String LOG = "Log";
        public static final String VOLUME = "Volume";

        public static final String TARGET_ELEMENT = "TargetElement";
  	    public static final String COUNT = "Count";
        public static final String SIZE = "Size";
        public static final String SNAPSHOT_COMPONENT_INDEX = "SnapshotComponentIndex";

        public static final String TARGET_MIRROR = "TargetMirror";
        public static final String IN_EXTENT = "InExtent";

        public static final String LOCAL_ELEMENT = "LocalElement";
        public static final String SET_INDEX = "SetIndex";
        public static final String REMOTE_ELEMENT_NAME = "RemoteElementName";
        public static final String BITMAP = "Bitmap";

        public static final String GROUP = "Group";
        public static final String PARAMETERS = "Parameters";
        public static final String QUEUE = "Queue";
        public static final String COW_POOL = "CowPool";
        public static final String RESYNC_PRIORITY = "ResyncPriority";

        public static final String COMPONENT = "Component";

        public static final String REPLICATION_SET = "ReplicationSet";
        /**
         * Unlike its neighbours, this value starts with a lower-case letter; keep it exactly as
         * written.
         */
        public static final String SNAP_COMPONENT = "snapComponent";

        public static final String LOCAL_ADDRESS = "LocalAddress";
        public static final String NETWORK_MASK = "NetworkMask";
        public static final String DEFAULT_GATEWAY = "DefaultGateway";
        public static final String WND_SIZE = "TCPWindowSize";

        public static final String PORT = "Port";
        public static final String LINKS = "Links";

        public static final String ERROR_REPORT = "ErrorReport";

        /**
         * ARRAY_CTR_ID holds "ArrayID" and ARRAY_CTR_NAME holds "ArrayName"; the constant names
         * and the values differ.
         */
        public static final String ARRAY_CTR_ID = "ArrayID";
        public static final String ARRAY_CTR_NAME = "ArrayName";
        public static final String CONNECTION_TYPE = "ConnectionType";
        public static final String OTHER_CONNECTION_TYPE = "OtherConnectionType";
        public static final String INITIATORS = "Initiators";
        public static final String TARGETS = "Targets";
        public static final String LOGICAL_UNITS = "LogicalUnits";
    }

    /**
     * Method names are the exact strings invoked; several constant names differ from their values,
     * so search by value when tracing a call.
     */
    public interface ENTExtrinsicMethods {
        // Storage Domain Methods
        public static final String CREATE_STORAGEDOMAIN =
            "CreateStorageDomain";
        /**
         * CREATE_STORAGEVOLUME holds "CreateOrModifyElementFromStoragePool", which both creates
         * and modifies.
         */
        public static final String CREATE_STORAGEVOLUME =
            "CreateOrModifyElementFromStoragePool";

        public static final String ADD_HARDWARE_IDs_TO_COLLECTION =
                "AddHardwareIDsToCollection";
        public static final String ATTACH_DEVICE =
                "AttachDevice";
        public static final String ASSIGN_ACCESS =
                "AssignAccess";
        /**
         * The value carries a "WithPorts" suffix that the constant name leaves out.
         */
        public static final String CREATE_PROTOCOL_CONTROLLER =
                "CreateProtocolControllerWithPorts";
        public static final String RETURN_TO_STORAGE_POOL =
            "ReturnToStoragePool";
        public static final String CREATE_OR_MODIFY_STORAGE_POOL =
            "CreateOrModifyStoragePool";
        public static final String DELETE_STORAGE_POOL =
                "DeleteStoragePool";
        public static final String CREATE_SETTING =
                "CreateSetting";
        public static final String CREATE_REPLICA =
                "CreateReplica";
        public static final String DETACH_DEVICE =
                "DetachDevice";
        public static final String CREATE_STORAGE_HARDWARE_ID =
            "CreateStorageHardwareID";
        public static final String DELETE_STORAGE_HARDWARE_ID =
            "DeleteStorageHardwareID";

        public static final String MODIFY_SYNCHRONIZATION = 
            "ModifySynchronization";
        public static final String CREATE_REPLICA_MULTIPLE = 
            "CreateReplicaMultiple";
        public static final String DELETE_SNAPSHOT_POOL = 
            "DeleteSnapshotPool";
        public static final String MODIFY_LOG = "ModifyLog";

        public static final String ATTACH_REPLICA_MULTIPLE =
                "AttachReplicaMultiple";
        public static final String MODIFY_SYNCHRONIZATION_COMPONENT =
                "ModifySynchronizationComponent";
        public static final String 
                CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_EXTENT =
                "CreateOrModifyElementFromStorageExtent";
        /**
         * ATTACH_REPLICATION_SET holds "AttachOrModifyReplicationSet", so the same method also
         * modifies.
         */
        public static final String ATTACH_REPLICATION_SET =
            "AttachOrModifyReplicationSet";
        public static final String CREATE_OR_MODIFY_REPLICATION_PORT =
            "CreateOrModifyReplicationPort";
        public static final String CREATE_OR_MODIFY_REPLICATION_LINK =
            "CreateOrModifyReplicationLink";
        public static final String CREATE_ARRAYIDNAME =
            "CreateArrayIDName";
        public static final String SCSI_SCAN = 
            "ScsiScan";
    }

    /**
     * Class names share one vendor prefix, and most add a DSP infix; the exceptions are checked
     * below, so do not build these names by string concatenation.
     */
    public interface ENTObjectNames {
        //Domain Related Classes
        public static final String DSP_STORAGEDOMAIN = 
                "SunStorEdge_DSPStorageDomain";
        public static final String DSP_STORAGESYSTEM = 
                "SunStorEdge_DSPStorageSystem";
        public static final String DSP_STORAGEPOOL = 
            "SunStorEdge_DSPStoragePool";
        public static final String DSP_STORAGEVOLUME = 
            "SunStorEdge_DSPStorageVolume";
        public static final String DSP_FCPORT = 
            "SunStorEdge_DSPFCPort";
        public static final String STORAGE_HARDWARE_ID =
            "SunStorEdge_DSPStorageHardwareID";
        public static final String HOSTED_STORAGE_POOL = 
                "SunStorEdge_DSPHostedStoragePool";
        public static final String HOSTED_DEPENDENCY = 
                "SunStorEdge_DSPHostedDependency";
        /**
         * SD_IN_DSP lacks the DSP infix after the prefix, unlike most names in this group.
         */
        public static final String SD_IN_DSP = 
            "SunStorEdge_StorageDomainsInDSP";
        public static final String ALLOCATED_FROM_STORAGEPOOL = 
                "SunStorEdge_DSPAllocatedFromStoragePool";

        public static final String STORAGE_CONFIGURATION_SERVICE = 
            "SunStorEdge_DSPStorageConfigurationService";
        
        public static final String STORAGEDOMAIN_CONFIGURATION_SERVICE =
            "SunStorEdge_DSPStorageDomainConfigurationService";
        public static final String STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE =
            "SunStorEdge_DSPStorageHardwareIDManagementService";

        // for Hosts
        public static final String HOSTED_CONFIG_SERVICE =
            "SunStorEdge_DSPHostedService";
        public static final String DOMAIN_INITIATOR_COLLECTION =
            "SunStorEdge_DSPDomainInitiatorCollection";
        public static final String HOSTED_COLLECTION =
            "SunStorEdge_DSPHostedCollection";
        public static final String MEMBER_OF_COLLECTION =
            "SunStorEdge_DSPMemberOfCollection";

        public static final String ELEMENT_CAPABILITIES =
            "SunStorEdge_DSPElementCapabilities";
        public static final String STORAGE_CAPABILITIES =
            "SunStorEdge_DSPStorageCapabilities";
        /**
         * FC_PORT holds the same string as DSP_FCPORT; either name reaches the same class.
         */
        public static final String FC_PORT =
                "SunStorEdge_DSPFCPort";

        public static final String PRIVILEGE =
            "SunStorEdge_DSPPrivilege";
        public static final String SCSI_PROTOCOL_CONTROLLER =
            "SunStorEdge_DSPSCSIProtocolController";

        public static final String AUTHORIZED_SUBJECT = 
                "SunStorEdge_DSPAuthorizedSubject";
        public static final String AUTHORIZED_TARGET = 
                "SunStorEdge_DSPAuthorizedTarget";
        public static final String PROTOCOL_CONTROLLER_FOR_UNIT = 
                "SunStorEdge_DSPProtocolControllerForUnit";

        public static final String CONTROLLER_CONFIGURATION_SERVICE = 
                "SunStorEdge_DSPControllerConfigurationService";
        public static final String AUTHORIZATION_SERVICE = 
                "SunStorEdge_DSPAuthorizationService";

        public static final String STORAGE_EXTENT = 
                "SunStorEdge_DSPStorageExtent";
        public static final String CONCRETE_COMPONENT = 
                "SunStorEdge_DSPConcreteComponent";
        /**
         * STORAGE_SETTING_WITH_HINTS has no DSP infix and DSP_STORAGE_SETTING_WITH_HINTS does, so
         * the two name different classes and are not interchangeable.
         */
        public static final String STORAGE_SETTING_WITH_HINTS = 
            "SunStorEdge_StorageSettingWithHints";

        public static final String DSP_STORAGE_SETTING_WITH_HINTS = 
             "SunStorEdge_DSPStorageSettingWithHints";

        public static final String STORAGE_SYNCHRONIZED = 
                "SunStorEdge_DSPStorageSynchronized";

        public static final String BASED_ON = 
                "SunStorEdge_DSPBasedOn";
        public static final String STORAGE_CLIENT_SETTING_DATA = 
                "SunStorEdge_DSPStorageClientSettingData";
        public static final String ELEMENT_SETTING_DATA = 
                "SunStorEdge_DSPElementSettingData";
        public static final String CONCRETE_JOB = 
                "SunStorEdge_DSPConcreteJob";
        public static final String PRIVILEGE_MANAGEMENT_SERVICE = 
                "SunStorEdge_DSPPrivilegeManagementService";
        public static final String ASSIGNED_IDENTITY = 
                "SunStorEdge_DSPAssignedIdentity";
        public static final String SYNCHRONIZED_COMPONENT = 
                "SunStorEdge_DSPSynchronizedComponent";
        public static final String FCPORT_STATISTICS = 
                "SunStorEdge_DSPFCPortStatistics";

        public static final String ELEMENT_STATISTICAL_DATA = 
                "SunStorEdge_DSPElementStatisticalData";
        public static final String UI_JOB =
            "SunStorEdge_DSPUIJob";

        public static final String REALIZES_EXTENT =
            "SunStorEdge_DSPRealizesExtent";
        public static final String DISK_MEDIA =
            "SunStorEdge_DSPDiskMedia";
        public static final String EXTERNAL_COLLECTION = 
            "SunStorEdge_DSPExternalCollection";
        public static final String EXTERNAL_EXTENT = 
            "SunStorEdge_DSPExternalExtent";
        public static final String REPLICATION_SET =
            "SunStorEdge_DSPReplicationSet";

        public static final String REPLICATION_GROUP =
            "SunStorEdge_DSPReplicationGroup";
        public static final String REPLICATION_PARAMETERS =
            "SunStorEdge_DSPReplicationParameters";
        public static final String REMOTE_STORAGE_SYNCHRONIZED =
            "SunStorEdge_DSPRemoteStorageSynchronized";

        public static final String REPLICATION_QUEUE =
            "SunStorEdge_DSPReplicationQueue";

        /**
         * The only value without the vendor prefix: the standard CIM base class for extents.
         */
        public static final String CIM_STORAGE_EXTENT =
            "CIM_StorageExtent";
        public static final String SYNTHETIC_SETTING_DATA =
            "SunStorEdge_DSPSyntheticSettingData";

        /**
         * SYNTHETIC_ELEMENT_SETTING_DATA and ELEMENT_SETTING_DATA name different association
         * classes.
         */
        public static final String SYNTHETIC_ELEMENT_SETTING_DATA =
            "SunStorEdge_DSPSyntheticElementSettingData";

        public static final String META_BASED_ON = 
            "SunStorEdge_DSPMetaBasedOn";    
        public static final String AFFECTED_JOB_ELEMENT = 
            "SunStorEdge_DSPAffectedJobElement";
        public static final String ETHERNET_PORT =
            "SunStorEdge_DSPEthernetPort";

        public static final String REPLICATION_PORT =
            "SunStorEdge_DSPReplicationPort";
        public static final String REPLICATION_LINK =
            "SunStorEdge_DSPReplicationLink";

        public static final String ERROR_REPORT = 
            "SunStorEdge_DSPErrorReport";
        public static final String ERROR_SUB_REPORT = 
            "SunStorEdge_DSPErrorSubReport";
        public static final String MEMBER_OF_REPORT =
            "SunStorEdge_DSPMemberOfReport";

        public static final String ETHERNET_PORT_STATISTICS = 
            "SunStorEdge_DSPEthernetPortStatistics";       
        public static final String CONTROLLER_SETTING_DATA =
            "SunStorEdge_DSPArrayControllerSettingData";
        public static final String EXTENT_ARRAY_SETTING_DATA =
            "SunStorEdge_DSPExtentArraySettingData";

    }
}
