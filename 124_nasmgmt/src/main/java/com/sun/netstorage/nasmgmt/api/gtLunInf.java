/*
 * Sends a controller number and LUN number packed as a raidLun. When the status is 0, it decodes a
 * lunInfo into info.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtLunInf extends XDR	{
            private int ctlr_no, lun_no;
        public lunInfo info;
        public int result;


    public gtLunInf(int ctlr_no, int lun_no)
    {
        this.ctlr_no = ctlr_no;
        this.lun_no = lun_no;
    }

    public int XDR_Args()
    {
            raidLun lun = new raidLun( ctlr_no, lun_no);
            if (lun == null)
                return -1;
            if (lun.xdr_raidLun(this) == -1)
                return -1;

    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            // A nonzero status gives -1, which the return value alone cannot tell apart from a
            // failed read; result keeps the status.
            if (result != 0)
                    return -1;

            info = new lunInfo();
            if (info == null)
                return -1;
            if (info.xdr_lunInfo(this) == -1)
                return -1;
            return 0;

    }

}
