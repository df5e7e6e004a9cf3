/*
 * Forwards management requests for one host to a single N_clnt and turns the client's two-step
 * replies into plain return values. Most methods first call an rpc method on the client, which
 * returns a status code, and only when that code equals SUCC call a separate getter on the client,
 * with no arguments, to fetch the decoded result. On any other status they return a fixed value
 * instead: FAIL for int results, null for objects, strings and arrays, false for booleans, -1.0f
 * for floats and 0xFFFF for chars. A few methods skip the getter and pass the raw status on, or
 * hand a caller-supplied XDR object to the client. init() reports whether the client set itself
 * up, and getRPCErrorString and getRPCErrorVal give callers the client's error details when a
 * fixed failure value comes back.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * The only state held here is the client reference, and every method shares it. Each result getter
 * takes no arguments, so its value can only come from the client itself. For that reason each rpc
 * call and its getter have to stay together, in that order, on the same instance.
 */
class N_stubs {

    /*
     * Communications channel
     */

    private N_clnt m_client;

    /*
     * get from N Series rpc
     */

    public final static int SUCC = 0;
    /**
     * The hex bit pattern 0xFFFFFFFF is the Java int -1. Int-returning methods return it when the
     * status is not SUCC. A getter whose real result is -1 therefore looks the same to callers as
     * a failed call.
     */
    public final static int FAIL = 0xFFFFFFFF; // -1

    /*
     * Constructors
     */

    public N_stubs(String host) {
        // The constructor only creates the client for the given host name and reports no status.
        // Whether the client is usable is reported by init().
        m_client = new N_clnt(host);
    }

    /**
     * The null test guards m_client, but the constructor always assigns it. In practice the method
     * returns the client's own init() result, true or false, unchanged.
     */
    public boolean init() {
        if (m_client == null)
            return false;
        else {
            boolean result = m_client.init();
            if (result)
                return true;
            else
                return false;
        }
    }

    /**
     * No rpc is made and no status is checked. The client's admin password value is returned as it
     * stands.
     */
    public String getLocalPassword() {
        return m_client.getAdminPassword();
    }

    /*
     * Setup Access Token (in place of username/password login) to handle auth
     *
     * @param token header for access token
     * @return result SUCCESS/FAIL
     */
    public int setupAccessToken(String token) {
        // The client's status code comes back directly and no getter follows. The int is whatever
        // setupAccessToken on the client produced, which may be SUCC or some other code.
        return m_client.setupAccessToken(token);
    }

    /*
     * Get number of installed NICs
     *
     * @return nr NICs
     */

    public int getNicCount() {

        // The count is read through get_nicCount only after rpc_getNicCount_1 reports SUCC. A
        // failed call returns FAIL (-1), so a loop bounded by this value runs zero times instead
        // of using a bad count.
        int rc = m_client.rpc_getNicCount_1();

        if (rc == SUCC)
            return m_client.get_nicCount();
        else
            return FAIL;

    }

    /*
     * Get NIC name
     *
     * @param idx index
     * @return NIC
     */
    public String getNicName(int idx) {
        // The NIC is chosen by index, unlike the other per-NIC getters here, which take a name. A
        // failed lookup gives null, so a caller walking indexes 0 to getNicCount()-1 has to test
        // each name before passing it to the by-name methods.
        int rc = m_client.rpc_getnicname_1(idx);

        if (rc == SUCC)
            return m_client.get_nicname();
        else
            return null;

    }

    /*
     * Get IP address from a specified nic
     *
     * @param nic input
     * @return IP of the nic
     */
    public String getNicIp(String nic) {
        // The NIC name is forwarded as given, and the address string comes back exactly as getIP
        // on the client produced it. Null stands for a non-SUCC status, not for an interface
        // without an address.
        int rc = m_client.rpc_getip_1(nic);

        if (rc == SUCC)
            return m_client.getIP();
        else
            return null;

    }

    /*
     * Get NIC description
     *
     * @param nic NIC
     * @return desc description
     */
    public String getNicDescription(String nic) {

        // The description is fetched through rpc_getDescription_1 and get_Descr. Null on failure
        // lets callers tell a failed call apart from a description that is empty.
        int rc = m_client.rpc_getDescription_1(nic);

        if (rc == SUCC)
            return m_client.get_Descr();
        else
            return null;
    }

    /*
     * Get NIC flags
     *
     * @param nic NIC
     * @return flags NIC flags
     */
    public int getNicFlags(String nic) {
        // The flags come back as an int bit set. A failed call returns FAIL, which is -1 with all
        // 32 bits set, so code that tests single bits without first comparing against FAIL would
        // see every flag as on.
        int rc = m_client.rpc_getNicFlags_1(nic);

        if (rc == SUCC)
            return m_client.getFlags();
        else
            return FAIL;
    }

    /*
     * Get NIC subnet mask
     *
     * @param nic NIC
     * @return mask subnet mask
     */
    public String getNicMask(String nic) {
        // The subnet mask is fetched as a string through rpc_getMask_1 and getMask. It is null
        // when the status is not SUCC.
        int rc = m_client.rpc_getMask_1(nic);

        if (rc == SUCC)
            return m_client.getMask();
        else
            return null;
    }

    /*
     * Get NIC broadcast address
     *
     * @param nic NIC
     * @return broadcast address
     */
    public String getNicBroadcast(String nic) {
        // The broadcast address comes from getBC after rpc_getBroadcast_1 succeeds. It is null
        // otherwise.
        int rc = m_client.rpc_getBroadcast_1(nic);

        if (rc == SUCC)
            return m_client.getBC();
        else
            return null;
    }

    /*
     * Get NIC speed
     *
     * @param nic NIC
     * @return speed Nic speed
     */
    public String getNicSpeed(String nic) {
        // Speed is returned as a string rather than a number, so callers compare or parse the text
        // themselves. Null means the rpc failed.
        int rc = m_client.rpc_getSpeed_1(nic);

        if (rc == SUCC)
            return m_client.getSpeed();
        else
            return null;
    }

    /*
     * Get NIC Gateway address
     *
     * @return IP NIC gateway address
     */
    public String getNicGW() {
        // No NIC argument is passed, so the gateway is asked for once for the whole system, not
        // per interface. It is null on a failed status.
        int rc = m_client.rpc_getGateway_1();

        if (rc == SUCC)
            return m_client.getGW();
        else
            return null;
    }

    /*
     * Get MAC Address of NIC
     *
     * @param nic NIC
     * @return addr MAC Addr
     */
    public String getMacAddress(String nic) {
        // The MAC address text comes from getMacAddr once rpc_getMacAddr_1 reports SUCC. It is
        // null otherwise.
        int rc = m_client.rpc_getMacAddr_1(nic);

        if (rc == SUCC)
            return m_client.getMacAddr();
        else
            return null;
    }

    /*
     * Get NIC MTU
     *
     * @param nic - NIC
     * @return MTU
     */
    public int getMTU(String nic) {
        // Failure gives FAIL (-1), a value below any real MTU. A caller comparing this with
        // getMaxMTU should test for -1 first.
        int rc = m_client.rpc_getMTU_1(nic);

        if (rc == SUCC)
            return m_client.getMTU();
        else
            return FAIL;
    }

    /*
     * Get max NIC MTU
     *
     * @param nic NIC
     * @return maxmtu max nic MTU
     */
    public int getMaxMTU(String nic) {

        // This follows the same pairing as getMTU, using rpc_getMaxMTU_1 and getMaxMTU. The value
        // is the upper bound a caller can check before calling setMTU.
        int rc = m_client.rpc_getMaxMTU_1(nic);

        if (rc == SUCC)
            return m_client.getMaxMTU();
        else
            return FAIL;
    }

    /**
     * Each packet counter method below pairs one rpc with one getter and returns the count as an
     * int. FAIL (-1) marks a failed call.
     */
    public int getPacketsIn(String nic) {

        int rc = m_client.rpc_getPacketsIn_1(nic);

        if (rc == SUCC)
            return m_client.getPacketsIn();
        else
            return FAIL;
    }

    /**
     * This is the outbound counterpart of getPacketsIn and follows the same status test and FAIL
     * fallback.
     */
    public int getPacketsOut(String nic) {

        int rc = m_client.rpc_getPacketsOut_1(nic);

        if (rc == SUCC)
            return m_client.getPacketsOut();
        else
            return FAIL;
    }

    /**
     * Inbound error counts come from getPacketsErrIn after rpc_getPacketsErrIn_1 succeeds.
     */
    public int getPacketsErrIn(String nic) {

        int rc = m_client.rpc_getPacketsErrIn_1(nic);

        if (rc == SUCC)
            return m_client.getPacketsErrIn();
        else
            return FAIL;
    }

    /**
     * Outbound error counts use the same rpc-then-getter pairing.
     */
    public int getPacketsErrOut(String nic) {

        int rc = m_client.rpc_getPacketsErrOut_1(nic);

        if (rc == SUCC)
            return m_client.getPacketsErrOut();
        else
            return FAIL;
    }

    /**
     * Collision counts use the same pattern, and the result is FAIL if the rpc status is not SUCC.
     */
    public int getPacketsErrCollide(String nic) {

        int rc = m_client.rpc_getPacketsErrCollide_1(nic);

        if (rc == SUCC)
            return m_client.getPacketsErrCollide();
        else
            return FAIL;
    }

    /*
     * Set IP address
     *
     * @param ip address
     * @return result SUCCESS/FAIL
     */
    public int setIp(String nic, String IP) {

        // A setter yields two levels of result. The rpc status decides whether setIPRes is
        // consulted at all, and setIPRes supplies the value actually returned, so a SUCC status
        // alone does not make the return value SUCC.
        int rc = m_client.rpc_setIp_1(nic, IP);

        if (rc == SUCC)
            return m_client.setIPRes();
        else
            return FAIL;

    }

    /*
     * Set subnet mask
     *
     * @param mask
     * @return result SUCCESS/FAIL
     */
    public int setMask(String nic, String mask) {

        // The mask is applied to the named NIC. The result comes from setMaskRes, or FAIL when the
        // call itself fails.
        int rc = m_client.rpc_setMask_1(nic, mask);

        if (rc == SUCC)
            return m_client.setMaskRes();
        else
            return FAIL;
    }

    /*
     * Set broadcast address
     *
     * @param broadcastAddress
     * @return result SUCCESS/FAIL
     */
    public int setBroadcast(String nic, String brdadd) {

        // The broadcast address goes through rpc_setBcast_1, and its outcome is read with
        // setBcastRes.
        int rc = m_client.rpc_setBcast_1(nic, brdadd);

        if (rc == SUCC)
            return m_client.setBcastRes();
        else
            return FAIL;
    }

    /*
     * Set gateway address
     *
     * @param gw
     * @return result SUCCESS/FAIL
     */
    public int setGateway(String gw) {
        // The gateway takes no NIC name, matching getNicGW, which is also system-wide.
        int rc = m_client.rpc_setGateway_1(gw);

        if (rc == SUCC)
            return m_client.setGWRes();
        else
            return FAIL;
    }

    /*
     * Set speed
     *
     * @param speed
     * @return int
     */
    public int setSpeed(String nic, String spd) {
        // The speed is sent as a string, in the same form getNicSpeed returns it, so a value read
        // back from getNicSpeed can be passed through unchanged.
        int rc = m_client.rpc_setSpeed_1(nic, spd);

        if (rc == SUCC)
            return m_client.setSpeedRes();
        else
            return FAIL;
    }

    /**
     * Set address
     *
     * @param macAddress
     * @return result SUCCESS/FAIL
     */
    public int setMacAddress(String nic, String macAddress) {

        // The MAC address text is forwarded unchanged, and the outcome comes from setMacAddrRes.
        int rc = m_client.rpc_setMacAddress_1(nic, macAddress);

        if (rc == SUCC)
            return m_client.setMacAddrRes();
        else
            return FAIL;
    }

