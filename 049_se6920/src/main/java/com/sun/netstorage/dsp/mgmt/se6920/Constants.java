/*
 * Holds the fixed names and codes used across this management layer. These include CIM class names
 * for the StorEdge_6120 array model and the SunStorEdge_DSP model, property and association-role
 * names, and the \root\se6x20\ namespace string. It also covers operational-status and return
 * codes, volume types, size strings and the int error codes that DSPException carries. Everything
 * is a field of one interface and there are no methods or shared mutable state, so a class can
 * implement the interface to use the names unqualified or refer to them as Constants.X.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.UnsignedInt16;

/**
 * Interface fields are implicitly public, static and final, so the modifiers below add nothing.
 * String and int fields initialised with literals are compile-time constants and get inlined into
 * referencing classes, so changing one of those values needs those classes recompiled. The Integer
 * and UnsignedInt16 fields are built with new and are not inlined.
 */
public interface Constants {
	// Class names
	public final static String CONTROLLER_SYSTEM =
			"StorEdge_6120ControllerSystem";
	/**
	 * This run of names all start with StorEdge_6120, which keeps the array-side classes apart
	 * from the SunStorEdge_DSP classes further down.
	 */
	public final static String FCPORT = "StorEdge_6120FCPort";
	public final static String PORT_SCSI_CONTROLLER =
			"StorEdge_6120PortSCSIController";
	public final static String PORT_SYSTEM_DEVICE =
			"StorEdge_6120PortSystemDevice";
	public final static String CONTROLLER_SYSTEM_DEVICE =
			"StorEdge_6120ControllerSystemDevice";
	public final static String SYSTEM_SPECIFIC_COLLECTION =
			"StorEdge_6120SystemSpecificCollection";
	public final static String AUTHORIZATION_VIEW_SCSI_CONTROLLER =
			"StorEdge_6120AuthorizationViewSCSIController";
	public final static String ACCESS_CONTROL_INFORMATION =
			"StorEdge_6120AccessControlInformation";
	public final static String MAPPED_SCSI_LUN =
			"StorEdge_6120MappedSCSILUN";
	public final static String SCSI_LUN =
			"StorEdge_6120SCSILUN";
	public final static String STORAGE_VOLUME =
			"StorEdge_6120StorageVolume";
	public final static String STORAGE_HARDWARE_ID =
			"StorEdge_6120StorageHardwareID";
	public final static String STORAGE_HARDWARE_ID_SERVICE =
			"StorEdge_6120StorageHardwareIDManagementService";
	public final static String AUTHORIZATION_SERVICE =
			"StorEdge_6120AuthorizationService";
	public final static String SERVICE_AFFECTS_ELEMENT =
			"StorEdge_6120ServiceAffectsElement";
	public final static String ACI_CONCRETE_COMPONENT =
			"StorEdge_6120ACIConcreteComponent";
	public final static String ID_CONCRETE_COMPONENT =
			"StorEdge_6120IDConcreteComponent";
	public final static String AUTHORIZATION_SUBJECT =
			"StorEdge_6120AuthorizationSubject";
	public final static String AUTHORIZATION_TARGET =
			"StorEdge_6120AuthorizationTarget";
	public final static String AUTHORIZED_USE =
			"StorEdge_6120AuthorizedUse";
	public final static String AUTHORIZATION_VIEW_CONCRETE_IDENTITY =
			"StorEdge_6120AuthViewConcreteIdentity";
	public final static String AUTHORIZATION_VIEW_SYSTEM_DEVICE =
			"StorEdge_6120AuthViewSystemDevice";
	public final static String DEVICE_CONNECTION =
			"StorEdge_6120DeviceConnection";
	public final static String STORAGE_POOL =
			"StorEdge_6120StoragePool";
	public final static String STORAGE_EXTENT =
			"StorEdge_6120StorageExtent";
	public final static String EXTENT_CONCRETE_COMPONENT =
			"StorEdge_6120ExtentConcreteComponent";

