/*
 * Sends a partition name and then a partition number, in that order, and reads one int back into
 * Result; a failure at any step returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getQInfo extends XDR	{
       String PartName;
       int PartNo;
       int Result;

    public getQInfo(String name, int no)
    {
      PartName = name;
      PartNo = no;
    }

    public int XDR_Args()
    {
      if (xdr_string(xf, PartName) == null)
        return -1;

      // Encoding failure is read from a negative xdr_int return here, while XDR_Resp tests m_error
      // instead.
      if ((xdr_int(xf, PartNo)) < 0)
        return -1;

      return 0;
    }


    public int XDR_Resp()
    {
      Result = xdr_int(xf, 0);
      if(m_error)
        return -1;
      return 0;
    }
}
