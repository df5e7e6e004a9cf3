/*
 * Progress pop-up whose doWork either removes every LUN listed in the legend table or removes only
 * the selected LUN, depending on the panel's m_model. Each path builds a worker from
 * XRaidWorkThread, passes it m_RaidRefresh, stores it in the panel's m_runner and starts it.
 * Nothing starts when no LUN row exists or no row is selected.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;
import java.util.ArrayList;

class XRaidPanel$10
    extends NFProgressPopUp
{
    private final XRaidPanel this$0;

    protected void doWork()
    {
        // When m_model equals 13, every LUN row is cleared and the table selection is ignored.
        if (this$0.m_model == 13)
        {
            // clear all luns
            ArrayList luns = new ArrayList();
            int len = this$0.m_LegendPanel.m_TableModel.getRowCount();
            // Walks rows from last to first, so the list holds LUNs in reverse table order; each
            // entry is a two-element array {LUN number, controller number}.
            for (int i = len - 1; i >= 0; i--)
            {
                XRaidLegend legend = (XRaidLegend)this$0.m_LegendPanel.m_TableModel.getValueAt(i, 0);
                // Exact class comparison, so only rows whose class is XLun itself are collected
                // and other legend kinds are skipped.
                if (com.sun.netstorage.nasmgmt.gui.panels.XRaidPanel.XLun.class == legend.getClass())
                {
                    int lun[] = new int[2];
                    lun[0] = ((XRaidPanel.XLun)legend).getLunNo();
                    lun[1] = ((XRaidPanel.XLun)legend).getLunCtrlrNo();
                    luns.add(lun);
                }
            }

            // An empty list starts no thread and leaves m_runner as it was.
            if (luns.size() > 0)
            {
                XRaidWorkThread worker = new XRaidWorkThread();
                this$0.m_runner = worker.new ClearConfigThread(this$0.m_RaidRefresh, luns);
                this$0.m_runner.start();
            }
            return;
        }

        // get the selected item
        int selRow = this$0.m_LegendPanel.m_Table.getSelectedRow();
        if (-1 == selRow)
        {
            return;
        }

        XRaidLegend legend = (XRaidLegend)this$0.m_LegendPanel.m_TableModel.getValueAt(selRow, 0);
        XRaidWorkThread worker = new XRaidWorkThread();
        // Arguments go controller first, then LUN, the reverse of the array order built above.
        this$0.m_runner = worker.new RemoveLunThread(this$0.m_RaidRefresh,
                    ((XRaidPanel.XLun)legend).getLunCtrlrNo(),
                    ((XRaidPanel.XLun)legend).getLunNo());
        this$0.m_runner.start();
    }

    XRaidPanel$10(XRaidPanel this$0, Frame frame, String title, boolean modal, int mode)
    {
        super(frame, title, modal, mode);
        this.this$0 = this$0;
    }
}
