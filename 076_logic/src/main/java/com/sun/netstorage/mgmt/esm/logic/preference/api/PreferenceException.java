package com.sun.netstorage.mgmt.esm.logic.preference.api;

/**
 * Thrown by the preference service, and by its callers, when a preference cannot be read,
 * stored or removed; the cause says why.
 */
public class PreferenceException extends Exception {
    public PreferenceException(Throwable cause) {
        super(cause);
    }
}
