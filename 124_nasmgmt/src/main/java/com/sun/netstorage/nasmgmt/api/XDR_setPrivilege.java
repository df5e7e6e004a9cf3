/*
 * Sends a group name, a privilege id and an on/off value, then returns the integer reply, or -1 on
 * a codec error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_setPrivilege extends XDR {
	String m_groupName;
	int m_privelegeID;
	int m_value;

	XDR_setPrivilege(String groupName, int privelegeID, boolean value) {
		m_groupName = groupName;
		m_privelegeID = privelegeID;
		// true is encoded as 2 and false as 0, not as 1 and 0.
		m_value = value ? 2 : 0;
	}


	public int XDR_Args() {
		xdr_string(xf, m_groupName);
		xdr_int(xf, m_privelegeID);
		xdr_int(xf, m_value);
		// A constant 1 follows the value.
		xdr_int(xf, 1);
		return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
		int result = xdr_int(xf, 0);
		return m_error ? -1 : result;
	}
}