    /**
     * The argument order is MTU value first, then NIC name, the reverse of the other per-NIC
     * setters. It is passed to rpc_setMTU_1 in that same order, so swapping them here would not
     * compile, but the order must be kept when calling.
     */
    public int setMTU(int setmtu, String nic) {
        int rc = m_client.rpc_setMTU_1(setmtu, nic);

        if (rc == SUCC)
            return m_client.setDMTURes();
        else
            return FAIL;
    }

    public int clearNicCounters(String nic) {
        // Only the NIC name is sent. The outcome code is read from clrCntRes.
        int rc = m_client.rpc_clearNicCounters_1(nic);

        if (rc == SUCC)
            return m_client.clrCntRes();
        else
            return FAIL;
    }

    /*
     * Configure NIC from parameters
     *
     * @param nicName Nic name
     * @param ip
     * @param mask
     * @param broadcastAddress
     * @param gw
     * @param args
     * @return int result success/failure
     */
    public int configureNic(String nic, String ip, String mask,
            String broadcastAddress, String gw, String[] args) {
        // The address, mask, broadcast, gateway and extra args array all travel in one rpc. The
        // server gets them together instead of through the separate set calls above, and there is
        // one result code for the whole group.
        int rc = m_client.rpc_configureNic_1(nic, ip, mask, broadcastAddress,
                gw, args);

        if (rc == SUCC)
            return m_client.ConfNicRes();
        else
            return FAIL;
    }

    /*
     * Configure NIC with flags
     *
     * @param nicName Nic name
     * @param ip address
     * @param mask
     * @param broadcastAddress
     * @param gw
     * @param args
     * @param flags Nic flags
     */
    public int configureNic2(String nic, String ip, String mask,
            String broadcastAddress, String gw, String[] args, int flags) {
        // This is the same request as configureNic with a flags int added as the last argument. It
        // uses its own rpc and its own getter, ConfNic2Res.
        int rc = m_client.rpc_configureNic2_1(nic, ip, mask, broadcastAddress,
                gw, args, flags);

        if (rc == SUCC)
            return m_client.ConfNic2Res();
        else
            return FAIL;
    }

    public IFStat getInterfaceStatistics(String nic) {
        // The whole statistics object comes from InterfaceStat in one call. Null replaces it when
        // the rpc status is not SUCC.
        int rc = m_client.rpc_getInterfaceStatistics_1(nic);

        if (rc == SUCC)
            return m_client.InterfaceStat();
        else
            return null;
    }

    /*
     * Set nic info - set all NIC parameters
     *
     * @param nicName
     * @param ip
     * @param mask
     * @param broadcastAddress
     * @param gw
     * @param flags
     * @param desc
     * @param dhcpenabled
     * @param securitykey
     */
    public int setNicAllInfo(String nic, String ip, String mask,
            String broadcastAddress, String gw, int flags, String desc,
            boolean dhcpenabled, String[] securityKey) {
        // Every NIC setting, including flags, description, the dhcpenabled switch and the
        // securityKey array, is passed in a single request. The order of the arguments must match
        // the rpc signature exactly.
        int rc = m_client.rpc_setNicAllInfo_1(nic, ip, mask, broadcastAddress,
                gw, flags, desc, dhcpenabled, securityKey);

        if (rc == SUCC)
            return m_client.SetNicAllInfoRes();
        else
            return FAIL;
    }

    public NFNis NisGetConfigData() {
        // The object returned by NisGetConfigDataRes is handed back as is, or null on failure.
        int rc = m_client.rpc_getNisConfigData_1();

        if (rc == SUCC)
            return m_client.NisGetConfigDataRes();
        else
            return null;
    }

    /*
     * Set NIS config data
     *
     * @param srvmode service mode
     * @param domainname domain name
     * @param dc_addr server address
     */
    public int NisSetConfigData(int srvmode, String domainname,
            String dc_addr, int timeout, int opt, int retries,
            int etimeout, int eretries, int master) {
        // Seven of the nine parameters are plain ints passed by position. Swapping, for example,
        // timeout and retries would still compile, so argument order is the main thing to keep
        // right when editing calls.
        int rc = m_client.rpc_setNisConfigData_1(srvmode, domainname, dc_addr,
                timeout, opt, retries, etimeout, eretries, master);

        if (rc == SUCC)
            return m_client.setNisConfigDataRes();
        else
            return FAIL;
    }

    public NFDns DnsGetConfigData() {
        // The configuration object comes from DnsGetConfigDataRes, and null marks a failed rpc.
        int rc = m_client.rpc_getDnsConfigData_1();

        if (rc == SUCC)
            return m_client.DnsGetConfigDataRes();
        else
            return null;
    }

    /*
     * Set DNS configuration
     *
     * @param mode service mode
     * @param domainname domain name
     * @param timeout
     * @param retries
     * @param retrans
     * @param minttl
     * @param maxttl
     * @param domainlist list of domains
     * @param serverlist list of servers
     */
    public int DnsSetConfigData(int mode, String domainname, int timeout,
            int retries, int retrans, int minttl, int maxttl,
            String domainlist, String serverlist) {
        // domainlist and serverlist are each single strings, not arrays, and the five int settings
        // in between are positional. The result comes from setDnsConfigDataRes, or FAIL.
        int rc = m_client.rpc_setDnsConfigData_1(mode, domainname, timeout,
                retries, retrans, minttl, maxttl, domainlist, serverlist);

        if (rc == SUCC)
            return m_client.setDnsConfigDataRes();
        else
            return FAIL;
    }

    public NFLog NISGetLogConfigVal() {
        // The NFLog object is read through getNISLogConfig after rpc_NISGetLogConfig_1 succeeds.
        int rc = m_client.rpc_NISGetLogConfig_1();

        if (rc == SUCC)
            return m_client.getNISLogConfig();
        else
            return null;
    }

    public int NISSetLogConfigVal(int lMode, String lPath,
            int maxLogFileSize, int[] logMask,
            int maxLogsPerObj, String aslNamePath,
            int aslLevel, int aslFilterExt) {
        // logMask is forwarded as an int array without changes. The remaining int fields are
        // positional like the other config setters, so their order must follow the rpc.
        int rc = m_client.rpc_NISSetLogConfig_1(lMode, lPath,
                maxLogFileSize, logMask, maxLogsPerObj, aslNamePath,
                aslLevel, aslFilterExt);

        if (rc == SUCC)
            return m_client.setNISLogConfig();
        else
            return FAIL;
    }

    public NisAllDa nisGetAllData() {
        // The whole NisAllDa object is fetched in one round trip. nisSetAllData below accepts the
        // same type, so a fetched object can be sent back.
        int rc = m_client.rpc_nisGetAllData_1();

        if (rc == SUCC)
            return m_client.NisGetAllDataRes();
        else
            return null;
    }

    public int nisSetAllData(NisAllDa nisData) {
        // The whole NisAllDa object is sent in one call. The return code comes from
        // NisSetAllDataRes when the rpc succeeds.
        int rc = m_client.rpc_nisSetAllData_1(nisData);

        if (rc == SUCC)
            return m_client.NisSetAllDataRes();
        else
            return FAIL;
    }

    /*
     * Get all data for a specified NIC
     *
     * @param idx Index
     */
    public NicAllDa getNicAllInfo(int idx) {
        // The NIC is chosen by index, as in getNicName. The full NicAllDa record, or null, is
        // returned.
        int rc = m_client.rpc_getNicAllInfo_1(idx);

        if (rc == SUCC)
            return m_client.getNicAllInfoRes();
        else
            return null;
    }

    public NicAllDa2 getNicAllInfo2(int idx) {
        // This is the second record form, NicAllDa2, fetched by the same index through its own rpc
        // and getter.
        int rc = m_client.rpc_getNicAllInfo2_1(idx);

        if (rc == SUCC)
            return m_client.getNicAllInfo2Res();
        else
            return null;
    }

    public NicCfgPm getConfigArg(String configArgument) {
        // The argument string is forwarded unchanged, and the NicCfgPm result or null is returned.
        int rc = m_client.rpc_getConfigArg_1(configArgument);

        if (rc == SUCC)
            return m_client.getConfigArgRes();
        else {
            return null;
        }
    }

    public String getConfigMiss() {
        // No argument is sent. The string from getConfigMissRes is returned, or null on failure.
        int rc = m_client.rpc_getConfigMiss_1();

        if (rc == SUCC)
            return m_client.getConfigMissRes();
        else {
            return null;
        }
    }

    /*
     * Set hostname - configure the system with a host name
     *
     * @param hostName
     * @return int - result: SUCCESS or FAILURE
     */
    public int setHostName(String hostName) {
        // The new host name is sent in one rpc, and setHostNameRes supplies the returned code.
        int rc = m_client.rpc_setHostName_1(hostName);

        if (rc == SUCC)
            return m_client.setHostNameRes();
        else
            return FAIL;
    }

    /*
     * Get hostname - get the host name of the system
     *
     * @return host name
     */
    public String getHostName() {
        // The current host name is returned as a string, or null if the rpc status is not SUCC.
        int rc = m_client.rpc_getHostName_1();

        if (rc == SUCC)
            return m_client.getHostName();
        else
            return null;
    }

    /*
     * Get number of disks
     *
     * @return no disk
     */

    public int getNoDisk() {
        // The disk count is returned as an int. FAIL (-1) cannot be a valid count, so it clearly
        // marks a failed call.
        int rc = m_client.rpc_getNoDisk_1();

        if (rc == SUCC)
            return m_client.getNoDiskRes();
        else
            return FAIL;
    }

    public getDskLs getDiskList() {
        // The list object comes from getDiskLRes. Null replaces it on failure.
        int rc = m_client.rpc_getDiskList_1();

        if (rc == SUCC)
            return m_client.getDiskLRes();
        else
            return null;
    }

    public getDskAl getDiskAllInf(String disk) {
        // All information for one disk, named by the string argument, is returned as a getDskAl
        // object.
        int rc = m_client.rpc_getDiskAll_1(disk);

        if (rc == SUCC)
            return m_client.getDiskAllRes();
        else
            return null;
    }

    public getDskPa getDiskPartition(String disk, int num) {
        // A partition is found by disk name plus partition number, and the getDskPa result is
        // returned or null.
        int rc = m_client.rpc_getDiskPart_1(disk, num);

        if (rc == SUCC)
            return m_client.getDiskPartRes();
        else
            return null;
    }

    /**
     * Change partition name
     *
     * @param disk disk
     * @param num partition number
     * @param partitionName partition name
     * @return result SUCCESS/FAIL
     */
    public int RenamePartition(String disk, int num, String partitionName) {
        // The partition is named by disk and number, as in getDiskPartition, and only its name
        // changes. The outcome comes from RenPartnRes.
        int rc = m_client.rpc_RenPartn_1(disk, num, partitionName);

        if (rc == SUCC)
            return m_client.RenPartnRes();
        else
            return FAIL;
    }

    /*
     * Get all access-related information
     *
     * @return getDskAcc
     */
    public getDskAcc getDiskAccess() {
        // No argument is sent. The getDskAcc object comes from getDiskAccRes, or null.
        int rc = m_client.rpc_getDiskAccess_1();

        if (rc == SUCC)
            return m_client.getDiskAccRes();
        else
            return null;
    }

    /**
     * Set access activity for specified disk
     *
     * @param disk disk
     * @param state state
     * @return result SUCCESS/FAIL
     */
    public int setAccess(String disk, int state) {
        // The disk name and an int state are forwarded, and the outcome code comes from
        // setAccessRes.
        int rc = m_client.rpc_setAccess_1(disk, state);

        if (rc == SUCC)
            return m_client.setAccessRes();
        else
            return FAIL;
    }

