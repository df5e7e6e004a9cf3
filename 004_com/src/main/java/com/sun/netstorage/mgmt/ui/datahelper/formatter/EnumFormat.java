/*
 * Turns each data row's cell into a resource key built from the lower-cased column name and the
 * value, so the display layer can look up localized enum text. A null value maps to a fixed
 * nullvalue key.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.util.HashMap;
import java.util.Locale;

public class EnumFormat extends Formatter {

    public final static String keyPrefix = "esm.common.data.enum.";

    public EnumFormat() {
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

            // Non-data rows, such as those with another _RowType, keep their cell as is.
            if ((null != rowType) && (!rowType.equals("Data"))){
                continue;
            }
            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));

            Object theValue = allRows[i].get(columnName);
            String newValue = null;
            if (theValue != null) {
                // Example: column "Status" with value 2 gives "esm.common.data.enum.status.2".
                newValue = new StringBuffer()
                    .append(keyPrefix)
                    .append(columnName.toLowerCase())
                    .append(".").append(theValue.toString()).toString();

                if (backupValue) {
                    backupValue(allRows[i], columnName);
                }
            } else {
                    // The backup is stored explicitly as null, so a later call restores null and
                    // lands in this branch again instead of formatting the generated key.
                    if (backupValue) {
                        allRows[i].put(Formatter.BACKUP_PREFIX+columnName, null);
                    }
                    newValue = new StringBuffer()
                        .append(keyPrefix)
                        .append(columnName.toLowerCase())
                        .append(".")
                        .append("nullvalue")
                        .toString();
            }
            allRows[i].put(columnName, newValue);
        }
        return i-1;
    }

}
