/*
 * Describes one SCSI device as a size, a presence byte, a type byte and a description string,
 * written and read in that same order; each method returns -1 at the first failing item.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DACscsiD extends XDR
{
    public int Size;
    public byte Present;
    public byte Type;
    public String Description;


    public int XDR_Args()
    {
        if( xdr_int( xf, this.Size ) < 0 )
            return -1;

        if( xdr_byte( xf, this.Present ) < 0 )
            return -1;

        if( xdr_byte( xf, this.Type ) < 0 )
            return -1;

        if( xdr_string( xf, this.Description ) == null )
            return -1;

        return 0;
    }

    public int XDR_Resp()
    {
        // A failed read returns at once, so earlier fields hold new values and later ones keep
        // their old values.
        this.Size = xdr_int( xf, 0 );
        if( m_error )
            return -1;
        this.Present = xdr_byte( xf, (byte) 0 );
        if( m_error )
            return -1;
        this.Type = xdr_byte( xf, (byte) 0 );
        if( m_error )
           return -1;
        this.Description = xdr_string( xf, null );
        if( m_error )
	    return -1;

        return 0;
    }
}
