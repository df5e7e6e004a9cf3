package com.sun.netstorage.mgmt.esm.logic.alarmservice.util;

import com.sun.netstorage.mgmt.data.databean.SqlUtilities;

/**
 * Helpers for the SQL text that the alarm service builds itself.
 */
public final class DBUtil {

    private DBUtil() {
    }

    /**
     * Escapes a value for use between single quotes in an SQL statement:
     * each single quote is doubled.
     *
     * @param value the value to escape
     * @return the escaped value, or <code>null</code> for <code>null</code>
     */
    public static String sqlIfy(String value) {
        return SqlUtilities.escapeSql(value);
    }

    /**
     * Escapes each of the given values, see {@link #sqlIfy(String)}.
     *
     * @param values the values to escape
     * @return the escaped values, in the same order
     */
    public static String[] sqlIfy(String[] values) {
        if (values == null) {
            return new String[0];
        }
        String[] rtrn = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            rtrn[i] = sqlIfy(values[i]);
        }
        return rtrn;
    }
}
