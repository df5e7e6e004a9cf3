package com.sun.netstorage.nasmgmt.api;

import java.util.ArrayList;

import com.sun.netstorage.nasmgmt.rpc.XDR;
import com.sun.netstorage.nasmgmt.util.PLog;

/**
 * This class implements support for:
 * <ul>
 *      <li> Miscellaneous Administration Support
 *      <li> Identity Mapping Services
 *      <li> System Event Logging
 * </ul>
 */
public class NFAdmin
{
    private N_stubs c_s;
    private String SerName;
    private String tmpDirName;

    private PLog sysLog = PLog.getLog();

    /**
     *  Used to extract the log lines after a log line search.
     */
    public String[] m_logLines;

    /**
     * Used for setting a servers remote management interface address.
     */
    public String SNMPTrapDest_Addr;

    /**
     * Used for setting a servers remote management interface community name.
     */
    public String SNMPTrapDest_Community;

    /**
     * Used for setting a servers remote management interface domain name.
     */
    public String SNMPTrapDest_Domain;

    /**
     * Used for setting a servers remote management interface filter.
     */
    public int SNMPTrapDest_Filter;

    /**
     * Used for setting a servers remote management interface status.
     */
    public int SNMPTrapDest_Status;

    /**
     * Used for setting a servers remote management interface version.
     */
    public int SNMPTrapDest_Ver;

    /**
     * Used for setting a servers remote management interface row.
     */
    public int SNMPTrapDest_Row;

    /**
     * The OS build number.
     */
    public int buildNo;

    /**
     * The servers capabilities.
     */
    public long capabilities;

    /**
     * The environment variable last extracted by getEnv().
     */
    public String envValue;

    /**
     * The file system threshold.
     */
    public int fsThreshold;

    /**
     * The administration access grant value.
     */
    public int admGrant;

    /**
     * The administration access want value.
     */
    public int admWant;

    /**
     * The administration group presence check.
     */
    public int admExists;

    /**
     * The administration group password.
     */
    public String admPass;

    /**
     * The group lookup order for name service lookups.
     */
    public String groupsOrder;

    /**
     * The language currently faulted from the server.
     */
    public String language;

    /**
     * The faulted list of languages the filer supports.
     */
    public String[] languages;

    /**
     * The servers host look up order for name service lookups.
     */
    public String hostsOrder;

    /**
     *  Number of log lines after a log line search operation.
     */
    public int m_logLineCount;

    /**
     * The OS maintenance level.
     */
    public int maintLevel;

    /**
     * The OS model name.
     */
    public String modelName;

    /**
     * The OS model no.
     */
    public String modelNo;

    /**
     * The servers netgroups lookup order.
     */
    public String netgroupsOrder;

    /**
     * Enable flag for unicode for nfs client.
     */
    public boolean nfsUfs8;

    /**
     * The OS version major no release.
     */
    public int verMajor;

    /**
     * The OS version minor no release.
     */
    public int verMinor;

    /**
     * The servers manufacturer.
     */
    public String manufactName;

    /**
     * The servers serial number.
     */
    public String serialNo;

    /**
     * The user lookup order for name services.
     */
    public String usersOrder;

    /**
     * The user identity mapping.
     */
    public String userMapEntry;

    /**
     * The group identity mapping.
     */
    public String groupMapEntry;

    /**
     * The user identity mapping total.
     */
    public int userMapCount;

    /**
     * The group identity mapping total.
     */
    public int groupMapCount;

    /**
     * A listing of all user name mappings.
     */
    public String[] userMapList;

    /**
     * A listing of all group name service mappings.
     */
    public String[] groupMapList;

    /**
     * The current SMB user or group mapping mode.
     */
    public String mapStr;

    /* Contact info */
    /**
     * location name
     */
    public  String locName;

    /**
     * location phone
     */
    public  String locPhone;

    /**
     * location asset id
     */
    public  String locAsset;

    /**
     * location
     */
    public  String location;

    /**
     * Enable/disable flag for UPS monitor
     */
    public int upsEnable;

    /*
     * System Capability Flags
     */

    /**
     * Four line character LCD.
     */
    public static final long CAPS_LCD_FOUR_LINE = 0x01;

    /**
     * Redundant channels.
     */
    public static final long CAPS_REDUNDANT_CHAN = 0x02;

    /**
     *  Redundant raid.
     */
    public static final long CAPS_REDUNDANT_RAID = 0x04;

    /**
     * Redundant head.
     */
    public static final long CAPS_REDUNDANT_HEAD = 0x08;

    /**
     * Internal keypad.
     */
    public static final long CAPS_INT_KEYPAD = 0x10;

    /**
     * System report.
     */
    public static final long CAPS_SYSTEM_REPORT = 0x20;

    /**
     * DAC controller.
     */
    public static final long CAPS_DAC_CTLR = 0x40;

    /**
     * FFX controller.
     */
    public static final long CAPS_FFX_CTLR = 0x80;

    /**
     * Power supply absent.
     */
    public static final long CAPS_PWR_ABSENT = 0x100;

    /**
     * Fan remap.
     */
    public static final long CAPS_FAN_REMAP = 0x200;

    /**
     * One temperature.
     */
    public static final long CAPS_ONE_TEMP = 0x400;

    /**
     * Inter fan rpm.
     */
    public static final long CAPS_IFAN_RPM = 0x800;

    /**
     * Partial Alarm.
     */
    public static final long CAPS_PARTIAL_ALARM = 0x1000;

    /**
     * Power cord out.
     */
    public static final long CAPS_PWR_CORD_OUT = 0x2000;

    /**
     * Arena controller.
     */
    public static final long CAPS_ARENA_CTLR = 0x4000;

    /**
     * SCSI JBOD.
     */
    public static final long CAPS_SCSI_JBOD = 0x8000;

    /**
     * Power fail only.
     */
    public static final long CAPS_PWR_FAIL_ONLY = 0x10000;

