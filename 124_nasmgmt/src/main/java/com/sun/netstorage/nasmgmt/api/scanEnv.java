/*
 * Request with no arguments and no reply data; both XDR methods just return 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class scanEnv extends XDR
{
    public scanEnv()
    {
    }

    public int XDR_Args()
    {
        return(0);
    }

    public int XDR_Resp()
    {
        return(0);
    }
}
