/*
 * RPC message that sends a cookie and decodes a status plus parallel arrays of volume names and
 * status codes.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class mirrList extends XDR {
	public int result;
	public String volname[];
	public int status[];
	public int num;
	private int cookie;

	public mirrList(int cookie) {
		this.cookie = cookie;
	}

	public int XDR_Args() {
		if (xdr_int(xf, cookie) < 0)
			return -1;
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		num = xdr_int(xf, 0);
		// With a zero count no arrays are allocated, so volname and status stay null.
		if (num == 0)
			return m_error ? -1 : 0;
		volname = new String[num];
		status = new int[num];
		for (int i = 0; i < num; i++) {
			volname[i] = xdr_string(xf, null);
			status[i] = xdr_int(xf, 0);
		}
		if (m_error)
			return -1;
		return 0;
	}
}
