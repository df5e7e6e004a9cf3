/*
 * Checked exception that carries only a message string for its callers.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.core.business;

public class CoreUIBusException extends Exception {
    public CoreUIBusException(String argMessage) {
        super(argMessage);
    }
}
