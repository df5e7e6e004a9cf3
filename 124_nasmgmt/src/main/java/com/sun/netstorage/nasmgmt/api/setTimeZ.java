package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call (process) */
class setTimeZ extends  XDR
{
	int TimeZ;
	int Result;

	/** Constructor (create the arguments) */
	public setTimeZ(int TimeZ) 
	{
		this.TimeZ = TimeZ;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()
	{
		// The zone is sent as a single int.
		if (this.xdr_int(xf, this.TimeZ) < 0)
			return(-1);
		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		// Result keeps the server status; the return value only flags a decode error.
		Result = this.xdr_int(xf, 0);
		if(this.m_error == true) 
			return(-1);
		return(0);
	}
}
