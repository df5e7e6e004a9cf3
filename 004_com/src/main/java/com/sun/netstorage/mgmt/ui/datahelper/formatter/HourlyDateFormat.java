/*
 * Formats a Date column of each data row as the locale's short date followed by an hour suffix: a
 * dash, the hour without a leading zero and the AM/PM marker. Both formatters are built once per
 * call and shared by all rows.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HourlyDateFormat extends Formatter {
    /**
     * @see Formatter.formatColumn.
     */
    public int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue) {

        getConfigIndex(configs, columnName);
        int i = 0;

        Calendar.getInstance();
        // They stay null for a null locale, and the locale check in the loop keeps them from being
        // used then.
        DateFormat df = (locale == null) ? null : DateFormat.getDateInstance(DateFormat.SHORT, locale);
        SimpleDateFormat sdf = (locale == null) ? null : new SimpleDateFormat("-ha", locale);

        for (i=0; i<allRows.length; i++) {
            String rowType = (String)allRows[i].get("_RowType");

            if ((null != rowType) && (!rowType.equals("Data"))){
                continue;
            }

            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));

            Object theValue = allRows[i].get(columnName);
            String newValue = null;
            // A null locale or value leaves the cell null without a backup.
            if (theValue != null && locale != null) {
                newValue = df.format((Date)theValue).concat(sdf.format((Date)theValue));

                if (backupValue) {
                    backupValue(allRows[i], columnName);
                }
            }
            allRows[i].put(columnName, newValue);
        }
        return i-1;
    }

}
