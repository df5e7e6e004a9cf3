/*
 * RPC message that sends an offset and decodes a status, a count and a list of language names from
 * the reply.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class langList extends XDR {
	public int result;
	public String languages[];
	public int no;
	private int offset;

	public langList(int offset) {
		this.offset = offset;
	}

	public int XDR_Args() {
		if (xdr_int(xf, offset) < 0)
			return -1;
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// A negative result ends decoding with 0 and leaves no and languages unset.
		if (result < 0)
			return 0;
		no = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// Exactly ten strings are read every time, independent of the count in no.
		languages = new String[10];
		for (int i = 0; i < 10; i++) {
			languages[i] = xdr_string(xf, null);
			if (m_error)
				return -1;
		}
		return 0;
	}

}
