/*
 * Wraps each management procedure of the filer in one method, and shares a per-version client
 * cache, a static token and password, and the state of the latest call. The setup path is:
 * construct for a host, call init (RPC.init plus the version-1 port lookup), call
 * setupAccessToken, then make rpc_* calls, each followed by its getter. Methods that take an XDR
 * leave the reply in the caller's object. The others build their own request, keep it in m_last,
 * and their getters cast m_last back to that type. m_last and m_rpcRetVal hold only the latest
 * call and nothing is synchronized, so a getter belongs right after its own call on the same
 * instance, while the static token and password are seen by every instance in the process.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.rpc.RPC;
import com.sun.netstorage.nasmgmt.rpc.RPCClient;
import com.sun.netstorage.nasmgmt.rpc.UDPClient;
import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.security.MessageDigest;

/**
 * Client side of the filer's management RPC program over UDP. Each rpc_* method
 * sends one procedure (the numbers of NFApiProcedureNumbers; the procedures
 * that have no number there get one of the P_* numbers below), with the access
 * token as opaque data ahead of the arguments, and keeps the reply; the getter
 * named beside it in N_stubs reads that reply. A call returns 0 on success, the
 * status the reply carries, or -1 when the exchange fails.
 */
public class N_clnt extends NFApiProcedureNumbers {

    /** RPC program number of the filer's management service. */
    public static final int NFAPI_PROG = 0x20000100;
    /** IPPROTO_UDP, for the port mapper. */
    private static final int IPPROTO_UDP = 17;

    /**
     * The port mapper and every UDP client of this instance use this host. It is fixed at
     * construction, so reaching another filer needs a new N_clnt.
     */
    private String m_host;
    /**
     * Clients cached by program version and filled lazily by client(). The array holds versions 0
     * to 2, and this class asks only for 1 and 2; a version of 3 or more would throw
     * ArrayIndexOutOfBoundsException.
     */
    private RPCClient[] m_clients = new RPCClient[3];
    /** Length of the access token sent ahead of every call's arguments. */
    public static final int TOKEN_LEN = 32;
    /** The session's access token, shared by every client of the program. */
    private static byte[] s_token = new byte[TOKEN_LEN];
    /**
     * Password from the last successful setupAccessToken. It is static like the token, so every
     * instance sees it, and it is null until the first success.
     */
    private static String s_password;
    /**
     * Status of the latest call() on this instance. It is the client's return value, or -1 when no
     * client could be made. Getters such as addHostsToGroupRes and setbackuptimeRes return it
     * directly.
     */
    private int m_rpcRetVal;
    /**
     * Request object of the latest call that built its own. Calls that take an XDR from the caller
     * leave it unchanged. Each result getter casts it to one concrete type.
     */
    private XDR m_last;

    /**
     * These numbers go out unchanged as the RPC procedure field, so each must equal the number the
     * filer's program gives that procedure; a duplicate would send two methods to one procedure.
     * They run from 702 to 891 with gaps such as 708 and 712, which no constant here uses.
     */
    private static final int P_ISMIRRORINGENABLED = 702;
    private static final int P_LICENSEGET = 703;
    private static final int P_LICENSEADD = 704;
    private static final int P_LICENSEREMOVE = 705;
    private static final int P_LICENSEEXPIRE = 706;
    private static final int P_LICENSEIMPORT = 707;
    private static final int P_GETNSSLDAP = 709;
    private static final int P_SETNSSLDAP = 710;
    private static final int P_VALID_LOGVOL = 711;
    private static final int P_GETRAIDFAILOVERINFO = 713;
    private static final int P_SETRAIDFAILOVERINFO = 714;
    private static final int P_GETHEADFAILOVERINFO = 715;
    private static final int P_SETHEADFAILOVERINFO = 716;
    private static final int P_GETNICFAILOVERINFO = 717;
    private static final int P_SETNICFAILOVERINFO = 718;
    /**
     * Used only by rpc_getChkpntInfo_1. The other checkpoint calls use numbers from the inherited
     * table.
     */
    private static final int P_GETCHKPNTINFO = 722;
    private static final int P_VSCAN_CFG_SET = 725;
    private static final int P_VSCAN_CFG_GET = 726;
    private static final int P_GETATTICCONFIG = 727;
    private static final int P_SETATTICCONFIG = 728;
    private static final int P_GETDATASTATUS = 729;
    private static final int P_BEGINDATAUPDATE = 730;
    private static final int P_ENDDATAUPDATE = 731;
    private static final int P_GET_REGISTRATION_INFO = 732;
    private static final int P_SET_REGISTRATION_INFO = 733;
    private static final int P_GET_HTTP_CONFIG_INFO = 734;
    private static final int P_SET_HTTP_CONFIG_INFO = 735;
    private static final int P_EULA_STATUS = 736;
    private static final int P_EULA_ACCEPT = 737;
    private static final int P_IS_SYSTEM_COMPLIANT = 738;
    private static final int P_SET_FS_CAPABILITY = 739;
    private static final int P_SET_FS_CAPABILITY_DATA = 740;
    private static final int P_COMPL_GET_VOL_DATA = 741;
    private static final int P_GET_FS_CAPABILITY_DATA = 742;
    private static final int P_CHECK_FS_CAPABILITY = 743;
    private static final int P_LICENSEISACTIVE = 744;
    private static final int P_COMPL_UPGRADE_VOL = 745;
    private static final int P_AUDIT_ENABLE = 746;
    private static final int P_AUDIT_STATUS = 747;
    private static final int P_AUDIT_CONFIG_GET = 748;
    private static final int P_AUDIT_CONFIG_SET = 749;
    private static final int P_INIT_DISK_PTAB = 750;
    private static final int P_GET_LUN_CNT = 751;
    private static final int P_GET_FREE_EXTENT_INFO = 752;
    private static final int P_LOCATE_RAID_COMPONENT = 753;
    private static final int P_AUTO_LUN_PATH = 754;
    private static final int P_GETHBACNT = 755;
    private static final int P_GETHBAINFO = 756;
    private static final int P_GET_DASD_LUN_INFO = 757;
    private static final int P_GETEXPORTLIST = 758;
    private static final int P_SETEXPORTLIST = 759;
    private static final int P_SETAPPROVE = 760;
    private static final int P_DELAPPROVE = 761;
    private static final int P_STARTHOSTLIST = 762;
    private static final int P_ENDHOSTLIST = 763;
    private static final int P_STARTPWLIST = 764;
    private static final int P_GETPWLIST = 765;
    private static final int P_ENDPWLIST = 766;
    private static final int P_STARTGRLIST = 767;
    private static final int P_GETGRLIST = 768;
    private static final int P_ENDGRLIST = 769;
    private static final int P_GETSERV = 770;
    private static final int P_SETSERV = 771;
    private static final int P_BOOT_PREV_CHECK = 773;
    private static final int P_BOOT_PREV_CHECK_PROGRESS = 774;
    /**
     * Only rpc_setMTU_1 sends this number. rpc_getMTU_1 and rpc_getMaxMTU_1 use GETMTU and
     * GETMAXMTU from the inherited table.
     */
    private static final int P_SETMTU = 777;
    private static final int P_GETCONFIGARG = 786;
    /**
     * The bonding-status pair jumps from 786 to 858. Only rpc_getBondEnableStatus_1 and
     * rpc_setBondEnableStatus_1 use these two, and both go through the generic Call request.
     */
    private static final int P_GETBONDENABLESTATUS = 858;
    private static final int P_SETBONDENABLESTATUS = 859;
    private static final int P_ISSECURECLOCKSET = 885;
    private static final int P_ASSIGNMAINNIC = 886;
    /**
     * The iSCSI and iSNS numbers are used only by XDR-taking methods near the end of the rpc_*
     * list. For those calls the caller supplies the request and reads the reply from it.
     */
    private static final int P_ISCSI_FILELUN = 887;
    private static final int P_ISCSI_FILELUN_PROGRESS = 888;
    private static final int P_ISCSI_ACCESS = 889;
    private static final int P_ISCSI_ACCESSIQN = 890;
    private static final int P_ISNS = 891;

    /**
     * Reads the host from StartupInit.sysInfo when the object is built, so that object must be
     * ready first. A later change of server name does not reach an instance that already exists.
     */
    public N_clnt() {
        this(StartupInit.sysInfo.getSrvName());
    }

    public N_clnt(String host) {
        // Nothing is sent here. The first port-mapper query happens in init or in the first call.
        m_host = host;
    }

    /**
     * Finds the program's port through the port mapper of the host and makes the
     * UDP client of version 1.
     */
    public boolean init() {
        // RPC.init runs on every call to init, before any port lookup.
        RPC.init();
        // Returns false when the port mapper gave no usable port. m_clients[1] then stays null,
        // and the next version-1 call retries the lookup instead of failing for good.
        return client(1) != null;
    }

    /**
     * Returns the cached client for a version, or makes one: it asks the host's port mapper for
     * NFAPI_PROG at that version over UDP and creates a UDPClient on the port it gets. Only a
     * success is cached, so after a failure each later call repeats the port-mapper round trip
     * until one succeeds. Example: the first rpc_failoverRecover_2 resolves version 2 with its own
     * lookup, even when version 1 is already cached.
     */
    private RPCClient client(int version) {
        if (m_clients[version] == null) {
            int port = new PortMapper(m_host, NFAPI_PROG, version, IPPROTO_UDP).call();
            // A port of zero or below counts as a failed lookup and leaves the slot null.
            if (port > 0) {
                m_clients[version] = UDPClient.create(m_host, port, NFAPI_PROG, version);
            }
        }
        return m_clients[version];
    }

    /**
     * Every rpc_* method ends here. The static token is handed to the client with the procedure
     * and XDR, and the status is stored in m_rpcRetVal before it is returned, so getRpcRetVal and
     * getErrorString describe this call until the next one.
     */
    private int call(int procedure, int version, XDR xdr) {
        RPCClient client = client(version);
        // Gives -1 without sending anything when no client could be made for the version.
        m_rpcRetVal = client == null ? -1 : client.call(procedure, xdr, s_token);
        return m_rpcRetVal;
    }

    /**
     * Makes the session's access token from the password: its MD5 digest in
     * hexadecimal, which goes ahead of the arguments of every later call and
     * which LOGIN presents to the server.
     */
    public int setupAccessToken(String password) {
        // A null password returns -1 and leaves both the token and the stored password as they
        // were.
        if (password == null) {
            return -1;
        }
        try {
            // The password is hashed from its UTF-8 bytes, so the same text gives the same 16-byte
            // digest whatever the platform's default charset is.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuffer hex = new StringBuffer();
            // Turns each byte into exactly two lowercase hex digits. Masking with 0xff removes
            // sign extension, OR-ing 0x100 forces three digits, and substring(1) drops the leading
            // 1. Example: byte -1 gives 0xff | 0x100 = 0x1ff, "1ff", kept as "ff"; byte 10 gives
            // 0x10a, "10a", kept as "0a". The 16 digest bytes so become 32 characters, which
            // equals TOKEN_LEN.
            for (int i = 0; i < digest.length; i++) {
                hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
            }
            // The static array is replaced only after every earlier step succeeded, and every
            // instance sends the new token from its next call.
            s_token = hex.toString().getBytes("US-ASCII");
        } catch (Exception e) {
            // Any exception, such as a missing MD5 provider or charset, returns -1. The previous
            // token stays in place because it is assigned last.
            return -1;
        }
        // The plain password is stored only after the token was built, so a failed attempt changes
        // neither value.
        s_password = password;
        return 0;
    }

    /**
     * Returns the password from the last successful setupAccessToken, or null before one. It is
     * static and therefore shared across instances.
     */
    public String getAdminPassword() {
        return s_password;
    }

    /**
     * Returns the shared token array itself, not a copy. Writing into it changes what every
     * instance sends with its next call.
     */
    public byte[] getEncryptedPassword() {
        return s_token;
    }

    /**
     * Status of the latest call on this instance, as stored by call().
     */
    public int getRpcRetVal() {
        return m_rpcRetVal;
    }

    public String getErrorString() {
        // Zero means success and gives an empty string. Any other status, including -1 from a
        // failed exchange, is looked up in a new NFApiErrors each time.
        return m_rpcRetVal == 0 ? "" : new NFApiErrors().getString(m_rpcRetVal);
    }


    /**
     * The methods that take an XDR only choose the procedure and version. The caller builds the
     * request, the reply is decoded into that same object, and m_last is not touched, so the
     * caller reads results from its own XDR and checks the returned status.
     */
    public int rpc_getFTP_1(XDR xdr) {
        return call(FTPGETINFO, 1, xdr);
    }

    public int rpc_setFTP_1(XDR xdr) {
        return call(FTPSETINFO, 1, xdr);
    }

    public int rpc_isMirroringEnabled_1(XDR xdr) {
        return call(P_ISMIRRORINGENABLED, 1, xdr);
    }

    /**
     * Each license call (get, add, remove, expire, import) sends its own local P_* procedure on
     * version 1. What each request carries is decided by the XDR the caller passes.
     */
    public int rpc_licenseGet_1(XDR xdr) {
        return call(P_LICENSEGET, 1, xdr);
    }

    public int rpc_licenseAdd_1(XDR xdr) {
        return call(P_LICENSEADD, 1, xdr);
    }

    public int rpc_licenseRemove_1(XDR xdr) {
        return call(P_LICENSEREMOVE, 1, xdr);
    }

    public int rpc_licenseExpire_1(XDR xdr) {
        return call(P_LICENSEEXPIRE, 1, xdr);
    }

    public int rpc_licenseImport_1(XDR xdr) {
        return call(P_LICENSEIMPORT, 1, xdr);
    }

    /**
     * Sent on program version 2, which client() resolves and caches apart from version 1.
     * rpc_resDrivePath_1 sends the same procedure on version 1 with an argument-less Call, and
     * resDrivePathRes unboxes that Call's int.
     */
    public int rpc_resDrivePath_2(XDR xdr) {
        return call(RESTOREDRIVEPATH, 2, xdr);
    }

    /**
     * Version 2 of SETDRIVEPATHCONFIG. rpc_sDrivePathConf_1 builds an SDPConfig from DrvPathEntry
     * records for version 1, and sDrivePathConfRes reads its result.
     */
    public int rpc_sDrivePathConf_2(XDR xdr) {
        return call(SETDRIVEPATHCONFIG, 2, xdr);
    }

    /**
     * Unlike the two calls above, this list goes on version 1, the same version that
     * rpc_gDrivePathConf_1 uses with its own GDPConfig.
     */
    public int rpc_getDrivePathConfigList_1(XDR xdr) {
        return call(GETDRIVEPATHCONFIG, 1, xdr);
    }

    public int rpc_getNssLdap_1(XDR xdr) {
        return call(P_GETNSSLDAP, 1, xdr);
    }

    public int rpc_setNssLdap_1(XDR xdr) {
        return call(P_SETNSSLDAP, 1, xdr);
    }

    public int rpc_valid_logvol_1(XDR xdr) {
        return call(P_VALID_LOGVOL, 1, xdr);
    }

