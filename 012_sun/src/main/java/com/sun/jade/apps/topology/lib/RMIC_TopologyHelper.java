/*
 * Serves a TopologyHelper over RMI. Creating an instance exports it through UnicastRemoteObject,
 * and every TopologyHelper call except getHelperName goes to the wrapped helper.
 */
package com.sun.jade.apps.topology.lib;

import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.ui.topology.tree.Tree;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;

public class RMIC_TopologyHelper extends UnicastRemoteObject 
        implements TopologyHelper, Remote {
    
    /**
     * Leaves helper null; only the other constructor gives the forwarding methods a delegate.
     */
    public RMIC_TopologyHelper() throws RemoteException {
    }
    
    public RMIC_TopologyHelper(TopologyHelper helper) throws RemoteException {
        this.helper = helper;
    }
    
    public String getHelperName() {
        // Returns the interface's name constant directly instead of asking the delegate.
        return TopologyHelper.HELPER_NAME;
    }
    
    public Collection getConnections() throws RemoteException {
        return helper.getConnections();
    }
    
    public Collection getZones() throws RemoteException {
        return helper.getZones();
    }
    
    public Graph getGraph() throws RemoteException {
        return helper.getGraph();
    }    
    
    public Tree getTree() throws RemoteException {
        return helper.getTree();
    }    
    
    public boolean isPrincipal() throws RemoteException {
        return helper.isPrincipal();
    }
    
    private TopologyHelper helper;

    public static final String sccs_id = 
        "@(#)RMIC_TopologyHelper.java\t1.3 05/16/03 SMI";    
}
