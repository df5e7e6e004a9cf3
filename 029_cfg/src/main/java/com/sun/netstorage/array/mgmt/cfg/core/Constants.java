/*
 * Collects the literals shared across the configuration layer: CIM class, property, method and
 * parameter names, association roles, numeric status and return codes, HTTP session and request
 * attribute keys, log-message and error resource keys, and size, port and limit values. Nothing
 * here has methods or state; nested interfaces group related constants, and callers write
 * Constants.Group.NAME or implement a group to use its names unqualified. Several groups repeat
 * the same value under different names. Examples are CIM operational status codes reused as health
 * codes, and cache or failover modes repeated in CLI spellings. A change to one value therefore
 * often needs the matching change in another group.
 */
package com.sun.netstorage.array.mgmt.cfg.core;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Because this is an interface, every field is implicitly public, static and final, and every
 * nested interface is implicitly static. A class that implements Constants sees the top-level
 * fields unqualified, but it must still write JobProperties.STATUS and the like unless it also
 * implements the nested interface. String and int fields with literal initializers are
 * compile-time constants that javac copies into each reading class, so those classes must be
 * recompiled after a value changes or they keep the old literal.
 */
public interface Constants {
    // Default CIM namespace.
    public static final String DEFAULT_NAMESPACE    = "root/se6x20";

    // Name of directory containing help information.
    public static final String DEFAULT_HELPDIR    = "help";

    // Used as feature name when you want everyone to get a notification.
    public static final String ALL_SUBSCRIBERS    = "all";

    // Used for propoerty strings to set checkboxes as filled in the UI.
    public static final String CHECKBOX_CHECKED   = "checked";

    // Used for propoerty strings to set the "Selected" menu items/radio buttons
    // in the UI.
    public static final String SELECTLIST_SELECTED   = "selected";

    /*
     *  Search type identifier used to distinguish 6x20 searches.
     */
    public static final String STORADE_SWITCH   = "STORADE_SWITCH";

    /**
     * A single-character separator for world wide name text. A colon has no special meaning in a
     * Java regular expression, so String.split(WWN_DELIMITER) splits on literal colons without
     * escaping. A text with n groups yields n parts.
     */
    public static final String WWN_DELIMITER       = ":";


    public static final int LUN_NUMBER_MODE               = 10;

    public static final String ACTIVE_USERS_LIST_PROPERTY =
                                                    "ActiveUsersListProperty";
    public static final String PRODUCT_INFO_PROPERTY      = "ProductInfoProperty";

    /**
     * Generic Client Types
     */
    public static final String ACTIVE_USER_CLIENT_TYPE_GUI =
	"admin.users.list.clienttype.gui";
    /**
     * The three client-type values share the prefix admin.users.list.clienttype. and differ only
     * in their last segment: gui, cli or unknown. Their dotted shape matches the resource-key
     * style of MessageResources, unlike the plain camel-case ACTIVE_USERS_LIST_PROPERTY and
     * PRODUCT_INFO_PROPERTY above.
     */
    public static final String ACTIVE_USER_CLIENT_TYPE_CLI =
	"admin.users.list.clienttype.cli";
    public static final String ACTIVE_USER_CLIENT_TYPE_UNKNOWN =
	"admin.users.list.clienttype.unknown";

    /**
     * Extending OperationalStatusValues makes OPERATIONAL_STATUS_OK, OPERATIONAL_STATUS_ERROR and
     * the other inherited ints reachable as JobProperties members. A class implementing
     * JobProperties therefore sees the job property names declared here and those numeric codes
     * without qualification. No name declared here collides with an inherited one, so those
     * unqualified references stay unambiguous. A new field named like an inherited one would hide
     * the inherited field.
     */
    public static interface JobProperties extends OperationalStatusValues {
        // class names for the job objects
        public static final String CREATE_STORAGE_POOL_JOB =
            "SunStorEdge_6120CreateStoragePoolJob";
        public static final String CREATE_STORAGE_VOLUME_JOB =
            "SunStorEdge_6120CreateStorageVolumeJob";
        /**
         * Mapped-volume creation has its own job class beside CREATE_STORAGE_VOLUME_JOB.
         * Recognising both kinds of volume-creation job by class name therefore means comparing
         * against both strings.
         */
        public static final String CREATE_MAPPED_STORAGE_VOLUME_JOB =
            "SunStorEdge_6120CreateMappedStorageVolumeJob";
        public static final String DELETE_STORAGE_POOL_JOB =
            "SunStorEdge_6120DeleteStoragePoolJob";
        /**
         * The five job class names share one long prefix and differ only in their Create/Delete
         * and Pool/Volume/MappedVolume parts. A prefix test alone cannot tell the job kinds apart;
         * use a full String.equals against the specific constant.
         */
        public static final String DELETE_STORAGE_VOLUME_JOB =
            "SunStorEdge_6120DeleteStorageVolumeJob";
        public static final String SYSTEM_NAME =  "SystemName";
        /**
         * The Java name ID holds the CIM property InstanceID. StoragePoolProperties.INSTANCE_ID,
         * StorageSettingWithHintsProperties.INSTANCE_ID, StorageHardwareIDProperties.INSTANCE_ID
         * and SearchFilter.INSTANCE_ID hold the same string, so each of them reads the same
         * property name.
         */
        public static final String ID = "InstanceID";
        public static final String START_TIME = "StartTime";
        public static final String ELAPSED_TIME = "ElapsedTime";
        public static final String NOTIFY = "Notify";
        public static final String PERCENT_COMPLETE = "PercentComplete";
        public static final String DESCRIPTION = "Description";

        /**
         * Names the property that holds a job's state as text. The STATUS_ strings that follow are
         * text values. The JOB_STATUS_ entries further down are Integer codes declared beside
         * OPERATIONAL_STATUS instead.
         */
        public static final String STATUS = "JobStatus";
        public static final String STATUS_COMPLETED = "Completed";
        public static final String STATUS_QUEUED = "Queued";
        public static final String STATUS_ABORTED = "Aborted";
        public static final String STATUS_INITIALIZING = "Initializing";
        public static final String STATUS_INITIALIZED = "Initialized";
        public static final String STATUS_PROCESSING = "Processing";
        public static final String STATUS_MOUNTED = "Mounted";
        public static final String STATUS_MOUNTING = "Mounting";
        public static final String STATUS_ERROR = "Error";
        public static final String STATUS_STARTED = "Started";
        public static final String STATUS_CREATING = "Creating";
        public static final String STATUS_DELETING = "Deleting";
        /**
         * Ends with a dot, so it works as a key prefix. Appending STATUS_COMPLETED gives
         * jobs.details.jobstate.Completed, and appending STATUS_ERROR gives
         * jobs.details.jobstate.Error. The suffix keeps its capital letter, and properties-file
         * keys are case-sensitive, so matching resource entries must use the same capitalisation.
         */
        public static final String STATUS_VALUE = "jobs.details.jobstate.";

        // this is not a standard storage profile property, it's used
        // to provide a list of storage volumes (extents) to display in
        // the jobs details page.
        public static final String STORAGE_EXTENTS = "StorageExtents";
        /**
         * Holds StoragePoolName, which is a different property from the one
         * StoragePoolProperties.NAME reads (ElementName). A pool name taken from a job and a pool
         * name taken from the pool object come from differently named properties.
         */
        public static final String STORAGE_POOL_NAME = "StoragePoolName";

        // property names for exception
        public static final String ERROR_CODE = "ErrorCode";
        /**
         * ERROR_CODE and ERROR_DESCRIPTION name two separate properties, so a job's error number
         * and its text are fetched under two different names.
         */
        public static final String ERROR_DESCRIPTION = "ErrorDescription";

        // generic job property names
        public static final String OPERATIONAL_STATUS = "OperationalStatus";
        /**
         * Each JOB_STATUS_ entry is a separate Integer object created with new Integer, not a
         * compile-time constant. Comparing it with == against an autoboxed or otherwise created
         * Integer of equal value can be false. Compare with equals or intValue(). The five codes
         * run 1 through 5 in the order ok, error, aborted, running, dormant.
         */
        public static final Integer JOB_STATUS_OK_DONE = new Integer(1);
        public static final Integer JOB_STATUS_ERROR_DONE = new Integer(2);
        public static final Integer JOB_STATUS_ABORTED_DONE = new Integer(3);
        public static final Integer JOB_STATUS_RUNNING = new Integer(4);
        /**
         * JOB_STATUS_DORMANT is 5, while the inherited OPERATIONAL_STATUS_DORMANT is 15. Likewise
         * JOB_STATUS_OK_DONE is 1 but OPERATIONAL_STATUS_OK is 2. The two code sets use unrelated
         * numbering, so a value must be tested against the set it was read from.
         */
        public static final Integer JOB_STATUS_DORMANT = new Integer(5);
        public static final String PROFILE = "Profile";

    }

    /**
     * Property names and a few values for the cluster object. CLUSTER_PROP_LIST gathers twelve of
     * the names into one list. Among the OTHER_STATUS_DESCRIPTIONS_ texts, three of the four have
     * a paired _INT code.
     */
    public static interface ClusterProperties {
        public static final String NAME                               = "Name";
        public static final String CREATION_CLASS_NAME = "CreationClassName";
        /**
         * The Java name says description, but the value is the CIM property Caption.
         * CLUSTER_PROP_LIST therefore requests Caption, and no constant in this interface names a
         * property called Description.
         */
        public static final String DESCRIPTION                        = "Caption";
        public static final String OPERATIONAL_STATUS =
            "OperationalStatus";
        public static final String OTHER_IDENTIFYING_INFO =
            "OtherIdentifyingInfo";
        public static final String IDENTIFYING_DESCRIPTIONS =
            "IdentifyingDescriptions";
        /**
         * Holds StatusDescriptions, the same string as
         * StoragePoolProperties.OTHER_STATUS_DESCRIPTION and
         * ControllerSystemProperties.OTHER_STATUS_DESCRIPTIONS. The OTHER_STATUS_DESCRIPTIONS_
         * constants below are texts declared as its values for the cluster.
         */
        public static final String OTHER_STATUS_DESCRIPTIONS = "StatusDescriptions";
        public static final String OTHER_STATUS_DESCRIPTIONS_REBOOT = "Rebooting";
        /**
         * The _INT codes 101, 102 and 103 pair with the Rebooting, Resetting Labels and Invalid
         * Configuration texts. Each is declared directly after its text except RESET_LABELS_INT,
         * which comes after REFRESH, so pair them by name rather than by position.
         */
        public static final int OTHER_STATUS_DESCRIPTIONS_REBOOT_INT = 101;
        public static final String OTHER_STATUS_DESCRIPTIONS_RESET_LABELS = "Resetting Labels";
        /**
         * Refresh is the one status text here without an _INT partner. A mapping from these ints
         * back to text covers Rebooting, Resetting Labels and Invalid Configuration, but cannot
         * produce Refresh.
         */
        public static final String OTHER_STATUS_DESCRIPTIONS_REFRESH = "Refresh";
        public static final int OTHER_STATUS_DESCRIPTIONS_RESET_LABELS_INT = 102;
        public static final String OTHER_STATUS_DESCRIPTIONS_INVALID_CONFIG = "Invalid Configuration";
        public static final int OTHER_STATUS_DESCRIPTIONS_INVALID_CONFIG_INT = 103;
        public static final String MAX_DISKS_AVAIL_NO_REDUN =
            "MaxDisksAvailableForUseNoRedundancy";
        public static final String MAX_DISKS_AVAIL_WITH_REDUN =
            "MaxDisksAvailableForUseWithRedundancy";
        /**
         * The value 2 for this property is named HAS_STORAGE below.
         * ControllerSystemValues.ENABLED_STATUS_ENABLED also holds 2 for the controller's
         * EnabledState, so both checks compare against the same number.
         */
        public static final String ENABLED_STATE = "EnabledState";
        public static final String NUM_CONTROLLER_TRAYS =
                                             "NumberOfControllerChassis";
        public static final String NUM_EXPANSION_TRAYS =
                                               "NumberOfExpansionChassis";

        // EnabledState
        public static final int HAS_STORAGE = 2;

        /**
         * Lists twelve property names: every string constant of this interface except the four
         * OTHER_STATUS_DESCRIPTIONS_ texts. The array is one shared object, and final fixes only
         * the reference. Assigning to an element would change the list for every later reader, so
         * callers must treat it as read-only.
         */
        public static final String[] CLUSTER_PROP_LIST = {
            NAME,
            DESCRIPTION,
            OPERATIONAL_STATUS,
            OTHER_STATUS_DESCRIPTIONS,
            OTHER_IDENTIFYING_INFO,
            IDENTIFYING_DESCRIPTIONS,
            ENABLED_STATE,
            MAX_DISKS_AVAIL_WITH_REDUN,
            MAX_DISKS_AVAIL_NO_REDUN,
            NUM_CONTROLLER_TRAYS,
            NUM_EXPANSION_TRAYS,
            CREATION_CLASS_NAME
        };
    }

    /**
     * Combines CIM property names for storage pools with resource keys for pool errors. Keys under
     * FAILURE_KEY are built by concatenation at compile time, while the modify keys are written
     * out in full.
     */
    public static interface StoragePoolProperties {
        /**
         * A pool's name comes from ElementName, the same property
         * StorageSettingWithHintsProperties.NAME and StorageCapabilitiesProperties.NAME use for
         * names.
         */
        public static final String NAME                       = "ElementName";
        public static final String TOTAL_MANAGED_SPACE
            = "TotalManagedSpace";
        public static final String REMAINING_MANAGED_SPACE
            = "RemainingManagedSpace";
        public static final String INSTANCE_ID                = "InstanceID";
        public static final String SOURCE_PROFILE_KEY         = "SourceProfileKey";
        public static final String SOURCE_PROFILE_POOL_KEY    = "SourceProfilePoolKey";
        public static final String PRIMORDIAL                 = "Primordial";
        public static final String OPERATIONAL_STATUS         = "OperationalStatus";
        public static final String OTHER_STATUS_DESCRIPTION   = "StatusDescriptions";
        public static final String CHASSIS_ID                 = "ChassisID";
        public static final String MAX_VOLUME_SIZE_AVAILABLE  = "MaxVolumeSizeAvailable";
        public static final String SYSTEM_NAME                = "SystemName";
        /**
         * Unlike the neighbouring CIM property names, this is a dotted key beginning with t4. That
         * is the same prefix as the T4 message keys, such as T4.APPLIED_PROFILE_MSG
         * (t4.applied_profile_msg).
         */
        public static final String POOL_LABEL                 = "t4.poolLabel";

        /**
         * Ends with a dot so that concatenation yields complete keys. FAILED_TO_CREATE_POOL below
         * evaluates to error.pool.create.failedtocreate. Both operands are constants, so each
         * concatenated key is itself a compile-time constant and is inlined like a literal.
         */
        public static final String FAILURE_KEY                = "error.pool.create.";
        public static final String FAILED_TO_CREATE_POOL      = FAILURE_KEY + "failedtocreate";

        /**
         * The modify keys spell out the error.pool.modify. prefix in each string instead of
         * sharing a prefix constant. Renaming that prefix means editing
         * FAILED_TO_MODIFY_POOL_CONFLICTING_SETTINGS, FAILED_TO_MODIFY_POOL and the three keys
         * further down one by one.
         */
        public static final String FAILED_TO_MODIFY_POOL_CONFLICTING_SETTINGS
            = "error.pool.modify.conflictingsettings";
        public static final String FAILED_TO_MODIFY_POOL      = "error.pool.modify.failedtomodify";

        /**
         * Evaluates to error.pool.create.ProfileParameterNotSupplied. The suffix keeps its mixed
         * case, and the next keys use underscores instead. Each suffix has its own spelling, so
         * copy the full evaluated key exactly into the resource file.
         */
        public static final String PROFILE_NOT_SUPPLIED       = FAILURE_KEY + "ProfileParameterNotSupplied";
        public static final String PROFILE_NOT_ELIGIBLE_FOR_POOL = FAILURE_KEY + "profile_not_eligible";
        public static final String INVALID_PARAMETER_COMBINATION = FAILURE_KEY + "invalidParameterCombination";
        public static final String NUMBER_OF_DISKS_NO_MATCH_PROFILE = FAILURE_KEY + "number_of_disks_no_match_profile";

        public static final String INVALID_PARAMETER_COMBINATION_PROFILE_STATUS = "error.pool.modify.invalid_parameter_combination_profile_status";
        public static final String PROFILES_ELIGIBLE_POOL_MODIFICATION = "error.pool.modify.eligible_profiles";
        /**
         * NO_PROFILES_ELIGIBLE_POOL_MODIFICATION and PROFILES_ELIGIBLE_POOL_MODIFICATION differ
         * only by the no_ in their last segment. They give two separate message keys for the two
         * outcomes.
         */
        public static final String NO_PROFILES_ELIGIBLE_POOL_MODIFICATION = "error.pool.modify.no_eligible_profiles";

        // This is the list of properties managed through the UI - its
        // used for listing the properties of a storage pool
        public static final String[] PROP_LIST = {
            NAME,
            SYSTEM_NAME,
            "Description",
            TOTAL_MANAGED_SPACE,
            REMAINING_MANAGED_SPACE,
            INSTANCE_ID,
            SOURCE_PROFILE_KEY
        };
    }

    //
    // constants for storage size, used in Constants interface
    //
    public static interface StorageSize {
        /**
         * Byte counts held as int. Each entry doubles the one before, from 4096 up to 524288 for
         * _512K. The _STRING labels below name those eight sizes; _1MB and _1GB have no label. The
         * same 4K to 64K values reappear as ClusterSettingPropertyValues.SEGMENT_SIZE_ constants.
         */
        public static final int _4K            = 4 * 1024;
        public static final int _8K            = 8 * 1024;
        public static final int _16K           = 16 * 1024;
        public static final int _32K           = 32 * 1024;
        public static final int _64K           = 64 * 1024;
        public static final int _128K          = 128 * 1024;
        public static final int _256K          = 256 * 1024;
        public static final int _512K          = 512 * 1024;
        public static final int _1MB           = 1024 * 1024;
        /**
         * 1024 * 1024 * 1024 is 1073741824, which still fits in an int (maximum 2147483647).
         * Multiplying it by 2 in int arithmetic wraps to -2147483648. Widen first, as in 2L *
         * _1GB, whenever scaling it.
         */
        public static final int _1GB           = 1024 * 1024 * 1024;

        /**
         * The labels use K for 1024, so _64K_STRING names the 65536 held by _64K. The labels are
         * fixed text, not derived from the ints, so changing a size also means changing its label
         * by hand.
         */
        public static final String _4K_STRING   = "4K";
        public static final String _8K_STRING   = "8K";
        public static final String _16K_STRING  = "16K";
        public static final String _32K_STRING  = "32K";
        public static final String _64K_STRING  = "64K";
        public static final String _128K_STRING = "128K";
        public static final String _256K_STRING = "256K";
        public static final String _512K_STRING = "512K";

        // minimum storage volume size
        public static final BigInteger MIN_VOLUME_SIZE = new BigInteger("10485760");

        // one terabyte
        public static final BigDecimal ONE_TB = new BigDecimal(1024.0 *
                                                               1024 * 1024 * 1024);
        // one gigabyte
        public static final BigDecimal ONE_GB =
                                                    new BigDecimal(1024.0 * 1024 * 1024);

        // one megabyte
        public static final BigDecimal ONE_MB =
            new BigDecimal(1024.0 * 1024);

        // one kilobyte
        public static final BigDecimal ONE_KB =
            new BigDecimal(1024.0);

        // 512 bytes
        public static final BigDecimal ONE_BLOCK =
            new BigDecimal(512.0);

        // one bytes
        public static final BigDecimal ONE_BYTE =
            new BigDecimal(1.0);

        // "TB" unit identifier
        public static final String TB_UNIT_TYPE     = "TB";

        // "GB" unit identifier
        public static final String GB_UNIT_TYPE     = "GB";

        // "MB" unit identifier
        public static final String MB_UNIT_TYPE     = "MB";

        // "KB" unit identifier
        public static final String KB_UNIT_TYPE     = "KB";

        // "Bytes" unit identifier
        public static final String BYTE_UNIT_TYPE   = "Bytes";

        // "BLK" unit identifier for 512 block
        public static final String BLK_UNIT_TYPE    = "BLK";
    }

    /**
     * Holds symbolic service names, two lists built from them, and port numbers. VIEWABLE_SERVICES
     * holds twelve names and leaves out SSH and DHCP. ALWAYS_DISABLE holds three names, and all
     * three also appear in VIEWABLE_SERVICES. SERVICE_HTTP, SERVICE_HTTPS, STORAGE_MANAGEMENT_HTTP
     * and the _PORT ints belong to neither list. Both arrays are shared objects whose elements
     * must not be reassigned.
     */
    public static interface FirewallPortServices {
        // "ssh" as symbolic name
        public static final String SSH = "ssh";
        // "smtp" as symbolic name
        public static final String SMTP = "smtp";
        // "dns" as symbolic name
        public static final String DNS = "dns";
        // "dhcp" as symbolic name
        public static final String DHCP = "dhcp";
        // "ntp" as symbolic name
        public static final String NTP = "ntp";
        // "snmp" as symbolic name
        public static final String SNMP = "snmp";
        // "snmpTrap" as symbolic name
        public static final String SNMP_TRAP = "snmpTrap";
        // "slp" as symbolic name
        public static final String SLP = "slp";
        // "patchpro" as symbolic name
        public static final String PATCH_PRO = "patchpro";
        // "cim_indications" as symbolic name
        public static final String CIM_INDICATIONS = "cim_indications";
        // "cim_http" as symbolic name
        public static final String CIM_HTTP = "cim_http";
        // "cim_https" as symbolic name
        public static final String CIM_HTTPS = "cim_https";
        // "management" as symbolic name
        public static final String STORAGE_MANAGEMENT_HTTPS = "management";
        // "esm" as symbolic name
        public static final String ESM = "esm";

