/*
 * Gathers the constants that the SE6120 management code shares: CIM class names for the array's
 * objects, the CIM namespace, property and key names for reading and building instances, and a few
 * limits and status codes. Nothing here runs. Every field is implicitly public, static and final,
 * and each is a compile-time constant. Java copies such a value into every class that names it, so
 * a changed value reaches those classes only when they are recompiled. The string values are
 * matched exactly as written, because String.equals and indexOf are case-sensitive and count every
 * space and sign.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

/**
 * SE6120 Class Names constants definition
 *
 */
public interface Constants {
    /**
     * Each class value is the prefix SunStorEdge_6120 followed by a class part. Only the string
     * value can be matched at run time; the field name is just a Java identifier. Renaming a class
     * therefore means editing the quoted value, not only the field name.
     */
    static final String ACICONCRETECOMPONENT_CIM_CLASSNAME = "SunStorEdge_6120ACIConcreteComponent";
    static final String ACCESSCONTROLINFORMATION_CIM_CLASSNAME = "SunStorEdge_6120AccessControlInformation";
    static final String ACCOUNT_CIM_CLASSNAME = "SunStorEdge_6120Account";
    static final String ACCOUNTONSYSTEM_CIM_CLASSNAME = "SunStorEdge_6120AccountOnSystem";
    static final String ALLOCATEDFROMSTORAGEPOOL_CIM_CLASSNAME = "SunStorEdge_6120AllocatedFromStoragePool";
    static final String ARRAYSPAREDSET_CIM_CLASSNAME = "SunStorEdge_6120ArraySparedSet";
    static final String AUTHVIEWCONCRETEIDENTITY_CIM_CLASSNAME = "SunStorEdge_6120AuthViewConcreteIdentity";
    static final String AUTHVIEWSYSTEMDEVICE_CIM_CLASSNAME = "SunStorEdge_6120AuthViewSystemDevice";
    static final String AUTHORIZATIONSERVICE_CIM_CLASSNAME = "SunStorEdge_6120AuthorizationService";
    static final String AUTHORIZATIONSUBJECT_CIM_CLASSNAME = "SunStorEdge_6120AuthorizationSubject";
    static final String AUTHORIZATIONTARGET_CIM_CLASSNAME = "SunStorEdge_6120AuthorizationTarget";
    static final String AUTHORIZATIONVIEWSCSICONTROLLER_CIM_CLASSNAME = "SunStorEdge_6120AuthorizationViewSCSIController";
    static final String AUTHORIZEDUSE_CIM_CLASSNAME = "SunStorEdge_6120AuthorizedUse";
    static final String BASEDON_CIM_CLASSNAME = "SunStorEdge_6120BasedOn";
    static final String CHASSIS_CIM_CLASSNAME = "SunStorEdge_6120Chassis";
    static final String CLUSTER_CIM_CLASSNAME = "SunStorEdge_6120Cluster";
    static final String CLUSTERACCESCAPABILITIES_CIM_CLASSNAME = "SunStorEdge_6120ClusterAccessCapabilities";
    static final String COMPONENTCS_CIM_CLASSNAME = "SunStorEdge_6120ComponentCS";
    static final String COMPUTERSYSTEMPACKAGE_CIM_CLASSNAME = "SunStorEdge_6120ComputerSystemPackage";
    static final String CONCRETEJOB_CIM_CLASSNAME = "SunStorEdge_6120ConcreteJob";
    static final String CONFIGURATIONSERVICEJOBELEMENT_CIM_CLASSNAME = "SunStorEdge_6120ConfigurationServiceJobElement";
    static final String CONECTORONPACKAGE_CIM_CLASSNAME = "SunStorEdge_6120ConnectorOnPackage";
    static final String CONTROLLERSYSTEM_CIM_CLASSNAME = "SunStorEdge_6120ControllerSystem";
    static final String CONTROLLERSYSTEMDEVICE_CIM_CLASSNAME = "SunStorEdge_6120ControllerSystemDevice";
    /**
     * Three job classes are named here, for creating a mapped volume, a pool and a volume, and the
     * Delete and Initialize job classes follow below. DeleteOnCompletion, ErrorCode and
     * ErrorDescription further down are properties of the standard CIM_Job class.
     */
    static final String CREATEMAPPEDSTORAGEVOLUMEJOB_CIM_CLASSNAME = "SunStorEdge_6120CreateMappedStorageVolumeJob";
    static final String CREATESTORAGEPOOLJOB_CIM_CLASSNAME = "SunStorEdge_6120CreateStoragePoolJob";
    static final String CREATESTORAGEVOLUMEJOB_CIM_CLASSNAME = "SunStorEdge_6120CreateStorageVolumeJob";
    static final String CTRLCONCRETEIDENTITY_CIM_CLASSNAME = "SunStorEdge_6120CtrlConcreteIdentity";
    static final String DEFAULTACICONCRETECOMPONENT_CIM_CLASSNAME = "SunStorEdge_6120DefaultACIConcreteComponent";
    static final String DEFAULTACCESCONTROLINFORMATION_CIM_CLASSNAME = "SunStorEdge_6120DefaultAccessControlInformation";
    static final String DEFAULTAUTHVIEWCONCRETEIDENTITY_CIM_CLASSNAME = "SunStorEdge_6120DefaultAuthViewConcreteIdentity";
    static final String DEFAULTAUTHVIEWSYSTEMDEVICE_CIM_CLASSNAME = "SunStorEdge_6120DefaultAuthViewSystemDevice";
    static final String DEFAULTAUTHORIZATIONTARGET_CIM_CLASSNAME = "SunStorEdge_6120DefaultAuthorizationTarget";
    static final String DEFAULTAUTHORIZATIONVIEWSCSICONTROLLER_CIM_CLASSNAME = "SunStorEdge_6120DefaultAuthorizationViewSCSIController";
    static final String DEFAULTDEVICECONECTION_CIM_CLASSNAME = "SunStorEdge_6120DefaultDeviceConnection";
    static final String DEFAULTMAPPEDPROTOCOLCONTROLLERFORUNIT_CIM_CLASSNAME = "SunStorEdge_6120DefaultMappedProtocolControllerForUnit";
    static final String DEFAULTMAPPEDSCSILUN_CIM_CLASSNAME = "SunStorEdge_6120DefaultMappedSCSILUN";
    static final String DELETESTORAGEPOOLJOB_CIM_CLASSNAME = "SunStorEdge_6120DeleteStoragePoolJob";
    static final String DELETESTORAGEVOLUMEJOB_CIM_CLASSNAME = "SunStorEdge_6120DeleteStorageVolumeJob";
    static final String DEVICECONECTION_CIM_CLASSNAME = "SunStorEdge_6120DeviceConnection";
    static final String DISKDRIVE_CIM_CLASSNAME = "SunStorEdge_6120DiskDrive";
    static final String ELEMENTSETTING_CIM_CLASSNAME = "SunStorEdge_6120ElementSetting";
    static final String EXTENTCONCRETECOMPONENT_CIM_CLASSNAME = "SunStorEdge_6120ExtentConcreteComponent";
    static final String EXTENTSYSTEMDEVICE_CIM_CLASSNAME = "SunStorEdge_6120ExtentSystemDevice";
    static final String FCPORT_CIM_CLASSNAME = "SunStorEdge_6120FCPort";
    static final String HOSTEDACCESPOINT_CIM_CLASSNAME = "SunStorEdge_6120HostedAccessPoint";
    static final String HOSTEDAUTHORIZATIONSERVICE_CIM_CLASSNAME = "SunStorEdge_6120HostedAuthorizationService";
    static final String HOSTEDCOLLECTION_CIM_CLASSNAME = "SunStorEdge_6120HostedCollection";
    static final String HOSTEDCONFIGSERVICE_CIM_CLASSNAME = "SunStorEdge_6120HostedConfigService";
    static final String HOSTEDIDSERVICE_CIM_CLASSNAME = "SunStorEdge_6120HostedIDService";
    static final String HOSTEDSTORAGEPOOL_CIM_CLASSNAME = "SunStorEdge_6120HostedStoragePool";
    static final String IDCONCRETECOMPONENT_CIM_CLASSNAME = "SunStorEdge_6120IDConcreteComponent";
    static final String INITIALIZESTORAGEPOOLJOB_CIM_CLASSNAME = "SunStorEdge_6120InitializeStoragePoolJob";
    static final String INSTALEDSOFTWARELEMENT_CIM_CLASSNAME = "SunStorEdge_6120InstalledSoftwareElement";
    static final String INSTANCE_CIM_CLASSNAME = "SunStorEdge_6120Instance";
    static final String ISARRAYSPARE_CIM_CLASSNAME = "SunStorEdge_6120IsArraySpare";
    static final String ISPOOLSPARE_CIM_CLASSNAME = "SunStorEdge_6120IsPoolSpare";
    static final String MAPPEDPROTOCOLCONTROLLERFORUNIT_CIM_CLASSNAME = "SunStorEdge_6120MappedProtocolControllerForUnit";
    static final String MEDIAPRESENT_CIM_CLASSNAME = "SunStorEdge_6120MediaPresent";
    static final String MEMBEROFCOLLECTION_CIM_CLASSNAME = "SunStorEdge_6120MemberOfCollection";
    static final String OPERATINGSYSTEM_CIM_CLASSNAME = "SunStorEdge_6120OperatingSystem";
    static final String PACKAGEINSLOT_CIM_CLASSNAME = "SunStorEdge_6120PackageInSlot";
    static final String PACKAGEDCOMPONENT_CIM_CLASSNAME = "SunStorEdge_6120PackagedComponent";
    static final String PHYSICALMEDIA_CIM_CLASSNAME = "SunStorEdge_6120PhysicalMedia";
    static final String PHYSICALPACKAGE_CIM_CLASSNAME = "SunStorEdge_6120PhysicalPackage";
    static final String POOLELEMENTCAPABILITIES_CIM_CLASSNAME = "SunStorEdge_6120PoolElementCapabilities";
    static final String POOLJOBELEMENT_CIM_CLASSNAME = "SunStorEdge_6120PoolJobElement";
    static final String POOLSPAREDSET_CIM_CLASSNAME = "SunStorEdge_6120PoolSparedSet";
    static final String POOLSTORAGECAPABILITIES_CIM_CLASSNAME = "SunStorEdge_6120PoolStorageCapabilities";
    static final String PORTSCSICONTROLLER_CIM_CLASSNAME = "SunStorEdge_6120PortSCSIController";
    static final String PORTSYSTEMDEVICE_CIM_CLASSNAME = "SunStorEdge_6120PortSystemDevice";
    static final String PRODUCT_CIM_CLASSNAME = "SunStorEdge_6120Product";
    static final String PRODUCTPHYSICALCOMPONENT_CIM_CLASSNAME = "SunStorEdge_6120ProductPhysicalComponent";
    static final String PROTOCOLCONTROLLERFORUNIT_CIM_CLASSNAME = "SunStorEdge_6120ProtocolControllerForUnit";
    static final String REALIZES_CIM_CLASSNAME = "SunStorEdge_6120Realizes";
    static final String REALIZESEXTENT_CIM_CLASSNAME = "SunStorEdge_6120RealizesExtent";
    static final String REMOTESERVICEACCESPOINT_CIM_CLASSNAME = "SunStorEdge_6120RemoteServiceAccessPoint";
    static final String RUNINGOS_CIM_CLASSNAME = "SunStorEdge_6120RunningOS";
    static final String SCSILUN_CIM_CLASSNAME = "SunStorEdge_6120SCSILUN";
    static final String SERVICEAFFECTSELEMENT_CIM_CLASSNAME = "SunStorEdge_6120ServiceAffectsElement";
    static final String SERVICESTORAGECAPABILITIES_CIM_CLASSNAME = "SunStorEdge_6120ServiceStorageCapabilities";
    static final String SETTINGFORSYSTEM_CIM_CLASSNAME = "SunStorEdge_6120SettingForSystem";
    static final String SLOT_CIM_CLASSNAME = "SunStorEdge_6120Slot";
    static final String SOFTWARELEMENT_CIM_CLASSNAME = "SunStorEdge_6120SoftwareElement";
    static final String SPAREDARRAYMEMBER_CIM_CLASSNAME = "SunStorEdge_6120SparedArrayMember";
    static final String SPAREDPOOLMEMBER_CIM_CLASSNAME = "SunStorEdge_6120SparedPoolMember";
    static final String SPINDLESTORAGEVOLUME_CIM_CLASSNAME = "SunStorEdge_6120SpindleStorageVolume";
    static final String STORAGEACCESCAPABILITIES_CIM_CLASSNAME = "SunStorEdge_6120StorageAccessCapabilities";
    static final String STORAGECONFIGCAPABILITIES_CIM_CLASSNAME = "SunStorEdge_6120StorageConfigCapabilities";
    static final String STORAGECONFIGURATIONSERVICE_CIM_CLASSNAME = "SunStorEdge_6120StorageConfigurationService";
    static final String STORAGEEXTENT_CIM_CLASSNAME = "SunStorEdge_6120StorageExtent";
    static final String STORAGEHARDWAREID_CIM_CLASSNAME = "SunStorEdge_6120StorageHardwareID";
    static final String STORAGEHARDWAREIDMANAGEMENTSERVICE_CIM_CLASSNAME = "SunStorEdge_6120StorageHardwareIDManagementService";
    static final String STORAGEPOOL_CIM_CLASSNAME = "SunStorEdge_6120StoragePool";
    static final String STORAGESETTING_CIM_CLASSNAME = "SunStorEdge_6120StorageSetting";
    static final String STORAGEVOLUME_CIM_CLASSNAME = "SunStorEdge_6120StorageVolume";
    static final String SYSTEMSETTING_CIM_CLASSNAME = "SunStorEdge_6120SystemSetting";
    static final String SYSTEMSPECIFICCOLLECTION_CIM_CLASSNAME = "SunStorEdge_6120SystemSpecificCollection";
    static final String VOLUMEJOBELEMENT_CIM_CLASSNAME = "SunStorEdge_6120VolumeJobElement";
    static final String VOLUMESYSTEMDEVICE_CIM_CLASSNAME = "SunStorEdge_6120VolumeSystemDevice";

