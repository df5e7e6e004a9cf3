package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Decodes a reply with no leading status word; Result is always set to 0 locally.
 */
class getAHCfg extends XDR {
    // RPC parameters
    public int enabled;
    public String path;
    public String adsPath;
    public int Result;
    // end RPC


    /** create a call **/
    public getAHCfg() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this is an xdr for response **/
    public int XDR_Resp() {

        Result = 0;

        // Reading starts directly with the enabled flag, so a status int must not be read first.
        enabled = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        path = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        adsPath = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        return 0;
    }
}
