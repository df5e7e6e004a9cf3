package com.sun.netstorage.mgmt.esm.logic.device.component.api;

/**
 * <p> This exception indicates the agent was unable to find an
 * expected device. </p>
 */
public class AgentDeviceNotFoundException extends AgentException {

    /**
     * <p> translatable message.
     */
    public static final String DEVICE_NOT_FOUND =
        "The configured agent ({0}) could not find the specified device ({1}).";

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
    public AgentDeviceNotFoundException(String theAgentName,
                                        String theDeviceName) {
        // The superclass stores both names and queues them as message arguments; a null device
        // name is passed on unchanged.
        super(theAgentName, theDeviceName);
        // Set last so the template's {0} and {1} bind to the agent and device arguments that super
        // already added.
        getSupport().initMessage(Localization.RES_DEVICE_NOT_FOUND);
    }

}
