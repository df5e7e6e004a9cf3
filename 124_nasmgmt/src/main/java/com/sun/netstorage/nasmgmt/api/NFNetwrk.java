package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.util.Convert;

/**
 * @class com.sun.netstorage.nasmgmt.api.NFNetwrk
 *        implements the Network interface for
 *        Nas Foundation Layer Services.
 */

public class NFNetwrk {

    /**
     * Server name passed to every Nic and to the RPC stubs; init() must run before any method that
     * uses c_s, or those calls fail with a null reference.
     */
    String SerName;

  // common success code
    public static final int SUCC = 0 ; //  success return value
    public static final int FAIL = -1 ; //  error return value

  // Miscellaneous Error Codes
    public static final int E_IF_NOEXIST = -1001;
    public static final int E_HOSTNAME_INVALID = -1006 ;

   /* NIS specific error codes */
    public static final int YP_ENABLE_RANGE_FAIL = -2 ;
    public static final int YP_UPD_GROUPS_RANGE_FAIL = -3 ;
    public static final int YP_UPD_HOSTS_RANGE_FAIL = -4 ;
    public static final int YP_UPD_USERS_RANGE_FAIL = -5 ;
    public static final int YP_RATE_MIN_RANGE_FAIL = -6 ;

   /* DNS specific error codes */
    public static final int DNS_ENABLE_RANGE_FAIL = -11 ;
    public static final int DNS_RETRY_CNT_RANGE_FAIL = -12 ;
    public static final int DNS_RETRY_SEC_RANGE_FAIL = -13 ;

   /* syslog specific error codes */
    public static final int E_INVAL = -22;
    public static final int SL_ENABLE_RANGE_FAIL = -21 ;
    public static final int SL_FAC_RANGE_FAIL = -22 ;
    public static final int SL_LOCAL_FILE_FAIL = -25 ;
    public static final int SL_LOCAL_ARCHIVES_FAIL = -26 ;
    public static final int SL_LOCAL_ARCHIVESIZE_FAIL = -27 ;

   /* WINS Server specific error codes */
    public static final int PRIMARY_WINS_FAIL = -40;
    public static final int SECONDARY_WINS_FAIL = -41;

   /* NIC error codes */
    public static final int E_IF_IP_INVALID = -1005;

   /* Error codes for bond */
   /* Partner node link values */
    public static final int PARTNER_PRIMARY_LINK  = -65536;
    public static final int PARTNER_BACKUP_LINK   = 65535;
   /*.Range checking errors */
    public static final int E_BOND_INVBONDNAME   = -20200;
    public static final int E_BOND_INVNICNAME    = -20201;
   /*.bonding error.*/
    public static final int E_BOND_ADDITIONFAIL    = -20202;

  // NISP enable/disable status values.
    public static final int NISP_NOT_STARTED   = 0;
    public static final int NISP_IN_PROGRESS   = 1;
    public static final int NISP_DONE          = 2;
    public static final int NISP_FAILED        = 3;

  // SYSLOG CONSTANTS
    public static final int MAX_LOCAL_ARCHIVES  = 9;
    public static final int MIN_LOCAL_ARCHIVES  = 1;
    /**
     * Limits on local archive size; SetNFLog accepts 1 to 999999, so the lower limit of 100 is not
     * applied there.
     */
    public static final int MAX_LOCAL_ARCHIVESIZE  = 999999;
    public static final int MIN_LOCAL_ARCHIVESIZE  = 100;

    public NFNetwrk(String serName) {
        SerName = serName;
    }

    /**
     * Returns -1 on a null server name, and throws RuntimeException when the stubs fail to
     * initialise.
     */
    public int init() {
        return initialize(SerName);
    }

 //
 //  Nic interface function call are defined below:
 //
    Nic[] NicList;
    public int NicCount;

  //public methods
 //
 // return a single Nic object
 //
    public Nic getNic(int NicId) {
        // The Nic is built but not read; call NicRead on it before using its fields.
        return new Nic(SerName, c_s, NicId);
    }

 //
 // get Nic configuration data
 //
    public void initNics() {
        // Refreshes NicCount from the server, so NicList always matches the count at the time of
        // this call.
        NicCount = getNicCount();
        NicList = new Nic[NicCount];
        for (int i=0; i<NicCount; i++) {
            NicList[i] = new Nic(SerName, c_s, i);
            // One read per interface, so the cost grows with the NIC count; a failing read does
            // not stop the loop.
            NicList[i].NicRead();
        }
    }