        /**
         * List of services for which the defaults should be shown in the UI.
         */
        public static final String[] VIEWABLE_SERVICES =
                new String[] {SMTP, DNS, NTP, SNMP, SNMP_TRAP, SLP, PATCH_PRO,
                              CIM_INDICATIONS, CIM_HTTP, CIM_HTTPS,
                              STORAGE_MANAGEMENT_HTTPS, ESM };
        /**
         * List of services that should always be disabled under normal
         * circumstances.
         */
        public static final String[] ALWAYS_DISABLE =
                new String[] {SMTP, PATCH_PRO, STORAGE_MANAGEMENT_HTTPS};

        // other constants not associated with configuration file
        // "svc_http" as other symbolic name
        public static final String SERVICE_HTTP = "svc_http";
        // "svc_https" as other symbolic name
        public static final String SERVICE_HTTPS = "svc_https";
        // "sm_http" as other symbolic name (not appearing in conf file)
        public static final String STORAGE_MANAGEMENT_HTTP = "sm_http";


        // port numbers not in conf file
        // "123" is the port number for NTP service
        public static final int NTP_PORT = 123;
        // "5988" is the TCP port number for CIM over HTTP
        public static final int CIM_HTTP_PORT = 5988;
        // "443" is the TCP port number for Patch Pro
        public static final int PATCH_PRO_PORT = 443;
        // "8990" is the TCP port number for CIM indications
        public static final int CIM_INDICATIONS_PORT = 8990;
        // "7654" is the TCP port number for Service HTTP
        public static final int SERVICE_HTTP_PORT = 7654;
        // "7443" is the TCP port number for Service HTTPS
        public static final int SERVICE_HTTPS_PORT = 7443;
        // "161" is the port number for SNMP
        public static final int SNMP_PORT = 161;
        // "22" is the TCP port number for SSH
        public static final int SSH_PORT = 22;
        // "9080" is the TCP port number for Storage Mgmt HTTP
        public static final int STORAGE_MANAGEMENT_HTTP_PORT = 9080;
        // "9443" is the TCP port number for Storage Mgmt HTTPS
        public static final int STORAGE_MANAGEMENT_HTTPS_PORT = 9443;
    }

    /**
     * Int codes and property names for fibre channel ports. The speed codes use 0 for auto and 1
     * or 2 for the fixed speeds. ONE_GIGABYTE and TWO_GIGABYTE are BigInteger values, and the
     * second is exactly twice the first (1700000000 = 2 × 850000000).
     */
    public static interface FiberChannelProperties {
        // speed
        public static final int SPEED_ONE_GIGABYTE          = 1;
        /**
         * The fixed speeds 1 and 2 have text counterparts in T4.FC_PORT_SPEED_1 and
         * FC_PORT_SPEED_2, which are the same digits as strings. Auto has the text counterpart
         * T4.FC_PORT_SPEED_AUTO.
         */
        public static final int SPEED_TWO_GIGABYTES         = 2;
        public static final int SPEED_AUTO                  = 0;
        /**
         * Built with new BigInteger from a string, so it is neither a compile-time constant nor a
         * primitive. Compare it with equals or compareTo; == on two BigInteger objects tests
         * identity, not value.
         */
        public static final BigInteger ONE_GIGABYTE         = new BigInteger("850000000");
        public static final BigInteger TWO_GIGABYTE         = new BigInteger("1700000000");

        // topology
        public static final int TOPOLOGY_LOOP               = 11;
        public static final int TOPOLOGY_FABRIC_LOOP        = 12;
        public static final int TOPOLOGY_P2P                = 16000;
        public static final int TOPOLOGY_FABRIC_P2P         = 10;
        public static final int TOPOLOGY_AUTO               = 16001;
        /**
         * The six topology codes 11, 12, 16000, 10, 16001 and 0 are all distinct. They can serve
         * as separate case labels in one switch, and NO_CONNECTION is the zero among them.
         */
        public static final int TOPOLOGY_NO_CONNECTION      = 0;

        public static final String SPEED             = "Speed";
        public static final String AUTO_SENSE        = "AutoSense";
        public static final String PORT_TYPE         = "PortType";
        public static final String SYSTEM_NAME       = "SystemName";
    }

    /**
     * CIM property names for storage settings objects. PROP_LIST lists twelve names: every string
     * constant here except DEFAULT_CREATION_NAME. As with the other PROP_LIST arrays, the array is
     * shared and must not be modified by callers.
     */
    public static interface StorageSettingWithHintsProperties {
        /**
         * Holds profile, the same text as ItemType.PROFILE. It is not a property name and is left
         * out of PROP_LIST.
         */
        public static final String DEFAULT_CREATION_NAME = "profile";
        public static final String NAME                  = "ElementName";
        public static final String INSTANCE_ID           = "InstanceID";
        public static final String PRODUCT_VERSION       = "ProductVersion";
        public static final String DESCRIPTION           = "Description";
        public static final String SEGMENT_SIZE          = "SegmentSize";
        public static final String ACCESS_DIRECTION_HINT = "AccessDirectionHint";
        public static final String ACCESS_BANDWIDTH_WEIGHT
                                                         = "AccessBandwidthWeight";
        public static final String NUMBER_OF_DISKS       = "NumberOfDisks";
        /**
         * This DATA_REDUNDANCY holds DataRedundancyGoal.
         * StorageCapabilitiesProperties.DATA_REDUNDANCY and RAIDLevelDeterminants.DATA_REDUNDANCY
         * hold DataRedundancyMax under the same Java name. Qualify with the interface name so the
         * intended property is read.
         */
        public static final String DATA_REDUNDANCY       = "DataRedundancyGoal";
        /**
         * Holds PackageRedundancyGoal. The Max, Min and Default variants live in
         * StorageCapabilitiesProperties and StorageSettingProperties under SPINDLE_ names.
         */
        public static final String PACKAGE_REDUNDANCY
                                                         = "PackageRedundancyGoal";
        public static final String NO_SINGLE_POINT_OF_FAILURE
                                                         = "NoSinglePointOfFailure";
        public static final String FACTORY               = "Factory";

        public static final int    MAX_PROFILES          = 1024;
        // This is the list of properties managed through the UI - its
        // used for listing the properties of a storage settings object
        public static final String[] PROP_LIST = {
            NAME,
            INSTANCE_ID,
            PRODUCT_VERSION,
            DESCRIPTION,
            SEGMENT_SIZE,
            ACCESS_DIRECTION_HINT,
            ACCESS_BANDWIDTH_WEIGHT,
            NUMBER_OF_DISKS,
            DATA_REDUNDANCY,
            PACKAGE_REDUNDANCY,
            NO_SINGLE_POINT_OF_FAILURE,
            FACTORY
        };

    }

    public static interface ReplicationSetMessages {
        public static final String REMOTE_ARRAY_NOT_REGISTERED = "remote.array.not.registered";
    }

    public static interface ReplicationSetPropertyValues {
        /**
         * CONSISTENCY_GROUP_YES and AUTO_SYNC_AUTO are both 1 but describe different settings.
         * Once a bare int is stored, it cannot reveal which constant it came from. Compare each
         * value only against the constant for its own property.
         */
        public final static int CONSISTENCY_GROUP_YES = 1;
        public final static int AUTO_SYNC_AUTO = 1;
    }

    public static interface Username {
        /**
         * A Java regular expression meaning one or more of hyphen, dot, or word characters, where
         * \w is ASCII letters, digits and underscore. With String.matches the whole name must fit.
         * For example, a.b-c_1 passes, while a b (space) or an empty string fails. The hyphen is
         * first in the class so it is read literally, not as a range.
         */
        public static final String VALID_CHARACTERS = "[-\\w.]+";
    }

    /**
     * Short lower-case type tags compared as text. TRAY equals ScopeValues.SCOPE_TRAY and PROFILE
     * equals StorageSettingWithHintsProperties.DEFAULT_CREATION_NAME, so a test on the string
     * alone cannot tell those uses apart.
     */
    public static interface ItemType {
        public static final String DISK = "disk";
        public static final String HOST = "host";
        public static final String INITIATOR = "initiator";
        public static final String POOL = "pool";
        public static final String TRAY = "tray";
        /**
         * VDISK is the one tag here with an upper-case letter (vDisk). String.equals is
         * case-sensitive, so vdisk or VDISK will not match it; equalsIgnoreCase would.
         */
        public static final String VDISK = "vDisk";
        public static final String VOLUME = "volume";
        public static final String HOSTGROUP = "hostgroup";
        public static final String REPSET = "repset";
        public static final String PROFILE = "profile";
        public static final String SNAPSHOT = "snapshot";
    }

    /**
     * Percentage levels for snapshots, with text names. The ints rise through 10, 20, 25, 40, 50,
     * 75 and 100. Six of them have a _STRING text; SNAPSHOT_PERCENT_DEFAULT (20) is the one with
     * no text partner.
     */
    public static interface OZSnapshot {
        public static final String SNAPSHOT_PERCENT_LOW_STRING = "low";
        public static final String SNAPSHOT_PERCENT_VERYLITTLE_STRING = "verylittle";
        public static final String SNAPSHOT_PERCENT_LITTLE_STRING = "little";
        public static final String SNAPSHOT_PERCENT_AVERAGE_STRING = "average";
        public static final String SNAPSHOT_PERCENT_HIGH_STRING = "high";
        public static final String SNAPSHOT_PERCENT_FULL_STRING = "full";
        public static final int SNAPSHOT_PERCENT_LOW = 10;
        public static final int SNAPSHOT_PERCENT_DEFAULT = 20;
        public static final int SNAPSHOT_PERCENT_VERYLITTLE = 25;
        public static final int SNAPSHOT_PERCENT_LITTLE = 40;
        public static final int SNAPSHOT_PERCENT_AVERAGE = 50;
        public static final int SNAPSHOT_PERCENT_HIGH = 75;
        public static final int SNAPSHOT_PERCENT_FULL = 100;

        public static final String SNAPSHOT_FAIL_BASE_WRITE = "failbasewrite";
        public static final String SNAPSHOT_FAIL_SNAPSHOT = "failsnapshot";

        public static final int SNAPSHOT_STATUS_DISABLED = 103;
    }

    public static interface OZVolumeState {
        public static final int VOLUME_FREE = 0; // volume not mapped
        public static final int VOLUME_MAPPED = 1; // volume is mapped
        public static final int VOLUME_MISSING = 2; // volume is mapped but unreachable
    }

    /**
     * Volume type codes 1 through 8 run without gaps. TYPE_REPLICATED_BASE stands apart at 500, so
     * a range test such as type >= 1 && type <= 8 covers every type here except that one.
     */
    public static interface OZVolume {
        public static final int TYPE_STANDARD = 1;
        public static final int TYPE_SNAPSHOT = 2;
        public static final int TYPE_REPOSITORY = 3;
        public static final int TYPE_SOURCE = 4;
        public static final int TYPE_TARGET = 5;
        public static final int TYPE_SOURCE_TARGET = 6;
        public static final int TYPE_NON_REPOSITORY = 7;
        public static final int TYPE_REPSET_METADATA_VOLUME = 8;
        public static final int TYPE_REPLICATED_BASE = 500;

        /**
         * The two repository names differ only in their final digit and include spaces and a hash
         * sign. Compare them with equals against the constants rather than retyping the text.
         */
        public static final String NAME_REPLICATION_REPOSITORY_1 = "Replication Repository #1";
        public static final String NAME_REPLICATION_REPOSITORY_2 = "Replication Repository #2";
    }

    /**
     * Keys under which references and array settings are passed. The values are camel case except
     * ARRAY_TIME, which is the upper-case TIME, and ARRAY_NAME, which is plain name.
     */
    public static interface ReferenceNames {
        public static final String ARRAY_REF = "arrayRef";
        public static final String ARRAY_MGMT_PATH = "arrayMgmtPath";
        public static final String VOLUME_REF = "volumeRef";
        public static final String VDISK_REF = "vdiskRef";
        public static final String VDISK_NAME = "vdiskName";

        /**
         * Holds name, the same text as HttpRequestFields.SELECTED_NAME_PARAM and SearchTypes.NAME.
         * The same key string is used in those three roles.
         */
        public static final String ARRAY_NAME = "name";
        public static final String ARRAY_TIME = "TIME";
        public static final String ARRAY_DEFAULT_HOST_TYPE = "defaultHostType";
        public static final String ARRAY_MEDIA_SCAN = "mediaScanPeriod";
        public static final String ARRAY_FAIL_OVER_ALERT_DELAY = "failOverAlertDelay";
        public static final String ARRAY_CACHE_THRESHOLD = "cacheFlushThreshold";
        public static final String ARRAY_CACHE_AMOUNT = "cacheFlushAmount";
        public static final String ARRAY_CACHE_BLOCK_SIZE = "cacheBlockSize";
        /**
         * The _1 and _2 suffixes group the IP address, gateway and netmask keys into two triples:
         * ipAddress1, gatewayAddress1, netmask1 and ipAddress2, gatewayAddress2, netmask2.
         */
        public static final String ARRAY_IP_ADDRESS_1 = "ipAddress1";
        public static final String ARRAY_IP_ADDRESS_2 = "ipAddress2";
        public static final String ARRAY_GATEWAY_ADDRESS_1 = "gatewayAddress1";
        public static final String ARRAY_GATEWAY_ADDRESS_2 = "gatewayAddress2";
        public static final String ARRAY_NETMASK_1 = "netmask1";
        public static final String ARRAY_NETMASK_2 = "netmask2";
        public static final String ARRAY_NUM_HOT_SPARES = "numHotSpares";
        public static final String ARRAY_OLD_PASSWORD = "oldPassword";
        /**
         * Holds newPassword, the same string as MethodParamNames.NEW_PASSWORD, which is commented
         * as the parameter of setPassword.
         */
        public static final String ARRAY_NEW_PASSWORD = "newPassword";
        public static final String ARRAY_NEW_LOCAL_PASSWORD = "newLocalPassword";

        public static final String DISK_ROLE = "role";
        public static final String POOL_REF = "poolRef";
    }

    /**
     * Feature ids 1 through 6, one per named feature. VERSION_MAJOR_MIN (3) and VERSION_MINOR_ONE
     * (1) are plain ints, and nothing here ties them to a particular feature id.
     */
    public static interface SupportedFeature {
        public static final int FEATURE_DISK_SCRUBBING = 1;
        public static final int FEATURE_PARALLEL_INIT = 2;
        public static final int FEATURE_ARRAY_HOT_SPARE = 3;
        public static final int FEATURE_DEDICATED_HOT_SPARE = 4;
        public static final int FEATURE_BEFIT = 5;
        public static final int FEATURE_BOOT_R = 6;

        public static final int VERSION_MAJOR_MIN = 3;
        public static final int VERSION_MINOR_ONE = 1;
    }

    /**
     * Import status codes from -1 to 4. Each has a display string with the same stem plus _S.
     * Because UNKNOWN is -1, a code cannot index a zero-based array of these strings directly,
     * whereas NEW through EXISTS (0 to 4) could after a bounds check.
     */
    public static interface ProfileImportType {
        public static final int IMPORT_STATUS_UNKNOWN = -1;
        public static final int IMPORT_STATUS_NEW = 0;
        public static final int IMPORT_STATUS_INUSE = 1;
        public static final int IMPORT_STATUS_DUPLICATE = 2;
        public static final int IMPORT_STATUS_CONFLICT = 3;
        public static final int IMPORT_STATUS_EXISTS = 4;
        public static final String IMPORT_STATUS_UNKNOWN_S =
            "Unknown";
        public static final String IMPORT_STATUS_NEW_S = "New";
        public static final String IMPORT_STATUS_INUSE_S = "In Use";
        public static final String IMPORT_STATUS_DUPLICATE_S =
            "Duplicate Settings";
        public static final String IMPORT_STATUS_CONFLICT_S =
            "Conflicting";
        public static final String IMPORT_STATUS_EXISTS_S = "Exists";
    }

    /**
     * Drive counts are held as strings, including the word variable, so they are compared as text,
     * not numbers. The name prefix and suffix carry their own spaces: CUSTOM_PROFILE_NAME_PREFIX +
     * "X" + CUSTOM_PROFILE_NAME_SUFIX + 5 yields Profile X for RAID 5.
     */
    public static interface ProfileProperties {
        public static final String NUMBER_OF_DRIVES_VARIABLE = "variable";
        public static final String NUMBER_OF_DRIVES_2 = "2";
        public static final String NUMBER_OF_DRIVES_14 = "14";
        public static final String CUSTOM_PROFILE_NAME_PREFIX = "Profile ";
        public static final String CUSTOM_PROFILE_NAME_SUFIX = " for RAID ";

        public static final int USE_DEDICATED_HOT_SPARE = 1;
        public static final int DO_NOT_USE_DEDICATED_HOT_SPARE = 0;
    }

    public static interface DriveType {
        public static final String ANY_S = "ANY";
        public static final String SATA_S = "SATA";
        public static final String FC_S = "FC";
    }

    /**
     * The three exact-match codes 0 to 2 each have a best-available-match partner exactly 3
     * higher. IOPS 0 pairs with BM_IOPS 3, BANDWIDTH 1 with BM_BANDWIDTH 4, and CAPACITY 2 with
     * BM_CAPACITY 5. Each code also has an _S display string with the same stem.
     */
    public static interface ArrayType {
        public static final int IOPS = 0;
        public static final int BANDWIDTH = 1;
        public static final int CAPACITY = 2;
        public static final int BM_IOPS = 3;
        public static final int BM_BANDWIDTH = 4;
        public static final int BM_CAPACITY = 5;
        public static final String IOPS_S =
            "Exact Match IOPS";
        public static final String BANDWIDTH_S =
            "Exact Match Bandwidth";
        public static final String CAPACITY_S =
            "Exact Match Capacity";
        public static final String BM_IOPS_S =
            "Best Available Match IOPS";
        public static final String BM_BANDWIDTH_S =
            "Best Available Match Bandwidth";
        public static final String BM_CAPACITY_S =
            "Best Available Match Capacity";
    }

    public static interface ProfileImportFileLocationType {
        public static final String URL = "URL";
        public static final String FILE = "FILE";
    }

     /**
      * ALL is 0 here, while JobTypes.ALL is 1 and LogSeverityFilter.ALL is -1. An ALL constant
      * must come from the group that matches the value being tested.
      */
     public static interface ProfileFilterTypes {
        public static final int ALL = 0;
        public static final int IN_USE = 1;
        public static final int NOT_IN_USE = 2;
    }

    /**
     * Holds disk state values (STATE_), disk role values (ROLE_), one UNKNOWN text, and CIM
     * property names for disks. The property names here repeat strings found in other groups, such
     * as OperationalStatus and SystemName.
     */
    public static interface Disks {
        public static final String UNKNOWN                    = "unknown";
        public static final String STATE_ENABLED              = "enabled";
        public static final String STATE_DISABLED             = "disabled";
        public static final String STATE_SUBSTITUTED          = "substituted";
        public static final String STATE_MISSING              = "missing";
        public static final String ROLE_UNASSIGNED            = "unassigned";
        public static final String ROLE_DATA_DISK             = "dataDisk";
        /**
         * The role values use standby wording. A prefix test with startsWith("standbyDisk")
         * matches both ROLE_DEDICATED_SPARE and ROLE_SHARED_SPARE but not globalStandbyDisk, so
         * use exact equals when the spare kind matters.
         */
        public static final String ROLE_DEDICATED_SPARE       = "standbyDisk";
        public static final String ROLE_SHARED_SPARE          = "standbyDiskShared";
        public static final String ROLE_ARRAY_SPARE           = "globalStandbyDisk";
        public static final String OTHER_IDENTIFYING_INFO     = "OtherIdentifyingInfo";
        public static final String OPERATIONAL_STATUS         = "OperationalStatus";
        public static final String DEVICE_ID                  = "DeviceID";
        public static final String SYSTEM_NAME                = "SystemName";
        /**
         * Holds NumberOfBlocks, the same string as StorageExtentProperties.NUMBER_OF_BLOCKS.
         */
        public static final String NUMBER_OF_BLOCKS           = "NumberOfBlocks";
        public static final String ELEMENT_NAME               = "ElementName";
    }

    public static interface ArrayRegistration {
        public static final String IP_ADDRESS = "ipAddress";
        public static final String PASSWORD = "password";
        public static final String ROOT = "root";
    }

    /**
     * Account property names and the class-name values to put in them. ACCOUNT_OK (2) and
     * ACCOUNT_ERROR (6) equal OperationalStatusValues.OPERATIONAL_STATUS_OK and
     * OPERATIONAL_STATUS_ERROR.
     */
    public static interface AccountProperties {
        public static final String CREATION_CLASS_NAME = "CreationClassName";
        public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
        public static final String SYSTEM_NAME = "SystemName";
        public static final String NAME = "Name";
        public static final String HOST = "Host";
        public static final String USER_PASSWORD = "UserPassword";
        public static final String PERSIST_PASSWORD = "PersistPassword";
        public static final String OPERATIONAL_STATUS = "OperationalStatus";

