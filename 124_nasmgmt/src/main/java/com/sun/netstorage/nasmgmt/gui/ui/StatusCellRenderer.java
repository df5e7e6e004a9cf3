/*
 * Table cell renderer that shows the value's text on a background chosen by getBackgroundColor,
 * which subclasses override per value. A null color falls back to the table's normal or selection
 * colors. A non-null color is used as given, and selected cells get a darker shade of it.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The class is base class used in providing table cell with color 
 * at the renderer level.
 *
 */  

public class StatusCellRenderer extends JLabel implements TableCellRenderer {

    public StatusCellRenderer () {
        super ();

        // Without opacity a JLabel does not paint its background, so the cell colors would not
        // show.
        setOpaque (true);
    }

    /**
     * Use this color as the cell background. 
     */

    public Color getBackgroundColor (Object value) {
       return null;
    }


    public Component getTableCellRendererComponent (JTable table,
        Object     value,
        boolean    isSelected,
        boolean    hasFocus,
        int        row,
        int        col) {

        Color bgcolor = getBackgroundColor (value);

        if (isSelected) {
            setForeground (table.getSelectionForeground());
            // For example, a selected cell whose color is (255, 0, 0) is painted (178, 0, 0) by
            // darker().
            setBackground ( bgcolor == null ? table.getSelectionBackground() : bgcolor.darker() );
        } else {
            setForeground (table.getForeground());
            setBackground ( bgcolor == null ? table.getBackground() : bgcolor );
        }

        setFont (table.getFont());
        setText ((value == null) ? "" : value.toString());

        return this;
    }
}
