package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;

/**
* Interface to a slot which represents on UI element
* for a physical disk (drive's) and encapsulates them info
*/

public interface XRaidISlot
{
	/**
	* Updates contained in a slot DeviceInf
	*/
	public void updateData (NFGRaid.DeviceInf di);


	/**
	* Retrieves a part of slots's date containing predefined RAID device info
	*/
	public XRaidSlotData getData ();


	/**
	* Stores current device status (selected/not selected)
	*/
	public void setSelected (boolean bSelected);


	/**
	* Returns boolean true if current device status is "selected"
	*/
	public boolean isSelected ();


	/**
	*	Makes a button enabled/disabled
	*/
	public void setEnabled (boolean bEnabled);
}
