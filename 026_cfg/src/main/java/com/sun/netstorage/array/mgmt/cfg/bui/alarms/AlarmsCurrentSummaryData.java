package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import java.util.ArrayList;

/**
 * A list of row arrays that fills the current alarms table; it holds two fixed rows.
 */
public final class AlarmsCurrentSummaryData extends ArrayList {

	// table action content
	final public static String[] COL_HEADINGS = {
				"se6920ui.alarms.summary.tableCol0",
				"se6920ui.alarms.summary.tableCol1",
				"se6920ui.alarms.summary.tableCol2",
				"se6920ui.alarms.summary.tableCol3"};

	final public static String BUTTONACKNOWLEDGE = "se6920ui.alarms.summary.ButtonAcknowledge";

	public AlarmsCurrentSummaryData(){
	// * Present code is a model of model, for testing/debug purposes.

		Object []string1 = {"A","B","C","D"};
		// Each element is an Object[] with one value per column; the summary models cast every
		// element back to Object[].
		super.add(string1);
		Object []string2 = {"E","F","G","H"};
		super.add(string2);

}
} // end AlarmsCurrentSummaryData
