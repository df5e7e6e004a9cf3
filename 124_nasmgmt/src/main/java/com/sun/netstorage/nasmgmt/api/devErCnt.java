package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Error counters that are only ever received from the server.
 */
class devErCnt {
  int number_soft_errs; 			/* Number of soft errors */
  int number_hard_errs; 			/* Number of hard errors */
  int number_parity_errs; 		/* Number of parity errors */
  int number_misc_errs; 			/* Number of misc errors */

  public devErCnt() {
  }

  /**
   * Decode-only: encoding returns 0 and writes nothing. The four ints are read in declaration
   * order.
   */
  public int xdr_devState(XDR xdr) {
    if(xdr.m_encode) return(0);
	
    number_soft_errs = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    number_hard_errs = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    number_parity_errs = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    number_misc_errs = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    return(0);
  }
}
