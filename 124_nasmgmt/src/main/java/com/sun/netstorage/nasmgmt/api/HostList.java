/*
 * Sends an offset, then reads Result and, when Result is zero, a replacement offset, a count num
 * and num strings. The offset field is overwritten, so after decoding it holds the value the reply
 * returned.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class HostList extends XDR {

	int offset;
	int Result;
	int num;
	String hostList[];

	public HostList(int offset) {
		this.offset = offset;
	}

    public int XDR_Args() {
        if (xdr_int(xf, offset) < 0)
            return -1;

        return 0;
    }

    public int XDR_Resp() {

    	Result = xdr_int(xf, 0);
    	if (m_error)
    		return -1;

    	if (Result != 0)
    		return 0;

        offset = xdr_int(xf, 0);
        if (m_error)
        	return -1;

        num = xdr_int(xf, 0);
        if (m_error)
        	return -1;

        // With num zero or negative, hostList is left as it was, which is null on a fresh object.
        if (num <= 0)
        	return 0;

        // One slot larger than num, so num 3 gives an array of length 4 with the strings in
        // indexes 0 to 2.
        hostList = new String[num + 1];
        if (xdr_arrayString(xf, hostList,num) < 0)
        	return -1;

        return 0;
    }

}
