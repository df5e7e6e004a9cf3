package com.sun.netstorage.mgmt.esm.logic.device.component.api;

/**
 * <p> This exception indicates we failed to establish a connection
 * to the desired agent. </p>
 */
public class AgentConnectionException extends AgentException {

    private static final String SCCS_ID = "@(#)AgentConnectionException.java 1.1   03/09/04 SMI";

    /**
     * <p> translatable message.
     */
    public static final String AGENT_CONNECTION_FAILURE =
        "The agent ({0}) connection failed for the device ({1}).";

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
    public AgentConnectionException(String theAgentName, String theDeviceName) {
        // Passing the names to super registers them as message arguments in that order before any
        // message is chosen.
        super(theAgentName, theDeviceName);
        // The message is set after super has added the agent and device names, so {0} is the agent
        // and {1} the device in the template.
        getSupport().initMessage(Localization.RES_AGENT_CONNECTION_FAILURE);
    }

}
