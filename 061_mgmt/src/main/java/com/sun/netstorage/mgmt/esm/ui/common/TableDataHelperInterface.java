package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.Iterator;

/**
 * The rows of a table as a data helper gives them to the table init listeners: how many there
 * are, their ids in the order they are shown, and the value of a column of a row.
 */
public interface TableDataHelperInterface extends DataHelperInterface {

    /** The row ids. */
    Iterator iterator();

    String getDataValue(String rowId, String column);
}
