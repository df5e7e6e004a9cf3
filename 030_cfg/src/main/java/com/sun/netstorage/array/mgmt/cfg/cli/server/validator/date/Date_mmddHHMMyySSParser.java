/*
 * Parses mmddhhmmyy.ss, with a two-digit year, into a given Calendar, setting each field from
 * month to second from the six groups of getDatePattern's expression.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date;

import java.util.Calendar;
import java.util.regex.Matcher;

/**
 * Utility for parsing date string for "mmddhhmmyy.ss" format.
 */
public class Date_mmddHHMMyySSParser extends AbstractDateParser {

    protected Calendar buildCalendar(Calendar cal, Matcher m) throws Exception {
        cal.set(Calendar.MONTH, Integer.parseInt(m.group(1)) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
        cal.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
        // Two-digit years 69-99 are of the 1900s, 00-68 of the 2000s.
        int yy = Integer.parseInt(m.group(5));
        // For example yy 05 gives 2005, yy 68 gives 2068 and yy 75 gives 1975.
        cal.set(Calendar.YEAR, (yy < 69) ? 2000 + yy : 1900 + yy);
        cal.set(Calendar.SECOND, Integer.parseInt(m.group(6)));
        return cal;
    }

    protected String getDatePattern() {
        // The dot before the seconds is literal and the pattern is anchored, so a missing digit or
        // any extra character fails the match.
        return "^(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)\\.(\\d\\d)$";
    }
}
