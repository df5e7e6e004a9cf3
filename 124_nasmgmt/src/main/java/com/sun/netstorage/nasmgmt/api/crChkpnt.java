/*
 * Sends a volume name followed by a checkpoint name and keeps the one reply integer in result; a
 * failed write or read gives -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class crChkpnt extends XDR {
        private String volName;
        private String checkPoint;

        public int result;

        public crChkpnt(String volName, String checkPoint) {
                this.volName = volName;
                this.checkPoint = checkPoint;
        }
        public int XDR_Args() {

                if (xdr_string(xf, volName) == null)    return -1;
                if (xdr_string(xf, checkPoint) == null) return -1;
                return 0;
        }
        public int XDR_Resp () {
                result = xdr_int (xf, 0);
                if (m_error)    return -1;
                return 0;
        }
};
/*
        END OF crChkpnt
 */
