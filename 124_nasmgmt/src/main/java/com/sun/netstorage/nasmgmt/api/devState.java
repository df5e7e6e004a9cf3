/*
 * Holds per-device read and write counters and moves them through an XDR stream in either
 * direction. Encoding writes only the four command and sector counts, while decoding reads those
 * four and then the two cache values, so the two directions differ in length.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * class devState implementation
 */

class devState {
  int number_rd_cmds; 		  /* Number of read commands */
  int number_sectors_rd;          /* Number of sectors read */
  int number_wr_cmds;     	  /* Number of write commands */
  int number_sectors_wr; 	  /* Number of sectors written */
  int dev_cache_read;             /* Device cache read */
  int dev_cache_write;            /* Device cache write */
  
  public devState() {
  }

  /**
   * Sets only the four counts that encoding writes; the cache fields keep their default of zero.
   */
  public devState(int number_rd_cmds, int number_sectors_rd, int number_wr_cmds, int number_sectors_wr) 
  { 
    this.number_rd_cmds = number_rd_cmds;
    this.number_sectors_rd = number_sectors_rd;
    this.number_wr_cmds = number_wr_cmds;
    this.number_sectors_wr = number_sectors_wr;
  }
  
  /* marshall-demarshall */
  public int xdr_devState(XDR xdr) {
    // m_encode picks the direction; any write returning below zero gives -1 at once.
    if(xdr.m_encode) {
      if(xdr.xdr_int(xdr.xf, number_rd_cmds) < 0)
	return(-1);
      if(xdr.xdr_int(xdr.xf, number_sectors_rd) < 0)
	return(-1);
      if(xdr.xdr_int(xdr.xf, number_wr_cmds) < 0)
	return(-1);
      if(xdr.xdr_int(xdr.xf, number_sectors_wr) < 0)
	return(-1);
    }
    else {
      number_rd_cmds = xdr.xdr_int(xdr.xf, 0);
      if( xdr.m_error)
	return(-1);
      number_sectors_rd = xdr.xdr_int(xdr.xf, 0);
      if( xdr.m_error)
	  return(-1);
      number_wr_cmds = xdr.xdr_int(xdr.xf, 0);
      if( xdr.m_error)
	  return(-1);
      number_sectors_wr = xdr.xdr_int(xdr.xf, 0);
      if( xdr.m_error)
	  return(-1);
      // The cache values follow the four counts in a reply and are never encoded.
      dev_cache_read = xdr.xdr_int(xdr.xf, 0);
      if( xdr.m_error)
	  return(-1);
      dev_cache_write = xdr.xdr_int(xdr.xf, 0);
      if( xdr.m_error)
	  return(-1);
    }
    return(0);
  }
  
}
