package com.sun.netstorage.mgmt.util;

/**
 * Interface of common service constants
 *
 */
public interface ServiceConstants {
    /**
     * Service Location property name
     */
    public static final String SERVICE_LOCATION = "SERVICE_LOCATION";
    
    /**
     * Service RMI Port property name
     */    
    public static final String SERVICE_RMI_PORT = "SERVICE_RMI_PORT";

    /**
     * Default Service RMI Port
     */
    public static final int SERVICE_RMI_PORT_DEFAULT = 4099;

    /**
     * Service RMI SSL enable property name
     */
    public static final String SERVICE_ENABLE_RMI_SSL = "SERVICE_ENABLE_SSL";

    /**
     * Notification Service Email notification service name.
     */
    public static final String SERVICE_EMAIL_NOTIFY = "RMEmailNotify";    

    /**
     * Notification Service SNMP notification service name.
     */
    public static final String SERVICE_SNMP_NOTIFY = "RMSnmpNotify";    
    
    /**
     * Job Service Service RMI name.
     */
    public static final String JOB_SERVICE_RMI_NAME = "JobService";

    /**
     * Job Service name key.
     */
    public static final String JOB_SERVICE_NAME_KEY = "jobservice.name";

    /**
     * Job Service distributed flag key.
     */
    public static final String JOB_SERVICE_DISTRIBUTED_FLAG_KEY =
        "jobservice.distributed.flag";

    /**
     * Service Logger name
     */
    public static final String SERVICE_LOGGER_NAME = 
        "com.sun.netstorage.mgmt.service.ServiceLogger";    

    /**
     * Service log messages resource bundle name
     */
    public static final String SERVICE_RES_BUNDLE_NAME = 
        "com.sun.netstorage.mgmt.util.resources.serviceLogMessages";

    /**
     * Default service result status resource bundle name
     */
    public static final String DEF_SERVICE_RES_BUNDLE_NAME = 
        "com.sun.netstorage.mgmt.service.result.resources.resultStatus";
    
    /** RMI binding name for CatalinaService     */
    public static final String CATALINA_SERVICE_RMI_NAME = "CatalinaService";

    /** IH Service listen port     */
    public static final String IH_SERVICE_PORT = "IH_SERVICE_PORT";
    
    /* JobManager information */ 
    
    /**
      * Jobdestination name
      */
    public static final String JOB_MANAGER_NAME = "MTJM";
    
    /**
      * Name of the job managers class
      */
    public static final String JOB_MANAGER_CLASS =
        "StorEdge_RM_JobDestination";


    /**
     * Property name whose value gives the directory that holds the key and trust store files named
     * by the properties below.
     */
    public static final String KEYS_DIRECTORY_PROPERTY = "com.sun.netstorage.mgmt.keysDirectory";
    /**
     * CA store properties are grouped under the ".ca." prefix, separate from the ".pt." and
     * unprefixed stores, so each store can be set on its own.
     */
    public static final String CA_KEYSTORE_NAME_PROPERTY = "com.sun.netstorage.mgmt.ca.keyStore";
    public static final String CA_KEYSTORE_PASSWORD_PROPERTY = "com.sun.netstorage.mgmt.ca.keyStorePassword";
    public static final String CA_TRUSTSTORE_NAME_PROPERTY = "com.sun.netstorage.mgmt.ca.trustStore";
    public static final String PT_KEYSTORE_NAME_PROPERTY = "com.sun.netstorage.mgmt.pt.keyStore";
    public static final String PT_KEYSTORE_PASSWORD_PROPERTY = "com.sun.netstorage.mgmt.pt.keyStorePassword";
    /**
     * Same setting as PT_KEYSTORE_PASSWORD_PROPERTY, but spelled with underscores instead of dots,
     * so it must be looked up by this exact name.
     */
    public static final String PT_KEYSTORE_PASSWORD_LOCKHART_PROPERTY = "com_sun_netstorage_mgmt_pt_keyStorePassword";
    public static final String PT_TRUSTSTORE_NAME_PROPERTY = "com.sun.netstorage.mgmt.pt.trustStore";
    /**
     * The unprefixed keyStore, keyStorePassword and trustStore names are distinct keys from the CA
     * and PT ones; setting one does not set the others.
     */
    public static final String KEYSTORE_NAME_PROPERTY = "com.sun.netstorage.mgmt.keyStore";
    public static final String KEYSTORE_PASSWORD_PROPERTY = "com.sun.netstorage.mgmt.keyStorePassword";
    public static final String TRUSTSTORE_NAME_PROPERTY = "com.sun.netstorage.mgmt.trustStore";    
}
