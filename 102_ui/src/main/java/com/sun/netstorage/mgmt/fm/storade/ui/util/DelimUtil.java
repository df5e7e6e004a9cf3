package com.sun.netstorage.mgmt.fm.storade.ui.util;

import java.util.ArrayList;

/**
 * Packs several values into one string (a table row's key, a link's value) and back. The values
 * are joined with "|"; the action tables join their keys with "^", so the two never mix.
 */
public class DelimUtil {

    public static final String DELIM = "|";

    public static String aggregate(String[] values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(DELIM);
            }
            sb.append(values[i] == null ? "" : values[i]);
        }
        return sb.toString();
    }

    /** The values that aggregate packed, in their order. */
    public static String[] desaggregate(String value) {
        ArrayList values = new ArrayList();
        int start = 0;
        for (int end; (end = value.indexOf(DELIM, start)) >= 0; start = end + DELIM.length()) {
            values.add(value.substring(start, end));
        }
        values.add(value.substring(start));
        return (String[]) values.toArray(new String[values.size()]);
    }
}
