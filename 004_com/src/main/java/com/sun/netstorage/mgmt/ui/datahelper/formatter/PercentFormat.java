/*
 * Converts BigDecimal fractions in a column to percentages with one decimal place, for every row
 * regardless of _RowType. Cells of any other type, including null, are left alone.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

public class PercentFormat extends Formatter {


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

            if (allRows[i].get(columnName) instanceof BigDecimal) {
                BigDecimal value = (BigDecimal)allRows[i].get(columnName);
                BigDecimal bd = new BigDecimal("-0.000000000000000000009");
                if (value != null ) {
                    // A cell whose string form equals the constant's string becomes "N/A" and gets
                    // no backup.
                    if (value.toString().equalsIgnoreCase(bd.toString()))
                        allRows[i].put(columnName, "N/A");
                    else {
                        // ROUND_UP rounds away from zero, so 0.12345 moves to 12.345 and becomes
                        // 12.4.
                        BigDecimal newValue = value.movePointRight(2).setScale(1, BigDecimal.ROUND_UP);
                        if (backupValue) {
                            backupValue(allRows[i], columnName);
                        }
                        allRows[i].put(columnName, newValue);
                    }
                }
            }
        }
        // The returned value is allRows.length minus one, which is -1 for an empty array.
        return i-1;
    }

}
