package com.sun.jade.apps.topology.lib;

import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.ui.topology.tree.Tree;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

/** 
 * This class is an interface for classes that implement the access to the 
 * Connection and Topological meta data for a Management Factory.
 */
public interface TopologyHelper extends ServiceHelper, Serializable, Remote {
    
    public static final String HELPER_NAME = "com.sun.jade.apps.topology.lib.TopologyHelper";
    
   /**
    * Gets the topological connections.
    */
    public Collection getConnections() throws RemoteException;
    public Collection getZones() throws RemoteException;
    
    public Graph getGraph() throws RemoteException;    
    public Tree getTree() throws RemoteException;    
    public boolean isPrincipal() throws RemoteException;    
    
}
