/*
 * Progress pop-up whose work step finds the first usable slot in the panel's slot list and starts
 * a rebuild thread for it. A slot is used only if it is rebuildable, has a non-negative LUN
 * number, and the controller reports status 1 for that LUN. The rebuild thread gets the panel's
 * refresh object plus that slot's controller, channel and target.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;

// starts a rebuild on the first rebuildable slot whose LUN is rebuilding
class XRaidPanel$15 extends NFProgressPopUp{ 
	final private XRaidPanel panel;

    XRaidPanel$15(XRaidPanel panel, Frame parent, String progPanelTitle,
											boolean modal, int progressSteps)
		{

        super(parent, progPanelTitle, modal, progressSteps);
        this.panel = panel;

    }

	// Work Thread
    protected void doWork() {

        // The -1 values are placeholders only. They are used only when bFound is set, after all
        // three were copied from the matched slot.
        int tCtrlrNo = -1, tChan = -1, tTarget = -1;
        boolean bFound = false;
        int nSlots = panel.m_SlotList.size();
        XRaidSlot aSlot = null;

        // The loop skips null entries and slots with a negative LUN number. It stops at the first
        // match, so later matching slots are ignored.
        for (int nIndex = 0; nIndex < nSlots; nIndex++) {
            aSlot = (XRaidSlot) panel.m_SlotList.get(nIndex);
            if (null == aSlot) {
                continue;
            }
            if (aSlot.isRebuildable()) {
                if (aSlot.getLunNo() < 0) {
                    continue;
                }
                tCtrlrNo = aSlot.getData().getCtrlrNo();
                tChan = aSlot.getData().getChannel();
                tTarget = aSlot.getData().getTarget();
                int nRebuildStatus =
											   panel.m_NFGRaid.getLunStatus(
                                                 tCtrlrNo,
                                                 aSlot.getLunNo());
                if (nRebuildStatus == 1) {
                    bFound = true;
                    break;
                }
            }
        }
        // With no match nothing is started and m_runner keeps its previous value.
        if (!bFound) {
            return;
        }
        XRaidWorkThread ntwrk = new XRaidWorkThread();
        // The new thread replaces any earlier reference in panel.m_runner before it is started.
        panel.m_runner = ntwrk.new RebuildThread(panel.m_RaidRefresh, tCtrlrNo, tChan, 
											tTarget);
        panel.m_runner.start();
    }
}
