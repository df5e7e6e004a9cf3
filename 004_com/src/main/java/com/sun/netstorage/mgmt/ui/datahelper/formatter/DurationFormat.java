/*
 * Localizes duration text cell by cell. Each space-separated word that starts with the duration
 * key prefix is replaced by its text from the Resources bundle, while other words and the spaces
 * between them are copied through. Every row is processed, whatever its _RowType.
 */
package com.sun.netstorage.mgmt.ui.datahelper.formatter;

import com.sun.netstorage.mgmt.ui.util.UIConstants;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Read a formatted string, turn it to localizable string
 */
public class DurationFormat extends Formatter implements UIConstants {
    public static final String DURATION_KEY_PREFIX = "esm.common.format.duration";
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

            Object theValue = allRows[i].get(columnName);
            String newValue = null;
            if (theValue != null) {
                StringBuffer sb = new StringBuffer();
                // Returning the delimiters as tokens keeps the original spacing, so "3
                // esm.common.format.duration.x" becomes "3 " followed by that key's bundle text.
                StringTokenizer st = new StringTokenizer(theValue.toString(), " "  , true);
                while (st.hasMoreTokens()) {
                    String token = st.nextToken();
                    if (token.startsWith(DURATION_KEY_PREFIX)) {
                        try {
                            // getBundle throws NullPointerException for a null locale, so a null
                            // locale only works when no word carries the prefix.
                            sb.append(ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.resources.Resources", locale).getString(token));
                        } catch (MissingResourceException e) {
                            // An unknown key stays in the output as the raw key.
                            sb.append(token);
                        }
                    } else
                        sb.append(token);
                }
                newValue = sb.toString();
                if (backupValue) {
                    backupValue(allRows[i], columnName);
                }
            }
            allRows[i].put(columnName, newValue);
        }
        return i-1;
    }
}
