/*
 * Locates a single drive. doToggleButtons keeps at most one slot selected by remembering the last
 * one clicked. doLocate sends a drive locate request for that slot's controller, enclosure and
 * column, and reports any failure to MsgLog.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.api.NFApiErrors;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidISlot;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidSlotData;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidToggleButton;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

/**
 * RAID Locate Drive Panel subclass
 *
 */
public class XRaidLocateDrv extends XRaidLocate
{
	/**
	 * Button holding the single selection, or null when none is selected.
	 */
	private XRaidToggleButton m_lastSelectedBtn;
	private static final String WARNING_MSG = "<html><body><center><b><font color=blue>The indicator light on the selected drive is flashing.<BR>Select STOP to stop the flashing</font></b></center></body></html>";

	public XRaidLocateDrv(
			ActionListener cmdListener,
			JButton [] okButton,
			ActionListener [] okListener,
			ArrayList slotList
	)
	{
    	super(Globalizer.res.getString("RAID_LOCATE_DRIVE"), cmdListener, okButton, okListener, slotList);
        setHelp("rlocdrv_htm_wp1128179",
                StartupInit.sysInfo.getHelpManager());
    }

	protected boolean doLocate()
	{
		XRaidISlot slot = null;

		// Prefers the tracked selection; otherwise it falls back to the first selected button in
		// list order.
		if (null != m_lastSelectedBtn)
			slot = m_lastSelectedBtn;
		else
		{
			int len = m_ButtonsList.size();
			for (int i = 0; i < len; i++)
			{
				XRaidISlot btn = (XRaidISlot) m_ButtonsList.get(i);
				if (btn.isSelected())
				{
					slot = btn;
					break;
				}
			}
		}

		if (null == slot)
			return false;

		// Kept in the base-class field so a later stop resends the same controller, tray and slot.
		m_locCom = new NFRaid2.LocateComponent();
		XRaidSlotData data = slot.getData();
		m_locCom.component = 4;
		m_locCom.ctlrNo = data.getCtrlrNo();
		m_locCom.tray = data.getEncl();
		// The drive's column is sent as the slot number.
		m_locCom.slot = data.getCol();

        if (null == m_NFRaid2)
        	m_NFRaid2 = new NFRaid2(StartupInit.sysInfo.getSrvName());

        int error = -1;
        try {
            error = m_NFRaid2.locateRaidComponent(m_locCom);
        } catch (Exception ex) {
        	MsgLog.sharedInstance().println("Locate raid component failed. " + ex.getMessage());
        	return false;
		}

        // A result of -1 is described through NFApiErrors, 0 means success, and any other code is
        // described through XRaidErrors; every failure returns false, so the dialog stays in
        // locate mode.
        switch (error)
        {
	        case -1:
	        	MsgLog.sharedInstance().println("Locate raid component failed. " + (new NFApiErrors()).getString(error));
	        	return false;
	        case 0: //success
	        	return true;
        }

    	MsgLog.sharedInstance().println("Locate raid component failed. " + (new XRaidErrors()).getString(error));

		return false;
	}

	/**
	 * Three cases. If nothing is tracked, a source that is now selected becomes tracked. If the
	 * tracked button was clicked again and deselected, tracking clears. If a different button was
	 * clicked, the old one is deselected and the source becomes tracked; for example, A selected
	 * and then B clicked leaves only B selected.
	 */
	protected void doToggleButtons(Object source)
    {
    	if (null == m_lastSelectedBtn)
    	{
    		XRaidToggleButton slot = (XRaidToggleButton) source;
    		if (slot.isSelected())
    			m_lastSelectedBtn = (XRaidToggleButton) source;
    	}
    	else if (source == m_lastSelectedBtn)
    	{
    		XRaidToggleButton slot = (XRaidToggleButton) source;
    		if (!slot.isSelected())
    			m_lastSelectedBtn = null;
    	}
    	else
    	{
    		m_lastSelectedBtn.setSelected(false);
    		m_lastSelectedBtn = (XRaidToggleButton) source;
    	}
    }

	protected String getWarningMsg()
	{
		return WARNING_MSG;
	}
}
