package com.sun.netstorage.mgmt.fm.storade.ui.util;

import java.util.StringTokenizer;

/**
 * String helpers of the diagnostic UI pages.
 */
public class StringUtil {

    /** The tokens of a delimited list, e.g. "a,b,c" with "," gives {"a", "b", "c"}. */
    public static String[] toArray(String list, String delim) {
        if (list == null) {
            return new String[0];
        }
        StringTokenizer st = new StringTokenizer(list, delim);
        String[] tokens = new String[st.countTokens()];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = st.nextToken();
        }
        return tokens;
    }

    /** The string, or "" for null, so that a missing value shows as a blank cell. */
    public static String toBlank(String s) {
        return s == null ? "" : s;
    }
}