    /**
     * Swap COM1 and COM2.
     */
    public static final long CAPS_SWAP_COM1_COM2 = 0x20000;

    /**
     * USB controller.
     */
    public static final long CAPS_USB_CTLR = 0x40000;

    /**
     * No UPS.
     */
    public static final long CAPS_NO_UPS = 0x80000;

    /*
     * Faulty network bit field.
     */
    /**
     * The 1 bit represents whether network is faulty or not.
     */
    public static final long FAULTY_NETWORK = 0x1;

    /**
     * The 2 bit represents whether partner heads are faulty or not.
     */
    public static final long FAULTY_PARTNER = 0x2;

    public String SysCompName; /* For system.company.name */
    public String SysCompContact; /* for system.company.contact */
    public String SysCompPhone; /* for system.company.phone */

    /**
     *  Used with nfut8 support.
     */
    public byte[] RBuf;

    /**
     * The features bit map.
     */
    public long features;

    /**
     *  Error Return Codes
     */
    public static final int ERR_GETEMAILSERVER = -18100;
    public static final int ERR_SETEMAILSERVER = -18101;
    public static final int ERR_GETEMAILREC = -24;
    public static final int ERR_SETEMAILREC = -25;
    public static final int ERR_SETCONTACTNAME = -30;
    public static final int ERR_SETPHONENUM = -31;
    public static final int ERR_SETASSET = -32;
    public static final int ERR_SETLOCATION = -33;
    public static final int ERR_GETCONTACTNAME = -34;
    public static final int ERR_GETPHONENUM = -35;
    public static final int ERR_GETASSET = -36;
    public static final int ERR_GETLOCATION  = -37;
    public static final int ERR_SETFSTHRESHOLD = -38;
    public static final int ERR_GETFSTHRESHOLD = -39;
    public static final int ERR_INVAL_RECIPIENT = -15000;
    public static final int ERR_INVAL_MSGLEN = -15001;
    public static final int ERR_INVAL_EMAILCFG = -15002;
    public static final int SUCC = 0;
    public static final int FAIL = -1;
    public static final int TRUE = 1;
    public static final int FALSE = 0;
    public static final int ERR_NO_MAP = -18120; //  Name NOT mapped
    public static final int ERR_INVALID_MAP = -18121; //  Invalid map entry
    public static final int OLDPW_NOT_MATCH = -40;
    public static final int E_INTERNAL = -5; //  An internal error has occured.
    public static final int E_MAP_DUP_UNXNM = -21000; //  Duplicate Unix name in mapping table
    public static final int E_MAP_DUP_UNXID = -21001; //  Duplicate Unix ID in mapping table
    public static final int E_MAP_DUP_NTNM = -21002; //  Duplicate NT name in mapping table
    public static final int E_MAP_DUP_NTRID = -21003; //  Duplicate NT ID in mapping table
    public static final int E_ENT_NOTFOUND = -13; //  Entity cannot be located
    public static final int E_NOENV_VAR = -18000; //  Environment variables does not exist
    public static final int E_CODEPAGE_INITFAIL = -22000;
    public static final int E_NFSUTF8_INITFAIL = -23000;
    public static final int ERR_SETUPSENABLE = 41; //  Cannot set ups.enable
    public static final int ERR_GETUPSENABLE = 42; //  Unable getting ups.enable variables.
    public static final int E_VAL_LEN_TOOLONG = -71; //  Value length is too long


    /**
     *  Length and count limits.
     */
    public static final int MAX_SYSCOMP_VAR_LENGTH = 50;
    public static final int MAX_MAP_ENTRIES = 50;
    public static final int MAX_LANGUAGES_PER_CALL = 10;

    /**
     * Constructor.
     */
    public NFAdmin(String s)
    {
        SerName = s;
    }


    /**
     * Init remote server connection.
     */
    public int init()
    {
        int rc;

        rc = initialize(SerName);

        return rc;
    }


    /**
     * Retrieve administration access information. <p>
     *
     * Description: <ul>
     * <li>admGrant:  Number to deny grant access from. <p>
     * <li>admWant:  Number to deny grant access from. <p>
     * <li>admExists:  <ul>
     *                       <li>1 = exists.
     *                       <li>0 = not exists.
     *                       </ul>
     *
     * <li>admPass:  Password of administrative group. <p>
     * </ul>
     *
     * @return 0 or -1
     */
    public int adminAccessGet()
    {
        adminGet admGetResult;

        admGetResult = c_s.admGet();

        if (admGetResult == null)
        {
            return FAIL;
        }
        else
        {
            admGrant = admGetResult.adm_grant;
            admWant = admGetResult.adm_want;
            admExists = admGetResult.adm_exists;
            admPass = admGetResult.adm_pass;
            return SUCC;
        }
    }

    /**
     * Set remote admin access.
     *
     * <ul>
     * <li>grant:  Number granting access.  <p>
     * <li>want:  Number requesting access.  <p>
     * <li>exists:  If admin addGroup exists.  <p>
     * <li>pass:  Password for admin group, shorter than 32 characters.  <p>
     * </ul>
     * @param grant
     * @param want
     * @param exists
     * @param pass
     * return int Result Code, 22 if the password is too long
     */

    public int adminAccessSet(int grant, int want, int exists, String pass)
    {

        // The password must be under 32 characters; 32 or more returns 22 without any RPC. A null
        // pass throws.
        if (pass.length() >= 32)
        {
            return 22;
        }

        return c_s.admSet(grant, want, exists, pass);
    }



    /**
     * Returns log lines beginning from absolute line index specified.  <P>
     *
     * Lines are:
     * <ul>
     * <li>Unixtime:  Time that event was logged.
     * <li>Category:  Type of event that was logged.
     * <li>Source:  Who produced the log entry?
     * <li>Severity:  How critical was this entry?
     * <li>Notification:  Is a user input necessary.
     * <li>Description:  Log comment.
     * </ul>
     *
     * @param lineIdx
     * @param lineNbr
     *
     * @return int Return code.
     */

