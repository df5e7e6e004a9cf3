/*
 * Defines constants for the storage configuration module and holds no logic: WBEM class names,
 * property names, association roles, extrinsic method and parameter names, HTTP session and
 * request keys, validation patterns, UI sizes and return codes. Each nested interface groups the
 * names for one kind of managed element or one concern. Its array fields collect some of those
 * property names in a fixed order. Interface fields are implicitly public, static and final and
 * are set once when the interface is initialised, so each BigInteger and UnsignedInt16 constant is
 * one shared instance. Several interfaces repeat the same literal, such as "ElementName", so
 * changing one constant leaves the others unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.core;

import javax.wbem.cim.UnsignedInt16;

/**
 * This interface defines constants used by the cfg module.
 * It extends <code>cfg.core.Constants</code> for the benefit of
 * classes that make heavy use of the constants herein.
 */
public interface ConstantsEnt extends Constants {

    /**
     * THREAD_INFO, POOL_NAME, DOMAIN_NAME and POOL_HANDLE each hold a different two-character
     * string, so entries stored under them in one map stay apart. The NOI18N markers flag literals
     * that localisation tools should leave untouched.
     */
    public static final String THREAD_INFO =
            "PP"; // NOI18N
    public static final String POOL_NAME =
            "PN"; // NOI18N
    public static final String DOMAIN_NAME =
            "DN"; // NOI18N
    public static final String POOL_HANDLE =
            "PH"; // NOI18N

    /**
     * The value "CF" is not the same as ENTHttpSessionFields.CONTEXT_FILTER ("ContextFilter").
     * Inside that nested interface the simple name CONTEXT_FILTER resolves to its own field, so
     * the qualified name decides which string is used.
     */
    public static final String CONTEXT_FILTER =
            "CF"; // NOI18N

    // Action component specific constants
    public static final String ACTION_TASK_PROPERTY =
            "ActionTaskProperty"; // NOI18N

    // StorageDomain specific constants
    public interface SDProperties {
        /**
         * SYSTEM_NAME maps to the property "Name", while NAME maps to "ElementName". The constant
         * names do not mirror the property names, so choose by value when adding a lookup.
         */
        public static final String SYSTEM_NAME =
                "Name"; // NOI18N
        public static final String CREATION_CLASS_NAME =
                "CreationClassName"; // NOI18N
        public static final String NAME =
                "ElementName"; // NOI18N
        public static final String DESCRIPTION =
                "Description"; // NOI18N
        /**
         * The order here is CreationClassName, Name, Description, ElementName, which is not the
         * order in which the fields are declared above. Code that iterates the array sees this
         * order.
         */
        public static final String[] SD_PROP_LIST = {
            SDProperties.CREATION_CLASS_NAME,
            SDProperties.SYSTEM_NAME,
            SDProperties.DESCRIPTION,
            SDProperties.NAME
        };
    };

    /**
     * KEY maps to "InstanceID" and ID maps to "StorageID", so the instance key and the stored
     * identifier are two separate properties.
     */
    public interface StorageHardwareIDProperties {
        public static final String NAME =
                "ElementName"; // NOI18N
        public static final String ID =
                "StorageID"; // NOI18N
        public static final String KEY =
                "InstanceID"; // NOI18N
        public static final String DESCRIPTION =
                "Description"; // NOI18N
        public static final String STATE =
                "InitiatorState"; // NOI18N
        public static final String STATUS =
                "InitiatorStatus"; // NOI18N
        public static final String STORAGE_DOMAIN =
                "StorageDomain"; // NOI18N
        public static final String OS_TYPE =
                "OSType"; // NOI18N
        /**
         * Like the other DEFAULT_CREATION_NAME constants ("vol", "pool", "profile"), this is a
         * bare lowercase word with no number or separator.
         */
        public static final String DEFAULT_CREATION_NAME =
                "server"; // NOI18N
        /**
         * MAX_INITIATORS is 1024, the same figure as MAX_VOLUMES, MAX_POOLS and both MAX_PROFILES.
         * It is a plain int, and nothing in this interface enforces it.
         */
        public static final int MAX_INITIATORS = 1024;
        /**
         * Lists all eight property names of this interface. DEFAULT_CREATION_NAME and
         * MAX_INITIATORS are not property names and are left out.
         */
        public static final String[] PROPERTY_NAMES = {
            StorageHardwareIDProperties.NAME,
            StorageHardwareIDProperties.ID,
            StorageHardwareIDProperties.KEY,
            StorageHardwareIDProperties.DESCRIPTION,
            StorageHardwareIDProperties.STATE,
            StorageHardwareIDProperties.STATUS,
            StorageHardwareIDProperties.STORAGE_DOMAIN,
            StorageHardwareIDProperties.OS_TYPE
        };
    }

