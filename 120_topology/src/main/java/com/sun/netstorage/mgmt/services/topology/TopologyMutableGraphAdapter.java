package com.sun.netstorage.mgmt.services.topology;

import diva.graph.GraphUtilities;
import diva.graph.modular.BasicModularGraphModel;
import diva.graph.modular.Edge;
import diva.graph.modular.Graph;
import diva.graph.modular.MutableEdgeModel;

import java.util.Iterator;
import java.util.Map;

/**
 *
 * Extension to Topology Graph Adapter that deals with mutation
 * of a topology graph (modification to it).
 *
 */
public class TopologyMutableGraphAdapter extends BasicModularGraphModel {

    /**
     * Base-class constructor
     * @param graph a graph to do stuff with
     */
    public TopologyMutableGraphAdapter(Graph graph) {
        super(graph);
    }

    /**
     * Adds a child node to a parent node via the parent model
     * @param node child
     * @param parent parent
     */
    protected void addNode(TSTopologyNode node, Object parent) {
        // Attaching works by setting the parent. A null parent is what detaches the node in
        // removeNode.
        getMutableNodeModel(node).setParent(node, parent);
    }

    /**
     * Connects an edge to the model (sets source and destination)
     * @param edge edge to set
     * @param outnode source
     * @param endnode destination
     */
    protected void connectEdge(Edge edge, TSTopologyNode outnode,
        TSTopologyNode endnode) {
        MutableEdgeModel mm = getMutableEdgeModel(edge);
        // Head is the source and tail is the destination, the reverse of the usual diva naming.
        // Path searches elsewhere rely on this.
        mm.setHead(edge, outnode);
        mm.setTail(edge, endnode);
    }

    /**
     *
     * @param id edge id
     * @param outNode source node
     * @param inNode destination node
     * @param map props
     * @return edge instance
     */
    protected static Edge createEdge(String id, TSTopologyNode outNode,
        TSTopologyNode inNode, Map map) {
        TopologyEdgeAdapter ee = new TopologyEdgeAdapter(id,
            (TopologyNodeAdapter)outNode,
            (TopologyNodeAdapter)inNode, map);
        // Every created edge is registered with RootRealm before it is returned.
        RootRealm.storeEdge(ee);
        return ee;
    }

    /**
     *
     * @param oid id type string
     * @param id id id string
     * @param type node type string
     * @param props properties
     * @param parents parent nodes
     * @param adap node adapter
     * @param parent parent node
     * @return node instance
     */
    protected static TopologyNodeAdapter createNode(String oid, String id,
        String type, Map props, TSTopologyNode[] parents,
        TopologyNodeAdapter adap, TopologyNodeAdapter parent) {
        return new TopologyNodeAdapter(oid, id, type, props, parents,
            adap, parent, null, null);
    }

    /**
     * Disconnects an edge and removes it from the model
     * @param edge type instance
     */
    protected void disconnectEdge(TSTopologyEdge edge) {
        MutableEdgeModel mm = getMutableEdgeModel(edge);
        // Both ends are cleared, which detaches the edge from the model.
        mm.setTail(edge, null);
        mm.setHead(edge, null);
    }

    /**
     * Removes all edges from a node's child
     * @param node proto node type to remove
     */
    private void removeChildNodeEdges(TSTopologyNode node) {
        Iterator i = GraphUtilities.partiallyContainedEdges(node, this);
        while (i.hasNext())
            disconnectEdge((TSTopologyEdge)i.next());
    }

    /**
     * Removes the in edges only of the node
     * @param node proto node
     */
    private void removeInEdges(TSTopologyNode node) {
        Iterator i = inEdges(node);
        while (i.hasNext())
            disconnectEdge((TSTopologyEdge)i.next());
    }

    /**
     * Removes the node from the model completely
     * @param node node to remove
     */
    protected void removeNode(TSTopologyNode node) {
        // Edges are cleared before the parent is unset, so no edge is left pointing at a detached
        // node. Edges still being iterated are changed while the loop runs.
        removeChildNodeEdges(node);
        removeInEdges(node);
        removeOutEdges(node);
        getMutableNodeModel(node).setParent(node, null);
    }

    /**
     * Removes the out-bound edges only of the node
     * @param node proto node
     */
    private void removeOutEdges(TSTopologyNode node) {
        Iterator i = outEdges(node);
        while (i.hasNext())
            disconnectEdge((TSTopologyEdge)i.next());
    }

    static final String sccs_id =
        "@(#)TopologyMutableGraphAdapter.java 1.13   03/06/17 SMI";
}
