/*
 * Stores the arguments for adding a LUN and, when the pop-up runs doWork, starts an AddLunThread
 * with them on the owning panel, putting the thread in its m_runner. The selected list is kept by
 * reference, so later changes to it reach the thread.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;
import java.util.ArrayList;

class XRaidPanel$24 extends NFProgressPopUp {
 
  private final XRaidPanel this$0;
  private final int nController;
  private final ArrayList selected;
  private final String sVolName;
  private final int nRaidLevel;
  private final int nHeadId;


  XRaidPanel$24(XRaidPanel panel, Frame frame, String title, 
    boolean modal, int type, int nController, ArrayList selected, 
    String sVolName, int nRaidLevel, int nHeadId)
  {
        super(frame, title, modal, type);
		this$0 = panel;
		this.nController = nController;
		this.selected = selected;
		this.sVolName = sVolName;
		this.nRaidLevel = nRaidLevel;
		this.nHeadId = nHeadId;
	}

    protected void doWork()
	{
		XRaidWorkThread worker = new XRaidWorkThread ();
		this$0.m_runner = worker.new AddLunThread(this$0.m_RaidRefresh, null, nController,
		selected, sVolName, nRaidLevel, nHeadId, null);
		this$0.m_runner.start ();
	}
}
