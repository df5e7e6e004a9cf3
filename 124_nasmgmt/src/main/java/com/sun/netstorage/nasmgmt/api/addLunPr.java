/*
 * Sends a controller and LUN pair, then reads three ints: result, status and percentComplete.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class addLunPr extends XDR
{
	private int ctlr_no;
	private int lun_no;
	public int result;
	public int status;
	public int percentComplete;

    public addLunPr(int ctlr_no1, int lun_no1)
    {
		ctlr_no = ctlr_no1;
		lun_no = lun_no1;
    }

    public int XDR_Args()
    {
		if (new raidLun(ctlr_no, lun_no).xdr_raidLun(this) == -1)
            return -1;
		return 0;
    }

    /**
     * Stops at the first failed read, so later fields keep their earlier values and -1 is
     * returned.
     */
    public int XDR_Resp()
    {
		result = xdr_int( xf, 0 );
		if (m_error)
            return -1;
		status = xdr_int( xf, 0 );
		if (m_error)
            return -1;
		percentComplete = xdr_int( xf, 0 );
		if (m_error)
            return -1;
		return 0;
    }
}
