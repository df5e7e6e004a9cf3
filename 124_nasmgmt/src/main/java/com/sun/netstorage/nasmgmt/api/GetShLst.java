package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class GetShLst extends XDR {

	int Number;
	int no;
	SmbShare ShareList[];
	private static final int MAX_SHARE = 10;

	public GetShLst(int number) {
		Number = number;
	}

    public int XDR_Args() {
        if (xdr_int(xf, Number) < 0)
            return -1;

        return 0;
    }

    public int XDR_Resp() {

    	int i;

    	// A negative count means the count could not be decoded; ShareList is left null.
    	no = xdr_int(xf, 0);
    	if (no < 0)
    		return -1;
    		
    	// one extra slot is left as a null terminator
    	ShareList = new SmbShare[no + 1];
    	// allocate the SmbShare objects
    	for (i = 0; i < no + 1; i++)
    		ShareList[i] = new SmbShare();
    	for (i = 0; i < no; i++) {
    		// On a decode failure that slot is cleared and the call stops, leaving later slots
    		// filled but not decoded.
    		if (ShareList[i].xdr_shareInf(this) == -1) {
    			ShareList[i] = null;
    			return -1;
    		}
    	}
    	// Here i equals no, so the extra slot is set to null as the end marker.
    	ShareList[i] = null;
    	return 0;

    }
}
