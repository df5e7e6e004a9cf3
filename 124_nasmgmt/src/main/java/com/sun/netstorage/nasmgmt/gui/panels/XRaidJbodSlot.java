package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
* Slot which represents one physical disk
* Note: this class encapsilates XRaidSlotData instance
*/
public abstract class XRaidJbodSlot extends XRaidSlot
{
	/**
	 * A thinner border than the 2-pixel one in XRaidJbod2Slot.
	 */
	protected static final int LED_BORDER_THICKNESS = 1;

	/**
	 * These static fields are shared by all subclasses; each init() overwrites them for every slot
	 * of every subclass.
	 */
	protected static Icon
	m_ImgDiskUnused,
	m_ImgDiskPresent,
	m_ImgDiskAbsent,
	m_ImgDiskSelected,
	m_ImgDiskDisabled,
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
	* @param data slot data of the represented device
	*/
	public XRaidJbodSlot (XRaidSlotData data)
		{
		super (data);
		// init() must set the icons before update(), which reads them through the getters; it also
		// has to create m_lblImage and m_LED, since setToolTip() and update() dereference them.
		init ();

		// !!!must call setToolTip & update here to perform called methods
		// (which are virtual) from child
		setToolTip ();
		update ();
	} // constructor


	/**
	* Initializes proper icon set to be used
	*/
	protected abstract void init ();


	/**
	* Returns icon instance to be used for "DISK PRESENT" representing
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*	Icons static fields should be declared in a parent
	*/
	protected Icon getDiskPresent ()
		{ return m_ImgDiskPresent; }


	/**
	*	Returns icon instance to be used for "DISK FREE EXTENT PRESENT" representing
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*	Icons static fields should be declared in a parent
	*/
	protected Icon getDiskFPresent ()
		{ return m_ImgDiskFPresent; }


	/**
	* Returns icon instance to be used for "DISK ABSENT" representing
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*	Icons static fields should be declared in a parent
	*/
	protected Icon getDiskAbsent ()
		{ return m_ImgDiskAbsent; }


	/**
	* Returns icon instance to be used for "DISK SELECTED" representing
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*	Icons static fields should be declared in a parent
	*/
	protected Icon getDiskSelected ()
		{ return m_ImgDiskSelected; }


	/**
	* Returns icon instance to be used for "DISK FREE EXTENT SELECTED" representing
	*	this method has to be overdeloped in a derived class because different GUI
	*	may use different icons
	*	Icons static fields should be declared in a parent
	*/
	protected Icon getDiskFSelected ()
		{ return m_ImgDiskFSelected; }


	/**
	* Retrieves a Swing component representing a slot and to be displayed on an UI
	*/
	public JComponent getComponent ()
		{ return (JComponent)m_SlotPanel; }
}
