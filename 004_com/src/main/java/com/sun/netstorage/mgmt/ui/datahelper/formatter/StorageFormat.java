/*
 * Scales byte counts in a column to the display unit named by the column's DISPLAYUNITS config,
 * with three decimals, for every row regardless of _RowType. Only BigDecimal cells change; other
 * cells, including null, are left as is.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

public class StorageFormat extends Formatter {

    /**
     * @see Formatter.formatColumn.
     */
    public int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue) {

        // The column must have a config entry whose NAME matches, because an index of -1 makes
        // configs[cfgIndex] throw ArrayIndexOutOfBoundsException.
        int cfgIndex = getConfigIndex(configs, columnName);
        int i = 0;
        double divisor = getDivisor((String)configs[cfgIndex].get("DISPLAYUNITS"));

        for (i=0; i<allRows.length; i++) {
            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));
            if (allRows[i].get(columnName) instanceof BigDecimal) {
                BigDecimal value = (BigDecimal)allRows[i].get(columnName);
                BigDecimal bd = new BigDecimal("-0.000000000000000000009");

                if (value != null ) {
                    if (value.toString().equalsIgnoreCase(bd.toString()))
                        allRows[i].put(columnName, "N/A");
                    else {
                        // Example in GB: 5368709120 divided by 1073741824 gives 5.000, with
                        // HALF_UP rounding applied at the third decimal.
                        BigDecimal newValue = value.divide(new BigDecimal(divisor), 3, BigDecimal.ROUND_HALF_UP);
                        if (backupValue) {
                            backupValue(allRows[i], columnName);
                        }
                        allRows[i].put(columnName, newValue);
                    }
                }
            }
        }
        return i-1;
    }

    /**
     * Units are powers of 1024. Null, or any text other than KB, MB or TB, yields the GB divisor.
     */
    private double getDivisor(String units) {
        if (units == null)
            return 1024.0 * 1024 * 1024; // GB

        if (units.equals("KB"))
            return 1024.0;
        else if (units.equals("MB"))
            return 1024.0 * 1024;
        else if (units.equals("TB"))
            return 1024.0 * 1024 * 1024 * 1024;
        else
            return 1024.0 * 1024 * 1024; // GB
    }
}
