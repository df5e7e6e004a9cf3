/*
 * Sends one SNMP trap destination as RPC arguments, four integers and then three strings in
 * constructor order, and reads back an integer status. The fields are public, so callers can
 * change them between construction and encoding.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call (process) */
class setSNMPTrapDest extends XDR
{

	public int row;
	public int ver;
	public int status;
	public int filter;
	public String addr;
	public String community;	
	public String domain;
	public int result;

	/** Constructor (create the arguments) */
	public setSNMPTrapDest(int row,int ver,int status,int filter,
		String addr,String community,String domain) 
	{
		this.row = row;
		this.ver = ver;
		this.status = status;
		this.filter = filter;
		this.addr = addr;
		this.community = community;
		this.domain = domain;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()
	{
		if (this.xdr_int(xf, this.row) < 0)
			return(-1);
		if (this.xdr_int(xf, this.ver) < 0)
			return(-1);

		if (this.xdr_int(xf, this.status) < 0)
			return(-1);

		if (this.xdr_int(xf, this.filter) < 0)
		   return(-1);

		if(this.xdr_string(xf,this.addr) == null)
			return(-1);

		if(this.xdr_string(xf,this.community) == null)
			return(-1);

		if(this.xdr_string(xf,this.domain) == null)
			return(-1);

		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp()
	{
		// result is assigned before m_error is checked, so after a failed read the -1 return, not
		// result, tells the caller something went wrong.
		result = this.xdr_int(xf, 0);
		if (m_error == true) return(-1);
		return(0);
	}
}