    public int getNicCount() {
        NicCount = c_s.getNicCount();
        return NicCount;
    }

 //
 // Report all configuration Misses
 //

    public String GetConfigMiss() {
        return c_s.getConfigMiss();
    }


 ////
 // Nis
 ////

 //
 // Return an object of NFNis Class holding the nis configuration.
 //
    public NFNis getNis() {
        return c_s.NisGetConfigData();
    }

 //
 // Set nis configuration data information
 // Returns:
 //      SUCC ( = 0            Success )
 //      YP_ENABLE_RANGE_FAIL    Illegal yp enable values. yp disabled.
 //      YP_UPD_HOSTS_RANGE_FAIL Illegal hosts values.
 //      YP_UPD_USERS_RANGE_FAIL Illegal users values.
 //      YP_UPD_GROUPS_RANGE_FAIL Illegal groups or netgroups values.
 //      YP_RATE_MIN_RANGE_FAIL  Illegal rate min values.
 //
    public int setNis(
            int enable,
            String yp_domain,
            String yp_server,
            int upd_hosts,
            int upd_users,
            int upd_groups,
            int upd_netgroups,
            int rate_min,
            int broadcast
                      ) {
        // Disabling sends blank strings and zeros for every other field, so the values passed in
        // are discarded and no range checks are applied.
        if ( enable == 0 ) {
            return c_s.NisSetConfigData(
                     enable,
                     "",
                     "",
                     0,
                     0,
                     0,
                     0,
                     0,
                     0
                     );
        } else {
            // Only 1 can reach this point, since 0 was handled above; any other value, negative
            // ones included, is refused here.
            if (enable > 1 || enable < 0)
                return YP_ENABLE_RANGE_FAIL;
            if (upd_hosts > 1 || upd_hosts < 0)
                return YP_UPD_HOSTS_RANGE_FAIL;
            if (upd_users > 1 || upd_users < 0)
                return YP_UPD_USERS_RANGE_FAIL;
            if (upd_groups > 1 || upd_groups < 0)
                return YP_UPD_GROUPS_RANGE_FAIL;
            // Netgroups share the groups error code, so the caller cannot tell which of the two
            // was out of range.
            if (upd_netgroups > 1 || upd_netgroups < 0)
                return YP_UPD_GROUPS_RANGE_FAIL;
            // rate_min is a record count from 0 to 10000 inclusive.
            if (rate_min > 10000 || rate_min < 0 )
                return YP_RATE_MIN_RANGE_FAIL;
            return c_s.NisSetConfigData(
                     enable,
                     yp_domain,
                     yp_server,
                     upd_hosts,
                     upd_users,
                     upd_groups,
                     upd_netgroups,
                     rate_min,
                     broadcast
                     );
        }
    }


 ////
 //  Dns Class
 ////
 //
 // Return an object of NFDns Class holding the dns configuration.
 //
    public NFDns getDns() {
        return c_s.DnsGetConfigData();
    }
    public int SetDns(
            int enable,
            String dnsDomain,
            String dnsPrimary,
            String dnsSecondary,
            int retryCnt,
            int retrySec,
            int webFlag,
            String searchSuffix,
            String search
                      ) {
        // Server addresses go to the stubs as packed ints; 0 stands for a server that is not set.
        int tmp_primary = 0;
        int tmp_secondary = 0;

        // As in setNis, disabling discards every other argument and skips all checks.
        if (enable == 0) {
            return c_s.DnsSetConfigData(
                     enable,
                     "",
                     tmp_primary,
                     tmp_secondary,
                     0,
                     0,
                     0,
                     "",
                     ""
                     );
        }  else {
         // error checking
        if (enable > 1 || enable < 0)
            return DNS_ENABLE_RANGE_FAIL;
        // Retry count and retry seconds must each be 1 to 99 inclusive; 0 is refused.
        if (retryCnt < 1 || retryCnt > 99)
            return DNS_RETRY_CNT_RANGE_FAIL;
        if (retrySec < 1 || retrySec > 99)
            return DNS_RETRY_SEC_RANGE_FAIL;

         // convert primaryDns and secondaryDns string to int
        if (dnsPrimary.length() > 0)
            tmp_primary = Convert.String2IP( dnsPrimary );
        // An empty string leaves the address at 0; a null string throws NullPointerException here.
        if (dnsSecondary.length() > 0)
            tmp_secondary = Convert.String2IP( dnsSecondary );
	  // Make the command to enable DNS
        return c_s.DnsSetConfigData(
                 enable,
                 dnsDomain,
                 tmp_primary,
                 tmp_secondary,
                 retryCnt,
                 retrySec,
                 webFlag,
                 searchSuffix,
                 search
                 );
        }

    }