	// Common strings
	public final static String COLON = ":";
	public final static String NONE = "none";

	// Properties
	public final static String NAME = "Name";
	public final static String ID = "ID";
	/**
	 * Differs from ID only in letter case, so String.equals treats the two as different keys while
	 * equalsIgnoreCase treats them as equal.
	 */
	public final static String ID_ATTRIB = "id";
	public final static String ANY_WWN = "anyWWN";
	public final static String SLICE_ATTRIB = "slice";
	public final static String DEVICE_ID = "DeviceID";
	public final static String INSTANCE_ID = "InstanceID";
	public final static String ELEMENT_NAME = "ElementName";
	public final static String DESCRIPTION = "Description";
	public final static String ANTECEDENT = "Antecedent";
	public final static String DEPENDENT = "Dependent";
	public final static String SYSTEM_ELEMENT = "SystemElement";
	public final static String SYNCED_ELEMENT = "SyncedElement";
	public final static String AFFECTED_ELEMENT = "AffectedElement";
	public final static String AFFECTING_ELEMENT = "AffectingElement";
	public final static String SAME_ELEMENT = "SameElement";
	/**
	 * Same letters as DEFAULT_GLOBAL_ACCESS except the first character's case, so code must pick
	 * the right one when matching with equals.
	 */
	public final static String DEFAULT_GROUP = "defaultGlobalAccess";
	public final static String DEFAULT_GLOBAL_ACCESS = "DefaultGlobalAccess";
	public final static String ACCESS_MODE = "AccessMode";
	public final static String ACCESS_TYPE = "AccessType";
	public final static String DEVICE_NUMBER = "DeviceNumber";
	public final static String INITIATOR = "Initiator";
	public final static String INITIATOR_LIST = "InitiatorList";
	public final static String VOL_GROUP = "VolGroup";
	public final static String VOL_GROUP_ACCESS = "VolGroupAccess";
	public final static String VOL_GROUP_LIST = "VolGroupList";
	public final static String VOL_GROUP_VOLS = "VolGroupVols";
	public final static String OPERATIONAL_STATUS = "OperationalStatus";
	/**
	 * The value is the plural property name OtherStatusDescriptions even though the constant name
	 * is singular.
	 */
	public final static String OTHER_STATUS_DESCRIPTION =
				"OtherStatusDescriptions";
	public final static String USER_PASSWORD = "UserPassword";
	public final static String PERSIST_PASSWORD = "PersistPassword";
	public final static String SYSTEM_NAME = "SystemName";
	public final static String SYSTEM_CREATION_CLASS_NAME =
				"SystemCreationClassName";
	public final static String CREATION_CLASS_NAME = "CreationClassName";
	public final static String ACCESS_INFO = "AccessInfo";
	public final static String NET_MASK = "NetMask";
	public final static String GATEWAY_ADDRESS = "GatewayAddress";
	public final static String RARP_ACCESS = "RARPAccess";
	/**
	 * A message text rather than a property name, so it is matched against output, not used as a
	 * key.
	 */
	public final static String LOGIN_FAILED = "Login incorrect";
	public final static String LINKS = "Links";
	public final static String PORT = "Port";
	public final static String LOCAL_ADDRESS = "LocalAddress";
	public final static String NETWORK_MASK = "NetworkMask";
	public final static String DEFAULT_GATEWAY = "DefaultGateway";
	public final static String TCP_WND_SIZE = "TCPWindowSize";
	public final static String REMOTE_ADDRESS = "RemoteAddress";
	public final static String REASON = "Reason";
	public final static String SIZE = "Size";
	public final static String TARGET_POOL_NAME = "TargetPoolName";
	public final static String VOLUME_NAME = "VolumeName";
	public final static String LOG_COUNT = "LogCount";
	public final static String OTHER_ID_INFO = "OtherIdentifyingInfo";
	public final static String ID_DESCRIPTIONS = "IdentifyingDescriptions";
	/**
	 * In CIM, each IdentifyingDescriptions entry describes the OtherIdentifyingInfo entry at the
	 * same index, so this text belongs at the index of the identifier it labels.
	 */
	public final static String FRU_ID_DESCRIPTION = "Controller's FRU Identifier";

