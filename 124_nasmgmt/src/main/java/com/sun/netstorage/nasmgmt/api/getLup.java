package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Decodes four strings, but only after a status of 0.
 */
class getLup extends XDR {

    // RPC parameters
    public int result;
    public String users;
    public String groups;
    public String hosts;
    public String netgroups;
    // end RPC parameters

    /** create a call **/
    public getLup() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this is an xdr for response **/
    public int XDR_Resp() {

        result = xdr_int(xf, 0);

        // The reads are not checked one by one; the single m_error test below covers them all.
        if (result == 0) {
            users = xdr_string(xf, null);
            groups = xdr_string(xf, null);
            hosts = xdr_string(xf, null);
            netgroups = xdr_string(xf, null);
        }
        if (m_error) {
            return -1;
        }

        return 0;
    }
}
