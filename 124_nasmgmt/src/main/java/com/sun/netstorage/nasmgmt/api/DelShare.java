/*
 * Encodes a share name as the only argument and decodes one int reply into Result, returning -1 if
 * decoding sets m_error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

// Delete Share

class DelShare extends XDR
{
/* XDR_Args */
    String ShareName;
/* XDR_Resp */
    int Result;

    public DelShare( String SName )
    {
	ShareName = SName;
    }

    public int
    XDR_Args()
    {
	if( xdr_string( xf, ShareName ) == null ) return( -1 );
	return( 0 );
    }

    public int
    XDR_Resp()
    {
	Result = xdr_int( xf, 0 );
	if( m_error ) return( -1 );
	else return( 0 );
    }
}
