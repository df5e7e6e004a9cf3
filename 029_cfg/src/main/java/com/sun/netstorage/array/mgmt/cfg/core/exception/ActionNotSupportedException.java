package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown when certain action on an object is not supported
 * It is generally thrown when setting some setting on an object is not supported.
 * For example, some older version of Array do not support specifying particular
 * drives to be used in creation of Volume.
 */
public class ActionNotSupportedException extends ConfigMgmtException {
    /**
     * The no-arg form leaves the key, message and embedded exception null, so getExceptionKey
     * returns null for it.
     */
    public ActionNotSupportedException() {
        super();
        Trace.constructor(this);
    }

    public ActionNotSupportedException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    /**
     * The cause is kept only as the embedded exception that toString reports; it is not passed as
     * the Throwable cause.
     */
    public ActionNotSupportedException(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
