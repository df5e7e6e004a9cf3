package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * The reply is a single disk count int with no status word.
 */
class getNDisk extends XDR {
    // RPC parameters
    public int NumDisk;
    //            =================

    /** create a call **/
    public getNDisk() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }


    /** this xdr is for response **/
    public int XDR_Resp() {
        NumDisk = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
