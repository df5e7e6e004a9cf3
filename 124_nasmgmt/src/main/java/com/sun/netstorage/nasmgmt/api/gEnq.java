package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Get Controller Enquiry
 */
class gEnq extends XDR {
  private int Controller;
  public DACenqX Enquiry;

  /* Constructor */
  public gEnq(int Controller) {
    this.Controller = Controller;
  }

  /* Marshall the Arguments into the XFs request buffer */
  public int XDR_Args() {
      // The controller number goes first, and then Enquiry appends its own arguments. Enquiry must
      // be set before this call.
      if (xdr_int(xf, Controller) < 0)
	  return (-1);
      if (Enquiry.XDR_Args() != 0)
	  return (-1);
      return (0);
  }

  /* Unmarshall Response from the XFs Response Buffer */
  public int XDR_Resp() {
      // Enquiry's return value is ignored; only m_error decides success.
      Enquiry.XDR_Resp();
      if (m_error)
	  return(-1);
      return(0);
  }
}
