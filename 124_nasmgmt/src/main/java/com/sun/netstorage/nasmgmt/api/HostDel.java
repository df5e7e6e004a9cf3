/*
 * Sends the host name and reads one integer Result, returning -1 if either step fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class HostDel extends XDR {

	String HostName;
	int Result;

	public HostDel(String hostName) {
		HostName = hostName;
	}

    public int XDR_Args() {
        if (xdr_string(xf,HostName) == null) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp()
    {
    	Result = xdr_int(xf, 0);
    	if  (m_error)
    		return -1;

    	return 0;
    }
}
