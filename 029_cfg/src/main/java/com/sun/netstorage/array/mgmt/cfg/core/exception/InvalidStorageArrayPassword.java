package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown when the password associated
 * with a particular Storage Array is found to be bad during
 * a disconnected or backup-resume situation. Eventually it should be entered
 * to the database.
 */
public class InvalidStorageArrayPassword extends ConfigMgmtException {
    /**
     * The judge creates this when a CIM_ERR_FAILED description exactly matches the invalid
     * password text.
     */
    public InvalidStorageArrayPassword() {
        super();
        Trace.constructor(this);
    }

    /**
     * The key and message stay null with this form, so the judge uses the key and message
     * constructor instead.
     */
    public InvalidStorageArrayPassword(Exception e) {
        super(e);
        Trace.constructor(this);
    }

    public InvalidStorageArrayPassword(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public InvalidStorageArrayPassword(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
