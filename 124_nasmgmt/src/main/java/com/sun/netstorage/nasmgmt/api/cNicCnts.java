/*
 * Sends no arguments and stores the one reply integer in result; XDR_Resp returns -1 if decoding
 * flagged an error, otherwise 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class cNicCnts extends XDR {

        public int result;

        public cNicCnts() { super(); }
        public int XDR_Args() { return 0; }
        public int XDR_Resp() {
                result = xdr_int(xf, 0);
                if (m_error)   return -1;
                return (0);
        }
};

/*
 *      END OF cNicCnts
 */
