/*
 * Formats Calendar values as text for schedule messages: date2str uses the default locale's short
 * date style, time2str a 24-hour "HH:mm" pattern, and datetime2str joins both with one space; each
 * returns an empty string for null.
 */
package com.sun.netstorage.mgmt.shared.scheduler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScheduleDateFormat {

    public static String date2str(Calendar cal) {
	String s = "";
	if (cal != null) {
	    DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
	    s = df.format(cal.getTime());
	}
	return s;
    }


    public static String time2str(Calendar cal) {
	// A new formatter is built on every call, so callers never share formatter state.
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	if (cal != null) {
	    return timeFormat.format(cal.getTime());
	} else {
	    return "";
	}
    }


    public static String datetime2str(Calendar cal) {
	String s = "";
	if (cal != null) {
	    s = date2str(cal) + " " + time2str(cal);
	}
	return s;
    }
}
