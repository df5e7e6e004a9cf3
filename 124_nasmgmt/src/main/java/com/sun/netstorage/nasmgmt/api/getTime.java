/*
 * Sends no arguments and reads two ints, Date then Time, in that order; the first failed read
 * stops with -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class getTime extends XDR	{
    int Date, Time;

    public getTime() {}

    public int XDR_Args()
    {
      return 0;

    }

    public int XDR_Resp()
    {
      Date = xdr_int(xf, 0);
      if (m_error)
        return -1;

     Time = xdr_int(xf, 0);
     if (m_error)
        return -1;

      return 0;
    }
}
