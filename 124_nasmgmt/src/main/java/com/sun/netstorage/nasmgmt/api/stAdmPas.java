package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class stAdmPas extends XDR
{
	public int result;
	private String pass;

	/** Constructor (create the arguments) */
	public stAdmPas(String param) 
	{
		pass = param;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 
	{
		// The password string is the only argument.
		if (this.xdr_string(xf, pass) == null)
			return(-1);
		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp() 
	{
		// A nonzero result still returns 0 here.
		this.result = this.xdr_int(xf, 0);
		if (this.m_error == true) return(-1);

		return(0);
	}
}