    /**
     * The three failover calls ending in _2 use program version 2. rpc_failoverRecoverStatus_1,
     * rpc_failoverRecover_1 and rpc_getheadstatus_1 send the same procedures on version 1 through
     * an Integer-typed Call.
     */
    public int rpc_failoverRecoverStatus_2(XDR xdr) {
        return call(RECOVERSTATUS, 2, xdr);
    }

    public int rpc_failoverRecover_2(XDR xdr) {
        return call(FAILOVERRECOVER, 2, xdr);
    }

    public int rpc_getheadstatus_2(XDR xdr) {
        return call(GETHEADSTATUS, 2, xdr);
    }

    public int rpc_getRaidFailoverInfo_1(XDR xdr) {
        return call(P_GETRAIDFAILOVERINFO, 1, xdr);
    }

    public int rpc_setRaidFailoverInfo_1(XDR xdr) {
        return call(P_SETRAIDFAILOVERINFO, 1, xdr);
    }

    public int rpc_getHeadFailoverInfo_1(XDR xdr) {
        return call(P_GETHEADFAILOVERINFO, 1, xdr);
    }

    public int rpc_setHeadFailoverInfo_1(XDR xdr) {
        return call(P_SETHEADFAILOVERINFO, 1, xdr);
    }

    public int rpc_getNicFailoverInfo_1(XDR xdr) {
        return call(P_GETNICFAILOVERINFO, 1, xdr);
    }

    public int rpc_setNicFailoverInfo_1(XDR xdr) {
        return call(P_SETNICFAILOVERINFO, 1, xdr);
    }

    /**
     * CREATECHKPNT, DELETECHKPNT and RENAMECHKPNT are also sent by rpc_createcheckpoint_1,
     * rpc_removecheckpoint_1 and rpc_renamecheckpoint_1. Those build crChkpnt, rmChkpnt and
     * rnChkpnt from strings, while these take the request from the caller.
     */
    public int rpc_createCheckPoint_1(XDR xdr) {
        return call(CREATECHKPNT, 1, xdr);
    }

    public int rpc_removeCheckPoint_1(XDR xdr) {
        return call(DELETECHKPNT, 1, xdr);
    }

    public int rpc_renameCheckPoint_1(XDR xdr) {
        return call(RENAMECHKPNT, 1, xdr);
    }

    public int rpc_getChkpntInfo_1(XDR xdr) {
        return call(P_GETCHKPNTINFO, 1, xdr);
    }

    /**
     * GETCHKPNTLIST is also sent by rpc_getcheckpointlist_1, whose chkpntLs is returned by
     * getChkpVolListRes. The reply of this variant stays in the caller's XDR.
     */
    public int rpc_getChkpntList_1(XDR xdr) {
        return call(GETCHKPNTLIST, 1, xdr);
    }

    public int rpc_setChkpntVolumeState_1(XDR xdr) {
        return call(SETCHKPNTVOLUMESTATE, 1, xdr);
    }

    public int rpc_getChkpntVolumeState_1(XDR xdr) {
        return call(GETCHKPNTVOLUMESTATE, 1, xdr);
    }

    /**
     * The 2 in this name refers to the procedure TSMTPGETINFO2, not to the program version. This
     * call and rpc_setSmtpInfo_2 both go on version 1.
     */
    public int rpc_getSmtpInfo_2(XDR xdr) {
        return call(TSMTPGETINFO2, 1, xdr);
    }

    public int rpc_setSmtpInfo_2(XDR xdr) {
        return call(TSMTPSETINFO2, 1, xdr);
    }

    /**
     * Unlike the SMTP pair above, this call goes on version 2. rpc_sendDiagEmail_1 sends the same
     * procedure on version 1 with an sndDgEml request, which sendDiagEmailRes reads.
     */
    public int rpc_sendDiagEmail_2(XDR xdr) {
        return call(SENDDIAGNOSTICEMAIL, 2, xdr);
    }

    public int rpc_vscan_cfg_set_1(XDR xdr) {
        return call(P_VSCAN_CFG_SET, 1, xdr);
    }

    public int rpc_vscan_cfg_get_1(XDR xdr) {
        return call(P_VSCAN_CFG_GET, 1, xdr);
    }

    public int rpc_getAtticConfig_1(XDR xdr) {
        return call(P_GETATTICCONFIG, 1, xdr);
    }

    public int rpc_setAtticConfig_1(XDR xdr) {
        return call(P_SETATTICCONFIG, 1, xdr);
    }

    /**
     * Data status, begin update and end update are three separate calls. This class keeps nothing
     * between them, so pairing a begin with an end is left to the caller.
     */
    public int rpc_getDataStatus_1(XDR xdr) {
        return call(P_GETDATASTATUS, 1, xdr);
    }

    public int rpc_beginDataUpdate_1(XDR xdr) {
        return call(P_BEGINDATAUPDATE, 1, xdr);
    }

    public int rpc_endDataUpdate_1(XDR xdr) {
        return call(P_ENDDATAUPDATE, 1, xdr);
    }

    public int rpc_NetgrpGetCount_1(XDR xdr) {
        return call(NETGRPGETCOUNT, 1, xdr);
    }

    public int rpc_getNetgrpList_1(XDR xdr) {
        return call(NETGRPLIST, 1, xdr);
    }

    public int rpc_silenceRAIDAlarm_1(XDR xdr) {
        return call(SILENCERAIDALARM, 1, xdr);
    }

    /**
     * The file calls here (stat, ls, mkdir, rmdir, getrmdirstatus, rename) each map onto one
     * procedure of the inherited table on version 1. Removal status is a separate call from rmdir
     * itself.
     */
    public int rpc_stat_1(XDR xdr) {
        return call(STAT, 1, xdr);
    }

    public int rpc_ls_1(XDR xdr) {
        return call(LS, 1, xdr);
    }

    public int rpc_mkdir_1(XDR xdr) {
        return call(MKDIR, 1, xdr);
    }

    public int rpc_rmdir_1(XDR xdr) {
        return call(RMDIR, 1, xdr);
    }

    public int rpc_getrmdirstatus_1(XDR xdr) {
        return call(GETRMDIRSTATUS, 1, xdr);
    }

    public int rpc_rename_1(XDR xdr) {
        return call(RENAME, 1, xdr);
    }

    public int rpc_get_registration_info_1(XDR xdr) {
        return call(P_GET_REGISTRATION_INFO, 1, xdr);
    }

    public int rpc_set_registration_info_1(XDR xdr) {
        return call(P_SET_REGISTRATION_INFO, 1, xdr);
    }

    public int rpc_get_http_config_info_1(XDR xdr) {
        return call(P_GET_HTTP_CONFIG_INFO, 1, xdr);
    }

    public int rpc_set_http_config_info_1(XDR xdr) {
        return call(P_SET_HTTP_CONFIG_INFO, 1, xdr);
    }

    public int rpc_setQuotaInfo2_1(XDR xdr) {
        return call(SETQUOTAINFO2, 1, xdr);
    }

    public int rpc_chkQuotaProgress_1(XDR xdr) {
        return call(CHKQUOTAPROGRESS, 1, xdr);
    }

    public int rpc_get_quota_list_1(XDR xdr) {
        return call(GET_QUOTA_LIST, 1, xdr);
    }

    public int rpc_set_quota_1(XDR xdr) {
        return call(SET_QUOTA, 1, xdr);
    }

    public int rpc_eula_status_1(XDR xdr) {
        return call(P_EULA_STATUS, 1, xdr);
    }

    public int rpc_eula_accept_1(XDR xdr) {
        return call(P_EULA_ACCEPT, 1, xdr);
    }

    public int rpc_ntmapList_1(XDR xdr) {
        return call(NTMAPLIST, 1, xdr);
    }

    public int rpc_ntmapAdd_1(XDR xdr) {
        return call(NTMAPADD, 1, xdr);
    }

    public int rpc_ntmapNew_1(XDR xdr) {
        return call(NTMAPNEW, 1, xdr);
    }

    public int rpc_ntmapRemove_1(XDR xdr) {
        return call(NTMAPREMOVE, 1, xdr);
    }

    /**
     * GETTIME and SETTIME are also sent by rpc_getTime_1() and rpc_setTime_1(int, int), which
     * build getTime and setTime. Java picks the variant from the argument types.
     */
    public int rpc_getTime_1(XDR xdr) {
        return call(GETTIME, 1, xdr);
    }

    public int rpc_setTime_1(XDR xdr) {
        return call(SETTIME, 1, xdr);
    }

    /**
     * rpc_getTimeZones_1 and rpc_getTimeZone_1 both send GETTIMEZONE on version 1 and differ only
     * in the XDR the caller passes. A third overload, rpc_getTimeZone_1(), builds getTimeZ for
     * getTimeZoneRes.
     */
    public int rpc_getTimeZones_1(XDR xdr) {
        return call(GETTIMEZONE, 1, xdr);
    }

    public int rpc_getTimeZone_1(XDR xdr) {
        return call(GETTIMEZONE, 1, xdr);
    }

    public int rpc_setTimeZone_1(XDR xdr) {
        return call(SETTIMEZONE, 1, xdr);
    }

    /**
     * The name has no version suffix, but the call goes on version 1. The same holds for
     * rpc_isSecureClockSet, rpc_login and the activity-list calls.
     */
    public int rpc_is_system_compliant(XDR xdr) {
        return call(P_IS_SYSTEM_COMPLIANT, 1, xdr);
    }

    public int rpc_set_fs_capability_1(XDR xdr) {
        return call(P_SET_FS_CAPABILITY, 1, xdr);
    }

    public int rpc_set_fs_capability_data_1(XDR xdr) {
        return call(P_SET_FS_CAPABILITY_DATA, 1, xdr);
    }

    public int rpc_compl_get_vol_data_1(XDR xdr) {
        return call(P_COMPL_GET_VOL_DATA, 1, xdr);
    }

    public int rpc_get_fs_capability_data_1(XDR xdr) {
        return call(P_GET_FS_CAPABILITY_DATA, 1, xdr);
    }

    public int rpc_check_fs_capability_1(XDR xdr) {
        return call(P_CHECK_FS_CAPABILITY, 1, xdr);
    }

    public int rpc_licenseIsActive_1(XDR xdr) {
        return call(P_LICENSEISACTIVE, 1, xdr);
    }

    public int rpc_compl_upgrade_vol_1(XDR xdr) {
        return call(P_COMPL_UPGRADE_VOL, 1, xdr);
    }

    public int rpc_audit_enable_1(XDR xdr) {
        return call(P_AUDIT_ENABLE, 1, xdr);
    }

    public int rpc_audit_status_1(XDR xdr) {
        return call(P_AUDIT_STATUS, 1, xdr);
    }

    public int rpc_audit_config_get_1(XDR xdr) {
        return call(P_AUDIT_CONFIG_GET, 1, xdr);
    }

    public int rpc_audit_config_set_1(XDR xdr) {
        return call(P_AUDIT_CONFIG_SET, 1, xdr);
    }

    public int rpc_init_disk_ptab_1(XDR xdr) {
        return call(P_INIT_DISK_PTAB, 1, xdr);
    }

    public int rpc_getFilesystemInfo_1(XDR xdr) {
        return call(GETFILESYSTEMINFO, 1, xdr);
    }

    public int rpc_get_lun_cnt_1(XDR xdr) {
        return call(P_GET_LUN_CNT, 1, xdr);
    }

    public int rpc_get_free_extent_info_1(XDR xdr) {
        return call(P_GET_FREE_EXTENT_INFO, 1, xdr);
    }

    public int rpc_locate_raid_component_1(XDR xdr) {
        return call(P_LOCATE_RAID_COMPONENT, 1, xdr);
    }

    public int rpc_auto_lun_path_1(XDR xdr) {
        return call(P_AUTO_LUN_PATH, 1, xdr);
    }

    public int rpc_getHbaCnt_1(XDR xdr) {
        return call(P_GETHBACNT, 1, xdr);
    }

    public int rpc_getHbaInfo_1(XDR xdr) {
        return call(P_GETHBAINFO, 1, xdr);
    }

    public int rpc_get_dasd_lun_info_1(XDR xdr) {
        return call(P_GET_DASD_LUN_INFO, 1, xdr);
    }

    public int rpc_getexportlist_1(XDR xdr) {
        return call(P_GETEXPORTLIST, 1, xdr);
    }

    public int rpc_setexportlist_1(XDR xdr) {
        return call(P_SETEXPORTLIST, 1, xdr);
    }

    public int rpc_setapprove_1(XDR xdr) {
        return call(P_SETAPPROVE, 1, xdr);
    }

    public int rpc_delapprove_1(XDR xdr) {
        return call(P_DELAPPROVE, 1, xdr);
    }

    /**
     * Host, password and group listings each come as separate start, get and end calls. N_clnt
     * holds no cursor between them, and each is sent like any other call.
     */
    public int rpc_starthostlist_1(XDR xdr) {
        return call(P_STARTHOSTLIST, 1, xdr);
    }

    /**
     * Sends THOSTLIST, the same procedure as rpc_THostList_1, but with a caller-built XDR instead
     * of THostLst, so tHostListRes does not see this reply.
     */
    public int rpc_gethostlist_1(XDR xdr) {
        return call(THOSTLIST, 1, xdr);
    }

    public int rpc_endhostlist_1(XDR xdr) {
        return call(P_ENDHOSTLIST, 1, xdr);
    }

    public int rpc_startpwlist_1(XDR xdr) {
        return call(P_STARTPWLIST, 1, xdr);
    }

    public int rpc_getpwlist_1(XDR xdr) {
        return call(P_GETPWLIST, 1, xdr);
    }

    public int rpc_endpwlist_1(XDR xdr) {
        return call(P_ENDPWLIST, 1, xdr);
    }

    public int rpc_startgrlist_1(XDR xdr) {
        return call(P_STARTGRLIST, 1, xdr);
    }

    public int rpc_getgrlist_1(XDR xdr) {
        return call(P_GETGRLIST, 1, xdr);
    }

    public int rpc_endgrlist_1(XDR xdr) {
        return call(P_ENDGRLIST, 1, xdr);
    }

    public int rpc_get_unix_user_1(XDR xdr) {
        return call(GET_UNIX_USER, 1, xdr);
    }

    public int rpc_get_unix_group_1(XDR xdr) {
        return call(GET_UNIX_GROUP, 1, xdr);
    }

    public int rpc_get_unix_user_list_1(XDR xdr) {
        return call(GET_UNIX_USER_LIST, 1, xdr);
    }

    public int rpc_get_unix_group_list_1(XDR xdr) {
        return call(GET_UNIX_GROUP_LIST, 1, xdr);
    }

    public int rpc_ntgrpList_1(XDR xdr) {
        return call(NTGRPLIST, 1, xdr);
    }

    public int rpc_ntgrpAdd_1(XDR xdr) {
        return call(NTGRPADD, 1, xdr);
    }

    public int rpc_ntgrpModify_1(XDR xdr) {
        return call(NTGRPMODIFY, 1, xdr);
    }

    public int rpc_ntgrpDelete_1(XDR xdr) {
        return call(NTGRPDELETE, 1, xdr);
    }

