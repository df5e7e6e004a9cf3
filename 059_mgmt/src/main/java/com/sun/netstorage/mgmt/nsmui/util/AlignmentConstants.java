package com.sun.netstorage.mgmt.nsmui.util;

/**
 * The alignments of a table column, as the quoted attribute values that the HTML tags take and
 * that the command line's tables compare against (TableColumn's default is LEFT).
 */
public interface AlignmentConstants {

    String LEFT = "\"left\"";

    String RIGHT = "\"right\"";

    String CENTER = "\"center\"";
}
