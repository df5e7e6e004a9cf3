package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class devInfo {
  char 	ctlr_no;		/* Controller number */
  char 	channel_no;		/* channel on which dev is attached */
  char 	target_no;		/* dev id on that channel */
  char 	present; 		/* Present*/
  char 	type; 			/* Disk type or RAID type */
  char 	vendor[];              /* Vendor */
  char 	model[];                   /* Device model */
  char 	state; 			/* disk state */
  int 	size; 			/* device size */
  int 	lun; 			/* Associated lun */
  
  int 	enclosure_no; 		/* Enclosure number */
  int 	enclosure_row; 		/* Row */
  int 	enclosure_col; 		/* Column */
  
  char 	fwrev[]; 		/* firmware revision of disk */
  char 	serial[];       /* Serial number */
  int 	phys_disk_type; 		/* Disk type */
  char 	id_str[];      /* Identification string */

  int luns[]; 			/* 256 Luns */

  public static final int VENDOR_MAX_LENGTH = 40;       /* disk vendor max length */
  public static final int FWREV_MAX_LENGTH = 10;        /* disk fw rev */
  public static final int SERIAL_MAX_LENGTH = 32;       /* disk serial max length */
  
  /**
   * Decode-only: buffers are allocated when decoding and encoding returns 0 without writing
   * anything. The field order below is the wire order.
   */
  public int xdr_devInfo(XDR xdr) {
    if (!xdr.m_encode)
    {
  	// The vendor, model and id_str buffers all share VENDOR_MAX_LENGTH, 40 chars each; fwrev takes
  	// 10 and serial 32.
  	vendor = new char[VENDOR_MAX_LENGTH];
  	model = new char[VENDOR_MAX_LENGTH];
  	fwrev = new char[FWREV_MAX_LENGTH];
  	serial = new char[SERIAL_MAX_LENGTH];
  	id_str = new char[VENDOR_MAX_LENGTH];
  	luns = new int[256];
    }
    if(xdr.m_encode)
      return(0);
     ctlr_no = xdr.xdr_char(xdr.xf, (char) 0);
    if( xdr.m_error)
	return(-1);
    channel_no = xdr.xdr_char(xdr.xf, (char) 0);
    if( xdr.m_error)
	return(-1);
    target_no = xdr.xdr_char(xdr.xf, (char) 0);
    if( xdr.m_error)
	return(-1);
    present = xdr.xdr_char(xdr.xf, (char) 0);
    if( xdr.m_error)
	return(-1);
    type = xdr.xdr_char(xdr.xf, (char) 0);
    if( xdr.m_error)
	return(-1);
    if (xdr.xdr_arrayChar(xdr.xf, vendor, VENDOR_MAX_LENGTH) < 0)
      return(-1) ;
    if (xdr.xdr_arrayChar(xdr.xf, model, VENDOR_MAX_LENGTH) < 0)
      return(-1) ;
    state = xdr.xdr_char(xdr.xf, (char) 0);
    if( xdr.m_error)
	return(-1);
    size = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    lun = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    enclosure_no = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    enclosure_row = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);
    enclosure_col = xdr.xdr_int(xdr.xf, 0);
    if( xdr.m_error)
	return(-1);

    if (xdr.xdr_arrayChar(xdr.xf, fwrev, FWREV_MAX_LENGTH) < 0)
      return(-1) ;

    if (xdr.xdr_arrayChar(xdr.xf, serial, SERIAL_MAX_LENGTH) < 0)
      return(-1) ;

    phys_disk_type = xdr.xdr_int(xdr.xf, 0);
    if(xdr.m_error)
      return(-1);

    if (xdr.xdr_arrayChar(xdr.xf, id_str, VENDOR_MAX_LENGTH) < 0)
      return(-1) ;

    // Always 256 ints. Together with the three 40-char strings and the other fields, this makes
    // the record's fixed size.
    for(int i=0; i<256; i++)
    {
      luns[i] = xdr.xdr_int(xdr.xf, 0);
      if( xdr.m_error)
	return(-1);
    }
    return(0);
  }
}
