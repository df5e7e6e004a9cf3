package com.sun.netstorage.mgmt.rrm.shared.constants;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

/**
 * Shared keys and constants; the license feature table is filled in when the class loads.
 */
public class ApplicationConstants {

    public static final String RRMMANAGER_RMI_NAME  = "RRMManager";

    /**
     * A second RMI binding name kept next to RRMMANAGER_RMI_NAME; the two must stay distinct to
     * bind both.
     */
    public static final String RRMMANAGER_RMI_NAME_2  = "RRMManager_2";

    /**
     *
     * Property used to specify the registry port used by RRM.
     */
    public static final String RMI_PORT_KEY = "rrm.registry.port";

    /**
     *
     * Property used to specify the XML port used by RRM.
     */
    public static final String XML_PORT_KEY = "rrm.xml.port";

     /**
     *
     * Property used to specify, whether the XML listener should be started.
     */
    public static final String XML_PORT_ENABLED = "rrm.xml.enabled";

    /**
     * Application specific truststore and keystore property keys.
     */
    public static final String RMI_SSL_CLIENT_TRUSTSTORE = "rrm.client.truststore";
    public static final String RMI_SSL_SERVER_TRUSTSTORE = "rrm.server.truststore";
    public static final String RMI_SSL_CLIENT_KEYSTORE = "rrm.client.keystore";
    public static final String RMI_SSL_SERVER_KEYSTORE = "rrm.server.keystore";

    /**
     * System Properties specifying truststore and the password.
     */
    public static final String SSL_TRUSTSTORE_PROPERTY = "javax.net.ssl.trustStore";
    public static final String SSL_KEYSTORE_PROPERTY = "javax.net.ssl.keyStore";
    public static final String SSL_PASSWORD_PROPERTY = "javax.net.ssl.keyStorePassword";

    /**
     * Stat Logger Vector Name
     */
    public static final String RRMUPDATER_STAT_LOGGER = "RRMUpdaterStat";

    /**
     * Replication status - success, failed
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int INVALID = -1;

    //license features HashMap
    public static HashMap mapLicenseFeatures = new HashMap();
    public static Vector v6920Features = new Vector();
    static {
        v6920Features.add("DRA");
        v6920Features.add("DRS");
        // The key must be boxed the same way by lookups, since the map is keyed on Integer values.
        mapLicenseFeatures.put(new Integer(DataConstants.RRM_DEVICETYPE_SUN_STOREDGE_6920), v6920Features);
    }

    /**
     * These strings must match the entries added to v6920Features above.
     */
    public static final String ASYNC_REPLICATION_FEATURE = "DRA";
    public static final String SYNC_REPLICATION_FEATURE = "DRS";

    //Some constants for the boundary value conversions
    public static final BigDecimal ONE_TB = new BigDecimal(1024L * 1024 * 1024 * 1024);
    /**
     * 1024^3 = 1073741824 still fits in an int, so int arithmetic is enough here.
     */
    public static final BigDecimal ONE_GB = new BigDecimal(1024 * 1024 * 1024);
    public static final BigDecimal ONE_MB = new BigDecimal(1024 * 1024);
    public static final BigDecimal ONE_KB = new BigDecimal(1024 );
    /**
     * One block is 512 bytes, the same as SE6920_BLOCK_SIZE_INBYTES.
     */
    public static final BigDecimal ONE_BLOCK = new BigDecimal(512);
    public static final String TB_UNIT_TYPE = "TB";
    public static final String GB_UNIT_TYPE = "GB";
    public static final String MB_UNIT_TYPE = "MB";
    public static final String KB_UNIT_TYPE = "KB";
    public static final String BYTE_UNIT_TYPE = "Bytes";
    public static final String BLK_UNIT_TYPE = "BLK";

    /**
     * 6920 Specific properties
     */
    public static final String CIMCLIENT_6920_PROTOCOL = "cimclient.6920.protocol";
    public static final String CIM_XML = "CIM_XML";
    public static final String CIM_RMI = "CIM_RMI";
    public static final String CIM_WQL = "WQL";

    public static final int SE6920_BLOCK_SIZE_INBYTES = 512;

    /**
     * Percent used to calculate the queue size
     */
    public static final int SE6920_DEFAULT_VOL_PCT_FOR_QSIZE = 10;

    private ApplicationConstants() {
    }
}
