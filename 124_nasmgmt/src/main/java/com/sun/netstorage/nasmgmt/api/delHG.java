/*
 * Sends the group name as the only argument and stores the single integer reply in result; -1
 * marks an encode or decode failure.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Delete Hosts Group
 */
class delHG extends XDR {
  String name;
  int result;
  
  public delHG(String name) {
    this.name = name;
  }

  public int XDR_Args() {
    if (xdr_string(xf, name) == null) {
	return (-1);
    }
    return(0);
  }

  public int XDR_Resp() {
    result = xdr_int(xf, 0);
    if (m_error)
      return(-1);
    return(0);
  }
}
