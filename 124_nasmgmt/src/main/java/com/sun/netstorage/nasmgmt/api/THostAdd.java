package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Provides access to the tape host table entry for the tape host to
 *  perform operations on.
 */
class THostAdd extends XDR{
    /**
     *  The name of the tape host to add.
     */
    String HostName;

    /**
     *  Result of adding a tape host to the table.
     */
    int Result;

    /**
     *  Creates a new instance of THostAdd.
     *
     *  @param hostName The tape host's name.
     */
    public THostAdd(String hostName) {
        HostName = hostName;
    }

    /**
     *  Converts the class instance information into XDR format.
     *
     *  @return The results of marshalling the data.
     */
    public int XDR_Args()
    {
        // A failed encode of the host name returns -1 before anything else is sent.
        if (xdr_string( xf, HostName) == null) {
            return -1;
        }

        return 0;
    }

    /**
     *  Sets the numeric result value that is retrieved from the RPC.  Any
     *  errors that occur are recorded in the XDR error flag.
     *
     *  @return Status of the work performed.  0 is success, -1 on error.
     */
    public int XDR_Resp()
    {
        // Result holds the server's answer for the add; the return value covers only decoding.
        Result = xdr_int( xf, 0 );

        if (m_error) {
            return -1;
        }

        return 0;
    }
}
