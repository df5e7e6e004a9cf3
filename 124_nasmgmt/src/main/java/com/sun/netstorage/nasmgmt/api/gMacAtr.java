package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Get MAC attributes
 */
class gMacAtr extends XDR {
  private String share_name;
  public int dsktp_db;
  public int Result;

  /* Constructor */
  public gMacAtr(String share_name) {
    this.share_name = share_name;
  }

  /* Marshall the Arguments into the XFs request buffer */
  public int XDR_Args(){
    if (xdr_string(xf, share_name) == null)
	return (-1);
    return(0);
  }

  /* Unmarshall Response from the XFs Response Buffer */
  public int XDR_Resp(){
    Result = xdr_int(xf, 0);
	if (m_error)
	    return(-1);
	// A negative Result returns 0 and leaves dsktp_db unread; callers have to check Result.
	if (Result < 0) 
	    return(0);
  	dsktp_db = xdr_int(xf, 0);
	if (m_error)
	   return(-1);
    return(0);
  }
}
