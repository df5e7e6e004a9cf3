/*
 * Default TopologyHelper with no topology data. Each call returns a new empty list for connections
 * and zones, null for the graph and tree, and false for principal. It keeps the managed element
 * for subclasses that supply real data.
 */
package com.sun.jade.apps.topology.lib;

import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.Tree;

import java.util.ArrayList;
import java.util.Collection;

public class TopologyHelperImpl implements TopologyHelper {
    
    /** Creates a new instance of TopologyHelperImpl */
    public TopologyHelperImpl() {        
    }
    
    public TopologyHelperImpl(MF mf) {
        this.mf = mf;
    }
    
    public String getHelperName() {
        return TopologyHelper.HELPER_NAME;
    }
    
    public Collection getConnections() {
        return new ArrayList();
    }
    
    public Collection getZones() {
        return new ArrayList();
    }
    
    public Graph getGraph() {
        return null;
    }
    
    public Tree getTree() {
        return null;
    }
    
    public MF getMF() {
        return mf;
    }
    
    public boolean isPrincipal() {
        return false;
    }
    
    /**
     * Set only by the one-argument constructor; null after the no-argument one.
     */
    protected MF mf;
    
    private static final String sccs_id = 
            "@(#)TopologyHelperImpl.java\t1.11 05/16/03 SMI";
    
}
