package com.sun.netstorage.mgmt.esm.logic.device.component.api;

/**
 * <p> This exception indicates that an agent operation failed. </p>
 */
public class AgentOperationFailedException extends AgentException {

    private static final String SCCS_ID = "@(#)AgentOperationFailedException.java 1.2   03/09/04 SMI";

    /**
     * <p> translatable message.
     */
    public static final String AGENT_OP_FAILED =
        "The agent ({0}) operation on the device ({1}) failed because:\n\t{2}";

    //========================================================================
    // Constructors
    //========================================================================

    /**
     * Creates the exception with the agent name, device name, and a reason
     * describing the error.
     *
     * @param theAgentName the name of the agent that the exception occurred on
     * @param theDeviceName the name of the device that the agent is
     * associated with
     * @param theReason explains the reason for the failure of the operation
     *
     * @pre theAgentName != null
     * @post getAgentName() is guaranteed to be theAgentName
     * @pre theReason != null
     * @post getReason() is guaranteed to be theReason
     */
    public AgentOperationFailedException(String theAgentName,
                                         String theDeviceName, String theReason) {
        // Super adds the agent and device as arguments {0} and {1}.
        super(theAgentName, theDeviceName);

        // store the reason
        myReason = theReason;

        // add to the exception support for later translation
        getSupport().addMessageArg(theReason);

        // The reason must be added before this call, as the third argument, so it fills {2} in the
        // template.
        getSupport().initMessage(Localization.RES_AGENT_OP_FAILED);
    }

    //========================================================================
    // Public Operations
    //========================================================================

    /**
     * <p> Explains the root reason for the failure. </p>
     *
     * @return the reason for the failure.
     *
     * @post getReason() != null
     */
    public final String getReason() {

        return myReason;
    }

    //========================================================================
    // Attributes
    //========================================================================

    /**
     * <p> Explains the root reason for the failure. </p>
     *
     * @invar myReason != null
     */
    private final String myReason;

}
