package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Delete Lun by name
 */
class delLunBN extends XDR {
  private String name;
  public int result;

  /* Constructor */
  public delLunBN(String name) {
    this.name = name;
  }

  /* Marshall the Arguments into the XFs request buffer */
  public int XDR_Args(){
    // The lun name is written as a single string; -1 is returned when the write fails.
    if (xdr_string(xf, name) == null)
	return (-1);
	return(0);
  }

  /* Unmarshall Response from the XFs Response Buffer */
  public int XDR_Resp(){
    // The integer status comes back unchanged; when unmarshalling itself fails, -1 is returned.
    result = xdr_int(xf, 0);
	if (m_error)
	    return(-1);
    return(0);
  }
}
