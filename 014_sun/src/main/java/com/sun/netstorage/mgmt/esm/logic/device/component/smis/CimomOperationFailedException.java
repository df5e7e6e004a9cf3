package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentOperationFailedException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * Must be thrown when an operation for a device is unable to complete
 * successfully for some reason.
 */

public final class CimomOperationFailedException
        extends AgentOperationFailedException
        implements CimomConstants {

    /**
     * SCCS
     */
    private static final String SCCS_ID =
            "@(#)CimomOperationFailedException.java 1.1   03/09/04 SMI";

    /**
     * Creates an instance of this class
     *
     * @param aDisplayName Used to identify the device during
     * the exception, and what it's associated with.
     * @param aReason Reason why the problem occurred for the device.
     */
    public CimomOperationFailedException(final String aDisplayName,
                                         final String aReason) {
        // The reason text is passed through unchanged next to the fixed CIMOM agent name.
        super(AGENT_NAME, aDisplayName, aReason);
    }

    /**
     * Creates an instance of this class
     *
     * @param aDeviceBindable Bindable for the object associated with
     * this exception.
     * @param aReason Reason why the problem occurred for the device.
     */
    public CimomOperationFailedException(final Identity aDeviceBindable,
                                         final String aReason) {
        // A null identity raises NullPointerException here before the exception is built.
        this(aDeviceBindable.toString(), aReason);
    }
}
