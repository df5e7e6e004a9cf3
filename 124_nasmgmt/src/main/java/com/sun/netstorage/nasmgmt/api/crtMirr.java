/*
 * Builds a mirror-creation request from a host, password, volume, three integer addresses and a
 * log size, all written in that order. The reply is decoded into a new NFMirror.CreateMirrorRes
 * holding a status and two message strings.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class crtMirr extends XDR {
        private String host;
        private String passwd;
        private String volume;
        private int ipaddr0;
        private int ipaddr1;
        private int ipaddr2;
        private int logsize;

        NFMirror.CreateMirrorRes result;

        public crtMirr(String host, String passwd,
                        String volume, int ipaddr0, int ipaddr1, int ipaddr2, int logsize) {
                this.host   = host;
                this.passwd = passwd;
                this.volume = volume;
                this.ipaddr0 = ipaddr0;
                this.ipaddr1 = ipaddr1;
                this.ipaddr2 = ipaddr2;
                this.logsize = logsize;
        }
        public int XDR_Args() {

                if (xdr_string(xf, host) == null)
                        return -1;
                if (xdr_string(xf, passwd) == null)
                        return -1;
                if (xdr_string(xf, volume) == null)
                        return -1;
                // Each of the three addresses is sent as a plain integer, and a negative return
                // from any write aborts with -1.
                if (xdr_int(xf, ipaddr0) < 0)
                        return -1;
                if (xdr_int(xf, ipaddr1) < 0)
                        return -1;
                if (xdr_int(xf, ipaddr2) < 0)
                        return -1;
                if (xdr_int(xf, logsize) < 0)
                        return -1;
                return 0;
        }
        public int XDR_Resp () {
                // A fresh result object is made for each reply. The three fields are read with no
                // checks between them, and the single m_error test at the end turns any failure
                // into -1.
                result = new NFMirror.CreateMirrorRes();

                result.status = xdr_int(xf, 0);
                result.errmsg = xdr_string(xf, "");
                result.errmsg2 = xdr_string(xf, "");

                return (m_error ? -1 : 0);
        }
};
/*
	END OF crtMirr
*/
