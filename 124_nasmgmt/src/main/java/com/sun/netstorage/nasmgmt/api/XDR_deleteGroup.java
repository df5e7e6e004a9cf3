/*
 * Encodes a group name and then the constant 1. It returns the reply's int status, or -1 when
 * m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_deleteGroup extends XDR {
	XDR_deleteGroup (String name) {
		m_name = name;
	}
	public int XDR_Args() {
		xdr_string(xf, m_name);
		xdr_int(xf, 1);
		return (m_error) ? -1 : 0;
	}

	public int XDR_Resp() {
		int ret = xdr_int(xf, 0);
		return (m_error) ? -1 : ret;
	}
	String m_name;
}
