/*
 * Sends one backup job name and reads one int reply into result; both methods return -1 only when
 * encoding or decoding fails, never because of the reply's value.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class BkJbExst extends XDR
{
    private String jobName;
    public int result;
    
    public BkJbExst( String name )
    {
        jobName  = name;
    }
    
    public int XDR_Args()
    {
        if( xdr_string( xf, jobName ) == null )
            return -1;
        
        return 0;
    }
    
    public int XDR_Resp()
    {
        result = xdr_int( xf, 0 );
        if( m_error )
            return -1;
        
	return 0;
    }
}
