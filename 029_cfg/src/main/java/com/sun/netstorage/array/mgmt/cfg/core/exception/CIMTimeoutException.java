package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown from to indicate timeout situation
 * as a result of calling some related math against CIM.
 */
public class CIMTimeoutException extends ConfigMgmtException {
    /**
     * The no-arg form leaves the key, message and embedded exception null, so getExceptionKey and
     * getEmbededException both return null.
     */
    public CIMTimeoutException() {
        super();
        Trace.constructor(this);
    }

    public CIMTimeoutException(Exception e) {
        super(e);
        Trace.constructor(this);
    }

    public CIMTimeoutException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public CIMTimeoutException(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