    /**
     * This form changes access for one volume, with the disk list passed as a single string and
     * the permissions as an int.
     */
    public int setFileSystemAccess(String vol, int state, String diskList,
            int perms) {
        int rc = m_client.rpc_setfilesystemaccess_1(vol, state, diskList,
                perms);

        if (rc == SUCC)
            return m_client.setFileSystemAccessRes();
        else
            return FAIL;
    }

    public int setFileSystemAccess(NFApprv[] args, int accessId,
            int mountId, int mask) {
        // This overload takes an NFApprv array and changes many entries in one rpc. It has its own
        // result getter, so the two overloads never share a result.
        int rc = m_client.rpc_setFilesystemAccessBulk_1(args, accessId,
                mountId, mask);

        if (rc == SUCC)
            return m_client.setFileSystemAccessBulkRes();
        else
            return FAIL;
    }

    /*
     * Get file system access based on access type
     *
     * @param accessType - access type
     * @return getFSAcc
     */
    public getFSAcc getFileSystemAccess(int acType) {
        // The access type int chooses which entries the server returns in the getFSAcc object.
        int rc = m_client.rpc_getfilesystemaccess_1(acType);

        if (rc == SUCC)
            return m_client.getFileSystemAccessRes();
        else
            return null;
    }

    public int deleteFileSystemAccess(String entry, String args, int type) {
        // An entry is removed by its string key, with args and type forwarded unchanged.
        int rc = m_client.rpc_deletefilesystemaccess_1(entry, args, type);

        if (rc == SUCC)
            return m_client.deleteFileSystemAccessRes();
        else
            return FAIL;
    }

    /*
     * Zap a partition
     *
     * @param part partition to erase
     * @param mode mode
     * @return result
     */
    public ZapPartn ZapPartition(String part, int mode) {
        // Unlike most actions, this returns an object, ZapPartn, so failure shows up as null
        // instead of FAIL.
        int rc = m_client.rpc_ZapPartn_1(part, mode);

        if (rc == SUCC)
            return m_client.ZapPartnRes();
        else
            return null;
    }

    /**
     * Create a partition
     *
     * @param name partition name
     * @param typ partition type
     * @param configdev device
     * @param partsize partition size
     * @param fs_type fs type
     * @param force
     * @return result SUCC/FAIL
     */
    public int CreatePartition(String name, int typ, String configdev,
            int partsize, int fs_type, boolean force) {
        // Name, type, device, size, filesystem type and the force flag are forwarded in that
        // order. The result code comes from CreatePartnRes.
        int rc = m_client.rpc_CreatePartn_1(name, typ, configdev, partsize,
                fs_type, force);

        if (rc == SUCC)
            return m_client.CreatePartnRes();
        else
            return FAIL;
    }

    /**
     * Delete a partition
     *
     * @param name partition name
     * @param vol_ptr
     * @param typ
     * @return result SUCCESS/FAIL
     */
    public int DeletePartition(String name, String vol_ptr, int typ) {
        // The partition name, a volume string and a type int go to rpc_DeletePartn_1, and
        // DeletePartnRes gives the outcome.
        int rc = m_client.rpc_DeletePartn_1(name, vol_ptr, typ);

        if (rc == SUCC)
            return m_client.DeletePartnRes();
        else
            return FAIL;
    }

    /**
     * Get time zone
     *
     * @return time zone
     */

    public int getTimeZone() {
        // The zone is exchanged as an int code. A failed call returns -1, which callers must not
        // read as a zone.
        int rc = m_client.rpc_getTimeZone_1();

        if (rc == SUCC)
            return m_client.getTimeZoneRes();
        else
            return FAIL;
    }

    public int setTimeZone(int timeZone) {
        // The int zone code is sent, and the outcome comes from setTimeZoneRes.
        int rc = m_client.rpc_setTimeZone_1(timeZone);

        if (rc == SUCC)
            return m_client.setTimeZoneRes();
        else
            return FAIL;
    }

    public boolean setDayLight(boolean dayLight) {
        // The int result is turned into a boolean. True needs both a SUCC status and a positive
        // setDayLightRes. For example, status 0 with result 1 gives true, status 0 with result 0
        // gives false, and any non-zero status gives false without calling the getter.
        int rc = m_client.rpc_setDayLight_1(dayLight);

        if (rc != SUCC)
            return false;

        if (m_client.setDayLightRes() > 0)
            return true;
        else
            return false;
    }

    public boolean getDayLight() {
        // False comes back both when daylight saving is reported off and when the rpc fails. The
        // two cases look the same at this level.
        int rc = m_client.rpc_getDayLight_1();

        if (rc == SUCC)
            return m_client.getDayLightRes();
        else
            return false;
    }

    public getTime getTime() {
        // The method and its return type share the name getTime. Java allows this because method
        // names and type names are kept apart, so the return type refers to the class.
        int rc = m_client.rpc_getTime_1();

        if (rc == SUCC)
            return m_client.getTimeRes();
        else
            return null;
    }

    public setTime setTime(int hh, int min) {
        // Only hour and minute are sent. The reply is a setTime object, which shares its name with
        // the method, or null on failure.
        int rc = m_client.rpc_setTime_1(hh, min);

        if (rc == SUCC)
            return m_client.setTimeRes();
        else
            return null;
    }

    public int AttachJour(String theDev, int devSize, String configdev) {
        // The device name, size and config device are forwarded. AttachJourRes supplies the
        // returned code.
        int rc = m_client.rpc_AttachJour_1(theDev, devSize, configdev);

        if (rc == SUCC)
            return m_client.AttachJourRes();
        else
            return FAIL;
    }

    public int DetachJour(String theDev, int devSize, String configdev) {
        // This takes the same three arguments as AttachJour but uses the detach rpc and its own
        // getter.
        int rc = m_client.rpc_DetachJour_1(theDev, devSize, configdev);

        if (rc == SUCC)
            return m_client.DetachJourRes();
        else
            return FAIL;
    }

    public int AttachExtn(String theDev, int devSize,
            String configdev) {
        // The argument list matches AttachJour, routed to rpc_AttachExtn_1. chkAttExtProgress
        // further down reports progress for this operation by name.
        int rc = m_client.rpc_AttachExtn_1(theDev, devSize, configdev);

        if (rc == SUCC)
            return m_client.AttachExtnRes();
        else
            return FAIL;
    }

    public int HostAdd(String hName, int part) {
        // The host name and an int part are sent. The code from HostAddRes is returned, or FAIL.
        int rc = m_client.rpc_HostAdd_1(hName, part);

        if (rc == SUCC)
            return m_client.HostAddRes();
        else
            return FAIL;
    }

    public int HostDel(String hName) {
        // Only the host name is needed to remove the entry.
        int rc = m_client.rpc_HostDelete_1(hName);

        if (rc == SUCC)
            return m_client.HostDelRes();
        else
            return FAIL;
    }

    public int HostChange(String newHostName, int matchFlg, String oldHostName) {
        // The new name, the match flag and the old name are passed in this order, the new name
        // first. Reversing them would still compile, because both names are strings.
        int rc = m_client.rpc_HostChange_1(newHostName, matchFlg,
                oldHostName);

        if (rc == SUCC)
            return m_client.HostChangeRes();
        else
            return FAIL;
    }

    public HostGtBN getHostByName(String part) {
        // The lookup string is forwarded, and the HostGtBN object or null is returned.
        int rc = m_client.rpc_HostGetByName_1(part);

        if (rc == SUCC)
            return m_client.HostGetByNameRes();
        else
            return null;
    }

    public HostList HostList(int part) {
        // The method name equals its return type HostList, which Java allows. The int part selects
        // what is listed.
        int rc = m_client.rpc_HostList_1(part);

        if (rc == SUCC)
            return m_client.hostListRes();
        else
            return null;
    }

    public NFSVolLs NFSVolList(int part) {
        // The int part is forwarded, and the list object comes from NFSVolListRes.
        int rc = m_client.rpc_NFSVolList_1(part);

        if (rc == SUCC)
            return m_client.NFSVolListRes();
        else
            return null;
    }

    public NFSVGtBN NFSVolGetBtName(String part) {
        // The lookup is by name string, and the NFSVGtBN object or null is returned.
        int rc = m_client.rpc_NFSVolGetByName_1(part);

        if (rc == SUCC)
            return m_client.NFSVolGetByNameRes();
        else
            return null;
    }

    public String NFSVolSet(String part, String devName, String f_vol_ptr,
            String exportArgs, int ownerId, int GroupId, int mountid,
            int mask, int xPermission) {
        // Unlike the other setters, this returns a String from NFSVolSetRes, so failure is null
        // rather than FAIL. The nine arguments include four positional ints, ownerId, GroupId,
        // mountid and mask, followed by xPermission.
        int rc = m_client.rpc_NFSVolSet_1(part, devName, f_vol_ptr,
                exportArgs, ownerId, GroupId, mountid, mask, xPermission);

        if (rc == SUCC)
            return m_client.NFSVolSetRes();
        else
            return null;
    }

    public int NFSVolDelete(String exportArgs) {
        // The export string names the entry to remove. The outcome comes from NFSVolDeleteRes.
        int rc = m_client.rpc_NFSVolDelete_1(exportArgs);

        if (rc == SUCC)
            return m_client.NFSVolDeleteRes();
        else
            return FAIL;
    }

    public int GetNumSMBShare() {
        // The share count is returned as an int, with FAIL (-1) on failure.
        int rc = m_client.rpc_GetNumSMBShares_1();

        if (rc == SUCC)
            return m_client.GetNSMBShareRes();
        else
            return FAIL;
    }

    public GetShare GetSMBShareFor(String path) {
        // The share is found by path, and the GetShare object or null is returned.
        int rc = m_client.rpc_GetSMBShareFor_1(path);

        if (rc == SUCC)
            return m_client.GetSMBShareForRes();
        else
            return null;
    }

    public GetShLst GetShareList(int index) {
        // The index chooses which part of the share list is returned in the GetShLst object.
        int rc = m_client.rpc_GetShareList_1(index);

        if (rc == SUCC)
            return m_client.GetShareListRes();
        else
            return null;
    }

    public int DeleteShare(String path) {
        // A share is removed by its path string.
        int rc = m_client.rpc_DeleteShare_1(path);

        if (rc == SUCC)
            return m_client.DeleteShareRes();
        else
            return FAIL;
    }

    public int AddShare(String smtpName, String path, String share,
            String comment, String userList, String cap,
            int minuser, int maxuser, int accessmode, int guestaccess,
            String token) {
        // This has eleven arguments: six strings, then four ints, then the token string.
        // ChangeShare below takes an identical list, so the two differ only in their rpc and
        // getter.
        int rc = m_client.rpc_AddShare_1(smtpName, path, share,
                comment, userList, cap, minuser, maxuser,
                accessmode, guestaccess, token);

        if (rc == SUCC)
            return m_client.AddShareRes();
        else
            return FAIL;
    }

    public int ChangeShare(String smtpName, String path,
            String share, String comment, String userList,
            String cap, int minuser, int maxuser, int accessmode,
            int guestaccess, String token) {
        // The parameter order is the same as AddShare. The result comes from ChangeShareRes.
        int rc = m_client.rpc_ChangeShare_1(smtpName, path,
                share, comment, userList, cap, minuser, maxuser,
                accessmode, guestaccess, token);

        if (rc == SUCC)
            return m_client.ChangeShareRes();
        else
            return FAIL;
    }

    public LogTail LogTail(int logId, int lines) {
        // The log id and line count are forwarded, and the LogTail object, which shares the
        // method's name, is returned or null.
        int rc = m_client.rpc_LogTail_1(logId, lines);

        if (rc == SUCC)
            return m_client.LogTailRes();
        else
            return null;
    }

