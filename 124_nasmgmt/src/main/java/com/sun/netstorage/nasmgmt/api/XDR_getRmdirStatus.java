/*
 * Sends no arguments and returns the single int status from the reply, or -1 if decoding fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

// XDR function declarations

class XDR_getRmdirStatus extends XDR {
    public int XDR_Args() {return 0;}; // no args
    public int XDR_Resp() {
        int ret = xdr_int(xf, 0);
        return (m_error) ? -1 : ret;
    }
}
