package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown when a CIM enumerate Instance operation
 * returns more than one instance when expected only one instance to
 * be returned
 */
public class TooManyCIMInstanceException extends ConfigMgmtException {
    /**
     * The no-arg form leaves the key and message null, so getExceptionKey gives nothing to
     * localize.
     */
    public TooManyCIMInstanceException() {
        super();
        Trace.constructor(this);
    }

    public TooManyCIMInstanceException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public TooManyCIMInstanceException(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
