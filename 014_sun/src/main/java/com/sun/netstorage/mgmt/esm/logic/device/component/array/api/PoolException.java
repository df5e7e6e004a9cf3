package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * Generic exception for pool-related errors.
 *
 * @version $Revision: 1.1 $
 */
public abstract class PoolException extends ArrayHelperException {

    /**
     * The SCCS ID for this exception.
     */
    private static final String SCCS_ID = "@(#)PoolException.java 1.1   "
                                          + "03/09/04 SMI";

    /**
     * New PoolException with the provided wrapped throwable and message.
     *
     * @param cause Object that explains the true reason for this problem.
     * @param message The message explaining the problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException(Throwable, String)
     */
    public PoolException(final Throwable cause, final String message) {
        // Every other constructor funnels through this one, so any extra setup added here applies
        // to all four forms.
        super(cause, message);
    }

    /**
     * New PoolException with the provided wrapped throwable and a null
     * message.
     *
     * @param cause Object that explains the true reason for this problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException(Throwable)
     */
    public PoolException(final Throwable cause) {
        // Delegates with a null message; the pool name stays null until a subclass calls
        // setPoolName.
        this(cause, null);
    }

    /**
     * New PoolException with the provided message and a null wrapped
     * throwable.
     *
     * @param message The message explaining the problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException(String)
     */
    public PoolException(final String message) {
        // Delegates with a null cause, so only the message describes the problem.
        this(null, message);
    }

    /**
     * New PoolException with a null message and a null wrapped
     * throwable.
     *
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException()
     */
    public PoolException() {
        // Both cause and message are null here, and hasPoolName() returns false until a subclass
        // sets a name.
        this(null, null);
    }

    /**
     * The name of the pool.
     *
     * @label myPoolName
     */
    private String myPoolName = null;

    /**
     * Boolean indicating if a pool name has been set.  This should
     * be true in most cases.
     *
     * @return true iff #getPoolName() != null
     * @label hasPoolName
     */
    public final boolean hasPoolName() {
        // The name starts null and changes only through setPoolName, so a subclass that never
        // calls it leaves this false.
        return myPoolName != null;
    }

    /**
     * Retrieves the name of the pool.
     *
     * @return The name of the pool.
     * @label getPoolName
     */
    public final String getPoolName() {

        return myPoolName;
    }

    /**
     * Sets the name of the pool.
     *
     * @param thePoolName The name of the pool.
     * @pre thePoolName != null
     */
    protected final void setPoolName(final String
                                            thePoolName) {

        // The stated precondition is not checked here, so a null argument is stored and
        // hasPoolName() then reports false.
        myPoolName = thePoolName;
    }
}
