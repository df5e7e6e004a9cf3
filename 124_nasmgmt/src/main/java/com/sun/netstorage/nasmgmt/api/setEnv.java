/*
 * Sets a named value: the name and value strings are written in that order, and one int status is
 * read back into result, with -1 on any stream failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setEnv extends XDR
{
    private String name;
    private String value;
    public int result;

    public setEnv(String name, String value)
    {
	this.name = name;
	this.value = value;
    }

    public int XDR_Args()
    {
	if( xdr_string(xf, name) == null)
	    return(-1);

	if( xdr_string(xf, value) == null)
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
