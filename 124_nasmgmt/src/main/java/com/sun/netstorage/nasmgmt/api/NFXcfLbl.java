/*
 * Holds the configuration label of one system drive. XDR_Args passes the drive number, name,
 * config id, sequence number and reserved short in that order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Configuration label of a system drive.
 */	

class NFXcfLbl extends XDR {

    public int		system_drive;
    public String	dcl_Name;
    public int		dcl_ConfigID;
    public short	dcl_SeqNum;
    public short	dcl_Reserved1;

    public NFXcfLbl() {

	system_drive = 0;
	dcl_Name = "";
	dcl_ConfigID = 0;
	dcl_SeqNum = 0;
	dcl_Reserved1 = 0;
    }

    public int XDR_Args() {

	if (xdr_int(xf, system_drive) < 0) {
	    return -1;
	}

	if (xdr_string(xf, dcl_Name) == null) {
	    return -1;
	}

	if (xdr_int(xf, dcl_ConfigID) < 0) {
	    return -1;
	}

	if (xdr_short(xf, dcl_SeqNum) < 0) {
	    return -1;
	}

	if (xdr_short(xf, dcl_Reserved1) < 0) {
	    return -1;
	}

	return 0;
    }

    /**
     * Reads nothing from xf and always reports success, so the fields keep their constructed or
     * assigned values.
     */
    public int XDR_Resp() {

	return 0;
    }

}
