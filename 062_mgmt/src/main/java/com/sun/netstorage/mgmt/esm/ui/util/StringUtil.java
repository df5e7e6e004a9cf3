package com.sun.netstorage.mgmt.esm.ui.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Joins values with a separator (topics with "|", addresses with ", ", lines with "<BR>") and
 * splits such a string back into its values.
 */
public class StringUtil {
    public static final String sccs_id = "@(#)StringUtil.java";

    /** The values joined with the separator; "" for a null or empty array. */
    public static String concatenate(String[] values, String separator) {
        StringBuffer joined = new StringBuffer();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(values[i]);
        }
        return joined.toString();
    }

    /**
     * The trimmed values between the delimiter characters, empty ones left out; null for a null
     * string.
     */
    public static String[] tokenize(String s, String delimiters) {
        if (s == null) {
            return null;
        }
        List values = new ArrayList();
        StringTokenizer st = new StringTokenizer(s, delimiters);
        while (st.hasMoreTokens()) {
            String value = st.nextToken().trim();
            if (value.length() > 0) {
                values.add(value);
            }
        }
        return (String[]) values.toArray(new String[values.size()]);
    }
}
