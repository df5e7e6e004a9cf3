/*
 * Sends a start string and an end string. When the returned status is 0, it then reads two
 * strings, len and data, in that order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtBakLgD extends XDR	{
            public String len;
            public String data;
        private String start;
        private String end;
        public int result;

    public gtBakLgD(String start, String end)
    {
        this.start = start;
        this.end = end;
    }

    public int XDR_Args()
    {

            if (xdr_string(xf, start)==null)
                    return -1;

            if (xdr_string(xf, end)==null)
                    return -1;

    return 0;
    }

    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            // A nonzero status is returned as -1, the same as a decode failure; only result tells
            // the two apart, and len and data stay unset.
            if (result != 0)
                    return -1;


            len = xdr_string(xf, null);
            if (m_error)
                    return -1;

            data = xdr_string(xf,null);
            if (m_error)
                return -1;
            return 0;
    }
}
