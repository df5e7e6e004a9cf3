/*
 * Sends a controller and lun number pair as the request and reads one integer result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Delete Lun
 */
class delLun extends XDR {
  private int ctlr_no, lun_no;
  public int result;

  public delLun(int ctlr_no, int lun_no) {
    this.ctlr_no = ctlr_no;
    this.lun_no = lun_no;
  }

  public int XDR_Args(){
    // xdr_raidLun is passed this stub, so it writes into the same request stream; a -1 from it
    // aborts the request.
    raidLun rl = new raidLun(ctlr_no, lun_no);
    if (rl.xdr_raidLun(this) == -1) 
	return(-1);
	return(0);
  }

  public int XDR_Resp(){
    result = xdr_int(xf, 0);
	if (m_error)
	    return(-1);
    return(0);
  }
}
