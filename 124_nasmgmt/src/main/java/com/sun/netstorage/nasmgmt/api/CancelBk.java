/*
 * Sends no arguments and reads one int into result; XDR_Resp returns -1 only on a read error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class CancelBk extends XDR
{
    int result;
    
    public CancelBk()
    {
    }
    
    public int XDR_Args()
    {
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
