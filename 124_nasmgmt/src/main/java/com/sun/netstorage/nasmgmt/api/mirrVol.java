/*
 * RPC message that sends a volume name and decodes mirror details for it: host, status text,
 * state, progress, xid size and free count, and three address ints. Decoding stops with -1 at the
 * first stream error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class mirrVol extends XDR {

	public int result;
	public String host;
	public String status;
	public int state;
	public int progress;
	public int xid_size;
	public int xid_free;
	public int ipaddr0;
	public int ipaddr1;
	public int ipaddr2;
	private String volume;

	public mirrVol(String volume) {
		this.volume = volume;
	}

	public int XDR_Args() {
		if (xdr_string(xf, volume) == null)
			return -1;
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// A nonzero result still returns 0 and leaves every detail field unset, so the caller must
		// check result.
		if (result != 0)
			return 0;
		host = xdr_string(xf, null);
		if (m_error)
			return -1;
		status = xdr_string(xf, null);
		if (m_error)
			return -1;
		state = xdr_int(xf, 0);
		if (m_error)
			return -1;
		progress = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_size = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_free = xdr_int(xf, 0);
		if (m_error)
			return -1;
		ipaddr0 = xdr_int(xf, 0);
		if (m_error)
			return -1;
		ipaddr1 = xdr_int(xf, 0);
		if (m_error)
			return -1;
		ipaddr2 = xdr_int(xf, 0);
		if (m_error)
			return -1;
		return 0;
	}
}
