/*
 * An argument-free request whose reply is one int, kept in res. XDR_Resp returns -1 when decoding
 * sets m_error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Fan count request. */
class pFanCnt extends XDR {
    public int res;

    public pFanCnt(){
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
