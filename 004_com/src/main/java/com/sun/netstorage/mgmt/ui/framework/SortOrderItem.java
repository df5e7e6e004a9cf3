package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;

/**
 * One key of a table's sort: the column, its direction (0 ascending, 1 descending), the name
 * of the sorted column or attribute, and the key's place in the sort (0 first).
 */
public class SortOrderItem implements Serializable {

    private final TableColumnID id;
    private final int sortDirection;
    private final String sortColumnName;
    private final int order;

    public SortOrderItem(TableColumnID id, int sortDirection, String sortColumnName, int order) {
        this.id = id;
        this.sortDirection = sortDirection;
        this.sortColumnName = sortColumnName;
        this.order = order;
    }

    public TableColumnID getID() {
        return id;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    public String getSortColumnName() {
        return sortColumnName;
    }

    public int getOrder() {
        return order;
    }
}
