package com.sun.netstorage.mgmt.nsmui.util;

import java.util.Comparator;

/**
 * The NumericColumnComparator class is used to sort data in tables.
 *
 */
public class NumericColumnComparator implements Comparator {
    private int sortColumn;

    /**
     * Initializes the Comparator with the specific column
     * to sort upon.
     *
     * @param sort The column to sort on.
     */
    public NumericColumnComparator(int sort) {
        sortColumn = sort;
    }

    /**
     * Compares two columns to determine which is larger.
     * <p>
     * It will attempt to parse the values as numbers (i.e. Float) types.
     * If the conversion is successful it compares the two
     * Floats. If the conversion is unsuccessful it compares the
     * values as strings.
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

            try {
                // Attempt to parse it as a number.
                Float f1 = new Float(s1);
                Float f2 = new Float(s2);

                return sortColumn > 0 ? f1.compareTo(f2) : f2.compareTo(f1);

            } catch (NumberFormatException nfe) {
                // Treat it as a string otherwise.
                return sortColumn > 0 ? s1.compareTo(s2) : s2.compareTo(s1);
            }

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
