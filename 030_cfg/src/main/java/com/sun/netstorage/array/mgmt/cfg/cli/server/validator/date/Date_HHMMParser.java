/*
 * Reads exactly four digits as hour then minute onto the supplied calendar, so 0930 sets hour 9
 * and minute 30.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date;

import java.util.Calendar;
import java.util.regex.Matcher;

/**
 * Utility for parsing date string for "hhmm" format.
 */
public class Date_HHMMParser extends AbstractDateParser {

    protected Calendar buildCalendar(Calendar cal, Matcher m) throws Exception {
        int hh = Integer.parseInt(m.group(1));
        int mm = Integer.parseInt(m.group(2));
        // Fields are not range-checked here, so 2561 is rejected later by the caller's non-lenient
        // getTime call.
        cal.set(Calendar.HOUR_OF_DAY, hh);
        cal.set(Calendar.MINUTE, mm);
        return cal;
    }

    protected String getDatePattern() {
        return "^(\\d\\d)(\\d\\d)$";
    }
}
