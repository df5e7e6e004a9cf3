/*
 * Locates a whole drive tray. Clicking any slot selects or clears every slot with the same
 * controller and enclosure. doLocate sends a tray locate request built from the first selected
 * slot, and logs any failure through MsgLog.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.api.NFApiErrors;
import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidISlot;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidSlotData;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidToggleButton;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

/**
 * RAID Locate Tray Panel subclass
 *
 */
public class XRaidLocateTray extends XRaidLocate
{
	private static final String WARNING_MSG = "<html><body><center><b><font color=blue>The lights on the selected drive tray are indicating the location of the tray.<BR>Select STOP to stop the flashing</font></b></center></body></html>";

	public XRaidLocateTray(
			ActionListener cmdListener,
			JButton [] okButton,
			ActionListener [] okListener,
			ArrayList slotList
	)
	{
    	super(Globalizer.res.getString("RAID_LOCATE_TRAY"), cmdListener, okButton, okListener, slotList);
        setHelp("rloctry_htm_wp1129215",
                StartupInit.sysInfo.getHelpManager());
    }

	protected boolean doLocate()
	{
		// Selection covers a whole enclosure, so any selected slot gives the same controller and
		// enclosure.
		XRaidISlot slot = null;
		//find first selected button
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

		if (null == slot)
			return false;

		// Stored in the base-class field so the stop request targets the same tray.
		m_locCom = new NFRaid2.LocateComponent();
		XRaidSlotData data = slot.getData();
		m_locCom.component = 3;
		m_locCom.ctlrNo = data.getCtrlrNo();
		m_locCom.tray = data.getEncl();
		// Here the slot's row, not its column, fills the slot field.
		m_locCom.slot = data.getRow();

        if (null == m_NFRaid2)
        	m_NFRaid2 = new NFRaid2(StartupInit.sysInfo.getSrvName());

        int error = -1;
        try {
            error = m_NFRaid2.locateRaidComponent(m_locCom);
        } catch (Exception ex) {
        	MsgLog.sharedInstance().println("Locate raid component failed. " + ex.getMessage());
        	return false;
		}

        // Same mapping as for drives: -1 goes through NFApiErrors, 0 is success, and any other
        // code goes through XRaidErrors.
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
	 * Selects all slots of the clicked button's enclosure and clears the rest.
	 */
	protected void doToggleButtons(Object source)
    {
    	// Slots in the source's enclosure follow its new state, and every other slot is cleared.
    	// For example, selecting a slot of controller 0, enclosure 1 selects all of enclosure 1
    	// and clears enclosure 2; deselecting it clears everything.
    	XRaidSlotData data = ((XRaidToggleButton) source).getData();
    	int ctNo = data.getCtrlrNo();
    	int enNo = data.getEncl();
    	boolean enable = ((XRaidToggleButton) source).isSelected();

    	int len = m_ButtonsList.size();
    	for (int i = 0; i < len; i++)
    	{
    		XRaidToggleButton btn = (XRaidToggleButton) m_ButtonsList.get(i);
    		XRaidSlotData dat = btn.getData();

    		// Controllers are compared through NFGRaid.isEqualCtlr, and enclosures by plain number
    		// equality.
    		if (NFGRaid.isEqualCtlr(ctNo, dat.getCtrlrNo()) &&
    		    enNo == dat.getEncl())
    			btn.setSelected(enable);
    		else
    			btn.setSelected(false);
    	}
    }

	/**
	 *
	 * @return WARNING_MSG
	 */
	protected String getWarningMsg()
	{
		return WARNING_MSG;
	}
}
