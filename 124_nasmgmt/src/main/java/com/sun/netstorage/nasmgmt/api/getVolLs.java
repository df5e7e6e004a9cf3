/*
 * Sends no arguments and reads a status int, then a count, then that many NFVolLst entries, each
 * decoded by its own xdr_voldir.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getVolLs extends XDR	{
    public int result, num;
    NFVolLst volList[];

    public getVolLs()	{}

    public int XDR_Args()
    {
      return 0;
    }

    public int XDR_Resp()
    {
      result = xdr_int(xf, 0);
      if (m_error)
        return -1;
      // A negative status returns 0 with no count read, so callers must check result.
      if (result < 0)
        return 0;

      num = xdr_int(xf, 0);
      if (m_error)
        return -1;

      // A count of zero or less leaves volList null.
      if (num <= 0)
        return 0;

      // One extra slot, left null after the entries as the end marker
      volList = new NFVolLst[num+1];
      for(int i = 0; i < (num+1); i++)
        volList[i] = new NFVolLst();

      int i = 0;
      for(i = 0; i < num; i++)
      {
        if (volList[i].xdr_voldir(this) == -1)
        {
          // The failed slot is nulled so the list ends just before it.
          volList[i] = null;
          return -1;
        }
      }
      volList[i] = null;

      return 0;
    }
}
