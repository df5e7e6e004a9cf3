/*
 * Sends one NIC name string as the argument and reads one int back into NicPacketsIn, returning -1
 * when either step fails.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getPIn extends XDR	{
    public int NicPacketsIn;
    private String NicName;

    public getPIn(String tmpNicName)
    {
      NicName = tmpNicName;
    }

    public int XDR_Args()
    {
      if (xdr_string(xf, NicName) == null)
        return -1;
      return 0;
    }

    public int XDR_Resp()
    {
      NicPacketsIn = xdr_int(xf, 0);
      if(m_error)
        return -1;

      return 0;
    }
}
