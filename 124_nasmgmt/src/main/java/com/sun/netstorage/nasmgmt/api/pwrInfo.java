/*
 * Decodes two single-character values, a status and a redundant-power value, from an XDR stream
 * into ints, returning -1 on the first stream error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class pwrInfo
{
    int status;
    int redundant_pwr;

    public int pwrInfo_xdr(XDR xdrs)
    {
        status = xdrs.xdr_char(xdrs.xf, ((char)0 ));
        if(xdrs.m_error)
            return(-1);
        redundant_pwr = xdrs.xdr_char(xdrs.xf, ((char)0 ) );
        if(xdrs.m_error)
            return(-1);

        return(0);
    }    
}
