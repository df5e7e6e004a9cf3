/*
 * Graph search helpers for the topology graph: one depth-first walk gathers the nodes reachable
 * from a start node, and another lists every cycle-free path between two nodes. Both walks ignore
 * edge direction, following in-edges to their tails and out-edges to their heads. The connectivity
 * walk marks nodes through the visited flag on each Node, so getConnectedNodes clears every flag
 * first. The path walk instead tracks the current route as a chain of Link objects, which Path
 * turns into an array running from start to end.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicGraph;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Edge;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.apps.topology.graph.model.Node;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class GraphUtility {

    private static final String sccs_id = "@(#)GraphUtility.java 1.4   03/11/05 SMI";

    /**
     * ordered list of nodes from the start of a link chain to its end
     */
    static class Path {
	/**
	 * Walks the chain from the given last link back to its start, then fills the array in reverse,
	 * so element 0 is the node of the link whose link field is null; for a chain n1 <- n2 <- n8
	 * the nodes are collected as n8, n2, n1 and stored as n1, n2, n8.
	 */
	Path(Link link) {
	    ArrayList nodes = new ArrayList();
	    Link l = link;
	    while( l != null ) {
		nodes.add(l.node);
		l = l.link;
	    }
	    this.nodes = new Node[nodes.size()];
	    for ( int i = 0; i < this.nodes.length; i++) {
		this.nodes[i] = (Node) nodes.get(this.nodes.length - i - 1);
	    }
	}

	public Node[] getNodes() { return nodes; }
	/**
	 * Concatenates each node's string form with no separator; the unit test compares against this
	 * exact text.
	 */
	public String toString() {
	    String str = "";
	    for (int i = 0; i < nodes.length; i++) {
		str += nodes[i];
	    }
	    return str;
	}
	private Node[] nodes;
    }

    /**
     * package class used in pathing algorithm
     */
    static class Link {
	/**
	 * Each link points back toward the start, so sibling branches of the search share one prefix
	 * chain instead of copying it; the start link has a null link.
	 */
	Link(Link link, Node node) {
	    this.link = link;
	    this.node = node;
	}

	/**
	 * Compares by identity (==) with every node from this link back to the start, which getPathsC
	 * uses to keep a node from appearing twice in one route.
	 */
	boolean isInLink(Node node) {
	    for (Link l = this; l != null; l = l.link) {
		if (l.node == node) return true;
	    }
	    return false;
	}

	Link link;
	Node node;
    }


    private GraphUtility() {
	// to prevent instantiation
    }

    /**
     * Decides whether the connectivity walk may pass through a node: a TopologyNode whose MF type
     * is anything other than "switch" is not expanded, while a "switch", a missing type (which is
     * logged), a RemoteException while reading it, or a user object that is not a TopologyNode all
     * mean expand. The cast assumes every node is a BasicNode.
     */
    private static boolean nodeToExpand(Node node) {
	BasicNode basicNode = (BasicNode) node;
	if (basicNode.getUserObject() instanceof TopologyNode) {
	    MF mf = ((TopologyNode)basicNode.getUserObject()).getMF();
	    String type;
	    try {
		type = mf.getProperties().getProperty("type");
		if (type == null) {
		    Report.error.log("Cannot determine type for MF: " + mf.getName());
		    return true;
		} else {
		    if (type.equals("switch"))
			return true;
		    else
			return false;
		}
	    } catch (RemoteException re) {
		// type unknown, so expand the node
		return true;
	    }
	} else {
	    return true;
	}
    }


    /**
     * The flags live on the nodes themselves and persist between searches, so they must be cleared
     * before each walk.
     */
    private static void resetVisited(Graph graph) {
	Iterator nodes = graph.nodes();
	while (nodes.hasNext()) {
	    ((Node) nodes.next()).setVisited(false);
	}
    }    

    /**
     * depth-first search for connnected nodes
     */
    private static Collection getConnectedNodesC(Node node) {
	// Pre-order collection: the node is marked and added before its neighbours are explored, so a
	// cycle such as n4 -> n6 -> n4 stops at the second visit and no node is returned twice;
	// in-edge neighbours come before out-edge ones.
	ArrayList nodes = new ArrayList();
	node.setVisited(true);
	nodes.add(node);

	// A node that is not expanded is still included, but the walk does not continue through it to
	// its neighbours.
	if ( !nodeToExpand(node) ) return nodes;

	// run through nodes edges
	Iterator edges = node.inEdges();
	while (edges.hasNext()) {
	    Edge e = (Edge) edges.next();
	    Node n = e.getTail();
	    if (!n.isVisited()) 
		nodes.addAll(getConnectedNodesC(n));
	}
	edges = node.outEdges();
	while (edges.hasNext()) {
	    Edge e = (Edge) edges.next();
	    Node n = e.getHead();
	    if (!n.isVisited()) 
		nodes.addAll(getConnectedNodesC(n));
	}
	return nodes;
    }
    

    /**
     * Clears the visited flags and then returns the start node and everything reachable from it,
     * in visit order. In the unit test, starting at n1 yields n1, n2, n3, n4, n6, while starting
     * at n5 yields only n5 and n9 because no edge joins the two groups.
     */
    static Node[] getConnectedNodes(Graph graph, Node node) {
	// this basically does a depth-first search
	resetVisited(graph);
	Collection nodes = getConnectedNodesC(node);
	Node[] res = new Node[nodes.size()];
	nodes.toArray(res);
	return res;
    }


    // search depth-first to gather all paths between two nodes
    private static void getPathsC(Link link, 
				  Node currentNode, 
				  Node node,
				  ArrayList paths) {
	
	// run through edges
	Iterator edges = currentNode.inEdges();
	// A neighbour not already on the route extends the chain by one Link; reaching the target
	// records a Path and goes no further, and any other neighbour is searched recursively. Visited
	// flags and nodeToExpand are not consulted, so the work grows with the number of simple paths.
	while (edges.hasNext()) {
	    Edge e = (Edge) edges.next();
	    Node n = e.getTail();
	    // check for cycles
	    if (!link.isInLink(n)) {
		if (n == node) {
		    paths.add(new Path(new Link(link, n)));
		} else {
		    getPathsC(new Link(link, n), n, node, paths);
		}
	    }	    
	}

	// Out-edges are tried after in-edges, so routes found through in-edges come first in the
	// result.
	edges = currentNode.outEdges();
	while (edges.hasNext()) {
	    Edge e = (Edge) edges.next();
	    Node n = e.getHead();
	    // check for cycles
	    if (!link.isInLink(n)) {
		if (n == node) {
		    paths.add(new Path(new Link(link, n)));
		} else {
		    getPathsC(new Link(link, n), n, node, paths);
		}
	    }
	}
    }


    /**
     * this method guarantees that the nodes of the path will be returned
     * in order starting with node1
     */
    static Path[] getPaths(Graph graph, Node node1, Node node2) {
	// The start link already holds node1, so when node1 equals node2 the result is empty. In the
	// unit test, n1 to n8 gives three routes (via n2 and n6; via n3, n5 and n6; via n4 and n7),
	// and n8 to n1 gives the same routes reversed, found by following in-edges.
	resetVisited(graph);
	ArrayList paths = new ArrayList();
	getPathsC(new Link(null, node1), node1, node2, paths);
	Path[] res = new Path[paths.size()];
	paths.toArray(res);
	return res;
    }
    


    // unit test
    public static class Test extends UnitTest {

	public void test() throws Exception {
	    test1();
	    System.out.println();
	    test2();
	}

	/**
	 * Builds a group n1, n2, n3, n4, n6 with a two-way edge between n4 and n6, a separate pair n5
	 * and n9, and unconnected n7 and n8.
	 */
	public void test1() throws Exception {
	    System.out.println("Connectivity Test");

	    BasicGraph graph = new BasicGraph();

	    // create a network
	    BasicNode n1 = new BasicNode("n1");
	    BasicNode n2 = new BasicNode("n2");
	    BasicNode n3 = new BasicNode("n3");
	    new BasicEdge(n1, n2);
	    new BasicEdge(n1, n3);
	    new BasicEdge(n2, n3);

	    BasicNode n4 = new BasicNode("n4");
	    BasicNode n5 = new BasicNode("n5");
	    BasicNode n6 = new BasicNode("n6");
	    BasicNode n7 = new BasicNode("n7");
	    BasicNode n8 = new BasicNode("n8");
	    BasicNode n9 = new BasicNode("n9");
	    new BasicEdge(n1, n4);
	    new BasicEdge(n4, n6);
	    new BasicEdge(n6, n4);
	    new BasicEdge(n5, n9);

	    graph.add(n1);
	    graph.add(n2);
	    graph.add(n3);
	    graph.add(n4);
	    graph.add(n5);
	    graph.add(n6);
	    graph.add(n7);
	    graph.add(n8);
	    graph.add(n9);

	    String csv = "";
	    Node[] nodes = getConnectedNodes(graph, n1);
	    for (int i = 0; i < nodes.length; i++) {
		csv += (nodes[i] + "|");
		System.out.println(nodes[i]);
	    }
	    assertEquals("BasicNode[n1]|BasicNode[n2]|BasicNode[n3]|BasicNode[n4]|BasicNode[n6]|", csv);
	    System.out.println("-----");


	    csv = "";
	    nodes = getConnectedNodes(graph, n5);
	    for (int i = 0; i < nodes.length; i++) {
		csv += (nodes[i] + "|");
		System.out.println(nodes[i]);
	    }
	    assertEquals("BasicNode[n5]|BasicNode[n9]|", csv);
	}	

	
	/**
	 * Builds three routes from n1 to n8 and a dead-end branch to n9, then checks the routes in
	 * both directions.
	 */
	public void test2() throws Exception {
	    System.out.println("Pathing Test");

	    BasicGraph graph = new BasicGraph();

	    // create a network
	    BasicNode n1 = new BasicNode("n1");
	    BasicNode n2 = new BasicNode("n2");
	    BasicNode n3 = new BasicNode("n3");
	    BasicNode n4 = new BasicNode("n4");
	    BasicNode n5 = new BasicNode("n5");
	    BasicNode n6 = new BasicNode("n6");
	    BasicNode n7 = new BasicNode("n7");
	    BasicNode n8 = new BasicNode("n8");
	    BasicNode n9 = new BasicNode("n9");
	    new BasicEdge(n1, n2);
	    new BasicEdge(n1, n3);
	    new BasicEdge(n1, n4);
	    new BasicEdge(n2, n6);
	    new BasicEdge(n6, n8);
	    new BasicEdge(n3, n5);
	    new BasicEdge(n5, n6);
	    new BasicEdge(n4, n7);
	    new BasicEdge(n7, n8);
	    new BasicEdge(n1, n9);

	    graph.add(n1);
	    graph.add(n2);
	    graph.add(n3);
	    graph.add(n4);
	    graph.add(n5);
	    graph.add(n6);
	    graph.add(n7);
	    graph.add(n8);
	    graph.add(n9);


	    Path[] paths = getPaths(graph, n1, n8);
	    for (int i = 0; i < paths.length; i++) {
		System.out.println(paths[i]);
	    }
	    assertEquals("BasicNode[n1]BasicNode[n2]BasicNode[n6]BasicNode[n8]",
			 paths[0].toString());
	    assertEquals("BasicNode[n1]BasicNode[n3]BasicNode[n5]BasicNode[n6]BasicNode[n8]",
			 paths[1].toString());
	    assertEquals("BasicNode[n1]BasicNode[n4]BasicNode[n7]BasicNode[n8]",
			 paths[2].toString());

	    System.out.println("-----");

	    paths = getPaths(graph, n8, n1);
	    for (int i = 0; i < paths.length; i++) {
		System.out.println(paths[i]);
	    }
	    assertEquals("BasicNode[n8]BasicNode[n6]BasicNode[n2]BasicNode[n1]",
			 paths[0].toString());
	    assertEquals("BasicNode[n8]BasicNode[n6]BasicNode[n5]BasicNode[n3]BasicNode[n1]",
			 paths[1].toString());
	    assertEquals("BasicNode[n8]BasicNode[n7]BasicNode[n4]BasicNode[n1]",
			 paths[2].toString());
	}	

	
	public static void main(String[] args) throws Exception {
	    new GraphUtility.Test().test();
	}
    }

}