	public final static String LOCAL_DATE_TIME_PROP = "LocalDateTime";
	public final static String TIME_ZONE_NAME_PROP = "TimeZoneName";
	public final static String NTP_SERVER_IP_ADDR = "NTPServerIpAddr";
	public final static String NTP_ENABLED = "NTPEnabled";
	public final static String MANUFACTURER = "Manufacturer";
	public final static String SYNC_STATE = "SyncState";
	public final static String REP_ERROR_STATUS = "ReplicationErrorStatus";
	public final static String OBJECT_TYPE = "ObjectType";
	public final static String ASSOC_INITOR = "AssociatedInitiator";
	public final static String NUMBER_OF_BLOCKS = "NumberOfBlocks";

	// Namespace, classnames
	public final static String SE_NAMESPACE = "\\root\\se6x20\\";

	/**
	 * These DSP class names share the SunStorEdge_DSP prefix, and several of them repeat a string
	 * held by another constant later in the interface.
	 */
	public final static String CLUSTER_CLASSNAME =
					"SunStorEdge_DSPStorageSystem";
	public final static String SETTING_CLASSNAME =
					"SunStorEdge_DSPSystemSetting";
	public final static String SETTING_FOR_SYSTEM_CLASSNAME =
					"SunStorEdge_DSPSettingForSystem";
	public final static String STORAGE_POOL_CLASSNAME =
					"SunStorEdge_DSPStoragePool";
	public final static String INSTANCE_CLASSNAME =
					"SunStorEdge_DSPInstance";
	public final static String ACCOUNT_CLASSNAME =
					"SunStorEdge_DSPAccount";
	/**
	 * Unlike their neighbours, this and OPERATING_SYSTEM begin with StorEdge_DSP without the Sun
	 * prefix, so a search on the SunStorEdge_DSP prefix misses them.
	 */
	public final static String REMOTE_SERVICE_ACCESS_POINT =
					"StorEdge_DSPRemoteServiceAccessPoint";
	public final static String OPERATING_SYSTEM =
					"StorEdge_DSPOperatingSystem";
	public final static String REPLICATION_PORT =
					"SunStorEdge_DSPReplicationPort";
	public final static String ELEMENT_SETTING_CLASS =
					"SunStorEdge_DSPElementSettingData";
	public final static String REPLICATION_LINK =
					"SunStorEdge_DSPReplicationLink";
    /**
     * Holds the same string as DSP_ETHERNET_PORT, so either constant matches the same class;
     * changing only one would split them.
     */
    public final static String ETHERNET_PORT =
    				"SunStorEdge_DSPEthernetPort";

    public final static String ERROR_REPORT_CLASS =
    				"SunStorEdge_DSPErrorReport";
    public final static String ERROR_SUB_REPORT_CLASS =
				"SunStorEdge_DSPErrorSubReport";
    public final static String MEMBER_OF_REPORT_CLASS =
				"SunStorEdge_DSPMemberOfReport";
    public final static String DSP_STORAGE_EXTENT_CLASS =
				"SunStorEdge_DSPStorageExtent";
    /**
     * Holds the same string as CONCRETE_COMP_CLASS.
     */
    public final static String CONCRETE_COMPONENT_CLASS =
				 "SunStorEdge_DSPConcreteComponent";
    /**
     * Holds the same string as VOLUME_CLASS.
     */
    public final static String DSP_STORAGE_VOLUME_CLASS =
				"SunStorEdge_DSPStorageVolume";
    /**
     * Holds the same string as STORAGE_POOL_CLASSNAME.
     */
    public final static String DSP_STORAGE_POOL_CLASS =
				"SunStorEdge_DSPStoragePool";
    public final static String DSP_ETHERNET_PORT_STATS =
				"SunStorEdge_DSPEthernetPortStatistics";
    public final static String DSP_FC_PORT_STATS =
    			"SunStorEdge_DSPFCPortStatistics";
    public final static String DSP_ETHERNET_PORT =
			"SunStorEdge_DSPEthernetPort";
    public final static String DSP_FC_PORT =
			"SunStorEdge_DSPFCPort";
    public final static String CONCRETE_COMP_CLASS =
    			"SunStorEdge_DSPConcreteComponent";

