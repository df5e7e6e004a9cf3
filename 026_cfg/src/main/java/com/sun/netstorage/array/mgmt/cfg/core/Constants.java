/*
 * Collects, as one interface holding many nested interfaces, the fixed names and numbers the
 * configuration code shares: CIM class, property, method and association-role names, numeric
 * status and return codes, storage size units, HTTP session and request attribute keys, and
 * resource keys for log, error and help text. There are no methods and no mutable fields of its
 * own; every field is implicitly public, static and final. The String and int fields are
 * compile-time constants, inlined into each class that reads them, so a changed value only reaches
 * a caller once that caller is recompiled. The BigInteger, BigDecimal, Integer and array fields
 * are single objects created when their nested interface is initialized and then shared by every
 * reader. Several nested interfaces reuse a field name such as SYSTEM_NAME or
 * STANDARD_SYSTEM_ERROR, so a class that implements two of them must qualify the name or the
 * reference is ambiguous.
 */
package com.sun.netstorage.array.mgmt.cfg.core;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Common interface for all constants used by the classes run on the Storage Array
 */

public interface Constants {

    /**
     * Namespace path written with a forward slash; UserAccount.PASSWORD_NAMESPACE uses a backslash
     * instead, so the two separators are not interchangeable when namespace strings are compared.
     */
    static final String DEFAULT_NAMESPACE = "root/se6x20";
    /**
     * Bare relative directory name with no leading or trailing separator, so any code joining it
     * to a base path has to supply the separator itself.
     */
    static final String DEFAULT_HELPDIR = "help";

    /**
     * The plain word all, marking every subscriber at once; the session key
     * HttpSessionFields.ALL_SUBSCRIBERS_LIST and the request parameter
     * HttpRequestFields.ALL_SUBSCRIBERS_PARAM hold different texts and cannot stand in for this
     * value.
     */
    static final String ALL_SUBSCRIBERS = "all";

    /**
     * These two values equal the HTML boolean attribute names checked and selected, so either can
     * be written directly as the attribute that marks a checkbox or a list option as chosen.
     */
    static final String CHECKBOX_CHECKED = "checked";
    static final String SELECTLIST_SELECTED = "selected";

    /**
     * Read as a radix, 10 renders LUN 12 as "12", whereas Integer.toString(12, 16) would give "c";
     * a different value here changes the text of every LUN number produced or parsed with it.
     */
    static final int LUN_NUMBER_MODE = 10;//decimal by default

    /**
     * The stored key is the camel-case text ActiveUsersListProperty, and PRODUCT_INFO_PROPERTY
     * below follows the same form; lookups must use these exact texts, since String comparison is
     * case-sensitive.
     */
    final static String ACTIVE_USERS_LIST_PROPERTY =
            "ActiveUsersListProperty";

    final static String PRODUCT_INFO_PROPERTY = "ProductInfoProperty";
    /**
     * The three client-type keys share the prefix admin.users.list.clienttype. and differ only in
     * the final word gui, cli or unknown; the unknown key covers a client that is neither of the
     * other two.
     */
    static final String ACTIVE_USER_CLIENT_TYPE_GUI =
            "admin.users.list.clienttype.gui";
    static final String ACTIVE_USER_CLIENT_TYPE_CLI =
            "admin.users.list.clienttype.cli";
    static final String ACTIVE_USER_CLIENT_TYPE_UNKNOWN =
            "admin.users.list.clienttype.unknown";


    /**
     * Extends OperationalStatusValues, so every numeric OPERATIONAL_STATUS_* code from that
     * interface is also reachable through JobProperties next to the JOB_STATUS_* codes declared
     * here. The two sets are numbered separately: JOB_STATUS_OK_DONE is 1 while the inherited
     * OPERATIONAL_STATUS_OK is 2, and 1 in the inherited set means OPERATIONAL_STATUS_OTHER, so a
     * job status must be compared against the scale it came from.
     */
    public interface JobProperties extends OperationalStatusValues {

        /**
         * Job class names are CIM class names held as text; pool creation and volume creation jobs
         * are distinct classes, so code that tells job kinds apart compares a job's class against
         * the matching constant.
         */
        static final String CREATE_STORAGE_POOL_JOB =
                "SunStorEdge_6120CreateStoragePoolJob";

        /* Class that is used to represent job info of a volume creation job */
        static final String CREATE_STORAGE_VOLUME_JOB =
                "SunStorEdge_6120CreateStorageVolumeJob";

        /* Class that is used to represent job info of a mapped volume
           creation job */
        static final String CREATE_MAPPED_STORAGE_VOLUME_JOB =
                "SunStorEdge_6120CreateMappedStorageVolumeJob";

        /**
         * Delete-job class names, paired with the creation classes above for pools and volumes;
         * each class name is a separate string, so renaming one leaves its partner unchanged.
         */
        static final String DELETE_STORAGE_POOL_JOB =
                "SunStorEdge_6120DeleteStoragePoolJob";
        static final String DELETE_STORAGE_VOLUME_JOB =
                "SunStorEdge_6120DeleteStorageVolumeJob";

        /**
         * Property names read from a job instance; ID maps to InstanceID rather than to a property
         * called ID, so the constant name and the stored text differ.
         */
        static final String SYSTEM_NAME = "SystemName";
        static final String ID = "InstanceID";
        static final String START_TIME = "StartTime";
        /**
         * ELAPSED_TIME and START_TIME are separate properties; nothing here fixes their format,
         * which comes from the job instance itself.
         */
        static final String ELAPSED_TIME = "ElapsedTime";
        static final String NOTIFY = "Notify";
        static final String PERCENT_COMPLETE = "PercentComplete";
        static final String DESCRIPTION = "Description";

        /**
         * STATUS is the property name JobStatus, while the STATUS_* strings after it are candidate
         * values. Each value begins with a capital letter, so a String.equals comparison against
         * lower-case text such as completed returns false.
         */
        static final String STATUS = "JobStatus";
        static final String STATUS_COMPLETED = "Completed";
        static final String STATUS_QUEUED = "Queued";
        static final String STATUS_ABORTED = "Aborted";
        static final String STATUS_INITIALIZING = "Initializing";
        static final String STATUS_INITIALIZED = "Initialized";
        static final String STATUS_PROCESSING = "Processing";
        static final String STATUS_MOUNTED = "Mounted";
        static final String STATUS_MOUNTING = "Mounting";
        static final String STATUS_ERROR = "Error";
        static final String STATUS_STARTED = "Started";
        static final String STATUS_CREATING = "Creating";
        static final String STATUS_DELETING = "Deleting";
        /**
         * Ends with a dot so it can act as a prefix: appending STATUS_COMPLETED gives
         * jobs.details.jobstate.Completed, keeping the capital letter of the status value in the
         * resulting key.
         */
        static final String STATUS_VALUE = "jobs.details.jobstate.";

        /**
         * Property names a job carries about the pool and extents it works on and about any
         * failure, split into ERROR_CODE and ERROR_DESCRIPTION.
         */
        static final String STORAGE_EXTENTS = "StorageExtents";
        static final String STORAGE_POOL_NAME = "StoragePoolName";
        static final String ERROR_CODE = "ErrorCode";
        static final String ERROR_DESCRIPTION = "ErrorDescription";
        /**
         * Only the property name; the numbers stored in it are the OPERATIONAL_STATUS_* codes this
         * interface inherits from OperationalStatusValues.
         */
        static final String OPERATIONAL_STATUS = "OperationalStatus";

        /**
         * Built with new Integer, so each field is a distinct object and never the cached instance
         * that autoboxing or Integer.valueOf returns for the same number. Compare these with
         * equals or intValue; a == test against a boxed 1 obtained elsewhere is false even though
         * the numbers match.
         */
        public static final Integer JOB_STATUS_OK_DONE = new Integer(1);
        public static final Integer JOB_STATUS_ERROR_DONE = new Integer(2);
        public static final Integer JOB_STATUS_ABORTED_DONE = new Integer(3);
        /**
         * RUNNING (4) and DORMANT (5) sit above the three finished codes 1 to 3, so with these
         * numbers a test value <= 3 separates finished jobs from running or dormant ones.
         */
        public static final Integer JOB_STATUS_RUNNING = new Integer(4);
        public static final Integer JOB_STATUS_DORMANT = new Integer(5);

        /////////////////////////////////////////////////////////////////////////
        //Properties for UI defined job objects
        static final String PROFILE = "Profile";

    }



    /**
     * Property names and status values read from a cluster instance, together with
     * CLUSTER_PROP_LIST, the fixed set of those names gathered into one array.
     */
    public interface ClusterProperties {
        static final String NAME = "Name";
        static final String CREATION_CLASS_NAME = "CreationClassName";
        /**
         * DESCRIPTION resolves to Caption, not Description, so a read through this constant
         * fetches the Caption property; ComputerSystemProperties.DESCRIPTION, by contrast, is
         * Description.
         */
        static final String DESCRIPTION = "Caption";
        static final String OPERATIONAL_STATUS = "OperationalStatus";
        static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";

        static final String IDENTIFYING_DESCRIPTIONS =
                "IdentifyingDescriptions";
        /**
         * The property name is StatusDescriptions; the OTHER_STATUS_DESCRIPTIONS_* strings below
         * are texts that may appear in it, most of them paired with an _INT code.
         */
        static final String OTHER_STATUS_DESCRIPTIONS = "StatusDescriptions";

        // Reboot is in progress
        static final String OTHER_STATUS_DESCRIPTIONS_REBOOT = "Rebooting";
        /**
         * The codes 101, 102 and 103 run in sequence for the Rebooting, Resetting Labels and
         * Invalid Configuration texts; each pairing is kept only by the shared name stem, so a
         * change to one text needs its code checked too.
         */
        static final int OTHER_STATUS_DESCRIPTIONS_REBOOT_INT = 101;

        // User requested this operation.
        static final String OTHER_STATUS_DESCRIPTIONS_RESET_LABELS =
                "Resetting Labels";
        /**
         * Refresh is a text value of the same StatusDescriptions property, declared between the
         * reset-labels text and its code; the texts contain spaces and capitals and must be
         * compared exactly.
         */
        static final String OTHER_STATUS_DESCRIPTIONS_REFRESH = "Refresh";
        static final int OTHER_STATUS_DESCRIPTIONS_RESET_LABELS_INT = 102;

        static final String OTHER_STATUS_DESCRIPTIONS_INVALID_CONFIG =
                "Invalid Configuration";
        static final int OTHER_STATUS_DESCRIPTIONS_INVALID_CONFIG_INT = 103;


        /**
         * Two separate property names for disk counts, one with and one without redundancy; the
         * counts themselves are read from the cluster instance.
         */
        static final String MAX_DISKS_AVAIL_NO_REDUN =
                "MaxDisksAvailableForUseNoRedundancy";
        static final String MAX_DISKS_AVAIL_WITH_REDUN =
                "MaxDisksAvailableForUseWithRedundancy";
        static final String ENABLED_STATE = "EnabledState";
        /**
         * Controller tray and expansion tray counts are two distinct properties,
         * NumberOfControllerChassis and NumberOfExpansionChassis, read independently.
         */
        static final String NUM_CONTROLLER_TRAYS = "NumberOfControllerChassis";
        static final String NUM_EXPANSION_TRAYS = "NumberOfExpansionChassis";

