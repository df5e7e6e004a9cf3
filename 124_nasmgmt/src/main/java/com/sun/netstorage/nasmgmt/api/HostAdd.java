/*
 * Sends the host name and then the address, and reads back one integer Result; either encoding
 * step returns -1 if it fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class HostAdd extends XDR {

	String HostName;
	int Addr;
	int Result;

	public HostAdd(String hostName, int addr) {
		HostName = hostName;
		Addr = addr;
	}

    public int XDR_Args() {

        if (xdr_string(xf, HostName) == null)
            return -1;
        if (xdr_int(xf, Addr) < 0)
            return -1;

        return 0;
    }

    public int XDR_Resp()
    {
    	Result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;
     }

}
