/*
 * Answers queries over the nodes held under the root of the inherited mutable graph: membership,
 * counts, filtering by type, one path, every simple path, direct peers and a cloned snapshot. Path
 * searches go depth first from a node along its out-edges to each edge's tail, keeping a visited
 * list so that no node repeats within a path. Port-to-port routing first links the ports of each
 * switch into a ring, runs the all-paths search, and then removes those links. Most public methods
 * synchronize on the graph, so no other synchronized call on this instance runs while the
 * temporary links exist.
 */
package com.sun.netstorage.mgmt.services.topology;

import diva.graph.modular.Edge;
import diva.graph.modular.Graph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TopologyGraphAdapter extends TopologyMutableGraphAdapter
        implements TopologyGraph {

    static final String sccs_id =
      "@(#)TopologyGraphAdapter.java 1.16   02/03/21 SMI";

    // CONSTANTS
    private static final String FAKE_EDGE_SEMANTIC = "Fake/Unused Edge Semantic! ";

    // private inner class
    private class GenericSwitchRouter {
        /**
         * Switches are found by exact type name, so only nodes of that type get ring links; if
         * there are none, the search runs over the graph as it stands.
         */
        private TSTopologyNode[][] getPathsBetweenPorts(
                TSTopologyNode source, TSTopologyNode destination)
                throws TopologyElementNotFoundException {

            // Inter-switch links are created only for the duration of the search and removed
            // afterwards, even if the search throws.
            TSTopologyNode[] switchNodes =
                    getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");
            createInterSwitchLinks(switchNodes);
            try {
                return getPathsBetween(source, destination);
            } finally {
                removeInterSwitchLinks(switchNodes);
            }
        }

        /*
         * If the two ports are both from the same switch they will not
         * have a common hosting relation.  so we need to get around that.
         */
        private void createInterSwitchLinks(TSTopologyNode[] switchNodes) {

            // For each switch, createEdge is called for every port and the one after it, wrapping
            // from the last port back to the first. With ports p0, p1 and p2 the pairs are
            // (p0,p1), (p1,p2) and (p2,p0); a switch with one port gets the pair (p0,p0), and one
            // with no ports gets none.
            for (int i = 0; i < switchNodes.length; i++) {
                TSTopologyNode[] switchPorts = switchNodes[i].getChildren();
                for (int j = 0; j < switchPorts.length; j++) {
                    Object semanticObject = null;
                    TSTopologyNode nextSwitchPort;
                    if (j == switchPorts.length - 1) {
                        nextSwitchPort = switchPorts[0];
                    } else {
                        nextSwitchPort = switchPorts[j + 1];
                    }
                    TopologyMutableGraphAdapter.createEdge(FAKE_EDGE_SEMANTIC,
                        switchPorts[j], nextSwitchPort);
                }
            }
        }

        /*
         * We need to remove the fake edges created by "createInterSwitchLinks".
         */
        private void removeInterSwitchLinks(TSTopologyNode[] switchNodes) {

            for (int i = 0; i < switchNodes.length; i++) {
                TSTopologyNode[] switchPorts = switchNodes[i].getChildren();
                for (int j = 0; j < switchPorts.length; j++) {
                    TSTopologyEdge[] outEdges = switchPorts[j].getOutEdges();
                    for (int k = 0; k < outEdges.length; k++) {
                        TSTopologyNode tailNode = outEdges[k].getTailNode();
                        // An out-edge is removed when its tail is a SwitchPort whose parent equals
                        // this switch. Matching goes by type and parent, not by the fake semantic
                        // object, so any edge joining two ports of the same switch is
                        // disconnected, including edges made elsewhere.
                        if (tailNode.getType().equals(
                                "com.sun.netstorage.mgmt.component.model.domain.SwitchPort") &&
                            tailNode.getImmediateParent().equals(
                                switchNodes[i])) {
                            disconnectEdge(outEdges[k]);
                        }
                    }
                    TSTopologyEdge[] inEdges = switchPorts[j].getInEdges();
                    for (int k = 0; k < inEdges.length; k++) {
                        // In-edges are checked the same way, with the head as the far end; for a
                        // TopologyEdgeAdapter, an edge is an out-edge of its head and an in-edge
                        // of its tail.
                        TSTopologyNode headNode = inEdges[k].getHeadNode();
                        if (headNode.getType().equals(
                                "com.sun.netstorage.mgmt.component.model.domain.SwitchPort") &&
                            headNode.getImmediateParent().equals(
                                switchNodes[i])) {
                            disconnectEdge(inEdges[k]);
                        }
                    }
                }
            }
        }
    }

    public TopologyGraphAdapter(Graph g) {
	super(g);
    }

    /**
     * Builds a graph with a fresh root and adds a clone of every current node under it; what each
     * node clone carries, such as its edges, is decided by the node's own clone method. The copy
     * shares no root with this graph, so later node additions or removals here do not change its
     * node set.
     */
    protected Object clone() {
        // create the new root
        TopologyNodeAdapter newRoot = new TopologyNodeAdapter(null);

        TopologyMutableGraphAdapter clonedGraph =
            new TopologyGraphAdapter(newRoot);

        // iterate thru existing and clone adding to new
        TSTopologyNode[] nodes = getNodes();
        for (int i = 0; i < nodes.length; i++) {
            clonedGraph.addNode(
                (TopologyNodeAdapter) ((TopologyNodeAdapter) nodes[i]).clone(),
                newRoot);
        }

        return clonedGraph;
    }

    /**
     * Membership is tested by equals against each node from getNodes, so every call pays for one
     * full listing; null is never contained.
     */
    public synchronized boolean contains(TSTopologyNode nodeContained) {
	if (nodeContained == null) {
	    return false;
	}
	TSTopologyNode[] nodes = getNodes();
	for (int i = 0; i < nodes.length; i++) {
	    if (nodes[i].equals(nodeContained)) {
		return true;
	    }
	}
	return false;
    }


    /*
     * Converts the format used for manipulating the paths to our preferred
     * format of arrays.
     */
    private TSTopologyNode[][] convertToArrays(List paths) {
        int outerIndex = 0;
        TSTopologyNode[][] pathsArray =
            new TSTopologyNode[paths.size()][];
            
        Iterator outer = paths.iterator();
        while (outer.hasNext()) {
            int innerIndex = 0;
            List innerPath = (List) outer.next();
            pathsArray[outerIndex] =
                new TSTopologyNode[innerPath.size()];
                    
            Iterator inner = innerPath.iterator();
            while (inner.hasNext()) {
                TSTopologyNode node = (TSTopologyNode) inner.next();
                pathsArray[outerIndex][innerIndex++] = node;
            }
            outerIndex++;
        }
        
        return pathsArray;
    }
    
    public synchronized String getId() {
	TopologyNodeAdapter graphNode =
	    (TopologyNodeAdapter) getRoot();
	return graphNode.getId();
    }

    public synchronized int getNodeCount() {
	return getNodeCount(getRoot());
    }

    /**
     * The array is sized from the count before iterating, so the count and the iterator over the
     * root's nodes must agree; a longer iteration would overrun the array.
     */
    public synchronized TSTopologyNode[] getNodes() {
	int count = getNodeCount();
	TSTopologyNode[] nodes = new TSTopologyNode[count];
	int index = 0;

	Iterator i = nodes(getRoot());
	while (i.hasNext()) {
	    TSTopologyNode node = (TSTopologyNode) i.next();
	    nodes[index++] = node;
	}
	return nodes;
    }

    public synchronized TSTopologyNode[] getNodesByType(String typeName) {

        int count = getNodeCount();
        TSTopologyNode[] nodes = new TSTopologyNode[count];
        int matchCount = 0;

        if (typeName != null && count > 0) {

            TSTopologyNode[] allNodes = getNodes();

            for (int i = 0; i < allNodes.length; i++) {
                TSTopologyNode node = allNodes[i];
                // A node matches only when its type equals typeName exactly. With five nodes of
                // which two match, the five-slot buffer is trimmed to a two-element result.
                if (node.getType().equals(typeName)) {
                    nodes[matchCount++] = node;
                }
            }

            return trimArray(nodes, matchCount);
        } else {
            return nodes;
        }
    }

    /**
     * Null endpoints give an empty array rather than an error, while endpoints not in the graph
     * throw. The depth-first search returns the first path it finds, which need not be the
     * shortest; when there is no path, the result is also an empty array.
     */
    public synchronized TSTopologyNode[] getPath(TSTopologyNode source,
	    TSTopologyNode destination) throws TopologyElementNotFoundException {

	if (source == null || destination == null) {
            return new TSTopologyNode[0];
	}
	if (!contains(source) || !contains(destination)) {
	    throw new TopologyElementNotFoundException(
		TopologyElementNotFoundException.NODE_NOT_FOUND);
	}

	List visited = new ArrayList();
	List path = new ArrayList();
	// The path always begins with the source, and later nodes are inserted after it as the
	// recursion unwinds. Visited starts with the source so that no edge leads back to it.
	path.add(source);
	visited.add(source);

	List foundPath = getPath(source, destination, path, visited);

	if (foundPath != null && foundPath.size() > 0) {
	    return (TSTopologyNode[]) foundPath.toArray(new TSTopologyNode[foundPath.size()]);
	} else {
            return new TSTopologyNode[0];
        }
    }

    // Do the actual work for getting a path.
    private List getPath(TSTopologyNode source, TSTopologyNode destination,
      List path, List visited) {
	List foundPath = new ArrayList();

	// On reaching the destination, the shared path is returned still holding only the source, and
	// each caller on the way back inserts its step at index 1. For A to B to C with destination C,
	// the call at C returns [A], B's call inserts C to give [A, C], and A's call inserts B to give
	// [A, B, C]. Visited entries are never removed, so a node that led nowhere is not tried again.
	if (source.equals(destination)) {
	    return path;
	}

	Iterator edges = ((TopologyNodeAdapter) source).outEdges();
	while (edges.hasNext()) {
	    TSTopologyNode target = (TSTopologyNode) ((Edge) edges.next()).getTail();
	    if (visited.contains(target)) {
		// do nothing
	    } else {
		visited.add(target);
		foundPath = getPath(target, destination, path, visited);
		if (foundPath != null) {
		    path.add(1, target);
		    return foundPath;
		}
	    }
	}

	// Null tells the caller that this branch reached no destination, so the caller moves on to its
	// next edge.
	return null;
    }

    /**
     * Enumerates every simple path from source to destination; each path starts with the source
     * and ends with the destination. A source equal to the destination gives one path holding just
     * that node, null endpoints give an empty array, and the number of paths can grow quickly with
     * the number of alternative routes.
     */
    public synchronized TSTopologyNode[][] getPathsBetween(TSTopologyNode source,
	    TSTopologyNode destination) throws TopologyElementNotFoundException {

	if (source == null || destination == null) {
	    return new TSTopologyNode[0][0];
	}
	if (!contains(source) || !contains(destination)) {
	    throw new TopologyElementNotFoundException(
		TopologyElementNotFoundException.NODE_NOT_FOUND);
	}

        List visited = new ArrayList();
        List paths = new ArrayList();
	// Here visited doubles as the current path: it holds the nodes from the source to the present
	// node in order, which is why only the source is added at the start.
	visited.add(source);

	List foundPaths = getPathsBetween(source, destination, visited, paths);

	return (TSTopologyNode[][]) convertToArrays(foundPaths);
    }

    // Do the actual work for getting a path.
    private List getPathsBetween(TSTopologyNode source,
	TSTopologyNode destination, List visited, List paths)
	throws TopologyElementNotFoundException {

	if (source.equals(destination)) {
	    // A found path is a copy of visited, so later backtracking on visited leaves the stored
	    // paths unchanged.
	    List path = new ArrayList();
	    path.addAll(visited);
	    paths.add(path);
	    return paths; // recursion ends here
	}

	Iterator edges = ((TopologyNodeAdapter) source).outEdges();
	while (edges.hasNext()) {
	    TSTopologyNode target = (TSTopologyNode) ((Edge) edges.next()).getTail();
	    if (visited.contains(target)) {
		// do nothing
	    } else {
		visited.add(target);
		getPathsBetween(target, destination, visited, paths);
		// Removing the target after its branch is explored lets other branches pass through it,
		// which yields every path rather than one. With edges A to B, A to C, B to D and C to D,
		// the search yields [A, B, D] and then [A, C, D], in out-edge order.
		visited.remove(target);
	    }
	}

	return paths;
    }

    // A Set is used so that peers reachable through both IN and OUT
    // edges are only returned once.
    public synchronized TSTopologyNode[] getPeers(TSTopologyNode source) {

        // Peers are the heads of the node's in-edges and the tails of its out-edges, that is,
        // every node one edge away in either direction. The array order follows the HashSet and is
        // not fixed.
        if (source == null || !contains(source)) {
            return new TSTopologyNode[0];
        }

	Set peerSet = null;
	peerSet = new HashSet();

	Iterator edges = ((TopologyNodeAdapter) source).inEdges();
	while (edges.hasNext()) {
	    peerSet.add(
		(TSTopologyNode) ((Edge) edges.next()).getHead());
	}

	edges = ((TopologyNodeAdapter) source).outEdges();
	while (edges.hasNext()) {
	    peerSet.add(
		(TSTopologyNode) ((Edge) edges.next()).getTail());
	}

	return (TSTopologyNode[]) peerSet.toArray(new TSTopologyNode[peerSet.size()]);
    }

    /**
     * Returns the clone built above as a TopologyGraph; the graph lock is taken only inside
     * getNodes, not for the whole copy.
     */
    public TopologyGraph getSnapShot() {
	return (TopologyGraph) this.clone();
    }

    /* TopologyObject */
    public String toString() {
	return "Graph id: " + getId() + ", node count: " + getNodeCount();
    }

    // helpers

    /*
     * A helper to trim the excess nulls at the end of an array.
     */
    private TSTopologyNode[] trimArray(TSTopologyNode[] arrayToTrim, int size) {
        // Copies the first size entries and drops the null slots past the last match; size must
        // not exceed the input length.
        TSTopologyNode[] trimmedArray = new TSTopologyNode[size];
        for (int i = 0; i < size; i++) {
            trimmedArray[i] = arrayToTrim[i];
        }
        return trimmedArray;
    }

    // finds the routes between the two ports, can go through
    // switches also.
    public synchronized TSTopologyNode[][] getPathsBetweenPorts(
            TSTopologyNode source, TSTopologyNode destination)
            throws TopologyElementNotFoundException {

        // A new router is made for each call and holds no state of its own. Because this method is
        // synchronized, the ring links it adds and removes exist only while this graph's lock is
        // held.
        GenericSwitchRouter routeEngine = new GenericSwitchRouter();

        return routeEngine.getPathsBetweenPorts(source, destination);
    }
}
