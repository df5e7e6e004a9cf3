/*
 * Sends a volume name and decodes a reply holding a status, a volume name that replaces VolName,
 * and N_PTBL (32) partition entries, each decoded by ptblInfo_xdr.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getDskAl extends XDR {

    // Constants
    public static final int N_PTBL = 32;
    //            =================

    // RPC parameters
    public String VolName;
    public int Result;
    ptblInfo[] PtblInfo;
    // end RPC


    /** create a call **/
    public getDskAl(String vol_name) {
        VolName = vol_name;
    }

    /** this xdr a call **/
    public int XDR_Args() {
        if (xdr_string(xf, VolName) == null) {
            return -1;
        }
        return 0;
    }

    /** this is an xdr for response **/
    public int XDR_Resp() {
        Result = xdr_int(xf, 0);
        // Any nonzero Result returns 0 before PtblInfo is allocated, so PtblInfo keeps its earlier
        // value.
        if (Result != 0) {
            return 0;
        }

        PtblInfo = new ptblInfo[N_PTBL];
        for (int i = 0; i < N_PTBL; i++) {
            PtblInfo[i] = new ptblInfo();
        }

        VolName = xdr_string(xf, null);
        if (m_error) {
            return -1;
        }

        for (int i = 0; i < N_PTBL; i++) {
            // When an entry fails, that slot is set to null and -1 is returned; the slots after it
            // still hold blank, undecoded objects.
            if (PtblInfo[i].ptblInfo_xdr(this) == -1) {
                PtblInfo[i] = null;
                return -1;
            }
        }

        return 0;

    }

}
