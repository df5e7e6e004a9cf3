package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown when a Raid level is requested but the Array
 * itself does not support that level.
 */
public class NoSuchRaidLevelException extends ConfigMgmtException {
    /**
     * The no-arg form leaves the key and message null, so callers that show localized text need a
     * key.
     */
    public NoSuchRaidLevelException() {
        super();
        Trace.constructor(this);
    }

    public NoSuchRaidLevelException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public NoSuchRaidLevelException(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
