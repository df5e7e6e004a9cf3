package com.sun.netstorage.mgmt.esm.common.component;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * Implementation:
 *
 * Design by Contract helper for component's core API layer.
 *
 *
 */
class Contract
    extends DesignByContract {

    /**
     * version moniker.
     */
    private static final String SCCS_ID = "@(#)Contract.java 1.1   03/10/08 SMI";

}
