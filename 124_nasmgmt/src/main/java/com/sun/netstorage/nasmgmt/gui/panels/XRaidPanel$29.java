/*
 * Runs on the event thread and destroys and clears the progress dialog if it is still set.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

class XRaidPanel$29 implements Runnable {

	private final XRaidPanel$28 parent;

	XRaidPanel$29(XRaidPanel$28 parent) {
		this.parent = parent;
	}

	public void run() {
		if (null != parent.panel.m_ProgDlg) { 
			parent.panel.m_ProgDlg.destroy();
			parent.panel.m_ProgDlg = null;
		}
	}

}
