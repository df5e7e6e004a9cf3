/*
 * Request carrying a volume name and a checkpoint name; XDR_Args writes them in that order, and
 * XDR_Resp reads one int into result, with -1 on any stream failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class rmChkpnt extends XDR
{
    private String volName;
    private String checkPoint;
    public int result;

    public rmChkpnt(String volName, String checkPoint)
    {
        this.volName = volName;
        this.checkPoint = checkPoint;
    }

    public int XDR_Args()
    {
        // A null return from xdr_string counts as a failed write.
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
