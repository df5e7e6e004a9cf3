/*
 * Base of the column formatters: subclasses rewrite one named column across an array of row maps.
 * This class supplies a List adapter, a lookup of a column's config entry by its NAME, and a
 * one-time backup of a cell's raw value under BACKUP_PREFIX plus the column name.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class Formatter {


    public abstract int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue);

    public int formatColumn(
        HashMap configs[], Locale locale,
        List allRows, String columnName, boolean backupValue) {
        HashMap hmRows[] = (HashMap[])allRows.toArray(new HashMap[0]);
        return formatColumn(configs, locale, hmRows, columnName, backupValue);
    }

    public int formatCell(
        HashMap configs[], Locale locale,
        HashMap theRow, String columnName, boolean backupValue) {
        throw new UnsupportedOperationException();
    }

    int getConfigIndex(HashMap configs[], String columnName) {

        for (int i=0; i<configs.length; i++) {
            if (((String)configs[i].get("NAME")).equals(columnName))
                return i;
        }
        return -1;
    }

    void backupValue(HashMap theRow, String colName) {
        // Only the first backup is kept, so the raw value survives repeated formatting.
        if (!theRow.containsKey(BACKUP_PREFIX+colName))
            theRow.put(BACKUP_PREFIX+colName, theRow.get(colName));
    }
    public static final String BACKUP_PREFIX = "@@";
}
