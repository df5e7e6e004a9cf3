package com.sun.netstorage.mgmt.services.topology;

import java.util.Map;

/**
 * Topology builder is used to populate a given topology with nodes and edges.
 */
public interface PhysicalTopologyBuilder {

    String sccs_id = "@(#)PhysicalTopologyBuilder.java 1.14   03/06/17 SMI";

	/**
	 * @param parent
	 * @param children
	 */
	void addChildren(TSTopologyNode parent, TSTopologyNode[] children)
		throws TopologyElementNotFoundException;

    /**
     * Implementations signal a node missing from the topology with
     * TopologyElementNotFoundException.
     */
    void addProperty(
        TSTopologyNode node, Object key, Object value)
        throws TopologyElementNotFoundException;

    void removeEdge(
        TSTopologyNode node1,
        TSTopologyNode node2, Object semantic)
        throws TopologyElementNotFoundException;

    void removeNode(TSTopologyNode node)
        throws TopologyElementNotFoundException;

	/**
	 * @param node1
	 * @param node2
	 * @param semantic
	 */
	void addEdge(
        TSTopologyNode node1,
		TSTopologyNode node2, String semantic, boolean bidirectional,
		Map properties)
		throws TopologyElementNotFoundException;

    /**
     * @param oid The semantic object.
     * @param name The id of the node.
     * @param id The type of the node.
     * @param properties The node properties.
     * @param children
     * @param specs The fabric the node belongs to.
     * @param parent
     * @return The node added.
     *
     * @throws TopologyDuplicateElementException
     * @throws TopologyMalformedNodeException
     */
    TSTopologyNode addNode(String oid,
    		String name, String id, Map properties,
    		TSTopologyNode[] children, FabricId specs,
    		TSTopologyNode parent)
    		throws TopologyDuplicateElementException,
    		TopologyMalformedNodeException;


}
