/*
 * Sends three integers (ctrl_no, channel, target), then reads a status integer. Only when that
 * status is 0 does it create a ctlrEvEn, which decodes the rest of the reply from this same
 * stream.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class SMRTinfo extends XDR
{
    public SMRTinfo(int ctrl_no, int channel, int target)
    {
        this.ctrl_no = ctrl_no;
        this.channel = channel;
        this.target = target;
    }

    public int XDR_Args()
    {
        if (xdr_int(xf,this.ctrl_no) < 0) {
            return(-1);
        }
        if (xdr_int(xf,this.channel) < 0) {
            return(-1);
        }
        if (xdr_int(xf,this.target) < 0) {
            return(-1);
        }
        return(0);
    }

    public int XDR_Resp()
    {
        this.result = xdr_int(xf,0);
        if (m_error)  {
            return(-1);
        } else if (this.result != 0) {
            return(0);
        } else {
            info = new ctlrEvEn();
            return (this.info.xdr_ctlrEvEn(this));
        }
    }

    private int ctrl_no;
    private int channel;
    private int target;
    public int result;
    public ctlrEvEn info;

}
