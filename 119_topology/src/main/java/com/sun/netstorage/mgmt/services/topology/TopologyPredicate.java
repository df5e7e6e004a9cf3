/*
 * Test that getChildSubset applies to each child to keep or drop it.
 */
package com.sun.netstorage.mgmt.services.topology;

public interface TopologyPredicate {
  static final String sccs_id = "@(#)TopologyPredicate.java 1.3   02/02/26 SMI";

  public boolean execute(TSTopologyNode node);
}
