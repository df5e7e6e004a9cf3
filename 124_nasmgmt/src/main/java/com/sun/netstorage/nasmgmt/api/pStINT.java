/*
 * RPC message that sends a type char, then a state char, and stores the int reply in res; if
 * either argument fails to encode, it returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class pStINT extends XDR {

	private char type;
	private char state;
	public int res;

	public pStINT(char type, char state) {
		this.type = type;
		this.state = state;	
	}

	public int XDR_Args() {
		if (xdr_char(xf, type) < 0)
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
