package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setMask extends XDR
{
	private String NicName;
	private String Maskaddr;
	public int result;

	/** Constructor (create the arguments) */
	public setMask(String fsname, String param) 
	{
		// The first argument is the mask and the second the interface name.
		NicName = param;
		Maskaddr = fsname;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 
	{
		// The mask goes first, then the interface name.
		if ( this.xdr_string(xf, Maskaddr) == null) return(-1);
		if ( this.xdr_string(xf, NicName) == null)  return(-1);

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
