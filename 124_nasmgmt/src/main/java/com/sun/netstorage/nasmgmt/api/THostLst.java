package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

// Internal structs
//
// This combines out internal args and results structs
// since internal args usually consist of one arg
// it will be declared none optionally
class THostLst extends XDR {

	public THostLst(int offset) {
		this.offset = offset;
	}
	
		public int
	XDR_Args() {

		// Arg declaration
		if (xdr_int(xf,offset) < 0)
			return -1;

		return 0;
	}

		public int
	XDR_Resp() {

		Result = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		// A nonzero status ends decoding early and still counts as success; callers check Result.
		if (Result != 0)
			return (0);

		// read xdr output parameter declarations here
		offset = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		num = xdr_int(xf, 0);
		if (m_error)
			return (-1);
 		// A zero or negative count leaves tHostList unset, so callers must not assume it exists.
 		if (num <=0)
			return (0);

		// One slot more than the count is allocated, and only num strings are decoded into it.
		tHostList = new String[num+1];
		if (xdr_arrayString(xf, tHostList, num) < 0)
			return (-1);

		return (0);
	}


	// Args

	int offset;
	
	// Results
	int Result;
	int num;
	String[] tHostList;
}
