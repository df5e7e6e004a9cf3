package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setThrsh extends XDR
{
	public int result;

	private int threshold0;
	private int threshold1;
	private int threshold2;
	private int alert_wait;

	/** Constructor (create the arguments) */
	public setThrsh(int a, int b, int c, int d) 
	{
		threshold0 = a;
		threshold1 = b;
		threshold2 = c;
		alert_wait = d;
	}

	/** XDR constructor for arguments */
	public int XDR_Args()	
	{
		// The three thresholds and the alert wait are sent in this order as plain ints.
		if (this.xdr_int(xf, this.threshold0) < 0)
            		return(-1);

	        if (this.xdr_int(xf, this.threshold1) < 0)
        		return(-1);

		if (this.xdr_int(xf, this.threshold2) < 0)
                	return(-1);

		if (this.xdr_int(xf, this.alert_wait) < 0)
                	return(-1);

        	return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp() 	
	{
		this.result = this.xdr_int(xf, 0);
		if (this.m_error == true) 	return(-1);

		// Unlike its siblings, this returns the server's result itself, so a nonzero status reads
		// as failure to the caller.
		return(this.result);
	}
}
