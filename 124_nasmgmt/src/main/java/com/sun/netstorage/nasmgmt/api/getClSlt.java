package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * The whole reply is a single status int; decode failure returns -1.
 */
class getClSlt extends XDR {
    // RPC parameters
    public int result;
    //            =================


    /** create a call **/
    public getClSlt() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this xdr is for response **/
    public int XDR_Resp() {
        result = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
