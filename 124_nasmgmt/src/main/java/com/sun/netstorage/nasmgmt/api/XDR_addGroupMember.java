/*
 * Encodes a group name and an account name, followed by the constant 1. It returns the reply's
 * single int status as is, or -1 if m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_addGroupMember extends XDR {
	XDR_addGroupMember (String group, String member) {
		m_groupName = group;
		m_account = member;
	}
	public int XDR_Args() {
		xdr_string(xf, m_groupName);
		xdr_string(xf, m_account);
				
		/* database id */
		xdr_int(xf, 1);
		return (m_error) ? -1 : 0;
	}

	public int XDR_Resp() {
		int ret = xdr_int(xf, 0);
		return (m_error) ? -1 : ret;
	}

	String m_groupName;
	String m_account;
}