 //////
 //
 // SysLog definition
 //
 /////

    public NFLog GetNFLog() {
        return c_s.NISGetLogConfigVal();
    }

    /**
     * Checked in this order; the first failing field decides the returned code. Local file checks
     * apply only when sl_local_enable is exactly 1.
     */
    public int SetNFLog(
            int sl_enable,
            String sl_host,
            int sl_fac,
            int[]  sl_levels,
            int sl_local_enable,
            String sl_local_file,
            int sl_local_archives,
            int sl_local_archivesize

                       ) {
        if (sl_enable > 1 || sl_enable < 0)
            return SL_ENABLE_RANGE_FAIL;
        // Facility index 0 to 24 inclusive.
        if (sl_fac < 0 || sl_fac > 24)
            return SL_FAC_RANGE_FAIL;
        // A null sl_local_file throws NullPointerException here when local logging is enabled.
        if (sl_local_enable == 1 && sl_local_file.equals(""))
            return SL_LOCAL_FILE_FAIL;
        if (sl_local_enable == 1 && (sl_local_archives <= 0 || sl_local_archives > MAX_LOCAL_ARCHIVES))
            return SL_LOCAL_ARCHIVES_FAIL;
        if (sl_local_enable == 1 && (sl_local_archivesize > MAX_LOCAL_ARCHIVESIZE || sl_local_archivesize < 1))
            return SL_LOCAL_ARCHIVESIZE_FAIL;
        return c_s.NISSetLogConfigVal(sl_enable, sl_host, sl_fac, sl_levels, sl_local_enable,
                   sl_local_file, sl_local_archives, sl_local_archivesize);

    }


 //
 //  Consolidation of YP, NIS, SYSLOG settings
 //


 /**
   *   rpc call to get a consolidation set of auxiliary network data
   */

    public NisAllDa nisGetAllData() {
        return c_s.nisGetAllData();
    }
    /**
     * Repeats the setNis, SetDns and SetNFLog range checks on one record; unlike those, DNS retry
     * limits are checked even when DNS is disabled.
     */
    public int nisSetAllData(NisAllDa dat) {
        if (dat.yp_enable > 1 || dat.yp_enable < 0)
            return YP_ENABLE_RANGE_FAIL;
        if (dat.yp_upd_hosts > 1 || dat.yp_upd_hosts < 0)
            return YP_UPD_HOSTS_RANGE_FAIL;
        if (dat.yp_upd_users > 1 || dat.yp_upd_users < 0)
            return YP_UPD_USERS_RANGE_FAIL;
        if (dat.yp_upd_groups > 1 || dat.yp_upd_groups < 0)
            return YP_UPD_GROUPS_RANGE_FAIL;
        if (dat.yp_upd_netgroups > 1 || dat.yp_upd_netgroups < 0)
            return YP_UPD_GROUPS_RANGE_FAIL;
        if (dat.yp_rate_min > 10000 || dat.yp_rate_min < 0 )
            return YP_RATE_MIN_RANGE_FAIL;

       // dns errors
        if (dat.dns_enable > 1 || dat.dns_enable < 0)
            return DNS_ENABLE_RANGE_FAIL;
        if (dat.dns_retry_cnt < 1 || dat.dns_retry_cnt > 99)
            return DNS_RETRY_CNT_RANGE_FAIL;
        if (dat.dns_retry_sec < 1 || dat.dns_retry_sec > 99)
            return DNS_RETRY_SEC_RANGE_FAIL;

    // syslog errors
        if (dat.sl_enable > 1 || dat.sl_enable < 0)
            return SL_ENABLE_RANGE_FAIL;
        if (dat.sl_fac < 0 || dat.sl_fac > 24)
            return SL_FAC_RANGE_FAIL;
        if (dat.sl_local_enable == 1 && dat.sl_local_file.equals(""))
            return SL_LOCAL_FILE_FAIL;
        if (dat.sl_local_enable == 1 && (dat.sl_local_archives <= 0 || dat.sl_local_archives > MAX_LOCAL_ARCHIVES))
            return SL_LOCAL_ARCHIVES_FAIL;
        if (dat.sl_local_enable == 1 && (dat.sl_local_archivesize > MAX_LOCAL_ARCHIVESIZE || dat.sl_local_archivesize < 1))
            return SL_LOCAL_ARCHIVESIZE_FAIL;

        return c_s.nisSetAllData(dat);
    }