    // StorageVolume specific properties
    public interface StorageVolumeProperties {
        public static final String NAME =
                "ElementName"; // NOI18N
        public static final String DESCRIPTION =
                "Description"; // NOI18N
        public static final String BLOCK_SIZE =
                "BlockSize"; // NOI18N
        public static final String CONSUMABLE_BLOCKS =
                "ConsumableBlocks"; // NOI18N
        public static final String DEVICE_ID =
                "DeviceID"; // NOI18N
        public static final String CONDITION =
                "VolumeCondition"; // NOI18N
        public static final String STATE =
                "VolumeState"; // NOI18N
        public static final String INSTALL_DATE =
                "InstallDate"; // NOI18N
        public static final String TYPE =
                "OtherIdentifyingInfo"; // NOI18N
        /**
         * WWN reads the property "Name", while NAME reads "ElementName". TYPE likewise reads
         * "OtherIdentifyingInfo" rather than a property called Type.
         */
        public static final String WWN =
                "Name"; // NOI18N
        public static final String STORAGE_DOMAIN =
                "StorageDomain"; // NOI18N
        public static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName"; // NOI18N
        public static final String SYSTEM_NAME =
                "SystemName"; // NOI18N
        public static final String CREATION_CLASS_NAME =
                "CreationClassName"; // NOI18N
        public static final String DEFAULT_CREATION_NAME =
                "vol"; // NOI18N
        /**
         * SNAP is a bare word and is not part of PROPERTY_NAMES.
         */
        public static final String SNAP = "Snap"; // NOI18N
        public static final int MAX_VOLUMES = 1024;
        /**
         * 16777216 is 2^24, which is 16 * 1024 * 1024 bytes. It is a BigInteger so that it can be
         * compared with other BigInteger sizes through compareTo.
         */
        public static final java.math.BigInteger MIN_VOLUME_SIZE =
                new java.math.BigInteger("16777216"); // NOI18N - 16 MB
        /**
         * 2199023255552 is 2^41, or 2 * 1024^4 bytes. That is far beyond Integer.MAX_VALUE
         * (2147483647), which is why these limits are BigInteger rather than int. For example,
         * 1073741824 lies between MIN_VOLUME_SIZE and MAX_VOLUME_SIZE under compareTo.
         */
        public static final java.math.BigInteger MAX_VOLUME_SIZE =
                new java.math.BigInteger("2199023255552"); // NOI18N - 2 TB
        /**
         * MAX_SNAPS is 8, far below the 1024 used for volumes, pools, initiators and profiles.
         */
        public static final int MAX_SNAPS = 8;
        /**
         * Holds fourteen property names. SNAP, DEFAULT_CREATION_NAME and the size and count limits
         * are values rather than property names and are not listed.
         */
        public static final String[] PROPERTY_NAMES = {
            StorageVolumeProperties.NAME,
            StorageVolumeProperties.DESCRIPTION,
            StorageVolumeProperties.DEVICE_ID,
            StorageVolumeProperties.BLOCK_SIZE,
            StorageVolumeProperties.CONSUMABLE_BLOCKS,
            StorageVolumeProperties.STATE,
            StorageVolumeProperties.CONDITION,
            StorageVolumeProperties.TYPE,
            StorageVolumeProperties.INSTALL_DATE,
            StorageVolumeProperties.SYSTEM_CREATION_CLASS_NAME,
            StorageVolumeProperties.SYSTEM_NAME,
            StorageVolumeProperties.CREATION_CLASS_NAME,
            StorageVolumeProperties.WWN,
            StorageVolumeProperties.STORAGE_DOMAIN
        };
    };

    // StoragePool specific properties
    public interface StoragePoolProperties {
        public static final String DESCRIPTION =
                "Description"; // NOI18N
        public static final String TOTAL_MANAGED_SPACE =
                "TotalManagedSpace"; // NOI18N
        public static final String REMAINING_MANAGED_SPACE =
                "RemainingManagedSpace"; // NOI18N
        public static final String PRIMORDIAL =
                "Primordial"; // NOI18N
        public static final String DEFAULT_CREATION_NAME =
                "pool"; // NOI18N
        /**
         * DEFAULT_NAME ("Default") is capitalised and is a separate value from
         * DEFAULT_CREATION_NAME ("pool"). ENTExceptions holds two separate keys about the default
         * pool.
         */
        public static final String DEFAULT_NAME =
                "Default"; // NOI18N
        public static final int MAX_POOLS = 1024;
        /**
         * Mixes constants with the literals "ElementName" and "InstanceID", which have no constant
         * in this interface. Renaming either property means editing these literals as well. The
         * list has six entries.
         */
        public static final String[] PROP_LIST = {
            "ElementName", // NOI18N
            DESCRIPTION,
            TOTAL_MANAGED_SPACE,
            REMAINING_MANAGED_SPACE,
            "InstanceID", // NOI18N
            PRIMORDIAL
        };
    };

    // DomainInitiatorsCollection specific properties
    public interface DomainInitiatorsCollectionProperties {
        public static final String INSTANCE_ID =
                "InstanceID"; // NOI18N
        /**
         * The list holds only INSTANCE_ID, so it yields just the one key property.
         */
        public static final String[] PROP_LIST = {
            INSTANCE_ID
        };
    };

    // StorageCapabilities specific properties
    public interface StorageCapabilitiesProperties {
        /**
         * The value is the same word "profile" as
         * StorageSettingWithHintsProperties.DEFAULT_CREATION_NAME, so both kinds share one base
         * word.
         */
        public static final String DEFAULT_CREATION_NAME =
                "profile"; // NOI18N
        public static final String NAME =
                "ElementName"; // NOI18N
        public static final String DESCRIPTION =
                "Description"; // NOI18N
        public static final String INSTANCE_ID =
                "InstanceID"; // NOI18N
        public static final int MAX_PROFILES = 1024;
        public static final String[] PROP_LIST = {
            NAME,
            DESCRIPTION,
            INSTANCE_ID
        };
    };

