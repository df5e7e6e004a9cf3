package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.FileSystem;
import com.sun.netstorage.nasmgmt.api.NFAdmin;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.companyInfo;
import com.sun.netstorage.nasmgmt.api.smtpInfo;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

/*
 * All interaction with the NFAdmin API should be done here.
 *
 * This class mimics singleton pattern
 * REMINDER: NFGAdminInfo must implement reference counting so that its cleanup
 * method could be called when the last client of this singleton has been
 * released. "addRef()" must be called in each new client of this singleton
 * otherwise it can be cleaned up unexpectedly. "release()" must be called when
 * this object is no longer in use.
 */
public final class NFGAdminInfo extends ApiWrapper {

    /*
     * Create and Instance, for getInstance to return
     */
    private static NFGAdminInfo m_instance = null;


    /*
     * Object to connect to NFAdmin API
     */
    private NFAdmin                 m_NFAdmin = null;
    /*
     * Object to connect to FileSystem API
     */
    private FileSystem              m_fileSystem = null;


    /**************************************************************************/

    /*
     * Environment variable keys
     *
     */
    public static final String  ENV_SMTP_SERVER     = "smtp.server";

    public static final String  ENV_SMTP_RCPT       = "smtp.rcpt.";
    public static final String  ENV_SMTP_NOTIF      = "smtp.notification";
    public static final String  ENV_SMTP_ERRORS     = "errors";
    public static final String  ENV_SMTP_ERRWAR     = "errors and warnings";
    public static final String  ENV_SMTP_NONE       = "none";
    public static final String  ENV_SMTP_DIAG       = "smtp.diag.rcpt.";

    public static final String  ENV_DHCPC_KEY       = "dhcpc.enable";

    public static final String BACK_NDMP_MOVER_NIC  = "ndmp.mover.nic";
    public static final String BACK_NDMP_MOVER_ADDR = "ndmp.mover.ipaddr";
    public static final String BACK_NDMP_BK_DEBUG   = "backup.debug.path";

    public static final String WIZ_RUN = "wizard.run";
    public static final String WIZ_EULA = "EULA";
    public static final String ENV_HTTPD_SSL = "httpd.ssl";
    public static final String INET_PREFIX = "inet.";

    public static final String INET_ADDR_POSTFIX = ".ipaddr";
    public static final String INET_GATEWAY = "inet.gateway";

    /*
     * Miscellaneous
     */

    //max lengths
    public static final int     MAX_SMTP_SERVER_NAME_LENGTH = 64;
    public static final int     MAX_EMAIL_RECIPIENTS        = 4;
    public static final int     MAX_ENV_KEY_LENGTH          = 128;
    public static final int     MAX_ENV_VALUE_LENGTH        = 256;
    final           int         MAXTRY                      = 10;
    final           int         DELAY                       = 100;

    private         int         nLogLines = -1;

    private static final int    VER_CURRENT = 0;
    private static final int    VER_PREVIOUS = 1;

    /*
     * Server shutdown state
     */
    public static final char    SRV_STATE_HALT      = 'h';
    public static final char    SRV_STATE_HALT_HEAD = 'H';
    public static final char    SRV_STATE_REBOOT    = 'r';
    public static final char    SRV_STATE_REBOOT_HEAD    = 'R';

    /*
     * Password mapping types
     */
    public static final String  MAP_NONE            = "MAP_NONE";
    public static final String  MAP_ID              = "MAP_ID";
    public static final String  MAP_USERNAME        = "MAP_USERNAME";
    public static final String  MAP_GROUPNAME       = "MAP_GROUPNAME";
    public static final String  MAP_FULLNAME        = "MAP_FULLNAME";
    public static final String  MAP_UNIXGID         = "MAP_UNIXGID";

    public static final int     SNMP_STATUS_ENABLE       = 1;
    public static final int     SNMP_STATUS_DISABLE      = 2;
    public static final int     SNMP_STATUS_DELETE       = 6;
    public static final int     SNMP_ROW_LWM             = 1;
    public static final int     SNMP_ROW_HWM             = 5;
    public static final int     SNMP_VER_1               = 1;
    public static final int     SNMP_VER_2               = 2;
    public static final int     SNMP_COMMUNITY_MAX_LEN   = 30;

    /*
     * Feature Flags
     */
    public static final long FEATURE_MIRRORING = 1L;
    public static final long FEATURE_DUET = 2L;

    /**************************************************************************/

