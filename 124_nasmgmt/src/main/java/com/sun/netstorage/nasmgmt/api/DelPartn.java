/*
 * Encodes a disk name, a partition name and a partition number, and decodes one int into Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DelPartn extends XDR {
/* XDR Args   */
    String DiskName, PartName;
    int PartNo;
/* XDR Resp */
    int Result;

   public DelPartn(String DiskName_arg, String PartName_arg, int PartNo_arg){

    DiskName = DiskName_arg;
    PartName = PartName_arg;
    PartNo = PartNo_arg;
   }

   public int
   XDR_Args()
   {
     if( xdr_string (xf, DiskName) == null ) return( -1 );
     if( xdr_string (xf, PartName) == null ) return( -1 );
     // The number follows both strings on the wire; an encode failure returns -1.
     if( xdr_int (xf, PartNo) < 0) return( -1);
     return(0);
   }

   public int
   XDR_Resp()
   {
    Result = xdr_int(xf, 0);
    if( m_error ) return (-1);
    else return( 0 );
   }
}
