package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Class to support clicks on the table component.
 *
 */
class TableClickListener extends MouseAdapter {
	private final VolNFSExportPanel panel;

	TableClickListener(VolNFSExportPanel panel) {
		this.panel = panel;
	}

	/**
	 * Handle pressed events from mouse. If the table is locked,
	 * any action on the mouse is dropped. If double clicked, then
	 * perform edit action.
	 *
	 * @param e Event data
	 */
	public void mousePressed(MouseEvent e) {
		// Clicks while the table is locked during a rebuild are dropped, so Edit cannot pick up a
		// row that is being replaced.
		if (panel.isTableLocked()) {
			return;
		}

		// Button states follow the selection after every accepted press.
		panel.updateButtonStates();
		// Any press with a click count above one starts the same edit as the Edit button, using
		// the selected row.
		if (e.getClickCount() > 1) {
			panel.doEdit(new ActionEvent(e.getSource(),
			    ActionEvent.ACTION_PERFORMED, "doEdit"));
			// Consume multiple events from the same click
			e.consume();
		}
	}
}
