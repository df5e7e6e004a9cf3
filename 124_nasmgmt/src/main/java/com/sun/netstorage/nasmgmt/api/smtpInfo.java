/*
 * Carries SMTP alert settings over RPC in two modes, chosen by which constructor ran. The argument
 * constructor sets setGetTag to 0, so XDR_Args writes a status of 0, the server name, four
 * addresses, both notify arrays and the level, while XDR_Resp reads only the status. The
 * no-argument constructor sets setGetTag to 1, so XDR_Args writes nothing and XDR_Resp reads the
 * status and then every setting back into the public fields.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */

public class smtpInfo extends XDR
{
	public int 	nStatus;
    public String sServerName;
	public String sEmailAddr1;
	public String sEmailAddr2;
	public String sEmailAddr3;
	public String sEmailAddr4;
	public int nErrNotify[];
	public int nDiagNotify[];
	public int nNotifyLevel;
	/**
	 * Loop index shared by XDR_Args and XDR_Resp rather than local to each method.
	 */
	int i;
	int setGetTag;

	/** Constructor (create the arguments) */
        public smtpInfo(String sServerName, String sEmailAddr1, String sEmailAddr2, String sEmailAddr3, String sEmailAddr4, int nErrNotify[], int nDiagNotify[],int nNotifyLevel)
        {
        	nStatus = 0;
        	this.sServerName = sServerName;
		this.sEmailAddr1 = sEmailAddr1;
		this.sEmailAddr2 = sEmailAddr2;
		this.sEmailAddr3 = sEmailAddr3;
		this.sEmailAddr4 = sEmailAddr4;
		this.nErrNotify = nErrNotify;
		this.nDiagNotify = nDiagNotify;
		this.nNotifyLevel = nNotifyLevel;
		setGetTag = 0;
        }

	public smtpInfo()
        {
		setGetTag = 1;
        }
	/** XDR constructor for arguments */
	public int XDR_Args() 
	{
		if (setGetTag == 0)
		{
			if (this.xdr_int(xf, nStatus) < 0)
                        	return(-1);
        		if (this.xdr_string(xf, sServerName) == null)
                        	return(-1);
			if (this.xdr_string(xf, sEmailAddr1) == null)
                        	return(-1);
			if (this.xdr_string(xf, sEmailAddr2) == null)
                        	return(-1);
			if (this.xdr_string(xf, sEmailAddr3) == null)
                        	return(-1);
			if (this.xdr_string(xf, sEmailAddr4) == null)
                        	return(-1);
			// Arrays go out with no length prefix, one integer per element, so their lengths
			// decide how many values are sent. XDR_Resp reads back exactly four of each.
			for (i=0; i<nErrNotify.length; i++)	{
				if (this.xdr_int(xf, nErrNotify[i]) < 0)
                        		return(-1);
			}
			for (i=0; i<nDiagNotify.length; i++)	{
				if (this.xdr_int(xf, nDiagNotify[i]) < 0)
                        		return(-1);
			}
			if (this.xdr_int(xf, nNotifyLevel) < 0)
                        	return(-1);
		}
		return(0);
	}

	/** XDR for cutting out the response */
	public int XDR_Resp() 
	{
        	nStatus = this.xdr_int(xf, 0);
        	if (this.m_error == true) return(-1);

		// The status is read in both modes; a set call stops here and leaves the fields it sent
		// unchanged.
		if (setGetTag == 1)
		{
				sServerName = this.xdr_string(xf,null);
                	if(this.m_error == true)
                        	return(-1);

			sEmailAddr1 = this.xdr_string(xf,null);
                	if(this.m_error == true)
                        	return(-1);

			sEmailAddr2 = this.xdr_string(xf,null);
                	if(this.m_error == true)
                        	return(-1);

			sEmailAddr3 = this.xdr_string(xf,null);
                	if(this.m_error == true)
                        	return(-1);

			sEmailAddr4 = this.xdr_string(xf,null);
                	if(this.m_error == true)
                        	return(-1);

			// Fresh arrays replace any held before, so references a caller kept to the old arrays
			// no longer follow this object.
			nErrNotify = new int[4];
			for(i = 0; i < 4; i++)          
        		{
                		nErrNotify[i] = this.xdr_int(xf,0);
                		if(this.m_error == true)
                        		return(-1);
			}

			nDiagNotify = new int[4];
			for(i = 0; i < 4; i++)          
        		{
                		nDiagNotify[i] = this.xdr_int(xf,0);
                		if(this.m_error == true)
                        		return(-1);
			}

			
			nNotifyLevel = this.xdr_int(xf,0);
			if(this.m_error == true)
                		return(-1);
		}
		return(0);
	}
}
