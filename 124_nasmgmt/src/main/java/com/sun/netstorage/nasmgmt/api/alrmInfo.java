/*
 * Decodes two chars from the given XDR stream into status and on, returning -1 at the first error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class alrmInfo {

	int status;
	int on;

	public int alrmInfo_xdr(XDR x) {

		status = (int)x.xdr_char(x.xf, (char)0);
		if (x.m_error)
			return -1;
		on = (int)x.xdr_char(x.xf, (char)0);
		if (x.m_error)
			return -1;
		return 0;
	}
}
