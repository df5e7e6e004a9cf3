/*
 * Sends controller, channel and target as three separate ints in that order. When the status is 0,
 * it decodes a devInfo into dev.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtDevInf extends XDR	{
    private int ctlr_no, channel, target;
        public devInfo dev;
        public int result;


        public gtDevInf(int ctlr_no, int channel, int target)
        {
            this.ctlr_no = ctlr_no;
            this.channel = channel;
            this.target = target;
        }

    public int XDR_Args()
    {
            // A negative return stops encoding with -1, and the remaining values are not sent.
            if (xdr_int(xf, ctlr_no)<0)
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
            // A nonzero status returns 0 with dev left null, so result must be checked.
            if (result != 0)
                    return 0;

            dev = new devInfo();
            if (dev.xdr_devInfo(this) == -1)
                return -1;
            return 0;
    }
}
