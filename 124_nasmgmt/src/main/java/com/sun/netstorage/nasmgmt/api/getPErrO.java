/*
 * Sends one NIC name string as the argument and reads one int counter back into NicPacketsErrOut;
 * both methods return 0 on success and -1 on failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getPErrO extends XDR	{
    public int NicPacketsErrOut;
    private String NicName;

    public getPErrO(String tmpNicName)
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
      NicPacketsErrOut = xdr_int(xf, 0);
      if(m_error)
        return -1;

      return 0;
    }
}
