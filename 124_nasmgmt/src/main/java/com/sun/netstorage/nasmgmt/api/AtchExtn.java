/*
 * Sends a partition name, a partition number and a second name, in that order, and reads back a
 * single int into Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class AtchExtn extends XDR {

    String PartName;
    int    PartNo;
    String Name;
    int    Result;

    public AtchExtn (String PartName, int PartNo, String Name)
    {
	this.PartName = PartName;
	this.PartNo   = PartNo;
	this.Name     = Name;
    }

    public int XDR_Args ()
    {
        if (xdr_string (xf, PartName) == null) return -1;
        // Each step returns -1 at the first failing item, so later items are not attempted.
        if (xdr_int    (xf, PartNo) < 0)       return -1;
        if (xdr_string (xf, Name) == null)     return -1;
        return 0;
    }

    public int XDR_Resp ()
    {
        Result = xdr_int (xf, 0);
	if (m_error) return -1;
        return 0;
    }
}
