/*
 * Sends NIC bonding commands to the server over RPC and turns any nonzero reply code into an
 * NFApiException. Each public method builds a private XDR subclass holding its arguments and
 * passes it to the matching rpc method on the N_clnt client. That object then yields any reply
 * fields, such as the new bond name or a BondInfo. Each subclass writes its arguments in XDR_Args
 * and reads the reply in XDR_Resp. Both return -1 when the inherited m_error flag is set, and
 * otherwise return the server's result code.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class manages NIC bonding. It enables you to create, delete, 
 * and recover a bonding channel, and get information about a bonding channel.
 */
public class NICBonding {
    public static final int TYPE_PA         = 0;
    public static final int TYPE_HA         = 1;

    public static final int STATUS_NORMAL   = 0;
    public static final int STATUS_FAILDOVER= 1;
    public static final int STATUS_DOWN     = 2;

    /**
     * Fixed slot count for bond member arrays: createBondingChannel always pads its NIC list to at
     * least this many strings, and getBondInfo decodes exactly this many names and statuses.
     */
    private static final int MAX_NICS      = 8;

    private N_clnt m_client = new N_clnt();

    /**
     * Filled by XDRgetBondInfo; name is copied from the request rather than read from the reply,
     * and toString returns it so the object displays as the bond name.
     */
    public static class BondInfo {
        public int type;
        public int status;
        public String name;
        /**
         * Both arrays are preallocated at MAX_NICS so the decoder can fill them in place.
         */
        public String[] nicName = new String[MAX_NICS];
        public int[] nicStatus = new int[MAX_NICS];
        public String toString() { return this.name; }
    }

    /**
     * Replaces the client made by the field initializer with one bound to the given host before
     * initializing it.
     */
    public NICBonding(String host) {
        m_client = new N_clnt(host);
        m_client.init();
    }

    /**
     * Initializes the default client created by the field initializer.
     */
    public NICBonding() {
       m_client.init();
    }

    public String createBondingChannel(
                int type, 
                String ipAddr,
                String partnerIpAddr,
                String netmask, 
                String broadcastAddr,
                String[] bondNICs) throws NFApiException {
        XDRcreateBondingChannel bonding = new XDRcreateBondingChannel(
                                    type, ipAddr, partnerIpAddr, netmask,
                                    broadcastAddr, bondNICs);
        // The name returned below is only set when the reply decoded with a zero result.
        int error;
        // A nonzero return from the rpc call is wrapped as the exception's error code; on zero the
        // reply has been decoded into the request object.
        if ((error = m_client.rpc_createBondingChannel2_1(bonding)) != 0) {
            throw new NFApiException(error);
        }

        return bonding.m_bondName;
    }

    /**
     * Only the bond name is sent; it travels as the single string in XDRdeleteBondNIC.
     */
    public void deleteBondNIC(String bondName) throws NFApiException {
        XDRdeleteBondNIC del = new XDRdeleteBondNIC(bondName);
        int error;
        if ((error = m_client.rpc_deleteBondNic_1(del)) != 0) {
            throw new NFApiException(error);
        }
    }

    public void recoverBond(String bondName) throws NFApiException {
        XDRrecoverBond recover = new XDRrecoverBond(bondName);
        int error;
        if ((error = m_client.rpc_recoverBond_1(recover)) != 0) {
            throw new NFApiException(error);
        }
    }

    public void assignMainNIC(String bondName, String nicName) 
                    throws NFApiException { 
        XDRassignMainNIC assign = new XDRassignMainNIC(bondName, nicName);
        int error;
        if ((error = m_client.rpc_assignMainNIC_1(assign)) != 0) {
            throw new NFApiException(error);
        }
    }

    public BondInfo getBondInfo(String bondName) throws NFApiException {
        XDRgetBondInfo bondinfo = new XDRgetBondInfo(bondName);
        int error;
        if ((error = m_client.rpc_getBondInfo_1(bondinfo)) != 0) {
            throw new NFApiException(error);
        }
        // The BondInfo is created fresh on every decode, so a successful call never returns an
        // object shared with an earlier call.
        return bondinfo.m_info;
    }