    /**
     * Constructor
     */
    private NFGAdminInfo( ) {

        // The connection targets the server named at startup. If init fails, the object still
        // exists but m_bInitialized is false, and most methods then return their not-initialized
        // defaults.
        m_NFAdmin = new NFAdmin(StartupInit.sysInfo.getSrvName());
        m_fileSystem = new FileSystem();
        int iRet = m_NFAdmin.init();
        if (0 != iRet) {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_ERROR_INIT")
                    + "NFAdmin");
        }
        m_bInitialized = 0 == iRet;
    }

    /**
     * Every call adds a reference, so each caller must balance it with a release; otherwise the
     * shared instance is never cleaned up, or is cleaned up while still in use.
     */
    public static synchronized NFGAdminInfo getInstance() {

        if (null == m_instance) {
            m_instance = new NFGAdminInfo();
        }
        m_instance.addRef();
        return m_instance;
    }

    /**
     * This runs at cleanup time. Clearing m_instance makes the next getInstance build a fresh
     * instance with a new API connection; m_fileSystem is not cleared.
     */
    protected void releaseInstance() {

        m_NFAdmin = null;
        m_instance = null;
    }

    public boolean refresh() {

        return true;
    }

    /**
     * Get the value of an environment variable
     */
    /**
     * The number of this head (1 or 2) from the variable failover.head.id, or -1
     * when it is not set.
     */
    public int getHeadId() {
        try {
            return Integer.parseInt(getEnvVariable("failover.head.id").trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public String getEnvVariable(String key) {

        int iRet = -1;

        if (!m_bInitialized || (null == key) || (0 == key.length())) {
            return null;
        }

        try {
            if (-1 == (iRet =
                            m_NFAdmin.getEnv(key))) {

                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
            }
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "getEnvVariable");
        } finally {
            // Returning from finally discards any exception thrown after the catch, so a null
            // envValue or other runtime error still yields a value. Only a result of exactly 0
            // exposes envValue; -1, any other code or a caught exception give null.
            return 0 == iRet ? m_NFAdmin.envValue : null;
        }
    }

    /**
     * Set the value of an environment variable
     */
    public boolean setEnvVariable(String key, String value) {

        int iRet = -1;

        if (!m_bInitialized || (null == key) || (0 == key.length())) {
            return false;
        }

        // Keys longer than 128 characters and values longer than 256 are refused locally, before
        // the API is called, and nothing is logged for them.
        if (key.length() > MAX_ENV_KEY_LENGTH) {

            return false;
        }
        // value is dereferenced without a null check, so a null value throws here before the try
        // block is reached; an empty string passes and is how unSetEnvVariable clears a key.
        if (value.length() > MAX_ENV_VALUE_LENGTH) {

            return false;
        }

        try {
            iRet = m_NFAdmin.setEnv(key, value);
            switch (iRet) {
                case -1:    // API failure
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("API_FAILED"));
                    break;
                case 22:    // Invalid parameter
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("ADMIN_INVAL"));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "setEnvVariable");
        } finally {
            // The return in finally swallows anything thrown past the catch; the caller sees only
            // true for a result of 0 and false otherwise, including when setEnv threw and iRet
            // kept its initial -1.
            return 0 == iRet;
        }
    }

    /**
     * Commit the environment variables
     */
    public boolean saveEnvVariables() {

        int iRet = -1;

        if (!m_bInitialized) {
            return false;
        }

        try {
            iRet = m_NFAdmin.saveEnv();
            switch (iRet) {
                case -1:    // API failure
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("API_FAILED"));
                    break;
                case 12:    // environment update failed
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("ADMIN_ENV_UPDATE"));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "saveEnvVariables");
        } finally {
            // Changes made by setEnvVariable are only committed here; a result of 12 means the
            // update failed and is reported separately from a general API failure.
            return 0 == iRet;
        }
    }

    /**
     * Un-Set the value of an environment variable
     */
    public boolean unSetEnvVariable(String key) {

        // Unsetting is done by storing an empty value; it passes through the same length checks
        // and needs saveEnvVariables to be committed.
        return setEnvVariable(key, "");
    }

    /**
     * Returns information about the available languages on the server.
     *
     * @param whichInfo type of information to fetch.<br>
     *                  If this value is LANG_COUNT, the number of supported
     *                  languages is returned. <strong>This number does not
     *                  include the current language.</strong><br>
     *                  If the value is a value between 0 and the number of
     *                  languages-1, then the information  corresponding
     *                  to the language in that index location is returned.<br>
     *                  Use this method with the getLanguage() method to obtain
     *                  the list of supported languages.
     *
     * @return a count or an index value, or -1 if not initialized
     *
     * @see  #getLanguage(int)
     */
    public int getLanguageList(int whichInfo) {

        if (!m_bInitialized) {
            return -1;
        }

        return  m_NFAdmin.getLanguageList(whichInfo);
    }


    /**
     * Returns the name of an available language on the server.
     *
     * @param whichInfo index of the language, between 0 and the number of
     *                  languages-1.<br>
     *                  Use this method with getLanguageList() to obtain
     *                  the list of supported languages.
     *
     * @return the language at that index, or null if the index is too large
     *
     * @see  #getLanguageList(int)
     */
    public String getLanguage(int whichInfo) {

        // Only the upper bound is checked; a negative index throws, and there is no m_bInitialized
        // guard, so this relies on the language list having been filled by getLanguageList.
        if (whichInfo >= m_NFAdmin.languages.length) {
            return null;
        }
        return  m_NFAdmin.languages[whichInfo];
    }

    /**
     * Get the current codepage of the server. This is the format of the
     * filenames as seen from other platforms. This is <strong>not</strong>
     * the locale setting.
     */
    public String getCodePage() {
        if (!m_bInitialized) {
            return "";
        }
        int iRet = -1;
        try {
            if (-1 == (iRet = m_NFAdmin.getCodePage())) {
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
            }
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "getCodePage");
        }

        // Returns an empty string rather than null on any failure, so callers cannot tell a blank
        // code page from an error.
        return 0 == iRet && null != m_NFAdmin.language ?
            new String(m_NFAdmin.language) : "";
    }

    /**
     * Sets the codepage of the server. This is the format of the filenames
     * as seen from other platforms. This is <strong>not</strong> the locale
     * setting.
     */
    public boolean setCodePage(String codepage) {
        if (!m_bInitialized) {
            return false;
        }
        int iRet = -1;
        try {
            iRet = m_NFAdmin.setCodePage(codepage);
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "setCodePage");
        }

        // A code page the server does not support comes back as 22 and gets its own message.
        switch (iRet) {
            case -1:    // API failure
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case 22:            // code page not supported
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("ADMIN_LANGUAGE"));
                break;
            default:    // others
                break;
        }
        return 0 == iRet;
    }

    /**
     * Get whether UTF-8 is supported for NFS clients.
     */
    public boolean getUtf8ForNfsClient() {
        if (!m_bInitialized) {
            return false;
        }
        int iRet = -1;
        try {
            if (-1 == (iRet = m_NFAdmin.getUtf8ForNfsClient())) {
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
            }
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "getUtf8ForNfsClient");
        }

        // The flag is read from the API field nfsUfs8, and only after a result of 0.
        return 0 == iRet ? m_NFAdmin.nfsUfs8 : false;
    }

    /**
     * Set whether UTF-8 is supported for NFS clients.
     */
    public boolean setUtf8ForNfsClient(boolean b) {
        if (!m_bInitialized) {
            return false;
        }
        int iRet = -1;
        try {
            if (-1 == (iRet = m_NFAdmin.setUtf8ForNfsClient(b))) {
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
            }
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "setUtf8ForNfsClient");
        }

        return 0 == iRet;
    }

    /**
     * Return the status of UPS
     */
    public boolean getUPSState() {

        int iRet = -1;

        if (m_bInitialized) {
            try {
                iRet = m_NFAdmin.getUPS();
            } catch (Exception e) {
                PLog.getLog().write(
                    "Caught exception: "
                    + e.getMessage(),
                    1,
                    this.getClass().toString(),
                    "getUPSState");
            }

            // Only an upsEnable of exactly 1 counts as enabled. Codes other than -1 and 42 fall
            // through to false without a log entry.
            if (0 == iRet) {
                return m_NFAdmin.upsEnable == 1 ? true : false;
            }
        }

        switch (iRet) {
            case -1:    // API failure
            case 42:    // UPS StatusFile not accessible
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
            break;
        }
        return false;
    }

    /**
     * Set the status of UPS
     */
    public boolean setUPSState(boolean enable) {

        int iRet = -1;

        if (m_bInitialized) {
            try {
                // The API takes the flag as an int, 1 to enable and 0 to disable.
                iRet = m_NFAdmin.enableUPS(true == enable ? 1 : 0);
            } catch (Exception e) {
                PLog.getLog().write(
                    "Caught exception: "
                    + e.getMessage(),
                    1,
                    this.getClass().toString(),
                    "setUPSState");
            }
        }

        switch (iRet) {
            case -1:    // API failure
            // The code here is 41, while getUPSState checks 42 for the same kind of failure; both
            // are logged as a general API failure.
            case 41:    // UPS StatusFile not accessible
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
            break;
        }

        return 0 == iRet;
    }


