/*
 * Sends the index given to the constructor as its one int argument and stores the int reply in
 * res. Each method returns -1 on failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Get fan RPM. */
class pFanRpm extends XDR {
    public int res;
    private int index;

    public pFanRpm(int number) {
	index = number;
    }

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
