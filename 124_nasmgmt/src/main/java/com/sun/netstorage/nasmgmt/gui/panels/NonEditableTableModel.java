package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that does not permit modification of data in cells.
 *
 */
class NonEditableTableModel extends DefaultTableModel {
	private final VolNFSExportPanel panel;

	NonEditableTableModel(VolNFSExportPanel panel) {
		this.panel = panel;
	}

	/**
	 * No cell can be edited in place. All changes go through the Add and Edit dialogs.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