    /**
     * In Java source each doubled backslash is one character, so the namespace string at run time
     * is \root\se6x20, with a backslash in front of each segment.
     */
    static final String SE_NAMESPACE = "\\root\\se6x20";
    static final String FIRMWARE_VERSION = "Firmware Version";
    /**
     * PartComponent and GroupComponent are the two reference properties of the standard
     * CIM_Component association. They name the contained end and the containing end of such a
     * link.
     */
    static final String PART_COMPONENT = "PartComponent";
    static final String GROUP_COMPONENT = "GroupComponent";
    /**
     * In CIM, OtherIdentifyingInfo and IdentifyingDescriptions are parallel string arrays: entry i
     * of the descriptions array describes entry i of the info array.
     */
    static final String OTHER_ID_INFO = "OtherIdentifyingInfo";
    static final String ID_DESCRIPTIONS = "IdentifyingDescriptions";
    /**
     * This is descriptive text, not a property name. It holds spaces and an apostrophe, and any
     * comparison with it must match them exactly.
     */
    static final String FRU_ID_DESCRIPTION = "Controller's FRU Identifier";
    /**
     * These hold the same text as CREATESTORAGEVOLUMEJOB_CIM_CLASSNAME and
     * CREATESTORAGEPOOLJOB_CIM_CLASSNAME above. Equal constant strings are interned, so even ==
     * finds them equal. Editing one copy without the other makes them differ.
     */
    static final String CREATE_STORAGE_VOLUME_JOB = "SunStorEdge_6120CreateStorageVolumeJob";
    static final String CREATE_STORAGE_POOL_JOB = "SunStorEdge_6120CreateStoragePoolJob";
    static final String COLON = ":";
    /**
     * The value is lowercase "none", which String.equals does not treat as equal to "None" or
     * "NONE".
     */
    static final String NONE = "none";
    static final String NAME = "Name";
    /**
     * ID and ID_ATTRIB differ only in case ("ID" against "id"), so they are two distinct keys and
     * cannot stand in for each other.
     */
    static final String ID = "ID";
    static final String ID_ATTRIB = "id";
    static final String ANY_WWN = "anyWWN";
    static final String SLICE_ATTRIB = "slice";
    static final String DEVICE_ID = "DeviceID";
    static final String POOL_ID = "PoolID";
    static final String NUMBER_OF_BLOCKS = "NumberOfBlocks";
    static final String PACKAGE_REDUN_MAX = "PackageRedundancyMax";
    static final String PACKAGE_REDUN_MIN = "PackageRedundancyMin";
    static final String PACKAGE_REDUN_DEF = "PackageRedundancyDefault";
    static final String DATA_REDUN_MAX = "DataRedundancyMax";
    static final String DATA_REDUN_MIN = "DataRedundancyMin";
    static final String INSTANCE_ID = "InstanceID";
    static final String ELEMENT_NAME = "ElementName";
    static final String ELEMENT_TYPE = "ElementType";
    static final String SIZE = "Size";
    static final String POOL = "Pool";
    static final String DESCRIPTION = "Description";
    /**
     * Antecedent and Dependent are the two reference properties of the standard CIM_Dependency
     * association.
     */
    static final String ANTECEDENT = "Antecedent";
    static final String DEPENDENT = "Dependent";
    static final String SYSTEM_ELEMENT = "SystemElement";
    /**
     * AffectedElement and AffectingElement are the reference properties of
     * CIM_ServiceAffectsElement, the standard association behind the ServiceAffectsElement class
     * above.
     */
    static final String AFFECTED_ELEMENT = "AffectedElement";
    static final String AFFECTING_ELEMENT = "AffectingElement";
    /**
     * SystemElement and SameElement are the two reference properties of the standard
     * CIM_LogicalIdentity association.
     */
    static final String SAME_ELEMENT = "SameElement";
    /**
     * The two values differ only in their first letter, "defaultGlobalAccess" against
     * "DefaultGlobalAccess". A case-sensitive test never finds one equal to the other.
     */
    static final String DEFAULT_GROUP = "defaultGlobalAccess";
    static final String DEFAULT_GLOBAL_ACCESS = "DefaultGlobalAccess";
    static final String ACCESS_MODE = "AccessMode";
    static final String ACCESS_TYPE = "AccessType";
    static final String DEVICE_NUMBER = "DeviceNumber";
    static final String INITIATOR = "Initiator";
    static final String INITIATOR_LIST = "InitiatorList";
    static final String VOL_GROUP = "VolGroup";
    static final String VOL_GROUP_ACCESS = "VolGroupAccess";
    static final String VOL_GROUP_LIST = "VolGroupList";
    static final String VOL_GROUP_VOLS = "VolGroupVols";
    /**
     * OperationalStatus is an array of the int codes listed further down, such as
     * CLUSTER_OP_STAT_OK. StatusDescriptions holds free text beside it.
     */
    static final String OPERATIONAL_STATUS = "OperationalStatus";
    static final String STATUS_DESCRIPTION = "StatusDescriptions";
    static final String USER_PASSWORD = "UserPassword";
    static final String PERSIST_PASSWORD = "PersistPassword";
    static final String STATUS = "Status";
    static final String SYSTEM_NAME = "SystemName";
    static final String ACCESS_INFO = "AccessInfo";
    static final String DELETE_ON_COMPLETION = "DeleteOnCompletion";
    static final String ERROR_DESCRIPTION = "ErrorDescription";
    static final String ERROR_CODE = "ErrorCode";
    static final String NET_MASK = "NetMask";
    static final String GATEWAY_ADDRESS = "GatewayAddress";
    static final String RARP_ACCESS = "RARPAccess";
    /**
     * This is an exact text value, "Login incorrect". A match through equals or indexOf needs the
     * same case and the single space.
     */
    static final String LOGIN_FAILED = "Login incorrect";
    /**
     * These are single lowercase letters; an uppercase "U", "D" or "V" would not compare equal to
     * them.
     */
    static final String UNIT_INDEX_PREFIX = "u";
    static final String DRIVE_INDEX_PREFIX = "d";
    static final String VOLUME_INDEX_PREFIX = "v";
    /**
     * The string "14" and the int 14 hold the same value in two forms. Changing one without the
     * other lets string and numeric checks disagree.
     */
    static final String LAST_DRIVE_VALUE = "14";
    static final int LAST_DRIVE_NUMBER = 14;
    static final String TOTAL_MANAGED_SPACE = "TotalManagedSpace";
    static final String MAX_VOLUME_SIZE_AVAILABLE = "MaxVolumeSizeAvailable";
    /**
     * These two are limits, 6 trays and 2 volumes per tray. Their product, 6 × 2, is 12.
     */
    static final int MAXIMUM_NUMBER_OF_TRAYS = 6;
    static final String HOT_SPARE_EXTENTS = "HotSpareExtents";
    static final String CAPTION = "Caption";
    static final String SEGMENT_SIZE = "SegmentSize";
    static final String READAHEAD_MODE = "ReadAheadMode";
    static final String RECON_RATE = "ReconRate";
    static final String CACHE_MODE = "CacheMode";
    static final String FAILOVER_MODE = "FailoverMode";
    static final String DISK_SCRUBBER = "DiskScrubber";
    static final String ONDG_MODE = "ONDGMode";
    static final String ROLE_DATA_DISK = "dataDisk";
    static final String UNASSIGNED = "unassigned";
    /**
     * EXTENT_ROLE and STORAGEPOOL_NAME contain a space ("StoragePool Name"). STORAGE_POOL_NAME is
     * the spaceless "StoragePoolName", so the two pool names are separate keys.
     */
    static final String EXTENT_ROLE = "Extent Role";
    static final String STORAGEPOOL_NAME = "StoragePool Name";
    static final String STORAGE_POOL_NAME = "StoragePoolName";
    static final String STORAGE_EXTENTS = "StorageExtents";
    static final String ENABLED_STATE = "EnabledState";
    static final int MAX_T4_VOLS_PER_TRAY = 2;
    static final String MAX_DISKS_AVAILABLE_FOR_USE_NO_REDUNDANCY = "MaxDisksAvailableForUseNoRedundancy";
    static final String MAX_DISKS_AVAILABLE_FOR_USE_WITH_REDUNDANCY = "MaxDisksAvailableForUseWithRedundancy";
	static final String CHASSIS_TYPES = "ChassisTypes";
	static final String NUMBER_OF_CONTROLLER_CHASSIS = "NumberOfControllerChassis";
	static final String NUMBER_OF_EXPANSION_CHASSIS = "NumberOfExpansionChassis";
	/**
	 * Unlike the names around it, this is an int code, so it is compared with numbers and not with
	 * strings.
	 */
	static final int CONTROLLER_CHASSIS_TYPE = 17;
    /**
     * The value starts with a dot, so it is not a bare property name like the others.
     */
    static final String PROFILE_KEY = ".ProfileKey";
    static final String LOCAL_DATE_TIME_PROP = "LocalDateTime";
    static final String TIME_ZONE_NAME_PROP = "TimeZoneName";
    static final String NTP_SERVER_IP_ADDR = "NTPServerIpAddr";
    static final String NTP_ENABLED = "NTPEnabled";
    /**
     * These numbers follow the standard CIM OperationalStatus value map: 1 Other, 2 OK, 6 Error, 8
     * Starting, 11 In Service, 12 No Contact, 13 Lost Communication, 15 Dormant. The codes between
     * them have no constant here.
     */
    static final int CLUSTER_OP_STAT_OTHER = 1;
    static final int CLUSTER_OP_STAT_OK = 2;
    static final int CLUSTER_OP_STAT_ERR = 6;
    static final int CLUSTER_OP_STAT_STARTING = 8;
    static final int CLUSTER_OP_STAT_IN_SERVICE = 11;
    static final int CLUSTER_OP_STAT_NO_CONTACT = 12;
    static final int CLUSTER_OP_STAT_LOST_COMM = 13;
    static final int CLUSTER_OP_STAT_DORMANT = 15;
    /**
     * These four are text strings, not codes, and they stand apart from the int status values
     * around them.
     */
    static final String CLUSTER_OTHER_STAT_DESC_REBOOT = "Rebooting";
    static final String CLUSTER_OTHER_STAT_DESC_REFRESH = "Refresh";
    static final String CLUSTER_OTHER_STAT_DESC_INVALID_CONFIG = "Invalid Configuration";
    static final String CLUSTER_OTHER_STAT_DESC_RESET_LABELS = "Resetting Labels";
    /**
     * Code 16, "Supporting Entity in Error" in the CIM OperationalStatus map, belongs to the same
     * code set as the constants above. It simply sits after the description strings.
     */
    static final int CLUSTER_OP_STAT_SUPPORT_IN_ERROR = 16;
	/**
	 * This is a radix of 10 for number parsing. For example, Integer.parseInt("12", LUN_RADIX)
	 * gives 12, where a radix of 16 would give 18.
	 */
	static final int LUN_RADIX = 10;
    /**
     * This is an absolute Unix path fixed at compile time. Any code that reads it looks at that
     * exact location on the host's file system.
     */
    static final String OS_INFO_FILE_PATH = "/opt/se6x20/t4files/osinfo.htm";
    static final String CS_NAME = "CSName";
    /**
     * The value is the same as the field name, letter for letter, including the underscores.
     */
    static final String ARRAY_JOB_TERMINATION = "ARRAY_JOB_TERMINATION";
    /**
     * This is the text "Starting", not the int code 8 held by CLUSTER_OP_STAT_STARTING. The string
     * Status property of CIM, named by STATUS above, takes text values such as this one.
     */
    static final String STATUS_STARTING = "Starting";
}
