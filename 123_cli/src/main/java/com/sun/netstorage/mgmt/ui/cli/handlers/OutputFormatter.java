package com.sun.netstorage.mgmt.ui.cli.handlers;

import java.io.PrintWriter;

/**
 * Generic definition of OutputFormatter class. This can be used by other CLI
 * implementation to format output to the stdout. This is especially useful for
 * tabular display.
 * All the class constants are default values and can be overthrown by user by calling
 * the appropriate methods to set the override values.
 * This class provide flexibility for formatting data as per requirements.
 *
 *
 */
public class OutputFormatter {
    //
    // CLASS LEVEL
    //

    /**
     * default maximum line length
     */
    public static final int MAXLENGTH = 1024;

    /**
     * Each item in a row is padded or truncated to the width of its
     * column header, or to the column length if the header is null.
     */
    public static final int ROW_FORCE_COL_FIT = 0;

    /**
     * Each item in a row is padded or truncated to the column length.
     */
    public static final int ROW_FORCE_ATTR_FIT = 1;

    /**
     * Each item in a row is padded to the column length but never truncated.
     */
    public static final int ROW_NO_FORCE_FIT = 3;

    //
    // INSTANCE LEVEL
    //

    /**
     * length of the line
     */
    private int lineLength = MAXLENGTH;

    /**
     * Each column item has a fix size of characters
     */
    private int colLength = 10;

    /**
     * default column separator
     */
    private String colSeparator = "   ";

    /**
     * truncate column to fit the size
     */
    private boolean bTruncColsToFit = true;

    /**
     * Column header text
     * Can be null/empty
     */
    private String colHeaders[];

    /**
     * The rowFitType is set to ROW_FORCE_COL_FIT by default
     * unless changed by a call to setRowFitType or overloaded
     * constructor
     */
    private int rowFitType = ROW_FORCE_COL_FIT;

    //
    // METHODS
    //

    /**
     * Constructor
     *
     * @param line
     * length of line
     * @param col
     * length of column - all columns will be of uniform length
     * @param bTruncate
     * flag set to true will truncate the strings where it exceeds the
     * uniform column length
     * @param rowFit
     * RowFitType values in setRowFitType
     * @param separator
     * the string to be used to separate the columns
     */
    public OutputFormatter(int line, int col, boolean bTruncate, int rowFit, String separator) {
    	// The arguments are stored without checks. A null separator would print as "null", and
    	// colHeaders stays null until setColHeaders is called.
    	super();

    	this.lineLength = line;
    	this.colLength = col;
    	this.bTruncColsToFit = bTruncate;
        this.rowFitType = rowFit;
        this.colSeparator = separator;
    }

    /**
     * Dump the column header
     *
     * @param writer
     * PrintWriter to use writing data
     */
    public void dumpColHeader(PrintWriter writer) {
        dumpColHeader(writer, this.colHeaders);
    }

    /**
     * Dump the column header
     *
     * @param writer
     * PrintWriter to use writing data
     * @param colList
     * The array of headers to be used for the display
     */
    public void dumpColHeader(PrintWriter writer, String[] colList) {
        String buffer = "";
        // With truncation on, every header is cut or padded to colLength. With it off, each header
        // keeps its own length.
        if (bTruncColsToFit) {
            //
            // Columns not synchronized with header lengths
            //

            for (int i=0; i < colList.length; i++) {
                // Passing bColLength=true has no effect here because truncate is also true, so the
                // over-long branch always takes the substring path.
                String header = padWithSpaces(colList[i],bTruncColsToFit,
                    true, this.colLength);
                buffer = buffer + header + this.colSeparator;
            }
        } else {
            //
            // Columns synchronized with header lengths
            //

            for (int i=0; i < colList.length; i++) {
                // The width equals the header length, so no padding or truncation happens. A null
                // header throws a NullPointerException here, before the "<null>" placeholder can
                // apply.
                String header = padWithSpaces(colList[i],false,
                    true, colList[i].length());
                buffer = buffer + header + this.colSeparator;
            }
        }

        writer.println(buffer);
    }

