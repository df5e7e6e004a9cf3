/*
 * Encodes the serial number given to the constructor as the only argument; the reply has nothing
 * to decode, so XDR_Resp always returns 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class LBSetSNo extends XDR {

    int SerialNo;

    public LBSetSNo(int serialNo) {
        SerialNo = serialNo;
    }        

    public int XDR_Args() {
        if(xdr_int(xf, SerialNo) < 0) {
            return -1;
        }
 
        return 0;
    }

    public int XDR_Resp() {
        return 0;
    }   
}
