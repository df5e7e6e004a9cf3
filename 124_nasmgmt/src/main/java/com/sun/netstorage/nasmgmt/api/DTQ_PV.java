/*
 * Encodes disk name, partition number and a start index, then decodes one int into Result;
 * XDR_Args returns -1 at the first failed write.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DTQ_PV extends XDR
{

/* XDR_Args     */
    String DiskName;
    int pNo;
    int startIndex;

/* XDR_Resp     */
    public int Result;

    public DTQ_PV( String DkName, int PNo, int StartIndex )
    {
        DiskName = DkName;
        pNo = PNo;
	startIndex = StartIndex;
    }

    public int
    XDR_Args()
    {
        if( xdr_string( xf, DiskName ) == null ) return( -1 );
        if( xdr_int( xf, pNo ) < 0 ) return( -1 );
	if( xdr_int( xf, startIndex ) < 0) return( -1 );
        return( 0 );
    }

    public int
    XDR_Resp()
    {
        // Only m_error signals failure; any int value, negatives included, is returned as success.
        Result = xdr_int( xf, 0 );
        if( m_error ) return( -1 );
        return( 0 );
    }
}
