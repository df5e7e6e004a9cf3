/*
 * Graph node holding an optional user object, the graph it was added to, separate edge sets for
 * incoming and outgoing edges, and a visited flag read and written through isVisited and
 * setVisited. inEdges and outEdges iterate over snapshots of those sets, and toString shows the
 * user object when one is set, otherwise Object's default text.
 */
package com.sun.jade.apps.topology.graph.model;

import java.util.Iterator;

/**
 * A minimal implementation of the Node interface.
 *
 * <p>
 *
 * A reference to a user-specified object can be stored along with
 * the node.
 *
 * @see com.sun.jade.apps.topology.graph.model.Node
 *
 */

public class BasicNode
    implements Node, java.io.Serializable {

    private Object      userObject = null;
    private Graph       parent     = null;
    private BasicEdgeSet in         = new BasicEdgeSet();
    private BasicEdgeSet out        = new BasicEdgeSet();
    private boolean visited = false;

    ///////////////////// PUBLIC METHODS /////////////////////

    public BasicNode() {
	this(null);
    }

    public BasicNode(Object userObject) {
	this.userObject = userObject;
    }

    public BasicEdgeSet getInEdgeSet() {
	return in;
    }

    public BasicEdgeSet getOutEdgeSet() {
	return out;
    }

    public Graph getParent() {
	return parent;
    }

    public Object getUserObject() {
	return userObject;
    }

    public boolean isVisited() {
	return visited;
    }

    public Iterator inEdges() {
	return getInEdgeSet().edges();
    }

    public Iterator outEdges() {
	return getOutEdgeSet().edges();
    }

    /**
     * Only stores the reference; the node is not removed from any previous parent.
     */
    public void setParent(Graph parent) {
	this.parent = parent;
    }

    public void setUserObject(Object userObject) {
	this.userObject = userObject;
    }

    public void setVisited(boolean visited) {
	this.visited = visited;
    }

    public String toString() {
	Object o = getUserObject();
	if (o != null) {
	    return "BasicNode[" + o.toString() + "]";
	}
	return super.toString();
    }
}
