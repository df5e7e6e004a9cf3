package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * <p> A reference implementation of Design by Contract. </p>
 */
class Contract extends DesignByContract {

    /**
     * Gives this package its own contract checker for the requires and ensures calls used by the
     * beans.
     */
    private static final String SCCS_ID = "@(#)Contract.java 1.3   03/09/04 SMI";
}
