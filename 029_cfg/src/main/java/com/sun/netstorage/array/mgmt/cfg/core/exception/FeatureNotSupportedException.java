package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * Thrown when the array does not support the feature asked for.
 */
public class FeatureNotSupportedException extends ConfigMgmtException {

    public FeatureNotSupportedException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }
}
