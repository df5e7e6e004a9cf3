package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class sndDgEml extends XDR
{
	String brief;
	int result;

	public static final int maxRecipients = 4;

	/** Constructor (create the arguments) */
	public sndDgEml(String msg)  
	{
		brief = msg;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 
	{
		// Only the message string is sent; maxRecipients is not used in the encoding.
		if ( this.xdr_string(xf, brief) == null) return(-1);

		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		// result keeps the server status.
		result = this.xdr_int(xf, 0);
		if (m_error == true) return(-1);
		return(0);
	}
}
