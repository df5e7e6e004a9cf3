/*
 * Sends a path followed by a mode and returns the server's integer reply, or -1 if encoding or
 * decoding fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_makeDirectory extends XDR {
	String m_path;
	int m_mode;

	XDR_makeDirectory(String path, int mode) {
		m_path = path;
		m_mode = mode;
	}


	public int XDR_Args() {
		xdr_string(xf, m_path);
		xdr_int(xf, m_mode);
		return m_error ? -1 : 0;
	}


	public int XDR_Resp() {
		int rc = xdr_int(xf, 0);
		return m_error ? -1 : rc;
	}
}