    public LogRdAll LogReadAll(int logId, int lines) {
        // This takes the same two ints as LogTail but uses the read-all rpc and the LogRdAll
        // result.
        int rc = m_client.rpc_LogReadAll_1(logId, lines);

        if (rc == SUCC)
            return m_client.LogReadAllRes();
        else
            return null;
    }

    public LogRdInfo LogReadNext(String logName, int index, int cookie) {
        // The log name, index and cookie are forwarded unchanged. The LogRdInfo object is the only
        // output.
        int rc = m_client.rpc_LogReadNext_1(logName, index, cookie);

        if (rc == SUCC)
            return m_client.LogReadNextRes();
        else
            return null;
    }

    public SMBGtPrm SMBGetParams() {
        // The SMB parameter object comes from SMBGetParamRes, or null.
        int rc = m_client.rpc_SMBGetParams_1();

        if (rc == SUCC)
            return m_client.SMBGetParamRes();
        else
            return null;
    }

    public int SMBSetParams(int maxnetBIOS, int umaskBit, int numLockEn,
            int dbaloadEn, String netbiosName, String comment,
            String authstyle, String netBIOSSessionParam,
            String netBIOSWorkGroup, String loginSvrList,
            String smtpLoginPart) {
        // Four int settings come first, then seven strings. Two strings swapped by mistake would
        // compile, so the order must match the rpc exactly.
        int rc = m_client.rpc_SMBSetParams_1(maxnetBIOS, umaskBit,
                numLockEn, dbaloadEn, netbiosName, comment, authstyle,
                netBIOSSessionParam, netBIOSWorkGroup, loginSvrList,
                smtpLoginPart);

        if (rc == SUCC)
            return m_client.SMBSetParamRes();
        else
            return FAIL;
    }

    public int THostAdd(String sharePart) {
        // The share part string is forwarded, and the code comes from THostAddRes.
        int rc = m_client.rpc_THostAdd_1(sharePart);

        if (rc == SUCC)
            return m_client.THostAddRes();
        else
            return FAIL;
    }

    public int THostExists(String part) {
        // The existence check returns the int from THostExiRes. A failed rpc gives FAIL instead.
        int rc = m_client.rpc_THostExi_1(part);

        if (rc == SUCC)
            return m_client.THostExiRes();
        else
            return FAIL;
    }

    public int THostDel(String exportArgs) {
        // The entry is removed by its string argument, and the outcome comes from THostDelRes.
        int rc = m_client.rpc_THostDelete_1(exportArgs);

        if (rc == SUCC)
            return m_client.THostDelRes();
        else
            return FAIL;
    }

    public THostLst THostList(int index) {
        // The index chooses which THostLst is returned.
        int rc = m_client.rpc_THostList_1(index);

        if (rc == SUCC)
            return m_client.tHostListRes();
        else
            return null;
    }

    public int nukeDisk(String exportArgs) {
        // A single string argument is forwarded to rpc_nukeDisk_1, and nukeDiskRes gives the
        // outcome.
        int rc = m_client.rpc_nukeDisk_1(exportArgs);

        if (rc == SUCC)
            return m_client.nukeDiskRes();
        else
            return FAIL;
    }

    public int THostCount() {
        // The count is an int from THostCntRes, or FAIL.
        int rc = m_client.rpc_THostCount_1();

        if (rc == SUCC)
            return m_client.THostCntRes();
        else
            return FAIL;
    }

    public int HostCount() {
        // This is the same as THostCount but for the host table, using HostCntRes.
        int rc = m_client.rpc_HostCount_1();

        if (rc == SUCC)
            return m_client.HostCntRes();
        else
            return FAIL;
    }

    public adminGet admGet() {
        // The adminGet object comes from admGetRes, or null on failure.
        int rc = m_client.rpc_admGet_1();

        if (rc == SUCC)
            return m_client.admGetRes();
        else
            return null;
    }

    public int admSet(int consolPort, int rloginPort, int rloginOn,
            String token) {
        // Three ints and a token are forwarded in order, and the result is read from admSetRes.
        int rc = m_client.rpc_admSet_1(consolPort, rloginPort, rloginOn,
                token);

        if (rc == SUCC)
            return m_client.admSetRes();
        else
            return FAIL;
    }

    public int valUser(String user, String passwd) {
        // The user name and password are sent in the rpc. A failed call gives FAIL, and otherwise
        // the value of valUserRes is the validation answer.
        int rc = m_client.rpc_valUser_1(user, passwd);

        if (rc == SUCC)
            return m_client.valUserRes();
        else {
            return FAIL;
        }
    }

    public int saveEnv() {
        // No argument is sent. saveEnvRes supplies the returned code.
        int rc = m_client.rpc_saveenv_1();
        if (rc == SUCC)
            return m_client.saveEnvRes();
        else
            return FAIL;
    }

    public int setEnvn(String name, String value) {
        // The name and value strings are sent together, and setEnvRes gives the outcome.
        int rc = m_client.rpc_setenv_1(name, value);
        if (rc == SUCC)
            return m_client.setEnvRes();
        else
            return FAIL;
    }

    public getEnv getEnvn(String name) {
        // The variable is found by name, and the getEnv object or null is returned.
        int rc = m_client.rpc_getenv_1(name);
        if (rc == SUCC)
            return m_client.getEnvRes();
        else
            return null;
    }

    public int scanEnv() {
        // No getter follows, so the result shrinks to two values. Status 0 returns SUCC, and any
        // other status, say 3, returns FAIL.
        int rc = m_client.rpc_scanenv_1();
        if (rc == SUCC)
            return SUCC;
        else
            return FAIL;
    }

    public int createCheckPoint(String volume, String checkpoint) {
        // The volume and checkpoint names are forwarded, and crCheckpointRes gives the outcome.
        int rc = m_client.rpc_createcheckpoint_1(volume, checkpoint);
        if (rc == SUCC)
            return m_client.crCheckpointRes();
        else
            return FAIL;
    }

    public int removeCheckPoint(String volume, String checkpoint) {
        // This takes the same two names as createCheckPoint and routes them to the remove rpc.
        int rc = m_client.rpc_removecheckpoint_1(volume, checkpoint);
        if (rc == SUCC)
            return m_client.rmCheckpointRes();
        else
            return FAIL;
    }

    public int renameCheckPoint(String volume, String checkpoint, String newName) {
        // The new name is the third argument, after the volume and the current checkpoint name.
        int rc = m_client.rpc_renamecheckpoint_1(volume, checkpoint, newName);
        if (rc == SUCC)
            return m_client.rnCheckpointRes();
        else
            return FAIL;
    }

    public int revertCheckPoint(String volume, String checkpoint) {
        // The checkpoint is named by volume and checkpoint strings, and rvCheckpointRes gives the
        // result.
        int rc = m_client.rpc_revertcheckpoint_1(volume, checkpoint);
        if (rc == SUCC)
            return m_client.rvCheckpointRes();
        else
            return FAIL;
    }

    public int setCheckPointStat(String theDev, String checkpoint, boolean enable) {
        // The enable boolean is forwarded directly, and the code comes from setChkpStatRes.
        int rc = m_client.rpc_setcheckpointstat_1(theDev, checkpoint, enable);
        if (rc == SUCC)
            return m_client.setChkpStatRes();
        else
            return FAIL;
    }

    public chkpntLs chkpntList(String theDev) {
        // The list for the given device is returned as chkpntLs, or null.
        int rc = m_client.rpc_getcheckpointlist_1(theDev);
        if (rc == SUCC)
            return m_client.getChkpVolListRes();
        else
            return null;
    }

    public int setChkpntVolStat(String cPart, int interval, int sched,
            int enable, boolean mon, boolean fri, boolean weekDays,
            chkptLvl[] levels) {
        // The interval, schedule and enable ints and three booleans, mon, fri and weekDays, are
        // positional, followed by the chkptLvl array. Swapped booleans would compile unnoticed.
        int rc = m_client.rpc_setcheckpoinvolstat_1(cPart, interval, sched,
                enable, mon, fri, weekDays, levels);
        if (rc == SUCC)
            return m_client.stChkpStRes();
        else
            return FAIL;
    }

    public gChkpVSt checkpointVolStat(String theDev) {
        // The device's checkpoint schedule status comes back as a gChkpVSt object, or null.
        int rc = m_client.rpc_getcheckpointvolstat_1(theDev);
        if (rc == SUCC)
            return m_client.getChkpVolStatRes();
        else
            return null;
    }

    public int abortCheckPoint(String volm) {
        // The volume name is forwarded, and abortChekpointRes gives the outcome.
        int rc = m_client.rpc_abortchekpoint_1(volm);
        if (rc == SUCC)
            return m_client.abortChekpointRes();
        else
            return FAIL;
    }

    public int setRemAdminPass(String password) {
        // The password string is sent in the rpc, and the code from setRemAdminPassRes is
        // returned.
        int rc = m_client.rpc_setremadminpass_1(password);
        if (rc == SUCC)
            return m_client.setRemAdminPassRes();
        else
            return FAIL;
    }

    public int shutDownServer(char force) {
        // The force flag is a char, not a boolean, and is passed as given.
        int rc = m_client.rpc_shutdown_1(force);
        if (rc == SUCC)
            return m_client.shutDownRes();
        else
            return FAIL;
    }

    public int bootPreviousVersion() {
        // No getter is called. The rpc status itself is returned, so callers see SUCC or the
        // client's raw code instead of FAIL.
        return m_client.rpc_bootprevversion_1();
    }

    public int isLocalBackupSupported() {
        // The int from backupsupportedRes is returned on success, and FAIL otherwise.
        int rc = m_client.rpc_backupsupported_1();
        if (rc == SUCC)
            return m_client.backupsupportedRes();
        else
            return FAIL;
    }

    public int LBSetSerialNum(int serial) {
        // The serial number int is forwarded, and setserialnoRes gives the outcome.
        int rc = m_client.rpc_setserialno_1(serial);
        if (rc == SUCC)
            return m_client.setserialnoRes();
        else
            return FAIL;
    }

    public int LBGetSerialNum() {
        // The serial number comes back as an int, so a serial of -1 would look the same as FAIL.
        int rc = m_client.rpc_getserialno_1();
        if (rc == SUCC)
            return m_client.getserialnoRes();
        else
            return FAIL;
    }

    public int LBSetTapeProtection(int protect) {
        // The protection int is sent, and settapeprotRes gives the result.
        int rc = m_client.rpc_settapeprotection_1(protect);
        if (rc == SUCC)
            return m_client.settapeprotRes();
        else
            return FAIL;
    }

    public int LBGetTapeProtection() {
        // The current protection int is returned, or FAIL.
        int rc = m_client.rpc_gettapeprotection_1();
        if (rc == SUCC)
            return m_client.gettapeprotRes();
        else
            return FAIL;
    }

    public String LBGetLogSize() {
        // The log size comes back as a string, not a number, or null on failure.
        int rc = m_client.rpc_getbackuplogsize_1();
        if (rc == SUCC)
            return m_client.getBakLogSizeRes();
        else
            return null;
    }

    public gtBakLgD LBGetLogData(String firstEntryID, String numOfEntries) {
        // The first entry id and the entry count are both strings and are forwarded as such. The
        // gtBakLgD object or null is returned.
        int rc = m_client.rpc_getbackuplogdata_1(firstEntryID, numOfEntries);
        if (rc == SUCC)
            return m_client.getBakLogDataRes();
        else
            return null;
    }

    public int LBGetNumOfSlots() {
        // The slot count is an int, or FAIL (-1) when the rpc fails.
        int rc = m_client.rpc_getnumslots_1();
        if (rc == SUCC)
            return m_client.getnumslotsRes();
        else
            return FAIL;
    }

