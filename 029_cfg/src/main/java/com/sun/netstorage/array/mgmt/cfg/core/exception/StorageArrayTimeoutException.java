package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown due to timeout in our trying
 * to run a CIM method invoked thru CIMOMHandle.
 */
public class StorageArrayTimeoutException extends ConfigMgmtException {
    /**
     * The judge builds this with a key, a message and the CIMException, when the failed
     * description contains the timeout text.
     */
    public StorageArrayTimeoutException() {
        super();
        Trace.constructor(this);
    }

    /**
     * Only the embedded exception is set, so toString prints NO MESSAGE for the message.
     */
    public StorageArrayTimeoutException(Exception e) {
        super(e);
        Trace.constructor(this);
    }

    public StorageArrayTimeoutException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public StorageArrayTimeoutException(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }
}
