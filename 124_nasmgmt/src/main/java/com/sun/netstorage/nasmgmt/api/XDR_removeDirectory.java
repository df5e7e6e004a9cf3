/*
 * Sends the mode before the path, the reverse of XDR_makeDirectory's order, and returns the
 * integer reply or -1 on error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_removeDirectory extends XDR {
	String m_path;
	int m_mode;


	XDR_removeDirectory(String path, int mode) {
		m_path = path;
		m_mode = mode;
	}


	public int XDR_Args() {
		xdr_int(xf, m_mode);
		xdr_string(xf, m_path);
		return m_error ? -1 : 0;
	}


	public int XDR_Resp() {
		int rc = xdr_int(xf, 0);
		return m_error ? -1 : rc;
	}

}
