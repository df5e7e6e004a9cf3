/*
 * Sends no arguments and decodes one integer into NumOfSlots, returning -1 when m_error is set
 * after the read.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetNSlot extends XDR {

	public int NumOfSlots;

	public GetNSlot() {

	}

    public int XDR_Args()
    {
        return 0;
    }

    public int XDR_Resp()
    {
    	NumOfSlots = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;


    }
}
