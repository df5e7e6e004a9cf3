package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * Generic exception for partition-related errors.
 *
 * @version $Revision: 1.1 $
 */
public abstract class PartitionException extends ArrayHelperException {

    /**
     * The SCCS ID for this exception.
     */
    private static final String SCCS_ID = "@(#)PartitionException.java 1.1   "
                                          + "03/12/09 SMI";

    /**
     * New PartitionException with the provided wrapped throwable and message.
     *
     * @param cause Object that explains the true reason for this problem.
     * @param message The message explaining the problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException#
     *               AgentException(Throwable, String)
     */
    public PartitionException(final Throwable cause, final String message) {
        // Every other constructor funnels through this one, so any extra setup added here applies
        // to all four forms.
        super(cause, message);
    }

    /**
     * New PartitionException with the provided wrapped throwable and a null
     * message.
     *
     * @param cause Object that explains the true reason for this problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException#
     *               AgentException(Throwable)
     */
    public PartitionException(final Throwable cause) {
        // Delegates with a null message; the partition name stays null until a subclass calls
        // setPartitionName.
        this(cause, null);
    }

    /**
     * New PartitionException with the provided message and a null wrapped
     * throwable.
     *
     * @param message The message explaining the problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException#
     *               AgentException(String)
     */
    public PartitionException(final String message) {
        // Delegates with a null cause, so only the message describes the problem.
        this(null, message);
    }

    /**
     * New PartitionException with a null message and a null wrapped
     * throwable.
     *
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException#
     *               AgentException()
     */
    public PartitionException() {
        // Both cause and message are null here, and hasPartitionName() returns false until a
        // subclass sets a name.
        this(null, null);
    }

    /**
     * The name of the partition.
     *
     * @label myPartitionName
     */
    private String myPartitionName = null;

    /**
     * Boolean indicating if a partition name has been set.  This should
     * be true in most cases.
     *
     * @return true iff #getPartitionName() != null
     * @label hasPartitionName
     */
    public final boolean hasPartitionName() {
        // The name starts null and changes only through setPartitionName, so a subclass that never
        // calls it leaves this false.
        return myPartitionName != null;
    }

    /**
     * Retrieves the name of the partition.
     *
     * @return The name of the partition.
     * @label getPartitionName
     */
    public final String getPartitionName() {

        // May return null; check hasPartitionName() before using the value.
        return myPartitionName;
    }

    /**
     * Sets the name of the partition.
     *
     * @param thePartitionName The name of the partition.
     * @pre thePartitionName != null
     */
    protected final void setPartitionName(final String
                                            thePartitionName) {


        // The stated precondition is not checked here, so a null argument is stored and
        // hasPartitionName() then reports false.
        myPartitionName = thePartitionName;
    }
}
