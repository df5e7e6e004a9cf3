package com.sun.netstorage.mgmt.services.topology;

import diva.graph.modular.CompositeNode;
import diva.graph.modular.Edge;
import diva.graph.modular.Graph;
import diva.util.ArrayIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* The backend implementation which hold the data for the nodes.
* The nodes in this list are local nodes only, so if a node has
* any children, only the children which are directly
* related to this node (i.e. there is an edge between them)
*/
class TopologyNodeAdapter
    implements TSTopologyNode, CompositeNode {
  static final String sccs_id = "@(#)TopologyNodeAdapter.java 1.24  02/03/22 SMI";

  /**
   * The list of children
   */
  private List childNodes_ = new ArrayList();

  /**
   * The list of in edges
   */
  private List inEdges_ = new ArrayList();

  /**
   * The list of out edges
   */
  private List outEdges_ = new ArrayList();

  /**
   * The id of this node
   */
  private String domainId_ = null;

  /**
   * The type of this node
   */
  private String type_ = null;

  /**
   * The custom properties of this node
   */
  private Map properties_ = new HashMap();
  
  
  private TopologyNodeAdapter immediateParent_ = null;

  /**
   * A reference to the root realm of this node.
   */
  private TopologyNodeAdapter rootParentGraph_ = null;

  /**
   * The id of the model's object of this node
   */
  private long internalNodeId_ = 0;

  /**
   * Duplicates are not checked; adding the same child twice lists it twice.
   */
  protected void add(TSTopologyNode child) {
    childNodes_.add(child);
  }

  protected void remove(TSTopologyNode child) {
    childNodes_.remove(child);
  }

  protected void addInEdge(Edge newEdge) {
    inEdges_.add(newEdge);
  }

  protected void addOutEdge(Edge newEdge) {
    outEdges_.add(newEdge);
  }

  /**
   * Builds a node with no id, type or delegate, so equals always returns false for it.
   */
  public TopologyNodeAdapter(TopologyNodeAdapter parent) {
    rootParentGraph_=parent;
  }

  public TopologyNodeAdapter(String domainId, String type, Map properties,
                             TSTopologyNode[] childNodes, long internalId,
                             TopologyNodeAdapter parent) {
    domainId_ = domainId;
    type_ = type;
    internalNodeId_ = internalId;
    rootParentGraph_ = parent;

    if (properties != null) {
      this.properties_.putAll(properties);
    }

    //create all the children
    if (childNodes != null) {
      for (int i=0; i<childNodes.length;i++) {
        add(childNodes[i]);
        ((TopologyNodeAdapter)childNodes[i]).setImmediateParent(this);
      }
    }
  }

  /**
   * Create and return a shallow copy of the current instance. This method is
   * guaranteed to return an Object of some class Y, such that:
   * <PRE>
   * X.clone().getClass() == (y)
   * X.clone().equals(X)
   * </PRE>
   *
   * @return An Object which is a shallow copy of this instance
   */
  public Object clone() {

    // Throws NullPointerException when the id or type is null.
    String domainId = new String (domainId_);
    String type = new String(type_);
    // No clonable Object, so this is ok.
    long internalId = internalNodeId_;
    Map properties = new HashMap();
    properties.putAll(properties_);

    // The copied edge lists are never passed to the new node, so the clone starts with no edges.
    List inEdges = new ArrayList();
    inEdges.addAll(inEdges_);

    List outEdges = new ArrayList();
    outEdges.addAll(outEdges_);

    // The children are shared, not copied, and each child's immediate parent is reset to the
    // clone.
    int size = childNodes_.size();
    TSTopologyNode[] children =
        (TSTopologyNode[])childNodes_.toArray(new TSTopologyNode[size]);

    // The clone's parent is a fresh empty node, not this node's parent.
    TopologyNodeAdapter newParent = new TopologyNodeAdapter(null);

    TopologyNodeAdapter node = new TopologyNodeAdapter(domainId, type,
      properties, children, internalId, newParent);


    return node;
  }

  public synchronized boolean contains(TSTopologyNode child) {
    return childNodes_.contains(child);
  }

  /**
   * Determine if this node is equal to another node.
   *
   * @return true if nodes are equal, false otherwise
   */
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }

    if ( !(other instanceof TSTopologyNode) ) {
      return false;
    }
    // Any TSTopologyNode that is not a TopologyNodeAdapter causes a ClassCastException here.
    TopologyNodeAdapter otherNode = (TopologyNodeAdapter) other;
    // Nodes are equal only if their delegates, domain IDs and types
    // are all equal. Edges are not compared, since that would cause
    // a cyclic dependency when calling equals()
    Object object1 = ManagementDomain.getDelegate(internalNodeId_);
    Object object2 = ManagementDomain.getDelegate(otherNode.internalNodeId_);
    // A node whose delegate, id or type is null is never equal to anything, not even to itself.
    if (object1 == null || domainId_ == null || type_ == null) {
      return false;
    } else {
      return object1.equals(object2) &&
          domainId_.equals(otherNode.domainId_) && type_.equals(otherNode.type_);
    }
  }

  public synchronized int getNodeCount() {
    return childNodes_.size();
  }

  /**
   * Retrieve the children nodes of the current node.
   *
   * @return The collection of children of the current node.
   *
   * @see diva.graph.modular.CompositeNode#nodes()
   */
  public Iterator nodes() {
    // Iterates the live child list, so changing the children during iteration can throw
    // ConcurrentModificationException.
    return childNodes_.iterator();
  }

  public synchronized TSTopologyNode[] getChildren() {
    TSTopologyNode[] childs = (TSTopologyNode[])childNodes_.toArray(
        new TSTopologyNode[childNodes_.size()]);
    return childs;
  }

  /**
   * A null predicate gives an empty array rather than all children.
   */
  public synchronized TSTopologyNode[] getChildSubset(TopologyPredicate pred) {

    List predicatedChildNodes = new ArrayList();

    if (pred != null) {
      Iterator iterator = childNodes_.iterator();
      while (iterator.hasNext()) {
        TSTopologyNode aNode = (TSTopologyNode)iterator.next();
        if (pred.execute(aNode)) {
          predicatedChildNodes.add(aNode);
        }
      }
    }

    TSTopologyNode[] childs = (TSTopologyNode[])predicatedChildNodes.toArray(
        new TSTopologyNode[predicatedChildNodes.size()]);

    return childs;
  }

  public synchronized String getId() {
    return domainId_;
  }

  protected long getInternalId() {
    return internalNodeId_;
  }

  /**
   * Get this node's parent.
   *
   * @return The parent of this node or null
   */
  public Graph getParent() {
    // Returns the root-level parent set at construction or by setParent, not the immediate parent.
    return rootParentGraph_;
  }
  
  public synchronized TSTopologyNode getImmediateParent() {
    return immediateParent_;
  }
  
  protected void setImmediateParent(TopologyNodeAdapter immediateParent) {
    immediateParent_ = immediateParent;
  }

  public synchronized Map getProperties() {
    return Collections.unmodifiableMap(properties_);
  }

  public synchronized Object getProperty(String name) {
    Object retVal = properties_.get(name);
    return retVal;
  }

  public synchronized Object getSemanticObject() {
    return ManagementDomain.getDelegate(internalNodeId_);
  }

  public synchronized TSTopologyEdge[] getInEdges() {
    TSTopologyEdge[] edges = (TSTopologyEdge[])inEdges_.toArray(
        new TSTopologyEdge[inEdges_.size()]);
    return edges;
  }

  /**
   * Throws NullPointerException when no delegate is registered for the internal id.
   */
  public synchronized String getOid() {
    return this.getSemanticObject().toString();
  }

  public synchronized TSTopologyEdge[] getOutEdges() {
    TSTopologyEdge[] edges = (TSTopologyEdge[])outEdges_.toArray(
        new TSTopologyEdge[outEdges_.size()]);
    return edges;
  }

  public synchronized String getType() {
    return type_;
  }

  public synchronized boolean hasChild(TSTopologyNode child) {
    return this.childNodes_.contains(child);
  }

  /**
   * Return the hash code of this node.
   *
   * @return The hash code of this node.
   */
  public int hashCode() {
    // Based on type and domain id; nodes lacking either fall back
    // to the number of in edges.
    if (type_ == null || domainId_ == null) {
      // Falling back to the in-edge count means the hash can change as edges are added.
      return inEdges_.size();
    } else {
      return type_.hashCode() +  domainId_.hashCode();
    }
  }

  /**
   * Retrieve the in edges of the current node.
   *
   * @return The collection of in edges of the current node.
   */
  public Iterator inEdges() {
    // Iterates a snapshot array, so edges can be removed while iterating.
    Iterator iter = new ArrayIterator(inEdges_.toArray());
    return iter;
  }

  public Date lastUpdated() {
    return null;
  }

  /**
   * Retrieve the out edges of the current node.
   *
   * @return The collection of out edges of the current node.
   */
  public Iterator outEdges() {
    Iterator iter = new ArrayIterator(outEdges_.toArray());
    return iter;
  }

  protected void removeInEdge(Edge aNode) {
    inEdges_.remove(aNode);
  }

  protected void removeOutEdge(Edge aNode) {
    outEdges_.remove(aNode);
  }

  /**
   * Set the parent of this node.
   *
   * @param newParent The parent of this node.
   */
  public void setParent(Graph newParent) {

    // The node is removed from its old parent's children before being added to the new one, so it
    // is never listed under both.
    if (rootParentGraph_ != null) {
      rootParentGraph_.remove(this);
    }

    this.rootParentGraph_ = (TopologyNodeAdapter)newParent;

    if (rootParentGraph_ != null) {
      rootParentGraph_.add(this);
    }
  }

  public void setProperty(String key, Object newProperty) {
    properties_.put(key, newProperty);
  }

  public void setSemanticObject(Object object) {
    //not used
  }

  public String toString() {
    return "TSTopologyNode[" +
        " delegate = " + ManagementDomain.getDelegate(internalNodeId_) +
        ", domainId = " + domainId_ + ", type = " + type_ +
        ", internalNodeId = " + internalNodeId_ + " ]";
  }

  /**
   * A null key is ignored rather than passed to the map.
   */
  protected void removeProperty(Object key) {
    if (key != null){
      properties_.remove(key);
    }
  }


  protected void setProperty(Object key, Object newProperty) {
    properties_.put(key, newProperty);
  }

}
