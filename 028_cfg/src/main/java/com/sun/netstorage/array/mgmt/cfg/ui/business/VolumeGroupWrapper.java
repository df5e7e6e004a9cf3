package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;

import java.util.List;

/**
 * This class encapsulates a VolumeGroup amongst other information needed by the UI. 
 */
public class VolumeGroupWrapper {
	//fields
	private VolumeGroupInterface volumeGroup;
	/**
	 * Null until set; the setter keeps the caller's list rather than a copy.
	 */
	private List assocInitiatorGroups;
	
	/**
	 * Set the volume group.
	 * @param volumeGroup          VolumeGroupInterface
	 */
	public void setVolumeGroup(VolumeGroupInterface volumeGroup) {
		this.volumeGroup = volumeGroup;
	}	
	
	/**
	* Set the list of assoc initiator groups.
	* @param assocInitiatorGroups  List
	*/
	public void setAssocInitiatorGroups(List assocInitiatorGroups) {
		// The list is shared with the caller, so later changes to it show through
		// getAssocInitiatorGroups.
		this.assocInitiatorGroups = assocInitiatorGroups;
	}
	
	/**
	 * Return the volume group.
	 * @return VolumeGroupInterface
	 */
	public VolumeGroupInterface getVolumeGroup() {
		return volumeGroup;
	}
		
	/**
	 * Return the list of assoc initiator groups.
	 * @return List
	 */
	public List getAssocInitiatorGroups() {
		return assocInitiatorGroups;
	}
}
