package com.sun.netstorage.mgmt.nsmui.util;

/** Table column class to encapsulate table data. */
public final class TableColumn implements AlignmentConstants {
    /** Title of the column. */
    public final String title;
    /** Sortable column. */
    public final boolean sortable;
    /** Alignment style of the column. */
    public final String alignment;

    /**
     * Initialize the table column.
     *
     * @param title Title of the column.
     * @param sort True if sorting on this column is available.
     * @param align Alignment of the column.
     */
    public TableColumn(String title, boolean sort, String align) {
        this.title = title != null ? title : "";
        this.sortable = sort;
        this.alignment = align != null ? align : "\"left\"";
    }
}
