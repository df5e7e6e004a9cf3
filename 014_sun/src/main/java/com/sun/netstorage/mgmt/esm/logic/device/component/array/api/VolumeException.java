package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * Generic exception for volume-related errors.
 *
 * @version $Revision: 1.1 $
 */
public abstract class VolumeException extends ArrayHelperException {

    /**
     * The SCCS ID for this exception.
     */
    private static final String SCCS_ID = "@(#)VolumeException.java 1.1   "
                                          + "03/09/04 SMI";

    /**
     * New VolumeException with the provided wrapped throwable and message.
     *
     * @param cause Object that explains the true reason for this problem.
     * @param message The message explaining the problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException(Throwable, String)
     */
    public VolumeException(final Throwable cause, final String message) {
        // Every other constructor funnels through this one, so any extra setup added here applies
        // to all four forms.
        super(cause, message);
    }

    /**
     * New VolumeException with the provided wrapped throwable and a null
     * message.
     *
     * @param cause Object that explains the true reason for this problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException(Throwable)
     */
    public VolumeException(final Throwable cause) {
        // Delegates with a null message; the volume name stays null until a subclass calls
        // setVolumeName.
        this(cause, null);
    }

    /**
     * New VolumeException with the provided message and a null wrapped
     * throwable.
     *
     * @param message The message explaining the problem.
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException(String)
     */
    public VolumeException(final String message) {
        // Delegates with a null cause, so only the message describes the problem.
        this(null, message);
    }

    /**
     * New VolumeException with a null message and a null wrapped
     * throwable.
     *
     * @see com.sun.netstorage.mgmt.esm.logic.device.component.api.
     *               AgentException#AgentException()
     */
    public VolumeException() {
        // Both cause and message are null here, and hasVolumeName() returns false until a subclass
        // sets a name.
        this(null, null);
    }


    /**
     * The name of the Volume.
     *
     * @label myVolumeName
     */
    private String myVolumeName = null;

    /**
     * Boolean indicating if a volume name has been set.  This should
     * be true in most cases.
     *
     * @return true iff #getVolumeName() != null
     * @label hasVolumeName
     */
    public final boolean hasVolumeName() {
        // The name starts null and changes only through setVolumeName, so a subclass that never
        // calls it leaves this false.
        return myVolumeName != null;
    }

    /**
     * Retrieves the name of the volume.
     *
     * @return The name of the volume.
     * @label getVolumeName
     */
    public final String getVolumeName() {

        return myVolumeName;
    }

    /**
     * Sets the name of the volume.
     *
     * @param theVolumeName The name of the volume.
     * @pre theVolumeName != null
     */
    protected final void setVolumeName(final String
                                            theVolumeName) {


        // The stated precondition is not checked here, so a null argument is stored and
        // hasVolumeName() then reports false.
        myVolumeName = theVolumeName;
    }
}
