package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Specifies contracted array volume management functionality.
 *
 * <p><i><b>Transactional characteristics:</b><br>
 * This interface requires certain transactional support depending on the
 * implementation. Operations that are capable of providing SYS_AND_APP
 * transactional support must do so in their implementation.</i></p>
 */
public interface VolumeManagement extends Remote {

	/**
	 * Multi-volume creation returns an ESMResult, which can report per-array results, unlike the
	 * single createVolume, which returns one identity.
	 */
	static final String SCCS_ID =
		"@(#)VolumeManagement.java 1.7   03/12/01 SMI";

    /**
     * Get the list of volume storage setting refs based on the passed group.
     *
     * @param   theGroupSpec, the group to look for the volumes in
     *
     * @return The volume references.
     */
    StorageSetting[] getStorageSettingsForVolume(GroupSpecificationIF theGroupSpec)
            throws RemoteException, ArrayException;

    /**
     * Get the list of volume storage setting refs based on the passed list of volume ids.
     *
     * @param   theVolumeIds, the volume ids to look for the volumes
     *
     * @return The volume references.
     */
    StorageSetting[] getStorageSettingsForVolume(Identity[] theVolumeIds)
            throws RemoteException, IdentityException, ArrayException;

	/**
	 * Gets the arrays that match the specified volume capabilities (as
	 * exposed on the "StorageSetting" instances).
	 *
	 * @param	theArrayIds
	 *				the array ids to intersect with (optional, null is 
	 *				everything).
	 * @param	theVolumeSize
	 *				the size of the named volume or the default volume
	 *				(depends on method), required.
	 * @param	theStorageSetting the storage setting (primordial or otherwise)
	 * 				that maps to the specified capabilities, required.
	 *
	 * @return	the array id list (not null, may be empty).
	 *
	 * @see		#createVolumes(Identity[],long,StorageSetting)
	 */
	ArrayInfo[] getArraysCapableOfVolume(
		Identity[] theArrayIds,
		long theVolumeSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException, ArrayException;

    /**
     * Gets the arrays that match the specified volume capabilities (as
     * exposed on the "StorageSetting" instances).
     *
     * @param   theGroupSpec the group specification used for constraining the 
     *          result set.  Can be an empty selector.
     * @param   theVolumeSize
     *              the size of the named volume or the default volume
     *              (depends on method), required.
     * @param   theStorageSetting the storage setting (primordial or otherwise)
     *              that maps to the specified capabilities, required.
     *
     * @return  the array id list (not null, may be empty).
     *
     * @see     #createVolumes(Identity[],long,StorageSetting)
     */
    ArrayInfo[] getArraysCapableOfVolume(
        GroupSpecificationIF theGroupSpec,
        long theVolumeSize,
        StorageSetting theStorageSetting)
        throws RemoteException, ArrayException;

	/**
	 * Creates one volume using the specified disk volume settings 
	 * (from "StorageSetting") on the specified external storage array.
	 * <p>The API is designed to be used from the GUI.  The thrown exceptions
	 * are single error conditions only.  A GUI user should challenge a user
	 * for additional info based on the thrown exception</p>
	 *
	 * @param	theArrayId the array identity, required.
	 * @param	theVolumeSize the size of the volume, required.
	 * @param	theStorageSetting the name of the disk volume settings
	 *				on which to base the volume setting, required.
	 *
	 * @return	The volume's identity, not null.
	 *
	 * @throws	DiskVolumeSizeInvalidException
	 *				thrown if the size is too small or too large.
	 * @throws	DiskVolumeInsufficientSpaceException
	 *				thrown if there isn't enough space for the new volume.
	 * @throws	OperationNotSupportedException
	 *				thrown if the operation is not supported.
	 *
	 * @see		#createVolumes(Identity[],long,StorageSetting)
	 */
	Identity createVolume(
		Identity theArrayId,
		long theVolumeSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Creates multiple volumes using the specified disk volume settings
	 * (from "StorageSetting") on one or more of the specified external
	 * storage arrays.
	 * <p>The API is designed to be used from the GUI.  The thrown exceptions
	 * are single error conditions only.  A GUI user should challenge a user 
	 * for additional info based on the thrown exception</p>
	 *
	 * @param	theArrayIds the array identities, required.
	 * @param   theVolumeCount the volume count (per array), required.
	 * @param	theVolumeSize the size of the volume, required.
	 * @param	theStorageSetting the volume settings, required.
	 *
	 * @return	The result of the creation. A PartialResult will have a Map of ArrayIds to
	 * the Volume Id created on the array
	 *
	 * @throws	DiskVolumeSizeInvalidException
	 *				thrown if the size is too small or too large.
	 * @throws	DiskVolumeInsufficientSpaceException
	 *				thrown if there isn't enough space for the new volume.
	 * @throws	OperationNotSupportedException
	 *				thrown if the operation is not supported.
	 *
	 * @see		#createVolume(Identity,long,StorageSetting)
	 */
	ESMResult createVolumes(
		Identity[] theArrayIds,
		int theVolumeCount,
		long theVolumeSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Creates multiple volumes using the specified disk volume settings
	 * (from "StorageSetting") on one or more of the specified external
	 * storage arrays.
	 * <p>The API is designed to be used from the GUI or CLI.  The thrown exceptions
	 * are single error conditions only.  A GUI or CLI user should challenge a user
	 * for additional info based on the thrown exception.  If you wish to overcome the
	 * issue of interrelated errors you must call createVolumes with a list of arrays.
	 * Otherwise, you can manually iterate over a list of arrays, but create a volume on
	 * each array separately. </p>
	 *
	 * @param	theArrayIds the array identities, required.
	 * @param	theVolumeSize the size of the volume, required.
	 * @param	theStorageSetting the volume settings, required.
	 *
	 * @return	The result of the creation. A PartialResult will have a Map of ArrayIds to
	 * the Volume Id created on the array
	 *
	 * @throws	DiskVolumeSizeException
	 *				thrown if the size is too small or too large.
	 * @throws	DiskVolumeInsufficientSpaceException
	 *				thrown if there isn't enough space for the new volume.
	 * @throws	OperationNotSupportedException
	 *				thrown if the operation is not supported.
	 *
	 * @see		#createVolume(Identity,long,StorageSetting)
	 */
	ESMResult createVolumes(
		Identity[] theArrayIds,
		long theVolumeSize,
		StorageSetting theStorageSetting)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Deletes the specified volume from its array parent.
	 *
	 * @param   theVolumeId the volume identity, required.
	 * @param   theForced if true the automation should succeed even if the 
	 *          pool had been used.
	 * @param   theRecursive if true the automation should defer to the pools
	 *          volume management for the delete.
	 *
	 * @throws	DiskVolumeNotFoundException
	 *				thrown if the volume could not be found
	 */
	void deleteVolume(Identity theVolumeId, boolean theForced, boolean theRecursive)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Deletes one or more volumes from their respective array parent.
	 *
	 * @param   theVolumeIds the volume identities, required.
	 * @param   theForced if true the automation should succeed even if the 
	 *          pool had been used.
	 * @param   theRecursive if true the automation should defer to the pools
	 *          volume management for the delete.
	 */
	Identity deleteVolumes(Identity[] theVolumeIds, boolean theForced, boolean theRecursive)
			throws RemoteException;
}
