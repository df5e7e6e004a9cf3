package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

/**
 * Specifies a lun masking a volume and one or more targets/initiators.
 */
public class LunMasking implements Serializable {

	/**
	 * Two-level map: target id to Entry, and inside each Entry initiator id to permission.
	 */
	private static final String SCCS_ID =
		"@(#)LunMasking.java 1.2   03/09/11 SMI";

	/**
	 * Constructor.
	 *
	 * @param	theVolumeId the volume id, required.
	 */
	public LunMasking(Identity theVolumeId) {

		Contract.requires(
			theVolumeId != null,
			"theVolumeId != null"
		);

		myVolumeId = theVolumeId;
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

	/** Masking by target and initiator. */
	private class Entry implements Serializable {

		/** Masking. */
		private final HashMap myMap = new HashMap();

		/**
		 * Gets the initiator ids associated with the specified target.
		 *
		 * @return The initiator ids (not null).
		 */
		public final Identity[] getInitiatorIds() {

			Set set = myMap.keySet();

			// The order follows HashMap iteration and is not stable or sorted.
			return (Identity[]) set.toArray(new Identity[set.size()]);
		}

		/**
		 * Gets the permission associated with a given initiator of a given
		 * target.
		 *
		 * @param	theInitiatorId
		 *				the initiator id, required.
		 *
		 * @return	the permission (not null).
		 */
		public final StoragePermission getPermission(Identity theInitiatorId) {

			Contract.requires(
				theInitiatorId != null,
				"theInitiatorId != null"
			);

			// A missing initiator gives null here, which the following requires check rejects.
			StoragePermission result =
				theInitiatorId != null
				? (StoragePermission) myMap.get(theInitiatorId)
				: null;

			// Assigns null to a null value, so it has no effect.
			if (result == null) {
				result = null;
			}

			// An unknown initiator breaks this contract check rather than returning null.
			Contract.requires(
				result != null,
				"result != null"
			);

			return result;
		}

		/**
		 * Sets the permission associated with a given initiator of a given
		 * target.
		 *
		 * @param	theInitiatorId
		 *				the initiator id, required.
		 * @param	thePermission
		 *				the permission, required.
		 */
		public final void setPermission(
			Identity theInitiatorId, StoragePermission thePermission) {

			Contract.requires(
				theInitiatorId != null,
				"theInitiatorId != null"
			);
			Contract.requires(
				thePermission != null,
				"thePermission != null"
			);

			myMap.put(theInitiatorId, thePermission);
		}

		/**
		 * Returns a string representation of this object.
		 * @return the new string (not null).
		 */
		public String toString() {

			// Renders "i1 = perm, i2 = perm"; an empty entry gives an empty string.
			StringBuffer result = new StringBuffer();
			Identity[] initiatorIds = getInitiatorIds();

			for (int i = 0; i < initiatorIds.length; i++) {

				Identity initiatorId = initiatorIds[i];

				if (i > 0) result.append(", ");
				result.append(initiatorId.getValue());
				result.append(" = ");
				result.append(getPermission(initiatorId));
			}

			return result.toString();
		}
	}

	/** Masking by target. */
	private final HashMap myMap = new HashMap();

	/**
	 * Gets the masking object associated with the specified target,
	 * creating an empty one if none exists yet.
	 *
	 * @param	theTargetId
	 *				the target id, required.
	 *
	 * @return	the masking for the target (not null).
	 */
	private Entry getEntry(Identity theTargetId) {

		// Creates an entry on lookup, so even getters add targets; after getInitiatorIds(t),
		// target t shows in getTargetIds with no initiators.
		Entry result = (Entry) myMap.get(theTargetId);

		if (result == null) {
			result = new Entry();
			myMap.put(theTargetId, result);
		}

		return result;
	}

	/**
	 * Gets the target ids.
	 *
	 * @return The target ids (not null).
	 */
	final public Identity[] getTargetIds() {

		// Includes targets that were only looked up, since getEntry adds them.
		Set set = myMap.keySet();

		return (Identity[]) set.toArray(new Identity[set.size()]);
	}

	/**
	 * Gets the initiator ids associated with the specified target.
	 *
	 * @param	theTargetId
	 *				the target id, required.
	 *
	 * @return	the initiator ids (not null).
	 */
	final public Identity[] getInitiatorIds(Identity theTargetId) {

		Contract.requires(
			theTargetId != null,
			"theTargetId != null"
		);

		// Returns an empty array for an unknown target and records that target as a side effect.
		return getEntry(theTargetId).getInitiatorIds();
	}

	/**
	 * Gets the permission associated with a given initiator of a given
	 * target.
	 *
	 * @param	theTargetId
	 *				the target id, required.
	 * @param	theInitiatorId
	 *				the initiator id, required.
	 *
	 * @return	the permission (not null).
	 */
	final public StoragePermission getPermission(
		Identity theTargetId,
		Identity theInitiatorId) {

		Contract.requires(
			theTargetId != null,
			"theTargetId != null"
		);
		Contract.requires(
			theInitiatorId != null,
			"theInitiatorId != null"
		);

		// For an unknown pair the inner check fails first, and the target is still added.
		StoragePermission result =
			getEntry(theTargetId).getPermission(theInitiatorId);

		if (result == null) {
			result = null;
		}

		Contract.requires(
			result != null,
			"result != null"
		);

		return result;
	}

	/**
	 * Sets the permission associated with a given initiator of a given
	 * target.
	 *
	 * @param	theTargetId
	 *				the target id, required.
	 * @param	theInitiatorId
	 *				the initiator id, required.
	 * @param	thePermission
	 *				the permission, required.
	 */
	final public void setPermission(
		Identity theTargetId,
		Identity theInitiatorId,
		StoragePermission thePermission) {

		Contract.requires(
			theTargetId != null,
			"theTargetId != null"
		);
		Contract.requires(
			theInitiatorId != null,
			"theInitiatorId != null"
		);

		// The permission is checked for null inside Entry.setPermission, after the entry may
		// already have been created.
		getEntry(theTargetId).setPermission(theInitiatorId, thePermission);
	}

	/**
	 * Returns a string representation of the object: the volume id followed
	 * by the masking of each target.
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {

		// Format is "volume : t1 : i1 = p, t2 : ..."; targets that were only looked up show an
		// empty masking list.
		StringBuffer result = new StringBuffer();
		Identity[] targetIds = getTargetIds();

		result.append(getVolumeId().getValue());
		result.append(" : ");

		for (int i = 0; i < targetIds.length; i++) {

			Identity targetId = targetIds[i];

			if (i > 0) result.append(", ");
			result.append(targetId.getValue());
			result.append(" : ");
			result.append(getEntry(targetId));
		}

		return result.toString();
	}
}
