/*
 * Asks for one entry's limits and usage on a partition, identified by disk name and partition
 * number plus either a name or an index. The limit, usage, name, path and next-index fields are
 * filled only when the server's Result is 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DTQ_Info extends XDR
{
    public int        Result;
    public long      ilimit;   /* hard limit in number of inodes */
    public long      blimit;   /* hard limit in mega-bytes*/
    public long      iusage;   /* current inode usage */
    public long      busage;   /* current number of mega-bytes used */
    public String path;
    public String name;

    /* next valid index after this: 0 means this is the last entry */
    public int        next_valid_idx;

    public String DiskName;
    public int        pNo;
    public String DTQName;
    public int        index;

    public DTQ_Info(String Name, int No, String DTQ, int Index )
    {
        this.DiskName = Name;
        this.pNo = No;
        this.DTQName = DTQ;
        this.index = Index;
    }

    public int XDR_Args()
    {
        if( xdr_string( xf, DiskName ) == null )
            return -1;
        if( xdr_int( xf, pNo ) < 0 )
            return -1;
        // Index 0 means lookup by DTQName; any other value is sent in place of the name, e.g.
        // index 3 sends DiskName, pNo, 3.
        if( index == 0 ) {
            if( xdr_string( xf, DTQName ) == null )
                return -1;
        }
        else {
            if( xdr_int( xf, index ) < 0 )
                return -1;
        }

        return 0;
    }

    public int XDR_Resp()
    {
        Result = xdr_int( xf, 0 );
        if( Result == 0 ) {
            ilimit   = xdr_unsigned( xf, 0 );
            blimit   = xdr_unsigned( xf, 0 );
            iusage   = xdr_unsigned( xf, 0 );
            busage   = xdr_unsigned( xf, 0 );
            // Name is read before path, the reverse of the field declarations.
            name     = xdr_string( xf, null );
            path     = xdr_string( xf, null );
            next_valid_idx = xdr_int( xf, 0 );
        }
        if( m_error )
            return -1;

        // A nonzero server status is passed back as the return value; -1 means a read error.
        return Result;
    }
}
