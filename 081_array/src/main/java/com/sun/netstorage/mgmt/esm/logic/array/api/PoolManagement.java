package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Specifies contracted array pool management functionality.
 *
 * <p><i><b>Transactional characteristics:</b><br>
 * This interface requires certain transactional support depending on the
 * implementation. Operations that are capable of providing SYS_AND_APP
 * transactional support must do so in their implementation.</i></p>
 */
public interface PoolManagement extends Remote {

	/**
	 * Pool creation and lookup over RMI; group-spec overloads do not declare IdentityException,
	 * unlike the identity-array ones.
	 */
	static final String SCCS_ID =
		"@(#)PoolManagement.java 1.6   03/10/29 SMI";

	/**
	 * Get the list of disk pool storage setting refs based on the passed group
	 *
	 * @param   theGroupSpec, the group to look for the pools in
	 *
	 * @return The storage setting references.
	 */
	StorageSetting[] getStorageSettingsForPool(GroupSpecificationIF theGroupSpec)
			throws RemoteException, ArrayException;

	/**
	 * Get the list of disk pool setting refs based on the list of disk pool ids.
	 *
	 * @param   thePoolIds the pool ids, required.
	 *
	 * @return The storage setting references.
	 */
	StorageSetting[] getStorageSettingsForPool(Identity[] thePoolIds)
			throws RemoteException, IdentityException, ArrayException;

