/*
 * Decodes a reply that sends no arguments: a result code, followed by Hour and Minute only when
 * that code is zero.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetBkTm extends XDR {

    public int result;
	public int Hour;
	public int Minute;

	public GetBkTm() {

	}

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp()
    {
    	result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	// On a nonzero result the method still returns 0, and Hour and Minute keep their previous
    	// values.
    	if (result != 0)
    		return 0;

    	Hour = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	Minute = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;

    }
}
