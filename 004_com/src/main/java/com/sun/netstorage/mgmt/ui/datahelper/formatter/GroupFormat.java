/*
 * Strips a group name down to the text after its second "::" separator, for every row regardless
 * of _RowType. A null cell is replaced by the fixed error key esm.common.groupname.error.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.util.HashMap;
import java.util.Locale;

/**
 * Read a formatted string, turn it to localizable string
 */
public class GroupFormat extends Formatter {

    /**
     * @see Formatter.formatColumn.
     */
    public int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue) {

        getConfigIndex(configs, columnName);
        int i = 0;
        for (i=0; i<allRows.length; i++) {
            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));

            Object theValue = allRows[i].get(columnName);
            String newValue = null;
            if (theValue != null) {
                int index = theValue.toString().indexOf("::");
                // Example: for "a::b::c" the first index is 1, the second search starts at 3 and
                // finds 4, and the substring from 6 is "c".
                newValue = theValue.toString().substring(theValue.toString().indexOf("::", index+2)+2);
                if (backupValue) {
                    backupValue(allRows[i], columnName);
                }
            } else
                newValue = "esm.common.groupname.error";
            allRows[i].put(columnName, newValue);
        }
        return i-1;
    }
}
