/*
 * Sends Controller, Channel and TargetID as three integers in that order, then has a DACscsiD
 * object decode the reply into ScsiDevicesD.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gScsiDeD extends XDR {
    // RPC Parameters
    public DACscsiD ScsiDevicesD = new DACscsiD();
    //            =================

    private int Controller;
    private int Channel;
    private int TargetID;

    /** create a call **/
    public gScsiDeD(int Controller, int Channel, int TargetID) {
        this.Controller = Controller;
        this.Channel = Channel;
        this.TargetID = TargetID;
    }

    public int XDR_Args() {
        // Any argument write that yields a negative value aborts with -1, so the arguments after
        // it are not written.
        if (xdr_int(xf, Controller) < 0) {
            return -1;
        }
        if (xdr_int(xf, Channel) < 0) {
            return -1;
        }
        if (xdr_int(xf, TargetID) < 0) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp() {
        ScsiDevicesD.XDR_Resp();
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
