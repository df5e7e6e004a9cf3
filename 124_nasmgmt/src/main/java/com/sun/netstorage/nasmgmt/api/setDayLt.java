/*
 * Sends a single boolean flag and reads one int reply into Result; xdr_bool returning false is
 * taken as a failed write and gives -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class setDayLt extends XDR
{
    boolean Flag;
    int Result;

    public setDayLt(boolean Flag)
    {
        this.Flag = Flag;
    }

    public int XDR_Args()
    {
        if( xdr_bool(xf, Flag) == false )
            return(-1);
        return(0);
    }

    public int XDR_Resp()
    {
        Result = xdr_int(xf, 0);
        if(m_error)
            return(-1);
        else return(0);
    }
}
