/*
 * Read access to one topology node: its parent and children, its in- and out-edges, type, oid and
 * properties, and an XML form. Because it extends Topology, a node also answers contains and
 * getId.
 */
package com.sun.netstorage.mgmt.services.topology;

import java.util.Map;

public interface TSTopologyNode extends Topology, Cloneable {

    static final String sccs_id =
      "@(#)TSTopologyNode.java 1.10   02/03/21 SMI";

    public TSTopologyNode[] getChildren();

    public TSTopologyNode[] getChildSubset(TopologyPredicate pred);

    public TSTopologyNode getImmediateParent();

    public TSTopologyEdge[] getInEdges();

    public int getNodeCount();

    public String getOid();

    public TSTopologyEdge[] getOutEdges();

    public Map getProperties();

    public Object getProperty(String name);

    public Object getSemanticObject();

    public String getType();

    public boolean hasChild(TSTopologyNode node);

    public String toXML();
}
