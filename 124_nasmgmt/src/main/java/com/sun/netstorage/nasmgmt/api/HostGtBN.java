/*
 * Sends a host name and, when the reply's Result is zero, overwrites HostName with the name from
 * the reply and reads Addr.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class HostGtBN extends XDR {

	String HostName;
	int Addr;
	int Result;

	public HostGtBN(String hostName) {
		HostName = hostName;
	}

    public int XDR_Args() {

        if (xdr_string(xf, HostName) == null) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp()
    {
    	Result = xdr_int(xf, 0);
    	// On a nonzero Result, HostName still holds the requested name and Addr is left unset.
    	if (Result != 0) {
			return 0;
		}

    	HostName = xdr_string(xf, null);
    	if (m_error) {
			return -1;
		}

    	Addr = xdr_int(xf, 0);
    	if (m_error) {
			return -1;
		}

    	return 0;
    }
}
