package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.view.table.CCActionTable;

public class TraysSummaryView extends SEContainerView {

    private static final String CHILD_TILED_VIEW = "TraysSummaryTiledView";
    private TraysSummaryModel actionTableModel = null;

    /**
     * TraysSummary container view.
     */
    public TraysSummaryView(View parent, String name, String xmlFile) {

	super(parent, name);

        // The table name is assigned before registerChildren, because registration and createChild
        // both use it.
        CHILD_ACTION_TABLE = "TraysSummaryTable";
        // The model must exist before registerChildren, which registers the table columns from it.
        actionTableModel = new TraysSummaryModel(xmlFile);
        registerChildren();
    }

    /**
     * TraysSummary container view.
     */
    public TraysSummaryView(View parent, String name) {
        this(parent, name, TraysSummaryModel.DEFAULT_XML);
    }

    /**
     * Register Child Views.
     */
    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, TraysSummaryTiledView.class);
        registerChildren(actionTableModel);
    }

    /**
     * Create Child Views.
     *
     * @param name String
     * @return View
     */
    public View createChild(String name) {
        View child = null;

        // The tiled view is created before the action table uses it; the table branch fetches it
        // through getChild and attaches it.
        if (name.equals(CHILD_TILED_VIEW)) {
            child = new TraysSummaryTiledView(this, actionTableModel, name);

        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // build action table (view), and assign tiled view to it
            child = (CCActionTable) super.createChild(actionTableModel, name);
            ((CCActionTable)child).setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));

        } else {
            // Any remaining name is created from the action table model, for example the column
            // headers and row fields.
            child = super.createChild(actionTableModel, name);
        }
        return child;
    }

    /**
     * Populate the page's model data
     *
     * @param profile String - profile to retrieve rows for
     * @param limit int - passed on to the model
     */
    public void populateData(String profile, int limit)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "populateData Filtered by profile");
        actionTableModel.initModelRows(profile, limit);
    }


    /**
     * Populate the page's model data.
     * No filter on the data.
     */
    public void populateData() throws ConfigMgmtException {
        // A null filter is passed on to the model's data source, which determines what an
        // unfiltered query returns.
        populateData(null);
    }

    /**
     * Populate the page's model data
     *
     * @param filter filter for the tray data
     */
    public void populateData(ContextFilter filter)
        throws ConfigMgmtException {
        actionTableModel.initModelRows(filter);
    }
}
