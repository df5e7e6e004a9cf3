package com.sun.netstorage.mgmt.fm.storade.ui.model;

import java.io.InputStream;

import javax.servlet.ServletContext;

/**
 * Rows are fetched and ordered by the data source, so getSortIndex leaves them in their stored
 * order and does not sort.
 */
public class LargeActionTableModel extends ActionTableModelBase {

    // CCActionTableModel
    public int[] getSortIndex() {

        int[] index;
        // If the last row index is -1, the array has length zero; with 4 rows (last index 3) the
        // result is {0,1,2,3}.
        int num = getLastRowIndex();

        index = new int[num + 1];
        for (int i = 0; i <= num; i++) {
            index[i] = i;
        }

        return (index);
    }

    /**
     * Constructor function
     */
    public LargeActionTableModel(InputStream is) {
        super(is);
    }

    /**
     * Constructor function
     */
    public LargeActionTableModel(ServletContext sc, String value) {
        super(sc, value);
    }

    /**
     * Constructor function
     */
    public LargeActionTableModel(String value) {
        super(value);
    }
    /**
     * The starting row index in the table for the rows fetched and
     * populated by the model.  The value may designate the endtire
     * table content or only a subset.
     */
    private int startRow;
        /**
     * The ending row index in the table for the rows fetched and
     * populated by the model.  The value may designate the endtire
     * table content or only a subset.
     */
    private int endRow;
        /** The number of rows fetched/populated by the model */
    private int numRows;
        /**
     * The maximum number of rows of the underlying data storage.
     * The value is 'unknown' if the underlying data storage
     * does not know how many rows it may contain.
     */
    private int maxRows;
        /** The page size by which to advance through this table's content */
    private int page;
        /** Flag as to whether this model is fake */
    private boolean isFake = false;

    public static final String sccs_id = "@(#)LargeActionTableModel.java\t1.2 04/24/03 SMI";
}
