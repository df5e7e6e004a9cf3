/*
 * Formats threshold values for every row regardless of _RowType. BigDecimal values up to 100 stay
 * as they are, and larger ones are divided into the DISPLAYUNITS unit with three decimals.
 * Formatting also rewrites the column's shared DISPLAYNAME config to a percent or available-space
 * label, so the config entry changes as a side effect.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

public class ThresholdFormat extends Formatter {
    /**
     * @see Formatter.formatColumn.
     */
    public int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue) {
        
        // Like StorageFormat, this needs a config entry whose NAME matches the column, or the
        // array lookup throws.
        int cfgIndex = getConfigIndex(configs, columnName);
        int i = 0;
        double divisor = getDivisor((String)configs[cfgIndex].get("DISPLAYUNITS"));
        String originalName = (String)configs[cfgIndex].get("DISPLAYNAME");
        
        for (i=0; i<allRows.length; i++) {
            if (allRows[i].containsKey(Formatter.BACKUP_PREFIX+columnName))
                allRows[i].put(columnName, allRows[i].get(Formatter.BACKUP_PREFIX+columnName));
            if (allRows[i].get(columnName) instanceof BigDecimal) {
                BigDecimal newValue = (BigDecimal)allRows[i].get(columnName);
                if (newValue != null) {
                    // The backup is taken before conversion, so the stored backup is the unscaled
                    // value.
                    if (backupValue) {
                        backupValue(allRows[i], columnName);
                    }
                    String value = newValue.toString();
                    // Values up to 100 are percentages, larger ones are available space
                    if (newValue.compareTo(new BigDecimal("100")) <= 0) {
                        // Each qualifying row overwrites the label, so the label left in the
                        // config comes from the last BigDecimal row.
                        configs[cfgIndex].put("DISPLAYNAME", "ESM.Table.AssetType.CapcityAlarm."+ columnName + ".Percent");
                    }  else {
                        configs[cfgIndex].put("DISPLAYNAME", "ESM.Table.AssetType.CapcityAlarm."+ columnName + ".AvailSpace");
                        newValue = newValue.divide(new BigDecimal(divisor), 3, BigDecimal.ROUND_HALF_UP); 
                    }
                    allRows[i].put(columnName, newValue);
                }
            }
        }
        return i-1;
    }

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
