package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setHName extends XDR
{
	private String hostName;
	public int result;

	/** Constructor (create the arguments) */
	public setHName(String hn) 
	{
		hostName = hn;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()	 
	{
		// The host name string is the only argument.
		if (this.xdr_string(xf, hostName) == null) return(-1);

		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		// Callers read result for the server status; -1 means the reply could not be decoded.
		this.result = this.xdr_int(xf, 0);
		if (this.m_error == true) return(-1);
		return(0);
	}
}
