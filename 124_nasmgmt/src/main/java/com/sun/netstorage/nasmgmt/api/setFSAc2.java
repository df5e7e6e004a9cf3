package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/** XDR class for rpc call */
class setFSAc2 extends XDR
{
    public NFApprv list[];
    public int n;
    public int offset;
    public int checksum;
    public int Result;

    public static final int maxApprvEntries = 20;

    /** Constructor (create the arguments) */
    public setFSAc2(NFApprv l[], int k, int off, int chk)
    {
        list = l;
        n = k;
        offset = off;
        checksum = chk;
    }

    /** XDR constructor for arguments */
    public int XDR_Args()
    {
        // Blank entry written into every slot after the first n, so the request always carries
        // maxApprvEntries entries.
        NFApprv apprv = new NFApprv("", 0, "", 0);

        if (this.xdr_int(xf, offset) < 0)
            return(-1);

        if (this.xdr_int(xf, checksum) < 0)
            return(-1);

        if (this.xdr_int(xf, n) < 0)
            return(-1);

        int i;  
        // Entries go out in list order; n must not exceed maxApprvEntries or list.length. An n
        // above 20 just skips the padding.
        for (i=0;i<n;i++)
            if ( list[i].xdr_apprv(this) != 0 )
                return(-1);
        // pad the remaining slots with empty entries
        while (i++ < maxApprvEntries)
            if (apprv.xdr_apprv(this) != 0)
                return(-1);
        return(0);
    }

    /** XDR for cutting out the response */
    public int XDR_Resp()
    {
        // The single int reply lands in Result whatever its value; only a decode error gives -1.
        Result = this.xdr_int(xf, 0);
        if (m_error == true) return(-1);

        return(0);
    }

}
