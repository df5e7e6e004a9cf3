package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DtchJour extends XDR 
{
/* XDR Args   */
    String PartName, Name;
    int PartNo;
/* XDR Resp */
    int Result;
 
	public DtchJour(String PartName_arg, int PartNo_arg, String Name_arg){
	
	PartName = PartName_arg;
	PartNo = PartNo_arg;
	Name = Name_arg;
	}

	public int
	XDR_Args()
	{
	  if( xdr_string (xf, PartName) == null ) return( -1 );
	  if( xdr_int (xf, PartNo) < 0) return( -1);
	  if( xdr_string (xf, Name) == null ) return( -1 );
 	  return (0);
	}

	public int
	XDR_Resp()
    {
	// The return codes here match the sibling classes: a decode error returns -1 and
	// success returns 0.
	Result = xdr_int(xf, 0);
	if( m_error ) return( -1 );
	else return (0);
    }	
}
