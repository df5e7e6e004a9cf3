/*
 * Carries read and write counts and data amounts for one physical device addressed by controller,
 * channel, target and LUN. The constructor records those four selectors. XDR_Args writes all eight
 * ints to the inherited xf stream in declaration order, and XDR_Resp reads eight back into the
 * same fields. Both return 0 on success and -1 at the first failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFXpdSts extends XDR {

    public int ControllerNumber;
    public int ChannelNumber;
    public int TargetNumber;
    public int Lun;
    public int ReadRequestCount;
    public int AmountOfDataRead;
    public int WriteRequestCount;
    public int AmountOfDataWritten;


    /**
     * Creates the structure for the given controller, channel, target and LUN.
     */
    public NFXpdSts( int controller_number,
              int chan_number,
              int targ_number,
              int lun ) {
        super();

        ControllerNumber = controller_number;
        ChannelNumber = chan_number;
        TargetNumber = targ_number;
        Lun = lun;
    }


    /**
     * The four counters start at 0 and go out with the selectors, so a request always carries
     * eight ints.
     */
    public int XDR_Args() {

        if (xdr_int             ( xf, ControllerNumber ) < 0) return -1;
        if (xdr_int             ( xf, ChannelNumber ) < 0) return -1;
        if (xdr_int             ( xf, TargetNumber ) < 0) return -1;
        if (xdr_int             ( xf, Lun ) < 0) return -1;
        if (xdr_int             ( xf, ReadRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataRead ) < 0) return -1;
        if (xdr_int             ( xf, WriteRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataWritten ) < 0) return -1;

        return 0;
    }


    /**
     * Checks m_error after each read rather than the returned int, since the return is the decoded
     * value; an early failure leaves the later fields unchanged.
     */
    public int XDR_Resp() {

        ControllerNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        ChannelNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        TargetNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        Lun = xdr_int ( xf, 0 );
        if (m_error) return -1;
        ReadRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataRead = xdr_int ( xf, 0 );
        if (m_error) return -1;
        WriteRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataWritten = xdr_int ( xf, 0 );
        if (m_error) return -1;

        return 0;
    }

}
