/*
 * Container view holding the arrays summary action table and its tiled view, both backed by one
 * ArraysSummaryModel created in the constructor. The constructor names the table child and builds
 * the model before registering children, since registration and createChild both use them.
 * createChild wires the tiled view into the table so rows render through it. Any other child name
 * is handed to the superclass with the same model. populateData fills the model and lets a
 * ConfigMgmtException reach the caller.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.view.table.CCActionTable;

/**
 * This class is the container view holding the arrays summary table
 *
 */
public class ArraysSummaryView extends SEContainerView {

    //--------------------------------------------------------------------------
    // CLASS ATTRIBUTES
    //--------------------------------------------------------------------------

    private static final String CHILD_TILED_VIEW="ArraysSummaryTiledView";

    // instance of the model object
    private ArraysSummaryModel actionTableModel = null;

    //--------------------------------------------------------------------------
    // CONSTRUCTORS
    //--------------------------------------------------------------------------
    public ArraysSummaryView(View parent, String name) {
        this(parent, name, ArraysSummaryModel.DEFAULT_XML);
    }

    public ArraysSummaryView(View parent, String name, String xmLModel) {
        super(parent, name);

        // CHILD_ACTION_TABLE is an inherited field. It must be set before registerChildren and
        // createChild, which match child names against it.
        CHILD_ACTION_TABLE="ArraysSummaryTable";

        // The model must exist before registerChildren, which passes it on.
        actionTableModel = new ArraysSummaryModel(xmLModel);

        registerChildren();
    }

    //--------------------------------------------------------------------------
    // SUPERCLASS METHODS
    //--------------------------------------------------------------------------
    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, ArraysSummaryTiledView.class);
        registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            ArraysSummaryTiledView child =
                new ArraysSummaryTiledView(this, actionTableModel, name);

            return child;
        } else if (name.equals(CHILD_ACTION_TABLE)) {
            // The superclass builds the table from the shared model. The tiled view is then
            // attached so the table renders its rows through it.
            CCActionTable table = (CCActionTable)super.createChild(
                actionTableModel, name);

            table.setTiledView(
                (ContainerView)getChild(CHILD_TILED_VIEW));

            return table;
        } else {
            return super.createChild(actionTableModel, name);
        }
    }


    /**
    * This method loads data in the tabular pod
    */
    public void populateData() throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");
        // Any ConfigMgmtException from loading the rows propagates to the caller.
        actionTableModel.initModelRows();
    }
}
