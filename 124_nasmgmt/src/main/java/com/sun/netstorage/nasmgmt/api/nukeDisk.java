/*
 * RPC message that sends a disk name and stores the single int reply in Result, returning -1 only
 * on a stream error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class nukeDisk extends XDR {

	String name;
	int     Result;

	public nukeDisk(String name) {
		this.name = name;
	}

	public int XDR_Args() {
		if (xdr_string(xf, name) == null)
			return -1;
  		return 0;
	}

	public int XDR_Resp() {
		Result = xdr_int(xf, 0);
		if (m_error)
   			return -1;
  		return 0;
	}
}
