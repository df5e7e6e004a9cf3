/*
 * Static-route request: the constructor turns a kind code into one RTF_ flag, and XDR_Args writes
 * destination, gateway, netmask, an interface string and that flag in this order; XDR_Resp reads
 * one int result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class rtAddStatic extends XDR
{
    private String destination;
    private String gateway;
    private String netmask;
    private String sInterface;
    private int flags;
    public static final int RTF_INHOST	        = 0x00010000;
    public static final int RTF_INNTWRK	        = 0x00020000;
    public static final int RTF_INHSTGTWY       = 0x00040000;
    public static final int RTF_INNTWRKGTWY     = 0x00080000;

    /**
     * Kind codes accepted by the constructor, each mapped to the RTF_ constant in the same
     * position.
     */
    private final int HOST              = 0;
    private final int NETWORK           = 1;
    private final int HOSTGATEWAY       = 2;
    private final int NETWORKGATEWAY    = 3;

    public int result;

    public rtAddStatic(String destination, String gateway, String netmask, int kind)
    {
        this.destination = destination;
        this.gateway = gateway;
        this.netmask = netmask;

        // The interface is always sent as an empty string; no constructor argument sets it.
        sInterface = "";
        // Example: kind 2 selects HOSTGATEWAY and sets flags to 0x00040000; any kind outside 0 to
        // 3 leaves flags at 0.
        switch (kind)
        {
            case HOST:
                this.flags = RTF_INHOST;
                break;
            case NETWORK:
                this.flags = RTF_INNTWRK;
                break;
            case HOSTGATEWAY:
                this.flags = RTF_INHSTGTWY;
                break;
            case NETWORKGATEWAY:
                this.flags = RTF_INNTWRKGTWY;
                break;
            default:
                this.flags = 0;
                break;
        }
    }


    public int XDR_Args()
    {
        if( xdr_string(xf, destination) == null) return(-1);

        if( xdr_string(xf, gateway ) == null) return(-1);

        if( xdr_string(xf, netmask ) == null) return(-1);

        if( xdr_string(xf, sInterface ) == null) return(-1);

        // A negative return from xdr_int is read as a failed write.
        if( xdr_int(xf, flags ) < 0) return(-1);

        return(0);
    }

    public int XDR_Resp()
    {
        result = xdr_int(xf, 0);
        if(m_error)
            return(-1);

        return(0);
    }
}