    public int logTail(int lineIdx, int lineNbr)
    {
        LogTail Results;
        Results = c_s.LogTail(lineIdx, lineNbr);
        if (Results == null)
        {
            return FAIL;
        }
        // A negative server result is turned into FAIL; m_logLines and m_logLineCount keep their
        // old values.
        if (Results.Result < 0)
        {
            return FAIL;
        }
        m_logLines = Results.LogLines;
        m_logLineCount = Results.NumOfLines;
        return SUCC;
    }


    /**
     * Read log lines from the start of the log.
     *
     * @param int lineNbr  No of lines to read
     * @return int Return code; the lines are left in m_logLines.
     */

    public int logReadAll(int lineNbr)
    {
        LogRdAll Results;

        // Reading always starts at line index 0; only the count can vary.
        Results = c_s.LogReadAll(0, lineNbr);
        if (Results == null)
        {
            return FAIL;
        }
        if (Results.Result < 0)
        {
            return FAIL;
        }
        m_logLines = Results.LogLines;
        m_logLineCount = Results.NumOfLines;
        return SUCC;
    }


    /**
     * Searches for entries in the log that match some pattern. <p>
     * It calls LogReadNext multiple times and collects the result in a
     * string Array. So it involves a lot of RPC's.
     *
     * @param String pattern
     * @return int Return code; the lines are left in m_logLines.
     */

    public int logReadAll(String pattern)
    {
        int index;
        int cookie;
        int Begin;
        LogRdInfo resp;
        index = 0;
        cookie = 0;
        Begin  = 0;
        // Cleared so the first reply in this search allocates a fresh array, not one left over
        // from an earlier read.
        m_logLines = null;
        // The loop runs until the server hands back a negative index, which marks the end of the
        // matching lines; each reply carries the index and cookie to send on the next call, so
        // both must be updated before the next request.
        while (index >= 0)
        {
            resp = c_s.LogReadNext(pattern, index, cookie);
            if (resp == null)
            {
                return FAIL;
            }
            if (resp.result < 0)
            {
                // The server's negative result is passed back as it is, not mapped to FAIL, and
                // m_logLines may already hold a partly filled array from earlier batches.
                return resp.result;
            }
            // The array is sized once from the first reply's totalLines and later replies are
            // copied in after it; if the later batches together hold more lines than that first
            // total, the arraycopy throws an IndexOutOfBoundsException.
            if (m_logLines == null)
            {
                //  Just allocate the required memory
                m_logLines =  new String[resp.totalLines];
                m_logLineCount = resp.totalLines;
            }
            // Begin is the running count of lines already copied, so each batch lands straight
            // after the previous one; for example, batches of 20 and 15 lines fill slots 0-19 and
            // then 20-34.
            System.arraycopy(resp.logLines, 0, m_logLines, Begin, resp.numOfLines);

            index = resp.index;

            cookie = resp.cookie;

            //
            // Increment the common lines
            //
            Begin += resp.numOfLines;
        }
        return SUCC;
    }


    /**
     * Saves the environment variables on the filer.  <P>
     */

    public int saveEnv()
    {
        int result;
        result = c_s.saveEnv();
        return result;
    }


    /**
     * Set environment var val <p>
     *
     *  name -- the environment variable to set.  <p>
     *  value  -- the environment variables value. <p>
     */

    public int setEnv(String name, String value)
    {
        int result;

        result = c_s.setEnvn(name, value);

        return result;
    }

    /**
     * getEnv. <p>
     *  name - the environment variable to retrieve.  <p>
     *  The value is left in envValue.  <p>
     */

    public int getEnv(String name)
    {
        getEnv  result;
        result = c_s.getEnvn(name);
        if (result == null)
        {
         return FAIL;
        }
        // On any failure envValue keeps its previous value, so callers must check the return code
        // before reading it.
        if (result.result < 0)
        {
         return FAIL;
        }
        envValue = result.value;
        return SUCC;
    }


    /**
     * scanEnv.
     */

    public int scanEnv()
    {
        int result;
        result = c_s.scanEnv();
        return result;
    }

    //  -----------  Base Administration Method  --------------

    /**
     *   Changes  password based on current password.  <p>
     *
     * @param String newPass -- New password.  <p>
     * @param String oldPass -- Current password.<p>
     *
     * @return int Return Code
     */

    public int setAdminPass(String newPass, String oldPass)
    {

        // The old password is checked against the stub's locally held password rather than asking
        // the server; compareTo throws if oldPass is null.
        if (oldPass.compareTo(c_s.getLocalPassword()) != 0)
        {
            return OLDPW_NOT_MATCH;
        }
        return c_s.setRemAdminPass(newPass);
    }

    /**
     * This method set the remote access token/password for the administration
     * user like "root" in the system.
     * @param String accessToken
     * @return int
    */

    public int setupAccess(String accessToken)
    {
        return c_s.setupAccessToken(accessToken);
    }

    /**
     * This method is to shutdown the server or reboot the server.
     * @param char shutDownFlag: the value of this parameter decides if shut
     *  down or reboot.
     * @return int Return code.
    */

    public int shutDownServer(char shutDownFlag)
    {
        return c_s.shutDownServer(shutDownFlag);
    }

    /**
     * This method is to change the boot image from the device to the default
     * previous boot image.
     * @return int Return code
    */

    public int bootPreviousVersion()
    {
        return c_s.bootPreviousVersion();
    }

    /**
     * This will returns various informations about the system.
     * Not all members of the structure are updated depending on
     * the flag value passed as the first parameter to this function.
     * @return int
    */



