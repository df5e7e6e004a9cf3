package com.sun.netstorage.mgmt.esm.ui.model;

import java.io.InputStream;

import javax.servlet.ServletContext;

/**
 * Model for the RKLargeActionTable
 */
public class RKLargeActionTableModel extends RKActionTableModelBase {
    // revision identifier
    public static final String sccs_id =
        "@(#)RKLargeActionTableModel.java	1.2 04/24/03 SMI";

    /*
     * startRow: the first row visible in the current page
     * endRow: the last row visible in the current page
     * numRows: the rows visible in the current page
     * page: current page
     * maxRows: max number of rows per page
     */
    private int startRow;
    /**
     * No shown method reads these paging fields; only numRows is written (setNumRows).
     */
    private int endRow;
    private int numRows;
    private int page;
    private int maxRows;

    // flag whether the model data are faked
    private boolean isFake = false;

    /**
     * Constructor
     *
     * @param rowChoiceFile
     */
    public RKLargeActionTableModel(InputStream rowChoiceFile) {
        super(rowChoiceFile);
    }

    /**
     * Constructor
     *
     * @param rowChoiceFileServletContext
     * @param rowChoiceFileResourceName
     */
    public RKLargeActionTableModel(ServletContext rowChoiceFileServletContext,
            String rowChoiceFileResourceName) {
        super(rowChoiceFileServletContext,rowChoiceFileResourceName);
    }

    /**
     * Constructor
     *
     * @param rowChoiceFileResourceName
     */
    public RKLargeActionTableModel(String rowChoiceFileResourceName) {
        super(rowChoiceFileResourceName);
    }

    /**
     * Sets the number of rows visible in the current page.
     *
     * @param numRows the number of rows
     */
    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    /**
     * get the sort index
     *
     * @return int[] sort index
     */
    public int[] getSortIndex() {
        // The index is the identity order over every row, for example last index 2 gives {0, 1,
        // 2}.
        int num = getLastRowIndex();
        // If the last row index is -1 this gives an empty array.
        int[] index = new int[num+1];

        for (int i = 0; i <= num; i++) {
            index[i] = i;
        }

        return index;
    }
}
