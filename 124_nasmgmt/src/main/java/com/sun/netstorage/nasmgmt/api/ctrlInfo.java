package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class ctrlInfo {

  char fwver[];           /* Firmware version */
  char 	model[];         	        /* controller model number	*/
  char	vendor[];                     /* vendor name */
  
  char	bus_width;                    /* bus width in bits	*/ 
  char	bus_speed;                    /* Bus Speed in MHZ	*/
  char	bus_type;                     /* 0 = unknown,
                                         1 = SCSI,
                                         2 = PCI,
                                         3 = Fibre,
                                         5 = SSA,
                                         6 -16 reserved,
                                         17 = Ethernet */ 
  int		bus_interface_speed;          /* 32 or 64 bit */

  int		partner_status;               /* Current status of partner */
  int		exact_partner_status;         /* Partner status if single ctrl. */ 
  
  char	bbu_present;                  /* Battery Backup Unit	*/
  int   	configured_luns;              /* number of configured luns */
  int   	critical_luns;                /* number of critical luns */
  int   	offline_luns;                 /* number of offline luns */
  char	maxchannels;		      /* Maximum Scsi channels */
  char	no_pchannels;                 /* Physical scsi channels */
  char	no_enclosures;                /* Number of enclosures */

  char              maxtargets;           /* Max targets */
  char              maxluns;              /* max luns per channel */
  char              maxevents;            /* Max events handled */
  
  int   	stripe_size;                  /* Stripe size in kB */
  int   	memory_size;                  /* memory size in MB	*/
  
  char	mem_type;                     /*  0=Parity 1=ECC 2=FlashEDO 3=EDO */
  char	mem_err_correction;           /*  Yes/No	*/
  char	mem_mode;                     /*  Protected\NonProtected */
  int   	memory_speed;                 /* in MHZ */

  int   	cache_size;                   /* in MB */
  int   	clock_speed;                  /* in MHZ */
  int   	hardware_speed;               /* in MHZ */

  targets dev_state[];                   /* dev_state of all targets	*/
  int          maxdrivesperlun;        /* Max Drives per lun */
  int          raid_levels;            /* Bit wize raid supported */ 
  int          partner_ctlrno;         /* Partner Controller if present */ 

  public ctrlInfo() {
  }

  /**
   * Reads or writes the controller record in a fixed wire order and returns 0 on success, -1 on
   * failure. When encoding, only the three 20-char strings are written and the method returns
   * early, so an encode writes 60 chars and none of the numeric fields.
   */
  public int xdr_ctrlInfo(XDR xdr) 
  {
    // When decoding, the arrays are allocated first so the readers below have buffers to fill; an
    // encoder must supply all three strings itself.
    if (!xdr.m_encode)
      {
	fwver = new char[20]; model = new char[20]; vendor = new char[20];     
        // There are always exactly 16 target slots, and each one is decoded in order further down.
        dev_state = new targets[16]; 
	for (int i=0; i < 16; i++) 
       	    dev_state[i] = new targets();
      } 
    if (xdr.xdr_arrayChar(xdr.xf, fwver, 20) < 0)
      return(-1) ;
    if (xdr.xdr_arrayChar(xdr.xf, model, 20) <0)
      return(-1) ;
    if (xdr.xdr_arrayChar(xdr.xf, vendor, 20) < 0)
      return(-1) ;
    // Encoding stops here, so the fields below travel from server to client only.
    if (xdr.m_encode)
      return(0) ;

    // The wire order is not the order of the field declarations (bus_type before bus_width, the
    // partner fields after the enclosures), so keep this sequence as it is.
    bus_type = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    bus_width = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    bus_speed = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    bus_interface_speed = xdr.xdr_int(xdr.xf, 0); 
    if (xdr.m_error)
      return(-1) ;
    bbu_present = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    configured_luns = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    critical_luns = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    offline_luns = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    maxchannels = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    no_pchannels = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    no_enclosures = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    partner_status = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    exact_partner_status = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    maxtargets = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    maxluns = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    maxevents = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    stripe_size = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    memory_size = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    mem_type = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    mem_err_correction = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    mem_mode = xdr.xdr_char(xdr.xf, (char) 0);
    if (xdr.m_error)
      return(-1) ;
    memory_speed = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    cache_size = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    clock_speed = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    hardware_speed = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    // Every slot is decoded even when maxtargets is smaller, because the stream always carries 16
    // entries.
    for (int i= 0; i < 16 ; i++)
       if (dev_state[i].xdr_targets(xdr) == -1) return(-1);
    maxdrivesperlun = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    raid_levels = xdr.xdr_int(xdr.xf, 0);
    if (xdr.m_error)
      return(-1) ;
    // The default passed here differs from the other reads; the value actually returned is
    // whatever the stream holds.
    partner_ctlrno = xdr.xdr_int(xdr.xf, -1);
    if (xdr.m_error)
      return(-1) ;

    return(0);  

 }

}
