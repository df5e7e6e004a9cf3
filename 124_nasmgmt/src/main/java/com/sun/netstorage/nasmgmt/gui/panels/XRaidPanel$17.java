/*
 * Progress pop-up whose doWork starts an AddLunThread using the controller number, selected list,
 * volume name and RAID level given to its constructor. The thread is stored in the panel's
 * m_runner and receives m_RaidRefresh.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;
import java.util.ArrayList;

class XRaidPanel$17
    extends NFProgressPopUp
{
    private final XRaidPanel this$0;
    /**
     * These four final fields are fixed at construction and read only by doWork.
     */
    private final int val$nController;
    private final ArrayList val$selected;
    private final String val$sVolName;
    private final int val$nRaidLevel;

    protected void doWork()
    {
        XRaidWorkThread worker = new XRaidWorkThread();
        // The selected list is handed on as is, not copied here.
        this$0.m_runner = worker.new AddLunThread(this$0.m_RaidRefresh, val$nController, val$selected, val$sVolName, val$nRaidLevel);
        this$0.m_runner.start();
    }

    XRaidPanel$17(XRaidPanel this$0, int nController, ArrayList selected,
                 String volName, int raidLevel, Frame frame, String title,
                 boolean modal, int mode)
    {
        super(frame, title, modal, mode);
        this.this$0 = this$0;
        val$nController = nController;
        val$selected = selected;
        val$sVolName = volName;
        val$nRaidLevel = raidLevel;
    }
}
