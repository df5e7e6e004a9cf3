/*
 * Sends a controller number and LUN number as a raidLun. When the status is 0, it decodes lunStats
 * into dev.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtLunSta extends XDR	{
            private int ctlr_no, lun_no;
        public lunStats dev;
        public int result;


    public gtLunSta(int ctlr_no, int lun_no)
    {
        this.ctlr_no = ctlr_no;
        this.lun_no = lun_no;
    }

    public int XDR_Args()
    {
            // Any negative return from xdr_raidLun counts as failure, not only -1.
            if ((new raidLun(ctlr_no, lun_no)).xdr_raidLun(this) < 0)
                return -1;

    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            if (result != 0)
                    return -1;

            dev = new lunStats();
            if (dev.xdr_lunStats(this) == -1)
                return -1;
            return 0;

    }

}
