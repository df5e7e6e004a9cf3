/*
 * Sends a row number. When the status is 0, it reads that trap destination's row, version, status,
 * filter, address, community and domain, in that order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gtSNMPTrapDest extends XDR	{
        public int result, row, ver, status, filter;
        public String addr, community, domain;


    /**
     *  row number
     */
    public gtSNMPTrapDest(int row)
    {
        // row is used both as the request argument and as a response field.
        this.row = row;
    }

    public int XDR_Args()
    {
            if (xdr_int(xf, row)<0)
                    return -1;

    return 0;
    }


    public int XDR_Resp()
    {
            result = xdr_int(xf,0);
            if (m_error)
                    return -1;
            // A nonzero status returns -1 and leaves the other fields as they were.
            if (result != 0)
                    return -1;

            // The requested row is overwritten with the value in the response, so after a
            // successful call row holds what was returned.
            row = xdr_int(xf,0);
            if (m_error)
                    return -1;

            ver = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            status = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            filter = xdr_int(xf, 0);
            if (m_error)
                    return -1;
            addr = xdr_string(xf, null);
            if (m_error)
                    return -1;
            community = xdr_string(xf, null);
            if (m_error)
                    return -1;
            domain = xdr_string(xf, null);
            if (m_error)
                    return -1;

            return 0;
    }
}
