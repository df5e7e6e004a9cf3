/*
 * Requests a volume listing: XDR_Args sends one count, and XDR_Resp reads a status, two counts and
 * then a fixed batch of volume records into NFSVInfo objects created up front.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFSVolLs extends XDR {
  private final static int VolQuerySize = 11;

  int NumNames;
  int NumVols;
  NFSVInfo[] VolList;
  int Result;

  public NFSVolLs(int Num) {
    NumNames = Num;
    // Slots are allocated once here and filled in place by each decode, so reusing the object
    // overwrites earlier results.
    VolList = new NFSVInfo[VolQuerySize];
    for (int i = 0; i < VolQuerySize; i++)
      VolList[i] = new NFSVInfo();
  }

  public int XDR_Args() {
    if (0 > xdr_int(xf, NumNames))
      return -1;
    return 0;
  }

  public int XDR_Resp() {
    Result = xdr_int( xf, 0);
    if (0 != Result)
      return 0;
    NumNames = xdr_int( xf, 0);
    if (m_error)
      return -1;
    NumVols = xdr_int( xf, 0);
    if (m_error)
      return -1;
    // Reads all eleven records whatever NumVols says, so a reply with NumVols 3 must still carry
    // 11 entries for decoding to finish.
    for (int i = 0; i < VolQuerySize; i++) {
      VolList[i].VolName = xdr_string(xf, null);
      if (m_error)
        return -1;
      VolList[i].VolStatus = xdr_string(xf, null);
      if (m_error)
        return -1;
      VolList[i].VolServer = xdr_string(xf, null);
      if (m_error)
        return -1;
      VolList[i].VolPath = xdr_string(xf, null);
      if (m_error)
        return -1;
      VolList[i].RSize = xdr_int( xf, 0);
      if (m_error)
        return -1;
      VolList[i].WSize = xdr_int( xf, 0);
      if (m_error)
        return -1;
      VolList[i].Tries = xdr_int( xf, 0);
      if (m_error)
        return -1;
      VolList[i].TimeOut = xdr_int( xf, 0);
      if (m_error)
        return -1;
      VolList[i].Permission = xdr_int( xf, 0);
      if (m_error)
        return -1;
    }

    return 0;
  }
}
