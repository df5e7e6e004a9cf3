/*
 * Sends one name and reads result, status and percentComplete from the reply in that order,
 * returning -1 at the first decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class createParPr extends XDR {
        private String pname;

        public int result;
        public int percentComplete;
        public int status;

        public createParPr( String pName ) {
                this.pname = pName;
        }

        public int XDR_Args() {

                if (xdr_string(xf, pname) == null)      return -1;
                return (0);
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

// END OF createParPr
