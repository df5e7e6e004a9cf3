/*
 * Refresh task that reloads server data and logs any exception rather than propagating it. It then
 * schedules work on the Swing event thread to close an open progress dialog and, once only, to
 * position the divider.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.SwingUtilities;

class XRaidPanel$28 extends XRaidPanel.RefreshThread {

		public void refresh() {
			if (isShuttingDown()) {
				return;
			}
			try {
				panel.getServerData();
			} catch (Exception e) {
				PLog.getLog().write("Caught exception: "
									+ e.getMessage(), 1,
									getClass().toString(), "refresh");
			}
			if (null != panel.m_ProgDlg) {
        Runnable r = new XRaidPanel$29(this);
				SwingUtilities.invokeLater(r);
			}
			if (panel.m_setDividerLocation) {
        // Clearing the flag before scheduling means later refreshes leave the divider alone.
        panel.m_setDividerLocation = false;
        Runnable r = new XRaidPanel$30(this);
				SwingUtilities.invokeLater(r);
			}
		}

	final XRaidPanel panel;

		XRaidPanel$28(XRaidPanel panel) {
			panel.super();
			this.panel = panel;

		}


	}
