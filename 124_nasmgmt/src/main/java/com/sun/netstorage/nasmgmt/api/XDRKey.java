/*
 * Sends no arguments and returns the reply's one int status, or -1 on a decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDRKey extends XDR {
	public int XDR_Args() {
		return 0;
	}
	
	public int XDR_Resp() {
		int ret = xdr_int(xf, 0);
		return (m_error) ? -1 : ret;
	}
}
