package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Delete Standby Device
 */
class delStndb extends XDR {
  private int ctlr_no, channel, target;
  public int result;

  /* Constructor */
  public delStndb(int ctlr_no, int channel, int target) {
    this.ctlr_no = ctlr_no;
    this.channel = channel;
    this.target = target;
  }

  /* Marshall the Arguments into the XFs request buffer */
  public int XDR_Args() {
    // Channel and target are wrapped in raidDev so they go out in that record's layout. The null
    // check after it can never be true, because `new` does not return null.
    raidDev rd = new raidDev(ctlr_no, channel, target);
    if (rd == null)
	return (-1);
    
    if (rd.xdr_raidDev(this) == -1) 
	return(-1);
	return(0);
  }

  /* Unmarshall Response from the XFs Response Buffer */
  public int XDR_Resp() {
    result = xdr_int(xf, 0);
	if (m_error)
	    return(-1);
    return(0);
  }
}
