/*
 * Encodes a group name and a privilege id. m_value is read from the reply only when its status is
 * 0, and that status is returned.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_getPrivilege extends XDR {
	XDR_getPrivilege (String groupName, int id) {
		m_groupName = groupName;
		m_privelegeID = id;
	}
	public int XDR_Args() {
		xdr_string(xf, m_groupName);
		xdr_int(xf, m_privelegeID);
		return (m_error) ? -1 : 0;
	}

	public int XDR_Resp() {
		int ret = xdr_int(xf, 0);
		if (ret == 0) {
			m_value = xdr_int(xf, 0);
		}
		return (m_error) ? -1 : ret;
	}

	String m_groupName;
	int m_privelegeID;
	int m_value;
}
