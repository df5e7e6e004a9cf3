/*
 * Sends no arguments and reads one int status into result, returning -1 only when that read fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtRadCnf  extends XDR	{
        public int result;


    public gtRadCnf()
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

            return 0;
    }
}
