/*
 * Replaces each data row's cell with the message UIResult produces from the cell's text for the
 * caller's locale, after restoring any earlier backup so that repeated calls start from the raw
 * value.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import com.sun.netstorage.mgmt.util.result.UIResult;

import java.util.HashMap;
import java.util.Locale;

public class ESMResultFormat extends Formatter {

    public ESMResultFormat() {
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

            // Only rows whose _RowType is missing or "Data" are converted.
            if ((null != rowType) && (!rowType.equals("Data"))){
                continue;
            }

            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));

            Object theValue = allRows[i].get(columnName);
            String newValue = null;
            // With a null locale or a null value the cell becomes null and no backup is written,
            // so the raw value is not kept.
            if (theValue != null && locale != null) {
                newValue = new UIResult(theValue.toString()).getLocalizedMessage(locale);
                if (backupValue) {
                    backupValue(allRows[i], columnName);
                }
            }
            allRows[i].put(columnName, newValue);
        }
        return i-1;
    }
}
