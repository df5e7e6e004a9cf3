package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * Used when a Search Filter is invalid. For example, when the search filter
 * contains the name of a non-existant technology.
 */
public class SearchFilterException extends ConfigMgmtException {
    /**
     * The no-arg form leaves the key and message null, and no embedded cause can be given.
     */
    public SearchFilterException() {
        super();
        Trace.constructor(this);
    }

    public SearchFilterException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }
}
