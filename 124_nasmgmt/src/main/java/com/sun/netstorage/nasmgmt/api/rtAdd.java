/*
 * Route-add request: the destination, gateway and netmask strings are written in that order, and
 * the reply is a single int in result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class rtAdd extends XDR
{
    private String destination;
    private String gateway;
    private String netmask;
    public int result;

    public rtAdd(String destination, String gateway, String netmask)
    {
        this.destination = destination;
        this.gateway = gateway;
        this.netmask = netmask;
    }


    public int XDR_Args()
    {
        // Each write is checked on its own, so a failure on destination returns -1 before the
        // gateway or netmask is sent.
        if( xdr_string(xf, destination) == null) return(-1);

        if( xdr_string(xf, gateway ) == null) return(-1);

        if( xdr_string(xf, netmask ) == null) return(-1);

        return(0);
    }

    public int XDR_Resp()
    {
        result = xdr_int(xf, 0);
        if(m_error) return(-1);

        return(0);
    }
}
