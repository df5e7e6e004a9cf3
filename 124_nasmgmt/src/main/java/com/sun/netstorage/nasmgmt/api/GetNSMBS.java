/*
 * Sends no arguments and decodes a single integer into NumOfShares, returning -1 if m_error is
 * set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetNSMBS extends XDR {
	int NumOfShares;

	public GetNSMBS() {
	}

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp()
    {
       	NumOfShares = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;

    }

}
