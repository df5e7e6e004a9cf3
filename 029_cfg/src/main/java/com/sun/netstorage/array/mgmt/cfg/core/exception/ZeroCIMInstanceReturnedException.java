package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown when an enumerate instance operation performed on
 * the Array using CIM yielded zero instance and we were expecting to get at
 * least one instance returned
 */
public class ZeroCIMInstanceReturnedException extends ConfigMgmtException {
    /**
     * The no-arg form leaves the key and message null, so getExceptionKey returns null and
     * toString prints NO MESSAGE.
     */
    public ZeroCIMInstanceReturnedException() {
        super();
        Trace.constructor(this);
    }

    public ZeroCIMInstanceReturnedException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public ZeroCIMInstanceReturnedException(String key, String msg,
            Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
