/*
 * Read access to one edge: its head and tail nodes, a named property, its semantic object, weight,
 * direction and an XML form.
 */
package com.sun.netstorage.mgmt.services.topology;

public interface TSTopologyEdge {

    static final String sccs_id =
      "@(#)TSTopologyEdge.java 1.3   02/02/26 SMI";

    public TSTopologyNode getHeadNode();

    public Object getProperty(String name);

    public Object getSemanticObject();

    public TSTopologyNode getTailNode();

    public double getWeight();

    public boolean isDirected();

    public String toXML();

}
