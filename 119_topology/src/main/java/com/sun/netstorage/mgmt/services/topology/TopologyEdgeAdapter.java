/*
 * Ties a semantic object to two TopologyNodeAdapter endpoints and keeps the nodes' edge lists in
 * step with the edge. An edge is recorded as an out-edge of its head and an in-edge of its tail.
 * The setters detach the edge from the old endpoint before attaching it to the new one, and the
 * constructors go through the same setters.
 */
package com.sun.netstorage.mgmt.services.topology;

import diva.graph.modular.Edge;
import diva.graph.modular.Node;

public class TopologyEdgeAdapter implements
    TSTopologyEdge,
    Edge {

    static final String sccs_id =
      "@(#)TopologyEdgeAdapter.java 1.7   02/02/26 SMI";

    public TopologyEdgeAdapter(Object semanticObject) {
	this(semanticObject, null, null);
    }

    public TopologyEdgeAdapter(Object semanticObject, TopologyNodeAdapter head,
	    TopologyNodeAdapter tail) {
	setSemanticObject(semanticObject);
	setTail(tail);
	setHead(head);
    }

    public boolean acceptHead(Node n) {
	return true;
    }

    public boolean acceptTail(Node n) {
	return true;
    }

    public Node getHead() {
	return head_;
    }

    public synchronized TSTopologyNode getHeadNode() {
	return head_;
    }

    public synchronized Object getProperty(String key) {
	return null;
    }

    public synchronized Object getSemanticObject() {
	return semanticObject_;
    }

    public Node getTail() {
	return tail_;
    }

    public synchronized TSTopologyNode getTailNode() {
	return tail_;
    }

    public synchronized double getWeight() {
	return weight_;
    }

    public synchronized boolean isDirected() {
	return directed_;
    }

    public void setDirected(boolean d) {
	directed_ = d;
    }

    /**
     * Passing null only detaches the edge from its current head. A Node that is not a
     * TopologyNodeAdapter fails the cast after the old head has already been detached.
     */
    public void setHead(Node newHead) {
	if (head_ != null) {
	    head_.removeOutEdge(this);
	}
	head_ = (TopologyNodeAdapter) newHead;
	if (head_ != null) {
	    head_.addOutEdge(this);
	}
    }

    public void setProperty(String key, Object value) {
    }

    public void setSemanticObject(Object o) {
	semanticObject_ = o;
    }

    public void setTail(Node newTail) {
	if (tail_ != null) {
	    tail_.removeInEdge(this);
	}
	tail_ = (TopologyNodeAdapter) newTail;
	if (tail_ != null) {
	    tail_.addInEdge(this);
	}
    }

    public void setWeight(double weight) {
	weight_ = weight;
    }

    public String toString() {
	return "Edge[" + semanticObject_ + "]";
    }

    /**
     * New edges are directed, with weight 1.0, until set otherwise.
     */
    private boolean directed_ = true;
    private TopologyNodeAdapter head_ = null;
    private TopologyNodeAdapter tail_ = null;
    private double weight_ = 1.0;
    private Object semanticObject_ = null;
}
