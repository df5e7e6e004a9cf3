/*
 * Encodes and decodes one span entry through the inherited xf stream: a start block, a block count
 * and a small device table, in that order.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFXspand extends XDR {

    public int cfg_StartBlocks = 0;
    public int cfg_SizeBlocks = 0;
    public byte cfg_DevTbl[];

    public static final int DAC_MAXPHYSDEVS_INPACK = 8;
    public static final int DAC_MAXSPAN = 4;



    public NFXspand() {
        super();

        cfg_DevTbl = new byte[DAC_MAXPHYSDEVS_INPACK];
    }

    public int XDR_Args() {
        if (xdr_int        ( xf, cfg_StartBlocks ) < 0) return -1;
        if (xdr_int        ( xf, cfg_SizeBlocks ) < 0) return -1;

        // Only the first DAC_MAXSPAN (4) of the DAC_MAXPHYSDEVS_INPACK (8) table bytes are
        // written, and XDR_Resp reads the same 4. Entries 4 to 7 are never sent or filled.
        for (int i=0; i < DAC_MAXSPAN; i++)
        {
            if (xdr_byte ( xf, cfg_DevTbl[i] ) < 0) return -1;
        }

        return 0;
    }

    public int XDR_Resp() {
        cfg_StartBlocks = xdr_int  ( xf, 0 );
        if (m_error) return -1;
        cfg_SizeBlocks = xdr_int  ( xf, 0 );
        if (m_error) return -1;
        for (int i=0; i < DAC_MAXSPAN; i++) {
            cfg_DevTbl[i] = xdr_byte  ( xf, (byte) 0 );
            if (m_error) return -1;
        }

        return 0;
    }
}
