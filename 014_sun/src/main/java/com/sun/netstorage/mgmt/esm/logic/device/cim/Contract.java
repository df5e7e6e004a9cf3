package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * Design by contract checks (pre, post and invariant conditions) for
 * this package.
 *
 * @see com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract
 */
class Contract extends DesignByContract {

    // SCCS ID
    private static final String SCCS_ID =
        "@(#)Contract.java 1.1   03/11/15 SMI";
}
