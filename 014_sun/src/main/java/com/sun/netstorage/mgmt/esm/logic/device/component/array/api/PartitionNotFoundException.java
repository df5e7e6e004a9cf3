package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * Storage partition could not be found.  Holds the name of the array and
 * partition.
 */
public final class PartitionNotFoundException extends PartitionException {

    /**
     * Initialize the exception with the arrayname and partition name.
     *
     * @param arrayName The name of the array partition could not be found on.
     * @param partitionName The name of the partition that could not be found.
     */
    public PartitionNotFoundException(final String arrayName,
                                      final String partitionName) {
        // The array name is passed as the plain message; the localized message built below takes
        // both names as arguments.
        super(arrayName);

        // Message arguments are positional: the array name added first fills {0} and the partition
        // name fills {1}, matching PARTITION_NOT_FOUND.
        setPartitionName(partitionName);
        getSupport().addMessageArg(arrayName);
        getSupport().addMessageArg(partitionName);
        getSupport().initMessage(Localization.RES_PARTITION_NOT_FOUND);
    }

    /**
     * The specified storage partition could not be found.
     */
    public static final String PARTITION_NOT_FOUND =
        "The specified storage partition ({1}) was not found on the array ({0})"
        + ".";
}
