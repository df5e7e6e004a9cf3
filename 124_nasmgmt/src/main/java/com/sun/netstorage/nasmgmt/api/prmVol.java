/*
 * RPC message that sends a volume name, an fsck_ok flag and a new volume name, in that order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class prmVol extends XDR {
	public int result;
	private String volume;
	private int fsck_ok;
	private String m_newVolume;

	public prmVol(String volume, int fsck_ok, String newVolume) {
		this.volume = volume;
		this.fsck_ok =  fsck_ok;
		this.m_newVolume = newVolume;
	}

	public int XDR_Args() {
		if (xdr_string(xf, volume) == null)
			return -1;
		if (xdr_int(xf, fsck_ok) < 0)
			return -1;
  		if (xdr_string(xf, m_newVolume) == null)
   			return -1;
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// The server's result code is returned directly, so -1 can mean either a stream error or a
		// reply of -1.
		return result;
	}
}
