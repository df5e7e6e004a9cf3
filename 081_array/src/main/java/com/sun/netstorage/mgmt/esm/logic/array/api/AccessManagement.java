package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Specifies contracted array access management functionality.
 *
 * <p><i><b>Transactional characteristics:</b><br>
 * This interface requires certain transactional support depending on the
 * implementation. Operations that are capable of providing SYS_AND_APP
 * transactional support must do so in their implementation.</i></p>
 */
public interface AccessManagement extends Remote {

	/**
	 * Interfaces exposed over RMI must extend Remote, so every method here also declares
	 * RemoteException; a call can fail in transport before any array work is done.
	 */
	static final String SCCS_ID =
		"@(#)AccessManagement.java 1.6   03/09/19 SMI";

	/**
	 * Gets the specified mappings of the specified array.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theArrayId the array id, required, must exist.
	 *
	 * @return	the mappings, an array of "Lun mapping" instances, never null.
	 *
	 * @see		ArrayNotFoundException
	 */
	LunMapping[] getLunMappings(Identity theArrayId)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Gets the specified masking of the specified volume.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theVolumeId the volume id, required.
	 *
	 * @return	the lun masking, a "lun masking" object instance, never null.
	 *
	 * @see		VolumeNotFoundException
	 */
	LunMasking getLunMasking(Identity theVolumeId)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Gets the lun numbers of the specified volumes based on their current
	 * mappings.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theVolumeIds the volume identities, required.
	 *
	 * @return	the lun number info, an instance of "Lun number info" that
	 *			references one or more volume lun number infos, never null.
	 *
	 * @see		VolumeNotFoundException
	 */
	LunNumberInfo getLunNumberInfo(Identity[] theVolumeIds)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Maps one volume to the specified targets.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theVolumeId the volume id, required, must be unique.
	 * @param	theTargetIds the target ids, required, may not be on the same
	 *			array (only volume must not be mapped before).
	 * @param	theLunNumber the desired lun number, required, -1 indicates
	 *			automatic (finds lowest integer that is unused for this set of
	 *			targets).
	 *
	 * @see		VolumeNotFoundException
	 * @see		TargetNotFoundException
	 * @see		VolumeAlreadyMappedException
	 */
	void mapVolume(Identity theVolumeId, Identity[] theTargetIds, int theLunNumber)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Unmaps one volume from the specified mappings.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theVolumeId the volume id, required, must be unique.
	 * @param	theTargetIds the target ids, required, may not be on the same
	 *			array (only volume must not be mapped before).
	 *
	 * @see		VolumeNotFoundException
	 * @see		TargetNotFoundException
	 */
	void unmapVolume(Identity theVolumeId, Identity[] theTargetIds)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Unmaps the specified volumes from their respective mappings.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation does not need to be performed with any transactional
	 * characteristics since the nested operation is monitored and managed
	 * using the "SYS_AND_APP" transactional characteristic.</i>
	 * </p>
	 *
	 * @param	theMappings the lun mappings, required.
	 *
	 * @see		VolumeNotFoundException
	 * @see		TargetNotFoundException
	 * @see		VolumeAlreadyMappedException
	 */
	void unmapVolumes(LunMapping[] theMappings)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Masks a volume to the specified targets and initiators with a given
	 * permission, lun number.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theVolumeId the volume id, required, must be unique.
	 * @param	theTargetIds the target ids, required, may not be on the same
	 *			array (only volume must not be masked before).
	 * @param	theInitiatorIds the initiator ids, required, may not be on the
	 *			same array (only volume must not be masked before).
	 * @param	thePermission the desired access, required, read "and"/"or"
	 *			write.
	 * @param	theLunNumber the desired lun number, required, -1 indicates
	 *			automatic (finds lowest integer that is unused for this set of
	 *			targets and this set of initiators).
	 * @see		VolumeNotFoundException
	 * @see		TargetNotFoundException
	 * @see		InitiatorNotFoundException
	 * @see		VolumeAlreadyMaskedException
	 */
	void maskVolume(
		Identity theVolumeId,
		Identity[] theTargetIds,
		Identity[] theInitiatorIds,
		StoragePermission thePermission,
		int theLunNumber)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Masks a volume to the specified targets and initiators with a given
	 * permission.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theVolumeId the volume id, required, must be unique.
	 * @param	theTargetIds the target ids, required, may not be on the same
	 *			array (only volume must not be masked before).
	 * @param	theInitiatorIds the initiator ids, required, may not be on the
	 *			same array (only volume must not be masked before).
	 * @param	thePermission the desired access, required, read "and"/"or"
	 *			write.
	 *
	 * @see		VolumeNotFoundException
	 * @see		TargetNotFoundException
	 * @see		InitiatorNotFoundException
	 * @see		VolumeAlreadyMaskedException
	 */
	void maskVolume(
		Identity theVolumeId,
		Identity[] theTargetIds,
		Identity[] theInitiatorIds,
		StoragePermission thePermission)
		throws RemoteException, IdentityException, ArrayException;

	/**
	 * Unmasks one volume from the specified masking.
	 * <p>
	 * <i><b>Transactional characteristics:</b><br>
	 * This operation must be performed with the "SYS_AND_APP" transactional
	 * characteristic.</i>
	 * </p>
	 *
	 * @param	theVolumeId the volume id, required, must be unique.
	 * @param	theTargetIds the target ids, required, may not be on the same
	 *			array (only volume must not be masked before).
	 * @param	theInitiatorIds the initiator ids, required, may not be on the
	 *			same array (only volume must not be masked before).
	 *
	 * @see		VolumeNotFoundException
	 * @see		TargetNotFoundException
	 * @see		InitiatorNotFoundException
	 */
	void unmaskVolume(
		Identity theVolumeId,
		Identity[] theTargetIds,
		Identity[] theInitiatorIds)
		throws RemoteException, IdentityException, ArrayException;
}
