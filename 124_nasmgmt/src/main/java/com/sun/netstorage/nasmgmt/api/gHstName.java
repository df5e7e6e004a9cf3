package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Get hosts name
 */
class gHstName extends XDR {
String hostName;

public gHstName() {
  }
    
/**
 * Takes no arguments; the reply is a single host name string.
 */
public int XDR_Args() {
    return(0);
  }

public int XDR_Resp() {
    hostName = xdr_string(xf, null);
    if ( m_error )
	    return(-1);
    return(0);
  }
}
