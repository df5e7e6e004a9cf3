package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * Thrown when an object would join a second group of which it may be a member of one only (a volume in volume groups).
 */
public class MultipleMembershipNotAllowed extends ConfigMgmtException {

    public MultipleMembershipNotAllowed(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public MultipleMembershipNotAllowed(String key, String[] substitutions, String msg,
                                        Exception e) {
        super(key, substitutions, msg, e);
        Trace.constructor(this);
    }
}
