/*
 * Builds a modal pop-up that shows one toggle panel per RAID enclosure, lets the user pick slots,
 * and runs a start/stop locate request against the server. Subclasses decide three things: which
 * slots a click selects (doToggleButtons), what request starts the locate (doLocate), and the
 * message shown while it runs (getWarningMsg). The base class tracks m_locating and swaps the
 * button between locate and stop. It sends the stop through doStop, reusing the m_locCom that the
 * subclass filled in. m_NFRaid2 is created on the first request and cleared in dispose, which
 * first stops any locate still running.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidEnclTogglePanel;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidEnclTogglePanelFactory;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidEnclosures;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidISlot;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidToggleButton;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * RAID Locate Panel base class
 *
 */
public abstract class XRaidLocate extends NFPopUp
{
	/**
	 * Grid that holds one enclosure panel per column; it must exist before createEnclosures runs,
	 * because that method adds to it.
	 */
	protected NFGDefaultPanel m_slotsPanel;
	/**
	 * Filled by XRaidEnclTogglePanelFactory during createEnclosures; each element is cast both to
	 * XRaidToggleButton and to XRaidISlot by the code below.
	 */
	protected ArrayList m_ButtonsList = new ArrayList();
	protected ArrayList m_SlotList;
	private ActionListener m_al;
	private XRaidToggleButton m_lastSelectedBtn;
	private NFGButton m_locateButton;
	private JLabel m_locateLbl;
	private JLabel m_warning;
	/**
	 * True from a successful doLocate until the next stop; it is flipped only at the end of the
	 * locate button's handler.
	 */
	private boolean m_locating;
	protected NFRaid2 m_NFRaid2;
	/**
	 * Request built by the subclass's doLocate; doStop resends it with only the component field
	 * changed.
	 */
	protected NFRaid2.LocateComponent m_locCom;

	protected abstract String getWarningMsg();

	protected abstract boolean doLocate();

	protected abstract void doToggleButtons(Object source);

	public XRaidLocate(
			String title,
			ActionListener cmdListener,
			JButton [] okButton,
			ActionListener [] okListener,
			ArrayList slotList
	)
	{
    	super(GUIManager.instance.getGUIManager().getTopPanel(), title, true, cmdListener, okButton, okListener, null);
    	// Stored before initDisplayComponents because createEnclosures passes it to the panel
    	// factory.
    	m_SlotList = slotList;

    	m_slotsPanel = new NFGDefaultPanel(new Insets(5, 10, 5, 10));
        m_slotsPanel.setWeight(0, 0);

    	initDisplayComponents();

        setHelp("rhsad_htm_wp1108432",
                StartupInit.sysInfo.getHelpManager());
    }

	/**
	 * Absent slots are skipped, so they stay disabled when the buttons are re-enabled after a
	 * stop.
	 */
	private void enableButtons(boolean enabled)
    {
    	int len = m_ButtonsList.size();
    	for (int i = 0; i < len; i++)
    	{
    		XRaidToggleButton btn = (XRaidToggleButton) m_ButtonsList.get(i);
    		if (!btn.isAbsent())
    			btn.setEnabled(enabled);
    	}
    }

