/*
 * Sends a name and then a hosts string, both as XDR strings, and keeps the reply integer in
 * result; -1 marks an encode or decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class creatHG extends XDR {
        public int result;
        private String name;
        private String hosts;

        public creatHG (String name, String hosts) {
                this.name = name;
                this.hosts = hosts;
        }
        public int XDR_Args() {

                if (xdr_string(xf, name) == null) return -1;
                if (xdr_string(xf, hosts) == null) return -1;
                return 0;
        }

        public int XDR_Resp () {
                result = xdr_int (xf, 0);
                if (m_error)    return -1;
                return 0;
        }
};

/*
   	 END OF creatHG
 */
