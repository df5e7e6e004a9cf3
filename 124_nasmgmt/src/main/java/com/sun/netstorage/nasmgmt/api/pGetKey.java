/*
 * RPC message with no arguments that stores one char reply in res; it returns -1 on a stream error
 * and 0 otherwise.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class pGetKey extends XDR {
	public char res;

	// Constructor
	public pGetKey() {}

	public int XDR_Args() {
		return 0;
	}

	public int XDR_Resp() {
		res = xdr_char(xf, (char)0);
		if (m_error)
        		return -1;
		return 0;
	}

};
