/*
 * Holds a configuration table of SIZE_cfg_PhysDevTbl NFXsysdv entries behind one int and four byte
 * headers. XDR_Args writes the headers to the inherited xf stream and then has each entry encode
 * itself. XDR_Resp reads the same sequence back into the preallocated entries. Both return 0 on
 * success and -1 at the first failed step.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFXcfg3t extends XDR {

    public int system_drive = 0;
    public byte cfg_SysDevs = 0;
    public byte cfg_Reserved5 = 0;
    public byte cfg_Reserved6 = 0;
    public byte cfg_Reserved7 = 0;
    public NFXsysdv cfg_PhysDevTbl[] = null;

    public static final int SIZE_cfg_PhysDevTbl = 800;


    public NFXcfg3t() {
        super();

        // Every slot is filled here so both XDR methods can call into entries without null checks.
        // With 800 entries of 4 spans each, one instance builds 4000 nested XDR objects.
        cfg_PhysDevTbl = new NFXsysdv[SIZE_cfg_PhysDevTbl];
        for (int i=0; i < SIZE_cfg_PhysDevTbl; i++) {
            cfg_PhysDevTbl[i] = new NFXsysdv();
        }
    }

    public int XDR_Args() {
        if (xdr_int        ( xf, system_drive ) < 0) return -1;
        if (xdr_byte       ( xf, cfg_SysDevs ) < 0) return -1;
        if (xdr_byte       ( xf, cfg_Reserved5 ) < 0) return -1;
        if (xdr_byte       ( xf, cfg_Reserved6 ) < 0) return -1;
        if (xdr_byte       ( xf, cfg_Reserved7 ) < 0) return -1;

        // Each entry is encoded in full; encoding stops at the first entry that returns nonzero.
        for (int i=0; i < SIZE_cfg_PhysDevTbl; i++)
            if (cfg_PhysDevTbl[i].XDR_Args() != 0) return -1;

        return 0;
    }

    public int XDR_Resp() {
        system_drive = xdr_int  ( xf, 0 );
        if (m_error) return -1;
        cfg_SysDevs = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_Reserved5 = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_Reserved6 = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;
        cfg_Reserved7 = xdr_byte  ( xf, (byte) 0 );
        if (m_error) return -1;

        // A full decode takes 5 header values plus 32 per entry (8 bytes and 4 spans of 6), which
        // is 25605 values for 800 entries.
        for (int i=0; i < SIZE_cfg_PhysDevTbl; i++) {
            if (cfg_PhysDevTbl[i].XDR_Resp() != 0) return -1;
        }

        return 0;
    }
}