    public int rpc_ntgrpListMembers_1(XDR xdr) {
        return call(NTGRPLISTMEMBERS, 1, xdr);
    }

    public int rpc_ntgrpAddMember_1(XDR xdr) {
        return call(NTGRPADDMEMBER, 1, xdr);
    }

    public int rpc_ntgrpDelMember_1(XDR xdr) {
        return call(NTGRPDELMEMBER, 1, xdr);
    }

    public int rpc_ntprivList_1(XDR xdr) {
        return call(NTPRIVLIST, 1, xdr);
    }

    public int rpc_ntprivGet_1(XDR xdr) {
        return call(NTPRIVGET, 1, xdr);
    }

    public int rpc_ntprivSet_1(XDR xdr) {
        return call(NTPRIVSET, 1, xdr);
    }

    /**
     * The name lacks the _1 suffix, but the call goes on version 1 like the other NT privilege
     * calls.
     */
    public int rpc_ntprivListMembers(XDR xdr) {
        return call(NTPRIVLISTMEMBERS, 1, xdr);
    }

    public int rpc_getServ_1(XDR xdr) {
        return call(P_GETSERV, 1, xdr);
    }

    public int rpc_setServ_1(XDR xdr) {
        return call(P_SETSERV, 1, xdr);
    }

    /**
     * HSTGRPCREATE to HSTGRPDELFROMGRP are also sent by rpc_createhostgroup_1 and its neighbours,
     * which build creatHG, XDR_deleteGroup, XDR_addGroup, getHG, delHfrmG and HGList. These six
     * take the request from the caller instead.
     */
    public int rpc_HstGrpAdd_1(XDR xdr) {
        return call(HSTGRPCREATE, 1, xdr);
    }

    public int rpc_HstGrpDel_1(XDR xdr) {
        return call(HSTGRPDEL, 1, xdr);
    }

    public int rpc_HstGrpList_1(XDR xdr) {
        return call(HSTGRPLIST, 1, xdr);
    }

    public int rpc_HstGrpGet_1(XDR xdr) {
        return call(HSTGRPGET, 1, xdr);
    }

    public int rpc_HstGrpAddToGrp_1(XDR xdr) {
        return call(HSTGRPADDTOGRP, 1, xdr);
    }

    public int rpc_HstGrpDelFromGrp_1(XDR xdr) {
        return call(HSTGRPDELFROMGRP, 1, xdr);
    }

    /**
     * The boot check and its progress are two separate calls. Progress is read by calling the
     * second one as often as the caller wants.
     */
    public int rpc_boot_prev_check_1(XDR xdr) {
        return call(P_BOOT_PREV_CHECK, 1, xdr);
    }

    public int rpc_boot_prev_check_progress_1(XDR xdr) {
        return call(P_BOOT_PREV_CHECK_PROGRESS, 1, xdr);
    }

    /**
     * From here on, most methods build the request from plain arguments, keep it in m_last and
     * send it; the matching getter then casts m_last back. Example: rpc_getNicCount_1() stores a
     * gNCount, and get_nicCount() returns its NicCount until the next call on this instance
     * replaces m_last.
     */
    public int rpc_getNicCount_1() {
        m_last = new gNCount();
        return call(GETNICCOUNT, 1, m_last);
    }

    /**
     * This NIC query takes an index, while the ones below take a string. Their getters are
     * get_nicname, getIP, get_Descr, getFlags, getMask, getBC, getSpeed, getMacAddr, getMTU and
     * getMaxMTU; rpc_getGateway_1 takes no argument and pairs with getGW.
     */
    public int rpc_getnicname_1(int a0) {
        m_last = new getName(a0);
        return call(GETNAME, 1, m_last);
    }

    public int rpc_getip_1(String a0) {
        m_last = new getIP(a0);
        return call(GETIP, 1, m_last);
    }

    public int rpc_getDescription_1(String a0) {
        m_last = new getDesc(a0);
        return call(GETDESCRIPTION, 1, m_last);
    }

    public int rpc_getNicFlags_1(String a0) {
        m_last = new getNicF(a0);
        return call(GETNICFLAGS, 1, m_last);
    }

    public int rpc_getMask_1(String a0) {
        m_last = new getMask(a0);
        return call(GETMASK, 1, m_last);
    }

    public int rpc_getBroadcast_1(String a0) {
        m_last = new getBrcst(a0);
        return call(GETBROADCAST, 1, m_last);
    }

    public int rpc_getSpeed_1(String a0) {
        m_last = new getSpeed(a0);
        return call(GETSPEED, 1, m_last);
    }

    public int rpc_getGateway_1() {
        m_last = new getGway();
        return call(GETGATEWAY, 1, m_last);
    }

    public int rpc_getMacAddr_1(String a0) {
        m_last = new getMacAd(a0);
        return call(GETMACADDRESS, 1, m_last);
    }

    public int rpc_getMTU_1(String a0) {
        m_last = new getMTU(a0);
        return call(GETMTU, 1, m_last);
    }

    public int rpc_getMaxMTU_1(String a0) {
        m_last = new getMMTU(a0);
        return call(GETMAXMTU, 1, m_last);
    }

    /**
     * The packet counters pair with getPacketsIn, getPacketsOut, getPacketsErrIn, getPacketsErrOut
     * and getPacketsErrCollide. Each getter reads one int field of its own request class.
     */
    public int rpc_getPacketsIn_1(String a0) {
        m_last = new getPIn(a0);
        return call(GETPACKETSIN, 1, m_last);
    }

    public int rpc_getPacketsOut_1(String a0) {
        m_last = new getPOut(a0);
        return call(GETPACKETSOUT, 1, m_last);
    }

    public int rpc_getPacketsErrIn_1(String a0) {
        m_last = new getPErrI(a0);
        return call(GETPACKETSERRIN, 1, m_last);
    }

    public int rpc_getPacketsErrOut_1(String a0) {
        m_last = new getPErrO(a0);
        return call(GETPACKETSERROUT, 1, m_last);
    }

    public int rpc_getPacketsErrCollide_1(String a0) {
        m_last = new getPErrC(a0);
        return call(GETPACKETSERRCOLLIDE, 1, m_last);
    }

    /**
     * Each setter for IP, mask, broadcast, speed and MAC address takes two strings. They pair with
     * setIPRes, setMaskRes, setBcastRes, setSpeedRes and setMacAddrRes, each reading a result
     * field.
     */
    public int rpc_setIp_1(String a0, String a1) {
        m_last = new setIp(a0, a1);
        return call(SETIP, 1, m_last);
    }

    public int rpc_setMask_1(String a0, String a1) {
        m_last = new setMask(a0, a1);
        return call(SETMASK, 1, m_last);
    }

    public int rpc_setBcast_1(String a0, String a1) {
        m_last = new setBcast(a0, a1);
        return call(SETBROADCAST, 1, m_last);
    }

    /**
     * setGWRes reads the result field of the setGway built here.
     */
    public int rpc_setGateway_1(String a0) {
        m_last = new setGway(a0);
        return call(SETGATEWAY, 1, m_last);
    }

    public int rpc_setSpeed_1(String a0, String a1) {
        m_last = new setSpeed(a0, a1);
        return call(SETSPEED, 1, m_last);
    }

    public int rpc_setMacAddress_1(String a0, String a1) {
        m_last = new setMacAd(a0, a1);
        return call(SETMACADDRESS, 1, m_last);
    }

    public int rpc_setMTU_1(int a0, String a1) {
        // Uses the local P_SETMTU number and puts the int before the string. setDMTURes reads the
        // result of setMtu.
        m_last = new setMtu(a0, a1);
        return call(P_SETMTU, 1, m_last);
    }

    public int rpc_clearNicCounters_1(String a0) {
        // Sends one string through the generic Call, whose reply is a single int that clrCntRes
        // unboxes.
        m_last = new Call(new Object[] {a0}, Integer.class);
        return call(CLEARNICCOUNTERS, 1, m_last);
    }

    public int rpc_configureNic_1(String a0, String a1, String a2, String a3, String a4, String[] a5) {
        // ConfNicRes reads cfgNic.result. rpc_configureNic2_1 takes one more int, goes to its own
        // procedure, and is read by ConfNic2Res.
        m_last = new cfgNic(a0, a1, a2, a3, a4, a5);
        return call(CONFIGURENIC, 1, m_last);
    }

    public int rpc_configureNic2_1(String a0, String a1, String a2, String a3, String a4, String[] a5, int a6) {
        m_last = new cfgNic2(a0, a1, a2, a3, a4, a5, a6);
        return call(CONFIGURENIC2, 1, m_last);
    }

    public int rpc_getInterfaceStatistics_1(String a0) {
        // InterfaceStat returns the whole IFStat. Every call makes a new request object, so a
        // reference kept by the caller still holds its data after later calls replace m_last.
        m_last = new IFStat(a0);
        return call(GETINTERFACESTATISTICS, 1, m_last);
    }

    public int rpc_setNicAllInfo_1(String a0, String a1, String a2, String a3, String a4, int a5, String a6, boolean a7, String[] a8) {
        // SetNicAllInfoRes reads setNicAI.result. The boolean and the string array are passed on
        // to setNicAI as given.
        m_last = new setNicAI(a0, a1, a2, a3, a4, a5, a6, a7, a8);
        return call(SETNICALLINFO, 1, m_last);
    }

    public int rpc_getNisConfigData_1() {
        // NFNis serves as both request and reply, and NisGetConfigDataRes returns it.
        m_last = new NFNis();
        return call(GETNIS, 1, m_last);
    }

    public int rpc_setNisConfigData_1(int a0, String a1, String a2, int a3, int a4, int a5, int a6, int a7, int a8) {
        m_last = new NisSCD(a0, a1, a2, a3, a4, a5, a6, a7, a8);
        return call(SETNIS, 1, m_last);
    }

    public int rpc_getDnsConfigData_1() {
        // NFDns sends no arguments and decodes the whole DNS setup in XDR_Resp. The setter below
        // takes nine arguments whose types follow the order of the NFDns fields, and
        // setDnsConfigDataRes reads DnsSCD.result.
        m_last = new NFDns();
        return call(GETDNS, 1, m_last);
    }

    public int rpc_setDnsConfigData_1(int a0, String a1, int a2, int a3, int a4, int a5, int a6, String a7, String a8) {
        m_last = new DnsSCD(a0, a1, a2, a3, a4, a5, a6, a7, a8);
        return call(SETDNS, 1, m_last);
    }

    public int rpc_NISGetLogConfig_1() {
        // NFLog decodes the syslog settings, and getNISLogConfig returns it.
        m_last = new NFLog();
        return call(GETNISLOG, 1, m_last);
    }

    public int rpc_NISSetLogConfig_1(int a0, String a1, int a2, int[] a3, int a4, String a5, int a6, int a7) {
        // The eight arguments are boxed into a Call and encoded in order, with a3 passed to
        // xdr_arrayInt using its length as the count; the types follow NFLog's field order. A null
        // a1, a3 or a5 matches no branch in Call.XDR_Args, which then returns -1. setNISLogConfig
        // unboxes the int reply.
        m_last = new Call(new Object[] {a0, a1, a2, a3, a4, a5, a6, a7}, Integer.class);
        return call(SETNISLOG, 1, m_last);
    }

    public int rpc_nisGetAllData_1() {
        m_last = new NisAllDa();
        return call(GETNISALL, 1, m_last);
    }

    public int rpc_nisSetAllData_1(XDR xdr) {
        return call(SETNISALL, 1, xdr);
    }

    public int rpc_getNicAllInfo_1(int a0) {
        // NicAllDa and NicAllDa2 go to separate procedures, and getNicAllInfoRes and
        // getNicAllInfo2Res return them.
        m_last = new NicAllDa(a0);
        return call(GETNICSALLINFO, 1, m_last);
    }

    public int rpc_getNicAllInfo2_1(int a0) {
        m_last = new NicAllDa2(a0);
        return call(GETNICSALLINFO2, 1, m_last);
    }

    public int rpc_getConfigArg_1(String a0) {
        // Sent on the local P_GETCONFIGARG number. getConfigArgRes returns the NicCfgPm, and
        // rpc_getConfigMiss_1 pairs with getConfigMissRes.
        m_last = new NicCfgPm(a0);
        return call(P_GETCONFIGARG, 1, m_last);
    }

    public int rpc_getConfigMiss_1() {
        m_last = new gCMiss();
        return call(GETCONFIGMISSING, 1, m_last);
    }

    public int rpc_setHostName_1(String a0) {
        // setHostNameRes reads setHName.result, and getHostName reads the hostName of gHstName
        // from rpc_getHostName_1.
        m_last = new setHName(a0);
        return call(SETHOSTNAME, 1, m_last);
    }

    public int rpc_getHostName_1() {
        m_last = new gHstName();
        return call(GETHOSTNAME, 1, m_last);
    }

    public int rpc_getNoDisk_1() {
        // The disk queries pair with getNoDiskRes (an int), getDiskLRes, getDiskAllRes and
        // getDiskPartRes; the last three return the whole request object.
        m_last = new getNDisk();
        return call(GETNODISK, 1, m_last);
    }

    public int rpc_getDiskList_1() {
        m_last = new getDskLs();
        return call(GETDISKLIST, 1, m_last);
    }

    public int rpc_getDiskAll_1(String a0) {
        m_last = new getDskAl(a0);
        return call(GETDISKALL, 1, m_last);
    }

    public int rpc_getDiskPart_1(String a0, int a1) {
        m_last = new getDskPa(a0, a1);
        return call(GETDISKONEPARTITION, 1, m_last);
    }

    public int rpc_RenPartn_1(String a0, int a1, String a2) {
        // RenPartnRes reads RenPartn.Result.
        m_last = new RenPartn(a0, a1, a2);
        return call(RENAMEPARTITION, 1, m_last);
    }

    public int rpc_getDiskAccess_1() {
        m_last = new getDskAcc();
        return call(GETACCESSLIST, 1, m_last);
    }

    public int rpc_setAccess_1(String a0, int a1) {
        // setAccessRes, setFileSystemAccessRes and setFileSystemAccessBulkRes read the Result of
        // setAccess, setFSAcc and setFSAc2. The bulk form takes an array of NFApprv records.
        m_last = new setAccess(a0, a1);
        return call(SETACCESS, 1, m_last);
    }

    public int rpc_setfilesystemaccess_1(String a0, int a1, String a2, int a3) {
        m_last = new setFSAcc(a0, a1, a2, a3);
        return call(SETFSACC, 1, m_last);
    }

    public int rpc_setFilesystemAccessBulk_1(NFApprv[] a0, int a1, int a2, int a3) {
        m_last = new setFSAc2(a0, a1, a2, a3);
        return call(SETFSACCBULK, 1, m_last);
    }

    public int rpc_getfilesystemaccess_1(int a0) {
        m_last = new getFSAcc(a0);
        return call(GETFSACCESS, 1, m_last);
    }

