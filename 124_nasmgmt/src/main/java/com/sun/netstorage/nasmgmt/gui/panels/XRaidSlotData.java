package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

/**
* Holds the RAID device info (DeviceInf) represented by a slot.
*/
public class XRaidSlotData implements Cloneable{
	/**
	* Source DeviceInf instance to be used in UI
	*/
	private NFGRaid.DeviceInf m_DeviceInf;

	/**
	* boolean flag indicatin if information been refreshed by a timer 
	*/
	private boolean m_refreshed; 
	

	/**
	* Creates new instance of a slot linked to a predefined part DeviceInf
	*/
	public XRaidSlotData (NFGRaid.DeviceInf di) {
		// The DeviceInf is held by reference, not copied; the setters below change the shared
		// object.
		m_DeviceInf = di;
		m_refreshed = true;
	} // constructor
	

	/**
	 * clones the current object by calling Object's clone method and returns
	 * an object reference which is actually cast to Clone class. 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		Object o = null;
		try {
			// This is a shallow clone: the copy shares the same DeviceInf. It returns null only if
			// cloning fails, which Cloneable normally prevents.
			o = super.clone();
		} catch (CloneNotSupportedException ce) {
		}
		return o;
	}
	

	/**
	* Updates contained in a slot DeviceInf
 	* 
	* @param di is a predefined part of DeviceInf being updated 
	*/
	public void updateData (NFGRaid.DeviceInf di) {
		m_DeviceInf = di;
		// Replacing the data also marks this slot as refreshed.
		m_refreshed = true; 
	}


	/**
	* Retrieves controller idx containing a device to represent in a tree
	* 
	* @return controller id 
	*/
	public int getCtrlrNo () { return m_DeviceInf.m_key.m_Ctrlr; }


	/**
	* Retrieves chanel id containing a device to represent
	* 
	* @return chanel id 
	*/
	public int getChannel () { return m_DeviceInf.m_key.m_Channel; }

	/**
	* Retrieves target id containing a device to represent
 	* 
	* @return target id 
	*/
	public int getTarget () { return m_DeviceInf.m_key.m_Target; }


	/**
	* Retrieves enclosure including the device
	* 
	* @return enclosure id 
	*/
	public int getEncl() { return m_DeviceInf.m_Encl; }

 
	/**
	* Retrieves row idx this device to be presented on
	* 
	* @return row id 
	*/
	public int getRow() { return m_DeviceInf.m_Row; }


	/**
	* Retrieves colirm idx this device to be presented on
 	* 
	* @return column id 
	*/ 
	public int getCol() { return m_DeviceInf.m_Col; }


	/** Retrieves device status code
	* 
	* @return status code 
	*/ 
	public int getStatus() { return m_DeviceInf.m_Status; }


	/**
	* Retrieves amount of space on a given device
 	* 
	* @return disk space in MB 
	*/ 
	public int getSizeMB() { return m_DeviceInf.m_SizeMB; }


	/**
	 * Retrieves predefined vendor info 
	 * 
	 * @return vendor string 
	 */ 
	public String getVendor() { return m_DeviceInf.m_Vendor; }


	/**
	* Retrieves device LUN id.  
	* 
	* @return LUN id containing current device < 0 means no LUN built on current device  
	*/ 
	public int getLunNo() { return m_DeviceInf.m_Lun; }

/**
 * May hold several LUNs for a disk that spans more than one.
 */
public int[] getLunsNo() { return m_DeviceInf.m_Luns; }


	/**
	* Checks if data has been refreshed 
	* 
	* @return boolean flag indicatin if information been refreshed by a timer 
	*/ 
	public boolean getIsRefreshed() { return m_refreshed; }


	/**
	* Retrieves original DeviceInf
	* 
 	* @return original DeviceInf 
	*/
	public NFGRaid.DeviceInf getDeviceInf() { return m_DeviceInf; }

        /**
        * Retrieves if Free Space is present on the device 
        * 
        * @return true is free extent present, false otherwise
        */ 
	public boolean hasFreeExtent () { return m_DeviceInf.m_freeExtent ;} 
        
        /**
         * This writes straight into the shared DeviceInf.
         */
        public void setFreeExtent(boolean b) { m_DeviceInf.m_freeExtent = b; }

   		/**
        * Retrieves Physical Disk Type
        * 
        * @return physical disk type
        */ 

		public int getPhysicalDiskType(){
			return m_DeviceInf.m_PhysDiskType;
		}
		
   		/**
        * Retrieves Physical Disk Type in String Form
        * 
        * @return physical disk type string
        */ 

