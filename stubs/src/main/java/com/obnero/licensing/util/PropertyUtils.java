/*
 * Replacement for com.obnero.licensing.util.PropertyUtils: reads a short date (yyyy/MM/dd) from
 * a licence stanza, as milliseconds, or 0 when it is missing or unreadable.
 */
package com.obnero.licensing.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class PropertyUtils {

    public static long readShortDate(Properties props, String key) {
        String value = props.getProperty(key);
        if (value == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy/MM/dd").parse(value.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
