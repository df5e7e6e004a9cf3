/*
 * Sends no arguments and decodes a single integer reply into result; XDR_Resp returns -1 if
 * decoding set m_error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LBIsSup extends XDR {

    public int result;

    public LBIsSup() {
    }        

    public int XDR_Args() {
	return 0;
    }

    public int XDR_Resp() {
        result = xdr_int(xf, 0);
        if(m_error) {
            return -1;
	} 
         
        return 0;
    }   
}
