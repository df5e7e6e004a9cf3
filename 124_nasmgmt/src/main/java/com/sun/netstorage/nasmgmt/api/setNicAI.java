/*
 * Encodes one network interface's settings as RPC arguments and decodes an integer status into
 * result. Fields are written in a fixed order that differs from the constructor's: the name, then
 * xcvr, then the address strings, mtu and the clear flag.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setNicAI extends XDR
{
	private String NicName;
	private String addr;
	private String mask;
	private String bcst;
	private String gateway;
	private int mtu;
	private String xcvr;
	private boolean clear_counters;
	private String[] alias;
	public int result;

	/** Constructor (create the arguments) */
	public setNicAI(String nicName, String addr, String mask, 
		String bcst, String gateway, int mtu,
		String xcvr, boolean clear_counters,String[] alias) 
	{
		NicName = nicName;
		this.addr = addr;
		this.mask = mask;
		this.bcst = bcst;
		this.gateway = gateway;
		this.mtu = mtu;
		this.xcvr = xcvr;
		this.clear_counters = clear_counters;
		this.alias = alias;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 
	{

		if (this.xdr_string(xf, NicName) == null) return(-1);

		if (this.xdr_string(xf, xcvr) == null) return(-1);

		if (this.xdr_string(xf, addr) == null) return(-1);

		if (this.xdr_string(xf, mask) == null) return(-1);

		if (this.xdr_string(xf, bcst) == null) return(-1);

		if (this.xdr_string(xf, gateway) == null) return(-1);

		if (this.xdr_int(xf, mtu) < 0) return(-1);

		if (this.xdr_bool(xf, clear_counters) == false) return(-1);


		// This zero is sent every time, whatever the constructor was given.
		if (this.xdr_int(xf, 0) < 0) return(-1);

		// Exactly nine aliases are sent. alias needs at least nine elements, or this throws
		// ArrayIndexOutOfBoundsException, and any entries past the ninth are never written.
		for (int i=0; i<9; i++) {
			if (this.xdr_string(xf, alias[i]) == null)
				 return(-1);
		}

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
