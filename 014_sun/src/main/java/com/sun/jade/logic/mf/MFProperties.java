package com.sun.jade.logic.mf;

// NSMF Generic names
/**
 * Defines String constants for property names shared across services
 * that implement the Logic.MF interface.
 *
 * @see com.sun.jade.logic.mf.MF
 * @see com.sun.jade.logic.mf.MFAdmin
 */
public interface MFProperties {

    /** A property holding the type of a Logic.MF instance (SU/IB/OOB) */
    public static final String TYPE = "type";

    /** DEVICE GUID surrogate key from topology DB */
    public static final String GUID = "GUID";

   /** Device SOUID surrogate key from topology DB */
    public static final String OID = "OID";
    
    /** specific inside the box probe types based on matching of the device type */
    // IB specific SEARCH_OOB used by topology agent to scan for additional devices
    public static final String SEARCH_OOB = "search.oob";
    // IB specific SEARCH_IB only used for file name resolution
    public static final String SEARCH_IB    = "search.ib";

   /** Device is being actively managed. */
    public static final String ACTIVE = "active";
    /** True equivalent for ACTIVE. */
    public static final String ACTIVE_TRUE = "Y";
    /** False equivalent for ACTIVE. */
    public static final String ACTIVE_FALSE = "N";

    /** Device is being persistently monitored. */
    public static final String MONITOR = "monitor";
    /** True equivalent for MONITOR. */
    public static final String MONITOR_TRUE = "Y";
    /** False equivalent for MONTIOR. */
    public static final String MONITOR_FALSE = "N";

    /** Device was discovered on this network. */
    public static final String DISCOVERED = "discovered";

    /** Property name for logical name of resource. */
    public static final String LOGICAL_NAME = "logicalName";

    /** Property name for internal name. */
    public static final String NAME = "name";

    /** a property to specify a logical name for the IB MF. */
    public static final String NAME_IB   = "name.ib";

    /** a property to specify a physical name for the OOB MF. */
    public static final String NAME_OOB  = "name.oob";

    /** device may know FCWWNN configuration list  */
    public static final String WWN_LIST = "wwnList";
    /** device may know its FCWWNN configuration element  */
    public static final String WWN      = "wwn";

    /** device may know its IP number configuration element  */
    public static final String IP_NUMBER = "ipno";
    /** device may know its IP name configuration element  */
    public static final String IP_NAME = "ip";

    // device information such as platform type. These properties
    // are returned by some type of platform module/probe.
    /** device model */
    public static final String MODEL         = "MODEL";
    /** device vendor */
    public static final String VENDOR        = "VENDOR";
    /** device may know its Domain Id  */
    public static final String DOMAIN_ID     = "DomainId";

    /** Identifies probe_type that is instrumenting this device. */
    public static final String PROBE_TYPE = "probe_type";

    /** required to build the URL of where to download and install files re STA */
    public static final String FIRMWARE_VERSION = "FirmwareVersion";

    /** rmi url */
    public static final String RMI_URL = "rmi_url";

    /** rmi handle */
    public static final String RMI_KEY = "rmi_key";

    /** resource type, e.g. 2200, 6120, 3310, 3510, VA 1000/2000 */
    public static final String RESOURCE_TYPE = "res.type";

    /** resource model, e.g. SE3910, T300, 99.99.99, A5200 */
    public static final String RESOURCE_MODEL = "res.model";

    /** the rmi handle/url */
    public static final String SA_KEY = "sa.key";

    /** if ip number (fc4) worldwide number (fc3) or worldwide name (fc2) */
    public static final String SA_TYPE = "sa.type";

    /** worldwide name, e.g. 2100000000000001 */
    public static final String SA_NAME = "sa.name";

    /** worldwide number, e.g. 2000000000000001 */
    public static final String SA_WWN = "sa.wwn";

    /** ip name, e.g. host-01.example */
    public static final String SA_IP = "sa.ip";

    /** ip number, e.g. 203.0.113.10 */
    public static final String SA_IPNO = "sa.ipno";

    /** the port on which to connect to, e.g. 165 or 4609) */
    public static final String SA_PORT = "sa.port";



}
