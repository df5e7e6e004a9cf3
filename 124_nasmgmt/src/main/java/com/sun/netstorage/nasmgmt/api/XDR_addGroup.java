/*
 * Encodes a name, a comment and the constant 1, and returns the int status from the reply, or -1
 * when m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_addGroup extends XDR {
	XDR_addGroup (String name, String comment) {
		m_name = name;
		m_comment = comment;
	}
	public int XDR_Args() {
		xdr_string(xf, m_name);
		xdr_string(xf, m_comment);
		xdr_int(xf, 1);
		return (m_error) ? -1 : 0;
	}

	public int XDR_Resp() {
		int ret = xdr_int(xf, 0);
		return (m_error) ? -1 : ret;
	}

	String m_name;
	String m_comment;
}
