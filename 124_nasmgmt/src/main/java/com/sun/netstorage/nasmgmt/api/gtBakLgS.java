/*
 * Sends no arguments and reads a single string into result, returning -1 only if that read fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtBakLgS extends XDR	{
            public String result;

    public gtBakLgS()
    {
    }

    public int XDR_Args()
    {
    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_string(xf, null);
            if (m_error)
                    return -1;
            return 0;
    }
}
