/*
 * Supplies topology data for one host MF, built from the host's Properties object, which is read
 * once at construction. getConnections turns the optional "ip" and "wwn" properties into an INET
 * link for the host and a WWN link for a fibre channel adapter. The graph and tree each hold only
 * a single node for the host, and no zones are reported.
 */
package com.sun.jade.device.host.service;

import com.sun.jade.apps.topology.graph.model.BasicGraph;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.apps.topology.lib.Connection;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.DefaultTree;
import com.sun.jade.ui.topology.tree.DefaultTreeNode;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

/**
 * This is the controller for the topology view.  It commicates directly with the
 * TopologyHelper to disover connections made between managed.
 *
 */
public class HostTopologyHelper implements TopologyHelper, HostModel {

    HostMF host;
    Properties properties;
    private static final String sccs_id =
	"@(#)HostTopologyHelper.java\t1.8 05/16/03 SMI";

    HostTopologyHelper(HostMF host) {
        this.host = host;
        // Later calls read this same object, so a different Properties object set on the host
        // afterwards is not seen here.
        properties = host.getProperties();
    }

    public String getHelperName() {
	return "Topology";
    }

    public MF getMF() {
	return host;
    }

    public Collection getConnections() throws RemoteException {
        // Both properties are optional; when neither is set, the result is an empty collection.
        ArrayList c = new ArrayList();
	String ip = properties.getProperty("ip");
	if (ip != null) {
	    ReferenceForMSE host = new ReferenceForMSE(
		this.host.getClassName(), this.host.getName());
	    c.add(new Connection(host, "INET", ip, null));
	}
	String wwn = properties.getProperty("wwn");
	if (wwn != null) {
	    // The adapter is identified by its wwn and scoped under the host's class name and name.
	    ReferenceForMSE fc = new ReferenceForMSE(
		"CIM_FibreChannelAdapter", wwn, host.getClassName(),
		host.getName());
	    c.add(new Connection(fc, "WWN", wwn, null));
	}
	return c;
    }

    public Collection getZones() throws RemoteException {
	return new ArrayList();
    }

    public Graph getGraph() throws RemoteException {
	BasicGraph graph = new BasicGraph();
	ReferenceForMSE host = new ReferenceForMSE(
	    this.host.getClassName(), this.host.getName());
	graph.add(new BasicNode(host));

	return graph;
    }

    public Tree getTree() throws RemoteException {
	TreeNode nodes[] = new TreeNode[1];
	ReferenceForMSE host = new ReferenceForMSE(
	    this.host.getClassName(), this.host.getName());
	nodes[0] = new DefaultTreeNode(host);
	return new DefaultTree(nodes);
    }

    public boolean isPrincipal() throws RemoteException {
	return false;
    }
}
