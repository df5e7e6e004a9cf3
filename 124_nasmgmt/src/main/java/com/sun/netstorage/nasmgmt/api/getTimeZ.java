/*
 * Sends no arguments and reads a single int into TimeZ, returning -1 if that read fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getTimeZ extends XDR	{
    int TimeZ;

    public getTimeZ() {}

    public int XDR_Args()
    {
      return 0;

    }

    public int XDR_Resp()
    {
      TimeZ = xdr_int(xf, 0);
      if (m_error)
        return -1;
      return 0;
    }
}
