/*
 * Sends the drive number given to the constructor as its only argument. XDR_Resp keeps the reply
 * int in res and returns -1 if decoding flagged an error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** Drive LED request for one drive. */

class gtDrvLED extends XDR {

    private int drive;
    public int  res;

    public gtDrvLED(int drv) { drive = drv; }

    public int XDR_Args() {
        if (xdr_int(xf, drive) < 0)
		return -1;
        return 0;
    }

    public int XDR_Resp() {
	
        // gets gtDrvLED.
        res = xdr_int(xf, 0);

	if (m_error)
		return -1;
	
	return 0;
    }
}
