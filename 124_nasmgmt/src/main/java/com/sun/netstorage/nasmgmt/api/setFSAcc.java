package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setFSAcc extends XDR
{
    private String pathName;
    private int access;
    private String hostName;
    public int group;
    public int Result;

    /** Constructor (create the arguments) */
    public setFSAcc(String pn, int ac, String hn, int grp) {
        pathName = pn;
        access = ac;
        hostName = hn;
        group=grp;
    }

    /** XDR constructor for arguments */
    public int XDR_Args() {
        // Field order must match the server's decoder: path, access, host, group.
        if (this.xdr_string(xf, pathName) == null) return(-1);

        if (this.xdr_int(xf, access) < 0)    return(-1);

        if (this.xdr_string(xf, hostName) == null) return(-1);

        if (this.xdr_int(xf, group) < 0)     return(-1);
        return(0);
    }

    /** XDR for cutting out the response */
    public int XDR_Resp() {
        // Result holds the server's int status; this method returns -1 only when decoding failed.
        Result = this.xdr_int(xf, 0);
        if (m_error == true) return(-1);
        return(0);
    }
}
