package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentNotFoundException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * Exception to be thrown when the CimomHelper is unable to find a
 * Cimom to connect to given the information in the SANClassMF.
 */

public final class CimomNotFoundException
        extends AgentNotFoundException
        implements CimomConstants {

    /**
     * SCCS id
     */
    private static final String SCCS_ID =
            "@(#)CimomNotFoundException.java 1.1   03/09/04 SMI";

    /**
     * Creates an instance of this class
     *
     * @param aDisplayName Used to identify the device during
     * the exception, and what it's associated with.
     */
    public CimomNotFoundException(final String aDisplayName) {
        // The agent name comes from CimomConstants, so every "no CIMOM found" failure reports the
        // same agent.
        super(AGENT_NAME, aDisplayName);
    }

    /**
     * Creates an instance of this class
     *
     * @param aDeviceBindable Bindable for the object associated with
     * this exception.
     */
    public CimomNotFoundException(final Identity aDeviceBindable) {
        // Unlike the sibling exceptions, a null identity is tolerated here and becomes a null
        // display name.
        this(aDeviceBindable == null ? null : aDeviceBindable.toString());
    }
}