    // StorageSettingWithHints specific properties
    public interface StorageSettingWithHintsProperties {
        public static final String DEFAULT_CREATION_NAME =
                "profile";
        public static final String NAME =
                "ElementName"; // NOI18N
        public static final String INSTANCE_ID =
                "InstanceID"; // NOI18N
        public static final String PRODUCT_VERSION =
                "ProductVersion"; // NOI18N
        public static final String DESCRIPTION =
                "Description"; // NOI18N
        public static final String SEGMENT_SIZE =
                "SegmentSize"; // NOI18N
        public static final String ACCESS_DIRECTION_HINT =
                "AccessDirectionHint"; // NOI18N
        public static final String ACCESS_BANDWIDTH_WEIGHT =
                "AccessBandwidthWeight"; // NOI18N
        public static final String VIRTUALIZATION_STRATEGY =
                "VirtualizationStrategy"; // NOI18N
        public static final String STRIPE_SIZE =
                "StripeSize"; // NOI18N
        public static final String NUMBER_OF_DISKS =
                "NumberOfDisks"; // NOI18N
        /**
         * SNAPSHOT_POOL_PERCENT and SNAPSHOT_POOL_PERCENT_FULL are separate property names, and
         * only the first appears in PROP_LIST below.
         */
        public static final String SNAPSHOT_POOL_PERCENT =
                "SnapshotPoolPercent"; // NOI18N
        public static final String SNAPSHOT_POOL_PERCENT_FULL =
                "SnapshotPoolPercentFull"; // NOI18N
        public static final String DATA_REDUNDANCY =
                "DataRedundancyGoal"; // NOI18N
        public static final String PACKAGE_REDUNDANCY =
                "PackageRedundancyGoal"; // NOI18N
        public static final String NO_SINGLE_POINT_OF_FAILURE =
                "NoSinglePointOfFailure"; // NOI18N
        public static final String FACTORY =
                "Factory"; // NOI18N
        public static final String STRIPE_ALL =
                "StripeAll"; // NOI18N
        public static final int MAX_PROFILES = 1024;
        /**
         * Fifteen names. SNAPSHOT_POOL_PERCENT_FULL and STRIPE_ALL are declared above but not
         * included, and DEFAULT_CREATION_NAME and MAX_PROFILES are not property names.
         */
        public static final String[] PROP_LIST = {
            StorageSettingWithHintsProperties.NAME,
            StorageSettingWithHintsProperties.INSTANCE_ID,
            StorageSettingWithHintsProperties.PRODUCT_VERSION,
            StorageSettingWithHintsProperties.DESCRIPTION,
            StorageSettingWithHintsProperties.SEGMENT_SIZE,
            StorageSettingWithHintsProperties.ACCESS_DIRECTION_HINT,
            StorageSettingWithHintsProperties.ACCESS_BANDWIDTH_WEIGHT,
            StorageSettingWithHintsProperties.VIRTUALIZATION_STRATEGY,
            StorageSettingWithHintsProperties.STRIPE_SIZE,
            StorageSettingWithHintsProperties.NUMBER_OF_DISKS,
            StorageSettingWithHintsProperties.SNAPSHOT_POOL_PERCENT,
            StorageSettingWithHintsProperties.DATA_REDUNDANCY,
            StorageSettingWithHintsProperties.PACKAGE_REDUNDANCY,
            StorageSettingWithHintsProperties.NO_SINGLE_POINT_OF_FAILURE,
            StorageSettingWithHintsProperties.FACTORY
        };
    };

    // FCPort specific properties
    public interface FCPortProperties {
        /**
         * TWO_GIGABYTE (2125000000) is exactly twice ONE_GIGABYTE (1062500000). Both are
         * BigInteger, so a port speed is matched against them with equals or compareTo rather than
         * ==.
         */
        public static final java.math.BigInteger ONE_GIGABYTE =
                new java.math.BigInteger("1062500000"); // NOI18N
        public static final java.math.BigInteger TWO_GIGABYTE =
                new java.math.BigInteger("2125000000"); // NOI18N
        public static final String PORT_NAME =
                "ElementName"; // NOI18N
        /**
         * PORT_ID reads "NetworkAddresses" and WWN reads "PermanentAddress", so these two
         * identifiers come from different properties.
         */
        public static final String PORT_ID =
                "NetworkAddresses"; // NOI18N
        public static final String WWN =
                "PermanentAddress"; // NOI18N
        /**
         * LINK_STATE maps to "OperationalStatus", the same string as
         * StorageExtentProperties.OPERATIONAL_STATUS.
         */
        public static final String LINK_STATE =
                "OperationalStatus"; // NOI18N
        public static final String PORT_TYPE =
                "PortType"; // NOI18N
        public static final String SPEED =
                "Speed"; // NOI18N
        public static final String AUTO =
                "AutoSense"; // NOI18N
        public static final String CAPABLE_CLASS =
                "SupportedCOS"; // NOI18N
        public static final String OPERATIONAL_CLASS =
                "ActiveCOS"; // NOI18N
        public static final String CAPABLE_PROTOCOL =
                "SupportedFC4Types"; // NOI18N
        public static final String OPERATIONAL_PROTOCOL =
                "ActiveFC4Types"; // NOI18N
        /**
         * The four fields from SYSTEM_CREATION_CLASS_NAME to DEVICE_ID are reused in
         * StorageExtentProperties.PROP_LIST, so changing them here also changes that list.
         */
        public static final String SYSTEM_CREATION_CLASS_NAME =
                "SystemCreationClassName"; // NOI18N
        public static final String SYSTEM_NAME =
                "SystemName"; // NOI18N
        public static final String CREATION_CLASS_NAME =
                "CreationClassName"; // NOI18N
        public static final String DEVICE_ID =
                "DeviceID"; // NOI18N
        public static final String OTHER_IDENTIFYING_INFO =
                "OtherIdentifyingInfo"; // NOI18N

        /**
         * Holds all sixteen property names declared above. ONE_GIGABYTE and TWO_GIGABYTE are speed
         * values, not names, and are left out.
         */
        public static final String[] PROP_LIST = {
            PORT_NAME,
            PORT_ID,
            WWN,
            LINK_STATE,
            PORT_TYPE,
            SPEED,
            AUTO,
            CAPABLE_CLASS,
            OPERATIONAL_CLASS,
            CAPABLE_PROTOCOL,
            OPERATIONAL_PROTOCOL,
            SYSTEM_CREATION_CLASS_NAME,
            SYSTEM_NAME,
            CREATION_CLASS_NAME,
            DEVICE_ID,
            OTHER_IDENTIFYING_INFO
        };
    };

