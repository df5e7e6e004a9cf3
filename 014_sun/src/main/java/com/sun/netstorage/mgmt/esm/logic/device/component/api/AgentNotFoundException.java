package com.sun.netstorage.mgmt.esm.logic.device.component.api;

/**
 * <p> This exception indicates that we could not find the desired agent. </p>
 */
public class AgentNotFoundException extends AgentException {

    private static final String SCCS_ID = "@(#)AgentNotFoundException.java 1.2   03/09/04 SMI";

    /**
     * <p> translatable message.
     */
    public static final String AGENT_NOT_FOUND =
        "The required agent ({0}) was not found for the device ({1}).";

    //========================================================================
    // Constructors
    //========================================================================

    /**
     * Creates the exception with the agent name and device name.
     *
     * @param theAgentName the name of the agent that the exception occurred on
     * @param theDeviceName the name of the device that the agent is
     * associated with
     *
     * @pre theAgentName != null
     * @post getAgentName() is guaranteed to be theAgentName
     */
    public AgentNotFoundException(String theAgentName, String theDeviceName) {
        // Super queues agent and device as {0} and {1} before the template is chosen.
        super(theAgentName, theDeviceName);
        getSupport().initMessage(Localization.RES_AGENT_NOT_FOUND);
    }

}
