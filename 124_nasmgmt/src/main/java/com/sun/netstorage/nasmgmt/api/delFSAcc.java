/*
 * Encodes the host name, the host type and the path, in that order, followed by a zero word, then
 * decodes one integer into Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Delete FileSystem Access
 */
class delFSAcc extends XDR {
  private String pathName, hostName;
  public int hostType, Result;
  
  public delFSAcc(String pathName, String hostName, int hostType) {
    this.pathName = pathName;
    this.hostName = hostName;
    this.hostType = hostType;
  }

  public int XDR_Args() {
    // Each write stops with -1 at its first failure, so no later field is written.
    if (xdr_string(xf, hostName) == null)
	return (-1);

    if ( xdr_int(xf, hostType) < 0)
      return (-1);

    if (xdr_string(xf, pathName) == null)
	return (-1);

    if (xdr_int(xf, 0) < 0)	/* Trailing zero word */
	return (-1);
    return (0);
  }

  public int XDR_Resp() {
    Result = xdr_int(xf, 0);
	if (m_error)
	    return(-1);
    return(0);
  }
}
