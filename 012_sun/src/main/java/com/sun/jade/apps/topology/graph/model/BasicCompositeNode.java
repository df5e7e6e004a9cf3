/*
 * A node that also holds child nodes in a Vector, so it can sit in a graph and act as one; adding
 * a child makes this node its parent. Deleting a child first clears its in and out edge sets,
 * while remove and removeAll only drop Vector entries and leave edges and parent links as they
 * are.
 */
package com.sun.jade.apps.topology.graph.model;

import java.util.Iterator;
import java.util.Vector;

/**
 * This is just a specific implementation of a node that is also a graph.
 *
 * @see com.sun.jade.apps.topology.graph.model.CompositeNode
 *
 */

public class BasicCompositeNode
    extends BasicNode
    implements CompositeNode {

    private Vector nodes = new Vector();

    ///////////////////// PUBLIC METHODS /////////////////////

    public BasicCompositeNode() {
	this(null);
    }

    public BasicCompositeNode(Object userObject) {
	super(userObject);
    }

    /**
     * The same node added twice is stored twice, and its parent is just overwritten, so it is not
     * taken out of any earlier graph.
     */
    public void add(BasicNode node) {
	nodes.addElement(node);
	node.setParent(this);
    }

    public boolean contains(Node node) {
	return nodes.contains(node);
    }

    /**
     * Deletes the child at index 0 until none remain, so every child's edges are cleared as well.
     */
    public void clear() {
	while (getNodeCount() > 0) {
	    delete((BasicNode)getNode(0));
	}
    }

    public void delete(BasicNode node) {
	node.getInEdgeSet().clear();
	node.getOutEdgeSet().clear();
	nodes.removeElement(node);
    }

    public int getNodeCount() {
	return nodes.size();
    }

    public Node getNode(int index) {
	return (Node)nodes.elementAt(index);
    }

    public int getIndex(Node node) {
	return nodes.indexOf(node);
    }

    public Iterator nodes() {
	return nodes.iterator();
    }

    public void remove(BasicNode node) {
	nodes.removeElement(node);
    }

    public void removeAll() {
	nodes.removeAllElements();
    }

    public String toString() {
	Object o = getUserObject();
	if (o != null) {
	    return "BasicCompositeNode[" + o.toString() + "]";
	}
	return super.toString();
    }
}
