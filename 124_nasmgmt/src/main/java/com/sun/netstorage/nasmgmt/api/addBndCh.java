/*
 * Sends a list of NIC names, padded with empty strings, then reads a result and, when it is 0, a
 * name into chName.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class addBndCh extends XDR
{

	String nics[];
	int result;
	String chName;

    public addBndCh(String fromNics[])
    {
		nics = fromNics;
    }

    public int XDR_Args()
    {
		int i = 0;

		for (i = 0 ; i < nics.length && nics[i] != null && nics[i].length() > 0;
			 i++) {
			if (xdr_string(xf, nics[i]) == null)
				return -1;
		}
		// Pads with empty strings up to eleven in total, e.g. two names plus nine blanks. Eleven
		// or more names are sent without padding.
		while (i++ <= 10) {
			if (xdr_string(xf, "") == null)
				return -1;
		}
		return 0;
    }

    public int XDR_Resp()
    {
		result = xdr_int(xf, 0);
		if (m_error)
            return -1;
		// A nonzero result leaves chName unread and still returns 0.
		if (result != 0)
			return 0;
		chName = xdr_string(xf, null);
		if (m_error)
			return -1;
		return 0;
    }
}
