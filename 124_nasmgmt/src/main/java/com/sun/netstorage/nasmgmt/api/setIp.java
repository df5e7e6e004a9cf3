package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setIp extends XDR
{
	private String NicName;
	private String ipaddr;
	public int result;

	/** Constructor (create the arguments) */
	public setIp(String fsname, String param) 
	{
		// The constructor arguments are swapped on purpose: the first becomes the address, the
		// second the interface name.
		NicName = param;
		ipaddr = fsname;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 
	{
		// The address is sent before the interface name.
		if (this.xdr_string(xf, ipaddr) == null)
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
