/*
 * Connects to an RMI registry on the host given as the single argument, or on localhost otherwise,
 * and looks up the topology service. It prints the service name and the graph's node count. For
 * each graph node it casts the user object to TopologyNode and prints the node's names, its MF
 * caption and description, its device reference and the roots of its FRU tree. It then blocks in
 * listen(); any exception, including an interrupt of that wait, is printed and ends main.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.topology.tree.DefaultTreeNode;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;

public class TEST_TopologyService implements TopologyListener {

    public static final
    String	sccs_id	= "@(#)TEST_TopologyService.java\t1.6 05/27/03 SMI";

    public static synchronized void main (String [] args) {
	try {
	    String host = "localhost";

	    if (args.length == 1) {
		host = args[0];
	    }
	    Registry r = LocateRegistry.getRegistry(host);

	    TopologyService ts =
		(TopologyService)r.lookup("com.sun.jade.apps.topology");

	    System.out.println(ts.getServiceName());
	    Graph g = ts.getGraph();

	    System.out.println("Graph node count = " + g.getNodeCount());

	    Iterator it = g.nodes();

	    while (it.hasNext()) {
		BasicNode n = (BasicNode)it.next();

		TopologyNode tn = (TopologyNode)n.getUserObject();
		System.out.println("Node: " + tn.getClassName() +
				   ":" + tn.getName());
		System.out.println("DisplayName:" + tn.getDisplayName());
		MF mf = tn.getMF();
		System.out.println("Caption=" + mf.getCaption());
		System.out.println("Description=" + mf.getDescription());

		System.out.println("DevReferenceForMSE=" + tn.getDevice());
		System.out.println("Frus");
                // A null root iterator means no FRU lines are printed under the Frus heading.
                Iterator ii = tn.getFRUs().getRoots();
		if (ii != null) {
		    while (ii.hasNext()) {
			ReferenceForMSE fru =
			    (ReferenceForMSE)((DefaultTreeNode)ii.next()).getUserObject();
			    System.out.println("\t" + fru.toString());
		    }
		}
	    }

	    System.out.println("Waiting for topology events...");
	    new TEST_TopologyService(ts).listen();

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public synchronized void listen()
	throws InterruptedException {
	// notify(TopologyEvent) only overloads Object.notify(), so receiving an event does not end
	// this wait.
	wait();
    }

    TopologyListener listener;

    public TEST_TopologyService(TopologyService parent)
	throws RemoteException {
    }

    public void notify (TopologyEvent te)
	throws RemoteException {
	int mode = te.getMode();
	Object o = te.getSource();
	System.out.println("" + mode + ":" + o);
    }
}
