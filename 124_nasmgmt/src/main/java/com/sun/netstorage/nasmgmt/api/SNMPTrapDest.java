/*
 * Holds one entry and decodes it from a stream that the caller supplies: row, ver, status and
 * filter as integers, then addr, community and domain as strings. It does not extend XDR itself,
 * and it returns -1 at the first read that sets the caller's m_error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SNMPTrapDest  {

    public int row;
    public int ver;
    public int status;
    public int filter;
    public String addr;
    public String community;
    public String domain;

    public SNMPTrapDest()
    {
    }

    public int xdr_SNMPTrapDest(XDR x)
    {
        row = x.xdr_int(x.xf,0);
        if (x.m_error)
        {
            return(-1);
        };
        ver = x.xdr_int(x.xf,0);
        if (x.m_error)
        {
            return(-1);
        };
        status = x.xdr_int(x.xf,0);
        if (x.m_error)
        {
            return(-1);
        };
        filter = x.xdr_int(x.xf,0);
        if (x.m_error)
        {
            return(-1);
        };
        addr = x.xdr_string(x.xf,null);
        if (x.m_error)
        {
            return(-1);
        };
        community = x.xdr_string(x.xf,null);
        if (x.m_error)
        {
            return(-1);
        };
        domain = x.xdr_string(x.xf,null);
        if (x.m_error)
        {
            return(-1);
        };
        return(0);
    }

}
