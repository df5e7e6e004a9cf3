/*
 * Sends the settings of many interfaces in one request: first a count, then one record per cfgNic2
 * in the array, then blank records until MAX_NICS records have been written in total. Each record
 * has the same layout as the cfgNic2 arguments, with dhcp in the zero slot. The reply gives a
 * status in result followed by nicno, and each read is checked before the next.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class cfgNicAll extends XDR {

	public cfgNic2 myCfgNicAll[];
	public int nicno;

        public int result;

	public final static int MAX_NICS = 15;
	private int noOfNics;

        public cfgNicAll (cfgNic2[] myCfgNicAll) {
		this.myCfgNicAll = myCfgNicAll;
		// The count is captured here, so assigning a different array to myCfgNicAll later does not
		// change how many records are sent; a null argument throws NullPointerException.
		noOfNics = myCfgNicAll.length;
        }

        public int XDR_Args() {
		int i,j;
		int dhcp =0, role = 0;
		String NicName = " ";
                String ipaddr = " ";
                String netmask = " ";
                String bcst_addr = " ";
                String gateway = " ";
                String alias[] = { " ", " ", " ", " ", " ", " ", " ", " ", " ", };

                // The count sent is the real number of interfaces, not MAX_NICS, even though blank
                // records follow to fill the rest.
                if (xdr_int(xf,noOfNics) < 0) return -1;

                for (i=0;i<noOfNics;i++) {

                	if (xdr_string(xf, myCfgNicAll[i].NicName)  == null) return -1;
                	if (xdr_string(xf, myCfgNicAll[i].ipaddr)   == null) return -1;
                	if (xdr_string(xf, myCfgNicAll[i].netmask)  == null) return -1;
                	if (xdr_string(xf, myCfgNicAll[i].bcst_addr)  == null) return -1;
                	if (xdr_string(xf, myCfgNicAll[i].gateway)  == null) return -1;

                	// dhcp stays 0 in every record written by this method.
                	if (xdr_int(xf, dhcp )   < 0)       return -1;

               		// nine alias entries, sent one by one
                	for (j = 0;j<9;j++) 
                		if (xdr_string(xf, myCfgNicAll[i].alias[j])==null) return -1;

                	if (xdr_int(xf,myCfgNicAll[i].role) < 0) return -1;
		}

		// pad the remaining slots with blank entries
		for (;i<MAX_NICS;i++) {
			if (xdr_string(xf, NicName)  == null)   	return -1;
                	if (xdr_string(xf, ipaddr)   == null)   	return -1;
                	if (xdr_string(xf, netmask)  == null)   	return -1;
                	if (xdr_string(xf, bcst_addr)  == null)   	return -1;
                	if (xdr_string(xf, gateway)  == null)   	return -1;

                	if (xdr_int(xf, dhcp)   < 0)       	return -1;

                	// nine alias entries, sent one by one
                	for (j = 0;j<9;j++)
                		if (xdr_string(xf, alias[j])==null) return -1;

                	if (xdr_int(xf,role) < 0) 		return -1;
		}
                return 0;
        }
        public int XDR_Resp() {
                result = xdr_int(xf, 0);
                if (m_error)    return -1;
		// nicno is read only after result has decoded without error.
		nicno = xdr_int(xf,0);
                if (m_error)    return -1;
                return (0);
        }
};

/*
 * END OF cfgNicAll
 */
