/*
 * Sends a broadcast address and a NIC name, then reads one int into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setBcast extends XDR
{
    private String NicName;
    private String BroadcastAddr;
    public int result;


    public setBcast( String BroadcastAddr, String NicName)
    {
	this.NicName = NicName;
	this.BroadcastAddr = BroadcastAddr;
    }


    public int XDR_Args()
    {
        // The broadcast address goes first, matching the constructor's parameter order rather than
        // the field declaration order.
        if( xdr_string(xf, BroadcastAddr) == null)
            return(-1);

        if( xdr_string(xf, NicName ) == null)
            return(-1);

        return(0);
    }

    public int XDR_Resp()
    {
	result = xdr_int(xf, 0);
	if(m_error)
	    return(-1);

        return(0);
    }
}
