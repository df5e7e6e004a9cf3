package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Get NIC count
 */
class gNCount extends XDR {
  public int  NicCount;

  public gNCount() {
  }

  /**
   * Takes no arguments; the reply is one int count.
   */
  public int XDR_Args() {
    return (0);
  }

  public int XDR_Resp() {
    NicCount = xdr_int(xf, 0);
	if (m_error)
	    return(-1);
    return (0);
  }
}
