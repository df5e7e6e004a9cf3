/*
 * Sends a volume name and an int access value, in that order, and reads the int reply into the
 * package-private Result; a failed write or read returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setAccess extends XDR
{
    String VolName;
    int Access;
    int Result;

    public setAccess(String VolName, int Access)
    {
        this.VolName = VolName;
        this.Access = Access;

    }

    public int XDR_Args()
    {
        if( xdr_string(xf, VolName) == null)
            return(-1);

        if( xdr_int(xf, Access) < 0)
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
