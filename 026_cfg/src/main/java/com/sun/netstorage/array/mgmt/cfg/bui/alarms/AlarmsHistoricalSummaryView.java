/*
 * Container view for the alarm history action table. The constructor names the table
 * "AlarmsHistoricalSummaryTable", builds a model that fills its own rows, and registers the
 * table's children from it. createChild sends every name to the base class with the same model.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;

public class AlarmsHistoricalSummaryView extends SEContainerView {

	protected AlarmsHistoricalSummaryModel actionTableModel    = null;


	public AlarmsHistoricalSummaryView(View parent, String name) {
		super(parent, name, "AlarmsHistoricalSummaryTable", null);


		// Must be set before registerChildren on the next line runs, since that call reads this
		// field.
		actionTableModel = new AlarmsHistoricalSummaryModel();

		registerChildren();
	}

	protected void registerChildren() {
		super.registerChildren(actionTableModel);
	}

	public View createChild(String name) {
		System.out.println("ALARM_HIST_SMRY_VIEW: Entered Create Child : " + name);
        	// Names not known to the table model are left to the base class to reject or create.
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
