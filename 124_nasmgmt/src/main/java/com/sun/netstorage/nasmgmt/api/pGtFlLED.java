/*
 * Sends the index given to the constructor, then reads the reply int into res. Both methods return
 * -1 on failure and 0 otherwise.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Get fiber loop status */
class pGtFlLED extends XDR {
    private int index;
    public int  res;

    public pGtFlLED(int number) { index = number; }

    public int XDR_Args() {
        if (xdr_int(xf, index) < 0)
			return -1;
		return 0;
    }

    public int XDR_Resp() {
        res = xdr_int(xf, 0);
        if (m_error)
			return -1;
		return 0;
    }

}
