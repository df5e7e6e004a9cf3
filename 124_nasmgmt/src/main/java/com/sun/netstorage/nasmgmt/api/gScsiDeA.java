/*
 * Sends Controller as the only call argument and passes reply decoding to a DACscsiA object, whose
 * decoded content is exposed as ScsiDevicesA.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class gScsiDeA extends XDR {
    // RPC Parameters
    public DACscsiA ScsiDevicesA = new DACscsiA();
    //            =================

    private int Controller;

    /** create a call **/
    public gScsiDeA(int Controller) {
        this.Controller = Controller;
    }

    public int XDR_Args() {
        if (xdr_int(xf, Controller) < 0) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp() {
        // The nested decoder's return value is ignored; only m_error decides whether -1 is
        // returned.
        ScsiDevicesA.XDR_Resp();
        if (m_error) {
            return -1;
        }
        return 0;
    }
}
