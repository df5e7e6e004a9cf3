/*
 * Sends envName as one string and decodes a status plus, when the status is not negative, a value
 * string.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getEnv extends XDR {
    // RPC parameters
    public int result;
    public String value;
    //            =================

    private String envName;

    /** create a call **/
    public getEnv(String envName) {
        this.envName = envName;
    }

    public int XDR_Args() {
        if (xdr_string(xf, envName) == null) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp() {
        result = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // A negative result returns 0 without reading value, which keeps its earlier content.
        if (result < 0) {
            return 0;
        }

        value = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
