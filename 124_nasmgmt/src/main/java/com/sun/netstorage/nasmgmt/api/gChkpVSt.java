package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gChkpVSt extends XDR {
    String volName;
    int result;
    String volname;
    int enable1;
    char enable;
    String status;
    int master_enable;       /* Whether checkpointing enabled */
    int master_enable2;       /* Whether checkpointing enabled */
    int backups_use;         /* TRUE if BACKUPS in checkpt names */
    int enab_auto_chkpnts;
    char voldir_enable;       /* Whether checkpointing enabled */
    char voldir_visible;      /* Make .vchkpt visible */
    char voldir_manual;       /* Create chkpts w/ manual request */
    char kbytes_used[] = new char[30];
    char visible;             /* Make .checkpoint visible */
    char manual;              /* Create chkpt when mount w/ dir */
    char _pad;                /* Padding */

    int[] _pad_pd = new int[2];    /* Padding */
    
    int n_chkpoints;          /* Number of checkpoints active */
    int max_n_chkpoints;      /* Number of checkpoints wanted max */
    int cps_error;            /* Checkpoint error count */
    chkptLvl[] chkptent;      /* Levels of checkpointing */
    
    public gChkpVSt(String vname) {
	volName = vname;
    }
    public int XDR_Args() {
      if (xdr_string(xf,volName) == null)
	  return (-1);
      return (0);
    }
    /**
     * A negative result stops decoding right after the first int, so every other field keeps its
     * default.
     */
    public int XDR_Resp() {
        int i;
	
	result = xdr_int( xf, 0);
	if( m_error )
	    return( -1);

	if( result < 0)
	    return( -1);
	
	volname = xdr_string( xf, null);
	if( m_error )
	    return( -1);
	
	master_enable = xdr_int( xf, 0);
	if( m_error )
	    return( -1);

        // Status is a fixed 80-char block, and unused trailing chars stay in the String.
        char[] st = new char[80];
	if(xdr_arrayChar(xf,st, 80) <0 )
	    return -1;
	status = new String(st); 
	
	master_enable2 = xdr_int( xf, 0);
	if( m_error )
	    return( -1);
	enable = xdr_char( xf, (char)0);
	if( m_error )
	    return( -1);

	visible = xdr_char( xf, (char)0);
	if( m_error )
	    return( -1);

	manual = xdr_char( xf, (char)0);
	if( m_error )
	    return( -1);

	// The pad char and the two pad ints carry no data, but they have to be consumed to stay
	// aligned with the fields that follow.
	_pad = xdr_char( xf, (char)0);
	if( m_error )
	    return( -1);

	if(xdr_arrayInt(xf,_pad_pd, 2) <0 ) {
	    return -1;
	}
	
	n_chkpoints = xdr_int( xf, 0);
	if( m_error )
	    return( -1);

	max_n_chkpoints = xdr_int( xf, 0);
	if( m_error )
	    return( -1);

	// kbytes_used arrives as 30 chars, between max_n_chkpoints and cps_error.
	if(xdr_arrayChar(xf,kbytes_used,30) <0 ) {
	    return -1;		
	}

	cps_error = xdr_int( xf, 0);
	if( m_error )
	    return( -1);
	
	backups_use = xdr_int( xf, 0);
	if( m_error )
	    return( -1);
	
	enab_auto_chkpnts = xdr_int( xf, 0);
	if( m_error )
	    return( -1);

	//checkpoint struct response
	chkptent = new chkptLvl[5];
	if(chkptent == null)
	    return -1;

	for(i =0;i< 5; i++) {
	    chkptent[i] = new chkptLvl();
	}

	for(i =0;i< 5; i++) {
	    if(chkptent[i].xdr_levelsc(this) == -1) {
		return -1;
	    }
	}


	return( 0);
    }
}