        /**
         * A bare int 2, the same number as OperationalStatusValues.OPERATIONAL_STATUS_OK and
         * ControllerSystemValues.ENABLED_STATUS_ENABLED, with no link to either; the property it
         * is compared against decides what it means.
         */
        static final int HAS_STORAGE = 2;
        /**
         * Holds twelve property names in this order, including DESCRIPTION (which is Caption) and
         * CREATION_CLASS_NAME, but none of the status-description texts or HAS_STORAGE. The array
         * object is shared by all readers and its elements can be reassigned, so readers treat it
         * as read-only and copy it before changing anything.
         */
        static final String[] CLUSTER_PROP_LIST = {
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
     * Sizes in two forms: int powers of two with matching short labels, and BigDecimal unit
     * divisors for turning a raw count into TB, GB, MB, KB or 512-sized blocks.
     */
    public interface StorageSize {

        /**
         * Each int is a power of two: 4096 is 2^12 and each following value doubles, up to 65536
         * (2^16); _1MB is 2^20, sixteen times _64K. The five values from 4096 to 65536 equal
         * ClusterSettingPropertyValues.SEGMENT_SIZE_4K through SEGMENT_SIZE_64K one for one.
         */
        static final int _4K = 4096;
        static final int _8K = 8192;
        static final int _16K = 16384;
        static final int _32K = 32768;
        static final int _64K = 65536;
        static final int _1MB = 1048576;

        /**
         * Each label pairs with the int of the same prefix, for example _16K with 16K; the pairs
         * cover 4096 to 65536, and mapping between size and label is done by matching those names.
         */
        static final String _4K_STRING = "4K";
        static final String _8K_STRING = "8K";
        static final String _16K_STRING = "16K";
        static final String _32K_STRING = "32K";
        static final String _64K_STRING = "64K";

        /**
         * Ten times _1MB: 10 x 1048576 = 10485760. As a BigInteger it is compared with compareTo,
         * so size.compareTo(MIN_VOLUME_SIZE) < 0 marks a smaller size; == or < are not available
         * for it.
         */
        static final BigInteger MIN_VOLUME_SIZE = new BigInteger("10485760");

        /**
         * The 1024.0 operands make the product a double; with int operands only, 1024 x 1024 x
         * 1024 x 1024 = 2^40 would overflow int and wrap to 0. Evaluated left to right, 1024 *
         * 1024 is the int 1048576, then the doubles give 1073741824.0 and 1099511627776.0, and
         * because these powers of two are exact in a double, the BigDecimal holds the exact
         * integer.
         */
        static final BigDecimal ONE_TB = new BigDecimal(1024 * 1024 * 1024.0 *
        1024.0);
        /**
         * Same pattern one step down: ONE_GB is 1073741824 and ONE_MB is 1048576, so dividing
         * 3221225472 by ONE_GB gives 3 and dividing it by ONE_MB gives 3072.
         */
        static final BigDecimal ONE_GB = new BigDecimal(1024 * 1024 * 1024.0);
        static final BigDecimal ONE_MB = new BigDecimal(1024 * 1024.0);
        /**
         * ONE_KB is 1024 and ONE_BLOCK is 512, so one KB is exactly two blocks. BigDecimal.divide
         * without a scale or rounding mode throws ArithmeticException for a non-terminating
         * quotient, but dividing by a power of two always terminates, so these divisors never
         * trigger it.
         */
        static final BigDecimal ONE_KB = new BigDecimal(1024 *
            1.0);
        static final BigDecimal ONE_BLOCK = new BigDecimal(512 *
            1.0);

        /**
         * Unit labels in the same order as the divisors above, largest to smallest; BYTE_UNIT_TYPE
         * is the word Bytes while the others are upper-case abbreviations, so a label cannot be
         * built from the divisor's name.
         */
        static final String TB_UNIT_TYPE = "TB";
        static final String GB_UNIT_TYPE = "GB";
        static final String MB_UNIT_TYPE = "MB";
        static final String KB_UNIT_TYPE = "KB";
        static final String BYTE_UNIT_TYPE = "Bytes";
        static final String BLK_UNIT_TYPE = "BLK";

    }



    /**
     * Service names used in firewall settings, two arrays that pick among them, and port numbers
     * for some of the services.
     */
    public interface FirewallPortServices {

        /**
         * All service names are lower case except snmpTrap, and matching must use the exact text;
         * the constant names are not the stored values.
         */
        static final String SSH = "ssh";
        static final String SMTP = "smtp";
        static final String DNS = "dns";
        static final String DHCP = "dhcp";
        static final String NTP = "ntp";
        static final String SNMP = "snmp";
        static final String SNMP_TRAP = "snmpTrap";
        static final String SLP = "slp";
        static final String PATCH_PRO = "patchpro";
        static final String CIM_HTTP = "cim_http";
        static final String CIM_HTTPS = "cim_https";
        /**
         * The constant name says HTTPS but the text is management, which is what gets matched; its
         * plain-HTTP counterpart STORAGE_MANAGEMENT_HTTP below holds sm_http instead.
         */
        static final String STORAGE_MANAGEMENT_HTTPS = "management";
        static final String ESM = "esm";

        /**
         * Eleven of the service names, in this order; SSH and DHCP are not among them, nor are the
         * svc_ names and sm_http declared further down. The array is shared and its elements can
         * be reassigned, so readers leave it unchanged.
         */
        static final String[] VIEWABLE_SERVICES = {SMTP, DNS, NTP, SNMP,
                                                   SNMP_TRAP, SLP, PATCH_PRO,
                                                   CIM_HTTP, CIM_HTTPS, STORAGE_MANAGEMENT_HTTPS, ESM};

        /**
         * Three names, each also present in VIEWABLE_SERVICES: SMTP, PATCH_PRO and
         * STORAGE_MANAGEMENT_HTTPS. Like the other array, it is one shared object that readers
         * must not write into.
         */
        static final String[] ALWAYS_DISABLE = {SMTP, PATCH_PRO, STORAGE_MANAGEMENT_HTTPS};

        /**
         * Service keys with the svc_ prefix; the ports that go with them are SERVICE_HTTP_PORT
         * (7654) and SERVICE_HTTPS_PORT (7443) below.
         */
        static final String SERVICE_HTTP = "svc_http";
        static final String SERVICE_HTTPS = "svc_https";

        static final String STORAGE_MANAGEMENT_HTTP = "sm_http";

        /**
         * NTP 123, SNMP 161 and SSH 22 are the standard ports for those protocols and 443 is the
         * standard HTTPS port; 5988 is the port registered for WBEM CIM operations over HTTP.
         */
        static final int NTP_PORT = 123;
        static final int CIM_HTTP_PORT = 5988;
        static final int PATCH_PRO_PORT = 443;
        /**
         * Each service with both an HTTP and an HTTPS variant gets two ports: 7654 and 7443 for
         * the svc_ service, and 9080 and 9443 for the management service.
         */
        static final int SERVICE_HTTP_PORT = 7654;
        static final int SERVICE_HTTPS_PORT = 7443;
        static final int SNMP_PORT = 161;
        static final int SSH_PORT = 22;
        static final int STORAGE_MANAGEMENT_HTTP_PORT = 9080;
        static final int STORAGE_MANAGEMENT_HTTPS_PORT = 9443;

    }



    /**
     * Fibre Channel port settings: BigInteger speed values, int codes for requested speed and
     * topology, and the property names that carry them.
     */
    public interface FiberChannelProperties {

        /**
         * TWO_GIGABYTE is exactly twice ONE_GIGABYTE (2 x 850000000 = 1700000000); as BigIntegers
         * they are compared with equals or compareTo, never with ==.
         */
        static final BigInteger ONE_GIGABYTE = new BigInteger("850000000");
        static final BigInteger TWO_GIGABYTE = new BigInteger("1700000000");

        /**
         * Speed codes 0 to 2, where 1 and 2 match the digit in the name and 0 is automatic;
         * T4.FC_PORT_SPEED_1 and FC_PORT_SPEED_2 hold the same digits as strings, so converting
         * between them needs Integer.parseInt or String.valueOf.
         */
        static final int SPEED_ONE_GIGABYTE = 1;
        static final int SPEED_TWO_GIGABYTES = 2;
        static final int SPEED_AUTO = 0;

        /**
         * Topology codes are not contiguous: 0, 10, 11, 12, 16000 and 16001 are all distinct, so a
         * switch over them works, but an array indexed by code would need 16002 slots.
         */
        static final int TOPOLOGY_LOOP = 11;
        static final int TOPOLOGY_FABRIC_LOOP = 12;
        static final int TOPOLOGY_P2P = 16000;
        static final int TOPOLOGY_FABRIC_P2P = 10;
        static final int TOPOLOGY_AUTO = 16001;
        static final int TOPOLOGY_NO_CONNECTION = 0;

        /**
         * Property names on a port instance; SYSTEM_NAME repeats the text SystemName used by
         * several other interfaces here, which is harmless unless a class implements two of them
         * and uses the name unqualified.
         */
        static final String SPEED = "Speed";
        static final String AUTO_SENSE = "AutoSense";
        static final String PORT_TYPE = "PortType";
        static final String SYSTEM_NAME = "SystemName";

    }


    /**
     * Numeric feature identifiers and two version numbers, all plain ints.
     */
    public interface SupportedFeature {

        /**
         * Identifiers run 1 to 6 with no gaps and no zero, so 0 never names a feature in this set.
         */
        static final int FEATURE_DISK_SCRUBBING = 1;
        static final int FEATURE_PARALLEL_INIT = 2;
        static final int FEATURE_ARRAY_HOT_SPARE = 3;
        static final int FEATURE_DEDICATED_HOT_SPARE = 4;
        static final int FEATURE_BEFIT = 5;
        static final int FEATURE_BOOT_R = 6;

        static final int VERSION_MAJOR_MIN = 3;
        static final int VERSION_MINOR_ONE = 1;

    }


    /**
     * Import status codes with a display string for each; the int and string for one status share
     * a name, differing only by the _S suffix.
     */
    public interface ProfileImportType {

        /**
         * Codes run from -1 to 4; UNKNOWN is the only negative one, so the five known statuses 0
         * to 4 could index a five-element table while -1 could not.
         */
        static final int IMPORT_STATUS_UNKNOWN = -1;
        static final int IMPORT_STATUS_NEW = 0;
        static final int IMPORT_STATUS_INUSE = 1;
        static final int IMPORT_STATUS_DUPLICATE = 2;
        static final int IMPORT_STATUS_CONFLICT = 3;
        static final int IMPORT_STATUS_EXISTS = 4;

        /**
         * Texts include spaces and capitals, for example In Use and Duplicate Settings, and must
         * be compared exactly as written.
         */
        static final String IMPORT_STATUS_UNKNOWN_S = "Unknown";
        static final String IMPORT_STATUS_NEW_S = "New";
        static final String IMPORT_STATUS_INUSE_S = "In Use";
        static final String IMPORT_STATUS_DUPLICATE_S = "Duplicate Settings";
        static final String IMPORT_STATUS_CONFLICT_S = "Conflicting";
        static final String IMPORT_STATUS_EXISTS_S = "Exists";

    }

    /**
     * Values describing a profile: drive counts as text, name fragments for custom profiles, and
     * dedicated hot spare flags.
     */
    public interface ProfileProperties {

        /**
         * Drive counts are held as strings: the word variable or the digits 2 or 14. The 14 equals
         * Tray.MAX_DRIVES, but as a String it must be parsed before any numeric comparison, and
         * variable will not parse at all.
         */
        static final String NUMBER_OF_DRIVES_VARIABLE = "variable";
        static final String NUMBER_OF_DRIVES_2 = "2";
        static final String NUMBER_OF_DRIVES_14 = "14";
        /**
         * The prefix ends in a space and the suffix has a space at each end, so prefix + "Custom"
         * + suffix + "5" gives Profile Custom for RAID 5 with single spaces throughout; trimming
         * either fragment would run words together.
         */
        static final String CUSTOM_PROFILE_NAME_PREFIX = "Profile ";
        static final String CUSTOM_PROFILE_NAME_SUFIX = " for RAID ";
        /**
         * The hot spare choice is an int, 1 to use and 0 not to, rather than a boolean;
         * comparisons need the exact value.
         */
        static final int USE_DEDICATED_HOT_SPARE = 1;
        static final int DO_NOT_USE_DEDICATED_HOT_SPARE = 0;

    }

    /**
     * Six type codes, each paired with a display string whose constant adds _S to the code's name.
     */
    public interface ArrayType {

        /**
         * Exact-match codes are 0 to 2, and each best-match code equals its exact counterpart plus
         * 3: IOPS 0 to BM_IOPS 3, BANDWIDTH 1 to BM_BANDWIDTH 4, CAPACITY 2 to BM_CAPACITY 5.
         */
        static final int IOPS = 0;
        static final int BANDWIDTH = 1;
        static final int CAPACITY = 2;

        static final int BM_IOPS = 3;
        static final int BM_BANDWIDTH = 4;
        static final int BM_CAPACITY = 5;

        /**
         * Display strings start with Exact Match or Best Available Match, followed by one of the
         * same three words, IOPS, Bandwidth or Capacity.
         */
        static final String IOPS_S = "Exact Match IOPS";
        static final String BANDWIDTH_S = "Exact Match Bandwidth";
        static final String CAPACITY_S = "Exact Match Capacity";

        static final String BM_IOPS_S = "Best Available Match IOPS";
        static final String BM_BANDWIDTH_S = "Best Available Match Bandwidth";
        static final String BM_CAPACITY_S = "Best Available Match Capacity";

    }

    /**
     * Two location kinds for a profile import, stored as the upper-case words URL and FILE.
     */
    public interface ProfileImportFileLocationType {

        static final String URL = "URL";
        static final String FILE = "FILE";

    }

    /**
     * Filter codes 0 to 2; ALL is 0 here, unlike LogSeverityFilter.ALL (-1) and JobTypes.ALL (1),
     * so the owning interface must be named whenever more than one is in scope.
     */
    public interface ProfileFilterTypes {

        static final int ALL = 0;
        static final int IN_USE = 1;
        static final int NOT_IN_USE = 2;

    }


    /**
     * Disk state and role strings as stored, plus the property names read from a disk instance.
     */
    public interface Disks {

        /**
         * unknown is lower case here while RaidGroup.UNKNOWN is Unknown; String.equals is
         * case-sensitive, so the two do not match each other.
         */
        static final String UNKNOWN = "unknown";
        static final String STATE_ENABLED = "enabled";
        static final String STATE_DISABLED = "disabled";
        static final String STATE_SUBSTITUTED = "substituted";
        static final String STATE_MISSING = "missing";

        /**
         * Role texts differ from the constant names: a dedicated spare is standbyDisk, a shared
         * spare standbyDiskShared and an array spare globalStandbyDisk. startsWith(standbyDisk)
         * matches both the dedicated and the shared role, so only exact equality tells them apart.
         */
        static final String ROLE_UNASSIGNED = "unassigned";
        static final String ROLE_DATA_DISK = "dataDisk";
        static final String ROLE_DEDICATED_SPARE = "standbyDisk";
        static final String ROLE_SHARED_SPARE = "standbyDiskShared";
        static final String ROLE_ARRAY_SPARE = "globalStandbyDisk";

        /**
         * Property names on a disk instance; NUMBER_OF_BLOCKS is a block count, so at 512 per
         * block (StorageSize.ONE_BLOCK) 2048 blocks would equal 1048576, the value of _1MB.
         */
        static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";
        static final String OPERATIONAL_STATUS = "OperationalStatus";
        static final String DEVICE_ID = "DeviceID";
        static final String SYSTEM_NAME = "SystemName";
        static final String NUMBER_OF_BLOCKS = "NumberOfBlocks";
        static final String ELEMENT_NAME = "ElementName";

    }


    /**
     * Keys for the fields of an array registration; ROOT is the literal word root, not a path.
     */
    public interface ArrayRegistration {

        static final String IP_ADDRESS = "ipAddress";
        static final String PASSWORD = "password";
        static final String ROOT = "root";

    }

    /**
     * Account property names followed by the values expected in two of them and the two account
     * status codes.
     */
    public interface AccountProperties {

        /**
         * Property names come first and their expected values after; the two _VALUE strings equal
         * MR3ObjectNames.SERVICE_PROCESSOR and MR1MR2ObjectNames.ACCOUNT respectively, so a change
         * to one must be matched in the other.
         */
        static final String CREATION_CLASS_NAME = "CreationClassName";
        static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName";
        static final String SYSTEM_NAME = "SystemName";
        static final String NAME = "Name";

        static final String HOST = "Host";
        static final String USER_PASSWORD = "UserPassword";
        /**
         * PersistPassword is a separate property from UserPassword; the two are set independently
         * by name.
         */
        static final String PERSIST_PASSWORD = "PersistPassword";
        static final String OPERATIONAL_STATUS = "OperationalStatus";

        static final String SYSTEM_CREATION_CLASS_NAME_VALUE =
                "SunStorEdge_6x20ApplicationServer";
        static final String CREATION_CLASS_NAME_VALUE =
                "SunStorEdge_6120Account";

        /**
         * ACCOUNT_OK is 2 and ACCOUNT_ERROR is 6, the same numbers as
         * OperationalStatusValues.OPERATIONAL_STATUS_OK and OPERATIONAL_STATUS_ERROR.
         */
        static final int ACCOUNT_ERROR = 6;
        static final int ACCOUNT_OK = 2;
    }


    /**
     * Maximum lengths for names and descriptions, counted in characters.
     */
    public interface ObjectValidation {

        /**
         * A 13-character pool or volume name exceeds MAX_POOL_NAME and MAX_VOLUME_NAME, both 12,
         * while DEFAULT_MAX allows 16.
         */
        static final int DEFAULT_MAX = 16;
        /**
         * Array names allow 39 characters and initiator group names 15, so a name valid for an
         * array can be too long for a pool, a volume or an initiator group.
         */
        static final int MAX_ARRAY_NAME = 39;
        static final int MAX_POOL_NAME = 12;
        static final int MAX_VOLUME_NAME = 12;
        static final int MAX_INIT_GROUP_NAME = 15;
        /**
         * The initiator description limit of 64 is a quarter of the 256 allowed for a profile
         * description.
         */
        static final int MAX_INITIATOR_DESC = 64;

        /**
         * Profile names may have 32 characters, more than twice the 12 allowed for a pool name.
         */
        static final int MAX_PROFILE_NAME = 32;
        static final int MAX_PROFILE_DESC = 256;

    }

    /**
     * Property names for firewall IP header filters and filter lists.
     */
    public interface FilterEntryProperties {

        /**
         * IP_HEADER_PROP_NAME and FILTER_LIST_PROP_NAME are both Name, so one string serves both
         * classes; IP_HEADER_PROP_PORT names only the start of the source port range,
         * HdrSrcPortStart.
         */
        static final String IP_HEADER_PROP_NAME = "Name";
        static final String IP_HEADER_PROP_PORT = "HdrSrcPortStart";
        static final String IP_HEADER_PROP_READ_ONLY = "ReadOnly";
        static final String IP_HEADER_PROP_DIRECTION = "Direction";
        static final String FILTER_LIST_PROP_NAME = "Name";

    }

    /**
     * With a minimum length of 1, only the empty password falls short.
     */
    public interface AdminConstants {

        static final int MIN_PASSWORD_LENGTH = 1;

    }

    /**
     * OUTSTANDING is 0 and ALL is 1, so ALL means a different number here than in
     * ProfileFilterTypes or LogSeverityFilter.
     */
    public interface JobTypes {

        static final int OUTSTANDING = 0;
        static final int ALL = 1;

    }


    /**
     * Parameter names passed to or returned from CIM extrinsic method calls, matched by exact
     * text.
     */
    public interface MethodParamNames {

        /**
         * POOL_NAME and INSTANCE_NAME both hold InstanceName, so either constant produces the same
         * parameter.
         */
        static final String POOL_NAME = "InstanceName";
        static final String JOB = "Job"; // output of create Pool
        static final String DEVICE = "Device";
        /* This is the device number of the volume to be mapped. */
        static final String DEVICE_NUMBER = "DeviceNumber";
        /* This indicates, what kind of access is required for the volumes
           being mapped. */
        static final String ACCESS_MODE = "AccessMode";
        /* Indicates the storage volume whose device no has to be modified.*/
        static final String ELEMENT = "Element";
        /**
         * HARDWARE_ID is HardwareID while ID below is just ID; they are different parameters and
         * cannot be swapped.
         */
        static final String HARDWARE_ID = "HardwareID";
        /* This is the input used to retrieve the device number table entries
           of the mapped storage volume. */
        static final String ID = "ID";
        /* This indicates, what kind of ID is given for ID. */
        static final String ID_TYPE = "IDType";
        /* This is descriptive information about the storage
           hardware ID object. */
        static final String DESCRIPTION = "Description";
        /**
         * POOL is Pool and IN_POOL is InPool; these are different parameters even though both
         * refer to a pool.
         */
        static final String POOL = "Pool";
        static final String JOB_DESCRIPTION = "JobDescription";
        static final String INSTANCE_NAME = "InstanceName";
        static final String ELEMENT_TYPE = "ElementType";
        static final String SIZE = "Size";
        static final String GOAL = "Goal";
        /**
         * THE_ELEMENT is TheElement, a separate parameter from ELEMENT (Element) declared above.
         */
        static final String IN_POOL = "InPool";
        static final String THE_ELEMENT = "TheElement";
        /**
         * CIM_SPARED_SET holds SparedSet and ARRAY_REDUNDANT_EXTENTS holds RedundantExtents; the
         * text, not the constant name, is what reaches the method.
         */
        static final String CIM_SPARED_SET = "SparedSet";
        static final String ARRAY_REDUNDANT_EXTENTS = "RedundantExtents";
        static final String IN_EXTENTS = "InExtents";
        /**
         * Parameter names for exposing volumes through ports and views and for granting access
         * rights.
         */
        static final String PORTS = "Ports";
        static final String VIEW = "View";
        static final String ELEMENT_NAME = "ElementName";
        static final String CONTROLLER = "Controller";
        static final String SUBJECT = "Subject";
        static final String ACCESS_RIGHTS = "AccessRights";
        static final String ACCESS = "Access";
        static final String TARGET = "Target";

        /**
         * newPassword starts with a lower-case letter while the other parameter names here start
         * upper case, and must be passed exactly so.
         */
        static final String NEW_PASSWORD = "newPassword";
    }



    /**
     * Numeric return values from extrinsic method calls.
     */
    public interface ExtrinsicMethodReturnCodes {
        /**
         * Each create and delete call returns 0 when it finished at once and 4096 when it started
         * a job to finish later. All four pairs use the same two numbers, so a result alone does
         * not say which call produced it, and fields sharing 0 or 4096 cannot appear together as
         * case labels in one switch without a duplicate-label compile error.
         */
        static final int POOL_CREATE_JOB_FINISHED = 0;
        static final int POOL_CREATE_JOB_STARTED = 4096;
        static final int POOL_DELETE_JOB_FINISHED = 0;
        static final int POOL_DELETE_JOB_STARTED = 4096;

        /**
         * Volume codes repeat the pool codes, 0 for finished and 4096 for started, and SUCCESS
         * below is also 0.
         */
        static final int VOLUME_CREATE_JOB_FINISHED = 0;
        static final int VOLUME_CREATE_JOB_STARTED = 4096;
        static final int VOLUME_DELETE_JOB_FINISHED = 0;
        static final int VOLUME_DELETE_JOB_STARTED = 4096;

        /* The method executed successfully. */
        static final int SUCCESS = 0;
        /*  This status code indicates that the securing failed because access
            is already assigned*/
        static final int ACCESS_ALREADY_ASSIGNED = 32768;

        /* This status code indicates that the securing failed because
           address is invalid on array */
        static final int SET_PASSWORD_INVALID_ADDRESS = 2;
        /* This status code indicates that the securing failed because the
           password was not set on array*/
        static final int SET_PASSWORD_ON_T4_FAILED = 4;
    }


    /**
     * Three-level result codes 0, 1 and 2 for success, warning and error; only 0 coincides with a
     * value in ExtrinsicMethodReturnCodes.
     */
    public interface MethodCallStatusReturnCodes {
        static final int SUCCESS = 0;
        static final int WARNING = 1;
        static final int ERROR = 2;
    }


    /**
     * Names of CIM extrinsic methods, sent and matched by exact text.
     */
    public interface ExtrinsicMethods {


        /**
         * CREATE_MODIFY_STORAGEPOOL names one method that both creates and modifies a pool, while
         * pool deletion and initialization are separate methods.
         */
        static final String DELETE_STORAGEPOOL =
                "DeleteStoragePool";

        static final String CREATE_MODIFY_STORAGEPOOL =
                "CreateOrModifyStoragePool";


        /**
         * CREATE_STORAGE_VOLUME holds the create-or-modify method
         * CreateOrModifyElementFromStoragePool, and CREATE_MAPPED_STORAGE_VOLUME a different
         * method whose name adds Mapped.
         */
        static final String CREATE_STORAGE_VOLUME =
                "CreateOrModifyElementFromStoragePool";


        static final String CREATE_MAPPED_STORAGE_VOLUME =
                "CreateMappedElementFromStoragePool";

        static final String INITIALIZE_STORAGE_POOL =
                "InitializeStoragePool";


        /**
         * Deleting a volume uses the method ReturnToStoragePool, so a text search for a delete
         * method will not find it by that word.
         */
        static final String DELETE_STORAGE_VOLUME =
                "ReturnToStoragePool";


        /**
         * Method names for attaching and removing devices, then for hardware IDs, views and access
         * rights.
         */
        static final String ATTACH_DEVICE =
                "AttachDevice";

        static final String REMOVE_DEVICE =
                "RemoveDevice";

        static final String DELETE_HARDWARE_ID =
                "DeleteHardwareID";

        static final String CREATE_STORAGE_HARDWARE_ID_WITH_DESC =
                "CreateStorageHardwareIDWithDescription";

        static final String CREATE_VIEW_WITH_NAME =
                "CreateViewWithName";

        static final String DELETE_VIEW_WITH_CLEANUP =
                "DeleteViewWithCleanup";

        static final String ASSIGN_ACCESS =
                "AssignAccess";

        static final String REMOVE_ACCESS =
                "RemoveAccess";

        /**
         * setPassword starts lower case, unlike the other method names, and is sent exactly as
         * written.
         */
        static final String SET_PASSWORD =
                "setPassword";


        static final String CREATE_MODIFY_ARRAY_SPARED_SET =
                "CreateOrModifyArraySparedSet";

    }


    /**
     * Role names used when following CIM associations from one instance to another.
     */
    public interface AssociationRoles {

        /**
         * GROUP_COMPONENT and PART_COMPONENT repeat the values in AssociationPropertyNames; a
         * class implementing both interfaces must qualify these two names, or the reference is
         * ambiguous.
         */
        static final String GROUP_COMPONENT = "GroupComponent";
        static final String PART_COMPONENT = "PartComponent";
        /**
         * The roles come in pairs for the two ends of an association: DEPENDENT and ANTECEDENT,
         * MEMBER and COLLECTION, OWNING_ELEMENT and OWNED_ELEMENT.
         */
        static final String DEPENDENT = "Dependent";
        static final String ANTECEDENT = "Antecedent";
        static final String MANAGED_ELEMENT = "ManagedElement";
        static final String CAPABILITIES = "Capabilities";
        static final String PRODUCT = "Product";
        static final String COMPONENT = "Component";
        static final String MEMBER = "Member";
        static final String COLLECTION = "Collection";
        static final String OWNING_ELEMENT = "OwningElement";
        public static final String OWNED_ELEMENT = "OwnedElement";

    }

    /**
     * Property names on an operating system instance holding date, time zone and NTP settings.
     */
    public interface OperatingSystemConstants {

        static final String LOCAL_DATE_TIME = "LocalDateTime";
        static final String TIME_ZONE_NAME = "TimeZoneName";
        /**
         * The NTP server property is NTPServerIpAddr, and SP_TIME_ZONE is a time-zone property
         * separate from TimeZoneName.
         */
        static final String NTP_SERVER_ADDRESS = "NTPServerIpAddr";
        static final String NTP_ENABLED = "NTPEnabled";
        static final String SP_TIME_ZONE = "SPTimeZone";

    }

    /**
     * CIM class names for the objects and associations queried. Several names come in pairs with
     * an _M12 twin; the two members of a pair hold different class names, so code that handles
     * both kinds of system must choose the matching one.
     */
    public interface MR3ObjectNames {

        static final String FC_PORT =
                "SunStorEdge_6120FCPort";
        static final String PORT_SYSTEM_DEVICE =
                "SunStorEdge_6120PortSystemDevice";

        static final String STORAGE_SETTING =
                "SunStorEdge_6120StorageSetting";

        /**
         * CONCRETE_JOB is a general job class; JobProperties lists further job classes, one per
         * operation.
         */
        static final String CONCRETE_JOB = "SunStorEdge_6120ConcreteJob";
        static final String ENTRIES_IN_FILTER_LIST =
                "SunStorEdge_6x20EntriesInFilterList";
        static final String USER_ACCOUNT = "SunStorEdge_6x20SharedSecret";
        /**
         * OS_NAME is an operating system name to compare against, unlike the class names around
         * it.
         */
        static final String OS_NAME = "SunOS";
        static final String OPERATING_SYSTEM_CLASS =
                "SunStorEdge_6x20OperatingSystem";
        static final String OPERATING_SYSTEM_CLASS_M12 =
                "SunStorEdge_6120OperatingSystem";
        static final String RUNNING_OS = "SunStorEdge_6x20RunningOS";
        static final String RUNNING_OS_M12 = "SunStorEdge_6120RunningOS";

        static final String REMOTE_SERVICE_ACCESS_POINT =
                "SunStorEdge_6x20RemoteServiceAccessPoint";

        static final String REMOTE_SERVICE_ACCESS_POINT_M12 =
                "SunStorEdge_6120RemoteServiceAccessPoint";

        static final String HOSTED_ACCESS_POINT =
                "SunStorEdge_6x20HostedAccessPoint";
        static final String HOSTED_ACCESS_POINT_M12 =
                "SunStorEdge_6120HostedAccessPoint";

        static final String FILTER_LIST =
                "SunStorEdge_6x20FilterList";
        static final String IP_HEADERS_FILTER =
                "SunStorEdge_6x20IPHeadersFilter";

        /**
         * SERVICE_PROCESSOR and COMPUTER_SYSTEM hold the same class name, as does
         * AccountProperties.SYSTEM_CREATION_CLASS_NAME_VALUE, so a query through either constant
         * reaches the same class.
         */
        static final String SERVICE_PROCESSOR =
                "SunStorEdge_6x20ApplicationServer";

        static final String COMPUTER_SYSTEM =
                "SunStorEdge_6x20ApplicationServer";

        static final String COMPUTER_SYSTEM_PACKAGE =
                "SunStorEdge_6120ComputerSystemPackage";
        static final String PHYSICAL_PACKAGE =
                "SunStorEdge_6120PhysicalPackage";
        static final String PRODUCT_PHYSICAL_ELEMENTS =
                "SunStorEdge_6x20ProductPhysicalElements";
        static final String PRODUCT = "SunStorEdge_6x20Product";
        /**
         * CLUSTER is the class whose properties ClusterProperties names.
         */
        static final String CLUSTER = "SunStorEdge_6120Cluster";

        static final String COMPONENT_CS =
                "SunStorEdge_6120ComponentCS";
        static final String CONTROLLER_SYSTEM =
                "SunStorEdge_6120ControllerSystem";
        static final String DEVICE_CONNECTION =
                "SunStorEdge_6120DeviceConnection";
        static final String SYSTEM_SETTING =
                "SunStorEdge_6120SystemSetting";
        static final String SETTING_FOR_SYSTEM =
                "SunStorEdge_6120SettingForSystem";
        /**
         * STORAGE_POOL and the Hosted* association classes after it link pools and services to the
         * system hosting them.
         */
        static final String STORAGE_POOL =
                "SunStorEdge_6120StoragePool";
        static final String HOSTED_STORAGE_POOL =
                "SunStorEdge_6120HostedStoragePool";
        static final String HOSTED_ID_SERVICE =
                "SunStorEdge_6120HostedIDService";
        static final String HOSTED_CONFIG_SERVICE =
                "SunStorEdge_6120HostedConfigService";
        static final String HOSTED_AUTHORIZATION_SERVICE =
                "SunStorEdge_6120HostedAuthorizationService";
        static final String CONFIGURATION_SERVICE_JOB_ELEMENT =
                "SunStorEdge_6120ConfigurationServiceJobElement";
        static final String MEMBER_OF_COLLECTION =
                "SunStorEdge_6120MemberOfCollection";

        static final String STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE =
                "SunStorEdge_6120StorageHardwareIDManagementService";
        static final String STORAGE_HARDWARE_ID =
                "SunStorEdge_6120StorageHardwareID";
        static final String STORAGE_CONFIGURATION_SERVICE =
                "SunStorEdge_6120StorageConfigurationService";

        static final String STORAGE_CAPABILITIES =
                "SunStorEdge_6120PoolStorageCapabilities";
        static final String ELEMENT_CAPABILITIES =
                "SunStorEdge_6120PoolElementCapabilities";
        static final String CHASSIS = "SunStorEdge_6120Chassis";
        static final String CONNECTOR_ON_PACKAGE =
                "SunStorEdge_6120ConnectorOnPackage";
        static final String PACKAGE_IN_SLOT =
                "SunStorEdge_6120PackageInSlot";

        static final String SLOT =
                "SunStorEdge_6120Slot";
        static final String REALIZES =
                "SunStorEdge_6120Realizes";
        static final String DISKDRIVE =
                "SunStorEdge_6120DiskDrive";

        /**
         * REDUNDANCY_COMPONENT, ACTS_AS_SPARE and SPARE_GROUP, like SPINDLE_STORAGE_VOLUME and
         * POOL_SPARED_SET below, carry an explicit public that every interface field already has
         * implicitly; they behave exactly like the fields declared without it.
         */
        public static final String REDUNDANCY_COMPONENT =
                "SunStorEdge_6120RedundancyComponent";

        public static final String ACTS_AS_SPARE =
                "SunStorEdge_6120ActsAsSpare";

        public static final String SPARE_GROUP =
                "SunStorEdge_6120SpareGroup";

        /**
         * STORAGE_VOLUME and SPINDLE_STORAGE_VOLUME are different classes and are not substitutes
         * for each other in a query.
         */
        static final String STORAGE_VOLUME =
                "SunStorEdge_6120StorageVolume";

        public static final String SPINDLE_STORAGE_VOLUME =
                "SunStorEdge_6120SpindleStorageVolume";

        static final String AUTH_VIEW_SYSTEM_DEVICE =
                "SunStorEdge_6120AuthViewSystemDevice";
        static final String CONTROLLER_SYSTEM_DEVICE =
                "SunStorEdge_6120ControllerSystemDevice";
        static final String VOLUME_SYSTEM_DEVICE =
                "SunStorEdge_6120VolumeSystemDevice";
        static final String ALLOCATED_FROM_STORAGE_POOL =
                "SunStorEdge_6120AllocatedFromStoragePool";

        static final String ID_CONCRETE_COMPONENT =
                "SunStorEdge_6120IDConcreteComponent";

        static final String ACI_CONCRETE_COMPONENT =
                "SunStorEdge_6120ACIConcreteComponent";

        static final String EXTENT_CONCRETE_COMPONENT =
                "SunStorEdge_6120ExtentConcreteComponent";

        static final String STORAGE_EXTENT =
                "SunStorEdge_6120StorageExtent";

        static final String POWER_SUPPLY =
                "SunStorEdge_6x20PowerSupply";

        static final String BASED_ON =
                "SunStorEdge_6120BasedOn";

        static final String MEDIA_PRESENT =
                "SunStorEdge_6120MediaPresent";

        static final String PORT_SCSI_CONTROLLER =
                "SunStorEdge_6120PortSCSIController";

        /**
         * MAPPED_SCSI_LUN holds a class name ending in MappedProtocolControllerForUnit, so the
         * constant name does not describe the class text.
         */
        static final String MAPPED_SCSI_LUN =
                "SunStorEdge_6120MappedProtocolControllerForUnit";

        static final String AUTHORIZATION_VIEW_SCSI_CONTROLLER =
                "SunStorEdge_6120AuthorizationViewSCSIController";

        static final String AUTHORIZATION_TARGET =
                "SunStorEdge_6120AuthorizationTarget";

        static final String AUTHORIZATION_SERVICE =
                "SunStorEdge_6120AuthorizationService";

        static final String ACCESS_CONTROL_INFO =
                "SunStorEdge_6120AccessControlInformation";

        static final String AUTHORIZATION_SUBJECT =
                "SunStorEdge_6120AuthorizationSubject";

        static final String SYSTEM_SPECIFIC_COLLECTION =
                "SunStorEdge_6120SystemSpecificCollection";

        static final String HOSTED_COLLECTION =
                "SunStorEdge_6120HostedCollection";

        /**
         * ARRAY_SPARED_SET and POOL_SPARED_SET are separate classes, and IS_POOL_SPARE names a
         * further class of its own.
         */
        static final String ARRAY_SPARED_SET =
                "SunStorEdge_6120ArraySparedSet";

        public static final String POOL_SPARED_SET =
                "SunStorEdge_6120PoolSparedSet";

        static final String IS_POOL_SPARE =
                "SunStorEdge_6120IsPoolSpare";

    }

    /**
     * A single class name held apart from MR3ObjectNames; its text equals
     * AccountProperties.CREATION_CLASS_NAME_VALUE.
     */
    public interface MR1MR2ObjectNames {

        static final String ACCOUNT =
                "SunStorEdge_6120Account";
    }

    public interface AssociationPropertyNames {
        public static final String GROUP_COMPONENT = "GroupComponent";
        public static final String PART_COMPONENT = "PartComponent";

    }

    /**
     * Declared public final without static, these are static all the same, since every interface
     * field is implicitly public, static and final. The stored texts are Input, Output and Both,
     * not the constant names.
     */
    public interface FirewallDirection {
        public final String INCOMING = "Input";
        public final String OUTGOING = "Output";
        public final String BOTH = "Both";

    }

    /**
     * Values match OperationalStatusValues: OK 2, DORMANT 15 and UNKNOWN 0, while UNAVAILABLE is
     * 13, the number that interface calls OPERATIONAL_STATUS_LOST_COMMUNICATION.
     */
    public interface PowerSupplyStatus {

        public final int OPERATIONAL_STATUS_OK = 2;
        public final int OPERATIONAL_STATUS_DORMANT = 15;
        public final int OPERATIONAL_STATUS_UNKNOWN = 0;
        public final int OPERATIONAL_STATUS_UNAVAILABLE = 13;

    }


    /**
     * Property names, one method name and status and power codes for the computer system.
     */
    public interface ComputerSystemProperties {

        /**
         * The first field resolves to OtherIdentifyingInfo, HOSTNAME to Name and NAMESERVER to
         * DNSAddress; the stored text is what must match, not the constant name.
         */
        static final String MASERATI_ID = "OtherIdentifyingInfo";
        static final String CONTACT_EMAIL = "PrimaryOwnerContact";
        static final String DESCRIPTION = "Description";
        static final String STATUS = "Status";
        static final String HOSTNAME = "Name";
        static final String NAMESERVER = "DNSAddress";
        static final String OPERATIONAL_STATUS = "OperationalStatus";

        /**
         * SetPowerState is a method name rather than a property, grouped with the power codes
         * below.
         */
        static final String SET_POWER_STATE_METHOD = "SetPowerState";


        /**
         * Status codes 2 and 15 repeat OperationalStatusValues.OPERATIONAL_STATUS_OK and
         * OPERATIONAL_STATUS_DORMANT.
         */
        static final int OPERATIONAL_STATUS_OK = 2;
        static final int OPERATIONAL_STATUS_DORMANT = 15;

        /**
         * Power codes run 1 to 4 in the order low power, full power, full shutdown and service
         * error.
         */
        static final int POWER_SAVE_LOW_POWER = 1;
        static final int FULL_POWER = 2;
        static final int FULL_SHUTDOWN = 3;
        static final int POWER_SERVICE_ERROR = 4;

    }


    /**
     * Display formatting settings shared by the pages.
     */
    public interface Formatting {

        /**
         * Two separate style numbers, 3 for time and 2 for date, so time and date are set
         * independently.
         */
        public final static int TIME_STYLE_PATTERN = 3;
        public final static int DATE_STYLE_PATTERN = 2;

        /**
         * The maximum number of objects to show on a page without paging.
         */
        public final static int MAX_ITEMS_FOR_PAGING = 20;


    }



    /**
     * Common interface for all string resource keys used by the classes run on
     * the Storage Array for internal logging.
     */
    public interface LogMessages {


        /**
         * This key corresponds to the string constant got back from loop-back
         * messages upon system error.
         */
        static final String STANDARD_SYSTEM_ERROR =
                "error.system.standard";

        // SE6120 Audit Log messages
        static final String ARRAY_CHANGE_PROFILE =
                "ARRAY_CHANGE_PROFILE";

        /**
         * Audit log keys; most hold text identical to the constant name, for example
         * ARRAY_DUPLICATE_TRAY_FROM_SOURCE. STANDARD_SYSTEM_ERROR above holds the same text as
         * MessageResources.STANDARD_SYSTEM_ERROR.
         */
        static final String ARRAY_DUPLICATE_TRAY_FROM_SOURCE =
                "ARRAY_DUPLICATE_TRAY_FROM_SOURCE";

        static final String ARRAY_DUPLICATE_FROM_SOURCE =
        "ARRAY_DUPLICATE_FROM_SOURCE";

        /**
         * Most actions have a success key and an error key formed by adding _ERROR, as with
         * ARRAY_SPARE_CHANGE and ARRAY_SPARE_CHANGE_ERROR.
         */
        static final String ARRAY_SPARE_CHANGE =
                "ARRAY_SPARE_CHANGE";

        static final String ARRAY_SPARE_CHANGE_ERROR =
                "ARRAY_SPARE_CHANGE_ERROR";

        static final String POOL_CREATE =
                "POOL_CREATE";

        /**
         * CREATE_POOL_REQUEST holds POOL_CREATE_REQUEST, with the words in the other order, so
         * searches for the logged text must use the value rather than the constant name.
         */
        static final String CREATE_POOL_REQUEST =
                "POOL_CREATE_REQUEST";

        static final String POOL_INITIALIZE_REQUEST =
                "POOL_INITIALIZE_REQUEST";

        static final String POOL_DELETE =
                "POOL_DELETE";

        static final String POOL_ONLINE =
                "POOL_ONLINE";

        static final String POOL_OFFLINE =
                "POOL_OFFLINE";

        /**
         * Volume keys include a _DEGRADED variant of the creation error, a third outcome besides
         * success and plain error.
         */
        static final String VOLUME_CREATE =
                "VOLUME_CREATE";

        static final String VOLUME_CREATE_ERROR =
                "VOLUME_CREATE_ERROR";
        
        static final String VOLUME_CREATE_ERROR_DEGRADED =
                "VOLUME_CREATE_ERROR_DEGRADED";
        
        static final String VOLUME_DELETE =
                "VOLUME_DELETE";

        static final String VOLUME_GRP_CREATE =
                "VOLUME_GRP_CREATE";

        static final String VOLUME_GRP_CREATE_ERROR =
                "VOLUME_GRP_CREATE_ERROR";

        static final String VOLUME_GRP_DELETE =
                "VOLUME_GRP_DELETE";

        /**
         * Initiator and initiator group keys; INITIATOR_CREATE_ERROR here is the bare text
         * INITIATOR_CREATE_ERROR, whereas Exceptions.INITIATOR_CREATE_ERROR holds
         * error.initiatorCreateError, so the log key and the exception key for that case differ.
         */
        static final String INITIATOR_CREATE =
                "INITIATOR_CREATE";

        static final String INITIATOR_CREATE_ERROR =
                "INITIATOR_CREATE_ERROR";

        static final String INITIATOR_DELETE =
                "INITIATOR_DELETE";

        static final String INITIATOR_GRP_CREATE =
                "INITIATOR_GRP_CREATE";

        static final String INITIATOR_GRP_CREATE_ERROR =
                "INITIATOR_GRP_CREATE_ERROR";

        static final String INITIATOR_GRP_DELETE =
                "INITIATOR_GRP_DELETE";

        static final String INITIATOR_GRP_IMPORT =
                "INITIATOR_GRP_IMPORT";

        /**
         * The same texts appear in Exceptions.AUTH_INSUFFICIENT_PRIVELEDGES and
         * Exceptions.AUTH_MODIFY_PASSWORD_FAILED, so for these cases one string serves as both log
         * key and exception identifier, and a change must be made in both places.
         */
        static final String AUTH_INSUFFICIENT_PRIVELEDGES =
                "AUTH_INSUFFICIENT_PRIVELEDGES";

        static final String AUTH_MODIFY_PASSWORD_COMPLETED =
                "AUTH_MODIFY_PASSWORD_COMPLETED";

        static final String AUTH_MODIFY_PASSWORD_FAILED =
                "AUTH_MODIFY_PASSWORD_FAILED";

        /**
         * Power keys cover reboot, partial and full shutdown and power restore; Exceptions holds
         * _ERROR identifiers for the first three.
         */
        static final String POWER_SERVICE_REBOOT_INITIATED =
                "POWER_SERVICE_REBOOT_INITIATED";

        static final String POWER_SERVICE_PARTIAL_SHUTDOWN_INITIATED =
                "POWER_SERVICE_PARTIAL_SHUTDOWN_INITIATED";

        static final String POWER_SERVICE_FULL_SHUTDOWN_INITIATED =
                "POWER_SERVICE_FULL_SHUTDOWN_INITIATED";

        static final String POWER_SERVICE_RESTORE_POWER =
                "POWER_SERVICE_RESTORE_POWER";

        /**
         * FIREWALL_ keys for network and port changes; the four _ERROR keys here match, text for
         * text, the Exceptions fields of the same names.
         */
        static final String FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP =
                "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP";

        static final String FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR =
                "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";

        static final String FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR =
                "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR";

        static final String FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP =
                "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP";

        static final String FIREWALL_PORT_ENABLED =
                "FIREWALL_PORT_ENABLED";

        static final String FIREWALL_PORT_ENABLED_ERROR =
                "FIREWALL_PORT_ENABLED_ERROR";

        static final String FIREWALL_PORT_DISABLED =
                "FIREWALL_PORT_DISABLED";

        static final String FIREWALL_PORT_DISABLED_ERROR =
                "FIREWALL_PORT_DISABLED_ERROR";

        /**
         * SP_TIME keys: the failure keys end in _ERROR for NTP but in _FAILED for setting the time
         * and the zone, so the suffix cannot be derived by a single rule.
         */
        static final String SP_TIME_NTP_ENABLED =
                "SP_TIME_NTP_ENABLED";
        static final String SP_TIME_NTP_ENABLED_ERROR =
                "SP_TIME_NTP_ENABLED_ERROR";
        static final String SP_TIME_NTP_DISABLED =
                "SP_TIME_NTP_DISABLED";
        static final String SP_TIME_NTP_DISABLED_ERROR =
                "SP_TIME_NTP_DISABLED_ERROR";
        static final String SP_TIME_TIME_SET =
                "SP_TIME_TIME_SET";
        static final String SP_TIME_TIME_SET_FAILED =
                "SP_TIME_TIME_SET_FAILED";
        static final String SP_TIME_ZONE_SET =
                "SP_TIME_ZONE_SET";
        static final String SP_TIME_ZONE_SET_FAILED =
                "SP_TIME_ZONE_SET_FAILED";

        static final String ARRAY_NOTIFICATIONS_CHANGE =
                "ARRAY_NOTIFICATIONS_CHANGE";

        static final String ARRAY_JOB_TERMINATION =
                "ARRAY_JOB_TERMINATION";

        /**
         * Array-wide shutdown, reboot and reset-labels keys, each with an _ERROR key;
         * ARRAY_SHUTDOWN_ERROR and ARRAY_REBOOT_ERROR also appear with identical text in
         * Exceptions.
         */
        static final String ARRAY_SHUTDOWN_INITIATED =
                "ARRAY_SHUTDOWN_INITIATED";

        static final String ARRAY_SHUTDOWN_ERROR =
                "ARRAY_SHUTDOWN_ERROR";

        static final String ARRAY_REBOOT_INITIATED =
                "ARRAY_REBOOT_INITIATED";

        static final String ARRAY_REBOOT_ERROR =
                "ARRAY_REBOOT_ERROR";

        static final String ARRAY_RESET_LABELS_INITIATED =
                "ARRAY_RESET_LABELS_INITIATED";

        static final String ARRAY_RESET_LABELS_ERROR =
                "ARRAY_RESET_LABELS_ERROR";

        /**
         * Tray keys for unconfigure, disable and enable, each _INITIATED key paired with an _ERROR
         * key.
         */
        static final String TRAY_UNCONFIGURE_INITIATED =
                "TRAY_UNCONFIGURE_INITIATED";

        static final String TRAY_UNCONFIGURE_ERROR =
                "TRAY_UNCONFIGURE_ERROR";

        static final String TRAY_DISABLE_INITIATED =
                "TRAY_DISABLE_INITIATED";

        static final String TRAY_DISABLE_ERROR =
                "TRAY_DISABLE_ERROR";

        static final String TRAY_ENABLE_INITIATED =
                "TRAY_ENABLE_INITIATED";

        static final String TRAY_ENABLE_ERROR =
                "TRAY_ENABLE_ERROR";

        /**
         * PROFILE_CREATE and PROFILE_DELETE hold POOL_PROFILE_CREATE and POOL_PROFILE_DELETE,
         * adding a POOL_ word absent from the constant names.
         */
        static final String PROFILE_CREATE =
               "POOL_PROFILE_CREATE";

        static final String PROFILE_DELETE =
                "POOL_PROFILE_DELETE";

        // SE6120 MR 1 Log Messages
        static final String ARRAY_NETWORK_SETTINGS_CHANGE_RARP =
                "ARRAY_NETWORK_SETTINGS_CHANGE_RARP";

        /**
         * Array network and time keys parallel the SP_TIME and FIREWALL ones above, with the
         * ARRAY_ prefix and RARP in place of DHCP; here too NTP failures end in _ERROR.
         */
        static final String ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR =
                "ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR";

        static final String ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP =
                "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP";

        static final String ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR =
               "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";

        /**
         * The success key ARRAY_TIME_TIME_SET and the failure key ARRAY_TIME_SET_FAILED do not
         * share a stem, unlike SP_TIME_TIME_SET and SP_TIME_TIME_SET_FAILED, so one cannot be
         * built from the other.
         */
        static final String ARRAY_TIME_TIME_SET =
                "ARRAY_TIME_TIME_SET";

        static final String ARRAY_TIME_SET_FAILED =
                "ARRAY_TIME_SET_FAILED";

        static final String ARRAY_TIME_ZONE_SET =
                "ARRAY_TIME_ZONE_SET";

        static final String ARRAY_TIME_ZONE_SET_FAILED =
                "ARRAY_TIME_ZONE_SET_FAILED";

        static final String ARRAY_TIME_NTP_ENABLED =
                "ARRAY_TIME_NTP_ENABLED";

        static final String ARRAY_TIME_NTP_ENABLED_ERROR =
               "ARRAY_TIME_NTP_ENABLED_ERROR";

        static final String ARRAY_TIME_NTP_DISABLED =
                "ARRAY_TIME_NTP_DISABLED";

        static final String ARRAY_TIME_NTP_DISABLED_ERROR =
               "ARRAY_TIME_NTP_DISABLED_ERROR";

        /**
         * DOMAIN_NAME_CHANGE and its _ERROR key carry neither the ARRAY_ nor the SP_ prefix.
         */
        static final String DOMAIN_NAME_CHANGE =
               "DOMAIN_NAME_CHANGE";
        static final String DOMAIN_NAME_CHANGE_ERROR =
               "DOMAIN_NAME_CHANGE_ERROR";

    }


    /**
     * Resource keys and resource names for user-facing messages.
     */
    public interface MessageResources {

        /**
         * Same text as LogMessages.STANDARD_SYSTEM_ERROR; because both fields exist, a class
         * implementing both interfaces must qualify the name.
         */
        public static final String STANDARD_SYSTEM_ERROR =
                "error.system.standard";

        /**
         * Ends with a dot to serve as a prefix; appending an exception identifier such as
         * Exceptions.CIM_ERR_NOT_FOUND gives error.exceptionid.CIM_ERR_NOT_FOUND.
         */
        public static final String CIM_EXCEPTION_PREFIX =
                "error.exceptionid.";

        /**
         * Two variants of the operation-failed message, one with an error code and one without.
         */
        public static final String OPERATION_FAILED_ERRORCODE =
                "error.operationfailed.errorcode";

        public static final String OPERATION_FAILED_NOERRORCODE =
                "error.operationfailed.noerrorcode";

        /**
         * Two separate literals, the second being the first with _m1m2 appended; renaming one does
         * not rename the other.
         */
        public static final String TIME_ZONE_RESOURCES =
            "TimeZoneDisplayStrings";

        public static final String M1M2_TIME_ZONE_RESOURCES =
            "TimeZoneDisplayStrings_m1m2";

    }


    /**
     * Attribute names for objects kept in the HTTP session. VOLUME_LIST here has the same text as
     * HttpRequestFields.VOLUME_LIST_PARAM; the two do not collide because request parameters and
     * session attributes are separate scopes.
     */
    public interface HttpSessionFields {

        /**
         * The first keys are capitalized words; each field holds the key text, not the object
         * stored under it.
         */
        static final String CONFIG_CONTEXT =
                "ConfigContext";

        static final String CURRENT_T4 =
            "CurrentT4";

        static final String ENABLE_RECONFIGURATION =
                "EnableReconfiguration" ;

        static final String VISIBLE_MENUS =
                "VisibleMenus";

        static final String USER_INFO =
                "UserInfo";

        static final String CURRENT_IG =
                "CurrentIg";

        static final String CURRENT_VG =
                "CurrentVg";

        static final String VOLUME_CREATE =
                "VolumeCreate";

        static final String VOLUME_LIST =
                "VolumeList";

        static final String VOLUME_LIST_FOR_VG =
                "memeberVolsForVG";

        static final String POOL_VOLUME_LIST =
                "PoolVolumeList";

        /**
         * These three list keys start with an underscore and otherwise equal the request
         * parameters InitiatorsList, InitiatorGroupsList and VolumeGroupsList, so a session key
         * and a request parameter for the same list never share a text.
         */
        static final String INITIATORS_LIST =
                "_InitiatorsList";

        static final String INITIATOR_GROUPS_LIST =
                "_InitiatorGroupsList";

        static final String VOLUME_GROUPS_LIST =
                "_VolumeGroupsList";

        static final String AFFECTED_VOLUME_LIST =
                "AffectedVolumeList";

        static final String HEALTH_STATUS_LIST =
                "HealthStatusList";

        static final String ALL_PROFILES_LIST =
                "AllProfilesList";

        /**
         * NonDestructiveProfiles, unlike most list keys here, does not end in List even though its
         * constant name does.
         */
        static final String NON_DESTRUCTIVE_PROFILES_LIST =
                "NonDestructiveProfiles";

        static final String POOL_LIST =
                "PoolList";

        static final String TRAY_DISK_LIST =
            "TrayDiskList";

        static final String JOBS_LIST_PARAM =
                "JobsList";

        static final String METHOD_CALL_STATUS_LIST =
                "MethodCallStatusList";

        static final String ADMIN_NETWORK_INTERFACE =
                "AdminNetworkInterface";

        /**
         * Each BUSOBJ_ key is the fully qualified name of a class in the ui.business package,
         * written as a literal; renaming or moving such a class leaves its key unchanged unless
         * this string is edited too.
         */
        static final String BUSOBJ_T4S =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s";
        static final String BUSOBJ_TRAYS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Trays";
        static final String BUSOBJ_POOLS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools";
        static final String BUSOBJ_INITIATORS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators";
        static final String BUSOBJ_INITIATOR_GROUPS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups";

        static final String BUSOBJ_VOLUMES =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes";

        static final String BUSOBJ_VOLUME_GROUPS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups";

        static final String BUSOBJ_LOGIN =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Login";

        static final String BUSOBJ_HEALTH =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.OverallHealth";

        static final String BUSOBJ_ADMIN =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Admin";

        static final String BUSOBJ_PRODUCT_INFO =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.ProductInfo";

        static final String BUSOBJ_JOBS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs";

        static final String BUSOBJ_BINDINGS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings";

        static final String BUSOBJ_PROFILES =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles";

        static final String BUSOBJ_SEARCH =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Search";

        static final String BUSOBJ_ADMIN_USERS =
                "com.sun.netstorage.array.mgmt.cfg.ui.business.AdminUsers";

        /* Session attribute pointing to the SADE agent object. */
        static final String SADE = "SADE";

        /* Session attribute to notify whether an array registration is needed
           in the Login page */
        static final String ARRAY_REG_PROMPT = "arrayRegPrompt";

        /**
         * Although their constant names end in _PARAM, these are session fields holding the texts
         * SelectedIndividualArrays and AllTraysInArray.
         */
        static final String SELECTED_ARRAYS_PARAM = "SelectedIndividualArrays";

        static final String TRAY_LIST_PARAM = "AllTraysInArray";

        /**
         * Keys for whether a page needs Finish or Close buttons and for a submit counter; the
         * stored values are not fixed here.
         */
        static final String NEED_FINISH_BUTTON =
                "needFinish";

        static final String NEED_CLOSE_BUTTON =
                "needClose";

        static final String SUBMIT_COUNT =
                "submitCount";

        /**
         * Thread-related keys: the two status keys end in _done, while CURRENT_STEP and
         * UNCONFIG_THREAD name the step and the thread object; their explicit public changes
         * nothing for an interface field.
         */
        static final String UNCONFIG_THREAD_STATUS =
                "uncfg_thread_done";

        static final String VERIFICATION_STATUS =
                "verification_thread_done";

        public static final String CURRENT_STEP =
                "current_unconfiguration_step";

        public static final String UNCONFIG_THREAD =
                "unconfiguration_thread";

        public static final String IS_ADD_EXPANSION =
            "is_add_expansion";

        /**
         * Form names: the pool form is Pool and the create-pool form CreatePool, while the array,
         * volume and tray forms start lower case; each must be used exactly as written.
         */
        public static final String T4FORM_NAME = "t4Form";

        public static final String POOLFORM_NAME = "Pool";
        public static final String CREATE_POOL_FORM_NAME = "CreatePool";
        public static final String VOLUMEFORM_NAME = "volume";
        public static final String SEARCHFORM_NAME = "Search";

        public static final String TRAY_FORM = "tray";

        /**
         * TREE_ARRAYS has no trailing underscore, but every other TREE_ key ends with one, so
         * appending an identifier x to _tree_trays_ gives _tree_trays_x with the separator already
         * in place.
         */
        public static final String TREE_ARRAYS =
            "_tree_arrays";

        public static final String TREE_TRAYS =
            "_tree_trays_";

        public static final String TREE_POOLS =
            "_tree_pools_under_array_";

        public static final String TREE_VOLUMES =
            "_tree_volumes_";

        public static final String TREE_VGS =
            "_tree_vgs_";

        public static final String TREE_IGS =
            "_tree_igs_";

        public static final String TREE_INITIATORS =
            "_tree_initiators_";

        /**
         * Event subscription keys: the category list, all subscribers, and the chosen category,
         * its name and the chosen event.
         */
        public static final String CATEGORY_LIST =
            "CategoryList";

        public static final String ALL_SUBSCRIBERS_LIST =
            "allSubscribersList";

        public static final String SELECTED_CATEGORY =
            "selectedCategory";

        public static final String SELECTED_CATEGORY_NAME =
            "selectedCategoryName";

        public static final String SELECTED_EVENT =
            "selectedEvent";

    }


    /**
     * Names of HTTP request parameters and request attributes.
     */
    public interface HttpRequestFields {

        /**
         * name and index are generic lower-case parameters, shared by every page that passes a
         * selected item this way.
         */
        static final String SELECTED_NAME_PARAM =
                "name";

        static final String SELECTED_INDEX_PARAM =
                "index";

        static final String VOLUME_LIST_PARAM =
                "VolumeList";

        static final String VOLUME_GROUPS_LIST_PARAM =
                "VolumeGroupsList";

        static final String POSS_VOL_GROUPS_LIST_PARAM =
                "PossibleVolumeGroupsList";

        /**
         * t4Name and jobid are lower case, while CURRENT_JOB, CURRENT_PROFILE and the list names
         * after them are capitalized.
         */
        static final String T4_SEARCH_NAME =
                "t4Name";

        static final String JOBID =
                "jobid";

        static final String CURRENT_JOB =
                "CurrentJob";

        static final String CURRENT_PROFILE =
            "CurrentProfile";

        static final String T4_LIST_PARAM =
                "T4List";

        static final String INITIATORS_LIST_PARAM =
                "InitiatorsList";

        static final String INITIATOR_GROUPS_LIST_PARAM =
                "InitiatorGroupsList";

        static final String POSS_INITIATOR_GROUPS_LIST_PARAM =
                "PossibleInitiatorGroupsList";

        static final String BINDINGS_LIST_PARAM =
                "BindingsList";

        static final String SELECTED_INITIATOR =
                "SelectedInitiator";

        static final String SELECTED_INI_GROUP =
                "SelectedInitiatorGroup";

        static final String LOG_SEVERITY_FILTER_PARAM =
                "LogSeverityFilter";

        /**
         * Navigation parameters: action and request_action are different names, as are returnpage
         * and returnforward.
         */
        static final String WIZARD_CURRENT_ACTION_FORWARD =
                "currentActionForward";

        static final String ACTION =
                "action";

        static final String REQUEST_ACTION =
                "request_action";

        static final String RETURN_PAGE =
                "returnpage";

        static final String RETURN_FORWARD =
                "returnforward";

        /**
         * Setting parameter names in lower camel case, distinct from the capitalized property
         * names in ClusterSettingProperties such as CacheMode and ReconRate.
         */
        static final String BLOCK_SIZE =
                "blockSize";

        static final String READ_AHEAD =
                "readAhead";

        static final String RECON_RATE =
                "reconRate";

        static final String FAIL_OVER =
                "failOver";

        static final String CACHE_MODE =
                "cacheMode";

        static final String ADMIN_REPORT =
                "adminReport";

        /**
         * Include-page flags and table titles for disks and pools; each title key has an _OBJECT
         * twin whose text adds Object.
         */
        public static final String DISK_INCLUDE_HIDE_HELP =
            "hideHelpForDiskInclude";

        public static final String DISK_TABLE_TITLE =
            "diskTableTitle";

        public static final String DISK_TABLE_TITLE_OBJECT =
            "diskTableTitleObject";

        public static final String POOLS_INCLUDE_HIDE_HELP =
            "justPoolsTable";

        public static final String POOLS_TABLE_TITLE =
            "poolTableTitle";

        public static final String POOLS_TABLE_TITLE_OBJECT =
            "poolTableTitleObject";


        /**
         * Request names for a form name, a pool's volume list and a pool name.
         */
        public static final String FORM_NAME = "formName";

        public static final String POOLS_VOLUME_LIST_NAME = "poolsVolumeList";

        public static final String DETAILED_POOL_NAME = "detailedPoolName";

        /**
         * Subscriber parameters at all, category and event level; allSubscribers here is distinct
         * from the session key allSubscribersList.
         */
        public static final String ALL_SUBSCRIBERS_PARAM =
            "allSubscribers";

        public static final String CATEGORY_SUBSCRIBERS_PARAM =
            "categorySubscribers";

        public static final String EVENT_SUBSCRIBERS_PARAM =
            "eventSubscribers";


    }

    /**
     * The password is held in the Secret property and the account name in RemoteID, while
     * changePasswd starts lower case.
     */
    public interface UserAccountProperties {
        public final static String PASSWORD_PROPERTY_NAME = "Secret";
        public final static String CHANGE_PASSWORD_PROPERTY_NAME =
                "changePasswd";
        public final static String NAME_PROPERTY_NAME = "RemoteID";

    }

    public interface UserAccount {

        /**
         * In the Java source the doubled backslash is an escape, so the runtime text is root, one
         * backslash, cimv2; DEFAULT_NAMESPACE uses a forward slash instead.
         */
        public static final String PASSWORD_NAMESPACE = "root\\cimv2";
        /**
         * Three account names, guest, storage and admin, all lower case.
         */
        public static final String GUEST_ACCOUNT = "guest";
        public static final String STORAGE_ADMIN_ACCOUNT = "storage";
        public static final String STORAGE_SYSTEM_ADMIN_ACCOUNT = "admin";

    }

    /**
     * Levels rise from DEBUG 0 to ERROR 3, and ALL is -1, below every level; a filter keeping
     * entries at or above the chosen value therefore keeps every entry for ALL and only ERROR
     * entries for 3.
     */
    public interface LogSeverityFilter {
        static final int ALL = -1;
        static final int DEBUG = 0;
        static final int INFO = 1;
        static final int WARN = 2;
        static final int ERROR = 3;

    }


    /**
     * Property names on a storage setting; SPINDLE_REDUNDANCY_MAX and MIN hold
     * PackageRedundancyMax and PackageRedundancyMin, so the constant names and the property names
     * differ.
     */
    public interface StorageSettingProperties {
        static final String NO_SINGLE_POINT_OF_FAILURE =
                "NoSinglePointOfFailure";
        static final String DATA_REDUNDANCY_MAX = "DataRedundancyMax";
        static final String DATA_REDUNDANCY_MIN = "DataRedundancyMin";
        /* As per the CIM schema changes */
        static final String SPINDLE_REDUNDANCY_MAX = "PackageRedundancyMax";
        static final String SPINDLE_REDUNDANCY_MIN = "PackageRedundancyMin";
        static final String INSTANCE_ID = "InstanceID";
        static final String DESCRIPTION = "Description";

    }


    /**
     * DATA_REDUNDANCY here holds DataRedundancyMax, the same text as
     * StorageSettingProperties.DATA_REDUNDANCY_MAX and RAIDLevelDeterminants.DATA_REDUNDANCY.
     */
    public interface StorageCapabilitiesProperties {
        static final String NO_SINGLE_POINT_OF_FAILURE =
                "NoSinglePointOfFailure";
        static final String DATA_REDUNDANCY = "DataRedundancyMax";
        /* As per the CIM schema changes  SPINDLE_REDUNDANCY_DEFAULT is
        * not really required any more, but included for completness
        */
        static final String SPINDLE_REDUNDANCY_MAX = "PackageRedundancyMax";
        static final String DESCRIPTION = "Description";
        static final String CAPTION = "Caption";
        static final String INSTANCE_ID = "InstanceID";
        /**
         * Minimum and default spindle names follow the same Package wording: PackageRedundancyMin
         * and PackageRedundancyDefault.
         */
        static final String SPINDLE_REDUNDANCY_MIN = "PackageRedundancyMin";
        static final String SPINDLE_REDUNDANCY_DEFAULT =
                "PackageRedundancyDefault";

    }


    /**
     * RAID level numbers equal to the level they name, 0, 1 and 5, with -1 for any other level.
     */
    public interface RAIDLevel {
        static final int RAID_0 = 0;
        static final int RAID_1 = 1;
        static final int RAID_5 = 5;
        static final int RAID_OTHER = -1;
    }


    /**
     * RAID 5 and RAID 0 both have DATA_REDUNDANCY 1, so that value alone cannot tell them apart;
     * NO_SINGLE_POINT_FAILURE is true for RAID 5 and false for RAID 0.
     */
    public interface RAID_FIVE {
        static final boolean NO_SINGLE_POINT_FAILURE = true;
        static final int DATA_REDUNDANCY = 1;

    }


    /**
     * RAID 1 is the only level here with DATA_REDUNDANCY 2. Read against RAIDLevelDeterminants,
     * DataRedundancyMax 2 with NoSinglePointOfFailure true fits RAID_ONE, 1 with true fits
     * RAID_FIVE, and 1 with false fits RAID_ZERO.
     */
    public interface RAID_ONE {
        static final boolean NO_SINGLE_POINT_FAILURE = true;
        static final int DATA_REDUNDANCY = 2;

    }


    /**
     * Only RAID_ZERO declares SPINDLE_REDUNDANCY, set to 0, in addition to the two fields it
     * shares with RAID_FIVE and RAID_ONE.
     */
    public interface RAID_ZERO {
        static final boolean NO_SINGLE_POINT_FAILURE = false;
        static final int DATA_REDUNDANCY = 1;
        static final int SPINDLE_REDUNDANCY = 0;

    }


    /**
     * The three property names whose values the RAID_FIVE, RAID_ONE and RAID_ZERO interfaces give,
     * so comparing a setting's values under these names against them selects one of the three
     * levels.
     */
    public interface RAIDLevelDeterminants {

        static final String NO_SINGLE_POINT_FAILURE =
                "NoSinglePointOfFailure";

        static final String DATA_REDUNDANCY = "DataRedundancyMax";
        static final String SPINDLE_REDUNDANCY_MAX = "PackageRedundancyMax";

    }


    /**
     * PRODUCT_VERSION is an opaque text value; CREATE_NEW_PROFILE is a display entry wrapped in
     * angle brackets with a space inside each, and must be compared exactly, spaces included.
     */
    public interface Profile {
        static final String PRODUCT_VERSION = "Maserati_Patch_03";
        static final String CREATE_NEW_PROFILE =
                "< Create New Profile >";
    }

    /**
     * Numeric pool group states and their string forms.
     */
    public interface RaidGroup {

        // OFFLINE in spec means Unmounted
        static final int OFFLINE_INT = 15;

        /**
         * The ints match OperationalStatusValues: ONLINE_INT 2 is OPERATIONAL_STATUS_OK,
         * INITIALIZE_INT 8 is OPERATIONAL_STATUS_STARTING, UNINITIALIZE_INT 6 is
         * OPERATIONAL_STATUS_ERROR and OFFLINE_INT 15 is OPERATIONAL_STATUS_DORMANT.
         */
        static final int ONLINE_INT = 2;

        static final int INITIALIZE_INT = 8;

        // UNINITIALIZE in the Spec means Unoptimal in the UI
        static final int UNINITIALIZE_INT = 6;

        /**
         * OTHER_STATUS_INT 1 equals OperationalStatusValues.OPERATIONAL_STATUS_OTHER.
         */
        static final int OTHER_STATUS_INT = 1;

        /*************************************************
        * State in the State of Poolgroup
        --------------------------------------------------
        Unmounted
        Mounted
        Unoptimal
        Optimal
        Reconstructing
        Copying to Spare
        Copying from Spare
        ***************************************************/
        static final String OFFLINE = "offline";

        /**
         * State strings in the first group are lower case or lower camel case, while those after
         * the next comment are capitalized; comparisons are case-sensitive, so each must be
         * matched as written.
         */
        static final String ONLINE = "online";

        static final String MOUNTED = "mounted";

        static final String UNMOUNTED = "unmounted";

        static final String UNINITIALIZED = "uninitialized";

        static final String INITIALIZING = "initializing";

        static final String RECONSTRUCTING = "reconstructing";

        /**
         * The rebuild and copy states spell the spare in one form, Standby, but differ in
         * direction: reconstructingToStandby, copyingFromStandby and copyingToStandby.
         */
        static final String RECONSTRUCTING_TO_STANDBY =
                "reconstructingToStandby";

        static final String COPYING_FROM_STANDBY =
                "copyingFromStandby";

        static final String COPYING_TO_STANDBY = "copyingToStandby";

        static final String VERIFYING = "verifying";

        /* State is in the ProfileCreated State */
        static final String UNKNOWN = "Unknown";

        static final String READY = "Ready";

        static final String READY_TO_INITIALIZE = "ReadyToInitialize";

        static final String IDLE = "Idle";

    }


    /**
     * SLOT_NUMBER 14 equals Tray.LAST_DRIVE_NUMBER; the usage codes are 0, 1 and 2, with -1 for a
     * slot with no drive installed.
     */
    public interface HotSpare {
        static final int SLOT_NUMBER = 14;
        static final int USAGE_HOT_SPARE = 0;
        static final int USAGE_DATA_DRIVE = 1;
        static final int UNALLOCATED = 2;
        static final int NOT_INSTALLED = -1;
    }


    /**
     * Tray limits, chassis codes, hot spare indices and subreport numbers.
     */
    public interface Tray {
        // The various RAID levels are already defined in RAID LEvel constants.
        static final int RAID1_MIN = 2;

        /**
         * RAID 1 needs at least 2 drives and RAID 5 at least 3, so with MAX_DRIVES of 14 a RAID 5
         * group may hold from 3 to 14 drives.
         */
        static final int RAID5_MIN = 3;

        public final static int MAIN_SYSTEM_CHASSIS = 17;

        public final static int EXPANSION_CHASSIS = 18;

        /**
         * Two hot spare indices, 0 and 1.
         */
        static final int HOTSPARE_0 = 0;

        static final int HOTSPARE_1 = 1;

        /**
         * Drives are numbered 1 to 14, so MAX_DRIVES equals LAST_DRIVE_NUMBER - FIRST_DRIVE_NUMBER
         * + 1 = 14 - 1 + 1.
         */
        static final int MAX_DRIVES = 14;

        static final int MAX_NUMBER_RAID_GROUP = 2;

        static final int LAST_DRIVE_NUMBER = 14;

        static final int FIRST_DRIVE_NUMBER = 1;

        /**
         * Same text as RaidGroup.OFFLINE and
         * ControllerSystemValues.OTHER_STATUS_DESCRIPTIONS_OFFLINE.
         */
        static final String TRAY_STATUS_OFFLINE = "offline";

        // Number of controllers in a tray
        static final int MAX_CONTROLLERS = 2;

        /**
         * MAX_POOLS, MAX_NUMBER_RAID_GROUP and MAX_CONTROLLERS are all 2.
         */
        static final int MAX_POOLS = 2;

        /**
         * Tray numbers its subreports POOL 1 and DISK 0, whereas T4.POOL_SUBREPORT is 0, so the
         * two POOL_SUBREPORT fields are different numbers and must be qualified.
         */
        static final int POOL_SUBREPORT = 1;

        static final int DISK_SUBREPORT = 0;

    }


    /**
     * Property names on an access control information instance: the access type, the system and
     * class keys, and Name.
     */
    public interface AcccessControlInfoProperties {

        static final String ACCESS_TYPE = "AccessType";
        static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName";
        static final String SYSTEM_NAME = "SystemName";
        static final String CREATION_CLASS_NAME = "CreationClassName";
        static final String NAME = "Name";

    }


    /**
     * Volume property names and the access mode texts in display and CLI form.
     */
    public interface StorageVolumeProperties {

        /**
         * NAME maps to OtherIdentifyingInfo, the same text as OTHER_IDENTIFYING_INFO further down,
         * so a volume's name is read from that property.
         */
        static final String NAME = "OtherIdentifyingInfo";
        static final String INSTANCE_NAME = "InstanceName";
        static final String DESCRIPTION = "Description";
        static final String BLOCK_SIZE = "BlockSize";
        static final String CONSUMABLE_BLOCKS = "ConsumableBlocks";
        static final String ACCESS = "Access";
        static final String DEVICE_ID = "DeviceID";
        static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName";
        static final String SYSTEM_NAME = "SystemName";
        static final String CREATION_CLASS_NAME = "CreationClassName";
        static final String DEVICE_NUMBER = "DeviceNumber";
        static final String ACCESS_TYPE = "AccessType";
        public static final String OTHER_IDENTIFYING_INFO =
                "OtherIdentifyingInfo";

        /**
         * Access texts come in two forms: display ones, Read/Write with a slash and Read-only with
         * a hyphen, and CLI ones, readwrite and readonly. CLI_READ_NUMERIC and CLI_WRITE_NUMERIC
         * are digit strings, not ints, and need parsing for numeric use.
         */
        static final String READWRITE = "Read/Write";
        static final String CLI_READWRITE = "readwrite";
        static final String CLI_READ_NUMERIC = "5";
        static final String CLI_WRITE_NUMERIC = "6";
        // The ReadOnly option on T4.
        static final String READONLY = "Read-only";
        static final String CLI_READONLY = "readonly";

    }


    /**
     * CREATION_CLASS_NAME here holds a class name value, while CREATION_CLASS_NAME_PROPERTY holds
     * the property name CreationClassName; in SlotProperties and ChassisProperties
     * CREATION_CLASS_NAME is the property name itself.
     */
    public interface PhysicalPackageProperties {

        public static final String OPERATIONAL_STATUS = "OperationalStatus";

        public static final String CREATION_CLASS_NAME =
                "SunStorEdge_6x20PhysicalPackage";
        public static final String CREATION_CLASS_NAME_PROPERTY =
                "CreationClassName";

        public static final String TAG = "Tag";

        /**
         * VENDOR maps to Manufacturer here, whereas ProductProperties.VENDOR is Vendor.
         */
        public static final String VENDOR = "Manufacturer";

        public static final String MODEL = "Model";

        public static final String SERIAL_NUMBER = "SerialNumber";
        public static final String ELEMENT_NAME = "ElementName";

    }


    public interface ProductProperties {

        public static final String NAME = "Name";

        public static final String IDENTIFYING_NUMBER = "IdentifyingNumber";

        public static final String VENDOR = "Vendor";

        public static final String VERSION = "Version";

    }


    /**
     * Enabled and requested states share numbers: 2 for enabled or enable and 3 for disabled or
     * disable, with 6 used only as a request for offline.
     */
    public interface ControllerSystemValues {

        public static final int ENABLED_STATUS_ENABLED = 2;

        public static final int ENABLED_STATUS_DISABLED = 3;

        public static final int REQUESTED_STATUS_ENABLE = 2;

        public static final int REQUESTED_STATUS_DISABLE = 3;

        public static final int REQUESTED_STATUS_OFFLINE = 6;

        /**
         * ROLES_MASTER is the role text; the status texts below are all lower case: unknown,
         * offline, booting, fault and ready.
         */
        public static final String ROLES_MASTER = "master";

        public static final int OPERATIONAL_STATUS_OTHER = 1;

        public static final String UNKNOWN_STATUS = "unknown";
        public static final String OTHER_STATUS_DESCRIPTIONS_OFFLINE =
                "offline";

        public static final String OTHER_STATUS_DESCRIPTIONS_BOOTING =
                "booting";

        public static final String OTHER_STATUS_DESCRIPTIONS_FAULT =
                "fault";

        public static final String OTHER_STATUS_DESCRIPTIONS_READY =
                "ready";


    }

    /**
     * ENABLED_STATUS is EnabledState, the same text as ClusterProperties.ENABLED_STATE, and
     * OTHER_STATUS_DESCRIPTIONS is StatusDescriptions; REQUESTED_STATUS holds RequestedStatus.
     */
    public interface ControllerSystemProperties {

        public static final String ELEMENT_NAME = "ElementName";

        public static final String CAPTION = "Caption";

        public static final String OPERATIONAL_STATUS = "OperationalStatus";

        public static final String OTHER_STATUS_DESCRIPTIONS =
                "StatusDescriptions";

        public static final String ROLES = "Roles";

        public static final String ENABLED_STATUS = "EnabledState";

        public static final String REQUESTED_STATUS = "RequestedStatus";

    }



    /**
     * DeviceNumber matches MethodParamNames.DEVICE_NUMBER and
     * StorageVolumeProperties.DEVICE_NUMBER.
     */
    public interface SCSILUNProperties {

        public static final String DEVICE_NUMBER = "DeviceNumber";

        public static final String SYSTEM_NAME = "SystemName";

    }


    /**
     * Besides the key properties shared with other classes, a controller carries
     * MaxNumberControlled and DefaultGlobalAccess.
     */
    public interface SCSIControllerProperties {

        public static final String ELEMENT_NAME = "ElementName";

        public static final String DESCRIPTION = "Description";

        public static final String DEFAULT_GLOBAL_ACCESS =
                "DefaultGlobalAccess";

        public static final String DEVICE_ID = "DeviceID";

        public static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName";

        public static final String SYSTEM_NAME = "SystemName";

        public static final String CREATION_CLASS_NAME =
                "CreationClassName";

        public static final String MAX_NUMBER_CONTROLLED =
                "MaxNumberControlled";

        public static final String OTHER_IDENTIFYING_INFO =
                "OtherIdentifyingInfo";

    }


    /**
     * SYSTEM_NAME holds StorageID, not SystemName as in the other interfaces here, so it cannot be
     * replaced with another SYSTEM_NAME.
     */
    public interface StorageHardwareIDProperties {

        public static final String ID = "ID";

        public static final String DESCRIPTION = "Description";

        public static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName";

        public static final String SYSTEM_NAME = "StorageID";

        public static final String SERVICE_CREATION_CLASS_NAME =
                "ServiceCreationClassName";

        public static final String SERVICE_NAME = "ServiceName";

    }


    public interface SystemSpecificCollectionProperties {

        static final String ELEMENT_NAME = "ElementName";

        static final String INSTANCE_ID = "InstanceID";

        static final String SYSTEM_NAME = "SystemName";
    }


    public interface DiskDriveProperties {

        static final String MAX_MEDIA_SIZE = "MaxMediaSize";

    }


    /**
     * Tag appears with the same text in SlotProperties, ChassisProperties and
     * PhysicalPackageProperties.
     */
    public interface SlotProperties {

        public static final String NUMBER = "Number";

        public static final String TAG = "Tag";

        public static final String CREATION_CLASS_NAME = "CreationClassName";

    }


    /**
     * CHASSIS_TYPE holds ChassisTypes, ending in s, unlike the constant name.
     */
    public interface ChassisProperties {

        public static final String TAG = "Tag";

        public static final String CREATION_CLASS_NAME = "CreationClassName";

        public static final String CHASSIS_TYPE = "ChassisTypes";

        public static final String OTHER_IDENTIFYING_INFO =
                "OtherIdentifyingInfo";

    }


    /**
     * Block-related property names; NUMBER_OF_BLOCKS times BLOCK_SIZE gives an extent's size, so
     * 2048 blocks of 512 make 1048576.
     */
    public interface StorageExtentProperties {

        public static final String CONSUMABLE_BLOCKS = "ConsumableBlock";

        public static final String NUMBER_OF_BLOCKS = "NumberOfBlocks";

        public static final String BLOCK_SIZE = "BlockSize";

        public static final String CREATION_CLASS_NAME = "CreationClassName";

        public static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName";

        public static final String SYSTEM_NAME = "SystemName";

        public static final String DEVICE_ID = "DeviceID";

        public static final String OPERATIONAL_STATUS = "OperationalStatus";

    }


    /**
     * Pool property names followed by resource keys for pool creation and modification errors.
     */
    public interface StoragePoolProperties {

        /**
         * NAME maps to ElementName and TOTAL_AVAILABLE_SPACE to TotalManagedSpace, so the constant
         * names do not reproduce the property names.
         */
        static final String NAME = "ElementName";

        static final String TOTAL_AVAILABLE_SPACE = "TotalManagedSpace";

        static final String INSTANCE_ID = "InstanceID";

        static final String OPERATIONAL_STATUS = "OperationalStatus";

        static final String OTHER_STATUS_DESCRIPTION = "StatusDescriptions";

        static final String CHASSIS_ID = "ChassisID";

        static final String MAX_VOLUME_SIZE_AVAILABLE =
                "MaxVolumeSizeAvailable";

        static final String SYSTEM_NAME = "SystemName";

        /**
         * POOL_LABEL is a dotted resource key, unlike the property names above it.
         */
        static final String POOL_LABEL = "t4.poolLabel";

        /**
         * FAILURE_KEY ends with a dot and is itself a constant, so each concatenation below is
         * also a compile-time constant: FAILED_TO_CREATE_POOL is error.pool.create.failedtocreate
         * and PROFILE_NOT_SUPPLIED is error.pool.create.ProfileParameterNotSupplied.
         */
        public static final String FAILURE_KEY = "error.pool.create.";

        static final String FAILED_TO_CREATE_POOL =
                FAILURE_KEY + "failedtocreate";

        // error keys for pool modify
        static final String FAILED_TO_MODIFY_POOL_CONFLICTING_SETTINGS =
                "error.pool.modify.conflictingsettings";

        /**
         * Modify keys are written in full under error.pool.modify. rather than built from a shared
         * prefix, so changing FAILURE_KEY leaves them unchanged.
         */
        static final String FAILED_TO_MODIFY_POOL =
                "error.pool.modify.failedtomodify";

        static final String PROFILE_NOT_SUPPLIED =
                FAILURE_KEY + "ProfileParameterNotSupplied";

        static final String PROFILE_NOT_ELIGIBLE_FOR_POOL =
                FAILURE_KEY + "profile_not_eligible";

        static final String INVALID_PARAMETER_COMBINATION =
                FAILURE_KEY + "invalidParameterCombination";

        /**
         * Create suffixes mix camel case, as in invalidParameterCombination, with underscores, as
         * in number_of_disks_no_match_profile; each full key must match its resource entry
         * exactly.
         */
        static final String NUMBER_OF_DISKS_NO_MATCH_PROFILE =
                FAILURE_KEY + "number_of_disks_no_match_profile";

        static final String INVALID_PARAMETER_COMBINATION_PROFILE_STATUS =
                "error.pool.modify.invalid_parameter_combination_profile_status";

        static final String PROFILES_ELIGIBLE_POOL_MODIFICATION =
                "error.pool.modify.eligible_profiles";

        static final String NO_PROFILES_ELIGIBLE_POOL_MODIFICATION =
                "error.pool.modify.no_eligible_profiles";

    }


    /**
     * Allowed values for the cluster setting properties named in ClusterSettingProperties.
     */
    public interface ClusterSettingPropertyValues {

        /**
         * Possible values of DiskReconRate
         */
        static final int DISK_RECON_RATE_LOW = 1;

        /**
         * Recon rates 1, 8 and 16 equal T4.DISK_RECON_RATE_LOW_INT, MED_INT and HIGH_INT; T4 also
         * supplies the display words Low, Medium and High.
         */
        static final int DISK_RECON_RATE_MED = 8;

        static final int DISK_RECON_RATE_HIGH = 16;

        /**
         * Possible values of FailoverMode
         */
        static final String FAILOVER_MODE_EXP_LUN = "mpxio";

        /**
         * Failover texts mpxio, readWrite, none and std equal T4.EXP_LUN_FAILOVER_MODE,
         * IMP_LUN_FAILOVER_MODE, NO_LUN_FAILOVER_MODE and STD_LUN_FAILOVER_MODE.
         */
        static final String FAILOVER_MODE_IMP_LUN = "readWrite";

        static final String FAILOVER_MODE_NONE = "none";

        static final String FAILOVER_MODE_STANDARD = "std";
        /**
         * Possible values of CacheMode
         */
        static final String CACHE_MODE_AUTO = "auto";

        /**
         * Cache mode texts equal T4.CACHE_AUTO, CACHE_WRITE_BEHIND, CACHE_WRITE_THR and CACHE_OFF;
         * the T4 _CLI forms differ, for example writeBehind here against writebehind, and disabled
         * against off.
         */
        static final String CACHE_MODE_WRITEBEHIND = "writeBehind";

        static final String CACHE_MODE_WRITETHROUGH = "writeThrough";

        static final String CACHE_MODE_DISABLED = "disabled";

        /**
         * Segment size values
         */
        static final int SEGMENT_SIZE_4K = 4096;

        /**
         * Segment sizes equal StorageSize._4K through _64K, each double the one before.
         */
        static final int SEGMENT_SIZE_8K = 8192;

        static final int SEGMENT_SIZE_16K = 16384;

        static final int SEGMENT_SIZE_32K = 32768;

        static final int SEGMENT_SIZE_64K = 65536;

        /**
         * Disk Scrubber values
         */
        static final String DISK_SCRUBBER_ON = "on";

        /**
         * Scrubber values are on and off, while T4.DISK_SCRUBBING_ON and DISK_SCRUBBING_OFF
         * display enabled and disabled.
         */
        static final String DISK_SCRUBBER_OFF = "off";

    }


    /**
     * Property names on the cluster setting; DISK_RECON_RATE holds ReconRate and ONDG_MODE holds
     * ONDGMode, so the constant names and property names differ.
     */
    public interface ClusterSettingProperties {

        static final String SYSTEM_NAME = "SystemName";

        static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName";

        static final String CREATION_CLASS_NAME = "CreationClassName";

        static final String SETTING_ID = "SettingID";

        static final String CACHE_MODE = "CacheMode";

        static final String FAILOVER_MODE = "FailoverMode";

        static final String READAHEAD_MODE = "ReadAheadMode";

        static final String DISK_RECON_RATE = "ReconRate";

        static final String SEGMENT_SIZE = "SegmentSize";

        static final String DISK_SCRUBBER = "DiskScrubber";

        static final String ONDG_MODE = "ONDGMode";

    }

    public interface T4 {

        // These strings should match the Localized CLI strings
        static final String HEALTH_STATUS_OK = "OK";

        /**
         * The HEALTH_STATUS_ strings pair with the HEALTH_*_CODE ints 2, 3 and 6, which equal
         * OperationalStatusValues OK, DEGRADED and ERROR.
         */
        static final String HEALTH_STATUS_DEGRADED = "Degraded";

        static final String HEALTH_STATUS_ERROR = "Error";

        static final int HEALTH_OK_CODE = 2;

        static final int HEALTH_DEGRADED_CODE = 3;

        static final int HEALTH_ERROR_CODE = 6;

        static final String EXP_LUN_FAILOVER_MODE = "mpxio";

        static final String IMP_LUN_FAILOVER_MODE = "readWrite";

        static final String STD_LUN_FAILOVER_MODE = "std";

        static final String NO_LUN_FAILOVER_MODE = "none";

        /**
         * Unsupported is the only failover text here with a capital letter, and
         * ClusterSettingPropertyValues has no equal of it.
         */
        static final String UNSUPPORTED_LUN_FAILOVER_MODE = "Unsupported";
        static final String DISK_RECON_RATE_HIGH = "High";

        static final String DISK_RECON_RATE_MED = "Medium";

        static final String DISK_RECON_RATE_LOW = "Low";

        static final int DISK_RECON_RATE_HIGH_INT = 16;

        static final int DISK_RECON_RATE_MED_INT = 8;

        static final int DISK_RECON_RATE_LOW_INT = 1;

        static final String READAHEAD_ON = "On";

        static final String READAHEAD_OFF = "Off";

        /**
         * READAHEAD_ON_INT is 0 and READAHEAD_OFF_INT is 1, so mapping true to 1 would store off;
         * READAHEAD_OFF_ON_ARRAY adds a third value, 2.
         */
        static final int READAHEAD_ON_INT = 0;

        static final int READAHEAD_OFF_INT = 1;

        static final int READAHEAD_OFF_ON_ARRAY = 2;

        static final String CACHE_AUTO = "auto";

        static final String CACHE_WRITE_BEHIND = "writeBehind";

        static final String CACHE_WRITE_THR = "writeThrough";

        static final String CACHE_OFF = "disabled";

        // These strings should match the Localized CLI strings
        static final String CACHE_AUTO_CLI = "auto";

        /**
         * CLI cache words are all lower case and use off where the non-CLI form is disabled; auto
         * is the same in both.
         */
        static final String CACHE_WRITE_BEHIND_CLI = "writebehind";

        static final String CACHE_WRITE_THR_CLI = "writethrough";

        static final String CACHE_OFF_CLI = "off";

        /**
         * The string values for FCPort class speed and topology strings.
         */
        static final String FC_PORT_SPEED_AUTO = "auto";

        /**
         * Speed texts come as bare digits, 1 and 2, and with units, 1Gb and 2Gb; auto and
         * auto-negotiation are two forms of the automatic choice.
         */
        static final String FC_PORT_SPEED_1 = "1";

        static final String FC_PORT_SPEED_2 = "2";

        static final String FC_PORT_SPEED_AUTO_NEGOTIATION = "auto-negotiation";

        static final String FC_PORT_SPEED_1Gb = "1Gb";

        static final String FC_PORT_SPEED_2Gb = "2Gb";

        /**
         * Topology texts in two sets, auto, loop and fabric_p2p, and arbitrated_loop,
         * auto-negotiation and fabric; FiberChannelProperties holds the numeric codes.
         */
        static final String FC_TOPOLOGY_AUTO = "auto";

        static final String FC_TOPOLOGY_LOOP = "loop";

        static final String FC_TOPOLOGY_FABRIC_P2P = "fabric_p2p";

        static final String FC_TOPOLOGY_ARBITRATED_LOOP = "arbitrated_loop";

        static final String FC_TOPOLOGY_AUTO_NEGOTIATION = "auto-negotiation";

        static final String FC_TOPOLOGY_FABRIC = "fabric";

        /**
         * Defines the maximum number of times the Health Status will be checked
         */
        static final int MAX_HEALTH_CHECK = 5;

        /**
         * Subreport numbers 0 to 2 for pools, volumes and trays; Tray numbers its own subreports
         * differently.
         */
        static final int POOL_SUBREPORT = 0;

        static final int VOL_SUBREPORT = 1;

        static final int TRAY_SUBREPORT = 2;

        /**
         * The string values that are displayed for disk scrubbing
         * status in the Array Report
         */
        static final String DISK_SCRUBBING_ON = "enabled";

        static final String DISK_SCRUBBING_OFF = "disabled";

        // Max size for HotSpare Pool.
        static final int MAX_AHS_POOL_SIZE = 8;

        /**
         * Profile-related message keys; all start with t4., and the failure ones with t4.error.
         */
        static final String FAILED_TO_APPLY_NEW_PROFILE =
                "t4.error.cannotApplyNewProfile";

        static final String FEATURES_NOT_SUPPORTED =
                "t4.error.features_not_supported";
        static final String HOT_SPARE_NOT_SUPPORTED =
                "t4.error.hot_spare_not_supported";

        static final String ERROR_APPLYING_PROFILE =
                "t4.error.applying_profile";
        static final String ERROR_MATCHING_PROFILE =
                "t4.error.profile_not_created_msg";
        static final String ERROR_INCONSISTENT_PROFILE =
                "t4.error.inconsistent_profiles_msg";
        static final String APPLIED_PROFILE_MSG =
                "t4.applied_profile_msg"; // The profile has been changed to
        static final String ERROR_APPLIED_PROFILE_MSG =
                "t4.error.profile_not_applied_msg"; // The profile has not been
        // changed to

        /**
         * The values used to calculate the Max AHS for a configuration.
         */

        static final int CONFIGURATION_1X1 = 1;
        /**
         * Each CONFIGURATION_ value is the product of the two numbers in its name: 1x1 = 1, 1x2 =
         * 2, 1x3 = 3, 2x2 = 4, 2x4 = 8 and 2x6 = 12.
         */
        static final int CONFIGURATION_1X2 = 2;
        static final int CONFIGURATION_1X3 = 3;
        static final int CONFIGURATION_2X2 = 4;
        static final int CONFIGURATION_2X4 = 8;
        static final int CONFIGURATION_2X6 = 12;

        /**
         * A single hyphen stands for an unknown firmware version, so a displayed - is a value in
         * its own right.
         */
        static final String FIRMWARE_VERSION_UNKNOWN = "-";

        /**
         * ONDG modes off, on, befit, active and passive, all lower case.
         */
        static final String ONDG_MODE_OFF = "off";

        static final String ONDG_MODE_ON = "on";

        static final String ONDG_MODE_BEFIT = "befit";

        static final String ONDG_MODE_ACTIVE = "active";

        static final String ONDG_MODE_PASSIVE = "passive";



    }

    /**
     * Defines all the exception identifiers in the framework.
     * Bunching it with other constants for ease of finding the string constants
     * and changing them
     */
    public interface Exceptions {

        /**
         * Exception identifiers in two styles: upper-case texts identical to the constant name,
         * like this one, and dotted resource keys such as error.bizobj.noName. The style cannot be
         * predicted from the name, so callers use the constant rather than rebuilding the text.
         */
        public static final String CIM_TIMEOUT_EXCEPTION =
                "CIM_TIMEOUT_EXCEPTION";

        public static final String STORAGE_ARRAY_TIMEOUT_EXCEPTION =
                "STORAGE_ARRAY_TIMEOUT_EXCEPTION";
        public static final String INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION =
                "INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION";

        /**
         * ARRAY_ALREADY_EXISTS is the dotted key array.already.exists, not the upper-case style of
         * its neighbours.
         */
        public static final String ARRAY_ALREADY_EXISTS =
                "array.already.exists";

        static final String UNABLE_TO_CONNECT_TO_CIMOM =
                "UNABLE_TO_CONNECT_TO_CIMOM";

        /**
         * CIM_ERR_ACCESS_DENIED and CIM_ERR_NOT_FOUND carry the names of standard CIM error codes
         * as text.
         */
        public static final String CIM_ERR_ACCESS_DENIED =
                "CIM_ERR_ACCESS_DENIED";

        public static final String CIM_ERR_NOT_FOUND =
                "CIM_ERR_NOT_FOUND";

        // These are related to errors that are not part of the interface.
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

        public static final String UNKNOWN_HOST  =
                "UNKNOWN_HOST";

        /**
         * Three separate outcomes for a query expected to give one instance: a null value, too
         * many instances, or none.
         */
        public static final String NULL_VALUE_RETURNED =
                "NULL_VALUE_RETURNED";

        public static final String TOOMANY_CIM_INSTANCE_RETURNED =
                "TOOMANY_CIM_INSTANCE_RETURNED";

        public static final String ZERO_CIM_INSTANCE_RETURNED =
                "ZERO_CIM_INSTANCE_RETURNED";

        /**
         * Four AHS failure identifiers, for save, maximum, add and remove.
         */
        public static final String AHS_SAVE_FAILURE =
                "AHS_SAVE_FAILURE";

        public static final String MAX_AHS_DISK_FAILURE =
                "MAX_AHS_DISK_FAILURE";

        public static final String ADD_AHS_DISK_FAILURE =
                "ADD_AHS_DISK_FAILURE";

        public static final String REMOVE_AHS_DISK_FAILURE =
                "REMOVE_AHS_DISK_FAILURE";

        public static final String NO_SUCH_RAID_LEVEL =
                "NO_SUCH_RAID_LEVEL";

        public static final String NO_SUCH_READAHEAD_MODE =
                "NO_SUCH_READAHEAD_MODE";

        public static final String EXTRINSIC_CIM_METHOD_EXCEPTION =
                "EXTRINSIC_CIM_METHOD_EXCEPTION";

        public static final String CIM_SET_PROPERTY_FAILED =
                "CIM_SET_PROPERTY_FAILED";

        public static final String SCOPE_NOT_SET =
                "SCOPE_NOT_SET";

        /**
         * Declared without public, these T4_ identifiers are public all the same, since every
         * interface field is.
         */
        static final String T4_NOT_HEALTHY_EXCEPTION =
                "T4_NOT_HEALTHY_EXCEPTION";

        static final String T4_MODIFY_FAIL =
                "T4_MODIFY_FAIL";

        static final String T4_MODIFY_HOT_SPARE_FAIL =
                "T4_MODIFY_HOT_SPARE_FAIL";

        /**
         * These creation error identifiers hold the same text as the LogMessages fields of the
         * same names, so one string serves as both log key and exception identifier.
         */
        static final String VOLUME_CREATE_ERROR = "VOLUME_CREATE_ERROR" ;

        static final String VOLUME_CREATE_ERROR_DEGRADED =
                "VOLUME_CREATE_ERROR_DEGRADED" ;
        
        
        static final String VOLUME_GRP_CREATE_ERROR =
                "VOLUME_GRP_CREATE_ERROR";

        /**
         * INITIATOR_CREATE_ERROR is error.initiatorCreateError here but INITIATOR_CREATE_ERROR in
         * LogMessages; the two fields of that name are different strings.
         */
        static final String INITIATOR_CREATE_ERROR =
                "error.initiatorCreateError";

        static final String INITIATOR_GRP_CREATE_ERROR =
                "INITIATOR_GRP_CREATE_ERROR";

        static final String INITIATOR_GRP_IMPORT_ERROR =
                "INITIATOR_GRP_IMPORT_ERROR";

        static final String ARRAY_CHANGE_PROFILE_ERROR =
                "ARRAY_CHANGE_PROFILE_ERROR";

        static final String ARRAY_CHANGE_PROFILE_ERROR_DEGRADED =
                "ARRAY_CHANGE_PROFILE_ERROR_DEGRADED";

        static final String ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR =
                "ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR";

        static final String ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR_DEGRADED =
                "ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR_DEGRADED";

    /**
     * These two fields are indented at the outer level but still belong to Exceptions, since the
     * enclosing braces, not the layout, decide membership.
     */
    static final String ARRAY_DUPLICATE_FROM_SOURCE_ERROR =
                "ARRAY_DUPLICATE_FROM_SOURCE_ERROR";

    static final String ARRAY_DUPLICATE_FROM_SOURCE_ERROR_DEGRADED =
                "ARRAY_DUPLICATE_FROM_SOURCE_ERROR_DEGRADED";

        static final String POOL_CREATE_ERROR =
                "POOL_CREATE_ERROR";

        static final String POOL_CREATE_ERROR_DEGRADED =
                "POOL_CREATE_ERROR_DEGRADED";

        static final String POOL_CREATE_DISK_OFFLINE_ERROR =
                "POOL_CREATE_DISK_OFFLINE_ERROR";

        static final String POOL_INITIALIZE_ERROR =
                "POOL_INITIALIZE_ERROR";

        static final String POOL_INITIALIZE_ERROR_DEGRADED =
                "POOL_INITIALIZE_ERROR_DEGRADED";

        static final String POOL_DELETE_ERROR =
                "POOL_DELETE_ERROR";

        static final String ARRAY_REGISTRATION_CREATE_ERROR =
                "ARRAY_REGISTRATION_CREATE_ERROR";

        static final String ARRAY_REGISTRATION_FIND_ERROR =
                "ARRAY_REGISTRATION_FIND_ERROR";

        static final String AUTH_INSUFFICIENT_PRIVELEDGES =
                "AUTH_INSUFFICIENT_PRIVELEDGES";

        static final String AUTH_INVALID_CREDENTIALS =
                "AUTH_INVALID_CREDENTIALS";
        static final String AUTH_MODIFY_PASSWORD_FAILED =
                "AUTH_MODIFY_PASSWORD_FAILED";

        /**
         * General error keys under error. for computation and insufficient disk space; more follow
         * below for naming, lookup, password, address and system failures.
         */
        static final String COMPUTATION_ERROR =
                "error.computationError";

        static final String INSUFFICIENT_DISK_SPACE =
                "error.insufficientDiskSpace";

        static final String INCORRECT_PROFILE =
                "INCORRECT_PROFILE";

        static final String INCORRECT_METHOD_PARAM =
                "INCORRECT_METHOD_PARAM";

        /**
         * Written public final static, which is the same as the static final of its neighbours
         * here.
         */
        public final static String CIM_VALUE_OUT_OF_RANGE =
                "CIM_VALUE_OUT_OF_RANGE";

        // SE6120 M2 Exception IDs

        static final String POWER_SERVICE_REBOOT_ERROR =
                "POWER_SERVICE_REBOOT_ERROR";
        /**
         * Power service error identifiers share their stem with the LogMessages _INITIATED keys
         * and end in _ERROR.
         */
        static final String POWER_SERVICE_PARTIAL_SHUTDOWN_ERROR =
                "POWER_SERVICE_PARTIAL_SHUTDOWN_ERROR";
        static final String POWER_SERVICE_FULL_SHUTDOWN_ERROR =
                "POWER_SERVICE_FULL_SHUTDOWN_ERROR";

        /**
         * Firewall and SP time identifiers repeat the LogMessages error texts; the time and zone
         * ones end in _FAILED, the NTP ones in _ERROR.
         */
        static final String FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR =
                "FIREWALL_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";

        static final String FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR =
                "FIREWALL_NETWORK_SETTINGS_CHANGE_DHCP_ERROR";

        static final String FIREWALL_PORT_ENABLED_ERROR =
                "FIREWALL_PORT_ENABLED_ERROR";

        static final String FIREWALL_PORT_DISABLED_ERROR =
                "FIREWALL_PORT_DISABLED_ERROR";

        static final String SP_TIME_NTP_ENABLED_ERROR =
                "SP_TIME_NTP_ENABLED_ERROR";

        static final String SP_TIME_NTP_DISABLED_ERROR =
                "SP_TIME_NTP_DISABLED_ERROR";

        static final String SP_TIME_TIME_SET_FAILED =
                "SP_TIME_TIME_SET_FAILED";

        static final String SP_TIME_ZONE_SET_FAILED =
                "SP_TIME_ZONE_SET_FAILED";


        /**
         * Validation keys under error.bizobj.; TOO_FEW_CHARACTERS holds sizeMalformed, so the
         * message behind a key cannot be inferred from the constant name.
         */
        static final String NO_NAME = "error.bizobj.noName";

        static final String INVALID_CHARACTER =
                "error.bizobj.invalidCharacter";

        static final String INVALID_DESC_CHARACTER =
                "error.bizobj.invalidDescCharacter";

        static final String TOO_MANY_CHARACTERS =
                "error.bizobj.nameTooLong";

        static final String TOO_FEW_CHARACTERS =
                "error.bizobj.sizeMalformed";

        static final String INCORRECT_WWN_LENGTH =
                "error.bizobj.incorrectWWNLength";

        static final String NO_DESC =
                "error.bizobj.noDescription";

        static final String TOO_MANY_DESC_CHARACTERS =
                "error.bizobj.descriptionTooLong";

        /**
         * Four keys cover objects and resources, not found or already existing;
         * OBJECT_ALREADY_EXISTS is separate from ARRAY_ALREADY_EXISTS above.
         */
        static final String OBJECT_NOT_FOUND =
                "error.objectNotFound";

        static final String OBJECT_ALREADY_EXISTS =
                "error.objectAlreadyExists";

        static final String RESOURCE_NOT_FOUND =
                "error.resourceNotFound";

        static final String RESOURCE_ALREADY_EXISTS =
                "error.resourceAlreadyExists";

        static final String INVALID_PASSWORD =
                "error.invalidPassword";

        static final String APPLICATION_ERROR =
                "error.applicationError";

        static final String IP_ADDRESS_NOT_SPECIFIED =
                "error.ipAddressNotSpecified";

        static final String IP_ADDRESS_INVALID_FORMAT =
                "error.ipAddressInvalidFormat";

        static final String LUN_UNAVAILABLE =
                "error.lunUnavailable";

        static final String JOB_PROCESSING_FAILURE =
                "error.jobProcessingFailure";

        static final String ILLEGAL_ARGUMENT =
                "error.illegalArgument";

        static final String SYSTEM_DOES_NOT_EXIST =
                "error.systemDoesNotExist";

        static final String SYSTEM_ERROR =
                "error.systemError";

        /**
         * DATA_INCONSISTENCY uses the upper-case style among the dotted keys around it.
         */
        static final String DATA_INCONSISTENCY =
                "DATA_INCONSISTENCY";

        /**
         * Power management keys under error.powerManagement., then tray action keys under
         * error.trayAction. for an invalid action, a failure, a non-controller tray, the wrong
         * enabled state and no alternate controller.
         */
        static final String ALREADY_POWERED_DOWN =
                "error.powerManagement.alreadyPoweredDown";
        static final String ALREADY_POWERED_ON =
                "error.powerManagement.alreadyPoweredOn";
        static final String POWER_DOWN_UNSUPPORTED =
                "error.powerManagement.powerDownUnsupported";

        static final String TRAY_INVALID_ACTION =
                "error.trayAction.invalidAction";
        static final String TRAY_ACTION_FAILED =
                "error.trayAction.actionFailed";
        static final String TRAY_NOT_CONTROLLER =
                "error.trayAction.notController";
        static final String TRAY_NOT_DISABLED =
                "error.trayAction.notDisabled";
        static final String TRAY_NOT_ENABLED =
                "error.trayAction.notEnabled";
        static final String TRAY_NO_ALTERNATE_CONTROLLER =
                "error.trayAction.noAlternateController";

        static final String UNABLE_TO_SET_POWER_MODE =
                "error.powerManagement.unableToSetPowerMode";

        /**
         * Volume limit keys under error.volumes.
         */
        static final String NUMBER_OF_VOLUMES_EXCEEDED_MAX_ALLOWED =
                "error.volumes.numberOfVolumexExceededMaximum";

        static final String VOLUME_SIZE_TOO_SMALL =
                "error.volumes.volumeSizeTooSmall";

        /**
         * ACCESS_ALREADY_ASSIGNED is a String here but the int 32768 in
         * ExtrinsicMethodReturnCodes; a class implementing both must qualify it, and the two
         * values cannot be compared directly.
         */
        public static final String ACCESS_ALREADY_ASSIGNED =
                "ACCESS_ALREADY_ASSIGNED";

        static final String REBOOT_UNSUPPORTED =
                "REBOOT_UNSUPPORTED";

        static final String ARRAY_SHUTDOWN_ERROR =
                "ARRAY_SHUTDOWN_ERROR";

        static final String ARRAY_REBOOT_ERROR =
                "ARRAY_REBOOT_ERROR";

        /**
         * User administration keys mix the admin.user. prefix with error. keys.
         */
        static final String USER_ALREADY_EXISTS =
                "admin.user.add.exists";
        static final String USER_WITH_WRONG_ROLE = "error.userWithWrongRole";
        static final String CANT_REMOVE_LAST_ADMIN_USER = "admin.user.delete.lastadmin";
        static final String CANT_REMOVE_ITS_OWN_ACCOUNT =
            "error.userrole.cannotDeleteItsOwnAccount";

        // SE6120 MR 1 Exception

        static final String ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR =
                "ARRAY_NETWORK_SETTINGS_CHANGE_RARP_ERROR";

        static final String ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR =
                "ARRAY_NETWORK_SETTINGS_CHANGE_FIXED_IP_ERROR";

        static final String ARRAY_TIME_SET_FAILED =
                "ARRAY_TIME_SET_FAILED";

        static final String ARRAY_TIME_ZONE_SET_FAILED =
                "ARRAY_TIME_ZONE_SET_FAILED";

        static final String ARRAY_TIME_NTP_ENABLED_ERROR =
                "ARRAY_TIME_NTP_ENABLED_ERROR";

        static final String ARRAY_TIME_NTP_DISABLED_ERROR =
                "ARRAY_TIME_NTP_DISABLED_ERROR";

        /**
         * Tray identifiers for a tray without a controller, for actions on trays in the wrong
         * state, and for trays already enabled, disabled or unconfigured.
         */
        static final String TRAY_WITHOUT_CONTROLLER_ERROR =
                "TRAY_WITHOUT_CONTROLLER_ERROR";

        static final String CAN_NOT_UNCONFIGURE_ENABLED_TRAY_ERROR =
                "CAN_NOT_UNCONFIGURE_ENABLED_TRAY_ERROR";

        static final String CAN_NOT_DISABLE_CONTROLLER =
                "CAN_NOT_DISABLE_CONTROLLER";

        static final String TRAY_ALREADY_ENABLED =
                "TRAY_ALREADY_ENABLED";

        static final String TRAY_ALREADY_DISABLED =
                "TRAY_ALREADY_DISABLED";

        static final String TRAY_ALREADY_UNCONFIGURED =
                "TRAY_ALREADY_UNCONFIGURED";

        static final String MULTIPLE_MEMBERSHIP_NOT_ALLOWED =
                "MULTIPLE_MEMBERSHIP_NOT_ALLOWED";

        /**
         * Pool state keys are dotted and use underscores: error.pool_not_offline and
         * error.pool_not_initialized.
         */
        static final String POOL_NOT_OFFLINE =
                "error.pool_not_offline";

        static final String POOL_NOT_INITIALIZED =
                "error.pool_not_initialized";

        static final String LOAD_PROFILES_ERROR =
                "LOAD_PROFILES_ERROR";

        static final String PERSIST_PROFILES_ERROR =
                "PERSIST_PROFILES_ERROR";

        static final String PROFILE_IN_USE_ERROR =
                "PROFILE_IN_USE_ERROR";

        static final String PROFILE_IN_USE_PENDING_ERROR =
                "PROFILE_IN_USE_PENDING_ERROR";

        /**
         * AHS_GREATER_THAN_MAX_ALLOWED uses a t4.error. key like the message keys in T4.
         */
        static final String AHS_GREATER_THAN_MAX_ALLOWED =
                "t4.error.maximum_allowed_hot_spares";

        static final String UNSUPPORTED_CONFIGURATION_ERROR =
                "UNSUPPORTED_CONFIGURATION_ERROR";

        static final String CREATE_PROFILE_NAME_ERROR =
                "CREATE_PROFILE_NAME_ERROR";

        static final String NOT_ALL_ARRAYS_HEALTHY =
                "NOT_ALL_ARRAYS_HEALTHY";

        static final String FEATURE_NOT_SUPPORTED =
                "FEATURE_NOT_SUPPORTED";

        /**
         * Parsing help keys under error.parsing., then RESOURCE_NONE, the plain word none.
         */
        static final String COMMANDS_HELP_MSG =
                "error.parsing.commands_msg";

        static final String RESOURCES_HELP_MSG =
                "error.parsing.resources_msg";

        static final String OPTIONS_HELP_MSG =
                "error.parsing.options_msg";

        static final String RESOURCE_NONE =
                "none";

        /**
         * The four keys under storage.mgmt.profile.error. differ only in their last segments,
         * rl0_nd14.dhs, nd14.dhs, rl0.dhs and rl5.nd2, which must match the resource entries
         * exactly.
         */
        static final String INVALID_PROFILE_RL0_ND14_DHS =
                "storage.mgmt.profile.error.rl0_nd14.dhs";

        static final String INVALID_PROFILE_ND14_DHS =
                "storage.mgmt.profile.error.nd14.dhs";

        static final String INVALID_PROFILE_RL0_DHS =
                "storage.mgmt.profile.error.rl0.dhs";

        static final String INVALID_PROFILE_RL5_ND2 =
                "storage.mgmt.profile.error.rl5.nd2";

        /**
         * Identifiers for an invalid value in each profile field: name, description, RAID level,
         * segment size, read-ahead mode, number of drives, dedicated hot spare and array type.
         */
        static final String INVALID_PROFILE_NAME =
                "INVALID_PROFILE_NAME";

        static final String INVALID_PROFILE_DESCRIPTION =
                "INVALID_PROFILE_DESCRIPTION";

        static final String INVALID_PROFILE_RAID_LEVEL =
                "INVALID_PROFILE_RAID_LEVEL";

        static final String INVALID_PROFILE_SEGMENT_SIZE =
                "INVALID_PROFILE_SEGMENT_SIZE";

        static final String INVALID_PROFILE_READAHEAD_MODE =
                "INVALID_PROFILE_READAHEAD_MODE";

        static final String INVALID_PROFILE_NUMBER_OF_DRIVES =
                "INVALID_PROFILE_NUMBER_OF_DRIVES";

        static final String INVALID_PROFILE_DEDICATED_HOT_SPARE =
                "INVALID_PROFILE_DEDICATED_HOT_SPARE";

        static final String INVALID_PROFILE_ARRAY_TYPE =
                "INVALID_PROFILE_ARRAY_TYPE";

        /**
         * MODIFY_DATE_NTP_ON_ERROR is a dotted key for changing the date while NTP is on.
         */
        static final String MODIFY_DATE_NTP_ON_ERROR =
                "error.modify.date.ntp.on";

        static final String VOLUME_MAPPING_EXCEPTION =
                "VOLUME_MAPPING_EXCEPTION";

        static final String VOLUME_SNAPPING_EXCEPTION =
                "VOLUME_SNAPPING_EXCEPTION";

       /**
        * VOLUME_DELETION_EXCEPTION is the dotted key error.volume.delete, while the mapping and
        * snapping identifiers beside it are upper case.
        */
       static final String VOLUME_DELETION_EXCEPTION =
                "error.volume.delete";

        /**
         * MCS_RET is an upper-case identifier whose text equals its name.
         */
        static final String MCS_RET = "MCS_RET";


    }

    /**
     * Property names searched for each object type, the match modes, and int codes for the type
     * being searched.
     */
    public interface SearchFilter {
        /**
         * Several object types search the same property: ElementName for pools, volume groups and
         * initiator groups, and Description for tray and initiator descriptions; the volume name
         * is searched in OtherIdentifyingInfo.
         */
        static final String T4_NAME_SEARCH = "Name";
        static final String T4_DESC_SEARCH = "Caption";
        static final String TRAY_NAME_SEARCH = "Tag";
        static final String TRAY_DESC_SEARCH = "Description";
        static final String RAIDGROUP_NAME_SEARCH = "ElementName";
        static final String VOLUME_NAME_SEARCH = "OtherIdentifyingInfo";
        static final String VOLUME_GROUP_NAME_SEARCH = "ElementName";
        static final String INITIATOR_GROUP_NAME_SEARCH = "ElementName";
        static final String INITIATOR_WWN_SEARCH = "ID";
        static final String INITIATOR_DESC_SEARCH = "Description";
        static final String ACCOUNT_NAME_SEARCH = "Name";

        /**
         * Two match modes, Exact and Contains.
         */
        static final String EXACT_SEARCH = "Exact";
        static final String CONTAINS_SEARCH = "Contains";

        /**
         * Search type codes run 0 to 6 without gaps, from arrays to initiator groups, so they can
         * index a seven-element table.
         */
        static final int ARRAY_SEARCH = 0;
        static final int TRAY_SEARCH = 1;
        static final int POOL_SEARCH = 2;
        static final int VOLUME_SEARCH = 3;
        static final int VOLUME_GROUP_SEARCH = 4;
        static final int INITIATOR_SEARCH = 5;
        static final int INITIATOR_GROUP_SEARCH = 6;
        /**
         * Search field labels; NAME_SEARCH and DESCRIPTION_SEARCH have the same texts as
         * T4_NAME_SEARCH and TRAY_DESC_SEARCH, while WWN_SEARCH is a label containing spaces.
         */
        static final String NAME_SEARCH = "Name";
        static final String WWN_SEARCH = "World Wide Name";
        static final String DESCRIPTION_SEARCH = "Description";
        static final String PROFILE_NAME_SEARCH = "ProfileName";
        /**
         * RAIDGROUP_PROFILE_NAME_SEARCH holds Description, not ProfileName as PROFILE_NAME_SEARCH
         * does.
         */
        static final String RAIDGROUP_PROFILE_NAME_SEARCH = "Description";
        static final String INSTANCE_ID =
                "InstanceID";

    }

    /**
     * Values run 0 to 17 with no gaps, and the names follow the CIM OperationalStatus value list.
     * JobProperties inherits them, and several interfaces above reuse single numbers from this
     * list, for example 2 for OK and 15 for dormant.
     */
    public interface OperationalStatusValues {

        public final static int UNKNOWN = 0;
        public final static int OPERATIONAL_STATUS_OTHER = 1;
        public final static int OPERATIONAL_STATUS_OK = 2;
        public final static int OPERATIONAL_STATUS_DEGRADED = 3;
        public final static int OPERATIONAL_STATUS_STRESSED = 4;
        public final static int OPERATIONAL_STATUS_PREDICTIVE_FAILURE = 5;
        /**
         * OPERATIONAL_STATUS_ERROR is 6, the same as T4.HEALTH_ERROR_CODE and
         * AccountProperties.ACCOUNT_ERROR.
         */
        public final static int OPERATIONAL_STATUS_ERROR = 6;
        public final static int OPERATIONAL_STATUS_NON_RECOVERABLE_ERROR = 7;
        public final static int OPERATIONAL_STATUS_STARTING = 8;
        public final static int OPERATIONAL_STATUS_STOPPING = 9;
        public final static int OPERATIONAL_STATUS_STOPPED = 10;
        public final static int OPERATIONAL_STATUS_IN_SERVICE = 11;
        public final static int OPERATIONAL_STATUS_NO_CONTACT = 12;
        /**
         * 13, LOST_COMMUNICATION, is the number PowerSupplyStatus calls
         * OPERATIONAL_STATUS_UNAVAILABLE.
         */
        public final static int OPERATIONAL_STATUS_LOST_COMMUNICATION = 13;
        public final static int OPERATIONAL_STATUS_ABORTED = 14;
        /**
         * 15, DORMANT, is also RaidGroup.OFFLINE_INT, PowerSupplyStatus.OPERATIONAL_STATUS_DORMANT
         * and ComputerSystemProperties.OPERATIONAL_STATUS_DORMANT.
         */
        public final static int OPERATIONAL_STATUS_DORMANT = 15;
        public final static int OPERATIONAL_STATUS_SUPPORTING_ENTITY_IN_ERROR = 16;
        public final static int OPERATIONAL_STATUS_COMPLETED = 17;

    }
}
