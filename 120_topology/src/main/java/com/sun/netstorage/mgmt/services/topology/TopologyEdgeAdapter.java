package com.sun.netstorage.mgmt.services.topology;

import diva.graph.modular.Edge;
import diva.graph.modular.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * TopologyEdgeAdapter the adapter class to adapt stub's data to
 * fit the graph simulator in sim mode.
 */
public class TopologyEdgeAdapter
    implements TSTopologyEdge, Edge {

    static final String sccs_id = "@(#)TopologyEdgeAdapter.java 1.12   03/06/17 SMI";

    private boolean directed_ = true;

    private TopologyNodeAdapter head_ = null;
    private TopologyNodeAdapter tail_ = null;

    private double weight_ = 1.0;

    private String semanticObject_ = null;

    private Map properties_ = new HashMap();

    public TopologyEdgeAdapter(Object o) {
        // Calls toString on the argument at once, so null throws NullPointerException.
        this(o.toString(), null, null, null);
    }

    public TopologyEdgeAdapter(String sobj, TopologyNodeAdapter head,
                                TopologyNodeAdapter tail, Map properties) {
        semanticObject_ = sobj;

        // Wiring goes through the setters so the head and tail nodes register this edge; with null
        // ends nothing is registered.
        setTail(tail);
        setHead(head);
        if (properties != null) {
            // Keeps the caller's map itself, so later setProperty calls change that map too.
            properties_ = properties;
        }
    }

    /**
     * @return boolean - always true
     */
    public boolean acceptHead(Node node) {
        return true;
    }

    /**
     * @return boolean - always true
     */
    public boolean acceptTail(Node node) {
        return true;
    }

    /**
     * @return TopologyNodeAdapter
     */
    public Node getHead() {
        return head_;
    }

    // <Topology>
    /**
     * Gets the adapted head node.
     *
     * @return TSTopologyNode
     */
    public synchronized TSTopologyNode getHeadNode() {
        return head_;
    }
    // </Topology>

    /**
     * @return the semantic object
     */
    public String getOid() {
        return semanticObject_;
    }

    // <Topology>
    /**
     * @param oid the property to return its associated value.
     */
    public synchronized Object getProperty(String oid) {
        return properties_.get(oid);
    }

    /**
     * @return Object
     */
    public synchronized Object getSemanticObject() {
        return semanticObject_;
    }
    // </Topology>

    /**
     * @return TopologyNodeAdapter
     */
    public Node getTail() {
        return tail_;
    }

    // <Topology>
    /**
     * @see TopologyEdgeAdapter#getHeadNode()
     * @return TSTopologyNode
     */
    public synchronized TSTopologyNode getTailNode() {
        return tail_;
    }

    /**
     * @return double
     */
    public synchronized double getWeight() {
        return weight_;
    }
    // </Topology>

    /**
     * @return boolean
     */
    public synchronized boolean isDirected() {
        return directed_;
    }

    /**
     * @param directed
     */
    public void setDirected(boolean directed) {
        directed_ = directed;
    }

    /**
     * @param head a TopologyNodeAdapter.
     */
    public void setHead(Node head) {
        // Moving an edge first removes it from the old head's out-edges, so a node never lists an
        // edge that no longer points at it.
        if (head_ != null) {
            head_.removeOutEdge(this);
        }

        // The cast throws ClassCastException for any Node that is not a TopologyNodeAdapter; null
        // is allowed and leaves the edge detached.
        head_ = (TopologyNodeAdapter) head;

        if (head_ != null) {
            head_.addOutEdge(this);
        }
    }

    /**
     * sets the property
     * @param key
     * @param value
     */
    public void setProperty(String key, Object value) {
        properties_.put(key, value);
    }

    /**
     * sets the semantic object
     */
    public void setSemanticObject(Object o) {
        // Only the string form is kept; getSemanticObject returns that string, not the object
        // passed in.
        semanticObject_ = o.toString();
    }

    /**
     * @param tail a TopologyNodeAdapter
     */
    public void setTail(Node tail) {
        // Mirrors setHead: the old tail's in-edge list is kept in step before the tail changes.
        if (tail_ != null) {
            tail_.removeInEdge(this);
        }

        tail_ = (TopologyNodeAdapter) tail;

        if (tail_ != null) {
            tail_.addInEdge(this);
        }
    }

    /**
     * @param weight
     */
    public void setWeight(double weight) {
        weight_ = weight;
    }


    /**
     * @return String
     */
    public String toString() {
        return "Edge[" + semanticObject_ + "]";
    }


    /**
     * Returns this edge as an XML fragment.
     */
    public String toXML() {

        StringBuffer xml = new StringBuffer();
        xml.append("<edge>");

        //
        // delegate
        //
        xml.append("<delegate>" + semanticObject_.toString() +
                   "</delegate>");

        //
        // head node
        //
        String hOid = head_.getOid();
        String hDomainId = head_.getId();
        String hType = head_.getType();

        xml.append("<headNode>");
        xml.append("<delegate>" + hOid + "</delegate>");
        xml.append("<domainId>" + hDomainId + "</domainId>");
        xml.append("<type>" + hType + "</type>");
        xml.append("</headNode>");

        //
        // tail node
        //
        String tOid = tail_.getOid();
        String tDomainId = tail_.getId();
        String tType = tail_.getType();

        xml.append("<tailNode>");
        xml.append("<delegate>" + tOid + "</delegate>");
        xml.append("<domainId>" + tDomainId + "</domainId>");
        xml.append("<type>" + tType + "</type>");
        xml.append("</tailNode>");
        xml.append("</edge>");

        return xml.toString();
    }
}
