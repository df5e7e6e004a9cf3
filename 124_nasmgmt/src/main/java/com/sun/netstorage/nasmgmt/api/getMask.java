package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Sends an interface name and reads back its netmask as a string.
 */
class getMask extends XDR {
    // RPC parameters
    public String NicMask;
    //            =================

    private String NicName;

    /** create a call **/
    public getMask(String NicName) {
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
        NicMask = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
