/*
 * Route-delete request carrying only the destination string; the reply is one int kept in the
 * package-private result field, or -1 on a stream error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class rtDel extends XDR
{
    String destination;
    int result;

    public rtDel(String destination)
    {
        this.destination = destination;
    }

    public int XDR_Args()
    {
        if( xdr_string(xf, destination) == null) return(-1);

        return(0);
    }

    public int XDR_Resp()
    {
        result = xdr_int(xf, 0);
        if(m_error) return(-1);
        return(0);
    }
}
