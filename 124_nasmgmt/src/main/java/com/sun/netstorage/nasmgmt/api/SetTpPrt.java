/*
 * Sends one protection integer as its only argument and reads no reply, so XDR_Resp always returns
 * 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SetTpPrt extends XDR {
  
  private int Protection;
  
  public SetTpPrt(int protection) {
    Protection = protection;
  }
  
  
  public int XDR_Args() {
    if (xdr_int(xf, this.Protection) < 0) {
      return(-1);
    }
    return(0);
  }
  
  public int XDR_Resp() {
    return(0);
  }
  
}