    /**
     * Dump a row of data
     *
     * @param writer
     *     the writer to which the output is dumped.
     * @param colList
     *     List collection containing columns.
     *
     */
    public void dumpRow(PrintWriter writer, String[] colList) {
        String buffer = "";

        for (int i=0; i < colList.length; i++) {
            String column = colList[i];
            switch (this.rowFitType) {
                // This mode needs setColHeaders with at least as many entries as the row, or
                // colHeaders[i] throws. For example, a header "Name" pads a value to 4 characters,
                // and a null header falls back to colLength.
                case ROW_FORCE_COL_FIT:
                    //
                    // Force each item within the length of the column
                    //
                    // Is the row column width synchronized with the column
                    // header array?
                    int width = this.colLength;
                    if (this.colHeaders[i] != null) {
                        width = this.colHeaders[i].length();
                    }

                    column = padWithSpaces(column, true, false, width);
                    buffer = buffer + column + this.colSeparator;
                    break;
                case ROW_FORCE_ATTR_FIT:
                    //
                    // Force each item within the default column length
                    //
                    column = padWithSpaces(column, true, false, this.colLength);
                    buffer = buffer + column + this.colSeparator;
                    break;
                // Any unknown fit type, including the unused value 2, takes this path. Long values
                // overflow their column instead of being cut.
                case ROW_NO_FORCE_FIT:
                default:
                    column = padWithSpaces(column, false, false, colLength);
                    buffer = buffer + column + this.colSeparator;
            }
        }
        writer.println(buffer);

    }

    /**
     * Private utility pad with white spaces
     *
     * @param value
     *     the value of the data to be padded
     * @param truncate if set, truncate to fit the column size.
     * @param bColLength
     *     Set the column length to value length.
     * @return column
     *     padded value.
     *
     */
    private String padWithSpaces(String value,boolean truncate,
        boolean bColLength) {

        return padWithSpaces(value, truncate, bColLength, this.colLength);
    }

    /**
     * Private utility pad with white spaces using a different column length
     *
     * @param value
     *     the value of the data to be padded
     * @param truncate if set, truncate to fit the column size.
     * @param bColLength
     *     Set the column length to value length.
     * @param width
     *     Set the column length to these number of characters.
     * @return column
     *     padded value.
     *
     */
    private String padWithSpaces(String value,boolean truncate,
        boolean bColLength, int width) {

        // A null cell is shown as "<null>", padded or truncated like any other value. At width 4
        // it becomes "<nul".
        if (value == null) { // If value is null, then use a "<null>" placeholder
            value = new String("<null>");
        }
        if (value.length() == width) {
            // no padding or truncation is required
            return value;
        }
        // Padding adds spaces to the right only. For example, "ab" at width 5 becomes "ab   ".
        if (value.length() < width) {
            // handle padding
            final int deficit = width - value.length();

            for (int count=0; count < deficit; count++) {
                value = value + " ";
            }
        } else {
            if (truncate) {
                // handle truncation
                value = value.substring(0, width);
            } else if ((!truncate) && (bColLength)) {
                // truncate flag is false and user wants to override the
                // column width default values
                this.colLength = value.length();
            }
        }
        return value;
    }

    /**
     * Method for setting the column display length
     *
     * @param lineLength
     *     New column length value.
     */
    public void setColLength(int lineLength) {
     this.colLength = lineLength;
    }

    /**
     * Method for setting the line length
     *
     * @param clineLength
     *     New line length value.
     */
    public void setLineLength(int clineLength) {
     // lineLength is stored but never read by any shown method, so output lines are not wrapped or
     // limited.
     this.lineLength = clineLength;
    }

    /**
     * Method for setting whether columns are truncated to fit
     *
     * @param bTruncToFit
     *     Set the column length to truncate to fit length.
     */
    public void setTruncateToFit(boolean bTruncToFit) {
     this.bTruncColsToFit = bTruncToFit;
    }

    /**
     * Method for setting the column separator
     *
     * @param separator
     *     The string used to separate the columns in the display.
     */
    public void setColSeparator(String separator) {
     this.colSeparator = separator;
    }

    /**
     * Method for setting the column headers
     *
     * @param colList
     *     An array of column headers.
     */
    public void setColHeaders(String[] colList) {
     this.colHeaders = colList;
    }

    /**
     * Method for setting the row fit type.
     *     This should be ROW_FORCE_COL_FIT unless the calling
     * program expects there to already be an allocated space
     * for each line inserted to the table.  The default is ROW_FORCE_COL_FIT.
     * @param findType
     *     New row fit type value.
     */
    public void setRowFitType(int findType) {
     this.rowFitType = findType;
    }
}
