/*
 * Gathers, as constants of an interface, the CIM class names, namespace, property names, status
 * codes and fixed strings the package uses to build object paths, read instance properties and
 * interpret array responses. A class that implements the interface can use every name without
 * qualification. All fields are compile-time constants, so their values are inlined into the
 * classes that use them, and changing one means recompiling those classes.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

/**
 * Common constants used throughout the package
 */
public interface Constants {

    // CIM object names
    public static final String REMOTE_SERVICE_ACCESS_POINT =
	"StorEdge_6120RemoteServiceAccessPoint";
    /**
     * The CIM class names below are plain strings that share one prefix, so each must match the
     * class name the CIM server publishes in that namespace.
     */
    public static final String OPERATING_SYSTEM =
	"StorEdge_6120OperatingSystem";

    public static final String CLUSTER_CLASSNAME = "StorEdge_6120Cluster";

    public static final String SETTING_CLASSNAME =
	"StorEdge_6120SystemSetting";

    public static final String SETTING_FOR_SYSTEM_CLASSNAME =
	"StorEdge_6120SettingForSystem";

    public static final String STORAGE_POOL_CLASSNAME =
	"StorEdge_6120StoragePool";

    public static final String INSTANCE_CLASSNAME =
	"StorEdge_6120Instance";

    public static final String ACCOUNT_CLASSNAME =
	"StorEdge_6120Account";

    /**
     * In Java source each doubled backslash is one character, so the runtime value is \root\se6x20
     * with single backslashes.
     */
    public static final String SE_NAMESPACE = "\\root\\se6x20";

    public static final String CONTROLLER_SYSTEM =
	"StorEdge_6120ControllerSystem";

    public static final String FCPORT =
	"StorEdge_6120FCPort";

    public static final String PORT_SCSI_CONTROLLER =
	"StorEdge_6120PortSCSIController";

    public static final String PORT_SYSTEM_DEVICE =
	"StorEdge_6120PortSystemDevice";

    public static final String CONTROLLER_SYSTEM_DEVICE =
	"StorEdge_6120ControllerSystemDevice";

    /**
     * PartComponent and GroupComponent are the reference properties of CIM aggregation
     * associations: GroupComponent points to the containing element and PartComponent to the
     * contained one.
     */
    public static final String PART_COMPONENT = "PartComponent";

    public static final String GROUP_COMPONENT = "GroupComponent";

   /**
    * In CIM, OtherIdentifyingInfo and IdentifyingDescriptions are parallel arrays, so the
    * description at index i says what the identifier at index i holds.
    */
   public static final String OTHER_ID_INFO = "OtherIdentifyingInfo";

   public static final String ID_DESCRIPTIONS = "IdentifyingDescriptions";

   /**
    * This is a description text rather than a property name, and any string comparison against it
    * depends on its exact wording, apostrophe included.
    */
   public static final String FRU_ID_DESCRIPTION =
       "Controller's FRU Identifier";

   public static final String SYSTEM_SPECIFIC_COLLECTION =
       "StorEdge_6120SystemSpecificCollection";

   public static final String AUTHORIZATION_VIEW_SCSI_CONTROLLER =
       "StorEdge_6120AuthorizationViewSCSIController";

   public static final String ACCESS_CONTROL_INFORMATION =
       "StorEdge_6120AccessControlInformation";

    public static final String MAPPED_SCSI_LUN =
	"StorEdge_6120MappedSCSILUN";

    public static final String SCSI_LUN =
	"StorEdge_6120SCSILUN";

    public static final String STORAGE_VOLUME =
	"StorEdge_6120StorageVolume";

    public static final String STORAGE_HARDWARE_ID =
	"StorEdge_6120StorageHardwareID";

    public static final String STORAGE_HARDWARE_ID_SERVICE =
	"StorEdge_6120StorageHardwareIDManagementService";

    public static final String AUTHORIZATION_SERVICE =
	"StorEdge_6120AuthorizationService";

    public static final String SERVICE_AFFECTS_ELEMENT =
	"StorEdge_6120ServiceAffectsElement";

    public static final String ACI_CONCRETE_COMPONENT =
	"StorEdge_6120ACIConcreteComponent";

    public static final String ID_CONCRETE_COMPONENT =
	"StorEdge_6120IDConcreteComponent";

    public static final String AUTHORIZATION_SUBJECT =
	"StorEdge_6120AuthorizationSubject";

    public static final String AUTHORIZATION_TARGET =
	"StorEdge_6120AuthorizationTarget";

    public static final String AUTHORIZED_USE =
	"StorEdge_6120AuthorizedUse";

    public static final String AUTHORIZATION_VIEW_CONCRETE_IDENTITY =
	"StorEdge_6120AuthViewConcreteIdentity";

    public static final String AUTHORIZATION_VIEW_SYSTEM_DEVICE =
	"StorEdge_6120AuthViewSystemDevice";

    public static final String DEVICE_CONNECTION =
	"StorEdge_6120DeviceConnection";

    /**
     * Has the same value as STORAGE_POOL_CLASSNAME, so both names refer to one class.
     */
    public static final String STORAGE_POOL =
	"StorEdge_6120StoragePool";

    public static final String STORAGE_EXTENT =
	"StorEdge_6120StorageExtent";

    public static final String EXTENT_CONCRETE_COMPONENT =
	"StorEdge_6120ExtentConcreteComponent";

    // other
    public static final String COLON = ":";

    public static final String NONE = "none";

    // well known property names
    public static final String NAME = "Name";

    /**
     * ID and id differ only in case, and Java string equality is case-sensitive, so they are
     * separate keys.
     */
    public static final String ID = "ID";

