package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception is thrown when an element (a volume or an initiator) that
 * is already a member of a group is added to another group. The
 * substitutions, when given, name the elements that are already members.
 */
public class MultipleMembershipNotAllowed extends ConfigMgmtException {

    public MultipleMembershipNotAllowed(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public MultipleMembershipNotAllowed(String key, String[] substitutions,
            String msg, Exception e) {
        super(key, substitutions, msg, e);
        Trace.constructor(this);
    }
}
