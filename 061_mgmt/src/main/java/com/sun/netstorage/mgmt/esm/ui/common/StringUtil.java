package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.util.StringUtils;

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
        return com.sun.netstorage.mgmt.esm.ui.util.StringUtil.concatenate(values, ",");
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
        if (s == null) {
            return new String[0];
        }
        return com.sun.netstorage.mgmt.esm.ui.util.StringUtil.tokenize(s, delimiters);
    }
}
