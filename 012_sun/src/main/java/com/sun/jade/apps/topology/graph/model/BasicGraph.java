/*
 * Serializable, cloneable graph that keeps its nodes in an ArrayList in insertion order and
 * carries an optional user object. add records this graph as the node's parent; delete clears the
 * node's edge sets and then calls remove, whereas remove and removeAll drop list entries without
 * touching edges or parent links.
 */
package com.sun.jade.apps.topology.graph.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A minimal implementation of the Graph interface that maintains
 * a list of nodes.
 *
 */

public class BasicGraph
    implements Cloneable, IndexedGraph, java.io.Serializable {

    private Object   userObject   = null;
    private ArrayList nodes;

    ///////////////////// PUBLIC METHODS /////////////////////

    public BasicGraph() {
	nodes = new ArrayList();
    }

    public BasicGraph(Object userObject) {
	setUserObject(userObject);
	nodes = new ArrayList();
    }

    /**
     * The argument is only the list's initial capacity; the user object stays null.
     */
    public BasicGraph(int nodes) {
	this.nodes = new ArrayList(nodes);
    }

    public synchronized void add(BasicNode node) {
	nodes.add(node);
	node.setParent(this);
    }

    public boolean contains(Node node) {
	return nodes.contains(node);
    }

    public void clear() {
	while (getNodeCount() > 0) {
	    delete((BasicNode)getNode(0));
	}
    }

    // remove the node from the graph and properly detach its edges
    public synchronized void delete(BasicNode node) {
	node.getInEdgeSet().clear();
	node.getOutEdgeSet().clear();
	remove(node);
    }

    public int getNodeCount() {
	return nodes.size();
    }

    public Node getNode(int pos) {
	return (Node)nodes.get(pos);
    }

    public int getIndex(Node node) {
	return nodes.indexOf(node);
    }

    public Object getUserObject() {
	return userObject;
    }

    public Iterator nodes() {
	return nodes.iterator();
    }

    /**
     * For a node not in the graph indexOf returns -1, and remove(-1) then throws
     * IndexOutOfBoundsException.
     */
    public void remove(BasicNode node) {
	int index = nodes.indexOf(node);
	nodes.remove(index);
    }

    public void removeAll() {
	nodes.clear();
    }

    public void setUserObject(Object userObject) {
	this.userObject = userObject;
    }

    public String toString() {
	Object o = getUserObject();
	if (o != null) {
	    return "BasicGraph[" + o.toString() + "]";
	}
	return super.toString();
    }

    /**
     * The copy gets a new list holding the same node objects, whose parents still point at this
     * graph.
     */
    public Object clone()
    {
	BasicGraph g = new BasicGraph();
	g.userObject = userObject;
	g.nodes = (ArrayList)nodes.clone();
	return(g);
    }
}
