/*
 * Checked exception of the RRMException family; the optional key goes straight to RRMException.
 */
package com.sun.netstorage.mgmt.rrm.shared.logging;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

public class RRMTraceException extends RRMException {

    public RRMTraceException() {
    }

    public RRMTraceException (String key) {
        super(key);
    }

}
