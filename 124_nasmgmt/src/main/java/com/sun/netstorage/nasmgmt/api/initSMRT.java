/*
 * Sends controller, channel and target as three ints in that order, and reads one int status back
 * into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class initSMRT extends XDR	{
            private int ctrl_no, channel, target;
        public int result;


    public initSMRT(int ctrl_no, int channel, int target)
    {
        this.ctrl_no = ctrl_no;
        this.channel = channel;
        this.target = target;
    }

    public int XDR_Args()
    {
            // Each negative return stops encoding at once with -1, so later values are not sent.
            if (xdr_int(xf, ctrl_no)<0)
                    return -1;
            if (xdr_int(xf, channel)<0)
                    return -1;
            if (xdr_int(xf, target)<0)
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
