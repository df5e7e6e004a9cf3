/*
 * RPC message with no arguments that decodes a result code and, when it is zero, three thresholds
 * and an alert wait value; it returns -1 on a stream error and 0 otherwise.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class mirrThrsh extends XDR {
	public int result;
	public int threshold0;
	public int threshold1;
	public int threshold2;
	public int alert_wait;

	public mirrThrsh() {
	}

	public int XDR_Args() {
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		if (result != 0)
			return 0;
		threshold0 = xdr_int(xf, 0);
		if (m_error)
			return -1;
		threshold1 = xdr_int(xf, 0);
		if (m_error)
			return -1;
		threshold2 = xdr_int(xf, 0);
		if (m_error)
			return -1;
		alert_wait = xdr_int(xf, 0);
		if (m_error)
			return -1;
		return 0;
	}
}
