package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Sends a partition name and number, and reads back one partition entry.
 */
class getDskPa extends XDR {
    // RPC parameters
    public ptblInfo Partition;
    public int Result;
    // end RPC

    private String PartName;
    private int PartNo;

    /** create a call **/
    public getDskPa(String PartName, int PartNo) {
        this.PartName = PartName;
        this.PartNo = PartNo;
    }

    /** this xdr a call **/
    public int XDR_Args() {
        if (xdr_string(xf, PartName) == null) {
            return -1;
        }
        if (xdr_int(xf, PartNo) < 0) {
            return -1;
        }
        return 0;
    }

    /** this is an xdr for response **/
    public int XDR_Resp() {
        Result = xdr_int(xf, 0);
        // A nonzero Result leaves Partition null and returns 0.
        if (Result != 0) {
            return 0;
        }

        Partition = new ptblInfo();
        // The return value of the entry decoder becomes this call's result.
        return Partition.ptblInfo_xdr(this);
    }
}
