package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.nsmui.util.AlignmentConstants;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;

import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Convenience utilities for working
 * with the CLI library.
 */
public class CLIUtils implements AlignmentConstants {

    /**
     * Given an array of column specifications and an array
     * of data, formats and prints a table to the given output
     * writer.
     *
     * @param out a <code>PrintWriter</code> to print to.
     * @param columns the format specifications of the table to print.
     * @param data the data table to print.
     */
    public static void printTable(
        PrintWriter out,
        TableColumn[] columns,
        String[][] data) {

        // Column widths for this call to printTable are kept here.
        int[] columnWidth = new int[columns.length];
        // Java already zero-fills new int arrays, so this fill only makes the starting width
        // explicit. Note that columns.length is read before the null check below.
        Arrays.fill(columnWidth, 0);

        // Check the header for the string/title widths of each column.
        if (columns != null) {
            // Each width is the longest of the title and every cell in that column. Example: a
            // title "User" (4) with cells "bob" and "alice" gives 5.
            for (int c = 0; c < columns.length; c++) {
                // In some cases, columns are null; such columns are skipped.
                if (columns[c] != null) {
                    // Check if header contains a string for this column.
                    if (columns[c].title != null) {
                        // Update the column width.
                        columnWidth[c] = Math.max(columnWidth[c],
                        columns[c].title.length());
                    }
                    // Check if data for this column calls for a wider width.
                    if (data != null) {
                        for (int r = 0; r < data.length; r++) {
                            // Rows shorter than the column list are allowed; missing cells add no
                            // width.
                            if (c < data[r].length && data[r][c] != null) {
                                columnWidth[c] = Math.max(columnWidth[c],
                                data[r][c].length());
                            }
                        }
                    }
                }
            }
        }

        // Print the table header.
        if (columns != null) {
            // Flag to tell whether the cell is the first in the row.
            // Cheap trick so that we don't bother checking c in the loop.
            boolean first = true;

            // Print the table header.
            for (int column = 0; column < columns.length; column++) {
                // In some cases, columns are null; such columns are skipped.
                if (columns[column] != null) {
                    // Print the cell separator.
                    if (!first) {
                        // A separator goes only between printed cells, so skipped null columns add
                        // no separator.
                        out.print('|');
                    } else {
                        first = false;
                    }

                    // Print the table cell.
                    printTableCell(out, columns[column].title,
                        columns[column].alignment, columnWidth[column], '_');
                }
            }

            // Cap off the row.
            out.println();
        }

        // Print the data.
        if (data != null) {
            // Only as many cells as there are columns are printed; extra data cells are dropped
            // and missing ones print as "".
            for (int row = 0; row < data.length; row++) {
                // Flag to tell whether the cell is the first in the row.
                // Cheap trick so that we don't bother checking c in the loop.
                boolean first = true;

                // Print the cells for data.
                // Note that, in case the data has too many columns for the given alignment
                // specifications, the column limit is the same as that for columns.
                for (int column = 0; column < columns.length; column++) {
                    // In some cases, columns are null; such columns are skipped.
                    if (columns[column] != null) {
                        // Print the cell separator.
                        if (!first) {
                            out.print('|');
                        } else {
                            first = false;
                        }

                        // Print the table cell.
                        printTableCell(out, column < data[row].length ? data[row][column] : "",
                            columns[column].alignment, columnWidth[column], ' ');
                    }
                }

                // Cap off the row.
                out.println();
            }
        }
    }

    /**
     * Prints, to the given output writer, a table
     * containing the given width and alignment (for a given
     * padding character) for the given text.
     *
     * @param out a <code>PrintWriter</code> to print to.
     * @param text the <code>String</code> to format and print.
     * @param alignment the alignment to use.
     * @param width the column width to display with.
     * @param padding the fill character to use to stretch the column.
     */
    private static void printTableCell(
        PrintWriter out,
        String text,
        String alignment,
        int width,
        char padding) {

        // Copy, with padding replacement, the given string.
        String s =
            (text == null ? "" : text.trim());

        // Replace spaces with padding
        if (padding != ' ') {
            // Header cells use '_' as padding, so spaces inside titles become underscores too.
            s = s.replace(' ', padding);
        }

        // Find how many chars precede and how many follow the text.
        int lpad = 0; // length of the leader
        int rpad = 0; // length of the trailer
        int trunc = 0; // truncated length of the text after padding.

        // Width 0 means no limit: the text is printed whole with no alignment padding.
        if (width == 0) {
            trunc = s.length();
        } else {
            // Set the substring length.
            trunc = Math.min(width, s.length());

            // Based on line length, count the padding.
            int extra = width - trunc;

            // Adjust for alignment.
            if (alignment == RIGHT) {
                // Example: width 10 with text "abc" gives extra 7; right alignment puts all 7 in
                // front.
                lpad = extra;
                rpad = 0;
            } else if (alignment == CENTER) {
                // For centering, odd extra space goes to the right: extra 7 gives lpad 3 and rpad
                // 4.
                lpad = extra / 2;
                rpad = extra - lpad;
            } else { // LEFT or default
                lpad = 0;
                rpad = extra;
            }
        }

        // Provide one space of padding on each side.
        lpad++;
        // With the padding added on both sides, each cell is printed at width + 2 characters.
        rpad++;

        // Print leading padding.
        for (int i = 0; i < lpad; i++) {
            out.print(padding);
        }

        // Print the text.
        out.print(s.substring(0, trunc));

        // Print trailing padding.
        for (int i = 0; i < rpad; i++) {
            out.print(padding);
        }
    }

    /**
     * Called by clients to print detail data. In other words,
     * where the user wants to see detail for one particular
     * instance.
     *
     * @param out where to send the output.
     * @param fields labels for the values.
     * @param data additional data for the details.
     */
    public static void printDetail(
        PrintWriter out,
        String[] fields,
        String[] data) {

        // The data values are left-aligned by default.
        printDetail(out, fields, data, LEFT);

    }

    /**
     * Called by clients to print detail data. In other words,
     * where the user wants to see detail for one particular
     * instance.  This variant allows particular specification
     * of data string alignment.
     *
     * @param out where to send the output.
     * @param fields labels for the values.
     * @param data additional data for the details.
     * @param dataAlignment specification of how to align
     * the data when displaying
     */
    public static void printDetail(
        PrintWriter out,
        String[] fields,
        String[] data,
        String dataAlignment) {

        // The width of the column containing labels.
        int labelWidth = 0;

        // The width of the column containing data.
        int dataWidth = 0;

        // Precalculate the width of labels.
        for (int i = 0; i < fields.length; i++) {
            // Null labels count as width 0 and print as blanks.
            labelWidth = Math.max(labelWidth,
                fields[i] != null ?
                fields[i].length() : 0);
        }

        // Precalculate the width of the data values.
        for (int i = 0; i < data.length; i++) {
            dataWidth = Math.max(dataWidth, data[i] != null ?
                data[i].length() : 0);
        }

        // Print the labels and data.
        // Bounds checking on the smaller array.
        for (int i = 0; i < fields.length; i++) {
            // Labels are right-aligned so the colons line up.
            printTableCell(out, fields[i], RIGHT, labelWidth, ' ');
            out.print(": ");
            // Extra labels beyond the data length print with no value; extra data values are never
            // printed.
            if (i < data.length) {
                printTableCell(out, data[i], dataAlignment, dataWidth, ' ');
            }
            out.println();
        }
    }
}
