package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * The reply is a single XDR boolean stored in Flag; decode failure returns -1.
 */
class getDayLt extends XDR {
    // RPC parameters
    boolean Flag;
    //            =================


    /** create a call **/
    public getDayLt() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this xdr is for response **/
    public int XDR_Resp() {
        Flag = xdr_bool(xf, false);
        if (m_error) {
            return -1;
        }

        return 0;
    }
}
