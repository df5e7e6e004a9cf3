package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown when the credentials associated with an
 * operation are invalid. Example of this is when the admin/monitor passwords
 * and role names do not match
 */
public class InvalidCredentials extends ConfigMgmtException {
    public InvalidCredentials() {
        super();
        Trace.constructor(this);
    }

    /**
     * The exception passed in is stored only as the embedded exception; the key and message stay
     * null.
     */
    public InvalidCredentials(Exception e) {
        super(e);
        Trace.constructor(this);
    }

    public InvalidCredentials(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public InvalidCredentials(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
