package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Holds the reply of a call that takes no arguments: a result code, a count and up to count names.
 */
class bakJbNam extends XDR  {

        public String names[];
        public int result;
        public int count;

        public bakJbNam() { super(); }
        public int XDR_Args () { return 0; }
        public int XDR_Resp () {
		result = xdr_int(xf, 0);
                count = xdr_int(xf, 0);
		if (count > 0) { 
			// Allocate memory to hold list of bkup target name(s)
			names = new String[count];
			// An extra string is read and dropped before the first entry; the name list begins
			// after it.
			xdr_string(xf, null);
			for (int i = 0; i < count; i++) {
				int status = xdr_int(xf, 0);      // valid ?
				// A zero status ends decoding early, so the slots from here on stay null and fewer
				// than count names are filled.
				if (status == 0)	// loop exits !!!
					break;
				names[i] = new String(xdr_string(xf, null));
			}
                }
                // When decoding failed, -1 is returned in place of the server result.
                return (m_error ? -1 : result);
        }
};

/*
 *      END OF bakJbNam
 */
