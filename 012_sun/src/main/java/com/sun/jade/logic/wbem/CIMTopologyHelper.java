/*
 * Builds a star-shaped topology graph for one managed system. A central node stands for the
 * system, named by the MF's class and Name key. One node is added for each MSE that appears as the
 * Dependent of a CIM_DiagnosticTestForMSE instance, and each is joined to the centre through the
 * centre's out-edge set. A CIMClient is borrowed from the CIMClientUser on each getGraph call and
 * handed back through finished().
 */
package com.sun.jade.logic.wbem;

import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicEdgeSet;
import com.sun.jade.apps.topology.graph.model.BasicGraph;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.apps.topology.graph.model.Node;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.apps.topology.lib.TopologyHelperImpl;
import com.sun.jade.cim.util.CIMReference;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

public class  CIMTopologyHelper extends TopologyHelperImpl implements TopologyHelper 
{
    private CIMClientUser ccu;
    private CIMObjectPath system;

    static final private String sccs_id = "@(#)CIMTopologyHelper.java\t1.5 05/08/03 SMI";

    public CIMTopologyHelper(MF mf, CIMClientUser ccu) 
    throws RemoteException 
    {
        super(mf);
        this.ccu = ccu;
        system = new CIMObjectPath(mf.getClassName());
        system.addKey("Name", new CIMValue (mf.getName()));
    }

    public Node[] getNodes() 
    {
	// An empty array is returned whatever the system holds, so here nodes come only from getGraph.
	return new Node[0];
    }

    public Graph getGraph() 
    {
	BasicGraph graph = new BasicGraph();
	BasicNode self = new BasicNode(new ReferenceForMSE(system));
	graph.add(self);

	// Fill graph with nodes that have diagnostics for this MSE
	HashSet depSet = new HashSet();
	BasicEdgeSet beSet = self.getOutEdgeSet();
	Enumeration e = null;
	CIMClient cc = null;
	try {
	    cc = ccu.getCIMClient();
	    // Get all the MSEs that a diagnostic can run against
	    e = cc.enumerateInstanceNames(
		    new CIMObjectPath("CIM_DiagnosticTestForMSE"));

	    while (e.hasMoreElements()) {
		CIMObjectPath path = (CIMObjectPath) e.nextElement();
		CIMReference ref = new CIMReference(path);

		// The Dependent key of each association path holds the MSE's object path. Dependents are
		// first gathered into a set, so repeats collapse as far as ReferenceForMSE equality
		// allows.
		CIMObjectPath tdep = (CIMObjectPath) ref.getKeyValue("Dependent").getValue();

		depSet.add(new ReferenceForMSE(tdep));
	    }

	    // Now, add in all of the dependents.
	    Iterator depSetIterator = depSet.iterator();
	    while (depSetIterator.hasNext()) {
		ReferenceForMSE elem = (ReferenceForMSE) depSetIterator.next();
		BasicNode bn = new BasicNode(elem);
		graph.add(bn);
		beSet.add(new BasicEdge(elem, bn, self));
	    }
	    // The client is returned in the finally block, on success and on a CIMException.

	} catch (CIMException ce) {

	    // On a CIMException the graph is returned with whatever nodes were added so far, at least
	    // the system node. The finally block still runs first and hands the client back.
	    return graph;

	} finally {
	    // Only a client that was actually obtained is handed back.
	    if (cc != null) {
		ccu.finished(cc);
	    }
	}

	if (e != null) {
	    while (e.hasMoreElements()) {
		CIMObjectPath path = (CIMObjectPath) e.nextElement();
		ReferenceForMSE elem = new ReferenceForMSE(path);
		BasicNode bn = new BasicNode(elem);
		graph.add(bn);
		beSet.add(new BasicEdge(elem, bn, self));
	    }
	}
	
	return graph;
    }

}
