/*
 * Receives the DNS settings from the get-DNS reply: rpc_getDnsConfigData_1 sends a new instance as
 * the call's XDR, XDR_Resp fills the public fields, and DnsGetConfigDataRes hands that same
 * instance back.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * The server's DNS settings, in the order NFNetwrk.SetDns sends them.
 */
public class NFDns extends XDR {

    public int dns_enable;
    public String dns_domain;
    public int dns_primary;
    public int dns_secondary;
    public int dns_retry_cnt;
    public int dns_retry_sec;
    public int dns_web_flag;
    public String dns_search_suffix;
    public String dns_search;

    /**
     * The get request sends no arguments.
     */
    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {
        // Each read takes the next value of the reply, so moving any line shifts every value after
        // it.
        dns_enable = xdr_int(xf, 0);
        dns_domain = xdr_string(xf, null);
        dns_primary = xdr_int(xf, 0);
        dns_secondary = xdr_int(xf, 0);
        dns_retry_cnt = xdr_int(xf, 0);
        dns_retry_sec = xdr_int(xf, 0);
        dns_web_flag = xdr_int(xf, 0);
        dns_search_suffix = xdr_string(xf, null);
        dns_search = xdr_string(xf, null);
        return m_error ? -1 : 0;
    }
}