 ///////////////////////////////////////////
 ///
 /// WINS Setup
 ///
 ///////////////////////////////////////////

   /**
     * To get the WINS (Windows Internet Name Server) server.
     *
     * @param integer which indicates 0 = secondary
     *                                otherwise primary
     *
     * @returns SUCC if successful.
     *          FAIL if unsuccessful
     *          error code if error of any kind happens.
     */

    public String winsServer ;
    /**
     * Key suffix .2 holds the secondary server and .1 the primary. On success the value is left in
     * winsServer, not returned; the field is unchanged on any failure.
     */
    public int getWINSServer (int value) {
    	NFAdmin mEnv = new NFAdmin(SerName);
    	if (mEnv.init() == NFNetwrk.FAIL)
            return FAIL;
    	int retVal;
    	if (value == 0) {
    		retVal
            = mEnv.getEnv("smb.wins_server.2");
    		if (retVal != NFNetwrk.SUCC)
    			return SECONDARY_WINS_FAIL;
    	}
    	else {
    		retVal
            = mEnv.getEnv("smb.wins_server.1");
    		if (retVal != NFNetwrk.SUCC)
    			return PRIMARY_WINS_FAIL;
    	}
    	winsServer = mEnv.envValue;
    	return NFNetwrk.SUCC;
    }

   /**
     * To set the WINS (Windows Internet Name Server) server.
     *
     * @param integer which indicates 0 = secondary
     *                                otherwise primary
     *
     * @returns SUCC if successful.
     *          FAIL if unsuccessful
     *          error code if error of any kind happens.
     */

    public int setWINSServer (int serverType, String value) {
    	int retVal;
    	NFAdmin mEnv = new NFAdmin(SerName);
    	if (mEnv.init() == NFNetwrk.FAIL)
            return FAIL;
    	if (serverType == 0) {
    		retVal = mEnv.setEnv("smb.wins_server.2", value);
    		if (retVal != NFNetwrk.SUCC)
    			return SECONDARY_WINS_FAIL;
    	}
    	else {
    		retVal = mEnv.setEnv("smb.wins_server.1", value);
    		if (retVal != NFNetwrk.SUCC)
    			return PRIMARY_WINS_FAIL;
    	}
    	return mEnv.saveEnv();
    }


  //////////////////////////////////////////////

    public String gateway;

  //
  // get primary hostname info
  //
    public String getHostName() {
        return c_s.getHostName();
    }
  //
  // get gateway info
  //
    public String getGateway() {
        gateway = c_s.getNicGW();
        return gateway;
    }

  //
  // set gateway
  //
    public int setGateway(String gateway_str) {
        // The gateway string goes to the server unchecked.
        int tmpInt = c_s.setGateway(gateway_str);
        return tmpInt;
    }


  //
  // set hostname
  //
    public int setHostName(String hostname_str) {
        int tmpInt = c_s.setHostName(hostname_str);
        return tmpInt;
    }

  //----------------------------- Bond Related methods -----------------------------
    public String[] BondChnlList;
    public String[] BondChnlNics;
    public String[] NicTypes;
    public String[] BondAvailNics;
    public String BondName;


  /*
   * Fetch the bond channel names into BondChnlList.
   *
   * @return SUCC if successful, FAIL if not successful
   */
    public int getBondingChannels() {
        // A null list from the server is the only failure signal; an empty array counts as
        // success.
        BondChnlList = c_s.getBondingChannels();
        if (BondChnlList == null)  {
            return NFNetwrk.FAIL;
        } else {
            return NFNetwrk.SUCC;
        }
    }

  /*
   * Fetch the Nic names which make up the bond 'bondName' into BondChnlNics.
   *
   * @return FAIL if no answer was received, otherwise the result code
   */
    public int getBondNicNames(String bondName) {
        // BondChnlNics is cleared on every failure, so a later createBondingChannel sees null and
        // returns E_INVAL.
        gtBndInf tmpInf = c_s.getBondNicInfo(bondName);
        if (tmpInf == null) {
            BondChnlNics = null;
            return NFNetwrk.FAIL;
        }

        if (tmpInf.result == NFNetwrk.SUCC) {
            BondChnlNics = tmpInf.value;
        } else {
            BondChnlNics = null;
        }
        return tmpInf.result;
    }

