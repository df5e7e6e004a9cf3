/*
 * Decodes a reply for a call with no arguments. The reply holds a status and, unless the status is
 * negative, a name and four address strings, an MTU, an xcvr string, a clear-counters flag, a dhcp
 * value and nine alias strings.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getCfgAl extends XDR {

    // RPC parameters
    public String if_name;
    public String ipaddr;
    public String netmask;
    public String bcst_addr;
    public String gateway;
    public int mtu;
    public String xcvr;
    public boolean clear_counters;
    public int status;
    public int dhcp;
    public String[] alias;
    // end RPC parameters

    /** create a call **/
    public getCfgAl() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this is an xdr for response **/
    public int XDR_Resp() {
        status = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // A negative status returns 0 and leaves every other field as it was, so a 0 return only
        // means decoding did not fail.
        if (status < 0) {
            return 0;
        }

        if_name = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        ipaddr = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        netmask = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        bcst_addr = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        gateway = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        mtu = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }
        xcvr = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        // clear_counters is decoded with xdr_bool, and it sits between xcvr and dhcp in the
        // stream.
        clear_counters = xdr_bool(xf, false);
        if (m_error) {
            return -1;
        }
        dhcp = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // Exactly nine alias strings are read after dhcp, so on success alias always has length 9.
        // Each slot holds whatever xdr_string returned.
        alias = new String[9];
        for (int i = 0; i < 9; i++) {
            alias[i] = xdr_string(xf, null);
            if (m_error) {
                return -1;
            }
        }

        return 0;
    }
}
