/*
 * Sends no arguments. On status 0, the reply adds a state and a percent-complete value, which are
 * read into the two fields.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_getQuotaStateProgress extends XDR {
	public int XDR_Args() {
		return 0;
	}

	public int XDR_Resp(){
		int ret = xdr_int(xf, 0);
		if (ret == 0) {
			m_state = xdr_int(xf, 0);
			m_percentComplete = xdr_int(xf, 0);
		}
		return (m_error) ? -1 : ret;
	}
	int m_state;
	int m_percentComplete;
}
