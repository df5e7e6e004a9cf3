/*
 * Decodes a reply holding one integer into SerialNo, and sends no arguments; XDR_Resp returns -1
 * on a decode error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LBGetSNo extends XDR {

    public int SerialNo;

    public LBGetSNo() {
    }        

    public int XDR_Args() {
	return 0;
    }

    public int XDR_Resp() {
        SerialNo = xdr_int(xf, 0);
        if(m_error) {
            return -1;
	} 
         
        return 0;
    }   
}
