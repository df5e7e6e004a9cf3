/*
 * Encodes partition name, partition number and volume name in that order, and stores the single
 * int reply in Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class AtchJour extends XDR {

    String PartName;
    int    PartNo;
    String volName;
    int    Result;

    public AtchJour (String PartName, int PartNo, String volName)
    {
	this.PartName = PartName;
	this.PartNo   = PartNo;
	this.volName = volName;
    }

    public int XDR_Args ()
    {
        if (xdr_string (xf, PartName) == null) return -1;
        if (xdr_int    (xf, PartNo) < 0)       return -1;
        if (xdr_string (xf, volName) == null) return -1;
        return 0;
    }

    public int XDR_Resp ()
    {
        // XDR_Resp returns -1 only on a read error; the server's own status stays in Result for
        // the caller.
        Result = xdr_int (xf, 0);
	if (m_error) return -1;
        return 0;
    }
}
