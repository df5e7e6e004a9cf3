package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * This exception needs to be thrown for all exceeptions that occur in the
 * DSP Management Layer of our applications. It is based on our
 * general exception framework described in the technical specification which
 * includes not only the end user friendly message which can be rendered to the
 * user but also end user agnostic description which can be used for logging
 * and diagnostic purposes
 */
public class DSPMgmtException extends ConfigMgmtException {

    /**
     * Only the constructor that takes a MethodCallStatus, or setMcs, sets this; the other
     * constructors leave it null.
     */
    MethodCallStatus mcs;

    public MethodCallStatus getMcs() {
        return mcs;
    }

    public void setMcs(MethodCallStatus newMcs) {
        this.mcs = newMcs;
    }

    public DSPMgmtException() {
        super();
        Trace.constructor(this);
    }

    public DSPMgmtException(Exception e) {
        super(e);
        Trace.constructor(this);
    }

    public DSPMgmtException(String key, String msg) {
        super(key, msg);
        Trace.constructor(this);
    }

    public DSPMgmtException(Exception e, MethodCallStatus mcs) {
        super(e);
        // A null status is replaced by a new MethodCallStatus with return code 7, so getMcs is
        // non-null after this constructor.
        if (mcs == null) {
            mcs = new MethodCallStatus();
            mcs.setReturnCode(7);
        }
        this.setMcs(mcs);
        Trace.constructor(this);
    }

    public DSPMgmtException(String key, String msg, Exception e) {
        super(key, msg, e);
        Trace.constructor(this);
    }

}
