/*
 * RPC message with no arguments that stores one int reply in res; it returns -1 on a stream error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class pGetIRQ extends XDR {

	public int  res;

	// Constructor
	public pGetIRQ() { }

	public int XDR_Args() {
		return 0;
	}

	public int XDR_Resp() {
		res = xdr_int(xf, 0);
		if (m_error)
        		return -1;
		return 0;
	}
};
