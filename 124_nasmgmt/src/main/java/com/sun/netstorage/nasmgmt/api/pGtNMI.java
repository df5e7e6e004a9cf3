/*
 * RPC message that sends one event char and stores the int reply in res; it returns -1 if encoding
 * or decoding fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class pGtNMI extends XDR {

	private char event;
	public int res;

	public pGtNMI(char event) {
		this.event = event;	
	}

	public int XDR_Args() {
		if (xdr_char(xf, event) < 0)
        		return -1;
		return 0;
	}

	public int XDR_Resp() {
		res = xdr_int(xf, 0);
		if (m_error)
        		return -1;
		return 0;
	}

};
