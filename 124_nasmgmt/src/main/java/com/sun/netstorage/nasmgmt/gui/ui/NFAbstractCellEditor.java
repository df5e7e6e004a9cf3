package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Base of the table cell editors: the editing events of AbstractCellEditor;
 * each editor gives its component and value.
 */
public abstract class NFAbstractCellEditor extends AbstractCellEditor implements TableCellEditor {
}