/************************************************************************
 **** Log Access                                                   ****
 ************************************************************************
 * <p>
 * Log Access APIs can be used to read/write to the system's logs
 * <ul>
 * <li><tt>LOG_SYSTEM</tt>      - all active system-level events
 * <li><tt>LOG_BACKUP</tt>      - all NDMP and other backup events
 * <li><tt>LOG_REPLICATION</tt> - all replication events
 * <li><tt>LOG_UPS</tt>         - Events logged by the UPS unit
 * <li><tt>LOG_SETTINGS</tt>    - Client related settings
 * <li><tt>LOG_ERROR</tt>       - Error logs
 * <li><tt>LOG_ALL</tt>         - All system and tracking events
 * </ul>
     */

    /************************************************************************/

    /**
     * Get the number of log lines
     *
     */
    public int getLogLineCount(String logName) {

        if (!m_bInitialized) {
            // When the API is not initialized, the count cached by an earlier successful read is
            // still returned; it is 0 if no read ever ran.
            return -1 == nLogLines ? 0 : nLogLines;
        }

        try {
            if (0 == (m_NFAdmin.logReadAll(logName))) {
                nLogLines = m_NFAdmin.m_logLineCount;
            } else {
                nLogLines = 0;
            }
        } catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "getLogLineCount");
        } finally {
            // A failed read sets the count to 0, but a caught exception leaves the previous count
            // in place. The -1 sentinel, meaning no read has happened yet, is always reported as
            // 0.
            return -1 == nLogLines ? 0 : nLogLines;
        }
    }

    /*
     * Get the nth line from the latest log
     */
    public String getLogLine(int idx) {

        if (!m_bInitialized) {
            return "";
        }

        // Lines are served from the API's buffer filled by the last getLogLineCount call, so that
        // call must come first. A negative idx is not rejected and would throw.
        if ((nLogLines > 0) && (idx < nLogLines)) {
            return m_NFAdmin.m_logLines[idx];
        }

        return "";
    }


