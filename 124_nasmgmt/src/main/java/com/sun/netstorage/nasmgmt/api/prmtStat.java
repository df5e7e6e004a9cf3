/*
 * RPC message that sends a volume name and decodes a result, a stat code and a completion
 * percentage.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class prmtStat extends XDR {
	public int result;
	private String volname;
	public int stat;
	public int percent_complete;

	public prmtStat(String volname) {
		this.volname = volname;
	}

	public int XDR_Args() {
		if (xdr_string(xf, volname) == null)
			return -1;
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		stat = xdr_int(xf, 0);
		if (m_error)
			return -1;
		percent_complete = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// Once all three ints are read, the decoded result itself is returned.
		return result;
	}
}