    // ExtentProperties
    public interface StorageExtentProperties {
        /**
         * ConsumableBlocks and BlockSize are spelled the same as the matching
         * StorageVolumeProperties fields. NUMBER_OF_BLOCKS is a separate property from
         * CONSUMABLE_BLOCKS.
         */
        public static final String CONSUMABLE_BLOCKS =
                "ConsumableBlocks"; // NOI18N
        public static final String NUMBER_OF_BLOCKS =
                "NumberOfBlocks"; // NOI18N
        public static final String BLOCK_SIZE =
                "BlockSize"; // NOI18N
        public static final String OTHER_IDENTIFYING_INFO =
                "OtherIdentifyingInfo"; // NOI18N
        public static final String EXTENT_STATUS =
                "ExtentStatus"; // NOI18N
        public static final String ELEMENT_NAME =
                "ElementName"; // NOI18N
        public static final String OPERATIONAL_STATUS =
                "OperationalStatus"; // NOI18N
        public static final String CUR_NUM_PARTITIONS =
                "CurNumPartitions"; // NOI18N
        public static final String MAX_NUM_PARTITIONS =
                "MaxNumPartitions"; // NOI18N
        /**
         * Thirteen names: first the four key names borrowed from FCPortProperties, then all nine
         * names declared in this interface. The borrowed strings equal the like-named
         * StorageVolumeProperties fields.
         */
        public static final String[] PROP_LIST = {
            FCPortProperties.SYSTEM_CREATION_CLASS_NAME,
            FCPortProperties.SYSTEM_NAME,
            FCPortProperties.CREATION_CLASS_NAME,
            FCPortProperties.DEVICE_ID,
            ELEMENT_NAME,
            CONSUMABLE_BLOCKS,
            NUMBER_OF_BLOCKS,
            BLOCK_SIZE,
            OTHER_IDENTIFYING_INFO,
            EXTENT_STATUS,
            OPERATIONAL_STATUS,
            CUR_NUM_PARTITIONS,
            MAX_NUM_PARTITIONS
        };
    };

    // Privilege Properties
    public interface PrivilegeProperties {
        public static final String INSTANCE_ID =
                "InstanceID"; // NOI18N
        /**
         * ACTIVITIES and PRIVILEGE_GRANTED hold the same strings as the ENTMethodParamNames fields
         * of the same name, so these property names and parameter names match.
         */
        public static final String ACTIVITIES =
                "Activities"; // NOI18N
        public static final String PRIVILEGE_GRANTED =
                "PrivilegeGranted"; // NOI18N
        public static final String[] PROP_LIST = {
            INSTANCE_ID,
            ACTIVITIES,
            PRIVILEGE_GRANTED
        };
    }

    /**
     * Each permission is an UnsignedInt16 built from a decimal string, so it already has the WBEM
     * uint16 type rather than Java int. The two values are distinct.
     */
    public interface LUNMappingPermissions {
        public static final UnsignedInt16
                READ = new UnsignedInt16("5"); // NOI18N
        public static final UnsignedInt16
                WRITE = new UnsignedInt16("6"); // NOI18N
    }

    // DiskMedia properties
    public interface DiskMediaProperties {
        /**
         * VENDOR reads the property "Manufacturer", so the constant name and the property name
         * differ.
         */
        public static final String VENDOR =
                "Manufacturer"; // NOI18N
        public static final String MODEL =
                "Model"; // NOI18N
    }

    // FCPortStatistics properties
    public interface FCPortStatisticsProperties {
        /**
         * WRITE_COMMANDS and BYTES_WRITTEN read the transmitted counters, and READ_COMMANDS and
         * BYTES_READ read the received ones.
         */
        public static final String ERROR_COUNT =
                "ErrorFrames"; // NOI18N
        public static final String WRITE_COMMANDS =
                "PacketsTransmitted"; // NOI18N
        public static final String READ_COMMANDS =
                "PacketsReceived"; // NOI18N
        public static final String BYTES_WRITTEN =
                "BytesTransmitted"; // NOI18N
        public static final String BYTES_READ =
                "BytesReceived"; // NOI18N
        /**
         * LOOP_RESET_EVENTS reads "LinkResetsReceived" and LINK_DOWN_COUNT reads
         * "LossOfSignalCounter". Several names in this interface do not echo their property names,
         * so search by value.
         */
        public static final String LOOP_RESET_EVENTS =
                "LinkResetsReceived"; // NOI18N
        public static final String LINK_FAILURE_COUNT =
                "LinkFailures"; // NOI18N
        public static final String LINK_SYNC_LOSS_COUNT =
                "LossOfSyncCounter"; // NOI18N
        public static final String LINK_DOWN_COUNT =
                "LossOfSignalCounter"; // NOI18N
        public static final String PRIM_SEQ_PROTO_ERROR_COUNT =
                "PrimitiveSeqProtocolErrCount"; // NOI18N
        public static final String INVALID_TRANS_WORDS =
                "InvalidTransmissionWords"; // NOI18N
        public static final String CRC_ERRORS =
                "CRCErrors"; // NOI18N
    }

    // UIJob Properties
    public interface JobProperties {
        /**
         * NAME ("Name") and ELEMENT_NAME ("ElementName") are two separate job properties.
         */
        public static final String NAME =
                "Name"; // NOI18N
        public static final String ELEMENT_NAME =
                "ElementName"; // NOI18N
        public static final String TASKS =
                "Tasks"; // NOI18N
        public static final String TASK_RESULTS =
                "TaskResults"; // NOI18N
        public static final String TASK_FAILURE_COUNT =
                "TaskFailureCount"; // NOI18N
    }

    /**
     * Consecutive ints 0 to 4, all distinct, so they work as switch labels or as indices into a
     * five-slot array. A new entry stays distinct only if it takes an unused value such as 5.
     */
    public interface ServiceFinder {
        public static final int STORAGE_CONFIG_SERVICE = 0;
        public static final int CONTROLLER_CONFIG_SERVICE = 1;
        public static final int PRIVILEGE_MANAGEMENT_SERVICE = 2;
        public static final int STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE = 3;
        public static final int AUTHORIZATION_SERVICE = 4;
    }

    // SCSIProtocolController Properties
    public interface SCSIProtocolControllerProperties {

        /**
         * ASSIGNED_INITIATOR holds "AssociatedInitiator", not "AssignedInitiator", so use the
         * constant instead of retyping the string.
         */
        public static final String IN_USE_LUNS =
                "InUseLuns"; // NOI18N
        public static final String MAPPED_VOLUMES =
                "MappedVolumes"; // NOI18N
        public static final String VOLUME_PERMISSIONS =
                "VolumePermissions"; // NOI18N
        public static final String PREFERRED_PATHS =
                "PreferredPaths"; // NOI18N
        public static final String ASSIGNED_INITIATOR =
                "AssociatedInitiator"; // NOI18N
        public static final String SYSTEM_NAME =
                "SystemName"; // NOI18N
        public static final String MAP_STATE =
                "MapState"; // NOI18N
    }

