/*
 * Request with no arguments; the reply is one int status stored in result, with -1 if reading it
 * fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class saveEnv extends XDR
{
    public int result;

    public saveEnv()
    {
    }

    public int XDR_Args()
    {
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
