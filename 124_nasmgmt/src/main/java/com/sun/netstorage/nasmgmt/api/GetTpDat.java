/*
 * Sends no arguments. It reads a result code and, only when that code is zero, the slot number,
 * three strings, ArcDirPres and elapsed, in that order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetTpDat extends XDR {

	public int result;
	public int SlotNumber;
	public String Barcode;
	public String TapeLabel;
	public String TapeHeader;
	public int ArcDirPres;
	public int elapsed;

	public GetTpDat() {
	}

    public int XDR_Args() {
        return 0;
    }

    public int XDR_Resp()
    {
    	result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	// A nonzero result leaves all later fields unset but still returns 0, so callers must test
    	// result themselves.
    	if (result != 0)
    		return 0;

    	SlotNumber = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	Barcode = xdr_string(xf, null);
    	if (m_error)
        	return -1;

    	TapeLabel = xdr_string(xf, null);
    	if (m_error)
        	return -1;

    	TapeHeader = xdr_string(xf, null);
    	if (m_error)
        	return -1;

       	ArcDirPres = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	elapsed = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;
     }
}