    /*
     * UI Display Size of some props.
     */
    public interface MiscUIProperties {

        /**
         * These are plain int sizes. SHORT_DESC_DISPLAY_SIZE and LONG_DESC_DISPLAY_SIZE are both
         * 80, while the name sizes differ (30 against 60).
         */
        public static final int SHORT_DESC_DISPLAY_SIZE = 80;
        public static final int SHORT_NAME_DISPLAY_SIZE = 30;
        public static final int LONG_DESC_DISPLAY_SIZE = 80;
        public static final int LONG_NAME_DISPLAY_SIZE = 60;
        /**
         * CAPACITY_FIELD_LENGTH (20) and CAPACITY_FIELD_SIZE (30) are two separate numbers.
         */
        public static final int CAPACITY_FIELD_LENGTH = 20;
        public static final int CAPACITY_FIELD_SIZE = 30;
        public static final int WWN_DISPLAY_SIZE = 40;
        /**
         * WIZARD_LENGTH 750 against WIZARD_HEIGHT 500 gives a 3:2 width-to-height ratio.
         */
        public static final int WIZARD_LENGTH = 750;
        public static final int WIZARD_HEIGHT = 500;

        /**
         * Holds a whole HTML attribute, including style= and the escaped double quotes, so it is
         * inserted as an attribute rather than as a bare CSS value.
         */
        public static final String DISABLED_CHECKBOX_STYLE =
            "style=\"background-color: #D9D9D9;\"";
    }

    /*
     * Validation Patterns.
     */
    public interface Validation {

        // Names: letters, digits, underscore and dash
        public static final String NAME_CHARS =
            "[A-Za-z0-9\\_\\-]+"; // NOI18N

        // Descriptions: letters, digits, space and a set of punctuation
        public static final String DESC_CHARS =
            "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*"; // NOI18N

        // Passwords: letters, digits, space and printable ASCII punctuation
        public static final String PASSWORD_CHARS =
            "[A-Za-z0-9\\_\\x20\\x21\\x22\\x23\\x24\\x25\\x26\\x27\\x28\\x29" +
            "\\x2a\\x2b\\x2c\\x2d\\x2e\\x2f\\x3a\\x3b\\x3c\\x3d\\x3e\\x3f\\x40" +
            "\\x5b\\x5c\\x5d\\x5e\\x5f\\x60\\x7b\\x7c\\x7d\\x7e]*"; // NOI18N

        /**
         * SHORT_NAME drives three limits: SHORT_DESC = 16 * 4 = 64, LONG_NAME = 16 * 2 = 32 and
         * LONG_DESC = 32 * 8 = 256. Changing SHORT_NAME rescales all three. The character patterns
         * above set no length, so length has to be checked separately from them. NAME_CHARS needs
         * at least one character (+), while DESC_CHARS and PASSWORD_CHARS accept the empty string
         * (*). For example, "vol_01" matches NAME_CHARS but "my vol" does not, because space is
         * missing from that class.
         */
        public static final int SHORT_NAME = 16;
        /**
         * In the pattern literals Java turns each doubled backslash into one, so the regex sees
         * escapes such as \- and \_, which match a literal dash and underscore inside the
         * brackets.
         */
        public static final int SHORT_DESC = SHORT_NAME * 4;
        public static final int LONG_NAME = SHORT_NAME * 2;
        public static final int LONG_DESC = LONG_NAME * 8;
        /**
         * WWN = 32 is a fixed limit that does not depend on SHORT_NAME, unlike the three values
         * above.
         */
        public static final int WWN = 32;
    }

    public interface StorageClientSettingDataProperties {

        public static final String CLIENT_TYPES =
                "ClientTypes"; // NOI18N
    }

    // PhysicalPackage Properties
    public interface PhysicalPackageProperties {
        /**
         * All four counts are property names, not values.
         */
        public static final String DOWN_COUNT =
                "DownCount"; // NOI18N
        public static final String CRITICAL_COUNT =
                "CriticalCount"; // NOI18N
        public static final String MAJOR_COUNT =
                "MajorCount"; // NOI18N
        public static final String MINOR_COUNT =
                "MinorCount"; // NOI18N
    }

    // Return Codes specific to ENT profile
    public interface ENTReturnCodes {
        /**
         * Codes 0 to 6 are small sequential values. JOB_STARTED is 0x1000 = 4096 and
         * SIZE_NOT_SUPPORTED is 0x1001 = 4097.
         */
        public static final int SUCCESS = 0;
        public static final int NOT_SUPPORTED = 1;
        public static final int UNKNOWN = 2;
        public static final int TIMEOUT = 3;
        public static final int FAILED = 4;
        public static final int INVALID_PARAMETER = 5;
        public static final int IN_USE = 6;
        public static final int JOB_STARTED = 0x1000;
        public static final int SIZE_NOT_SUPPORTED = 0x1001;
        /**
         * MIN_RANGE is 0x8000 = 32768 and MAX_RANGE is 0xFFFF = 65535, the largest unsigned 16-bit
         * value. For example, 0x8001 falls between the two end points and 0x1001 does not.
         */
        public static final int MIN_RANGE = 0x8000;
        public static final int MAX_RANGE = 0xFFFF;
    };