        /**
         * The same string as MR3ObjectNames.SERVICE_PROCESSOR and MR3ObjectNames.COMPUTER_SYSTEM.
         */
        public static final String SYSTEM_CREATION_CLASS_NAME_VALUE
            = "SunStorEdge_6x20ApplicationServer";
        /**
         * The same string as MR1MR2ObjectNames.ACCOUNT.
         */
        public static final String CREATION_CLASS_NAME_VALUE = "SunStorEdge_6120Account";

        public static final int ACCOUNT_ERROR = 6;
        public static final int ACCOUNT_OK = 2;
    }

    /**
     * Length and count limits held as ints. They are compile-time constants, so raising one, for
     * example MAX_POOL_NAME from 12, reaches a validator only after that validator's class is
     * recompiled.
     */
    public static interface ObjectValidation {
        public static final int DEFAULT_MAX = 16;
        public static final int MAX_ARRAY_NAME = 39;
        public static final int MAX_POOL_NAME = 12;
        public static final int MAX_VOLUME_NAME = 12;
        public static final int MAX_INIT_GROUP_NAME = 15;
        public static final int MAX_INITIATOR_DESC = 64;
        public static final int MAX_PROFILE_NAME = 32;
        public static final int MAX_PROFILE_DESC = 256;
        public static final int MAX_ARRAY_CACHE_PERCENT = 100;
        public static final int MAX_ARRAY_HOTSPARE = 15;
    }



    /**
     * IP_HEADER_PROP_NAME and FILTER_LIST_PROP_NAME both hold Name, while the port property is
     * HdrSrcPortStart. These names apply to filter entries and filter lists respectively.
     */
    public static interface FilterEntryProperties {
        public static final String IP_HEADER_PROP_NAME            = "Name";
        public static final String IP_HEADER_PROP_PORT      = "HdrSrcPortStart";
        public static final String IP_HEADER_PROP_READ_ONLY       = "ReadOnly";
        public static final String IP_HEADER_PROP_DIRECTION       = "Direction";
        public static final String FILTER_LIST_PROP_NAME     = "Name";
    }

    /**
     * With a minimum of 1, the only text shorter than this limit is the empty string.
     */
    public static interface AdminConstants {
        // minimum password length
        public static final int MIN_PASSWORD_LENGTH = 1;
    }

    /**
     * OUTSTANDING is 0 and ALL is 1, the reverse of ProfileFilterTypes, where ALL is 0.
     */
    public static interface JobTypes {
        public static final int OUTSTANDING = 0;
        public static final int ALL = 1;
    }

    /**
     * A value for the parameter named by MethodParamNames.JOB_DESCRIPTION, not a parameter name
     * itself.
     */
    public static interface MethodParamValues {
        public static final String JOB_DESCRIPTION_PP = "CreateProfilePool";
    }

    /**
     * Parameter names for CIM extrinsic method calls; the comment on each entry lists the methods
     * that accept it. POOL_NAME and INSTANCE_NAME both hold InstanceName, so the two Java names
     * pass the same parameter.
     */
    public static interface MethodParamNames {
        // CreateOrModifyStoragePool
        // CreateOrModifyElementFromStoragePool,
        // CreateMappedElementFromStoragePool
        public static final String POOL_NAME = "InstanceName";

        // Many of the CIM methods have this parameter
        public static final String JOB = "Job";

        // AttachDevice
        public static final String DEVICE = "Device";

        // AttachDevice
        public static final String DEVICE_NUMBER = "DeviceNumber";

        // AttachDevice
        public static final String ACCESS_MODE = "AccessMode";

        // AttachDevice
        public static final String ELEMENT = "Element";

        // AttachDevice
        public static final String HARDWARE_ID = "HardwareID";

        // AttachDevice
        public static final String STORAGE_ID = "StorageID";

        // AttachDevice
        public static final String ID_TYPE = "IDType";

        // AttachDevice
        public static final String OTHER_ID_TYPE = "OtherIDType";

        // CreateOrModifyElementFromStoragePool
        // CreateMappedElementFromStoragePool
        public static final String SETTING = "Setting";

        // CreateOrModifyStoragePool
        // CreateOrModifyElementFromStoragePool
        // CreateMappedElementFromStoragePool
        public static final String POOL = "Pool";

        /**
         * Holds JobDescription. MethodParamValues.JOB_DESCRIPTION_PP is a value that can be passed
         * under this name.
         */
        public static final String JOB_DESCRIPTION = "JobDescription";

        // DeleteStoragePool
        public static final String INSTANCE_NAME = "InstanceName";

        // CreateOrModifyElementFromStoragePool
        // CreateMappedElementFromStoragePool
        public static final String ELEMENT_TYPE = "ElementType";

        // CreateOrModifyStoragePool
        // CreateOrModifyElementFromStoragePool
        // CreateMappedElementFromStoragePool
        public static final String SIZE = "Size";

        // CreateOrModifyElementFromStoragePool
        public static final String GOAL = "Goal";

        // ReturnToStoragePool
        public static final String IN_POOL = "InPool";

        // ReturnToStoragePool
        public static final String THE_ELEMENT = "TheElement";
        public static final String CIM_SPARED_SET  = "SparedSet";
        public static final String ARRAY_REDUNDANT_EXTENTS  = "RedundantExtents";

        // ReturnToStoragePool
        public static final String IN_EXTENTS = "InExtents";

        // AssociateStoragePool
        public static final String PORTS = "Ports";

        // CreateViewWithName, DeleteViewWithCleanup
        public static final String VIEW = "View";

        // CreateViewWithName
        public static final String ELEMENT_NAME = "ElementName";

        // CreateViewWithName
        public static final String CONTROLLER = "Controller";

        // AssignAccess
        public static final String SUBJECT = "Subject";

        // AssignAccess
        public static final String ACCESS_RIGHTS = "AccessRights";

        // AssignAccess
        public static final String ACCESS = "Access";

        // AssignAccess
        public static final String TARGET = "Target";

        //AssociateStoragePool
        public static final String STORAGE_POOL = "StoragePool";

        //AssociateStoragePool
        public static final String PROFILE_POOL = "ProfilePool";

        //setPassword
        public static final String NEW_PASSWORD = "newPassword";

        // CreateOrModifyStoragePool
        public static final String DESCRIPTION = "Description";
    }

    /**
     * Many names share a value. CIM_EXTRINSIC_JOB_STARTED and the four _JOB_STARTED codes are all
     * 4096, and the four _JOB_FINISHED codes and SUCCESS are all 0. Duplicate constant case labels
     * do not compile, so a switch can list only one name per value.
     */
    public static interface ExtrinsicMethodReturnCodes {
        // common to all extrinsic methods
        // Job created
        public static final int CIM_EXTRINSIC_JOB_STARTED = 4096;

        // CreateOrModifyPool
        // Job finished
        public static final int POOL_CREATE_JOB_FINISHED = 0;

        // CreateOrModifyPool
        // Job created
        public static final int POOL_CREATE_JOB_STARTED = 4096;

        // DeletePool
        // Job finished
        public static final int POOL_DELETE_JOB_FINISHED = 0;

        // DeletePool
        // Job created
        public static final int POOL_DELETE_JOB_STARTED = 4096;

        // CreateOrModifyElementFromStoragePool
        // Job finished
        public static final int VOLUME_CREATE_JOB_FINISHED = 0;

        // CreateOrModifyElementFromStoragePool
        // Job created
        public static final int VOLUME_CREATE_JOB_STARTED = 4096;

        // ReturnToStoragePool
        // Job finished
        public static final int VOLUME_DELETE_JOB_FINISHED = 0;

        // ReturnToStoragePool
        // Job created
        public static final int VOLUME_DELETE_JOB_STARTED = 4096;

        // ReturnToStoragePool
        // Success
        public static final int SUCCESS = 0;

        // AttachDevice
        public static final int ACCESS_ALREADY_ASSIGNED = 32768;

        // set password
        public static final int SET_PASSWORD_INVALID_ADDRESS = 2;
        /**
         * The set-password codes 2 and 4 do not collide with 0 or 4096 above, or with
         * ACCESS_ALREADY_ASSIGNED (32768).
         */
        public static final int SET_PASSWORD_ON_T4_FAILED = 4;
    }

    /**
     * These codes start at 10000, far above the 0 to 2 of MethodCallStatusReturnCodes, so a value
     * from one set cannot equal a value from the other.
     */
    public static interface OZMethodCallStatusReturnCodes {
        public static final int RPC_ERROR_CODE = 10000;
        public static final int IO_EXCEPTION_CODE = 10001;
	public static final int ITEM_NOT_FOUND_EXCEPTION_CODE = 10003;
	public static final int EXCEPTION_CODE = 10004;
    }

    /**
     * The values rise from success (0) through warning (1) to error (2), so the larger of two
     * codes is the more serious one.
     */
    public static interface MethodCallStatusReturnCodes {
        public static final int SUCCESS = 0;
        public static final int WARNING = 1;
        public static final int ERROR = 2;
    }

    /**
     * The Java names do not always match the CIM method names. DELETE_STORAGE_VOLUME holds
     * ReturnToStoragePool, and CREATE_STORAGE_VOLUME holds CreateOrModifyElementFromStoragePool.
     * The comments in MethodParamNames and ExtrinsicMethodReturnCodes refer to those CIM names.
     */
    public static interface ExtrinsicMethods {
        // CIM names of extrinsic methods. These values don't correspond to any
        // properties of any objects, they're just strings to allow reference
        // to the extrinsic methods for calls via invokeMethod().
        public static final String DELETE_STORAGEPOOL =
            "DeleteStoragePool";
        public static final String CREATE_MODIFY_STORAGEPOOL =
            "CreateOrModifyStoragePool";
        public static final String CREATE_STORAGE_VOLUME =
            "CreateOrModifyElementFromStoragePool";
        public static final String CREATE_MAPPED_STORAGE_VOLUME =
            "CreateMappedElementFromStoragePool";
        public static final String INITIALIZE_STORAGE_POOL =
            "InitializeStoragePool";
        /**
         * Volume deletion goes through ReturnToStoragePool. Its parameters are
         * MethodParamNames.IN_POOL, THE_ELEMENT and IN_EXTENTS, and its results are
         * ExtrinsicMethodReturnCodes.VOLUME_DELETE_JOB_FINISHED or VOLUME_DELETE_JOB_STARTED.
         */
        public static final String DELETE_STORAGE_VOLUME =
            "ReturnToStoragePool";
        public static final String ATTACH_DEVICE =
            "AttachDevice";
        public static final String REMOVE_DEVICE =
            "RemoveDevice";
        public static final String DELETE_STORAGE_HARDWARE_ID
            = "deleteStorageHardwareID";
        public static final String CREATE_STORAGE_HARDWARE_ID
            = "CreateStorageHardwareID";
        public static final String CREATE_VIEW_WITH_NAME
            = "CreateViewWithName";
        public static final String DELETE_VIEW_WITH_CLEANUP
            = "DeleteViewWithCleanup";
        public static final String ASSIGN_ACCESS
            = "AssignAccess";
        public static final String REMOVE_ACCESS
            = "RemoveAccess";
        public static final String SET_PASSWORD
            = "setPassword";
        public static final String CREATE_MODIFY_ARRAY_SPARED_SET
            = "CreateOrModifyArraySparedSet";
        public static final String ASSOCIATE_STORAGE_POOL =
            "AssociateStoragePool";
    }

    /**
     * Role names for the two ends of CIM associations, grouped by association. GroupComponent and
     * PartComponent, Antecedent and Dependent, Member and Collection, and OwningElement and
     * OwnedElement each form a pair.
     */
    public static interface AssociationRoles {
        // commonly used between associations
        public static final String GROUP_COMPONENT = "GroupComponent";
        public static final String PART_COMPONENT = "PartComponent";

        /**
         * DEPENDENT and ANTECEDENT name opposite ends of one association. Swapping them in a
         * lookup walks the association in the other direction.
         */
        public static final String DEPENDENT = "Dependent";
        public static final String ANTECEDENT = "Antecedent";

        // StorageSetting_Capabilities
        // AdminServiceAccount_AdminService
        public static final String MANAGED_ELEMENT = "ManagedElement";
        public static final String CAPABILITIES = "Capabilities";
        public static final String PRODUCT = "Product";

        public static final String COMPONENT = "Component";

        // MemberOfCollection
        public static final String MEMBER = "Member";
        public static final String COLLECTION = "Collection";

        // HostedCollection
        public static final String OWNING_ELEMENT = "OwningElement";
        public static final String OWNED_ELEMENT = "OwnedElement";
    }

    /**
     * Property names on the operating system object for date, time zone and NTP settings.
     * NTP_SERVER_ADDRESS holds NTPServerIpAddr, and NTP_ENABLED holds NTPEnabled.
     */
    public static interface OperatingSystemConstants {
        public static final String LOCAL_DATE_TIME = "LocalDateTime";
        public static final String TIME_ZONE_NAME = "TimeZoneName";
        public static final String NTP_SERVER_ADDRESS = "NTPServerIpAddr";
        public static final String NTP_ENABLED = "NTPEnabled";
        public static final String SP_TIME_ZONE = "SPTimeZone";
    }

    /**
     * CIM class names, plus OS_NAME, which is an operating system name rather than a class. Most
     * values share one vendor-and-model prefix. Each _M12 entry differs from its unsuffixed
     * partner only in the model part. SERVICE_PROCESSOR and COMPUTER_SYSTEM hold the identical
     * string.
     */
    public static interface MR3ObjectNames {
        public static final String FC_PORT =
            "SunStorEdge_6120FCPort";
        public static final String PORT_SYSTEM_DEVICE =
            "SunStorEdge_6120PortSystemDevice";
        public static final String STORAGE_SETTING =
            "SunStorEdge_6120StorageSetting";
        public static final String CONCRETE_JOB =
            "SunStorEdge_6120ConcreteJob";
        public static final String ENTRIES_IN_FILTER_LIST =
            "SunStorEdge_6x20EntriesInFilterList";
        public static final String USER_ACCOUNT =
            "SunStorEdge_6x20SharedSecret";
        public static final String OS_NAME =
            "SunOS";
        public static final String OPERATING_SYSTEM_CLASS =
            "SunStorEdge_6x20OperatingSystem";
        /**
         * OPERATING_SYSTEM_CLASS and OPERATING_SYSTEM_CLASS_M12 name two different classes. To
         * handle both, code must try each string; the same holds for the RUNNING_OS,
         * REMOTE_SERVICE_ACCESS_POINT and HOSTED_ACCESS_POINT pairs.
         */
        public static final String OPERATING_SYSTEM_CLASS_M12 =
            "SunStorEdge_6120OperatingSystem";
        public static final String RUNNING_OS =
            "SunStorEdge_6x20RunningOS";
        public static final String RUNNING_OS_M12 =
            "SunStorEdge_6120RunningOS";
        public static final String REMOTE_SERVICE_ACCESS_POINT =
            "SunStorEdge_6x20RemoteServiceAccessPoint";
        public static final String REMOTE_SERVICE_ACCESS_POINT_M12 =
            "SunStorEdge_6120RemoteServiceAccessPoint";
        public static final String HOSTED_ACCESS_POINT =
            "SunStorEdge_6x20HostedAccessPoint";
        public static final String HOSTED_ACCESS_POINT_M12 =
            "SunStorEdge_6120HostedAccessPoint";
        public static final String FILTER_LIST =
            "SunStorEdge_6x20FilterList";
        public static final String IP_HEADERS_FILTER =
            "SunStorEdge_6x20IPHeadersFilter";
        public static final String SERVICE_PROCESSOR =
            "SunStorEdge_6x20ApplicationServer";
        /**
         * The same string as SERVICE_PROCESSOR above and
         * AccountProperties.SYSTEM_CREATION_CLASS_NAME_VALUE, so the three names refer to one
         * class.
         */
        public static final String COMPUTER_SYSTEM    = "SunStorEdge_6x20ApplicationServer";
        public static final String COMPUTER_SYSTEM_PACKAGE =
            "SunStorEdge_6120ComputerSystemPackage";
        public static final String PHYSICAL_PACKAGE =
            "SunStorEdge_6120PhysicalPackage";
        public static final String PRODUCT_PHYSICAL_ELEMENTS =
            "SunStorEdge_6x20ProductPhysicalElements";
        public static final String PRODUCT =
            "SunStorEdge_6x20Product";
        public static final String CLUSTER =
            "SunStorEdge_6120Cluster";
        public static final String COMPONENT_CS =
            "SunStorEdge_6120ComponentCS";
        public static final String CONTROLLER_SYSTEM =
            "SunStorEdge_6120ControllerSystem";
        public static final String DEVICE_CONNECTION =
            "SunStorEdge_6120DeviceConnection";
        public static final String SYSTEM_SETTING =
            "SunStorEdge_6120SystemSetting";
        public static final String SETTING_FOR_SYSTEM =
            "SunStorEdge_6120SettingForSystem";
        public static final String STORAGE_POOL =
            "SunStorEdge_6120StoragePool";
        public static final String PROFILE_POOL =
            "SunStorEdge_6120ProfilePool";
        public static final String PRIMORDIAL_POOL =
            "SunStorEdge_6120PrimordialPool";
        public static final String HOSTED_STORAGE_POOL =
            "SunStorEdge_6120HostedStoragePool";
        public static final String HOSTED_PROFILE_POOL =
            "SunStorEdge_6120HostedProfilePool";
        public static final String HOSTED_ID_SERVICE =
            "SunStorEdge_6120HostedIDService";
        public static final String HOSTED_CONFIG_SERVICE =
            "SunStorEdge_6120HostedConfigService";
        public static final String HOSTED_AUTHORIZATION_SERVICE =
            "SunStorEdge_6120HostedAuthorizationService";
        public static final String CONFIGURATION_SERVICE_JOB_ELEMENT =
            "SunStorEdge_6120ConfigurationServiceJobElement";
        public static final String MEMBER_OF_COLLECTION =
            "SunStorEdge_6120MemberOfCollection";
        public static final String STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE =
            "SunStorEdge_6120StorageHardwareIDManagementService";
        public static final String STORAGE_HARDWARE_ID =
            "SunStorEdge_6120StorageHardwareID";
        public static final String STORAGE_CONFIGURATION_SERVICE =
            "SunStorEdge_6120StorageConfigurationService";
        public static final String STORAGE_CAPABILITIES =
            "SunStorEdge_6120PoolStorageCapabilities";
	public static final String PROFILE_STORAGE_CAPABILITIES =
	    "SunStorEdge_6120ProfileStorageCapabilities";
        public static final String ELEMENT_CAPABILITIES =
            "SunStorEdge_6120PoolElementCapabilities";
	public static final String PROFILE_ELEMENT_CAPABILITIES =
	    "SunStorEdge_6120ProfileElementCapabilities";
        public static final String CHASSIS =
            "SunStorEdge_6120Chassis";
        public static final String CONNECTOR_ON_PACKAGE =
            "SunStorEdge_6120ConnectorOnPackage";
        public static final String PACKAGE_IN_SLOT =
            "SunStorEdge_6120PackageInSlot";
        public static final String SLOT =
            "SunStorEdge_6120Slot";
        public static final String REALIZES =
            "SunStorEdge_6120Realizes";
        public static final String DISKDRIVE =
            "SunStorEdge_6120DiskDrive";

        public static final String REDUNDANCY_COMPONENT =
            "SunStorEdge_6120RedundancyComponent";
        public static final String ACTS_AS_SPARE =
            "SunStorEdge_6120ActsAsSpare";
        public static final String SPARE_GROUP =
            "SunStorEdge_6120SpareGroup";
        public static final String STORAGE_VOLUME =
            "SunStorEdge_6120StorageVolume";
        /**
         * The Java name says volume group, but the class is a system-specific collection of
         * volumes. Search on the value text, not the Java name, when matching class names.
         */
        public static final String VOLUME_GROUP =
            "SunStorEdge_6120VolumeSystemSpecificCollection";
        public static final String SPINDLE_STORAGE_VOLUME =
            "SunStorEdge_6120SpindleStorageVolume";
        public static final String AUTH_VIEW_SYSTEM_DEVICE =
            "SunStorEdge_6120AuthViewSystemDevice";
        public static final String CONTROLLER_SYSTEM_DEVICE =
            "SunStorEdge_6120ControllerSystemDevice";
        public static final String VOLUME_SYSTEM_DEVICE =
            "SunStorEdge_6120VolumeSystemDevice";
        public static final String ALLOCATED_FROM_STORAGE_POOL =
            "SunStorEdge_6120AllocatedFromStoragePool";

        public static final String ID_CONCRETE_COMPONENT =
            "SunStorEdge_6120IDConcreteComponent";
        public static final String ACI_CONCRETE_COMPONENT =
            "SunStorEdge_6120ACIConcreteComponent";
        public static final String EXTENT_CONCRETE_COMPONENT=
            "SunStorEdge_6120ExtentConcreteComponent";
        public static final String STORAGE_EXTENT=
            "SunStorEdge_6120StorageExtent";
        public static final String POWER_SUPPLY =
            "SunStorEdge_6x20PowerSupply";
        public static final String BASED_ON =
            "SunStorEdge_6120BasedOn";
        public static final String MEDIA_PRESENT =
            "SunStorEdge_6120MediaPresent";

        public static final String PORT_SCSI_CONTROLLER =
	    "SunStorEdge_6120PortSCSIController";
        /**
         * The Java name says mapped LUN, but the class is the protocol-controller-for-unit
         * association.
         */
        public static final String MAPPED_SCSI_LUN =
	    "SunStorEdge_6120MappedProtocolControllerForUnit";
        public static final String AUTHORIZATION_VIEW_SCSI_CONTROLLER =
	    "SunStorEdge_6120AuthorizationViewSCSIController";
        public static final String AUTHORIZATION_TARGET =
	    "SunStorEdge_6120AuthorizationTarget";
        public static final String AUTHORIZATION_SERVICE =
            "SunStorEdge_6120AuthorizationService";
        public static final String ACCESS_CONTROL_INFO =
            "SunStorEdge_6120AccessControlInformation";
        public static final String AUTHORIZATION_SUBJECT =
            "SunStorEdge_6120AuthorizationSubject";

