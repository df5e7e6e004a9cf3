package com.sun.netstorage.mgmt.fm.storade.ui.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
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
}
