/*
 * Identifies a RAID device by controller, channel and target, and moves those three ints through
 * an XDR stream in either direction, with m_encode choosing write or read.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class raidDev
{
    int ctlr_no;
    int channel;
    int target;

    public raidDev(int ctlr_no, int channel, int target)
    {
	this.ctlr_no	= ctlr_no;
	this.channel	= channel;
	this.target	= target;

    }

    public int xdr_raidDev(XDR xdrs)
    {
	if(xdrs.m_encode)
	{
	    // A negative return from xdr_int is treated as a failed write; the order ctlr_no, channel,
	    // target must match the decode branch.
	    if(xdrs.xdr_int(xdrs.xf, ctlr_no) < 0) return(-1);
	    if(xdrs.xdr_int(xdrs.xf, channel) < 0) return(-1);
	    if(xdrs.xdr_int(xdrs.xf, target) < 0) return(-1);
	}
	else
	{
	    // decode
	    ctlr_no	= xdrs.xdr_int(xdrs.xf, 0);
	    if(xdrs.m_error) return(-1);
	    channel	= xdrs.xdr_int(xdrs.xf, 0);
	    if(xdrs.m_error) return(-1);
	    target	= xdrs.xdr_int(xdrs.xf, 0);
	    if(xdrs.m_error) return(-1);
	}
	return(0);
    }
}
