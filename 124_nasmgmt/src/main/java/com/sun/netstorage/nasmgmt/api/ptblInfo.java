/*
 * Holds one partition-table entry read from an XDR stream; ptblInfo_xdr only decodes, filling four
 * ints and three strings in a fixed wire order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class ptblInfo
{
    public int PartitionNum;
    public int StartSector;
    public int parSizeMB;		// MB
    public String PartitionKey;
    public String Message;
    public String Pname;
    public int partitionFlags = 0;  //Initialized
    public static final int FLAGS_SYSTEM_VOLUME = 1;

    public int ptblInfo_xdr(XDR xdrs)
    {
	// In encode mode nothing is written and 0 is returned, so this type is only ever read.
	if (xdrs.m_encode)
	{
	    return(0);
	}

	// Every read is followed by an m_error check; the first failure returns -1 and leaves the
	// later fields at their earlier values.
	PartitionNum = xdrs.xdr_int(xdrs.xf, 0);
        if(xdrs.m_error) return(-1);

	StartSector = xdrs.xdr_int(xdrs.xf, 0);
        if(xdrs.m_error) return(-1);

	parSizeMB = xdrs.xdr_int(xdrs.xf, 0);
        if(xdrs.m_error) return(-1);

	PartitionKey = xdrs.xdr_string(xdrs.xf, null);
        if(xdrs.m_error) return(-1);

	Message = xdrs.xdr_string(xdrs.xf, null);
        if(xdrs.m_error) return(-1);

	Pname = xdrs.xdr_string(xdrs.xf, null);
        if(xdrs.m_error) return(-1);

	partitionFlags = xdrs.xdr_int(xdrs.xf, 0);
        if(xdrs.m_error) return(-1);

	return(0);
    }
}
