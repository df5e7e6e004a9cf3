/*
 * Sends NicIndex as one integer and decodes a single string reply into NicName.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getName extends XDR {
    // RPC parameters
    public String NicName;
    //            =================

    private int NicIndex;

    /** create a call **/
    public getName(int NicIndex) {
        this.NicIndex = NicIndex;
    }

    public int XDR_Args() {
        if (xdr_int(xf, NicIndex) < 0) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp() {
        // No status comes before the name; the string is the whole reply.
        NicName = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
