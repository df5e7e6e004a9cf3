package com.sun.netstorage.mgmt.nsmui.util;

import java.util.Comparator;

/**
 * The TextColumnComparator class is used to sort data in tables.
 *
 */
public class TextColumnComparator implements Comparator {
    private int sortColumn;

    /**
     * Initializes the Comparator with the specific column
     * to sort upon.
     *
     * @param sort The column to sort on.
     */
    public TextColumnComparator(int sort) {
        sortColumn = sort;
    }

    /**
     * Compares to elements to determine which one is larger.
     *
     * @param o1 The first element.
     * @param o2 The second element.
     * @return The comparison result of o1 and o2.
     */
    public int compare(Object o1, Object o2) {
        try {
            int index = sortColumn == 0 ? 0 : Math.abs(sortColumn) - 1;
            String s1 = HTMLTags.trimTags(((String[]) o1)[index]);
            String s2 = HTMLTags.trimTags(((String[]) o2)[index]);
            return sortColumn > 0
                ? s1.compareTo(s2) : s2.compareTo(s1);
        } catch (Exception e) {
            return new StringBuffer()
                .append("")
                .append(o1)
                .toString()
                .compareTo(
                    new StringBuffer()
                    .append("")
                    .append(o2)
                    .toString());
        }
    }
}