        public static final String SYSTEM_SPECIFIC_COLLECTION =
            "SunStorEdge_6120SystemSpecificCollection";
        public static final String HOSTED_COLLECTION =
            "SunStorEdge_6120HostedCollection";
        public static final String ARRAY_SPARED_SET =
            "SunStorEdge_6120ArraySparedSet";
        public static final String POOL_SPARED_SET =
            "SunStorEdge_6120PoolSparedSet";
        public static final String IS_POOL_SPARE =
            "SunStorEdge_6120IsPoolSpare";

        public static final String STORAGE_SETTING_WITH_HINTS =
            "SunStorEdge_6120StorageSettingWithHints";

    }

    /**
     * The same string as AccountProperties.CREATION_CLASS_NAME_VALUE.
     */
    public static interface MR1MR2ObjectNames {
        public static final String ACCOUNT = "SunStorEdge_6120Account";
    }

    /**
     * Repeats AssociationRoles.GROUP_COMPONENT and PART_COMPONENT with identical values. A class
     * implementing both interfaces cannot refer to either name unqualified, because the reference
     * would be ambiguous.
     */
    public static interface AssociationPropertyNames {
        public static final String GROUP_COMPONENT = "GroupComponent";
        public static final String PART_COMPONENT = "PartComponent";
    }

    /**
     * Firewall rule direction.
     */
    public static interface FirewallDirection {
        // "Input" to indicate incoming
        public static final String INCOMING = "Input";
        // "Output" to indicate outgoing
        public static final String OUTGOING = "Output";
        // "Both" to indicate both
        public static final String BOTH = "Both";
    }

    //
    // constants for power supply status, used in Constants interface
    //
    public static interface PowerSupplyStatus {
        /**
         * OK (2) and DORMANT (15) equal OperationalStatusValues.OPERATIONAL_STATUS_OK and
         * OPERATIONAL_STATUS_DORMANT, and ComputerSystemProperties repeats them.
         */
        public static final int OPERATIONAL_STATUS_OK = 2;
        public static final int OPERATIONAL_STATUS_DORMANT = 15;
        public static final int OPERATIONAL_STATUS_UNKNOWN = 0;
        /**
         * UNAVAILABLE is 13, the same number OperationalStatusValues names
         * OPERATIONAL_STATUS_LOST_COMMUNICATION. UNKNOWN is 0, like
         * OperationalStatusValues.UNKNOWN.
         */
        public static final int OPERATIONAL_STATUS_UNAVAILABLE = 13;
    }

    //
    // constants for manageable system properties, used in Constants interface
    //
    public static interface ComputerSystemProperties {
        public static final String MASERATI_ID = "OtherIdentifyingInfo";
        public static final String CONTACT_EMAIL =
                                           "PrimaryOwnerContact";
        public static final String DESCRIPTION =        "Description";
        public static final String STATUS =             "Status";
        /**
         * The host name is read from the CIM property Name, and NAMESERVER below from DNSAddress.
         * The Java names do not match the property names, so look up by value when tracing use.
         */
        public static final String HOSTNAME =           "Name";
        public static final String NAMESERVER =         "DNSAddress";
        public static final String OPERATIONAL_STATUS = "OperationalStatus";
        /**
         * A method name for invocation, not a property name. The power values POWER_SAVE_LOW_POWER
         * through POWER_SERVICE_ERROR (1 to 4) sit beside it.
         */
        public static final String SET_POWER_STATE_METHOD =
                                               "SetPowerState";
        public static final int OPERATIONAL_STATUS_OK = 2;
        public static final int OPERATIONAL_STATUS_DORMANT = 15;
        /**
         * The power values run 1 to 4 without gaps. FULL_POWER (2) has the same number as
         * OPERATIONAL_STATUS_OK above, so a bare 2 cannot show which of the two it means.
         */
        public static final int POWER_SAVE_LOW_POWER = 1;
        public static final int FULL_POWER = 2;
        public static final int FULL_SHUTDOWN = 3;
        public static final int POWER_SERVICE_ERROR = 4;
    }

    public static interface Formatting {
        // DateFormat values, from java.text.DateFormat.
        public static final int TIME_STYLE_PATTERN = 3;
        /**
         * DATE_STYLE_PATTERN (2) equals java.text.DateFormat.MEDIUM, and TIME_STYLE_PATTERN (3)
         * equals DateFormat.SHORT. DateFormat.getDateTimeInstance(DATE_STYLE_PATTERN,
         * TIME_STYLE_PATTERN) therefore formats a medium-length date with a short time.
         */
        public static final int DATE_STYLE_PATTERN = 2;

        // The maximum number of items we're going to display on any continuous
        // page - any more than this and we'll display buttons to allow users
        // to scroll through the list.
        public static final int MAX_ITEMS_FOR_PAGING = 20;
    }

    /**
     * Log message identifiers. Most values repeat their Java name, but CREATE_POOL_REQUEST holds
     * POOL_CREATE_REQUEST, and PROFILE_CREATE and PROFILE_DELETE hold POOL_PROFILE_CREATE and
     * POOL_PROFILE_DELETE. Searching message files by the Java name will not find those three.
     */
    public static interface LogMessages {
        /**
         * A dotted key, unlike the upper-case identifiers that follow, and the same string as
         * MessageResources.STANDARD_SYSTEM_ERROR.
         */
        public static final String STANDARD_SYSTEM_ERROR =
                                       "error.system.standard";
        public static final String ARRAY_CHANGE_PROFILE =
                                        "ARRAY_CHANGE_PROFILE";
        public static final String ARRAY_DUPLICATE_TRAY_FROM_SOURCE =
                                        "ARRAY_DUPLICATE_TRAY_FROM_SOURCE";
        public static final String ARRAY_DUPLICATE_FROM_SOURCE =
                                        "ARRAY_DUPLICATE_FROM_SOURCE";
        public static final String ARRAY_SPARE_CHANGE =
                                        "ARRAY_SPARE_CHANGE";
        public static final String ARRAY_SPARE_CHANGE_ERROR =
                                        "ARRAY_SPARE_CHANGE_ERROR";
        public static final String POOL_CREATE        =
                                         "POOL_CREATE";
        /**
         * The Java name puts CREATE first, but the value is POOL_CREATE_REQUEST, matching the word
         * order of POOL_INITIALIZE_REQUEST on the next line.
         */
        public static final String CREATE_POOL_REQUEST=
                                         "POOL_CREATE_REQUEST";
        public static final String POOL_INITIALIZE_REQUEST=
                                         "POOL_INITIALIZE_REQUEST";
        public static final String POOL_DELETE       =
                                         "POOL_DELETE";
        public static final String POOL_ONLINE       =
                                         "POOL_ONLINE";
        public static final String POOL_OFFLINE       =
                                         "POOL_OFFLINE";
        public static final String VOLUME_CREATE     =
                                         "VOLUME_CREATE";
        public static final String VOLUME_CREATE_ERROR_DEGRADED     =
                                         "VOLUME_CREATE_ERROR_DEGRADED";
        public static final String VOLUME_DELETE     =
                                         "VOLUME_DELETE";
        public static final String VOLUME_GRP_CREATE =
                                         "VOLUME_GRP_CREATE";
        public static final String VOLUME_GRP_CREATE_ERROR =
                                         "VOLUME_GRP_CREATE_ERROR";
        public static final String VOLUME_GRP_DELETE = "VOLUME_GRP_DELETE";
        public static final String INITIATOR_CREATE   =
                                           "INITIATOR_CREATE";
        public static final String INITIATOR_DELETE   =
                                           "INITIATOR_DELETE";
        public static final String INITIATOR_GRP_CREATE =
                                           "INITIATOR_GRP_CREATE";
        public static final String INITIATOR_GRP_CREATE_ERROR =
                                           "INITIATOR_GRP_CREATE_ERROR";
        public static final String INITIATOR_GRP_DELETE = "INITIATOR_GRP_DELETE";
        public static final String INITIATOR_GRP_IMPORT = "INITIATOR_GRP_IMPORT";
        public static final String AUTH_INSUFFICIENT_PRIVELEDGES =
                                            "AUTH_INSUFFICIENT_PRIVELEDGES";
        public static final String AUTH_MODIFY_PASSWORD_COMPLETED =
                                         "AUTH_MODIFY_PASSWORD_COMPLETED";
        public static final String AUTH_MODIFY_PASSWORD_FAILED =
                                         "AUTH_MODIFY_PASSWORD_FAILED";
        public static final String POWER_SERVICE_REBOOT_INITIATED =
                                       "POWER_SERVICE_REBOOT_INITIATED";
        public static final String POWER_SERVICE_PARTIAL_SHUTDOWN_INITIATED =
                                       "POWER_SERVICE_PARTIAL_SHUTDOWN_INITIATED";
        public static final String POWER_SERVICE_FULL_SHUTDOWN_INITIATED =
                                       "POWER_SERVICE_FULL_SHUTDOWN_INITIATED";
        public static final String POWER_SERVICE_RESTORE_POWER =
                                       "POWER_SERVICE_RESTORE_POWER";
        public static final String FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP =
                                       "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP";
        public static final String FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR =
                                       "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";
        public static final String FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR =
                                       "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR";
        public static final String FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP =
                                       "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP";
        public static final String FIREWALL_PORT_ENABLED =
                                       "FIREWALL_PORT_ENABLED";
        public static final String FIREWALL_PORT_ENABLED_ERROR =
                                   "FIREWALL_PORT_ENABLED_ERROR";
        public static final String FIREWALL_PORT_DISABLED =
                                       "FIREWALL_PORT_DISABLED";
        public static final String FIREWALL_PORT_DISABLED_ERROR =
                                   "FIREWALL_PORT_DISABLED_ERROR";
        public static final String SP_TIME_NTP_ENABLED =
                                       "SP_TIME_NTP_ENABLED";
        public static final String SP_TIME_NTP_ENABLED_ERROR =
                                   "SP_TIME_NTP_ENABLED_ERROR";
        public static final String SP_TIME_NTP_DISABLED =
                                       "SP_TIME_NTP_DISABLED";
        public static final String SP_TIME_NTP_DISABLED_ERROR =
                                   "SP_TIME_NTP_DISABLED_ERROR";
        public static final String SP_TIME_TIME_SET =
                                       "SP_TIME_TIME_SET";
        public static final String SP_TIME_TIME_SET_FAILED =
                                   "SP_TIME_TIME_SET_FAILED";
        public static final String SP_TIME_ZONE_SET =
                                       "SP_TIME_ZONE_SET";
        public static final String SP_TIME_ZONE_SET_FAILED =
                                   "SP_TIME_ZONE_SET_FAILED";
        public static final String ARRAY_NOTIFICATIONS_CHANGE =
                                       "ARRAY_NOTIFICATIONS_CHANGE";
        public static final String ARRAY_JOB_TERMINATION = "ARRAY_JOB_TERMINATION";
        public static final String ARRAY_SHUTDOWN_INITIATED =
                                       "ARRAY_SHUTDOWN_INITIATED";
        public static final String ARRAY_SHUTDOWN_ERROR =
                                       "ARRAY_SHUTDOWN_ERROR";
        public static final String ARRAY_REBOOT_INITIATED =
                                       "ARRAY_REBOOT_INITIATED";
        public static final String ARRAY_REBOOT_ERROR =
                                       "ARRAY_REBOOT_ERROR";
        public static final String ARRAY_RESET_LABELS_INITIATED =
                                       "ARRAY_RESET_LABELS_INITIATED";
        public static final String ARRAY_RESET_LABELS_ERROR =
                                       "ARRAY_RESET_LABELS_ERROR";
        public static final String TRAY_UNCONFIGURE_INITIATED =
                                       "TRAY_UNCONFIGURE_INITIATED";
        public static final String TRAY_UNCONFIGURE_ERROR =
                                       "TRAY_UNCONFIGURE_ERROR";
        public static final String TRAY_DISABLE_INITIATED =
                                       "TRAY_DISABLE_INITIATED";
        public static final String TRAY_DISABLE_ERROR =
                                       "TRAY_DISABLE_ERROR";
        public static final String TRAY_ENABLE_INITIATED =
                                       "TRAY_ENABLE_INITIATED";
        public static final String TRAY_ENABLE_ERROR =
                                       "TRAY_ENABLE_ERROR";
        /**
         * Holds POOL_PROFILE_CREATE. PROFILE_CREATE_SUCCESS and PROFILE_CREATE_ERROR further down
         * hold texts without the POOL_ part.
         */
        public static final String PROFILE_CREATE =
                                       "POOL_PROFILE_CREATE";
        public static final String PROFILE_DELETE =
                                       "POOL_PROFILE_DELETE";
        public static final String PREMIUM_FEATURE_CREATE
                                       = "PREMIUM_FEATURE_CREATE";
        public static final String PREMIUM_FEATURE_CREATE_ERROR
                                       = "PREMIUM_FEATURE_CREATE_ERROR";
        public static final String PREMIUM_FEATURE_DELETE
                                       = "PREMIUM_FEATURE_DELETE";
        public static final String PREMIUM_FEATURE_DELETE_ERROR
                                       = "PREMIUM_FEATURE_DELETE_ERROR";
        public static final String PREMIUM_FEATURE_MODIFY
                                       = "PREMIUM_FEATURE_MODIFY ";
        public static final String PREMIUM_FEATURE_MODIFY_ERROR
                                       = "PREMIUM_FEATURE_MODIFY_ERROR ";
        public static final String PREMIUM_FEATURE_COMM_ERROR =
                                         "PREMIUM_FEATURE_COMM_ERROR";
        public static final String PREMIUM_FEATURE_INPUT_ERROR =
                                       "PREMIUM_FEATURE_INPUT_ERROR";
        public static final String VOLUMECOPY_CREATE
                                       = "VOLUMECOPY_CREATE";
        public static final String VOLUMECOPY_CREATE_ERROR
                                       = "VOLUMECOPY_CREATE_ERROR";
        public static final String VOLUMECOPY_DELETE
                                       = "VOLUMECOPY_DELETE";
        public static final String VOLUMECOPY_DELETE_ERROR
                                       = "VOLUMECOPY_DELETE_ERROR";
        public static final String VOLUMECOPY_MODIFY
                                       = "VOLUMECOPY_MODIFY";
        public static final String VOLUMECOPY_MODIFY_ERROR =
                                         "VOLUMECOPY_MODIFY_ERROR";
        public static final String VOLUMECOPY_START  =
                                         "VOLUMECOPY_START";
        public static final String VOLUMECOPY_START_ERROR
                                     = "VOLUMECOPY_START_ERROR ";
        public static final String VOLUMECOPY_STOP =
                                         "VOLUMECOPY_STOP";
        public static final String VOLUMECOPY_STOP_ERROR =
                                        "VOLUMECOPY_STOP_ERROR";
        public static final String VOLUMECOPY_COMM_ERROR =
                                         "VOLUMECOPY_COMM_ERROR";

       public static final String SNAPSHOT_CREATE
                                       = "SNAPSHOT_CREATE";
        public static final String SNAPSHOT_CREATE_ERROR
                                       = "SNAPSHOT_CREATE_ERROR";
        public static final String SNAPSHOT_DELETE
                                       = "SNAPSHOT_DELETE";
        public static final String SNAPSHOT_DELETE_ERROR
                                       = "SNAPSHOT_DELETE_ERROR";
        public static final String SNAPSHOT_MODIFY
                                       = "SNAPSHOT_MODIFY";
        public static final String SNAPSHOT_MODIFY_ERROR =
                                         "SNAPSHOT_MODIFY_ERROR";

       public static final String SNAPSHOT_DISABLE
                                       = "SNAPSHOT_DISABLE";
        public static final String SNAPSHOT_DISABLE_ERROR
                                       = "SNAPSHOT_DISABLE_ERROR";

       public static final String SNAPSHOT_RESET
                                       = "SNAPSHOT_RESET";
        public static final String SNAPSHOT_RESET_ERROR
                                       = "SNAPSHOT_RESET_ERROR";

        public static final String SNAPSHOT_COMM_ERROR =
                                         "SNAPSHOT_COMM_ERROR";

       public static final String REPLICATION_SET_CREATE = "REPLICATION_SET_CREATE";
        public static final String REPLICATION_SET_CREATE_ERROR
                                       = "REPLICATION_SET_CREATE_ERROR";
        public static final String REPLICATION_SET_DELETE = "REPLICATION_SET_DELETE";
        public static final String REPLICATION_SET_DELETE_ERROR
                                       = "REPLICATION_SET_DELETE_ERROR";
        public static final String REPLICATION_SET_MODIFY = "REPLICATION_SET_MODIFY";
        public static final String REPLICATION_SET_MODIFY_ERROR
                                       = "REPLICATION_SET_MODIFY_ERROR";
        public static final String REPLICATION_SET_COMM_ERROR = "REPLICATION_SET_COMM_ERROR";
        public static final String REPLICATION_SET_INPUT_ERROR = "REPLICATION_SET_INPUT_ERROR";

