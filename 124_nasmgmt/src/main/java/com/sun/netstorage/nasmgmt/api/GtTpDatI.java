/*
 * Sends the slot number from the constructor and decodes only an integer result code from the
 * reply.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GtTpDatI extends XDR {

	public int result;
	private int SlotNumber;

	public GtTpDatI(int slotNumber) {
		SlotNumber = slotNumber;
	}

    public int XDR_Args()
    {
    	if (xdr_int(xf, SlotNumber) < 0)
    		return -1;

    	return 0;
    }

    public int XDR_Resp() {

    	result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	return 0;
    }

}
