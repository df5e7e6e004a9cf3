package com.sun.netstorage.mgmt.esm.logic.device.component.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <p> Localization interface for the
 * "com.sun.netstorage.mgmt.esm.logic.device.component.api" module. </p>
 */
public interface Localization {

    /**
     * Unique ID for the SCCS revision of this interface.
     */
    static final String SCCS_ID = "@(#)Localization.java 1.1   03/09/04 SMI";

    /**
     * The name of the resource bundle.
     */
    public final static String RESOURCE_BUNDLE_NAME =
        Localization.class.getName();

    //========================================================================
    // Resources for DEVICE_NOT_FOUND
    //========================================================================

    /**
     * Key for translatable DEVICE_NOT_FOUND message.
     */
    String KEY_DEVICE_NOT_FOUND = "DEVICE_NOT_FOUND";

    /**
     * Definition for translatable DEVICE_NOT_FOUND message.
     */
    Resource RES_DEVICE_NOT_FOUND =
        new Resource(RESOURCE_BUNDLE_NAME, KEY_DEVICE_NOT_FOUND,
                     AgentDeviceNotFoundException.DEVICE_NOT_FOUND);

    /**
     * Formatter for DEVICE_NOT_FOUND message.
     */
    Formatter FMT_DEVICE_NOT_FOUND =
        new Formatter(RES_DEVICE_NOT_FOUND);

    //========================================================================
    // Resources for AGENT_CONNECTION_FAILED
    //========================================================================

    /**
     * Key for translatable AGENT_CONNECTION_FAILED message.
     */
    String KEY_AGENT_CONNECTION_FAILURE = "AGENT_CONNECTION_FAILURE";

    /**
     * Definition for translatable AGENT_CONNECTION_FAILED message.
     */
    Resource RES_AGENT_CONNECTION_FAILURE =
        new Resource(RESOURCE_BUNDLE_NAME,
                     KEY_AGENT_CONNECTION_FAILURE,
                     AgentConnectionException.AGENT_CONNECTION_FAILURE);

    /**
     * Formatter for AGENT_CONNECTION_FAILED message.
     */
    Formatter FMT_AGENT_CONNECTION_FAILURE =
        new Formatter(RES_AGENT_CONNECTION_FAILURE);

    //========================================================================
    // Resources for AGENT_OP_FAILED_MSG
    //========================================================================

    /**
     * Key for translatable AGENT_OP_FAILED_MSG message.
     */
    String KEY_AGENT_OP_FAILED = "AGENT_OP_FAILED";

    /**
     * Definition for translatable AGENT_OP_FAILED_MSG message.
     */
    Resource RES_AGENT_OP_FAILED =
        new Resource(RESOURCE_BUNDLE_NAME,
                     KEY_AGENT_OP_FAILED,
                     AgentOperationFailedException.AGENT_OP_FAILED);

    /**
     * Formatter for AGENT_OP_FAILED_MSG message.
     */
    Formatter FMT_AGENT_OP_FAILED =
        new Formatter(RES_AGENT_OP_FAILED);

    //========================================================================
    // Resources for AGENT_NOT_FOUND_MSG
    //========================================================================

    /**
     * Key for translatable AGENT_NOT_FOUND_MSG message.
     */
    String KEY_AGENT_NOT_FOUND = "AGENT_NOT_FOUND";

    /**
     * Definition for translatable AGENT_NOT_FOUND_MSG message.
     */
    Resource RES_AGENT_NOT_FOUND =
        new Resource(RESOURCE_BUNDLE_NAME,
                     KEY_AGENT_NOT_FOUND,
                     AgentNotFoundException.AGENT_NOT_FOUND);

    /**
     * Formatter for AGENT_NOT_FOUND_MSG message.
     */
    Formatter FMT_AGENT_NOT_FOUND =
        new Formatter(RES_AGENT_NOT_FOUND);

}
