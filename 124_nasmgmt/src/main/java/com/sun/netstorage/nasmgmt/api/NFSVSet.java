/*
 * Encodes a full set of settings for one volume and reads back a status. The constructor fills all
 * nine sent fields, and XDR_Args writes them in a fixed order, four strings then five integers,
 * stopping with -1 at the first encoder call that reports failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFSVSet extends XDR {
  String VolName;
  String VolStatus;
  String VolServer;
  String VolPath;
  int RSize;
  int WSize;
  int Tries;
  int TimeOut;
  int Perm;
  String ErrMessage;
  int Result;

  public NFSVSet(String Name, String Status, String Server, String Path, int RSiz, int WSiz, int Try, int TO, int P) {
    VolName = Name;
    VolStatus = Status;
    VolServer = Server;
    VolPath = Path;
    RSize = RSiz;
    WSize = WSiz;
    Tries = Try;
    TimeOut = TO;
    Perm = P;
  }

  public int XDR_Args() {
    if (null == xdr_string(xf, VolName))
      return -1;
    if (null == xdr_string(xf, VolStatus))
      return -1;
    if (null == xdr_string(xf, VolServer))
      return -1;
    if (null == xdr_string(xf, VolPath))
      return -1;
    if (0 > xdr_int(xf, RSize))
      return -1;
    if (0 > xdr_int(xf, WSize))
      return -1;
    if (0 > xdr_int(xf, Tries))
      return -1;
    if (0 > xdr_int(xf, TimeOut))
      return -1;
    if (0 > xdr_int(xf, Perm))
      return -1;
    return 0;
  }

  public int XDR_Resp() {
    Result = xdr_int( xf, 0);
    if (0 == Result)
      return 0; // <=== RETURN NO ERROR
    // A nonzero status is followed by a message string, yet the method still returns 0 here, so
    // callers read Result and ErrMessage to see the failure.
    ErrMessage = xdr_string(xf, null);
    if (m_error)
      return -1;
    return 0;
  }

}
