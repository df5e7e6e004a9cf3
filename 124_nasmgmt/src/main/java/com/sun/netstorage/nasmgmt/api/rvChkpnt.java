/*
 * Request with a volume name and a checkpoint name written in that order; the single int reply
 * lands in result, and a null from xdr_string or a read error returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class rvChkpnt extends XDR
{
    private String volName;
    private String checkPoint;
    public int result;

    public rvChkpnt(String volName, String checkPoint)
    {
        this.volName = volName;
        this.checkPoint = checkPoint;
    }

    public int XDR_Args()
    {
        if( xdr_string(xf, volName ) == null)
            return(-1);

        if( xdr_string(xf, checkPoint) == null)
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
