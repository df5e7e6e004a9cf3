/*
 * Gathers the string constants used to find CIM object managers over SLP and to read the
 * attributes they advertise. These cover the keys of an SLP service entry, the service type
 * queried, and the names of the SNIA CIMOM information attributes. They also cover the allowed
 * values for authentication mechanism, communication mechanism, functional profile and registered
 * profile. CimomLocator implements the interface and builds its SLP service type from
 * SLP_SERVICE_ID_QUERY. Several groups share the texts "Other" and "Unknown", so compare a value
 * only against the group of the attribute it was read from.
 */
package com.sun.netstorage.mgmt.esm.model.cim.net;

/**
 * Holds only constants, which are implicitly public, static and final. A class that implements it
 * can use the names without qualifying them.
 */
public interface CimomConstants {


    /** SCCS id */
    public static final String SCCS_ID =
            "@(#)CimomConstants.java 1.5   03/12/01 SMI";

    /** SLP keys */
    public static final String SLP_SERVICE_ID = "service-id";
    /**
     * CimomLocator.lookupCimomProperties stores each SLP attribute under its own id, so these
     * names work as lookup keys into the resulting CimomProperties when a service advertises them.
     */
    public static final String SLP_SERVICE_HI_NAME = "service-hi-name";
    public static final String SLP_SERVICE_HI_DESCRIPTION =
            "service-hi-description";
    public static final String SLP_SERVICE_LOCATION_TCP =
            "service-location-tcp";
    public static final String SLP_TEMPLATE_TYPE = "template-type";
    public static final String SLP_TEMPLATE_VERSION =
            "template-version";
    public static final String SLP_TEMPLATE_DESCRIPTION =
            "template-description";
    public static final String SLP_TEMPLATE_URL_SYNTAX =
            "template-url-syntax";
    /*-- SLP service id for query */
    public static final String SLP_SERVICE_ID_QUERY =
            "service:wbem:http";

    /*-- SNIA CIMOM information attributes */
    public static final String SNIA_COMMUNICATION_MECHANISM =
            "CommunicationMechanism";
    /**
     * A multi-valued attribute arrives as a single string: getPropertyValue joins the values with
     * commas. For example, Namespace values "root/cimv2" and "interop" are stored as
     * "root/cimv2,interop".
     */
    public static final String SNIA_OTHER_COMMUNICATION_MECHANISM_DESCRIPTION =
            "OtherCommunicationMechanismDescription";
    public static final String SNIA_NAMESPACES =
            "Namespace";
    public static final String SNIA_CLASSINFO =
            "Classinfo";
    public static final String SNIA_PROTOCOL_VERSION =
            "ProtocolVersion";
    public static final String SNIA_INTEROP_SCHEMA_NAMESPACE =
            "CIM_InteropSchemaNamespace";
    public static final String SNIA_MUTLIPLE_OPERATIONS_SUPPORTED =
            "MultipleOperationsSupported";
    /**
     * Values of FunctionalProfilesSupported are expected to come from the SNIA_FP group below.
     */
    public static final String SNIA_FUNCTIONAL_PROFILES_SUPPORTED =
            "FunctionalProfilesSupported";
    public static final String SNIA_REGISTERED_PROFILES_SUPPORTED =
            "RegisteredProfilesSupported";
    /**
     * Values of AuthenticationMechanismSupported are expected to come from the SNIA_AM group
     * below.
     */
    public static final String SNIA_AUTHENTICATION_MECHANISM_SUPPORTED =
            "AuthenticationMechanismSupported";
    public static final String SNIA_OTHER_AUTHENTICATION_MECHANISM_DESCRIPTION =
            "OtherAuthenticationDescription";
    public static final String SNIA_INTEROP_SCHEMA_NAMESPACE_DEFAULT =
            "interop";

    /*-- SNIA Authentication Mechanism (SNIA_AM) values */
    public static final String SNIA_AM_BASIC = "Basic";
    public static final String SNIA_AM_DIGEST = "Digest";
    /**
     * "Other" and "Unknown" have the same text here as in the communication mechanism and
     * functional profile groups.
     */
    public static final String SNIA_AM_NONE = "None";
    public static final String SNIA_AM_OTHER = "Other";
    public static final String SNIA_AM_UNKNOWN = "Unknown";
    /**
     * This is the same constant as SNIA_AM_BASIC, so renaming or changing the value of "Basic"
     * also changes the default.
     */
    public static final String SNIA_AM_DEFAULT = SNIA_AM_BASIC;

