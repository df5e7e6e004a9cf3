/*
 * Decodes the reply of a get request that sends no arguments: XDR_Resp reads four integers
 * (NodeType, SecurityMode, KeepAliveTimeOut, MaxConnection) and then seven strings into
 * package-visible fields for the caller.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SMBGtPrm extends XDR {

    /**
     * NetCount, IPAddr, Broadcast, Netmask, AltIPAddr and HostName are never assigned here and
     * keep their defaults.
     */
    int NodeType;
    int SecurityMode;
    int KeepAliveTimeOut;
    int MaxConnection;
    int NetCount;
    int IPAddr;
    int Broadcast;
    int Netmask;
    int AltIPAddr;
    String HostName;
    String resourceDomainName;
    String accountDomainName;
    String primaryWinsServer;
    String secondaryWinsServer;
    String Scope;
    String SystemComment;
    String PDC;

    public SMBGtPrm() {
    }

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {
        NodeType = xdr_int(xf,0);
        // Each read is checked at once, so decoding stops at the first error and later fields stay
        // 0 or null.
        if (m_error) return -1;
        SecurityMode = xdr_int(xf,0);
        if (m_error) return -1;
        KeepAliveTimeOut = xdr_int(xf,0);
        if (m_error) return -1;
        MaxConnection = xdr_int(xf,0);
        if (m_error) return -1;
	     resourceDomainName = xdr_string(xf,null);
        if (m_error) return -1;
        accountDomainName = xdr_string(xf,null);
        if (m_error) return -1;
        primaryWinsServer = xdr_string(xf,null);
        if (m_error) return -1;
        secondaryWinsServer = xdr_string(xf,null);
        if (m_error) return -1;
        Scope = xdr_string(xf,null);
        if (m_error) return -1;
        SystemComment = xdr_string(xf,null);
        if (m_error) return -1;
        PDC = xdr_string(xf,null);
        if (m_error) return -1;

        if (m_error) return -1;
        return 0;
    }
}
