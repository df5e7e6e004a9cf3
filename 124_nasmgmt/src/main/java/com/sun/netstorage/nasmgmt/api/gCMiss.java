package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Get all Cache Misses
 */

class gCMiss extends XDR {
public String result;

public gCMiss() 
{
}

public int XDR_Args() 
{
    return (0);
}
    
/**
 * The whole answer comes back as one string.
 */
public int XDR_Resp() {
    result = xdr_string(xf, null);
    if (m_error)
	return(-1);
    return (0);
}
}
