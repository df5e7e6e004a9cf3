/*
 * Sends a share name and an int value, in that order, and reads back one int into Result; a null
 * string write, a negative int write or a read error returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class sMacAtr extends XDR
{
    private String share_name;
    private int value;
    public int Result;
    public int dsktp_db;

    public sMacAtr(String share_name, int value)
    {
        this.share_name = share_name;
        this.value = value;
    }

    public int XDR_Args()
    {
        if( xdr_string(xf, share_name) == null)
            return(-1);

        if( xdr_int(xf, value) < 0 )
            return(-1);

        return(0);
    }

    public int XDR_Resp()
    {
        Result = xdr_int(xf, 0);
        if(m_error)
            return(-1);

        return(0);
    }
}
