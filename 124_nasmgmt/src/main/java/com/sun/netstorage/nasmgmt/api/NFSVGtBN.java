/*
 * Decodes the details of one named volume: XDR_Args sends only the name, and XDR_Resp reads a
 * status word followed, when it is zero, by four strings and five integers into the fields.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFSVGtBN extends XDR {
  String VolName;
  String VolStatus;
  String VolServer;
  String VolPath;
  int RSize;
  int WSize;
  int Tries;
  int TimeOut;
  int Perm;

  int Result;

  public NFSVGtBN(String Name) {
    VolName = Name;
  }

  public int XDR_Args() {
    if (null == xdr_string(xf, VolName))
      return -1;
    return 0;
  }

  public int XDR_Resp() {
    Result = xdr_int( xf, 0);
    // A nonzero status still returns 0 and leaves the other fields untouched, so callers tell
    // failure apart by Result.
    if (0 != Result)
      return 0;

    VolName = xdr_string(xf, null);
    if (m_error)
      return -1;
    VolStatus = xdr_string(xf, null);
    if (m_error)
      return -1;
    VolServer = xdr_string(xf, null);
    if (m_error)
      return -1;
    VolPath = xdr_string(xf, null);
    if (m_error)
      return -1;
    RSize = xdr_int( xf, 0);
    if (m_error)
      return -1;
    WSize = xdr_int( xf, 0);
    if (m_error)
      return -1;
    Tries = xdr_int( xf, 0);
    if (m_error)
      return -1;
    TimeOut = xdr_int( xf, 0);
    if (m_error)
      return -1;
    Perm = xdr_int( xf, 0);
    if (m_error)
      return -1;

    return 0;
  }

}