    public int LBGetSlotStat(int slot) {
        // The slot number is forwarded, and the status int from getslotstatRes is returned.
        int rc = m_client.rpc_getslotstat_1(slot);
        if (rc == SUCC)
            return m_client.getslotstatRes();
        else
            return FAIL;
    }

    public int tapeDataInit(int typ) {
        // The type int is sent, and the result is read through tapaDatainitRes.
        int rc = m_client.rpc_tapedatainit_1(typ);
        if (rc == SUCC)
            return m_client.tapaDatainitRes();
        else
            return FAIL;
    }

    public GetTpDat LBGetTapeData() {
        // The GetTpDat object from gettapedataRes is returned, or null.
        int rc = m_client.rpc_gettapedata_1();
        if (rc == SUCC)
            return m_client.gettapedataRes();
        else
            return null;
    }

    public int LBSetBackupTime(int timeOfDay, int weekDays) {
        // The time of day and the weekDays int are forwarded in that order.
        int rc = m_client.rpc_setbackuptime_1(timeOfDay, weekDays);
        if (rc == SUCC)
            return m_client.setbackuptimeRes();
        else
            return FAIL;
    }

    public GetBkTm LBGetBackupTime() {
        // The schedule comes back as a GetBkTm object, or null.
        int rc = m_client.rpc_getbackuptime_1();
        if (rc == SUCC)
            return m_client.getbackuptimeRes();
        else
            return null;
    }

    public int setTapeCleaningCounter(int minutes) {
        // The counter value in minutes is sent unchanged.
        int rc = m_client.rpc_settapecleaningcounter_1(minutes);
        if (rc == SUCC)
            return m_client.setTapeCleaningCounterRes();
        else
            return FAIL;
    }

    public gtTapClC getTapeCleaningCounter() {
        // The gtTapClC object is returned, or null when the rpc status is not SUCC.
        int rc = m_client.rpc_gettapecleaningcounter_1();
        if (rc == SUCC)
            return m_client.getTapeCleaningCounterRes();
        else
            return null;
    }

    public int getCleaningSlot() {
        // The slot number comes from getClSlotRes, or FAIL.
        int rc = m_client.rpc_getcleanslot_1();
        if (rc == SUCC)
            return m_client.getClSlotRes();
        else
            return FAIL;
    }

    public int defineCleaningSlot(int slot) {
        // The slot int is forwarded, and defClSlotRes gives the outcome.
        int rc = m_client.rpc_defcleanslot_1(slot);
        if (rc == SUCC)
            return m_client.defClSlotRes();
        else
            return FAIL;
    }

    public int startTapeCleaning() {
        // No arguments are sent. The code from startTapeCleanRes is returned, or FAIL.
        int rc = m_client.rpc_starttapecleaning_1();
        if (rc == SUCC)
            return m_client.startTapeCleanRes();
        else
            return FAIL;
    }

    public int LBDeleteBackupJob(String name) {
        // The job is removed by name.
        int rc = m_client.rpc_deletebackupjob_1(name);
        if (rc == SUCC)
            return m_client.deletebackupjobRes();
        else
            return FAIL;
    }

    public GetSchBk LBScheduleBackupJob(int id) {
        // The id chooses the job, and the GetSchBk object or null is returned.
        int rc = m_client.rpc_schedulebackupjob_1(id);
        if (rc == SUCC)
            return m_client.schedulebackupjobRes();
        else
            return null;
    }

    public int LBSetScheuleBackupJob(int weeks, String minutes, int hours,
            String partLog, String rCall, int DLT) {
        // minutes is a string while hours and weeks are ints, so the types alone keep some
        // arguments from being swapped. The rest are forwarded in rpc order.
        int rc = m_client.rpc_setschedulebackupjob_1(weeks, minutes, hours,
                partLog, rCall, DLT);
        if (rc == SUCC)
            return m_client.setschedulebackupjobRes();
        else
            return FAIL;
    }

    public int LBDeleteScheuleBackupJob(int type) {
        // The type int is forwarded to the delete-schedule rpc.
        int rc = m_client.rpc_deleteschedulebackupjob_1(type);
        if (rc == SUCC)
            return m_client.deleteschedulebackupjobRes();
        else
            return FAIL;
    }

    public int LBStartBackupJob(String name, int dummy, String rCall,
            int backupDate) {
        // The name, dummy int, rCall string and backupDate are forwarded unchanged.
        int rc = m_client.rpc_startbackupjob_1(name, dummy, rCall,
                backupDate);
        if (rc == SUCC)
            return m_client.startbackupjobRes();
        else
            return FAIL;
    }

    public int LBSkipBackupJob(int dummy) {
        // The dummy int is forwarded as is. The result comes from skipbackupjobRes.
        int rc = m_client.rpc_skipbackupjob_1(dummy);
        if (rc == SUCC)
            return m_client.skipbackupjobRes();
        else
            return FAIL;
    }

    public int LBUndoSkipBackup(int dummy) {
        // This mirrors LBSkipBackupJob with the undo rpc and its own getter.
        int rc = m_client.rpc_undoskipbackupjob_1(dummy);
        if (rc == SUCC)
            return m_client.undoSkipBackupRes();
        else
            return FAIL;
    }

    public int isRobotRdy() {
        // The readiness int comes from isRobotapeReadyRes, and FAIL marks a failed call.
        int rc = m_client.rpc_isrobotapeready_1();
        if (rc == SUCC)
            return m_client.isRobotapeReadyRes();
        else
            return FAIL;
    }

    public int backupJobExists(String name) {
        // The job name is checked through the rpc, and backupJobExistsRes gives the answer.
        int rc = m_client.rpc_backupjobexists_1(name);
        if (rc == SUCC)
            return m_client.backupJobExistsRes();
        else
            return FAIL;
    }

    public int LBGetBackupStatus() {
        // The status int is returned, or FAIL.
        int rc = m_client.rpc_getbackupstat_1();
        if (rc == SUCC)
            return m_client.getbackupstatRes();
        else
            return FAIL;
    }

    public GtRBkSt LBGetRunningBackupStatus() {
        // The running backup status comes back as a GtRBkSt object, or null.
        int rc = m_client.rpc_getrunningbackupstat_1();
        if (rc == SUCC)
            return m_client.getrunningbackupstatRes();
        else
            return null;
    }

    public GtRRstSt LBGetRunningRestoreStatus() {
        // This is the restore counterpart of LBGetRunningBackupStatus and returns GtRRstSt.
        int rc = m_client.rpc_getrunningrestorestat_1();
        if (rc == SUCC)
            return m_client.getrunningrestorestatRes();
        else
            return null;
    }

    public LastBkSt LBLastBackupStatistic() {
        // The last backup statistics object comes from lastbackupstatRes, or null.
        int rc = m_client.rpc_lastbackupstat_1();
        if (rc == SUCC)
            return m_client.lastbackupstatRes();
        else
            return null;
    }

    public LstRstSt LBLastRestoreStatistic() {
        // The restore statistics come back as LstRstSt, or null.
        int rc = m_client.rpc_lastrestorestat_1();
        if (rc == SUCC)
            return m_client.lastrestorestatRes();
        else
            return null;
    }

    public int LBCancelBackup() {
        // No arguments are sent. The cancellation outcome comes from cancelbackupRes.
        int rc = m_client.rpc_cancelbackup_1();
        if (rc == SUCC)
            return m_client.cancelbackupRes();
        else
            return FAIL;
    }

    public bakJbNam LBGetbackupJobNames() {
        // The job names come back as a bakJbNam object, or null.
        int rc = m_client.rpc_backupjobname_1();
        if (rc == SUCC)
            return m_client.backJobNameRes();
        else
            return null;
    }

    public gtBakJb LBGetbackupJob(String name) {
        // The job is found by name, and the gtBakJb object is returned.
        int rc = m_client.rpc_getbackupjobname_1(name);
        if (rc == SUCC)
            return m_client.backJobRes();
        else
            return null;
    }

    public int LBSetbackupJob(String name, int bckType, String[] paths,
            char pathsType, int nameType, String partLog, String rCall,
            int DLT) {
        // The paths array and the pathsType char travel with the name, type and log fields, and
        // the eight arguments follow the rpc order.
        int rc = m_client.rpc_setbackupjobname_1(name, bckType, paths,
                pathsType, nameType, partLog, rCall, DLT);
        if (rc == SUCC)
            return m_client.setBackJobRes();
        else
            return FAIL;
    }

    public int LBStartRestore(String path, int mode, int useBsVolCheckpoint,
            String[] files, int nameEncoding, String restoreToVolume,
            int restoreSlotNumber, int retentionType, String password) {
        // This has nine arguments, among them the files array and a password string.
        // LBStartRestore2 below takes the same list without mode.
        int rc = m_client.rpc_startrestore_1(path, mode, useBsVolCheckpoint,
                files, nameEncoding, restoreToVolume, restoreSlotNumber,
                retentionType, password);
        if (rc == SUCC)
            return m_client.startRestRes();
        else
            return FAIL;
    }

    public int LBStartRestore2(String path, int useBsVolCheckpoint,
            String[] files, int nameEncoding, String restoreToVolume,
            int restoreSlotNumber, int retentionType, String password) {
        // This matches LBStartRestore with the mode int left out, and uses its own rpc and
        // startRest2Res getter.
        int rc = m_client.rpc_startrestore2_1(path, useBsVolCheckpoint,
                files, nameEncoding, restoreToVolume,
                restoreSlotNumber, retentionType, password);
        if (rc == SUCC)
            return m_client.startRest2Res();
        else
            return FAIL;
    }

    public String getRPCErrorString() {
      // The client's error text is returned without an rpc. This and getRPCErrorVal are how a
      // caller can look for more detail after a null or FAIL result.
      return m_client.getErrorString();
    }

    public int getRPCErrorVal() {
      // The client's stored return value is returned directly, with no rpc and no status test.
      return m_client.getRpcRetVal();
    }

    /************************************************
     *	PEMS PENDENCIES
     ************************************************/

    public int pemsGetPowerCount() {
        // The power count comes from powerCountRes, or FAIL.
        int rc = m_client.rpc_pemspowercount_1();
        if (rc == SUCC)
            return m_client.powerCountRes();
        else
            return FAIL;
    }

    public char pemsGetPwrStatus(int num) {
        // 0xFFFF (65535) is the largest char value and serves as the failure marker, since a char
        // cannot hold -1.
        char result = 0xFFFF;
        int rc = m_client.rpc_pemspowerstatus_1(num);
        if (rc == SUCC) {
            // The status char from getPowerStatusRes is returned unchanged on success.
            return m_client.getPowerStatusRes();
        } else
            return (result);
    }

    public float pemsGetVoltage(int num) {
        // Failure gives -1.0f, so a float result cannot carry FAIL. A real negative reading would
        // look the same as a failed call.
        int rc = m_client.rpc_pemsgetvoltage_1(num);
        if (rc != SUCC)
            return -1.0f;
        else {
            return (m_client.pemsGetVoltageRes());
        }
    }

    public float pemsGetTemp(int num) {
        // This uses the same -1.0f convention as pemsGetVoltage, this time for the temperature
        // reading.
        int rc = m_client.rpc_pemsgettemp_1(num);
        if (rc != SUCC)
            return -1.0f;
        else {
            return (m_client.pemsGetTempRes());
        }
    }

    public int pemsGetFanCnt() {
        // The result starts as FAIL and is overwritten only when the rpc succeeds, giving the same
        // effect as the if/else used elsewhere.
        int result = FAIL;
        int rc = m_client.rpc_pemsfancount_1();
        if (rc == SUCC)
            result = m_client.fanCountRes();
        return (result);
    }

