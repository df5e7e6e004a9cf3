package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;

/**
 * The identifier of a column of a table layout: layouts map it to their columns, and table
 * models name a column's cells "table.ID" with it.
 */
public class TableColumnID implements Serializable {

    private final int id;

    public TableColumnID(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public boolean equals(Object other) {
        return other instanceof TableColumnID && ((TableColumnID) other).id == id;
    }

    public int hashCode() {
        return id;
    }

    public String toString() {
        return Integer.toString(id);
    }
}
