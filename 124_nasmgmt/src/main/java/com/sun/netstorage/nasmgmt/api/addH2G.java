/*
 * Sends a name and a hosts string and stores the server's integer reply in the public result
 * field. It returns -1 only when encoding or decoding fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class addH2G extends XDR
{

	private String name;
	private String hosts;
	public int result;

    public addH2G(String name1, String hosts1)
    {
		name = name1;
		hosts = hosts1;
    }

    public int XDR_Args()
    {
		if (xdr_string(xf, name) == null)
			return -1;
		if (xdr_string(xf, hosts) == null)
            return -1;
		return 0;
    }

    public int XDR_Resp()
    {
		result = xdr_int(xf, 0);
		if (m_error)
            return -1;
		return 0;
    }
}