    public char pemsGetFanStat() {
        // The 0xFFFF char is kept unless the rpc succeeds, in which case pemsFanStatRes replaces
        // it.
        char result = 0xFFFF;
        int rc = m_client.rpc_pemsfanstate_1();
        if (rc == SUCC) {
            result = m_client.pemsFanStatRes();
        }
        return (result);
    }

    public int pemsFanRpm(int num) {
        // result holds FAIL for the failure branch, and on success the getter value is returned
        // instead.
        int result = FAIL;
        int rc = m_client.rpc_pemsfanrpm_1(num);
        if (rc != SUCC) {
            return result;
        } else {
            return (m_client.pemsFanRpmRes());
        }
    }

    public int pemsSetDriveLED(int num, int state) {
        // The drive number and state are forwarded, and the code from setDriveLEDRes is returned
        // or FAIL.
        int result = FAIL;
        int rc = m_client.rpc_pemssetdriveled_1(num, state);
        if (rc == SUCC)
            return m_client.setDriveLEDRes();
        else
            return result;
    }

    public int pemsGetDriveLED(int num) {
        // The LED state int for the numbered drive comes back, or FAIL.
        int result = FAIL;
        int rc = m_client.rpc_getdriveled_1(num);
        if (rc == SUCC)
            return m_client.getDriveLEDRes();
        else
            return result;
    }

    public int pemsSetNetLED(int state) {
        // Only the state is sent, because there is no drive number.
        int result = FAIL;
        int rc = m_client.rpc_pemssetnetled_1(state);
        if (rc == SUCC)
            return m_client.setNetLEDRes();
        else
            return result;
    }

    public int pemsGetNetLED() {
        // The state int from pemsGetNetLEDRes is returned, or FAIL.
        int result = FAIL;
        int rc = m_client.rpc_pemsgetnetled_1();
        if (rc == SUCC)
            return m_client.pemsGetNetLEDRes();
        else
            return result;
    }

    public int pemsSetFaultLED(int num, int state) {
        int result = FAIL;
        // The number and state are forwarded, and pemsSetFualtLEDRes gives the result.
        int rc = m_client.rpc_pemssetfaultled_1(num, state);
        if (rc == SUCC)
            return m_client.pemsSetFualtLEDRes();
        else
            return result;
    }

    public int pemsGetFaultLED(int state) {
        int result = FAIL;
        // The int argument is forwarded to the rpc under the name state. The value from
        // pemsGetFaultLEDRes is returned, or FAIL.
        int rc = m_client.rpc_pemsgetfaultled_1(state);
        if (rc == SUCC)
            return m_client.pemsGetFaultLEDRes();
        else
            return result;
    }

    public int pemsGetRev() {
        int result = FAIL;
        // The revision int is returned, or FAIL.
        int rc = m_client.rpc_pemsgetrev_1();
        if (rc == SUCC)
            return m_client.pemsGetRevRes();
        else
            return result;
    }

    public int pemsGetVer() {
        int result = FAIL;
        // The version int is returned, or FAIL.
        int rc = m_client.rpc_pemsgetver_1();
        if (rc == SUCC)
            return m_client.pemsGetVerRes();
        else
            return result;
    }

    public int unsetEnv(String name) {
        // No getter is read. The result starts at SUCC and becomes FAIL when the status is
        // anything else, so status 0 gives 0 and status 5 gives -1.
        int result = SUCC;
        int rc = m_client.rpc_unsetenv_1(name);
        if (rc != SUCC)
            result = FAIL;
        return result;
    }

    public gtOSInfo getOSInfo(int tmp) {
        // The tmp int is forwarded as is, and the gtOSInfo object or null is returned.
        int rc = m_client.rpc_getosinfo_1(tmp);
        if (rc == SUCC) {
            return m_client.getOSInfoRes();
        } else {
            return null;
        }
    }

    public int getRaidConf() {

        // The configuration code comes from raidConfRes, or FAIL.
        int rc = m_client.rpc_getraidconf_1();
        if (rc == SUCC) {
            return m_client.raidConfRes();
        } else {
            return FAIL;
        }
    }

    public gtCtlrIn controllerInfo(int tmp) {
        // The tmp argument is forwarded, and the gtCtlrIn object is returned or null.
        int rc = m_client.rpc_controllerinfo_1(tmp);
        if (rc == SUCC) {
            return m_client.controllerInfoRes();
        } else {
            return null;
        }
    }

    public gtLunInf lunInfo(int arg1, int arg2) {
        // From here on the same status test is written as a ternary. The getter runs only when the
        // status is SUCC, and null is the fallback.
        int rc = m_client.rpc_luninfo_1(arg1, arg2);
        return rc == SUCC ? m_client.lunInfoRes() : null;
    }

    public gtLunSta lunStats(int arg1, int arg2) {
        // The two ints are forwarded, and gtLunSta is returned or null.
        int rc = m_client.rpc_lunstats_1(arg1, arg2);
        return rc == SUCC ? m_client.lunStatsRes() : null;
    }

    public gtDevInf deviceInfo(int arg1, int arg2, int arg3) {
        // Three ints pick the device and are forwarded in order.
        int rc = m_client.rpc_deviceinfo_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.deviceInfoRes() : null;
    }

    public gtDevSta deviceStats(int arg1, int arg2, int arg3) {
        // The device statistics object is returned, or null on failure.
        int rc = m_client.rpc_devicestats_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.deviceStatsRes() : null;
    }

    public gtDevErC deviceErrorCnt(int arg1, int arg2, int arg3) {
        // The error count object comes from deviceErrCntRes, or null.
        int rc = m_client.rpc_deviceerrorcnt_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.deviceErrCntRes() : null;
    }

    public gtCtlrEv ctlrEvts(int arg1) {
        // The single int is forwarded, and gtCtlrEv is returned or null.
        int rc = m_client.rpc_ctlrevts_1(arg1);
        return rc == SUCC ? m_client.ctlrEvtsRes() : null;
    }

    public int addLun(int arg1, int arg2, int arg3, int arg4,
            raidDevL[] args, String str, int headId,
            NFRaid2.MemberDetails memberDetails) {
        // Four leading ints, the raidDevL array, a string, the headId and an NFRaid2.MemberDetails
        // object are all forwarded in rpc order.
        int rc = m_client.rpc_addlun_1(arg1, arg2, arg3, arg4, args,
                str, headId, memberDetails);
        return rc == SUCC ? m_client.addLunRes() : FAIL;
    }

    public int deleteLun(int arg1, int arg2) {
        // Two ints pick what is deleted, and delLunRes gives the code.
        int rc = m_client.rpc_deletelun_1(arg1, arg2);
        return rc == SUCC ? m_client.delLunRes() : FAIL;
    }

    public int startRebuilt(int arg1, int arg2, int arg3) {
        // The three ints are forwarded, and startRebuiltRes gives the outcome.
        int rc = m_client.rpc_startrebuilt_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.startRebuiltRes() : FAIL;
    }

    public chkRebPr chkRebltProg(int arg1, int arg2, int arg3) {
        // This takes the same three ints as startRebuilt, and the progress object comes back or
        // null.
        int rc = m_client.rpc_chkrebltprog_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.chkRebltPrgRes() : null;
    }

    public addLunPr chkAddProg(int arg1, int arg2) {
        // Two ints pick the entry whose add progress is returned.
        int rc = m_client.rpc_addlunprog_1(arg1, arg2);
        return rc == SUCC ? m_client.addLunProgRes() : null;
    }

    public int addStandby(int arg1, int arg2, int arg3) {
        // The three ints are forwarded, and addStandbyRes gives the code.
        int rc = m_client.rpc_addstandby_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.addStandbyRes() : FAIL;
    }

    public int delStandby(int arg1, int arg2, int arg3) {
        // This mirrors addStandby with the delete rpc and getter.
        int rc = m_client.rpc_delstandby_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.delStandbyRes() : FAIL;
    }

    public int delLunByName(String arg1) {
        // The entry is deleted by name string instead of by ints.
        int rc = m_client.rpc_dellunbyname_1(arg1);
        return rc == SUCC ? m_client.delLunByNameRes() : FAIL;
    }

    // ************ SNMP *****************
    public int setSNMPtrapDest(int secLevel, int authProto, int privPropto,
            int usmUserEngineID, String trapDest, String trapDestPort,
            String usmUser) {
        // Four ints come first, then three strings, one of which is the port given as a string,
        // not an int.
        int rc = m_client.rpc_setSNMPTrapDest_1(secLevel, authProto,
                privPropto, usmUserEngineID, trapDest, trapDestPort, usmUser);
        return rc == SUCC ? m_client.setSNMPTrapDestRes() : FAIL;
    }

    public gtSNMPTrapDest getSNMPtrapDest(int arg1) {
        // The int argument chooses which destination is returned as gtSNMPTrapDest.
        int rc = m_client.rpc_getSNMPTrapDest_1(arg1);
        return rc == SUCC ? m_client.SNMPTrapDestRes() : null;
    }

    public int enableSNMPTrapGeneration() {
        // No arguments are sent. The result comes from snmpTrapGenRes, or FAIL.
        int rc = m_client.rpc_enableSNMPTrapGeneration_1();
        return rc == SUCC ? m_client.snmpTrapGenRes() : FAIL;
    }

    // ************ END SNMP *****************

    public createParPr chkCreatePartProgress(String arg1) {
        // The name string is forwarded, and the createParPr progress object is returned or null.
        int rc = m_client.rpc_createPartProgress_1(arg1);
        return rc == SUCC ? m_client.createPartnProgRes() : null;
    }

    public createParPr chkAttExtProgress(String arg1) {
        // This returns the same createParPr type as chkCreatePartProgress, but fills it through
        // the attach-extension rpc and getter.
        int rc = m_client.rpc_AttExtProgress_1(arg1);
        return rc == SUCC ? m_client.AttExtProgRes() : null;
    }

    public int addRoute(String arg1, String arg2, String arg3) {
        // Three strings are forwarded positionally.
        int rc = m_client.rpc_addRoute_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.addRouteRes() : FAIL;
    }

    public int addStaticRoute(String arg1, String arg2, String arg3, int arg4) {
        // This has the same three strings as addRoute plus an int, and uses separate rpc and
        // getter methods.
        int rc = m_client.rpc_addStaticRoute_1(arg1, arg2, arg3, arg4);
        return rc == SUCC ? m_client.addStaticRouteRes() : FAIL;
    }

    public int deleteRoute(String arg1) {
        // A route is removed by its single string argument.
        int rc = m_client.rpc_deleteRoute_1(arg1);
        return rc == SUCC ? m_client.deleteRouteRes() : FAIL;
    }

    public int deleteStaticRoute(String arg1) {
        // This is the static-route counterpart of deleteRoute.
        int rc = m_client.rpc_deleteStaticRoute_1(arg1);
        return rc == SUCC ? m_client.deleteStaticRouteRes() : FAIL;
    }

    public int flushRoute() {
        // No arguments are sent. flushRouteRes gives the outcome.
        int rc = m_client.rpc_flushRoute_1();
        return rc == SUCC ? m_client.flushRouteRes() : FAIL;
    }

    public rtGetAll getAllRoutes() {
        // The full rtGetAll object is returned, or null.
        int rc = m_client.rpc_getAllRoutes_1();
        return rc == SUCC ? m_client.getAllRoutesRes() : null;
    }

    public int createHostGroup(String arg1, String arg2) {
        // Two strings are forwarded in order.
        int rc = m_client.rpc_createhostgroup_1(arg1, arg2);
        return rc == SUCC ? m_client.createHostGroupRes() : FAIL;
    }

    public int deleteHostGroup(String arg1) {
        // A group is deleted by name.
        int rc = m_client.rpc_deletehostgroup_1(arg1);
        return rc == SUCC ? m_client.deleteHostGroupRes() : FAIL;
    }