    public static final String ID_ATTRIB = "id";

    public static final String ANY_WWN = "anyWWN";

    public static final String SLICE_ATTRIB = "slice";

    public static final String DEVICE_ID = "DeviceID";

    public static final String INSTANCE_ID = "InstanceID";

    public static final String ELEMENT_NAME = "ElementName";

    public static final String DESCRIPTION = "Description";

    /**
     * Antecedent and Dependent are the reference properties of CIM dependency associations;
     * Antecedent points to the element the Dependent relies on.
     */
    public static final String ANTECEDENT = "Antecedent";

    public static final String DEPENDENT = "Dependent";

    public static final String SYSTEM_ELEMENT = "SystemElement";

    /**
     * These are the reference property names of the ServiceAffectsElement association:
     * AffectingElement holds the service and AffectedElement the element it acts on.
     */
    public static final String AFFECTED_ELEMENT = "AffectedElement";

    public static final String AFFECTING_ELEMENT = "AffectingElement";

    public static final String SAME_ELEMENT = "SameElement";

    // AuthorizationService Properties
    public static final String DEFAULT_GROUP = "defaultGlobalAccess";
    /**
     * Differs from DEFAULT_GROUP only in the case of its first letter, so under case-sensitive
     * comparison the two are distinct strings.
     */
    public static final String DEFAULT_GLOBAL_ACCESS = "DefaultGlobalAccess";

    // AuthorizationView Properties
    public static final String ACCESS_MODE = "AccessMode";
    public static final String ACCESS_TYPE = "AccessType";
    public static final String DEVICE_NUMBER = "DeviceNumber";

    // StorageHardwareID Properties
    public static final String INITIATOR = "Initiator";
    public static final String INITIATOR_LIST = "InitiatorList";

    // VolGroup Properties
    public static final String VOL_GROUP = "VolGroup";
    // This contains the access initiator has for this volume
    public static final String VOL_GROUP_ACCESS = "VolGroupAccess";
    // This is a list of initiators for this volume
    public static final String VOL_GROUP_LIST = "VolGroupList";
    // This is a list of volumes that the specified volume is authorized to
    public static final String VOL_GROUP_VOLS = "VolGroupVols";

    // INSTANCE CLASSNAME PROPERTIES.
    public static final String OPERATIONAL_STATUS = "OperationalStatus";
    public static final String OTHER_STATUS_DESCRIPTION =
	"OtherStatusDescriptions";
    public static final String USER_PASSWORD = "UserPassword";
    public static final String PERSIST_PASSWORD = "PersistPassword";
    public static final String STATUS = "Status";

    public static final String SYSTEM_NAME = "SystemName";
    public static final String ACCESS_INFO = "AccessInfo";
    public static final String NET_MASK = "NetMask";
    public static final String GATEWAY_ADDRESS = "GatewayAddress";
    public static final String RARP_ACCESS = "RARPAccess";

    /**
     * Unlike its neighbours, this is a message text, not a property name.
     */
    public static final String LOGIN_FAILED = "Login incorrect";

    // System Settings
    public static final String LOCAL_DATE_TIME_PROP = "LocalDateTime";
    public static final String TIME_ZONE_NAME_PROP = "TimeZoneName";
    /**
     * java.lang.String is the same type as the unqualified String used elsewhere.
     */
    public static final java.lang.String NTP_SERVER_IP_ADDR =
	"NTPServerIpAddr";
    public static final java.lang.String NTP_ENABLED =
	"NTPEnabled";

    //  Cluster Operational Status values (see MOF description)
    public static final int CLUSTER_OP_STAT_OTHER = 1;
    /**
     * These codes are not contiguous (3 to 5 are skipped, for example), so they cannot serve as
     * array indexes or as a continuous range.
     */
    public static final int CLUSTER_OP_STAT_OK = 2;
    public static final int CLUSTER_OP_STAT_ERR = 6;
    public static final int CLUSTER_OP_STAT_STARTING = 8;
    public static final int CLUSTER_OP_STAT_IN_SERVICE = 11;
    public static final int CLUSTER_OP_STAT_NO_CONTACT = 12;
    public static final int CLUSTER_OP_STAT_LOST_COMM = 13;
    public static final int CLUSTER_OP_STAT_DORMANT = 15;

    //  Cluster "other" Operational Status values (see MOF description)
    public static final String CLUSTER_OTHER_STAT_DESC_REBOOT = "Rebooting";
    /**
     * The "other" statuses are strings, not codes, so they are told apart by their text and stay
     * separate from the integer values above.
     */
    public static final String CLUSTER_OTHER_STAT_DESC_INVALID_CONFIG =
	"Invalid Configuration";
    public static final String CLUSTER_OTHER_STAT_DESC_RESET_LABELS =
	"Reseting Labels";

    /**
     * Defined apart from the list above but in the same integer code space, one past
     * CLUSTER_OP_STAT_DORMANT (15 + 1 = 16).
     */
    public static final int CLUSTER_OP_STAT_SUPPORT_IN_ERROR = 16;

    // Number Bases
    public static final int LUN_RADIX = 10;

    // Location of osinfo.html file
    public static final String OS_INFO_FILE_PATH =
	"/opt/se6x20/t4files/osinfo.htm";

    // Common CIM Constants
    public static final String CS_NAME = "CSName";

    // Array Support symbolic constants
    public static final String ARRAY_JOB_TERMINATION = "ARRAY_JOB_TERMINATION";
    /**
     * The string "Starting" is distinct from the integer CLUSTER_OP_STAT_STARTING (8); one is a
     * text status, the other a code.
     */
    public static final String STATUS_STARTING = "Starting";
}
