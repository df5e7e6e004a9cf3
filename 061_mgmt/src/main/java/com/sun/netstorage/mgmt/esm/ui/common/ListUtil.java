package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.List;

/**
 * The values of a list as a comma separated string or as an array.
 */
public class ListUtil {
    public static final String sccs_id = "@(#)ListUtil.java";

    /** The values joined with commas. */
    public static String toCsv(List list) {
        return StringUtil.toCsv(toArray(new String[0], list));
    }

    /** The values of the list in an array of the given array's type. */
    public static String[] toArray(String[] type, List list) {
        return (String[]) list.toArray(type);
    }
}
