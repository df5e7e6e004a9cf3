package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentDeviceNotFoundException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * Exception to be thrown when the CimomHelper is unable to find a given
 * device.  This includes but is not limited to the device given by
 * a DeviceBindable not existing.
 */

public final class CimomDeviceNotFoundException
    extends AgentDeviceNotFoundException
    implements CimomConstants {

    /**
     * SCCS id
     */
    private static final String SCCS_ID =
            "@(#)CimomDeviceNotFoundException.java 1.1   03/09/04 SMI";

    /**
     * Creates an instance of this class
     *
     * @param aDisplayName Used to identify the device during
     * the exception, and what it's associated with.
     */
    public CimomDeviceNotFoundException(final String aDisplayName) {
        // The agent name comes from CimomConstants, so every CIMOM device lookup failure carries
        // the same agent label.
        super(AGENT_NAME, aDisplayName);
    }

    /**
     * Creates an instance of this class
     *
     * @param aDeviceBindable Bindable for the object associated with
     * this exception.
     */
    public CimomDeviceNotFoundException(final Identity aDeviceBindable) {
        // A null identity raises NullPointerException here; the display name is the identity's
        // toString().
        this(aDeviceBindable.toString());
    }
}
