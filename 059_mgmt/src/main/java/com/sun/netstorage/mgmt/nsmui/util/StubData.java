package com.sun.netstorage.mgmt.nsmui.util;

import java.util.Comparator;

/** This class allows the creation of an array of Strings for use
 *  in a long List implementation, such as multiscrolllist or table.
 *
 */
public class StubData {

    private final int count;

    /**
     * get the count of how many records are in the data.
     * @return int count of records in the array
     */
    public int getCount() {
        return count;
    }

    private final String[][] data;

    /**
     * Get the internal reference to the array of
     * array of String data.
     * @return String[][] the internal variable
     * holding the data.
     */
    public String[][] getData() {
        return data;
    }

    /**
     * Create a Stub list of x numbers of items, of y columns wide.
     * Create the String[][] array with count data items within.
     * @param cols Array of column names.  We use the number of items
     * to generate the number of columns.
     * @param cnt Number of items to include in this list.
     */
    public StubData(String[] cols, int cnt) {

        count = cnt;

        data = new String[count][];

        for (int i = 0; i < count; i++) {
            data[i] = new String[cols.length];

            for (int j = 0; j < cols.length; j++) {
                if (cols[j] != null && cols[j].length() > 0) {
                    data[i][j] = new StringBuffer().append(cols[j])
                                                   .append(" ")
                                                   .append(100 +
                                                           (i + j * 10) % count)
                                                   .toString();
                } else {
                    data[i][j] = "";
                }
            }
        }
    }

    /** accessor to get a generic comparator for the data returned in
     *  the array of arrays.  A new text comparator is created on
     *  each call.
     * @param col Which column to base the ordering on.
     * @return Generic comparator useful for any sort of data array
     **/
    public Comparator getComparator(int col) {
        return new TextColumnComparator(col);
    }
}
