/*
 * Parses mmddhhmm.ss into a given Calendar, reading month, day, hour, minute and second in order
 * from the five groups of getDatePattern's expression; the year is left as cal had it.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date;

import java.util.Calendar;
import java.util.regex.Matcher;

/**
 * Utility for parsing date string for "mmddhhmm.ss" format.
 */
public class Date_mmddHHMMSSParser extends AbstractDateParser {

    protected Calendar buildCalendar(Calendar cal, Matcher m) throws Exception {
        // Calendar months count from 0, so group "03" sets MONTH to 2.
        cal.set(Calendar.MONTH, Integer.parseInt(m.group(1)) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
        cal.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
        cal.set(Calendar.SECOND, Integer.parseInt(m.group(5)));
        return cal;
    }

    protected String getDatePattern() {
        return "^(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)\\.(\\d\\d)$";
    }
}
