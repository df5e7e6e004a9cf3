/*
 * Wraps the disk summary action table in a container view that owns one DisksSummaryModel. The
 * shorter constructors fall through to the four-argument one, which names the table child, builds
 * the model from the XML and only then registers children, since registration reads the model.
 * createChild builds the tiled view and the table on demand and ties the table to the tiled view.
 * populateData forwards an optional filter to the model's initModelRows.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.view.table.CCActionTable;

public class DisksSummaryView extends SEContainerView {
    //--------------------------------------------------------------------------
    // Private instance variables
    //--------------------------------------------------------------------------
    private DisksSummaryModel actionTableModel = null;

    //--------------------------------------------------------------------------
    // Child Keys
    //--------------------------------------------------------------------------
    private static final String CHILD_TILED_VIEW = "DisksSummaryTiledView";
    /**
     * Table child name used when no id is passed; the four-argument constructor copies whichever
     * id it gets into CHILD_ACTION_TABLE.
     */
    private static final String DEFAULT_TABLE_NAME = "DisksSummaryTable";

    //--------------------------------------------------------------------------
    // private constants
    //--------------------------------------------------------------------------
    private static final String DEFAULT_XML = "/jsp/reports/DisksSummaryTable.xml";

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------
    public DisksSummaryView(View parent, String name) {
        this(parent, name, DEFAULT_XML);
    }
    public DisksSummaryView(View parent, String name, String xml) {
        this(parent, name, DEFAULT_TABLE_NAME, xml);
    }
    public DisksSummaryView(View parent, String name, String id, String xml) {
        super(parent, name);
        // The inherited table name is set per instance, before registerChildren and createChild
        // compare child names against it.
        CHILD_ACTION_TABLE = id;
        // The model must exist before registerChildren, which registers the model's own children.
        actionTableModel = new DisksSummaryModel(xml);
        registerChildren();
    }

    //--------------------------------------------------------------------------
    // Protected parent methods
    //--------------------------------------------------------------------------
    // parent overrides
    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, DisksSummaryTiledView.class);
        // Registers the table and column children that the model defines, in addition to the tiled
        // view above.
        registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            DisksSummaryTiledView child =
                new DisksSummaryTiledView(this, actionTableModel, name);
            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            CCActionTable child = (CCActionTable)
                super.createChild(actionTableModel, name);
            // getChild yields the tiled view from the first branch, so the table iterates rows
            // through the same model the tiled view uses.
            child.setTiledView(
                    (ContainerView)getChild(CHILD_TILED_VIEW));
            return child;
        } else {
            // Any other name the model defines is built by the base class against this same model.
            return super.createChild(actionTableModel, name);
        }
    }

    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this,"populateData");
        // A null filter makes initModelRows create rows for every disk.
        populateData(null);
    }

    /**
     * Populate the backing data for this view, limiting based on given filter
     * 
     * @param filter The context that is limiting the data for this view
     * 
     * @throws ConfigMgmtException If cannot get data from backend
     */
    public void populateData(ContextFilter filter) throws ConfigMgmtException {
        Trace.methodBegin(this,"populateData(ContextFilter)");
        // Errors are not caught here; the page bean decides how to report them.
        actionTableModel.initModelRows(filter);
    }
}