/************************************************************************
 **** System Information                                    ****
 ************************************************************************
 *
 * <p>
 * <ul>
 * <li><tt>Capabilities</tt>      - what mirror/snapshot/replication/duet
 *              capabilities does this NAS server have?
 * <li><tt>Current Version</tt>   - Current OS Version
 * <li><tt>Previous Version</tt>  - Previous OS Version
 * <li><tt>Boot Version</tt>      - Boot Version
 * <li><tt>User-ID Map</tt>       - UserID Mapping pointer
 * <li><tt>Group-ID Map</tt>      - GroupID Mapping pointer
 * <li><tt>Model Number</tt>      -
 * <li><tt>Admin Access</tt>     -
 * </ul>
 * 
 */

    /************************************************************************/

    public static class OsVersion {
        public int  nVerMajor;
        public int  nVerMinor;
        public int  nMaintLevel;
        public int  nBuildNo;
    }

    public long getCapabilities() {

        if (!m_bInitialized) {
            return 0L;
        }

        // The capabilities are a bit set that can be tested against FEATURE_MIRRORING (1) and
        // FEATURE_DUET (2); 0 is returned when they cannot be read.
        if (0 == m_NFAdmin.getOSInfo(VER_CURRENT)) {
            return m_NFAdmin.capabilities;
        }

        return 0L;
    }

    /**
     * Copies the numbers of the version selected by ver, VER_CURRENT (0) or VER_PREVIOUS (1), into
     * v. v must not be null when the call succeeds or returns 14.
     */
    private boolean getVersion(OsVersion v, int ver) {

        if (!m_bInitialized) {
            return false;
        }

        int iRet = m_NFAdmin.getOSInfo(ver);

        if (0 == iRet) {
            v.nVerMajor = m_NFAdmin.verMajor;
            v.nVerMinor = m_NFAdmin.verMinor;
            v.nMaintLevel = m_NFAdmin.maintLevel;
            v.nBuildNo = m_NFAdmin.buildNo;
            return true;
        } else if (14 == iRet) {
            v.nVerMajor = 0;
            v.nVerMinor = 0;
            v.nMaintLevel = 0;
            v.nBuildNo = 0;
            return false;
        }

        switch (iRet) {
            case -1:    // API failure
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case 7:     // unable to open OS Type file
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_OPEN_OS"));
                break;
        }
        return false;
    }

    public boolean getCurrentVersion(OsVersion v) {

        return getVersion(v, VER_CURRENT);
    }

    public boolean getPreviousVersion(OsVersion v) {

        return getVersion(v, VER_PREVIOUS);
    }

    /*
     *  Restart/shutdown the NAS server
     */
    public boolean shutDownServer(char state) {

        if (!m_bInitialized) {
            return false;
        }

        // state is expected to be one of the SRV_STATE_ characters; any other value is rejected by
        // the API with 22. A result of 4 means a shutdown or restart is already in progress.
        int iRet = m_NFAdmin.shutDownServer(state);
        switch (iRet) {
            case -1:    /* API failure */
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case 4:     /* shutdown/Restart already in progress */
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_INPROGRESS"));
                break;
            case 22:    /* Invalid parameter */
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_INVAL"));
                break;
            default:
                break;
        }
        return iRet == 0 ? true : false;
    }

    /*
     * Reboot using the previous OS version
     */
    public int bootPreviousVersion() {

        // There is no m_bInitialized guard; the raw API code is returned unchanged and nothing is
        // logged.
        return m_NFAdmin.bootPreviousVersion();
    }

    /*
     * Get the UserID Mapping pointer
     * A return value other than 0 should be treated as an error
     */
    public String getUserMap() {

        if (!m_bInitialized) {
            return null;
        }

        // The mapping is one of the MAP_ names, returned as a new String; any other non-zero code
        // gives null without a log entry.
        switch (m_NFAdmin.getUserMap()) {
            case 0:
                return new String(m_NFAdmin.mapStr);
            case -1:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case -18120:    // unable to retrieve user mapping
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("ADMIN_MAP"));
                break;
        }

        return null;
    }

    /*
     * Set the UserID Mapping pointer
     * A return value other than 0 should be treated as an error
     */
    public boolean setUserMap(String map) {

        // There is no m_bInitialized guard; -18121 means the map name is not one the server
        // accepts.
        int iRet = m_NFAdmin.setUserMap(map);
        switch (iRet) {
            case -1:    // API failure
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case -18121:    // user mapping enum reference invalid
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_MAP_INVAL"));
                break;
        }

        return 0 == iRet;
    }

    /*
     * Get the GroupID Mapping pointer
     * A return value other than 0 should be treated as an error
     */
    public String getGroupMap() {

        if (!m_bInitialized) {
            return null;
        }

        switch (m_NFAdmin.getGroupMap()) {
            case 0:
                return new String(m_NFAdmin.mapStr);
            case -1:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case -18120:    // unable to retrieve group mapping
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_MAP"));
                break;
        }

        return null;
    }

    /*
     * Set the GroupID Mapping pointer
     * A return value other than 0 should be treated as an error
     */
    public boolean setGroupMap(String map) {

        int iRet = m_NFAdmin.setGroupMap(map);
        switch (iRet) {
            case -1:    // API failure
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case -18121:    // group mapping enum reference invalid
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_MAP_INVAL"));
                break;
        }

        return 0 == iRet;
    }

    /**
     * Return the vendor model number
     */
    public String getModelNo() {

        int iRet = -1;
        int nCnt = 0;

        if (!m_bInitialized) {

            return null;
        }

        try {

            // retry while the API keeps failing
            while ((iRet == -1) && (nCnt < MAXTRY)) {
                iRet = m_NFAdmin.getOSInfo(VER_CURRENT);
                Thread.sleep(DELAY);
                nCnt++;
            }

        } catch (InterruptedException e) {
            PLog.getLog().write(
                "Caught exception: "
                + e.getMessage(),
                1,
                this.getClass().toString(),
                "getModelNo");

        }

        switch (iRet) {
            case -1:    // API failure
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case 7:     // unable to open OS Type file
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_OPEN_OS"));
                break;
        }

        // The model number comes from the same getOSInfo call for the current version that
        // supplies the capabilities and version numbers.
        return 0 == iRet ? new String(m_NFAdmin.modelNo) : null;
    }

    /**
     * Return the status of the file system Group or Admin Access
     *
     * @return true if access rights granted
     */
    public boolean getAdminAccess() {

        int iRet = -1;

        if (!m_bInitialized) {
            return false;
        }

        iRet = m_NFAdmin.adminAccessGet();

        if (-1 == iRet) {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
        }

        // Only a result of 0 counts as access granted; any other code besides -1 is not logged.
        return 0 == iRet;
    }

