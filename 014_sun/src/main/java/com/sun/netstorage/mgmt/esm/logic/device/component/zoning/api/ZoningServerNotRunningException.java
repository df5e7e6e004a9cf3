/*
 * Builds localizable exceptions for operations that fail because the zoning server cannot be
 * reached, through a factory that passes the action and the switch vendor as message arguments.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * ZoningHelper Exceptions.
 */
public class ZoningServerNotRunningException extends LocalizableException {
    static final long serialVersionUID = 3117712028250468907L;

    /**
     * The two placeholders match the two-element array that operationFailed builds: {0} is the
     * action and {1} the switch vendor.
     */
    public static final String SERVER_NOT_RUNNING = "An attempt to {0} " +
      "failed.  Switch Vendor: {1}  Reason for failure: Zoning server is not" +
    " running or is inaccessible";

    private ZoningServerNotRunningException(String[] args, Resource msg) {
        super.getSupport().addMessageArg(args);
        super.getSupport().initMessage(msg);
    }

    /**
     * Unlike ZoningHelperException.operationFailed, the action arrives as a plain String and is
     * passed through without being localized.
     */
    public static final ZoningServerNotRunningException operationFailed(
        String action, String switchVendor) {
        return new ZoningServerNotRunningException(
            new String[] {action, switchVendor},
            Localization.RES_SERVER_NOT_RUNNING);
    }

    private static final String sccs_id = "@(#)ZoningServerNotRunningExceptio" +
        "n.java 1.2    03/11/20 SMI";
}