        public static final String ARRAY_IMPORT_START = "ARRAY_IMPORT_START";
        public static final String ARRAY_IMPORT_FAILURE = "ARRAY_IMPORT_FAILURE";
        public static final String ARRAY_IMPORT_SUCCESS = "ARRAY_IMPORT_SUCCESS";
        public static final String ARRAY_EXPORT_VOL_NO_POOL = "ARRAY_EXPORT_VOL_NO_POOL";
        public static final String ARRAY_EXPORT_VOL_BAD_POOL = "ARRAY_EXPORT_VOL_BAD_POOL";
        public static final String ARRAY_NETWORK_SETTINGS_CHANGE_RARP = "ARRAY_NETWORK_SETTINGS_CHANGE_RARP";
        public static final String ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR = "ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR";
        public static final String ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP = "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP";
        public static final String ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR = "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";
        public static final String ARRAY_TIME_TIME_SET = "ARRAY_TIME_TIME_SET";
        public static final String ARRAY_TIME_SET_FAILED = "ARRAY_TIME_SET_FAILED";
        public static final String ARRAY_TIME_ZONE_SET = "ARRAY_TIME_ZONE_SET";
        public static final String ARRAY_TIME_ZONE_SET_FAILED = "ARRAY_TIME_ZONE_SET_FAILED";
        public static final String ARRAY_TIME_NTP_ENABLED = "ARRAY_TIME_NTP_ENABLED";
        public static final String ARRAY_TIME_NTP_ENABLED_ERROR = "ARRAY_TIME_NTP_ENABLED_ERROR";
        public static final String ARRAY_TIME_NTP_DISABLED = "ARRAY_TIME_NTP_DISABLED";
        public static final String ARRAY_TIME_NTP_DISABLED_ERROR = "ARRAY_TIME_NTP_DISABLED_ERROR";
        public static final String DOMAIN_NAME_CHANGE = "DOMAIN_NAME_CHANGE";
        public static final String DOMAIN_NAME_CHANGE_ERROR = "DOMAIN_NAME_CHANGE_ERROR";
        public static final String DAC_STORE_REINITIALIZED = "DAC_STORE_REINITIALIZED";
        public static final String DAC_STORE_POOLS_CORRUPTED = "DAC_STORE_POOLS_CORRUPTED";
        public static final String DAC_STORE_PROFILES_CORRUPTED = "DAC_STORE_PROFILES_CORRUPTED";
        public static final String DAC_STORE_PROFILES_REINITIALIZED = "DAC_STORE_PROFILES_REINITIALIZED";
        public static final String DAC_STORE_POOLS_REINITIALIZED = "DAC_STORE_POOLS_REINITIALIZED";
        public static final String DAC_STORE_UNAVAILABLE = "DAC_STORE_UNAVAILABLE";
	/**
	 * POOL_CREATE_ERROR, POOL_DELETE_ERROR, VOLUME_CREATE_ERROR, AUTH_INSUFFICIENT_PRIVELEDGES and
	 * the FIREWALL_ and SP_TIME_ error names also exist in Exceptions. A class implementing both
	 * interfaces must qualify them. A simple-name reference to a field inherited from two
	 * interfaces does not compile, even when the values are equal.
	 */
	public static final String POOL_CREATE_ERROR = "POOL_CREATE_ERROR";
	public static final String POOL_CREATE_SUCCESS = "POOL_CREATE_SUCCESS";
	public static final String POOL_DELETE_ERROR = "POOL_DELETE_ERROR";
	public static final String POOL_DELETE_SUCCESS = "POOL_DELETE_SUCCESS";
	public static final String POOL_MODIFY_ERROR = "POOL_MODIFY_ERROR";
	public static final String POOL_MODIFY_SUCCESS = "POOL_MODIFY_SUCCESS";
	public static final String PROFILE_CREATE_ERROR = "PROFILE_CREATE_ERROR";
	public static final String PROFILE_CREATE_SUCCESS = "PROFILE_CREATE_SUCCESS";
	public static final String PROFILE_DELETE_ERROR = "PROFILE_DELETE_ERROR";
	public static final String PROFILE_DELETE_SUCCESS = "PROFILE_DELETE_SUCCESS";
	public static final String PROFILE_MODIFY_ERROR = "PROFILE_MODIFY_ERROR";
	public static final String PROFILE_MODIFY_SUCCESS = "PROFILE_MODIFY_SUCCESS";
	public static final String VOLUME_CREATE_ERROR = "VOLUME_CREATE_ERROR";
	public static final String VOLUME_CREATE_SUCCESS = "VOLUME_CREATE_SUCCESS";
	public static final String VOLUME_DELETE_ERROR = "VOLUME_DELETE_ERROR";
	public static final String VOLUME_DELETE_SUCCESS = "VOLUME_DELETE_SUCCESS";
	public static final String VOLUME_MODIFY_ERROR = "VOLUME_MODIFY_ERROR";
	public static final String VOLUME_MODIFY_SUCCESS = "VOLUME_MODIFY_SUCCESS";
	public static final String INITIATOR_CREATE_ERROR = "INITIATOR_CREATE_ERROR";
	public static final String INITIATOR_CREATE_SUCCESS = "INITIATOR_CREATE_SUCCESS";
	public static final String INITIATOR_DELETE_ERROR = "INITIATOR_DELETE_ERROR";
	public static final String INITIATOR_DELETE_SUCCESS = "INITIATOR_DELETE_SUCCESS";
	public static final String INITIATOR_MODIFY_ERROR = "INITIATOR_MODIFY_ERROR";
	public static final String INITIATOR_MODIFY_SUCCESS = "INITIATOR_MODIFY_SUCCESS";
	public static final String HOST_CREATE_ERROR = "HOST_CREATE_ERROR";
	public static final String HOST_CREATE_SUCCESS = "HOST_CREATE_SUCCESS";
	public static final String HOST_DELETE_ERROR = "HOST_DELETE_ERROR";
	public static final String HOST_DELETE_SUCCESS = "HOST_DELETE_SUCCESS";
	public static final String HOST_MODIFY_ERROR = "HOST_MODIFY_ERROR";
	public static final String HOST_MODIFY_SUCCESS = "HOST_MODIFY_SUCCESS";
	public static final String HOSTGROUP_CREATE_ERROR = "HOSTGROUP_CREATE_ERROR";
	public static final String HOSTGROUP_CREATE_SUCCESS = "HOSTGROUP_CREATE_SUCCESS";
	public static final String HOSTGROUP_DELETE_ERROR = "HOSTGROUP_DELETE_ERROR";
	public static final String HOSTGROUP_DELETE_SUCCESS = "HOSTGROUP_DELETE_SUCCESS";
	public static final String HOSTGROUP_MODIFY_ERROR = "HOSTGROUP_MODIFY_ERROR";
	public static final String HOSTGROUP_MODIFY_SUCCESS = "HOSTGROUP_MODIFY_SUCCESS";
	/**
	 * The mapping keys cover create, modify and delete, each with SUCCESS and ERROR. Create has
	 * two extra LUN-specific errors, and modify has one extra LUN-specific error.
	 */
	public static final String MAPPING_CREATE_ERROR = "MAPPING_CREATE_ERROR";
	public static final String MAPPING_CREATE_ERROR_INVALID_LUN = "MAPPING_CREATE_ERROR_INVALID_LUN";
	public static final String MAPPING_MODIFY_ERROR_NO_LUN = "MAPPING_MODIFY_ERROR_NO_LUN";
	public static final String MAPPING_CREATE_ERROR_NO_LUN_AVAILABLE = "MAPPING_CREATE_ERROR_NO_LUN_AVAILABLE";
	public static final String MAPPING_CREATE_SUCCESS = "MAPPING_CREATE_SUCCESS";
	public static final String MAPPING_DELETE_ERROR = "MAPPING_DELETE_ERROR";
	public static final String MAPPING_DELETE_SUCCESS = "MAPPING_DELETE_SUCCESS";
	public static final String MAPPING_MODIFY_ERROR = "MAPPING_MODIFY_ERROR";
	public static final String MAPPING_MODIFY_SUCCESS = "MAPPING_MODIFY_SUCCESS";
	public static final String VDISK_MODIFY_ERROR = "VDISK_MODIFY_ERROR";
	public static final String VDISK_MODIFY_SUCCESS = "VDISK_MODIFY_SUCCESS";
	public static final String ARRAY_MODIFY_ERROR = "ARRAY_MODIFY_ERROR";
	public static final String ARRAY_MODIFY_SUCCESS = "ARRAY_MODIFY_SUCCESS";
	public static final String CONTROLLER_MODIFY_ERROR = "CONTROLLER_MODIFY_ERROR";
	public static final String CONTROLLER_MODIFY_SUCCESS = "CONTROLLER_MODIFY_SUCCESS";
		public static final String PERF_CREATE_ERROR = "PERF_CREATE_ERROR";
	public static final String PERF_CREATE_SUCCESS = "PERF_CREATE_SUCCESS";
	public static final String PERF_DELETE_ERROR = "PERF_DELETE_ERROR";
	public static final String PERF_DELETE_SUCCESS = "PERF_DELETE_SUCCESS";
	public static final String PERF_MODIFY_ERROR = "PERF_MODIFY_ERROR";
	public static final String PERF_MODIFY_SUCCESS = "PERF_MODIFY_SUCCESS";
		public static final String FCPORT_MODIFY_ERROR = "FCPORT_MODIFY_ERROR";
	public static final String FCPORT_MODIFY_SUCCESS = "FCPORT_MODIFY_SUCCESS";
    }

    /**
     * Resource keys and bundle names for messages. CIM_EXCEPTION_PREFIX ends in a dot like
     * Exceptions.ERROR_KEY_REASON_PREFIX; appending an identifier X to it gives
     * error.exceptionid.X.
     */
    public static interface MessageResources {
        public static final String STANDARD_SYSTEM_ERROR =
                                    "error.system.standard";
      // CIM  prefix for derived exception names.
      public static final String CIM_EXCEPTION_PREFIX = "error.exceptionid.";
      /**
       * ERRORCODE and NOERRORCODE give two message keys for a failed operation: one for when a
       * code is at hand, one for when it is not.
       */
      public static final String OPERATION_FAILED_ERRORCODE
                                    = "error.operationfailed.errorcode";
        public static final String OPERATION_FAILED_NOERRORCODE
                                    = "error.operationfailed.noerrorcode";
        /**
         * Base names of resource bundles, not message keys. TIME_ZONE_RESOURCES and
         * M1M2_TIME_ZONE_RESOURCES name two separate bundles, not one bundle and its locale
         * variant.
         */
        public static final String TIME_ZONE_RESOURCES
                                    = "TimeZoneDisplayStrings";
        public static final String M1M2_TIME_ZONE_RESOURCES
                                    = "TimeZoneDisplayStrings_m1m2";
    }

    /**
     * Attribute names stored in an HttpSession. setAttribute replaces any earlier value under the
     * same name, so two constants sharing a string would overwrite each other. The values here are
     * distinct, and a new entry must keep them distinct.
     */
    public static interface HttpSessionFields {
        /*
         * Following variable is used to indicate status of
         *  current t4 array that is chosen. True if the
         *  array is static i.e. no binding or t4 selection.
        */
        public static final String ARRAY_LOCKED           = "ArrayLocked";
        public static final String ARRAY_KEY_MAP          = "ArrayKeyMap";
        public static final String CONFIG_CONTEXT         = "ConfigContext";
        public static final String CURRENT_T4             = "CurrentT4";
        public static final String ENABLE_RECONFIGURATION =
                                "EnableReconfiguration";
        public static final String VISIBLE_MENUS          = "VisibleMenus";
        public static final String USER_INFO              = "UserInfo";
        public static final String CURRENT_IG             = "CurrentIg";
        public static final String CURRENT_VG             = "CurrentVg";
        public static final String VOLUME_CREATE          = "VolumeCreate";
        public static final String VOLUME_LIST            = "VolumeList";
        public static final String VOLUME_LIST_FOR_VG    = "memeberVolsForVG";
        public static final String POOL_VOLUME_LIST       = "PoolVolumeList";
        /**
         * INITIATORS_LIST, INITIATOR_GROUPS_LIST and VOLUME_GROUPS_LIST begin with an underscore.
         * This separates them from the request names InitiatorsList, InitiatorGroupsList and
         * VolumeGroupsList in HttpRequestFields.
         */
        public static final String INITIATORS_LIST        = "_InitiatorsList";
        public static final String INITIATOR_GROUPS_LIST  =
                                                       "_InitiatorGroupsList";
        public static final String VOLUME_GROUPS_LIST     =
                                                       "_VolumeGroupsList";
        public static final String AFFECTED_VOLUME_LIST   = "AffectedVolumeList";
        public static final String HEALTH_STATUS_LIST     = "HealthStatusList";
        public static final String ALL_PROFILES_LIST      = "AllProfilesList";
        public static final String NON_DESTRUCTIVE_PROFILES_LIST =
                                                "NonDestructiveProfiles";
        public static final String POOL_LIST              = "PoolList";
        public static final String TRAY_DISK_LIST         = "TrayDiskList";
        /**
         * The _PARAM suffix notwithstanding, this is a session attribute name, holding JobsList.
         */
        public static final String JOBS_LIST_PARAM        = "JobsList";
        public static final String METHOD_CALL_STATUS_LIST =
                                                             "MethodCallStatusList";
        public static final String ADMIN_NETWORK_INTERFACE =
                                            "AdminNetworkInterface";

        // HttpSession attribute names for Business Objects.
        public static final String BUSOBJ_T4S            =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s";
        /**
         * The BUSOBJ_ keys are plain strings shaped like fully qualified names in one package.
         * Renaming or moving a class leaves the attribute key unchanged; only editing the string
         * here changes it.
         */
        public static final String BUSOBJ_TRAYS          =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Trays";
        public static final String BUSOBJ_POOLS          =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools";
        public static final String BUSOBJ_INITIATORS     =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators";
        public static final String BUSOBJ_INITIATOR_GROUPS =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups";
        public static final String BUSOBJ_VOLUMES        =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes";
        public static final String BUSOBJ_VOLUME_GROUPS  =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups";
        public static final String BUSOBJ_LOGIN          =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Login";
        public static final String BUSOBJ_HEALTH         =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.OverallHealth";
        public static final String BUSOBJ_ADMIN          =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Admin";
        public static final String BUSOBJ_PRODUCT_INFO   =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.ProductInfo";
        public static final String BUSOBJ_JOBS           =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs";
        public static final String BUSOBJ_BINDINGS       =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings";
        public static final String BUSOBJ_PROFILES      =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles";
        public static final String BUSOBJ_SEARCH         =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.Search";
        public static final String BUSOBJ_ADMIN_USERS    =
                                   "com.sun.netstorage.array.mgmt.cfg.ui.business.AdminUsers";
        public static final String SADE                  = "SADE";

        // Following action form is used for Array registration.
        public static final String ARRAY_REG_PROMPT = "arrayRegPrompt";

        // Following object is used to get selected t4Name
        public static final String SELECTED_ARRAYS_PARAM =
                                         "SelectedIndividualArrays";

        // HttpSession attribute holding all trays in the array.
        public static final String TRAY_LIST_PARAM = "AllTraysInArray";

        // HttpSession attribute to store boolean indicating whether to show
        // Finish button or not.
        public static final String NEED_FINISH_BUTTON = "needFinish";

        // HttpSession attribute to store boolean indicating whether to show
        // Close button or not.
        public static final String NEED_CLOSE_BUTTON = "needClose";

       // HttpSession attribute to store count, indicating number of times
       // submit has been hit for the unconfigure array wizard.
       public static final String SUBMIT_COUNT = "submitCount";

       // HttpSession attribute to store the status of the unconfigure
       // array thread.  boolean, indicating whether it has been completed
       // or not.
       public static final String UNCONFIG_THREAD_STATUS =
                                    "uncfg_thread_done";

       // HttpSession attribute to store whether the configuration info has
       // been verified in the unconfigure array wizard.
       public static final String VERIFICATION_STATUS =
                                    "verification_thread_done";

       // HttpSession attribute to store the current step of the
       // unconfigure array wizard.
       public static final String CURRENT_STEP =
                                    "current_unconfiguration_step";

      // HttpSession attribute to store the thread responsible for the
      // unconfiguration of the array for the wizard.
      public static final String UNCONFIG_THREAD = "unconfiguration_thread";

      // this is a "boolean" to figure out if we are doing adding expansion.
      public static final String IS_ADD_EXPANSION = "is_add_expansion";

      // HttpSession attribute to identify the name of the form
      public static final String T4FORM_NAME = "t4Form";

      // HttpSession attribute to identify the name of the form
      public static final String POOLFORM_NAME = "Pool";

      // HttpSession attribute to identify the name of the form
      public static final String CREATE_POOL_FORM_NAME = "CreatePool";

      // HttpSession attribute to identify the name of the form
      public static final String VOLUMEFORM_NAME = "volume";

      // HttpSession attribute to identify the name of the form
      public static final String SEARCHFORM_NAME = "Search";

      // HttpSession attribute to identify the name of the form
      public static final String TRAY_FORM =  "tray";


      // Following objects are used to store parts of tree throughout session:
      // to allow tree state management
      public static final String TREE_ARRAYS = "_tree_arrays";
      /**
       * TREE_TRAYS and the entries after it end with an underscore, unlike TREE_ARRAYS. Appending
       * an identifier x to one of them gives a key such as _tree_trays_x that keeps the prefix and
       * the suffix separated.
       */
      public static final String TREE_TRAYS = "_tree_trays_";
      public static final String TREE_POOLS = "_tree_pools_under_array_";
      public static final String TREE_VOLUMES = "_tree_volumes_";
      public static final String TREE_VGS = "_tree_vgs_";
      public static final String TREE_IGS = "_tree_igs_";
      public static final String TREE_INITIATORS = "_tree_initiators_";

      // used for storing list of registered categories
      public static final String CATEGORY_LIST = "CategoryList";

      // used for storing list of subscribers for possible
      // alert/msg from SE6120 components.
      public static final String ALL_SUBSCRIBERS_LIST = "allSubscribersList";

      /*
       *  stores user's current selection, split into the category,
       *  category name and event attributes.
      */
      public static final String SELECTED_CATEGORY = "selectedCategory";
      public static final String SELECTED_CATEGORY_NAME =
                                                    "selectedCategoryName";
      public static final String SELECTED_EVENT = "selectedEvent";

      // stores alert/msg descriptor for popping up
      public static final String ALERT_MSG = "alertMsg";

      // used for storing ContextScope object representing current scope
      public static final String CONTEXT_SCOPE = "ContextScope";
    }

   /**
     * Constants related to HttpServletRequest attribute names/params
     */
    public static interface HttpRequestFields {
        // The name of the parameter in the ActionForm bean for the name of
        // the item selected.
        public static final String SELECTED_NAME_PARAM = "name";
        /**
         * The index parameter is paired with the name parameter above. Request parameters reach a
         * servlet as text, so reading a number means parsing it; Integer.parseInt throws
         * NumberFormatException for null or non-numeric text.
         */
        public static final String SELECTED_INDEX_PARAM = "index";

        // HttpRequest attribute for VolumeList.
        public static final String VOLUME_LIST_PARAM = "VolumeList";

        // HttpRequest attribute for VolumeGroupsList
        public static final String VOLUME_GROUPS_LIST_PARAM = "VolumeGroupsList";

        // HttpRequest attribute for Possible volume groups when creating a
        // volume.
        public static final String POSS_VOL_GROUPS_LIST_PARAM = "PossibleVolumeGroupsList";

        // Param containing the T4 name to search for
        public static final String T4_SEARCH_NAME = "t4Name";

        // Param containing job id
        public static final String JOBID = "jobid";

        // HttpRequest attribute for CurrentJob.
        public static final String CURRENT_JOB = "CurrentJob";

	// HttpRequest attribute for CurrentProfile
	public static final String CURRENT_PROFILE = "CurrentProfile";

        // HttpRequest attribute for T4sList.
        public static final String T4_LIST_PARAM = "T4List";

        // HttpRequest attribute for InitiatorsList.
        public static final String INITIATORS_LIST_PARAM = "InitiatorsList";

        // HttpRequest attribute for InitiatorGroupsList.
        public static final String INITIATOR_GROUPS_LIST_PARAM = "InitiatorGroupsList";

        // Http Request attribute for PossibleInitiatorGroupsList
        public static final String POSS_INITIATOR_GROUPS_LIST_PARAM = "PossibleInitiatorGroupsList";

        //HttpRequest attribute for BindingsList.
        public static final String BINDINGS_LIST_PARAM = "BindingsList";

        // HttpReqest attribute that contains which initiator was selected
        // from the list of initiators.
        public static final String SELECTED_INITIATOR =  "SelectedInitiator";

        // HttpRequest attribute which indicates which initiator group is
        // selected.
        public static final String SELECTED_INI_GROUP = "SelectedInitiatorGroup";

        // Name of the parameter with the severity filters flag value
        public static final String LOG_SEVERITY_FILTER_PARAM = "LogSeverityFilter";

        // The name of the parameter in the HttpRequest bean for the current
        // forward of an action within a wizard.
        public static final String WIZARD_CURRENT_ACTION_FORWARD = "currentActionForward";

        // The name of the parameter used to get the action that was selected
        public static final String ACTION = "action";

        // Value of HttpRequest attribute for the action loaded in request
        public static final String REQUEST_ACTION         = "request_action";

        // The name of the parameter indicating which page to return to.
        public static final String RETURN_PAGE                = "returnpage";

        // HttpRequest attribute that specifies an HTML page that was
        // returned from a method that was called indirectly via ajax.
        public static final String RETURN_FORWARD         = "returnforward";

        // Param which specifies the block size for volume creation
        public static final String BLOCK_SIZE =  "blockSize";

        // Param which specifies the read ahead value for volume creation
        public static final String READ_AHEAD =  "readAhead";

        // Param which specifies the recon rate value for a pool
        public static final String RECON_RATE =  "reconRate";

        // Param which specifies the failover value
        public static final String FAIL_OVER =  "failOver";

        // Param which specifies the cache mode value for a pool
        public static final String CACHE_MODE =  "cacheMode";

        // Http Request attribute the describes if this is a 'admin reportting'
        // page
        public static final String ADMIN_REPORT = "adminReport";

        // hide the help for normal admin screen
        public static final String DISK_INCLUDE_HIDE_HELP ="hideHelpForDiskInclude";

        // normal admin screen disk table title value
        public static final String DISK_TABLE_TITLE = "diskTableTitle";

        // string key or object value of disk table title
        public static final String DISK_TABLE_TITLE_OBJECT = "diskTableTitleObject";

        // hide the screen help for normal admin screen
        public static final String POOLS_INCLUDE_HIDE_HELP ="justPoolsTable";

        // normal admin screen pool table title value
        public static final String POOLS_TABLE_TITLE = "poolTableTitle";

         // string key or object value of pool table title
        public static final String POOLS_TABLE_TITLE_OBJECT = "poolTableTitleObject";

        // name of the form
        public static final String FORM_NAME = "formName";

        // name of pools volume list.
        public static final String POOLS_VOLUME_LIST_NAME ="poolsVolumeList";

        // pool details page
        public static final String DETAILED_POOL_NAME = "detailedPoolName";

        // used for describing "all" subscribers requests on Alerts page.
        public static final String ALL_SUBSCRIBERS_PARAM = "allSubscribers";

        // used for describing "category" subscribers requests on Alerts page.
        public static final String CATEGORY_SUBSCRIBERS_PARAM =
                                                "categorySubscribers";

        // used for describing "event" subscribers requests on Alerts page.
        public static final String EVENT_SUBSCRIBERS_PARAM =
                                                "eventSubscribers";

        // default class name for a "forwarding" handler
        public static final String FORWARD_CLASS_NAME = "forwardingClassName";

        // default handler name for alerts/messages
        public static final String HANDLER_NAME = "handlerName";
    }

   /**
     * Constants related to CIM_Account.
     */
    public static interface UserAccountProperties {

        // CIM_Account property name for password.
        public static final String PASSWORD_PROPERTY_NAME  = "Secret";

        // CIM_Account property name for change password boolean.
        public static final String CHANGE_PASSWORD_PROPERTY_NAME  = "changePasswd";

        // CIM_Account property name for username.
        public static final String NAME_PROPERTY_NAME   = "RemoteID";
    }

    /**
     * Constants related to SunStorEdge_6x20Account.
     */
    public static interface UserAccount {
        // name space for setting password
        public static final String PASSWORD_NAMESPACE = "root\\cimv2";

        // Guest account
        public static final String GUEST_ACCOUNT = "guest";

        // Storage account name
        public static final String STORAGE_ADMIN_ACCOUNT  = "storage";

        // Admin account name
        public static final String STORAGE_SYSTEM_ADMIN_ACCOUNT  = "admin";
    }

    // Log Severity Filter flags
    public static interface LogSeverityFilter {
      // All messages
      public static final int ALL = -1;
      // Debug only
      public static final int DEBUG = 0;
      // Info only
      public static final int INFO = 1;
      // Warning only
      public static final int WARN = 2;
      // Error only
      public static final int ERROR = 3;
    }

    /**
     * Constants related to StorageSetting
     */
    public static interface StorageSettingProperties {
        // Boolean indicating whether a single point of failure cannot
        // happen.
        public static final String NO_SINGLE_POINT_OF_FAILURE =
                                                  "NoSinglePointOfFailure";
        // Maximum value allowed for data redundancy.
        public static final String DATA_REDUNDANCY_MAX         =
                                                  "DataRedundancyMax";
        // Minimum value allowed for data redundancy.
        public static final String DATA_REDUNDANCY_MIN         =
                                                  "DataRedundancyMin";
        // Maximum value allowed for spindle redundancy.
        public static final String SPINDLE_REDUNDANCY_MAX      =
                                                  "PackageRedundancyMax";
        // Minimum value allowed for spindle redundancy.
        public static final String SPINDLE_REDUNDANCY_MIN      =
                                                  "PackageRedundancyMin";
        // Instance ID of storage profiles.
        public static final String INSTANCE_ID                =
                                                  "InstanceID";
        // Description of storage profile.
        public static final String DESCRIPTION                 =
                                                  "Description";
    }

