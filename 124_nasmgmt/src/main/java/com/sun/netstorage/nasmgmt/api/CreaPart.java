/*
 * Encodes a partition-creation request and reads back one int status into Result, returning -1
 * only when encoding or decoding fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class CreaPart extends XDR {

    String  PartName;
    int     PartNo;
    int     Type;
    String  Name;
    int     Size;
    boolean chkpntEnable;
    int     Result;

    public CreaPart (String PartName, int PartNo, String Name, int Type,
	int Size, boolean Enable) {
        this.PartName  = PartName;
        this.PartNo    = PartNo;
        this.Name      = Name;
        this.Type      = Type;
        this.Size      = Size;
        this.chkpntEnable  = Enable;
    }

    public int XDR_Args () {
        if (xdr_string (xf, PartName) == null) return -1;
        if (xdr_int    (xf, PartNo) < 0)       return -1;
        // Type goes out before Name even though the constructor takes Name first, so the wire
        // order must not be rearranged to match the parameters.
        if (xdr_int    (xf, Type) < 0)         return -1;
        if (xdr_string (xf, Name) == null)     return -1;
        if (xdr_int    (xf, Size) < 0)         return -1;
        // A false result from xdr_bool is treated as failure.
        if (!xdr_bool    (xf, chkpntEnable))   return -1;
        return 0;
    }

    public int XDR_Resp () {
        Result = xdr_int (xf, 0);
	if (m_error) return -1;
        return 0;
    }
}
