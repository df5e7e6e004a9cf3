/*
 * Progress pop-up whose doWork scans the panel's m_SlotList for the first slot eligible for
 * rebuild and starts a RebuildThread for that slot's controller, channel and target, storing it in
 * m_runner. If no slot qualifies, no thread starts.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;

class XRaidPanel$11
    extends NFProgressPopUp
{
    private final XRaidPanel this$0;

    protected void doWork()
    {
        // The -1 values are placeholders; found, not these values, decides whether a thread
        // starts.
        int ctrlrNo = -1, channel = -1, target = -1;
        boolean found = false;

        int len = this$0.m_SlotList.size();
        for (int i = 0; i < len; i++)
        {
            XRaidSlot selSlot = (XRaidSlot)this$0.m_SlotList.get(i);
            // Null, non-rebuildable and negative-LUN slots are skipped.
            if (null == selSlot)
            {
                continue;
            }
            if (!selSlot.isRebuildable())
            {
                continue;
            }
            if (selSlot.getLunNo() < 0)
            {
                continue;
            }

            ctrlrNo = selSlot.getData().getCtrlrNo();
            channel = selSlot.getData().getChannel();
            target = selSlot.getData().getTarget();

            // A slot qualifies only when getLunStatus returns 1; otherwise the loop moves on with
            // found still false.
            if (1 != this$0.m_NFGRaid.getLunStatus(ctrlrNo, selSlot.getLunNo()))
            {
                continue;
            }
            found = true;
            // Stops at the first match, so earlier slots in the list take priority.
            break;
        }

        if (!found)
        {
            return;
        }

        XRaidWorkThread worker = new XRaidWorkThread();
        this$0.m_runner = worker.new RebuildThread(this$0.m_RaidRefresh, ctrlrNo, channel, target);
        this$0.m_runner.start();
    }

    XRaidPanel$11(XRaidPanel this$0, Frame frame, String title, boolean modal, int mode)
    {
        super(frame, title, modal, mode);
        this.this$0 = this$0;
    }
}
