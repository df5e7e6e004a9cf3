/*
 * Container view for the current-alarms action table. The constructor names the table
 * "AlarmsCurrentSummaryTable", builds a model that fills its own rows, and registers the table's
 * children from that model. createChild passes every request to the base class with the same
 * model. AlarmsCurrentSummaryViewBean creates this view for its "AlarmsCurrentSummaryView" child.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;

public class AlarmsCurrentSummaryView extends SEContainerView {

	protected AlarmsCurrentSummaryModel actionTableModel	= null;

	public AlarmsCurrentSummaryView(View parent, String name) {
		super(parent, name, "AlarmsCurrentSummaryTable", null);


		// Must be assigned before registerChildren below, which reads actionTableModel.
		actionTableModel = new AlarmsCurrentSummaryModel();
	
		registerChildren();
	}

	protected void registerChildren() {
		super.registerChildren(actionTableModel);
	}

	public View createChild(String name) {
		System.out.println("ALRMS_CUR_SMRY_VIEW: Entered Create Child : " + name);
		// The base class resolves the name against the table model's children.
		return super.createChild(actionTableModel, name);
	}

    /** The table model fills its own rows. */
    public java.util.List getSummaryData(com.sun.netstorage.array.mgmt.cfg.core.logic.Scope scope,
        com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter filter) {
        return null;
    }

    protected String getChildTiledViewName() {
        return null;
    }
}
