/*
 * Writes an enabled int followed by the path and adsPath strings, then reads one int status into
 * Result; any failed write or read returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setAHCfg extends XDR
{
    private int enabled;
    private String path;
    private String adsPath;
    public int Result;

    public setAHCfg(int enabled, String path, String adsPath)
    {
	this.enabled	= enabled;
	this.path	= path;
	this.adsPath	= adsPath;
    }

    public int XDR_Args()
    {
	if(xdr_int(xf, enabled) < 0)		return(-1);
	if(xdr_string(xf, path) == null)   	return(-1);
	if(xdr_string(xf, adsPath) == null)	return(-1);

	return(0);
    }

    public int XDR_Resp()
    {
	Result = xdr_int(xf, 0);
	if(m_error)
	    return(-1);

	return(0);
    }
}
