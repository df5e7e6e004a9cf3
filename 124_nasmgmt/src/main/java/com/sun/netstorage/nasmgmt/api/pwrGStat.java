/*
 * Sends the index given to the constructor as one int, then reads the reply as a single char into
 * stat. Each method returns -1 on failure and 0 otherwise.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

  /** Power supply status request. */
class pwrGStat extends XDR {
    private int index;
    public char stat;

    public pwrGStat(int number) {
	index = number;
    }

    public int XDR_Args() {
	if (xdr_int(xf, index) < 0)
		return -1;
        return 0;
    }

    public int XDR_Resp() {
        stat = xdr_char(xf, (char)0);
        if (m_error)
                return -1;
        return 0;
    }

}
