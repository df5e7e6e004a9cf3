/*
 * Sends a controller id and, when the status is 0, reads exactly MAX_EVENT_ENTRIES ctlrEvEn
 * records, each decoded by its own xdr_ctlrEvEn using this object's stream.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtCtlrEv extends XDR	{
        public ctlrEvEn ctlrEvents[];
        public int result;
        private int id;

    /**
     * This value is public and not final, so changing it alters both the array size and how many
     * records each later response must contain.
     */
    public static int MAX_EVENT_ENTRIES = 40;

    public gtCtlrEv(int id)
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
            // A nonzero status returns -1 with ctlrEvents unset.
            if (result != 0)
                    return -1;

            // One slot beyond the records holds a null end marker; with 40 entries the array has
            // 41 slots and ctlrEvents[40] becomes null.
            ctlrEvents = new ctlrEvEn[MAX_EVENT_ENTRIES+1];
            if (ctlrEvents == null)
                return -1;

            int i=0;
            for (i=0; i < MAX_EVENT_ENTRIES; i++)
            {
                ctlrEvents[i] = new ctlrEvEn();
            }

            for (i=0; i < MAX_EVENT_ENTRIES; i++)
            {
                if (ctlrEvents[i].xdr_ctlrEvEn(this) == -1)
                {
                    // The failing record is nulled so the list ends before it, then -1 is
                    // returned.
                    ctlrEvents[i] = null;
                    return -1;
                }
            }
            ctlrEvents[i] = null;

            return 0;
    }

}
