/*
 * Sends no arguments and reads a status; when it is 0, it also reads a count int and a timestamp
 * string.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtTapClC  extends  XDR	{
    public int cnt;
    public String timeStamp;
    public int result;

    public gtTapClC()
    {
    }

    public int XDR_Args()
    {
            return 0;

    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            // A nonzero status returns 0 with cnt and timeStamp unchanged, so result must be
            // checked.
            if (result != 0)
                    return 0;


            cnt = xdr_int(xf, 0);
            if (m_error)
                    return -1;

            timeStamp = xdr_string(xf, null);
            if (m_error)
                    return -1;

            return 0;
    }
}
