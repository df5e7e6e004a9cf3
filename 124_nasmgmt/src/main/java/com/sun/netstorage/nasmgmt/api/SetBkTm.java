/*
 * Sends an hour and a minute as two integers, stopping at the first failed write; no reply data is
 * read.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SetBkTm extends XDR {
  private int Hour;
  private int Minute;
  
  public SetBkTm(int hour, int minute) {
    this.Hour = hour;
    this.Minute = minute;
  }
  
  public int XDR_Args() {
    if (xdr_int(xf, this.Hour) < 0) {
      return(-1);
    }
    if (xdr_int(xf, this.Minute) < 0) {
      return(-1);
    }
    return(0);
  }
  
  public int XDR_Resp() {
    return(0);
  }
}
