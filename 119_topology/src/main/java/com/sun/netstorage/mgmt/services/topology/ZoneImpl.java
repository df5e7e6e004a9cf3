/*
 * A zone kept as a name and a hash set of member nodes, with one Date that is reset in place on
 * creation and on each successful add or remove. Members are distinct by the nodes' equals and
 * hashCode. Adding a node already present, or removing an absent one, throws and leaves both the
 * set and the time unchanged.
 */
package com.sun.netstorage.mgmt.services.topology;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ZoneImpl implements Zone {


  private Date   lastUpdated_ = new Date();
  private String zoneName_;
  private Set    nodes_       = new HashSet();

  static final String sccs_id = "%Z%%M% %I%   %E% SMI";

  public ZoneImpl(String zoneName) {
    setZoneName(zoneName);
  }

  public synchronized TSTopologyNode[] getZoneMembers() {
    return (TSTopologyNode[])nodes_.toArray(new TSTopologyNode[0]);
  }
  
  public synchronized int getMemberCount() {
    return nodes_.size();
  }
  
  public synchronized String getName() {
    return zoneName_;
  }
  public boolean contains(TSTopologyNode node) {
    return nodes_.contains(node);
  }

  /**
   * The zone name also serves as its id.
   */
  public String getId() {
    return getName();
  }

  /**
   * Returns the live Date, which moves with later updates.
   */
  public Date lastUpdated() {
    return lastUpdated_;
  }

  private void updateZone() {
    lastUpdated_.setTime(System.currentTimeMillis());
  }

  private void setZoneName(String zoneName) {
    zoneName_ = zoneName;
    updateZone();
  }

  protected synchronized void addMember(TSTopologyNode node) throws TopologyDuplicateElementException {
    if (nodes_.add(node) == false) {
      throw new TopologyDuplicateElementException("Given node already exists.");
    }

    updateZone();
  }

  protected synchronized void removeMember(TSTopologyNode node) throws TopologyElementNotFoundException{
    if (nodes_.remove(node) == false) {
      throw new TopologyElementNotFoundException("Node not found within topology.");
    }

    updateZone();
  }
  
  public String toString() {
    return "Zone Name: " + getId();
  }
}
