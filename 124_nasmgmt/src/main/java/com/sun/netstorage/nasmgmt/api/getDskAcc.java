package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Decodes a linked list of up to 52 disk access entries, each followed by a continuation int.
 */
class getDskAcc extends XDR {
    // RPC parameters
    public int Result;
    diskAccs[] DiskAccs;
    //            =================

    private int next;


    /** create a call **/
    public getDskAcc() {
    }

    /** this xdr a call, we have none, as of now **/
    public int XDR_Args() {
        return 0;
    }

    /** this xdr is for response **/
    public int XDR_Resp() {
        Result = xdr_int(xf, 0);
        // Any nonzero Result skips decoding and leaves DiskAccs null; m_error is not checked on
        // this read.
        if (Result != 0) {
            return 0;
        }

        DiskAccs = new diskAccs[52];
        for (int i = 0; i < 52; i++) {
            DiskAccs[i] = new diskAccs();
        }

        int j = 0;
        // Reads at most 52 entries; a continuation value of 0 ends the list early.
        while (j <= 51) {
            if (DiskAccs[j].xdr_diskaccs(this) == -1) {
                DiskAccs[j] = null;
                return -1;
            }
            next = xdr_int(xf, 0);
            if (m_error) {
                DiskAccs[j] = null;
                return -1;
            }
            j = j + 1;
            if (next == 0) {
                break;
            }
        }
        // mark the end of the list unless it is full
        if (j < DiskAccs.length) {
            DiskAccs[j] = null;
        }
        return 0;
    }
}