    public int rpc_deletefilesystemaccess_1(String a0, String a1, int a2) {
        // deleteFileSystemAccessRes returns m_rpcRetVal, not a field of delFSAcc. Its value is the
        // status of this call only if nothing else ran after it.
        m_last = new delFSAcc(a0, a1, a2);
        return call(DELFSACCESS, 1, m_last);
    }

    public int rpc_ZapPartn_1(String a0, int a1) {
        // ZapPartnRes returns the whole ZapPartn.
        m_last = new ZapPartn(a0, a1);
        return call(ZAPPARTITION, 1, m_last);
    }

    public int rpc_CreatePartn_1(String a0, int a1, String a2, int a3, int a4, boolean a5) {
        // CreatePartnRes reads CreaPart.Result. Progress of the creation is read with the separate
        // rpc_createPartProgress_1.
        m_last = new CreaPart(a0, a1, a2, a3, a4, a5);
        return call(CREATEPARTITION, 1, m_last);
    }

    public int rpc_DeletePartn_1(String a0, String a1, int a2) {
        m_last = new DelPartn(a0, a1, a2);
        return call(DELETEPARTTION, 1, m_last);
    }

    /**
     * Overloads the XDR-taking rpc_getTimeZone_1. This version builds getTimeZ, whose TimeZ field
     * getTimeZoneRes reads.
     */
    public int rpc_getTimeZone_1() {
        m_last = new getTimeZ();
        return call(GETTIMEZONE, 1, m_last);
    }

    public int rpc_setTimeZone_1(int a0) {
        m_last = new setTimeZ(a0);
        return call(SETTIMEZONE, 1, m_last);
    }

    public int rpc_setDayLight_1(boolean a0) {
        // setDayLightRes reads setDayLt.Result, and getDayLightRes reads the boolean Flag of
        // getDayLt.
        m_last = new setDayLt(a0);
        return call(SETDAYLIGHT, 1, m_last);
    }

    public int rpc_getDayLight_1() {
        m_last = new getDayLt();
        return call(GETDAYLIGHT, 1, m_last);
    }

    public int rpc_getTime_1() {
        // getTimeRes and setTimeRes return the whole getTime and setTime objects, not a status.
        m_last = new getTime();
        return call(GETTIME, 1, m_last);
    }

    public int rpc_setTime_1(int a0, int a1) {
        m_last = new setTime(a0, a1);
        return call(SETTIME, 1, m_last);
    }

    public int rpc_AttachJour_1(String a0, int a1, String a2) {
        // AttachJourRes, DetachJourRes and AttachExtnRes read the Result fields. The extension's
        // progress is read with rpc_AttExtProgress_1.
        m_last = new AtchJour(a0, a1, a2);
        return call(ATTCHJOURNAL, 1, m_last);
    }

    public int rpc_DetachJour_1(String a0, int a1, String a2) {
        m_last = new DtchJour(a0, a1, a2);
        return call(DEATTACHJOURNAL, 1, m_last);
    }

    public int rpc_AttachExtn_1(String a0, int a1, String a2) {
        m_last = new AtchExtn(a0, a1, a2);
        return call(ATTACHEXTENSION, 1, m_last);
    }

    public int rpc_HostAdd_1(String a0, int a1) {
        // The host-table calls pair with HostAddRes, HostDelRes, HostChangeRes, HostGetByNameRes
        // and hostListRes, and rpc_HostCount_1 pairs with HostCntRes.
        m_last = new HostAdd(a0, a1);
        return call(HOSTADD, 1, m_last);
    }

    public int rpc_HostDelete_1(String a0) {
        m_last = new HostDel(a0);
        return call(HOSTDELETE, 1, m_last);
    }

    public int rpc_HostChange_1(String a0, int a1, String a2) {
        m_last = new HostChng(a0, a1, a2);
        return call(HOSTCHANGE, 1, m_last);
    }

    public int rpc_HostGetByName_1(String a0) {
        m_last = new HostGtBN(a0);
        return call(HOSTGETBYNAME, 1, m_last);
    }

    public int rpc_HostList_1(int a0) {
        m_last = new HostList(a0);
        return call(HOSTLIST, 1, m_last);
    }

    public int rpc_NFSVolList_1(int a0) {
        m_last = new NFSVolLs(a0);
        return call(NFSVOLLIST, 1, m_last);
    }

    public int rpc_NFSVolGetByName_1(String a0) {
        m_last = new NFSVGtBN(a0);
        return call(NFSVOLGETBYNAME, 1, m_last);
    }

    public int rpc_NFSVolSet_1(String a0, String a1, String a2, String a3, int a4, int a5, int a6, int a7, int a8) {
        // NFSVolSetRes returns the VolName string of NFSVSet rather than a status. The other
        // volume getters return the list and lookup objects or NFSVDel.Result.
        m_last = new NFSVSet(a0, a1, a2, a3, a4, a5, a6, a7, a8);
        return call(NFSVOLSET, 1, m_last);
    }

    public int rpc_NFSVolDelete_1(String a0) {
        m_last = new NFSVDel(a0);
        return call(NFSVOLDELETE, 1, m_last);
    }

    public int rpc_GetNumSMBShares_1() {
        // GetNSMBShareRes returns NumOfShares. AddShare and ChngShr take the same eleven arguments
        // but go to different procedures; AddShareRes and ChangeShareRes read them.
        m_last = new GetNSMBS();
        return call(GETNOSMBSHARE, 1, m_last);
    }

    public int rpc_GetSMBShareFor_1(String a0) {
        m_last = new GetShare(a0);
        return call(GETSMBSHAREFOR, 1, m_last);
    }

    public int rpc_GetShareList_1(int a0) {
        m_last = new GetShLst(a0);
        return call(GETSMBSHARELIST, 1, m_last);
    }

    public int rpc_DeleteShare_1(String a0) {
        m_last = new DelShare(a0);
        return call(DELSMBSHARE, 1, m_last);
    }

