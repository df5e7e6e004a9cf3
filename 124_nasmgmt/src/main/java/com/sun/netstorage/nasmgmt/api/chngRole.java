/*
 * Sends one volume name and stores the single reply integer in stat; XDR_Resp returns -1 only when
 * decoding failed.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class chngRole extends XDR {
        public int stat;
        private String volname;

         public chngRole(String volname) {
                this.volname = volname;
         }
        public int XDR_Args() {

                if (xdr_string(xf, volname) == null)    return -1;
                return 0;
        }

        public int XDR_Resp () {
                stat = xdr_int (xf, 0);
                if (m_error)    return -1;
                return 0;
        }
};
/*      END OF chngRole */
