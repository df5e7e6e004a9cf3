/*
 * Holds six management-software and driver revision and build-date strings for a controller and
 * moves them through the inherited xf handle. XDR_Args hands each current value to xdr_string, and
 * XDR_Resp fills the fields from xdr_string results in the same order. That field order is the
 * layout both methods depend on.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Data structure including the firmware/driver version of controller.
 */	

class NFXMgmt extends XDR {

    public String MgtSftwareRevision;
    public String MgtSftwareBuildDate;
    public String Dac960DriverRevision;
    public String Dac960DriverBuildDate;
    public String GamDriverRevision;
    public String GamDriverBuildDate;

    public NFXMgmt() {
    }

    public int XDR_Args() {

	// A null result from xdr_string counts as failure, so encoding stops at the first one and
	// returns -1 without passing the later strings.
	if (xdr_string(xf, MgtSftwareRevision) == null) {
	    return -1;
	}

	if (xdr_string(xf, MgtSftwareBuildDate) == null) {
            return -1;
	}

	if (xdr_string(xf, Dac960DriverRevision) == null) {
            return -1;
        }

	if (xdr_string(xf, Dac960DriverBuildDate) == null) {
	    return -1;
        }

	if (xdr_string(xf, GamDriverRevision) == null) {
            return -1;
	}

	if (xdr_string(xf, GamDriverBuildDate) == null) {
            return -1;
        }
        
	return 0;
    }

    public int XDR_Resp() {
	
	// After each read the inherited m_error flag decides whether to stop. On failure the earlier
	// fields are already overwritten and the later ones keep their previous values.
	MgtSftwareRevision = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }

	MgtSftwareBuildDate = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }

	Dac960DriverRevision = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }

	Dac960DriverBuildDate = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }

	GamDriverRevision = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }

	GamDriverBuildDate = xdr_string(xf, null);
	if (m_error) {
            return -1;
        }

	return 0;
    }
    
}
