/*
 * Debug command that looks up the topology service in the RMI registry at the configured host and
 * port. It prints four sections: graph nodes and edges, fabrics with their devices, zones per
 * fabric with their devices, and end points with their zones. execute runs display and returns 0,
 * or prints the stack trace of any Throwable and returns 1. Because of that, a failure in a later
 * section still leaves the earlier sections' output in the writer.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.util.Iterator;
import java.util.Properties;

public class TopologyDebug implements DebugCommand {
    
    
    public TopologyDebug() {
    }

    
    public String getHelp() {
	
	return "Print information provided by the Topology Service";
	
    }

    
    public int execute (Properties args, PrintWriter pw) throws IOException {
        try {
            display(pw);
	    return 0;
	    
        } catch (Throwable e) {
	    e.printStackTrace( pw );
	    return 1;
	    
        }
	
    }

    private void displayTopology(PrintWriter pw,
			       TopologyService topo) throws Exception {

	Graph g = topo.getGraph();
	pw.println("NODES: ");
	Iterator i = g.nodes();
	while (i.hasNext()) {
	    BasicNode n = (BasicNode) i.next();
	    TopologyNode o = (TopologyNode) n.getUserObject();
	    pw.println("NODE: " + o.getMF().getName() );
	}

	pw.println("EDGES: ");
	// This second pass finds edges through each node's out edges. Each edge user object must be an
	// EdgeUserObject whose mf1/mse1 and mf2/mse2 pairs describe the two ends.
	Iterator ii = g.nodes();
	while (ii.hasNext()) {
	    BasicNode n = (BasicNode) ii.next();
	    Iterator j = n.outEdges();    
	    while (j.hasNext()) {
		BasicEdge e = (BasicEdge) j.next();
		EdgeUserObject u = (EdgeUserObject) e.getUserObject();
		pw.println("EDGE: " +   u.mf1.getName() + " " + u.mse1 + 
		           " "  +  u.mf2.getName() + " " + u.mse2   );
	    }
	}
	
    }


    private void displayFabrics(PrintWriter pw, TopologyService topo) 
        throws Exception {
	FabricSummary[] fabrics = topo.getFabrics();
    	// A null fabric array prints nothing, not even the count line.
    	if (fabrics == null) {
	    return;
	}
    	pw.println ("NBR FABRICS: " +fabrics.length );
    	for (int i = 0 ; i < fabrics.length ; i++) {
	    
	    pw.println (fabrics[i].getIdentity()
			+ "\t" + fabrics[i].getDisplayName()
			+ "\t" + fabrics[i].getIPName() 
			);
	    
	    // A null device array still prints the ---- separator for this fabric.
	    Identity[] devs = topo.getDevicesInFabric(fabrics[i].getIdentity());
	    if (devs != null) {
		for (int j = 0 ; j < devs.length ; j++) {
		    pw.println ("\t"+ " " + devs[j]);
		}
	    }
	    pw.println("----");
        }
    }

    private void displayZones(PrintWriter pw,
			       TopologyService topo) throws Exception {

	FabricSummary[] fabrics = topo.getFabrics();
    	if (fabrics == null) {
	    return;
	}
    	for (int i = 0 ; i < fabrics.length ; i++) {
	    // Fabrics whose zone array is null are skipped. Each zone prints its identity and type,
	    // then its devices.
	    ZoneSummary[] zones = topo.getZones(fabrics[i].getIdentity());

	    if (zones == null) {
		continue;
	    }
	    
    	    for (int j = 0 ; j < zones.length ; j++) {
		
		pw.println(zones[j].getIdentity()
			   + " "
			   + zones[j].getType()
			   );
		
		Identity[] devs = topo.getDevicesInZone(zones[j].getIdentity());
		if (devs != null) {
		    for (int k = 0 ; k < devs.length ; k++) {
			pw.println ("\t"+ " " + devs[k]);
		    }
		}
		pw.println("----");
	        
	    }
	}
    }
    
    private void displayEndPoints(PrintWriter pw,
			       TopologyService topo) throws Exception {

	EndPointUserObject[] endpts = topo.getEndPoints();

	if (endpts == null) {
	    pw.println("NO END POINT USER OBJECT");
	    return;
	}
	for (int i = 0 ; i < endpts.length ; i++) {
	    EndPointUserObject o = endpts[i];
	    pw.print("EDGE: " +   o.getMf().getName() + " " +
		     o.getMse()  + " " ); 
	    String[] zones = o.getZones();
	    // For null zones, println ends the line, so the println after this branch adds an empty
	    // line; otherwise that println ends the zone list.
	    if (zones == null) {
		pw.println("NO ZONES");
	    } else {
		pw.print ("ZONES: ");
		for (int j = 0 ; j < zones.length ; j++) {
		    pw.print(zones[j] + " ");
		}
	    }
	    pw.println();
	}
    }

    
    private void display(PrintWriter pw) throws Exception {

        String host = "localhost";

	TopologyService topo =
	    (TopologyService)LocateRegistry.getRegistry(Configuration.getRMIRegistryHost(),
		Configuration.getRMIRegistryPort()).lookup("com.sun.jade.apps.topology");

	pw.println ("TOPOLOGY SERVICE: " + topo);
	pw.println("TOPOLOGY: ");
	// Sections run in this fixed order and each helper makes its own remote calls, so an exception
	// in one stops all later sections.
	displayTopology(pw, topo);
	pw.println("--------");
	pw.println("FABRIC: ");
	displayFabrics(pw, topo);
	pw.println("--------");
	pw.println("ZONES: ");
	displayZones(pw, topo);
	pw.println("--------");
	pw.println("END POINTS: ");
	displayEndPoints(pw, topo);
	pw.println("--------");
    }
    
}
