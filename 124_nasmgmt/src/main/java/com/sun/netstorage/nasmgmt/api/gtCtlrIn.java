/*
 * Sends a controller id and, when the status is 0, decodes one ctrlInfo into info through its
 * xdr_ctrlInfo method.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtCtlrIn extends XDR	{
        public ctrlInfo info;
        public int result;
        private int id;

    public gtCtlrIn(int id)
    {
        this.id = id;
    }

    public int XDR_Args()
    {
            if (xdr_int(xf, id)<0)
                return -1;
    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            // A nonzero status returns 0 and leaves info unset, so callers must read result to see
            // the failure.
            if (result != 0)
                    return 0;

            info = new ctrlInfo();
            if (info == null)
                return -1;
            if (info.xdr_ctrlInfo(this) == -1)
                return -1;
            return 0;
    }
}
