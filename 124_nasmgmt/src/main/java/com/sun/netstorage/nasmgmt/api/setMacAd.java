package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setMacAd extends XDR
{
	String NicName;
	String value;
	int result;

	/** Constructor (create the arguments) */
	public setMacAd(String val, String param) 
	{
		// The second argument is the interface name and the first the value; both are sent value
		// first.
		NicName = param;
		value = val;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()
	{
		if ( this.xdr_string(xf, value) == null)
			return(-1);
		if ( this.xdr_string(xf, NicName) == null)
			return(-1);

		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		// result is package-private here, unlike in the sibling classes.
		result = this.xdr_int(xf, 0);
		if (m_error == true) return(-1);
		return(0);
	}
}
