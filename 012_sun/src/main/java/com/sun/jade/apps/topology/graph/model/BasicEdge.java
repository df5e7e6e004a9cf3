package com.sun.jade.apps.topology.graph.model;

/**
 * A minimal implementation of the Edge interface. Creating the edge links it into the out-edges
 * of its tail and the in-edges of its head; detach unlinks it from both.
 *
 * <p>
 *
 * A reference to a user-specified object can be stored along with
 * the edge.
 *
 * @see com.sun.jade.apps.topology.graph.model.Edge
 */

public class BasicEdge
    implements Edge, java.io.Serializable {

    private Object    userObject = null;
    private BasicNode tail;
    private BasicNode head;
    /**
     * Links are undirected unless set otherwise; the graph walks both ends either way.
     */
    private boolean   directed   = false;

    ///////////////////// PUBLIC METHODS /////////////////////

    public BasicEdge(BasicNode tail, BasicNode head) {
	this(null, tail, head);
    }

    public BasicEdge(Object userObject, BasicNode tail, BasicNode head) {
	this.userObject = userObject;
	this.tail = tail;
	this.head = head;
	tail.getOutEdgeSet().add(this);
	head.getInEdgeSet().add(this);
    }

    public void detach() {
	tail.getOutEdgeSet().remove(this);
	head.getInEdgeSet().remove(this);
    }

    public Node getHead() {
	return head;
    }

    public Node getTail() {
	return tail;
    }

    public Object getUserObject() {
	return userObject;
    }

    public boolean isDirected() {
	return directed;
    }

    public void setDirected(boolean flag) {
	directed = flag;
    }

    /**
     * Falls back to the identity-based Object form when no user object is set.
     */
    public String toString() {
	Object o = getUserObject();
	if (o != null) {
	    return "BasicEdge[" + o.toString() + "]";
	}
	return super.toString();
    }
}
