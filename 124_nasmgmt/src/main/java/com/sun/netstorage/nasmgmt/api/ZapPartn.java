/*
 * Sends a partition name and number and stores the server's integer reply in Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class ZapPartn extends XDR
{
	String PartName;
	int PartNo;
	int Result;

    public ZapPartn(String partname, int partNo)
    {
		PartName = partname;
		PartNo = partNo;
    }

    public int XDR_Args()
    {
		if (xdr_string(xf, PartName) == null)
            return -1;
		if (xdr_int(xf, PartNo) < 0)
            return -1;
		return 0;
    }

    /**
     * Returns 0 even when Result is nonzero, so callers must read Result to learn the outcome.
     */
    public int XDR_Resp()
    {
		Result = xdr_int(xf, 0);
		if (m_error)
            return -1;
		return 0;
    }
}
