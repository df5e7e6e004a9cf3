package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setTime extends XDR
{
	int Date;
	int Time;
	int tv_sec;
	int tv_usec;
	int result;


	/** Constructor (create the arguments) */
	public setTime(int Date,int Time) 
	{
		this.Date = Date;
		this.Time = Time;

	}

	/** XDR constructor for arguments */
	public int XDR_Args()
	{
		if (this.xdr_int(xf, this.Date) < 0)
			return(-1);
		if (this.xdr_int(xf, this.Time) < 0)
			return(-1);

		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		result = this.xdr_int(xf, 0);
		if (this.m_error == true)
			return(-1);

		// On a nonzero status the server sends no time fields, so tv_sec and tv_usec stay 0.
		if (this.result != 0)
			return(0);

		this.tv_sec =  this.xdr_int(xf, 0);
		if (this.m_error == true)
			return(-1);

		this.tv_usec =  this.xdr_int(xf, 0);
		if (this.m_error == true)
			return(-1);

		return(0);
	}
}
