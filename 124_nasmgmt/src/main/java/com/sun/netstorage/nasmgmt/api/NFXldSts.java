/*
 * Carries read and write counts, data amounts and a read cache hit value for one logical drive on
 * one controller. The constructor records the two numbers that select the drive. XDR_Args writes
 * all seven ints to the inherited xf stream in declaration order, and XDR_Resp reads seven back,
 * overwriting the selectors too. Each method returns 0 on success and -1 at the first failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFXldSts extends XDR {

    public int ControllerNumber;
    public int LogicalDriveNumber;
    public int ReadRequestCount;
    public int AmountOfDataRead;
    public int WriteRequestCount;
    public int AmountOfDataWritten;
    public int ReadCacheHit;


    /**
     * Creates the structure for the given controller and logical drive.
     */
    public NFXldSts( int controller_number,
              int logicaldrive_number ) {
        super();

        ControllerNumber = controller_number;
        LogicalDriveNumber = logicaldrive_number;
    }


    public int XDR_Args() {

        if (xdr_int             ( xf, ControllerNumber ) < 0) return -1;
        if (xdr_int             ( xf, LogicalDriveNumber ) < 0) return -1;
        if (xdr_int             ( xf, ReadRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataRead ) < 0) return -1;
        if (xdr_int             ( xf, WriteRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataWritten ) < 0) return -1;
        if (xdr_int             ( xf, ReadCacheHit ) < 0) return -1;

        return 0;
    }


    /**
     * A -1 return leaves the fields read before the failure updated, the failing field holding
     * whatever xdr_int returned, and the later fields unchanged.
     */
    public int XDR_Resp() {

        ControllerNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        LogicalDriveNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        ReadRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataRead = xdr_int ( xf, 0 );
        if (m_error) return -1;
        WriteRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataWritten = xdr_int ( xf, 0 );
        if (m_error) return -1;
        ReadCacheHit = xdr_int ( xf, 0 );
        if (m_error) return -1;

        return 0;
    }

}
