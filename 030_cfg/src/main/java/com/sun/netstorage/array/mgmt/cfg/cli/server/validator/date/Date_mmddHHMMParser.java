/*
 * Reads exactly eight digits as month, day, hour and minute onto the supplied calendar, leaving
 * the year and other fields as they were.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date;

import java.util.Calendar;
import java.util.regex.Matcher;

/**
 * Utility for parsing date string for "mmddhhmm" format.
 */
public class Date_mmddHHMMParser extends AbstractDateParser {

    protected Calendar buildCalendar(Calendar cal, Matcher m) throws Exception {
        // Calendar months start at zero, so 12251830 gives month 11, day 25, hour 18 and minute
        // 30.
        int mon = Integer.parseInt(m.group(1)) - 1;
        int dd = Integer.parseInt(m.group(2));
        int hh = Integer.parseInt(m.group(3));
        int mm = Integer.parseInt(m.group(4));

        cal.set(Calendar.MONTH, mon);
        cal.set(Calendar.DAY_OF_MONTH, dd);
        cal.set(Calendar.HOUR_OF_DAY, hh);
        cal.set(Calendar.MINUTE, mm);
        return cal;
    }

    protected String getDatePattern() {
        return "^(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)$";
    }
}
