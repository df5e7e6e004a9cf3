package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setGway extends XDR
{
	private String GA;
	public int result;

	/** Constructor (create the arguments) */
	public setGway(String param) 
	{
		GA = param;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()
	{
		// The gateway string is the whole request.
		if ( this.xdr_string(xf, GA) == null)
			return(-1);
	
		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		// A nonzero result is still returned as success here; callers must check result.
		this.result = this.xdr_int(xf, 0);
		if (this.m_error == true) return(-1);

		return(0);
	}
}