    public int addHostsToGroup(String arg1, String arg2) {
        // The group and host strings are forwarded in order.
        int rc = m_client.rpc_addhoststogroup_1(arg1, arg2);
        return rc == SUCC ? m_client.addHostsToGroupRes() : FAIL;
    }

    public getHG getHostGroup(String arg1) {
        // The group is found by name and returned as getHG, or null.
        int rc = m_client.rpc_gethostgroup_1(arg1);
        return rc == SUCC ? m_client.getHostGroupRes() : null;
    }

    public int delHostFromGroup(String arg1, String arg2) {
        // This reverses addHostsToGroup, using the same two-string argument form.
        int rc = m_client.rpc_delhostfromgroup_1(arg1, arg2);
        return rc == SUCC ? m_client.delHostFromGroupRes() : FAIL;
    }

    public HGList hostGroupList() {
        // The HGList object comes from hostGroupListRes, or null.
        int rc = m_client.rpc_hostgrouplist_1();
        return rc == SUCC ? m_client.hostGroupListRes() : null;
    }

    public int setUserInfo(String arg1, String arg2, String arg3) {
        // Three strings are forwarded positionally.
        int rc = m_client.rpc_setuserinfo_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.setUserInfoRes() : FAIL;
    }

    public NFFlvCnt getControllerFailoverConfig() {
        // The NFFlvCnt object comes back, or null.
        int rc = m_client.rpc_getControllerFailoverConfig_1();
        return rc == SUCC ? m_client.getControllerFailoverConfigRes() : null;
    }

    public int setControllerFailoverConfig(NFFlvCnt arg1) {
        // The same NFFlvCnt type as the getter is sent, so a fetched object can be passed back.
        int rc = m_client.rpc_setControllerFailoverConfig_1(arg1);
        return rc == SUCC ? m_client.setControllerFailoverConfigRes() : FAIL;
    }

    public int failoverRecover() {
        // No arguments are sent, and the code comes from failoverRecoverRes.
        int rc = m_client.rpc_failoverRecover_1();
        return rc == SUCC ? m_client.failoverRecoverRes() : FAIL;
    }

    public NFFlvHdr getHeadFailoverConfig() {
        // The NFFlvHdr config object comes back, or null.
        int rc = m_client.rpc_getHeadFailoverConfig_1();
        return rc == SUCC ? m_client.getHeadFailoverConfigRes() : null;
    }

    public int setHeadFailoverConfig(NFFlvHdr arg1) {
        // The NFFlvHdr object is sent in one rpc.
        int rc = m_client.rpc_setHeadFailoverConfig_1(arg1);
        return rc == SUCC ? m_client.setHeadFailoverConfigRes() : FAIL;
    }

    public int failoverRecoverStatus() {
        // The status int is returned, or FAIL.
        int rc = m_client.rpc_failoverRecoverStatus_1();
        return rc == SUCC ? m_client.failoverRecoverStatusRes() : FAIL;
    }

    public String[] getBondingChannels() {
        // The channel names come back as a String array, or null.
        int rc = m_client.rpc_getBondingChannels_1();
        return rc == SUCC ? m_client.getBondingChannelsRes() : null;
    }

    public gtBndInf getBondNicInfo(String bondName) {
        // The bond is looked up by name, and gtBndInf is returned or null.
        int rc = m_client.rpc_getBondNicInfo_1(bondName);
        return rc == SUCC ? m_client.getBondNicInfoRes() : null;
    }

    public addBndCh addBondingChannel(String[] nics) {
        // The NIC names array is sent. This add returns an object, addBndCh, so failure is null
        // and not FAIL.
        int rc = m_client.rpc_addBondingChannel_1(nics);
        return rc == SUCC ? m_client.addBondingChannelRes() : null;
    }

    public int deleteBondingChannel(String bondName) {
        // A bond is removed by name, and the code comes from deleteBondingChannelRes.
        int rc = m_client.rpc_deleteBondingChannel_1(bondName);
        return rc == SUCC ? m_client.deleteBondingChannelRes() : FAIL;
    }

    public String[] getAvailNicsForBond(String bondName) {
        // The available NICs come back as a String array for the named bond, or null.
        int rc = m_client.rpc_getAvailNicsForBond_1(bondName);
        return rc == SUCC ? m_client.getAvailNicsForBondRes() : null;
    }

    public boolean getBondEnableStatus() {
        int rc = m_client.rpc_getBondEnableStatus_1();
        // The int from the getter becomes a boolean: any non-zero value gives true, and 0 or a
        // failed rpc gives false.
        return rc == SUCC ? m_client.getBondEnableStatusRes() != 0 : false;
    }

    public int setBondEnableStatus(boolean enable) {
        // The boolean is sent as an int, 1 for true and 0 for false, the reverse of the mapping in
        // getBondEnableStatus.
        int rc = m_client.rpc_setBondEnableStatus_1(enable ? 1 : 0);
        return rc == SUCC ? m_client.setBondEnableStatusRes() : FAIL;
    }

    public int sendDiagEmail(String arg1) {
        // A single string argument is forwarded.
        int rc = m_client.rpc_sendDiagEmail_1(arg1);
        return rc == SUCC ? m_client.sendDiagEmailRes() : FAIL;
    }

    public int setCodePage(String codePage) {
        // The code page is sent as a string.
        int rc = m_client.rpc_setCodePage_1(codePage);
        return rc == SUCC ? m_client.setCodePageRes() : FAIL;
    }

    public int setUtf8ForNfsClient(boolean enable) {
        // Unlike the bonding setter, the boolean is passed directly with no int conversion.
        int rc = m_client.rpc_setUtf8ForNfsClient_1(enable);
        return rc == SUCC ? m_client.setUtf8ForNfsClientRes() : FAIL;
    }

    public voidIntRes getUtf8ForNfsClient() {
        // The setting comes back wrapped in a voidIntRes object rather than a plain boolean, with
        // null on failure.
        int rc = m_client.rpc_getUtf8ForNfsClient_1();
        return rc == SUCC ? m_client.getUtf8ForNfsClientRes() : null;
    }

    public String[] getNicTypes() {
        // The types come back as a String array, or null.
        int rc = m_client.rpc_getNicTypes_1();
        return rc == SUCC ? m_client.getNicTypesRes() : null;
    }

    public EnclInfo getEnclosureInfo(int arg1, int arg2, int arg3) {
        // Three ints pick the enclosure, and EnclInfo or null is returned.
        int rc = m_client.rpc_getenclosureinfo_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.getEnclosureInfoRes() : null;
    }

    public int enable_smart(int arg1, int arg2, int arg3) {
        // The three ints are forwarded, and enableSmartRes gives the code.
        int rc = m_client.rpc_enablesmart_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.enableSmartRes() : FAIL;
    }

    public int disable_smart(int arg1, int arg2, int arg3) {
        // This mirrors enable_smart with the disable rpc.
        int rc = m_client.rpc_disablesmart_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.disableSmartRes() : FAIL;
    }

    public SMRTinfo get_smart_info(int arg1, int arg2, int arg3) {
        // This takes the same three ints, and SMRTinfo or null is returned.
        int rc = m_client.rpc_getsmartinfo_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.getSmartInfoRes() : null;
    }

    public int getHeadStatus() {
        // The shared getter voidIntXDRRes is read here, and also by getPartnerNicsStatus and
        // dynDnsUpdate. Each read has to come right after its own rpc.
        int rc = m_client.rpc_getheadstatus_1();
        return rc == SUCC ? m_client.voidIntXDRRes() : FAIL;
    }

    public int getPartnerNicsStatus() {
        // The status int is read through the same shared voidIntXDRRes getter.
        int rc = m_client.rpc_getpartnernicsstatus_1();
        return rc == SUCC ? m_client.voidIntXDRRes() : FAIL;
    }

    public langList getLanguageList(int arg1) {
        // The int argument is forwarded, and langList or null is returned.
        int rc = m_client.rpc_getlanguagelist_1(arg1);
        return rc == SUCC ? m_client.getLanguageListRes() : null;
    }

    public getAHCfg smbAutoHomeGetCfg() {
        // The getAHCfg object comes back, or null.
        int rc = m_client.rpc_smbautohomegetcfg_1();
        return rc == SUCC ? m_client.smbAutoHomeGetCfgRes() : null;
    }

    public int smbAutoHomeSetCfg(int arg1, String arg2, String arg3) {
        // An int and two strings are forwarded in order.
        int rc = m_client.rpc_smbautohomesetcfg_1(arg1, arg2, arg3);
        return rc == SUCC ? m_client.smbAutoHomeSetCfgRes() : FAIL;
    }

    public getLup getLookupOrders() {
        // The getLup object comes back, or null.
        int rc = m_client.rpc_getlookuporders_1();
        return rc == SUCC ? m_client.getLookupOrdersRes() : null;
    }

    public int setLookupOrders(String arg1, String arg2, String arg3,
            String arg4) {
        // Four strings are passed positionally, and swapping any two would still compile.
        int rc = m_client.rpc_setlookuporders_1(arg1, arg2, arg3, arg4);
        return rc == SUCC ? m_client.setLookupOrdersRes() : FAIL;
    }

    public NFNisp NispGetConfigData() {
        // The NFNisp object comes back, or null.
        int rc = m_client.rpc_getNispConfigData_1();
        return rc == SUCC ? m_client.NispGetConfigDataRes() : null;
    }

    public int NispSetConfigData(int arg1, String arg2, String arg3,
            String arg4, String arg5, int arg6) {
        // An int, four strings and an int are forwarded in order.
        int rc = m_client.rpc_setNispConfigData_1(arg1, arg2, arg3, arg4,
                arg5, arg6);
        return rc == SUCC ? m_client.setNispConfigDataRes() : FAIL;
    }

    public int NispGetProgressStat() {
        // The progress int is returned, or FAIL.
        int rc = m_client.rpc_nispgetprogressstat_1();
        return rc == SUCC ? m_client.NispGetProgressStatRes() : FAIL;
    }

    public getADS smbGetADSCfg() {
        // The getADS config object comes back, or null.
        int rc = m_client.rpc_smbgetadscfg_1();
        return rc == SUCC ? m_client.smbGetADSCfgRes() : null;
    }

    public int smbSetADSCfg(int arg1, String arg2, String arg3, String arg4,
            String arg5, String arg6, String arg7, String arg8) {
        // One int is followed by seven strings, all passed by position, so their order must follow
        // the rpc.
        int rc = m_client.rpc_smbsetadscfg_1(arg1, arg2, arg3, arg4, arg5,
                arg6, arg7, arg8);
        return rc == SUCC ? m_client.smbSetADSCfgRes() : FAIL;
    }

    public int dynDnsUpdate() {
        // No arguments are sent. The result is read through the shared voidIntXDRRes getter.
        int rc = m_client.rpc_dyndnsupdate_1();
        return rc == SUCC ? m_client.voidIntXDRRes() : FAIL;
    }

    /* VERITAS NBD mirror interfaces */
    public NFMirror.CreateMirrorRes createMirror(String mirrorName, String srcVolName,
                            String tgtHostName, int maxBwidth,
                            int maxConRetries, int maxConTout,
                            int tgtPort) {
        // All seven mirror settings are forwarded unchanged. The reply is a nested
        // NFMirror.CreateMirrorRes object, so failure is null and not FAIL.
        int rc = m_client.rpc_createmirror_1(mirrorName, srcVolName,
                                             tgtHostName, maxBwidth, maxConRetries,
                                             maxConTout, tgtPort);

        return rc == SUCC ? m_client.createMirrorRes() : null;
    }

