/*
 * Asks for the rebuild progress of one drive, addressed by controller, channel and target.
 * XDR_Args hands the address to raidDev for encoding. XDR_Resp reads result, status and
 * percentComplete in that order, stopping with -1 at the first decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class chkRebPr extends XDR {
        private int ctlr_no;
        private int channel;
        private int target;

        public int result;
        public int status;
        public int percentComplete;

        public chkRebPr(int ctlr_no,int channel,int target){
                this.ctlr_no = ctlr_no;
                this.channel = channel;
                this.target = target;
        }
        public int XDR_Args() {

                raidDev dev = new raidDev(ctlr_no, channel, target);
                if (dev == null)        return -1;
                // raidDev writes the address into this call's stream, and its -1 is passed
                // straight on.
                if (dev.xdr_raidDev(this) == -1)        return -1;
                return 0;
        }
        public int XDR_Resp() {
                result = xdr_int(xf, 0);
                if (m_error)    return -1;
                status = xdr_int(xf, 0);
                if (m_error)    return -1;
                percentComplete = xdr_int(xf, 0);
                if (m_error)    return -1;
                return (0);
        }
};

// END of chkRebPr
