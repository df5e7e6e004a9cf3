/*
 * A diva modular graph model for topology nodes that stamps one shared Date whenever its structure
 * changes. addNode, connectEdge, disconnectEdge and removeNode go through the node and edge models
 * the base class returns, then set that Date to the current time. removeNode disconnects edges in
 * a fixed order before it clears the parent. First come the edges that GraphUtilities reports as
 * partially contained in the node, then the node's own in edges, then its out edges. The static
 * factories build the concrete adapter node and edge types.
 */
package com.sun.netstorage.mgmt.services.topology;

import diva.graph.GraphUtilities;
import diva.graph.modular.BasicModularGraphModel;
import diva.graph.modular.Edge;
import diva.graph.modular.Graph;
import diva.graph.modular.MutableEdgeModel;
import diva.graph.modular.NodeModel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class TopologyMutableGraphAdapter
    extends BasicModularGraphModel  {

  /**
   * One Date object, changed in place by setTime; lastUpdated hands out this same object, so a
   * caller's reference moves with later changes.
   */
  private Date lastUpdated_ = null;

  static final String sccs_id = "@(#)TopologyMutableGraphAdapter.java 1.8   02/03/12 SMI";

  public TopologyMutableGraphAdapter(Graph root){
    super(root);

    // Initialize timers
    lastUpdated_ = new Date(System.currentTimeMillis());
  }

  protected void addNode(TSTopologyNode newNode, Object parent) {
    // The node enters the graph only by getting a parent through the node model.
    getMutableNodeModel(newNode).setParent(newNode,parent);

    // Update the timers
    lastUpdated_.setTime(System.currentTimeMillis());
  }

  protected void connectEdge(Edge edge, TSTopologyNode tail,
      TSTopologyNode head){

    MutableEdgeModel model = (MutableEdgeModel)getMutableEdgeModel(edge);
    model.setHead(edge, tail);
    model.setTail(edge, head);

    // Update the timers
    lastUpdated_.setTime(System.currentTimeMillis());
  }

  protected static Edge createEdge(Object semanticObject, TSTopologyNode sourceNode,
      TSTopologyNode targetNode){
    // Both nodes are cast to TopologyNodeAdapter, so any other TSTopologyNode implementation fails
    // with ClassCastException.
    return new TopologyEdgeAdapter(semanticObject, (TopologyNodeAdapter)sourceNode,
      (TopologyNodeAdapter)targetNode);
  }

  protected static TopologyNodeAdapter createNode(String domainId, String type, Map properties,
                                       TSTopologyNode[] children,
                                       long internalId,
                                       TopologyNodeAdapter parent) {
    return new TopologyNodeAdapter(domainId, type, properties, children,
      internalId, parent);
  }

  protected void disconnectEdge(TSTopologyEdge edge){
    MutableEdgeModel model = (MutableEdgeModel)getMutableEdgeModel(edge);
    // Setting both ends to null detaches the edge from its nodes.
    model.setTail(edge, null);
    model.setHead(edge, null);

    // Update the timers
    lastUpdated_.setTime(System.currentTimeMillis());
  }

  public synchronized Date lastUpdated() {
    return lastUpdated_;
  }

  private void removeChildNodeEdges(TSTopologyNode node) {
    Iterator edges = GraphUtilities.partiallyContainedEdges(node, this);
    while (edges.hasNext()) {
      disconnectEdge((TSTopologyEdge)edges.next());
    }
  }

  private void removeInEdges(TSTopologyNode node) {
    Iterator nodeInEdges = this.inEdges(node);
    while (nodeInEdges.hasNext()) {
      disconnectEdge((TSTopologyEdge)nodeInEdges.next());
    }
  }

  /**
   * Edges are removed before the parent link, so no edge stays attached to a node that has left
   * the graph.
   */
  protected void removeNode(TSTopologyNode node) {
    // Remove any perhaps stray edges associated with child nodes
    removeChildNodeEdges(node);
    // Remove any in edges for this node
    removeInEdges(node);
    // Remove any out edges for this node
    removeOutEdges(node);
    NodeModel model = (NodeModel)getMutableNodeModel(node);
    model.getParent(node);
    getMutableNodeModel(node).setParent(node, null);

    // Update the timers
    lastUpdated_.setTime(System.currentTimeMillis());
  }

  private void removeOutEdges(TSTopologyNode node) {
    Iterator nodeOutEdges = this.outEdges(node);
    while (nodeOutEdges.hasNext()) {
      disconnectEdge((TSTopologyEdge)nodeOutEdges.next());
    }
  }
}