    /*-- SNIA Communication Mechanism (SNIA_CM) values */
    public static final String SNIA_CM_XML = "cim-xml";
    public static final String SNIA_CM_RMI = "cim-rmi";
    public static final String SNIA_CM_OTHER = "Other";
    public static final String SNIA_CM_UNKNOWN = "Unknown";
    /**
     * This aliases SNIA_CM_XML, so the default communication mechanism is "cim-xml".
     */
    public static final String SNIA_CM_DEFAULT = SNIA_CM_XML;

    /*-- SNIA Functional Profile (SNIA_FP) values */
    public static final String SNIA_FP_BASIC_READ = "Basic Read";
    public static final String SNIA_FP_BASIC_WRITE = "Basic Write";
    public static final String SNIA_FP_SCHEMA_MANIPULATION =
            "Schema Manipulation";
    public static final String SNIA_FP_INSTANCE_MANIPULATION =
            "Instance Manipulation";
    public static final String SNIA_FP_ASSOCIATION_TRAVERSAL =
            "Association Traversal";
    public static final String SNIA_FP_INDICATION = "Indication";
    public static final String SNIA_FP_QUERY_EXECUTION = "Query Execution";
    public static final String SNIA_FP_QUALIFIER_DECLARATION =
            "Qualifier Declaration";
    public static final String SNIA_FP_UNKNOWN = "Unknown";
    public static final String SNIA_FP_OTHER = "Other";

    /*-- SNIA defined registered profiles (SNIA_RP) */
    public static final String SNIA_RP_SERVER = "SNIA:Server";
    public static final String SNIA_RP_ARRAY = "SNIA:Array";
    public static final String SNIA_RP_FABRIC =
            "SNIA:Fabric";
    /**
     * Registered profile names are built as "SNIA:" plus a profile name, and optionally ":" plus a
     * subprofile name. For example, "SNIA:Array:Sparing" is nested under "SNIA:Array".
     */
    public static final String SNIA_RP_SERVER_PROVIDER = "SNIA:Server:Provider";
    public static final String SNIA_RP_SERVER_PROTOCOL_ADAPTER =
            "SNIA:Server:Protocol Adapter";
    public static final String SNIA_RP_ARRAY_CLUSTER =
            "SNIA:Array:Cluster";
    public static final String SNIA_RP_ARRAY_DISK_DRIVE =
            "SNIA:Array:Disk Drive";
    public static final String SNIA_RP_ARRAY_LOCATION =
            "SNIA:Array:Location";
    public static final String SNIA_RP_ARRAY_SOFTWARE =
            "SNIA:Array:Software";
    public static final String SNIA_RP_ARRAY_ACCESS_POINTS =
            "SNIA:Array:Access Points";
    public static final String SNIA_RP_ARRAY_LUN_CREATION =
            "SNIA:Array:LUN Creation";
    public static final String SNIA_RP_ARRAY_DEVICE_CREDENTIALS =
            "SNIA:Array:Device Credentials";
    public static final String SNIA_RP_ARRAY_EXTRA_CAPACITY_SET =
            "SNIA:Array:Extra Capacity Set";
    public static final String SNIA_RP_ARRAY_SPARING =
            "SNIA:Array:Sparing";
    public static final String SNIA_RP_ARRAY_EXTENT_MAPPING =
            "SNIA:Array:Extent Mapping";
    public static final String SNIA_RP_ARRAY_LUN_MAPPING_AND_MASKING =
            "SNIA:Array:LUN Mapping and Masking";
    /**
     * This name contains a comma. Because multiple values are joined with commas, splitting a
     * RegisteredProfilesSupported string on "," would break this one profile into two pieces.
     */
    public static final String SNIA_RP_ARRAY_POOL_MANIPULATION =
            "SNIA:Array:Pool Manipulation, Capabilities and Settings";
    public static final String SNIA_RP_FABRIC_TBD = "SNIA:Fabric:TBD";
}
