/*
 * Encodes a request with two limits, two fixed zeros, names and a partition number, and decodes
 * one int reply into Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DTQ_Info2 extends XDR
{
/* XDR_Args     */
    String DTQName, DiskName, path, name;
    int pNo;
    int ilimit, blimit;
/* XDR_Resp     */
    public int Result;

    public DTQ_Info2(String DkName, int PNo, String DTQ_Name,
							String Mnt_point,
							long iLimit, 
							long bLimit,
							String user_name )
    {
    	// Casts keep the low 32 bits of each long.
    	ilimit = (int)iLimit;
    	blimit = (int)bLimit;
        name = user_name;
        path = Mnt_point;
        DiskName = DkName;
        pNo = PNo;
        DTQName = DTQ_Name;
    }

    public int
    XDR_Args()
    {
	// Write order is the wire layout; the first failing write returns -1 and stops.
	if( xdr_int( xf, ilimit ) < 0 ) return( -1 );
	if( xdr_int( xf, blimit ) < 0 ) return( -1 );
	if( xdr_int( xf, 0 ) < 0 ) return( -1 );
	if( xdr_int( xf, 0 ) < 0 ) return( -1 );
	if( xdr_string( xf, name ) == null ) return( -1 );
	if( xdr_string( xf, path  ) == null ) return( -1 );
	if( xdr_string( xf, DiskName ) == null ) return( -1 );
	if( xdr_int( xf, pNo ) < 0 ) return( -1 );
	if( xdr_string( xf, DTQName ) == null ) return( -1 );
        return( 0 );
    }

    public int
    XDR_Resp()
    {
	// Result is set even on failure; m_error says whether it holds a decoded value.
	Result = xdr_int( xf, 0 );
	if( m_error ) return( -1 );
        return( 0 );
    }
}
