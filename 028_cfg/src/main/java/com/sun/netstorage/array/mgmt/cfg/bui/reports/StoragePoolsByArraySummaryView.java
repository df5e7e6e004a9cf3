/*
 * Holds the action table that lists storage pools grouped by array, along with the tiled view that
 * renders its rows. The constructors chain down to the four-argument form, filling in the default
 * XML definition and table name. The table model is built from that XML before children are
 * registered. createChild builds the tiled view and the table from the model returned by
 * getEnt1TableModel, and binds the table to the tiled view. populateData is the entry point the
 * page uses to fill the model before display.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.List;

/**
 * Storage Pools by Array Summary View.
 *
 */
public class StoragePoolsByArraySummaryView extends SEContainerView {

    //----------------------------------------------------
    //  Member variables
    //----------------------------------------------------
    private StoragePoolsByArraySummaryModel actionTableModel = null;
    private static final String DEFAULT_TABLE_NAME = "StoragePoolsByArraySummaryTable";
    private static final String CHILD_TILED_VIEW =
            "StoragePoolsByArraySummaryTiledView";
            
            
    //----------------------------------------------------
    //  Constructors
    //----------------------------------------------------
    public StoragePoolsByArraySummaryView(View parent, String name) {
        // With no XML given, the table layout comes from the reports
        // StoragePoolsByArraySummaryTable definition.
        this (parent, name, "/jsp/reports/StoragePoolsByArraySummaryTable.xml");
    }

    /**
     * Creates a new instance of StoragePoolsByArraySummaryView
     *
     * @param parent View
     * @param name java.lang.String
     * @param xmlFile java.lang.String
     */
    public StoragePoolsByArraySummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public StoragePoolsByArraySummaryView(View parent, String name, String tableName, String xmlFile) {
        super(parent, name, tableName, xmlFile);
        // Creating the model after the superclass constructor but before registerChildren ensures
        // the model exists when its children are registered.
        actionTableModel = new StoragePoolsByArraySummaryModel(xmlFile);
        registerChildren();
    }

    //----------------------------------------------------
    //  Overrides
    //----------------------------------------------------

    /**
     * Register all the children fields
     */
    protected void registerChildren() {
        // The tiled view is registered under the same name that getChildTiledViewName returns,
        // which createChild uses to look it up.
        registerChild(CHILD_TILED_VIEW,
                      StoragePoolsByArraySummaryTiledView.class);

        super.registerChildren( actionTableModel );
    }
    
    public void populateData() throws ConfigMgmtException, ItemNotFoundException {
        this.actionTableModel.populateData();
    }

    public View createChild(String name) {
        // The cast requires the container model to be a StoragePoolsByArraySummaryModel, which
        // getContainerModel provides.
        if (name.equals(CHILD_TILED_VIEW)) {
            StoragePoolsByArraySummaryTiledView child =
              new StoragePoolsByArraySummaryTiledView(this,
              (StoragePoolsByArraySummaryModel)this.getEnt1TableModel(),
              name);
            return child;
        } else if (name.equals(childActionTable)) {
            CCActionTable table =
              (CCActionTable) super.createChild(this.getEnt1TableModel(), name);

            // bind the table to the tiled view
            table.setTiledView(
              (ContainerView)getChild(getChildTiledViewName()));

            return (View)table;
        } else {
            // Any other child name is handed to the superclass together with the same table model.
            return super.createChild(this.getEnt1TableModel(), name);
        }
    }


    /**
     * Returns a new StoragePoolsByArraySummaryModel for the given xml file.
     *
     * @param clz java.lang.Class
     * @param xmlFile java.lang.String
     * @return com.iplanet.jato.model.Model
     */
    protected Model getContainerModel(Class clz, String xmlFile) {
        Trace.verbose(this,"getContainerModel","Entered with xmlFile");
        // Each call returns a new model built from the given XML file; the class argument is not
        // used.
        return new StoragePoolsByArraySummaryModel(xmlFile);
    }


    public List getSummaryData(Scope scope, SearchFilter searchFilter) 
      throws ConfigMgmtException {
        return null;
    }

    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }
    

} // end of class
