/*
 * Sends one volume name and stores the single integer reply in result; both methods return -1 only
 * on an encoding or decoding error, otherwise 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class chkpntAb extends XDR {
        private String volName;

        int result;

        public chkpntAb(String volName) {
                this.volName = volName;
        }
        public int XDR_Args() {

                if (xdr_string(xf, volName) == null)    return -1;
                return 0;
        }
        public int XDR_Resp () {
                result = xdr_int (xf, 0);
                if (m_error)    return -1;
                return 0;
        }
};
/*
        END OF chkpntAb
 */