    // CIM class and association names
    public final static String DOMAIN_CLASSNAME =
				"SunStorEdge_DSPStorageDomain";
    public final static String EXTERNAL_EXTENT_CLASS =
				"SunStorEdge_DSPExternalExtent";
    public final static String EXTERNAL_COLLECTION_CLASS =
				"SunStorEdge_DSPExternalCollection";
    public final static String REALIZES_EXTENT_CLASS =
				"SunStorEdge_DSPRealizesExtent";
    public final static String DISK_MEDIA_CLASS =
				"SunStorEdge_DSPDiskMedia";
    public final static String ALLOC_FROM_POOL_CLASS =
    			"SunStorEdge_DSPAllocatedFromStoragePool";
    public final static String COMPONENT_CS =
    			"SunStorEdge_DSPComponentCS";
    public final static String HOSTED_COLLECTION =
    			"SunStorEdge_DSPHostedCollection";
    public final static String DOMAIN_INITIATOR_COLLECTION =
        		"SunStorEdge_DSPDomainInitiatorCollection";
    public final static String MEMBER_OF_COLLECTION =
				"SunStorEdge_DSPMemberOfCollection";
    public final static String COMPUTER_SYSTEM_PACKAGE =
    			"SunStorEdge_DSPComputerSystemPackage";
    public final static String ELEMENT_CAPABILITIES =
    			"SunStorEdge_DSPElementCapabilities";
    public final static String PROTOCOL_CONTROLLER_MASKING_CAPABILITIES =
			    "SunStorEdge_DSPProtocolControllerMaskingCapabilities";
	public final static String HOSTED_SERVICE =
	    			"SunStorEdge_DSPHostedService";
	public final static String STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE =
			"SunStorEdge_DSPStorageHardwareIDManagementService";
	/**
	 * Holds the same string as CONCRETE_DEPEND_CLASS; the constant name is used as it stands.
	 */
	public final static String CONCRETE_DEPEDENCY =
			"SunStorEdge_DSPConcreteDependency";
	public final static String STORAGE_CONFIGURATION_SERVICE =
			"SunStorEdge_DSPStorageConfigurationService";
	public final static String STORAGE_CONFIGURATION_CAPABILITIES =
			"SunStorEdge_DSPStorageConfigurationCapabilities";
	/**
	 * Holds the same string as CCS_CLASS.
	 */
	public final static String CONTROLLER_CONFIGURATION_SERVICE =
			"SunStorEdge_DSPControllerConfigurationService";
	public final static String PRIVILEGE_MANAGEMENT_SERVICE =
			"SunStorEdge_DSPPrivilegeManagementService";
	/**
	 * Holds the same string as PRIVILEGE_CLASS.
	 */
	public final static String PRIVILEGE =
			"SunStorEdge_DSPPrivilege";
	public final static String HOSTED_DEPENDENCY =
			"SunStorEdge_DSPHostedDependency";
	/**
	 * Holds the same string as REMOTESTORAGESYNC_CIM_CLASSNAME.
	 */
	public final static String REMOTE_STORAGE_SYNC_CLASS =
			"SunStorEdge_DSPRemoteStorageSynchronized";
	public final static String ASSIGNED_ID_CLASS =
			"SunStorEdge_DSPAssignedIdentity";
	/**
	 * Holds the same string as AUTHORIZED_SUBJECT_CLASS.
	 */
	public final static String AUTH_SUBJECT_CLASS =
			"SunStorEdge_DSPAuthorizedSubject";
	public final static String BASED_ON_CLASS =
			"SunStorEdge_DSPBasedOn";
	public final static String META_BASED_ON_CLASS =
			"SunStorEdge_DSPMetaBasedOn";
	public final static String AFFECTED_JOB_ELEMENT_CLASS =
			"SunStorEdge_DSPAffectedJobElement";
	public final static String SCSIPC_CLASS =
			"SunStorEdge_DSPSCSIProtocolController";
	public final static String VOLUME_CLASS =
			"SunStorEdge_DSPStorageVolume";
	/**
	 * Holds the same string as PROTOCOLCTRLUNIT_CIM_CLASSNAME.
	 */
	public final static String PCUNIT_CLASS =
			"SunStorEdge_DSPProtocolControllerForUnit";
	public final static String AUTHORIZED_TARGET_CLASS =
			"SunStorEdge_DSPAuthorizedTarget";
	public final static String AUTHORIZED_SUBJECT_CLASS =
			"SunStorEdge_DSPAuthorizedSubject";
	public final static String PRIVILEGE_CLASS =
			"SunStorEdge_DSPPrivilege";
	public final static String CONCRETE_DEPEND_CLASS =
			"SunStorEdge_DSPConcreteDependency";
	public final static String PROTOCOL_FOR_PORT_CLASS =
			"SunStorEdge_DSPProtocolControllerForPort";
	public final static String CCS_CLASS =
			"SunStorEdge_DSPControllerConfigurationService";
	public final static String HARDWARE_ID =
			"SunStorEdge_DSPStorageHardwareID";

