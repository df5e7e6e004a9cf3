/*
 * A topology that names a zone and reports its member nodes and their count.
 */
package com.sun.netstorage.mgmt.services.topology;

public interface Zone extends Topology {

  static final String sccs_id = "@(#)Zone.java 1.7   02/02/26 SMI";

  public TSTopologyNode[] getZoneMembers();
  
  public int getMemberCount();
  
  public String getName();
}