/**
 * Set: access mode and rights
 * <p>
 * @param  account - Enter account name for access
 * @param  state - (true) Exclusive Access(Windows only)
 * @return true if successful
 */

    public boolean setAdminAccess(String account, boolean state) {

        int iRet = -1;

        if (!m_bInitialized) {
            return false;
        }

        // The grant and want values last stored in the API are passed back unchanged, so only the
        // exclusive flag and the account change.
        iRet = m_NFAdmin.adminAccessSet(m_NFAdmin.admGrant,
                                        (state ? 1 : 0),
                                        m_NFAdmin.admWant,
                                        account);
        switch (iRet) {
            case -1:    // API failure
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            case 22:            // Invalid parameter
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("ADMIN_INVAL"));
                break;
        }

        return 0 == iRet;
    }

    /**
     * Change the administrator password
     * <p>
     * @param old - Old password
     * @param np - New Password
     * @return true if successful
     */

    public boolean setAdminPassword(String old, String np) {

        int iRet = -1;

        if (!m_bInitialized) {
            return false;
        }

        iRet = m_NFAdmin.setAdminPass(old, np);
        switch (iRet) {
            case -1:    // API failure
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                break;
            // -40 means the old password did not match, and it gets its own message.
            case -40:   // Old password does not match
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("ADMIN_OLDPW_MATCH"));
                break;
        }

        return 0 == iRet;
    }

