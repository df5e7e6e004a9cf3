package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setSpeed extends XDR
{
	private String NicName;
	private String value;
	public int result;

	/** Constructor (create the arguments) */
	public setSpeed(String val, String param) 
	{
		// The first argument is the speed value and the second the interface name; the value is
		// sent first.
		NicName = param;
		value = val;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()
	{
		if ( this.xdr_string(xf, value) == null) return(-1);
		if ( this.xdr_string(xf, NicName) == null) return(-1);

		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp() 
	{
		this.result = this.xdr_int(xf, 0);
		if (this.m_error == true) return(-1);

		return(0);
	}
}
