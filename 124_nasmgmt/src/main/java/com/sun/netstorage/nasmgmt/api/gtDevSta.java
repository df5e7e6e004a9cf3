/*
 * Sends controller, channel and target as a raidDev. When the status is 0, it decodes a devState
 * into state.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtDevSta extends XDR	{
            private int ctlr_no, channel, target;
        public devState state;
        public int result;


    public gtDevSta(int ctlr_no, int channel, int target)
    {
        this.ctlr_no = ctlr_no;
        this.channel = channel;
        this.target = target;
    }

    public int XDR_Args()
    {
            // A fresh raidDev is built from the stored fields on each encode.
            raidDev dev = new raidDev(ctlr_no, channel, target);
            if (dev == null)
                return -1;
            if (dev.xdr_raidDev(this) == -1)
                return -1;
    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            // Here a nonzero status returns -1, the same as a decode failure; state stays null and
            // result holds the status.
            if (result != 0)
                    return -1;

            state = new devState();
            if (state == null)
                return -1;
            if (state.xdr_devState(this) == -1)
                return -1;
            return 0;

    }

}
