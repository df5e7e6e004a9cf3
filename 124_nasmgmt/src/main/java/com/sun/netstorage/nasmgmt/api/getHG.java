/*
 * Sends one name string and decodes a status and, only when the status is 0, a hosts string.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getHG extends XDR {
    // RPC parameters
    public int result;
    public String hosts;
    //            =================

    private String name;

    /** create a call **/
    public getHG(String iface_name) {
        this.name = iface_name;
    }

    /** this xdr a call **/
    public int XDR_Args() {
        if (xdr_string(xf, name) == null) {
            return -1;
        }
        return 0;
    }

    /** this xdr is for response **/
    public int XDR_Resp() {
        result = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        // Any nonzero result, positive or negative, skips reading hosts and returns 0. hosts then
        // keeps its earlier value, which is null on a new object.
        if (result != 0) {
            return 0;
        }

        hosts = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
