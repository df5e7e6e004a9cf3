/*
 * Sends Controller and then Channel as two integers, and lets a DACscsiC object decode the reply
 * into ScsiDevicesC.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gScsiDeC extends XDR {
    // RPC Parameters
    public DACscsiC ScsiDevicesC = new DACscsiC();
    //            =================

    private int Controller;
    private int Channel;

    /** create a call **/
    public gScsiDeC(int Controller, int Channel) {
        this.Controller = Controller;
        this.Channel = Channel;
    }

    public int XDR_Args() {
        if (xdr_int(xf, Controller) < 0) {
            return -1;
        }
        if (xdr_int(xf, Channel) < 0) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp() {
        // Failure is judged from m_error after the nested decode, not from that decoder's return
        // value.
        ScsiDevicesC.XDR_Resp();
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
