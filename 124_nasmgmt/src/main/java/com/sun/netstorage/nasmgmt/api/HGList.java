/*
 * Sends no arguments and reads a result code; only when that code is zero does it also read one
 * string into groups.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class HGList extends XDR {

    public int result;
	public String groups;

	public HGList() {
	}

    public int XDR_Args()
    {
        return 0;
    }

    public int XDR_Resp()
    {
    	result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	if (result != 0)
    		return 0;

     	groups = xdr_string(xf, null);
        if (m_error)
            	return -1;

		return 0;
    }
}
