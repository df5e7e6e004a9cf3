/*
 * Request naming a volume, an existing checkpoint and a new checkpoint name; the three strings go
 * out in that order, and the reply is one int status in result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class rnChkpnt extends XDR
{
    private String volName;
    private String checkPoint;
    private String newCheckPointName;
    public int result;

    public rnChkpnt(String volName, String checkPoint, String newCheckPointName)
    {
        this.volName = volName;
        this.checkPoint = checkPoint;
        this.newCheckPointName = newCheckPointName;
    }

    public int XDR_Args()
    {
        // A null return from xdr_string stops the write and returns -1, leaving the later strings
        // unsent.
        if( xdr_string(xf, volName ) == null)
            return(-1);

        if( xdr_string(xf, checkPoint) == null)
            return(-1);

        if( xdr_string(xf, newCheckPointName) == null)
            return(-1);

        return(0);
    }

    public int XDR_Resp()
    {
        result = xdr_int(xf, 0);
        if(m_error)
            return(-1);

        return(0);
    }
}
