/*
 * Sends the group name followed by the hosts string, and reads one integer reply into result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/*
 * Client stub class for Delete hosts from hostgroup
 */
class delHfrmG extends XDR {
  private String name, hosts;
  public int result;

  public delHfrmG(String name, String hosts) {
    this.name = name;
    this.hosts = hosts;
  }

  /**
   * The name must go before hosts; a null from either string write stops with -1.
   */
  public int XDR_Args() {
    if (xdr_string(xf, name) == null)
	return(-1);
    if (xdr_string(xf, hosts) == null)
	return(-1);
    return(0);
  }

  public int XDR_Resp() {
    result = xdr_int(xf, 0);
	if( m_error)
	    return(-1);
    return (0);
  }
}
