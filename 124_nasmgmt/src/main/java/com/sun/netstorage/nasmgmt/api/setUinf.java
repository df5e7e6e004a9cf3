package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setUinf extends XDR
{
	String userName;
	String userPasswd;
	String rdc;
	int Result;

	/** Constructor (create the arguments) */
	public setUinf(String op, String ps, String rdc) 
	{
		this.userName = op;
		this.userPasswd = ps;
		this.rdc = rdc;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()	
	{
		if (this.xdr_string(xf, this.userName) == null) return(-1);
		if (this.xdr_string(xf, this.userPasswd) == null) return(-1);
		if (this.xdr_string(xf, this.rdc) == null) return(-1);
		// A constant 1 always follows the three strings.
		if (this.xdr_int(xf, 1) < 0) return(-1);

		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		this.Result = this.xdr_int(xf, 0);
		if (this.m_error == true) return(-1);

		return(0);
	}
}
