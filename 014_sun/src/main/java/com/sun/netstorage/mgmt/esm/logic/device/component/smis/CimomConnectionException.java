package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentConnectionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * Exception to be thrown when the CimomHelper is unable to get a Cimom
 * connection.
 */

public final class CimomConnectionException
        extends AgentConnectionException
        implements CimomConstants {

    /**
     * SCCS id
     */
    private static final String SCCS_ID =
            "@(#)CimomConnectionException.java 1.1   03/09/04 SMI";

    /**
     * Creates an instance of this class
     *
     * @param aDisplayName Used to identify the device during
     * the exception, and what it's associated with.
     */
    public CimomConnectionException(final String aDisplayName) {
        // The agent name comes from CimomConstants, so every CIMOM connection failure reports the
        // same agent alongside the device's display name.
        super(AGENT_NAME, aDisplayName);
    }

    /**
     * Creates an instance of this class
     *
     * @param aDeviceBindable Bindable for the object associated with
     * this exception.
     */
    public CimomConnectionException(final Identity aDeviceBindable) {
        // A null identity raises NullPointerException here, unlike CimomNotFoundException, which
        // passes a null name through.
        this(aDeviceBindable.toString());
    }
}
