/*
 * Sends a device address of controller, channel and target, packed as a raidDev. When the status
 * is 0, it decodes a devErCnt into errors.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtDevErC extends XDR	{
            private int ctlr_no, channel, target;
        devErCnt errors;
        public int result;


    public gtDevErC(int ctlr_no, int channel, int target)
    {
        this.ctlr_no = ctlr_no;
        this.channel = channel;
        this.target = target;
    }

    public int XDR_Args()
    {
            // The three ints are encoded by raidDev's own routine rather than by separate xdr_int
            // calls.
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
            // A nonzero status returns 0 and leaves errors unset.
            if (result != 0)
                    return 0;

            errors = new devErCnt();
            if (errors == null)
                return -1;
            // The counts are decoded through the method devErCnt exposes as xdr_devState.
            if (errors.xdr_devState(this) == -1)
                return -1;

            return 0;
    }
}
