/*
 * Sends the index given to the constructor as one int and reads the reply as a float into volt.
 * XDR_Args and XDR_Resp each return -1 on failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class pmsGVolt extends XDR {

    private int index;
    public float volt;

    public pmsGVolt(int number) {
        index = number;
    }

    public int XDR_Args() {
        if (xdr_int(xf, index) < 0)
			return -1;
		return 0;
    }

    public int XDR_Resp() {
        volt = xdr_float(xf, 0);
        if (m_error)
			return -1;
		return 0;
    }

}
