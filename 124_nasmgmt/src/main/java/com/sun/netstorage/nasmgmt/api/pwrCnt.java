/*
 * Takes no arguments. The reply is one int stored in count, and XDR_Resp returns -1 instead of 0
 * when m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Power supply count request. */
class pwrCnt extends XDR {
    public int count;

    public pwrCnt(){
    }

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp() {
        count = xdr_int(xf, 0);
        if (m_error)
                return -1;
        return 0;
    }

}
