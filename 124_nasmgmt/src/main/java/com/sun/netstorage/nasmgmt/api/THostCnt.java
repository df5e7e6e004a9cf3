package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Provides access to the tape host table for the host operations.
 */
class THostCnt extends XDR {
    /**
     *  The result of the entry count.
     */
    int Result;

    /**
     *  Creates a new instance of  THostCnt.
     */
    public THostCnt() {
    }

    /**
     *  Marshalls the arguments; there are none to send.
     *
     *  @return Status of the work performed.  0 is success, -1 on error.
     */
    public int XDR_Args()
    {
        // Nothing is encoded; the request is empty.
        return 0;
    }

    /**
     *  Stores the numeric result of the call in Result.
     *
     *  @return Status of the work performed.  0 is success, -1 on error.
     */
    public int XDR_Resp()
    {
        // Result carries the count of entries; it is left at whatever was decoded if m_error is
        // set.
        Result = xdr_int( xf, 0 );

        if (m_error) {
            return -1;
        }

        return 0;
    }
}
