package com.sun.netstorage.mgmt.services.topology;

/**
 * Common base for graphs and nodes: anything that has an id and can be asked about membership.
 */
public interface Topology {

    static final String sccs_id =
      "@(#)Topology.java 1.4   02/02/26 SMI";

    /**
     * contains - used to determine if a node is part of the graph
     *
     * @param node The node to check
     * @return if the node was found
     */
    public boolean contains(TSTopologyNode node);

    /**
     * getId - gets the ID of the graph/topology
     *
     * @return The ID of the graph/topology
     */
    public String getId();
}
