/*
 * Builds an XDR request that sends a drive number and an LED state, then decodes one integer reply
 * into res.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class stDrvLED extends XDR {

	public int res;
	private int drive;
	private int  state;

	public stDrvLED(int drive, int state) {
		this.drive = drive;
		this.state = state;
	}

	public int XDR_Args() {
		// The drive goes before the state, and the receiver relies on this order.
		if (xdr_int(xf, drive ) < 0) return (-1);
		if (xdr_int(xf, state ) < 0) return (-1);
		return (0);
	}

	public int XDR_Resp() {
		res = xdr_int(xf, 0);
		if (m_error) return -1;
		return 0;
	}
}
