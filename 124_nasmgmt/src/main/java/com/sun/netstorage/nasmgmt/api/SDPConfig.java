/*
 * Encodes a driver path table as a fixed block of 64 (dasdId, hba, sid) int triples and decodes
 * one result int. Entries are sent up to the first null or the end of the array and the rest is
 * zero-padded.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SDPConfig extends XDR {
    public static final int MAX_LUNS = 64;

    public int result;

	DrvPathEntry[] ldpe;

    int len;
    
	public SDPConfig(DrvPathEntry[] l) {
        ldpe = l;
        len = ldpe.length;
	}

	public int XDR_Args() {
        int i;
        for(i=0; i<len; i++) {
            // With three entries, three real triples go out followed by 61 zero triples, 192 ints
            // in all.
            if (ldpe[i] == null) break;
		    if (xdr_int(xf, ldpe[i].dasdId) < 0)
			    return -1;
		    if (xdr_int(xf, ldpe[i].hba) < 0)
			    return -1;
		    if (xdr_int(xf, ldpe[i].sid) < 0)
			    return -1;
        }
        // pad the remaining slots with empty entries
        for(; i<MAX_LUNS; i++) {
		    if (xdr_int(xf, 0) < 0)
                return -1;
		    if (xdr_int(xf, 0) < 0)
                return -1;
		    if (xdr_int(xf, 0) < 0)
                return -1;
        }
		return 0;
	}

	/**
	 * The server's result is kept in the field; a return of -1 signals only a decode failure.
	 */
	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error) return -1;
		return 0;
	}
}
