/*
 * Sends a NIC name and reads the speed back as a string, not a number, into NicSpeed; -1 reports a
 * failed encode or decode.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getSpeed extends XDR	{
    public String NicSpeed;
    private String NicName;

    public getSpeed(String tmpNicName)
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
      NicSpeed = xdr_string(xf, null);
      if(m_error)
        return -1;

      return 0;
    }
}
