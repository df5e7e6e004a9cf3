/*
 * Removes a row from the RAID legend table after a background operation succeeds, using the
 * (legend object, row index) pair held in m_what.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.utils.Pair;

class XRaidPanel$14 extends XRaidWorkThread.XRefreshDisplay // work thread & progress bar
{

	// Refresh Display
	public void refreshDisplay() {
        if (m_rc) {
            XRaidLegend removeLunObj = (XRaidLegend)
					   ((Pair) m_what).first;
            int selRow = ((Integer)
					   ((Pair) m_what).second).
					   intValue();
            // The comparison is by identity. If row selRow no longer holds the same object, the
            // table changed in the meantime and removing that row would delete the wrong entry.
            if (removeLunObj != parent.panel.m_LegendPanel.
				m_TableModel.getValueAt(selRow, 0)) {
                return;
            }
            parent.panel.m_LegendPanel.m_TableModel.removeRow(
					selRow);
        }
    }

	private final XRaidPanel$13 parent;

	XRaidPanel$14(XRaidPanel$13 parent, Object what) {
		super(what);
		this.parent = parent;
	}

}
