package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFSVDel extends XDR {
  String VolName;
  int Result;

  public NFSVDel(String Vol) {
    VolName = Vol;
  }

  public int XDR_Args() {
    if (null == xdr_string(xf, VolName))
      return -1;
    return 0;
  }

  /**
   * A zero status counts as success here, and any nonzero status gives -1, as in the
   * other volume marshallers.
   */
  public int XDR_Resp() {
    Result = xdr_int( xf, 0);
    if (0 != Result)
      return -1;
    return 0;
  }


}
