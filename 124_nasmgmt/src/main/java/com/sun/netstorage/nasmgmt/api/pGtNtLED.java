/*
 * Takes no arguments and reads one int reply into res. XDR_Resp returns -1 if decoding set
 * m_error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Get network status */
class pGtNtLED extends XDR {
    public int res;

    public pGtNtLED() {
    }

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {
        res = xdr_int(xf, 0);
        if (m_error)
                return -1;
        return 0;
    }

}
