/*
 * Builds localizable exceptions for failed zoning operations through one factory method. The
 * factory packs the action's localized text, the switch vendor and the agent error text into
 * message arguments before the message resource is set.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * ZoningHelper Exceptions.
 */
public class ZoningHelperException extends LocalizableException {
    static final long serialVersionUID = -758489556948912277L;

    /**
     * The three placeholders follow the argument order that operationFailed builds: {0} is the
     * action, {1} the vendor and {2} the agent error text.
     */
    public static final String ZONING_OPERATION_FAILED = "An attempt to " +
        "{0} failed for switch vendor {1}.  {2}";

    /**
     * Private, so operationFailed is the only way to create one.
     */
    private ZoningHelperException(String[] args, Resource msg) {
        super.getSupport().addMessageArg(args);
        super.getSupport().initMessage(msg);
    }

    public static final ZoningHelperException operationFailed(Resource action,
      String switchVendor, String agentErrorText) {
        return new ZoningHelperException(new String[] {action.
            getLocalizedText(),
            switchVendor, agentErrorText},
            Localization.RES_ZONING_OPERATION_FAILED);
    }
    private static final String sccs_id = "@(#)ZoningHelperException.java 1.3" +
        "    03/11/20 SMI";
}