    // constants for storage capabilities
    public static interface StorageCapabilitiesProperties {
	// Boolean indicating whether a single point of failure cannot
	// happen.
	public static final String NO_SINGLE_POINT_OF_FAILURE =
				  "NoSinglePointOfFailure";

	// Maximum value allowed for data redundancy.
	public static final String DATA_REDUNDANCY = "DataRedundancyMax";

	// Maximum value allowed for spindle redundancy.
	public static final String SPINDLE_REDUNDANCY_MAX = "PackageRedundancyMax";

	// Name of storage pool capability.
	public static final String NAME = "ElementName";

	// Description of storage pool capability.
	public static final String DESCRIPTION = "Description";

	// Caption of storage pool capability.
	public static final String CAPTION = "Caption";

	//Instance ID of storage pool capability
	public static final String INSTANCE_ID = "InstanceID";

	/**
	 * Holds PackageRedundancyMin, paired with SPINDLE_REDUNDANCY_MAX and the default below.
	 * RAIDLevelDeterminants uses only the Max form.
	 */
	public static final String SPINDLE_REDUNDANCY_MIN = "PackageRedundancyMin";

	// Default value for spindle redundancy
	public static final String SPINDLE_REDUNDANCY_DEFAULT =
                                   "PackageRedundancyDefault";
    }


    // constants for RAID levels
    public static interface RAIDLevel {
        /**
         * RAID_0, RAID_1 and RAID_5 equal the level numbers in their names, so "RAID " + RAID_5
         * gives RAID 5.
         */
        public static final int RAID_0     = 0;
        public static final int RAID_1     = 1;
        public static final int RAID_5     = 5;
        /**
         * RAID_OTHER is -1, outside the 0, 1 and 5 of the named levels, so it cannot collide with
         * any of them.
         */
        public static final int RAID_OTHER = -1;
    }


    // constants for RAID level 0 storage settings
    public static interface RAID_ZERO {
        /**
         * RAID 0 is the one level here with NO_SINGLE_POINT_FAILURE false. It is also the only one
         * that sets SPINDLE_REDUNDANCY (0).
         */
        public static final boolean NO_SINGLE_POINT_FAILURE = false;
        public static final int DATA_REDUNDANCY             = 1;
        public static final int SPINDLE_REDUNDANCY          = 0;
    }

    // constants for RAID level 1 storage settings
    public static interface RAID_ONE {
        /**
         * RAID 1 is the one level with DATA_REDUNDANCY 2; RAID 0 and RAID 5 both use 1.
         */
        public static final boolean NO_SINGLE_POINT_FAILURE = true;
        public static final int DATA_REDUNDANCY             = 2;
    }

    // constants for RAID level 5 storage settings
    public static interface RAID_FIVE {
        /**
         * RAID 5 shares DATA_REDUNDANCY 1 with RAID 0 and NO_SINGLE_POINT_FAILURE true with RAID
         * 1. Only the two values together set it apart.
         */
        public static final boolean NO_SINGLE_POINT_FAILURE = true;
        public static final int DATA_REDUNDANCY             = 1;
    }

    // determinants for RAID level
    public static interface RAIDLevelDeterminants {
        /**
         * Names the CIM properties whose values RAID_ZERO, RAID_ONE and RAID_FIVE give.
         * NoSinglePointOfFailure false matches only RAID_ZERO. True with DataRedundancyMax 2
         * matches only RAID_ONE, and true with 1 matches only RAID_FIVE. Any other pair matches
         * none of the three.
         */
        public static final String NO_SINGLE_POINT_FAILURE =
                                       "NoSinglePointOfFailure";
        public static final String DATA_REDUNDANCY         =
                                       "DataRedundancyMax";
        /**
         * PackageRedundancyMax has a value only in RAID_ZERO, so RAID 1 and RAID 5 are told apart
         * without it.
         */
        public static final String SPINDLE_REDUNDANCY_MAX   =
                                       "PackageRedundancyMax";
    }

    //
    // constants for manuage profile properties
    //
    public static interface Profile {
        public static final String PRODUCT_VERSION = "Maserati_Patch_03";
        public static final String CREATE_NEW_PROFILE = "< Create New Profile >";
    }

    /**
     * Constants related to raid groups.
     */
    public static interface RaidGroup {
        // the value of raid group status for 'FAILED'.
        public static final int FAILED_STATUS =                       2;
        // the value of raid group status for 'IMPAIRED'.
        public static final int IMPAIRED_STATUS =                       3;
        // the value of raid group status for 'DEGRADED.
        public static final int DEGRADED_STATUS =                       5;
        // the value of raid group status for 'OPTIMAL'.
        public static final int OPTIMAL_STATUS =                  7;
        // the integer value of the offline state
        public static final int OFFLINE_INT =                           15;
        // the integer value of the online state
        public static final int ONLINE_INT =                             4;
        // the integer value of the uninitialized state
        public static final int UNINITIALIZE_INT =                    6;
	// the integer value of the initialize state
	public static final int INITIALIZE_INT = 8;
        // the integer value of the unknown state
        public static final int UNKNOWN_INT =                           0;
        // the integer value of the other state
        public static final int OTHER_STATUS_INT =                     1;


        // the general string for the offline state
        public static final String OFFLINE =                    "offline";
        // the general string for the online state
        public static final String ONLINE =                      "online";
        // the general string for the enabled mount status
        public static final String MOUNTED =                    "mounted";
        // the general string for the disabled mount status
        public static final String UNMOUNTED =                "unmounted";
        // the general string for the uninitialized state
        public static final String UNINITIALIZED =        "uninitialized";
        // the general string for the initializing state
        public static final String INITIALIZING =            "initializing";
        // the general string for the reconstructing state
        public static final String RECONSTRUCTING =        "reconstructing";
        // the general string for the reconstructing to standby state
        public static final String RECONSTRUCTING_TO_STANDBY =  "reconstructingToStandby";
        // the general string for the copying from standby state
        public static final String COPYING_FROM_STANDBY = "copyingFromStandby";
        // the general string for the copying to standby state
        public static final String COPYING_TO_STANDBY = "copyingToStandby";
        // the general string for the verifying state
        public static final String VERIFYING =                  "verifying";
        // the general string for the unknow state
        public static final String UNKNOWN =                    "Unknown";
        // the string value of the ready state
        public static final String READY =                       "Ready";
	// the string value of the Ready to Initialize state for a pool
	public static final String READY_TO_INITIALIZE = "ReadyToInitialize";
        // the string value of the idle state
        public static final String IDLE =                         "Idle";
    }


    //
    // constants for enumeration of hot spare slot
    //
    public static interface HotSpare {
        /**
         * SLOT_NUMBER (14) equals Tray.MAX_DRIVES and Tray.LAST_DRIVE_NUMBER.
         */
        public static final int SLOT_NUMBER = 14;
            /**
             * The usage codes are 0 for hot spare, 1 for data drive and 2 for unallocated, and
             * NOT_INSTALLED is -1. Only the non-negative codes could index a zero-based array.
             */
            public static final int USAGE_HOT_SPARE = 0;
        public static final int USAGE_DATA_DRIVE = 1;
        public static final int UNALLOCATED = 2;
            /**
             * NOT_INSTALLED is -1, below the three usage codes, so a test such as value >= 0
             * separates installed slots from this case.
             */
            public static final int NOT_INSTALLED = -1;
    }

    /**
     * Constants related to a tray
     */
    public static interface Tray {

        /**
         * Read as minimum disk counts, 2 disks meet RAID1_MIN but fall one short of RAID5_MIN.
         */
        public static final int RAID1_MIN = 2;

        /**
         * RAID5_MIN (3) is one more than RAID1_MIN.
         */
        public static final int RAID5_MIN = 3;

        // chassis type of main system chassis
        public static final int MAIN_SYSTEM_CHASSIS = 17;

        // chassis type of expansion chassis
        public static final int EXPANSION_CHASSIS = 18;

        // hot spare slot 0
        public static final int HOTSPARE_0 = 0;

        // hot spare slot 1
        public static final int HOTSPARE_1 = 1;

        // max number of drives (including hot spares) for a tray
        public static final int MAX_DRIVES = 14;

        // max number of RAID Group for a tray
        public static final int MAX_NUMBER_RAID_GROUP = 2;

        // last drive number in a tray
        public static final int LAST_DRIVE_NUMBER = 14;

        // first drive number in a tray
        public static final int FIRST_DRIVE_NUMBER = 1;

        // the string value of the 'offline' state
        public static final String TRAY_STATUS_OFFLINE = "offline";

        // max number of controllers
        public static final int MAX_CONTROLLERS = 2;

        // max number of pools
        public static final int MAX_POOLS = 2;

        // subreport layout
        public static final int POOL_SUBREPORT = 1;
        /**
         * DISK_SUBREPORT is 0 and POOL_SUBREPORT is 1 here. T4.POOL_SUBREPORT is 0, so the two
         * layouts number pools differently, and the index must come from the matching interface.
         */
        public static final int DISK_SUBREPORT = 0;
    }

   /**
     * Constants related to AccessControlInformation
     * class SunStorEdge_6120AccessControlInformation
    */

    public static interface AcccessControlInfoProperties {

        /**
         * property for Local Access
         */
        public static final String ACCESS_TYPE = "AccessType" ;

        /**
         * Used to correlate the selected array - like a key to match
         */
        public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName" ;

        public static final String SYSTEM_NAME = "SystemName" ;

        // creation class name to reference to true access
        public static final String CREATION_CLASS_NAME = "CreationClassName";

        /**
         * Serves as the unique instance id
        */
        public static final String NAME = "Name" ;

    }
   /**
     * Constants related to SunStorEdge_6120StorageVolume
     */
    public static interface StorageVolumeProperties {

        // Some additional information about the storage volume.
        public static final String NAME     ="OtherIdentifyingInfo";

        // name of the ACI identifying the storage volume
        public static final String INSTANCE_NAME     ="InstanceName";

        // The description of the storage volume.
        public static final String DESCRIPTION                  = "Description";

        // block size of the storage volume.
        public static final String BLOCK_SIZE     ="BlockSize";

        // Number of consumable blocks.
        public static final String CONSUMABLE_BLOCKS
            = "ConsumableBlocks";

        // Access permission to the storage volume.
        public static final String ACCESS         ="Access";

        // Device ID of the storage volume.
        public static final String DEVICE_ID ="DeviceID";

        // System Creation Class Name
        public static final String SYSTEM_CREATION_CLASS_NAME ="SystemCreationClassName";

        // System Name
        public static final String SYSTEM_NAME ="SystemName";

        // Creation Class Name
        public static final String CREATION_CLASS_NAME ="CreationClassName";

        // DeviceNumber is the LUN number for a StorageVolume
        public static final String DEVICE_NUMBER ="DeviceNumber";

        // AccessType on AccessControlInfo is the actual object which carries the access
        // privileges for a Storage Volume
        public static final String ACCESS_TYPE = "AccessType";

        // Other Identifying Info of AccessControlInfo is to correlate AclInfo
        // instance to an hardware ID instance
        public static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";

        // Access values
        public static final String READWRITE = "Read/Write";
        /**
         * The CLI_ text values are lower-case forms without punctuation: readwrite for Read/Write
         * and readonly for Read-only. Code crossing between CLI and property text must map them,
         * not compare them directly.
         */
        public static final String CLI_READWRITE = "readwrite";
        public static final String CLI_READ_NUMERIC = "5";
        public static final String CLI_WRITE_NUMERIC = "6";
        public static final String READONLY  = "Read-only";
        public static final String CLI_READONLY  = "readonly";
    }

    /**
     * Constants related to SunStorEdge_6120PhysicalPackage
     */
    public static interface PhysicalPackageProperties {

        // operational status
        public static final String OPERATIONAL_STATUS
            ="OperationalStatus";

        // creation class name
        public static final String CREATION_CLASS_NAME
            = "SunStorEdge_6x20PhysicalPackage";

        // creation class name property
        public static final String CREATION_CLASS_NAME_PROPERTY
            = "CreationClassName";

        // Label on the physical package.
        public static final String TAG = "Tag";

        // Vendor information.
        public static final String VENDOR = "Manufacturer";

        // Model information.
        public static final String MODEL = "Model";

        // Serial number information.
        public static final String SERIAL_NUMBER = "SerialNumber";

        // element name
        public static final String ELEMENT_NAME = "ElementName";
    }

    /**
     * Constants related to SunStorEdge_6x20Product
     * class SunStorEdge_6x20Product
    */
    public static interface ProductProperties {

        // Name of the product (Instance ID).
        public static final String NAME = "Name";

        // Serial number information.
        public static final String IDENTIFYING_NUMBER = "IdentifyingNumber";

        // Vendor information.
        public static final String VENDOR = "Vendor";

        // Version
        public static final String VERSION = "Version";

    }

    /**
     * Constants related to SunStorEdge_6120ControllerSystem
     * class SunStorEdge_6120ControllerSystem
    */
    public static interface ControllerSystemValues {

        /* EnabledState property values */
        public static final int ENABLED_STATUS_ENABLED = 2;
        /**
         * EnabledState uses 2 for enabled, like ClusterProperties.HAS_STORAGE, and 3 for disabled.
         */
        public static final int ENABLED_STATUS_DISABLED = 3;

        /* RequestedState property values */
        public static final int REQUESTED_STATUS_ENABLE = 2;
        /**
         * The requested enable and disable values reuse the same numbers, 2 and 3, as the
         * enabled-state values above.
         */
        public static final int REQUESTED_STATUS_DISABLE = 3;
        /**
         * Offline is 6, a request value with no matching EnabledState constant here.
         */
        public static final int REQUESTED_STATUS_OFFLINE = 6;

        /* Roles property values */
        public static final String ROLES_MASTER = "master";

        /* OperationalStatus values */
        public static final int OPERATIONAL_STATUS_OTHER = 1;

        /**
         * Holds unknown, the same text as Disks.UNKNOWN.
         */
        public static final String UNKNOWN_STATUS = "unknown";

        /* StatusDescriptions values */
        public static final String OTHER_STATUS_DESCRIPTIONS_OFFLINE =
                                            "offline";
        /**
         * These status texts are lower case, while the cluster status texts in ClusterProperties
         * are capitalised words. Compare each set only with the property it was read from.
         */
        public static final String OTHER_STATUS_DESCRIPTIONS_BOOTING =
                                            "booting";
        public static final String OTHER_STATUS_DESCRIPTIONS_FAULT =
                                            "fault";
        public static final String OTHER_STATUS_DESCRIPTIONS_READY =
                                            "ready";
    }

    /**
     * Constants related to SunStorEdge_6120ControllerSystem
     * class SunStorEdge_6120ControllerSystem
    */
    public static interface ControllerSystemProperties {
        public static final String ELEMENT_NAME = "ElementName";
        public static final String CAPTION = "Caption";
        public static final String OPERATIONAL_STATUS =
            "OperationalStatus";
        public static final String OTHER_STATUS_DESCRIPTIONS =
            "StatusDescriptions";
        public static final String ROLES = "Roles";
        public static final String ENABLED_STATUS = "EnabledState";
        /**
         * The Java names both end in STATUS, but the properties are EnabledState and
         * RequestedStatus. Note the Status ending on one and State on the other.
         */
        public static final String REQUESTED_STATUS = "RequestedStatus";
    }


    /*
     * constants related to SCSI LUNs
     */

    public static interface SCSILUNProperties {
        /* DeviceNumber is the actual LUN on the FC Bus to which a Volume is mapped to */
        public static final String DEVICE_NUMBER = "DeviceNumber";

        /* System Name property is used for correlation purpose */
        public static final String SYSTEM_NAME = "SystemName";

    }

    /*
     * constants related to class SunStorEdge_6120SCSIProtocolController
     */

    public static interface SCSIControllerProperties {
        public static final String ELEMENT_NAME = "ElementName";
        public static final String DESCRIPTION = "Description";
        public static final String DEFAULT_GLOBAL_ACCESS =
                                            "DefaultGlobalAccess";
        public static final String DEVICE_ID = "DeviceID";

        public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
        public static final String SYSTEM_NAME ="SystemName";


        public static final String CREATION_CLASS_NAME ="CreationClassName";

        public static final String MAX_NUMBER_CONTROLLED =
                                       "MaxNumberControlled";
        public static final String OTHER_IDENTIFYING_INFO =
                                            "OtherIdentifyingInfo";
    }

    /**
     * constants related to class
     * SunStorEdge_6120StorageHardwareIDManagementService
     */
    public static interface StorageHardwareIDManagementServiceProperties {
        public static final String SYSTEM_NAME = "SystemName";
    }


    /**
     * constants related to class SunStorEdge_6120StorageHardwareID
     */

    public static interface StorageHardwareIDProperties {
        /**
         * Holds StorageID, the same string as SearchFilter.INITIATOR_WWN_SEARCH, so an initiator
         * search by WWN reads this property.
         */
        public static final String STORAGE_ID = "StorageID";
        public static final String ELEMENT_NAME = "ElementName";
        public static final String INSTANCE_ID = "InstanceID";
    }

    /**
     * constants related to class SunStorEdge_6120SystemSpecificCollection
     */
    public static interface SystemSpecificCollectionProperties {
        /**
         * ELEMENT_NAME matches SearchFilter.VOLUME_GROUP_NAME_SEARCH and
         * INITIATOR_GROUP_NAME_SEARCH, which also hold ElementName.
         */
        public static final String ELEMENT_NAME = "ElementName";
        public static final String INSTANCE_ID = "InstanceID";
        public static final String SYSTEM_NAME = "SystemName";
    }

    /**
     * constants related to class SunStorEdge_6120DiskDrive
     */
    public static interface DiskDriveProperties {
        public static final String MAX_MEDIA_SIZE = "MaxMediaSize";
    }


    /**
     * constants related to class SunStorEdge_6120Slot
     */
    public static interface SlotProperties
    {
        // label on slot drive
        public static final String NUMBER = "Number";

        // label on slot drive associated with this slot
        public static final String TAG = "Tag";

        // creation class name  - mainly for association lookup.
        public static final String CREATION_CLASS_NAME = "CreationClassName";
    }


    /**
     * constants related to class SunStorEdge_6120Chassis
     */

    public static interface ChassisProperties {
        /**
         * Tag is the same string as SlotProperties.TAG, PhysicalPackageProperties.TAG and
         * SearchFilter.TRAY_NAME_SEARCH.
         */
        public static final String TAG = "Tag";
        public static final String CREATION_CLASS_NAME =
                                            "CreationClassName";

        /**
         * Holds ChassisTypes. Tray.MAIN_SYSTEM_CHASSIS (17) and Tray.EXPANSION_CHASSIS (18) are
         * commented there as chassis types.
         */
        public static final String CHASSIS_TYPE = "ChassisTypes";
        public static final String OTHER_IDENTIFYING_INFO =
                                            "OtherIdentifyingInfo";
    }


    /**
     * constants related to class SunStorEdge_6120StorageExtent
     */

    public static interface  StorageExtentProperties
    {
        /**
         * Holds ConsumableBlock, while StorageVolumeProperties.CONSUMABLE_BLOCKS holds
         * ConsumableBlocks. The two strings differ by the final s and are not interchangeable.
         */
        public static final String CONSUMABLE_BLOCKS = "ConsumableBlock";
        /**
         * The same string as Disks.NUMBER_OF_BLOCKS.
         */
        public static final String NUMBER_OF_BLOCKS = "NumberOfBlocks";

        /**
         * In CIM a storage extent's byte size is BlockSize times NumberOfBlocks. For example, 2048
         * blocks of 512 bytes give 1048576, the value of StorageSize._1MB.
         */
        public static final String BLOCK_SIZE="BlockSize";
        public static final String CREATION_CLASS_NAME = "CreationClassName";
        public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
        public static final String SYSTEM_NAME = "SystemName";
        public static final String DEVICE_ID = "DeviceID";
        public static final String OPERATIONAL_STATUS = "OperationalStatus";
    }

    /**
     * Values written to the properties named in ClusterSettingProperties. Several repeat T4
     * constants, so keep matching pairs in step when changing either.
     */
    public static interface ClusterSettingPropertyValues {
        // Property values for Cluster Setting
        public static final int DISK_RECON_RATE_LOW      = 1;
        /**
         * The recon rates 1, 8 and 16 equal T4.DISK_RECON_RATE_LOW_INT, MED_INT and HIGH_INT. T4
         * also gives the text forms Low, Medium and High.
         */
        public static final int DISK_RECON_RATE_MED      = 8;
        public static final int DISK_RECON_RATE_HIGH     = 16;

        /**
         * The failover modes equal T4.EXP_LUN_FAILOVER_MODE, IMP_LUN_FAILOVER_MODE,
         * NO_LUN_FAILOVER_MODE and STD_LUN_FAILOVER_MODE.
         */
        public static final String FAILOVER_MODE_EXP_LUN = "mpxio";
        public static final String FAILOVER_MODE_IMP_LUN = "readWrite";
        public static final String FAILOVER_MODE_NONE    = "none";
        public static final String FAILOVER_MODE_STANDARD = "std";

