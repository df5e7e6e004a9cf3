/*
 * Query view of a topology graph: node listing and counts, type filtering, one path or all paths
 * between two nodes, port-to-port paths, a node's direct peers and a snapshot copy. The path
 * methods may throw when an endpoint is not in the graph.
 */
package com.sun.netstorage.mgmt.services.topology;

public interface TopologyGraph extends Topology {

    static final String sccs_id =
      "@(#)TopologyGraph.java 1.10   02/03/21 SMI";

    public int getNodeCount();

    public TSTopologyNode[] getNodes();

    public TSTopologyNode[] getNodesByType(String type);

    public TSTopologyNode[] getPath(TSTopologyNode source,
	            TSTopologyNode destination)
	    throws TopologyElementNotFoundException;

    public TSTopologyNode[][] getPathsBetween(TSTopologyNode source,
	            TSTopologyNode destination)
	    throws TopologyElementNotFoundException;

    public TSTopologyNode[][] getPathsBetweenPorts(TSTopologyNode source,
            TSTopologyNode destination)
            throws TopologyElementNotFoundException;

    public TSTopologyNode[] getPeers(TSTopologyNode node);

    public TopologyGraph getSnapShot();
}
