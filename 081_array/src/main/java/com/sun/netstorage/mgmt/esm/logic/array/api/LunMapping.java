package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * Specifies a lun mapping between a volume and one or more targets.
 */
public class LunMapping implements Serializable {

	/**
	 * Immutable after construction apart from the target array, which is stored and returned
	 * without copying.
	 */
	private static final String SCCS_ID =
		"@(#)LunMapping.java 1.3   03/09/11 SMI";

	/**
	 * Constructor.
	 *
	 * @param	theVolumeId the volume id, required.
	 * @param	theLunNumber the lun number, required, non-negative.
	 * @param	theTargetIds the target ids, required, non-empty.
	 */
	public LunMapping(
		Identity theVolumeId,
		int theLunNumber,
		Identity[] theTargetIds) {

		// These preconditions rule out the automatic lun value -1; a mapping always holds a
		// concrete, non-negative lun.
		Contract.requires(
			theVolumeId != null,
			"theVolumeId != null"
		);
		Contract.requires(
			theLunNumber >= 0,
			"theLunNumber >= 0"
		);
		Contract.requires(
			theTargetIds != null,
			"theTargetIds != null"
		);
		// Evaluated only after the null check above, so a null array fails the earlier condition
		// and not with an NPE here.
		Contract.requires(
			theTargetIds.length > 0,
			"theTargetIds.length > 0"
		);

		myVolumeId = theVolumeId;
		myLunNumber = theLunNumber;
		// The caller's array is kept; later changes by the caller show through getTargetIds.
		myTargetIds = theTargetIds;
	}

	/** Volume id. */
	private final Identity myVolumeId;

	/**
	 * Gets the volume id.
	 *
	 * @return The volume id (not null).
	 */
	final public Identity getVolumeId() {
		return myVolumeId;
	}

	/** Lun number. */
	private final int myLunNumber;

	/**
	 * Gets the lun number.
	 *
	 * @return The lun number.
	 */
	final public int getLunNumber() {
		return myLunNumber;
	}

	/** Target ids. */
	private final Identity[] myTargetIds;

	/**
	 * Gets the target ids.
	 *
	 * @return The target ids (not null, not empty).
	 */
	final public Identity[] getTargetIds() {
		// Returns the internal array, so callers can change the mapping's targets.
		return myTargetIds;
	}

	/**
	 * Gets the string representation of the target ids.
	 *
	 * @return	the target id string (not null).
	 */
	String getTargetIdString() {

		// Produces one '#' before each target value, e.g. targets t1 and t2 give "#t1#t2".
		StringBuffer result = new StringBuffer();
		Identity[] targetIds = getTargetIds();

		for (int i = 0; i < targetIds.length; i++) {
			result.append('#');
			result.append(targetIds[i].getValue());
		}

		return result.toString();
	}

	/**
	 * Returns a string representation of the object: the volume id, the
	 * lun number and the target ids.
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {

		// Format is "volume : lun : #t1#t2", e.g. "v7 : 3 : #t1#t2".
		StringBuffer result = new StringBuffer();

		result.append(getVolumeId().getValue());
		result.append(" : ");
		result.append(getLunNumber());
		result.append(" : ");
		result.append(getTargetIdString());

		return result.toString();
	}
}
