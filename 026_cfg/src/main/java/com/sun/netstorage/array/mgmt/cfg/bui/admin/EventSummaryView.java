/*
 * Container view for the event summary table that hands child registration and creation to
 * SEContainerView, passing its actionTableModel field.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * Event Summary Menu Table
 */
public class EventSummaryView extends SEContainerView {
    // table
    protected PortFilteringModel actionTableModel = null;

    /**
     * Event Summary Menu Table
     */
    public EventSummaryView(View parent, String view) {
        // registerChildren runs right after the base constructor, using whatever actionTableModel
        // holds at that moment.
        super(parent, view);
        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
        Trace.verbose(this, "createChild", "Create Child : " + name);

        // table children
        return super.createChild(actionTableModel, name);
    }
}
