/*
 * Encodes a group name, a member name and the constant 1. It then returns the reply's single int
 * status, or -1 when m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_deleteGroupMember extends XDR {
	
	XDR_deleteGroupMember (String group, String member) {
		m_groupName = group;
		m_memberName = member;
	}
	public int XDR_Args() {
		xdr_string(xf, m_groupName);
		xdr_string(xf, m_memberName);
		xdr_int(xf, 1);
		return (m_error) ? -1 : 0;
	}

	public int XDR_Resp() {
		int ret = xdr_int(xf, 0);
		return (m_error) ? -1 : ret;
	}
	
	String m_groupName;
	String m_memberName;
}
