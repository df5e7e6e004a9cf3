/*
 * Uses the same request layout as cfgNic, with a role integer appended after the nine aliases. Its
 * fields are public, so cfgNicAll can read each interface's values directly when it builds a batch
 * request. XDR_Args writes the fields and XDR_Resp stores the one reply integer in result,
 * returning -1 only on a decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class cfgNic2 extends XDR {

        public String NicName;
        public String ipaddr;
        public String netmask;
        public String bcst_addr;
        public String gateway;
        public String alias[];
        public int role;

        public int result;

        public cfgNic2 (String ipaddr, String netmask, String bcst_addr, 
		String gateway, String nicName, String[] alias, int role){
                this.NicName = nicName;
                this.ipaddr = ipaddr;
                this.netmask = netmask;
                this.bcst_addr = bcst_addr;
                this.gateway = gateway;
                this.alias = alias;
		this.role = role;
        }
        public int XDR_Args() {

                if (xdr_string(xf, NicName)  == null)   return -1;
                if (xdr_string(xf, ipaddr)   == null)   return -1;
                if (xdr_string(xf, netmask)  == null)   return -1;
                if (xdr_string(xf, bcst_addr)  == null)   return -1;
                if (xdr_string(xf, gateway)  == null)   return -1;

                if (xdr_int(xf, 0)   < 0)       return -1;

                // nine alias entries, sent one by one
                for (int i = 0;i<9;i++) {
                        // Requires alias.length to be at least nine; only the first nine entries
                        // are written.
                        if (xdr_string(xf, alias[i])==null) return -1;
                }
                // role is the last field written for the interface, after the aliases.
                if (xdr_int(xf,role) < 0) return -1;
                return 0;
        }
        public int XDR_Resp() {
                result = xdr_int(xf, 0);
                if (m_error)    return -1;
                return (0);
        }
};

/*
 * END OF cfgNic2 
 */
