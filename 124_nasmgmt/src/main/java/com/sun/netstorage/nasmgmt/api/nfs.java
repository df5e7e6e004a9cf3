/*
 * Facade over N_stubs for listing, looking up, setting and deleting NFS volume entries, and for
 * reading the last RPC error. init must run first, because every other method goes through the
 * stubs field that initialize creates.
 */
package com.sun.netstorage.nasmgmt.api;

public class nfs {
  public static final int SUCC = 0;
  public static final int FAIL = -1;

  private N_stubs stubs;
  String SerName;

  public nfs(String serName) {
    SerName = serName;
  }

  public int init() {
    return initialize(SerName);
  }

  public NFSVolLs NFSVolList(int i) {
    return stubs.NFSVolList(i);
  }

  public NFSVGtBN NFSVolGetBtName(String name){
    return stubs.NFSVolGetBtName(name);
  }

  public String NFSVolSet(String Name, String hosts, String options, String partName, int typeHint, int scheme, int option, int hostParmType, int valid) {
    return stubs.NFSVolSet(Name, hosts, options, partName, typeHint, scheme, option, hostParmType, valid);
  }

  public int NFSVolDelete(String Name) {
    return stubs.NFSVolDelete(Name);
  }

	/**
	 * A null server name returns FAIL and leaves stubs unassigned; otherwise SUCC is returned once
	 * stubs.init has been called.
	 */
	private int initialize(String serName) {

		if (serName == null) 
        		return FAIL;

  		stubs = new N_stubs(serName);
  		stubs.init();
  		return SUCC;
	}

  public String getRPCErrorString() {
    return stubs.getRPCErrorString();
  }

  public int getRPCErrorID() {
    return stubs.getRPCErrorVal();
  }
}
