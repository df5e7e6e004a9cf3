package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setLicense extends XDR {

    private int pkgno;
    String key;
    public int result;

    /** Constructor (create the arguments) */
    public setLicense(int pn, String k) {
        pkgno=pn;
        key=k;
    }

    /** XDR constructor for arguments */
    public int XDR_Args() {
        // The package number goes before the key; swapping them breaks the server's decoding.
        if (this.xdr_int(xf, pkgno) < 0)
            return(-1);

        if (this.xdr_string(xf, key) == null)
            return(-1);
        return(0);
    }

    /** XDR for cutting out the response */
    public int XDR_Resp() {
        // result carries the server status; the return value only reports decode failure.
        this.result = this.xdr_int(xf, 0);
        if (this.m_error == true) return(-1);

        return(0);
    }
}
