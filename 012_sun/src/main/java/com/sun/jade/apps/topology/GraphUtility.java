/*
 * Finds the nodes reachable from a start node, following edges in both directions, but passes only
 * through nodes treated as expandable. A TopologyNode whose MF type is known and is not "switch"
 * is included yet not passed through. Traversal is depth-first and recursive, using the visited
 * flag stored on each node, which getConnectedNodes resets on the whole graph before each run. The
 * nested Test checks this on plain string nodes, which are always expanded.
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

    private static final String sccs_id =
          "@(#)GraphUtility.java 1.2   03/05/15 SMI";

    private GraphUtility() {}

    /**
     * Returns false only for a TopologyNode whose MF reports a type other than "switch".
     * Non-topology objects, a missing type (which is logged) and a RemoteException all count as
     * expandable.
     */
    private static boolean nodeToExpand(Node node) {
        BasicNode bnode = (BasicNode) node;
        if (bnode.getUserObject() instanceof TopologyNode) { // only switches are expanded
            MF mf = ((TopologyNode) bnode.getUserObject()).getMF();
            try {
                String type = (String)mf.getProperties().getProperty("type");
                if(type == null) {
                    Report.error.log("Cannot determine type for MF: " + mf.getName());
                    return true;
                }
                return (type.equals("switch"))? true : false;
            } catch (RemoteException re) { return true; }
        } else
            return true;
    }

    private static void resetVisited(Graph g) {
        Iterator iter = g.nodes();
        while (iter.hasNext()) {
            Node currentNode = (Node)iter.next();
            currentNode.setVisited(false);
        }
    }

    /**
     * The node is marked visited before recursing, so cycles such as n4 to n6 and back terminate.
     * A non-expandable node is included, but its neighbours are not followed, unless another path
     * reaches them.
     */
    private static Collection getConnectedNodesC(Node node) {
        ArrayList nodes = new ArrayList();
        node.setVisited(true);
        nodes.add(node);
        if(!nodeToExpand(node))
            return nodes;
        // Incoming edges are followed to their tails, then outgoing edges to their heads, so
        // direction is ignored. Recursion depth grows with path length.
        Iterator iter = node.inEdges();
        while (iter.hasNext()) {
            Edge currentEdge = (Edge)iter.next();
            Node next = currentEdge.getTail();
            if (!next.isVisited())
                nodes.addAll(getConnectedNodesC(next));
        }
        iter = node.outEdges();
        while (iter.hasNext()) {
            Edge currentEdge = (Edge)iter.next();
            Node next = currentEdge.getHead();
            if (!next.isVisited())
                nodes.addAll(getConnectedNodesC(next));
        }
        return nodes;
    }

    /**
     * Flags from earlier traversals would hide nodes, so they are cleared first. If the start node
     * itself is not expandable, the result is that node alone.
     */
    static Node[] getConnectedNodes(Graph g, Node startNode) {
        resetVisited(g);
        Collection coll = getConnectedNodesC(startNode);
        // The array keeps the depth-first visiting order, with the start node first.
        Node[] arr = new Node[coll.size()];
        coll.toArray(arr);
        return arr;
    }

    public static class Test extends UnitTest {
        public void test() throws Exception {
            BasicGraph g = new BasicGraph();

            // String user objects are not TopologyNodes, so every node here is expandable.
            BasicNode n1 = new BasicNode("n1");
            BasicNode n2 = new BasicNode("n2");
            BasicNode n3 = new BasicNode("n3");
            new BasicEdge(n1, n2);
            new BasicEdge(n1, n3);
            new BasicEdge(n2, n3);

            // n7 and n8 have no edges, and n5 to n9 forms a separate component, so neither pair
            // appears in n1's result.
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

            g.add(n1);
            g.add(n2);
            g.add(n3);
            g.add(n4);
            g.add(n5);
            g.add(n6);
            g.add(n7);
            g.add(n8);
            g.add(n9);

            String a = "";
            Node[] narr = GraphUtility.getConnectedNodes(g, n1);
            for (int i = 0; i < narr.length; i ++) {
                a += narr[i] + "|";
                System.out.println(narr[i]);
            }
            // From n1 the walk reaches n2, then n3 through n2's out-edge, then n4 and n6. The
            // expected string fixes this exact order.
            assertEquals("BasicNode[n1]|BasicNode[n2]|BasicNode[n3]|BasicNode[n4]|BasicNode[n6]|", a);
            System.out.println("-----");
            a = "";
            narr = GraphUtility.getConnectedNodes(g, n5);
            for (int i = 0; i < narr.length; i ++) {
                a += narr[i] + "|";
                System.out.println(narr[i]);
            }
            // Starting at n5, only n9 is reachable, through its out-edge.
            assertEquals("BasicNode[n5]|BasicNode[n9]|", a);
        }

        public static void main(String argv[]) throws Exception {
            new Test().test();
        }
    }
}
