/*
 * Encodes and decodes one device entry of the configuration table: eight state and layout bytes
 * followed by DAC_MAXSPAN NFXspand entries. XDR_Args writes the bytes to the inherited xf stream
 * and then has each span encode itself. XDR_Resp reads the bytes and then has each span decode
 * itself. Both return 0 on success and -1 at the first failure, so a decode error can leave some
 * spans updated and others not.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFXsysdv extends XDR {

    public byte cfg_DevState = 0;
    public byte cfg_DevStatusEx = 0;
    public byte cfg_Modifier1 = 0;
    public byte cfg_Modifier2 = 0;
    public byte cfg_RaidLevel = 0;
    public byte cfg_Arms = 0;
    public byte cfg_Spans = 0;
    public byte cfg_InitState = 0;
    public NFXspand cfg_SpanTbl[];

    public static final int DAC_MAXSPAN = 4;


    public NFXsysdv() {
        super();

        // All four spans are created here so the loops in both XDR methods can call into them
        // without null checks.
        cfg_SpanTbl = new NFXspand[DAC_MAXSPAN];
        for (int i=0; i < DAC_MAXSPAN; i++) {
            cfg_SpanTbl[i] = new NFXspand();
        }
    }

    public int XDR_Args() {
        if (xdr_byte       ( xf, cfg_DevState ) < 0) return -1;
        if (xdr_byte       ( xf, cfg_DevStatusEx) < 0) return -1;
        if (xdr_byte       ( xf, cfg_Modifier1) < 0) return -1;
        if (xdr_byte       ( xf, cfg_Modifier2) < 0) return -1;
        if (xdr_byte       ( xf, cfg_RaidLevel) < 0) return -1;
        if (xdr_byte       ( xf, cfg_Arms) < 0) return -1;
        if (xdr_byte       ( xf, cfg_Spans) < 0) return -1;
        if (xdr_byte       ( xf, cfg_InitState ) < 0) return -1;

        // Each span adds two ints and four bytes, so one entry carries 8 bytes plus 4 spans of 6
        // values, 32 values in all.
        for (int i=0; i < DAC_MAXSPAN; i++) {

            if (cfg_SpanTbl[i].XDR_Args() != 0 ) return -1;
        }

        return 0;
    }

    public int XDR_Resp() {
        cfg_DevState = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_DevStatusEx = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_Modifier1 = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_Modifier2 = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_RaidLevel = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_Arms = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_Spans = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_InitState = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;

        for (int i=0; i < DAC_MAXSPAN; i++) {

            if (cfg_SpanTbl[i].XDR_Resp() != 0) return -1;
        }

        return 0;
    }
}