    /**
     * Most values start with Cur, and ENTHttpRequestFields keeps a parallel set starting with Sel,
     * such as "CurPool" against "SelPool". No string in one interface equals a string in the
     * other.
     */
    public interface ENTHttpSessionFields {
        public static final String CURRENT_SD = "CurDomain"; // NOI18N
        public static final String CURRENT_PROFILE = "CurProfile"; // NOI18N
        public static final String CURRENT_POOL = "CurPool"; // NOI18N
        public static final String CURRENT_VDISK = "CurVDisk"; // NOI18N
        public static final String CURRENT_VOLUME = "CurVolume"; // NOI18N
        public static final String CURRENT_VOLUME_GROUP =
                "CurVolumeGroup"; // NOI18N
        public static final String CURRENT_ARRAY = "CurArray"; // NOI18N
        public static final String CURRENT_TRAY = "CurTray"; // NOI18N
        public static final String CURRENT_DISK = "CurDisk"; // NOI18N
        public static final String CURRENT_SRCPORT =
                "CurSRCPort"; // FCPort
        public static final String CURRENT_INITIATOR =
                "CurInitiator"; // NOI18N
        public static final String CURRENT_INITIATOR_GROUP =
                "CurInitiatorGroup"; // NOI18N
        public static final String CURRENT_SNAPSHOT = "CurSnapshot"; // NOI18N
        public static final String CONTEXT_FILTER =
                "ContextFilter"; // NOI18N
        /**
         * CURRENT_SNAP_PARENT breaks the Cur prefix: its value is "SnapParentVolume".
         */
        public static final String CURRENT_SNAP_PARENT =
                "SnapParentVolume"; // NOI18N
        public static final String CURRENT_JOB = "CurJob"; // NOI18N
    };

    public interface ENTHttpRequestFields {
        public static final String SELECTED_SD_ITEM =
            "SelDomain"; // NOI18N
        public static final String SELECTED_PROFILE =
            "SelProfile"; // NOI18N
        public static final String SELECTED_POOL = "SelPool"; // NOI18N
        public static final String SELECTED_VDISK = "SelVDisk"; // NOI18N
        public static final String SELECTED_VOLUME = "SelVolume"; // NOI18N
        public static final String SELECTED_VOLUME_GROUP =
                "SelVolumeGroup"; // NOI18N
        /**
         * SELECTED_VOLUME_SIZE has no CURRENT_ counterpart in ENTHttpSessionFields. CURRENT_JOB
         * and CURRENT_SNAP_PARENT there have no SELECTED_ counterpart here.
         */
        public static final String SELECTED_VOLUME_SIZE =
                "SelVolumeSize"; // NOI18N
        public static final String SELECTED_ARRAY = "SelArray"; // NOI18N
        public static final String SELECTED_TRAY = "SelTray"; // NOI18N
        public static final String SELECTED_DISK = "SelDisk"; // NOI18N
        public static final String SELECTED_SRCPORT =
                "SelSRCPort"; // FCPort
        public static final String SELECTED_INITIATOR =
                "SelInitiator"; // NOI18N
        public static final String SELECTED_INITIATOR_GROUP =
                "SelInitiatorGroup"; // NOI18N
        public static final String SELECTED_SNAPSHOT =
                "SelSnapshot"; // NOI18N
        /**
         * ERROR and TYPE do not follow the Sel prefix; their values are "ErrorRequest" and
         * "AlertType".
         */
        public static final String ERROR = "ErrorRequest"; // NOI18N
        public static final String TYPE = "AlertType"; // NOI18N
    };

    // Exception names specific to ENT profile

    public interface ENTExceptions {
        /**
         * Values are dotted identifiers under error.bizobj rather than display text. Each field
         * has its own suffix, so no two collide.
         */
        public static final String INVALID_OS_TYPE =
                "error.bizobj.osTypeInvalid"; // NOI18N
        public static final String INVALID_RAID_LEVEL =
                "error.bizobj.raidLevelInvalid"; // NOI18N
        public static final String INVALID_ARRAY_TYPE =
                "error.bizobj.arrayTypeInvalid"; // NOI18N
        public static final String INVALID_STRIPE_SIZE =
                "error.bizobj.stripeSizeInvalid"; // NOI18N
        public static final String INVALID_VIRT_STRATEGY =
                "error.bizobj.virtStrategyInvalid"; // NOI18N
        public static final String INVALID_NUM_DISKS =
                "error.bizobj.numDisksInvalid"; // NOI18N
        public static final String INVALID_SEGMENT_SIZE =
                "error.bizobj.segmentSizeInvalid"; // NOI18N
        public static final String INVALID_SNAP_CHANGE =
                "error.bizobj.snapChangeInvalid"; // NOI18N
        public static final String INVALID_SNAP_NUMBER =
                "error.bizobj.snapNumberInvalid"; // NOI18N
        public static final String VOLUME_SIZE_TOO_SMALL =
                "error.bizobj.volumeSizeTooSmall"; // NOI18N
        public static final String VOLUME_SIZE_TOO_BIG =
                "error.bizobj.volumeSizeTooBig"; // NOI18N
        public static final String INVALID_POOL_DEFAULT =
                "error.bizobj.poolDefaultInvalid"; // NOI18N
        public static final String INITIATOR_INVALID_WWN =
                "error.bizobj.initiatorInvalidWwn"; // NOI18N
        public static final String RENAME_POOL_DEFAULT =
                "error.bizobj.poolDefaultRename"; // NOI18N
    }

    /**
     * STORAGEDOMAIN, INITIATOR and PRIVILEGE here hold the same strings as the like-named fields
     * of ENTMethodParamNames. Those are separate constants, so they have to be kept in step by
     * hand.
     */
    public interface ENTAssociationRoles {
        public static final String STORAGEDOMAIN =
                "StorageDomain"; // NOI18N
        public static final String INITIATOR =
                "Initiator"; // NOI18N
        public static final String ANTECEDENT =
                "Antecedent"; // NOI18N
        public static final String DEPENDENT =
                "Dependent"; // NOI18N
        public static final String PRIVILEGE =
                "Privilege"; // NOI18N
        public static final String PRIVILEGED_ELEMENT =
                "PrivilegedElement"; // NOI18N
        public static final String TARGET_ELEMENT =
                "TargetElement"; // NOI18N
        public static final String SYSTEM_ELEMENT =
                "SystemElement"; // NOI18N
        public static final String SYNCED_ELEMENT =
                "SyncedElement"; // NOI18N
        public static final String SETTING_DATA =
                "SettingData"; // NOI18N
        public static final String IDENTITY_INFO =
                "IdentityInfo"; // NOI18N
        public static final String STATS =
                "Stats"; // NOI18N
    }

