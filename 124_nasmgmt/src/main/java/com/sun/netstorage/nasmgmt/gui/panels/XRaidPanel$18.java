/*
 * Progress pop-up whose doWork starts an AddHSThread with the list given to its constructor and
 * m_RaidRefresh, storing the thread in the panel's m_runner.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;
import java.util.ArrayList;

class XRaidPanel$18
    extends NFProgressPopUp
{
    private final XRaidPanel this$0;
    private final ArrayList val$selected;

    protected void doWork()
    {
        XRaidWorkThread worker = new XRaidWorkThread();
        // The selected list is passed on without being copied.
        this$0.m_runner = worker.new AddHSThread(this$0.m_RaidRefresh, val$selected);
        this$0.m_runner.start();
    }

    XRaidPanel$18(XRaidPanel this$0, ArrayList selected, Frame frame,
                  String title, boolean modal, int mode)
    {
        super(frame, title, modal, mode);
        this.this$0 = this$0;
        val$selected = selected;
    }
}
