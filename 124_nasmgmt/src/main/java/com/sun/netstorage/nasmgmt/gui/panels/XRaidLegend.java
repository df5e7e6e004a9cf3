package com.sun.netstorage.nasmgmt.gui.panels;

/**
* This class contains LUN information blocks,
* used to update associated Table row
*/
public class XRaidLegend
{
	private String m_Name;
	/**
	 * Never set or read within this class.
	 */
	private int m_head;
	private String m_sStatus;
	private int m_Capacity;
	private boolean m_refreshed;


	/**
	 * m_head stays at its default of 0.
	 */
	public XRaidLegend ()
		{
		m_Name = "";
		m_sStatus = "";
		m_Capacity = 0;
		m_refreshed = true;
	}


	/**
	* Composes legend by one shot
	*/
	public XRaidLegend (String Name, int iCapacity, String sStatus)
		{
		// Null name or status values are stored unchanged; toString() would then return null.
		m_Name = Name;
		m_sStatus = sStatus;
		m_Capacity = iCapacity;
		m_refreshed = true;
	}


	/**
	* Returns flag
	*/
	public boolean getIsRefreshed ()
		{ return m_refreshed; }


	/**
	* Returns flag, indicating if "Remove From LUN" button is allowed
	*/
	public boolean isRemoveLUNButtonValid ()
		{ return false; }


	/**
	* Returns flag, indicating if "Release HotSpare" button is allowed
	*/
	public boolean isRemoveHSButtonValid ()
		{ return false; }


	/**
	* Storees given falg
	*/
	public void setIsRefreshed (boolean bValue)
		{ m_refreshed = bValue; }


	/**
	* Composes this object by the same way as JTree may call it
	*/
	public String toString ()
		{ return m_Name; }


	public void select ()
		{}


	public String getLunName ()
		{ return m_Name; }


	public String getLunStringCapacity ()
		{
		// For example, a capacity of 512 gives "512 MB".
		return new StringBuffer (new Integer (m_Capacity).toString ()).append (" MB").toString ();
	}


	public String getLunStringStatus ()
		{ return m_sStatus; }


	public String getRaidLevelAsString ()
		{ return ""; }
}
