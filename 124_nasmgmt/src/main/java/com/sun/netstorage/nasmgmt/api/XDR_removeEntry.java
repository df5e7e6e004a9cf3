/*
 * Encodes a map type, a domain and a name, and returns the server's integer reply, or -1 if
 * m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_removeEntry extends XDR {
	int m_mapType;
	String m_domain;
	String m_name;


	XDR_removeEntry(int mapType, String domain, String name) {
		m_mapType = mapType;
		m_domain = domain;
		m_name = name;
	}


	public int XDR_Args() {
		xdr_int(xf, m_mapType);
		xdr_string(xf, m_domain);
		xdr_string(xf, m_name);
		// A fixed 3 is sent as the last argument, whatever the inputs are.
		xdr_int(xf, 3);
		return m_error ? -1 : 0;
	}

	public int XDR_Resp() {
		int result = xdr_int(xf, 0);
		return m_error ? -1 : result;
	}
}
