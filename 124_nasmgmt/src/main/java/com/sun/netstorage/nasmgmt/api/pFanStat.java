/*
 * An argument-free request whose reply is a single char, read into res. XDR_Resp returns -1 if
 * m_error is set afterwards.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Fan status request. */
class pFanStat extends XDR {
    public char res;

    public pFanStat(){
    }

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {
        res = xdr_char(xf, (char)0);
        if (m_error)
                return -1;
        return 0;
    }

}
