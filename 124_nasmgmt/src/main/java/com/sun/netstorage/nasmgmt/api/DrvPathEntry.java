package com.sun.netstorage.nasmgmt.api;

/**
 * This loadable table contains the drive path information. The SID and the DASD IO Node address may be immutably
 * associated with a DASD structure (enclosure-channel-sid) residing on a device providing the LUN/DASD. The HBA 
 * id is that of the device providing a NASMgmt RAID visible LUN.
 */ 
public class DrvPathEntry 
{
	/**
	 * This variable contains the DASD IO Node associated with this SID.
	 */
    public int dasdId;
    /**
     * This variable contains the HBA id.
     */
    public int hba;
    /**
     * This variable contains the SID associated with this Path entry.
     */
    public int sid;

    /**
     * Constructs an DrvPathEntry object.
     * @param id The DASD IO Node address.
     * @param hba The HBA node address.
     * @param sid The SCSI ID associated with this HBA and DASD IO Node.
     */
    public DrvPathEntry(int id, int hba, int sid)
    {
    	// The three values are stored exactly as given, with no validation.
    	this.dasdId = id;
    	this.hba = hba;
    	this.sid = sid;
    }	
};