    private class XDRgetBondInfo extends XDR {
        private String  m_bond;
        private BondInfo m_info;
        private int     m_result;

        public XDRgetBondInfo(String bondName) {
            m_bond = bondName;
        }

        public int XDR_Args() {
            xdr_string(xf, m_bond);
            return m_error ? -1 : 0;
        }

        /**
         * The result word comes first; type, status and the two NIC arrays are read only when it
         * is 0.
         */
        public int XDR_Resp() {
            m_info = new BondInfo();
            m_info.name = m_bond;
            m_result = xdr_int(xf, 0);
            if (m_result == 0) {
                m_info.type = xdr_int(xf, 0);
                m_info.status = xdr_int(xf, 0);
                xdr_arrayString(xf, m_info.nicName, MAX_NICS);
                xdr_arrayInt(xf, m_info.nicStatus, MAX_NICS);
            }
            // A decode failure reports -1 even if the server's result word was 0.
            return m_error ? -1 : m_result;
        }
    }

    private class XDRassignMainNIC extends XDR {
        private String  m_bond;
        private String  m_nic;
        private int     m_result;

        public XDRassignMainNIC(String bondName, String nicName) {
            m_bond = bondName;
            m_nic = nicName;
        }

        public int XDR_Args() {
            xdr_string(xf, m_bond);
            xdr_string(xf, m_nic);
            return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return m_error ? -1 : m_result;
        }
    }

    private class XDRrecoverBond extends XDR {
        private String m_bond;
        private int m_result;
        XDRrecoverBond(String bond) {
            m_bond = bond;
        }
        public int XDR_Args() {
            xdr_string(xf, m_bond);
            return m_error ? -1 : 0;
        }
        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return m_error ? -1 : m_result;
        }
    }

    /**
     * Holds the bond name in m_nic and sends it as one string.
     */
    private class XDRdeleteBondNIC extends XDR {
        private String m_nic;
        private int m_result;
        XDRdeleteBondNIC(String bond) {
            m_nic = bond;
        }
        public int XDR_Args() {
            xdr_string(xf, m_nic);
            return m_error ? -1 : 0;
        }
        public int XDR_Resp() {
            m_result = xdr_int(xf,0);
            return m_error ? -1 : m_result;
        }
    }

    private class XDRcreateBondingChannel extends XDR {
        private int m_type;
        private String m_ipAddr;
        private String m_partnerIpAddr;
        private String m_netmask;
        private String m_broadcastAddr;
        private String[] m_bondNICs;
        private String m_bondName;

        XDRcreateBondingChannel(int type, String ipAddr,
                                String partnerIpAddr,
                                String netmask,
                                String broadcastAddr,
                                String bondNICs[]) {
            m_type = type;
            m_ipAddr = ipAddr;
            m_partnerIpAddr = partnerIpAddr;
            m_netmask = netmask;
            m_broadcastAddr = broadcastAddr;
            m_bondNICs = bondNICs;
        }

        public int XDR_Args() {
            xdr_int(xf, m_type);
            xdr_string(xf, m_ipAddr);
            xdr_string(xf, m_partnerIpAddr);
            xdr_string(xf, m_netmask);
            xdr_string(xf, m_broadcastAddr);
            int cnt;
            // Null or empty names are sent as "" so every position still occupies one string slot;
            // with two NICs, two names go out followed by six empty strings from the padding loop,
            // eight strings in all.
            for (cnt = 0; cnt < m_bondNICs.length; cnt++) {
                if ((null != m_bondNICs[cnt]) && 
                    (m_bondNICs[cnt].length() > 0)) {
                    xdr_string(xf, m_bondNICs[cnt]);
                } else {
                    xdr_string(xf, "");
                }
            }
            while (cnt < MAX_NICS) {
                xdr_string(xf, "");
                cnt++;
            } 
            return m_error ? -1 : 0;
        }

        public int XDR_Resp() {
            int result;
            // The bond name follows only when the leading result is 0, so m_bondName stays null on
            // any other result.
            if ((result = xdr_int(xf, 0)) == 0) {
                m_bondName = xdr_string(xf, null);
            } 
            return m_error ? -1 : result;
        }
    }
}