/**
 * Returns client activity
 * <p>
     */
    public NFAdmin.ClientActivity[] getClientActivity() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.getClientActivity();
    }

/**
 * Returns device activity
 * <p>
     */
    public NFAdmin.DeviceActivity[] getDeviceActivity() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.getDeviceActivity();
    }


/**************************************************************************
 *** SMTP                                                               ***
 **************************************************************************/

    /**
     * Send diagnostic E-mail
     * <p>
     * @param  emailAddr    Email address for recipient list.
     * @return true if successful
     */
    public boolean sendDiagnosticEmail(String emailAddr,
                                        smtpInfo smtpObj) {

        // There is no m_bInitialized guard. A message is logged for success as well as for
        // failure.
        int iRet = m_NFAdmin.setSendDiagEmail(smtpObj, emailAddr);

        if (0 == iRet) {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_DIAG_EMAIL"));
        } else {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
        }
        return 0 == iRet;
    }

    public boolean sendDiagnosticEmail(String emailAddr) {

        int iRet = m_NFAdmin.sendDiagEmail(emailAddr);

        if (0 == iRet) {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_DIAG_EMAIL"));
        } else {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
        }
        return 0 == iRet;
    }

    /**
     * Get SMTP information
     * <p>
     * @return SMTP information
     */
    public smtpInfo getSmtpInfo() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.getSmtpInfo();
    }

    /**
     * Set SMTP information
     * <p>
     * @return true if successful
     */
    public boolean setSmtpInfo(smtpInfo smtpObj) {

        if (!m_bInitialized) {
            return false;
        }

        // Any non-zero code is logged as a general API failure.
        int iRet = m_NFAdmin.setSmtpInfo(smtpObj);

        switch (iRet) {
            case 0:
                break;
            default:
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
                break;
        }

        return 0 == iRet;
    }

    /**************************************************************************
     *** SMTP END                                                           ***
     **************************************************************************/

