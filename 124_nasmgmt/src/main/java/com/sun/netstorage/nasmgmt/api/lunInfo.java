/*
 * Decodes one LUN record from an XDR stream in a fixed order: six single-character fields, two
 * ints, sixteen target entries and two length-bounded strings. xdr_lunInfo only decodes; it
 * returns -1 on a stream error and 0 otherwise.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

//RPC class for LUN information details
class lunInfo {

	char cltr_no;
	char lun_state;
	char raid_level;
	char wrthru_policy;
	char read_ahead;
	char dev_cnt;
	int size;
	int stripe_size;
	targets devIndex[];
	static final int MAX_LUN_NAME = 20;
	static final int MAX_LUN_ID = 64;
	String lun_name;
	String lun_id;
 
  
	// Constructor
	public lunInfo() { }

 
	public int xdr_lunInfo(XDR xdr) {

		// On an encoding stream nothing is written and 0 is returned.
		if (xdr.m_encode) {
     			// Decoding only
	     		return 0;
		}
	
		if (xdr.m_error)
			return -1;
			
		cltr_no = xdr.xdr_char(xdr.xf, (char)0);
		lun_state = xdr.xdr_char(xdr.xf, (char)0);
		raid_level = xdr.xdr_char(xdr.xf, (char)0);
		wrthru_policy = xdr.xdr_char(xdr.xf, (char)0);
		read_ahead = xdr.xdr_char(xdr.xf, (char)0);
		dev_cnt = xdr.xdr_char(xdr.xf, (char)0);
		size = xdr.xdr_int(xdr.xf, 0);
		stripe_size = xdr.xdr_int(xdr.xf,0);
	
		devIndex = new targets[16];
		if (devIndex == null)
	    		return -1;
			
		for(int i=0; i < 16; i++) {
	    		devIndex[i] = new targets();
	    		if (devIndex[i] == null)
				return -1;  
		}
	
		// Each target decodes itself from the same stream, and the first failure stops the loop
		// with -1.
		for(int i=0; i < 16; i++) {
	    		if (devIndex[i].xdr_targets(xdr) == -1)
				return -1;
		}

		// An error from any earlier primitive read without its own check is caught by the m_error
		// test below.
		lun_name = xdr.xdr_string(MAX_LUN_NAME);
		lun_id = xdr.xdr_string(MAX_LUN_ID);
	
		if (xdr.m_error)
			return -1;
	
		return 0;
	}
};
