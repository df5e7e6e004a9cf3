/*
 * Sends the source path and then the target path, and returns the integer reply, or -1 if encoding
 * or decoding fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_renameDirectory extends XDR {
	String m_from;
	String m_to;

	XDR_renameDirectory(String from, String to) {
		m_from = from;
		m_to = to;
	}


	public int XDR_Args() {
		xdr_string(xf, m_from);
		xdr_string(xf, m_to);
		return m_error ? -1 : 0;
	}


	public int XDR_Resp() {
		int rc = xdr_int(xf, 0);
		return m_error ? -1 : rc;
	}
}
