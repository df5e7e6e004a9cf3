/*
 * Carries a controller number and a LUN number through an XDR stream, writing them when m_encode
 * is set and reading them otherwise; any stream failure gives -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class raidLun
{
    int ctlr_no;
    int lun_no;

    public raidLun(int ctlr_no, int lun_no)
    {
	this.ctlr_no	= ctlr_no;
	this.lun_no	= lun_no;
    }

    public int xdr_raidLun(XDR xdrs)
    {
	if(xdrs.m_encode)
	{
	    if(xdrs.xdr_int(xdrs.xf, ctlr_no) < 0) return(-1);
	    if(xdrs.xdr_int(xdrs.xf, lun_no) < 0) return(-1);
	}
	else
	{
	    // decode
	    ctlr_no	= xdrs.xdr_int(xdrs.xf, 0);
	    if(xdrs.m_error) return(-1);
	    lun_no	= xdrs.xdr_int(xdrs.xf, 0);
	    if(xdrs.m_error) return(-1);
	}
	return(0);
    }
}
