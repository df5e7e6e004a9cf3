/*
 * Decodes a volume name and then an access integer from a reply; in encode mode it writes nothing
 * and returns 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class diskAccs {
    String volName;
    int gAccess;
    int Result;

    public int xdr_diskaccs(XDR xdr)
    {
        if (xdr.m_encode == true)
            return(0);
       volName = xdr.xdr_string(xdr.xf, null);
       if (xdr.m_error)
            return(-1);
       gAccess = xdr.xdr_int(xdr.xf,0);
       if (xdr.m_error)
            return(-1);
    return(0);
    }

}