    public int getOSInfo(int flag)
    {
        gtOSInfo osInfoResult;
        osInfoResult = c_s.getOSInfo(flag);
        if (osInfoResult == null)
        {
         return FAIL;
        }
        // Any nonzero server result is returned as it is and no fields are changed; on success all
        // of the fields are replaced from this reply, even the ones the flag did not ask for.
        if (osInfoResult.result != 0)
        {
         return osInfoResult.result;
        }

        modelName 		= osInfoResult.modelName;
        modelNo   		= osInfoResult.modelNo;
        verMajor        = osInfoResult.verMajor;
        verMinor        = osInfoResult.verMinor;
        buildNo         = osInfoResult.buildNo;
        maintLevel      = osInfoResult.maintLevel;
        serialNo        = osInfoResult.serialNo;
        manufactName    = osInfoResult.manufacturer;
        capabilities    = osInfoResult.capabilities;

        return SUCC;

    }

    /**
     * This method gets the SMTP information from the system.
     * @return smtpInfo
    */

    public smtpInfo getSmtpInfo()
    {

        return c_s.getSmtpInfo();

    }

    /**
     * This method sets the SMTP information in the system.
     * @param smtpInfo stmInfo: SMTP information.
     * @return int
    */

    public int setSmtpInfo(smtpInfo stmInfo)
    {
         return c_s.setSmtpInfo(stmInfo);
    }

    /**
     * This method gets the contact information of the systems.
     * @return int (return code)
    */

    public int getContactInfo()
    {
         // The fields are read in a fixed order and the method stops at the first failure; fields
         // read before that point keep their new values, and each step's failure has its own error
         // code.
         int rc;
         // Get contact name
         rc = getEnv("system.sysContact");
         if (rc != SUCC)
         return ERR_GETCONTACTNAME;
         locName = envValue;
         // Get contact phone
         rc = getEnv("snmp.mgPhone");
         if (rc != SUCC)
         return ERR_GETPHONENUM;
         locPhone = envValue;
         // Get asset id
         rc = getEnv("snmp.mgAceNo");
         if (rc != SUCC)
         return ERR_GETASSET;
         locAsset = envValue;
         // Get location
         rc = getEnv("system.sysLocation");
         if (rc != SUCC)
         return ERR_GETLOCATION;
         location = envValue;
         return SUCC;

    }

    /**
     * This method sets the contact information of the system.
     * @param String locationName -name
     * @param String locationPhone -phone
     * @param String locationAssetID -asset
     * @param String location -Location
     *
     * @return int (return code)
    */

    public int setContactInfo(String locationName, String locationPhone,
                              String locationAssetID, String location)
    {
        int nvarcount = 0;
        int rc = 0;


        // Contact name and location are always written; phone and asset ID are written only when
        // they are neither null nor empty, so empty arguments leave the old values on the filer.
        if (setEnv("system.sysContact",locationName) != SUCC)
        return ERR_SETCONTACTNAME;
        nvarcount++;

        // The dangling else binds to the innermost if, so nvarcount goes up only when setEnv
        // succeeds.
        if (locationPhone != null)
        if (locationPhone.length() > 0 )
        if (setEnv("snmp.mgPhone", locationPhone) != SUCC)
        return ERR_SETPHONENUM;
        else
        nvarcount++;
        if (locationAssetID != null)
        if (locationAssetID.length() > 0)
        if (setEnv("snmp.mgAceNo",locationAssetID) != SUCC)
        return ERR_SETASSET;
        else
        nvarcount++;


        if (setEnv("system.sysLocation",location) != SUCC)
        return ERR_SETLOCATION;

        // nvarcount is always at least 2 by this point, so saveEnv always runs; a failure after
        // some variables were set returns early and leaves those changes unsaved.
        nvarcount++;
        if (nvarcount > 0)
        {
        rc = saveEnv();
        // Any negative saveEnv result is turned into FAIL, so the exact code is lost.
        if (rc < 0)
        return FAIL;
        }

        return SUCC;

    }

    /**
     * Init rpc connection to the server.
     *
     * @param String serverName
     * @return int
     */

    private int initialize(String serverName)
    {
        // A null server name fails before any stub is created; every other method uses c_s, so
        // init must succeed before any of them is called.
        if (serverName == null)
        {
            return FAIL;
        }

        c_s = new N_stubs(serverName);
        // A constructor never returns null, so this check can never be true; only the c_s.init()
        // result below decides success.
        if (c_s == null)
        {
            return FAIL;
        }

        // Just init the stub object
        if (c_s.init() == false)
        {
            return FAIL;
        }

        return SUCC;
    }


    //-------------------  Service Methods ----------------------

    // -- General Methods ---
    /**
     *   Returns rpc error string if last rpc operation failed.
     */

    public String getRPCErrorString ()
    {
        return c_s.getRPCErrorString();
    }

    /**
     * Returns rpc error id is last rpc operation failed else
     * error id is 0 i.e., success.
     * Applications can call this method when any of the logget method
     * fails to know the RPC error id.
     */

    public int getRPCErrorID()
    {
        return c_s.getRPCErrorVal();
    }

    /**
     * This method sets an environment variable and, if that succeeds,
     * saves the environment.
     *
     */
    private int saveAndSetEnv(String enVar, String enVal)
    {
        int rc;
        rc = setEnv(enVar,enVal);
        // The environment is saved only when the set succeeded; otherwise the setEnv code is
        // returned.
        if (rc == SUCC)
        {
         rc = saveEnv();
        }
        return rc;
    }

    // -- snmp configuration

    /**
     * This method gets the snmp.enable variable and returns:
     * <li> TRUE   if   "YES", "yes" or empty
     * <li> FALSE  otherwise
     * <li> FAIL   on error getting the variable
     */

