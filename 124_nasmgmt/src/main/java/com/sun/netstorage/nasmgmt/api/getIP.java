package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Sends an interface name and reads back its address as a string.
 */
class getIP extends XDR {
    // RPC parameters
    public String NicIP;
    //            =================

    private String NicName;

    /** create a call **/
    public getIP(String NicName) {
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
        NicIP = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        return 0;
    }
}
