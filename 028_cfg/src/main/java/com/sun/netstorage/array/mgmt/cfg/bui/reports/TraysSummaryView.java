/*
 * Container view that holds the trays summary action table and its tiled view, backed by a
 * TraysSummaryModel built from the given table XML. Child creation links the table to the tiled
 * view, so row links reach TraysSummaryTiledView. The populateData overloads pass either a
 * ContextFilter or a profile with a filter type through to the model's matching initModelRows.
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

public class TraysSummaryView extends SEContainerView {

    private static final String CHILD_TILED_VIEW =
        "TraysSummaryTiledView";

    private static final String DEFAULT_TABLE_NAME = "TraysSummaryTable";


    private TraysSummaryModel actionTableModel = null;

    //--------------------------------------------------------------------------
    // Constructor functions
    public TraysSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }


    //--------------------------------------------------------------------------
    // Constructor functions
    public TraysSummaryView(View parent,
                            String name,
                            String tableName,
                            String xmlFile) {
        super(parent, name, tableName, xmlFile);

        // The model is created before registerChildren, which registers the children it declares.
        actionTableModel = new TraysSummaryModel(xmlFile);

        registerChildren();
    }


    public TraysSummaryView(View parent, String name) {
        this(parent, name, TraysSummaryModel.DEFAULT_XML);
    }


    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, TraysSummaryTiledView.class);
        registerChildren(actionTableModel);
    }


    /**
     * Every child is built on getEnt1TableModel(); the table is given the tiled view so that row
     * rendering and link events go through it.
     */
    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            TraysSummaryTiledView child = new TraysSummaryTiledView(this,
                                                    getEnt1TableModel(),
                                                    name);
            return child;
        } else if (name.equals(childActionTable)) {
            CCActionTable table = (CCActionTable) super.createChild(getEnt1TableModel(), name);
            table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
            return table;
        } else {
            return super.createChild(getEnt1TableModel(), name);
        }
    }


    public void populateData(String profile, int filterType) throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData Filtered by profile");
        actionTableModel.initModelRows(profile, filterType);
    }


    public void populateData() throws ConfigMgmtException {
        // Loads with a null filter, which TraysSummaryModel.initModelRows hands on to
        // TraysSummaryData.getData.
        populateData(null);
    }


    public void populateData(ContextFilter filter) throws ConfigMgmtException {
        actionTableModel.initModelRows(filter);
    }


    /**
     * Trays summary provides no summary data.
     */
    public List getSummaryData(Scope scope, SearchFilter filter)
        throws ConfigMgmtException
    {
        // Returns null in every case, so callers must handle a missing summary list.
        return null;
    }


    //-----------------------------------------------------------------------
    // Protected functions
    //-----------------------------------------------------------------------
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }
}