    public int isSNMPenable ()
    {
        String snmpEnEnvValue = null;
        // Only FAIL is checked here, so any other failure code from getEnv would go on to read
        // envValue; today getEnv returns only SUCC or FAIL.
        if (getEnv("snmp.enable") ==  FAIL)
        return FAIL; //  return -1 on error getting env var
        snmpEnEnvValue = envValue;
        // An empty snmp.enable counts as enabled, and only the exact strings "yes" and "YES" count
        // as enabled as well, so "Yes" gives FALSE.
        if (snmpEnEnvValue.length() == 0)
        return TRUE;
        if ((snmpEnEnvValue.compareTo("yes") == 0) ||(snmpEnEnvValue.compareTo("YES") == 0 ))
        return TRUE;
        else
        return FALSE;
    }

    /**
     * This method sets snmp.enable to "yes" and returns:
     * <li> SUCC : snmp access is granted
     * <li> otherwise the error code
     */

    public int enableSNMP ( )
    {

        int rc = -1;
        rc = saveAndSetEnv("snmp.enable", "yes");
        return  rc;
    }

    /**
     * This method disables snmp feature of NAS
     * <li> SUCC: snmp access is declined
     * <li> otherwise the error code
     */

    public int disableSNMP ( )
    {
        int rc = -1;
        rc = saveAndSetEnv("snmp.enable", "no");
        return  rc;
    }

    /**
     * This method sets new value of snmp.community variable of the
     * snmp section for Local SNMP.
     * <li> SUCC snmp community string is set
     * <li> otherwise the error code
     */

    public int setSNMPcommString (String strCommunity)
    {
        int rc = -1;
        rc = saveAndSetEnv("snmp.community", strCommunity);
        return  rc;
    }

    /**
     * This method gets the snmp.community environment variable and returns:
     * <li> return community string if SUCC
     * <li> or an empty string otherwise
     */

    public String getSNMPcommString ( )
    {
        // On failure this returns an empty string, so callers cannot tell an unset community from
        // a failed lookup.
        if (getEnv("snmp.community") == FAIL)
        return "";
        return envValue;
    }

    /**
     * This method sets the values of the remote management interface of the
     * server.
     *
     * @return int
     */

    public int setSNMPtrapDest(int row, int snmpVer, int filter,
    String community, String addr)
    {
        // Rows 1 to 5 and SNMP versions 1 and 2 are the only ones accepted; anything else returns
        // 22 before any RPC is made.
        if (row < 1 || row > 5 || (snmpVer != 1 && snmpVer != 2))
        return 22;
        // Only filter values 1, 2 and 6 get through; any other value returns 22.
        switch (filter)
        {
            case 1:
            case 2:
            case 6:
            {
                break;
            }
            default:
            return 22;
        }
        // The fourth argument is always 1 and the last argument is always the same fixed OID
        // string; callers cannot set either one.
        return c_s.setSNMPtrapDest(row,
                                   snmpVer,
                                   filter,
                                   1,
                                   community,
                                   addr,
                                   "1.3.6.1.6.1.1");
  }

    /**
     * This method retrieves all relevant information for a remote management
     * enterprise destination.
     */

    public int getSNMPtrapDest(int row)
    {
        gtSNMPTrapDest snmpTrapDest;
        snmpTrapDest = c_s.getSNMPtrapDest(row);

        if (snmpTrapDest == null)
        {
         return FAIL;
        }

        if (snmpTrapDest.result < 0)
        {
         return snmpTrapDest.result;
        }

        SNMPTrapDest_Row = snmpTrapDest.row;
        SNMPTrapDest_Ver = snmpTrapDest.ver;
        SNMPTrapDest_Filter = snmpTrapDest.filter;
        SNMPTrapDest_Status = snmpTrapDest.status;
        SNMPTrapDest_Community = snmpTrapDest.community;
        SNMPTrapDest_Addr = snmpTrapDest.addr;
        SNMPTrapDest_Domain = snmpTrapDest.domain;

        return SUCC;
    }


    /**
     * This method enables test trap generation on the filer.
     */
    public int generateSNMPTestTrap ()
    {
        int rc;
        rc = c_s.enableSNMPTrapGeneration();
        return  rc;
    }

     /**  Get the threshold for filesystem usage.
     * If it is not set, the value is 95%
     *
     * @return  SUCC on success or ERR_GETFSTHRESHOLD on failure
     */

    public int getFileSystemThreshold()
    {
        // getEnv returns only SUCC or FAIL, so comparing with -1 catches every failure.
        if (getEnv("threshold.fs.capacity") == -1)
        {
            sysLog.write("Failed to get fs threshold evar.",
                         5,
                         "NFAdmin",
                         "getFileSystemThreshold");
            return ERR_GETFSTHRESHOLD;
        }
        else
        {
            // An empty value means no threshold has been set, and 95 is used; a value that is not
            // a number makes parseInt throw NumberFormatException, which this method does not
            // catch.
            if (envValue.length() <= 0)
            fsThreshold = 95;
            else
            fsThreshold = Integer.parseInt(envValue);
            return SUCC;
        }
    }

    /**  set threshold when filesystem usage goes above (>) a threshold
     * value.
     *
     * @param Filesystem threshold percentage. ( > 0 < 100)
     *
     * @return  SUCC on success, ERR_SETFSTHRESHOLD on failure
     *          or 22 for an invalid value
     */
    public int setFileSystemThreshold(int fs)
    {
        // Only 1 to 99 is accepted; 0, 100 and anything outside that range return 22. Unlike the
        // mapping setters, this method does not call saveEnv.
        if (fs > 0 && fs < 100)
        {
            int rc = -1;

            rc = setEnv("threshold.fs.capacity",(new Integer(fs)).toString());
            if (rc != 0)
            return ERR_SETFSTHRESHOLD;
            else
            return SUCC;
        }
        return 22;
    }

     /** Reads the current user name mapping mode on the filer into mapStr. <P>
     *
     *
     * @return SUCC, ERR_NO_MAP if no mode is set,
     *         or FAIL on any error.
     */

    public int getUserMap()
    {
        // Cleared first so that a success from getEnv that leaves no value shows up as null and
        // gives ERR_NO_MAP, not a stale value from an earlier lookup.
        envValue = null;


        if (getEnv("smb.map.users") == SUCC)
        {
            mapStr = envValue;
            if (mapStr == null)
            return ERR_NO_MAP;
            else
            return SUCC;
        }
        return FAIL;
    }


