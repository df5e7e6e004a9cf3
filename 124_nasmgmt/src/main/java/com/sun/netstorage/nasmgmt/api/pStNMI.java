/*
 * RPC message that sends an event char, then a state char, and stores the int reply in res; if
 * either argument fails to encode, it returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class pStNMI extends XDR {

	private char event;
	private char state;
	public int res;

	public pStNMI(char event, char state) {
		this.event = event;	
		this.state = state;	
	}

	public int XDR_Args() {
		if (xdr_char(xf, event) < 0)
        		return -1;
		if (xdr_char(xf, state) < 0)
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
