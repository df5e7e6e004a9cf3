/*
 * Sends no arguments and decodes one integer into Protection, returning -1 if m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetTpPrt extends XDR {

	public int Protection;

	public GetTpPrt() {
	}

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp()
    {
    	Protection = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;
    }

}
