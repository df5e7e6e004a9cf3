package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * The partition not found exception is thrown from the implementation of the
 * array service when the specified partition does not exist.
 */
public class PartitionNotFoundException extends ArrayException {

	/**
	 * Message places the array at {0}, the partition at {1} and the reason at {2}.
	 */
	private static final String SCCS_ID =
		"@(#)PartitionNotFoundException.java 1.1   03/12/09 SMI";

	// Message resource constants.
	public static final String PARTITION_NOT_FOUND =
		"the array service could not find the specified array partition ({1}) on the array ({0})";
	public static final String PARTITION_NOT_FOUND_WITH_CAUSE =
		"the array service could not find the specified array partition ({1}) on the array ({0}) because:\n" +
		"\t{2}";

	/** The partition that was not found. */
	private final Identity myId;

	/**
	 * Constructor.
	 *
	 * @param   thePartitionId the partition id; required.
	 * @param   theCause the exception cause, if any (may be null).
	 */
	public PartitionNotFoundException(Identity thePartitionId, Throwable theCause) {
		super(theCause);

        // Without a parent the array shows as "unknown"; thePartitionId must not be null or
        // hasParent throws.
        final Identity arrayId =
                thePartitionId.hasParent()
                ? thePartitionId.getParent()
                : new Identity("unknown");

		myId = thePartitionId;
		// Adds array, partition and cause in that order; when a cause exists the root-cause text
		// follows as a fourth argument, beyond the {2} used by the message.
		super.getSupport().addMessageArg(arrayId);
        super.getSupport().addMessageArg(thePartitionId);
        // The cause object itself fills {2}, so its toString appears and not the root-cause text;
        // when the cause is null this argument is null.
        super.getSupport().addMessageArg(theCause);

		if (theCause != null) {
			addReasonMessageArg(theCause);
			super.getSupport().initMessage(Localization.RES_PARTITION_NOT_FOUND_WITH_CAUSE);
		} else {
			super.getSupport().initMessage(Localization.RES_PARTITION_NOT_FOUND);
		}
	}

	/**
	 * Constructor.
	 * @param	thePartitionId the partition id; required.
	 */
	public PartitionNotFoundException(Identity thePartitionId) {
		this(thePartitionId, null);
	}

	/**
	 * Gets the partition id that was not found.
	 * @return The partition id (not null).
	 */
	final public Identity getId() {
		return myId;
	}
}