    public int rpc_AddShare_1(String a0, String a1, String a2, String a3, String a4, String a5, int a6, int a7, int a8, int a9, String a10) {
        m_last = new AddShare(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
        return call(ADDSMBSHARE, 1, m_last);
    }

    public int rpc_ChangeShare_1(String a0, String a1, String a2, String a3, String a4, String a5, int a6, int a7, int a8, int a9, String a10) {
        m_last = new ChngShr(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
        return call(CHANGESMBSHAREFOR, 1, m_last);
    }

    public int rpc_LogTail_1(int a0, int a1) {
        // The log readers return whole objects through LogTailRes, LogReadAllRes and
        // LogReadNextRes.
        m_last = new LogTail(a0, a1);
        return call(LOGTAIL, 1, m_last);
    }

    public int rpc_LogReadAll_1(int a0, int a1) {
        m_last = new LogRdAll(a0, a1);
        return call(LOGREADALL, 1, m_last);
    }

    public int rpc_LogReadNext_1(String a0, int a1, int a2) {
        m_last = new LogRdInfo(a0, a1, a2);
        return call(LOGREADNEXT, 1, m_last);
    }

    public int rpc_SMBGetParams_1() {
        m_last = new SMBGtPrm();
        return call(SMBPARAMGET, 1, m_last);
    }

    public int rpc_SMBSetParams_1(int a0, int a1, int a2, int a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10) {
        // SMBSetParamRes reads SMBStPrm.Result, and SMBGetParamRes returns the SMBGtPrm from
        // rpc_SMBGetParams_1.
        m_last = new SMBStPrm(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
        return call(SMBPARAMSET, 1, m_last);
    }

    public int rpc_THostAdd_1(String a0) {
        // The trusted-host calls pair with THostAddRes, THostExiRes, THostDelRes, tHostListRes and
        // THostCntRes.
        m_last = new THostAdd(a0);
        return call(THOSTADD, 1, m_last);
    }

    public int rpc_THostExi_1(String a0) {
        m_last = new THostExi(a0);
        return call(THOSTEXISTS, 1, m_last);
    }

    public int rpc_THostDelete_1(String a0) {
        m_last = new THostDel(a0);
        return call(THOSTDELETE, 1, m_last);
    }

    public int rpc_THostList_1(int a0) {
        m_last = new THostLst(a0);
        return call(THOSTLIST, 1, m_last);
    }

    public int rpc_nukeDisk_1(String a0) {
        // nukeDiskRes reads nukeDisk.Result.
        m_last = new nukeDisk(a0);
        return call(NUKEDISKWHILE, 1, m_last);
    }

    public int rpc_THostCount_1() {
        m_last = new THostCnt();
        return call(THOSTCOUNT, 1, m_last);
    }

    public int rpc_HostCount_1() {
        m_last = new HostCnt();
        return call(HOSTGETCOUNT, 1, m_last);
    }

    public int rpc_admGet_1() {
        m_last = new adminGet();
        return call(ADMINACCESSGET, 1, m_last);
    }

    public int rpc_admSet_1(int a0, int a1, int a2, String a3) {
        // admSetRes reads adminSet.Result, and admGetRes returns the adminGet from rpc_admGet_1.
        m_last = new adminSet(a0, a1, a2, a3);
        return call(ADMINACCESSSET, 1, m_last);
    }

    public int rpc_valUser_1(String a0, String a1) {
        // valUserRes reads valUser.Result. The two strings go only into this request; the token is
        // sent as with every call.
        m_last = new valUser(a0, a1);
        return call(VALIDATEPASSWD, 1, m_last);
    }

    public int rpc_saveenv_1() {
        m_last = new saveEnv();
        return call(SAVEENV, 1, m_last);
    }

    public int rpc_setenv_1(String a0, String a1) {
        m_last = new setEnv(a0, a1);
        return call(SETENV, 1, m_last);
    }

    public int rpc_getenv_1(String a0) {
        m_last = new getEnv(a0);
        return call(GETENV, 1, m_last);
    }

    public int rpc_scanenv_1() {
        m_last = new scanEnv();
        return call(SCANENVVARS, 1, m_last);
    }

    /**
     * These checkpoint calls build their requests from strings. The XDR-taking
     * rpc_createCheckPoint_1 group sends the same procedures, and Java tells the two apart by
     * parameter types.
     */
    public int rpc_createcheckpoint_1(String a0, String a1) {
        m_last = new crChkpnt(a0, a1);
        return call(CREATECHKPNT, 1, m_last);
    }

    public int rpc_removecheckpoint_1(String a0, String a1) {
        m_last = new rmChkpnt(a0, a1);
        return call(DELETECHKPNT, 1, m_last);
    }

    public int rpc_renamecheckpoint_1(String a0, String a1, String a2) {
        m_last = new rnChkpnt(a0, a1, a2);
        return call(RENAMECHKPNT, 1, m_last);
    }

    public int rpc_revertcheckpoint_1(String a0, String a1) {
        m_last = new rvChkpnt(a0, a1);
        return call(REVERTCHKPNT, 1, m_last);
    }

    public int rpc_setcheckpointstat_1(String a0, String a1, boolean a2) {
        // setChkpStatRes reads stChkpSt. The volume-state setter below is read by stChkpStRes and
        // takes an array of chkptLvl records.
        m_last = new stChkpSt(a0, a1, a2);
        return call(SETCHKPNTSTATUS, 1, m_last);
    }

    public int rpc_getcheckpointlist_1(String a0) {
        m_last = new chkpntLs(a0);
        return call(GETCHKPNTLIST, 1, m_last);
    }

    public int rpc_setcheckpoinvolstat_1(String a0, int a1, int a2, int a3, boolean a4, boolean a5, boolean a6, chkptLvl[] a7) {
        m_last = new stChkpVS(a0, a1, a2, a3, a4, a5, a6, a7);
        return call(SETCHKPNTVOLUMESTATE, 1, m_last);
    }

    public int rpc_getcheckpointvolstat_1(String a0) {
        m_last = new gChkpVSt(a0);
        return call(GETCHKPNTVOLUMESTATE, 1, m_last);
    }

    public int rpc_abortchekpoint_1(String a0) {
        // abortChekpointRes reads chkpntAb.result.
        m_last = new chkpntAb(a0);
        return call(CHKPNTABORT, 1, m_last);
    }

    public int rpc_setremadminpass_1(String a0) {
        // setRemAdminPassRes reads stAdmPas.result. This call changes neither s_password nor the
        // token.
        m_last = new stAdmPas(a0);
        return call(SETADMINPASSWD, 1, m_last);
    }

    public int rpc_shutdown_1(char a0) {
        // The single argument is a char. shutDownRes reads shutDown.result.
        m_last = new shutDown(a0);
        return call(SHUTDOWN, 1, m_last);
    }

    public int rpc_bootprevversion_1() {
        m_last = new bootPrevVer();
        return call(BOOT_PREV_VERSION, 1, m_last);
    }

    public int rpc_backupsupported_1() {
        // A Call with no arguments sends only the procedure and token. backupsupportedRes unboxes
        // the int reply.
        m_last = new Call(new Object[] {}, Integer.class);
        return call(LBISLOCALBACKUPSSUPPORTED, 1, m_last);
    }

    public int rpc_setserialno_1(int a0) {
        // setserialnoRes reads back LBSetSNo.SerialNo and getserialnoRes reads LBGetSNo.SerialNo.
        // settapeprotRes returns m_rpcRetVal, while gettapeprotRes reads Protection.
        m_last = new LBSetSNo(a0);
        return call(LBSETBACKUPMEDIASERIALNUMBER, 1, m_last);
    }

    public int rpc_getserialno_1() {
        m_last = new LBGetSNo();
        return call(LBGETBACKUPMEDIASERIALNUMBER, 1, m_last);
    }

    public int rpc_settapeprotection_1(int a0) {
        m_last = new SetTpPrt(a0);
        return call(LBSETTAPEPROTECTION, 1, m_last);
    }

    public int rpc_gettapeprotection_1() {
        m_last = new GetTpPrt();
        return call(LBGETTAPEPROTECTION, 1, m_last);
    }

    public int rpc_getbackuplogsize_1() {
        m_last = new gtBakLgS();
        return call(LBGETBACKUPLOGSIZE, 1, m_last);
    }

    public int rpc_getbackuplogdata_1(String a0, String a1) {
        // getBakLogSizeRes returns the string result of gtBakLgS, and getBakLogDataRes returns the
        // whole gtBakLgD.
        m_last = new gtBakLgD(a0, a1);
        return call(LBGETBACKUPLOGDATA, 1, m_last);
    }

    public int rpc_getnumslots_1() {
        m_last = new GetNSlot();
        return call(LBGETNUMBERSLOTS, 1, m_last);
    }

    public int rpc_getslotstat_1(int a0) {
        m_last = new GetSlotS(a0);
        return call(LBGETSLOTSTATUS, 1, m_last);
    }

    public int rpc_tapedatainit_1(int a0) {
        // Tape data takes two calls. tapaDatainitRes reads the first, and gettapedataRes returns
        // the GetTpDat of rpc_gettapedata_1.
        m_last = new GtTpDatI(a0);
        return call(LBGETTAPEDATAINITIATE, 1, m_last);
    }

    public int rpc_gettapedata_1() {
        m_last = new GetTpDat();
        return call(LBGETTAPEDATA, 1, m_last);
    }

    public int rpc_setbackuptime_1(int a0, int a1) {
        // setbackuptimeRes returns m_rpcRetVal, while getbackuptimeRes returns the GetBkTm of
        // rpc_getbackuptime_1.
        m_last = new SetBkTm(a0, a1);
        return call(LBSETBACKUPTIME, 1, m_last);
    }

    public int rpc_getbackuptime_1() {
        m_last = new GetBkTm();
        return call(LBGETBACKUPTIME, 1, m_last);
    }

    public int rpc_settapecleaningcounter_1(int a0) {
        // setTapeCleaningCounterRes returns m_rpcRetVal, while getTapeCleaningCounterRes returns
        // the whole gtTapClC.
        m_last = new stTapClC(a0);
        return call(LBSETTAPECLEANINGCOUNTER, 1, m_last);
    }

    public int rpc_gettapecleaningcounter_1() {
        m_last = new gtTapClC();
        return call(LBGETTAPECLEANINGCNTSTATUS, 1, m_last);
    }

    public int rpc_getcleanslot_1() {
        m_last = new getClSlt();
        return call(LBGETCLEANINGSLOT, 1, m_last);
    }

    public int rpc_defcleanslot_1(int a0) {
        m_last = new defClSlt(a0);
        return call(LBDEFINECLEANINGSLOT, 1, m_last);
    }

    public int rpc_starttapecleaning_1() {
        m_last = new strTapCl();
        return call(LBSTARTTAPECLEANING, 1, m_last);
    }

    public int rpc_deletebackupjob_1(String a0) {
        m_last = new DelBkup(a0);
        return call(LBDELETEBACKUPJOB, 1, m_last);
    }

    public int rpc_schedulebackupjob_1(int a0) {
        // Despite its name, this sends LBGETSCHEDULEDBACKUP with GetSchBk, and
        // schedulebackupjobRes returns that object. Setting a schedule is done by
        // rpc_setschedulebackupjob_1.
        m_last = new GetSchBk(a0);
        return call(LBGETSCHEDULEDBACKUP, 1, m_last);
    }

    public int rpc_setschedulebackupjob_1(int a0, String a1, int a2, String a3, String a4, int a5) {
        m_last = new SetSchBk(a0, a1, a2, a3, a4, a5);
        return call(LBSETSCHEDULEDBACKUP, 1, m_last);
    }

    public int rpc_deleteschedulebackupjob_1(int a0) {
        m_last = new DelSchBk(a0);
        return call(LBDELETESCHEDULEDBACKUP, 1, m_last);
    }

    public int rpc_startbackupjob_1(String a0, int a1, String a2, int a3) {
        // startbackupjobRes, skipbackupjobRes and undoSkipBackupRes read the result field of each
        // request.
        m_last = new StartBkup(a0, a1, a2, a3);
        return call(LBSTARTBACKUPNOW, 1, m_last);
    }

    public int rpc_skipbackupjob_1(int a0) {
        m_last = new SkipBkup(a0);
        return call(LBSKIPBACKUP, 1, m_last);
    }

    public int rpc_undoskipbackupjob_1(int a0) {
        m_last = new uSkipBkp(a0);
        return call(LBUNDOSKIPBACKUP, 1, m_last);
    }

    public int rpc_isrobotapeready_1() {
        m_last = new robotRdy();
        return call(LBISROBOTAPEREADY, 1, m_last);
    }

    public int rpc_backupjobexists_1(String a0) {
        m_last = new BkJbExst(a0);
        return call(LBBACKUPJOBEXISTS, 1, m_last);
    }

    public int rpc_getbackupstat_1() {
        // getbackupstatRes reads an int, while the running and last backup and restore getters
        // return whole objects.
        m_last = new gtBakSta();
        return call(LBGETBACKUPSTATUS, 1, m_last);
    }

    public int rpc_getrunningbackupstat_1() {
        m_last = new GtRBkSt();
        return call(LBGETRUNNINGBACKUPSTATUS, 1, m_last);
    }

    public int rpc_getrunningrestorestat_1() {
        m_last = new GtRRstSt();
        return call(LBGETRUNNINGRESTORESTATUS, 1, m_last);
    }

    public int rpc_lastbackupstat_1() {
        m_last = new LastBkSt();
        return call(LBLASTBACKUPSTATISTICS, 1, m_last);
    }

    public int rpc_lastrestorestat_1() {
        m_last = new LstRstSt();
        return call(LBLASTRESTORESTATISTICS, 1, m_last);
    }

    public int rpc_cancelbackup_1() {
        m_last = new CancelBk();
        return call(LBCANCELBACKUP, 1, m_last);
    }

    public int rpc_backupjobname_1() {
        m_last = new bakJbNam();
        return call(LBGETBACKUPJOBNAMES, 1, m_last);
    }

    public int rpc_getbackupjobname_1(String a0) {
        m_last = new gtBakJb(a0);
        return call(LBGETBACKUPJOB, 1, m_last);
    }

    public int rpc_setbackupjobname_1(String a0, int a1, String[] a2, char a3, int a4, String a5, String a6, int a7) {
        // setBackJobRes reads stBakJb.result. backJobNameRes and backJobRes return the objects
        // from the two calls above.
        m_last = new stBakJb(a0, a1, a2, a3, a4, a5, a6, a7);
        return call(LBSETBACKUPJOB, 1, m_last);
    }

    public int rpc_startrestore_1(String a0, int a1, int a2, String[] a3, int a4, String a5, int a6, int a7, String a8) {
        // startRestRes and startRest2Res read the result fields. The two restore forms take
        // different argument lists and go to different procedures.
        m_last = new strtRest(a0, a1, a2, a3, a4, a5, a6, a7, a8);
        return call(LBSTARTRESTORENOW, 1, m_last);
    }

    public int rpc_startrestore2_1(String a0, int a1, String[] a2, int a3, String a4, int a5, int a6, String a7) {
        m_last = new strtRst2(a0, a1, a2, a3, a4, a5, a6, a7);
        return call(LBSTARTRESTORENOW2, 1, m_last);
    }

    public int rpc_pemspowercount_1() {
        // The PEMS readings pair with powerCountRes, getPowerStatusRes (a char), pemsGetVoltageRes
        // and pemsGetTempRes (floats), fanCountRes, pemsFanStatRes (a char) and pemsFanRpmRes.
        m_last = new pwrCnt();
        return call(PEMS_POWER_CNT, 1, m_last);
    }

    public int rpc_pemspowerstatus_1(int a0) {
        m_last = new pwrGStat(a0);
        return call(PEMS_GET_PWR_STATUS, 1, m_last);
    }

    public int rpc_pemsgetvoltage_1(int a0) {
        m_last = new pmsGVolt(a0);
        return call(PEMS_GET_VOLTAGE, 1, m_last);
    }

    public int rpc_pemsgettemp_1(int a0) {
        m_last = new pmsGTemp(a0);
        return call(PEMS_GET_TEMP, 1, m_last);
    }

    public int rpc_pemsfancount_1() {
        m_last = new pFanCnt();
        return call(PEMS_GET_FAN_CNT, 1, m_last);
    }

    public int rpc_pemsfanstate_1() {
        m_last = new pFanStat();
        return call(PEMS_FANS_STAT, 1, m_last);
    }

    public int rpc_pemsfanrpm_1(int a0) {
        m_last = new pFanRpm(a0);
        return call(PEMS_FANS_RPM, 1, m_last);
    }

    public int rpc_pemssetdriveled_1(int a0, int a1) {
        // The LED calls pair with setDriveLEDRes, getDriveLEDRes, setNetLEDRes, pemsGetNetLEDRes,
        // pemsSetFualtLEDRes and pemsGetFaultLEDRes. Each getter reads a res field.
        m_last = new stDrvLED(a0, a1);
        return call(PEMS_SET_DRIVE_LED, 1, m_last);
    }

    public int rpc_getdriveled_1(int a0) {
        m_last = new gtDrvLED(a0);
        return call(PEMS_GET_DRIVE_LED, 1, m_last);
    }

    public int rpc_pemssetnetled_1(int a0) {
        m_last = new pStNtLED(a0);
        return call(PEMS_SET_NET_LED, 1, m_last);
    }

    public int rpc_pemsgetnetled_1() {
        m_last = new pGtNtLED();
        return call(PEMS_GET_NET_LED, 1, m_last);
    }

    public int rpc_pemssetfaultled_1(int a0, int a1) {
        m_last = new pStFlLED(a0, a1);
        return call(PEMS_SET_FAULT_LED, 1, m_last);
    }

    public int rpc_pemsgetfaultled_1(int a0) {
        m_last = new pGtFlLED(a0);
        return call(PEMS_GET_FAULT_LED, 1, m_last);
    }

    public int rpc_pemsgetrev_1() {
        m_last = new pGetRev();
        return call(PEMS_GET_REV, 1, m_last);
    }

    public int rpc_pemsgetver_1() {
        m_last = new pGetVer();
        return call(PEMS_GET_VER, 1, m_last);
    }

    public int rpc_unsetenv_1(String a0) {
        m_last = new unsetEnv(a0);
        return call(UNSETENV, 1, m_last);
    }

    public int rpc_getosinfo_1(int a0) {
        m_last = new gtOSInfo(a0);
        return call(GETOSINFO, 1, m_last);
    }

    public int rpc_getraidconf_1() {
        // raidConfRes reads gtRadCnf.result. controllerInfoRes, lunInfoRes, lunStatsRes,
        // deviceInfoRes, deviceStatsRes, deviceErrCntRes and ctlrEvtsRes return the whole request
        // objects.
        m_last = new gtRadCnf();
        return call(GETRAIDCONF, 1, m_last);
    }

    public int rpc_controllerinfo_1(int a0) {
        m_last = new gtCtlrIn(a0);
        return call(GETCTLRINFO, 1, m_last);
    }

    public int rpc_luninfo_1(int a0, int a1) {
        m_last = new gtLunInf(a0, a1);
        return call(GETLUNINFO, 1, m_last);
    }

    public int rpc_lunstats_1(int a0, int a1) {
        m_last = new gtLunSta(a0, a1);
        return call(GETLUNSTAT, 1, m_last);
    }

    public int rpc_deviceinfo_1(int a0, int a1, int a2) {
        m_last = new gtDevInf(a0, a1, a2);
        return call(GETDEVINFO, 1, m_last);
    }

    public int rpc_devicestats_1(int a0, int a1, int a2) {
        m_last = new gtDevSta(a0, a1, a2);
        return call(GETDEVSTAT, 1, m_last);
    }

    public int rpc_deviceerrorcnt_1(int a0, int a1, int a2) {
        m_last = new gtDevErC(a0, a1, a2);
        return call(GETDEVERRCNT, 1, m_last);
    }

    public int rpc_ctlrevts_1(int a0) {
        m_last = new gtCtlrEv(a0);
        return call(GETCTLREVTS, 1, m_last);
    }

    public int rpc_addlun_1(int a0, int a1, int a2, int a3, raidDevL[] a4, String a5, int a6, NFRaid2.MemberDetails a7) {
        // Takes raidDevL records and an NFRaid2.MemberDetails, and addLunRes reads addLun.result.
        // Progress is read with rpc_addlunprog_1 through addLunProgRes.
        m_last = new addLun(a0, a1, a2, a3, a4, a5, a6, a7);
        return call(ADDLUN, 1, m_last);
    }

    public int rpc_deletelun_1(int a0, int a1) {
        m_last = new delLun(a0, a1);
        return call(DELLUN, 1, m_last);
    }

    public int rpc_startrebuilt_1(int a0, int a1, int a2) {
        // Starting a rebuild and checking its progress are two calls, read by startRebuiltRes and
        // chkRebltPrgRes.
        m_last = new strtReb(a0, a1, a2);
        return call(STARTREBUILT, 1, m_last);
    }

    public int rpc_chkrebltprog_1(int a0, int a1, int a2) {
        m_last = new chkRebPr(a0, a1, a2);
        return call(CHKREBLTPROGRESS, 1, m_last);
    }

    public int rpc_addlunprog_1(int a0, int a1) {
        m_last = new addLunPr(a0, a1);
        return call(CHKADDLUNPROGRESS, 1, m_last);
    }

    public int rpc_addstandby_1(int a0, int a1, int a2) {
        m_last = new addStndb(a0, a1, a2);
        return call(ADDSTANDBY, 1, m_last);
    }

    public int rpc_delstandby_1(int a0, int a1, int a2) {
        m_last = new delStndb(a0, a1, a2);
        return call(DELSTANDBY, 1, m_last);
    }

    public int rpc_dellunbyname_1(String a0) {
        m_last = new delLunBN(a0);
        return call(DELLUN_BYNAME, 1, m_last);
    }

    public int rpc_setSNMPTrapDest_1(int a0, int a1, int a2, int a3, String a4, String a5, String a6) {
        // setSNMPTrapDestRes reads a field named status, and SNMPTrapDestRes returns the
        // gtSNMPTrapDest from the getter call.
        m_last = new setSNMPTrapDest(a0, a1, a2, a3, a4, a5, a6);
        return call(SETSNMPTRAPDESTINATION, 1, m_last);
    }

    public int rpc_getSNMPTrapDest_1(int a0) {
        m_last = new gtSNMPTrapDest(a0);
        return call(GETSNMPTRAPDESTINATION, 1, m_last);
    }

    public int rpc_enableSNMPTrapGeneration_1() {
        // An argument-less Call with an int reply, which snmpTrapGenRes unboxes.
        m_last = new Call(new Object[] {}, Integer.class);
        return call(ENABLESNMPTRAPGENERATION, 1, m_last);
    }

    public int rpc_createPartProgress_1(String a0) {
        m_last = new createParPr(a0);
        return call(CHKCREATEPARTPROGRESS, 1, m_last);
    }

    public int rpc_AttExtProgress_1(String a0) {
        // Reuses createParPr as the request for CHKATTACHEXTPROGRESS. AttExtProgRes and
        // createPartnProgRes both cast m_last to that class.
        m_last = new createParPr(a0);
        return call(CHKATTACHEXTPROGRESS, 1, m_last);
    }

    public int rpc_addRoute_1(String a0, String a1, String a2) {
        m_last = new rtAdd(a0, a1, a2);
        return call(ADDROUTE, 1, m_last);
    }

    public int rpc_addStaticRoute_1(String a0, String a1, String a2, int a3) {
        m_last = new rtAddStatic(a0, a1, a2, a3);
        return call(ADDSTATICROUTE, 1, m_last);
    }

    public int rpc_deleteRoute_1(String a0) {
        m_last = new rtDel(a0);
        return call(DELETEROUTE, 1, m_last);
    }

    public int rpc_deleteStaticRoute_1(String a0) {
        // Sends its string through Call, and deleteStaticRouteRes unboxes the int.
        // rpc_deleteRoute_1 uses rtDel instead.
        m_last = new Call(new Object[] {a0}, Integer.class);
        return call(DELSTATICROUTE, 1, m_last);
    }

    public int rpc_flushRoute_1() {
        m_last = new rtFlush();
        return call(FLUSHROUTE, 1, m_last);
    }

    public int rpc_getAllRoutes_1() {
        m_last = new rtGetAll();
        return call(GETALLROUTES, 1, m_last);
    }

    public int rpc_createhostgroup_1(String a0, String a1) {
        m_last = new creatHG(a0, a1);
        return call(HSTGRPCREATE, 1, m_last);
    }

    public int rpc_deletehostgroup_1(String a0) {
        // deleteHostGroupRes and addHostsToGroupRes return m_rpcRetVal, not a field of
        // XDR_deleteGroup or XDR_addGroup.
        m_last = new XDR_deleteGroup(a0);
        return call(HSTGRPDEL, 1, m_last);
    }

    public int rpc_addhoststogroup_1(String a0, String a1) {
        m_last = new XDR_addGroup(a0, a1);
        return call(HSTGRPADDTOGRP, 1, m_last);
    }

    public int rpc_gethostgroup_1(String a0) {
        m_last = new getHG(a0);
        return call(HSTGRPGET, 1, m_last);
    }

    public int rpc_delhostfromgroup_1(String a0, String a1) {
        m_last = new delHfrmG(a0, a1);
        return call(HSTGRPDELFROMGRP, 1, m_last);
    }

    public int rpc_hostgrouplist_1() {
        m_last = new HGList();
        return call(HSTGRPLIST, 1, m_last);
    }

    public int rpc_setuserinfo_1(String a0, String a1, String a2) {
        m_last = new setUinf(a0, a1, a2);
        return call(SMBSETUSERINFO, 1, m_last);
    }

    public int rpc_getControllerFailoverConfig_1() {
        // getControllerFailoverConfigRes and getHeadFailoverConfigRes return the NFFlvCnt and
        // NFFlvHdr held by the request objects. The setters take the same record types.
        m_last = new getCntlrFlvrCfg();
        return call(GETCONTROLLERFAILOVERCONFIG, 1, m_last);
    }

    public int rpc_setControllerFailoverConfig_1(NFFlvCnt a0) {
        m_last = new setCntlrFlvrCfg(a0);
        return call(SETCONTROLLERFAILOVERCONFIG, 1, m_last);
    }

    public int rpc_failoverRecover_1() {
        m_last = new Call(new Object[] {}, Integer.class);
        return call(FAILOVERRECOVER, 1, m_last);
    }

    public int rpc_getHeadFailoverConfig_1() {
        m_last = new getHeadFlvrCfg();
        return call(GETHEADFAILOVERCONFIG, 1, m_last);
    }

    public int rpc_setHeadFailoverConfig_1(NFFlvHdr a0) {
        m_last = new setHeadFlvrCfg(a0);
        return call(SETHEADFAILOVERCONFIG, 1, m_last);
    }

    public int rpc_failoverRecoverStatus_1() {
        m_last = new Call(new Object[] {}, Integer.class);
        return call(RECOVERSTATUS, 1, m_last);
    }

    public int rpc_getBondingChannels_1() {
        // The reply is a count followed by that many strings. getBondingChannelsRes returns the
        // array, which is empty when the count is zero or negative.
        m_last = new Call(new Object[] {}, String[].class);
        return call(GETBONDINGCHANNELS, 1, m_last);
    }

    public int rpc_getBondNicInfo_1(String a0) {
        m_last = new gtBndInf(a0);
        return call(GETBONDNICINFO, 1, m_last);
    }

    public int rpc_addBondingChannel_1(String[] a0) {
        m_last = new addBndCh(a0);
        return call(CREATEBONDINGCHANNEL, 1, m_last);
    }

    public int rpc_deleteBondingChannel_1(String a0) {
        // DelShare also serves here as a one-string request, and deleteBondingChannelRes reads its
        // Result.
        m_last = new DelShare(a0);
        return call(DELETEBONDINGCHANNEL, 1, m_last);
    }

    public int rpc_getAvailNicsForBond_1(String a0) {
        m_last = new Call(new Object[] {a0}, String[].class);
        return call(GETAVAILNICSFORBOND, 1, m_last);
    }

    public int rpc_getBondEnableStatus_1() {
        m_last = new Call(new Object[] {}, Boolean.class);
        return call(P_GETBONDENABLESTATUS, 1, m_last);
    }

    public int rpc_setBondEnableStatus_1(int a0) {
        m_last = new Call(new Object[] {a0}, Integer.class);
        return call(P_SETBONDENABLESTATUS, 1, m_last);
    }

    public int rpc_sendDiagEmail_1(String a0) {
        m_last = new sndDgEml(a0);
        return call(SENDDIAGNOSTICEMAIL, 1, m_last);
    }

    public int rpc_setCodePage_1(String a0) {
        m_last = new Call(new Object[] {a0}, Integer.class);
        return call(SETCODEPAGE, 1, m_last);
    }

    public int rpc_setUtf8ForNfsClient_1(boolean a0) {
        // setDayLt is reused here to carry a boolean, so setUtf8ForNfsClientRes casts m_last to
        // setDayLt.
        m_last = new setDayLt(a0);
        return call(SETNFSUTF8FLAG, 1, m_last);
    }

    public int rpc_getUtf8ForNfsClient_1() {
        m_last = new voidIntRes();
        return call(GETNFSUTF8FLAG, 1, m_last);
    }

    public int rpc_getNicTypes_1() {
        m_last = new Call(new Object[] {}, String[].class);
        return call(GETNICTYPES, 1, m_last);
    }

    public int rpc_getenclosureinfo_1(int a0, int a1, int a2) {
        m_last = new EnclInfo(a0, a1, a2);
        return call(GETENCLOSUREINFO, 1, m_last);
    }

    public int rpc_enablesmart_1(int a0, int a1, int a2) {
        // Enable and disable both build initSMRT with the same three ints; only the procedure
        // differs. enableSmartRes and disableSmartRes both read initSMRT.result.
        m_last = new initSMRT(a0, a1, a2);
        return call(ENABLESMART, 1, m_last);
    }

    public int rpc_disablesmart_1(int a0, int a1, int a2) {
        m_last = new initSMRT(a0, a1, a2);
        return call(DISABLESMART, 1, m_last);
    }

    public int rpc_getsmartinfo_1(int a0, int a1, int a2) {
        m_last = new SMRTinfo(a0, a1, a2);
        return call(GETSMARTINFO, 1, m_last);
    }

    public int rpc_getheadstatus_1() {
        m_last = new Call(new Object[] {}, Integer.class);
        return call(GETHEADSTATUS, 1, m_last);
    }

    public int rpc_getpartnernicsstatus_1() {
        // A Call with a null result type. XDR_Resp matches no branch, so m_result stays null and
        // only the returned status tells how the call went.
        m_last = new Call(new Object[] {}, null);
        return call(GETPARTNERNICSSTATUS, 1, m_last);
    }

    public int rpc_getlanguagelist_1(int a0) {
        m_last = new langList(a0);
        return call(GETLANGUAGELIST, 1, m_last);
    }

    public int rpc_smbautohomegetcfg_1() {
        m_last = new getAHCfg();
        return call(SMBSHAREAUTOGETCFG, 1, m_last);
    }

    public int rpc_smbautohomesetcfg_1(int a0, String a1, String a2) {
        m_last = new setAHCfg(a0, a1, a2);
        return call(SMBSHAREAUTOSETCFG, 1, m_last);
    }

    public int rpc_getlookuporders_1() {
        m_last = new getLup();
        return call(GETLOOKUPORDERS, 1, m_last);
    }

    public int rpc_setlookuporders_1(String a0, String a1, String a2, String a3) {
        m_last = new setLup(a0, a1, a2, a3);
        return call(SETLOOKUPORDERS, 1, m_last);
    }

    public int rpc_getNispConfigData_1() {
        m_last = new NFNisp();
        return call(GETNISPLUS, 1, m_last);
    }

    public int rpc_setNispConfigData_1(int a0, String a1, String a2, String a3, String a4, int a5) {
        m_last = new NispSCD(a0, a1, a2, a3, a4, a5);
        return call(SETNISPLUS, 1, m_last);
    }

    public int rpc_nispgetprogressstat_1() {
        // NIS+ setup progress is its own call, and NispGetProgressStatRes returns nispStat.stat.
        m_last = new nispStat();
        return call(CHKNISPLUSSETUPPROGRESS, 1, m_last);
    }

    public int rpc_smbgetadscfg_1() {
        m_last = new getADS();
        return call(ADSGETINFO, 1, m_last);
    }

    public int rpc_smbsetadscfg_1(int a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7) {
        m_last = new setADS(a0, a1, a2, a3, a4, a5, a6, a7);
        return call(ADSSETINFO, 1, m_last);
    }

    public int rpc_dyndnsupdate_1() {
        // No getter is named for this call. voidIntXDRRes unboxes the int of whichever
        // Integer-typed Call ran last, this one included.
        m_last = new Call(new Object[] {}, Integer.class);
        return call(DYNDNSUPDATE, 1, m_last);
    }

    public int rpc_createmirror_1(String a0, String a1, String a2, int a3, int a4, int a5, int a6) {
        // createMirrorRes returns the NFMirror.CreateMirrorRes held in crtMirr, not a plain
        // status.
        m_last = new crtMirr(a0, a1, a2, a3, a4, a5, a6);
        return call(CREATEMIRROR, 1, m_last);
    }

    public int rpc_breakmirror_1(String a0) {
        // mirrVol serves both the break and the get-mirror-volume procedures. breakMirrorRes reads
        // its result, and getMirrorVolRes returns the object.
        m_last = new mirrVol(a0);
        return call(BREAKMIRROR, 1, m_last);
    }

    public int rpc_promotevolume_1(String a0, int a1, String a2) {
        m_last = new prmVol(a0, a1, a2);
        return call(MIRRORPROMOTEVOL, 1, m_last);
    }

    public int rpc_getmirrorvol_1(String a0) {
        m_last = new mirrVol(a0);
        return call(GETMIRRORVOL, 1, m_last);
    }

    public int rpc_getmirrorstat_1(String a0, int a1) {
        m_last = new mirrStat(a0, a1);
        return call(GETMIRRORSTAT, 1, m_last);
    }

    public int rpc_getnbdstat_1(String a0, int a1) {
        // The network statistics go to NBD_STATINFO with mirrNetStat, which getMirrorNetStatRes
        // returns.
        m_last = new mirrNetStat(a0, a1);
        return call(NBD_STATINFO, 1, m_last);
    }

    public int rpc_getpromotestat_1(String a0) {
        m_last = new prmtStat(a0);
        return call(GETPROMOTEVOLUMESTATUS, 1, m_last);
    }

    public int rpc_getfeatures_1() {
        m_last = new gtFtr();
        return call(GETFEATURES, 1, m_last);
    }

    public int rpc_setLicense_1(int a0, String a1) {
        m_last = new setLicense(a0, a1);
        return call(SETLICENSE, 1, m_last);
    }

    public int rpc_getLicense_1(int a0) {
        m_last = new gLicense(a0);
        return call(GETLICENSE, 1, m_last);
    }

    public int rpc_testActivation_1(int a0) {
        m_last = new testActivation(a0);
        return call(TESTACTIVATION, 1, m_last);
    }

    public int rpc_testExpiration_1(int a0, String a1) {
        m_last = new testExpiration(a0, a1);
        return call(TESTEXPIRATION, 1, m_last);
    }

    public int rpc_setNTPInfo_1(int a0, int a1, int[] a2, String[] a3, int[] a4, int[] a5, int[] a6, int a7, int a8, int a9, int a10, String a11, int a12) {
        // Thirteen arguments, four of them arrays, go into setNTPInfo. setNTPInfoRes reads its
        // result.
        m_last = new setNTPInfo(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
        return call(TSYNCSETINFO, 1, m_last);
    }

    public int rpc_getNTPInfo_1(int a0) {
        m_last = new gNTPInfo(a0);
        return call(TSYNCGETINFO, 1, m_last);
    }

    public int rpc_getmirrorlist_1(int a0) {
        m_last = new mirrList(a0);
        return call(GETMIRRORLIST, 1, m_last);
    }

    public int rpc_getlogthresholds_1() {
        m_last = new mirrThrsh();
        return call(MIRRORGETTHRESHOLD, 1, m_last);
    }

    public int rpc_setlogthresholds_1(int a0, int a1, int a2, int a3) {
        m_last = new setThrsh(a0, a1, a2, a3);
        return call(MIRRORSETTHRESHOLD, 1, m_last);
    }

    public int rpc_getSmtpInfo_1() {
        m_last = new smtpInfo();
        return call(TSMTPGETINFO, 1, m_last);
    }

    public int rpc_setSmtpInfo_1(XDR xdr) {
        return call(TSMTPSETINFO, 1, xdr);
    }

    public int rpc_getSysCompanyInfo_1() {
        m_last = new companyInfo();
        return call(TCOMPANYGETINFO, 1, m_last);
    }

    public int rpc_setSysCompanyInfo_1(XDR xdr) {
        return call(TCOMPANYSETINFO, 1, xdr);
    }

    public int rpc_DTQGetName_1(String a0, int a1, String a2) {
        // Shares DTQ_Info with rpc_DTQGetIndex_1. DTQGetNameRes and DTQGetIndexRes both return
        // m_last as that type.
        m_last = new DTQ_Info(a0, a1, a2, 0);
        return call(DPMGRDTQGETNAME, 1, m_last);
    }

    public int rpc_DTQGetIndex_1(String a0, int a1, int a2) {
        m_last = new DTQ_Info(a0, a1, "", a2);
        return call(DPMGRDTQGETINDEX, 1, m_last);
    }

    public int rpc_DTQSet_1(String a0, int a1, String a2, long a3, long a4, String a5) {
        // rpc_DTQSet_1 and rpc_DTQAdd_1 send the same six argument types through Call. Example:
        // ("v", 3, "p", 10L, 20L, "x") goes out as string, int, string, long, long, string, with
        // a3 and a4 encoded by xdr_long; DTQSetRes and DTQAddRes unbox the int reply.
        m_last = new Call(new Object[] {a0, a1, a2, a3, a4, a5}, Integer.class);
        return call(DPMGRDTQSET, 1, m_last);
    }

    public int rpc_DTQAdd_1(String a0, int a1, String a2, long a3, long a4, String a5) {
        m_last = new Call(new Object[] {a0, a1, a2, a3, a4, a5}, Integer.class);
        return call(DPMGRDTQADD, 1, m_last);
    }

    public int rpc_DTQRemove_1(String a0, int a1, String a2) {
        m_last = new DTQ_Rmv(a0, a1, a2);
        return call(DPMGRDTQREMOVE, 1, m_last);
    }

    public int rpc_DTQPerVol_1(String a0, int a1, int a2) {
        m_last = new DTQ_PV(a0, a1, a2);
        return call(DPMGRDTQPERVOL, 1, m_last);
    }

    public int rpc_DTQPerPath_1(String a0, int a1, String a2) {
        m_last = new DTQ_PP(a0, a1, a2);
        return call(DPMGRDTQPERPATH, 1, m_last);
    }

    public int rpc_gDrivePathConf_1() {
        m_last = new GDPConfig();
        return call(GETDRIVEPATHCONFIG, 1, m_last);
    }

    public int rpc_resDrivePath_1() {
        m_last = new Call(new Object[] {}, Integer.class);
        return call(RESTOREDRIVEPATH, 1, m_last);
    }

    public int rpc_sDrivePathConf_1(DrvPathEntry[] a0) {
        m_last = new SDPConfig(a0);
        return call(SETDRIVEPATHCONFIG, 1, m_last);
    }

    public int rpc_changeRole_1(String a0) {
        // changeRoleRes reads the stat field of chngRole.
        m_last = new chngRole(a0);
        return call(CHANGEROLE, 1, m_last);
    }

    public int rpc_scsiscan_1() {
        m_last = new Call(new Object[] {}, Integer.class);
        return call(SCSISCAN, 1, m_last);
    }

    public int rpc_ems_get_readings_1(XDR xdr) {
        return call(EMS_GET_READINGS, 1, xdr);
    }

    public int rpc_isSecureClockSet(XDR xdr) {
        return call(P_ISSECURECLOCKSET, 1, xdr);
    }

    /**
     * Like every call, LOGIN carries the static token set by setupAccessToken, followed by the
     * caller's XDR.
     */
    public int rpc_login(XDR xdr) {
        return call(LOGIN, 1, xdr);
    }

    public int rpc_get_cpu_info(XDR xdr) {
        return call(GET_CPU_INFO, 1, xdr);
    }

    public int rpc_get_device_activity_list(XDR xdr) {
        return call(GET_DEVICE_ACTIVITY_LIST, 1, xdr);
    }

    public int rpc_get_client_activity_list(XDR xdr) {
        return call(GET_CLIENT_ACTIVITY_LIST, 1, xdr);
    }

    public int rpc_createBondingChannel2_1(XDR xdr) {
        return call(CREATEBONDINGCHANNEL2, 1, xdr);
    }

    public int rpc_deleteBondNic_1(XDR xdr) {
        return call(DELETEBONDNIC, 1, xdr);
    }

    public int rpc_recoverBond_1(XDR xdr) {
        return call(RECOVERBOND, 1, xdr);
    }

    public int rpc_assignMainNIC_1(XDR xdr) {
        return call(P_ASSIGNMAINNIC, 1, xdr);
    }

    /**
     * Sends GETBONDNICINFO, as rpc_getBondNicInfo_1 does, but with a caller-built XDR, so
     * getBondNicInfoRes does not see this reply.
     */
    public int rpc_getBondInfo_1(XDR xdr) {
        return call(GETBONDNICINFO, 1, xdr);
    }

    public int rpc_iscsi_filelun_1(XDR xdr) {
        return call(P_ISCSI_FILELUN, 1, xdr);
    }

    public int rpc_iscsi_filelun_progress_1(XDR xdr) {
        return call(P_ISCSI_FILELUN_PROGRESS, 1, xdr);
    }

    public int rpc_iscsi_access_1(XDR xdr) {
        return call(P_ISCSI_ACCESS, 1, xdr);
    }

    public int rpc_iscsi_accessiqn_1(XDR xdr) {
        return call(P_ISCSI_ACCESSIQN, 1, xdr);
    }

    public int rpc_isns_1(XDR xdr) {
        return call(P_ISNS, 1, xdr);
    }

    /**
     * Each getter casts m_last to the type that its rpc_* call stored. After a different call it
     * throws ClassCastException. Before any self-built call, m_last is null, so getters that
     * return the object give null and getters that read a field throw NullPointerException.
     */
    public int AddShareRes() {
        return ((AddShare) m_last).Result;
    }

    public createParPr AttExtProgRes() {
        return (createParPr) m_last;
    }

    public int AttachExtnRes() {
        return ((AtchExtn) m_last).Result;
    }

    public int AttachJourRes() {
        return ((AtchJour) m_last).Result;
    }

    public int ChangeShareRes() {
        return ((ChngShr) m_last).Result;
    }

    public int ConfNic2Res() {
        return ((cfgNic2) m_last).result;
    }

    public int ConfNicRes() {
        return ((cfgNic) m_last).result;
    }

    public int CreatePartnRes() {
        return ((CreaPart) m_last).Result;
    }

    public int DTQAddRes() {
        // If no reply was decoded, m_result is still null and intValue() throws
        // NullPointerException. The same holds for every getter that unboxes a Call.
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public DTQ_Info DTQGetIndexRes() {
        return (DTQ_Info) m_last;
    }

    public DTQ_Info DTQGetNameRes() {
        return (DTQ_Info) m_last;
    }

    public DTQ_PP DTQPerPathRes() {
        return (DTQ_PP) m_last;
    }

    public int DTQPerVolRes() {
        return ((DTQ_PV) m_last).Result;
    }

    public int DTQRemoveRes() {
        return ((DTQ_Rmv) m_last).Result;
    }

    public int DTQSetRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int DeletePartnRes() {
        return ((DelPartn) m_last).Result;
    }

    public int DeleteShareRes() {
        return ((DelShare) m_last).Result;
    }

    public int DetachJourRes() {
        return ((DtchJour) m_last).Result;
    }

    public NFDns DnsGetConfigDataRes() {
        return (NFDns) m_last;
    }

    public int GetNSMBShareRes() {
        // Returns NumOfShares from the GetNSMBS that rpc_GetNumSMBShares_1 stored.
        return ((GetNSMBS) m_last).NumOfShares;
    }

    public GetShare GetSMBShareForRes() {
        return (GetShare) m_last;
    }

    public GetShLst GetShareListRes() {
        return (GetShLst) m_last;
    }

    public int HostAddRes() {
        return ((HostAdd) m_last).Result;
    }

    public int HostChangeRes() {
        return ((HostChng) m_last).Result;
    }

    public int HostCntRes() {
        return ((HostCnt) m_last).Result;
    }

    public int HostDelRes() {
        return ((HostDel) m_last).Result;
    }

    public HostGtBN HostGetByNameRes() {
        return (HostGtBN) m_last;
    }

    public IFStat InterfaceStat() {
        return (IFStat) m_last;
    }

    public LogRdAll LogReadAllRes() {
        return (LogRdAll) m_last;
    }

    public LogRdInfo LogReadNextRes() {
        return (LogRdInfo) m_last;
    }

    public LogTail LogTailRes() {
        return (LogTail) m_last;
    }

    public int NFSVolDeleteRes() {
        return ((NFSVDel) m_last).Result;
    }

    public NFSVGtBN NFSVolGetByNameRes() {
        return (NFSVGtBN) m_last;
    }

    public NFSVolLs NFSVolListRes() {
        return (NFSVolLs) m_last;
    }

    public String NFSVolSetRes() {
        // Returns a string, the VolName of NFSVSet, rather than a status code.
        return ((NFSVSet) m_last).VolName;
    }

    public NisAllDa NisGetAllDataRes() {
        return (NisAllDa) m_last;
    }

    public NFNis NisGetConfigDataRes() {
        return (NFNis) m_last;
    }

    public int NisSetAllDataRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public NFNisp NispGetConfigDataRes() {
        return (NFNisp) m_last;
    }

    public int NispGetProgressStatRes() {
        return ((nispStat) m_last).stat;
    }

    public int RenPartnRes() {
        return ((RenPartn) m_last).Result;
    }

    public SMBGtPrm SMBGetParamRes() {
        return (SMBGtPrm) m_last;
    }

    public int SMBSetParamRes() {
        return ((SMBStPrm) m_last).Result;
    }

    public gtSNMPTrapDest SNMPTrapDestRes() {
        return (gtSNMPTrapDest) m_last;
    }

    public int SetNicAllInfoRes() {
        return ((setNicAI) m_last).result;
    }

    public int THostAddRes() {
        return ((THostAdd) m_last).Result;
    }

    public int THostCntRes() {
        return ((THostCnt) m_last).Result;
    }

    public int THostDelRes() {
        return ((THostDel) m_last).Result;
    }

    public int THostExiRes() {
        return ((THostExi) m_last).Result;
    }

    public ZapPartn ZapPartnRes() {
        return (ZapPartn) m_last;
    }

    public int abortChekpointRes() {
        return ((chkpntAb) m_last).result;
    }

    public addBndCh addBondingChannelRes() {
        return (addBndCh) m_last;
    }

    public int addHostsToGroupRes() {
        // Reads no object, only m_rpcRetVal, so the value is the status of whichever call ran last
        // on this instance.
        return m_rpcRetVal;
    }

    public addLunPr addLunProgRes() {
        return (addLunPr) m_last;
    }

    public int addLunRes() {
        return ((addLun) m_last).result;
    }

    public int addRouteRes() {
        return ((rtAdd) m_last).result;
    }

    public int addStandbyRes() {
        return ((addStndb) m_last).result;
    }

    public int addStaticRouteRes() {
        return ((rtAddStatic) m_last).result;
    }

    public adminGet admGetRes() {
        return (adminGet) m_last;
    }

    public int admSetRes() {
        return ((adminSet) m_last).Result;
    }

    public bakJbNam backJobNameRes() {
        return (bakJbNam) m_last;
    }

    public gtBakJb backJobRes() {
        return (gtBakJb) m_last;
    }

    public int backupJobExistsRes() {
        return ((BkJbExst) m_last).result;
    }

    public int backupsupportedRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int breakMirrorRes() {
        return ((mirrVol) m_last).result;
    }

    public int cancelbackupRes() {
        return ((CancelBk) m_last).result;
    }

    public int changeRoleRes() {
        return ((chngRole) m_last).stat;
    }

    public chkRebPr chkRebltPrgRes() {
        return (chkRebPr) m_last;
    }

    public int clrCntRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public gtCtlrIn controllerInfoRes() {
        return (gtCtlrIn) m_last;
    }

    public int crCheckpointRes() {
        return ((crChkpnt) m_last).result;
    }

    public int createHostGroupRes() {
        return ((creatHG) m_last).result;
    }

    public NFMirror.CreateMirrorRes createMirrorRes() {
        // Returns the reply record that crtMirr holds, not the request object itself.
        return ((crtMirr) m_last).result;
    }

    public createParPr createPartnProgRes() {
        return (createParPr) m_last;
    }

    public gtCtlrEv ctlrEvtsRes() {
        return (gtCtlrEv) m_last;
    }

    public int defClSlotRes() {
        return ((defClSlt) m_last).result;
    }

    public int delHostFromGroupRes() {
        return ((delHfrmG) m_last).result;
    }

    public int delLunByNameRes() {
        return ((delLunBN) m_last).result;
    }

    public int delLunRes() {
        return ((delLun) m_last).result;
    }

    public int delStandbyRes() {
        return ((delStndb) m_last).result;
    }

    public int deleteBondingChannelRes() {
        return ((DelShare) m_last).Result;
    }

    public int deleteFileSystemAccessRes() {
        return m_rpcRetVal;
    }

    public int deleteHostGroupRes() {
        return m_rpcRetVal;
    }

    public int deleteRouteRes() {
        return ((rtDel) m_last).result;
    }

    public int deleteStaticRouteRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int deletebackupjobRes() {
        return ((DelBkup) m_last).result;
    }

    public int deleteschedulebackupjobRes() {
        return ((DelSchBk) m_last).result;
    }

    public gtDevErC deviceErrCntRes() {
        return (gtDevErC) m_last;
    }

    public gtDevInf deviceInfoRes() {
        return (gtDevInf) m_last;
    }

    public gtDevSta deviceStatsRes() {
        return (gtDevSta) m_last;
    }

    public int disableSmartRes() {
        return ((initSMRT) m_last).result;
    }

    public int enableSmartRes() {
        return ((initSMRT) m_last).result;
    }

    public int failoverRecoverRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int failoverRecoverStatusRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int fanCountRes() {
        return ((pFanCnt) m_last).res;
    }

    public int flushRouteRes() {
        return ((rtFlush) m_last).result;
    }

    public GDPConfig gDrivePathConfRes() {
        return (GDPConfig) m_last;
    }

    public rtGetAll getAllRoutesRes() {
        return (rtGetAll) m_last;
    }

    public String[] getAvailNicsForBondRes() {
        // The array comes from Call.XDR_Resp, which makes a zero-length array when the count is
        // zero or negative.
        return (String[]) ((Call) m_last).m_result;
    }

    public String getBC() {
        return ((getBrcst) m_last).NicBC;
    }

    public gtBakLgD getBakLogDataRes() {
        return (gtBakLgD) m_last;
    }

    public String getBakLogSizeRes() {
        return ((gtBakLgS) m_last).result;
    }

    public int getBondEnableStatusRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public gtBndInf getBondNicInfoRes() {
        return (gtBndInf) m_last;
    }

    public String[] getBondingChannelsRes() {
        return (String[]) ((Call) m_last).m_result;
    }

    public chkpntLs getChkpVolListRes() {
        return (chkpntLs) m_last;
    }

    public gChkpVSt getChkpVolStatRes() {
        return (gChkpVSt) m_last;
    }

    public int getClSlotRes() {
        return ((getClSlt) m_last).result;
    }

    public NicCfgPm getConfigArgRes() {
        return (NicCfgPm) m_last;
    }

    public String getConfigMissRes() {
        return ((gCMiss) m_last).result;
    }

    public NFFlvCnt getControllerFailoverConfigRes() {
        return ((getCntlrFlvrCfg) m_last).cntlrs;
    }

    public boolean getDayLightRes() {
        // Returns a boolean, unlike the int results of the other setters and getters.
        return ((getDayLt) m_last).Flag;
    }

    public getDskAcc getDiskAccRes() {
        return (getDskAcc) m_last;
    }

    public getDskAl getDiskAllRes() {
        return (getDskAl) m_last;
    }

    public getDskLs getDiskLRes() {
        return (getDskLs) m_last;
    }

    public getDskPa getDiskPartRes() {
        return (getDskPa) m_last;
    }

    public int getDriveLEDRes() {
        return ((gtDrvLED) m_last).res;
    }

    public EnclInfo getEnclosureInfoRes() {
        return (EnclInfo) m_last;
    }

    public getEnv getEnvRes() {
        return (getEnv) m_last;
    }

    public gtFtr getFeaturesRes() {
        return (gtFtr) m_last;
    }

    public getFSAcc getFileSystemAccessRes() {
        return (getFSAcc) m_last;
    }

    public int getFlags() {
        return ((getNicF) m_last).NicFlags;
    }

    public String getGW() {
        return ((getGway) m_last).NicGW;
    }

    public NFFlvHdr getHeadFailoverConfigRes() {
        return ((getHeadFlvrCfg) m_last).heads;
    }

    public getHG getHostGroupRes() {
        return (getHG) m_last;
    }

    public String getHostName() {
        return ((gHstName) m_last).hostName;
    }

    public String getIP() {
        return ((getIP) m_last).NicIP;
    }

    public langList getLanguageListRes() {
        return (langList) m_last;
    }

    public gLicense getLicenseRes() {
        return (gLicense) m_last;
    }

    public mirrThrsh getLogThresholdsRes() {
        return (mirrThrsh) m_last;
    }

    public getLup getLookupOrdersRes() {
        return (getLup) m_last;
    }

    public int getMTU() {
        return ((getMTU) m_last).NicMTU;
    }

    public String getMacAddr() {
        return ((getMacAd) m_last).NicMacAddr;
    }

    public String getMask() {
        return ((getMask) m_last).NicMask;
    }

    public int getMaxMTU() {
        return ((getMMTU) m_last).NicMaxMTU;
    }

    public mirrList getMirrorListRes() {
        return (mirrList) m_last;
    }

    public mirrNetStat getMirrorNetStatRes() {
        return (mirrNetStat) m_last;
    }

    public mirrStat getMirrorStatRes() {
        return (mirrStat) m_last;
    }

    public mirrVol getMirrorVolRes() {
        return (mirrVol) m_last;
    }

    public NFLog getNISLogConfig() {
        return (NFLog) m_last;
    }

    public gNTPInfo getNTPInfoRes() {
        return (gNTPInfo) m_last;
    }

    public NicAllDa2 getNicAllInfo2Res() {
        return (NicAllDa2) m_last;
    }

    public NicAllDa getNicAllInfoRes() {
        return (NicAllDa) m_last;
    }

    public String[] getNicTypesRes() {
        return (String[]) ((Call) m_last).m_result;
    }

    public int getNoDiskRes() {
        return ((getNDisk) m_last).NumDisk;
    }

    public gtOSInfo getOSInfoRes() {
        return (gtOSInfo) m_last;
    }

    public int getPacketsErrCollide() {
        return ((getPErrC) m_last).NicPacketsErrCollide;
    }

    public int getPacketsErrIn() {
        return ((getPErrI) m_last).NicPacketsErrIn;
    }

    public int getPacketsErrOut() {
        return ((getPErrO) m_last).NicPacketsErrOut;
    }

    public int getPacketsIn() {
        return ((getPIn) m_last).NicPacketsIn;
    }

    public int getPacketsOut() {
        return ((getPOut) m_last).NicPacketsOut;
    }

    public char getPowerStatusRes() {
        // Returns a char field of pwrGStat.
        return ((pwrGStat) m_last).stat;
    }

    public int getPromoteStatRes() {
        return ((prmtStat) m_last).result;
    }

    public SMRTinfo getSmartInfoRes() {
        return (SMRTinfo) m_last;
    }

    public smtpInfo getSmtpInfoRes() {
        return (smtpInfo) m_last;
    }

    public String getSpeed() {
        return ((getSpeed) m_last).NicSpeed;
    }

    public companyInfo getSysCompanyInfoRes() {
        return (companyInfo) m_last;
    }

    public gtTapClC getTapeCleaningCounterRes() {
        return (gtTapClC) m_last;
    }

    public getTime getTimeRes() {
        return (getTime) m_last;
    }

    public int getTimeZoneRes() {
        return ((getTimeZ) m_last).TimeZ;
    }

    public voidIntRes getUtf8ForNfsClientRes() {
        return (voidIntRes) m_last;
    }

    public String get_Descr() {
        return ((getDesc) m_last).NicDescr;
    }

    public int get_nicCount() {
        return ((gNCount) m_last).NicCount;
    }

    public String get_nicname() {
        return ((getName) m_last).NicName;
    }

    public int getbackupstatRes() {
        return ((gtBakSta) m_last).result;
    }

    public GetBkTm getbackuptimeRes() {
        return (GetBkTm) m_last;
    }

    public int getnumslotsRes() {
        return ((GetNSlot) m_last).NumOfSlots;
    }

    public GtRBkSt getrunningbackupstatRes() {
        return (GtRBkSt) m_last;
    }

    public GtRRstSt getrunningrestorestatRes() {
        return (GtRRstSt) m_last;
    }

    public int getserialnoRes() {
        return ((LBGetSNo) m_last).SerialNo;
    }

    public int getslotstatRes() {
        return ((GetSlotS) m_last).SlotStat;
    }

    public GetTpDat gettapedataRes() {
        return (GetTpDat) m_last;
    }

    public int gettapeprotRes() {
        return ((GetTpPrt) m_last).Protection;
    }

    public HGList hostGroupListRes() {
        return (HGList) m_last;
    }

    public HostList hostListRes() {
        return (HostList) m_last;
    }

    public int isRobotapeReadyRes() {
        return ((robotRdy) m_last).result;
    }

    public LastBkSt lastbackupstatRes() {
        return (LastBkSt) m_last;
    }

    public LstRstSt lastrestorestatRes() {
        return (LstRstSt) m_last;
    }

    public gtLunInf lunInfoRes() {
        return (gtLunInf) m_last;
    }

    public gtLunSta lunStatsRes() {
        return (gtLunSta) m_last;
    }

    public int nukeDiskRes() {
        return ((nukeDisk) m_last).Result;
    }

    public int pemsFanRpmRes() {
        return ((pFanRpm) m_last).res;
    }

    public char pemsFanStatRes() {
        return ((pFanStat) m_last).res;
    }

    public int pemsGetFaultLEDRes() {
        return ((pGtFlLED) m_last).res;
    }

    public int pemsGetNetLEDRes() {
        return ((pGtNtLED) m_last).res;
    }

    public int pemsGetRevRes() {
        return ((pGetRev) m_last).res;
    }

    public float pemsGetTempRes() {
        // Returns a float. pemsGetVoltageRes also returns a float, from pmsGVolt.
        return ((pmsGTemp) m_last).temp;
    }

    public int pemsGetVerRes() {
        return ((pGetVer) m_last).res;
    }

    public float pemsGetVoltageRes() {
        return ((pmsGVolt) m_last).volt;
    }

    public int pemsSetFualtLEDRes() {
        return ((pStFlLED) m_last).res;
    }

    public int powerCountRes() {
        return ((pwrCnt) m_last).count;
    }

    public int promoteVolumeRes() {
        return ((prmVol) m_last).result;
    }

    public int raidConfRes() {
        return ((gtRadCnf) m_last).result;
    }

    public int resDrivePathRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int rmCheckpointRes() {
        return ((rmChkpnt) m_last).result;
    }

    public int rnCheckpointRes() {
        return ((rnChkpnt) m_last).result;
    }

    public int rvCheckpointRes() {
        return ((rvChkpnt) m_last).result;
    }

    public int sDrivePathConfRes() {
        return ((SDPConfig) m_last).result;
    }

    public int saveEnvRes() {
        return ((saveEnv) m_last).result;
    }

    public GetSchBk schedulebackupjobRes() {
        return (GetSchBk) m_last;
    }

    public int scsiScanRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int sendDiagEmailRes() {
        return ((sndDgEml) m_last).result;
    }

    public int setAccessRes() {
        return ((setAccess) m_last).Result;
    }

    public int setBackJobRes() {
        return ((stBakJb) m_last).result;
    }

    public int setBcastRes() {
        return ((setBcast) m_last).result;
    }

    public int setBondEnableStatusRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int setChkpStatRes() {
        return ((stChkpSt) m_last).result;
    }

    public int setCodePageRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int setControllerFailoverConfigRes() {
        return ((setCntlrFlvrCfg) m_last).result;
    }

    public int setDMTURes() {
        return ((setMtu) m_last).result;
    }

    public int setDayLightRes() {
        return ((setDayLt) m_last).Result;
    }

    public int setDnsConfigDataRes() {
        return ((DnsSCD) m_last).result;
    }

    public int setDriveLEDRes() {
        return ((stDrvLED) m_last).res;
    }

    public int setEnvRes() {
        return ((setEnv) m_last).result;
    }

    public int setFileSystemAccessBulkRes() {
        return ((setFSAc2) m_last).Result;
    }

    public int setFileSystemAccessRes() {
        return ((setFSAcc) m_last).Result;
    }

    public int setGWRes() {
        return ((setGway) m_last).result;
    }

    public int setHeadFailoverConfigRes() {
        return ((setHeadFlvrCfg) m_last).result;
    }

    public int setHostNameRes() {
        return ((setHName) m_last).result;
    }

    public int setIPRes() {
        return ((setIp) m_last).result;
    }

    public int setLicenseRes() {
        return ((setLicense) m_last).result;
    }

    public int setLogThresholdsRes() {
        return ((setThrsh) m_last).result;
    }

    public int setLookupOrdersRes() {
        return ((setLup) m_last).result;
    }

    public int setMacAddrRes() {
        return ((setMacAd) m_last).result;
    }

    public int setMaskRes() {
        return ((setMask) m_last).result;
    }

    public int setNISLogConfig() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int setNTPInfoRes() {
        return ((setNTPInfo) m_last).result;
    }

    public int setNetLEDRes() {
        return ((pStNtLED) m_last).res;
    }

    public int setNisConfigDataRes() {
        return ((NisSCD) m_last).result;
    }

    public int setNispConfigDataRes() {
        return ((NispSCD) m_last).result;
    }

    public int setRemAdminPassRes() {
        return ((stAdmPas) m_last).result;
    }

    public int setSNMPTrapDestRes() {
        return ((setSNMPTrapDest) m_last).status;
    }

    public int setSmtpInfoRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int setSpeedRes() {
        return ((setSpeed) m_last).result;
    }

    public int setSysCompanyInfoRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int setTapeCleaningCounterRes() {
        // Returns m_rpcRetVal, not a field of stTapClC.
        return m_rpcRetVal;
    }

    public setTime setTimeRes() {
        return (setTime) m_last;
    }

    public int setTimeZoneRes() {
        return ((setTimeZ) m_last).Result;
    }

    public int setUserInfoRes() {
        return ((setUinf) m_last).Result;
    }

    public int setUtf8ForNfsClientRes() {
        // Casts to setDayLt because rpc_setUtf8ForNfsClient_1 reuses that request class.
        return ((setDayLt) m_last).Result;
    }

    public int setbackuptimeRes() {
        // Returns m_rpcRetVal, not a field of SetBkTm.
        return m_rpcRetVal;
    }

    public int setschedulebackupjobRes() {
        return ((SetSchBk) m_last).result;
    }

    public int setserialnoRes() {
        return ((LBSetSNo) m_last).SerialNo;
    }

    public int settapeprotRes() {
        // Returns m_rpcRetVal, not a field of SetTpPrt.
        return m_rpcRetVal;
    }

    public int shutDownRes() {
        return ((shutDown) m_last).result;
    }

    public int skipbackupjobRes() {
        return ((SkipBkup) m_last).result;
    }

    public getAHCfg smbAutoHomeGetCfgRes() {
        return (getAHCfg) m_last;
    }

    public int smbAutoHomeSetCfgRes() {
        return ((setAHCfg) m_last).Result;
    }

    public getADS smbGetADSCfgRes() {
        return (getADS) m_last;
    }

    public int smbSetADSCfgRes() {
        return ((setADS) m_last).Result;
    }

    public int snmpTrapGenRes() {
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    public int stChkpStRes() {
        return ((stChkpVS) m_last).result;
    }

    public int startRebuiltRes() {
        return ((strtReb) m_last).result;
    }

    public int startRest2Res() {
        return ((strtRst2) m_last).result;
    }

    public int startRestRes() {
        return ((strtRest) m_last).result;
    }

    public int startTapeCleanRes() {
        return ((strTapCl) m_last).result;
    }

    public int startbackupjobRes() {
        return ((StartBkup) m_last).result;
    }

    public THostLst tHostListRes() {
        return (THostLst) m_last;
    }

    public int tapaDatainitRes() {
        return ((GtTpDatI) m_last).result;
    }

    public int testActivationRes() {
        return ((testActivation) m_last).result;
    }

    public int testExpirationRes() {
        return ((testExpiration) m_last).result;
    }

    public int undoSkipBackupRes() {
        return ((uSkipBkp) m_last).result;
    }

    public int valUserRes() {
        return ((valUser) m_last).Result;
    }

    public int voidIntXDRRes() {
        // Works after any Call whose result type is Integer, and it is the only getter that is not
        // tied to one procedure.
        return ((Integer) ((Call) m_last).m_result).intValue();
    }

    /**
     * Arguments sent in their order (int, long, boolean, char, float, String,
     * arrays of int and String, and the api's own records through their xdr
     * method); the reply is one value of the type the caller reads back.
     */
    private static class Call extends XDR {
        /**
         * The arguments are encoded in array order, so this order is the wire order.
         */
        private Object[] m_args;
        /**
         * Selects the decoder in XDR_Resp. A type with no branch there, or null, decodes nothing.
         */
        private Class m_type;
        /**
         * Package-private so that the getters of N_clnt can read it directly. It stays null until
         * XDR_Resp runs.
         */
        Object m_result;

        Call(Object[] args, Class type) {
            m_args = args;
            m_type = type;
        }

        public int XDR_Args() {
            // Encodes each argument by its runtime class. Boxed primitives come from autoboxing at
            // the call sites, so an int argument arrives as Integer and a long as Long.
            for (int i = 0; i < m_args.length; i++) {
                Object a = m_args[i];
                if (a instanceof Integer) {
                    xdr_int(xf, ((Integer) a).intValue());
                } else if (a instanceof Long) {
                    xdr_long(xf, ((Long) a).longValue());
                } else if (a instanceof Boolean) {
                    xdr_bool(xf, ((Boolean) a).booleanValue());
                } else if (a instanceof Character) {
                    xdr_char(xf, ((Character) a).charValue());
                } else if (a instanceof Float) {
                    xdr_float(xf, ((Float) a).floatValue());
                } else if (a instanceof String) {
                    xdr_string(xf, (String) a);
                } else if (a instanceof int[]) {
                    int[] v = (int[]) a;
                    // The array's own length is passed as the count, so an empty array sends a
                    // count of zero and no elements.
                    xdr_arrayInt(xf, v, v.length);
                } else if (a instanceof String[]) {
                    String[] v = (String[]) a;
                    xdr_arrayString(xf, v, v.length);
                } else {
                    // Any other class, including a null argument, stops encoding at once with -1.
                    // The arguments before it have already been written.
                    return -1;
                }
            }
            return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            // Reads exactly one value of the chosen type and boxes it.
            if (m_type == Integer.class) {
                m_result = new Integer(xdr_int(xf, 0));
            } else if (m_type == Boolean.class) {
                m_result = Boolean.valueOf(xdr_bool(xf, false));
            } else if (m_type == String.class) {
                m_result = xdr_string(xf, null);
            } else if (m_type == Character.class) {
                // ' ' is the default passed to xdr_char, as 0, false and null are for the other
                // types.
                m_result = new Character(xdr_char(xf, ' '));
            } else if (m_type == Float.class) {
                m_result = new Float(xdr_float(xf, 0));
            } else if (m_type == Long.class) {
                m_result = new Long(xdr_long(xf, 0));
            } else if (m_type == String[].class) {
                int n = xdr_array(xf, 0);
                // A negative count makes an empty array, because of Math.max. Example: n = -1
                // gives length 0, so the loop reads nothing more.
                String[] v = new String[Math.max(n, 0)];
                for (int i = 0; i < v.length; i++) {
                    v[i] = xdr_string(xf, null);
                }
                m_result = v;
            }
            // -1 when the base class flagged an error during decoding; m_result may then hold a
            // partly read value.
            return m_error ? -1 : 0;
        }
    }
}
