/*
 * Places the split pane divider at three quarters of the pane's height.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

class XRaidPanel$30 implements Runnable {


	private final XRaidPanel$28 parent;

	XRaidPanel$30(XRaidPanel$28 parent) {
		this.parent = parent;
	}

	public void run() {

		// For example, a height of 400 gives 300. At zero height a fixed 300 is used instead of 0.
		if (0 == parent.panel.
				m_horizontalSplitPane.
				getHeight()) { 
			parent.panel.m_horizontalSplitPane.
				setDividerLocation(300); 
		} else { 
			parent.panel.m_horizontalSplitPane.
				setDividerLocation((int)
													 ((parent.panel.m_horizontalSplitPane.
													   getHeight()) * 
													  0.75));
		}

	}

	}
