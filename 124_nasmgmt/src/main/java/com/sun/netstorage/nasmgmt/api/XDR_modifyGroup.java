/*
 * Sends a group's old name, new name and comment, then returns the server's integer reply, or -1
 * on a codec error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_modifyGroup extends XDR {
	String m_oldName;
	String m_newName;
	String m_comment;

	XDR_modifyGroup(String oldName, String newName, String comment) {
		m_oldName = oldName;
		m_newName = newName;
		m_comment = comment;
	}


	public int XDR_Args() {
		xdr_string(xf, m_oldName);
		xdr_string(xf, m_newName);
		xdr_string(xf, m_comment);
		// A constant 1 always ends the argument list; it does not come from any field.
		xdr_int(xf, 1);
		return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
		int result = xdr_int(xf, 0);
		return m_error ? -1 : result;
	}
}
