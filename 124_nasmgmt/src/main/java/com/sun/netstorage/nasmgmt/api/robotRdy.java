/*
 * Request with no arguments whose reply is one int in result; a stream error yields -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class robotRdy extends XDR
{
    public int result;

    public robotRdy()
    {
    }

    public int XDR_Args()
    {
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
