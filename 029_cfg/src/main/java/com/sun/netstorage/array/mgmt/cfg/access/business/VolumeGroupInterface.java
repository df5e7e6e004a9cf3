package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Collection;
import java.util.List;

/**
 * Interface for a Volume Group object.
 *
 */

public interface VolumeGroupInterface extends CoreInstanceInterface, InstanceWrapper
{
	/**
	 * Returns the key associated with the Volume Group
	 * @return key associated with the Volume Group, with two
	 * strings, the volume group name and the T4 name
	 */
	public Collection getKey() ;

	/**
	 * Returns the name of the VolumeGroup
	 * @return name of the Volume Group
	 */
	public String getName() ;

	/**
	 * Returns the list of volumes with the VolumeGroup
	 * @return a list of volumes contained in this Volume Group
	 * @exception ConfigMgmtException if the volume access fails
	 */
	public List getVolumes() throws ConfigMgmtException ;

	/**
	 * Returns the T4 name of the VolumeGroup
	 * @return T4 name of the Volume Group
	 * @exception ConfigMgmtException if there is an issue with accessing the T4
	 */
	public String getT4Name() throws ConfigMgmtException ;

	/**
	 * Deletes a VolumeGroup
	 * @exception ConfigMgmtException if there is an issue with accessing the T4
	 */
	public void delete() throws ConfigMgmtException ;

	/**
	 * Adds a Volume to a Volume Group
	 * @param volume Volume to be added to a VolumeGroup
	 * @exception ConfigMgmtException if there is an issue with accessing the T4
	 * @exception MultipleMembershipNotAllowed if addition fails
	 */
	public void addVolumeToGroup (StorageVolumeInterface volume) throws ConfigMgmtException, MultipleMembershipNotAllowed ;

	/**
	 * Deletes a Volume from a Volume Group
	 * @param volume Volume to be deleted from a VolumeGroup
	 * @exception ConfigMgmtException if there is an issue with accessing the T4
	 */
	public void deleteVolumeFromGroup (StorageVolumeInterface volume) throws ConfigMgmtException ;

}
