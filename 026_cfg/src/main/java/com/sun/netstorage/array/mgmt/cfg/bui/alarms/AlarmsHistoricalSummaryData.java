/*
 * Fixed two-row sample data for the alarm history table. Each row is a four-element Object array,
 * one element per COL_HEADINGS entry. AlarmsHistoricalSummaryModel copies the rows into
 * Text0..Text3 and labels its delete button with BUTTONDELETE.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import java.util.ArrayList;

public final class AlarmsHistoricalSummaryData extends ArrayList {

	// table action content
	final public static String[] COL_HEADINGS = {
				"se6920ui.alarms.summary.tableCol0",
				"se6920ui.alarms.summary.tableCol1",
				"se6920ui.alarms.summary.tableCol2",
				"se6920ui.alarms.summary.tableCol3"};

	final public static String BUTTONDELETE = "se6920ui.alarms.summary.ButtonDelete";

	public AlarmsHistoricalSummaryData(){
		Object []string1 = {"Fatal","unacknowledged","Aug 12, 1958 12:34","Temperature sensor"};
		// The whole array goes in as one element, so size() counts rows: 2 after both adds.
		super.add(string1);
		Object []string2 = {"Warning","unacknowledged","Mar 14, 1879 01:00","Fibre Channel"};
		super.add(string2);

}
} // end AlarmsHistoricalSummaryData
