/*
 * Sends an on/off state, a disk name and a partition number, in that order, and returns the
 * integer reply.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_setQuotaState extends XDR {
	int m_state;
	String m_diskName;
	int m_partition;


	XDR_setQuotaState(String diskName, int partition, boolean enable) {
		m_diskName = diskName;
		m_partition = partition;
		// enable maps to 1 and disable to 0.
		m_state = enable ? 1 : 0;
	}


	public int XDR_Args() {
		xdr_int(xf, m_state);
		xdr_string(xf, m_diskName);
		xdr_int(xf, m_partition);
		return m_error ? -1 : 0;
	}


	public int XDR_Resp() {
		int rc = xdr_int(xf, 0);
		return m_error ? -1 : rc;
	}

}