	/**
	 * Role names of CIM Component associations: GroupComponent refers to the whole and
	 * PartComponent to the member. CONCRETE_COMP_PART and CONCRETE_COMP_GROUP repeat these two
	 * strings.
	 */
	public final static String PART_COMPONENT = "PartComponent";
	public final static String GROUP_COMPONENT = "GroupComponent";
	public final static String MANAGED_ELEMENT = "ManagedElement";
	public final static String CAPABILITIES = "Capabilities";
	public final static String SETTING_DATA = "SettingData";
	public final static String REPORT = "Report";
	public final static String SUB_REPORT = "SubReport";
	public final static String MEMBER = "Member";
	public final static String COLLECTION = "Collection";
	public final static String CONCRETE_COMP_PART = "PartComponent";
	public final static String CONCRETE_COMP_GROUP = "GroupComponent";
	public final static String PRIV_ELEMENT = "PrivilegedElement";
	public final static String IDENTITY_INFO = "IdentityInfo";
	/**
	 * These aliases give the generic Dependent and Antecedent roles association-specific names;
	 * they hold the same strings as DEPENDENT and ANTECEDENT. For a hosted service the system is
	 * the Antecedent and the service the Dependent.
	 */
	public final static String HOSTED_SERVICE_SERVICE = "Dependent";
	public final static String HOSTED_SERVICE_SYSTEM = "Antecedent";
	public final static String PC_FOR_UNIT_CONTROLLER = "Antecedent";
	public final static String PC_FOR_UNIT_VOLUME = "Dependent";
	/**
	 * Same string as DEVICE_NUMBER, named for its use on the controller-for-unit association.
	 */
	public final static String PC_FOR_UNIT_DEV_NUM = "DeviceNumber";
	/**
	 * AUTH_TARG_PRIV and AUTH_SUBJ_PRIV both hold Privilege, so either one names the privilege
	 * reference on both authorization associations.
	 */
	public final static String AUTH_TARG_PRIV = "Privilege";
	public final static String AUTH_TARG_ELEMENT = "TargetElement";
	public final static String AUTH_SUBJ_PRIV = "Privilege";
	public final static String AUTH_SUBJ_ELEMENT = "PrivilegedElement";
	public final static String ACTIVITIES = "Activities";

