/*
 * Moves a channel and a target number through an XDR stream, writing them when m_encode is set and
 * reading them otherwise, with -1 reporting the first failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class raidDevL
{
    int channel;
    int target;

    public raidDevL(int channel, int target)
    {
	this.channel	= channel;
	this.target	= target;

    }

    //***************************************************************************
    // The difference between raidDev & raidDevL is that raidDevL.xdr_raidDev doesn't
    // encode the ctlr_no
    //***************************************************************************

    public int xdr_raidDev(XDR xdrs)
    {
	if(xdrs.m_encode)
	{
	    // The write order channel then target must match the order the decode branch reads them
	    // in.
	    if(xdrs.xdr_int(xdrs.xf, channel) < 0) return(-1);
	    if(xdrs.xdr_int(xdrs.xf, target) < 0) return(-1);
	}
	else
	{
	    // decode
	    channel	= xdrs.xdr_int(xdrs.xf, 0);
	    if(xdrs.m_error) return(-1);
	    target	= xdrs.xdr_int(xdrs.xf, 0);
	    if(xdrs.m_error) return(-1);
	}
	return(0);
    }
}
