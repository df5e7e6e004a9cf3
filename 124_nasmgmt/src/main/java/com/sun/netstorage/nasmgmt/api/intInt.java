/*
 * Sends one int argument taken from val and reads one int back into result, returning -1 when
 * either step fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class intInt extends XDR	{
    public int result;
        int val;

    public intInt(int val)
    {
        this.val = val;
    }

    public int XDR_Args()
    {
            if (xdr_int(xf, val)<0)
                    return -1;

    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            return 0;
    }
}
