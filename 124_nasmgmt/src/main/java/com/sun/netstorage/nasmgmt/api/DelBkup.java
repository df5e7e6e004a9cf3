/*
 * Encodes a job name as its only argument and decodes one int reply into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DelBkup extends XDR{

/* XDRArgs */
    String JobName;
/* XDRResp */	
    int result;

    public DelBkup(String Job)
    {
	JobName=Job;
    }

    public int
    XDR_Args()
    {
	if( xdr_string( xf, JobName ) == null ) return( -1 );
        return( 0 );
    }
    public int
    XDR_Resp()
    {
	// -1 comes only from m_error, not from the value of result.
	result = xdr_int( xf, 0 );
        if( m_error ) return( -1 );
        return( 0 );
    }
}