	private void initDisplayComponents()
    {
    	m_warning = new JLabel("", JLabel.CENTER);

		m_locateLbl = new JLabel(Globalizer.res.getString("RAID_DRIVE_LOCATE"));
        m_locateLbl.setDisplayedMnemonic (KeyEvent.VK_L);
		m_locateButton = new NFGButton(ResIcon.getIconRes(132), Globalizer.res.getString("RAID_DRIVE_LOCATE"));
        m_locateButton.setMnemonic(KeyEvent.VK_L);
        m_locateButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Stop branch: cancels the flashing, then restores the locate icon, text and
					// mnemonic L, clears the warning, and unlocks slot selection.
					if (m_locating)
					{
                		doStop();
						m_locateButton.setIcon(ResIcon.getIconRes(132));
                		m_locateButton.setToolTipText(Globalizer.res.getString("RAID_DRIVE_LOCATE"));
                		m_locateLbl.setText(Globalizer.res.getString("RAID_DRIVE_LOCATE"));
                		m_warning.setText("");
                		m_locateButton.setMnemonic(KeyEvent.VK_L);
                		m_locateLbl.setDisplayedMnemonic(KeyEvent.VK_L);
                		enableButtons(true);
					}
					else
					{
						// If the subclass finds nothing selected or the request fails, this
						// returns before the toggle below, so m_locating stays false and the
						// button keeps its locate state.
						if (!doLocate())
						{
                			m_locateButton.setMnemonic(KeyEvent.VK_L);
                			m_locateLbl.setDisplayedMnemonic(KeyEvent.VK_L);
                			return;
                		}
                		else
                		{
                			m_locateButton.setIcon(ResIcon.getIconRes(131));
                			m_locateButton.setToolTipText(Globalizer.res.getString("RAID_LOCATE_DRIVE_STOP"));
                			m_warning.setText(getWarningMsg());
                			m_locateLbl.setText(Globalizer.res.getString("RAID_LOCATE_DRIVE_STOP"));
                			m_locateLbl.setDisplayedMnemonic(KeyEvent.VK_S);
                			m_locateButton.setMnemonic(KeyEvent.VK_S);
                			enableButtons(false);
                		}
					}
                	// Reached only after a stop or a successful locate.
                	m_locating = !m_locating;
				}
			}
		);

    	NFGDefaultPanel cPanel = new NFGDefaultPanel(new Insets(1, 10, 1, 10));
        cPanel.setWeight(0, 0);
    	cPanel.add(m_locateButton, 0, 0, 1, 1);
    	cPanel.add(m_locateLbl, 0, 1, 1, 1);

		JPanel mainPanel = new JPanel(new BorderLayout());
		// Fills m_ButtonsList and m_slotsPanel; m_al below is attached only after this, and only
		// to buttons enabled at that point.
		createEnclosures(3);
        mainPanel.add(new JScrollPane(m_slotsPanel), BorderLayout.CENTER);
		mainPanel.add(cPanel, BorderLayout.EAST);
		mainPanel.add(m_warning, BorderLayout.SOUTH);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		m_al = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doToggleButtons(e.getSource());
			}
		};

    	// Only buttons enabled now get the subclass selection handler.
    	int len = m_ButtonsList.size();
    	for (int i = 0; i < len; i++)
    	{
    		XRaidToggleButton btn = (XRaidToggleButton) m_ButtonsList.get(i);
    		if (btn.isEnabled())
    			btn.addActionListener(m_al);
    	}

    	m_lastSelectedBtn = null;
    	// Sets the starting enabled state from whatever the factory left selected.
    	updateLocateButton();
    }

	/**
	 * Stops the flashing started by the last locate request.
	 */
	private void doStop()
    {
        if (null == m_NFRaid2)
        	m_NFRaid2 = new NFRaid2(StartupInit.sysInfo.getSrvName());

        // With no earlier request there is nothing to cancel.
        if (null == m_locCom)
        	return;

    	m_locCom.component = 5;
        // Exceptions are discarded, so the locate handler and dispose carry on whatever the server
        // answers.
        try {
            m_NFRaid2.locateRaidComponent(m_locCom);
        } catch (Exception ex) {
        }
    }

	/**
	 * Asks the factory for one panel per known enclosure and places each non-null panel in the
	 * next column (0, 1, 2, and so on), so an enclosure with no panel leaves no gap. Every
	 * non-null button then gets a listener that re-checks whether locate is available.
	 */
	protected void createEnclosures(int enclType)
    {
    	int col = 0;
    	ArrayList arrayList = XRaidEnclosures.getEnclosuresList();
    	Iterator iter = arrayList.iterator();

    	while (iter.hasNext())
    	{
    		XRaidEnclosures.XRaidEnclosure encl = (XRaidEnclosures.XRaidEnclosure) iter.next();
        	XRaidEnclTogglePanel enclPanel = XRaidEnclTogglePanelFactory.create(
        			enclType,
        			encl.m_ctlr_no, encl.m_enclosure_no,
        			m_ButtonsList, m_SlotList
        	);
        	if (null != enclPanel)
        	{
        		//add enclPanel to slotsPanel
				m_slotsPanel.addToPanel(enclPanel, 0, col++, 1, 1);
        	}
        }

        //update locate button
    	ActionListener al = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				updateLocateButton();
			}
		};

    	int len = m_ButtonsList.size();
    	for (int i = 0; i < len; i++)
    	{
    		XRaidToggleButton btn = (XRaidToggleButton) m_ButtonsList.get(i);
    		if (null != btn)
    			btn.addActionListener(al);
    	}
    }

	/**
	 * Counts selected entries across all enclosures; with 0 selected, updateLocateButton disables
	 * both the locate button and its label.
	 */
	protected int getSelectedCount()
    {
    	int count = 0;
    	int len = m_ButtonsList.size();
    	for (int i = 0; i < len; i++)
    	{
    		if (((XRaidISlot) m_ButtonsList.get(i)).isSelected())
    			count++;
    	}
    	return count;
    }

	private void updateLocateButton()
    {
    	int count = getSelectedCount();
    	m_locateButton.setEnabled(count > 0);
    	m_locateLbl.setEnabled(count > 0);
    }

	public void setResult(Object arg0)
	{
	}

	public Object getResult()
	{
		return null;
	}

	public void dispose()
	{
		// Stops first, while the client and m_locCom are still set.
		if (m_locating)
			doStop();
		m_NFRaid2 = null;
		setVisible(false);
	    super.dispose();
	}
}
