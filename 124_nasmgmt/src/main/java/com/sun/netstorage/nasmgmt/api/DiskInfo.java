/*
 * Only decodes, from a given XDR stream, a volume name, a 20-byte capacity field and an access
 * int; in encode mode it returns 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DiskInfo
{
    String VolName;
    String Capacity;
    int access;
    byte tmp[] = new byte[20];
    public int
    diskInfo_xdr( XDR xdr )
    {
        if( xdr.m_encode ) return( 0 );
        VolName = xdr.xdr_string( xdr.xf, null );
        if( xdr.m_error ) return( -1 );
        if( xdr.xdr_opaque( xdr.xf, tmp, 20 ) < 0 ) return( -1 );
        int i;
        // Capacity ends at the first zero byte, or takes all 20 if none.
        for( i=0; (i<tmp.length)&&(tmp[i]!=0); ++i );
		Capacity = new String( tmp, 0, i );
        access = xdr.xdr_int( xdr.xf, 0 );
        if( xdr.m_error ) return( -1 );
        return( 0 );
    }
}
