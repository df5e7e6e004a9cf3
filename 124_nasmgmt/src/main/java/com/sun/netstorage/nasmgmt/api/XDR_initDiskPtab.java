/*
 * Sends one disk name and reads back a single string reply into m_rc; each step returns -1 if
 * m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_initDiskPtab extends XDR {
	String m_diskName;
	String m_rc;

	public XDR_initDiskPtab(String diskName) {
		m_diskName = diskName;
	}

	public int XDR_Args() {
		xdr_string(xf, m_diskName);
		return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
		m_rc = xdr_string(xf, "");
		return m_error ? -1 : 0;
	}
}
