/*
 * Formatter that changes nothing: formatColumn ignores its configs, locale and rows, and always
 * returns 0 whatever the input.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import java.util.HashMap;
import java.util.Locale;

public class AlarmFormat extends Formatter {

    public AlarmFormat() {
    }

    /**
     * @see Formatter.formatColumn.
     */
    public int formatColumn(
        HashMap configs[], Locale locale,
        HashMap allRows[], String columnName, boolean backupValue) {

        return 0;
    }
}