	/**
	 * File names rather than CIM names; the two entries differ only in their first word.
	 */
	public final static String XML_EPORTS = "eports.xml";
	public final static String XML_FCPORTS = "fcports.xml";
	public final static String ERROR_REPORT_PARAM = "ErrorReport";


	// CIM Operational Status values for cluster

    public final static int CLUSTER_OP_STAT_OTHER = 1;
    /**
     * These codes follow the CIM OperationalStatus value map: 1 Other, 2 OK, 6 Error, 8 Starting,
     * 11 In Service, 12 No Contact, 13 Lost Communication, 15 Dormant. Codes 3 to 5, 7, 9, 10 and
     * 14 have no name here.
     */
    public final static int CLUSTER_OP_STAT_OK = 2;
    public final static int CLUSTER_OP_STAT_ERR = 6;
    public final static int CLUSTER_OP_STAT_STARTING = 8;
    public final static int CLUSTER_OP_STAT_IN_SERVICE = 11;
    public final static int CLUSTER_OP_STAT_NO_CONTACT = 12;
    public final static int CLUSTER_OP_STAT_LOST_COMM = 13;
    public final static int CLUSTER_OP_STAT_DORMANT = 15;
    /**
     * In CIM a text in OtherStatusDescriptions accompanies the Other status code (1), so this text
     * pairs with CLUSTER_OP_STAT_OTHER.
     */
    public final static String CLUSTER_OTHER_STAT_DESC_REBOOT =
    		"Rebooting";
    /**
     * Declared after the reboot text but part of the same status value map; 16 is Supporting
     * Entity in Error.
     */
    public final static int CLUSTER_OP_STAT_SUPPORT_IN_ERROR = 16;

    // Miscellaneous constants
    public static final String CIMOBJECTPATH_CLASS = "CIMObjectPath";
    /**
     * A radix of 10 reads the text 012 as the number 12, and the same text read as hex would give
     * 18.
     */
    public static final int LUN_RADIX = 10;
    public static final String OS_INFO_FILE_PATH = "__LOCAL_OS_INFO_FILE__";
    public static final String CS_NAME = "CSName";



    // Exception messages
    public static final String DSP_OPERATION_FAILED = "DSP Operation Failed";
    public static final String ARRAY_OPERATION_FAILED = "Array Operation Failed.";

    // Error reasons from DSP
    public final static UnsignedInt16 ERROR_REASON_LOG_COUNT =
        new UnsignedInt16(5);
    /**
     * Held as UnsignedInt16, the type a CIM uint16 value takes, rather than as an int literal.
     */
    public final static UnsignedInt16 ERROR_REASON_OVERLAP =
        new UnsignedInt16(4);

    /**
     * 32768 is above Short.MAX_VALUE (32767), so a signed 16-bit type could not hold it, while
     * UnsignedInt16 covers 0 to 65535.
     */
    public final static UnsignedInt16 VOLUME_CONDITION_VLV =
        new UnsignedInt16(32768);

    public final static UnsignedInt16 VOLUME_CONDITION_NRE =
        new UnsignedInt16(7);

    // Volume types
    public final static int VOLUME_TYPE_VOLUME = 0;
    public final static int VOLUME_TYPE_SNAPSHOT = 1;
    public final static int VOLUME_TYPE_MIRROR = 2;
    public final static int VOLUME_TYPE_MIRROR_COMP = 3;
    public final static int VOLUME_TYPE_REPLICATION_SET = 4;
    public final static int VOLUME_TYPE_GAL = 5;
    public final static int VOLUME_TYPE_PRIMARY = 6;
    public final static int VOLUME_TYPE_SECONDARY = 7;
    /**
     * Types 0 to 7 are consecutive and UNKNOWN stands apart at 10, leaving 8 and 9 without a name
     * here.
     */
    public final static int VOLUME_TYPE_UNKNOWN = 10;

