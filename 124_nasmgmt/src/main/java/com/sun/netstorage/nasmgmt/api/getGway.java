package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * The reply is one string with no status word.
 */
class getGway extends XDR {
    // RPC parameters
    public String NicGW;
    //            =================

    /** create a call **/
    public getGway() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this xdr is for response **/
    public int XDR_Resp() {
        NicGW = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
