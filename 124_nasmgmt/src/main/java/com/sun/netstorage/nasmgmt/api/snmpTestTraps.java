/*
 * Wraps an RPC call that takes no arguments: XDR_Args sends nothing, and XDR_Resp reads one
 * integer status into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call (process) */
class snmpTestTraps extends XDR
{
	public int result;
    public snmpTestTraps()
    {
    }

 	public int XDR_Args()
	{
		return(0);
	}

	public int XDR_Resp()
	{
		this.result = this.xdr_int(xf, 0);
		if(this.m_error == true) return(-1);

		return(0);
	}
}
