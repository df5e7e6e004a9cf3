package com.sun.netstorage.mgmt.services.topology;

/**
 * Topology policy members associated with fabrics should be members of this
 * interface
 * 
 * 
 */
public interface FabricTopology extends Topology {
    /**
     * Topology operations scoped to a single fabric.
     */
    public final static String sccs_id = "@(#)FabricTopology.java 1.16  03/07/29 SMI";

    public TopologyGraph getPhysicalTopology();

    public TSTopologyNode[] getTopologySubset(TopologyPredicate predicate);

    public Zone[] getZones();

    public FabricId getFabricId();

    /**
     * Builds a graph from a zone's members; returns an empty graph for an unknown zone.
     */
    TopologyGraph getLogicalTopology(String zoneName);

    Zone getZone(String zoneName) throws TopologyElementNotFoundException;

    String toXML();
}
