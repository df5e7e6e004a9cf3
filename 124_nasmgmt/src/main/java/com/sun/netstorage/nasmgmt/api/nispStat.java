/*
 * RPC message with no arguments whose reply holds three ints; stat ends up holding the second,
 * because it overwrites the first.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class nispStat extends XDR {
	public int stat;

	public nispStat() {
	}

	public int XDR_Args() {
		return 0;
	}

	public int XDR_Resp() {
		stat = xdr_int(xf, 0);
		if (m_error)
			return -1;
		stat = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// third value is read and discarded
		xdr_int(xf, 0);
		if (m_error)
			return -1;
		return 0;
	}

}