    public interface ENTMethodParamNames {
        public static final String STORAGEDOMAIN =
                "StorageDomain"; // NOI18N
        /**
         * HARDWAREID holds the plural "HardwareIDs" even though the field name is singular.
         */
        public static final String HARDWAREID =
                "HardwareIDs"; // NOI18N
        public static final String COLLECTION =
                "Collection"; // NOI18N
        public static final String PROTOCOL_CONTROLLER =
                "ProtocolController"; // NOI18N
        public static final String PRIVILEGE =
                "Privilege"; // NOI18N
        public static final String IDENTITY =
                "Identity"; // NOI18N
        public static final String IN_POOLS =
                "InPools"; // NOI18N
        public static final String PROTOCOL =
                "Protocol"; // NOI18N
        public static final String SETTING_TYPE =
                "SettingType"; // NOI18N
        public static final String SOURCE_ELEMENT =
                "SourceElement"; // NOI18N
        public static final String TARGET_SETTING_GOAL =
                "TargetSettingGoal"; // NOI18N
        public static final String TARGET_POOL =
                "TargetPool"; // NOI18N
        public static final String COPY_TYPE =
                "CopyType"; // NOI18N
        public static final String STORAGE_ID =
                "StorageID"; // NOI18N
        public static final String OTHER_ID_TYPE =
                "OtherIDType"; // NOI18N
        public static final String SETTING =
                "Setting"; // NOI18N

        /**
         * PRIVILEGE_GRANTED and ACTIVITIES equal the PrivilegeProperties fields of the same name.
         * ACTIVITY_QUALIFIERS and QUALIFIER_FORMATS have no property counterpart there.
         */
        public static final String PRIVILEGE_GRANTED =
                "PrivilegeGranted"; // NOI18N
        public static final String ACTIVITIES =
                "Activities"; // NOI18N
        public static final String ACTIVITY_QUALIFIERS =
                "ActivityQualifiers"; // NOI18N
        public static final String QUALIFIER_FORMATS =
                "QualifierFormats"; // NOI18N
        public static final String OPERATION =
                "Operation"; // NOI18N
        public static final String SYNCHRONIZATION =
                "Synchronization"; // NOI18N
        public static final String VOLUME =
                "Volume"; // NOI18N

        public static final String INITIATOR =
            "Initiator"; // NOI18N
        public static final String SET =
            "Set"; // NOI18N
    };

    // Extrinsic Method names specific to ENT profile
    public interface ENTExtrinsicMethods {
        public static final String CREATE_STORAGEDOMAIN =
                "CreateStorageDomain"; // NOI18N
        /**
         * The value differs from the field name: CREATE_STORAGEVOLUME is
         * "CreateOrModifyElementFromStoragePool", and CREATE_PROTOCOL_CONTROLLER below is
         * "CreateProtocolControllerWithPorts".
         */
        public static final String CREATE_STORAGEVOLUME =
                "CreateOrModifyElementFromStoragePool"; // NOI18N
        /**
         * The field name contains a lowercase "s" (IDs), so references must match that exact
         * spelling.
         */
        public static final String ADD_HARDWARE_IDs_TO_COLLECTION =
                "AddHardwareIDsToCollection"; // NOI18N
        public static final String ATTACH_DEVICE =
                "AttachDevice"; // NOI18N
        public static final String SET_OR_CLEAR_VOLUME_PREFERRED_PATH =
                "SetOrClearVolumePreferredPath"; // NOI18N
        public static final String ASSIGN_ACCESS =
                "AssignAccess"; // NOI18N
        public static final String CREATE_PROTOCOL_CONTROLLER =
                "CreateProtocolControllerWithPorts"; // NOI18N
        public static final String RETURN_TO_STORAGE_POOL =
                "ReturnToStoragePool"; // NOI18N

        /**
         * One name covers both creating and modifying a pool. DELETE_STORAGE_POOL and
         * DELETE_SNAPSHOT_POOL are separate method names.
         */
        public static final String CREATE_OR_MODIFY_STORAGE_POOL =
                "CreateOrModifyStoragePool"; // NOI18N
        public static final String DELETE_STORAGE_POOL =
                "DeleteStoragePool"; // NOI18N

        public static final String CREATE_SETTING =
                "CreateSetting"; // NOI18N
        public static final String CREATE_REPLICA =
                "CreateReplica"; // NOI18N
        public static final String DETACH_DEVICE =
                "DetachDevice"; // NOI18N

        public static final String CREATE_STORAGE_HARDWARE_ID =
            "CreateStorageHardwareID"; // NOI18N
        public static final String DELETE_STORAGE_HARDWARE_ID =
            "DeleteStorageHardwareID"; // NOI18N

        public static final String MODIFY_SYNCHRONIZATION =
            "ModifySynchronization"; // NOI18N

        public static final String DELETE_SNAPSHOT_POOL =
            "DeleteSnapshotPool"; // NOI18N

    };


