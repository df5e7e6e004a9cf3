/*
 * Progress pop-up whose work step removes the hot spare selected in the legend table. It reads the
 * selected row's column-0 object and pairs it with the row index for a callback. It then starts a
 * remove-hot-spare thread on that spare's controller, channel and target.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;

import java.awt.Frame;

class XRaidPanel$16 extends NFProgressPopUp { 
	final XRaidPanel panel;

    XRaidPanel$16(XRaidPanel panel, Frame parent, String progPanelTitle,
						   boolean modal, int progressSteps)
		{
        super(parent, progPanelTitle, modal, progressSteps);
        this.panel = panel;
    }

	// Work Thread
    protected void doWork() {

        // remove Hot Spare
        int selRow = panel.m_LegendPanel.m_Table.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected, and then nothing is started.
        if (-1==selRow) {
          return;
        }
        Object removeLunObj = panel.m_LegendPanel.m_TableModel.getValueAt(selRow, 0);
        // The Pair records the object and the row as they were at selection time.
        XRaidPanel$17 op =
								 new XRaidPanel$17(this, new Pair(removeLunObj, new Integer(selRow)));
        XRaidWorkThread ntwrk = new XRaidWorkThread();
        // The column-0 value is cast to XRaidPanel.XHotSpare; any other type there throws
        // ClassCastException.
        panel.m_runner = ntwrk.new RemoveHSThread(panel.m_RaidRefresh, op, 
											 ((XRaidPanel.XHotSpare) removeLunObj).
											 getData().getCtrlrNo(),
											 ((XRaidPanel.XHotSpare) removeLunObj).
											 getData().getChannel(), 
											 ((XRaidPanel.XHotSpare) removeLunObj).
											 getData().getTarget());
        panel.m_runner.start();
    }

}
