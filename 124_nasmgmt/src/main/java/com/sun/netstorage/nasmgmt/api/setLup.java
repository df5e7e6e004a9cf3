package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setLup extends XDR
{
	private String users;
	private String groups;
	private String hosts;
	private String netgroups;
	public int result;

	/** Constructor (create the arguments) */
	public setLup(String un, String gn, String hn, String ng) 
	{
		users = un;
		groups = gn;
		hosts = hn;
		netgroups = ng;
	}

	/** XDR constructor for arguments */
	public int XDR_Args() 
	{
		// Four strings are sent in fixed order: users, groups, hosts, netgroups. All four are
		// always written.
		if ( this.xdr_string(xf, users) == null)
			return(-1);
		if ( this.xdr_string(xf, groups) == null)
			return(-1);
		if ( this.xdr_string(xf, hosts) == null)
			return(-1);
		if ( this.xdr_string(xf, netgroups) == null)
			return(-1);
	
		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp() 
	{
		result = this.xdr_int(xf, 0);
		if (m_error == true) 	return(-1);

		return(0);
	}
}