    // Object names specific to ENT profile
    public interface ENTObjectNames {
        /**
         * All values share one vendor prefix. DSP_FCPORT and FC_PORT hold the same string, so both
         * refer to one class.
         */
        public static final String DSP_STORAGEDOMAIN =
                "SunStorEdge_DSPStorageDomain"; // NOI18N
        public static final String DSP_STORAGESYSTEM =
                "SunStorEdge_DSPStorageSystem"; // NOI18N
        public static final String DSP_STORAGEPOOL =
                "SunStorEdge_DSPStoragePool"; // NOI18N
        public static final String DSP_STORAGEVOLUME =
                "SunStorEdge_DSPStorageVolume"; // NOI18N
        public static final String DSP_FCPORT =
                "SunStorEdge_DSPFCPort"; // NOI18N
        public static final String STORAGE_HARDWARE_ID =
                "SunStorEdge_DSPStorageHardwareID"; // NOI18N
        public static final String HOSTED_STORAGE_POOL =
                "SunStorEdge_DSPHostedStoragePool"; // NOI18N
        /**
         * Association class names such as this one, ALLOCATED_FROM_STORAGEPOOL and
         * MEMBER_OF_COLLECTION sit among the element class names. Role strings such as ANTECEDENT
         * and DEPENDENT are kept in ENTAssociationRoles.
         */
        public static final String HOSTED_DEPENDENCY =
                "SunStorEdge_DSPHostedDependency"; // NOI18N
        /**
         * SD_IN_DSP and STORAGE_SETTING_WITH_HINTS are the only two values whose part after the
         * prefix does not start with DSP.
         */
        public static final String SD_IN_DSP =
                "SunStorEdge_StorageDomainsInDSP"; // NOI18N
        public static final String ALLOCATED_FROM_STORAGEPOOL =
                "SunStorEdge_DSPAllocatedFromStoragePool"; // NOI18N
        public static final String STORAGE_CONFIGURATION_SERVICE =
                "SunStorEdge_DSPStorageConfigurationService"; // NOI18N
        public static final String STORAGEDOMAIN_CONFIGURATION_SERVICE =
                "SunStorEdge_DSPStorageDomainConfigurationService"; // NOI18N
        /**
         * This field is a class name string, while
         * ServiceFinder.STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE is the int 3. The two share a field
         * name but not a type, and CONTROLLER_CONFIGURATION_SERVICE, AUTHORIZATION_SERVICE and
         * PRIVILEGE_MANAGEMENT_SERVICE overlap with ServiceFinder in the same way.
         */
        public static final String STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE =
                "SunStorEdge_DSPStorageHardwareIDManagementService";
        public static final String HOSTED_CONFIG_SERVICE =
                "SunStorEdge_DSPHostedService"; // NOI18N
        public static final String DOMAIN_INITIATOR_COLLECTION =
                "SunStorEdge_DSPDomainInitiatorCollection"; // NOI18N
        public static final String HOSTED_COLLECTION =
            "SunStorEdge_DSPHostedCollection"; // NOI18N
        public static final String MEMBER_OF_COLLECTION =
            "SunStorEdge_DSPMemberOfCollection"; // NOI18N
        public static final String ELEMENT_CAPABILITIES =
                "SunStorEdge_DSPElementCapabilities"; // NOI18N
        public static final String STORAGE_CAPABILITIES =
                "SunStorEdge_DSPStorageCapabilities"; // NOI18N
        public static final String FC_PORT =
                "SunStorEdge_DSPFCPort"; // NOI18N
        public static final String PRIVILEGE =
                "SunStorEdge_DSPPrivilege"; // NOI18N
        public static final String SCSI_PROTOCOL_CONTROLLER =
                "SunStorEdge_DSPSCSIProtocolController"; // NOI18N
        public static final String AUTHORIZED_SUBJECT =
                "SunStorEdge_DSPAuthorizedSubject"; // NOI18N
        public static final String AUTHORIZED_TARGET =
                "SunStorEdge_DSPAuthorizedTarget"; // NOI18N
        public static final String PROTOCOL_CONTROLLER_FOR_UNIT =
                "SunStorEdge_DSPProtocolControllerForUnit"; // NOI18N
        public static final String CONTROLLER_CONFIGURATION_SERVICE =
                "SunStorEdge_DSPControllerConfigurationService";
        public static final String AUTHORIZATION_SERVICE =
                "SunStorEdge_DSPAuthorizationService"; // NOI18N
        public static final String STORAGE_EXTENT =
                "SunStorEdge_DSPStorageExtent"; // NOI18N

        public static final String CONCRETE_COMPONENT =
                "SunStorEdge_DSPConcreteComponent"; // NOI18N
        /**
         * STORAGE_SETTING_WITH_HINTS and DSP_STORAGE_SETTING_WITH_HINTS differ only by the DSP
         * segment, so they name two different classes.
         */
        public static final String STORAGE_SETTING_WITH_HINTS =
                "SunStorEdge_StorageSettingWithHints"; // NOI18N
        public static final String DSP_STORAGE_SETTING_WITH_HINTS =
                "SunStorEdge_DSPStorageSettingWithHints"; // NOI18N
        public static final String STORAGE_SYNCHRONIZED =
                "SunStorEdge_DSPStorageSynchronized"; // NOI18N
        public static final String BASED_ON =
                "SunStorEdge_DSPBasedOn"; // NOI18N
        public static final String STORAGE_CLIENT_SETTING_DATA =
                "SunStorEdge_DSPStorageClientSettingData"; // NOI18N
        public static final String ELEMENT_SETTING_DATA =
                "SunStorEdge_DSPElementSettingData"; // NOI18N
        public static final String CONCRETE_JOB =
                "SunStorEdge_DSPConcreteJob"; // NOI18N
        public static final String PRIVILEGE_MANAGEMENT_SERVICE =
                "SunStorEdge_DSPPrivilegeManagementService"; // NOI18N
        public static final String ASSIGNED_IDENTITY =
                "SunStorEdge_DSPAssignedIdentity"; // NOI18N
        public static final String FCPORT_STATISTICS =
                "SunStorEdge_DSPFCPortStatistics"; // NOI18N
        public static final String ELEMENT_STATISTICAL_DATA =
                "SunStorEdge_DSPElementStatisticalData"; // NOI18N
        public static final String UI_JOB =
                "SunStorEdge_DSPUIJob"; // NOI18N
        public static final String REALIZES_EXTENT =
                "SunStorEdge_DSPRealizesExtent"; // NOI18N
        public static final String DISK_MEDIA =
                "SunStorEdge_DSPDiskMedia"; // NOI18N
	public static final String EXTERNAL_COLLECTION =
	    "SunStorEdge_DSPExternalCollection"; // NOI18N
        /**
         * EXTERNAL_EXTENT and STORAGE_EXTENT hold different strings, as do EXTERNAL_COLLECTION and
         * HOSTED_COLLECTION.
         */
        public static final String EXTERNAL_EXTENT =
	    "SunStorEdge_DSPExternalExtent"; // NOI18N
    };
}
