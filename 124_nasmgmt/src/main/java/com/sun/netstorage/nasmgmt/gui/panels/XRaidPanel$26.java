package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.table.DefaultTableModel;

/**
 * Legend table model; every cell is read-only, so rows change only through code.
 */
class XRaidPanel$26 extends DefaultTableModel {

			// Do not allow user to edit the table cells
			public boolean isCellEditable(int row, int col) {
				return false;
			}

		final private XRaidPanel.RaidLegendPanel panel;

		XRaidPanel$26(XRaidPanel.RaidLegendPanel panel) {
			this.panel = panel;
		}

	}
