/*
 * Takes no arguments and reads one int reply into res. XDR_Resp returns -1 instead of 0 on a
 * decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Get firmware version. */
class pGetVer extends XDR {
    public int res;

    public pGetVer(){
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
