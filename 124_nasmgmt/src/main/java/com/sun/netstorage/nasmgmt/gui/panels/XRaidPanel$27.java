/*
 * Selection listener that calls the owning panel's updateDisplay on every selection event,
 * including ones still adjusting.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class XRaidPanel$27 implements ListSelectionListener { 

	// listen to selection changed
	public void valueChanged(ListSelectionEvent evt) {
		panel.panel.updateDisplay();
	}

	final private XRaidPanel.RaidLegendPanel panel;

	XRaidPanel$27(XRaidPanel.RaidLegendPanel panel) {
		this.panel = panel;
	}

}
