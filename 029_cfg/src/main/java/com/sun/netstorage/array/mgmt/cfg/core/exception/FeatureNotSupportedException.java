package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * Thrown when the array asked does not offer the feature an operation needs.
 */
public class FeatureNotSupportedException extends ConfigMgmtException {
    public FeatureNotSupportedException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }
}
