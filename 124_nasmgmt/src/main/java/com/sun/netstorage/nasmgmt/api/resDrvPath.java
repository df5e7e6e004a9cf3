/*
 * Request with no arguments whose reply is a single int stored in Result, or -1 on a read error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class resDrvPath extends XDR
{
    public int Result;

    public int XDR_Args()
    {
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
