package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Get License
 */
class gLicense extends XDR {
  private int pkgno;
  public int result;
  public String key;

  /* Constructor */
  public gLicense(int pkgno) {
    this.pkgno = pkgno;
  }

  /* Marshall the Arguments into the XFs request buffer */
  public int XDR_Args(){
    if (xdr_int(xf, pkgno) < 0) 
	return(-1);
    return(0);
  }

  /* Unmarshall Response from the XFs Response Buffer */
  public int XDR_Resp(){
    result = xdr_int(xf, 0);
    if (m_error)
	return(-1);
    // A negative result is still reported as success with no key read, so callers must check
    // result, not the return value.
    if (result < 0) 
	return(0);
    key = xdr_string(xf, null);
    if (m_error)
	return(-1);
    return(0);
  }
}