	/**
	 * Gets the arrays that match the specified pool capabilities
	 * (as exposed on the "StorageSetting" instances).
	 *
	 * @param	theArrayIds
	 *				the array ids to intersect with (optional, null is everything).
	 * @param	thePoolSize
	 *				the size of the named pool or the default pool (it depends),
	 *				required.
	 * @param	theStorageSetting the storage setting (primordial or otherwise)
	 * 				that maps to the specified capabilities, required.
	 *
	 * @return	the array id list (not null, may be empty).
	 *
	 * @see		#createPools(Identity[],long,StorageSetting)
	 */
	ArrayInfo[] getArraysCapableOfPool(
		Identity[] theArrayIds,
		long thePoolSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Gets the arrays that match the specified pool capabilities
	 * (as exposed on the "StorageSetting" instances).
	 *
	 * @param	theGroupSpec the group selector, required (can be the empty 
	 * 				selector)
	 * @param	thePoolSize
	 *				the size of the named pool, required.
	 * @param	theStorageSetting the storage setting (primordial or otherwise)
	 * 				that maps to the specified capabilities, required.
	 *
	 * @return	the array id list (not null, may be empty).
	 *
	 * @see		#createPools(Identity[],long,StorageSetting)
	 */
	ArrayInfo[] getArraysCapableOfPool(
		GroupSpecificationIF theGroupSpec,
		long thePoolSize,
		StorageSetting theStorageSetting)
		throws RemoteException, ArrayException;

	/**
	 * Creates one pool using the specified disk pool settings
	 * (from "StorageSetting") on the specified external storage array.
	 * <p>The API is designed to be used from the GUI.  The thrown exceptions
	 * are single error conditions only.  A GUI user should challenge a user
	 * for additional info based on the thrown exception</p>
	 * <p>A specific name for the pool can be chosen by the user by setting
	 * the ESM_NAME field for the StorageSettingAssoc element with member name
	 * MEMBER_NAME_DISK_POOL_SETTING_ASSOC before calling
	 * createPools.  If no name is set for this assoc, or an empty string is
	 *  specifed, a name will be chosen based on the array.</p>
	 *
	 * @param	theArrayId the array identity, required.
	 * @param	thePoolSize the size of the pool, required.
	 * @param	theStorageSetting the name of the disk pool
	 *				settings on which to base the pool setting, required.
	 *
	 * @return	the new pool identity, not null.
	 *
	 * @throws	DiskPoolSizeInvalidException
	 *				thrown if the size is too small or too large.
	 * @throws	DiskPoolInsufficientSpaceException
	 *				thrown if there isn't enough space for the new pool.
	 * @throws	OperationNotSupportedException
	 *				thrown if the operation is not supported.
	 *
	 * @see		#createPools(Identity[],long,StorageSetting)
	 */
	Identity createPool(
		Identity theArrayId,
		long thePoolSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Creates multiple pools using the specified disk pool settings
	 * (from "StorageSetting") on one or more of the specified external
	 * storage arrays.
	 * <p>The API is designed to be used from the GUI.  The thrown exceptions
	 * are single error conditions only.  A GUI user should challenge a user
	 * for additional info based on the thrown exception</p>
	 * <p>A specific name for the pool can be chosed by the user by setting
	 * the ESM_NAME field for the StorageSettingAssoc element with member name
	 * MEMBER_NAME_DISK_POOL_SETTING_ASSOC before calling
	 * createPools.  If no name is set for this assoc, or an empty string is
	 * specifed, a name will be chosen based on the array.</p>
	 *
	 * @param	theArrayIds the array identities, required.
	 * @param   thePoolCount the pool count (per array), required.
	 * @param	thePoolSize the size of the pool, required.
	 * @param	theStorageSetting the pool settings, required.
	 *
	 * @return	the new pool group identity, not null.
	 *
	 * @see		#createPool(Identity,long,StorageSetting)
	 */
	Identity createPools(
		Identity[] theArrayIds,
		int thePoolCount,
		long thePoolSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException;

	/**
	 * Creates multiple pools using the specified disk pool settings
	 * (from "StorageSetting") on one or more of the specified external
	 * storage arrays.
	 * <p>The API is designed to be used from the GUI or CLI.  The thrown exceptions
	 * are single error conditions only.  A GUI or CLI user should challenge a user
	 * for additional info based on the thrown exception.  If you wish to overcome the
	 * issue of interrelated errors you must call createPools with a list of arrays.
	 * Otherwise, you can manually iterate over a list of arrays, but create a pool on
	 * each array separately.  Creating a pool really specifies an additional pool
	 * on each array can will create a nameing collision based on uniqueness.</p>
	 * <p>A specific name for the pool can be chosed by the user by setting
	 * the ESM_NAME field for the StorageSettingAssoc element with member name
	 * MEMBER_NAME_DISK_POOL_SETTING_ASSOC before calling createPools.
	 * If no name is set for this assoc, or an empty string is
	 * specifed, a name will be chosen based on the array.</p>
	 *
	 * @param	theArrayIds the array identities, required.
	 * @param	thePoolSize the size of the pool, required.
	 * @param	theStorageSetting the pool settings, required.
	 *
	 * @return	the new pool group identity, not null.
	 *
	 * @see		#createPool(Identity,long,StorageSetting)
	 */
	Identity createPools(
		Identity[] theArrayIds,
		long thePoolSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException;

	/**
	 * Deletes the specified pool from its array parent.
	 *
	 * @param   thePoolId the pool, required.
	 * @param   theForced if true the automation should succeed even if the 
	 *          pool had been used.
	 * @param   theRecursive if true the automation should defer to the pools
	 *          volume management for the delete.
	 * @throws	DiskPoolNotFoundException
	 *				thrown if the pool could not be found
	 * @throws	DiskPoolFoundInDiskVolumeException
	 *				thrown if the pool had been used by a volume.
	 */
	void deletePool(Identity thePoolId, boolean theForced, boolean theRecursive)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Deletes one or more pools.
	 *
	 * @param   thePoolIds the pool identities, required.
	 * @param   theForced if true the automation should succeed even if the 
	 *          pool had been used.
	 * @param   theRecursive if true the automation should defer to the pools
	 *          volume management for the delete.
	 */
	Identity deletePools(Identity[] thePoolIds, boolean theForced, boolean theRecursive)
			throws RemoteException;
}
