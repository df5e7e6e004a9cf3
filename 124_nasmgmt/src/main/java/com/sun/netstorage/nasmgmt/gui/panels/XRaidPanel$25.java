/*
 * When the pop-up runs doWork, starts an AddHSThread with the list given at construction and
 * stores it in the owning panel's m_runner, replacing any earlier thread reference held there.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;
import java.util.ArrayList;

class XRaidPanel$25 extends NFProgressPopUp {
  
  private final XRaidPanel this$0;
  private final ArrayList selected;

	XRaidPanel$25(XRaidPanel panel, Frame frame, String title,
		boolean modal, int type, ArrayList selected)
  {
        super(frame, title, modal, type);
		this$0 = panel;
		this.selected = selected;
    }

    protected void doWork ()
	{
		XRaidWorkThread worker = new XRaidWorkThread ();
		this$0.m_runner = worker.new AddHSThread(this$0.m_RaidRefresh, selected);

		this$0.m_runner.start ();
	}
}
