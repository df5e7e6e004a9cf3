package com.sun.netstorage.mgmt.fm.storade.ui.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the pages.
 */
public class DateUtil {

    /** The locale's medium date and time pattern, e.g. "MMM d, yyyy h:mm:ss a" in English. */
    public static String getMediumFormatMask(Locale locale) {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
        return format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : null;
    }

    /** A date as the agent writes it in its documents ("yyyy-MM-dd HH:mm:ss"). */
    public static Date toDate1(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
    }

    /** A date in the locale's medium date and time form. */
    public static String toString1(Date date, Locale locale) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).format(date);
    }
}
