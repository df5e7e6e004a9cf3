package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Provides access to the tape host table entries for verifying that the
 *  host actually exists.
 */
class THostExi extends XDR {
    String HostName;
    int Result;

    public THostExi(String hostName) {
        HostName = hostName;
    }

    public int XDR_Args() {
        // Sends the host name whose existence is checked.
        if (xdr_string(xf, HostName) == null) {
            return -1;
        }

        return 0;
    }

    public int XDR_Resp() {
        // Result carries the server's answer; the return value reports only decode success.
        Result = xdr_int(xf, 0);

        if (m_error) {
            return -1;
        }

        return 0;
    }
}
