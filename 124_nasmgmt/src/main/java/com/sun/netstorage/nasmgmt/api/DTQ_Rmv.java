/*
 * Encodes disk name, partition number and DTQName in that order, then decodes one int reply into
 * Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DTQ_Rmv extends XDR
{
/* XDR_Args     */
    String DTQName, DiskName;
    int pNo;

/* XDR_Resp     */
    public int Result;

    public DTQ_Rmv( String DkName, int PNo, String DTQ_Name )
    {
        DiskName = DkName;
        pNo = PNo;
        DTQName = DTQ_Name;
    }

    public int
    XDR_Args()
    {

	// Each write that fails returns -1 right away, so later fields are not written.
	if( xdr_string( xf, DiskName ) == null ) return( -1 );
	if( xdr_int( xf, pNo ) < 0 ) return( -1 );
	if( xdr_string( xf, DTQName ) == null ) return( -1 );
        return( 0 );
    }

    public int
    XDR_Resp()
    {
	Result = xdr_int( xf, 0 );
	if( m_error ) return( -1 );
        return( 0 );
    }

}
