/*
 * Sends no arguments. The reply is one int stored in res, and XDR_Resp returns 0, or -1 when
 * m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Get firmware revision. */
class pGetRev extends XDR {
    public int res;

    public pGetRev() { }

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
