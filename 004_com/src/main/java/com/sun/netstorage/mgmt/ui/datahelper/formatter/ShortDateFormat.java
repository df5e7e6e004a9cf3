/*
 * Rewrites a Date column of each data row as the locale's short date string, using one DateFormat
 * built per call. The raw Date is kept under the backup key when requested.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ShortDateFormat extends Formatter {
    /**
     * @see Formatter.formatColumn.
     */
    public int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue) {

        getConfigIndex(configs, columnName);
        DateFormat df = (locale != null) ? DateFormat.getDateInstance(DateFormat.SHORT, locale) : null;
        int i = 0;
        for (i=0; i<allRows.length; i++) {
            String rowType = (String)allRows[i].get("_RowType");

            if ((null != rowType) && (!rowType.equals("Data"))){
                continue;
            }
            // Restoring the backup first lets a repeat call reformat from the raw Date instead of
            // an already formatted string.
            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));

            Object theValue = allRows[i].get(columnName);
            String newValue = null;
            // A null locale or value sets the cell to null with no backup.
            if (theValue != null && locale != null) {
                newValue = df.format((Date)theValue);

                if (backupValue) {
                    backupValue(allRows[i], columnName);
                }
            }
            allRows[i].put(columnName, newValue);
        }
        return i-1;
    }

}
