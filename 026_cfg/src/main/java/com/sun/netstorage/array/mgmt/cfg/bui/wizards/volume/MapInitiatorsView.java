/*
 * Holds the initiator action table for the map-initiators wizard page, with one MapInitiatorsModel
 * shared by the table and its MapInitiatorsTiledView row view. The tiled view reads the model's
 * current row index to fill each row's LUN drop-down, so both children must be built on this same
 * model instance. Callers fill the table through populateData, which hands the optional filter
 * straight to the model.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

public class MapInitiatorsView extends SEContainerView
{
    /**
     * Model backing the initiators action table
     */
    protected MapInitiatorsModel actionTableModel =  null;

    // Constants
    private static final String CHILD_TILED_VIEW = "MapInitiatorsTiledView";
    /**
     *	Map View Bean Constructor
     */
    public MapInitiatorsView(View parent, String name, String tableName)
    {
	super(parent,name);
    // The table name must be set before anything asks for children, because createChild matches
    // requested names against it.
    CHILD_ACTION_TABLE = tableName;
	// Created before registerChildren, which passes this model to the superclass registration.
	actionTableModel = new MapInitiatorsModel();
	registerChildren(); // Bean Introspection
    }
    public MapInitiatorsView(View parent, String name, String tableName, String tableXMLFile)
    {
	super(parent,name);
	CHILD_ACTION_TABLE = tableName;
	actionTableModel = new MapInitiatorsModel(tableXMLFile);
	registerChildren(); // Bean Introspection
    }
    /**
     * Registers the child views of this container
     */
    protected void registerChildren()
    {
    registerChild(CHILD_TILED_VIEW, MapInitiatorsTiledView.class);
	super.registerChildren(actionTableModel);
    }
    public View createChild(String name){
	Trace.verbose(this, "createChild", "Entered with name : " + name);

	if (name.equals(CHILD_TILED_VIEW)) {
	    MapInitiatorsTiledView child =
		new MapInitiatorsTiledView(this,actionTableModel,name);
	    // Added to registry automatically
	    return child;
	}
	if (name.equals(CHILD_ACTION_TABLE)) {
	    CCActionTable child = (CCActionTable) super.createChild(actionTableModel,name);
	    // Attaching the tiled view makes the table draw its rows through the view that fills each
	    // LUN drop-down.
	    child.setTiledView((ContainerView) getChild(CHILD_TILED_VIEW));
	    return child;
	}
	return super.createChild(actionTableModel,name);
    }
    public void populateData() throws
	ConfigMgmtException, ItemNotFoundException {
	populateData(null);
    }
    public void populateData(ContextFilter filter) throws
    ConfigMgmtException, ItemNotFoundException {
	Trace.methodBegin(this, "populateData");
	actionTableModel.populateData(filter);
    }
}
