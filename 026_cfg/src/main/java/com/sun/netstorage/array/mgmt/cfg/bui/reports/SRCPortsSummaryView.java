/*
 * Hosts the FC port summary table, where one SRCPortsSummaryModel is shared by the action table
 * and its tiled view, and populateData asks that model to rebuild its rows. The shorter
 * constructors fill in the default table name and XML resource.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.web.ui.view.table.CCActionTable;

public class SRCPortsSummaryView extends SEContainerView {
    /**
     * Model holding the rows of the FC ports table.
     */
    protected SRCPortsSummaryModel	actionTableModel = null;
    
    private static final String CHILD_TILED_VIEW = "SRCPortsSummaryTiledView";
    private static final String DEFAULT_TABLE_NAME =
	"SRCPortsSummaryTable";

    public SRCPortsSummaryView(View parent, String name) {
        this(parent, name, "/jsp/reports/SRCPortsSummaryTable.xml");
    }
    
    public SRCPortsSummaryView(View parent, String name, String resourceName) {
        this(parent, name, DEFAULT_TABLE_NAME, resourceName);
    }
    
    public SRCPortsSummaryView(View parent, String name, String tableName, String resourceName) {
        super(parent, name);
	// CHILD_ACTION_TABLE and the model must be set before registerChildren, which registers the
	// model, and before createChild, which matches names against this table name.
	CHILD_ACTION_TABLE = tableName;
	actionTableModel = new SRCPortsSummaryModel(resourceName);
	registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, SRCPortsSummaryTiledView.class);
	super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            SRCPortsSummaryTiledView child = new SRCPortsSummaryTiledView(this, actionTableModel, name);
        return child;
	} else if (name.equals(CHILD_ACTION_TABLE)) {
	    CCActionTable table = (CCActionTable) super.createChild(actionTableModel, name);
	    // Linking the tiled view lets row link clicks reach
	    // SRCPortsSummaryTiledView.handleHrefRequest.
	    table.setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));
	    return table;
	} else {
	    // Any other child name is left to the base class with the same model.
	    return super.createChild(actionTableModel, name);
        }
    }

    /**
     * Interface to load the data into the table model.
     */
    public void populateData()
	throws
	    ConfigMgmtException,
	    TooManyCIMInstanceException,
	    ZeroCIMInstanceReturnedException {
	// Data-access exceptions from the model pass through to the caller.
	actionTableModel.initModelRows();
    }
}
