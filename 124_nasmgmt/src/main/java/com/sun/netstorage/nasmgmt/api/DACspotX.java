/*
 * Names one drive position as a channel byte and a target ID byte, sent and read in that order;
 * DACenqX keeps 21 of these as its dead-drive list.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DACspotX extends XDR
{
    public byte Channel;
    public byte TargetID;

    public int XDR_Args()
    {
        if( xdr_byte( xf, this.Channel ) < 0 )
            return -1;

        if( xdr_byte( xf, this.TargetID ) < 0 )
            return -1;

        return 0;
    }

    public int XDR_Resp()
    {
        this.Channel = xdr_byte( xf, (byte) 0 );
        if( m_error )
            return -1;
        this.TargetID = xdr_byte( xf, (byte) 0 );
        if( m_error )
           return -1;

        return 0;
    }
}