    public final static String PROFILE_CLONE_FLAG = "#CLONE#";

    /**
     * A plain int, unlike the UnsignedInt16 state below, so comparing it with an UnsignedInt16
     * value needs a conversion first.
     */
    public final static int REP_STATE_SYNC = 5;

    // Remote replication state
    public final static UnsignedInt16 MIRROR_STATE_RESILVER =
        new UnsignedInt16(32783);

    public final static String MFC_SUN = "SUN";

    /**
     * Size strings in decimal digits: 128 × 1024 = 131072, 512 × 1024 = 524288, and 1024 × 1024 =
     * 1048576, with FOUR_MB, EIGHT_MB and SIXTEEN_MB being 4, 8 and 16 times ONE_MB.
     */
    public final static String KB_128 = "131072";
    public final static String KB_512 = "524288";
    public final static String ONE_MB = "1048576";
    public final static String FOUR_MB = "4194304";
    public final static String EIGHT_MB = "8388608";
    public final static String SIXTEEN_MB = "16777216";
    /**
     * Equals 2^41, or 131072 times SIXTEEN_MB. It is larger than Integer.MAX_VALUE (2147483647),
     * so Integer.parseInt throws NumberFormatException on it and it must be parsed as a long.
     */
    public final static String MAX_VDISK_SIZE = "2199023255552";

    // Resilver direction
    public final static int RESILVER_LOCAL = 0;
    /**
     * RESILVER_LOCAL and RESILVER_REMOTE are two plain int direction codes, 0 and 1.
     */
    public final static int RESILVER_REMOTE = 1;

    // CIM return codes
    public final static Integer CIM_ERR_NOT_SUPPORTED = new Integer(1);
    /**
     * These are built with new Integer, so each is a distinct object and == against another
     * Integer of equal value is false. Compare with equals or intValue. Per the standard method
     * return map, 0 is Success, 1 Not Supported, 4 Failed and 6 In Use.
     */
    public final static Integer CIM_ERR_ERRORS = new Integer(4);
    public final static Integer CIM_RETURN_SUCCESS = new Integer(0);
    public final static Integer CIM_RETURN_IN_USE = new Integer(6);

//  remote replication mirror failure states
    public final static int MIRROR_FAILED_OVERLAP = 33679;
    /**
     * Three consecutive codes, 33679 to 33681, all inside the 32768 to 65535 vendor-specific range
     * defined just below.
     */
    public final static int MIRROR_FAILED_ISOLATION = 33680;
    public final static int MIRROR_FAILED_LOGS = 33681;

    /**
     * A return code c is in the method-reserved range when 4098 <= c <= 32767, and in the
     * vendor-specific range when 32768 <= c <= 65535. For example, 4100 is method-reserved and
     * 33680 is vendor-specific. Since these are Integer objects, compare through intValue or
     * compareTo.
     */
    public static final Integer VOL_CR_RET_METHOD_RESV_LOWER_LIMIT =
    	new Integer(4098);
    public static final Integer VOL_CR_RET_METHOD_RESV_UPPER_LIMIT =
    	new Integer(32767);

    public static final Integer VOL_CR_RET_VENDOR_SPEC_LOWER_LIMIT =
    	new Integer(32768);

    public static final Integer VOL_CR_RET_VENDOR_SPEC_UPPER_LIMIT =
    	new Integer(65535);