        /**
         * The cache modes equal T4.CACHE_AUTO, CACHE_WRITE_BEHIND, CACHE_WRITE_THR and CACHE_OFF.
         * The T4 _CLI forms differ: writebehind, writethrough and off.
         */
        public static final String CACHE_MODE_AUTO           = "auto";
        public static final String CACHE_MODE_WRITEBEHIND
                                       = "writeBehind";
        public static final String CACHE_MODE_WRITETHROUGH
                                       = "writeThrough";
        public static final String CACHE_MODE_DISABLED
                                       = "disabled";

        // segment sizes
        public static final int SEGMENT_SIZE_4K = 4096;
        public static final int SEGMENT_SIZE_8K = 8192;

        public static final int SEGMENT_SIZE_16K = 16384;
        public static final int SEGMENT_SIZE_32K = 32768;

        public static final int SEGMENT_SIZE_64K = 65536;

        /**
         * Scrubber values are on and off, while T4.DISK_SCRUBBING_ON and _OFF are enabled and
         * disabled. The two vocabularies need an explicit mapping.
         */
        public static final String DISK_SCRUBBER_ON = "on";
        public static final String DISK_SCRUBBER_OFF = "off";
    }


    /**
     * constants related to class SunStorEdge_6120ClusterSetting
     */
    public static interface ClusterSettingProperties {

        /**
         * Property names on the cluster setting object. CACHE_MODE, FAILOVER_MODE,
         * DISK_RECON_RATE, SEGMENT_SIZE and DISK_SCRUBBER line up by name with the value groups in
         * ClusterSettingPropertyValues.
         */
        public static final String SYSTEM_NAME               = "SystemName";

        public static final String SYSTEM_CREATION_CLASS_NAME= "SystemCreationClassName";

        public static final String CREATION_CLASS_NAME       = "CreationClassName";

        public static final String SETTING_ID                = "SettingID";

        public static final String CACHE_MODE          = "CacheMode";

        public static final String FAILOVER_MODE       = "FailoverMode";

        public static final String READAHEAD_MODE      = "ReadAheadMode";

        /**
         * Holds ReconRate, while HttpRequestFields.RECON_RATE holds reconRate. The two differ only
         * in the first letter's case, so they are distinct strings.
         */
        public static final String DISK_RECON_RATE     = "ReconRate";

        public static final String SEGMENT_SIZE        = "SegmentSize";

        public static final String DISK_SCRUBBER       = "DiskScrubber";

        /**
         * The values for this property are named by the T4.ONDG_MODE_ constants.
         */
        public static final String ONDG_MODE       = "ONDGMode";
    }

    /**
     * Health, failover, cache, port and topology values, each in several spellings, plus message
     * keys with the t4. prefix. HEALTH_OK_CODE, HEALTH_DEGRADED_CODE and HEALTH_ERROR_CODE (2, 3,
     * 6) equal OperationalStatusValues OK, DEGRADED and ERROR.
     */
    public static interface T4 {
        // the string value of the 'ok' state
        public static final String HEALTH_STATUS_OK =              "OK";

        // the string value of the 'degraded' state
        public static final String HEALTH_STATUS_DEGRADED =
                                                            "Degraded";

        // the string value of the 'error' state
        public static final String HEALTH_STATUS_ERROR =          "Error";

        // the code of the 'ok' state
        public static final int HEALTH_OK_CODE =                    2;

        // the code of the 'degraded' state
        public static final int HEALTH_DEGRADED_CODE =              3;

        // the code of the 'error' state
        public static final int HEALTH_ERROR_CODE =                 6;

        // the failover mode for explicitly exported LUN
        public static final String EXP_LUN_FAILOVER_MODE =
                                                       "mpxio";

        // the failover mode for implicitly imported LUN
        public static final String IMP_LUN_FAILOVER_MODE =
                                                  "readWrite";

        // the standard failover mode
        public static final String STD_LUN_FAILOVER_MODE =
                                                        "std";

        // failover mode applicable for JBOD volumes presented
        public static final String NO_LUN_FAILOVER_MODE =
                                                       "none";

        // unsupported failover mode
        public static final String UNSUPPORTED_LUN_FAILOVER_MODE = "Unsupported";

        // Maximum Failover Alert Delay
        public static final int MAX_FAILOVER_ALERT_DELAY = 60;

        // Disk recon rates
        // High
        public static final String DISK_RECON_RATE_HIGH = "High";
        // Medium
        public static final String DISK_RECON_RATE_MED = "Medium";
        //  Low
        public static final String DISK_RECON_RATE_LOW = "Low";

        // Disk recon rates
        // High
        public static final int DISK_RECON_RATE_HIGH_INT = 16;
        // Medium
        public static final int DISK_RECON_RATE_MED_INT = 8;
        //  Low
        public static final int DISK_RECON_RATE_LOW_INT = 1;

        // readahead mode
        public static final String READAHEAD_ON =  "On";
        // readahead mode
        public static final String READAHEAD_OFF =  "Off";

        /**
         * On is 0 and off is 1, the reverse of a 0-means-false convention, so these are not usable
         * as booleans. READAHEAD_OFF_ON_ARRAY adds a third value, 2.
         */
        public static final int READAHEAD_ON_INT =  0;
        public static final int READAHEAD_OFF_INT =  1;
        public static final int READAHEAD_OFF_ON_ARRAY =  2;

        // cache mode states
        public static final String CACHE_AUTO       = "auto";
        /**
         * The GUI values match ClusterSettingPropertyValues.CACHE_MODE_ strings exactly, while the
         * _CLI forms below differ.
         */
        public static final String CACHE_WRITE_BEHIND
                                       = "writeBehind" ;
        public static final String CACHE_WRITE_THR
                                         = "writeThrough" ;
        public static final String CACHE_OFF       = "disabled";

        // for CLI
        public static final String CACHE_AUTO_CLI       = "auto";
        /**
         * CLI spellings: auto is unchanged, writeBehind becomes writebehind, writeThrough becomes
         * writethrough, and disabled becomes off. Converting between the two forms needs this
         * four-way mapping.
         */
        public static final String CACHE_WRITE_BEHIND_CLI
                                         = "writebehind" ;
        public static final String CACHE_WRITE_THR_CLI
                                         = "writethrough" ;
        public static final String CACHE_OFF_CLI = "off";

        // port speeds
        public static final String FC_PORT_SPEED_AUTO  = "auto";
        /**
         * Short speed texts auto, 1 and 2. The entries below give a longer display spelling of the
         * same three speeds.
         */
        public static final String FC_PORT_SPEED_1    = "1";
        public static final String FC_PORT_SPEED_2    = "2";

        // port speeds
        public static final String FC_PORT_SPEED_AUTO_NEGOTIATION = "auto-negotiation";
        /**
         * The longer speed texts, auto-negotiation, 1Gb and 2Gb. FC_TOPOLOGY_AUTO_NEGOTIATION
         * holds the same auto-negotiation text, so that string alone does not say whether it came
         * from speed or topology.
         */
        public static final String FC_PORT_SPEED_1Gb              = "1Gb";
        public static final String FC_PORT_SPEED_2Gb              = "2Gb";

        // topologies
        public static final String FC_TOPOLOGY_AUTO    =
                                                 "auto";
        /**
         * Two topology vocabularies sit side by side: auto, loop and fabric_p2p, and
         * arbitrated_loop, auto-negotiation and fabric. FiberChannelProperties holds the matching
         * int codes.
         */
        public static final String FC_TOPOLOGY_LOOP    =
                                                 "loop";
        public static final String FC_TOPOLOGY_FABRIC_P2P =
                                                 "fabric_p2p";
        public static final String FC_TOPOLOGY_ARBITRATED_LOOP =
                                                 "arbitrated_loop";
        public static final String FC_TOPOLOGY_AUTO_NEGOTIATION =
                                                 "auto-negotiation";
        public static final String FC_TOPOLOGY_FABRIC =
                                                  "fabric";

        // Number of health status data points
        public static final int MAX_HEALTH_CHECK = 5;

        // Layout indices for health status subreports
        public static final int POOL_SUBREPORT = 0;
        /**
         * Pools take index 0, volumes 1 and trays 2 for the health subreports. MAX_HEALTH_CHECK
         * above is 5.
         */
        public static final int VOL_SUBREPORT = 1;
        public static final int TRAY_SUBREPORT = 2;

        /**
         * Uses enabled and disabled, not the on and off of
         * ClusterSettingPropertyValues.DISK_SCRUBBER_ON and _OFF.
         */
        public static final String DISK_SCRUBBING_ON = "enabled";
        public static final String DISK_SCRUBBING_OFF = "disabled";

        public static final int MAX_AHS_POOL_SIZE = 8;

        /**
         * The t4. keys mostly have an error segment. APPLIED_PROFILE_MSG (t4.applied_profile_msg)
         * has none and pairs with ERROR_APPLIED_PROFILE_MSG for the failed case.
         */
        public static final String FAILED_TO_APPLY_NEW_PROFILE = "t4.error.cannotApplyNewProfile";

        public static final String FEATURES_NOT_SUPPORTED = "t4.error.features_not_supported";

        public static final String HOT_SPARE_NOT_SUPPORTED = "t4.error.hot_spare_not_supported";

        public static final String ERROR_APPLYING_PROFILE  = "t4.error.applying_profile";

        public static final String ERROR_MATCHING_PROFILE = "t4.error.profile_not_created_msg";

        public static final String ERROR_INCONSISTENT_PROFILE = "t4.error.inconsistent_profiles_msg";

        public static final String APPLIED_PROFILE_MSG = "t4.applied_profile_msg";

        public static final String ERROR_APPLIED_PROFILE_MSG = "t4.error.profile_not_applied_msg";

        /**
         * Each configuration code equals the product of the two numbers in its name: 1x1 is 1, 1x2
         * is 2, 1x3 is 3, 2x2 is 4, 2x4 is 8 and 2x6 is 12. All six codes are distinct.
         */
        public static final int CONFIGURATION_1X1 = 1;
        public static final int CONFIGURATION_1X2 = 2;
        public static final int CONFIGURATION_1X3 = 3;
        public static final int CONFIGURATION_2X2 = 4;
        public static final int CONFIGURATION_2X4 = 8;
        public static final int CONFIGURATION_2X6 = 12;

        /**
         * A single hyphen, a non-empty placeholder text for a firmware version that is not known.
         */
        public static final String FIRMWARE_VERSION_UNKNOWN = "-";

        /**
         * Five mode texts. off and on are the same strings as
         * ClusterSettingPropertyValues.DISK_SCRUBBER_OFF and _ON, so context decides which
         * property they belong to.
         */
        public static final String ONDG_MODE_OFF               = "off";
        public static final String ONDG_MODE_ON                  = "on";
        public static final String ONDG_MODE_BEFIT            = "befit";
        public static final String ONDG_MODE_ACTIVE          = "active";
        public static final String ONDG_MODE_PASSIVE        = "passive";
    }

    /**
     * Dotted error keys plus one upper-case identifier, VOLUME_SNAPSHOT_ERROR.
     * Exceptions.VOLUME_SNAPPING_EXCEPTION is a different string.
     */
    public static interface OZExceptions {
        public static final String ERROR_RPC = "error.rpc";
        public static final String ERROR_COMMUNICATING = "error.communication";
        public static final String ERROR_NO_CONTROLLER  = "error.no.controller";
        public static final String VOLUME_SNAPSHOT_ERROR =
                                            "VOLUME_SNAPSHOT_ERROR";
    }

    /**
     * Error identifiers in two shapes. One is upper-case names such as CIM_TIMEOUT_EXCEPTION, in
     * the class-name style that ERROR_KEY_REASON_PREFIX is prefixed to, giving
     * error.reason.CIM_TIMEOUT_EXCEPTION. The other is dotted keys such as error.objectNotFound
     * that already look like complete resource keys.
     */
    public static interface Exceptions {
        // This string prefixes the exception class name to create the
        // error key in messages_xx.properties.
        public static final String ERROR_KEY_REASON_PREFIX = "error.reason.";

        // exception classes
        public static final String CIM_TIMEOUT_EXCEPTION =
                                       "CIM_TIMEOUT_EXCEPTION";
        public static final String STORAGE_ARRAY_TIMEOUT_EXCEPTION =
                                       "STORAGE_ARRAY_TIMEOUT_EXCEPTION";
        public static final String INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION =
                                       "INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION";
        /**
         * A dotted lower-case key among the upper-case identifiers around it, so prefixing it with
         * ERROR_KEY_REASON_PREFIX would give error.reason.array.already.exists.
         */
        public static final String ARRAY_ALREADY_EXISTS =
                                       "array.already.exists";
        public static final String UNABLE_TO_CONNECT_TO_CIMOM =
                                       "UNABLE_TO_CONNECT_TO_CIMOM";
        public static final String CIM_ERR_ACCESS_DENIED =
                                       "CIM_ERR_ACCESS_DENIED";
        public static final String CIM_ERR_NOT_FOUND =
                                       "CIM_ERR_NOT_FOUND";
        /**
         * SEARCH_FIELD_NOT_SUPPORTED is a dotted key, while the similar SEARCH_FIELD_NOT_FOUND on
         * the next line is an upper-case identifier.
         */
        public static final String SEARCH_FIELD_NOT_SUPPORTED =
                                       "error.search.field.not.supported";
        public static final String SEARCH_FIELD_NOT_FOUND =
                                        "SEARCH_FIELD_NOT_FOUND";
        public static final String INVALID_CREDENTIAL =
                                      "INVALID_CREDENTIAL";
        public static final String CIM_CLASS_NOT_FOUND =
                                    "CIM_CLASS_NOT_FOUND";
        public static final String ACTION_NOT_SUPPORTED =
                                    "ACTION_NOT_SUPPORTED";
        public static final String CIM_INSTANCE_NOT_FOUND =
                                     "CIM_INSTANCE_NOT_FOUND";
        public static final String CIM_UNKNOWN_ERROR =
                                     "CIM_UNKNOWN_ERROR";
        public static final String UNKNOWN_HOST =
                                    "UNKNOWN_HOST";
        public static final String NULL_VALUE_RETURNED =
                                       "NULL_VALUE_RETURNED";
        public static final String TOOMANY_CIM_INSTANCE_RETURNED =
                                       "TOOMANY_CIM_INSTANCE_RETURNED";
        public static final String ZERO_CIM_INSTANCE_RETURNED =
                                       "ZERO_CIM_INSTANCE_RETURNED";
        public static final String AHS_SAVE_FAILURE =
                                       "AHS_SAVE_FAILURE";
        public static final String MAX_AHS_DISK_FAILURE =
                                       "MAX_AHS_DISK_FAILURE";
        public static final String ADD_AHS_DISK_FAILURE =
                                       "ADD_AHS_DISK_FAILURE";
        public static final String REMOVE_AHS_DISK_FAILURE =
                                       "REMOVE_AHS_DISK_FAILURE";

        public static final String NO_SUCH_RAID_LEVEL    =
                                   "NO_SUCH_RAID_LEVEL";
        public static final String NO_SUCH_READAHEAD_MODE             =
                                   "NO_SUCH_READAHEAD_MODE";

        public static final String  EXTRINSIC_CIM_METHOD_EXCEPTION =
                                    "EXTRINSIC_CIM_METHOD_EXCEPTION";
        public static final String CIM_SET_PROPERTY_FAILED  =
                                    "CIM_SET_PROPERTY_FAILED";
        public static final String  SCOPE_NOT_SET = "error.scope.required";
        public static final String T4_NOT_HEALTHY_EXCEPTION =
                                    "T4_NOT_HEALTHY_EXCEPTION";
        public static final String  T4_MODIFY_FAIL = "T4_MODIFY_FAIL";
        public static final String T4_MODIFY_HOT_SPARE_FAIL =
                                    "T4_MODIFY_HOT_SPARE_FAIL";
        /**
         * The same Java name and value as LogMessages.VOLUME_CREATE_ERROR.
         */
        public static final String VOLUME_CREATE_ERROR =
                                "VOLUME_CREATE_ERROR";
        /**
         * The volume.create.error. keys share one prefix and differ in their last segments: disk
         * type, role, state, status and size, plus no.disks.
         */
        public static final String VOLUME_CREATE_ERROR_INVALID_DISK_TYPE =
                                "volume.create.error.invalid.disk.type";
        public static final String VOLUME_CREATE_ERROR_INVALID_DISK_ROLE =
                                "volume.create.error.invalid.disk.role";
        public static final String VOLUME_CREATE_ERROR_INVALID_DISK_STATE =
                                "volume.create.error.invalid.disk.state";
        public static final String VOLUME_CREATE_ERROR_INVALID_DISK_STATUS =
                                "volume.create.error.invalid.disk.status";
        public static final String VOLUME_CREATE_ERROR_INVALID_DISK_SIZE =
                                "volume.create.error.invalid.disk.size";
        public static final String VOLUME_CREATE_ERROR_NO_DISKS =
                                "volume.create.error.no.disks";
        public static final String SNAPSHOT_MANUAL_CREATE_ERROR =
                                "snapshot.manual.create.error";
        public static final String SNAPSHOT_AUTOMATIC_CREATE_ERROR =
                                "snapshot.automatic.create.error";
        public static final String VOLUME_CREATE_ERROR_DEGRADED =
                                "VOLUME_CREATE_ERROR_DEGRADED";
        public static final String VOLUME_GRP_CREATE_ERROR =
                                  "VOLUME_GRP_CREATE_ERROR";
        /**
         * Holds error.initiatorCreateError, while LogMessages.INITIATOR_CREATE_ERROR holds
         * INITIATOR_CREATE_ERROR. The same Java name carries different strings, so the qualifying
         * interface decides which one is used.
         */
        public static final String INITIATOR_CREATE_ERROR =
                                  "error.initiatorCreateError";
        public static final String INITIATOR_GRP_CREATE_ERROR =
                                  "INITIATOR_GRP_CREATE_ERROR";
        public static final String INITIATOR_GRP_IMPORT_ERROR =
                                  "INITIATOR_GRP_IMPORT_ERROR";
        public static final String ARRAY_CHANGE_PROFILE_ERROR =
                                  "ARRAY_CHANGE_PROFILE_ERROR";
        public static final String ARRAY_CHANGE_PROFILE_ERROR_DEGRADED =
                                  "ARRAY_CHANGE_PROFILE_ERROR_DEGRADED";
        public static final String ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR =
                                   "ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR";
        public static final String ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR_DEGRADED =
                                  "ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR_DEGRADED";
        public static final String ARRAY_DUPLICATE_FROM_SOURCE_ERROR =
                                   "ARRAY_DUPLICATE_FROM_SOURCE_ERROR";
        public static final String ARRAY_DUPLICATE_FROM_SOURCE_ERROR_DEGRADED =
                                   "ARRAY_DUPLICATE_FROM_SOURCE_ERROR_DEGRADED";
        public static final String ARRAY_LOOKUP_ERROR =
                                   "array.lookup.error";

