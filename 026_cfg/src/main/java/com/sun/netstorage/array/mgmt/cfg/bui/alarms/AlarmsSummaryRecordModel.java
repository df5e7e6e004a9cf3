/*
 * Builds a fixed five-row sample list for the alarms summary table. Each row is an Object[]
 * holding an alarm key, a formatted timestamp and a status. Static arrays hold the heading keys
 * and action button keys.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class AlarmsSummaryRecordModel extends ArrayList {

	public final static String[] headings =
		{
			"se6920ui.alarmssummary.heading1",
			"se6920ui.alarmssummary.heading2",
			"se6920ui.alarmssummary.heading3",
		};

	//property value "se6920ui.alarmssummary.actionButton1"
	public final static String[] actionButtons =
		{
			"se6920ui.alarmssummary.actionButton1",
			"se6920ui.alarmssummary.actionButton2",
		};

    /** Creates new AlarmsSummaryRecordModel */
    public AlarmsSummaryRecordModel() {
        System.out.println("Entered Model 1");

        // Even indices 0, 2 and 4 get alarm1 and odd indices 1 and 3 get alarm2, giving three rows
        // and two rows.
        for (int i=0; i<5; i++) {
	    String txt_alarm = "";
            String txt_status = "Acknowledged";
            String txt_time = null;

            Date sysDate = new Date();
            // The time is formatted in the default locale's date-time style at construction, so
            // all five rows carry nearly the same value.
            txt_time = DateFormat.getDateTimeInstance().format(sysDate);

	    if (i %2 == 0)  txt_alarm = "se6920ui.alarmssummary.alarm1";
            else  txt_alarm = "se6920ui.alarmssummary.alarm2";


            // Each row has three elements, the same count as the headings array, and every row has
            // the status "Acknowledged".
            super.add(new Object[]
            {
            new String(txt_alarm),
            new String(txt_time),
            new String(txt_status)
            });
    }

 }
}
