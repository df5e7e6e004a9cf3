/*
 * Sends the slot number from the constructor and decodes one integer into SlotStat. Either step
 * returns -1 on failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetSlotS extends XDR {

	private int SlotNo;
	public int SlotStat;

	public GetSlotS(int slotNo) {
		SlotNo = slotNo;
	}

    public int XDR_Args()
    {

        if (xdr_int(xf, SlotNo) < 0)
        	return -1;

    	return 0;

    }

    public int XDR_Resp() {

        SlotStat = xdr_int(xf, 0);
        if (m_error)
        	return -1;

        return 0;
    }
}
