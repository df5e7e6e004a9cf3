/*
 * Sends no arguments and returns the single integer decoded from the reply directly as the call's
 * result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class bootPrevVer extends XDR {

        public bootPrevVer() { super(); }
        public int XDR_Args () { return 0; }
        public int XDR_Resp () {
		return xdr_int (xf, 0);
        }
};
/* END OF bootPrevVer */
