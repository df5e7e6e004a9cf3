/*
 * Packs an NTP configuration into XDR arguments for an RPC call and reads back one integer status
 * into result. The constructor only stores its values; XDR_Args writes them in a fixed order that
 * the receiving side must match, and XDR_Resp runs afterwards. Each encode step returns -1 as soon
 * as its call reports failure, leaving the stream partly written.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setNTPInfo extends XDR
{
	public int result;

	private int serverNo;
	private int  mode;
	private int[] enable;	/* enable the server configuration */
	private String[] addr;
	private int[] auth_type;
	private int[] key;			/* key number				*/
	private int[] flags;
	private int minpoll;		/* how often to poll 		*/
	private int maxpoll;
	private int bcast_enable;	/* Bcast enable				*/
	private int bcast_auth;
	private String server;
	private int tolerance;

	/**
	 * Arrays are kept by reference, not copied; enable, addr, auth_type, key and flags must each
	 * hold at least serverNo entries, or XDR_Args throws ArrayIndexOutOfBoundsException.
	 */
	public setNTPInfo(int serverNo, int mode, int[] enable, String[] addr, 
							int[] auth_type, int[] key, int[] flags,
							int minpoll, int maxpoll, int bcast_enable,
							int bcast_auth, String server, int tolerance)
       {
		this.serverNo = serverNo;
		this.mode = mode;
		this.enable = enable;
		this.addr = addr;
		this.auth_type = auth_type;
		this.key = key;
		this.flags = flags;
		this.minpoll = minpoll;
		this.maxpoll = maxpoll;
		this.bcast_enable = bcast_enable;
		this.bcast_auth = bcast_auth;
		this.server = server;
		this.tolerance = tolerance;
	}

	public int XDR_Args()
	{
    
        	if ( this.xdr_int(xf, this.mode) < 0)
            		return(-1);

		// serverNo itself is never written; it only bounds this loop. The loop interleaves the
		// five per-server fields, so two servers go out as enable0, addr0, auth_type0, key0,
		// flags0, then enable1, addr1 and so on.
		for (int i=0; i < this.serverNo; i++)
    		{
	        	if ( this.xdr_int(xf, this.enable[i]) < 0)                      
                		return(-1);

            		if ( this.xdr_string(xf, this.addr[i]) == null)
                		return(-1);

            		if ( this.xdr_int(xf, this.auth_type[i]) < 0)
                		return(-1);

			if ( this.xdr_int(xf, this.key[i]) < 0)
                		return(-1);

			if ( this.xdr_int(xf, this.flags[i]) < 0)
                		return(-1);
		}

        	if ( this.xdr_int(xf, this.minpoll) < 0)
			return(-1);

        	if ( this.xdr_int(xf, this.maxpoll) < 0)
            		return(-1);

	        if ( this.xdr_int(xf, this.bcast_enable) < 0)
        		return(-1);

		if ( this.xdr_int(xf, this.bcast_auth) < 0)
                	return(-1);

        	if ( this.xdr_string(xf, this.server) == null)
                	return(-1);

        	if ( this.xdr_int(xf, this.tolerance) < 0)
                	return(-1);
	
                return(0);
        }
	public int XDR_Resp()
       {
    	this.result = this.xdr_int(xf, 0);
        if(this.m_error == true) 
	    return(-1);
	if (this.result < 0)
	    return(0);

	return(0);

 	}
}