    public int breakMirror(String mirrorName) {
        // The mirror is named by string, and breakMirrorRes gives the code.
        int rc = m_client.rpc_breakmirror_1(mirrorName);

        return rc == SUCC ? m_client.breakMirrorRes() : FAIL;
    }

    public int promoteVolume(String shdwVol, int fsckOk, String newVolume) {
        // The fsckOk int sits between the shadow volume name and the new volume name.
        int rc = m_client.rpc_promotevolume_1(shdwVol, fsckOk, newVolume);

        return rc == SUCC ? m_client.promoteVolumeRes() : FAIL;
    }

    public mirrVol getMirrorVol(String mirrorName) {
        // The mirror volume details come back as mirrVol, or null.
        int rc = m_client.rpc_getmirrorvol_1(mirrorName);

        return rc == SUCC ? m_client.getMirrorVolRes() : null;
    }

    public mirrStat getMirrorStat(String mirrorName, int tgtPort) {
        // The mirror name and target port are forwarded, and mirrStat is returned or null.
        int rc = m_client.rpc_getmirrorstat_1(mirrorName, tgtPort);

        return rc == SUCC ? m_client.getMirrorStatRes() : null;
    }

    /**
     * The RPC status is checked here. The getter runs only when the call succeeds, and null is
     * returned when it fails.
     */
    public mirrNetStat getMirrorNetStat(String hNameOrip, int tport) {
        // The result is returned only when the RPC succeeds
        int rc = m_client.rpc_getnbdstat_1(hNameOrip, tport);

        // As with the other getters, this one is reached only when the RPC succeeds.
        return rc == SUCC ? m_client.getMirrorNetStatRes() : null;
    }

    public int getPromoteStat(String mirrNm) {
        // The status int for the named mirror is returned, or FAIL.
        int rc = m_client.rpc_getpromotestat_1(mirrNm);

        return rc == SUCC ? m_client.getPromoteStatRes() : FAIL;
    }

    public gtFtr getFeatures() {
        // The gtFtr object comes back, or null.
        int rc = m_client.rpc_getfeatures_1();
        return rc == SUCC ? m_client.getFeaturesRes() : null;
    }

    public int setLicense(int featureTyp, String licDt) {
        // The feature type int and the license string are forwarded in order.
        int rc = m_client.rpc_setLicense_1(featureTyp, licDt);

        return rc == SUCC ? m_client.setLicenseRes() : FAIL;
    }

    public gLicense getLicense(int type) {
        // The type int chooses which gLicense object is returned.
        int rc = m_client.rpc_getLicense_1(type);

        return rc == SUCC ? m_client.getLicenseRes() : null;
    }
    public int testActivation(int value) {
        // The value int is forwarded, and the code from testActivationRes is returned.
        int rc = m_client.rpc_testActivation_1(value);

        return rc == SUCC ? m_client.testActivationRes() : FAIL;
    }

    public int testExpiration(int type, String lType) {
        // The type int and lType string are forwarded, and the code from testExpirationRes is
        // returned.
        int rc = m_client.rpc_testExpiration_1(type,lType);

        return rc == SUCC ? m_client.testExpirationRes() : FAIL;
    }

    public int setNTPInfo(int accessByHosts, int
            broadCastPeers, int[] key,
            String[] ntpPeers,
            int[] peerVersions,
            int[] peerPrefers,
            int[] peerModes,
            int master, int numOfPeers,
            int peersMinPoll, int peersMaxPoll,
            String timeZone, int updateInterval) {
        // The peer settings come as parallel arrays, ntpPeers, peerVersions, peerPrefers and
        // peerModes, plus a numOfPeers count. This method forwards them without checking, so
        // keeping their lengths matched to the count rests with the caller and the server.
        int rc = m_client.rpc_setNTPInfo_1(accessByHosts,
                                           broadCastPeers, key, ntpPeers,peerVersions,
                                           peerPrefers, peerModes, master, numOfPeers,
                                           peersMinPoll, peersMaxPoll, timeZone, updateInterval);
        return rc == SUCC ? m_client.setNTPInfoRes() : FAIL;
    }

    public gNTPInfo getNTPInfo(int infoType) {
        // The infoType int chooses what gNTPInfo holds.
        int rc = m_client.rpc_getNTPInfo_1(infoType);

        return rc == SUCC ? m_client.getNTPInfoRes() : null;
    }

    public mirrList getMirrorList(int type) {
        // The type int is forwarded, and mirrList is returned or null.
        int rc = m_client.rpc_getmirrorlist_1(type);

        return rc == SUCC ? m_client.getMirrorListRes() : null;
    }

    public mirrThrsh getLogThresholds() {
        // The mirrThrsh object comes back, or null.
        int rc = m_client.rpc_getlogthresholds_1();

        return rc == SUCC ? m_client.getLogThresholdsRes() : null;
    }

    public int setLogThresholds(int braidCheckAlert,
                                int braidCheckCritical,
                                int braidChunkAlert,
                                int braidChunkCritical) {
        // Four int thresholds, alert then critical for each of the two pairs, are forwarded
        // positionally, so swapping them would compile.
        int rc = m_client.rpc_setlogthresholds_1(braidCheckAlert,
                                                 braidCheckCritical,
                                                 braidChunkAlert,
                                                 braidChunkCritical);

        return rc == SUCC ? m_client.setLogThresholdsRes() : FAIL;
    }

    public smtpInfo getSmtpInfo() {
        // The smtpInfo object comes back, or null.
        int rc = m_client.rpc_getSmtpInfo_1();
        return rc == SUCC ? m_client.getSmtpInfoRes() : null;
    }

    public int setSmtpInfo(smtpInfo info) {
        // The same smtpInfo type as the getter is sent in one rpc.
        int rc = m_client.rpc_setSmtpInfo_1(info);
        return rc == SUCC ? m_client.setSmtpInfoRes() : FAIL;
    }

    public companyInfo getSysCompanyInfo() {
        // The companyInfo object comes back, or null.
        int rc = m_client.rpc_getSysCompanyInfo_1();
        return rc == SUCC ? m_client.getSysCompanyInfoRes() : null;
    }

    public int setSysCompanyInfo(companyInfo info) {
        // A companyInfo object is sent, and setSysCompanyInfoRes gives the code.
        int rc = m_client.rpc_setSysCompanyInfo_1(info);
        return rc == SUCC ? m_client.setSysCompanyInfoRes() : FAIL;
    }

    //RPC to get the information on the disk quota for the node.
    public DTQ_Info DTQGetName (String fs_type, int index,
    			    String item) {
    	// The filesystem type, index and item string are forwarded, and DTQ_Info is returned or
    	// null.
    	int rc = m_client.rpc_DTQGetName_1(fs_type, index, item);

    	return rc == SUCC ? m_client.DTQGetNameRes() : null;
    }

    //RPC to get the information on the disk quota using the index.
    public DTQ_Info DTQGetIndex(String FsType, int index, int type) {
    	// This returns the same DTQ_Info type as DTQGetName, looked up by index and type instead
    	// of by item string.
    	int rc = m_client.rpc_DTQGetIndex_1(FsType,index,type);

    	return rc == SUCC ? m_client.DTQGetIndexRes() : null;
    }

    //RPC to set the quota resource restriction.
    public int DTQSet(String fs, int type, String id, long blockMax,
    			      long fileMax, String limits) {
    	// The block and file limits are long, not int, so values above 2147483647 reach the rpc
    	// without being cut short here.
    	int rc = m_client.rpc_DTQSet_1(fs,type,id,blockMax,fileMax,limits);

    	return rc == SUCC ? m_client.DTQSetRes() : FAIL;
    }

    //RPC to add a quota.
    public int DTQAdd(String fs, int type, String id, long blockMax,
        	              long fileMax, String limits) {
    	// This has the same argument list as DTQSet but uses the add rpc and DTQAddRes.
    	int rc = m_client.rpc_DTQAdd_1(fs,type,id,blockMax,fileMax,limits);

    	return rc == SUCC ? m_client.DTQAddRes() : FAIL;
    }

    //RPC to remove a quota.
    public int DTQRemove(String fsType, int index, String id) {
    	// The filesystem type, index and id string are forwarded.
    	int rc = m_client.rpc_DTQRemove_1(fsType, index, id);

    	return rc == SUCC ? m_client.DTQRemoveRes() : FAIL;
    }

    //RPC for the quotas of a volume.
    public int DTQPerVol(String fsType, int flag, int option) {
    	// The flag and option ints are forwarded, and the code from DTQPerVolRes is returned.
    	int rc = m_client.rpc_DTQPerVol_1(fsType, flag, option);

    	return rc == SUCC ? m_client.DTQPerVolRes() : FAIL;
    }

    //RPC to return the quota properties for the specified path.
    public DTQ_PP DTQPerPath (String fsType, int flag, String id) {
    	// The properties come back as DTQ_PP, or null.
    	int rc = m_client.rpc_DTQPerPath_1(fsType, flag, id);

    	return rc == SUCC ? m_client.DTQPerPathRes() : null;
    }

    //RPC to get the configuration of the Drive Path
    public GDPConfig gDrivePathConf() {
    	// The GDPConfig object comes back, or null.
    	int rc = m_client.rpc_gDrivePathConf_1();

    	return rc == SUCC ? m_client.gDrivePathConfRes() : null;
    }

    //RPC to reset the drive path
    public int resDrivePath(){
    	// No arguments are sent, and resDrivePathRes gives the code.
    	int rc = m_client.rpc_resDrivePath_1();

    	return rc == SUCC ? m_client.resDrivePathRes() : FAIL;
    }

    //RPC to set the drive path configuration
    public int setDrivePathConf(DrvPathEntry[] drvList){
    	// The DrvPathEntry array is sent in one rpc.
    	int rc = m_client.rpc_sDrivePathConf_1(drvList);

    	return rc == SUCC ? m_client.sDrivePathConfRes() : FAIL;
    }

    public int changeRole(String role){
        // The role string is forwarded, and changeRoleRes gives the outcome.
        int rc = m_client.rpc_changeRole_1(role);
        return rc == SUCC ? m_client.changeRoleRes() : FAIL;
    }

    public int scsiscan(){
        // No arguments are sent. The code from scsiScanRes is returned, or FAIL.
        int rc = m_client.rpc_scsiscan_1();
        return rc == SUCC ? m_client.scsiScanRes() : FAIL;
    }

    /******** ems client-server interface **********************/

    public int emsGetReadings(XDR returnbuf) {
        // The caller's XDR object goes to the client call and no getter follows, so any reply has
        // to come back through that object. The int returned is the client's status, not FAIL.
        return (m_client.rpc_ems_get_readings_1(returnbuf));
    }

    public byte[] getEncryptedPassword() {
        // The client's byte array is returned with no rpc or status test.
        return m_client.getEncryptedPassword();
    }

    public int isSecureClockSet(XDR xdr) {
        // The XDR object is passed through, and the raw status is returned.
        return m_client.rpc_isSecureClockSet(xdr);
    }

    public int login(XDR xdr) {
        // The status is kept in rc only to be returned. The XDR object carries the request or
        // reply contents.
        int rc = m_client.rpc_login(xdr);
        return rc;
    }

    public int getCpuInfo(XDR retVal) {
        // The call is handed to the client with the caller's XDR object, and the raw status is
        // returned.
        return (m_client.rpc_get_cpu_info(retVal));
    }

    /******************** Performance data Monitoring **********************/

    public int getDeviceActivityList(XDR retVal) {
        // This follows the same XDR pass-through as getCpuInfo, with no status mapping.
        return (m_client.rpc_get_device_activity_list(retVal));
    }

    public int getClientActivityList(XDR retVal) {
        // This follows the same pattern as getDeviceActivityList, using the client-activity rpc.
        return (m_client.rpc_get_client_activity_list(retVal));
    }

}
