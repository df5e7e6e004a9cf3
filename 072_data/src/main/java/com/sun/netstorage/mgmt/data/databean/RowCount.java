package com.sun.netstorage.mgmt.data.databean;

/**
 * Holds row and page counts for returned data
 */
public class RowCount {
    /**
     * These are plain public counters, each defaulting to zero.
     */
    public int RowsOnPage = 0;
    public int TotalPages = 0;
    public int TotalRows = 0;
}
