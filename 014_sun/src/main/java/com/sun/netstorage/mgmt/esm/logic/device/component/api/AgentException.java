package com.sun.netstorage.mgmt.esm.logic.device.component.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * <p> The base exception related to agents. </p>
 */
public abstract class AgentException extends LocalizableException {

    private static final String SCCS_ID = "@(#)AgentException.java 1.2   03/09/04 SMI";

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
    public AgentException(String theAgentName, String theDeviceName) {

        // Both names are stored before being handed to the support, so the getters work even if
        // message setup fails later.
        myAgentName = theAgentName;
        myDeviceName = theDeviceName;

        // propagate the arguments to the exception support.   These
        // will be used by subclasses for messages.
        getSupport().addMessageArg(theAgentName);
        // Argument order is fixed here: agent first as {0}, device second as {1}; subclasses that
        // add more arguments continue from {2}.
        getSupport().addMessageArg(theDeviceName);
    }

    //========================================================================
    // Public Operations
    //========================================================================

    /**
     * <p> Provides the name of the agent that the exception occurred
     * on. </p>
     *
     * @return the name of the agent.
     *
     * @post getAgentName() != null
     */
    public final String getAgentName() {

        // Non-null only if callers honour the constructor's precondition; nothing here checks it.
        return myAgentName;
    }

    /**
     * <p> Provides the name of the device that the agent is associated
     * with.  Agent names usually are formed as:
     * <pre>
     * agent for XYZ123 device
     * </pre>
     * where "XYZ123" is the device name. </p>
     *
     * @return the name of the device.
     *
     * @post getDeviceName() != null
     */
    public final String getDeviceName() {

        // The constructor never checks the device name, so this can return null despite the stated
        // invariant.
        return myDeviceName;
    }

    //========================================================================
    // Attributes
    //========================================================================

    /**
     * <p> Name of the agent that the exception occurred on. </p>
     *
     * @invar myAgentName != null
     */
    private final String myAgentName;

    /**
     * <p> Name of the device that the agent is associated with.   Agent
     * names usually are formed as:
     * <pre>
     * agent for XYZ123 device
     * </pre>
     * where "XYZ123" is the device name. </p>
     *
     * @invar myDeviceName != null
     */
    private final String myDeviceName;

}
