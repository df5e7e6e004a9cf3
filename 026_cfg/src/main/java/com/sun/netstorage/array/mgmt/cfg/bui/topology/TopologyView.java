/*
 * Wraps a topology table model in a container view. The constructor creates one TopologyModel, and
 * the base container uses that model both to register the children and to create each child on
 * demand.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;

/**
 *     The Topology View, backed by the topology action table model
 */
public class TopologyView extends SEContainerView  {

    protected TopologyModel actionTableModel = null;

    public TopologyView(View parent, String name)  {
        super(parent, name);
        // Assigned after the super constructor has returned and before registerChildren, so
        // registration sees this table name.
        CHILD_ACTION_TABLE = "AllGraphTable";
        actionTableModel = new TopologyModel();
        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name)  {
        System.out.println("TOPOLOGY_VIEW: Entered Create Child : " + name);
        return super.createChild(actionTableModel, name);
    }
}