    /**
     * 4097 sits one below the method-reserved lower limit of 4098, so a range check on the limits
     * above does not catch it.
     */
    public static final Integer VOL_CR_RET_SIZE_NOT_SUPPORTED =
    	new Integer(4097);

// DSP differentiated errors
public static final int DSPPVDERR_NOMIRRNAME = 4100;
/**
 * Codes run without gaps from 4100 to 4119, all inside the 4098 to 32767 method-reserved range. As
 * ints, they fit the int code that DSPException stores and returns from getCode.
 */
public static final int DSPPVDERR_POOLCOMPAT = 4101;
public static final int DSPPVDERR_LOGPOOL = 4102;
public static final int DSPPVDERR_LOGDISKCNT = 4103;
public static final int DSPPVDERR_BADTYPE = 4104;
public static final int DSPPVDERR_HASSNAP = 4105;
public static final int DSPPVDERR_HASVLV = 4106;
public static final int DSPPVDERR_SPLITSNAP = 4107;
public static final int DSPPVDERR_LMSNAPR = 4108;
public static final int DSPPVDERR_LMRESTOR = 4109;
public static final int DSPPVDERR_MSYNCOP = 4110;
public static final int DSPPVDERR_LMOBJTYP = 4111;
public static final int DSPPVDERR_LMHASSNAP = 4112;
public static final int DSPPVDERR_COMPCNT = 4113;
public static final int DSPPVDERR_NAMEERR = 4114;
public static final int DSPPVDERR_VLVVDISKCNT = 4115;
public static final int DSPPVDERR_DUPMIRRNAME = 4116;
public static final int DSPPVDERR_ERROR_STATE = 4117;
public static final int DSPPVDERR_MAX_VLV_CNT = 4118;
/**
 * Highest code in the run; 4120 is the next value not yet named.
 */
public static final int DSPPVDERR_MAX_VDISK_SIZE = 4119;

    /** CIM indication classes */
    public static final String INSTMODIFICATION_CIM_CLASSNAME =
        "CIM_InstModification";
    /**
     * Standard CIM lifecycle indication classes for instance modification, deletion and creation.
     */
    public static final String INSTDELETION_CIM_CLASSNAME =
        "CIM_InstDeletion";
    public static final String INSTCREATION_CIM_CLASSNAME =
        "CIM_InstCreation";

    /** CIM indication properties */
    public static final String SOURCE_INSTANCE = "SourceInstance";
    /**
     * CIM_InstModification carries both SourceInstance, the state after the change, and
     * PreviousInstance. Creation and deletion indications carry only SourceInstance.
     */
    public static final String PREVIOUS_INSTANCE = "PreviousInstance";

    /* DSP CIM Indication classes */
    public final static String CONCRETEJOB_CIM_CLASSNAME =
                                                   "SunStorEdge_DspConcreteJob";
    public final static String CONFIGURATIONJOB_CIM_CLASSNAME =
                                       "SunStorEdge_DSPStorageConfigurationJob";
    public final static String OPERATIONALJOB_CIM_CLASSNAME =
                                        "SunStorEdge_DSPStorageOperationalJob";
    /**
     * Holds the same string as DOMAIN_CLASSNAME.
     */
    public final static String STORAGEDOMAIN_CIM_CLASSNAME =
                                               "SunStorEdge_DSPStorageDomain";
    public final static String STORAGESYNC_CIM_CLASSNAME =
                                          "SunStorEdge_DSPStorageSynchronized";
    public final static String REMOTESTORAGESYNC_CIM_CLASSNAME =
                                    "SunStorEdge_DSPRemoteStorageSynchronized";
    public final static String SYNCCOMPONENT_CIM_CLASSNAME =
                                          "SunStorEdge_DSPSynchronizedComponent";
    /**
     * Holds the same string as PCUNIT_CLASS.
     */
    public final static String PROTOCOLCTRLUNIT_CIM_CLASSNAME =
                                         "SunStorEdge_DSPProtocolControllerForUnit";
    public final static String REPLICATIONSET_CIM_CLASSNAME =
                                                   "SunStorEdge_DSPReplicationSet";

}
