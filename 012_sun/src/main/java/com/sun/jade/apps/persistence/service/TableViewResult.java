package com.sun.jade.apps.persistence.service;

import com.sun.jade.util.log.Report;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is used when displaying the results of a view
 * in a tabular format.  It provides the caller with the two
 * dimentional object array of data, an array of strings 
 * containing the column names, as well as a default i18n 
 * translation of the column names (if available)
 *
 */
public class TableViewResult extends ViewResult {
    // 
    // Static Variables 
    // 
    private static final String TAG = "TableViewResult";
    // Property key for localizeing the various columns
    private static final String LOCALIZED_COLUMN_NAMES_PROP
        = "View.localizedColumnNames";

    // 
    // Instance Variables 
    // 
    // Two dimentional object array containing the rows of data
    private Object[][] data;
    // Array of Strings containig the programatic column names
    private String[] columnNames;
    // Array of Strings containing the i18n names of the columns
    private String[] localizedColumnNames;



    public static final String sccs_id = "@(#)TableViewResult.java\t1.3 02/28/02 SMI";


    public TableViewResult(Locale locale, String resourceBundle, Object[][] data, String[] columnNames) {
        super(locale);

        this.data = data;
        this.columnNames = columnNames;

        ResourceBundle bundle = null;

        // Attempt to load the resourcebundle
        try {
                // If the bundle or the property key is missing, the constructor returns early and
                // localizedColumnNames stays null.
                bundle = ResourceBundle.getBundle(resourceBundle, locale);
            // The property value must be a comma-separated list, ideally with the same order as
            // columnNames; the two arrays are not checked against each other.
            localizedColumnNames 
                = explode((String)bundle.getObject(LOCALIZED_COLUMN_NAMES_PROP));
        } catch (MissingResourceException e) {
            // Null localizedColumnNames indicates that this could not be found
            Report.error.log(TAG, e, 
                  "Failed to locate resourceBundle: " + resourceBundle);
            return;
        }       

        // If the bundle found is not the one for the requested locale,
        // the default one is used; log an appropriate warning
        if (!bundle.getLocale().equals(locale)) {
            // getBundle may fall back to a parent or default locale; in that case a warning is
            // logged, but the names are still used.
            Report.warning.log(TAG,
                    "Locale " + locale + 
                    " was not found in resourceBundle " + resourceBundle + 
                    " default locale is being used.");
                    
        }
    }


    public Object[][] getData() {
        return data;
    }
    public String[] getColumnNames() {
        return columnNames;
    }
    /**
     * May be null if the resource bundle or its key could not be found.
     */
    public String[] getLocalizedColumnNames() {
        return localizedColumnNames;
    }  

    /**
     * Just like perl explode.  Takes a comma separated string and converts
     * it into an array of string based off of the commas.
     */
    private String[] explode(String columnNames) {
        Vector cols = new Vector();
        // Empty fields are dropped, so "a,,b" gives two names, and spaces around the commas are
        // kept.
        StringTokenizer st = new StringTokenizer(columnNames, ",", false);
        while (st.hasMoreElements()) {
            cols.add(st.nextElement());
        } 
        String[] colArray = new String[cols.size()];
        cols.toArray(colArray);
        return colArray;
    }


}
