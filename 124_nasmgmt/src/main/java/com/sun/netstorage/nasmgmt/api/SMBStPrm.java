/*
 * Carries a set request. The constructor stores four integers and seven strings, and XDR_Args
 * writes them in the same order that SMBGtPrm reads them, followed by a constant 1. XDR_Resp reads
 * one status integer into Result, which callers read after the call.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SMBStPrm extends XDR {
    int NodeType;
    int SecurityMode;
    int KeepAliveTimeOut;
    int MaxConnection;
    /**
     * NetCount through HostName are neither set by the constructor nor sent by XDR_Args.
     */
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
    int Result;

    public SMBStPrm(int NodeType,
                    int SecurityMode,
                    int KeepAliveTimeOut,
                    int MaxConnection,
                    String resourceDomainName,
                    String accountDomainName,
                    String primaryWinsServer,
                    String secondaryWinsServer,
                    String Scope,
                    String SystemComment,
                    String PDC) {

        this.NodeType = NodeType;
        this.SecurityMode = SecurityMode;
        this.KeepAliveTimeOut = KeepAliveTimeOut;
        this.MaxConnection = MaxConnection;
        this.resourceDomainName = resourceDomainName;
        this.accountDomainName = accountDomainName;
	     this.primaryWinsServer = primaryWinsServer;
	     this.secondaryWinsServer = secondaryWinsServer;
	     this.Scope = Scope;
	     this.SystemComment = SystemComment;
	     this.PDC = PDC;

    }

    public int XDR_Args() {
        // The first write the code treats as failed (a negative int result or a null string
        // result) returns -1 without sending the rest.
        if (xdr_int(xf,NodeType) < 0) {
            return (-1);
        }
        if (xdr_int(xf,SecurityMode) < 0) {
            return (-1);
        }
        if (xdr_int(xf,KeepAliveTimeOut) < 0) {
            return (-1);
        }
        if (xdr_int(xf,MaxConnection) < 0) {
            return (-1);
        }
        if (xdr_string(xf,resourceDomainName) == null) {
            return (-1);
        }
     	if (xdr_string(xf,accountDomainName) == null) {
	    return (-1);
        }
        if (xdr_string(xf,primaryWinsServer) == null) {
	    return (-1);
        }
        if (xdr_string(xf,secondaryWinsServer) == null) {
            return (-1);
        }
        if (xdr_string(xf,Scope) == null) {
            return (-1);
        }
        if (xdr_string(xf,SystemComment) == null) {
            return (-1);
        }
        if (xdr_string(xf,PDC) == null) {
            return (-1);
        }
        // A trailing 1 follows PDC; it is not a field of this object and its value never changes.
        if (xdr_int(xf,1) < 0) {
            return (-1);
        }
        return(0);
    }

    public int XDR_Resp() {
        // XDR_Resp reports only whether Result could be read, not whether the server returned 0.
        Result = xdr_int(xf,0);
        if(m_error) {
            return(-1);
        } else {
            return(0);
        }
    }
}
