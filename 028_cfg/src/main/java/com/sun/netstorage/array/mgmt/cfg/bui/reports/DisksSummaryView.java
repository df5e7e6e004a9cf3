/*
 * Container view for the disk summary table. It holds a DisksSummaryModel built from the given XML
 * file and registers a tiled view child and the model's children. createChild links the action
 * table to the tiled view that handles row link clicks. populateData fills the model's rows,
 * passing an optional ContextFilter through to the disk data lookup.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

public class DisksSummaryView extends SEContainerView {
    private DisksSummaryModel actionTableModel = null;

    /** The name of the child TiledView View.
     */
    private static final String CHILD_TILED_VIEW = "DisksSummaryTiledView";

    private static final String DEFAULT_TABLE_NAME = "DisksSummaryTable";

    public DisksSummaryView(View parent, String name) {
        this(parent, name, DisksSummaryModel.DEFAULT_XML);
    }

    public DisksSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public DisksSummaryView(View parent, String name, String tableName, String xmlFile) {
        super(parent, name, tableName, xmlFile);
        // The model is built from the same XML path the superclass was given, so the table layout
        // and the model agree.
        actionTableModel = new DisksSummaryModel(xmlFile); // pass the XML path in here
        // Children are registered only after the model exists, because registerChildren passes
        // actionTableModel on.
        registerChildren();
    }

    protected void registerChildren() {
        // register the TiledView View child.
        registerChild(CHILD_TILED_VIEW, DisksSummaryTiledView.class);
        registerChildren(actionTableModel); //model
    }

    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view is given the model from getEnt1TableModel, not the actionTableModel
            // field.
            DisksSummaryTiledView child = new DisksSummaryTiledView(this, getEnt1TableModel(), name);
            return child;
        }
        else if (name.equals(childActionTable)) {
            // Do everything the super does
            CCActionTable table = (CCActionTable)super.createChild(getEnt1TableModel(), name);
            // Initialize the tiled view relationship...
            table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
            // return the actiontable
            return (View)table;    // return view
        }
        // Children other than the tiled view and the action table are created by the superclass
        // against the same table model.
        return super.createChild(getEnt1TableModel(), name);
    }

    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");
        // A null filter makes the data lookup list every disk of every array.
        populateData(null);
    }

    public void populateData(ContextFilter filter) throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData(ContextFilter)");
        actionTableModel.initModelRows(filter);
    }

    /**
     * Always returns null. The rows come from populateData instead.
     */
    public List getSummaryData(Scope scope, SearchFilter filter) throws ConfigMgmtException {
        // nothing to do
        return null;
    }

    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }
}
