package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

/**
* Slot which represents one physical disk
* Note: this class encapsilates XRaidSlotData instance
*/
public class XRaidJbod2Slot extends XRaidSlot
{
	private final int LED_BORDER_THICKNESS = 2;

	/**
	 * Static icons are loaded once when the class loads and shared by every slot; the three
	 * free-extent icons are never assigned here and stay null.
	 */
	private static Icon
	m_ImgDiskUnused = ResIcon.getIconRes (44),
	m_ImgDiskPresent = ResIcon.getIconRes (46),
	m_ImgDiskAbsent = ResIcon.getIconRes (45),
	m_ImgDiskSelected = ResIcon.getIconRes (47),
	m_ImgDiskDisabled = ResIcon.getIconRes (48),
	m_ImgDiskFPresent,
	m_ImgDiskFSelected,
	m_ImgDiskFDisabled;


	/**
	* Slot includes label for an image and toggle button as LED indicator
	*
	* This panel contains m_lblImage NFLabel as well as m_LED JToggleButton
	*/
	protected NFGDefaultPanel m_SlotPanel;

	/**
	* Creates new instance of a slot linked to a predefined part DeviceInf
	* bSelected flag is initialized with false (means "not selected")
	*/
	public XRaidJbod2Slot (XRaidSlotData data)
		{
		super (data);

		// get proper image for a component
		int col = data.getCol ();
		// Columns 0 and 6 are shown with the unused-disk image; every other column starts with the
		// absent image until update() runs.
		if ( 0 == col || 6 == col ) {
			// means dummy disk is used
			m_lblImage = new NFLabel (m_ImgDiskUnused);
		} else {
			// it's real disk so show default 'disk_absent' icon first
			m_lblImage = new NFLabel (m_ImgDiskAbsent);
		}

		// Initialize a LED control to display device status
		m_LED = new JToggleButton ();
		// A fixed 34x8 strip; it stays disabled, so the user cannot toggle it and it only shows a
		// color.
		m_LED.setPreferredSize (new Dimension (34, 8));
		m_LED.setEnabled (false);
		m_LED.setBorder ( new LineBorder (Color.black, LED_BORDER_THICKNESS) );

		// The LED must be built before update(), because setLEDColor writes to m_LED.
		m_SlotPanel = new NFGDefaultPanel (new Insets (0, 0, 0, 0));

		// Puts LED to be on top a label holding disk icon
		m_SlotPanel.setAnchor (GridBagConstraints.CENTER);
		m_SlotPanel.setWeight (0.0, 0.0);

		//Specify location and dimensions
		m_SlotPanel.add (m_LED, 0, 0, 1, 1);
		// Row 0 holds the LED and row 1 holds the image, so the LED sits above the disk.
		m_SlotPanel.add (m_lblImage, 0, 1, 1, 1);

		// !!!must call setToolTip & update here to perform called methods
		// (which are virtual) from child
		setToolTip ();
		// update() needs m_lblImage and m_LED, so it must come last in the constructor.
		update ();
	} // constructor


	/**
	* Returns icon instance to be used for a "Disk_UNUSED" mean
	* this method has to be overdeloped in a derived class because different GUI
	* may use different icons
	*/
	protected Icon getDiskUnused ()
		{ return m_ImgDiskUnused; }


	/**
	* Returns icon instance to be used for "DISK PRESENT" mean
	* this method has to be overdeloped in a derived class because different GUI
	* may use different icons
	*/
	protected Icon getDiskPresent ()
		{ return m_ImgDiskPresent; }


	/**
	* Returns icon instance to be used for "DISK FREE EXTENT PRESENT" mean
	* this method has to be overdeloped in a derived class because different GUI
	* may use different icons
	*/
	protected Icon getDiskFPresent ()
		{ return m_ImgDiskFPresent; }


	/**
	*	Returns icon instance to be used for "DISK ABSENT" mean
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*/
	protected Icon getDiskAbsent ()
		{ return m_ImgDiskAbsent; }


	/**
	*	Returns icon instance to be used for "DISK SELECTED" mean
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*/
	protected Icon getDiskSelected ()
		{return m_ImgDiskSelected; }


	/**
	*	Returns icon instance to be used for "DISK FREE EXTENT SELECTED" mean
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*/
	protected Icon getDiskFSelected ()
		{ return m_ImgDiskFSelected; }


	/**
	*	Retrieves a Swing component representing a slot and to be displayed on an UI
	*/
	public JComponent getComponent ()
		{ return (JComponent)m_SlotPanel; }
}
