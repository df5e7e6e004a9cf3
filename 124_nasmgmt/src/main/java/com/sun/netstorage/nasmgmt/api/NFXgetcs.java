package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * XDR structure returning four counts; it sends no request body.
 */
class NFXgetcs extends XDR {

    public int controller_count = 0;
    public int channel_count = 0;
    public int target_count = 0;
    public int event_count = 0;


    /**
     * Default constructor
     */
    public NFXgetcs() {
        super();
    }


    /**
     * No arguments are sent.
     */
    public int XDR_Args() {
        return 0;
    }


    /**
     * Reads the controller, channel, target and event counts
     * from the response.
     */
    public int XDR_Resp() {
        // All four ints are read before m_error is checked, so after a failure some counts may
        // hold the default 0.
        controller_count = xdr_int ( xf, 0 );
        channel_count = xdr_int ( xf, 0 );
        target_count = xdr_int ( xf, 0 );
        event_count = xdr_int ( xf, 0 );

        if (m_error) return -1;

        return 0;
    }
}
