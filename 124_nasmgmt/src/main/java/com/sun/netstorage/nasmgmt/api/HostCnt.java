/*
 * Sends no arguments and decodes one integer into Result, returning -1 if m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class HostCnt extends XDR {

	int Result;

	public HostCnt() {
	}

    public int XDR_Args() {
       return 0;
    }

    public int XDR_Resp() {

    	Result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;
    	return 0;
     }
}
