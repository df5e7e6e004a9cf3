package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * <p> An exception that indicates that the population of identity information
 * failed so the partition might not have identity. </p>
 */
public final class IdPopulationFailedException extends PartitionException {

    /**
     * <p> translatable message, param0 is the array name,
     * param1 is the partition name. </p>
     */
    public static final String PARTITION_ID_POPULATION_FAILED =
        "Identity population for the specified storage partition ({1}) on the array({0}) failed.";

    //========================================================================
    // Constructors
    //========================================================================

    /**
     * <p> Creates the exception with the array name and partition name. </p>
     */
    public IdPopulationFailedException(String theArrayName, String thePartitionName) {
        // The array name goes up to the base exception, while the partition name is kept by the
        // partition exception.
        super(theArrayName);
        setPartitionName(thePartitionName);
        getSupport().addMessageArg(theArrayName);
        // Arguments are added array first, then partition, so the template's {1} is the partition
        // and {0} the array.
        getSupport().addMessageArg(thePartitionName);
        getSupport().initMessage(Localization.RES_PARTITION_ID_POPULATION_FAILED);
    }

}
