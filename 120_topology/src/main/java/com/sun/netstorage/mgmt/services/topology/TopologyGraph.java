package com.sun.netstorage.mgmt.services.topology;

/**
 * TopologyGraph interface defines the core getters that must be
 * implemented by any TopologyGraph - basically a topologically correct model.
 */
public interface TopologyGraph extends Topology {

    static final String sccs_id = "@(#)TopologyGraph.java 1.15   03/06/17 SMI";

    /**
     * Gets all edges.
     * @return TSTopologyEdge[].
     */
    TSTopologyEdge[] getAllEdges();
    
    
    /**
     * Return the names of all fabrics in this instance
     * in an array
     * @return array of String representing Fabric names
     */
    String[] getFabricNames();

    /**
     * Gets the number of nodes in the topology.
     * @return int
     */
    int getNodeCount();

    /**
     * Answers the nodes of the topology.
     * @return TSTopologyNode[]
     */
    TSTopologyNode[] getNodes();

    /**
     * Retrieves nodes of given type.  
     * @param type the node type.
     * @return TSTopologyNode [] nodes.
     */
    TSTopologyNode[] getNodesByType(String type);

    TSTopologyNode[][] getPathsBetween(TSTopologyNode source,
                TSTopologyNode destination)
        throws TopologyElementNotFoundException;

    /*
     * Convenience method to ask a node for its peers.
     */
    public TSTopologyNode[] getPeers(TSTopologyNode node);

    /**
     * Returns the topology as an XML document.
     */
    public String toXML();
}
