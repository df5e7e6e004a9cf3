/*
 * Encodes a partition rename as new name, old name, then number, stopping at the first failed
 * field. XDR_Resp stores the reply status in Result and returns -1 only on a decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class RenPartn extends XDR
{
	public int Result;
	private String PartName,NewName;
	private int PartNo;

	public RenPartn(String name, int num, String newname) 
	{
		PartName = name;
		PartNo = num;
		NewName = newname;
	}

  	public int XDR_Args()
	{
		if(xdr_string(xf, NewName) == null)
			return(-1);
		if(xdr_string(xf, PartName) == null)
			return(-1);
		if(xdr_int(xf,PartNo) < 0)
			return(-1);
		return(0);
	}

  	public int XDR_Resp()
	{
		Result = xdr_int(xf, 0);
		if (m_error) 
		{
			return(-1);
		}

		return(0);
	}
}