     /** Reads the current group name mapping mode on the filer into mapStr. <P>
     * Windows NT/2000 Groups and Unix User/Groups lead to the same managable
     * object in Unix There are multiple modes for doing this mapping.
     *
     * @return SUCC, ERR_NO_MAP if no mode is set,
     *         or FAIL on any error.
     */

    public int getGroupMap()
    {
        // Cleared for the same reason as in getUserMap: a null value after a successful getEnv
        // gives ERR_NO_MAP.
        envValue = null;

        if (getEnv("smb.map.groups") == SUCC)
        {
            mapStr = envValue;
            if (mapStr == null)
            return ERR_NO_MAP;
            else
            return SUCC;
        }
        return FAIL;
    }

    /**
     * Accepts only the four modes shared by users and groups; setUserMap and setGroupMap each add
     * their own extra mode on top, so a new shared mode belongs here and a mode for only one side
     * belongs in that setter.
     */
    private boolean isValidSmbMap(String map)
    {
        if ((map.compareTo("MAP_NONE") == 0) ||
            (map.compareTo("MAP_ID") == 0) ||
            (map.compareTo("MAP_UNIXGID") == 0) ||
            (map.compareTo("MAP_FULLNAME") == 0))
        {
            return true;
        }
        return false;
    }

     /**
     * Sets user mapping mode on the filer.
     * Modes are MAPNONE || MAPID || MAPUNIXGID || MAPFULLNAME or
     * MAP_USERNAME. <P>
     *
     *
     * @return SUCC on success returns ERR on failure.
     */

    public int setUserMap(String mapStr)
    {
        // rc starts as ERR_INVALID_MAP so that the early return for an unknown mode reports that
        // code; setEnv's own result replaces it after that.
        int rc = ERR_INVALID_MAP;

        if (!isValidSmbMap(mapStr))
        {
            // Besides the shared modes, only "MAP_USERNAME" is accepted here; compareTo is case
            // sensitive, so "map_username" is rejected. A null mapStr throws in isValidSmbMap.
            if (mapStr.compareTo("MAP_USERNAME") != 0)
            return rc;
        }
        // The mode is saved only if setting it succeeded; a failed set returns setEnv's code and
        // saveEnv is not called.
        if ((rc = setEnv("smb.map.users", mapStr)) != 0)
        return rc;
        return saveEnv();
    }


    /** Sets group mapping mode on the filer.
     * Modes are MAPNONE || MAPID || MAPUNIXGID || MAPFULLNAME or
     * MAP_GROUPNAME. <P>
     *
     * @return SUCC on success returns ERR on failure.
     */

    public int setGroupMap(String mapStr)
    {
        int rc = ERR_INVALID_MAP;

        if (!isValidSmbMap(mapStr))
        {
            // Besides the shared modes, only "MAP_GROUPNAME" is accepted for groups.
            if (mapStr.compareTo("MAP_GROUPNAME") != 0)
            return rc;
        }
        if ((rc = setEnv("smb.map.groups", mapStr)) != 0)
        return rc;
        return saveEnv();
    }

    /** Sets Code page on the system.
     */

    public int setCodePage (String codePage)
    {
        if (codePage == null)
        return 22;
        return c_s.setCodePage(codePage);
    }

    /** Gets the current code page on the system into language. <P>
     * envValue is left unchanged on success.
     *
     * @return  SUCC on success or the getEnv error code on failure
     */

    public int getCodePage ()
    {
        String saveVal;
        int rc;
        // getEnv overwrites envValue, so the caller's value is saved here and put back after the
        // code page has been copied into language.
        saveVal = envValue;
        rc = getEnv("codepage.oem.language");
        if (rc != 0)
        return rc;
        // Copied before envValue is restored, since the next line replaces envValue with the saved
        // value.
        language = new String(envValue);
        envValue = saveVal;
        return SUCC;
    }

     /** Sets unicode support for NFS client.
     *
     * @param true or false
     *
     * @return "SUCC" on success returns ERR on failure.
     */

    public int setUtf8ForNfsClient(boolean enableFlag)
    {
        return c_s.setUtf8ForNfsClient(enableFlag);
    }

    /** Gets unicode support for NFS client into nfsUfs8. <P>
     *
     * @return SUCC on success returns ERR on failure.
     */

    public int getUtf8ForNfsClient()
    {
        voidIntRes nfsUf8;
        nfsUf8 = c_s.getUtf8ForNfsClient();
        if (nfsUf8 == null)
        return FAIL;

        // A nonzero server result is returned as it is and nfsUfs8 is left unchanged; any nonzero
        // val counts as enabled.
        if (nfsUf8.result != 0)
        return nfsUf8.result;
        else
        nfsUfs8 = nfsUf8.val != 0;
        return SUCC;
    }

      /** Enable UPS monitor. <P>
     *
     * @param enable -  1 to enable or 0 to disable.
     *
     * @return SUCC on success returns ERR on failure.
     */

    public int enableUPS ( int enable)
    {
        int rc = -1;
        String flag;

        // Any nonzero value enables the monitor, not just 1.
        if (enable != 0)
        flag = "yes";
        else
        flag = "no";

        rc = setEnv("ups.enable", flag);
        if (rc != 0)
        return ERR_SETUPSENABLE;
        // saveEnv runs only after ups.enable was set, and its result is returned as it is, not
        // mapped to ERR_SETUPSENABLE.
        return saveEnv();
    }

        /** Get Enable/Disable flag.<P>
     *
     * Return Codes: <p>
     *   SUCC - for success TRUE = Enable, FALSE = Disable. <P>
     *   ERR for error.
     *
     * @return SUCC on success returns ERR on failure.
     */