   /**
     * This method is used to create bonded channel.
     *
     * @return 0 if successful
     *         otherwise error code defined in api
     */
    public int createBondingChannel() {
	    int retValue;
        if (BondChnlNics == null || BondChnlNics.length < 2 || BondChnlNics.length > 10) {
         // too few or too many nics
            return NFNetwrk.E_INVAL;
        }
        addBndCh bnd = c_s.addBondingChannel(BondChnlNics);
        if (bnd == null) {
            BondName = null;
            retValue = FAIL;
        } else {
	        if (bnd.result == NFNetwrk.SUCC) {
                BondName = bnd.chName;
            } else {
                BondName = null;
            }
            retValue = bnd.result;
        }
        return retValue;
   }

   /**
     * This method is used to delete bonded channel.
     *
     * @throws an NFApiException if operation was not sucessful.
     */
    public void deleteBondingChannel(String bond_name) throws NFApiException {

      int retValue;

      if (bond_name == null)
        throw new NFApiException(E_BOND_INVBONDNAME);
      else {
          retValue = c_s.deleteBondingChannel(bond_name);
          if (retValue != NFNetwrk.SUCC) {
            throw new NFApiException(retValue);
          }
      }
   }

  /*
   * Fetch the Nic names available for use in a bond channel
   * into BondAvailNics.
   *
   * @return SUCC if successful, FAIL if not successful
   */
    public int getAvailNicsForBond(String nasName) {
        BondAvailNics = c_s.getAvailNicsForBond(nasName);
        if (BondAvailNics == null) {
            return NFNetwrk.FAIL;
        } else {
            return NFNetwrk.SUCC;
        }
    }

  /*
   * Return a boolean representing whether the system supports bond.
   *
   * @return true the system supports bond,
   *         false the system does NOT support bond.
   */
    public boolean getBondEnableStatus() {
        return c_s.getBondEnableStatus();
    }

  /*
   * Enable or disable the bonding features.
   *
   * @return the result code of the call.
   */
    public int setBondEnableStatus(boolean enable) {
        return c_s.setBondEnableStatus(enable);
    }

  /*
   * Fetch the different types of nics available into NicTypes.
   *
   * @return SUCC if successful, FAIL if not successful
   */
    public int getNicTypes() {
        NicTypes = c_s.getNicTypes();
        if (NicTypes == null) {
            return NFNetwrk.FAIL;
        } else {
            return NFNetwrk.SUCC;
        }
    }


  /*
   * get the status of the Nics on the partner node.
   *
   * @return the status value of the call.
   */

    public int getPartnerNicsStatus() {
        return c_s.getPartnerNicsStatus();
    }

  //---------------- Nisp --------------------------------------------

    public NFNisp getNisp() {
        return c_s.NispGetConfigData();
    }

    public int setNisp(int enable,
            String server,
            String domain,
            String smbPasswd,
            String ldapDN,
            int overwrite) {

        return c_s.NispSetConfigData(enable, server, domain, smbPasswd,
                    ldapDN, overwrite);
    }
    public int getNispProgressStat() {
        return c_s.NispGetProgressStat();
    }

    public int dynDnsUpdate() {
        return c_s.dynDnsUpdate();
    }

  //----------------- Private Helper Methods ------------------------

 // Basic initialization of instance variables
    private N_stubs c_s;
    /**
     * Any failure of the stubs to initialise throws an unchecked exception; there is no error code
     * for it.
     */
    private int initialize(String serverName) {

        int results = 0;

        if (serverName == null) {
            return -1;
        }

        c_s = new N_stubs(serverName);
        // The result of new is never null in Java, so this branch cannot be taken.
        if (c_s == null) {
            return -1;
        }

        if (!c_s.init()) {
            throw new RuntimeException();
        }

        return results;
    }


    /************************************************************
    * Get the RPC error message.
    *
    * @return string containing the RPC error.
    ************************************************************/
    public String  getRPCErrorString() {
        return (c_s.getRPCErrorString());
    }

    /************************************************************
    * Get the RPC error ID.
    *
    * @return integer value containing the RPC error
    ************************************************************/
    public int getRPCErrorID() {
        return (c_s.getRPCErrorVal());
    }
}