/**************************************************************************
 *** SNMP START                                                         ***
 **************************************************************************/

    public class  SNMPInf {
        public int nRow;
        public int nVer;
        public int nStatus;
        public int nFilter;
        public String sCommunity;
        public String sAddr;
        public String sDomain;

        /**
         * The string fields start empty, not null.
         */
        public SNMPInf() {
            sCommunity = new String();
            sAddr = new String();
            sDomain = new String();
        }
    }

    /**
     * Is SNMP service enabled
     * @return  true if enabled
     */
    public boolean isSNMPEnabled() {

        if (!m_bInitialized) {
            return false;
        }

        int iRet = -1;

        iRet = m_NFAdmin.isSNMPenable();

        if (-1 == iRet) {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
        }
        // isSNMPenable returns 1 for enabled, so a result of 0 means disabled and not success; -1
        // is the only code logged.
        return 1 == iRet;
    }

    /**
     * Enable/disable SNMP service
     * @param bState true to enable
     * @return true if successful
     */
    public boolean setSNMPEnabled(boolean bState) {

        if (!m_bInitialized) {
            return false;
        }

        int iRet = -1;

        if (bState) {   // enable
            iRet = m_NFAdmin.enableSNMP();
        } else {        // disable
            iRet = m_NFAdmin.disableSNMP();
        }

        // Unlike the other setters, failures here are not logged; the caller only gets false.
        return 0 == iRet;
    }

    /*****
    **    copy the SNMP trap destination of the given row into buf
    *****/

    public boolean getSNMPTrap(int row, SNMPInf buf) {

        if (!m_bInitialized) {
            return false;
        }

        int iRet;

        // The API puts the row it read into the SNMPTrapDest_ fields, and buf is filled only on
        // success. buf is left untouched when the call fails.
        iRet = m_NFAdmin.getSNMPtrapDest(row);

        if (iRet == 0) {
            buf.nRow = m_NFAdmin.SNMPTrapDest_Row;
            buf.nVer = m_NFAdmin.SNMPTrapDest_Ver;
            buf.nStatus = m_NFAdmin.SNMPTrapDest_Status;
            buf.nFilter = m_NFAdmin.SNMPTrapDest_Filter;
            buf.sCommunity = m_NFAdmin.SNMPTrapDest_Community;
            buf.sAddr = m_NFAdmin.SNMPTrapDest_Addr;
            buf.sDomain = m_NFAdmin.SNMPTrapDest_Domain;
            return true;
        } else {
            return false;
        }
    }

    /**
     * There is no m_bInitialized guard. Every non-zero code other than 22 is logged as a general
     * API failure.
     */
    public boolean setSNMPTrap(int row, int ver, int status, String comm,
                                String addr) {

        int iRet = m_NFAdmin.setSNMPtrapDest(row, ver, status, comm, addr);

        switch (iRet) {
            case 0:
                break;
            case 22:    // Invalid parameter
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("ADMIN_INVAL"));
                break;
            default:
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
                break;
        }
        return 0 == iRet;
    }

    public boolean setSNMPCommunity(String comm) {

        if (!m_bInitialized) {
            return false;
        }

        int iRet = m_NFAdmin.setSNMPcommString(comm);
        if (0 != iRet) {
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("API_FAILED"));
        }

        return 0 == iRet;
    }

    public String getSNMPCommunity() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.getSNMPcommString();
    }

/**************************************************************************
 *** SNMP END                                                           ***
 **************************************************************************/

