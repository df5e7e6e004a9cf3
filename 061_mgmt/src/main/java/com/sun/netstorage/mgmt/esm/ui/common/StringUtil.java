package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The string utilities of the view beans: those of the management utilities (replaceAllStrings
 * keeps HTML tags untouched), and the joining of values into a comma separated list (as the
 * context keeps selected rows and asset identifiers, and the pages show names) and its splitting.
 */
public class StringUtil extends StringUtils {
    public static final String sccs_id = "@(#)StringUtil.java";

    /** Joins the values with commas; null for a null array. */
    public static String toCsv(String[] values) {
        if (values == null) {
            return null;
        }
        StringBuffer csv = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                csv.append(',');
            }
            csv.append(values[i]);
        }
        return csv.toString();
    }

    /** Splits a list made by toCsv back into its values. */
    public static String[] toArray(String csv) {
        return toArray(csv, ",");
    }

    /**
     * Splits the string at each of the delimiter characters into its non-empty, trimmed parts;
     * an empty array for a null string.
     */
    public static String[] toArray(String s, String delimiters) {
        List parts = new ArrayList();
        if (s != null) {
            StringTokenizer st = new StringTokenizer(s, delimiters);
            while (st.hasMoreTokens()) {
                String part = st.nextToken().trim();
                if (part.length() > 0) {
                    parts.add(part);
                }
            }
        }
        return (String[]) parts.toArray(new String[parts.size()]);
    }
}
