/*
 * Encodes a network interface setup request. The constructor keeps the interface name, addresses,
 * gateway and alias list, and XDR_Args writes them in a fixed wire order. XDR_Resp reads back one
 * status integer into result. The return codes of both methods report only encoding or decoding
 * failure, while result holds the reply status.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class cfgNic extends XDR {

        private String NicName;
        private String ipaddr;
        private String netmask;
        private String bcst_addr;
        private String gateway;
	private String alias[];

        public int result;

        public cfgNic ( String ipaddr, String netmask, String bcst_addr, String gateway, String nicName, String[] alias){
                this.NicName = nicName;
                this.ipaddr = ipaddr;
                this.netmask = netmask;
                this.bcst_addr = bcst_addr;
                this.gateway = gateway;
                this.alias = alias;
        }
        public int XDR_Args() {

                // Fields are written in wire order, with the interface name first even though the
                // constructor takes it fifth; any failed write aborts with -1.
                if (xdr_string(xf, NicName)  == null)   return -1;
                if (xdr_string(xf, ipaddr)   == null)   return -1;
                if (xdr_string(xf, netmask)  == null)   return -1;
                if (xdr_string(xf, bcst_addr)  == null)   return -1;
                if (xdr_string(xf, gateway)  == null)   return -1;

                // A constant zero integer fills this slot between the gateway and the aliases.
                if (xdr_int(xf, 0)   < 0)       return -1;

		// nine alias entries, sent one by one
		for (int i = 0;i<9;i++) {
               		// alias must hold at least nine entries or this throws
               		// ArrayIndexOutOfBoundsException; entries past the ninth are never sent.
               		if (xdr_string(xf, alias[i])==null) return -1;
		}
		return 0;
        }
        public int XDR_Resp() {
                result = xdr_int(xf, 0);
                if (m_error)    return -1;
                return (0);
        }
};

/*
 * END OF cfgNic
 */