        /**
         * Matches LogMessages.POOL_CREATE_ERROR in name and value. POOL_CREATE_ERROR_DEGRADED and
         * POOL_CREATE_DISK_OFFLINE_ERROR exist only here.
         */
        public static final String POOL_CREATE_ERROR =
                                    "POOL_CREATE_ERROR";
        public static final String POOL_CREATE_ERROR_DEGRADED =
                                    "POOL_CREATE_ERROR_DEGRADED";
        public static final String POOL_CREATE_DISK_OFFLINE_ERROR =
                                    "POOL_CREATE_DISK_OFFLINE_ERROR";
        public static final String POOL_INITIALIZE_ERROR =
                                    "POOL_INITIALIZE_ERROR";
        public static final String POOL_INITIALIZE_ERROR_DEGRADED =
                                    "POOL_INITIALIZE_ERROR_DEGRADED";
        public static final String POOL_DELETE_ERROR =
                                    "POOL_DELETE_ERROR";
        public static final String ARRAY_REGISTRATION_CREATE_ERROR =
                                    "ARRAY_REGISTRATION_CREATE_ERROR";
        public static final String ARRAY_REGISTRATION_FIND_ERROR =
                                   "ARRAY_REGISTRATION_FIND_ERROR";
        public static final String AUTH_INSUFFICIENT_PRIVELEDGES =
                                   "AUTH_INSUFFICIENT_PRIVELEDGES";
        public static final String AUTH_INVALID_CREDENTIALS      =
                                    "AUTH_INVALID_CREDENTIALS";
        public static final String AUTH_MODIFY_PASSWORD_FAILED =
                                   "AUTH_MODIFY_PASSWORD_FAILED";
        public static final String COMPUTATION_ERROR =
                                   "error.computationError";
        public static final String INSUFFICIENT_DISK_SPACE =
                                    "error.insufficientDiskSpace";
        public static final String INCORRECT_PROFILE =
                                   "INCORRECT_PROFILE";
        public static final String INCORRECT_METHOD_PARAM =
                                   "incorrect.method.parameter";
        public static final String CIM_VALUE_OUT_OF_RANGE =
                                   "CIM_VALUE_OUT_OF_RANGE";
        public static final String POWER_SERVICE_REBOOT_ERROR =
                                   "POWER_SERVICE_REBOOT_ERROR";
        public static final String POWER_SERVICE_PARTIAL_SHUTDOWN_ERROR =
                                   "POWER_SERVICE_PARTIAL_SHUTDOWN_ERROR";
        public static final String POWER_SERVICE_FULL_SHUTDOWN_ERROR =
                                   "POWER_SERVICE_FULL_SHUTDOWN_ERROR";
        public static final String FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR =
                                   "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";
        public static final String FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR =
                                   "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR";
        public static final String FIREWALL_PORT_ENABLED_ERROR =
                                   "FIREWALL_PORT_ENABLED_ERROR";
        public static final String FIREWALL_PORT_DISABLED_ERROR =
                                   "FIREWALL_PORT_DISABLED_ERROR";
        public static final String SP_TIME_NTP_ENABLED_ERROR =
                                   "SP_TIME_NTP_ENABLED_ERROR";
        public static final String SP_TIME_NTP_DISABLED_ERROR =
                                   "SP_TIME_NTP_DISABLED_ERROR";
        public static final String SP_TIME_TIME_SET_FAILED =
                                   "SP_TIME_TIME_SET_FAILED";
        public static final String SP_TIME_ZONE_SET_FAILED =
                                   "SP_TIME_ZONE_SET_FAILED";
        /**
         * The error.bizobj. keys cover name and description checks: empty, invalid character, too
         * long, and WWN length.
         */
        public static final String NO_NAME = "error.bizobj.noName";
        public static final String INVALID_CHARACTER = "error.bizobj.invalidCharacter";
        public static final String INVALID_DESC_CHARACTER = "error.bizobj.invalidDescCharacter";
        public static final String TOO_MANY_CHARACTERS =
                                      "error.bizobj.nameTooLong";
        public static final String INCORRECT_WWN_LENGTH =
                                    "error.bizobj.incorrectWWNLength";
        public static final String NO_DESC = "error.bizobj.noDescription";
        public static final String TOO_MANY_DESC_CHARACTERS =
                                   "error.bizobj.descriptionTooLong";
        /**
         * TOO_MANY_HOT_SPARES_REQUESTED and MORE_THAN_MAX_HOT_SPARES_REQUESTED are separate keys
         * with different texts under error.array.
         */
        public static final String TOO_MANY_HOT_SPARES_REQUESTED =
                                   "error.array.too.many.hotSpares";
        public static final String MORE_THAN_MAX_HOT_SPARES_REQUESTED =
                                   "error.array.more.than.max.hotSpares";
        public static final String OBJECT_NOT_FOUND =
                                   "error.objectNotFound";
        public static final String OBJECT_ALREADY_EXISTS =
                                   "error.objectAlreadyExists";
        public static final String RESOURCE_NOT_FOUND =
                                   "error.resourceNotFound";
        public static final String RESOURCE_ALREADY_EXISTS =
                                   "error.resourceAlreadyExists";
        public static final String INVALID_PASSWORD =
                                   "error.invalidPassword";
        public static final String APPLICATION_ERROR =
                                   "error.applicationError";
        public static final String IP_ADDRESS_NOT_SPECIFIED =
                                   "error.ipAddressNotSpecified";
        public static final String IP_ADDRESS_INVALID_FORMAT =
                                   "error.ipAddressInvalidFormat";
        public static final String LUN_UNAVAILABLE =
                                   "error.lunUnavailable";
        public static final String JOB_PROCESSING_FAILURE =
                                   "error.jobProcessingFailure";
        public static final String ILLEGAL_ARGUMENT =
                                   "error.illegalArgument";
        public static final String SYSTEM_DOES_NOT_EXIST =
                                   "error.systemDoesNotExist";
        public static final String SYSTEM_ERROR =
                                   "error.systemError";
        public static final String DATA_INCONSISTENCY =
                                   "DATA_INCONSISTENCY";
        /**
         * The error.powerManagement. keys cover already powered down, already powered on,
         * unsupported power-down and failure to set the power mode.
         */
        public static final String ALREADY_POWERED_DOWN =
                                   "error.powerManagement.alreadyPoweredDown";
        public static final String ALREADY_POWERED_ON =
                                   "error.powerManagement.alreadyPoweredOn";
        public static final String POWER_DOWN_UNSUPPORTED =
                                   "error.powerManagement.powerDownUnsupported";
        /**
         * The error.trayAction. keys share one prefix. The upper-case TRAY_ALREADY_ and
         * TRAY_WITHOUT_CONTROLLER_ identifiers further down are separate names in the other style.
         */
        public static final String TRAY_INVALID_ACTION =
                                   "error.trayAction.invalidAction";
        public static final String TRAY_ACTION_FAILED =
                                   "error.trayAction.actionFailed";
        public static final String TRAY_NOT_CONTROLLER =
                                   "error.trayAction.notController";
        public static final String TRAY_NOT_DISABLED =
                                   "error.trayAction.notDisabled";
        public static final String TRAY_NOT_ENABLED =
                                   "error.trayAction.notEnabled";
        public static final String TRAY_NO_ALTERNATE_CONTROLLER =
                                   "error.trayAction.noAlternateController";
        public static final String UNABLE_TO_SET_POWER_MODE =
                                   "error.powerManagement.unableToSetPowerMode";
        public static final String NUMBER_OF_VOLUMES_EXCEEDED_MAX_ALLOWED =
                                   "error.volumes.numberOfVolumexExceededMaximum";
        public static final String VOLUME_SIZE_TOO_SMALL =
                                   "error.volumes.volumeSizeTooSmall";
        public static final String ACCESS_ALREADY_ASSIGNED =
                                   "ACCESS_ALREADY_ASSIGNED";
        public static final String REBOOT_UNSUPPORTED =
                                   "REBOOT_UNSUPPORTED";
        public static final String ARRAY_SHUTDOWN_ERROR =
                                   "ARRAY_SHUTDOWN_ERROR";
        public static final String ARRAY_REBOOT_ERROR =
                                   "ARRAY_REBOOT_ERROR";
        /**
         * USER_ALREADY_EXISTS and CANT_REMOVE_LAST_ADMIN_USER use the admin.user. prefix.
         * USER_WITH_WRONG_ROLE and CANT_REMOVE_ITS_OWN_ACCOUNT use error. prefixes.
         */
        public static final String USER_ALREADY_EXISTS =
                                   "admin.user.add.exists";
        public static final String USER_WITH_WRONG_ROLE =
                                   "error.userWithWrongRole";
        public static final String CANT_REMOVE_LAST_ADMIN_USER =
                                   "admin.user.delete.lastadmin";
        public static final String CANT_REMOVE_ITS_OWN_ACCOUNT =
                                   "error.userrole.cannotDeleteItsOwnAccount";
        public static final String ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR =
                                   "ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR";
        public static final String ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR =
                                   "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";
        public static final String ARRAY_TIME_SET_FAILED =
                                   "ARRAY_TIME_SET_FAILED";
        public static final String ARRAY_TIME_ZONE_SET_FAILED =
                                   "ARRAY_TIME_ZONE_SET_FAILED";
        public static final String ARRAY_TIME_NTP_ENABLED_ERROR =
                                   "ARRAY_TIME_NTP_ENABLED_ERROR";
        public static final String ARRAY_TIME_NTP_DISABLED_ERROR =
                                   "ARRAY_TIME_NTP_DISABLED_ERROR";
        public static final String TRAY_WITHOUT_CONTROLLER_ERROR =
                                   "TRAY_WITHOUT_CONTROLLER_ERROR";
        public static final String CAN_NOT_UNCONFIGURE_ENABLED_TRAY_ERROR =
                                   "CAN_NOT_UNCONFIGURE_ENABLED_TRAY_ERROR";
        public static final String CAN_NOT_DISABLE_CONTROLLER =
                                   "CAN_NOT_DISABLE_CONTROLLER";
        public static final String TRAY_ALREADY_ENABLED =
                                   "TRAY_ALREADY_ENABLED";
        public static final String TRAY_ALREADY_DISABLED =
                                   "TRAY_ALREADY_DISABLED";
        public static final String TRAY_ALREADY_UNCONFIGURED =
                                   "TRAY_ALREADY_UNCONFIGURED";
        public static final String MULTIPLE_MEMBERSHIP_NOT_ALLOWED =
                                   "MULTIPLE_MEMBERSHIP_NOT_ALLOWED";
        /**
         * POOL_NOT_OFFLINE and POOL_NOT_INITIALIZED use underscores inside their dotted keys,
         * while most dotted keys here use camel case.
         */
        public static final String POOL_NOT_OFFLINE =
                                   "error.pool_not_offline";
        public static final String POOL_NOT_INITIALIZED =
                                   "error.pool_not_initialized";
        public static final String LOAD_PROFILES_ERROR =
                                   "LOAD_PROFILES_ERROR";
        public static final String PERSIST_PROFILES_ERROR =
                                   "PERSIST_PROFILES_ERROR";
        public static final String PROFILE_IN_USE_ERROR =
                                   "PROFILE_IN_USE_ERROR";
        public static final String FACTORY_PROFILE_ERROR =
                                   "error.profiles.modify.factoryprofile";
        public static final String PROFILE_IN_USE_PENDING_ERROR =
                                   "PROFILE_IN_USE_PENDING_ERROR";
        public static final String AHS_GREATER_THAN_MAX_ALLOWED =
                                   "t4.error.maximum_allowed_hot_spares";
        public static final String UNSUPPORTED_CONFIGURATION_ERROR =
                                   "UNSUPPORTED_CONFIGURATION_ERROR";
        public static final String CREATE_PROFILE_NAME_ERROR =
                                   "CREATE_PROFILE_NAME_ERROR";
        public static final String NOT_ALL_ARRAYS_HEALTHY =
                                   "NOT_ALL_ARRAYS_HEALTHY";
        public static final String FEATURE_NOT_SUPPORTED =
                                   "FEATURE_NOT_SUPPORTED";
        /**
         * The three parsing help keys share the error.parsing. prefix and end in _msg.
         */
        public static final String COMMANDS_HELP_MSG     =
                                   "error.parsing.commands_msg";

        public static final String RESOURCES_HELP_MSG     =
                                   "error.parsing.resources_msg";

        public static final String OPTIONS_HELP_MSG     =
                                   "error.parsing.options_msg";
        /**
         * Holds none, the same text as ClusterSettingPropertyValues.FAILOVER_MODE_NONE and
         * T4.NO_LUN_FAILOVER_MODE.
         */
        public static final String RESOURCE_NONE = "none" ;
        public static final String INVALID_PROFILE_RL0_ND14_DHS =
                                   "storage.mgmt.profile.error.rl0_nd14.dhs";
        public static final String INVALID_PROFILE_ND14_DHS =
                                   "storage.mgmt.profile.error.nd14.dhs";
        public static final String INVALID_PROFILE_RL0_DHS =
                                   "storage.mgmt.profile.error.rl0.dhs";
        public static final String INVALID_PROFILE_RL5_ND2 =
                                   "storage.mgmt.profile.error.rl5.nd2";
        public static final String INVALID_PROFILE_RAID1_ODD_DISKS =
                                   "storage.mgmt.profile.error.raid1.odd.disks";
        /**
         * One INVALID_PROFILE_ identifier per profile field: name, description, RAID level,
         * segment size, read-ahead, write cache, drive count, dedicated hot spare, array type and
         * drive type.
         */
        public static final String INVALID_PROFILE_NAME =
                                   "INVALID_PROFILE_NAME";
        public static final String INVALID_PROFILE_DESCRIPTION =
                                   "INVALID_PROFILE_DESCRIPTION";
        public static final String INVALID_PROFILE_RAID_LEVEL =
                                   "INVALID_PROFILE_RAID_LEVEL";
        public static final String INVALID_PROFILE_SEGMENT_SIZE =
                                   "INVALID_PROFILE_SEGMENT_SIZE";
        public static final String INVALID_PROFILE_READAHEAD_MODE =
                                   "INVALID_PROFILE_READAHEAD_MODE";
        public static final String INVALID_PROFILE_WRITECACHE_MODE =
                                   "INVALID_PROFILE_WRITECACHE_MODE";
        public static final String INVALID_PROFILE_NUMBER_OF_DRIVES =
                                   "INVALID_PROFILE_NUMBER_OF_DRIVES";
        public static final String INVALID_PROFILE_DEDICATED_HOT_SPARE =
                                   "INVALID_PROFILE_DEDICATED_HOT_SPARE";
        public static final String INVALID_PROFILE_ARRAY_TYPE =
                                   "INVALID_PROFILE_ARRAY_TYPE";
        public static final String INVALID_PROFILE_DRIVE_TYPE =
                                   "INVALID_PROFILE_DRIVE_TYPE";
        public static final String MODIFY_DATE_NTP_ON_ERROR =
                                   "error.modify.date.ntp.on";
        public static final String VOLUME_MAPPING_EXCEPTION =
                                   "VOLUME_MAPPING_EXCEPTION";
        public static final String VOLUME_SNAPPING_EXCEPTION =
                                   "VOLUME_SNAPPING_EXCEPTION";
        /**
         * VOLUME_DELETION_EXCEPTION is an upper-case identifier, while VDISK_DELETION_EXCEPTION
         * below is the dotted key error.vdisk.delete.
         */
        public static final String VOLUME_DELETION_EXCEPTION = 
                                   "VOLUME_DELETION_EXCEPTION";
        public static final String VDISK_DELETION_EXCEPTION = 
                                   "error.vdisk.delete";
        public static final String MCS_RET = "MCS_RET";
        public static final String METHOD_NOT_SUPPORTED =
                                    "METHOD_NOT_SUPPORTED";
        public static final String SIZE_NOT_SUPPORTED =
                                    "se6x20ui.wizards.pool.error.sizenotsupported";
        public static final String CONFIGURATION_NOT_SUPPORTED =
                                    "unsupported.configuration.request";
        public static final String INVALID_SCOPE_SET =
                                    "invalid.scope.set";
        /**
         * The lookup keys follow one pattern, object.lookup.error, for volume, snapshot, vdisk,
         * host, host group, disk, FC port and controller. ARRAY_LOOKUP_ERROR, declared further up,
         * follows the same pattern.
         */
        public static final String VOLUME_LOOKUP_ERROR =
                                    "volume.lookup.error";
        public static final String SNAPSHOT_LOOKUP_ERROR =
                                    "snapshot.lookup.error";
        public static final String VDISK_LOOKUP_ERROR =
                                    "vdisk.lookup.error";
        public static final String VDISK_EXPAND_ERROR =
                                    "vdisk.expand.error";
        public static final String HOST_LOOKUP_ERROR =
                                    "host.lookup.error";
        public static final String HOST_GROUP_LOOKUP_ERROR =
                                    "hostgroup.lookup.error";
        public static final String NO_LUN_AVAILABLE =
                                    "error.no.lun.available";
        public static final String FILE_CREATION_FAILED =
                                    "file.creation.failed";
        public static final String NO_VOLUME_CANDIDATES =
                                    "error.no.volume.candidates";
        public static final String DISK_LOOKUP_ERROR =
                                    "disk.lookup.error";
        public static final String FCPORT_LOOKUP_ERROR =
                                    "fcport.lookup.error";
        public static final String CONTROLLER_LOOKUP_ERROR =
                                    "controller.lookup.error";
        public static final String CAN_NOT_MODIFY_NONEXISTENT_MAPPING =
                                    "modify.nonexistent.mapping.error";
        public static final String VDISK_EXCEEDED_VOLUME_MAX =
                                    "error.vdisk.exceeded.volume.max";
        public static final String VDISK_DISK_STATUS_NOT_OPTIMAL =
                                    "error.vdisk.disk.status.not.optimal";
        public static final String LOCAL_MIRROR_DELETION_EXCEPTION =
                                    "LOCAL_MIRROR_DELETION_EXCEPTION";
        public static final String LOCAL_MIRROR_BREAK_EXCEPTION =
                                    "LOCAL_MIRROR_BREAK_EXCEPTION";
        public static final String SOURCE_VOLUME_NOT_COPY_CANDIDATE =
                                    "source.volume.not.copy.candidate";

    }

    /**
     * Property names queried for each searchable field, numeric ids for the searchable object
     * kinds, and display labels. Several fields resolve to the same property, such as ElementName
     * for pools, volume groups, initiator groups and initiator descriptions.
     */
    public static interface SearchFilter {
        // These are used in validating the search field when users
        // configure a filter on the GUI and in assembling the query
        // that is passed to the CIMOM for processing.
        public static final String T4_NAME_SEARCH = "Name";
        /**
         * The array description search reads Caption, the same property
         * ClusterProperties.DESCRIPTION holds.
         */
        public static final String T4_DESC_SEARCH = "Caption";
        public static final String TRAY_NAME_SEARCH = "Tag";
        public static final String TRAY_DESC_SEARCH = "Description";
        public static final String RAIDGROUP_NAME_SEARCH = "ElementName";
        /**
         * Volume names are searched in OtherIdentifyingInfo, the same property
         * StorageVolumeProperties.NAME holds.
         */
        public static final String VOLUME_NAME_SEARCH = "OtherIdentifyingInfo";
        public static final String VOLUME_GROUP_NAME_SEARCH = "ElementName";
        public static final String INITIATOR_GROUP_NAME_SEARCH = "ElementName";
        /**
         * Initiator WWN search reads StorageID, the same as
         * StorageHardwareIDProperties.STORAGE_ID.
         */
        public static final String INITIATOR_WWN_SEARCH = "StorageID";
        public static final String INITIATOR_DESC_SEARCH = "ElementName";
        public static final String ACCOUNT_NAME_SEARCH = "Name";
        /**
         * Two match modes: Exact for whole-value equality and Contains for a substring match.
         */
        public static final String EXACT_SEARCH = "Exact";
        public static final String CONTAINS_SEARCH = "Contains";

        // GUI Object identifiers.
        public static final int ARRAY_SEARCH = 0;
        /**
         * The object ids run 0 through 10 without gaps, eleven values, so they are distinct and
         * contiguous.
         */
        public static final int TRAY_SEARCH = 1;
        public static final int POOL_SEARCH = 2;
        public static final int VOLUME_SEARCH = 3;
        public static final int VOLUME_GROUP_SEARCH = 4;
        public static final int INITIATOR_SEARCH = 5;
        public static final int INITIATOR_GROUP_SEARCH = 6;
        public static final int DISK_SEARCH = 7;
        public static final int HOST_GROUP_SEARCH = 8;
        public static final int HOST_SEARCH = 9;
        public static final int VDISK_SEARCH = 10;


        // Labels for the various search types that can be elected in OZ.
        public static final String NAME_SEARCH = "Name";
        /**
         * A display label containing spaces, unlike the property names above it.
         */
        public static final String WWN_SEARCH = "World Wide Name";
        public static final String DESCRIPTION_SEARCH = "Description";

        /*
         * Field names for multi-search.
        */
        public static final String PROFILE_NAME_SEARCH = "ProfileName";
        /**
         * A profile name for a RAID group is searched in Description, while PROFILE_NAME_SEARCH is
         * the field name ProfileName.
         */
        public static final String RAIDGROUP_PROFILE_NAME_SEARCH =
                                                        "Description";
        public static final String INSTANCE_ID = "InstanceID";
    }

    /**
     * KEY_AS_STRING and NAME are two distinct search types.
     */
    public static interface SearchTypes {
        // These are used in the Search page to indicate which
        // resource is being searched.
        public static final String NAME = "name";
        public static final String KEY_AS_STRING = "keyAsString";
    }

    /**
     * SCOPE_TRAY holds tray, the same text as ItemType.TRAY.
     */
    public static interface ScopeValues {
        public static final String SCOPE_ARRAY = "array";
        public static final String SCOPE_TRAY = "tray";
    }

    /**
     * Numeric OperationalStatus values, inherited by JobProperties. Several other groups repeat
     * some of these numbers under their own names.
     */
    public static interface OperationalStatusValues {
        // OperationalStatus property values
        public static final int UNKNOWN = 0;
        /**
         * OTHER (1) equals ControllerSystemValues.OPERATIONAL_STATUS_OTHER.
         */
        public static final int OPERATIONAL_STATUS_OTHER = 1;
        /**
         * OK (2) equals T4.HEALTH_OK_CODE, PowerSupplyStatus.OPERATIONAL_STATUS_OK and
         * AccountProperties.ACCOUNT_OK.
         */
        public static final int OPERATIONAL_STATUS_OK = 2;
        public static final int OPERATIONAL_STATUS_DEGRADED = 3;
        public static final int OPERATIONAL_STATUS_STRESSED = 4;
        public static final int OPERATIONAL_STATUS_PREDICTIVE_FAILURE = 25;
        /**
         * ERROR (6) equals T4.HEALTH_ERROR_CODE and AccountProperties.ACCOUNT_ERROR.
         */
        public static final int OPERATIONAL_STATUS_ERROR = 6;
        public static final int OPERATIONAL_STATUS_NON_RECOVERABLE_ERROR = 7;
        public static final int OPERATIONAL_STATUS_STARTING = 8;
        public static final int OPERATIONAL_STATUS_STOPPING = 9;
        public static final int OPERATIONAL_STATUS_STOPPED = 10;
        public static final int OPERATIONAL_STATUS_IN_SERVICE = 11;
        public static final int OPERATIONAL_STATUS_NO_CONTACT = 12;
        /**
         * 13 is also PowerSupplyStatus.OPERATIONAL_STATUS_UNAVAILABLE.
         */
        public static final int OPERATIONAL_STATUS_LOST_COMMUNICATION = 13;
        public static final int OPERATIONAL_STATUS_ABORTED = 14;
        /**
         * 15 is also PowerSupplyStatus and ComputerSystemProperties OPERATIONAL_STATUS_DORMANT,
         * but JobProperties.JOB_STATUS_DORMANT is 5.
         */
        public static final int OPERATIONAL_STATUS_DORMANT = 15;
        public static final int OPERATIONAL_STATUS_SUPPORTING_ENTITY_IN_ERROR = 16;
        /**
         * COMPLETED is 17, separate from the Completed text in JobProperties.STATUS_COMPLETED.
         */
        public static final int OPERATIONAL_STATUS_COMPLETED = 17;
    }
}
