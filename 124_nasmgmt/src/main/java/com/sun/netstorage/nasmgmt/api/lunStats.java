/*
 * Decodes four read and write counters for a LUN from an XDR stream and checks the stream error
 * flag after each int, so the first failure returns -1 at once. On an encoding stream nothing is
 * written and 0 is returned.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class lunStats {

	int    number_rd_cmds;
	int    number_sectors_rd;
	int    number_wr_cmds;
	int    number_sectors_wr;

	// Constructor
	public lunStats() { }
	 
	public int xdr_lunStats(XDR xdr) {
	
		if (xdr.m_encode) {
     			// Decoding only
	     		return 0;
		}
	
		number_rd_cmds = xdr.xdr_int(xdr.xf, 0);
		if (xdr.m_error)
			return -1;
	
	
		number_sectors_rd = xdr.xdr_int(xdr.xf, 0);
		if (xdr.m_error)
			return -1;
	
	
		number_wr_cmds = xdr.xdr_int(xdr.xf, 0);
		if (xdr.m_error)
			return -1;
	
	
		number_sectors_wr = xdr.xdr_int(xdr.xf, 0);
		if (xdr.m_error)
			return -1;
	
	
		return 0;
	}

};
