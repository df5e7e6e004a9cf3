/*
 * Command-line client that fetches a TopologyService from the RMI registry on a host, which is
 * localhost unless exactly one argument names another. It prints the service name, the node count
 * and details of each graph node, then blocks while notify prints any event it receives.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.topology.tree.DefaultTreeNode;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;

public class TEST_TopologyService implements TopologyListener {

    public static final String sccs_id = "@(#)TEST_TopologyService.java	1.7 03/26/04 SMI";
    
    public static synchronized void main(String[] args) {
	try {
	    String host = "localhost";
	    if ( args.length == 1) {
		host = args[0];
	    }
	    // The port is read from Configuration rather than from the command line.
	    Registry r = LocateRegistry.getRegistry(host, Configuration.getRMIRegistryPort());
	    TopologyService topologyService = (TopologyService) r.lookup("com.sun.jade.apps.topology");
	    System.out.println(topologyService.getServiceName());
	    Graph graph = topologyService.getGraph();
	    int nodeCount = graph.getNodeCount();
	    System.out.println("Graph node count = " + nodeCount);
	    Iterator iter = graph.nodes();
	    while ( iter.hasNext()) {
		// The casts assume each node is a BasicNode carrying a TopologyNode; anything else raises
		// ClassCastException, which the catch below prints, ending the run.
		BasicNode owc_nodes = (BasicNode) iter.next();
		TopologyNode owc_node = (TopologyNode) owc_nodes.getUserObject();
		System.out.println("Node: " + owc_node.getClassName() + ":" + owc_node.getName());
		System.out.println("DisplayName:" + owc_node.getDisplayName());
		MF mf = owc_node.getMF();
		String caption = mf.getCaption();
		System.out.println("Caption=" + caption);
		String description = mf.getDescription();
		System.out.println("Description=" + description);
		System.out.println("DevReferenceForMSE=" + owc_node.getDevice());
		System.out.println("Frus");
		Iterator roots = owc_node.getFRUs().getRoots();
		// When there are no FRU roots, only the heading is printed.
		if ( roots != null ) {
		    while (roots.hasNext()) {
			ReferenceForMSE reference = (ReferenceForMSE) ((DefaultTreeNode) roots.next()).getUserObject();
			System.out.println("\t" + reference.toString());
		    }
		}
	    }

	    System.out.println("Waiting for topology events...");
	    TEST_TopologyService TEST_TopologyService = new TEST_TopologyService(topologyService);

	    TEST_TopologyService.listen();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }


    TopologyListener listener;
    public synchronized void listen() throws InterruptedException {
	// wait() requires this object's monitor, which the synchronized modifier supplies; the thread
	// then sleeps until it is notified or interrupted.
	this.wait();
    }
    
    public TEST_TopologyService(TopologyService topologyService) throws RemoteException {
    }

    /**
     * This overloads rather than overrides Object.notify(); it prints the event mode as a number,
     * followed by the event source.
     */
    public void notify(TopologyEvent event) throws RemoteException {
	int mode = event.getMode();
	Object obj = event.getSource();
	System.out.println("" + mode + ":" + obj);
    }
}
