package com.sun.netstorage.mgmt.fm.storade.ui.util;

/**
 * Builds the XML document of an action table whose columns a page chooses at run time: the
 * table's start, its filter menu (FilterMenu, among the table's actions), one column of a value
 * each, and its end.
 */
public class TableUtil {

    private static final String TEXT = "com.sun.web.ui.taglib.html.CCStaticTextFieldTag";

    public static String addTableHeader() {
        return "<table>";
    }

    public static String addFilter() {
        return "<actions><cc name=\"FilterMenu\" tagclass=\"com.sun.web.ui.taglib.html.CCDropDownMenuTag\"/></actions>";
    }

    /** A column of dates (the page sets the text field's date format). */
    public static String addDate1Column(String column, String child) {
        return addColumn(column, child);
    }

    public static String addLeftTextColumn(String column, String child) {
        return addColumn(column, child);
    }

    public static String addFloatColumn(String column, String child) {
        return addColumn(column, child);
    }

    public static String addTableFooter() {
        return "</table>";
    }

    private static String addColumn(String column, String child) {
        return "<column name=\"" + column + "\"><cc name=\"" + child + "\" tagclass=\"" + TEXT + "\"/></column>";
    }
}
