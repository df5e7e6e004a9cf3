package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class shutDown extends XDR
{
	public int result;
	private char state;

	/** Constructor (create the arguments) */
	public shutDown(char param) 
	{
		state = param;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 	 	
	{
		// The state is sent as a single XDR char.
		if (xdr_char(xf, state) < 0) 
		    	return(-1);
		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()	   
	{
		// The server's status goes in result.
		result = xdr_int(xf, 0);
		if (m_error == true) 	return(-1);

		return(0);
	}
}