    public int getUPS ( )
    {
        int rc = -1;

        rc = getEnv("ups.enable");
        if (rc != 0)
        return ERR_GETUPSENABLE;
        // Any value other than exactly "yes" or "YES", including an empty one, is stored as FALSE.
        // This differs from isSNMPenable, where an empty value means enabled.
        if ((envValue.compareTo("yes") == 0) ||(envValue.compareTo("YES") == 0 ))
        upsEnable = TRUE;
        else
        upsEnable = FALSE;
        return SUCC;
    }

      /** Send out a diagnostic mail.  <P>
     *
     * @param address to send mail.
     *
     * @return SUCC on success returns ERR on failure.
     */

    public int sendDiagEmail(String toAddr)
    {
        return c_s.sendDiagEmail(toAddr);
    }

      /** Send out a diagnostic mail.  <P>
     *
     * @param smtpInfo and to address to send mail..
     *
     * @return SUCC on success returns ERR on failure.
     */

    public int setSendDiagEmail(smtpInfo stInfo, String toAddr)
    {
        int rc;
        // The diagnostic mail is sent only after the SMTP settings were stored; if that fails, its
        // code is returned and no mail goes out.
        rc = c_s.setSmtpInfo(stInfo);
        if (rc != 0)
        return rc;

        return c_s.sendDiagEmail(toAddr);
    }

      /** returns number of languages.  <P>
     *
     * @param int
     *
     * @return number of languages, stored in languages, or an error code
     */

    public int getLanguageList(int startElem)
    {
        langList lst;

        lst = c_s.getLanguageList(startElem);
        if (lst == null)
        return FAIL;

        if (lst.result < 0)
        return lst.result;

        // The array is built again on every call, so it holds only the batch starting at
        // startElem, not all the languages collected so far.
        languages = new String[lst.no];
        for (int i = 0; i < lst.no; i++)
        languages[i] = lst.languages[i];
        // The count is returned on success, so 0 means an empty batch and a negative value is an
        // error code.
        return lst.no;
    }


      /** returns lookup orders.   <P>
     *
     * @return lookup order for users, groups, hosts, netgroups.
     */

    public int getLookupOrders()
    {

        getLup lookupResult;
        lookupResult = c_s.getLookupOrders();

        if (lookupResult == null)
        {
        return FAIL;
        }
        else if (lookupResult.result < 0)
        {
        return lookupResult.result;
        }
        else
        {
            usersOrder = lookupResult.users;
            groupsOrder = lookupResult.groups;
            hostsOrder = lookupResult.hosts;
            netgroupsOrder = lookupResult.netgroups;
            // On this path the result is never negative, so callers see the server's nonnegative
            // result, not SUCC itself.
            return lookupResult.result;
        }
    }

      /** Sets the lookup order for users, groups, netgroups and hosts.   <P>
     *
     * @param users -
     * @param groups -
     * @param hosts -
     * @param netgroups -
     *
     * @return int
     */

    public int setLookupOrders(String users, String groups,
                               String hosts, String netgroups)
    {
        return c_s.setLookupOrders(users, groups, hosts, netgroups);
    }


/**
  * Sets the system company information
  *
  * @param  companyInfo  info   System company information.
  *
  * @return int
  */
  public int setSysCompanyInfo(companyInfo info)
  {
    return c_s.setSysCompanyInfo(info);

  }

  /**
  * Gets the system company information.
  *
  * @return companyInfo
  */
    public  companyInfo getSysCompanyInfo()
  {
    return c_s.getSysCompanyInfo();
    }

      /** Set the system company name
     *
     * @return int.
     */
    public int setSysCompanyname(String sysCompname)
    {
   // Check the length
        if (sysCompname.length() > MAX_SYSCOMP_VAR_LENGTH)
        return E_VAL_LEN_TOOLONG;
        return setEnv("system.company.name", sysCompname);
    }

      /** Get the system company name
     *
     * @return int.
     */
    public int getSysCompanyname()
    {
        // Any getEnv failure is reported as FAIL, and SysCompName is left unchanged.
        if (getEnv("system.company.name") != 0)
        return  FAIL;
        SysCompName = envValue;
        return SUCC;
    }

      /** Set the system company contact
     *
     * @return int.
     */
    public int setSysCompanycontact(String sysComContact)
    {
   // Check the length
        if (sysComContact.length() > MAX_SYSCOMP_VAR_LENGTH)
        return E_VAL_LEN_TOOLONG;
        return setEnv("system.company.contact", sysComContact);
    }

      /** Get the system company contact
     *
     * @return int.
     */
    public int getSysCompanycontact()
    {
        if (getEnv("system.company.contact") != 0)
        return FAIL;
        SysCompContact = envValue;
        return SUCC;
    }

      /** Set the system company phone
     *
     * @return int.
     */
    public int setSysCompanyphone(String sysComPhone)
    {
   // Check the length
        if (sysComPhone.length() > MAX_SYSCOMP_VAR_LENGTH)
        return E_VAL_LEN_TOOLONG;
        return setEnv("system.company.phone", sysComPhone);
    }

      /** Get the system company phone
     *
     * @return int.
     */
    public int getSysCompanyphone()
    {
        if (getEnv("system.company.phone") != 0)
        return FAIL;
        SysCompPhone = envValue;
        return SUCC;
    }

    /**
     * Returns the hostname of an appliance.
     *
     * @return hostname of the appliance.
     */
    public String getHostname()
    {
        return c_s.getHostName();
    }

    /**
     * Defines the CPU information of an appliance.
     *
     */
    public static class CpuInfo
    {
    /* Indicates that both heads are operational and no problem detected */
    public static final int HEAD_STATUS_NORMAL    = 0x00;

    /* Indicates that this head has taken over the partner's responsibility */
    public static final int HEAD_STATUS_ALONE     = 0x01;

    /* Indicates that this head is shut down */
    public static final int HEAD_STATUS_QUIET     = 0x02;