/**************************************************************************
 *** Location START                                                     ***
 **************************************************************************/

    public class  ContactInf {
        public String sContact;
        public String sLocPhone;
        public String sLocAsset;
        public String sLocation;

        public String sCompany;

        public ContactInf() {
        }

        /**
         * Each getter turns a null field into an empty string.
         */
        public String getLocName() {
            return null == sContact ? "" : sContact;
        }

        public String getLocPhone() {
            return null == sLocPhone ? "" : sLocPhone;
        }

        public String getLocAsset() {
            return null == sLocAsset ? "" : sLocAsset;
        }

        public String getLocation() {
            return null == sLocation ? "" : sLocation;
        }
        public String getCompany() {
            return null == sCompany ? "" : sCompany;
        }
    }


    public boolean getContactInfo(ContactInf buf) {

        if (!m_bInitialized) {
            return false;
        }

        int iRet = m_NFAdmin.getContactInfo();

        switch (iRet) {
            // On success only the four location fields are copied; sCompany is filled only by
            // getContactInfo2. Each error code names the field that could not be read.
            case 0:
                buf.sContact = m_NFAdmin.locName;
                buf.sLocPhone = m_NFAdmin.locPhone;
                buf.sLocAsset = m_NFAdmin.locAsset;
                buf.sLocation = m_NFAdmin.location;
                break;
            case -37:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_GETLOCATION"));
                return false;
            case -36:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_GETASSET"));
                return false;
            case -35:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_GETPHONENUM"));
                return false;
            case -34:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_GETCONTACTNAME"));
                return false;
            default:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                return false;
        }

        return true;
    }

    public boolean setContactInfo(String name, String phone, String asset,
                                    String location) {

        if (!m_bInitialized) {
            return false;
        }

        // -30 to -33 name the field that could not be stored; any other non-zero code is logged as
        // a general failure.
        switch (m_NFAdmin.setContactInfo(name, phone, asset, location)) {
            case 0:
                break;
            case -33:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_SETLOCATION"));
                return false;
            case -32:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_SETASSET"));
                return false;
            case -31:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_SETPHONENUM"));
                return false;
            case -30:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("ADMIN_ERR_SETCONTACTNAME"));
                return false;
            default:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("API_FAILED"));
                return false;
        }

        return true;
    }


    public boolean getContactInfo2(ContactInf buf) {

        // Each field is fetched on its own; a failure blanks only that field and logs it, and true
        // is still returned, so the result says nothing about success.
        if (0 == m_NFAdmin.getSysCompanyname()) {
            buf.sCompany = m_NFAdmin.SysCompName;
        } else {
            buf.sCompany = "";
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("API_FAILED"));
        }

        if (0 == m_NFAdmin.getSysCompanycontact()) {
            buf.sContact = m_NFAdmin.SysCompContact;
        } else {
            buf.sContact = "";
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("API_FAILED"));
        }

        if (0 == m_NFAdmin.getSysCompanyphone()) {
            buf.sLocPhone = m_NFAdmin.SysCompPhone;
        } else {
            buf.sLocPhone = "";
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("API_FAILED"));
        }

        return true;
    }

    public boolean setContactInfo2(String comp, String cont,
                                    String phone) {

        // The && chain stops at the first failed setter, so later fields are left unchanged and
        // nothing is committed. The environment is saved only after all three setters succeed.
        return    (0 == m_NFAdmin.setSysCompanyname(comp))
                && (0 == m_NFAdmin.setSysCompanycontact(cont))
                && (0 == m_NFAdmin.setSysCompanyphone(phone))
                && saveEnvVariables();
    }


    /**
     * This must be called before the get…LookupOrders getters, which only return the fields filled
     * by the last successful call.
     */
    public boolean getLookupOrders() {

        if (!m_bInitialized) {
            return false;
        }

        int iRet = m_NFAdmin.getLookupOrders();
        if (0 != iRet) {
            MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
        }

        return 0 == iRet;
    }

    public String getUsersLookupOrders() {

        if (!m_bInitialized) {
            return null;
        }

        // This is the value from the last getLookupOrders call, or whatever the API held before
        // one was made.
        return m_NFAdmin.usersOrder;
    }

    public String getGroupsLookupOrders() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.groupsOrder;
    }

    public String getHostsLookupOrders() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.hostsOrder;
    }

    public String getNetgroupsLookupOrders() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.netgroupsOrder;
    }

    public boolean setLookupOrders(String u, String g, String h, String n) {

        if (!m_bInitialized) {
            return false;
        }

        int iRet = m_NFAdmin.setLookupOrders(u, g, h, n);
        if (0 != iRet) {
            MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
        }

        return 0 == iRet;
    }

    public String getHostName() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.getHostname();
    }

    public String getSerialNo() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.serialNo;
    }

    /**
     * There is no m_bInitialized guard, unlike getCompanyInfo.
     */
    public boolean setSysCompanyInfo(companyInfo method) {

        int iRet = m_NFAdmin.setSysCompanyInfo(method);
        if (0 != iRet) {
            MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
        }

        return 0 == iRet;
    }

    public companyInfo getCompanyInfo() {

        if (!m_bInitialized) {
            return null;
        }

        return m_NFAdmin.getSysCompanyInfo();
    }

    public String[] getDirectoryList(String filePath) {

        ArrayList dirs = new ArrayList();
        FileSystem.DirectoryEntry[] entries = null;

        try {
            entries = m_fileSystem.listDirectory(filePath);
            // only append the dir to the tree
            for (int i = 0; i < entries.length; i++) {
                // Only entries with type 4 are kept. A listing error is swallowed and gives an
                // empty array rather than null.
                if (4 == entries[i].type) {
                    dirs.add(new String(entries[i].name));
                }
            }
        } catch (NFApiException e) {
        }

        return (String[])dirs.toArray(new String[dirs.size()]);
    }

    public boolean isDirectory(String filePath) {

        try {
            // A file counts as a directory when bit 0x4 of its mode is set; a stat error is
            // treated as not a directory.
            return (0L != (m_fileSystem.statFile(filePath).mode & 0x4));
        } catch (NFApiException e) {
            return (false);
        }
    }

    /**
     * There is no m_bInitialized guard, so the API is called even when init failed.
     */
    public NFAdmin.CpuInfo getCpuInfo() {

        return m_NFAdmin.getCpuInfo();
    }
}
