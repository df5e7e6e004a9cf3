/*
 * Adapts the dialog's volume table model so column 0 renders as icons, column 4 as integers, and
 * every cell is read-only.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.ImageIcon;

/**
 * This is the volume table model class.
 */
class VolComfDeleteTableModel extends VolComfDelete.VolTableModel {
    private final VolComfDelete owner;

    VolComfDeleteTableModel(VolComfDelete owner) {
        // VolTableModel is an inner class of VolComfDelete, so its constructor needs an enclosing
        // instance, which this qualified super call supplies.
        owner.super();
        this.owner = owner;
    }

    public Class getColumnClass(int column) {
        if (0 == column) {
            return ImageIcon.class;
        } else if (4 == column) {
            return Integer.class;
        }
        // Columns other than 0 and 4 keep the superclass's type.
        return super.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
