/*
 * Encodes a single int day value and decodes one int reply into the public result field.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DelSchBk extends XDR{

/* XDR Args */
    private int Day;
/* XDR Resp */
    public int result;

    public DelSchBk(int D)
    {
	Day =D;
    } 
    public int XDR_Args()
    {
        if( xdr_int( xf, Day) < 0 ) return( -1 );
	return( 0 );
    }
    public int XDR_Resp()
    {
	result=xdr_int( xf, 0);
        if( m_error ) return( -1 );
        return( 0 );
    }
}
