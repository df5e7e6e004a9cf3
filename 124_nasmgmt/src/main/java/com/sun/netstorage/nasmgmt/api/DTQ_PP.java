/*
 * Sends a disk name, partition number and path, and decodes a result followed, when non-negative,
 * by a path status and index.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DTQ_PP extends XDR
{
    /* XDR Args */
    String sDiskName;
    int pNo;
    String sPath;

    /* XDR Resp */
    public int Result;
    public int nDTQPathStat;
    public int nDTQPathIndex;

    public DTQ_PP( String DiskName, int pt, String path )
    {
        sDiskName = DiskName;
        pNo = pt;
        sPath = path;
    }

    public int
    XDR_Args()
    {
        if( xdr_string( xf, sDiskName ) == null ) return( -1 );
        if( xdr_int(xf, pNo) < 0 ) return( -1 );
        if( xdr_string( xf, sPath ) == null ) return( -1 );

        return( 0 );
    }

    public int
    XDR_Resp()
    {
        Result = xdr_int( xf, 0 );
        if( m_error ) return( -1 );

	// A negative Result ends decoding with 0, leaving nDTQPathStat and nDTQPathIndex at their
	// prior values (0 on a new object).
	if (Result < 0)
	    return (0);

        nDTQPathStat = xdr_int( xf, 0 );
        if( m_error ) return( -1 );

        nDTQPathIndex = xdr_int( xf, 0 );
        if( m_error ) return( -1 );

        return( 0 );
    }

}
