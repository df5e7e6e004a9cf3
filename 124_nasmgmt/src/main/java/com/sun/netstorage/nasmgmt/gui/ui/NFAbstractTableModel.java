/*
 * Read-only table model backed by a column-name array and a row-major data grid that subclasses
 * fill in; row and column counts come from those arrays.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.table.AbstractTableModel;

public abstract class NFAbstractTableModel extends AbstractTableModel {
 
    protected String[] m_columnNames;
    protected Object[][] m_data;

    public NFAbstractTableModel() {
    }

    public Object getValueAt(int row, int col) {
        return m_data[row][col];
    }

    public int getRowCount() {
        return m_data.length;
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int col) {
        return m_columnNames[col];
    }

    /**
     * The column type is taken from the first row's cell, so this needs at least one row and a
     * non-null value there.
     */
    public Class getColumnClass(int col) {
        return m_data[0][col].getClass();
    }

    public void setValueAt(Object value, int row, int col) {
        m_data[row][col] = value;
        fireTableCellUpdated(row, col);
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
