/*
 * Rewrites one column of each data row from a Date to a long date-and-time string in the caller's
 * locale, and keeps the raw Date under the backup key when asked.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DateTimeFormat extends Formatter {

    public DateTimeFormat() {
    }

    /**
     * @see Formatter.formatColumn.
     */
    public int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue) {

        getConfigIndex(configs, columnName);
        int i = 0;
        for (i=0; i<allRows.length; i++) {
            String rowType = (String)allRows[i].get("_RowType");

            // Rows without a _RowType are treated as data, and rows of any other type are left
            // untouched.
            if ((null != rowType) && (!rowType.equals("Data"))){
                continue;
            }

            // Restoring the backup first means a second call, for example with another locale,
            // formats the raw Date rather than an earlier string.
            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));

            Object theValue = allRows[i].get(columnName);
            String newValue = null;
            if (theValue != null && locale != null) {
                newValue =
                    DateFormat.getDateTimeInstance(
                        DateFormat.LONG, DateFormat.LONG, locale)
                    .format((Date)theValue);


                if (backupValue) {
                    backupValue(allRows[i], columnName);
                }
            }
            allRows[i].put(columnName, newValue);
        }
        return i-1;
    }

}
