package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Sends an interface name and reads back its flags as one int.
 */
class getNicF extends XDR {
    // RPC parameters
    public int NicFlags;
    //            =================

    private String NicName;

    /** create a call **/
    public getNicF(String NicName) {
        this.NicName = NicName;
    }

    /** this xdr a call **/
    public int XDR_Args() {
        // A null return from the encoder is treated as an encode failure.
        if (xdr_string(xf, NicName) == null) {
            return -1;
        }
        return 0;
    }

    /** this xdr is for response **/
    public int XDR_Resp() {
        NicFlags = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
