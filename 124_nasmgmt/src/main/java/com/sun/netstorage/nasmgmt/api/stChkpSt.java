package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class marshalls a snapshot name and status flag.
 */

class stChkpSt extends XDR {
    private String volName;
    private String chkName;
    private int status;
    int result;

    /**
     * This is the public interface to use this class
     * @param volName    - volume name
     * @param chkName    - snapshot name
     * @param status     - snapshot flag
     */
    public stChkpSt(
        String volName,
        String chkName,
        boolean status)
    {
        this.volName = volName;
        this.chkName = chkName;
        // The boolean goes out as the int 1 or 0.
        if (status) {
            this.status = 1;
        } else { 
            this.status = 0;
        }
    } 

    /**
    * This is the client side marshalling code
    * returns 0 on success
    */
    public int XDR_Args()
    {
        // marshall the volume name
        if (xdr_string(xf, volName) == null) {
            return -1;
        }

        // marshall the snapshot name
        if (xdr_string(xf, chkName) == null) {
            return -1;
        }

        // marshall status
        if (xdr_int(xf, status) < 0) {
            return -1;
        }

        return 0;
    }
    /**
    * This is the client side unmarshalling code
    * returns 0 on success
    */
    public int XDR_Resp()
    {
        // unmarshall the result
        result = xdr_int(xf, 0);
        if (m_error) {
            return -1;
        }

        return 0;
    } 
}
