/*
 * Container view for the General action table; it creates its own GeneralModel and hands child
 * registration and creation to SEContainerView.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * General View holding the General action table.
 */
public class GeneralView extends SEContainerView {
    // table
    protected GeneralModel actionTableModel = null;

    /**
     * General View
     */

    public GeneralView(View parent, String view) {
        super(parent, view, "", null);

        // table
        actionTableModel = new GeneralModel();

        // The model is assigned before this call so the base class registers children against a
        // real table model.
        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        Trace.verbose(this, "createChild", "Entered CreateChild :" + name);

        // table children
        return super.createChild(actionTableModel, name);
    }

    /** The table model fills its own rows. */
    public java.util.List getSummaryData(com.sun.netstorage.array.mgmt.cfg.core.logic.Scope scope,
        com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter filter) {
        // Returns null for any scope and filter; no summary rows are supplied from this view.
        return null;
    }

    /**
     * No tiled child view name is supplied.
     */
    protected String getChildTiledViewName() {
        return null;
    }
}
