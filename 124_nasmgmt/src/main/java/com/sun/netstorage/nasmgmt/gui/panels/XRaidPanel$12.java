/*
 * Progress pop-up whose doWork removes the hot spare at the selected legend row by starting a
 * RemoveHSThread with its controller, channel and target, storing the thread in the panel's
 * m_runner.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;

class XRaidPanel$12
    extends NFProgressPopUp
{
    private final XRaidPanel this$0;

    protected void doWork()
    {
        // get the selected item
        int selRow = this$0.m_LegendPanel.m_Table.getSelectedRow();
        // With no selection the method returns and no worker starts.
        if (-1 == selRow)
        {
            return;
        }

        // The column 0 value is cast to XHotSpare to read its data.
        Object legend = this$0.m_LegendPanel.m_TableModel.getValueAt(selRow, 0);
        XRaidWorkThread worker = new XRaidWorkThread();
        this$0.m_runner = worker.new RemoveHSThread(this$0.m_RaidRefresh,
                    ((XRaidPanel.XHotSpare)legend).getData().getCtrlrNo(),
                    ((XRaidPanel.XHotSpare)legend).getData().getChannel(),
                    ((XRaidPanel.XHotSpare)legend).getData().getTarget());
        this$0.m_runner.start();
    }

    XRaidPanel$12(XRaidPanel this$0, Frame frame, String title, boolean modal, int mode)
    {
        super(frame, title, modal, mode);
        this.this$0 = this$0;
    }
}
