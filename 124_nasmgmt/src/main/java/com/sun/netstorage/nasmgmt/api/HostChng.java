/*
 * Sends OldName, NewName and then Addr, in a different order from the constructor's parameters,
 * and reads one integer Result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class HostChng extends XDR {

	String OldName;
	String NewName;
	int Addr;
	int Result;

	public HostChng(String oldName, int addr, String newName) {
		OldName = oldName;
		NewName = newName;
		Addr = addr;
	}

    public int XDR_Args() {

     	if (xdr_string(xf, OldName) == null) {
            return -1;
     	}

     	if (xdr_string(xf, NewName) == null) {
            return -1;
     	}

        if (xdr_int(xf, Addr) < 0) {
            return -1;
        }
        return 0;
    }

    public int XDR_Resp() {

    	Result = xdr_int(xf, 0);
    	// The reply code itself decides the return value: 0 stays 0, and any other value becomes
    	// -1.
    	if (Result == 0) {
			return 0;
		}
    	return -1;
	}
}
