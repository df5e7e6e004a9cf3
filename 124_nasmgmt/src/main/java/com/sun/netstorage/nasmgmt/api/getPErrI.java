package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Sends an interface name and reads back one inbound error counter int.
 */
class getPErrI extends XDR {
    // RPC parameters
    public int NicPacketsErrIn;
    //            =================

    private String NicName;

    /** create a call **/
    public getPErrI(String NicName) {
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
        NicPacketsErrIn = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