		public String getPhysicalDiskTypeString(){
			switch (m_DeviceInf.m_PhysDiskType){
				// Each string ends in a space, ready to be joined with more text; any other code
				// gives "Unknown ".
				case 1: 	return "SCSI ";
				case 2: 	return "FIBRE ";
				case 3: 	return "SATA ";
			}
			return "Unknown ";	
		}   
		
	/**
	* Retrieves current device status as a human-readable text 
	* 
	* @return status string 
	*/
	public String getStatusString() {

		String sStatus = "";
		// Same codes as XRaidSlot.update(); codes 5 and anything unlisted map to the unknown text.
		switch ( m_DeviceInf.m_Status ) {

		// updting UI text based on device status
		case 0: // DISK_ABSENT										
			sStatus = Globalizer.res.getString("RAIDMG_NOTHERE");
			break;
		case 1: //DISK_UNCONFIGURED									
			sStatus = Globalizer.res.getString("RAIDMG_UNCONFIGURED");
			break;
		case 2: //DISK_REBUILD										
			sStatus = Globalizer.res.getString("RAIDMG_REBUILD");
			break;
		case 3: //DISK_ONLINE										
			sStatus = Globalizer.res.getString("RAIDMG_ONLINE");
			break;
        case 4: // DISK_STANDBY
            sStatus = Globalizer.res.getString("RAIDMG_STANDBY");
            break;
		case 6: //DISK_OFFLINE										
			sStatus = Globalizer.res.getString("RAIDMG_OFFLINE");
			break;
		case 7: //DISK_FAILED										
			sStatus = Globalizer.res.getString("RAIDMG_FAILED");
			break;
		case 8: //DISK_CRITICAL										
			sStatus = Globalizer.res.getString("RAIDMG_CRITICAL");
			break;
		case 9: //DISK_REPLACED										
			sStatus = Globalizer.res.getString("RAIDMG_REPLACED");
			break;
		case 10: // DISK_COPYBACK
			sStatus = Globalizer.res.getString("RAIDMG_COPYBACK");
			break;
		case 11: // DISK_HOTSPARE
			sStatus = Globalizer.res.getString("RAIDMG_HSINUSE");
			break;					           
		case 666: // DISK_INITIALIZING
			sStatus = Globalizer.res.getString("RAIDMG_INITIALIZING");
			break;
		default:
			sStatus = Globalizer.res.getString("RAIDMG_UNKNOWN");
			break;
        	}

		return sStatus;
	} // getStatusString


	/**
	* Changes status code for the given device
 	* 
	* @param iStatus is a new status code to be set up for a device  
	*/
	public void setStatus (int iStatus) { m_DeviceInf.m_Status = iStatus; }
	
	
	/**
	* Changes LUN id of the DeviceInf 
	* 
	* @param iLunNo is a new LUN code to be set up for a device data  
	*/
	public void setLunNo (int iLunNo) { m_DeviceInf.m_Lun = iLunNo; }


	/**
	* Changes refresh flag, indocating if data has been refreshed
	* 
	* @param bIsRefreshed is a new boolean flag value  
	*/
	public void setIsRefreshed (boolean bIsRefreshed) { m_refreshed = bIsRefreshed; }


	/**
	* Checks if given device under HotSpare state 
	* 
	* @return boolean flag indicating it's HotSpare 
	*/
	public boolean isHotSpare () { return 4 == getStatus(); }


	/**
	* Checks if the given slot device is FailedUnconfigured 
	* (means is kind of unconfigured )
	* 
	* @return boolean flag indicating it's kind of unconfigured 
	*/
	public boolean isKindOfUnconfigured () {
		// Only for an LSI MegaRAID controller does a failed disk also count as unconfigured.
		if ( NFGRaid.CtrlrType.CTRLR_TYPE_LSI_MEGARAID == NFGRaid.m_CtrlrType) { 
			return isUnconfigured () || isFailed ();
		}

		return isUnconfigured ();
	}


	/**
	* Checks if the given slot device is "Unconfigured" 
	* 
	* @return boolean flag indicating it's "Unconfigured" 
	*/
	public boolean isUnconfigured () { return 1 == getStatus(); }


	/**
	* Checks if the given slot device is "Failed" 
	* 
	* @return boolean flag indicating it's "Failed" 
	*/
	public boolean isFailed () { return 7 == getStatus(); }


	/** 
	* Checks if the given slot is empty
 	* 
	* @return boolean flag indicating it's empty 
	*/
	public boolean isAbsent () { return 0 == getStatus(); }
	
		
} // XRaidSlotData
