package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ScopingManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Collection;
import java.util.List;

/**
 * This class is responsible for creating/accessing VolumeGroups.
 * Volume Groups group a collection of volumes into a single management
 * entity.
 *
 */
public interface ManageVolumeGroupsInterface extends CoreManagerInterface, ScopingManager {

		/**
		 * Return a List of VolumeGroups for volumegoups within the scope of the manager
		 * @exception ConfigMgmtException if accessing configuration fails
		 * @return List a List of VolumeGroupInterface objects
		 */
		public List getItemList() throws ConfigMgmtException ;

		/**
		 * Creates a new Volume Group using the names of the volume as arguments.
		 * @param name name of the volume group
		 * @param description description of the volume group
		 * @param type type of volume group
		 * @param volumeNames names of the volume
		 * @exception ConfigMgmtException if the volume group creation fails
		 */
		public void createVolumeGroup(String name, String description, String type, List volumeNames) throws ConfigMgmtException ;

		/**
		 * Creates a new Volume Group using the names of the volume as arguments.
		 * @param name name of the volume group
		 * @param t4 the T4 object in which the VolumeGroup resides
		 * @param luslist the list of volumes to be added to the VolumeGroup object
		 * @param targetlist the list Target objects with which these Volumes are associated
		 * @param initiatorlist the list of Initiator to which these LUNS are associated
		 * @exception ConfigMgmtException if the volume group creation fails
		 */
		public void createVolumeGroup(String name, T4Interface t4, List luslist,
				List targetlist, List initiatorlist) throws ConfigMgmtException ;

		/**
		 * Returns a VolumeGroup object for the corresponding key, usually
		 * a concatenation of volume group name and T4 name
		 * @param key key corresponding to a Volume Group
		 * @exception ConfigMgmtException if there is an issue with accessing the T4
		 * @return VolumeGroupInterface corresponding to a Volume Group
		 */
		public VolumeGroupInterface getByKey(Collection key) throws ConfigMgmtException ;

		/**
		 * Deletes a Volume Group
		 * @exception ConfigMgmtException if there is an issue with accessing the T4
		 */
		public void delete(Collection keys) throws ConfigMgmtException, ItemNotFoundException ;
}
