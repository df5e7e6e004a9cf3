/*
 * Holds the shared constants of the se6920 management code: class-name strings, property and key
 * names, message texts, status codes and size strings. Implementing the interface, as
 * ConformsToProfile does, brings every constant into scope unqualified; that is how that class
 * reads SE_NAMESPACE. All fields are implicitly public static final, so each value is fixed at
 * class load and shared by every implementer. A class that declares a field of the same name, such
 * as ConformsToProfile's private INSTANCE_ID, hides the constant here inside that class.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

public interface Constants {
    /**
     * Fixed message texts. ARRAY_OPERATION_FAILED ends with a period and DSP_OPERATION_FAILED does
     * not, so code that compares or joins them must match each exactly.
     */
    public static final String DSP_OPERATION_FAILED = "DSP Operation Failed";

    public static final String ARRAY_OPERATION_FAILED =
                                            "Array Operation Failed.";

    /**
     * Class-name strings in the StorEdge_DSP, SunStorEdge_DSP and StorEdge_6120 forms.
     * ConformsToProfile matches its own names of this kind with String.equals, which is
     * case-sensitive, so each value must keep its exact case.
     */
    public static final String REMOTE_SERVICE_ACCESS_POINT =
                            "StorEdge_DSPRemoteServiceAccessPoint";

    public static final String OPERATING_SYSTEM =
                            "StorEdge_DSPOperatingSystem";

    public static final String CLUSTER_CLASSNAME =
                            "SunStorEdge_DSPStorageSystem";

    public static final String SETTING_CLASSNAME =
                            "SunStorEdge_DSPSystemSetting";

    public static final String SETTING_FOR_SYSTEM_CLASSNAME =
                            "SunStorEdge_DSPSettingForSystem";

    public static final String STORAGE_POOL_CLASSNAME =
                            "SunStorEdge_DSPStoragePool";

    public static final String INSTANCE_CLASSNAME =
                            "SunStorEdge_DSPInstance";

    public static final String ACCOUNT_CLASSNAME =
                            "SunStorEdge_DSPAccount";
    /**
     * Each doubled backslash is one character, so the value is \root\se6x20\ with a leading and a
     * trailing backslash. ConformsToProfile passes it unchanged both as a CIMObjectPath namespace
     * and to setNameSpace on every storage domain path it returns.
     */
    public static final String SE_NAMESPACE =
                            "\\root\\se6x20\\";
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
     * Property-name strings in the same exact-case form as the other names here.
     */
    public static final String PART_COMPONENT =
                            "PartComponent";

    public static final String GROUP_COMPONENT =
                            "GroupComponent";


    public static final String OTHER_ID_INFO =
                            "OtherIdentifyingInfo";

    public static final String ID_DESCRIPTIONS =
                            "IdentifyingDescriptions";

    /**
     * Unlike the names around it, this is free text with spaces and an apostrophe, not an
     * identifier.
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
    public static final String STORAGE_POOL =
        "StorEdge_6120StoragePool";
    public static final String STORAGE_EXTENT =
        "StorEdge_6120StorageExtent";
    public static final String EXTENT_CONCRETE_COMPONENT =
        "StorEdge_6120ExtentConcreteComponent";

    /**
     * Single-character separator string, kept as a String so it can be used directly in
     * concatenation and split calls.
     */
    public static final String COLON = ":";

    public static final String NONE = "none";

    /**
     * ID and id differ only in case, so a lookup must use the one that matches its source exactly.
     */
    public static final String NAME = "Name";
    public static final String ID = "ID";
    public static final String ID_ATTRIB = "id";
    public static final String ANY_WWN = "anyWWN";
    public static final String SLICE_ATTRIB = "slice";

    public static final String DEVICE_ID = "DeviceID";

    /**
     * Same value as ConformsToProfile's private INSTANCE_ID. Inside that class the private field
     * hides this one, and both read InstanceID.
     */
    public static final String INSTANCE_ID = "InstanceID";

    public static final String ELEMENT_NAME = "ElementName";

    public static final String DESCRIPTION = "Description";

    public static final String ANTECEDENT = "Antecedent";

    public static final String DEPENDENT = "Dependent";

    public static final String SYSTEM_ELEMENT = "SystemElement";

    public static final String AFFECTED_ELEMENT =
                            "AffectedElement";

    public static final String AFFECTING_ELEMENT =
                            "AffectingElement";

    public static final String SAME_ELEMENT = "SameElement";

    /**
     * DEFAULT_GROUP and DEFAULT_GLOBAL_ACCESS differ only in the case of the first letter, so they
     * cannot be swapped.
     */
    public static final String DEFAULT_GROUP = "defaultGlobalAccess";

    public static final String DEFAULT_GLOBAL_ACCESS =
                            "DefaultGlobalAccess";

    public static final String ACCESS_MODE = "AccessMode";

    public static final String ACCESS_TYPE = "AccessType";

    public static final String DEVICE_NUMBER = "DeviceNumber";

    public static final String INITIATOR = "Initiator";

    public static final String INITIATOR_LIST = "InitiatorList";

    public static final String VOL_GROUP = "VolGroup";

    public static final String VOL_GROUP_ACCESS =
                            "VolGroupAccess";

    public static final String VOL_GROUP_LIST = "VolGroupList";

    public static final String VOL_GROUP_VOLS = "VolGroupVols";

    public static final String OPERATIONAL_STATUS =
                            "OperationalStatus";

    public static final String OTHER_STATUS_DESCRIPTION =
                            "OtherStatusDescriptions";

    public static final String USER_PASSWORD = "UserPassword";

    public static final String PERSIST_PASSWORD = "PersistPassword";

    public static final String SYSTEM_NAME = "SystemName";

    public static final String ACCESS_INFO = "AccessInfo";

    public static final String NET_MASK = "NetMask";

    public static final String GATEWAY_ADDRESS = "GatewayAddress";

    public static final String RARP_ACCESS = "RARPAccess";

    /**
     * Message text, not a property name.
     */
    public static final String LOGIN_FAILED = "Login incorrect";

    /**
     * Property names for date, time zone and NTP settings, spelled with the exact mixed case
     * shown.
     */
    public static final String LOCAL_DATE_TIME_PROP = "LocalDateTime";

    public static final String TIME_ZONE_NAME_PROP = "TimeZoneName";

    public static final String NTP_SERVER_IP_ADDR  = "NTPServerIpAddr";

    public static final String NTP_ENABLED =  "NTPEnabled";

    // define status value and their related description
    public static final int CLUSTER_OP_STAT_OTHER                   = 1;
    /**
     * The values skip numbers (1, 2, 6, 8, 11 to 13, 15, 16), so code must compare against these
     * names and not assume a dense range.
     */
    public static final int CLUSTER_OP_STAT_OK                      = 2;
    public static final int CLUSTER_OP_STAT_ERR                     = 6;
    public static final int CLUSTER_OP_STAT_STARTING                = 8;
    public static final int CLUSTER_OP_STAT_IN_SERVICE              = 11;
    public static final int CLUSTER_OP_STAT_NO_CONTACT              = 12;
    public static final int CLUSTER_OP_STAT_LOST_COMM               = 13;
    public static final int CLUSTER_OP_STAT_DORMANT                 = 15;
    /**
     * A String, not an int. It is the one description text given alongside the status codes.
     */
    public static final String CLUSTER_OTHER_STAT_DESC_REBOOT  =
                                        "Rebooting";

    /**
     * Declared apart from the block above but part of the same code set; at 16 it is the highest
     * value.
     */
    public static final int CLUSTER_OP_STAT_SUPPORT_IN_ERROR        = 16;

    /**
     * Radix for converting LUN numbers between text and int, as in Integer.parseInt(s, LUN_RADIX).
     * A value of 10 means decimal, so "12" reads as twelve.
     */
    public static final int LUN_RADIX = 10;

    public static final String OS_INFO_FILE_PATH = "__LOCAL_OS_INFO_FILE__";

    // used to identify a CIMObjectPath key
    public static final String CS_NAME = "CSName";

    /**
     * Built with new Integer, so this object is never == to an Integer from Integer.valueOf or
     * autoboxing. Compare it with equals or intValue().
     */
    public static final Integer CIM_ERR_NOT_SUPPORTED = new Integer(1);

    /**
     * Sizes in bytes as decimal strings, each the named size times 1024, e.g. 128 × 1024 = 131072
     * and 16 × 1024 × 1024 = 16777216. Being Strings they compare as text, so "131072" sorts after
     * "1048576" under String.compareTo.
     */
    public static final String KB_128 = "131072";

    public static final String KB_512 = "524288";

    public static final String ONE_MB = "1048576";

    public static final String FOUR_MB = "4194304";

    public static final String EIGHT_MB = "8388608";

    public static final String SIXTEEN_MB = "16777216";
}