    /* Indicates successful transition */
    public static final int HEAD_STATUS_TRANS     = 0x03;

    /* Indicates that both heads are alive, but are failing transition because of its position on the network */
    public static final int HEAD_STATUS_TRANS_NET = 0x04;

    /* Indicates status is not available */
    public static final int HEAD_STATUS_UNKNOWN = -1;

        /* CPU operating time; the time elapsed since the appliance started booting */
        public int optime;

        /* CPU load, expressed as a percentage */
        public int load;

        /* The maximum CPU load since boot, expressed as a percentage */
        public int peak;

        /* The status of the storage appliance head */
        public int status;

        /* The status of the partner head */
        public int partner_status;
    }

    /**
     * Returns the CPU information of the appliance.
     */
    public CpuInfo getCpuInfo()
    {
    // The stub fills this object through XDR_Resp, and the same CpuInfo is returned even if
    // decoding failed partway, with whatever fields were read before the error.
    XDRCpuInfo xdrCpuInfo = new XDRCpuInfo();
    c_s.getCpuInfo(xdrCpuInfo);

    return xdrCpuInfo.m_cpuInfo;
    }

    /**
     * Defines the device activity from the appliances point of view.
     */
    public static class DeviceActivity
    {
        DeviceActivity(String name_, int load_, int peak_)
        {
            name = name_;
            load = load_;
            peak = peak_;
        }

        /* The device name */
        public String name;

        /* The device usage, expressed as a percentage of all activity */
        public int load;

        /* The maximum device usage since boot, expressed as a percentage */
        public int peak;
    }

    /**
     * Defines the client activity from the appliances point of view,
     * the number of requests bring made by the client to the appliance.
     */
    public static class ClientActivity
    {
        ClientActivity(String name_, int requests_)
        {
            name = name_;
            requests = requests_;
        }

        /* The client host name or address */
        public String name;

        /* The number of requests that have been made */
        public int requests;
    }

    /**
     * Returns the disk activity, from the appliances point of view.
     */
    public DeviceActivity [] getDeviceActivity()
    {
    XDRDeviceActivityList activityList = new XDRDeviceActivityList();
    c_s.getDeviceActivityList(activityList);

    return activityList.list;
    }

    /**
     * Returns the client activity, from the appliances point of view,
     * where each entry in the list is a number of requests bring made
     * by the client to the appliance.
     */
    public ClientActivity [] getClientActivity()
    {
    XDRClientActivityList activityList = new XDRClientActivityList();
    c_s.getClientActivityList(activityList);

    return activityList.list;
    }

    /**
     * Decodes a count followed by that many records, each holding a 32-character name and a
     * request count.
     */
    private class XDRClientActivityList
            extends XDR
    {
        public int XDR_Args()
        {
            return 0;
        }

        public int XDR_Resp()
        {
            int num = xdr_int(xf,0);

            // A negative count is treated as zero, so a bad count gives an empty list, not an
            // exception.
            if (num < 0)
            {
                num = 0;
            }

            ArrayList entries = new ArrayList();
            // The loop also stops on the first decode error, so the list holds only the records
            // read in full before it.
            for (int a = 0; a < num && !m_error; a++)
            {
                char[] n = new char[32];
                xdr_arrayChar(xf, n, 32);

                int zeroIdx = 0;
                // The name is a fixed 32-character field, cut at the first NUL; if it has no NUL,
                // all 32 characters are kept.
                while (zeroIdx < 32 && n[zeroIdx] != '\0')
                {
                    zeroIdx++;
                }

                String str = new String(n, 0, zeroIdx);

                int req = xdr_int(xf,0);
                // m_error is checked after the record's last field is read, so a record that ended
                // partway is dropped and not added.
                if (m_error)
                {
                    break;
                }
                entries.add(new ClientActivity(str, req));
            }

            list = (ClientActivity[]) entries.toArray(
                    new ClientActivity[entries.size()]);

            return 0;
        }

        public ClientActivity[] list;
    }

    /**
     * Same layout as the client list, except that each record has two integers after the name:
     * load, then peak.
     */
    private class XDRDeviceActivityList
            extends XDR
    {
        public int XDR_Args()
        {
            return 0;
        }

        public int XDR_Resp()
        {
            int num = xdr_int(xf,0);

            if (num < 0)
            {
                num = 0;
            }

            ArrayList entries = new ArrayList();
            for (int a = 0; a < num && !m_error; a++)
            {
                char[] n = new char[32];
                xdr_arrayChar(xf, n, 32);

                int zeroIdx = 0;
                while (zeroIdx < 32 && n[zeroIdx] != '\0')
                {
                    zeroIdx++;
                }

                String str = new String(n, 0, zeroIdx);

                // The order matters: load is read before peak, matching the order of the
                // DeviceActivity constructor arguments.
                int lo = xdr_int(xf,0);
                int pk = xdr_int(xf,0);
                if (m_error)
                {
                    break;
                }
                entries.add(new DeviceActivity(str, lo, pk));
            }

            list = (DeviceActivity[]) entries.toArray(
                    new DeviceActivity[entries.size()]);

            return 0;
        }

        public DeviceActivity[] list;
    }

    private class XDRCpuInfo
            extends XDR
    {
        public int XDR_Args()
        {
            if (m_error)
            {
                return -1;
            }

            return 0;
        }

        /**
         * The four integers are read in a fixed order, optime, load, peak, status; they are all
         * read first and m_error is checked after.
         */
        public int XDR_Resp()
        {
            m_cpuInfo.optime = xdr_int(xf,0);
            m_cpuInfo.load = xdr_int(xf,0);
            m_cpuInfo.peak = xdr_int(xf,0);
            m_cpuInfo.status = xdr_int(xf,0);
            m_cpuInfo.partner_status = xdr_int(xf,0);

            if (m_error)
            {
                return -1;
            }

            return 0;
        }

        public CpuInfo m_cpuInfo = new CpuInfo();
    }
}
