package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setMtu extends XDR
{
	private String NicName;
	private int value;
	public int result;

	/** Constructor (create the arguments) */
	public setMtu(int size, String param) 
	{
		// The size is sent as an int before the interface name string.
		NicName = param;
		value = size;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 
	{
		if (this.xdr_int(xf, value) < 0)
			return(-1);

		if (this.xdr_string(xf, NicName) == null)
			return(-1);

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
