/*
 * Sends an enable flag, server, domain, password, path and broadcast flag as one XDR request, in
 * that order, and stores the single int reply in result; each method returns -1 on the first
 * failed encode or decode.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NispSCD extends XDR {

	private int enable;

	private String server;

	private String domain;

	private String passwd;

	private String path;

	private int use_broadcast;

	public int result;

	public NispSCD(int enable, String server, 
													String domain, String passwd,
													String path, int use_broadcast) {
		this.enable = enable;
		this.server = server;
		this.domain = domain;
		this.passwd = passwd;
		this.path = path;
		this.use_broadcast = use_broadcast;
	}

	public int XDR_Args() {
		if (xdr_int(xf, enable) < 0)
			return (-1);
		if (xdr_string(xf, server) == null)
			return (-1);
		if (xdr_string(xf, domain) == null)
			return (-1);
		if (xdr_string(xf, passwd) == null)
			return (-1);
		if (xdr_string(xf, path) == null)
			return (-1);
		if (xdr_int(xf, use_broadcast) < 0)
			return (-1);
		return (0);
	}

	/**
	 * A negative result still returns 0, so callers read result for the server's outcome.
	 */
	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		return (0);
	}

}
