package com.sun.netstorage.mgmt.services.topology;

import java.util.Map;

/**
 * This defines the contract by which all discovery
 * and topology bindings are done.
 */
public interface PhysicalTopologyBuilder {
    static final String sccs_id = "@(#)PhysicalTopologyBuilder.java 1.10   02/02/26 SMI";

    /**
     * For a given raw object, the identifiers along with any interesting
     * and aggregate properties are passed in to build a node.
     *
     * @param semanticObject Object
     * @param stringId String
     * @param aType String
     * @param properties Map
     * @param children TSTopologyNode[]
     * @return TSTopologyNode
     * @throws TopologyDuplicateElementException the node already exists
     * @throws TopologyMalformedNodeException the node could not be built
     */
    public TSTopologyNode addNode(Object semanticObject, String stringId,
            String aType, Map properties, TSTopologyNode[] children)
    throws TopologyDuplicateElementException, TopologyMalformedNodeException;

    /**
     * For a given raw object, the identifiers along with any interesting
     * and aggregate properties are passed in to build a node within
     * the given fabric.
     *
     * @param semanticObject Object
     * @param stringId String
     * @param aType String
     * @param properties Map
     * @param children TSTopologyNode[]
     * @param fabricId FabricId
     * @return TSTopologyNode
     * @throws TopologyDuplicateElementException the node already exists
     * @throws TopologyMalformedNodeException the node could not be built
     */
    public TSTopologyNode addNode(Object semanticObject, String stringId,
            String aType, Map properties, TSTopologyNode[] children,
            FabricId fabricId)
    throws TopologyDuplicateElementException, TopologyMalformedNodeException;

    /**
     * This will add the given children to the parent node.
     *
     * @param parent TSTopologyNode
     * @param children TSTopologyNode[]
     * @throws TopologyElementNotFoundException the parent is not in the topology
     */
    public void addChildren(TSTopologyNode parent, TSTopologyNode[] children)
    throws TopologyElementNotFoundException;

    /**
     * This will attach a property to this node metadata.
     *
     * @param node TSTopologyNode
     * @param name Object
     * @param key Object
     * @throws TopologyElementNotFoundException the node is not in the topology
     */
    public void addProperty(TSTopologyNode node, Object name, Object key)
    throws TopologyElementNotFoundException;

    /**
     * This function removes the edge/arc/link between the two nodes.
     *
     * @param from TSTopologyNode
     * @param to TSTopologyNode
     * @param semanticObject Object
     * @throws TopologyElementNotFoundException one of the nodes is not in the topology
     */
    public void removeEdge(TSTopologyNode from, TSTopologyNode to,
            Object semanticObject) throws TopologyElementNotFoundException;

    /**
     * This will remove the given node from the topology graph.
     *
     * @param node TSTopologyNode
     * @throws TopologyElementNotFoundException - The node was not found anywhere in the graph.
     */
    public void removeNode(TSTopologyNode node) throws TopologyElementNotFoundException;

    /**
     * This will create a directed graph edge from the head node to the tail node.
     *
     * @param head TSTopologyNode
     * @param tail TSTopologyNode
     * @throws TopologyElementNotFoundException one of the nodes given does not exist in the topology
     */
    public void addEdge(TSTopologyNode head, TSTopologyNode tail,
            Object semanticEdge, boolean subSysPatch) throws TopologyElementNotFoundException;
}
