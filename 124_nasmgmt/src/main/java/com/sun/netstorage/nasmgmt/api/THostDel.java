/*
 * Sends one tape host name as the RPC argument and reads the server's integer reply into Result.
 * Either step returns -1 when its XDR work fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class THostDel extends XDR {
    String HostName;
    int Result;

    public THostDel(String hostName) {
        HostName = hostName;
    }

    public int XDR_Args() {
        if (xdr_string(xf, HostName) == null) {
            return -1;
        }

        return 0;
    }

    public int XDR_Resp() {
        Result = xdr_int(xf, 0);

        if (m_error) {
            return -1;
        }

        return 0;
    }
}
