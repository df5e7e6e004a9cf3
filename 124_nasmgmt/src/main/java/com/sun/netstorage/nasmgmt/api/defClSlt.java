/*
 * Sends one integer ID as the request and reads back one integer into result, returning -1 when
 * m_error is set.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class defClSlt extends XDR {
  private int ID;
  public int result;
  public defClSlt(int ID) {
    this.ID = ID;
  }

  public int XDR_Args () {
    if (xdr_int(xf, ID) < 0) 
	return (-1);
    return (0);
  }

  public int XDR_Resp() {
    result = xdr_int(xf, 0);
    if (m_error)
      return(-1);
    return(0);
  }
}
