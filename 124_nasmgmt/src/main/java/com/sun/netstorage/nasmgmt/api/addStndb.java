/*
 * Encodes a controller, channel and target as one device and stores the integer reply in result.
 * It returns -1 only when encoding or decoding fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class addStndb extends XDR
{
	private int ctlr_no;
	private int channel;
	private int target;
	public int result;

	public addStndb(int ctlr_no1, int channel1, int target1)
	{
		ctlr_no = ctlr_no1;
		channel = channel1;
		target = target1;
	}

	public int XDR_Args()
	{
		raidDev dev = new raidDev(ctlr_no, channel, target);
		if (dev == null)
			return -1;
		if (dev.xdr_raidDev(this) == -1)
			return -1;
		return 0;
	}

	public int XDR_Resp()
	{
		result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		return 0;
	}
}
